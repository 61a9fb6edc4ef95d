package org.litepal;

import android.content.Context;

/**
 * Stand-in for LitePal (not served by the registry). The app only initialises it; no model is
 * saved or queried through it.
 */
public final class LitePal {
    private static Context context;

    private LitePal() {
    }

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
