/*
 * Expandable third-level group of CnCustomWordsModel children; mutable status and index track its
 * expansion.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import top.melmenix.common.adapter.HolderData

//自定义组-生字/词语/不会写的字 三级分组
data class CnCustomWordsTypeModel2(
    val id: Int, //类型
    val title: String,  //种类名
    var status: Int = 0, //是否是弹出展开状态 0:收起状态 1:展开状态
    val canSelect:Boolean,
    var index: Int = 0 //展开时的index
) : AbstractExpandableItem<CnCustomWordsModel>(), HolderData {
    /**
     * Level and item type are both fixed at 3.
     */
    override fun getLevel() = 3
    override
    fun getItemType() = 3
}
