/*
 * Describes one copybook setting choice for an adapter list; text defaults to black and it starts
 * unselected.
 */
package top.melmenix.dictation.models

import android.graphics.Color

import top.melmenix.common.adapter.HolderData

data class EnCopybookSettingModel(val option: EnCopybookOption, val id: Int, val title: String, val textColor: Int = Color.parseColor("#000000"), var select: Boolean = false) : HolderData
