/*
 * Represents one phonics cell for an adapter, with mutable id, count, colours, selection, url and
 * VIP flag.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class EnPhItem(
    var id: Int,
    val ph: String,
    var c: Int,
    @Expose var rightLineColor: String?,
    @Expose var bottomLineColor: String?,
    @Expose var select: Boolean = false,
    var url: String? = null,
    var is_vip: Int = 0
) : HolderData
