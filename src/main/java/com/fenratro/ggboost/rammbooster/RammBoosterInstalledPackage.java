/*
 * Holds what RamBoosting collects for one package, with importance folded into the single value
 * that isVisibleToUser tests.
 */
package com.fenratro.ggboost.rammbooster;

import android.app.ActivityManager;

import java.util.ArrayList;

/**
 * One running package with the processes it is loaded in, as RamBoosting.getRunningPackages
 * builds it.
 */
public class RammBoosterInstalledPackage {
    /** The package name. */
    public final String packageName;
    /** The pids of the package's running processes. */
    public final ArrayList<Integer> pids = new ArrayList<>();
    /** The most important (lowest) importance among those processes. */
    int importance = Integer.MAX_VALUE;

    /**
     * Package-private, so only code in this package, here RamBoosting, creates entries.
     */
    RammBoosterInstalledPackage(String packageName) {
        this.packageName = packageName;
    }

    // Spared while one of its processes is in the foreground or visible to the user.
    public boolean isVisibleToUser() {
        // Lower values are more important. FOREGROUND is 100 and VISIBLE is 200, so a package with
        // a process at 100 counts as visible and one at 300 does not.
        return importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
