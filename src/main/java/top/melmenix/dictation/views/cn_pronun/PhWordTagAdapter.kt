/*
 * Builds one chip per WordResult for a flow layout, showing pinyin over a character and colouring
 * both by pronunciation scores. getView reads the holder's context and its mBaseV, cast to
 * CnDictationPronunActivity, to get the homework difficulty and the activity-wide balloon field.
 * That balloon field is the state shared across calls, and it limits the score tip to a single
 * chip. Unscored words (score -1) are drawn plain. Scored words get per-phone colours on the
 * pinyin, a score colour on the character and a tone-based frame.
 */
package top.melmenix.dictation.views.cn_pronun

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import com.skydoves.balloon.showAlignBottom

import kotlin.jvm.internal.Ref

import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WordResult

/**
 * ws and count are Ref boxes. count.element is read again on every getView call. Only the list in
 * ws.element at construction goes to TagAdapter, so assigning a new list to ws.element later does
 * not reach this adapter.
 */
class PhWordTagAdapter(
    val holder: CnDictationPronunActivity.CnPhWordLineHolder,
    ws: Ref.ObjectRef<ArrayList<WordResult>>,
    val count: Ref.IntRef,
) :
    TagAdapter<WordResult>(ws.element) {
    /**
     * Colours are resolved once from the holder's context. Every score below uses the same bands:
     * under 60 is red, 85 and above is green, anything else is yellow (for example, 72 gives
     * yellow).
     */
    val redColor = ContextCompat.getColor(holder.mContext, R.color.color_google_red)
    val yellowColor = ContextCompat.getColor(holder.mContext, R.color.color_google_yellow)
    val greenColor = ContextCompat.getColor(holder.mContext, R.color.color_google_green)

    override fun getView(
        parent: FlowLayout,
        position: Int,
        rSentence: WordResult
    ): View {
        val ref = holder
        // The chip is inflated with no parent, so explicit layout params are set here; the margins
        // add 1 dp on the right and 2 dp below, spacing the chips apart.
        val tvView: View = LayoutInflater.from(ref.mContext)
            .inflate(R.layout.item_pronun_result_single_py_word, null, false)
        val mml = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mml.setMargins(
            getDp(0),
            getDp(0),
            getDp(1),
            getDp(2)
        )
        tvView.layoutParams = mml
        val tvPy = tvView.findViewById<TextView>(R.id.tvPy)
        val tvWord = tvView.findViewById<TextView>(R.id.tvWord)
        // Default frame; the scored branch replaces it with a drawable chosen by tone score.
        tvWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
        // A score of -1 marks a word not yet scored, so only the text is shown, with no colouring.
        if (rSentence.score == -1) {
            tvPy.text = rSentence.py
            tvWord.text = rSentence.word
            val activity = ref.mBaseV as? CnDictationPronunActivity
            // If the activity or its homework detail is missing, the type falls back to 0; type 3
            // blanks the pinyin and leaves only the character.
            val difficultType = activity?.getHwDetail()?.difficult_type ?: 0
            logE("visionText difficult_type $difficultType")
            if (difficultType == 3) {
                tvPy.text = ""
            }
        } else {
            if (rSentence.py.isNotEmpty()) {
                val spannableString = SpannableString(rSentence.py)
                var len = 0
                // Each phone colours the next run of pinyin characters by its own score, working
                // left to right. For example, py "zhong" with zh at 90 and ong at 50 makes indices
                // 0–2 green and 2–5 red. The end index is clamped to the pinyin length, so the
                // phone lengths cannot run past the text.
                rSentence.phList?.forEach {
                    val color = if (it.score < 60) {
                        redColor
                    } else if (it.score >= 85) {
                        greenColor
                    } else {
                        yellowColor
                    }
                    var end = len + it.phone.length
                    if (end >= rSentence.py.length) {
                        end = rSentence.py.length
                    }
                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        len,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    len = end
                }
                tvPy.text = spannableString
            } else {
                tvPy.text = ""
            }
            tvWord.text = rSentence.word
            // The character colour follows the whole-word score, while the frame set just below
            // follows the tone score.
            val wordColor = if (rSentence.score < 60) {
                redColor
            } else if (rSentence.score >= 85) {
                greenColor
            } else {
                yellowColor
            }
            tvWord.setTextColor(wordColor)
            tvWord.setBackgroundResource(
                if (rSentence.tone < 60) {
                    R.drawable.bg_tianzige_cn_wrong
                } else if (rSentence.tone >= 85) {
                    R.drawable.bg_tianzige_cn_right
                } else {
                    R.drawable.bg_tianzige_cn_normal
                }
            )
        }
        // The tip balloon appears only for scored words with tone under 85, only while the
        // activity holds no balloon, and only when count.element exceeds 1. The balloon is then
        // stored on the activity, so the first qualifying chip laid out gets it, and later chips
        // skip this block while that field stays set.
        if (rSentence.score != -1 && rSentence.tone < 85) {
            val activity = ref.mBaseV as? CnDictationPronunActivity
            if (activity?.balloon == null && count.element > 1) {
                val builderActivity = ref.mBaseV as? CnDictationPronunActivity
                if (builderActivity != null) {
                    builderActivity.balloon = Balloon.Builder(ref.mContext)
                        .setLayout(R.layout.item_pronun_balloon_tips)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        .setArrowSize(10)
                        .setArrowPosition(0.5f)
                        .setDismissWhenTouchOutside(false)
                        .setCornerRadius(8f)
                        .setBackgroundColorResource(R.color.color_blue_window)
                        .setBalloonAnimation(BalloonAnimation.ELASTIC)
                        .setLifecycleOwner(tvView.findViewTreeLifecycleOwner())
                        .build()
                }
                val balloonActivity = ref.mBaseV as? CnDictationPronunActivity
                // This reads back the balloon just built, and the steps below fill its content
                // view with this word's word and tone scores.
                val balloon = balloonActivity?.balloon!!
                val tvWord = balloon.getContentView().findViewById<TextView>(R.id.tvWord)
                val tvWordScore =
                    balloon.getContentView().findViewById<TextView>(R.id.tvWordScore)
                tvWord.text = "${rSentence.word}："
                tvWordScore.text = "${rSentence.score}%"
                tvWordScore.setTextColor(
                    if (rSentence.score < 60) {
                        redColor
                    } else if (rSentence.score >= 85) {
                        greenColor
                    } else {
                        yellowColor
                    }
                )
                val tvTone = balloon.getContentView().findViewById<TextView>(R.id.tvTone)
                val tvToneScore = balloon.getContentView().findViewById<TextView>(R.id.tvToneScore)
                tvToneScore.text = "${rSentence.tone}%"
                tvToneScore.setTextColor(
                    if (rSentence.tone < 60) {
                        redColor
                    } else if (rSentence.tone >= 85) {
                        greenColor
                    } else {
                        yellowColor
                    }
                )
                val tvInitial = balloon.getContentView().findViewById<TextView>(R.id.tvInitial)
                val tvInitialScore =
                    balloon.getContentView().findViewById<TextView>(R.id.tvInitialScore)
                val tvFinal = balloon.getContentView().findViewById<TextView>(R.id.tvFinal)
                val tvFinalScore = balloon.getContentView().findViewById<TextView>(R.id.tvFinalScore)
                val llInitial = balloon.getContentView().findViewById<LinearLayoutCompat>(R.id.llInitial)
                // Entry 0 of phList fills the initial row and entry 1 fills the final row. With
                // fewer entries, those rows keep their layout defaults. A missing entry's score
                // colours as 0, which is red.
                val phCount = rSentence.phList?.size ?: 0
                if (phCount > 0) {
                    llInitial.setGone(true)
                    val p = rSentence.phList?.get(0)
                    tvInitial.text = "${p?.phone}："
                    tvInitialScore.text = "${p?.score}%"
                    tvInitialScore.setTextColor(
                        if ((p?.score ?: 0) < 60) {
                            redColor
                        } else if ((p?.score ?: 0) >= 85) {
                            greenColor
                        } else {
                            yellowColor
                        }
                    )
                }
                if (phCount > 1) {
                    tvFinal.setGone(true)
                    tvFinalScore.setGone(true)
                    val p = rSentence.phList?.get(1)
                    tvFinal.text = "${p?.phone}："
                    tvFinalScore.text = "${p?.score}%"
                    tvFinalScore.setTextColor(
                        if ((p?.score ?: 0) < 60) {
                            redColor
                        } else if ((p?.score ?: 0) >= 85) {
                            greenColor
                        } else {
                            yellowColor
                        }
                    )
                }
                // Overlay clicks only log. A tap on the balloon asks the activity to speak. A
                // touch outside dismisses it here, because dismiss-on-outside-touch is turned off
                // in the builder.
                balloon.setOnBalloonOverlayClickListener {
                    logE("visionText setOnBalloonOverlayClickListener222")
                }
                balloon.setOnBalloonClickListener{
                    val clickActivity = ref.mBaseV as? CnDictationPronunActivity
                    clickActivity?.speakFromBalloon()
                }
                balloon.setOnBalloonOutsideTouchListener { _, _ ->
                    balloon.dismiss()
                }
                // The balloon is shown anchored under this chip; the chip itself is returned in
                // every case for the flow layout to place.
                tvView.showAlignBottom(balloon)
            }
        }
        return tvView
    }
}
