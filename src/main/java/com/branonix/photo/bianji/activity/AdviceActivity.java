/*
 * A feedback form with a back button in the title bar, a two-option radio group, and description
 * and contact text fields. On submit, the form is rejected with a toast when both fields are
 * blank. Otherwise it shows a confirmation toast and closes the activity.
 */
package com.branonix.photo.bianji.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.ad.AdActivity;

import jzfd.rvrqwta.cubcnto.R;

public class AdviceActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * The annotation applies only to editDes. editPhone is bound separately in the view binding
     * class.
     */
    @BindView(R.id.edit_des)
    EditText editDes, editPhone;
    @BindView(R.id.rg_advice)
    RadioGroup rgAdvice;
    /**
     * The annotation applies only to rbAdviceCheck. rbQuestionCheck is bound separately in the
     * view binding class.
     */
    @BindView(R.id.rb_advice_check)
    RadioButton rbAdviceCheck, rbQuestionCheck;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void init() {
        topBar.setTitle("意见反馈").setTextColor(Color.WHITE);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        rgAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Marks the radio button matching the checked id. Any other id is ignored.
                switch (checkedId) {
                    case R.id.rb_advice_check:
                        rbAdviceCheck.setChecked(true);
                        break;
                    case R.id.rb_question_check:
                        rbQuestionCheck.setChecked(true);
                        break;
                }
            }
        });
    }

    @OnClick
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            String des = editDes.getText().toString();
            String phone = editPhone.getText().toString();
            // Submission is refused only when both fields are blank after trimming. For example,
            // an empty description with phone "123" is accepted, and so is "  " as phone with any
            // non-blank description.
            if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                Toast.makeText(activity, "未输入反馈建议及联系方式", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "反馈已提交", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }
}
