/*
 * Builds the candidate word tags for the search flow of FragmentHandwriteSearch, inflating
 * item_word_search for each word and setting its text on rtvWord.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R

class WordSearchAdapter(
    w_list: List<String>, private val search: FragmentHandwriteSearch
) :
    TagAdapter<String>(w_list) {
    /**
     * Uses the fragment's activity as the context, so the fragment must be attached. Views are
     * inflated without a parent, and the margins space tags 8 dp apart horizontally and 4 dp
     * vertically.
     */
    override fun getView(
        parent: FlowLayout,
        position: Int,
        word: String
    ): View {
        val back = LayoutInflater.from(search.activity)
            .inflate(R.layout.item_word_search, null, false)
        Log.d("visionText", "position str $word")
        val tvText = back.findViewById<RadiusTextView>(R.id.rtvWord)
        val layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.setMargins(
            getDp(0),
            getDp(0),
            getDp(8),
            getDp(4)
        )
        back.layoutParams = layoutParams
        tvText.text = word
        return back
    }
}
