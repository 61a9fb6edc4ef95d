/*
 * Reads int values from one named private SharedPreferences file and shows a fixed network-busy
 * toast.
 */
package com.branonix.photo.bianji.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class PrefsHelper {

    private final String prefsName;
    private final Context context;

    public PrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private SharedPreferences getPrefs() {
        // Looked up on each call rather than cached; MODE_PRIVATE keeps the file to this app.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getInt(final String key, final int def) {
        SharedPreferences prefs = getPrefs();
        // Returns def when the key is absent.
        return prefs.getInt(key, def);
    }

    public void showBusyToast() {
        Toast.makeText(context, "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
    }
}
