/*
 * Checks the given runtime permissions and runs the callback at once when all of them are held.
 * Otherwise it registers a one-off launcher on the activity's result registry and asks the system.
 * If the user refuses any permission, it shows a dialog instead of calling back. The key counter
 * is shared by every call, so each request registers under its own key.
 */
package com.melrivel.pickmedialib.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks for runtime permissions. Granted: the callback runs. Refused: a dialog explains what they
 * are for and can open the app's system settings (request code 1025, which the base screens hear
 * in onSystemPermissionBack).
 */
public final class PermissionHelper {
    /**
     * Supplies the numeric suffix for registry keys; getAndIncrement hands each request a
     * different number.
     */
    private static final AtomicInteger nextKey = new AtomicInteger();

    public interface PermissionCallback {
        void onGranted();
    }

    private PermissionHelper() {
    }

    public static void requestPermissions(ComponentActivity activity, String purpose, PermissionCallback callback, String... permissions) {
        // Starts true and ANDs in each check, so one missing permission makes it false; an empty
        // permission list leaves it true and the callback runs straight away.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        // The launcher is held in a reference because the result lambda must unregister it, yet
        // the lambda is built before register returns the launcher.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("permissions#" + nextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering first frees the key whether the answer was a grant or a
                    // refusal.
                    launcher.get().unregister();
                    // Example: two permissions granted and one refused still gives
                    // containsValue(false) true, so the dialog shows and the callback is skipped.
                    if (result.containsValue(false)) {
                        showSettingsDialog(activity, purpose);
                    } else {
                        callback.onGranted();
                    }
                }));
        launcher.get().launch(permissions);
    }

    private static void showSettingsDialog(ComponentActivity activity, String purpose) {
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage(purpose + "需要您授予相关权限，请在设置中开启")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("去设置", (dialog, index) -> {
                    dialog.dismiss();
                    // Opens this app's details page in system settings; nothing in this class runs
                    // the callback after the user comes back.
                    activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)), 1025);
                })
                .show();
    }
}
