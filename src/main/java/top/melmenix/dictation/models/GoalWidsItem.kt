/*
 * Links an index to a nullable list of integer wids.
 */
package top.melmenix.dictation.models

data class GoalWidsItem(val index: Int, val wids: List<Int>?) :
    WordOrWordsModel
