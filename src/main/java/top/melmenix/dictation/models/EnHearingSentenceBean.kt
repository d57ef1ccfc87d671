/*
 * Immutable record of nullable text and URL fields that adapters can hold through HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnHearingSentenceBean(
    val cn_url1: String?,
    val cn_url2: String?,
    val id: Int,
    val url1: String?,
    val url2: String?,
    val w: String?,
    val w_cn: String?
) : HolderData
