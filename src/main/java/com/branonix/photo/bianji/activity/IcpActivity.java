/*
 * Web screen that opens a fixed filing-lookup site inside a ProgressWebView under a top bar. init
 * reads the settings from the view into webSettings before initWebSettings configures them, then
 * attaches a default WebChromeClient and loads the address. The top bar's back button calls
 * goBackOrFinish, which steps back through the page history and closes the screen only when no
 * history is left.
 */
package com.branonix.photo.bianji.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.ad.AdActivity;
import com.branonix.photo.bianji.view.ProgressWebView;

import jzfd.rvrqwta.cubcnto.R;

public class IcpActivity extends AdActivity {

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * Null until init reads it from webView, and initWebSettings depends on that order.
     */
    private WebSettings webSettings;

    private void initWebSettings() {
        // 设置默认的编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置WebView的客户端标识
        webSettings.setUserAgentString("User-Agent:Android");
        // 设置是否允许运行JavaScript脚本，默认为false
        webSettings.setJavaScriptEnabled(true);
        // 设置是否允许JavaScript进行新窗口的触发，默认为false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置是否开启DOM的存储API权限的开关，默认为false
        webSettings.setDomStorageEnabled(true);
        // 设置是否开启数据库形式的存储API
        webSettings.setDatabaseEnabled(true);
        // 设置是否开启应用程序缓存API权限的开关，默认为false
        webSettings.setAppCacheEnabled(true);
        // 设置是否开启文件访问权限
        webSettings.setAllowFileAccess(true);

        //设置保存密码
        webSettings.setSavePassword(true);
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        //设置页面放大缩小按钮
        webSettings.setBuiltInZoomControls(true);
        //设置页面布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //将图片调整到合适的webView的大小
        webSettings.setUseWideViewPort(true);
        //设置是否允许多窗口使用
        webSettings.setSupportMultipleWindows(true);
        // 自适应;
        webSettings.setLoadWithOverviewMode(true);
        //缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadsImagesAutomatically(true);
        // 设置页面焦点
        webView.requestFocus();
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

    }

    private void onBackClicked(View v) {
        goBackOrFinish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        // enableSlowWholeDocumentDraw exists only from API 21 and makes WebView draw the whole
        // page rather than only the visible part, which matters when its content is drawn into a
        // bitmap.
        if (Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
        }
        topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);

        String adm = "https://beian.miit.gov.cn/#/home";

        webSettings = webView.getSettings();
        initWebSettings();
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(adm);

    }

    @Override
    protected void goBackOrFinish() {
        // The base class behaviour runs first; after that, if the page has history it steps back,
        // e.g. after following one link a back press returns to the home page instead of closing.
        super.goBackOrFinish();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
