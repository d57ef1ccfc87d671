package top.melmenix.common.HanziWriter

import com.google.gson.annotations.SerializedName

/**
 * 笔画数据类
 * - type: 笔画类型
 * - points: 笔画关键点集合
 */
data class Stroke(
    @SerializedName("type") val type: String, @SerializedName("points") val points: List<List<Float>> // 使用嵌套列表存储坐标点
)
