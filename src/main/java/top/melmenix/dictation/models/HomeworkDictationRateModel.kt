/*
 * Room row for one homework dictation result, keeping sec and the word ids split into right, error
 * and yellow lists.
 */
package top.melmenix.dictation.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Leaving id at 0 lets Room assign the key on insert.
 */
@Entity(tableName = "homework_dictation_rate")
data class HomeworkDictationRateModel(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var isEn: Int = 0,
    var hwId: Long = 0L,
    var sec: Long = 0L,
    var rightWordList: List<Int> = mutableListOf(), //正确单词id列表
    var errorWordList: List<Int> = mutableListOf(), //错误单词id列表
    var yellowWordList: MutableList<Int> = mutableListOf() //黄色单词id列表

)
