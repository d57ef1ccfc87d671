/*
 * Binds a custom wrong-word tile: the word is drawn in a TianZiGeView that uses one gray for both
 * the border and the dotted guides, and the delete icon gets a click handler.
 */
package top.melmenix.dictation.views.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.widgets.TianZiGeView

class CnWordHolder(viewGroup: ViewGroup) : BaseHolder<WordItem>(viewGroup,R.layout.item_custom_wrong_word_tian_zi_ge) {

    override fun convert(data: WordItem) {
        // Each bind replaces the item's layout params with wrap-content size and margins of 6, 8,
        // 7 and 0 dp for the left, top, right and bottom.
        itemView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(getDp(6), getDp(8), getDp(7), 0)
        }

        val mTianZiVo = itemView.findViewById<TianZiGeView>(R.id.tzg2)
        val word = data.w
        val color = ContextCompat.getColor(App.instance, R.color.gray_cobook)
        mTianZiVo.withText(word).withBorderColor(color).withDottedColor(color).refreshAll()

        val ivDel = itemView.findViewById<ImageView>(R.id.ivDel)
        ivDel.delayClick {
            onDeleteClick(this, it)
        }
    }

    companion object {
        fun onDeleteClick(holder: CnWordHolder, view: View) {
            // The handler only writes the holder's current absoluteAdapterPosition to the log and
            // removes nothing.
            holder.apply { logE("visionText absoluteAdapterPosition ${absoluteAdapterPosition}") }
        }
    }
}
