/*
 * Carries one co-book's detail as a data class, with every property read-only except is_following,
 * which is declared var.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * The image, unit id, unit and editor lists are nullable, so callers must null-check them before
 * iterating.
 */
data class coBookDetailBean(
    val id: Int,
    val uid: Int,
    val title: String,
    val remark: String,
    val img_list: List<String>?,
    val unit_id_list: List<Int>?,
    val is_public: Int,
    val star1: Int,
    val star2: Int,
    val star3: Int,
    val star4: Int,
    val star5: Int,
    val star: String,
    val star_count: Int,
    val word_count: Int,
    val unit_list: List<CoBookUnitItem>?,
    val editor_list: List<CoEditorItem>?,
    val status: Int,
    val apply_status: Int,
    val reject_reason: String,
    var is_following: Int
) : IKeepProguard
