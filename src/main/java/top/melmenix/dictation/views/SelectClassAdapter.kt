/*
 * Lists classes with a check icon, showing each one as grade name, class number and the localized
 * class unit in parentheses. The icon reflects the item's select flag, so toggling select and
 * rebinding changes the mark.
 */
package top.melmenix.dictation.views

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import top.melmenix.dictation.R
import top.melmenix.dictation.models.ClassListBean

class SelectClassAdapter(list: MutableList<ClassListBean>?) :
    BaseQuickAdapter<ClassListBean, BaseViewHolder>(R.layout.item_select_class, list) {
    override fun convert(helper: BaseViewHolder?, item: ClassListBean?) {
        // A null item or helper leaves the row unchanged.
        item?.let {
            helper?.setText(
                R.id.tvClassName,
                "${item.grade_name}${item.class_number}(${mContext.getString(R.string.class_unit
                )})"
            )
            helper?.setImageResource(
                R.id.ivCheck,
                if (item.select) R.mipmap.ic_status_all else R.mipmap.ic_status_empty
            )

        }
    }
}
