package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

// itemType comes from HolderData's default implementation
data class EnPhoneticMainPoint(
    val w: String?,
    val wid: Int,
    @Expose
    var playing: Boolean = false
) : HolderData
