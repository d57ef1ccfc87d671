/*
 * Press entry for adapter lists; select is the only field marked @Expose for Gson.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class EnPressBean(
    val press_id: Int,
    val press_name: String,
    val word_count: Int,
    val short_name: String?,
    @Expose
    var select: Boolean,
) : HolderData
