/*
 * Base for adapters where one row at a time is chosen. selectedPosition holds the chosen index,
 * and selectPosition moves it and redraws only the old and new rows.
 */
package com.branonix.photo.bianji.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SingleSelectAdapter<T, VH extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, VH> {
    protected int selectedPosition;

    public SingleSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SingleSelectAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns true only when the selection moved, for example with 3 rows and row 0 chosen,
     * selectPosition(2) redraws rows 0 and 2, while selectPosition(3) or selectPosition(0) returns
     * false.
     */
    public boolean selectPosition(int position) {
        if (selectedPosition == position)
            return false;
        if (position > getItemCount() - 1)
            return false;
        int old = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(old);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
