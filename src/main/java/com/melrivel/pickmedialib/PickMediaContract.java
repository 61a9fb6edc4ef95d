/*
 * An ActivityResultContract that opens the system picker for content to pick. createIntent
 * remembers the application context and the request code. parseResult gathers the picked URIs from
 * the clip data or the single data URI, then turns each one into a path through toPath. Both steps
 * must use the same instance of the contract, because parseResult needs the state that
 * createIntent stored.
 */
package com.melrivel.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system picker and hands back the picked files as local paths: a file URI as it is,
 * content from a provider copied into the app's cache.
 */
public final class PickMediaContract extends ActivityResultContract<PickMediaRequest, PickMediaResult> {
    /**
     * Both fields are set only in createIntent. If parseResult runs on an instance that never
     * built an intent, requestCode is 0, and any content URI makes context.getCacheDir throw.
     */
    private Context context;
    private int requestCode;

    @Override
    public Intent createIntent(Context context, PickMediaRequest request) {
        // The application context is kept, not the caller's, so the stored field does not tie up
        // an activity.
        this.context = context.getApplicationContext();
        this.requestCode = request.getRequestCode();
        // A max count above 1 lets the picker allow several picks.
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(request.isImageOnly() ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.getMaxCount() > 1);
    }

    @Override
    public PickMediaResult parseResult(int resultCode, Intent intent) {
        List<Uri> uris = new ArrayList<>();
        // A cancelled or empty result gives a PickMediaResult with no items, not null.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            // Several picks arrive as clip data, one item at a time.
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            // A single pick may come only through getData. It is used only when the clip gave
            // nothing, so the same file is not added twice.
            if (uris.isEmpty() && intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        List<MediaItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toPath(uri);
            // A URI that fails to copy is dropped, so the result can hold fewer items than the
            // user picked.
            if (path != null) {
                items.add(new MediaItem(path));
            }
        }
        return new PickMediaResult(requestCode, items);
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Each copy gets a name made from System.nanoTime, so two picks do not overwrite each
        // other. Copies stay in the cache directory.
        File copy = new File(context.getCacheDir(), "pick_" + System.nanoTime());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
