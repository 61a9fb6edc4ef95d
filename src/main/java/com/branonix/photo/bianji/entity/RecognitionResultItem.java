/*
 * Holds one recognition result entry. Keyword and root default to empty strings, while baike_info
 * stays null until setBaike_info is called, so readers must check it.
 */
package com.branonix.photo.bianji.entity;

/**
 * 识别的结果项
 */
final public class RecognitionResultItem {
  private String keyword = "";
  private String root = "";

  private BaikeInfo baike_info;

  public final String getKeyword() {
    return keyword;
  }

  public final void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  public final String getRoot() {
    return root;
  }

  public final void setRoot(String root) {
    this.root = root;
  }

  public final BaikeInfo getBaike_info() {
    return baike_info;
  }

  public final void setBaike_info(BaikeInfo baike_info) {
    this.baike_info = baike_info;
  }
}
