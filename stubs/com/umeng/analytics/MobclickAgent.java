package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the UMeng analytics SDK (not served; analytics are not rebuilt here): records
 * nothing.
 */
public final class MobclickAgent {
    public enum PageMode { AUTO }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
