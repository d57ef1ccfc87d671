/*
 * Keeps shared ad settings in public static fields that any caller may overwrite at runtime;
 * extras starts as an empty map and the default weight at 50.
 */
package app.ads;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class AdConfig2 {
    // 广告配置参数
    @NotNull
    public static Map<String, ?> extras = MapsKt.emptyMap();

    // 默认广告权重
    public static int defaultWeight = 50;

    // 广告位ID
    @NotNull
    public static String adUnitId = "";

    // 广告SDK Key
    @NotNull
    public static String sdkKey = "";
}
