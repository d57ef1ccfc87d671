/*
 * Describes one ad load; only adType must be given, and loadAd may copy in the configured adType
 * and adSize.
 */
package app.ads

data class AdRequest(
    val adType: AdType,
    val adSize: AdSize = AdSize.AUTO_SIZE,
    val category: String? = null,
    val keywords: List<String> = emptyList(),
    val userAgent: String? = null,
    val language: String = "zh-CN",
    val country: String = "CN",
    val pageUrl: String? = null,
    val slotId: String? = null,
    val testMode: Boolean = false
)
