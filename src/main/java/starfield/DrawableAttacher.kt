/*
 * Installs a StarfieldDrawable as a view's background and ties its start and stop to the view's
 * window attach state; the Handle keeps the listener so release can unregister it, clear the
 * background and stop the drawable.
 */
package starfield

import android.view.View
import top.melmenix.dictation.utils.starfield.StarfieldDrawable

object DrawableAttacher {
    data class Handle(val view: View, val drawable: StarfieldDrawable) {
        internal var listener: View.OnAttachStateChangeListener? = null
        fun start() = drawable.start()
        fun stop() = drawable.stop()
        fun release() {
            listener?.let { view.removeOnAttachStateChangeListener(it) }
            listener = null
            view.background = null
            drawable.stop()
        }
    }

    fun attach(view: View): Handle {
        val d = StarfieldDrawable()
        view.background = d
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { d.start() }
            override fun onViewDetachedFromWindow(v: View) { d.stop() }
        }
        view.addOnAttachStateChangeListener(listener)
        // The listener fires only on later attach changes, so a view that is already attached is
        // started here.
        if (view.isAttachedToWindow) d.start()
        return Handle(view, d).also { it.listener = listener }
    }
}
