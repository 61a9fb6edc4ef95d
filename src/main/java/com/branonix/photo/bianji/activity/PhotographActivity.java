/*
 * Drives a camera screen where preview, capture, camera switching, tap focus and gallery picking
 * all depend on the camera and storage permissions. cameraHelper stays null until both are
 * granted, which can happen at init, through the permission text's request flow, or in
 * onSystemPermissionBack, and every control checks it first and shows a tip otherwise. A photo
 * saved through Camera2Helper's listener and an image picked from the gallery take the same exit:
 * the path goes to RecognitionActivity and this screen finishes. Views are looked up lazily
 * through findCachedViewById, and the helper is released in onDestroy.
 */
package com.branonix.photo.bianji.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.PickMediaContract;
import com.melrivel.pickmedialib.PickMediaRequest;
import com.melrivel.pickmedialib.util.PermissionHelper;
import com.branonix.photo.bianji.ViewIds;
import com.branonix.photo.bianji.ad.AdActivity;
import com.branonix.photo.bianji.view.camera.Camera2Helper;
import com.branonix.photo.bianji.view.camera.CameraFocusView;
import com.hjq.permissions.XXPermissions;

import java.util.HashMap;

import jzfd.rvrqwta.cubcnto.R;

/**
 * @desc 拍照识别界面
 */
public final class PhotographActivity extends AdActivity implements Camera2Helper.SavePictureListener {

    /**
     * Null until both permissions are granted; click handlers use this null check to tell whether
     * the camera is usable.
     */
    private Camera2Helper cameraHelper;
    private ActivityResultLauncher<PickMediaRequest> pickLauncher;
    /**
     * Created lazily on the first findCachedViewById call and maps view id to view.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photograph;
    }

    /**
     * CAMERA and WRITE_EXTERNAL_STORAGE must both be granted; holding only one counts as no
     * permission.
     */
    private boolean hasCameraPermission() {
        return XXPermissions.isGranted(context, Manifest.permission.CAMERA) && XXPermissions.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {

        ((QMUITopBarLayout) findCachedViewById(ViewIds.qtb_photograph)).setTitle("拍照识别");
        ((QMUITopBarLayout) findCachedViewById(ViewIds.qtb_photograph)).addLeftBackImageButton().setOnClickListener(view -> finish());

        /// 3 选1
        ((RadioGroup) findCachedViewById(ViewIds.rg_photograph)).setOnCheckedChangeListener((group, checkedId) -> {
            // This listener is set before the initial selection below, so the preselected button
            // is styled by this same path. All three buttons are restyled on any change, because
            // the button that lost the check must shrink back.
            switch (checkedId) {
                case R.id.rb_type1:
                case R.id.rb_type2:
                case R.id.rb_type3:
                    refreshRadioButton((RadioButton) findCachedViewById(ViewIds.rb_type1));
                    refreshRadioButton((RadioButton) findCachedViewById(ViewIds.rb_type2));
                    refreshRadioButton((RadioButton) findCachedViewById(ViewIds.rb_type3));
                    break;
            }
        });
        // TYPE picks the preselected mode: 0 checks rb_type1, 1 (also the default when the extra
        // is absent) checks rb_type2, and 2 checks rb_type3. For example, with no extra rb_type2
        // ends up checked at 16 bold. Any other value leaves nothing checked and nothing restyled.
        int type = getIntent().getIntExtra("TYPE", 1);
        switch (type) {
            case 2:
                ((RadioButton) findCachedViewById(ViewIds.rb_type3)).setChecked(true);
                break;
            case 1:
                ((RadioButton) findCachedViewById(ViewIds.rb_type2)).setChecked(true);
                break;
            case 0:
                ((RadioButton) findCachedViewById(ViewIds.rb_type1)).setChecked(true);
                break;
            default:
                break;
        }

        showBanners((FrameLayout) findCachedViewById(ViewIds.fl_camera_index), (FrameLayout) findCachedViewById(ViewIds.fl_ad_frame));

        // Launchers must be registered before the activity is started, which is why this happens
        // in init. On success only the first picked item's path is used; a cancelled pick leaves
        // the screen open.
        pickLauncher = registerForActivityResult(new PickMediaContract(), it -> {
            if (it.isSuccess()) {
                RecognitionActivity.Companion.start(PhotographActivity.this, it.getResultData().get(0).getPath());
                finish();
            }
        });
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.iv_gallery)).setOnClickListener(view -> {
                    // The gallery button is also gated on cameraHelper, so picking an image
                    // requires the permissions as well.
                    if (cameraHelper == null) {
                        showTip(view, "请先授权");
                    } else {
                        if (pickLauncher != null) {
                            PickMediaRequest pickMediaRequest = new PickMediaRequest();
                            // Restricts the picker to images.
                            pickMediaRequest.setImageOnly();
                            pickLauncher.launch(pickMediaRequest);
                        }
                    }
                }
        );
        initClickListeners();

        // If the permissions are already held, the preview is shown and the helper is built at
        // once; otherwise only the permission prompt text is shown.
        if (hasCameraPermission()) {
            findCachedViewById(ViewIds.texture_view).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.tv_permission).setVisibility(View.GONE);
            cameraHelper = new Camera2Helper(this, (TextureView) findCachedViewById(ViewIds.texture_view));
            cameraHelper.setSavePictureListener(this);
        } else {
            findCachedViewById(ViewIds.tv_permission).setVisibility(View.VISIBLE);
        }

        ((TextView) findCachedViewById(ViewIds.tv_permission)).setOnClickListener(permissionView -> PermissionHelper.requestPermissions(activity, "拍照识别", new PermissionHelper.PermissionCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void onGranted() {
                // Runs once the permission request grants access and mirrors the already-granted
                // branch in init, assigning a fresh helper.
                findCachedViewById(ViewIds.texture_view).setVisibility(View.VISIBLE);
                findCachedViewById(ViewIds.tv_permission).setVisibility(View.GONE);
                cameraHelper = new Camera2Helper(PhotographActivity.this, (TextureView) findCachedViewById(ViewIds.texture_view));
                if (cameraHelper != null) {
                    cameraHelper.setSavePictureListener(PhotographActivity.this);
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));

    }

    @Override
    protected void onSystemPermissionBack() {
        super.onSystemPermissionBack();
        if (hasCameraPermission()) {
            findCachedViewById(ViewIds.texture_view).setVisibility(View.VISIBLE);
            findCachedViewById(ViewIds.tv_permission).setVisibility(View.GONE);
            cameraHelper = new Camera2Helper(this, (TextureView) findCachedViewById(ViewIds.texture_view));
            if (cameraHelper != null) {
                cameraHelper.setSavePictureListener(this);
            }
        }
    }

    /**
     * A checked button gets 16 bold text and an unchecked one 12 regular, so the chosen mode
     * stands out.
     */
    private void refreshRadioButton(RadioButton radioButton) {
        if (radioButton.isChecked()) {
            radioButton.setTextSize(16);
            radioButton.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            radioButton.setTextSize(12);
            radioButton.setTypeface(Typeface.DEFAULT);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initClickListeners() {
        //为相机切换添加点击事件
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.ib_switch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraHelper == null) {
                    showTip(view, "请先授权");
                } else if (cameraHelper != null) {
                    cameraHelper.switchCamera();
                }
            }
        });

        //为相机区域增加触摸聚焦功能
        ((CameraFocusView) findCachedViewById(ViewIds.camera_focus_view)).setOnTouchListener(new View.OnTouchListener() {
            // Only ACTION_DOWN triggers focus. The rectangle is drawn at the touch point, then
            // clickFocus receives the focus view's width and height with the same coordinates, and
            // its callback clears the rectangle.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //按下才触发处理
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (cameraHelper == null) {
                        showTip(v, "请先授权");
                    } else {
                        ((CameraFocusView) findCachedViewById(ViewIds.camera_focus_view)).setTouchFocusRect(event.getX(), event.getY());
                        if (cameraHelper != null) {
                            cameraHelper.clickFocus(((CameraFocusView) findCachedViewById(ViewIds.camera_focus_view)).getWidth(),
                                    ((CameraFocusView) findCachedViewById(ViewIds.camera_focus_view)).getHeight(),
                                    event.getX(),
                                    event.getY(), new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                                        @Override
                                        public kotlin.Unit invoke() {
                                            clearFocusRect();
                                            return kotlin.Unit.INSTANCE;
                                        }

                                        private void clearFocusRect() {
                                            ((CameraFocusView) findCachedViewById(ViewIds.camera_focus_view)).clearTouchFocusRect();
                                        }
                                    });
                        }
                    }
                }
                //不管是否有聚焦 都将触摸处理掉。
                return true;
            }
        });

        //为拍照按钮添加点击事件
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.ib_takepic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraHelper == null) {
                    showTip(view, "请先授权");
                } else if (cameraHelper != null) {
                    // The outcome of the capture arrives later through onSavePictureSuccess or
                    // onSavePictureFail.
                    cameraHelper.takePic();
                }
            }
        });


        //为相机切换添加点击事件
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.ib_switch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraHelper != null) {
                    cameraHelper.switchCamera();
                } else {
                    showTip(v, "请先授权");
                }
            }
        });
        //为拍照按钮添加点击事件
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.ib_takepic)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraHelper != null) {
                    cameraHelper.takePic();
                } else {
                    showTip(v, "请先授权");
                }
            }
        });
    }

    /**
     * Each id is looked up once and the view is reused. A lookup that returns null is still
     * stored, but it is retried on the next call because a null from the map is treated as a miss.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraHelper != null) {
            cameraHelper.releaseCamera();
        }
        if (cameraHelper != null) {
            cameraHelper.releaseThread();
        }
    }

    @Override
    public void onSavePictureFail() {
        // Shows the failure tip anchored on the top bar and stays on this screen.
        showTip(findCachedViewById(ViewIds.qtb_photograph), "拍摄异常！");
    }

    /**
     * 拍照成功
     *
     * @param path
     */
    @Override
    public void onSavePictureSuccess(String path) {
        // Same exit as a gallery pick: the saved file's path goes to RecognitionActivity and this
        // screen closes.
        RecognitionActivity.Companion.start(this, path);
        finish();
    }
}
