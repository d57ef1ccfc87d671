/*
 * Supplies the tags for the handwriting candidate row: each recognized string is inflated into its
 * own view with 8 dp right and 4 dp bottom margins.
 */
package top.melmenix.dictation.widgets

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R

class RecognizedWordAdapter(datas: List<String>, val words: EnAddNewWords) :
    TagAdapter<String>(datas) {

    override fun getView(parent: FlowLayout, position: Int, str: String): View {
        // The host dialog's activity is the inflation context, so getView needs the dialog to be
        // attached; the words field is used for nothing else.
        val context = words.activity
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_word_search_en, null, false)

        Log.d("visionText", "position $position $str")

        val tvWord: TextView = view.findViewById<RadiusTextView>(R.id.rtvWord)

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        params.setMargins(0.dp, 0.dp, 8.dp, 4.dp)
        view.layoutParams = params

        tvWord.text = str

        return view
    }

}
