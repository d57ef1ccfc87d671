/*
 * Holds a homework submission result: an optional tip and a word list, either of which may be
 * null.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.data.IKeepProguard

data class CnSubmitHomeworkBean(val tip: String?, val words: ArrayList<WordItem>?): IKeepProguard
