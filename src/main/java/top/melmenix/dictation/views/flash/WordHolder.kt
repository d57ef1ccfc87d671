/*
 * Binds a StringModel into an item_en_hearing_title_word row. The text goes into tvWordSingle, and
 * the visibility of rtvMarkIndex is set from select through setVisible. Changing select shows only
 * after the row is bound again.
 */
package top.melmenix.dictation.views.flash

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R

class WordHolder(parent: ViewGroup) :
    BaseHolder<StringModel>(parent, R.layout.item_en_hearing_title_word) {
    override fun convert(data: StringModel) {
        itemView.run {
            findViewById<TextView>(R.id.tvWordSingle).text = data.text
            findViewById<View>(R.id.rtvMarkIndex).setVisible(data.select)
        }
    }
}
