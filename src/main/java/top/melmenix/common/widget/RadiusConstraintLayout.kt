package top.melmenix.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.aries.ui.view.radius.delegate.RadiusViewDelegate

/** A ConstraintLayout drawn with the rounded background, stroke and colour of its delegate. */
class RadiusConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    val delegate = RadiusViewDelegate(this)
}
