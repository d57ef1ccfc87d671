/*
 * Glide target for the selected-part chips. It tints the loaded drawable solid white with a SRC_IN
 * color filter, which keeps the image's shape but replaces its colors, and then sets it on the
 * given ImageView.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class RadicalImageTarget(private val view: ImageView) :
    SimpleTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        resource.colorFilter = PorterDuffColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_IN
        )
        view.setImageDrawable(resource)
    }
}
