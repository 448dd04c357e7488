/*
 * A plain mutable holder filled through setters. GamespaceAddAppAdapter reads the icon and name
 * and writes the ticked flag, while GramespaceGameListAdapter reads the name and package name. The
 * string fields hold text as given, with no parsing or checks.
 */
package com.fenratro.ggboost.moduls;

import android.graphics.drawable.Drawable;

/**
 * One app as the game lists show it. The icon is kept only in memory; ListAppMainSqlite stores the
 * other fields.
 */
public class AppInfo {
    private String sPackageName;
    private String sName;
    private String sSize;
    private String sDate;
    private int sIdMode;
    /**
     * GramespaceGameListAdapter does not use this field; it looks the icon up by package name
     * instead.
     */
    private Drawable mIcon;
    private boolean select;
    /**
     * Starts false for every new object, so the add-game grid opens with nothing ticked unless a
     * caller sets it.
     */
    private boolean checkBox;

    public String getsPackageName() {
        return sPackageName;
    }

    public void setsPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsSize() {
        return sSize;
    }

    public void setsSize(String sSize) {
        this.sSize = sSize;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public int getsIdMode() {
        return sIdMode;
    }

    public void setsIdMode(int sIdMode) {
        this.sIdMode = sIdMode;
    }

    public Drawable getmIcon() {
        return mIcon;
    }

    public void setmIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** True once the app is ticked in the add-game grid. */
    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }
}
