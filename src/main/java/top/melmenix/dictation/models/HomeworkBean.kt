/*
 * Holds one homework record and turns its lessons into a two-level list for a multi-item adapter.
 * createHomeworkAdapterData builds one LessonModel per lesson and hangs up to four ContentModel
 * children under it, one per non-empty word group, tagged 1 to 4. Before a group is attached,
 * every entry in it is set as selected. This changes the lesson objects the bean holds, so the
 * flags stay set after the call.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getString
import top.melmenix.dictation.R

data class HomeworkBean(
    val uid: Int,
    val id: Long,
    val title: String?,
    val rate: Int?,
    val expire_ts: Long?,
    /**
     * 困难度
     */
    val difficult_type: Int = 0,
    val dict_type: Int = 0,
    val is_class: Int,
    val count: Int?,
    val secs: Int?,
    val lessons: List<HomeworkLessonBean>?,
    val type_id: Int,
    val wrongs: ChildWordBean2?,
    val turn_index: Int?,
    val is_hide: Int,
    val role_name: String?,
    val voice_uid: Int,
    val voice_cid: Int,
    val is_dub: Int,
    val hasu_id: Int,
    val day_id: Int,
    val preview_hide: Int,
    val is_challenge: Int,
    val cid_list: MutableList<Int>?,
    val child_count: Int,
    val finish_count: Int,
    val teach_flag: Int
) : HolderData {

    /**
     * Builds the adapter items: types 1 and 4 list every lesson with its selected word groups.
     */
    fun createHomeworkAdapterData(): MutableList<MultiItemEntity> {
        // A new list is built on every call; when type_id is neither 1 nor 4, nothing is added and
        // it is returned empty.
        val dataList = mutableListOf<MultiItemEntity>()
        when (type_id) {
            1, 4 -> {
                lessons?.forEach { homeworkLessonBean ->
                    val l_name = "${homeworkLessonBean.l_id}  ${homeworkLessonBean.l_name}"
                    // Both the plain name and the combined label are passed, so the model keeps
                    // each form.
                    val lessonModel = LessonModel(
                        homeworkLessonBean.id,
                        homeworkLessonBean.l_id,
                        homeworkLessonBean.l_name,
                        l_name,
                        1
                    )
                    val read = homeworkLessonBean.read
                    // The `== true` test treats a null list and an empty list alike, so either way
                    // no read child is added.
                    if (read?.isNotEmpty() == true) {
                        // This sets the flag on the lesson's own word objects rather than on
                        // copies made here.
                        read.forEach {
                            it.select = true
                        }
                        // Tag 1 marks the read group, and children appear in the order read,
                        // write, words, custom. Read and write lists go in the fourth argument,
                        // with the fifth left null.
                        lessonModel.addSubItem(
                            ContentModel(
                                1,
                                lessonModel.id,
                                getString(R.string.read_word),
                                homeworkLessonBean.read,
                                null,
                                getString(R.string.forming_words)
                            )
                        )
                    }
                    val write = homeworkLessonBean.write
                    if (write?.isNotEmpty() == true) {
                        write.forEach {
                            it.select = true
                        }
                        // Tag 2 is the write group and uses the same argument layout as the read
                        // group.
                        lessonModel.addSubItem(
                            ContentModel(
                                2,
                                lessonModel.id,
                                getString(R.string.write_word),
                                homeworkLessonBean.write,
                                null,
                                getString(R.string.forming_words)
                            )
                        )
                    }
                    val words = homeworkLessonBean.words
                    if (words?.isNotEmpty() == true) {
                        words.forEach {
                            it.select = true
                        }
                        // Tag 3 puts the word list in the fifth argument and leaves both the
                        // fourth and the last null, so this group gets no trailing text.
                        lessonModel.addSubItem(
                            ContentModel(
                                3,
                                lessonModel.id,
                                getString(R.string.words),
                                null,
                                words,
                                null
                            )
                        )
                    }
                    val words2 = homeworkLessonBean.words2
                    if (words2?.isNotEmpty() == true) {
                        words2.forEach {
                            it.select = true
                        }
                        // Tag 4 is the custom group: words2 goes in the fifth argument, with the
                        // add text last.
                        lessonModel.addSubItem(
                            ContentModel(
                                4,
                                lessonModel.id,
                                getString(R.string.custom),
                                null,
                                words2,
                                getString(R.string.add)
                            )
                        )
                    }
                    // The lesson is added even when all four groups are empty, in which case it
                    // has no children.
                    dataList.add(lessonModel)
                }
            }

            else -> {
                wrongs?.letters
            }
        }
        println(dataList.size)
        return dataList
    }

}
