/*
 * Groups WordItem entries into three lists (letters, words, idioms), and any of the three may be
 * null.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.data.IKeepProguard

data class ChildWordBean2(
  val letters: ArrayList<WordItem>?,
  val words: ArrayList<WordItem>?,
  val idioms: ArrayList<WordItem>?,
) : IKeepProguard
