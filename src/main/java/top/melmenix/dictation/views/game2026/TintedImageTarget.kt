package top.melmenix.dictation.views.game2026

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.widget.ImageView
import g4.n
import h4.f

private class TintedImageTarget(
    private val imageView: ImageView
) : n<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: f<in Drawable>?
    ) {
        val d = resource as Drawable
        // SRC_IN with white keeps the drawable's alpha but paints every visible pixel white, so
        // the image shows as a white silhouette.
        d.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        imageView.setImageDrawable(d)
    }
}
