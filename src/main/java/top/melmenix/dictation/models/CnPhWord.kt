/*
 * Holds a word entry built from w, py, wid and en_key; mutable fields such as score, curIndex,
 * localFile and voiceResult start at -1, empty or null and are updated later.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class CnPhWord(
    val en_key: String?,
    val wid: Int,
    val w: String?,
    val py: String?,
    val url: String? = "",
    var type_id: Int = 0,
    var img_list: List<String>? = null,
    var score: Int = -1,
    var voiceUrl: String = "",
    var curIndex: Int = -1,
    @Expose
    var localFile: String? = null,
    var voiceResult: PronunCheckResult? = null,
    val main_points: List<String>? = null,
) : HolderData
