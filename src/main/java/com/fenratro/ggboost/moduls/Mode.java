/*
 * A plain holder with public fields and no logic; callers read and write the fields directly.
 */
package com.fenratro.ggboost.moduls;

/** One saved game mode, a row of ModeSqlite. */
public class Mode {
    public int sId;
    public String sNameMode, sTitle;
    public int iPosition;
    public String sMobidata, sBluetooth, sBrighy, sRotation, sAutoBackUp, sSound;
}
