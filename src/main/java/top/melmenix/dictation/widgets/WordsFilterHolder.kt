/*
 * Binds one WordFilterItem row in the filter sheet. A selected row gets the language's accent
 * background with white text; an unselected row stays white with dark text. The first and last
 * rows get rounded corners, and the divider is hidden on the last row; both are worked out from
 * the adapter's data size. Types 6 and 7 get a suffix on their title.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.aries.ui.view.radius.RadiusRelativeLayout

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemBottomWordsFilterBinding
import top.melmenix.dictation.models.WordFilterItem

class WordsFilterHolder(viewGroup: ViewGroup) :
    BaseHolder<WordFilterItem>(viewGroup, R.layout.item_bottom_words_filter) {

    val binding = ItemBottomWordsFilterBinding.bind(itemView)

    override fun convert(data: WordFilterItem) {
        // English rows use en_color2 and other rows cn_color; a row shows this color only when
        // selected.
        val color = if (data.is_en) ContextCompat.getColor(
            App.instance, R.color.en_color2
        ) else ContextCompat.getColor(App.instance, R.color.cn_color)
        itemView.findViewById<RadiusRelativeLayout>(R.id.rrl).delegate.setBackgroundColor(
            if (!data.select) ContextCompat.getColor(
                App.instance, R.color.white
            ) else color
        )
        binding.radiusLayout.delegate.setRadius(0)
        // With an empty or missing adapter list, lastIndex is -1, which no position can match.
        val size = mBaseAdapter?.data?.size ?: 0
        val lastIndex = size - 1
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
        val ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
        // The divider set here is decided again further down by row position.
        if (data.select) {
            tvTitle.setTextColor(Color.WHITE)
            tvCount.setTextColor(Color.WHITE)
            binding.vLine.setGone(false)
            // Only a selected row switches its icon to the subject image.
            if (data.is_en) {
                ivAvatar.setImageResource(R.mipmap.ic_yingyu)
            } else {
                ivAvatar.setImageResource(R.mipmap.ic_yuwen)
            }
        } else {
            tvTitle.setTextColor(Color.BLACK)
            tvCount.setTextColor(
                ContextCompat.getColor(
                    App.instance, R.color.hint_text
                )
            )
            ivAvatar!!.setGone(false)
        }
        //处理圆角
        binding.radiusLayout.delegate.setRadius(0)
        if (absoluteAdapterPosition == lastIndex) {
            binding.radiusLayout.delegate.setBottomLeftRadius(getDp(8))
            binding.radiusLayout.delegate.setBottomRightRadius(getDp(8))
        }
        if (absoluteAdapterPosition == 0) {
            binding.radiusLayout.delegate.setTopLeftRadius(getDp(8))
            binding.radiusLayout.delegate.setTopRightRadius(getDp(8))
        }

        //处理最后一个条目的分割线
        binding.vLine.setGone(absoluteAdapterPosition != lastIndex)

        // Type 6 means right count above wrong count and type 7 means right count at most wrong
        // count, as the suffixes state.
        if (data.type_id == 6) {
            tvTitle.text = "${data.title}-(正确次数>错误次数)"
        } else if (data.type_id == 7) {
            tvTitle.text = "${data.title}-(正确<=错误次数)"
        } else {
            tvTitle.text = data.title
        }
        binding.count.text = String.format("%d个", data.count)
    }
}
