/*
 * Binds a section header's title. Type 1 shows the title followed by 画; any other type wraps the
 * title in a phrase about pinyin that starts with that letter.
 */
package top.melmenix.dictation.views.roaming.dictionary.contract

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.dictation.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.header_title)

    fun bindTitle(type: Int, title: String) {
        if (type == 1)
            titleView.text = "$title 画"
        else
            titleView.text = "以字母 “$title” 开头的拼音"
    }
}
