/*
 * An immutable record of name, package name and icon, all set in the constructor; the list
 * adapters read the name and icon to draw a row.
 */
package com.fenratro.ggboost.appanalizer;

import android.graphics.drawable.Drawable;

/** One installed store app found by TrashAppActivity. */
public class AAPlayStoreAppDetails {
    private final String name;
    private final String packageName;
    private final Drawable icon;

    public AAPlayStoreAppDetails(String name, String packageName, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
