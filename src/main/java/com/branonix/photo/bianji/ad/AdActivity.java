package com.branonix.photo.bianji.ad;

import com.branonix.photo.bianji.base.BaseActivity;

/**
 * Base for screens that show ads. The timing values are reset and set by LauncherActivity at
 * each cold start.
 */
public abstract class AdActivity extends BaseActivity {
    public static long lastShowTime;
    public static long lastCloseTime;
    public static boolean configReady;
    /** Least time between two interstitial ads, from the config's adDelay minutes. */
    public static long adDelayMillis;
}
