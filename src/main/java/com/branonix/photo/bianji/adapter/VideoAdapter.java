/*
 * Binds each video entry to a row with a thumbnail, loaded through Glide from the entry's image
 * address, and a title.
 */
package com.branonix.photo.bianji.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branonix.photo.bianji.entity.VideoModel;

import java.util.List;

import jzfd.rvrqwta.cubcnto.R;

public class VideoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<VideoModel, BaseViewHolder> {
    public VideoAdapter(List<VideoModel> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // The thumbnail shows a placeholder until the image loads.
        com.bumptech.glide.Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into(((ImageView) helper.findView(R.id.img)));
        helper.setText(R.id.title, item.title);
    }
}
