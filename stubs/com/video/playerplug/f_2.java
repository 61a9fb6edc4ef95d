package com.video.playerplug;

/**
 * Stand-in for the video player library's manager (not served by the registry): holds the
 * player that plays now, so a screen can release it.
 */
public final class f_2 {
    private static final f_2 instance = new f_2();
    NiceVideoPlayer current;

    /** instance. */
    public static f_2 a() {
        return instance;
    }

    /** releaseNiceVideoPlayer. */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
