/*
 * Gives the app's tests a stubbed network and helpers for stepping through screens. Creating an
 * instance starts the config and OCR stubs and rewrites a JVM-wide host setting to their loopback
 * ports, so it has to exist before the app sends the requests it should catch. stop shuts both
 * stubs down. The static helpers advance the main looper while real time passes, take the next
 * started activity and bring it up, and tap dialog text found by a tree search. They also write
 * PNG files whose text chunks hold the key/value pairs that reach the app as recognition results.
 */
package com.branonix.photo.bianji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ConfigService;
import stubserver.OcrService;

/**
 * Drives the app under Robolectric as a user would: the stub servers on loopback, the setting
 * that points the app's hosts at them, and steps from screen to screen.
 */
public final class AppFlow {
    /**
     * The stubs start during field initialisation, before the constructor body runs, so their
     * ports are known when the host setting is built.
     */
    public final ConfigService config = new ConfigService().start();
    public final OcrService ocr = new OcrService().start();

    public AppFlow() {
        // A comma-separated list of host=address:port pairs; as a process-wide property, whichever
        // AppFlow or later setProperty call wrote it last decides where requests go.
        System.setProperty("rxhttp.hosts", "api.example=127.0.0.1:" + config.port()
                + ",aip.baidubce.com=127.0.0.1:" + ocr.port());
    }

    /**
     * Only the stubs are stopped; the host property keeps naming their now closed ports.
     */
    public void stop() {
        config.stop();
        ocr.stop();
    }

    /** Runs the main looper, clock included, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time: each pass advances the looper clock by
        // 100 ms but also sleeps for real.
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked before any idling, so one that already holds returns at once; a
        // timeout surfaces as AssertionError, which a caller may catch to mean nothing more
        // happened.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives stub servers and background threads time to deliver
                // responses, which the next idle then processes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that the given one started next, created and resumed. */
    public static <T extends Activity> T next(Activity from) {
        // Taking the intent removes it from the shadow's queue, so two calls to next read two
        // different starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started by " + from.getClass().getSimpleName());
        }
        try {
            // The cast is unchecked; a T that does not match the started class fails only at the
            // caller's assignment.
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup creates, starts and resumes the activity with the captured intent, so it sees
            // the extras the app passed.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view showing this text in the latest dialog. */
    public static void tapInDialog(String text) {
        // Only the most recently created dialog is searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no '" + text + "' in the dialog");
        }
        view.performClick();
        // Idling afterwards runs whatever the click posted, before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text has the same characters;
     * contentEquals also matches styled text, and null means no view matched.
     */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A 1x1 grey PNG in the app's cache, carrying each key/value pair as an uncompressed iTXt
     * chunk: the text the OCR stand-in recognises.
     */
    public static File png(String... keyValues) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeLong(0x89504E470D0A1A0AL);
            chunk(out, "IHDR", new byte[] {0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0});
            // Arguments pair up as key, value, key, value; an odd count throws
            // ArrayIndexOutOfBoundsException on keyValues[i + 1], and no arguments gives an image
            // with no text chunks.
            for (int i = 0; i < keyValues.length; i += 2) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                text.write(keyValues[i].getBytes(StandardCharsets.UTF_8));
                // In iTXt the keyword is followed by a separator, the compression flag and method,
                // and two null-terminated strings; five zero bytes fill these, so the text is
                // uncompressed and the two strings are empty.
                text.write(new byte[] {0, 0, 0, 0, 0});
                text.write(keyValues[i + 1].getBytes(StandardCharsets.UTF_8));
                chunk(out, "iTXt", text.toByteArray());
            }
            // Deflater's default zlib framing is what PNG pixel data needs; deflate writes into a
            // 64-byte buffer and copyOf trims it to the count written.
            Deflater deflater = new Deflater();
            deflater.setInput(new byte[] {0, (byte) 0x80});
            deflater.finish();
            byte[] idat = new byte[64];
            chunk(out, "IDAT", Arrays.copyOf(idat, deflater.deflate(idat)));
            chunk(out, "IEND", new byte[0]);
            // The file is created in the app's cache directory, where the app under test can read
            // it through a file Uri.
            File file = File.createTempFile("test", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            Files.write(file.toPath(), bytes.toByteArray());
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Frames one PNG chunk: the big-endian length of the data alone, the four-letter type, the
     * data, then a CRC-32 over type and data; the int cast keeps the CRC's low 32 bits.
     */
    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
