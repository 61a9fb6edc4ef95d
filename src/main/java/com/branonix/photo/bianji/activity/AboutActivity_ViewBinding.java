/*
 * Binds AboutActivity's top bar, version text and tv text by id. It then routes clicks from four
 * views to the activity's single onClick method, which tells them apart by view id. Every listener
 * is a debouncing listener, which drops rapid repeated clicks. unbind is empty, so the fields and
 * listeners remain attached.
 */
package com.branonix.photo.bianji.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.rvrqwta.cubcnto.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
        View view;
        // The view variable captures the tv view so that the listener below attaches to the same
        // view that is cast into the field.
        target.tv = Utils.castView(view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClick'"), R.id.tv, "field 'tv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        // The same listener pattern is repeated for qib_user, qib_private and tv_icp. Each one
        // forwards the clicked view, so the ids must match the cases in AboutActivity.onClick.
        view = Utils.findRequiredView(source, R.id.qib_user, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_private, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icp, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
