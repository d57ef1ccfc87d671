package top.melmenix.dictation.views.fight

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that fills the loaded drawable's shape with solid white through a SRC_IN color
 * filter, keeping only its alpha, then sets it on the ImageView.
 */
class WhiteTintImageTarget(private val view: ImageView) : SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        resource.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        view.setImageDrawable(resource)
    }
}
