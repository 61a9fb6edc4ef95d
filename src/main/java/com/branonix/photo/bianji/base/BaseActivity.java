package com.branonix.photo.bianji.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.branonix.photo.bianji.common.AdManager2;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import jzfd.rvrqwta.cubcnto.R;

/**
 * Subclasses supply getLayoutId and init; onCreate calls them after the window mode and enter
 * animation are set.
 */
public abstract class BaseActivity extends QMUIActivity {
    protected Context context;
    protected BaseActivity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    public boolean isImmersive() {
        return true;
    }

    protected void onPreCreate() {

    }

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * Runs after init, once the screen is set up.
     */
    protected void onLoad() {
    }

    /**
     * Runs an action the user asked for (taking a picture, opening the album): onStartAction
     * carries it out.
     */
    protected void startAction() {
        onStartAction();
    }

    protected void onStartAction() {
    }

    /**
     * Called when a quiz moves on to its next question.
     */
    protected void onNextQuestion() {
    }

    /**
     * Back from the top bar: the same path as the back key.
     */
    protected void goBack() {
        onBackPressed();
    }

    /**
     * Hook for screens with their own history, such as web pages, to go back in it or finish.
     */
    protected void goBackOrFinish() {
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * What the back key does; by default the screen closes.
     */
    protected void handleBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows an ad in each container, or hides the container when there is none.
     */
    protected void showBanners(ViewGroup first, ViewGroup second) {
        showBanner(first);
        showBanner(second);
    }

    protected void showBanner(ViewGroup container) {
        AdManager2.showExpressAd(this, container);
    }

    /**
     * Each tip's own delayed call closes it; a newer tip closes the older one when it shows.
     */
    private void dismissTipDialog(QMUITipDialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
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
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(message);
        dismissTipDialog(tipDialog);
        QMUITipDialog shown = tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    /**
     * 显示提示对话框，1秒后关闭
     *
     * @param view    view
     * @param message 提示的信息
     */
    protected void showErrorTip(View view, String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        dismissTipDialog(tipDialog);
        QMUITipDialog shown = tipDialog = builder.create();
        tipDialog.show();

        view.postDelayed(() -> dismissTipDialog(shown), 1000);
    }

    /**
     * 显示提示对话框，1秒后关闭
     *
     * @param view    view
     * @param message 提示的信息
     */
    protected void showTip(View view, String message) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(message);
        dismissTipDialog(tipDialog);
        QMUITipDialog shown = tipDialog = builder.create();
        tipDialog.show();
        view.postDelayed(() -> dismissTipDialog(shown), 1000);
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
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        loadingDialog = builder.create();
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
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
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
        onLoad();

    }

    @Override
    protected void onDestroy() {
        // Unregisters only if registered, so activities that never subscribed are skipped.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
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
