/*
 * A lesson entry usable as adapter HolderData, with nullable read, write and words lists; only
 * words2 can be reassigned after construction.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HomeworkLessonBean(
        val id: Int,
        val l_id: String,
        val l_name: String,
        val read: ArrayList<HomeworkWordBean>?,
        val write: ArrayList<HomeworkWordBean>?,
        val words: ArrayList<HomeworkWordsBean>?,
        var words2: ArrayList<HomeworkWordsBean>?,
) : HolderData
