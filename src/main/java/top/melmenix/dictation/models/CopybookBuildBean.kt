/*
 * Describes one copybook template, with separate normal and VIP word limits and an optional URL.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * select is a var that defaults to false, so selection can change after the object is built.
 */
data class CopybookBuildBean(
    val max_word: Int,
    val max_word_vip: Int,
    val title: String,
    val tpl_id: Int,
    val url: String?,
    var select: Boolean = false
) : HolderData
