/*
 * Binds one grid cell of the English bingo board. Header cells (id 0 with a one-letter w) show a
 * letter image at a shorter height. Word cells show either a Glide picture, finished by
 * BingoImageTarget, or text picked by question mode, plus a result icon and mask from the answer
 * state s. Cell size, picture mode, audio prefix and the current word come from the host activity
 * through mBaseV casts, with fallbacks for other hosts. Tapping an unanswered word cell grades it
 * and reports to the activity.
 */
package top.melmenix.dictation.views.en

import imageloader.UrlUtils2
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.ruffian.library.widget.RLinearLayout


import java.util.Random

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.dictation.widgets.RoundImageView
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BingoWord
import top.melmenix.dictation.views.cn.CnDictationBingoActivity

/**
 * 显示英文单词
 */
class BingoWordHolder(group: ViewGroup) : BaseHolder<BingoWord>(group, R.layout.dictation_bingo) {

    /**
     * Kept across binds so the next convert can cancel this holder's pending picture load.
     */
    private var imageTarget: BingoImageTarget? = null

    override fun convert(data: BingoWord) {
        // Must run before new data is bound, or a slow load for the previous item could still
        // deliver its bitmap into the reused views.
        GlideApp.with(mContext).clear(imageTarget)
        val tvEn: TextView = itemView.findViewById(R.id.tvEn)
        val tvCn: TextView = itemView.findViewById(R.id.tvCn)
        val ivWord: RoundImageView = itemView.findViewById(R.id.ivWord)
        val rllWord: RLinearLayout = itemView.findViewById(R.id.rllWord)
        val rlParent: RelativeLayout = itemView.findViewById(R.id.rlParent)
        val layoutParams = rlParent.layoutParams as GridLayoutManager.LayoutParams
        // Width falls back to 75 dp when the host is not EnDictationBingoActivity.
        layoutParams.width = (mBaseV as? EnDictationBingoActivity)?.cellSize ?: getDp(75)

        val photoFirstOn = (mBaseV as? EnDictationBingoActivity)?.photoFirstOn ?: false
        // isIntro is read only from CnDictationBingoActivity, so under any other host it is false
        // and the picture is chosen at random.
        val isIntro = (mBaseV as? CnDictationBingoActivity)?.isIntro ?: false
        val mode = (mBaseV as? EnDictationBingoActivity)?.questionMode ?: 1
        val audioPrefix = (mBaseV as? EnDictationBingoActivity)?.audioPrefix ?: ""

        val ivBingo: ImageView = itemView.findViewById(R.id.ivBingo)
        val ivResult: ImageView = itemView.findViewById(R.id.ivResult)
        val vResultMask: FrameLayout = itemView.findViewById(R.id.vResultMask)
        val ivMiss: ImageView = itemView.findViewById(R.id.ivMiss)
        if (data.id == 0 && data.w.length == 1) {
            // bingo
            when (data.w) {
                "b" -> ivBingo.setImageResource(R.mipmap.bingo_b)
                "i" -> ivBingo.setImageResource(R.mipmap.bingo_i)
                "n" -> ivBingo.setImageResource(R.mipmap.bingo_n)
                "g" -> ivBingo.setImageResource(R.mipmap.bingo_g)
                "o" -> ivBingo.setImageResource(R.mipmap.bingo_o)
                else -> ivBingo.setImageResource(R.mipmap.bingo_o)
            }
            // Header height is the cell size times 46/71 with integer division. For example,
            // cellSize 142 gives 142 * 46 / 71 = 92.
            layoutParams.height = ((mBaseV as? EnDictationBingoActivity)?.cellSize ?: getDp(75)) * 46 / 71

            ivBingo.setGone(true)
            rllWord.setGone(false)
        } else {
            rllWord.setGone(true)
            ivBingo.setGone(false)

            layoutParams.height = (mBaseV as? EnDictationBingoActivity)?.cellSize ?: getDp(75)
            if (photoFirstOn && data.imgList.isNotEmpty()) {
                // A new Random on each bind means rebinding the same word can show a different
                // picture.
                val randomIndex = Random().nextInt(data.imgList.size)
                val imgUrl = if (isIntro) data.imgList[0] else data.imgList[randomIndex] // 介绍的时候一直显示第一个
                val url = UrlUtils2.fullUrl(imgUrl, audioPrefix)
                // The returned target is stored for the clear at the start of the next bind. The
                // result icon and mask in this branch are set only when the bitmap is ready.
                imageTarget = GlideApp.with(mContext)
                    .asBitmap()
                    .load(url)
                    .into(BingoImageTarget(data, ivResult, vResultMask, ivWord, ivMiss))

                ivWord.setGone(true)
                tvEn.setGone(false)
                tvCn.setGone(false)
            } else {
                ivWord.setGone(false)
                tvEn.setGone(true)
                ivMiss.setGone(false)
                // Modes 1, 3 and 5 show w, 2 shows w2 and 4 shows pyPh. Any other mode leaves the
                // text the view already had.
                when (mode) {
                    1 -> tvEn.text = data.w
                    2 -> tvEn.text = data.w2
                    3 -> tvEn.text = data.w
                    4 -> tvEn.text = data.pyPh
                    5 -> tvEn.text = data.w
                }
                tvCn.setGone(false)
                // s is 0 until the cell is answered; the click handler below sets it to 1 or -1.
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
                        tvCn.text = data.w2
                        tvCn.setGone(true)
                        vResultMask.setGone(true)
                        vResultMask.setBackgroundResource(R.drawable.bg_dictation_bingo_fail)
                    } else if (data.s == -2) {
                        ivResult.setImageResource(R.mipmap.bingo_miss)
                        vResultMask.setGone(true)
                        vResultMask.setBackgroundResource(R.drawable.bg_dictation_bingo_miss)
                    }
                }
            }

            // Only cells with a positive id get a click handler.
            if (data.id > 0) {
                rllWord.delayClick {
                    // Graded cells ignore further taps, so this handler records at most one answer
                    // per cell.
                    if (data.s == 0) {
                        val curWord = (mBaseV as? EnDictationBingoActivity)?.currentWord
                        logE("curWord ${curWord?.id}, data.id ${data.id}, ${curWord != null && data.id == curWord.id}")
                        // The tap is right only when this cell's id equals the current word's id;
                        // a null current word counts as wrong.
                        if (curWord != null && data.id == curWord.id) {
                            data.s = 1
                            (mBaseV as? EnDictationBingoActivity)?.playSound(R.raw.success)
                        } else {
                            data.s = -1
                            (mBaseV as? EnDictationBingoActivity)?.playSound(R.raw.fail)
                        }
                        (mBaseV as? EnDictationBingoActivity)?.recordAnswer(bindingAdapterPosition, data.s, 0)
                    }
                }
            }
        }

        // Assigning the params back, not just mutating them, makes the view request layout with
        // the new width and height.
        rlParent.layoutParams = layoutParams
    }
}
