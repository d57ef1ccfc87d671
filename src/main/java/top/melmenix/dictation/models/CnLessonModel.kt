/*
 * Wraps one lesson as a level-1 expandable list row whose children are its CnLineModel groups.
 * selectCount totals ticked words across the groups, and convertToLessonBean turns the lesson into
 * a CnLessonItem2, ticking every word on the way.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import top.melmenix.common.adapter.HolderData

data class CnLessonModel(val id: Int, val title: String,var is_vip:Int=0,var status:Int=0,var dubbingStatus:Int=0) : AbstractExpandableItem<CnLineModel>(),HolderData {



    override fun getItemType(): Int = 1


    override fun getLevel(): Int = 1
    fun selectCount(): Int {
        // A null subItems or a group with null words counts zero; groups with 2 and 3 ticked words
        // give 5.
        return subItems?.sumOf { model -> model.words?.count { it.select } ?: 0 } ?: 0
    }

    fun convertToLessonBean(): CnLessonItem2 {
        val list = ArrayList<CnWordLineBean>()
        subItems?.forEach { model ->//each组
            model.words?.forEach { item ->//each词
                item.select = true
                item.words?.let { it1 ->
                    if (it1.isNotEmpty()) {
                        item.words?.forEach {//each多字词
                            it.select = true
                        }
                    }
                }

            }

            list.add(model.run {
                CnWordLineBean(index, title, display_py, can_words,can_sentence,words)

            })
        }
        return CnLessonItem2(id, title, is_vip,  list)
    }

}
