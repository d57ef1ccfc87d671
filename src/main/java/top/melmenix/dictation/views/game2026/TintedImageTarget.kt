/*
 * A file-private Glide target that tints the loaded Drawable white before showing it in imageView.
 * SRC_IN keeps the drawable's alpha and replaces its colors, so opaque pixels turn white and
 * transparent ones stay transparent. The transition is ignored, so no load animation runs.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

private class TintedImageTarget(
    private val imageView: ImageView
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        resource.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        imageView.setImageDrawable(resource)
    }
}
