/*
 * Reads and writes boolean, int and string values in one private preferences file named CrossHair.
 * The constructor opens that file once and creates a single Editor. Every setter stages one value
 * on that shared editor and commits it before returning. Getters return the supplied default when
 * the key is absent.
 */
package com.fenratro.ggboost.crosshair.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A utility class for accessing shared preference values.
 *
 */
public class SharePreferenceUtils {

    private SharedPreferences preferences;

    /**
     * Created once and reused by every setter, so each commit also writes anything else still
     * staged on it.
     */
    private SharedPreferences.Editor editor;

    private static final String SHARE_NAME = "CrossHair";

    /**
     * Constructor for the class.
     */
    public SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit() writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        editor.commit();
    }

    public void setIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void setStringValue(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
