/*
 * Glide target that puts the loaded drawable on the given ImageView unchanged, with no tint and no
 * transition handling.
 */
package top.melmenix.dictation.views.cn

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class WordImageTarget(private val view: ImageView) :
    SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
    }
}
