/*
 * Receives the outcome of an ad platform's load call and later display events such as show, click
 * and close.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

public interface AdListener {
    // 广告加载成功
    void onAdLoaded();

    // 广告加载失败
    void onAdFailed(@NotNull AdResponse adResponse);

    // 广告展示时回调
    void onAdShown(@NotNull String adId);

    // 广告关闭时回调
    void onAdClosed();

    // 广告点击
    void onAdClicked();
}
