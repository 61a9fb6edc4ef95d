/*
 * Drives the card and licence recognition screens end to end under Robolectric: each test opens
 * OcrPhotographActivity through its own start helper, feeds it an image by answering the album
 * picker, and checks what OcrResultActivity then shows. The AppFlow field is made per test and
 * stopped in stop(); its ocr member answers recognition requests during the test, counts them by
 * path and can be stopped to make them fail. open() grants camera and storage permission before
 * every launch, so tests that need a refusal build the activity themselves. Toasts, dialogs, files
 * and the clipboard are read back through Robolectric shadows and plain file calls.
 */
package com.branonix.photo.bianji;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branonix.photo.bianji.activity.OcrPhotographActivity;
import com.branonix.photo.bianji.activity.OcrResultActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import jzfd.rvrqwta.cubcnto.R;

@RunWith(RobolectricTestRunner.class)
public class OcrTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own AppFlow; stop()
     * shuts it after the test.
     */
    private final AppFlow flow = new AppFlow();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void eachTypeShowsItsFieldsFromAnAlbumImage() throws Exception {
        Object[][] cases = { // type, endpoint, second side's tab, tip after it, chunks, text shown
                {0, "idcard", "身份证反面识别", R.string.text_ocr_id_card_back,
                        new String[] {"姓名", "张三", "住址", "北京"}, "姓名：张三\n住址：北京\n"},
                {1, "bankcard", null, R.string.text_ocr_bank_card, new String[] {"bank_name", "招商银行",
                        "bank_card_number", "6225 8812", "valid_date", "12/30", "bank_card_type", "2"},
                        "招商银行\n卡号：6225 8812\n有限期：12/30\n类型：贷记卡"},
                {2, "vehicle_license", "行驶证副页识别", R.string.text_ocr_vehicle_license_back,
                        new String[] {"号牌号码", "京A12345", "所有人", "李四"}, "号牌号码：京A12345\n所有人：李四\n"},
                {3, "driving_license", "驾驶证副页识别", R.string.text_ocr_driving_license_back,
                        new String[] {"证号", "1101", "准驾车型", "C1"}, "证号：1101\n准驾车型：C1\n"},
                {4, "business_license", null, R.string.text_ocr_business_license,
                        new String[] {"单位名称", "某某公司", "法人", "王五"}, "单位名称：某某公司\n法人：王五\n"},
        };
        // Each case gets a fresh camera activity. The bank card row shows how type code "2" under
        // bank_card_type becomes the 贷记卡 label and that its text has no trailing newline, while
        // the other types print each key/value pair as "key：value" followed by a newline.
        for (Object[] c : cases) {
            OcrPhotographActivity camera = open((Integer) c[0]);
            RecyclerView tabs = camera.findViewById(R.id.rvTab);
            // The side tabs are visible only for two-sided types, that is exactly when column 2 is
            // non-null: types 0, 2 and 3 here.
            assertEquals(c[2] != null, tabs.getVisibility() == View.VISIBLE);
            if (c[2] != null) { // two-sided: pick the second side's tab
                ((View) AppFlow.find(tabs, (String) c[2]).getParent()).performClick();
            }
            // After the second side is chosen the tip must name that side; one-sided types show
            // their only tip straight away.
            assertEquals(camera.getString((Integer) c[3]), text(camera, R.id.tvTips));
            pick(camera, AppFlow.png((String[]) c[4]));
            // Recognition finishes asynchronously, so the looper is idled until the camera
            // finishes, after which the result screen is taken from it.
            AppFlow.idleUntil(camera::isFinishing);
            // Exactly one call to the type's own endpoint, e.g. rest/2.0/ocr/v1/bankcard for type
            // 1.
            assertEquals(1, flow.ocr.requests("rest/2.0/ocr/v1/" + c[1]));

            OcrResultActivity result = AppFlow.next(camera);
            assertEquals(c[5], text(result, R.id.etContent));
        }
    }

    @Test
    public void emptyImageReturnsToTheCamera() throws Exception {
        // Type 4 is one-sided, so no tab has to be chosen before picking.
        OcrPhotographActivity camera = open(4);
        pick(camera, AppFlow.png());
        // An image built from no chunks must give the no-content toast instead of a result screen.
        AppFlow.idleUntil(() -> "未识别到内容！".equals(ShadowToast.getTextOfLatestToast()));
        // The camera goes back to its live view: the texture view is shown, the still preview
        // hidden, and the activity keeps running.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.autoFitTextureView).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.ivPhotoPreview).getVisibility());
        assertFalse(camera.isFinishing());
    }

    @Test
    public void serviceDownShowsTheErrorAndReturnsToTheCamera() throws Exception {
        // The service is stopped before any launch, so every request fails; the loop checks that
        // all five types show the same error toast.
        flow.ocr.stop();
        for (int type = 0; type <= 4; type++) {
            // Cleared on each pass so the toast polled for below comes from this type and not from
            // the previous one.
            ShadowToast.reset();
            OcrPhotographActivity camera = open(type);
            pick(camera, AppFlow.png("单位名称", "某某有限公司"));
            AppFlow.idleUntil(() -> "request error".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, camera.findViewById(R.id.autoFitTextureView).getVisibility());
            assertFalse(camera.isFinishing());
        }
    }

    @Test
    public void permissionAndUsageCapBlockRecognition() throws Exception {
        // Built directly with no permissions granted, unlike open(), so the empty view must carry
        // the refusal text.
        OcrPhotographActivity denied = Robolectric.buildActivity(OcrPhotographActivity.class,
                new Intent(app, OcrPhotographActivity.class).putExtra("type", 1)).setup().get();
        assertNotNull(AppFlow.find(denied.findViewById(R.id.emptyView), "未授予相机权限及储存权限，无法使用"));

        // A stored count of 20 under "times" in the "sp" preferences reaches the cap: the pick
        // must be refused with the busy toast.
        app.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putInt("times", 20).commit();
        OcrPhotographActivity camera = open(1);
        pick(camera, AppFlow.png("bank_name", "招商银行"));
        assertEquals("网络繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any token is fetched.
        assertEquals(0, flow.ocr.requests("oauth/2.0/token"));
    }

    @Test
    public void resultProofreadsCopiesAndExports() throws Exception {
        // Storage is already granted, so export can write without asking.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The test needs only the text passed second to land in the editor.
        OcrResultActivity.Companion.start(host, "", "姓名：张三\n");
        OcrResultActivity result = AppFlow.next(host);
        EditText content = result.findViewById(R.id.etContent);
        assertEquals("姓名：张三\n", content.getText().toString());

        // Proofreading shows the image area and makes the editor focusable, so the edited text set
        // below is what copy and export must use.
        result.findViewById(R.id.ivProofread).performClick();
        assertEquals(View.VISIBLE, result.findViewById(R.id.viewImage).getVisibility());
        assertTrue(content.isFocusable());
        content.setText("姓名：张三丰\n");

        result.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("姓名：张三丰\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());

        // The documents folder is read before export so the new file can be found in it.
        File dir = new File(App.getInstance().getDocumentsPath());
        result.findViewById(R.id.btnExport).performClick();
        // Export finishes in the background, so wait for the confirmation dialog before listing
        // the folder.
        AppFlow.idleUntil(() -> dialogShows("确定"));
        // Exactly one .txt with the export prefix must exist, holding the edited text as UTF-8.
        File[] files = dir.listFiles((d, name) -> name.startsWith("证件文字识别_") && name.endsWith(".txt"));
        assertEquals(1, files.length);
        assertEquals("姓名：张三丰\n", new String(Files.readAllBytes(files[0].toPath()), UTF_8));
        // The tip shows a path under Documents and the app name, built from the file's own name.
        String tip = "文档保存路径：\nDocuments/" + result.getString(R.string.app_name) + "/" + files[0].getName();
        assertTrue(dialogShows(tip));
        AppFlow.tapInDialog("确定");

        // With empty text both actions must refuse with a dialog instead of copying or writing.
        content.setText("");
        result.findViewById(R.id.btnCopy).performClick();
        assertTrue(dialogShows("无可复制内容"));
        result.findViewById(R.id.btnExport).performClick();
        assertTrue(dialogShows("无可导出内容"));
    }

    @Test
    public void exportRefusedLeavesNoLoadingShown() {
        // No permission is granted here, so export has to ask for storage.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OcrResultActivity.Companion.start(host, "", "姓名：张三\n");
        OcrResultActivity result = AppFlow.next(host);
        result.findViewById(R.id.btnExport).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(result).getLastRequestedPermission();
        // Answers the request as denied to drive the refusal branch.
        result.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogShows(result.getString(R.string.permission_storage) + "需要您授予相关权限，请在设置中开启"));
        // Besides the settings dialog, no loading tip may still be showing after the refusal.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof QMUITipDialog && dialog.isShowing());
        }
    }

    @Test
    public void leavingTheCameraReleasesEveryCameraItStarted() {
        // Baseline count of threads named camera2, so the test checks release against what was
        // already running.
        long before = cameraThreads();
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        ActivityController<OcrPhotographActivity> camera = Robolectric.buildActivity(OcrPhotographActivity.class,
                new Intent(app, OcrPhotographActivity.class)).setup();
        // A pause and resume restarts the camera, so release must cover more than the first start.
        camera.pause().resume();
        assertTrue(cameraThreads() > before);
        camera.pause().stop().destroy();
        // Threads end asynchronously, so poll until the count returns to the baseline.
        AppFlow.idleUntil(() -> cameraThreads() == before);
    }

    private static long cameraThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("camera2")).count();
    }

    private OcrPhotographActivity open(int type) {
        // Grants both permissions, then launches through the Companion start helper from a plain
        // host so the intent is built as the app builds it; AppFlow.next returns the activity that
        // was started.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OcrPhotographActivity.Companion.start(host, type);
        return AppFlow.next(host);
    }

    /** Taps the album button and answers the picker with this file. */
    private static void pick(Activity camera, File png) {
        camera.findViewById(R.id.ivPicture).performClick();
        // Idles so the click's picker request is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        // Replies RESULT_OK with the file's URI as the picker's data.
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean dialogShows(String text) {
        // Looks only at the latest dialog; a null from find means the text is not in it.
        return AppFlow.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
