/*
 * Lays out a radio group's shown children in rows that wrap like words in text. onMeasure and
 * onLayout walk the same children with the same wrap rule, so the places onLayout gives agree with
 * the size onMeasure reported. Both skip children that are GONE through forEachShown.
 */
package top.melmenix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

/** A RadioGroup whose buttons flow left to right and wrap into new rows when a row is full. */
class FlowRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var rowHeight = 0
        var height = 0
        var widest = 0
        forEachShown { child ->
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // RadioGroup's layout params extend MarginLayoutParams, so this cast holds for
            // children it creates.
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // A new row starts only when the row already holds a child and this one would
            // overflow. With maxWidth 100, x 60 and w 50 it wraps. With x 0 and w 150 the child
            // stays, so a too-wide child gets a row of its own.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight
                x = 0
                rowHeight = 0
            }
            x += w
            // widest ends as the longest row, which becomes the wanted width before resolveSize
            // clamps it to the spec.
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, h)
        }
        // The loop adds a row's height only when the next row begins, so the last row is added
        // here.
        height += rowHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The row width comes from the given bounds rather than the measure spec, so it matches
        // the width the parent granted.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        forEachShown { child ->
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight
                x = 0
                rowHeight = 0
            }
            val left = paddingLeft + x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
    }

    private inline fun forEachShown(action: (View) -> Unit) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) action(child)
        }
    }
}
