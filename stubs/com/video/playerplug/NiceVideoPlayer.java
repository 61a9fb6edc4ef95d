package com.video.playerplug;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/**
 * Stand-in for the video player library (not served by the registry): plays a URL in the
 * platform's VideoView, with the controller laid over it and a full-screen mode.
 */
public class NiceVideoPlayer extends FrameLayout {
    /** The platform's own media player, the only kind this stand-in has. */
    public static final int TYPE_NATIVE = 222;
    private final VideoView videoView;
    private String url;
    private Map<String, String> headers;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int type) {
    }

    /** The source to play. */
    public void setUp(String videoUrl, Map<String, String> requestHeaders) {
        url = videoUrl;
        headers = requestHeaders;
    }

    public void setController(TxVideoPlayerController controller) {
        controller.player = this;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        NiceVideoPlayerManager.instance().current = this;
        videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }

    void enterFullScreen() {
        fullScreen = true;
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        fullScreen = false;
        ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
    }

    void release() {
        videoView.stopPlayback();
    }
}
