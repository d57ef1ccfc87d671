package top.melmenix.dictation.widgets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.github.chrisbanes.photoview.PhotoView

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

/**
 * Shows the bitmap loaded by BigPictureDialog in the PhotoView. Clear shows the placeholder;
 * failure does nothing, so the view keeps its current image.
 */
class BitmapTarget(private val view: PhotoView) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.setImageBitmap(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

}
