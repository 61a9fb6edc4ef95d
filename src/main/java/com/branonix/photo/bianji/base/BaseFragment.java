package com.branonix.photo.bianji.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.f_2;
import com.qmuiteam.qmui.widget.dialog.e_2;

public abstract class BaseFragment extends f_2 {
    protected Context context;
    protected FragmentActivity activity;
    private boolean isFirstLoad = true;
    private e_2 tipDialog;
    private e_2 loadingDialog;

    @Override
    protected View N() {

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
    protected void Y(View view) {
        super.Y(view);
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
        if (org.greenrobot.eventbus.c_2.c().j(this)) {
            org.greenrobot.eventbus.c_2.c().r(this);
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
