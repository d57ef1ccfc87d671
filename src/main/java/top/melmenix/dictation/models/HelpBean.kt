/*
 * Help list entry with an optional url, and a helpsBean and an isExpanded flag that can both be
 * reassigned after creation.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class HelpBean(
        val id: Int,
        val title: String, //title:标题
        val is_folder: Int,
        val url: String?,
        @Expose
        var helpsBean: HelpsBean?,
        @Expose
        var isExpanded: Boolean = false//是否展开
) : HolderData
