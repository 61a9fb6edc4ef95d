/*
 * Shows the picture whose path arrives in the "PicturePath" extra, sends it to general image
 * recognition and lists the results, opening BaikeActivity when a result with a description is
 * tapped. init checks the path, builds the top bar, image, list and banners, then checks a stored
 * use count against a limit before starting. Past the limit it stops after a toast; otherwise the
 * file is read and Base64-encoded on a worker thread and BaiduOcr.recognizeGeneral is called back
 * on the UI thread. Its callback hides the loading dialog, then either parses the reply into the
 * list or shows the error text under the top bar.
 */
package com.branonix.photo.bianji.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.branonix.photo.bianji.R;
import com.branonix.photo.bianji.ViewIds;
import com.branonix.photo.bianji.adapter.RecognitionResultAdapter;
import com.branonix.photo.bianji.ad.AppConfig;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.entity.BaikeInfo;
import com.branonix.photo.bianji.entity.RecognitionResult;
import com.branonix.photo.bianji.utils.FileUtils;
import com.branonix.photo.bianji.utils.PrefsHelper;
import com.branonix.photo.bianji.utils.ocr.Base64Encoder;
import com.branonix.photo.bianji.utils.ocr.BaiduOcr;
import com.branonix.photo.bianji.utils.ocr.ResultCallback;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.TuplesKt;
import kotlin.Unit;

import java.util.Collection;
import java.util.HashMap;

public final class RecognitionActivity extends BaseActivity {
    /**
     * Single instance whose start method launches this screen with the picture path.
     */
    public static final Companion Companion = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recognition;
    }

    /**
     * Views found by id, filled lazily by findCachedView; null until the first lookup.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Created in init; the item click listener and showResult both use it, so neither may run
     * before init.
     */
    private RecognitionResultAdapter adapter;

    /**
     * Static helpers used from the anonymous callbacks; this one passes the raw recognition reply
     * to showResult.
     */
    public static final void onRecognized(RecognitionActivity activity, String result) {
        activity.showResult(result);
    }

    public static final RecognitionResultAdapter getAdapter(RecognitionActivity activity) {
        return activity.adapter;
    }

    public static final void hideLoading(RecognitionActivity activity) {
        activity.dismissLoadingDialog();
    }

    public static final void showError(RecognitionActivity activity, View view, String msg) {
        activity.showErrorTip(view, msg);
    }

    /**
     * Parses the JSON returned by BaiduOcr and hands the result list to the adapter. A null or
     * empty list, or a reply that cannot be read, shows the "no result" tip and leaves the list as
     * it was.
     */
    private final void showResult(String json) {
        try {
            RecognitionResult result = new com.google.gson.Gson().fromJson(json, RecognitionResult.class);
            Collection items = result.getResult();
            // An empty list is treated like a failed parse, so an earlier list stays visible.
            if (items == null || items.isEmpty()) {
                showTip(this.findCachedView(ViewIds.top_bar), "未识别到相关结果");
                return;
            }
            // setList replaces the whole list rather than appending.
            this.adapter.setList(result.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            showTip(this.findCachedView(ViewIds.top_bar), "未识别到相关结果");
        }
    }

    @Override
    protected void init() {
        // Companion.start sets this extra; without it the screen closes before any view or request
        // is set up.
        final String picturePath = this.getIntent().getStringExtra("PicturePath");
        if (picturePath == null || picturePath.isEmpty()) {
            finish();
            return;
        }
        ((QMUITopBarLayout) this.findCachedView(ViewIds.top_bar)).setTitle("识别结果");
        ((QMUITopBarLayout) this.findCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecognitionActivity.this.finish();
            }
        });
        com.bumptech.glide.Glide.with(this).load(picturePath).into((ImageView) this.findCachedView(ViewIds.img_picture));
        this.adapter = new RecognitionResultAdapter();
        this.adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read from this activity's adapter at the tapped position, not from
                // the adapter passed in.
                BaikeInfo info = RecognitionActivity.getAdapter(RecognitionActivity.this).getItem(position).getBaike_info();
                // Items with no baike info or an empty description do nothing when tapped.
                if (info != null && !TextUtils.isEmpty(info.getDescription())) {
                    BaikeActivity.launcher.start(RecognitionActivity.this, info.getDescription());
                }

            }
        });
        ((RecyclerView) this.findCachedView(ViewIds.recycler_recognition)).setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.recycler_recognition);

        recyclerView.setAdapter(this.adapter);
        this.showBanners((FrameLayout) this.findCachedView(ViewIds.ad_container1),
                (FrameLayout) this.findCachedView(ViewIds.ad_container2));

        // With no configured limit the cap is 20; otherwise the string is parsed, and a
        // non-numeric value makes parseInt throw. The count defaults to 1 when none is stored.
        // Example: limit "5" and a stored count of 5 shows the busy toast and returns, so no
        // loading dialog and no request.
        String times = AppConfig.getTimesLimit();
        PrefsHelper helper = new PrefsHelper(activity, "sp");
        boolean isEmpty = TextUtils.isEmpty(times);
        int count = helper.getInt("times", 1);

        if(isEmpty) {
            if(count >= 20) {
                helper.showBusyToast();
                return;
            }

        } else {
            if(count >= Integer.parseInt(times)) {
                helper.showBusyToast();
                return;
            }
        }

        // The loading dialog stays up until one of the branches below hides it.
        this.showLoading("正在识别...");
        // Kotlin's thread helper starts a non-daemon worker at once; a priority of -1 leaves the
        // default.
        kotlin.concurrent.ThreadsKt.thread(true, false, null, null, -1, new kotlin.jvm.functions.Function0<Unit>() {

            @Override
            public Unit invoke() {
                //获取图片的本地路径，生成图片的base64字符串
                byte[] data = FileUtils.readBytes(picturePath);
                // An unreadable file is reported on the UI thread, which also hides the dialog
                // shown above.
                if (data == null) {
                    RecognitionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            RecognitionActivity activity = RecognitionActivity.this;
                            View topBar = activity.findCachedView(ViewIds.top_bar);
                            RecognitionActivity.hideLoading(activity);
                            RecognitionActivity.showError(activity, topBar, "文件错误");
                        }
                    });
                } else {
                    // Encoding runs on the worker; the request itself is started from the UI
                    // thread.
                    final String base64 = Base64Encoder.encode(data);
                    RecognitionActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            RecognitionActivity activity = RecognitionActivity.this;
                            BaiduOcr.recognizeGeneral(activity, base64, new ResultCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // The dialog is hidden before the result is shown, in both the
                                    // success and error paths.
                                    RecognitionActivity.hideLoading(RecognitionActivity.this);
                                    onRecognized(RecognitionActivity.this, result);
                                }

                                @Override
                                public void onError(String msg) {
                                    RecognitionActivity.hideLoading(RecognitionActivity.this);
                                    RecognitionActivity current = RecognitionActivity.this;
                                    View topBar = current.findCachedView(ViewIds.top_bar);
                                    RecognitionActivity.showError(current, topBar, msg);
                                }
                            });
                        }
                    });
                }

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Each id is looked up once and kept; a null lookup is stored but tried again next time
     * because get returns null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final static class Companion {
        private Companion() {

        }

        public final void start(Context context, String imgPath) {
            // A null context is ignored and nothing starts; the path goes out as the "PicturePath"
            // extra.
            if (context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, RecognitionActivity.class, new kotlin.Pair[]{TuplesKt.to("PicturePath", imgPath)});
            }

        }
    }
}
