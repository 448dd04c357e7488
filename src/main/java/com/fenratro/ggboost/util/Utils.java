/*
 * Static helpers for usage-access permission and installed packages. It checks usage-stats access
 * through AppOps, opens the settings screen where the user grants it, lists packages kept out of
 * background killing, fetches ApplicationInfo and tells user apps from system apps.
 */
package com.fenratro.ggboost.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

public class Utils {

    public static void intenToUsagePermission(Activity activity) {
        // Starts the usage-access settings screen and returns at once; nothing here learns whether
        // the user granted access.
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static boolean isSupportPermission(Context context) {
        // Delegates to hasUsagePermission, so both names always give the same answer.
        return hasUsagePermission(context);
    }

    public static boolean hasUsagePermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow reports the mode for this app's uid and package without throwing; only
        // MODE_ALLOWED counts, so ignored, errored or default modes all return false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Packages the background sweep never kills. */
    public static List<String> getSystemPackages() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList("android", "com.android.systemui", "com.android.phone",
                "com.android.settings", "com.android.launcher3", "com.google.android.gms");
    }

    /** Null when the package is not installed. */
    public static ApplicationInfo getApplicationInfo(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra metadata, only the basic ApplicationInfo.
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isUserApp(ApplicationInfo info) {
        // Both the system flag and the updated-system flag exclude an app: flags 0 gives true, and
        // FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP alone gives false.
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0;
    }
}
