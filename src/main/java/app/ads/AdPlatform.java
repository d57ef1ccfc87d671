/*
 * Contract for one ad network adapter: it loads an ad from an AdRequest and reports through an
 * AdListener, answers readiness for a context, shows into a FrameLayout with extras and an
 * Activity, exposes a name and weight, and is released by destroy.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AdPlatform {
    // 获取广告平台名称
    @NotNull
    String getName();

    // 展示广告
    void show(@NotNull Context context,
              @NotNull Map<String, ?> extras,
              @NotNull FrameLayout container,
              @NotNull Activity activity);

    boolean isReady(@NotNull Context context);

    // 加载广告
    void load(@NotNull Context context,
              @NotNull AdRequest adRequest,
              @NotNull AdListener adListener);

    // 销毁广告
    void destroy();

    // 获取 SDK 权重
    int getWeight();
}
