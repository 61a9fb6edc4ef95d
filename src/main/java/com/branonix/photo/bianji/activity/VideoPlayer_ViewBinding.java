/*
 * Binds the video screen's top bar, player and banner container into VideoPlayer's fields. All
 * three lookups are required and cast to the field type, so a missing id or a view of another type
 * fails at bind time.
 */
package com.branonix.photo.bianji.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.R;
import com.video.playerplug.NiceVideoPlayer;

public class VideoPlayer_ViewBinding implements Unbinder {
    public VideoPlayer_ViewBinding(VideoPlayer target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source,
                R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source,
                R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        target.bannerView = Utils.findRequiredViewAsType(source,
                R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    /**
     * The bound fields are left in place on unbind.
     */
    @Override
    public void unbind() {
    }
}
