/*
 * Fills ArticleFragment's flFeed and rv from the root view and routes taps on qib1 and qib2 to its
 * onClick. Both fields must be bound here before initViews uses them, and a missing id fails with
 * an error that names the quoted member.
 */
package com.branonix.photo.bianji.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branonix.photo.bianji.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qib1, "method 'onClick'");
    // The debouncing listener ignores a tap that lands while an earlier tap is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {

  }
}
