/*
 * Turns the build's channel name, read from the string resource R.string.channel, into a fixed
 * integer id using a static lookup table.
 */
package com.branonix.photo.bianji.entity;

import com.branonix.photo.bianji.App;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import app.photo.editor.R;

public final class ChannelIdConfig {
    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();
    private static final HashMap<String, Integer> values = MapsKt.hashMapOf(
            TuplesKt.to("huawei", 8),
            TuplesKt.to("vivo", 9),
            TuplesKt.to("xiaomi", 11),
            TuplesKt.to("oppo", 12),
            TuplesKt.to("tecent", 13),
            TuplesKt.to("wandoujia", 14),
            TuplesKt.to("three", 15),
            TuplesKt.to("baidu", 16),
            TuplesKt.to("meizu", 17)  );

    private ChannelIdConfig() {
    }

    /**
     * The lookup is an exact, case-sensitive key match; for example, "xiaomi" gives 11. Any name
     * that is not a key returns null, so callers must check for null before unboxing the result.
     */
    public static final Integer getValue() {
        String channel = App.getInstance().getString(R.string.channel);
        return values.get(channel);
    }
}
