package e.a.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the image preview library (not served by the registry): shows one picture in the
 * system's image viewer.
 */
public final class a {
    private static final a instance = new a();
    private Context context;
    private String imagePath;
    private boolean showDownload;
    private boolean zoomable;

    /** getInstance. */
    public static a m() {
        return instance;
    }

    /** setContext. */
    public a K(Context context) {
        this.context = context;
        return this;
    }

    /** setImage: a file path or URL. */
    public a L(String path) {
        this.imagePath = path;
        return this;
    }

    /** setShowDownButton. */
    public a M(boolean show) {
        this.showDownload = show;
        return this;
    }

    /** setZoomEnabled. */
    public a N(boolean zoom) {
        this.zoomable = zoom;
        return this;
    }

    /** start. */
    public void O() {
        Uri uri = imagePath.startsWith("http") ? Uri.parse(imagePath) : Uri.fromFile(new File(imagePath));
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }
}
