/*
 * Feedback screen: the user types a description and a contact number, may attach one picked image
 * shown as a preview, and marks one of four option labels. ButterKnife.bind in onCreate injects
 * the views, and every bound click goes to onViewClick, which dispatches on the view id. init sets
 * up the top bar and registers the media picker, whose result feeds showPickedImage. Submitting
 * only checks that some text was entered, then shows a thank-you toast and closes.
 */
package com.branonix.photo.bianji.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.MediaItem;
import com.melrivel.pickmedialib.PickMediaContract;
import com.melrivel.pickmedialib.PickMediaRequest;
import com.melrivel.pickmedialib.PickMediaResult;
import com.branonix.photo.bianji.ad.AdActivity;

import java.util.List;

import jzfd.rvrqwta.cubcnto.R;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.qiv_choice)
    QMUIRadiusImageView2 qivChoice;
    @BindView(R.id.che1)
    TextView che1;
    @BindView(R.id.che2)
    TextView che2;
    @BindView(R.id.che3)
    TextView che3;
    @BindView(R.id.che4)
    TextView che4;
    @BindView(R.id.bg_content)
    ImageView bgContent;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Set in init and launched by the qiv_choice click; its result comes back through
     * showPickedImage.
     */
    private ActivityResultLauncher<PickMediaRequest> pickMediaLauncher;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        pickMediaLauncher = registerForActivityResult(new PickMediaContract(), result -> showPickedImage(result));

    }

    /**
     * Only the first item is loaded, matching the max count of 1 set on the request; when
     * isSuccess is false the preview is left unchanged.
     */
    private void showPickedImage(PickMediaResult result) {
        if (result.isSuccess()) {
            List<MediaItem> list = result.getResultData();
            Glide.with(activity).load(list.get(0).getPath()).placeholder(R.mipmap.feed_ic_empty).into(qivChoice);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields and click listeners through FeedbackActivity_ViewBinding,
        // so those fields stay null until this line has run.
        ButterKnife.bind(this);

    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.qiv_choice:
                // Limits the picker to a single image, which is why showPickedImage only reads the
                // first entry.
                PickMediaRequest request = new PickMediaRequest();
                request.setImageOnly();
                request.setMaxCount(1);
                pickMediaLauncher.launch(request);
                break;
            // The four labels act as one single-choice group: the tapped one gets advice_check1
            // and the other three get advice_check2, so the highlighted background is the only
            // record of the choice.
            case R.id.che1:
                che1.setBackgroundResource(R.mipmap.advice_check1);
                che2.setBackgroundResource(R.mipmap.advice_check2);
                che3.setBackgroundResource(R.mipmap.advice_check2);
                che4.setBackgroundResource(R.mipmap.advice_check2);
                break;
            case R.id.che2:
                che2.setBackgroundResource(R.mipmap.advice_check1);
                che1.setBackgroundResource(R.mipmap.advice_check2);
                che3.setBackgroundResource(R.mipmap.advice_check2);
                che4.setBackgroundResource(R.mipmap.advice_check2);
                break;
            case R.id.che3:
                che3.setBackgroundResource(R.mipmap.advice_check1);
                che1.setBackgroundResource(R.mipmap.advice_check2);
                che2.setBackgroundResource(R.mipmap.advice_check2);
                che4.setBackgroundResource(R.mipmap.advice_check2);
                break;
            case R.id.che4:
                che4.setBackgroundResource(R.mipmap.advice_check1);
                che1.setBackgroundResource(R.mipmap.advice_check2);
                che3.setBackgroundResource(R.mipmap.advice_check2);
                che2.setBackgroundResource(R.mipmap.advice_check2);
                break;
            // Passes when either field has non-blank text, e.g. a blank description with phone
            // "123" is accepted; only when both trim to empty does the prompt toast appear and the
            // screen stay open.
            case R.id.btnSubmit:
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "反馈成功，根据您提出的问题，我们会尽快给您解决，感谢您的支持！", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }

    }
}
