/*
 * Wraps a list of recognition result items; the list starts empty, so getResult returns null only
 * after setResult(null).
 */
package com.branonix.photo.bianji.entity;

import java.util.ArrayList;

public final class RecognitionResult {
  private ArrayList<RecognitionResultItem> result = new ArrayList<>();

  public final ArrayList<RecognitionResultItem> getResult() {
    return result;
  }

  public final void setResult(ArrayList<RecognitionResultItem> result) {
    this.result = result;
  }
}
