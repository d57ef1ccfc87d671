package top.melmenix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.delegate.RadiusViewDelegate

/** A RecyclerView drawn with the rounded background, stroke and colour of its delegate. */
class RadiusRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    val delegate = RadiusViewDelegate(this)
}
