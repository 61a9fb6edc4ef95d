package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (not served; ads are not rebuilt here): it starts, and every load
 * answers that no ad is available.
 */
public final class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
