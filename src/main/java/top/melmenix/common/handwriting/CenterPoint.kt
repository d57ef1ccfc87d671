package top.melmenix.common.handwriting

/**
 * 中心点数据类，包含位置和物理属性
 */
data class CenterPoint(
    val x: Float,
    val y: Float,
    val pressure: Float = 1f,      // 压力值
    val velocity: Float = 0f,      // 笔画速度
    val angle: Float = 0f          // 笔锋角度
)
