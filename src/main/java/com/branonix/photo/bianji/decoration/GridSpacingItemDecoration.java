/*
 * Spreads horizontal spacing evenly across the columns of a grid and puts vertical spacing above
 * every row except the first.
 */
package com.branonix.photo.bianji.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int verticalSpacing;

    /**
     * The vertical gap comes before the horizontal gap in the arguments.
     */
    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With 3 columns and a spacing of 30, the left and right insets are 0/20, 10/10 and 20/0,
        // so each gap between cells adds up to 30 and the outer edges get none.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        /**不在第一行的item设置顶部偏移，即行间距*/
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
