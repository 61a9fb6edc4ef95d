package com.branonix.photo.bianji.ad;

/**
 * Remote-config and ad values shared by the screens. LauncherActivity fills them from the config
 * service at each cold start; the keys below are this build's own.
 */
public final class AppConfig {
    public static final String umengAppKey = "YOUR_UMENG_APP_KEY";
    private static final String configKey = "jzfd.rvrqwta.cubcnto";
    private static final String adCodeId = "YOUR_AD_CODE_ID";

    /** Ads off for this run: set by the config's closeAd/status, an empty ad code id or a failed SDK start. */
    public static boolean adDisabled;
    /** Which ad style the config asks for (1 to 5); 2 loads an interstitial before the banner. */
    public static int adMode;
    public static boolean showSplashAd;
    /** The recognition cap as text; empty means the built-in cap of 20. */
    private static String timesLimit;
    private static String appName;
    private static String huaweiChannel;
    private static String vivoChannel;
    private static String xiaomiChannel;
    private static String oppoChannel;
    private static String threeChannel;

    private AppConfig() {
    }

    public static String getConfigKey() {
        return configKey;
    }

    public static String getAdCodeId() {
        return adCodeId;
    }

    public static boolean isAdAllowed() {
        return !adDisabled;
    }

    public static String getTimesLimit() {
        return timesLimit;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuaweiChannel(String value) {
        huaweiChannel = value;
    }

    public static void setVivoChannel(String value) {
        vivoChannel = value;
    }

    public static void setXiaomiChannel(String value) {
        xiaomiChannel = value;
    }

    public static void setOppoChannel(String value) {
        oppoChannel = value;
    }

    public static void setThreeChannel(String value) {
        threeChannel = value;
    }
}
