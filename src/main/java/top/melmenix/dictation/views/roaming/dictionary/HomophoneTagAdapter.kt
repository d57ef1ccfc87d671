/*
 * Turns each homophone of the character detail page into one tag of a TagFlowLayout. getView
 * inflates item_dictionary_cn_word from the activity's base context, writes the item's title into
 * tvCn and sizes the view, so the item's other fields have no effect here.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import java.util.ArrayList
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.views.roaming.dictionary.CnCharacterDetailActivity.CnDictionaryCommonItem

class HomophoneTagAdapter(
    list: ArrayList<CnDictionaryCommonItem>,
    val activity: CnCharacterDetailActivity
) :
    TagAdapter<CnDictionaryCommonItem>(
        list
    ) {
    @SuppressLint("SetTextI18n")
    override fun getView(
        parent: FlowLayout,
        position: Int,
        commonItem: CnDictionaryCommonItem
    ): View {
        val tv = LayoutInflater.from(activity.baseContext)
            .inflate(R.layout.item_dictionary_cn_word, null, false)
        // A fixed 50dp square with 8dp right and 6dp bottom margins, larger than the 40dp synonym
        // tags in CnDictionaryBasicHolder.
        val size = 50.dp
        val lp = ViewGroup.MarginLayoutParams(size, size)
        lp.setMargins(0.dp, 0.dp, 8.dp, 6.dp)
        tv.layoutParams = lp
        tv.findViewById<TextView>(R.id.tvCn).text = commonItem.title
        return tv
    }
}
