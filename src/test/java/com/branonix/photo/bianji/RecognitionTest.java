package com.branonix.photo.bianji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.branonix.photo.bianji.activity.RecognitionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import jzfd.rvrqwta.cubcnto.R;

/** RecognitionActivity's rules: the usage cap, a missing file, an image with nothing recognised. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    private final AppFlow flow = new AppFlow();

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void imageWithoutTextShowsNoResultTip() {
        RecognitionActivity recognition = recognize(png(dir(), "plain.png").getPath());
        AppFlow.idleUntil(() -> tipShown("未识别到相关结果"));
        assertEquals(1, flow.ocr.requests("rest/2.0/image-classify/v2/advanced_general"));
        assertEquals(0, ((RecyclerView) recognition.findViewById(R.id.recycler_recognition)).getAdapter().getItemCount());
    }

    @Test
    public void missingFileOrCountAtCapSendsNothing() {
        recognize(new File(dir(), "gone.png").getPath());
        AppFlow.idleUntil(() -> tipShown("文件错误"));
        assertEquals(0, flow.ocr.requests("oauth/2.0/token"));

        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit().putInt("times", 20).commit();
        ShadowDialog.reset();
        recognize(png(dir(), "capped.png", "月季", "植物").getPath());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(0, flow.ocr.requests("oauth/2.0/token"));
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

    /** A 1x1 grey PNG carrying each key/value pair as an uncompressed iTXt chunk. */
    static File png(File dir, String name, String... keyValues) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[] {0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0});
            for (int i = 0; i < keyValues.length; i += 2) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                text.write(keyValues[i].getBytes(StandardCharsets.UTF_8));
                text.write(new byte[] {0, 0, 0, 0, 0});
                text.write(keyValues[i + 1].getBytes(StandardCharsets.UTF_8));
                chunk(out, "iTXt", text.toByteArray());
            }
            Deflater deflater = new Deflater();
            deflater.setInput(new byte[] {0, (byte) 0x80});
            deflater.finish();
            byte[] idat = new byte[64];
            chunk(out, "IDAT", Arrays.copyOf(idat, deflater.deflate(idat)));
            chunk(out, "IEND", new byte[0]);
            File file = new File(dir, name);
            Files.write(file.toPath(), out.toByteArray());
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeAndData = new byte[4 + data.length];
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, typeAndData, 0, 4);
        System.arraycopy(data, 0, typeAndData, 4, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeAndData);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeAndData);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static RecognitionActivity recognize(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognitionActivity.class).putExtra("PicturePath", path);
        return Robolectric.buildActivity(RecognitionActivity.class, intent).setup().get();
    }

    static File dir() {
        return RuntimeEnvironment.getApplication().getCacheDir();
    }
}
