package com.branonix.photo.bianji.entity;

/**
 * The encyclopedia entry of a recognition result.
 */
public final class BaikeInfo {
    private String description = "";

    public final String getDescription() {
        return description;
    }
}
