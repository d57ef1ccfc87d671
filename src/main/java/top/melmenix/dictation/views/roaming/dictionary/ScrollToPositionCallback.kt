/*
 * Implementers receive the target view and an optional position, 0 when omitted.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.view.View

// 滚动到指定的child view
interface ScrollToPositionCallback {
    fun scrollToView(view: View, position: Int = 0)
}
