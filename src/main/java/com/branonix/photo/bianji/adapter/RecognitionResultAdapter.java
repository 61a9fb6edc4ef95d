/*
 * Shows recognition results, one per row, with the keyword and root in two text fields. A third
 * field appears only when the result has encyclopedia info with a non-empty description.
 */
package com.branonix.photo.bianji.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branonix.photo.bianji.entity.RecognitionResultItem;

import jzfd.rvrqwta.cubcnto.R;

public class RecognitionResultAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<RecognitionResultItem, BaseViewHolder> {
    public RecognitionResultAdapter() {
        super(R.layout.item_recoginition_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecognitionResultItem item) {
        helper.setText(R.id.tv_item1, item.getKeyword());
        helper.setText(R.id.tv_item2, item.getRoot());
        boolean visible = true;
        // A missing info object and a blank description hide the third field in the same way, and
        // the null check comes first so the description is never read from null.
        if ((item.getBaike_info() == null || TextUtils.isEmpty(item.getBaike_info().getDescription()))) {
            visible = false;
        }
        helper.setVisible(R.id.tv_item3, visible);
    }
}
