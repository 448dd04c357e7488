// Stand-in for CarouselLayoutManager of the CarouselLayoutManager library
// (com.azoft.carousellayoutmanager), which no registry serves. It lays items out as a plain
// LinearLayoutManager and hands every child to the post-layout listener after each layout and
// scroll. The circular (endless) layout of the original is not reproduced.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends LinearLayoutManager {
    private CarouselZoomPostLayoutListener postLayoutListener;

    /**
     * circleLayout is ignored here; the library's manager loops the items endlessly when it is
     * true.
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        // LinearLayoutManager does not use its Context.
        super(null, orientation, false);
    }

    public void setPostLayoutListener(CarouselZoomPostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        applyPostLayout();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        applyPostLayout();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyPostLayout();
        return scrolled;
    }

    private void applyPostLayout() {
        if (postLayoutListener == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float start = horizontal ? getDecoratedLeft(child) : getDecoratedTop(child);
            float end = horizontal ? getDecoratedRight(child) : getDecoratedBottom(child);
            float size = Math.max(1f, end - start);
            postLayoutListener.apply(child, ((start + end) / 2f - center) / size);
        }
    }
}
