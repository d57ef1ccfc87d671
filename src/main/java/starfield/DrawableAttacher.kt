package starfield

import android.view.View
import top.melmenix.dictation.utils.starfield.StarfieldDrawable

object DrawableAttacher {
    data class Handle(val view: View, val drawable: StarfieldDrawable) {
        fun start() = drawable.start()
        fun stop() = drawable.stop()
        fun release() {
            view.background = null
            drawable.stop()
        }
    }

    fun attach(view: View): Handle {
        val d = StarfieldDrawable()
        view.background = d
        // Ties animation to window attachment: it starts when the view is attached and stops when
        // it is detached.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { d.start() }
            override fun onViewDetachedFromWindow(v: View) { d.stop() }
        })
        // The listener fires only on later attaches, so start now if already attached.
        if (view.isAttachedToWindow) d.start()
        return Handle(view, d)
    }
}
