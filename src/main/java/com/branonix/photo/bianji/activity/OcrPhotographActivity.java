/*
 * Runs a screen that photographs or picks a picture of a document, shows it as a preview, sends it
 * to the BaiduOcr recognizer chosen by the "type" extra, and opens the result screen on success.
 * init reads the type and registers the picker. It then starts the camera, or shows an empty view
 * that asks for camera and storage permission; onResume restarts the camera whenever both are
 * granted. Shutter and album clicks store a pending action and call startAction, and onStartAction
 * carries it out. A capture returns through onSavePictureSuccess and a pick through the picker
 * callback, and both reach previewAndRecognize. Every failure path calls restoreCameraView to
 * bring back the live view and the frame overlays.
 */
package com.branonix.photo.bianji.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.MediaItem;
import com.melrivel.pickmedialib.PickMediaContract;
import com.melrivel.pickmedialib.PickMediaRequest;
import com.melrivel.pickmedialib.PickMediaResult;
import com.melrivel.pickmedialib.util.PermissionHelper;
import com.branonix.photo.bianji.R;
import com.branonix.photo.bianji.ViewIds;
import com.branonix.photo.bianji.adapter.CameraTypeAdapter;
import com.branonix.photo.bianji.ad.AppConfig;
import com.branonix.photo.bianji.base.BaseActivity;
import com.branonix.photo.bianji.utils.PrefsHelper;
import com.branonix.photo.bianji.utils.ocr.BaiduOcr;
import com.branonix.photo.bianji.utils.ocr.ResultCallback;
import com.branonix.photo.bianji.view.camera2.AutoFitTextureView;
import com.branonix.photo.bianji.view.camera2.Camera2HelperFace;
import com.hjq.permissions.XXPermissions;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class OcrPhotographActivity extends BaseActivity implements Camera2HelperFace.FaceDetectListener, Camera2HelperFace.SavePictureListener {
    /**
     * Static entry point; its start method puts the document type under the "type" extra that init
     * reads back.
     */
    public static final Companion Companion = new Companion();
    /**
     * Created lazily by findViewCached and keyed by view id, so each view is looked up in the
     * hierarchy at most once while the lookup returns non-null.
     */
    private HashMap<Integer, View> mViewCache;
    private Camera2HelperFace mCamera2HelperFace;
    /**
     * Either "front" or "back". It is set by the tab click and passed to the ID card and driving
     * or vehicle license recognizers, and it decides which overlay and tip are shown.
     */
    private String mSide = "front";
    /**
     * Document kind: 0 ID card, 1 bank card, 2 vehicle license, 3 driving license, 4 business
     * license (judging by the tip strings and recognizer calls below). Other values show no tip
     * and run no recognizer.
     */
    private int mType;
    private ActivityResultLauncher<PickMediaRequest> mPickerMedia;
    /**
     * Tab labels, meaning front and back. updateTabsAndTips(true) replaces them with type-specific
     * labels before initTabs hands them to the adapter.
     */
    private ArrayList<String> mTabTitles = CollectionsKt.arrayListOf("正面", "反面");
    // 444: take a photo, 333: pick a picture from the album
    private int mPendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ocr_photograph;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OcrPhotographActivity.this.goBack();
            }
        });
        // With no extra the type defaults to 0, so the screen acts as the ID card reader.
        this.mType = getIntent().getIntExtra("type", 0);
        // The picker launcher must be registered before the screen is started, so once here and
        // not in startCamera, which onResume and the permission grant call again.
        initListeners();
        // The same two-permission check gates startCamera in onResume and the camera release in
        // onDestroy.
        if (XXPermissions.isGranted(this, "android.permission.CAMERA") && XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            startCamera();
        } else {
            ((QMUIEmptyView) findViewCached(ViewIds.emptyView)).show(false, "", "未授予相机权限及储存权限，无法使用", "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Once the user grants both permissions, the callback starts the camera
                    // directly, without waiting for onResume.
                    PermissionHelper.requestPermissions(OcrPhotographActivity.this.activity, "拍照识别", new PermissionHelper.PermissionCallback() {
                        @Override
                        public final void onGranted() {
                            OcrPhotographActivity.this.startCamera();
                        }
                    }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            });
        }
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    protected void onLoad() {
        super.onLoad();
    }

    @Override
    protected void onStartAction() {
        super.onStartAction();
        ((QMUITopBarLayout) findViewCached(ViewIds.topBar)).post(new Runnable() {
            @Override
            public final void run() {
                // Camera2HelperFace.takePic saves the frame and answers through
                // onSavePictureSuccess or onSavePictureFail.
                if (OcrPhotographActivity.this.mPendingAction == 444) {
                    OcrPhotographActivity.this.mCamera2HelperFace.takePic();
                } else if (OcrPhotographActivity.this.mPendingAction == 333) {
                    ActivityResultLauncher<PickMediaRequest> pickerLauncher = OcrPhotographActivity.this.mPickerMedia;
                    PickMediaRequest pickMedia = new PickMediaRequest();
                    // Request code 101 is the only one the picker callback in initListeners
                    // accepts, so both places must keep the same value.
                    pickMedia.setRequestCode(101);
                    pickerLauncher.launch(pickMedia);
                }
            }
        });
    }

    /**
     * Returns the view for the id, or null if the layout has none. A stored null counts as a miss,
     * so findViewById is simply run again next time.
     */
    public View findViewCached(int i) {
        if (this.mViewCache == null) {
            this.mViewCache = new HashMap<>();
        }
        View view = this.mViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.mViewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after startCamera ran, which happens only with these permissions,
        // so the release is skipped when they were never granted.
        if (XXPermissions.isGranted(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            this.mCamera2HelperFace.releaseCamera();
            this.mCamera2HelperFace.releaseThread();
        }
    }

    @Override
    public void onFaceDetect(boolean z, int i) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (XXPermissions.isGranted(this, "android.permission.CAMERA") && XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            startCamera();
        }
    }

    @Override
    public void onSavePictureFail() {
        // Shows an error tip on the top bar, meaning the photo could not be taken. The live view
        // stays as it was, since previewAndRecognize has not run.
        showSuccessTip((QMUITopBarLayout) findViewCached(ViewIds.topBar), "拍摄异常！");
    }

    @Override
    public void onSavePictureSuccess(String path) {
        previewAndRecognize(path);
    }

    public final void photographBtnClick(View view) {
        // Only the shutter button queues a capture; any other view passed to this click handler
        // does nothing.
        if (view.equals(findViewCached(ViewIds.qibTakePhoto))) {
            this.mPendingAction = 444;
            startAction();
        }
    }

    private final void initTabs() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.rvTab);
        // Horizontal, not reversed, list of side tabs.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        final CameraTypeAdapter cameraTypeAdapter = new CameraTypeAdapter();
        cameraTypeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
                cameraTypeAdapter.selectPosition(position);
                // Position 0 selects the front side and any other position the back side, matching
                // the two-entry title list.
                OcrPhotographActivity.this.mSide = position == 0 ? "front" : "back";
                // Passing false keeps the tab list's visibility and titles as they are, and only
                // refreshes the overlay and tip for the new side.
                OcrPhotographActivity.this.updateTabsAndTips(false);
            }
        });
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(ViewIds.rvTab);
        recyclerView2.setAdapter(cameraTypeAdapter);
        cameraTypeAdapter.setList(this.mTabTitles);
    }

    private final void previewAndRecognize(String str) {
        ImageView imageView = (ImageView) findViewCached(ViewIds.ivPhotoPreview);
        imageView.setVisibility(View.VISIBLE);
        // Glide loads the file path asynchronously; the recognizer below is started without
        // waiting for the image to appear.
        Glide.with(this.context).load(str).into((ImageView) findViewCached(ViewIds.ivPhotoPreview));
        TextView textView = (TextView) findViewCached(ViewIds.tvTips);
        textView.setVisibility(View.GONE);
        ImageView imageView2 = (ImageView) findViewCached(ViewIds.ivForeground);
        imageView2.setVisibility(View.GONE);
        ImageView imageView3 = (ImageView) findViewCached(ViewIds.ivPortrait);
        imageView3.setVisibility(View.GONE);
        ImageView imageView4 = (ImageView) findViewCached(ViewIds.ivNationalEmblem);
        imageView4.setVisibility(View.GONE);
        AutoFitTextureView autoFitTextureView = (AutoFitTextureView) findViewCached(ViewIds.autoFitTextureView);
        // INVISIBLE rather than GONE keeps the texture view's size in the layout while the preview
        // covers it.
        autoFitTextureView.setVisibility(View.INVISIBLE);
        recognizeImage(str);
    }

    private final void recognizeImage(String str) {
        // An empty path, for example a picked item with no file path, is rejected before any quota
        // check or loading dialog.
        if (str.isEmpty()) {
            Toast.makeText(this, "识别失败，请重新选择图片", Toast.LENGTH_SHORT).show();
            restoreCameraView();
            return;
        }
        // Quota check: the "times" value stored under the "sp" preferences is compared with the
        // configured limit, or with 20 when none is configured. A missing "times" entry reads as
        // 1.
        String timesLimit = AppConfig.getTimesLimit();
        final PrefsHelper prefsHelper = new PrefsHelper(this.activity, "sp");
        if (TextUtils.isEmpty(timesLimit)) {
            if (prefsHelper.getInt("times", 1) >= 20) {
                prefsHelper.showBusyToast();
                restoreCameraView();
                return;
            }
        } else if (prefsHelper.getInt("times", 1) >= Integer.parseInt(timesLimit)) {
            prefsHelper.showBusyToast();
            restoreCameraView();
            return;
        }

        showLoading("正在识别...");
        // Final copy of the path so the anonymous callback can pass it to the result screen.
        final String str2 = str;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onError(String msg) {
                OcrPhotographActivity.this.dismissLoadingDialog();
                Toast.makeText(OcrPhotographActivity.this, msg, Toast.LENGTH_SHORT).show();
                OcrPhotographActivity.this.restoreCameraView();
            }

            @Override
            public void onSuccess(String result) {
                OcrPhotographActivity.this.dismissLoadingDialog();
                // A successful call with an empty result is treated like a failure: the user is
                // told nothing was recognized and the camera view returns.
                if (result.isEmpty()) {
                    Toast.makeText(OcrPhotographActivity.this, "未识别到内容！", Toast.LENGTH_SHORT).show();
                    OcrPhotographActivity.this.restoreCameraView();
                    return;
                }
                OcrResultActivity.Companion companion = OcrResultActivity.Companion;
                Context context = OcrPhotographActivity.this.context;
                // The result screen receives both the image path and the recognized text. This
                // screen finishes, so it cannot be returned to.
                companion.start(context, str2, result);
                OcrPhotographActivity.this.finish();
            }
        };
        // Each branch hands the same callback to a type-specific recognizer. Only the ID card and
        // license calls depend on mSide, and the license call also gets mType to tell vehicle from
        // driving license.
        switch (this.mType) {
            case 0:
                BaiduOcr.recognizeIdCard(this, str2, callback, this.mSide);
                return;
            case 1:
                BaiduOcr.recognizeBankCard(this, str2, callback);
                return;
            case 2:
            case 3:
                BaiduOcr.recognizeDrivingOrVehicleLicense(this, str2, callback, this.mSide, this.mType);
                return;
            case 4:
                BaiduOcr.recognizeBusinessLicense(this, str2, callback);
                return;
            default:
                return;
        }
    }

    private final void initListeners() {
        // Registered once from init, which the comment there requires. The callback ignores
        // unsuccessful results and any request code other than 101.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public final void onActivityResult(PickMediaResult pickMediaResult) {
                if (pickMediaResult.isSuccess()) {
                    if (pickMediaResult.getRequestCode() == 101) {
                        OcrPhotographActivity ocrPhotographActivity = OcrPhotographActivity.this;
                        // Only the first selected item is used, so a multi-item result recognizes
                        // just one picture.
                        Object obj = pickMediaResult.getResultData().get(0);
                        String path = ((MediaItem) obj).getPath();
                        ocrPhotographActivity.previewAndRecognize(path);
                    }
                }
            }
        });
        this.mPickerMedia = registerForActivityResult;
        ((QMUIAlphaImageButton) findViewCached(ViewIds.qibBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OcrPhotographActivity.this.finish();
            }
        });
        ((QMUIRadiusImageView2) findViewCached(ViewIds.ivPicture)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OcrPhotographActivity.this.mPendingAction = 333;
                OcrPhotographActivity.this.startAction();
            }
        });
    }

    private final void startCamera() {
        ((QMUIEmptyView) findViewCached(ViewIds.emptyView)).hide();
        // Must run before initTabs: with true it sets the type-specific tab titles that initTabs
        // then gives to the adapter, and it shows or hides the tab list.
        updateTabsAndTips(true);
        // Builds a new adapter on each camera start, so tab selection falls back to the adapter's
        // default while mSide keeps its last value.
        initTabs();
        AutoFitTextureView autoFitTextureView = (AutoFitTextureView) findViewCached(ViewIds.autoFitTextureView);
        // The helper is recreated on every call, and onResume calls this again whenever access is
        // available, so the previous one is released first.
        if (this.mCamera2HelperFace != null) {
            this.mCamera2HelperFace.releaseCamera();
            this.mCamera2HelperFace.releaseThread();
        }
        this.mCamera2HelperFace = new Camera2HelperFace(this, autoFitTextureView);
        this.mCamera2HelperFace.setFaceDetectListener(this);
        this.mCamera2HelperFace.setSavePictureListener(this);
    }

    private final void restoreCameraView() {
        ImageView imageView = (ImageView) findViewCached(ViewIds.ivPhotoPreview);
        imageView.setVisibility(View.GONE);
        TextView textView = (TextView) findViewCached(ViewIds.tvTips);
        textView.setVisibility(View.VISIBLE);
        ImageView imageView2 = (ImageView) findViewCached(ViewIds.ivForeground);
        imageView2.setVisibility(View.VISIBLE);
        ImageView imageView3;
        // Only ID cards use the portrait and emblem overlays, picked by side; every other type
        // hides both.
        if (this.mType == 0) {
            if ("front".equals(this.mSide)) {
                imageView3 = (ImageView) findViewCached(ViewIds.ivPortrait);
                imageView3.setVisibility(View.VISIBLE);
                imageView3 = (ImageView) findViewCached(ViewIds.ivNationalEmblem);
                imageView3.setVisibility(View.GONE);
            } else {
                imageView3 = (ImageView) findViewCached(ViewIds.ivPortrait);
                imageView3.setVisibility(View.GONE);
                imageView3 = (ImageView) findViewCached(ViewIds.ivNationalEmblem);
                imageView3.setVisibility(View.VISIBLE);
            }
        } else {
            imageView3 = (ImageView) findViewCached(ViewIds.ivPortrait);
            imageView3.setVisibility(View.GONE);
            imageView3 = (ImageView) findViewCached(ViewIds.ivNationalEmblem);
            imageView3.setVisibility(View.GONE);
        }
        AutoFitTextureView autoFitTextureView = (AutoFitTextureView) findViewCached(ViewIds.autoFitTextureView);
        autoFitTextureView.setVisibility(View.VISIBLE);
    }

    private final void updateTabsAndTips(boolean refreshTabs) {
        ImageView imageView = (ImageView) findViewCached(ViewIds.ivPortrait);
        // Both overlays start INVISIBLE so that only the ID card branch can make one of them
        // visible.
        imageView.setVisibility(View.INVISIBLE);
        imageView = (ImageView) findViewCached(ViewIds.ivNationalEmblem);
        imageView.setVisibility(View.INVISIBLE);
        // Tabs are hidden first and shown again only for types 0, 2 and 3, which have two sides;
        // bank cards and business licenses get no tabs.
        if (refreshTabs) {
            RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.rvTab);
            recyclerView.setVisibility(View.GONE);
        }
        // Example: mType 3, refreshTabs true and mSide "front" gives a visible tab list with
        // driving license main and secondary page labels, and the driving license front tip.
        int i = this.mType;
        if (i != 0) {
            TextView textView;
            int i2;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // An unknown type leaves both overlays invisible and the tip text
                            // unchanged.
                            return;
                        }
                        textView = (TextView) findViewCached(ViewIds.tvTips);
                        i2 = R.string.text_ocr_business_license;
                    } else {
                        if (refreshTabs) {
                            RecyclerView recyclerView2 = (RecyclerView) findViewCached(ViewIds.rvTab);
                            recyclerView2.setVisibility(View.VISIBLE);
                            this.mTabTitles = CollectionsKt.arrayListOf("驾驶证主页识别", "驾驶证副页识别");
                        }
                        if ("front".equals(this.mSide)) {
                            textView = (TextView) findViewCached(ViewIds.tvTips);
                            i2 = R.string.text_ocr_driving_license_front;
                        } else {
                            textView = (TextView) findViewCached(ViewIds.tvTips);
                            i2 = R.string.text_ocr_driving_license_back;
                        }
                    }
                } else {
                    if (refreshTabs) {
                        RecyclerView recyclerView3 = (RecyclerView) findViewCached(ViewIds.rvTab);
                        recyclerView3.setVisibility(View.VISIBLE);
                        this.mTabTitles = CollectionsKt.arrayListOf("行驶证主页识别", "行驶证副页识别");
                    }
                    if ("front".equals(this.mSide)) {
                        textView = (TextView) findViewCached(ViewIds.tvTips);
                        i2 = R.string.text_ocr_vehicle_license_front;
                    } else {
                        textView = (TextView) findViewCached(ViewIds.tvTips);
                        i2 = R.string.text_ocr_vehicle_license_back;
                    }
                }
            } else {
                textView = (TextView) findViewCached(ViewIds.tvTips);
                i2 = R.string.text_ocr_bank_card;
            }
            textView.setText(getString(i2));
        } else {
            // ID card case: sets the ID card front and back tab labels, then sets the tip and
            // shows the portrait frame for the front or the emblem frame for the back.
            if (refreshTabs) {
                RecyclerView recyclerView4 = (RecyclerView) findViewCached(ViewIds.rvTab);
                recyclerView4.setVisibility(View.VISIBLE);
                this.mTabTitles = CollectionsKt.arrayListOf("身份证正面识别", "身份证反面识别");
            }
            if ("front".equals(this.mSide)) {
                TextView textView2 = (TextView) findViewCached(ViewIds.tvTips);
                textView2.setText(getString(R.string.text_ocr_id_card_front));
                ImageView imageView2 = (ImageView) findViewCached(ViewIds.ivPortrait);
                imageView2.setVisibility(View.VISIBLE);
                imageView2 = (ImageView) findViewCached(ViewIds.ivNationalEmblem);
                imageView2.setVisibility(View.INVISIBLE);
            } else {
                TextView textView3 = (TextView) findViewCached(ViewIds.tvTips);
                textView3.setText(getString(R.string.text_ocr_id_card_back));
                imageView = (ImageView) findViewCached(ViewIds.ivPortrait);
                imageView.setVisibility(View.INVISIBLE);
                imageView = (ImageView) findViewCached(ViewIds.ivNationalEmblem);
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context, int i) {
            Pair[] pairArr = new Pair[1];
            // The pair becomes the "type" intent extra; Anko starts the activity from the given
            // context.
            pairArr[0] = TuplesKt.to("type", Integer.valueOf(i));
            AnkoInternals.internalStartActivity(context, OcrPhotographActivity.class, pairArr);
        }
    }
}
