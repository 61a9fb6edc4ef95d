/*
 * Result listener; default onError ignores errors, so lambdas suffice.
 */
package com.branonix.photo.bianji.utils.ocr;

public interface ResultCallback {
    void onSuccess(String result);

    default void onError(String errorMessage) {
    }
}
