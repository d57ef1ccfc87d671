/*
 * Glide target that places the loaded drawable directly into the given ImageView; the preview uses
 * it for svg_path glyphs.
 */
package top.melmenix.dictation.views.cn

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition

class DrawableImageTarget(private val imageView: ImageView) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        imageView.setImageDrawable(resource)
    }
}
