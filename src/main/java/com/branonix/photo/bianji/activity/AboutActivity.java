/*
 * The About screen sets a black title, adds a right-side image button that closes the activity,
 * and shows a fixed version string. Clicks on the privacy items open PrivacyActivity, and clicks
 * on either ICP-related view open IcpActivity.
 */
package com.branonix.photo.bianji.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.base.BaseActivity;

import jzfd.rvrqwta.cubcnto.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * The annotation applies only to version. tv is assigned separately in the view binding class.
     */
    @BindView(R.id.version)
    TextView version, tv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们").setTextColor(Color.BLACK);
        topBar.addRightImageButton(R.mipmap.feed_black_back, R.id.top_bar_right_image)
                .setOnClickListener(this::onBackClick);
        version.setText("V1.1.1");
    }

    @OnClick
    public void onClick(View v) {
        // qib_user passes 1 and qib_private passes 0 to PrivacyActivity.start. Both tv_icp and tv
        // fall through to the same IcpActivity launch.
        switch (v.getId()) {
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_private:
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.tv_icp:
            case R.id.tv:
                startActivity(new Intent(context, IcpActivity.class));
                break;
        }
    }

    private void onBackClick(View v) {
        finish();
    }
}
