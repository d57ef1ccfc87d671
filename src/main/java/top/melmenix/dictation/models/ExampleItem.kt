/*
 * HolderData item for one example: wid, w, path and voice_url.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ExampleItem(
    val wid: Int,
    val w: String,
    val path: String,
    val voice_url: String
): HolderData
