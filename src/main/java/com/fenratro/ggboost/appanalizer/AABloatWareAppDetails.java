/*
 * Adds a string resource id to the store-app record; the bloatware adapter sets that id as the
 * row's description text.
 */
package com.fenratro.ggboost.appanalizer;

import android.graphics.drawable.Drawable;

/** One installed preinstalled app found by TrashAppActivity, with its description string id. */
public class AABloatWareAppDetails extends AAPlayStoreAppDetails {
    private final int descriptionId;

    public AABloatWareAppDetails(String name, String packageName, int descriptionId, Drawable icon) {
        super(name, packageName, icon);
        this.descriptionId = descriptionId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }
}
