package com.branonix.photo.bianji.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branonix.photo.bianji.entity.DataModel;

import jzfd.rvrqwta.cubcnto.R;

public class TypeAdapter extends f.e.a.a.a.a<DataModel, BaseViewHolder> {
    /**
     * Built without data, so no rows appear until the base adapter is given a list.
     */
    public TypeAdapter() {
        super(R.layout.item_types);
    }

    @Override
    protected void f(BaseViewHolder helper, DataModel item) {
        com.bumptech.glide.b.u(m()).s(item.img).U(R.mipmap.ic_empty).t0(((ImageView) helper.getView(R.id.img)));
        helper.setText(R.id.title, item.title);
    }
}
