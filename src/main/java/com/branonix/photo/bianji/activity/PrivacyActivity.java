/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int type extra
 * that start puts into the intent. The page address comes from a form POST to api/getPolicyInfo. A
 * response with code 200 yields a remote page built from its pageUrl, while any other code or a
 * request error falls back to a bundled asset HTML file. After every page load, the WebViewClient
 * calls two JavaScript functions in the page to fill in the company and app names from string
 * resources.
 */
package com.branonix.photo.bianji.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.entity.ChannelIdConfig;
import com.branonix.photo.bianji.entity.PolicyInfoModel;

import jzfd.rvrqwta.cubcnto.R;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

/**
 * 隐私政策
 */
public class PrivacyActivity extends BaseActivity {

    /**
     * Filled by PrivacyActivity_ViewBinding from R.id.topBar and R.id.webView.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * A type of 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run
        // inside the page.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished load, whether it is the remote page or the asset
                // fallback; the values returned by both calls are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        });
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }

    @SuppressLint("CheckResult")
    private void loadPrivacyPolicy() {
        // The loading dialog is dismissed from whichever callback arrives, so it closes on both
        // success and error.
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "YOUR_APP_ID");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.asOnMain delivers the callbacks on the main thread, where the WebView calls must
        // run, and ties the request to this activity's lifecycle.
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.asOnMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onNext(PolicyInfoModel policyModel) {
                        System.out.println("onNext: " + policyModel);
                        dismissLoadingDialog();
                        // Only code 200 uses the server's page; for example, a code of 500 loads
                        // the local privacy_policy.html instead.
                        if (policyModel.getCode() == 200) {
                            webView.loadUrl("http://advert.example/m/" + policyModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void loadUserAgreement() {
        showLoading("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "YOUR_APP_ID.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class)
                .to(RxLife.asOnMain(this))
                .subscribe(new io.reactivex.rxjava3.observers.DefaultObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onNext(PolicyInfoModel policyModel) {
                        System.out.println("onNext: " + policyModel);
                        dismissLoadingDialog();
                        if (policyModel.getCode() == 200) {
                            webView.loadUrl("http://advert.example/m/" + policyModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }
                });
    }

    private void onBackClicked(View view) {
        finish();
    }
}
