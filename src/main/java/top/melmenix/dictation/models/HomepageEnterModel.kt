/*
 * Describes one entry with a name, an icon, a colour and a mutable unreadCount; later fields
 * default to 0, empty strings or false.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HomepageEnterModel(
    val name: String,
    val iconId: Int,
    val bgColor: String,
    var unreadCount: Int,
    val bgId: Int = 0,
    val number: String = "",
    val subName:String="",
    val isEn:Boolean=false,
    val isQuarter: Boolean = false
    ) : HolderData
