/*
 * Carries six non-null integer counts: review, words and wrong, each with a matching en_ prefixed
 * count.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ChildWordsCountBean(
  val en_review_count: Int,
  val en_words_count: Int,
  val en_wrong_count: Int,
  val review_count: Int,
  val words_count: Int,
  val wrong_count: Int,
) : IKeepProguard
