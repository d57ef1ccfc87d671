package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Implements HolderData so it can be an adapter item. select, grade_name and class_number are var and sit in the
 * constructor, so mutating them changes equals and hashCode.
 */
data class ChildListBean(
    val uid: Int,
    val child_id: Int,
    val name: String?,
    val class_id: Int,
    val school_id: Int,
    val school_name: String?,
    val grade_id: Int,
    var class_number: String?,
    val words_count: Int,
    val cn_hand_count: Int,
    val en_words_count: Int,
    val is_sub: Int,
    val role_id: Int,
    val role_name: String?,
    val img_url: String?,
    val child_bg_id: Int,
    var grade_name: String?,
    var select: Boolean = false,
    val study_info: ChildStudyInfo? = null,
    val latest_book: LatestBook? = null,
    val country_id: Int,
    val province_id: Int,
    val city_id: Int,
    val area_id: Int,
    val class_name: String = ""
) : HolderData {
    /** The child's chosen textbooks. */
    var cn_id = 0
    var en_book_id = 0
    var curCnBook: TextbookDetailData? = null
    var curEnBook: TextbookDetailData? = null
}
