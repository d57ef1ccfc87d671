/*
 * A file-private Glide target that puts the loaded Drawable into imageView unchanged and ignores
 * the transition, so no load animation runs.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

private class PlainImageTarget(
    private val imageView: ImageView
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        imageView.setImageDrawable(resource)
    }
}
