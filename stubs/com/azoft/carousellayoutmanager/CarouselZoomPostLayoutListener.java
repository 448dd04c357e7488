// Stand-in for CarouselZoomPostLayoutListener of the CarouselLayoutManager library
// (com.azoft.carousellayoutmanager), which no registry serves: it scales each child down by its
// distance from the centre.
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener {
    /** itemsFromCenter: the child's centre offset from the list centre, in child sizes. */
    public void apply(View child, float itemsFromCenter) {
        // Full size at the centre, 20% smaller per item away, never below half size.
        float scale = Math.max(0.5f, 1f - 0.2f * Math.abs(itemsFromCenter));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
