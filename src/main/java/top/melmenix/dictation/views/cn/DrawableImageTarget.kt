package top.melmenix.dictation.views.cn

import android.graphics.drawable.Drawable
import android.widget.ImageView

import g4.n_2

import h4.f

class DrawableImageTarget(private val imageView: ImageView) : n_2<Drawable>() {
    /**
     * Shows each loaded drawable in the wrapped ImageView; the transition is not applied.
     */
    override fun onResourceReady(resource: Drawable, transition: f<in Drawable>?) {
        imageView.setImageDrawable(resource)
    }
}
