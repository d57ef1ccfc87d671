/*
 * Binds one class entry into item_class, showing school, grade, class number and child count, and
 * exposes delete clicks.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemClassBinding
import top.melmenix.dictation.models.ClassListBean

class ClassInfoHolder(viewGroup: ViewGroup) : BaseHolder<ClassListBean>(viewGroup, R.layout.item_class)  {
    private val binding = ItemClassBinding.bind(itemView)

    override fun convert(data: ClassListBean) {
        binding.apply {
            tvInfo.text = "${data.school_name}-${data.grade_name}(${data.class_number})${mContext.getString(R.string.class_unit)}（${data.child_count}人）"
            // The delete icon's visibility depends on whether class_id is nonzero; its click goes
            // to the adapter's item-child listener.
            ivDel.setGone(data.class_id!=0)
            addOnClickListener(R.id.ivDel)
        }
    }
}
