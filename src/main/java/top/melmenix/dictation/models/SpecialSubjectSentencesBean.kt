/*
 * Holds one sentence record as a data class usable wherever HolderData is expected; equals,
 * hashCode and copy include the var fields, so changing select or score changes equality.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

/**
 * Only id and the seven nullable strings must be passed; score and index_id default to -1.
 */
data class SpecialSubjectSentencesBean(
    val id: Int,
    val w: String?,
    val py: String?,
    val w_cn: String?,
    val url1: String?,
    val url2: String?,
    val cn_url1: String?,
    val cn_url2: String?,
    val explain: String = "",
    val notes: String = "",
    val en: String = "",
    val remark: String? = null,
    // 相关图片地址
    val img_list: ArrayList<String>? = null,

    val origin_list: ArrayList<String>? = null,

    val is_vip: Int = 0,
    var selectIndex: Int = 0,

    var select: Boolean = false,
    @Expose
    var reading: Boolean = false,
    // 默认空
    var wordResultList: ArrayList<WordResult>? = null,
    var score: Int = -1,
    var index_id: Int = -1
) : HolderData
