/*
 * Binds one grade row of the textbook filter and handles taps on its two semester labels. A tap
 * flips the matching flag on the bound model and calls refresh. When the owning view is the filter
 * dialog, the holder also reports the new state and id, so the dialog's selection stays in step
 * with the rows.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCopybook2FilterTextbookBinding

class Copybook2FilterTextbookHolder(parent: ViewGroup) : BaseHolder<Copybook2FilterTextbookModel>(parent, R.layout.item_copybook2_filter_textbook) {

    val binding = ItemCopybook2FilterTextbookBinding.bind(itemView)

    init {
        binding.tvSemester0.delayClick {
            // Taps before any model is bound are ignored; this label controls textbook0Id.
            mData?.run {
                selected0 = !selected0
                this@Copybook2FilterTextbookHolder.refresh()
                val dialog = mBaseV
                if (dialog is Copybook2FilterTextbookDialog) {
                    dialog.updateSelectedId(selected0, textbook0Id)
                }
            }
        }
        binding.tvSemester1.delayClick {
            mData?.run {
                selected1 = !selected1
                this@Copybook2FilterTextbookHolder.refresh()
                val dialog = mBaseV
                if (dialog is Copybook2FilterTextbookDialog) {
                    dialog.updateSelectedId(selected1, textbook1Id)
                }
            }
        }
    }

    /**
     * Shows the grade name and one icon per textbook id, with the icon ticked when its flag is
     * true.
     */
    override fun convert(data: Copybook2FilterTextbookModel) {
        binding.tvGrade.text = data.gradeName
        binding.ivSelect0.setBackgroundResource(if (data.selected0) R.mipmap.ic_round_complete else R.drawable.filter_unselect)
        binding.ivSelect1.setBackgroundResource(if (data.selected1) R.mipmap.ic_round_complete else R.drawable.filter_unselect)
    }
}
