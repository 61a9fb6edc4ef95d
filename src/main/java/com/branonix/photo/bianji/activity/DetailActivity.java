/*
 * Shows a local article: init reads the ArticleModel passed by start, sets the title and reads the
 * file at model.filePath through AssetReader. loadContent then parses the HTML on a new thread
 * with Jsoup. It stretches images to full width and removes link targets and elements with class
 * reply-read. Both the result and any failure are posted back to the UI thread through
 * topBar.post. A failure shows a tip asking the user to try again.
 */
package com.branonix.photo.bianji.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.entity.ArticleModel;
import com.branonix.photo.bianji.utils.AssetReader;
import com.branonix.photo.bianji.view.ProgressWebView;

import flower.care.app.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailActivity extends BaseActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    /**
     * The loading dialog is shown on the calling thread before the worker starts, and each outcome
     * on the worker posts its dismissal.
     */
    private void loadContent(String content) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.parse(content);
                    Elements imgs = document.getElementsByTag("img");
                    for (Element img : imgs) {
                        // The inline style is removed first so it cannot override the new width
                        // and height.
                        img.removeAttr("style").attr("width", "100%").attr("height", "auto");

                    }
                    Elements as = document.getElementsByTag("a");
                    for (Element a : as) {
                        // Without an href a link cannot navigate, so taps stay on this page.
                        a.removeAttr("href");
                    }
                    Elements replies = document.getElementsByClass("reply-read");
                    if (replies != null) {
                        // Removes every element with the class reply-read from the document before
                        // it is serialized.
                        replies.remove();
                    }
                    // Taken after all the edits, so the web view receives the rewritten markup.
                    String html = document.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                        }
                    });

                } catch (Exception e) {
                    // Runs on the UI thread because the failure happened on the worker, where the
                    // dialog and the tip cannot be touched.
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showTip(topBar,"加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The model comes from start, and its title and filePath are read without a null check.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        // The asset is read on the main thread; only the parsing runs on the worker.
        loadContent(AssetReader.readAssetText(model.filePath));
        showBanners(bannerView, findViewById(R.id.bannerView2));
    }

    public static void start(Context context, ArticleModel model) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }
}
