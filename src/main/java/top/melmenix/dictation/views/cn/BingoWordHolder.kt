/*
 * Renders one cell of a bingo grid laid out by a GridLayoutManager, reading cell size, modes and
 * the URL prefix from the host CnDictationBingoActivity, with defaults when the host is another
 * type. convert splits cells into letter headers and word cells. Word cells show either a
 * Glide-loaded picture through BingoImageTarget or text, plus a result overlay driven by the
 * word's s value. A click on a word cell goes to onWordClick, which grades it against the
 * activity's currentWord, writes s back into the model and reports to the activity. imageTarget
 * keeps the pending load so the next bind can cancel it.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.ruffian.library.widget.RLinearLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import imageloader.UrlUtils2
import java.util.Random
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.BitmapCompressorUtils
import top.melmenix.dictation.widgets.RoundImageView
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BingoWord

class BingoWordHolder(parent: ViewGroup?) : BaseHolder<BingoWord>(parent, R.layout.dictation_bingo) {
    /**
     * Holds the Glide target of the current bind so that a later bind of this recycled holder can
     * clear it.
     */
    private var imageTarget: BingoImageTarget? = null

    override fun convert(data: BingoWord) {
        val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
        val ivBingo = itemView.findViewById<ImageView>(R.id.ivBingo)
        val ivWord = itemView.findViewById<RoundImageView>(R.id.ivWord)
        val rllWord = itemView.findViewById<RLinearLayout>(R.id.rllWord)
        val rlParent = itemView.findViewById<RelativeLayout>(R.id.rlParent)
        val glp = rlParent.layoutParams as GridLayoutManager.LayoutParams
        // Width is the activity's cellSize, or 75dp when the host is not a
        // CnDictationBingoActivity.
        glp.width = (mBaseV as? CnDictationBingoActivity)?.cellSize ?: getDp(75)
        val smallMode = (mBaseV as? CnDictationBingoActivity)?.isSmallMode ?: false
        val isIntro = (mBaseV as? CnDictationBingoActivity)?.isIntro ?: false
        val displayMode = (mBaseV as? CnDictationBingoActivity)?.displayMode ?: 1
        val urlPrefix = (mBaseV as? CnDictationBingoActivity)?.urlPrefix ?: ""

        val ivResult = itemView.findViewById<ImageView>(R.id.ivResult)
        val vResultMask = itemView.findViewById<FrameLayout>(R.id.vResultMask)
        val ivMiss = itemView.findViewById<ImageView>(R.id.ivMiss)
        // Clears the earlier load first; otherwise a bitmap requested for a previous word could
        // arrive after rebinding and land in this cell's views.
        imageTarget?.let { GlideApp.with(mContext).clear(it) }
        imageTarget = null
        rllWord.helper.setBackgroundColorSelected(
            ContextCompat.getColor(
                mContext, R.color.cn_color
            )
        )
        // Header cells are id 0 with a one-character w; b, i, n, g and o each map to their own
        // image, and any other letter falls back to bingo_o.
        if (data.id == 0 && data.w.length == 1) {
            if (data.w == "b") {
                ivBingo.setImageResource(R.mipmap.bingo_b)
            } else if (data.w == "i") {
                ivBingo.setImageResource(R.mipmap.bingo_i)
            } else if (data.w == "n") {
                ivBingo.setImageResource(R.mipmap.bingo_n)
            } else if (data.w == "g") {
                ivBingo.setImageResource(R.mipmap.bingo_g)
            } else if (data.w == "o") {
                ivBingo.setImageResource(R.mipmap.bingo_o)
            } else {
                ivBingo.setImageResource(R.mipmap.bingo_o)
            }
            // Header rows are shorter than word rows: the product is taken before the integer
            // division, so a cellSize of 150 gives 150 * 46 / 71 = 97.
            glp.height = ((mBaseV as? CnDictationBingoActivity)?.cellSize ?: getDp(75)) * 46 / 71
            ivBingo.setGone(true)
            rllWord.setGone(false)
        } else {
            rllWord.setGone(true)
            glp.height = (mBaseV as? CnDictationBingoActivity)?.cellSize ?: getDp(75)
            // Picture mode needs smallMode and at least one image; a fresh random index is drawn
            // on every bind, except in intro mode, which always uses the first image.
            if (smallMode && data.imgList.size > 0) {
                val index = Random().nextInt(data.imgList.size)
                val realIndex = if (isIntro) {
                    0
                } else {
                    index
                }
                val url = UrlUtils2.fullUrl(data.imgList[realIndex], urlPrefix)
                ivMiss.setGone(false)
                // into returns the same target it was given, which is stored so that the next bind
                // can cancel it.
                imageTarget = GlideApp.with(mContext).asBitmap().load(url)
                    .into(BingoImageTarget(data, ivResult, vResultMask, ivWord, ivMiss))
                ivWord.setGone(true)
                tvEn.setGone(false)
            } else {
                ivWord.setGone(false)
                tvEn.setGone(true)
                ivMiss.setGone(false)
                // Modes 1 and 3 show w and mode 2 shows pyPh; any other value leaves the text from
                // this view's previous bind.
                when (displayMode) {
                    1 -> tvEn.text = data.w
                    2 -> tvEn.text = data.pyPh
                    3 -> tvEn.text = data.w
                }
                // s: 0 not answered yet, 1 right, -1 wrong, -2 missed
                if (data.s == 0) {
                    ivResult.setGone(false)
                    vResultMask.setGone(false)
                } else {
                    ivResult.setGone(true)

                    if (data.s == 1) {
                        ivResult.setImageResource(R.mipmap.bingo_right)
                        vResultMask.setGone(true)
                        vResultMask.setBackgroundResource(R.drawable.bg_dictation_bingo_success)
                    } else if (data.s == -1) {
                        ivResult.setImageResource(R.mipmap.bingo_wrong)
                        vResultMask.setGone(true)
                        vResultMask.setBackgroundResource(R.drawable.bg_dictation_bingo_fail)
                    } else if (data.s == -2) {
                        ivResult.setImageResource(R.mipmap.bingo_miss)
                        vResultMask.setGone(true)
                        vResultMask.setBackgroundResource(R.drawable.bg_dictation_bingo_miss)
                    }
                }
            }

            // Only cells with a positive id are clickable; the click handler is static and
            // receives this holder explicitly.
            if (data.id > 0) {
                rllWord.delayClick {
                    onWordClick(data, this, it)
                }
            }
        }
        // Reassigning the params makes the new width and height take effect on the next layout.
        rlParent.layoutParams = glp
    }

    /**
     * Applies a loaded bitmap together with the overlay for the word's s, read when the bitmap
     * arrives rather than when the load started; missed words (-2) show a grayscale copy of the
     * picture.
     */
    class BingoImageTarget(
        private val word: BingoWord,
        private val ivResult: ImageView,
        private val vResultMask: FrameLayout,
        private val ivWord: RoundImageView,
        private val ivMiss: ImageView
    ) : CustomTarget<Bitmap>() {
        /**
         * A failed load leaves the views exactly as convert set them.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {

        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            if (word.s == 0) {
                ivResult.setGone(false)
                vResultMask.setGone(false)
                ivWord.setImageBitmap(resource)
            } else if (word.s == 1) {
                ivResult.setGone(true)
                ivWord.setImageBitmap(resource)
                ivResult.setImageResource(R.mipmap.bingo_right)
                vResultMask.setGone(true)
                vResultMask.setBackgroundResource(R.drawable.bg_dictation_bingo_success)
            } else if (word.s == -1) {
                ivResult.setGone(true)
                ivWord.setImageBitmap(resource)
                ivResult.setImageResource(R.mipmap.bingo_wrong)
                vResultMask.setGone(true)
                vResultMask.setBackgroundResource(R.drawable.bg_dictation_bingo_fail)
            } else if (word.s == -2) {
                ivMiss.setGone(true)
                vResultMask.setGone(true)
                val bmp = BitmapCompressorUtils.toGrayscale(resource)
                ivWord.setImageBitmap(bmp)
                vResultMask.setBackgroundResource(R.drawable.bg_dictation_bingo_miss)
            }
        }

        /**
         * Glide calls this when the load is cleared, so the view drops the bitmap it no longer
         * owns.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            ivWord.setImageDrawable(placeholder)
        }
    }

    companion object {
        /**
         * Only unanswered cells (s == 0) react. A match on id with currentWord marks the cell 1
         * and plays success; a null currentWord or a different id marks it -1 and plays fail.
         * Either way the cell's adapter position and new s go to onAnswer.
         */
        fun onWordClick(data: BingoWord, self: BingoWordHolder, view: View) {
            if (data.s == 0) {
                val curWord = (self.mBaseV as? CnDictationBingoActivity)?.currentWord
                self.logE(
                    "curWord ${curWord?.id}, data.id ${data.id}, ${curWord != null && data.id == curWord.id}"
                )
                if (curWord != null && data.id == curWord.id) {
                    data.s = 1
                    (self.mBaseV as? CnDictationBingoActivity)?.playSound(R.raw.success)
                } else {
                    data.s = -1
                    (self.mBaseV as? CnDictationBingoActivity)?.playSound(R.raw.fail)
                }
                (self.mBaseV as? CnDictationBingoActivity)?.onAnswer(
                    self.bindingAdapterPosition, data.s, 0
                )
            }
        }
    }
}
