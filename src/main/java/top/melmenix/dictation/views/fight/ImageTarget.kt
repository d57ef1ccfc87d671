package top.melmenix.dictation.views.fight

import android.graphics.drawable.Drawable
import android.widget.ImageView
import g4.n_2
import h4.f

class ImageTarget(private val view: ImageView) : n_2<Drawable>() {
    /**
     * Shows the loaded drawable unchanged, and the transition argument is ignored.
     */
    override fun onResourceReady(resource: Drawable, transition: f<in Drawable>?) {
        view.setImageDrawable(resource)
    }
}
