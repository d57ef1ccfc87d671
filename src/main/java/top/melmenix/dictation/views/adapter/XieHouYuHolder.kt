/*
 * Shows one two-part saying as a numbered row with alternating background colours, the riddle and
 * its answer, and a select mark. mask_index decides which part's line view is toggled. Clicks on
 * the select area are forwarded to the adapter.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCopybook2XhyBinding
import top.melmenix.dictation.models.XieHouYuItem

class XieHouYuHolder(viewGroup: ViewGroup) : BaseHolder<XieHouYuItem>(
    viewGroup, R.layout.item_copybook2_xhy
) {
    private var binding: ItemCopybook2XhyBinding? = ItemCopybook2XhyBinding.bind(itemView)
    override fun convert(data: XieHouYuItem) {
        // Row colour and number both come from the adapter position, not the item, so they follow
        // the item's place in the list.
        val position = absoluteAdapterPosition
        // Even positions get the blue tint and odd ones the grey, e.g. position 0 is blue and is
        // numbered "1.".
        val bgColor = if (position % 2 == 0) "#E8F0FF" else "#F3F5F8"
        getView<ConstraintLayout>(R.id.clParent).setBackgroundColor(Color.parseColor(bgColor))
        getBinding().tvNo.text = (position + 1).toString() + "."
        getBinding().tv0.text = data.riddle
        getBinding().tv1.text = data.answer
        // mask_index 1 toggles the first line view and 2 toggles the second; any other value
        // passes false to both.
        getBinding().vLine0.setGone(data.mask_index == 1)
        getBinding().vLine1.setGone(data.mask_index == 2)
        getView<ImageView>(R.id.ivSelect).setBackgroundResource(
            if (data.select) R.mipmap.ic_round_complete else R.drawable.filter_unselect
        )
        // Registering the select area's click on each bind lets the adapter's item-child listener
        // receive taps on it.
        addOnClickListener(R.id.flSelect)
    }

    fun getBinding(): ItemCopybook2XhyBinding = binding!!

}
