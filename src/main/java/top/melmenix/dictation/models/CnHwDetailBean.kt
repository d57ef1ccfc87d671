/*
 * Holds one homework's detail data and turns its lessons into a two-level list for an expandable
 * adapter, with each lesson as a parent item and one child per line. Building that list also marks
 * every word and nested word in the lessons as selected, which changes the bean's own lesson data.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.adapter.HolderData

/**
 * Most fields keep the received values as they are; radicals defaults to an empty list, and the
 * var fields can be changed after construction.
 */
data class CnHwDetailBean(val uid: Int, val id: Long, val title: String?, val prefix: String?
                          , val expire_ts: Long?, val count: Int?, val secs: Int?, val lessons: List<CnLessonItem2>?
                          , val radicals: List<WordRadical>? = arrayListOf(), var strokes: WordStrokes?
                          , val scores: List<WordScore>?,
                          val type_id: Int, val turn_index: Int?, val is_hide: Int, val role_name: String?
                          , val voice_uid: Int, val voice_cid: Int, val is_dub: Int, val plan_id: Int
                          , val haus_id: Int, val day_id: Int, val preview_hide: Int, val is_challenge: Int
                          , val cid_list: List<Int>?, val child_count: Int, val finish_count: Int
                          , val teach_flag: Int, val show_result: Int,
                          var dict_type: Int = 0, val difficult_type: Int = 0, val bingo_type: Int = 0,
                          var handWrongs: ArrayList<String>? = null, var total_round: Int = 0
                          , var round_review_id: Int = 0, var auto_hw_id: Int? = 0): HolderData {

    fun createHwDetailAdapterData(): List<MultiItemEntity?> {
        val list = arrayListOf<MultiItemEntity?>()
        // Null lessons yield an empty list; a lesson with no lines still appears as a parent with
        // no children.
        lessons?.forEach {
            val modelItem = CnLessonModel(it.id, it.title, it.is_vip, 1)
            it.lines?.forEach { line ->
                line.words?.forEach { word ->
                    word.select = true
                    word.words?.takeIf { wordsList ->
                        wordsList.isNotEmpty()
                    }?.forEach { simpleWord ->
                        simpleWord.select = true
                    }
                }
                val lineModel = CnLineModel(it.id, line.index, line.title
                        , line.display_py, line.can_words, line.can_sentence, line.words, "")
                // Lines are added in their given order, so the children keep the order of the
                // lesson's lines.
                modelItem.addSubItem(lineModel)
            }
            list.add(modelItem)
        }
        println(list.size)
        return list
    }

}
