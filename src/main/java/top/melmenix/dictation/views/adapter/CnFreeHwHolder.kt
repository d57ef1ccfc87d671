/*
 * Binds a free homework card: how many children tried it, its word count, its title, and a flag
 * with difficulty text and a dictation-type icon. The flag's text and icon are set only when
 * dict_type is positive.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HomeworkBean

class CnFreeHwHolder(group: ViewGroup) :
    BaseHolder<HomeworkBean>(group, R.layout.item_cn_free_homework) {

    override fun convert(model: HomeworkBean) {
        itemView.findViewById<TextView>(R.id.tvFinishCount).text =
            "${model.child_count}人体验"
        // The deadline view is filled with the word count, e.g. count 20 shows "20字词".
        itemView.findViewById<TextView>(R.id.tvHWDeadline).text =
            "${model.count}字词"
        itemView.findViewById<TextView>(R.id.tvHWTitle).text =
            model.title
        val tvFlag: TextView = itemView.findViewById(R.id.tvFlag)
        if (model.dict_type > 0) {
            tvFlag.setGone(true)
            // Only types 1 to 4 get difficulty text, chosen from difficult_type 1 to 3; any other
            // difficulty gives empty text, and type 5 or above gets no text.
            if (model.dict_type == 1 || model.dict_type == 2 || model.dict_type == 3 || model.dict_type == 4) {
                var difficulty = ""
                if (model.difficult_type == 1) {
                    difficulty = "容易"
                } else if (model.difficult_type == 2) {
                    difficulty = "普通"
                } else if (model.difficult_type == 3) {
                    difficulty = "困难"
                }
                tvFlag.text = difficulty
            } else {
                tvFlag.text = ""
            }
            // The icon is chosen for types 1 to 5; a type above 5 keeps whatever icon the recycled
            // view last had.
            if (model.dict_type == 1) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type1, 0, 0, 0)
            } else if (model.dict_type == 2) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type2, 0, 0, 0)
            } else if (model.dict_type == 3) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type3, 0, 0, 0)
            } else if (model.dict_type == 4) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type4, 0, 0, 0)
            } else if (model.dict_type == 5) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type5, 0, 0, 0)
            }
        } else {
            tvFlag.setGone(false)
        }
    }
}
