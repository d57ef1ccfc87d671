package imageloader

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import cos.upload.UploadType

object UrlUtils2 {

    /** Background colours of a name avatar, picked by the user's bg id. */
    private val avatarColors = intArrayOf(
        0xFF5AB5C5.toInt(), 0xFFFD7C42.toInt(), 0xFF7A86F5.toInt(),
        0xFF4CAF50.toInt(), 0xFFE5609B.toInt(), 0xFFF5A623.toInt()
    )

    /**
     * A path from the server is joined to the prefix that came with it; a url that already starts
     * with "http" stays as it is. No url gives "", a null prefix adds nothing.
     */
    @JvmStatic
    fun fullUrl(url: String?, prefix: String?): String = when {
        url.isNullOrEmpty() -> ""
        url.startsWith("http") -> url
        else -> (prefix ?: "") + url
    }

    /**
     * A picture shows when there is one (defaultRes, if given, while it loads or when it fails);
     * without it the first character of the name shows on a round background in the colour of bgId.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(
        url: String?, bgId: Int, name: String?, iv: ImageView, tvInitial: TextView, defaultRes: Int = 0
    ) {
        if (!url.isNullOrEmpty()) {
            tvInitial.visibility = View.GONE
            iv.visibility = View.VISIBLE
            val request = Glide.with(iv).load(url).circleCrop()
            if (defaultRes != 0) request.placeholder(defaultRes).error(defaultRes).into(iv) else request.into(iv)
            return
        }
        Glide.with(iv).clear(iv)
        iv.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(avatarColors[Math.floorMod(bgId, avatarColors.size)])
        })
        tvInitial.visibility = View.VISIBLE
        tvInitial.text = name?.trim()?.take(1) ?: ""
    }

    /** The view's top-left corner on screen, as View.getLocationOnScreen gives it. */
    @JvmStatic
    fun getLocationOnScreen(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    /**
     * The key of an uploaded file, from its folder on, e.g. "voice/7/a1700000000000.mp3" from the
     * access url the upload reports; a url without the folder is kept as it is.
     */
    @JvmStatic
    fun getUploadPath(url: String, type: UploadType): String {
        val at = url.indexOf("/" + type.folder + "/")
        return if (at >= 0) url.substring(at + 1) else url
    }
}
