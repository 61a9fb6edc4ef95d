/*
 * Gson target for a reply's words object, keyed by field name.
 */
package com.branonix.photo.bianji.utils.ocr;

import java.util.HashMap;
import java.util.Map;

public class WordMap {
    private Map<String, WordItem> words = new HashMap<>();

    public Map<String, WordItem> getWords() {
        return words;
    }
}
