/*
 * Shows data items as picture-and-title rows, using the image address and title of each item.
 */
package com.branonix.photo.bianji.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branonix.photo.bianji.entity.DataModel;

import jzfd.rvrqwta.cubcnto.R;

public class TypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DataModel, BaseViewHolder> {
    public TypeAdapter() {
        super(R.layout.item_types);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The placeholder stays in place until Glide has loaded item.img, and it also covers a
        // failed load.
        com.bumptech.glide.Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into(((ImageView) helper.getView(R.id.img)));
        helper.setText(R.id.title, item.title);
    }
}
