/*
 * An Application subclass that stores itself in a static field during onCreate so that getInstance
 * can reach it from anywhere. MultiDex is installed in attachBaseContext, which runs before
 * onCreate. onCreate then sets up LitePal, QMUI swipe-back, HttpConfig, the recipe database and
 * the Umeng pre-init, in that order. Helper methods copy text to the clipboard and build per-app
 * folders under the public Documents and Pictures directories.
 */
package com.branonix.photo.bianji;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.branonix.photo.bianji.ad.AppConfig;
import com.branonix.photo.bianji.utils.FileUtils;
import com.branonix.photo.bianji.utils.HttpConfig;
import com.branonix.photo.bianji.utils.RecipeDb;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import jzfd.rvrqwta.cubcnto.R;

public class App extends Application {

    @SuppressLint("StaticFieldLeak")
    private static App instance;
    private static final String TAG = App.class.getSimpleName();

    /**
     * Returns null if called before onCreate has assigned the field.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * Joins every argument with no separator and logs the result under the class name. Null or
     * empty varargs log an empty message.
     */
    private void logDebug(String... strings) {
        StringBuilder sb = new StringBuilder();
        int length;
        if (strings != null && (length = strings.length) > 0) {
            for (int i = 0; i < length; i++) {
                sb.append(strings[i]);
            }
        }
        Log.d(TAG, sb.toString());
    }
    /**
     * Sets a plain-text clip labelled "text" and then confirms with a short toast, so the caller
     * must be on a thread that can show toasts.
     */
    public void copyToClipboard(String data) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", data);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "复制成功~", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        androidx.multidex.MultiDex.install(this);
    }

    public String getDocumentsPath() {
        // The path is the external Documents directory plus "/" plus the app_name string. The
        // directory creation result is only logged, and the path is returned whether or not
        // creation succeeded.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + getText(R.string.app_name);
        logDebug("getDocumentsPath(): ", path, FileUtils.createDirsWithMessage(path));
        return path;
    }

    /**
     * Same as getDocumentsPath but under Pictures. The creation result is only printed, never
     * checked.
     */
    public String getPicturesPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createDirs(path));
        return path;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The field is assigned before the database call on the next lines, which is passed
        // instance, so that call receives a non-null Application.
        instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpConfig.init(this);
        new RecipeDb().openOrCopyDatabase(instance);
        // Passes the app key from AppConfig and the channel string resource to Umeng's
        // pre-initialisation.
        UMConfigure.preInit(this, AppConfig.umengAppKey, this.getString(R.string.channel));
    }
}
