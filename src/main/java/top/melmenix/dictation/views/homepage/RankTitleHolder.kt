package top.melmenix.dictation.views.homepage

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import kotlinx.android.synthetic.main.text_view.view.*
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.StringModel

class RankTitleHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.text_view) {

    override fun bindData(data: StringModel) {
        itemView.tv.text = data.text
        itemView.tv.setTextColor(Color.parseColor("#FFFFFF"))
        // Both branches are assigned on every bind because holders are reused, so a previously
        // selected row returns to 14sp regular.
        itemView.tv.textSize = if (data.select)16f else 14f
        itemView.tv.typeface = if (data.select)Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        itemView.tv.setPadding(0,4.dp(),0,4.dp())
    }

}
