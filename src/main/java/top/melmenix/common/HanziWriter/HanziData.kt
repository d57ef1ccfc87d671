package top.melmenix.common.HanziWriter

/**
 * 汉字数据类，使用 Kotlin 数据类简化（自动生成 getters/toString/equals/hashCode）
 */
data class HanziData(
    // 笔画路径列表
    val strokes: List<String>,
    // 笔画中线点集合
    val medians: List<List<Pair<Float, Float>>>,
    // 部首所含笔画
    val radStrokes: List<Int>
)
