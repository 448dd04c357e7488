/*
 * The callback through which DialogList reports the tapped grid position.
 */
package com.fenratro.ggboost.crosshair.interfaces;

public interface ItemListDialogClick {
    void onItemClick(int position);
}
