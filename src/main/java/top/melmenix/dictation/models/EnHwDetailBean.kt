/*
 * Carries one homework's detail and turns its lessons into a two-level list for an expandable
 * adapter. Each lesson becomes an EnLessonModel whose sub items are EnLineModel rows, one per
 * line. Building the list also sets select to true on every word and nested word. This changes the
 * lesson objects held by this bean, and the line rows share those same word lists.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.adapter.HolderData

data class EnHwDetailBean(
    val uid: Int,
    val id: Long,
    val title: String?,
    val prefix: String?,
    val expire_ts: Long?,
    val count: Int?,
    val secs: Int?,
    val lessons: List<EnLessonItem2>?,
    val type_id: Int,
    val turn_index: Int?,
    val is_hide: Int,
    val role_name: String?,
    val voice_uid: Int,
    val voice_cid: Int,
    val is_dub: Int,
    val plan_id: Int,
    val haus_id: Int,
    val day_id: Int,
    val preview_hide: Int,
    val is_challenge: Int,
    val cid_list: List<Int>?,
    val child_count: Int,
    val finish_count: Int,
    val teach_flag: Int,
    val show_result: Int,
    val show_ph: Int,
    var dict_type: Int = 0,
    val difficult_type:Int = 0,
    val bingo_type: Int = 0,
    var total_round: Int = 0, // 一共几轮
    var round_review_id: Int = 0,
    ) : HolderData {
    // Builds the expandable adapter data: one lesson node per lesson with its lines as sub items, every word selected
    fun createHwDetailAdapterData(): MutableList<MultiItemEntity> {
        val adapterData = mutableListOf<MultiItemEntity>()
        // A null lessons list gives an empty result; otherwise the output keeps the lessons'
        // order, one entry per lesson.
        lessons?.forEach { lesson ->
            val lessonItem = EnLessonModel(
                lesson.id,
                lesson.id,
                lesson.title,
                lesson.title_cn,
                "",
                0,
                0,
                lesson.is_vip
            )
            // A lesson whose lines are null is still added, just with no sub items.
            lesson.lines?.forEach { line ->
                line.words?.forEach {
                    // The flag is set on the shared word objects themselves, so each call resets
                    // any earlier deselection.
                    it.select = true
                    if (!it.words.isNullOrEmpty()) {
                        it.words?.forEach { st ->
                            st.select = true
                        }
                    }
                }
                lessonItem.addSubItem(
                    EnLineModel(
                        lesson.id,
                        line.index,
                        line.title,
                        line.words,
                        "",
                        "",
                        line.can_sentence
                    )
                )
            }
            adapterData.add(lessonItem)
        }
        println(adapterData.size)
        return adapterData
    }

    override fun getItemType(): Int {
            // The row type comes from HolderData rather than being stored in the bean.
            return HolderData.DefaultImpls.getItemType(this)
    }

}
