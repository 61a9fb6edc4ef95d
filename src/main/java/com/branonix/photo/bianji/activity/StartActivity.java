/*
 * Entry screen that asks for privacy consent before moving on to LauncherActivity.
 */
package com.branonix.photo.bianji.activity;

import android.content.Intent;

import com.branonix.photo.bianji.R;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.view.PrivacyDialog;

public class StartActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        // showPrivacy returning false means no dialog is shown, so the launcher starts at once;
        // otherwise the choice in the dialog decides: yes opens the launcher, no just closes.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNoClick() {
                finish();
            }

            @Override
            public void onYesClick() {
                startActivity(new Intent(context, LauncherActivity.class));
                finish();
            }
        })) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
