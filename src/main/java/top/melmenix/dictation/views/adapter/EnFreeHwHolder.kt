/*
 * Binds a free-homework card: the participant count, word count and title go into text views, and
 * a flag view shows a difficulty label and an icon chosen by dict_type. A dict_type of zero or
 * below takes the else branch for the flag, and positive types fill it.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHomeworkBean

class EnFreeHwHolder(viewGroup: ViewGroup) :
    BaseHolder<EnHomeworkBean>(viewGroup, R.layout.item_cn_free_homework) {
    override fun convert(data: EnHomeworkBean) {
        // The word count is written into the view with id tvHWDeadline, appended with the 单词
        // suffix.
        itemView.findViewById<TextView>(R.id.tvFinishCount).text = data.child_count.toString()+"人体验"
        itemView.findViewById<TextView>(R.id.tvHWDeadline).text = data.count.toString() + "单词"
        itemView.findViewById<TextView>(R.id.tvHWTitle).text = data.title
        val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)
        if (data.dict_type > 0) {
            tvFlag.setGone(true)
            // The difficulty label is filled only for dict_type 1 to 4; for 5 and 8 the text is
            // emptied and only the icon shows. For example, dict_type 2 with difficult_type 3
            // shows 困难 beside dictation_type2.
            if ((data.dict_type == 1 || data.dict_type == 2 ||
                        data.dict_type == 3 || data.dict_type == 4)
            ) {
                // A difficult_type outside 1 to 3 gives an empty label.
                val level = if (data.difficult_type == 1) "容易"
                else if (data.difficult_type == 2) "普通"
                else if (data.difficult_type == 3) "困难"
                else ""
                tvFlag.text = level
            } else {
                tvFlag.text = ""
            }
            if (data.dict_type == 1) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type1, 0, 0, 0)
            } else if (data.dict_type == 2) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type2, 0, 0, 0)
            } else if (data.dict_type == 3) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type3, 0, 0, 0)
            } else if (data.dict_type == 4) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type4, 0, 0, 0)
            } else if (data.dict_type == 5) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type5, 0, 0, 0)
            } else if (data.dict_type == 8) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type8, 0, 0, 0)
            }
        } else {
            tvFlag.setGone(false)
        }
    }
}
