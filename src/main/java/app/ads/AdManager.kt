/*
 * Keeps one shared registry of ad platforms keyed by name, fills it in initialize from a built-in
 * configuration, and serves loadAd by picking a ready platform at random in proportion to its
 * weight. loadAd needs initialize first, because without a stored config it reports failure
 * through onAdShown at once. A load arms a main-thread timeout and forwards the platform's
 * callbacks to the caller. An onAdShown report hands off to retryLoad, which keeps choosing other
 * ready platforms until its count runs out. release destroys every platform and clears the config,
 * so loading then needs a new initialize.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import kotlin.random.Random

/**
 * 广告管理器
 * 支持多广告源加权随机选择、初始化/加载/销毁流程
 */
class AdManager private constructor() {

    companion object {
        @Volatile
        private var instance: AdManager? = null

        fun getInstance(): AdManager {
            return instance ?: synchronized(this) {
                instance ?: AdManager().also { instance = it }
            }
        }
    }

    /**
     * Insertion order is kept, and pickWeighted walks this order to build its cumulative ranges;
     * registering an existing name replaces that entry.
     */
    private val providers = linkedMapOf<String, AdPlatform>()
    private var config: AdConfig? = null
    private val random = Random(System.currentTimeMillis())

    /** 注册广告平台实现 */
    fun registerProvider(name: String, provider: AdPlatform) {
        providers[name] = provider
    }

    /** 取消注册 */
    fun unregisterProvider(name: String) {
        providers.remove(name)
    }

    /** 初始化广告管理器 */
    fun initialize(context: Context, flAD: FrameLayout, activity: Activity) {
        // Each call replaces the whole config, and adapters stored below overwrite any provider
        // already registered under the same name.
        config = createConfig()

        Log.e("visionText","AdManager initialize")
        config?.providers?.forEach { pc  ->
            if (!pc.enabled) return@forEach
            // Only "tencent_adnet" yields an implementation, so any other enabled entry is
            // skipped.
            val adapter = createProvider(pc.name) ?: return@forEach
            // The adapter shows its ad before it is stored, so it cannot be chosen by a load until
            // show has returned.
            adapter.show(context, pc.config, flAD, activity)
            providers[pc.name] = adapter
        }
        Log.e("visionText","AdManager initialize end")
    }

    private fun createConfig():AdConfig{

        val listProviderConfig = mutableListOf<ProviderConfig >()
        val google_admob = ProviderConfig("google_admob",60, false, mapOf(
            "app_id" to "YOUR_ADMOB_APP_ID",
            "ad_unit_id" to "YOUR_ADMOB_AD_UNIT_ID",
            "weight" to 60
        ))
        listProviderConfig.add(google_admob)

        val tencent_adnet = ProviderConfig("tencent_adnet",40, true, mapOf(
            "app_id" to "YOUR_TENCENT_APP_ID",
            "ad_slot_id" to "YOUR_TENCENT_AD_SLOT_ID",
            "weight" to 40
        ))
        listProviderConfig.add(tencent_adnet)
        val config3 = AdConfig(
            providers =listProviderConfig,
            defaultAdType = AdType.BANNER,
            defaultAdSize =  AdSize.BANNER,
            timeout = 1500,
            retryCount = 2
        )

        return config3
    }
    /** 创建广告平台 */
    private fun createProvider(name: String): AdPlatform? {
        return when (name) {
            "tencent_adnet" -> TencentAdNetwork()
            else -> null
        }
    }

    /**
     * 加载广告
     * 从已初始化的 provider 中按权重随机选择
     */
    fun loadAd(context: Context, adRequest: AdRequest, callback: AdListener) {
        val cfg = config
        if (cfg == null) {
            callback.onAdShown("AdManager not initialized")
            return
        }

        // 将 defaultAdType 填入 adRequest（如果 adType 是 BANNER 默认值且传入了其他类型）
        val resolvedRequest = adRequest.copy(
            adType = if (adRequest.adType == AdType.BANNER && cfg.defaultAdType != AdType.BANNER) {
                cfg.defaultAdType
            } else {
                adRequest.adType ?: cfg.defaultAdType
            },
            adSize = if (adRequest.adSize.let { it.width == 0 || it.height == 0 }) {
                cfg.defaultAdSize
            } else {
                adRequest.adSize
            }
        )

        val selected = selectProvider(context) ?: run {
            callback.onAdShown("No available ad provider")
            return
        }

        // 设置超时
        val handler = Handler(Looper.getMainLooper())
        val timeoutRunnable = Runnable {
            notifyTimeout(callback)
        }
        // With createConfig's 1500, the caller hears "Ad loading timeout" after 1.5 s unless one
        // of the handlers below removes the runnable first.
        handler.postDelayed(timeoutRunnable, cfg.timeout)

        selected.load(context, resolvedRequest, object : AdListener {
            override fun onAdLoaded() {
                handler.removeCallbacks(timeoutRunnable)
                callback.onAdLoaded()
            }

            override fun onAdFailed(adResponse: AdResponse) {
                handler.removeCallbacks(timeoutRunnable)
                callback.onAdFailed(adResponse)
            }

            override fun onAdShown(error: String) {
                // Here onAdShown carries a failure message: the timer is cancelled and retryLoad
                // tries the others, excluding the platform that just reported.
                handler.removeCallbacks(timeoutRunnable)
                // 加载失败，尝试从其他 provider 重试
                retryLoad(context, resolvedRequest, callback, selected.name)
            }

            // Close and click events pass straight through and leave the timer as it is.
            override fun onAdClosed() = callback.onAdClosed()
            override fun onAdClicked() = callback.onAdClicked()
        })
    }

    /** 超时处理 */
    private fun notifyTimeout(callback: AdListener) {
        callback.onAdShown("Ad loading timeout")
    }

    /** 从其他 provider 重试加载 */
    private fun retryLoad(context: Context, adRequest: AdRequest, callback: AdListener, excludeName: String) {
        val cfg = config ?: return
        retryLoad(context, adRequest, callback, excludeName, cfg.retryCount)
    }

    private fun retryLoad(context: Context, adRequest: AdRequest, callback: AdListener, excludeName: String, remaining: Int) {
        // The budget is carried per load, so every loadAd call starts from the configured count.
        // With retryCount 2, two more providers are tried before "All ad providers failed".
        if (remaining <= 0) {
            callback.onAdShown("All ad providers failed")
            return
        }

        // Only the most recently failed name is excluded, so if A fails and then B fails, the next
        // round may choose A again.
        val availableProviders = providers.values.filter {
            it.name != excludeName && it.isReady(context)
        }

        if (availableProviders.isEmpty()) {
            callback.onAdShown("No other available ad providers")
            return
        }

        // The list was checked for emptiness above, so pickWeighted returns a platform here.
        val next = pickWeighted(availableProviders) ?: return

        next.load(context, adRequest, object : AdListener {
            override fun onAdLoaded() = callback.onAdLoaded()
            override fun onAdFailed(adResponse: AdResponse) = callback.onAdFailed(adResponse)
            // Each further failure recurses with one fewer try and excludes the platform that just
            // failed.
            override fun onAdShown(error: String) {
                // 以减少后的 retryCount 继续重试
                retryLoad(context, adRequest, callback, next.name, remaining - 1)
            }
            override fun onAdClosed() = callback.onAdClosed()
            override fun onAdClicked() = callback.onAdClicked()
        })
    }

    /** 按权重选择广告平台 */
    private fun selectProvider(context: Context): AdPlatform? {
        val available = providers.values.filter { it.isReady(context) }
        return pickWeighted(available)
    }

    /**
     * 按权重随机选择
     * 例如：weights = [40, 60]，则选中概率分别为 40% 和 60%
     */
    private fun pickWeighted(providers: List<AdPlatform>): AdPlatform? {
        if (providers.isEmpty()) return null
        // If every weight is zero, the choice falls back to a uniform pick.
        val totalWeight = providers.sumOf { it.weight }
        if (totalWeight == 0) return providers.random(random)

        // The roll lies in 0 until totalWeight: with weights [40, 60] in that order, rolls 0–39
        // pick the first and 40–99 the second.
        val roll = random.nextInt(totalWeight)
        var cumulative = 0
        providers.forEach { provider ->
            cumulative += provider.weight
            if (roll < cumulative) return provider
        }
        // The last cumulative sum equals totalWeight, which is above any roll, so this return only
        // gives the function a value on every path.
        return providers.last()
    }

    /** 获取可用 provider 名称列表 */
    fun getAvailableProviderNames(context: Context): List<String> {
        return providers.values.filter { it.isReady(context) }.map { it.name }
    }

    /** 获取各 provider 的状态信息 */
    fun getProviderInfo(context: Context): Map<String, ProviderStats> {
        // The keys are the registration names, while each ProviderStats takes the platform's own
        // name property.
        return providers.mapValues { (_, p) ->
            ProviderStats(p.name, p.weight, p.isReady(context))
        }
    }

    /** 释放所有资源 */
    fun release() {
        // Every platform is destroyed before the map is cleared, so none stays referenced once
        // released.
        providers.values.forEach { it.destroy() }
        providers.clear()
        config = null
    }
}
