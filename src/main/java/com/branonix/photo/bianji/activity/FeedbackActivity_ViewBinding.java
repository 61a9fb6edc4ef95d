/*
 * Binder that ButterKnife.bind finds for FeedbackActivity: its constructor looks up each view in
 * source, casts it into the matching field, and attaches click listeners that all forward to
 * onViewClick. The clickable views are qiv_choice, the four option labels and btnSubmit, which has
 * no field. unbind is empty, so the injected fields keep their references after it is called.
 */
package com.branonix.photo.bianji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.rvrqwta.cubcnto.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing from the layout or has the wrong type, so the layout must contain every id
        // used here.
        target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.qiv_choice, "field 'qivChoice' and method 'onViewClick'");
        target.qivChoice = Utils.castView(view, R.id.qiv_choice, "field 'qivChoice'", QMUIRadiusImageView2.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // current one, so a double tap on the image does not launch the picker twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.bgContent = Utils.findRequiredViewAsType(source, R.id.bg_content, "field 'bgContent'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.che1, "field 'che1' and method 'onViewClick'");
        target.che1 = Utils.castView(view, R.id.che1, "field 'che1'", TextView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.che2, "field 'che2' and method 'onViewClick'");
        target.che2 = Utils.castView(view, R.id.che2, "field 'che2'", TextView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.che3, "field 'che3' and method 'onViewClick'");
        target.che3 = Utils.castView(view, R.id.che3, "field 'che3'", TextView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.che4, "field 'che4' and method 'onViewClick'");
        target.che4 = Utils.castView(view, R.id.che4, "field 'che4'", TextView.class);
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only a listener is attached here; onViewClick recognises the submit button by its id,
        // and no field holds it.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Nothing is detached or cleared when unbinding.
     */
    @Override
    public void unbind() {
    }
}
