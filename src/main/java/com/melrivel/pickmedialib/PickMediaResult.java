package com.melrivel.pickmedialib;

import java.util.List;

/**
 * The outcome of a pick: successful when at least one file came back.
 */
public final class PickMediaResult {
    private final int requestCode;
    private final List<MediaItem> resultData;

    public PickMediaResult(int requestCode, List<MediaItem> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isSuccess() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaItem> getResultData() {
        return resultData;
    }
}
