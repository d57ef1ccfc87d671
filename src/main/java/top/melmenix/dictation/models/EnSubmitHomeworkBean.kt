/*
 * Homework submission response with an optional tip and a nullable, mutable list of word items.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnSubmitHomeworkBean(val tip: String?, val words: ArrayList<EnWordItem>?) : IKeepProguard
