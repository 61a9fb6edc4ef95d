/*
 * Connects DbDetailActivity to its layout by filling topBar, webView and bannerView through
 * required lookups. The lookups throw when an id is missing or the view has another type, and
 * unbind releases nothing.
 */
package com.branonix.photo.bianji.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.view.ProgressWebView;

import flower.care.app.R;

public class DbDetailActivity_ViewBinding implements Unbinder {
    public DbDetailActivity_ViewBinding(DbDetailActivity dbDetailActivity, View view) {
        dbDetailActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        dbDetailActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", ProgressWebView.class);
        dbDetailActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
