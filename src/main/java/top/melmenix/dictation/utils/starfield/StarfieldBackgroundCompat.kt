/*
 * Sets a StarfieldDrawable as a view's background and ties its animation to the view's window
 * attachment; the returned Handle lets callers start it, stop it or remove it by hand.
 */
package top.melmenix.dictation.utils.starfield

import android.view.View

object StarfieldBackgroundCompat {
    data class Handle(
        val view: View,
        val drawable: StarfieldDrawable
    ) {
        fun start() = drawable.start()
        fun stop() = drawable.stop()
        fun detach() {
            view.background = null
            drawable.stop()
        }
    }

    fun applyToBackground(view: View): Handle {
        val drawable = StarfieldDrawable()
        view.background = drawable
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                drawable.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                drawable.stop()
            }
        })
        // The listener only reports later attachments, so a view that is already on screen is
        // started here.
        if (view.isAttachedToWindow) {
            drawable.start()
        }
        return Handle(view, drawable)
    }
}
