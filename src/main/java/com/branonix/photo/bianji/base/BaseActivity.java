package com.branonix.photo.bianji.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.e_2;

import f.h.a.p.l;

import jzfd.rvrqwta.cubcnto.R;

/**
 * Subclasses supply getLayoutId and init; onCreate calls them after the window mode and enter
 * animation are set.
 */
public abstract class BaseActivity extends e_2 {
    protected Context context;
    protected BaseActivity activity;
    private com.qmuiteam.qmui.widget.dialog.e_2 tipDialog;
    private com.qmuiteam.qmui.widget.dialog.e_2 loadingDialog;

    protected boolean isImmersive() {
        return true;
    }

    protected void onPreCreate() {

    }

    protected abstract int getLayoutId();

    protected abstract void init();

    private void dismissTipDialog() {
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }

    /**
     * 显示提示对话框，1秒后关闭
     *
     * @param view    view
     * @param message 提示的信息
     */
    protected void showSuccessTip(View view, String message) {
        com.qmuiteam.qmui.widget.dialog.e_2.a builder = new com.qmuiteam.qmui.widget.dialog.e_2.a(this);
        builder.f(3);
        builder.g(message);
        tipDialog = builder.a();
        tipDialog.show();
        // Runs after 1000 ms on the view's queue and dismisses whatever tipDialog holds then,
        // which may be a newer tip.
        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * 显示提示对话框，1秒后关闭
     *
     * @param view    view
     * @param message 提示的信息
     */
    protected void showErrorTip(View view, String message) {
        com.qmuiteam.qmui.widget.dialog.e_2.a builder = new com.qmuiteam.qmui.widget.dialog.e_2.a(this);
        builder.f(4);
        builder.g(message);
        tipDialog = builder.a();
        tipDialog.show();

        view.postDelayed(() -> dismissTipDialog(), 1000);
    }

    /**
     * 关闭加载对话框
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载对话框
     *
     * @param msg 加载的信息
     */
    protected void showLoading(String msg) {
        // Only the newest loading dialog is kept, so dismissLoadingDialog closes that one alone.
        loadingDialog = null;
        com.qmuiteam.qmui.widget.dialog.e_2.a builder = new com.qmuiteam.qmui.widget.dialog.e_2.a(this);
        builder.f(1);
        builder.g(msg);
        loadingDialog = builder.a();
        loadingDialog.show();
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the back animation applies to this closing screen.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 triggers onSystemPermissionBack; the result code and data are not
        // checked.
        if (1025 == requestCode) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            l.m(this);
        } else {
            l.l(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreCreate();
        // onPreCreate runs before the layout is set; ButterKnife.bind must follow setContentView
        // or the views would not be found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void onDestroy() {
        // Unregisters only if registered, so activities that never subscribed are skipped.
        if (org.greenrobot.eventbus.c_2.c().j(this)) {
            org.greenrobot.eventbus.c_2.c().r(this);
        }
        super.onDestroy();
        // Dialogs are cancelled and released after super.onDestroy so none outlive the activity.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
