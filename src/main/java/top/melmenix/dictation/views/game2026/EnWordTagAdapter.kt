/*
 * Builds the tag views for a flow layout of English words, one view per EnWordResult. Each word's
 * letters are coloured by the scores of its phonics. For a scored word under 85 it can also build
 * a tooltip balloon under that word, showing the word's score and a horizontal list of its
 * phonics. The balloon is stored on the activity, so later getView calls see it and skip building
 * another. Taps on the balloon or its list call the activity's showCurrentResult, and every word
 * view gets a four-line background once it is laid out.
 */
package top.melmenix.dictation.views.game2026

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowOrientation
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import kotlin.jvm.internal.Ref
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnWordResult
import top.melmenix.common.extension.dp

/**
 * words.element is read once when the adapter is built, so assigning a new list to the Ref later
 * does not change what is shown. tipCount stays a Ref and is read on each bind. The three colour
 * parameters are used only for the balloon's score text; the word spans use the activity's score
 * colours.
 */
class EnWordTagAdapter(
    words: Ref.ObjectRef<ArrayList<EnWordResult>>,
    private val activity: EnPronunceGameActivity,
    private val tipCount: Ref.IntRef,
    private val colorBad: Int,
    private val colorNormal: Int,
    private val colorGood: Int
) : TagAdapter<EnWordResult>(words.element) {
    override fun getView(parent: FlowLayout, position: Int, wResult: EnWordResult): View {
        // Inflated without a parent, so the root's XML layout params are not applied; the margins
        // below are set by hand instead.
        val view = LayoutInflater.from(activity.activity).inflate(R.layout.item_text_en, null, false)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        // Only right and bottom margins are set, which separates neighbouring tags in the flow.
        params.setMargins(0.dp, 0.dp, 8.dp, 4.dp)
        view.layoutParams = params
        val tvWord = view.findViewById<TextView>(R.id.tvItemText)
        // Unscored words (overall -1) and readType 4 words are shown as plain, uncoloured text and
        // never get a balloon.
        if (wResult.overall == -1 || wResult.readType == 4) {
            tvWord.text = wResult.word
        } else {
            val ssb = SpannableString(wResult.word)
            val wordLength = wResult.word.length
            // Phonic spellings are laid out one after another from index 0, in list order.
            var lastColorIndex = 0
            // colour each phonic's spelling by its score while it still fits in the word
            wResult.phonicList?.forEach {
                // Score bands are: below 60 low, 85 and above high, 60 to 84 mid; for example, a
                // phonic scoring 72 gets the mid colour.
                val color = when {
                    it.overall < 60 -> {
                        activity.lowScoreColor
                    }
                    it.overall >= 85 -> {
                        activity.highScoreColor
                    }
                    else -> {
                        activity.midScoreColor
                    }
                }
                // A spelling that would run past the end of the word is skipped and does not move
                // the index. For example, for "cat" (length 3) with spellings "c", "a", "tt": c
                // covers 0..1, a covers 1..2, then 2+2=4>3, so "tt" stays uncoloured.
                if (lastColorIndex + it.spell.length <= wordLength) {
                    ssb.setSpan(
                        ForegroundColorSpan(color),
                        lastColorIndex,
                        lastColorIndex + it.spell.length,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    lastColorIndex += it.spell.length
                }
            }
            tvWord.text = ssb
            // Only the first word under 85 that is bound while activity.balloon is null and
            // tipCount.element is above 1 gets the balloon.
            if (wResult.overall < 85) {
                if (activity.balloon == null) {
                    if (tipCount.element > 1) {
                        // The balloon ignores outside touches itself; the outside-touch listener
                        // below handles them instead.
                        activity.balloon = Balloon.Builder(activity.baseContext)
                            .setLayout(R.layout.item_pronun_balloon_en)
                            .setWidth(Int.MIN_VALUE)
                            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                            .setArrowOrientation(ArrowOrientation.BOTTOM)
                            .setArrowSize(10)
                            .setArrowPosition(0.5f)
                            .setDismissWhenTouchOutside(false)
                            .setCornerRadius(8f)
                            .setBackgroundColorResource(R.color.color_blue_window)
                            .setBalloonAnimation(BalloonAnimation.ELASTIC)
                            .setLifecycleOwner(view.findViewTreeLifecycleOwner())
                            .build()
                        activity.balloon!!.apply {
                            val tvWord = getContentView().findViewById<TextView>(R.id.tvWord)
                            val tvWordScore = getContentView().findViewById<TextView>(R.id.tvWordScore)
                            tvWord.text = wResult.word + "："
                            // readType 3 and 4 show a fixed text label in place of a percentage,
                            // and only the percentage branch fills the phonic list.
                            if (wResult.readType == 3) {
                                tvWordScore.text = "漏读"
                                tvWordScore.setTextColor(colorBad)
                            } else if (wResult.readType == 4) {
                                tvWordScore.text = "重复读"
                                tvWordScore.setTextColor(colorNormal)
                            } else {
                                // Uses the same 60/85 bands as the letter spans, but with the
                                // colours passed to the constructor.
                                tvWordScore.text = wResult.overall.toString() + "%"
                                tvWordScore.setTextColor(
                                    when {
                                        wResult.overall < 60 -> {
                                            colorBad
                                        }
                                        wResult.overall >= 85 -> {
                                            colorGood
                                        }
                                        else -> {
                                            colorNormal
                                        }
                                    }
                                )

                                val rvWord = getContentView().findViewById<RecyclerView>(R.id.rvWords)
                                rvWord.layoutManager = LinearLayoutManager(activity.baseContext, LinearLayoutManager.HORIZONTAL, false)
                                val adapter = BaseAdapter(activity)

                                // Registers EnPhonicHolder in the adapter's holder map, keyed by
                                // the name hash of the class that ReflectUtils returns; if that
                                // lookup gives null, nothing is registered.
                                val itemType = ReflectUtils.getTypeClass(
                                    EnPronunceGameActivity.EnPhonicHolder::class.java,
                                    HolderData::class.java
                                )
                                if (itemType != null) {
                                    adapter.holderManager.mItemType2Holder.put(
                                        itemType.name.hashCode(),
                                        EnPronunceGameActivity.EnPhonicHolder::class.java
                                    )
                                }
                                // The phonic list is handed to the adapter as HolderData items, to
                                // be drawn by the holder registered above.
                                adapter.setNewData(wResult.phonicList as List<HolderData>)
                                adapter.setOnItemClickListener { _, _, _ ->
                                    activity.showCurrentResult()
                                }

                                rvWord.adapter = adapter
                            }

                            // Tapping the balloon, or any phonic in its list, calls
                            // showCurrentResult on the activity.
                            this.setOnBalloonClickListener {
                                activity.showCurrentResult()
                            }
                            // Dismisses through the activity's field; the field itself is not
                            // cleared here.
                            this.setOnBalloonOutsideTouchListener { _, _ ->
                                activity.balloon!!.dismiss()
                            }

                            // Shown right away from getView, anchored below the word view being
                            // built.
                            view.showAlignBottom(this)
                        }
                    }
                }
            }
        }
        // Applies to every word, scored or not; the listener sets the background once the view has
        // a measured size.
        tvWord.viewTreeObserver.addOnGlobalLayoutListener(PinyinBackgroundLayoutListener(tvWord))
        return view
    }
}
