package com.solmevia.imdsk.control.helper;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing of the two-column staggered home list: space at the outer edges, half of it between the
 * columns, space above each card. The first setAddViewNumber rows (headers) and full-span rows get
 * none.
 */
public class DividerSatteredItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private int mAddViewNumber;

    public DividerSatteredItemDecoration(int space) {
        mSpace = space;
    }

    /** 列表顶部添加的view个数 */
    public void setAddViewNumber(int number) {
        mAddViewNumber = number;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < mAddViewNumber || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) {
            outRect.set(0, 0, 0, 0);
        } else if (lp.getSpanIndex() == 0) {
            outRect.set(mSpace, mSpace, mSpace / 2, 0);
        } else {
            outRect.set(mSpace / 2, mSpace, mSpace, 0);
        }
    }
}
