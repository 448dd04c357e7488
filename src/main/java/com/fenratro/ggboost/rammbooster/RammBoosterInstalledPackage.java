package com.fenratro.ggboost.rammbooster;

import android.app.ActivityManager;

import java.util.ArrayList;

/**
 * One running package with the processes it is loaded in, as RamBoosting.m6079h builds it.
 */
public class RammBoosterInstalledPackage {
    /** The package name. */
    public final String f4129b;
    /** The pids of the package's running processes. */
    public final ArrayList<Integer> f4132e = new ArrayList<>();
    /** The most important (lowest) importance among those processes. */
    int importance = Integer.MAX_VALUE;

    RammBoosterInstalledPackage(String packageName) {
        f4129b = packageName;
    }

    // Spared while one of its processes is in the foreground or visible to the user.
    public boolean mo5619a() {
        return importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }
}
