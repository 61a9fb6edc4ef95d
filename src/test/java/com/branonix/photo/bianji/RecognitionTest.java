/*
 * Launches RecognitionActivity with a PicturePath extra and checks what it shows or sends in each
 * case; flow.ocr counts requests by path, which lets the tests show that no token was fetched.
 * tipShown and dir are package-visible helpers, and tipShown scans every dialog shown so far. The
 * save check calls ImageSaver directly against the cache directory.
 */
package com.branonix.photo.bianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.branonix.photo.bianji.activity.RecognitionActivity;
import com.branonix.photo.bianji.utils.ImageSaver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jzfd.rvrqwta.cubcnto.R;

/**
 * RecognitionActivity's rules: the usage cap, a missing file, an image with nothing recognised;
 * and a camera photo that cannot be saved.
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    private final AppFlow flow = new AppFlow();

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void imageWithoutTextShowsNoResultTip() {
        RecognitionActivity recognition = recognize(AppFlow.png().getPath());
        AppFlow.idleUntil(() -> tipShown("未识别到相关结果"));
        // One request goes to the general classify endpoint, yet the result list stays empty.
        assertEquals(1, flow.ocr.requests("rest/2.0/image-classify/v2/advanced_general"));
        assertEquals(0, ((RecyclerView) recognition.findViewById(R.id.recycler_recognition)).getAdapter().getItemCount());
    }

    @Test
    public void missingFileOrCountAtCapSendsNothing() {
        // The file is never created, so the path points at nothing.
        recognize(new File(dir(), "gone.png").getPath());
        AppFlow.idleUntil(() -> tipShown("文件错误"));
        assertEquals(0, flow.ocr.requests("oauth/2.0/token"));

        // A count of 20 reaches the cap; dialogs are cleared so the check below covers only this
        // launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit().putInt("times", 20).commit();
        ShadowDialog.reset();
        recognize(AppFlow.png("月季", "植物").getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        // No loading dialog is shown once the cap refuses.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(0, flow.ocr.requests("oauth/2.0/token"));
    }

    @Test
    public void photoThatCannotBeWrittenGivesNoPath() {
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertNotNull(ImageSaver.saveBitmapToDir(RuntimeEnvironment.getApplication(), photo, dir().getPath()));
        // A directory that does not exist makes the save return null instead of a path.
        assertNull(ImageSaver.saveBitmapToDir(RuntimeEnvironment.getApplication(), photo, new File(dir(), "gone").getPath()));
    }

    /** Whether a dialog showing this text has been shown (tips close themselves after a second). */
    static boolean tipShown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (AppFlow.find(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    private static RecognitionActivity recognize(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognitionActivity.class).putExtra("PicturePath", path);
        return Robolectric.buildActivity(RecognitionActivity.class, intent).setup().get();
    }

    static File dir() {
        // The app's cache directory, which exists for each test.
        return RuntimeEnvironment.getApplication().getCacheDir();
    }
}
