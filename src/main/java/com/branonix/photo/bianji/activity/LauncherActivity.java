/*
 * Splash entry screen that settles the ad setup before opening MainActivity. init picks one of two
 * config requests to api/queryConfigByKey, and their results are written into static AppConfig and
 * AdActivity fields. Both requests end in showMain, which calls initAdSdk 500 ms later. initAdSdk
 * starts analytics and the ad SDK, then either loads a splash ad into mSplashContainer or moves
 * straight on. Disabled ads, SDK failure, splash load or render failure, and splash close each
 * lead to startMain.
 */
package com.branonix.photo.bianji.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.branonix.photo.bianji.MainActivity;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.ad.AdActivity;
import com.branonix.photo.bianji.common.AdManager2;
import com.branonix.photo.bianji.ad.AppConfig;
import com.branonix.photo.bianji.common.ScreenUtils;
import com.branonix.photo.bianji.entity.AdConfigModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import jzfd.rvrqwta.cubcnto.R;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Starts at 1 and is shared by both fetch methods; each error increments it and retries. With
     * three straight failures it goes 1→2→3, and the third error, seeing 3 > 2, falls through to
     * showMain, so there are three attempts in all.
     */
    private int retryCount = 1;

    /**
     * Clearing the container drops the splash ad views before the activity finishes.
     */
    private void startMain() {
        startActivity(new Intent(this, MainActivity.class));
        // 清理广告容器
        if (mSplashContainer != null) mSplashContainer.removeAllViews();
        finish();
    }

    /**
     * Turns off the exit animation for every finish, including the early exit in init.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so the title-less and
        // fullscreen window changes come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // 被带到前台时直接结束启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // These static timestamps live in AdActivity and are shared across screens, so each cold
        // start begins from zero.
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;


        AdActivity.configReady = true;

        // A config key of "1" or an empty ad code id sends the app-level request, which also
        // stores the app name and channel values; otherwise the ad config is fetched with the
        // stored key.
        boolean useDefaultKey = "1".equals(AppConfig.getConfigKey());
        if (useDefaultKey || TextUtils.isEmpty(AppConfig.getAdCodeId())) {
            fetchAppConfig();
        } else {
            Log.i("广告TAG", "开始InitAdConfig");
            fetchAdConfig();
        }

    }

    private void fetchAdConfig() {
        // RxLife.asOnMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle.
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", AppConfig.getConfigKey());
        request.asClass(AdConfigModel.class).to(RxLife.asOnMain(this)).subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable th) {
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel bean) {
                Log.i("广告TAG", "http--" + bean.toString());
                if (bean.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = bean.getObj();
                    if (obj != null) {
                        String adOpen = obj.get("status");
                        String adMode = obj.get("adMode");

                        // Reads the response entry keyed by this build's channel string and
                        // compares it case-insensitively; ads are turned off only when status is
                        // also "0".
                        if ("0".equals(adOpen) && "1.1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AppConfig.adDisabled = true;
                        }
                        // This branch only ever sets adDisabled to true, so an earlier true stays;
                        // the else branches below assign it outright and can clear it.
                        if (bean.getCloseAd() == 1) {
                            AppConfig.adDisabled = true;
                        }
                        // getVacation supplies the default mode; an adMode string from "1" to "5"
                        // overrides it, and any other value, including null, keeps the default.
                        AppConfig.adMode = bean.getVacation();

                        if ("1".equals(adMode)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AppConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AppConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AppConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AppConfig.adMode = 5;
                        }
                        String interval = obj.get("adDelay");
                        if (!TextUtils.isEmpty(interval)) {
                            try {
                                // Converts minutes to milliseconds, e.g. "3" gives 3 × 60 × 1000 =
                                // 180000; a non-numeric value is logged and the previous delay is
                                // kept.
                                int minutes = Integer.parseInt(interval);
                                AdActivity.adDelayMillis = minutes * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // && binds tighter than ||, so the splash shows when zol is empty and the
                        // mode is not 3, or whenever isAdAllowed is false; e.g. zol "x" with ads
                        // allowed gives false, and the same zol with isAdAllowed false gives true.
                        if (TextUtils.isEmpty(obj.get("zol")) && AppConfig.adMode != 3 || !AppConfig.isAdAllowed()) {
                            AppConfig.showSplashAd = true;
                        } else {
                            AppConfig.showSplashAd = false;
                        }

                    } else {
                        AppConfig.adDisabled = bean.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adDisabled = bean.getCloseAd() == 1;
                }
                // Runs for every delivered response, whatever its code; only request errors go
                // through onError.
                showMain();
            }
        });
    }

    private void initUmeng() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // When ads are disabled, both analytics and ad SDK setup are skipped.
        if (AppConfig.adDisabled) {
            startMain();
            return;
        }
        initUmeng();

        Log.i("广告TAG", "开始初始化");
        AdManager2.initSdk(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                AppConfig.adDisabled = true;
                // Moves to the UI thread before startMain, because it starts an activity and
                // touches views.
                LauncherActivity.this.runOnUiThread(() -> startMain());
            }

            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                if (AppConfig.showSplashAd) {
                    loadSplashAd();
                } else {
                    LauncherActivity.this.runOnUiThread(() -> startMain());
                }
            }
        });
    }

    private void loadSplashAd() {
        if (!AdManager2.isInitialized()) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float expressViewWidth = ScreenUtils.getExpressWidth(this);
        float expressViewHeight = ScreenUtils.getExpressHeight(this, height);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getAdCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        TTAdNative adNative = AdManager2.getAdManager().createAdNative(this);
        // The final argument, 5000, is the load timeout in milliseconds; load success alone shows
        // nothing, and display waits for onSplashRenderSuccess.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d("广告TAG", "开屏广告加载失败--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                startMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // The container is made visible before the ad view is attached; on this path, only
                // the close callback continues to MainActivity.
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "开屏广告展示成功--");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int type) {
                        startMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                startMain();
            }
        }, 5000);
    }

    private void fetchAppConfig() {
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        // Sends a fixed key, while fetchAdConfig sends the key held by AppConfig.
        request.add("key", "jzfd.rvrqwta.cubcnto");
        request.asClass(AdConfigModel.class).to(RxLife.asOnMain(this)).subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable th) {
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel bean) {
                if (bean.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> obj = bean.getObj();
                    if (obj != null) {
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuaweiChannel(obj.get("huawei"));
                        AppConfig.setVivoChannel(obj.get("vivo"));
                        AppConfig.setXiaomiChannel(obj.get("xiaomi"));
                        AppConfig.setOppoChannel(obj.get("oppo"));
                        AppConfig.setThreeChannel(obj.get("three"));

                        // Apart from storing the app values above and having no status/channel
                        // test, the rules match fetchAdConfig: closeAd 1 disables ads, adMode and
                        // adDelay override the defaults, and the zol test decides the splash.
                        if (bean.getCloseAd() == 1) {
                            AppConfig.adDisabled = true;
                        }
                        AppConfig.adMode = bean.getVacation();
                        String adMode = obj.get("adMode");
                        if ("1".equals(adMode)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AppConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AppConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AppConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AppConfig.adMode = 5;
                        }
                        String interval = obj.get("adDelay");
                        if (!TextUtils.isEmpty(interval)) {
                            try {
                                int minutes = Integer.parseInt(interval);
                                //控制广告展示间隔
                                AdActivity.adDelayMillis = minutes * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        if (TextUtils.isEmpty(obj.get("zol")) && AppConfig.adMode != 3 || !AppConfig.isAdAllowed()) {
                            AppConfig.showSplashAd = true;
                        } else {
                            AppConfig.showSplashAd = false;
                        }
                    } else {
                        AppConfig.adDisabled = bean.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adDisabled = bean.getCloseAd() == 1;
                }
                showMain();
            }
        });
    }

    private void showMain() {
        Log.i("广告TAG", "showMain--" + AppConfig.adDisabled);
        // Even after a successful response, an empty ad code id forces ads off, so initAdSdk goes
        // straight to the main screen.
        if (TextUtils.isEmpty(AppConfig.getAdCodeId())) {
            AppConfig.adDisabled = true;
        }
        // Created on the main thread, where the observers deliver, so initAdSdk runs there 500 ms
        // later.
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause called in pairs on each page.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
