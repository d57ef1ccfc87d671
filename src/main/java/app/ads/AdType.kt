/*
 * Five ad formats as plain constants, carrying no data of their own.
 */
package app.ads

/**
 * 广告类型
 */
enum class AdType {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    REWARDED,
    SPLASH
}
