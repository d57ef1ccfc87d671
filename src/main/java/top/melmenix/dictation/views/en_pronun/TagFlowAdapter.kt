/*
 * Renders each EnWordResult as one tag in the training screen's flow layout. Unscored words and
 * repeated-read words show plain text. Scored words have each phonic's letters coloured red,
 * yellow or green by that phonic's own score. While rendering, the first tag drawn with a score
 * under 85 gets an automatic popup, but only when count is above 1 and the activity's balloon slot
 * is empty; the popup is stored in that slot, which updateTagFlow clears before building a new
 * adapter. Every tag text view also gets a PinyinBackgroundListener.
 */
package top.melmenix.dictation.views.en_pronun

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.balloon.Balloon
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.dp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnWordResult

/**
 * count is the number of word results behind the tags, or 0 when the single tag is an unscored
 * item.
 */
class TagFlowAdapter(
    data: ArrayList<EnWordResult>,
    private val activity: EnPronunTrainActivity,
    private val count: Int,
    private val colorBad: Int,
    private val colorNormal: Int,
    private val colorGood: Int,
) : TagAdapter<EnWordResult>(data) {

    /**
     * Each tag is inflated without a parent and given 8dp right and 4dp bottom margins.
     */
    override fun getView(parent: FlowLayout, position: Int, wResult: EnWordResult): View {
        val view = LayoutInflater.from(activity.activity).inflate(R.layout.item_text_en, null, false)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0.dp, 0.dp, 8.dp, 4.dp)
        view.layoutParams = layoutParams
        val tvItemText = view.findViewById<TextView>(R.id.tvItemText)
        // An overall of -1 marks an unscored word.
        if (wResult.overall == -1 || wResult.readType == 4) {
            tvItemText.text = wResult.word
        } else {
            // Colour each phonic's letters by its score
            val spannableString = SpannableString(wResult.word)
            // Spans are laid end to end by spell length, e.g. "cat" split into c, a and t colours
            // [0,1), [1,2) and [2,3). Spans running past the word's end are clipped to it.
            var pos = 0
            wResult.phonicList?.forEach {
                // For example, a phonic scoring 59 is red, 72 is yellow and 85 is green.
                val color =
                    if (it.overall < 60) colorBad
                    else if (it.overall >= 85) colorGood
                    else colorNormal
                val end = minOf(pos + it.spell.length, spannableString.length)
                if (pos < end) spannableString.setSpan(
                    ForegroundColorSpan(color),
                    pos,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // pos advances by the full spell length even when the span was clipped, so phonics
                // past the word's end add no span.
                pos += it.spell.length
            }
            tvItemText.text = spannableString

            // Show a balloon by itself on the first weak word of a multi-word result
            if (wResult.overall < 85 && activity.balloon == null && count > 1) {
                // The arrow points down and the popup is anchored below this tag; its lifecycle
                // owner is looked up from the tag view.
                activity.balloon = Balloon.Builder(activity.baseContext)
                    .setLayout(R.layout.item_pronun_balloon_en)
                    .setWidth(Int.MIN_VALUE)
                    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    .setArrowOrientation(com.skydoves.balloon.ArrowOrientation.BOTTOM)
                    .setArrowSize(10)
                    .setArrowPosition(0.5f)
                    .setDismissWhenTouchOutside(false)
                    .setCornerRadius(8f)
                    .setBackgroundColorResource(R.color.color_blue_window)
                    .setBalloonAnimation(BalloonAnimation.ELASTIC)
                    .setLifecycleOwner(ViewTreeLifecycleOwner.get(view))
                    .build()

                val tvWord = activity.balloon!!.getContentView().findViewById<TextView>(R.id.tvWord)
                val tvWordScore = activity.balloon!!.getContentView().findViewById<TextView>(R.id.tvWordScore)
                tvWord.text = "${wResult.word}："
                // readType 3 shows a red "missed" label in place of the percentage and phonic row.
                if (wResult.readType == 3) {
                    tvWordScore.text = "漏读"
                    tvWordScore.setTextColor(colorBad)
                } else if (wResult.readType == 4) {
                    tvWordScore.text = "重复读"
                    tvWordScore.setTextColor(colorNormal)
                } else {
                    tvWordScore.text = "${wResult.overall}%"
                    val textColor =
                        if (wResult.overall < 60) colorBad
                        else if (wResult.overall >= 85) colorGood
                        else colorNormal
                    tvWordScore.setTextColor(textColor)
                    // The popup lists the word's phonics horizontally; tapping a phonic or the
                    // popup itself opens the activity's result dialog.
                    val rvWords = activity.balloon!!.getContentView().findViewById<RecyclerView>(R.id.rvWords)
                    rvWords.layoutManager = LinearLayoutManager(activity.baseContext, LinearLayoutManager.HORIZONTAL, false)
                    val wordAdapter = BaseAdapter(activity).apply {
                        val typeClass = ReflectUtils.getTypeClass(EnDictationPronunActivity.EnPhonicHolder::class.java, HolderData::class.java)
                        if (typeClass != null) {
                            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnDictationPronunActivity.EnPhonicHolder::class.java)
                        }
                    }
                    wordAdapter.setNewData(wResult.phonicList as List<HolderData>)
                    wordAdapter.setOnItemClickListener { _, _, _ ->
                        activity.playSoundEffectFor()
                    }
                    rvWords.adapter = wordAdapter
                }

                activity.balloon!!.setOnBalloonClickListener {
                    activity.playSoundEffectFor()
                }

                // Automatic dismissal is off, so touching outside dismisses the popup through this
                // listener.
                activity.balloon!!.setOnBalloonOutsideTouchListener { _, _ ->
                    activity.balloon!!.dismiss()
                }
                view.showAlignBottom(activity.balloon!!)
            }
        }

        tvItemText.viewTreeObserver.addOnGlobalLayoutListener(PinyinBackgroundListener(tvItemText))
        return view
    }

}
