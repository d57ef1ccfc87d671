package top.melmenix.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import top.melmenix.common.R
import top.melmenix.common.extension.getDp
import top.melmenix.common.glide.GlideApp

/**
 * An avatar cut to the hexagon of PentagonaltTransform, as wide as the view.
 */
class PentagonalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Loads the image once the view is laid out; the default avatar shows while loading and on failure. */
    fun loadUrlImg(url: String?) {
        post {
            GlideApp.with(this).load(url)
                .transform(PentagonaltTransform(side()))
                .placeholder(R.mipmap.default_head_image)
                .error(R.mipmap.default_head_image)
                .into(this)
        }
    }

    fun setDefaultDrawable() {
        post {
            GlideApp.with(this).load(R.mipmap.default_head_image)
                .transform(PentagonaltTransform(side()))
                .into(this)
        }
    }

    private fun side(): Float = (if (width > 0) width else getDp(60)).toFloat()
}
