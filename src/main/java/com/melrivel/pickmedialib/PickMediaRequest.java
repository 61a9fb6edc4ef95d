package com.melrivel.pickmedialib;

/**
 * What to pick: images only or any file, how many, and the code the result carries back.
 */
public final class PickMediaRequest {
    private boolean imageOnly;
    private int maxCount = 1;
    private int requestCode;

    public void setImageOnly() {
        imageOnly = true;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean isImageOnly() {
        return imageOnly;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
