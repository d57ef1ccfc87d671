/*
 * Turns a textbook's lessons into a two-level list for a multi-item adapter. Each lesson becomes a
 * CnLessonModel parent, and each non-empty word group (read, write, words, words2) becomes a
 * CnLineModel child holding CnWordItem2 entries. Group titles come from string resources through
 * getString. Lessons with no non-empty group are left out.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getString
import top.melmenix.dictation.R

/**
 * 配音教材
 */
data class DubTextbookItem(
    val t_id: Int,
    val book_name: String?,
    val lessons: List<HomeworkLessonBean>?
) : HolderData {

    /**
     * Returns an empty list when lessons is null. Children are added in a fixed order with ids 1
     * (read), 2 (write), 3 (words) and 4 (words2). For example, a lesson whose read list has 3
     * entries and whose other lists are empty gets one child with id 1 holding 3 words, so count
     * is 1 and the lesson is kept.
     */
    fun createHomeworkAdapterData(): MutableList<MultiItemEntity> {
        val result: MutableList<MultiItemEntity> = mutableListOf()
        lessons?.forEach {
            // The title joins l_id and l_name with two spaces, so l_id 5 and l_name "Spring" give
            // "5  Spring".
            val lesson = CnLessonModel(it.id, "${it.l_id}  ${it.l_name}", 0)
            // Counts the groups added to this lesson and decides below whether the lesson is kept.
            var count = 0
            // Each word keeps its id, text and url, and a null py becomes an empty string.
            if (!it.read.isNullOrEmpty()) {
                count++
                val wordList =
                    it.read.map { word ->
                        CnWordItem2(
                            word.id,
                            word.w,
                            word.py ?: "",
                            url = word.url
                        )
                    }
                // The fourth argument is 1 only for this read group and 0 for the other three. The
                // mapped words are copied into a new ArrayList.
                lesson.addSubItem(
                    CnLineModel(
                        it.id,
                        1,
                        getString(R.string.read_word),
                        1,
                        1,
                        0,
                        ArrayList(wordList),
                        getString(R.string.read_word)
                    )
                )
            }
            // The write group is added second, with id 2 and the write_word title.
            if (!it.write.isNullOrEmpty()) {
                count++
                val wordList =
                    it.write.map { word ->
                        CnWordItem2(
                            word.id,
                            word.w,
                            word.py ?: "",
                            url = word.url
                        )
                    }
                lesson.addSubItem(
                    CnLineModel(
                        it.id,
                        2,
                        getString(R.string.write_word),
                        0,
                        1,
                        0,
                        ArrayList(wordList),
                        getString(R.string.write_word)
                    )
                )
            }
            // The words group gets id 3 and the words title.
            if (!it.words.isNullOrEmpty()) {
                count++
                val wordList =
                    it.words.map { word ->
                        CnWordItem2(
                            word.id,
                            word.w,
                            word.py ?: "",
                            url = word.url
                        )
                    }
                lesson.addSubItem(
                    CnLineModel(
                        it.id,
                        3,
                        getString(R.string.words),
                        0,
                        1,
                        0,
                        ArrayList(wordList),
                        getString(R.string.words)
                    )
                )
            }
            // words2 reuses the words title, so only the id 4 tells it apart from the id 3 group.
            if (!it.words2.isNullOrEmpty()) {
                count++
                val wordList =
                    it.words2!!.map { word ->
                        CnWordItem2(
                            word.id,
                            word.w,
                            word.py ?: "",
                            url = word.url
                        )
                    }
                lesson.addSubItem(
                    CnLineModel(
                        it.id,
                        4,
                        getString(R.string.words),
                        0,
                        1,
                        0,
                        ArrayList(wordList),
                        getString(R.string.words)
                    )
                )
            }
            // A lesson whose four lists are all null or empty adds nothing, so the result can be
            // shorter than lessons.
            if (count > 0) {
                result.add(lesson)
            }
        }
        // Kept lessons stay in their source order.
        return result
    }
}
