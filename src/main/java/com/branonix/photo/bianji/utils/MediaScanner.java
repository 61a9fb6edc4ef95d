package com.branonix.photo.bianji.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store about a saved file, so the gallery shows it.
 */
public final class MediaScanner {
    private MediaScanner() {
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
