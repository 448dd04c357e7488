/*
 * Wraps one process-wide SharedPreferences file behind static typed read and write helpers keyed
 * by the constants below. The file is named after the app's package and opened in private mode.
 * init must run before any read or write, because every helper uses the static field that init
 * fills. Writes go through apply, so they are queued to disk asynchronously rather than committed
 * before the call returns.
 */
package com.fenratro.ggboost.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

public class GGSharedPref {
    /**
     * Stays null until init runs, and is shared by every caller in the process.
     */
    private static SharedPreferences mSharedPref;

    public static final String FPS_PREF = "FPS_PREF";
    public static final String MEMORY_PREF = "MEMORY_PREF";
    public static final String DND_PREF = "DND_PREF";
    public static final String CROSSHAIR_PREF = "CROSSHAIR_PREF";
    public static final String APP_SELECTED_PREF = "APP_SELECTED_PREF";
    public static final String IS_PURCHASED_PREF = "IS_PURCHASED_PREF";
    public static final String NET_SWITCH_SUPPORT_PREF = "NET_SWITCH_SUPPORT_PREF";
    public static final String GPU_RENDERER = "GPU_RENDERER";
    public static final String GPU_VENDOR = "GPU_VENDOR";
    public static final String GPU_VERSION = "GPU_VERSION";
    public static final String GPU_EXTENSIONS = "GPU_EXTENSIONS";
    public static final String SUPPORT_MEMORY_OPTIMIZATION_PREF = "SUPPORT_MEMORY_OPTIMIZATION_PREF";
    public static final String GAME_HISTORY_GAME_NAME = "GAME_HISTORY_GAME_NAME";
    public static final String GAME_HISTORY_PACKAGE_NAME = "GAME_HISTORY_PACKAGE_NAME";
    public static final String PIRACY_DETECTED = "PIRACY_DETECTED";

    private GGSharedPref() {
    }

    public static void init(Context context) {
        // Only the first call opens the file; later calls, from any Context, keep that instance.
        if (mSharedPref == null)
            mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns a boxed Integer from getInt, which throws ClassCastException if the key holds a
     * value of another type.
     */
    public static Integer read(String key, int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    public static boolean read(String key, boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }

    /**
     * The Integer is unboxed for putInt, so passing null throws NullPointerException here.
     */
    public static void write(String key, Integer value) {
        mSharedPref.edit().putInt(key, value).apply();
    }

    public static void write(String key, String value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public static void write(String key, boolean value) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putBoolean(key, value);
        prefsEditor.apply();
    }

}
