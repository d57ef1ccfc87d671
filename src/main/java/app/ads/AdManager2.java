package app.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import top.melmenix.dictation.models.ADInListModel;

public interface AdManager2 {
    // 初始化广告SDK
    void initialize(@NotNull Context context);

    /**
     * Results come back through the callback as a list of ADInListModel, not as a return value;
     * count is a plain int.
     */
    void requestAd(@NotNull Context context,
                   @NotNull String adPlaceId,
                   int count,
                   @NotNull Function1<? super List<ADInListModel>, Unit> callback);

    /**
     * Lifecycle hooks for the host screen to forward.
     */
    void onResume();

    void onPause();

    // 加载 Banner 广告
    void showBanner(@NotNull Activity activity,
                    @NotNull FrameLayout container,
                    @NotNull String adPlaceId,
                    int width);
}
