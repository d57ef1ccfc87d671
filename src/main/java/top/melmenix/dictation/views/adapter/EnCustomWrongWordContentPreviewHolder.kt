/*
 * Renders one group of a wrong-word collection as a preview row, with a title above a flow of word
 * tags. The constructor binds the layout and fixes visibility and padding once per holder. For
 * every item, convert rebinds the title and installs a new TagAdapter. Each tag is inflated and
 * styled inside the adapter's getView with a filled background, a matching stroke and white text.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.aries.ui.view.radius.RadiusLinearLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemWrongWordBookContentBinding
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWrongWordContentModel

class EnCustomWrongWordContentPreviewHolder(viewGroup: ViewGroup) :
    BaseHolder<EnWrongWordContentModel>(viewGroup, R.layout.item_wrong_word_book_content) {
    val binding: ItemWrongWordBookContentBinding = ItemWrongWordBookContentBinding.bind(itemView)

    /**
     * Runs once per holder, so only settings that never vary by item belong here; convert never
     * touches ivStatus, ivExpend or the tvType padding.
     */
    init {
        binding.ivStatus.setGone(false)
        binding.ivExpend.setGone(false)
        binding.tvType.setPadding(getDp(16), 0, 0, 0)
    }

    override fun convert(data: EnWrongWordContentModel) {
        binding.tvType.text = data.title
        ArrayList<EnWordItem>().addAll(data.wordList)
        // A fresh adapter is assigned on every bind, so the flow builds its tags from the current
        // data.wordList; an empty list yields no tags.
        binding.tagFlow.adapter = object :
            TagAdapter<EnWordItem>(data.wordList) {
            override fun getView(parent: FlowLayout, position: Int, t: EnWordItem): View {
                // Inflated with a null parent, so the margins have to be supplied by hand below.
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_en_homework_unit_lesson_content_words, null, false)
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // Left, top and right spacing is getDp(8) with no bottom margin, so gaps between
                // wrapped rows come from the top margin alone.
                layoutParams.setMargins(
                    getDp(8),
                    getDp(8),
                    getDp(8),
                    0
                )
                view.layoutParams = layoutParams
                val llWord = view.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = view.findViewById<TextView>(R.id.tvEn)
                val tvCn = view.findViewById<TextView>(R.id.tvCn)
                tvEn.text = t.w
                tvCn.text = t.cn
                // Only t.b equal to 1 gives bold; any other value resets to the default typeface,
                // which matters for reused tag views.
                tvEn.typeface = if (t.b == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

                val colorId = ContextCompat.getColor(App.instance, R.color.en_color2)
                val white = ContextCompat.getColor(App.instance, R.color.white)
                // Background and stroke share one color with a stroke width of 1, so the border
                // blends into the fill.
                llWord.delegate.run {
                    setBackgroundColor(colorId)
                    setStrokeColor(colorId)
                    setStrokeWidth(1)
                }
                tvCn.setTextColor(white)
                tvEn.setTextColor(white)
                return view
            }

            // Both selection callbacks are empty, so tapping a tag leaves its look unchanged.
            override fun unSelected(position: Int, view: View?) {

            }

            override fun onSelected(position: Int, view: View?) {

            }
        }
    }
}
