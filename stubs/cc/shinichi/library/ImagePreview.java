package cc.shinichi.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the image preview library (not served by the registry): shows one picture in the
 * system's image viewer, which has no download button or drag-to-close of its own.
 */
public final class ImagePreview {
    private static final ImagePreview instance = new ImagePreview();
    private Context context;
    private String imagePath;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    /** A file path or URL. */
    public ImagePreview setImage(String path) {
        this.imagePath = path;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        return this;
    }

    public void start() {
        Uri uri = imagePath.startsWith("http") ? Uri.parse(imagePath) : Uri.fromFile(new File(imagePath));
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }
}
