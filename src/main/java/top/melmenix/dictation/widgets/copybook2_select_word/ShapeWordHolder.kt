/*
 * Binds one editable near-form entry, a main word and two answer words, and writes each edit back
 * into the bound ShapeWordItem0 through text watchers set up once in init. Its add/remove button
 * lets the list grow from two rows to three and shrink back to two.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.view.View
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.afterTextChanged
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCopybook2AddShapeWordBinding
import top.melmenix.dictation.models.ShapeWordItem0
import top.melmenix.dictation.models.Word

class ShapeWordHolder(viewGroup: ViewGroup) :
    BaseHolder<ShapeWordItem0>(viewGroup, R.layout.item_copybook2_add_shape_word) {
    val binding = ItemCopybook2AddShapeWordBinding.bind(itemView)
    /**
     * The item the text watchers write into; it is null while convert fills the fields.
     */
    private var boundItem: ShapeWordItem0? = null

    init {
        binding.etWord.afterTextChanged {
            boundItem?.word = it.toString()
        }
        binding.etAnswer1.afterTextChanged {
            boundItem?.words?.getOrNull(0)?.w = it.toString()
        }
        binding.etAnswer2.afterTextChanged {
            boundItem?.words?.getOrNull(1)?.w = it.toString()
        }
    }

    override fun convert(data: ShapeWordItem0) {
        // Cleared first because setText fires the watchers registered in init. Without this, a
        // recycled holder would copy the new row's text into the item it showed before.
        boundItem = null
        binding.etWord.setText(data.word)
        data.words?.getOrNull(0)?.let {
            binding.etAnswer1.setText(it.w)
        }
        data.words?.getOrNull(1)?.let {
            binding.etAnswer2.setText(it.w)
        }
        val position = absoluteAdapterPosition
        val addLayout = binding.flAdd

        // The button shows only on the last row of a two- or three-row list. With two rows, row 1
        // gets the add icon; with three rows, row 2 gets the remove icon.
        if (mAdapterCount == 2 && position == 1) {
            addLayout.setVisible(true)
            binding.ivAdd.setBackgroundResource(R.mipmap.ic_add2)
        } else if (mAdapterCount == 3 && position == 2) {
            addLayout.setVisible(true)
            binding.ivAdd.setBackgroundResource(R.mipmap.ic_remove_class)
        } else {
            addLayout.setVisible(false)
        }

        // The position is captured at bind time. Add on row 1 appends an entry with two blank Word
        // values and refreshes row 1 so its button hides. Remove on row 2 drops that row and
        // refreshes row 1 so add shows again.
        addLayout.delayClick {
            if (it.visibility == View.VISIBLE) {
                if (position == 1) {
                    mBaseAdapter?.addData(
                        ShapeWordItem0(null, arrayListOf(Word(0, null, null), Word(0, null, null)))
                    )
                    mBaseAdapter?.notifyItemChanged(1)
                } else if (position == 2) {
                    mBaseAdapter?.remove(2)
                    mBaseAdapter?.notifyItemChanged(1)
                }
            }
        }

        boundItem = data
    }
}
