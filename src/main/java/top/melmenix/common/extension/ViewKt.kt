/*
 * View tree helpers: a recursive child collector, a direct-child type lookup and visibility
 * setters that skip nulls.
 */
package top.melmenix.common.extension

import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

/**
 * Depth-first, with each child added before its descendants and the root left out: a root holding
 * A (which holds A1) and B gives [A, A1, B], and a non-ViewGroup gives an empty list.
 */
fun View.allChildRecursion(): List<View> {
    val sum = ArrayList<View>()
    if (this is ViewGroup) {
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val view = this.getChildAt(i)
            sum.add(view)
            sum.addAll(view.allChildRecursion())
        }
    }
    return sum
}

/**
 * Checks only direct children, and a receiver that is not a ViewGroup fails the cast.
 */
inline fun <reified T : View> View.findFirst(): T {
    this as ViewGroup
    val childCount = this.childCount
    for (i in 0 until childCount) {
        val view = this.getChildAt(i)
        if (view is T) {
            return view
        }
    }
    throw IllegalArgumentException("find ${T::class.java.simpleName} failed!")
}

fun setViewVisible(vararg views: View?) {
    views.forEach {
        it?.visibility = View.VISIBLE
    }
}

fun setViewGone(vararg views: View?) {
    views.forEach {
        it?.visibility = View.GONE
    }
}

fun setViewInVisible(vararg views: View?) {
    views.forEach {
        it?.visibility = View.INVISIBLE
    }
}
