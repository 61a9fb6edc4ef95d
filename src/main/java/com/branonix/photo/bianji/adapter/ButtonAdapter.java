/*
 * Fills each row of a button list with one string, shown as the row's title.
 */
package com.branonix.photo.bianji.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import jzfd.rvrqwta.cubcnto.R;

public class ButtonAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {
    public ButtonAdapter(List<String> data) {
        // The list passed in becomes the adapter's data, one row per string.
        super(R.layout.item_btn, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
    }
}
