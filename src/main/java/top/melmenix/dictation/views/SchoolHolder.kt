/*
 * Binds one school entry into a list row, showing its name with inverted colours while selected,
 * and gives BaseHolder a thin grey divider with no indent.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.IdAndNameBean

class SchoolHolder(viewGroup: ViewGroup) :
    BaseHolder<IdAndNameBean>(viewGroup, R.layout.item_school) {
    /**
     * When select is true the row shows white text on en_color2; otherwise it shows black text on
     * white. Each bind sets both colours, so reused rows never keep a stale state.
     */
    override fun convert(data: IdAndNameBean) {
        itemView.findViewById<TextView>(R.id.tv).apply {
            text = data.name
            setTextColor(
                ContextCompat.getColor(
                    mContext,
                    if (data.select) R.color.white else R.color.black
                )
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    if (data.select) R.color.en_color2 else R.color.white
                )
            )
        }
    }

    override fun divideColor(): Int = Color.parseColor("#999999")
    /**
     * The divider is half a dp thick, converted through getDp, and runs the full width because the
     * left margin is zero.
     */
    override fun divideSize(): Int = getDp(0.5)
    override fun divideLeftMargin(): Int = 0
}
