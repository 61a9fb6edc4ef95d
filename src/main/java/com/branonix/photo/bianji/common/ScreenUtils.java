/*
 * Reads the display metrics of a context to give the screen size in pixels and to turn pixel sizes
 * into dp.
 */
package com.branonix.photo.bianji.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels, and the sizes in dp that express ads are asked for.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Screen width in dp, for example 1080 px at density 2.75 gives about 392.7.
     */
    public static float getExpressWidth(Context context) {
        return getScreenWidth(context) / metrics(context).density;
    }

    /**
     * Turns any pixel height into dp in the same way, for example 600 px at density 2.0 gives 300.
     */
    public static float getExpressHeight(Context context, int heightPixels) {
        return heightPixels / metrics(context).density;
    }
}
