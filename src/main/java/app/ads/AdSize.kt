/*
 * Holds an ad slot's width and height, with shared named presets for common banner and rectangle
 * sizes.
 */
package app.ads

/**
 * 广告尺寸
 */
data class AdSize(val width: Int, val height: Int) {
    companion object {
        val BANNER = AdSize(320, 50)              // 普通横幅广告
        val LARGE_BANNER = AdSize(320, 100)       // 大型横幅广告
        val MEDIUM_RECTANGLE = AdSize(300, 250)   // 中型矩形广告
        val FULL_BANNER = AdSize(468, 60)         // 全屏宽度横幅
        val LEADERBOARD = AdSize(728, 90)         // 排行榜广告
        /**
         * Both dimensions are -1, a value no real pixel size can take.
         */
        val AUTO_SIZE = AdSize(-1, -1)            // 自适应尺寸
    }
}
