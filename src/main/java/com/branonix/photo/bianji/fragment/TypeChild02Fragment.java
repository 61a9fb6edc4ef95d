/*
 * Shows a two-column grid of videos from VideoModel.getVideos with spacing between cells. Tapping
 * a video stores it and calls checkPermissions. openSelectedVideo, posted onto rv from postInit,
 * then starts VideoPlayer with the stored title and url and clears the selection.
 */
package com.branonix.photo.bianji.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.branonix.photo.bianji.activity.VideoPlayer;
import com.branonix.photo.bianji.base.BaseFragment;
import com.branonix.photo.bianji.adapter.VideoAdapter;
import com.branonix.photo.bianji.decoration.GridSpacingItemDecoration;
import com.branonix.photo.bianji.entity.VideoModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.branonix.photo.bianji.R;

public class TypeChild02Fragment extends BaseFragment {

    private VideoAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    private VideoModel selectedVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_child;
    }

    @Override
    protected void initViews() {
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Both spacing values are 10dp converted to pixels for the screen density; at density 3,
        // each becomes 30px. The span count of 2 must match the GridLayoutManager above.
        rv.addItemDecoration(new GridSpacingItemDecoration(2,
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10)));
        adapter = new VideoAdapter(VideoModel.getVideos());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onVideoClick(baseAdapter, view, position));
    }

    @Override
    protected void postInit() {
        rv.post(this::openSelectedVideo);
    }

    private void openSelectedVideo() {
        if (selectedVideo != null) {
            VideoPlayer.start(context, selectedVideo.title, selectedVideo.url);
        }
        // Reset unconditionally, so each selection opens the player at most once.
        selectedVideo = null;
    }

    private void onVideoClick(BaseQuickAdapter baseAdapter, View view, int position) {
        selectedVideo = adapter.getItem(position);
        checkPermissions();
    }
}
