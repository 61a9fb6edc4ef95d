/*
 * Shows text passed in the "Content" extra in one text view, with a back button and banners. It
 * closes at once when the text is missing or empty. Views are found through findViewCached, which
 * saves each lookup by id.
 */
package com.branonix.photo.bianji.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.ViewIds;
import com.branonix.photo.bianji.base.BaseActivity;

import flower.care.app.R;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

public final class BaikeActivity extends BaseActivity {
    /**
     * The only instance, since the Launcher constructor is private; callers use
     * BaikeActivity.launcher.start.
     */
    public static final Launcher launcher = new Launcher();
    private HashMap<Integer, View> viewCache;

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Does nothing when context is null; otherwise puts Content under the key that init reads.
         */
        public final void start(Context context, String Content) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, BaikeActivity.class, new Pair[]{TuplesKt.to("Content", Content)});
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike;
    }

    @Override
    protected void init() {
       ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
           @Override
           public final void onClick(View it) {
               finish();
           }
       });
        String content = getIntent().getStringExtra("Content");
        // Closes before the text view and banners are set up.
        if (content == null || content.isEmpty()) {
            finish();
            return;
        }
        ((TextView) findViewCached(ViewIds.tv_content)).setText(content);
        showBanners((FrameLayout) findViewCached(ViewIds.bannerView), (FrameLayout) findViewCached(ViewIds.bannerView2));
    }

    /**
     * Creates the map on first use. A lookup that returns null is stored, but the next call reads
     * null again and repeats findViewById.
     */
    public View findViewCached(int i) {
        if (viewCache == null){
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(i);
        if (view == null){
            view = findViewById(i);
            viewCache.put(i,view);
        }
        return view;
    }
}
