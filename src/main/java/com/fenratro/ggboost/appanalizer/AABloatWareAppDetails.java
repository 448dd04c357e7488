package com.fenratro.ggboost.appanalizer;

import android.graphics.drawable.Drawable;

/** One installed preinstalled app found by TrashAppActivity, with its description string id. */
public class AABloatWareAppDetails {
    private final String name;
    private final String packageName;
    private final int descriptionId;
    private final Drawable icon;

    public AABloatWareAppDetails(String name, String packageName, int descriptionId, Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.descriptionId = descriptionId;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public Drawable getIcon() {
        return icon;
    }
}
