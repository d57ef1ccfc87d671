/*
 * A centered view whose child is inflated from a loading layout and which by default centers in
 * the visible part of its scroll container.
 */
package top.melmenix.common.view.center_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import top.melmenix.common.R

class CenterDataLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsCenterView(createChild(context), context, attrs, defStyleAttr) {

    init {
        inCenter = InCenter.CENTER_IN_SCROLL
    }

    companion object {
        private fun createChild(context: Context) : View {
            // With a null root, the layout's root params are ignored; AbsCenterView supplies
            // WRAP_CONTENT ones.
            return LayoutInflater.from(context).inflate(R.layout.__common_center_data_loading, null, false)
        }
    }
}
