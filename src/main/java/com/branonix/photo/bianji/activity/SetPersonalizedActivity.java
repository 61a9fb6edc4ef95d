/*
 * Settings screen with one switch, the personalized-ad setting held by AdManager2. init sets the
 * switch icon from the stored value, and each tap flips the value and swaps the icon to match.
 */
package com.branonix.photo.bianji.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.R;
import com.branonix.photo.bianji.common.AdManager2;
import com.branonix.photo.bianji.base.BaseActivity;

public class SetPersonalizedActivity extends BaseActivity {


    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    @Override
    protected void init() {
        topBar.setTitle("设置").setTextColor(Color.BLACK);
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        // The open icon stands for on and the close icon for off; viewClick keeps the same
        // pairing.
        if (AdManager2.isPersonalizedAdOn()) {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }

    @OnClick(R.id.qib_personalized_ad)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                boolean on;
                // The current value is read again on every tap, so the icon follows the stored
                // setting rather than any local copy.
                if (AdManager2.isPersonalizedAdOn()) {
                    qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
                    on = false;
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
                    on = true;
                }
                // Stored only after the icon has been changed.
                AdManager2.setPersonalizedAdOn(on);
                break;
        }
    }

    private void onBackClick(View v) {
        finish();
    }
}
