package com.branonix.photo.bianji.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import jzfd.rvrqwta.cubcnto.R;

public class AdviceActivity_ViewBinding implements Unbinder {
    /**
     * Binds six fields. Only btnSubmit gets a click listener, and onViewClick ignores every other
     * id.
     */
    public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
        target.topBar = c_2.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.editDes = c_2.c(source, R.id.edit_des, "field 'editDes'", EditText.class);
        target.editPhone = c_2.c(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.rgAdvice = c_2.c(source, R.id.rg_advice, "field 'rgAdvice'", RadioGroup.class);
        target.rbAdviceCheck = c_2.c(source, R.id.rb_advice_check, "field 'rbAdviceCheck'", RadioButton.class);
        target.rbQuestionCheck = c_2.c(source, R.id.rb_question_check, "field 'rbQuestionCheck'", RadioButton.class);
        View view;
        view = c_2.b(source, R.id.btnSubmit, "method 'onViewClick'");
        view.setOnClickListener(new b() {
            public void a(View p1) {
                // target is effectively final, which is what lets the anonymous listener capture
                // it.
                target.onViewClick(p1);
            }
        });
    }
}
