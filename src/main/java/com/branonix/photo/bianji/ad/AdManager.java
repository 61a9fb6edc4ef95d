package com.branonix.photo.bianji.ad;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.branonix.photo.bianji.common.AdManager2;

import java.util.List;

/**
 * Loads the interstitial ad of ad mode 2 for the current screen.
 */
public final class AdManager {
    private static final AdManager instance = new AdManager();
    private Activity activity;

    public static AdManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing while ads are off or the SDK has not started; shows the ad in a dialog once
     * it loads when show is true.
     */
    public void loadAd(boolean show) {
        if (AppConfig.adDisabled || !AdManager2.isInitialized()) {
            return;
        }
        AdManager2.getAdManager().createAdNative(activity).loadNativeExpressAd(AdManager2.expressSlot(activity), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "插屏广告加载失败--" + code + "--" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTAdNative.ExpressAd> ads) {
                if (show && !ads.isEmpty()) {
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(ads.get(0).getExpressAdView());
                    dialog.show();
                }
            }
        });
    }
}
