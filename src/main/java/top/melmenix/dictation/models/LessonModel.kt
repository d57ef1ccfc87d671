/*
 * Models a lesson as a level-1 expandable list item whose children are ContentModel sections. The
 * adapter reads getItemType and getLevel. convertToLessonBean walks subItems once and sorts each
 * section's words into a HomeworkLessonBean.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getString
import top.melmenix.dictation.R

data class LessonModel(
    val id: Int,
    val l_id: String,
    val l_name: String,
    val title: String,
    var status: Int = 0,
    var dubbingStatus: Int = 0
) : AbstractExpandableItem<ContentModel>(), HolderData {

    override fun getItemType(): Int {
        return 1
    }

    // Sorts the sub items' words into lists by the section title
    fun convertToLessonBean(): HomeworkLessonBean {
        // The read and write lists take single-word beans from a section's word field. The words
        // and custom lists take HomeworkWordsBean entries from its words field.
        val readList: ArrayList<HomeworkWordBean> = arrayListOf()
        val writeList: ArrayList<HomeworkWordBean> = arrayListOf()
        val wordList: ArrayList<HomeworkWordsBean> = arrayListOf()
        val customList: ArrayList<HomeworkWordsBean> = arrayListOf()
        subItems?.forEach {
            // Titles are compared with localized string resources. A section whose title matches
            // none of the four strings adds nothing.
            when (it.title) {
                getString(R.string.read_word) -> {
                    it.word?.let { word ->
                        readList.addAll(word)
                    }
                }
                getString(R.string.write_word) -> {
                    it.word?.let { word ->
                        writeList.addAll(word)
                    }
                }
                getString(R.string.words) -> {
                    it.words?.let { words ->
                        wordList.addAll(words)
                    }
                }
                getString(R.string.custom) -> {
                    it.words?.let { words ->
                        customList.addAll(words)
                    }
                }
            }
        }
        // When subItems is null or empty, all four lists stay empty.
        return HomeworkLessonBean(id, l_id, l_name, readList, writeList, wordList, customList)
    }

    override fun getLevel(): Int {
        return 1
    }
}
