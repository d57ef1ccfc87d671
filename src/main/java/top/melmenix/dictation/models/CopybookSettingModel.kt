/*
 * Describes one selectable copybook option, with its id, title and text color.
 */
package top.melmenix.dictation.models

import android.graphics.Color

import top.melmenix.common.adapter.HolderData

/**
 * textColor defaults to opaque black, parsed from "#000000", and select starts false.
 */
data class CopybookSettingModel(
    val option: CopybookOption,
    val id: Int,
    val title: String,
    val textColor: Int = Color.parseColor("#000000"),
    var select: Boolean = false
) : HolderData
