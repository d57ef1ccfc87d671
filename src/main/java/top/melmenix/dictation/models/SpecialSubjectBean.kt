/*
 * Holds one special subject's data, including per-star rating counts, with `sub_list` nesting
 * child subjects of the same type.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

/**
 * `select`, `img_url` and `learnCount` are `var`, so they can change after construction, and
 * `select` defaults to false.
 */
data class SpecialSubjectBean(
  val id: Int,
  val title: String?,
  val w: String?,
  var img_url: String?,
  val word_count: Int,
  val is_dict: Int,
  val star1: Int,
  val star2: Int,
  val star3: Int,
  val star4: Int,
  val star5: Int,
  val star_count: Int,
  val star: String?,
  val is_foot: Int,
  val is_vip: Int,
  val remark: String?,
  val sub_list: List<SpecialSubjectBean>?,
  val sub_title:String?,
  var select:Boolean = false,
  @Expose var learnCount: Int
) : HolderData
