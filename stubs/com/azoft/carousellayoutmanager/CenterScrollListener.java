// Stand-in for CenterScrollListener of the CarouselLayoutManager library
// (com.azoft.carousellayoutmanager), which no registry serves: when scrolling stops it
// smooth-scrolls so that the child nearest the centre is centred.
package com.azoft.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || lm == null) {
            return;
        }
        boolean horizontal = lm.canScrollHorizontally();
        int center = (horizontal ? recyclerView.getWidth() : recyclerView.getHeight()) / 2;
        int best = 0;
        boolean found = false;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int offset = (horizontal ? lm.getDecoratedLeft(child) + lm.getDecoratedRight(child)
                    : lm.getDecoratedTop(child) + lm.getDecoratedBottom(child)) / 2 - center;
            if (!found || Math.abs(offset) < Math.abs(best)) {
                best = offset;
                found = true;
            }
        }
        // At either end the list cannot move further; skipping then avoids asking again forever.
        int direction = Integer.signum(best);
        if (best == 0 || !(horizontal ? recyclerView.canScrollHorizontally(direction)
                : recyclerView.canScrollVertically(direction))) {
            return;
        }
        if (horizontal) {
            recyclerView.smoothScrollBy(best, 0);
        } else {
            recyclerView.smoothScrollBy(0, best);
        }
    }
}
