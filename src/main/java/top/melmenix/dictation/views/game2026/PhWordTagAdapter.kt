/*
 * Builds flow-layout tag views for Chinese words, each showing pinyin above the character,
 * coloured by pronunciation scores. Pinyin letters are coloured per phone, the character's text
 * colour follows the word score, and its background follows the tone score. When a scored word is
 * bound while the owning CnPronounceGameActivity has no tipsBalloon, the adapter builds that
 * shared balloon. It fills it with the word, tone, initial and final scores and shows it under the
 * word. The activity is reached through the holder's mBaseV, and a tap on the balloon opens its
 * voice result dialog.
 */
package top.melmenix.dictation.views.game2026

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.skydoves.balloon.Balloon
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import kotlin.jvm.internal.Ref
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WordResult
import top.melmenix.common.extension.dp

/**
 * The word list is taken from the Ref once, at construction. The holder supplies the context for
 * inflating views and resolving colours, and through mBaseV it supplies the activity that owns the
 * shared balloon.
 */
class PhWordTagAdapter(
    private val holder: CnPronounceGameActivity.CnPhWordLineHolder,
    words: Ref.ObjectRef<ArrayList<WordResult>>
) : TagAdapter<WordResult>(words.element) {
    /**
     * Colours are resolved once per adapter and shared by every band check below: red under 60,
     * yellow 60 to 84, green 85 and above.
     */
    val colorRed = ContextCompat.getColor(holder.mContext, R.color.color_google_red)

    val colorYellow = ContextCompat.getColor(holder.mContext, R.color.color_google_yellow)
    val colorGreen = ContextCompat.getColor(holder.mContext, R.color.color_google_green)

    override fun getView(parent: FlowLayout, position: Int, rWord: WordResult): View {
        // Inflated without a parent, so the margins below are applied by hand.
        val view = LayoutInflater.from(holder.mContext)
            .inflate(R.layout.item_pronun_result_single_py_word, null, false)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        params.setMargins(0.dp, 0.dp, 1.dp, 2.dp)
        view.layoutParams = params
        val tvPy = view.findViewById<TextView>(R.id.tvPy)
        val tvWord = view.findViewById<TextView>(R.id.tvWord)
        // This is the default background; a tone-based one replaces it only when the word is
        // scored.
        tvWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
        // A score of -1 marks an unscored word: pinyin and character are shown uncoloured, and no
        // balloon is built for it.
        if (rWord.score == -1) {
            tvPy.text = rWord.py
            tvWord.text = rWord.word
        } else {
            // An empty pinyin is shown as empty text, but the character below it is still
            // coloured.
            if (rWord.py.isNotEmpty()) {
                val ssb = SpannableString(rWord.py)
                var lastColorIndex = 0
                // colour each phone's part of the pinyin by its score, clamped to the pinyin length
                rWord.phList?.forEach {
                    val color = when {
                        it.score < 60 -> {
                            colorRed
                        }
                        it.score >= 85 -> {
                            colorGreen
                        }
                        else -> {
                            colorYellow
                        }
                    }
                    // Unlike the English adapter, the span end is clamped to the pinyin length
                    // instead of the phone being skipped. For example, "zhong" (length 5) with
                    // phones "zh" and "ongg" gives 0..2 and then 2..5, clamped from 6.
                    val colorLength = lastColorIndex + it.phone.length
                    ssb.setSpan(
                        ForegroundColorSpan(color),
                        lastColorIndex,
                        if (colorLength < rWord.py.length) colorLength else
                            rWord.py.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The next phone starts where this span ended, so the index never passes the
                    // pinyin length.
                    lastColorIndex = if (colorLength < rWord.py.length) colorLength else
                        rWord.py.length
                }
                tvPy.text = ssb
            } else {
                tvPy.text = ""
            }
            tvWord.text = rWord.word
            // Text colour follows the whole-word score.
            tvWord.setTextColor(
                when {
                    rWord.score < 60 -> {
                        colorRed
                    }
                    rWord.score >= 85 -> {
                        colorGreen
                    }
                    else -> {
                        colorYellow
                    }
                }
            )
            // Background follows the tone score on the same 60/85 bands, independently of the text
            // colour. For example, score 90 with tone 50 gives green text on the wrong background.
            tvWord.setBackgroundResource(
                when {
                    rWord.tone < 60 -> {
                        R.drawable.bg_tianzige_cn_wrong
                    }
                    rWord.tone >= 85 -> {
                        R.drawable.bg_tianzige_cn_right
                    }
                    else -> {
                        R.drawable.bg_tianzige_cn_normal
                    }
                }
            )
        }
        // Only scored words can trigger the balloon, and only while the activity's tipsBalloon is
        // null, so the first scored word bound at that time becomes its anchor.
        if (rWord.score != -1) {
            if ((holder.mBaseV as? CnPronounceGameActivity)?.tipsBalloon == null) {
                (holder.mBaseV as? CnPronounceGameActivity)?.tipsBalloon =
                    Balloon.Builder(holder.mContext)
                        .setLayout(R.layout.item_pronun_balloon_tips)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        .setArrowSize(10)
                        .setArrowPosition(0.5f)
                        .setDismissWhenTouchOutside(false)
                        .setCornerRadius(8f)
                        .setBackgroundColorResource(R.color.color_blue_window)
                        .setBalloonAnimation(BalloonAnimation.ELASTIC)
                        .setLifecycleOwner(view.findViewTreeLifecycleOwner())
                        .build()
                val balloon = (holder.mBaseV as? CnPronounceGameActivity)?.tipsBalloon!!
                // The balloon layout's views are filled in anew each time the balloon is built.
                val tvWord = balloon.getContentView().findViewById<TextView>(R.id.tvWord)
                val tvWordScore = balloon.getContentView().findViewById<TextView>(R.id.tvWordScore)
                tvWord.text = rWord.word + "："
                tvWordScore.text = rWord.score.toString() + "%"
                tvWordScore.setTextColor(
                    when {
                        rWord.score < 60 -> {
                            colorRed
                        }
                        rWord.score >= 85 -> {
                            colorGreen
                        }
                        else -> {
                            colorYellow
                        }
                    }
                )
                val tvTone = balloon.getContentView().findViewById<TextView>(R.id.tvTone)
                val tvToneScore = balloon.getContentView().findViewById<TextView>(R.id.tvToneScore)
                // The tone score is shown as a percentage, coloured on the same bands.
                tvToneScore.text = rWord.tone.toString() + "%"
                tvToneScore.setTextColor(
                    when {
                        rWord.tone < 60 -> {
                            colorRed
                        }
                        rWord.tone >= 85 -> {
                            colorGreen
                        }
                        else -> {
                            colorYellow
                        }
                    }
                )
                val tvInitial = balloon.getContentView().findViewById<TextView>(R.id.tvInitial)
                val tvInitialScore = balloon.getContentView().findViewById<TextView>(R.id.tvInitialScore)
                val tvFinal = balloon.getContentView().findViewById<TextView>(R.id.tvFinal)
                val tvFinalScore = balloon.getContentView().findViewById<TextView>(R.id.tvFinalScore)
                val llInitial = balloon.getContentView().findViewById<LinearLayoutCompat>(R.id.llInitial)

                // The first phone fills the initial row and the second fills the final row. With
                // one phone only the initial row is filled; with none, both rows keep what the
                // balloon layout defines.
                val cnt = rWord.phList?.size ?: 0
                if (cnt > 0) {
                    llInitial.setGone(true)
                    // apply treats the receiver as nullable, so a missing score counts as 0 for
                    // colouring and falls in the red band.
                    rWord.phList?.get(0).apply {
                        tvInitial.text = "${this?.phone}："
                        tvInitialScore.text = "${this?.score}%"
                        tvInitialScore.setTextColor(
                            when {
                                (this?.score ?: 0) < 60 -> {
                                    colorRed
                                }
                                (this?.score ?: 0) >= 85 -> {
                                    colorGreen
                                }
                                else -> {
                                    colorYellow
                                }
                            }
                        )
                    }
                }
                if (cnt > 1) {
                    tvFinal.setGone(true)
                    tvFinalScore.setGone(true)
                    // Same as the initial row, using the second phone.
                    rWord.phList?.get(1).apply {
                        tvFinal.text = "${this?.phone}："
                        tvFinalScore.text = "${this?.score}%"
                        tvFinalScore.setTextColor(
                            when {
                                (this?.score ?: 0) < 60 -> {
                                    colorRed
                                }
                                (this?.score ?: 0) >= 85 -> {
                                    colorGreen
                                }
                                else -> {
                                    colorYellow
                                }
                            }
                        )
                    }
                }

                // Overlay clicks are only logged.
                balloon.setOnBalloonOverlayClickListener {
                    logE("visionText setOnBalloonOverlayClickListener222")
                }
                // Tapping the balloon opens the voice result dialog, but only when mBaseV is a
                // CnPronounceGameActivity.
                balloon.setOnBalloonClickListener {
                    ((holder.mBaseV) as? CnPronounceGameActivity)?.showVoiceResultDialog()
                }
                // Outside touches dismiss the balloon, but tipsBalloon is not cleared here, so
                // while it stays set, no later bind builds another.
                balloon.setOnBalloonOutsideTouchListener { _, _ ->
                    balloon.dismiss()
                }
                // Shown anchored below this word's view as soon as it is built.
                view.showAlignBottom(balloon)
            }
        }
        return view
    }
}
