package com.branonix.photo.bianji.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.branonix.photo.bianji.common.AdManager2;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {
    protected Context context;
    protected FragmentActivity activity;
    private boolean isFirstLoad = true;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected View onCreateView() {

        activity = getActivity();
        context = getContext();
        // Inflated with a null parent, so the layout's root layout params are not applied.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        // Bound before initViews so subclasses can use the bound views there.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // lazyLoad runs only on the first call for this fragment instance; later calls skip it.
        if (isFirstLoad) {
            lazyLoad();
            isFirstLoad = false;
        }
    }

    /**
     * 请求layout的id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化界面
     */
    protected void initViews() {

    }

    protected void lazyLoad() {
    }

    /**
     * Shows a feed ad in the container, or hides it when there is none.
     */
    protected void loadFeedAd(FrameLayout container) {
        AdManager2.showExpressAd(activity, container);
    }

    /**
     * The gate before a tapped entry is opened. The screens opened from here ask for the
     * permissions they need themselves, so this goes straight on to postInit.
     */
    protected void checkPermissions() {
        postInit();
    }

    /**
     * Opens what the user tapped, once checkPermissions has let it through.
     */
    protected void postInit() {
    }


    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1025 == requestCode) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registered, so fragments that never subscribed are skipped.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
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
