/*
 * Binds TypeFragment's btnList, pager and flFeed from the root view, each one required. No click
 * listeners are wired here, because tab taps arrive through the ChoiceAdapter listener set in
 * initViews.
 */
package com.branonix.photo.bianji.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;

import com.branonix.photo.bianji.R;

public class TypeFragment_ViewBinding implements Unbinder {
  public TypeFragment_ViewBinding(TypeFragment target, View source) {
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
  }

  @Override
  public void unbind() {

  }
}
