/*
 * Holds a subject's five per-star counts, a total count and a star string.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SpecialSubjectCommentBean(
  val star1: Int,
  val star2: Int,
  val star3: Int,
  val star4: Int,
  val star5: Int,
  val star_count: Int,
  val star: String
) : IKeepProguard
