/*
 * All methods are static and keep no state. getRunningPackages produces the pid lists that
 * killPackage takes, and getFreeMemory with formatMegabytes gives free memory as text.
 */
package com.fenratro.ggboost.rammbooster;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the running packages, frees memory by killing their background processes and reports
 * free memory, for GGBoostMainActivity.booostRam.
 */
public class RamBoosting {

    /** One entry per package named in a running process' pkgList, with the pids of all of them. */
    public static ArrayList<RammBoosterInstalledPackage> getRunningPackages(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // LinkedHashMap keeps packages in the order first seen and merges a package listed by
        // several processes into one entry.
        Map<String, RammBoosterInstalledPackage> packages = new LinkedHashMap<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // The list is null when no process runs
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // A process can host several packages, so its pid is added to each of them:
                // process 1234 listing packages a and b puts 1234 in both entries.
                for (String name : process.pkgList) {
                    RammBoosterInstalledPackage pkg = packages.get(name);
                    if (pkg == null) {
                        pkg = new RammBoosterInstalledPackage(name);
                        packages.put(name, pkg);
                    }
                    pkg.pids.add(process.pid);
                    // Processes at importance 100 and 400 leave the package at 100.
                    pkg.importance = Math.min(pkg.importance, process.importance);
                }
            }
        }
        return new ArrayList<>(packages.values());
    }

    /** Free memory in bytes. */
    public static long getFreeMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Asks the system to kill the package's background processes, then kills its pids directly;
     * the kernel allows the direct kill only for processes the caller may signal.
     */
    public static void killPackage(String packageName, ActivityManager am, ArrayList<Integer> pids) {
        am.killBackgroundProcesses(packageName);
        for (int pid : pids) {
            Process.killProcess(pid);
        }
    }

    /** Whole megabytes, for example 314572800 gives "300 MB". */
    public static String formatMegabytes(long bytes) {
        // Integer division truncates: 1572864 bytes (1.5 MB) prints as "1 MB", and anything under
        // 1048576 prints as "0 MB".
        return bytes / (1024 * 1024) + " MB";
    }
}
