package com.branonix.photo.bianji.utils.ocr;

import android.util.Base64;

/**
 * Base64 for the image field of the recognition requests, on one line.
 */
public final class Base64Encoder {
    private Base64Encoder() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
