/*
 * Recycler view holder that binds a StringModel by putting its text into the tvPy view of
 * item_error_py, looking that view up on every bind.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.StringModel

class ErrorPyHolder(viewGroup: ViewGroup) :
    BaseHolder<StringModel>(viewGroup, R.layout.item_error_py) {

    override fun convert(data: StringModel) {
        val tvPy = itemView.findViewById<TextView>(R.id.tvPy)
        tvPy.text = data.text
    }
}
