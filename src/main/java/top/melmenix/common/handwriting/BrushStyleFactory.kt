/*
 * Builds a RendererConfig from a canvas size and brush style. Every advanced-effect flag is copied
 * from the shared AdvancedEffects.INSTANCE at call time, so later flag changes need a new call.
 */
package top.melmenix.common.handwriting

/**
 * 快速创建笔触样式配置的工厂类
 */
object BrushStyleFactory {

    /**
     * 展示整屏手写 View 的渲染配置。
     */
    fun configFor(width: Float, height: Float, style: BrushStyle): RendererConfig {
        return RendererConfig(
            width,
            height,
            style,
            AdvancedEffects.INSTANCE.enableDynamicNib,
            AdvancedEffects.INSTANCE.enablePressureTaper,
            AdvancedEffects.INSTANCE.enableSmartJoins,
            AdvancedEffects.INSTANCE.enableKaiShuOptimization,
            AdvancedEffects.INSTANCE.enableXingShuOptimization
        )
    }
}
