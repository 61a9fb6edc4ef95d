/*
 * Connects AskActivity to its inflated layout. Each annotated field is filled by a required
 * lookup, which ButterKnife fails with an exception when the id is missing or the view has another
 * type. The tvPre and tvNext controls are then wired to onViewClick, which tells them apart by
 * view id.
 */
package com.branonix.photo.bianji.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import flower.care.app.R;

public class AskActivity_ViewBinding implements Unbinder {
    public AskActivity_ViewBinding(final AskActivity askActivity, View view) {
        askActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        askActivity.tvQuestion = Utils.findRequiredViewAsType(view, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        askActivity.optionA = Utils.findRequiredViewAsType(view, R.id.optionA, "field 'optionA'", QMUIAlphaTextView.class);
        askActivity.optionB = Utils.findRequiredViewAsType(view, R.id.optionB, "field 'optionB'", QMUIAlphaTextView.class);
        askActivity.optionC = Utils.findRequiredViewAsType(view, R.id.optionC, "field 'optionC'", QMUIAlphaTextView.class);
        askActivity.optionD = Utils.findRequiredViewAsType(view, R.id.optionD, "field 'optionD'", QMUIAlphaTextView.class);
        askActivity.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", ImageView.class);
        askActivity.update_right = Utils.findRequiredViewAsType(view, R.id.update_right, "field 'update_right'", TextView.class);
        // The layout id update_rong fills the field update_wrong.
        askActivity.update_wrong = Utils.findRequiredViewAsType(view, R.id.update_rong, "field 'update_wrong'", TextView.class);
        askActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        askActivity.bannerView2 = Utils.findRequiredViewAsType(view, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
        askActivity.cl = Utils.findRequiredViewAsType(view, R.id.cl, "field 'cl'", ConstraintLayout.class);
        // DebouncingOnClickListener ignores further taps that come in quick succession, so a
        // double tap moves only one question.
        Utils.findRequiredView(view, R.id.tvPre, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                askActivity.onViewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.tvNext, "method 'onViewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                askActivity.onViewClick(view);
            }
        });
    }

    /**
     * The fields are left as they are; nothing is released here.
     */
    @Override
    public void unbind() {
    }
}
