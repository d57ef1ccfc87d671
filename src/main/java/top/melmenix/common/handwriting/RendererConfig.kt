/*
 * Bundles brush width, pressure weight and style for drawing strokes, plus switches for extra
 * effects.
 */
package top.melmenix.common.handwriting

/**
 * Of the five switches, only enableKaiShuOptimization defaults to true.
 */
data class RendererConfig(
    val baseWidth: Float,
    val pressureWeight: Float,
    val style: BrushStyle,
    // -- 骨架升级开关 --
    val enableDynamicNib: Boolean = false, // 笔锋效果 (根据速度变化)
    val enablePressureTaper: Boolean = false, // 笔锋效果 (根据压力变化)
    val enableSmartJoins: Boolean = false, // 连笔修补
    val enableKaiShuOptimization: Boolean = true, // 字形优化
    val enableXingShuOptimization: Boolean = false // 行书优化
)
