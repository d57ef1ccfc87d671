/*
 * Describes one English homework assignment and builds a two-level list for a multi-item adapter
 * from it. For type_id 1 or 4, createHomeworkAdapterData wraps each lesson in an EnLessonModel
 * that has exactly one EnLineModel child carrying that lesson's words, all marked selected.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.adapter.HolderData

data class EnHomeworkBean(val id: Long,
                          val uid: Int,
                          val count: Int,   /*试题总数*/
                          val expire_ts: Long?,
                          val difficult_type: Int = 0,
                          val dict_type: Int = 0,
                          val is_class: Int,  /*是否是集体作业*/
                          val lessons: List<EnLessonItem>?,
                          val rate: Int?, /*正确率*/
                          val secs: Int,  /*耗时*/
                          val title: String?,
                          val turn_index: Int,  /*当前进展*/
                          val type_id: Int,  /*HomeworkTypes*/
                          val wrongs: ArrayList<EnWordItem>?,  /*错题*/
                          val role_name: String?,
                          val voice_uid: Int,
                          val voice_cid: Int,
                          val is_dub: Int,
                          val is_hide: Int,  /*是否隐藏显示所有内容*/
                          val hasu_id: Int,
                          val day_id: Int,
                          val preview_hide: Int, /*是否隐藏随机展示*/
                          val is_challenge: Int,
                          val cid_list: List<Int>?,
                          val finish_count: Int,
                          val child_count: Int,
                          val teach_flag: Int): HolderData {
    /**
     * Uses HolderData's default item type unchanged.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)

    /**
     * 只有 type_id 为 1 或 4 时生成数据，其他类型返回空列表
     */
    fun createHomeworkAdapterData(): MutableList<MultiItemEntity> {
        val list: MutableList<MultiItemEntity> = mutableListOf()
        // Any other type_id matches no branch, so the list stays empty.
        when (type_id) {
            1, 4 -> {
                //课时
                lessons?.let {
                    it.forEach { lesson ->
                        val lessonModel = EnLessonModel(0,
                                lesson.id,
                                lesson.l_name,
                                lesson.l_cn,
                                null,
                                lesson.l_wid,
                                0)
                        // Sets select on the bean's own word objects, so every call marks them
                        // again and the change shows wherever those objects are shared.
                        lesson.words?.let {
                            it.forEach { word ->
                                word.select = true
                            }
                        }
                        // Passes the lesson model's id as the first argument; a lesson with null
                        // words still gets one line, carrying null.
                        val lineModel = EnLineModel(lessonModel.id,
                                0,
                                "",
                                lesson.words,
                                "")
                        lessonModel.addSubItem(lineModel)
                        list.add(lessonModel)
                    }
                }
            }
        }
        // Example: type_id 4 with two lessons returns two lesson entries with one sub-item each;
        // type_id 2 returns an empty list.
        return list
    }
}
