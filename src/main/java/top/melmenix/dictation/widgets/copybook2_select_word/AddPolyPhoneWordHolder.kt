/*
 * Binds an AddPolyPhoneModel row as a word and pinyin label, two answer inputs and a selection
 * icon. Listeners are attached once in init and write user changes back into the bound model.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.afterTextChanged
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCopybook2SekectWordAddPolyHoneBinding

class AddPolyPhoneWordHolder(viewGroup: ViewGroup) : BaseHolder<AddPolyPhoneModel>(
    viewGroup, R.layout.item_copybook2_sekect_word_add_poly_hone
) {

    private var binding: ItemCopybook2SekectWordAddPolyHoneBinding? = ItemCopybook2SekectWordAddPolyHoneBinding.bind(itemView)

    init {
        // Listeners read mData when they fire, so a reused holder edits whichever model is bound
        // at that moment.
        requireBinding().selectIcon.delayClick {
            mData?.let {
                it.select = !it.select
                refresh()
            }
        }
        requireBinding().answerInput1.afterTextChanged {
            mData?.apply {
                answer1 = requireBinding().answerInput1.text.toString()
            }
        }
        requireBinding().answerInput2.afterTextChanged {
            mData?.apply {
                answer2 = requireBinding().answerInput2.text.toString()
            }
        }
    }

    override fun convert(data: AddPolyPhoneModel) {
        requireBinding().wordPinyinText.text = "${data.w} ${data.py}"
        requireBinding().answerInput1.setText(data.answer1)
        requireBinding().answerInput2.setText(data.answer2)
        // The icon follows select; the click listener in init toggles that flag and then calls
        // refresh().
        requireBinding().selectIcon.setImageResource(if (data.select) R.mipmap.ic_round_complete else R.drawable.filter_unselect)
    }

    /**
     * Throws if binding is null; it is set when the holder is constructed.
     */
    fun requireBinding(): ItemCopybook2SekectWordAddPolyHoneBinding = binding!!
}
