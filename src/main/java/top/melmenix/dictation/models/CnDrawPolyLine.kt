/*
 * Holds one drawn stroke: its points, width, color string and millisecond timing, usable as
 * adapter holder data.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

data class CnDrawPolyLine(
        val points: ArrayList<Point> = ArrayList(),
        val mill: Int = 0,// 整个线的时间长度，毫秒为单位
        val width: Float = 0f,
        val color: String = "",
        val startMill: Int = 0,//起始时间，毫秒为单位
        val endMill: Int = 0
) : HolderData {

}
