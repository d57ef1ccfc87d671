/*
 * Holds three integer fields and a lesson list; the list is a var of MutableList, so callers may
 * replace it or edit it in place.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SubmitTextbookScoreBean(

    val not_modify: Int,
    val ver: Int,
    val last_refresh: Int,

    var list :MutableList<TextbookDictLesson>
) : HolderData
