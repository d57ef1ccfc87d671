package top.melmenix.dictation.views.game2026

import android.graphics.drawable.Drawable
import android.widget.ImageView
import g4.n
import h4.f

private class PlainImageTarget(
    private val imageView: ImageView
) : n<Drawable>() {

    override fun onResourceReady(
        resource: Drawable,
        transition: f<in Drawable>?
    ) {
        // The transition argument is ignored, so the drawable appears at once.
        imageView.setImageDrawable(resource)
    }
}
