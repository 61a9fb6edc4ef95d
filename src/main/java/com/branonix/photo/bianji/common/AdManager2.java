/*
 * Wraps the ad SDK: its start, the check that it started and the ad manager all go straight to
 * TTAdSdk, and load calls ask it before doing anything. showExpressAd builds its slot through
 * expressSlot, which takes the code id from AppConfig and the width from ScreenUtils. It then
 * fills the given container on success or hides it on any failure. The personalised-ad choice
 * lives in a private preferences file of the application, so it lasts across runs.
 */
package com.branonix.photo.bianji.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.branonix.photo.bianji.App;
import com.branonix.photo.bianji.ad.AppConfig;

import java.util.List;

/**
 * Starts the ad SDK, loads banner and feed ads into their containers, and keeps the
 * personalised-ad setting across runs.
 */
public final class AdManager2 {
    /**
     * The file name and key are read and written only through prefs(). Changing either one drops
     * the choice the user already saved.
     */
    private static final String PREFS = "ad_settings";
    private static final String KEY_PERSONALIZED = "personalized_ad";

    private AdManager2() {
    }

    public static void initSdk(TTAdSdk.Callback callback) {
        // The SDK is started with the application instance, not a screen, so it does not hold on
        // to any activity. The callback reports whether the start worked.
        TTAdSdk.init(App.getInstance(), callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** On until the user turns it off. */
    public static boolean isPersonalizedAdOn() {
        return prefs().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalizedAdOn(boolean on) {
        prefs().edit().putBoolean(KEY_PERSONALIZED, on).apply();
    }

    /**
     * Width is the screen width in dp, for example 1080 px at density 3.0 gives 360. Height is
     * passed as 0.
     */
    public static AdSlot expressSlot(Activity activity) {
        return new AdSlot.Builder()
                .setCodeId(AppConfig.getAdCodeId())
                .setExpressViewAcceptedSize(ScreenUtils.getExpressWidth(activity), 0)
                .build();
    }

    /**
     * Shows an express ad in the container. With ads off, the SDK not started or no ad to show,
     * the container is hidden.
     */
    public static void showExpressAd(Activity activity, ViewGroup container) {
        // A screen whose layout has no ad container passes null, and nothing happens.
        if (container == null) {
            return;
        }
        // The container is hidden before anything loads, so a screen never shows an empty ad frame
        // while ads are off or the SDK is not up.
        if (AppConfig.adDisabled || !isInitialized()) {
            container.setVisibility(View.GONE);
            return;
        }
        getAdManager().createAdNative(activity).loadNativeExpressAd(expressSlot(activity), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTAdNative.ExpressAd> ads) {
                // Old children are removed first, so loading again replaces the ad instead of
                // stacking a second one.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                // The container is made visible again because an earlier failure may have hidden
                // it.
                container.setVisibility(View.VISIBLE);
            }
        });
    }
}
