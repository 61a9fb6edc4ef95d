/*
 * Binds each article to a list row: its image is loaded into the row's picture with a placeholder
 * shown until it arrives, and its two text fields fill the title and description lines.
 */
package com.branonix.photo.bianji.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branonix.photo.bianji.entity.ArticleModel;

import java.util.List;

import jzfd.rvrqwta.cubcnto.R;

public class ArticleAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public ArticleAdapter(List<ArticleModel> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        // Glide shows the placeholder until the image at item.img is loaded, so a slow or failed
        // load leaves the placeholder in the row.
        com.bumptech.glide.Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into(((ImageView) helper.getView(R.id.img)));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.des, item.title2);
    }
}
