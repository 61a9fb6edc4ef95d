/*
 * Shows the HTML content of a DataModel in a ProgressWebView. start puts the model into the
 * "model" extra, and init reads it back to set the title and call loadContent. loadContent shows a
 * loading dialog and rewrites the HTML with Jsoup on a new thread. It then posts the dialog
 * dismissal and the web view load back through topBar.post, since views must be touched on the
 * main thread.
 */
package com.branonix.photo.bianji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.entity.DataModel;
import com.branonix.photo.bianji.view.ProgressWebView;

import flower.care.app.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DbDetailActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    /**
     * Parses on a worker thread. Images are stretched to full width and links lose their href so
     * taps do not navigate. On an exception the stack trace is printed and the loading dialog
     * closed.
     */
    private void loadContent(String content) {
        // Shown before the thread starts; both the success path and the catch path close it.
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.parse(content);
                    Elements imgs = document.getElementsByTag("img");
                    for (Element img : imgs) {
                        img.removeAttr("style").attr("width", "100%").attr("height", "auto");

                    }
                    Elements as = document.getElementsByTag("a");
                    for (Element a : as) {
                        a.removeAttr("href");
                    }
                    // toString gives the rewritten markup of the whole document, which is what the
                    // web view loads.
                    String html = document.toString();
                    // topBar is used only for its post method, which runs the Runnable on the UI
                    // thread.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            // A null base URL means relative links and images in the HTML have no
                            // base to resolve against.
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    topBar.post(DbDetailActivity.this::dismissLoadingDialog);
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_db;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The model comes from start, and the title and content below read it without a null
        // check.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadContent(model.content);
        // bannerView2 has no bound field, so it is found directly.
        showBanners(bannerView, findViewById(R.id.bannerView2));
    }

    /**
     * The model must be Serializable, since it travels as an intent extra.
     */
    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, DbDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
}
