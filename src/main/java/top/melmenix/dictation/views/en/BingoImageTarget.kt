/*
 * Glide bitmap target for one bingo word picture. When the bitmap arrives, it is drawn into
 * ivWord, and the result icon, mask layout and miss icon are set from word.s, which is read at
 * delivery time rather than when the load starts. States 1 and -1 get the right or wrong icon with
 * the matching mask background. State -2 shows a grayscale copy with the miss background, and
 * state 0 shows the plain bitmap.
 */
package top.melmenix.dictation.views.en

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.request.target.CustomTarget

import com.bumptech.glide.request.transition.Transition

import top.melmenix.common.extension.setGone
import top.melmenix.common.util.BitmapCompressorUtils
import top.melmenix.dictation.widgets.RoundImageView
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BingoWord

class BingoImageTarget(
    private val word: BingoWord,
    private val ivResult: ImageView,
    private val layout: FrameLayout,
    private val ivWord: RoundImageView,
    private val ivMiss: ImageView,
) : CustomTarget<Bitmap>() {
    /**
     * ivWord drops the bitmap Glide is releasing and shows the placeholder.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        ivWord.setImageDrawable(placeholder)
    }

    /**
     * A failed load draws nothing and leaves every view as it was.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // do nothing
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // ivMiss is reset with false on each delivery, so only the -2 branch turns it back to
        // true. An s outside 0, 1, -1 and -2 changes nothing else, and the bitmap is then not
        // shown.
        ivMiss.setGone(false)
        if (word.s == 0) {
            ivResult.setGone(false)
            layout.setGone(false)
            ivWord.setImageBitmap(resource)
        } else if (word.s == 1) {
            ivResult.setGone(true)
            ivWord.setImageBitmap(resource)
            ivResult.setImageResource(R.mipmap.bingo_right)
            layout.setGone(true)
            layout.setBackgroundResource(R.drawable.bg_dictation_bingo_success)
        } else if (word.s == -1) {
            ivResult.setGone(true)
            ivWord.setImageBitmap(resource)
            ivResult.setImageResource(R.mipmap.bingo_wrong)
            layout.setGone(true)
            layout.setBackgroundResource(R.drawable.bg_dictation_bingo_fail)
        } else if (word.s == -2) {
            ivMiss.setGone(true)
            layout.setGone(true)

            val newBitmap = BitmapCompressorUtils.toGrayscale(resource) // 待验证，是否需要优化，是否有内存泄露
            ivWord.setImageBitmap(newBitmap)

            layout.setBackgroundResource(R.drawable.bg_dictation_bingo_miss)
        }
    }
}
