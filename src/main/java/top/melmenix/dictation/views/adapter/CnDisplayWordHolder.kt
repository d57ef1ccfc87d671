/*
 * Shows one word of a result with its pinyin, styling both by the status s and toggling ivCur by
 * score. Each bind resets the margins, the pinyin colour and ivWord before the status branch, so a
 * recycled view does not keep the previous item's styling.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.media.TextUtil
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDisplayWord

class CnDisplayWordHolder(view: ViewGroup) : BaseHolder<CnDisplayWord>(view, R.layout.item_hand_py_img_medium) {

    override fun convert(data: CnDisplayWord) {
        (ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
            setMargins(0.dp, 0.dp, 2.dp, 4.dp)
            itemView.layoutParams = this
        }
        val tvPy: TextView = itemView.findViewById(R.id.tvPyMedium)
        val ivWord: ImageView = itemView.findViewById(R.id.ivWordMedium)
        val tvWord: TextView = itemView.findViewById(R.id.tvWordMedium)
        val ivCur: ImageView = itemView.findViewById(R.id.ivCurMedium)
        if (data.score == 1) {
            ivCur.setGone(true)
        } else {
            ivCur.setGone(false)
        }
        tvPy.text = data.py
        // ivWord gets setGone(true) by default. Only the s == -2 branch reverses this with
        // setGone(false); the other branches just change its background.
        ivWord.setGone(true)
        tvPy.setTextColor(Color.BLACK)

        when {
            // For s == -2 the pinyin is cleared when w is not a Chinese character, and the word is
            // drawn in the hint_text colour.
            data.s == -2 -> {
                if (!TextUtil().isChineseChar(data.w)) {
                    tvPy.text = ""
                }
                tvWord.text = data.w
                tvWord.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text))
                ivWord.setGone(false)
            }
            data.s == 1 -> {
                tvWord.text = data.w
                tvWord.setTextColor(Color.BLACK)
                ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
            }
            // s == -1 colours both pinyin and word app_red and sets the wrong background. Any
            // other s outside -2, 1 and -1, such as 0, blanks the word and sets the selected
            // background.
            data.s == -1 -> {
                tvWord.text = data.w
                tvPy.setTextColor(ContextCompat.getColor(mContext, R.color.app_red))
                tvWord.setTextColor(ContextCompat.getColor(mContext, R.color.app_red))
                ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
            }
            else -> {
                tvWord.text = ""
                tvPy.setTextColor(Color.BLACK)
                tvWord.setTextColor(Color.BLACK)
                ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_selected)
            }
        }
    }

}
