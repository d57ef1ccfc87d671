/*
 * Binds one phonetic main point to a text row, showing its w field in red while playing and in
 * black otherwise.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnPhoneticMainPoint

class MainPointHolder(viewGroup: ViewGroup) : BaseHolder<EnPhoneticMainPoint>(viewGroup, R.layout.item_en_phonetics_main_points) {

    override fun convert(data: EnPhoneticMainPoint) {
        val textView = getView<TextView>(R.id.tvMainPoint)
        textView.setText(data.w)
        textView.setTextColor(Color.parseColor(if (data.playing) "#CF3C3C" else "#000000"))
    }
}
