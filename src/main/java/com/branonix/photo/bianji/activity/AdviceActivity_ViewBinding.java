/*
 * Binds AdviceActivity's top bar, two text fields, radio group and both radio buttons by id, and
 * fails if any of them is missing or has the wrong type. Only the submit button gets a click
 * listener, which forwards to onViewClick through a debouncing listener. unbind is empty.
 */
package com.branonix.photo.bianji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.rvrqwta.cubcnto.R;

public class AdviceActivity_ViewBinding implements Unbinder {
    public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.rgAdvice = Utils.findRequiredViewAsType(source, R.id.rg_advice, "field 'rgAdvice'", RadioGroup.class);
        target.rbAdviceCheck = Utils.findRequiredViewAsType(source, R.id.rb_advice_check, "field 'rbAdviceCheck'", RadioButton.class);
        target.rbQuestionCheck = Utils.findRequiredViewAsType(source, R.id.rb_question_check, "field 'rbQuestionCheck'", RadioButton.class);
        View view;
        // Only btnSubmit is wired to onViewClick, and that id is the one the activity's handler
        // checks for.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onViewClick(p1);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
