package com.telsalio.kboltgo.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridBottomOffsetItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mOffsetDrawable;
    private int mOffsetPx;
    private int mNumColumns;

    /**
     * Used when an item should have additional bottom offset between itself and the items
     * placed below.
     *
     * @param offsetPx bottom offset to be applied to the item
     * @param numColumns number of columns in the grid
     */
    public GridBottomOffsetItemDecoration(int offsetPx, int numColumns) {
        mOffsetPx = offsetPx;
        mNumColumns = numColumns;
    }

    /**
     * Used when an item should have additional bottom offset between itself and the items
     * placed below.
     *
     * @param offsetDrawable drawable used to layout the bottom offset between items
     * @param numColumns number of columns in the grid
     */
    public GridBottomOffsetItemDecoration(Drawable offsetDrawable, int numColumns) {
        mOffsetDrawable = offsetDrawable;
        mNumColumns = numColumns;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = state.getItemCount();
        int lastRowChildCount = getLastRowChildCount(itemCount);
        // Positions at or after itemCount minus the last-row count are in the last row. With 7
        // items and 3 columns, only position 6 qualifies.
        boolean isInLastRow =
                parent.getChildAdapterPosition(view) >= (itemCount - lastRowChildCount);
        if (isInLastRow) {
            // A positive pixel offset wins. Otherwise the drawable's intrinsic height is used, so
            // that constructor's drawable must be set.
            if (mOffsetPx > 0) {
                outRect.bottom = mOffsetPx;
            } else {
                outRect.bottom = mOffsetDrawable.getIntrinsicHeight();
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Only draw the offset divider if the mOffsetDrawable was provided.
        if (mOffsetDrawable == null) {
            return;
        }

        int itemCount = state.getItemCount();
        int lastRowChildCount = getLastRowChildCount(itemCount);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int top = 0;
        int bottom = 0;

        // Only the last child visited sets top and bottom, so one divider is drawn below it across
        // the padded width.
        for (int i = itemCount - lastRowChildCount; i < itemCount; i++) {
            View child = parent.getLayoutManager().findViewByPosition(i);
            if (child == null) {
                continue;
            }
            top = child.getBottom();
            bottom = top + mOffsetDrawable.getIntrinsicHeight();
        }
        mOffsetDrawable.setBounds(left, top, right, bottom);
        mOffsetDrawable.draw(c);
    }

    /**
     * Counts the items in the final grid row. A full last row counts as a whole row, not zero.
     * With 3 columns, 7 items give 1 and 6 items give 3. mNumColumns must be non-zero or the
     * modulo throws.
     */
    private int getLastRowChildCount(int itemCount) {
        int lastRowChildCount = itemCount % mNumColumns;
        lastRowChildCount = lastRowChildCount == 0 ? mNumColumns : lastRowChildCount;
        return lastRowChildCount;
    }
}
