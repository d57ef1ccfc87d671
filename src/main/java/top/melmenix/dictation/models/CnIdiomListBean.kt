/*
 * Groups a list of idiom items under one prefix string, as holder data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnIdiomListBean(
    val prefix: String,
    val list: List<CnIdiomItem>,
) : HolderData
