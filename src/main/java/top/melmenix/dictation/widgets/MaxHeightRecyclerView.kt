/*
 * Caps a RecyclerView's height at a limit taken from the MaxHeightRecyclerView XML attribute or
 * from setMaxHeight. onMeasure swaps the parent's height spec for an AT_MOST limit only while that
 * limit is positive.
 */
package top.melmenix.dictation.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.dictation.R

class MaxHeightRecyclerView : RecyclerView {

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and there is no cap.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    private var maxHeight = 0

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // match_parent and wrap_content come back as negative values, which fail the check in
        // onMeasure, so they leave the height uncapped.
        maxHeight = ta.getLayoutDimension(0, maxHeight)
        ta.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var spec = heightSpec
        if (maxHeight > 0) {
            // This ignores the parent's own height spec. With a limit of 600, content 900 px tall
            // measures 600 px, and content 300 px tall measures 300 px.
            spec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, spec)
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        invalidate()
    }

}
