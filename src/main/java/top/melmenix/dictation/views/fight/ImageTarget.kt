/*
 * Glide target that sets the loaded drawable on the given ImageView unchanged once it is ready,
 * ignoring the transition.
 */
package top.melmenix.dictation.views.fight

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ImageTarget(private val view: ImageView) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
    }
}
