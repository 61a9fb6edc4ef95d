package com.video.playerplug;

/**
 * Stand-in for the video player library's manager (not served by the registry): holds the
 * player that plays now, so a screen can release it.
 */
public final class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
