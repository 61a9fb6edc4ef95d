package com.melrivel.pickmedialib;

/**
 * A picked file, as a local path the app can read.
 */
public final class MediaItem {
    private final String path;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
