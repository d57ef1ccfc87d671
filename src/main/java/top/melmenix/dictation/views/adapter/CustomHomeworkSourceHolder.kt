/*
 * Binds a word-source header row, where isCustom picks the title colour and the background colour.
 * The edit button's visibility goes through setGone with a flag that needs isCustom and, when the
 * holder sits in CnWrongWordBookFragment, also needs the fragment's removed flag to be false.
 * addOnClickListener registers tvEdit so its clicks go through BaseHolder's click handling.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WrongWordSourceModel
import top.melmenix.dictation.views.cn.CnWrongWordBookFragment

class CustomHomeworkSourceHolder(viewGroup: ViewGroup) : BaseHolder<WrongWordSourceModel>(viewGroup, R.layout.item_wrong_word_book_source) {

    override fun convert(data: WrongWordSourceModel) {
        itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        val color = ContextCompat.getColor(mContext, if (data.isCustom) R.color.white else R.color.black)
        itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(color)
        val bgColor = Color.parseColor(if (data.isCustom) "#FBB98C" else "#F3F5F8")
        itemView.findViewById<LinearLayout>(R.id.llParent).setBackgroundColor(bgColor)
        val fragment = (mBaseV as? CnWrongWordBookFragment)

        // Outside CnWrongWordBookFragment, isCustom alone decides the flag.
        val isCustom = if (fragment == null){
            data.isCustom
        }else{
            !fragment.removed&&data.isCustom
        }
        itemView.findViewById<TextView>(R.id.tvEdit).setGone(isCustom)
        addOnClickListener(R.id.tvEdit)
    }
}
