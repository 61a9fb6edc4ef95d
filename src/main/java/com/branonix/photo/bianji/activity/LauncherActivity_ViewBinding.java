/*
 * Binder that ButterKnife uses for LauncherActivity; it injects only the splash container, throws
 * if the layout lacks it, and its unbind clears nothing.
 */
package com.branonix.photo.bianji.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jzfd.rvrqwta.cubcnto.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
