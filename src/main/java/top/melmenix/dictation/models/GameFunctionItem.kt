/*
 * Adapter entry for one game function; every field is fixed except reviewLog, which stays mutable
 * and starts as null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GameFunctionItem(
    val id: Int,
    val resId: Int,
    val colorId: Int,
    val count: Int,
    val is_en: Boolean,//是否是英文平台
    val title: String,
    val is_vip: Int,
    var reviewLog: List<ReviewLog>? = null,
    val select: Boolean? = null,
    val isNew: Boolean = false
) : HolderData
