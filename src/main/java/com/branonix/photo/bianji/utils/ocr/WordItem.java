/*
 * Gson target for one field; value stays empty when absent.
 */
package com.branonix.photo.bianji.utils.ocr;

public final class WordItem {
    private String value = "";

    public final String getValue() {
        return value;
    }
}
