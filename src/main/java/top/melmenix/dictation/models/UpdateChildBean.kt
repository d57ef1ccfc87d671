/*
 * Holds a child id, class id and background id as one data class.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class UpdateChildBean(
    val child_id:Int,
    val class_id:Int,
    val child_bg_id:Int
):IKeepProguard
