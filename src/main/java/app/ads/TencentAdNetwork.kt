/*
 * Adapts a set of ad formats to the AdPlatform interface by answering every load request on the
 * main thread after a fixed delay per format. show() must run first: it stores the host config,
 * view and activity and reads the app id, ad slot id and weight. isReady() and getWeight() depend
 * only on what show() stored. load() branches on the requested type to a schedule method. That
 * method posts a load method to the main looper, which builds a spec object and an AdResponse and
 * hands the response to the listener's onAdFailed.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import java.util.concurrent.TimeUnit

class TencentAdNetwork : AdPlatform {
    /**
     * Routing weight reported by getWeight(); stays 50 until show() supplies an Int under
     * "weight".
     */
    private var sdkWeight = 50
    private var appId: String = ""
    private var adSlotId: String = ""

    private lateinit var frameLayout: FrameLayout
    private lateinit var activity: Activity

    private var config: Map<String, *> = mapOf<String, Any>()

    override fun show(context: Context, config: Map<String, *>, flAD: FrameLayout, activity: Activity) {
        this.config = config
        this.frameLayout = flAD
        this.activity = activity
        // The safe cast turns a missing or non-String value into an empty string, which makes
        // isReady() return false.
        this.appId = config["app_id"] as? String ?: ""
        this.adSlotId = config["ad_slot_id"] as? String ?: ""
        // Only a boxed Int passes this cast, so a Long or Double weight such as 30L or 30.0 falls
        // back to 50.
        this.sdkWeight = config["weight"] as? Int ?: 50
    }

    /**
     * Fixed identifier string, also used as the provider field of every response built below.
     */
    override fun getName() = "tencent_adnet"

    override fun getWeight() = sdkWeight

    /**
     * Depends only on the two ids set in show(), so it returns false on a fresh instance; load()
     * does not consult it.
     */
    override fun isReady(context: Context): Boolean {
        // 简单实现，检查必要参数是否存在
        return appId.isNotEmpty() && adSlotId.isNotEmpty()
    }

    /**
     * Returns at once; the listener is called later from the main looper, on a different turn from
     * this call.
     */
    override fun load(context: Context, adRequest: AdRequest, callback: AdListener) {
        when (adRequest.adType) {
            AdType.BANNER -> scheduleBannerLoad(context, adRequest, callback)
            AdType.INTERSTITIAL -> scheduleInterstitialLoad(context, adRequest, callback)
            AdType.NATIVE -> scheduleNativeLoad(context, adRequest, callback)
            AdType.REWARDED -> scheduleRewardedLoad(context, adRequest, callback)
            AdType.SPLASH -> scheduleSplashLoad(context, adRequest, callback)
        }
    }

    /**
     * Only the banner spec reads the request, to copy its ad size; the other factories ignore both
     * arguments.
     */
    private fun createBannerSpec(context: Context, adRequest: AdRequest): Any {
        return BannerSpec(adRequest)
    }

    private fun createInterstitialSpec(context: Context, adRequest: AdRequest): Any {
        return InterstitialSpec()
    }

    private fun createNativeSpec(context: Context, adRequest: AdRequest): Any {
        return NativeSpec()
    }

    private fun createRewardedSpec(context: Context, adRequest: AdRequest): Any {
        return RewardedSpec()
    }

    private fun createSplashSpec(context: Context, adRequest: AdRequest): Any {
        return SplashSpec()
    }


    private fun scheduleBannerLoad(context: Context, adRequest: AdRequest, callback: AdListener) {
        // A delay of 0 still queues the work behind pending main-thread messages instead of
        // running it inside load(); a new Handler is created per request and the post is not kept
        // anywhere.
        Handler(Looper.getMainLooper()).postDelayed({
            loadBannerAd(context, adRequest, callback)
        }, 0)
    }

    /**
     * The ad id is the type prefix plus the current millisecond, so two banner loads in the same
     * millisecond get equal ids; expireTime is now plus 86,400,000 ms.
     */
    private fun loadBannerAd(context: Context, adRequest: AdRequest, callback: AdListener) {
        val spec = createBannerSpec(context, adRequest)

        // 创建广告响应对象
        val response = AdResponse(
            provider = name,
            adId = "tencent_banner_${System.currentTimeMillis()}",
            adType = AdType.BANNER,
            adView = spec,
            adTitle = "腾讯优量汇横幅广告",
            adImage = "https://example.com/tencent_ad_image.jpg",
            adText = "点击查看详情",
            price = 0.02, // 每千次展示收益
            currency = "CNY",
            expireTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)
        )
        // The built response, with the spec as its adView, is delivered through onAdFailed rather
        // than through a success callback.
        callback.onAdFailed(response)
    }

    private fun scheduleInterstitialLoad(context: Context, adRequest: AdRequest, callback: AdListener) {
        // Interstitial requests wait 1500 ms, versus 1200 native, 2000 rewarded and 800 splash.
        Handler(Looper.getMainLooper()).postDelayed({
            loadInterstitialAd(context, adRequest, callback)
        }, 1500)
    }

    private fun loadInterstitialAd(context: Context, adRequest: AdRequest, callback: AdListener) {
        val spec = createInterstitialSpec(context, adRequest)
        val response = AdResponse(
            provider = name,
            adId = "tencent_interstitial_${System.currentTimeMillis()}",
            adType = AdType.INTERSTITIAL,
            adView = spec,
            adTitle = "腾讯优量汇插屏广告",
            adImage = "https://example.com/tencent_interstitial.jpg",
            adText = "精彩内容等你发现",
            price = 0.05, // 每千次展示收益
            currency = "CNY",
            expireTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)
        )

        // Same delivery as the banner path: the response goes to onAdFailed.
        callback.onAdFailed(response)
    }

    private fun scheduleNativeLoad(context: Context, adRequest: AdRequest, callback: AdListener) {
        Handler(Looper.getMainLooper()).postDelayed({
            loadNativeAd(context, adRequest, callback)
        }, 1200)
    }

    private fun loadNativeAd(context: Context, adRequest: AdRequest, callback: AdListener) {
        val spec = createNativeSpec(context, adRequest)
        // Fields mirror the banner response apart from the id prefix, type, texts and price; the
        // expiry is again 24 hours after build time.
        val response = AdResponse(
            provider = name,
            adId = "tencent_native_${System.currentTimeMillis()}",
            adType = AdType.NATIVE,
            adView = spec,
            adTitle = "腾讯优量汇原生广告",
            adImage = "https://example.com/tencent_native.jpg",
            adText = "原生广告内容展示",
            price = 0.04, // 每千次展示收益
            currency = "CNY",
            expireTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)
        )

        callback.onAdFailed(response)
    }

    private fun scheduleRewardedLoad(context: Context, adRequest: AdRequest, callback: AdListener) {
        Handler(Looper.getMainLooper()).postDelayed({
            loadRewardedAd(context, adRequest, callback)
        }, 2000)
    }

    private fun loadRewardedAd(context: Context, adRequest: AdRequest, callback: AdListener) {
        val spec = createRewardedSpec(context, adRequest)
        // The rewarded response carries the highest price of the four delayed formats, 0.08, below
        // splash at 0.1.
        val response = AdResponse(
            provider = name,
            adId = "tencent_rewarded_${System.currentTimeMillis()}",
            adType = AdType.REWARDED,
            adView = spec,
            adTitle = "腾讯优量汇激励视频",
            adImage = "https://example.com/tencent_rewarded.jpg",
            adText = "观看视频获得奖励",
            price = 0.08, // 每千次展示收益
            currency = "CNY",
            expireTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)
        )

        callback.onAdFailed(response)
    }

    private fun scheduleSplashLoad(context: Context, adRequest: AdRequest, callback: AdListener) {
        Handler(Looper.getMainLooper()).postDelayed({
            loadSplashAd(context, adRequest, callback)
        }, 800)
    }

    private fun loadSplashAd(context: Context, adRequest: AdRequest, callback: AdListener) {
        val spec = createSplashSpec(context, adRequest)
        // Splash uses the shortest non-zero delay, 800 ms, and is then delivered like the others.
        val response = AdResponse(
            provider = name,
            adId = "tencent_splash_${System.currentTimeMillis()}",
            adType = AdType.SPLASH,
            adView = spec,
            adTitle = "腾讯优量汇开屏广告",
            adImage = "https://example.com/tencent_splash.jpg",
            adText = "欢迎使用我们的应用",
            price = 0.1, // 每千次展示收益
            currency = "CNY",
            expireTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(24)
        )

        callback.onAdFailed(response)
    }

    override fun destroy() {
    }

    // ---------------- Spec 定义 ----------------
    class BannerSpec(adRequest: AdRequest) {
        /**
         * Width and height are read once from the request's ad size when the spec is built, so
         * later changes to that request do not reach the spec.
         */
        val width = adRequest.adSize.width
        val height = adRequest.adSize.height
        val adType = "tencent_banner"
    }

    class InterstitialSpec {
        val type = "tencent_interstitial"
        /**
         * release() has an empty body here and in the rewarded and splash specs.
         */
        fun release() { }
    }

    class NativeSpec {
        val tag = "tencent_native"
        val title = "腾讯优量汇原生广告"
        val description = "原生广告内容"
        val imageUrl = "https://example.com/tencent_native.jpg"
    }

    class RewardedSpec {
        val type = "tencent_rewarded"
        fun release() { }
    }

    class SplashSpec {
        val type = "tencent_splash"
        fun release() { }
    }
}
