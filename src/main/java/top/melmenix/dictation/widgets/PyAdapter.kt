/*
 * Binds each SelectPyData to an item_radius_select row. The py text goes into the label, and the
 * select flag chooses the selected or unselected background for ivSelect.
 */
package top.melmenix.dictation.widgets

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.dictation.R

class PyAdapter : BaseQuickAdapter<SelectPyData, BaseViewHolder>(R.layout.item_radius_select) {
    override fun convert(helper: BaseViewHolder, item: SelectPyData) {
        helper.setText(R.id.tv, item.py)
        helper.setBackgroundRes(R.id.ivSelect,if (item.select) R.drawable.filter_select_cn else R.drawable.filter_unselect)
    }
}
