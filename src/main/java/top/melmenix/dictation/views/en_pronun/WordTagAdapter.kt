/*
 * Renders each EnWordResult as a FlowLayout tag; a scored word (overall not -1, readType not 4)
 * has each phonic segment colored by its score, and the rest show plain text. A scored word with
 * overall below 85, rendered while activity.balloon is null and readCount.element is above 1, also
 * gets a Balloon under its tag with its score or missed-read label and, unless readType is 3, a
 * horizontal phonic list. Storing that balloon in activity.balloon stops later tags from building
 * another. Taps on the balloon or a phonic call activity.onWordTagClickedAction, and every tag
 * gets a PinyinBackgroundListener.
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
 * 单词标签的 adapter
 */
class WordTagAdapter(
    wordList: ArrayList<EnWordResult>,
    private val activity: EnDictationPronunActivity,
    private val readCount: Ref.IntRef,
    private val badColor: Int,
    private val normalColor: Int,
    private val goodColor: Int
) : TagAdapter<EnWordResult>(wordList) {
    override fun getView(parent: FlowLayout, i: Int, wResult: EnWordResult): View {
        // Inflated with no parent, so the root's own layout params are dropped; the
        // MarginLayoutParams below give 8dp right and 4dp bottom spacing.
        val view = LayoutInflater.from(activity.activity).inflate(R.layout.item_text_en, null, false)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0.dp, 0.dp, 8.dp, 4.dp)
        view.layoutParams = layoutParams
        val textView = view.findViewById<TextView>(R.id.tvItemText)
        // 如果当前单词有跟读评分，则显示颜色进行区分
        if (wResult.overall != -1 && wResult.readType != 4) {
            val word = wResult.word
            val spannableText = SpannableString(word)
            // Each phonic's spell covers the next spell.length characters: for "cat" with spells
            // "c", "a", "t" the spans are [0,1), [1,2) and [2,3).
            var nextPosition = 0
            val pronunciationProsodyActual = wResult.word.length
            val phonicList = wResult.phonicList
            // An overrunning phonic is skipped without advancing nextPosition: in a 3-letter word
            // at position 2, spell "th" (ending at 4) is skipped and a following "e" still colors
            // [2,3). A null phonicList leaves the word uncolored.
            phonicList?.forEach { charResult ->
                if (nextPosition + charResult.spell.length > pronunciationProsodyActual) {
                    // 超出单词长度时跳过，避免越界
                    return@forEach
                }
                val score = charResult.overall
                // Scores up to 59 are bad, 60 to 84 normal, and 85 and up good; these spans use
                // the activity's colors, while the balloon label uses the constructor's.
                val color = if (score < 60) {
                    // 得分低于60分
                    activity.badColor
                    // 得分不低于85分
                } else if (score >= 85) {
                    activity.goodColor
                } else activity.normalColor

                spannableText.setSpan(
                    ForegroundColorSpan(color),
                    nextPosition,
                    nextPosition + charResult.spell.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                nextPosition += charResult.spell.length
            }
            textView.text = spannableText

            // 分值小于85分 就用气泡悬浮显示整个单词的情况
            if (wResult.overall < 85 && activity.balloon == null && readCount.element > 1) {

                // readCount is a shared IntRef, so its current element is read at render time;
                // outside-touch dismissal is turned off in the builder and handled by the listener
                // set below.
                val balloon =
                    Balloon.Builder(activity.baseContext).setLayout(R.layout.item_pronun_balloon_en)
                        .setWidth(Int.MIN_VALUE).setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        .setArrowOrientation(ArrowOrientation.BOTTOM).setArrowSize(10).setArrowPosition(0.5f).setDismissWhenTouchOutside(false).setCornerRadius(8f)
                        .setBackgroundColorResource(R.color.color_blue_window).setBalloonAnimation(BalloonAnimation.ELASTIC)
                activity.balloon = balloon.setLifecycleOwner(ViewTreeLifecycleOwner.get(view)).build()

                val tvWord = activity.balloon!!.getContentView().findViewById<TextView>(R.id.tvWord)
                val tvWordScore = activity.balloon!!.getContentView().findViewById<TextView>(R.id.tvWordScore)
                tvWord.text = wResult.word.plus("：")
                // 漏读词
                if (wResult.readType == 3) {
                    tvWordScore.text = "漏读"
                    tvWordScore.setTextColor(badColor)
                    // 重复读的词
                } else if (wResult.readType == 4) {
                    tvWordScore.text = "重复读"
                    tvWordScore.setTextColor(normalColor)
                } else {
                    // Any readType but 3 shows overall as a percent, for example 72 gives "72%" in
                    // normalColor, followed by the phonic list.
                    tvWordScore.text = "${wResult.overall}%"

                    // 得分低于60分
                    val color = if (wResult.overall < 60) {
                        badColor
                        // 得分不低于85分
                    } else if (wResult.overall >= 85) {
                        goodColor
                    } else normalColor

                    tvWordScore.setTextColor(color)
                    val rvWords = activity.balloon!!.getContentView().findViewById<RecyclerView>(R.id.rvWords)

                    rvWords.layoutManager = LinearLayoutManager(activity.baseContext, RecyclerView.HORIZONTAL, false)
                    val adapter = BaseAdapter(activity)
                    val holderManager = adapter.holderManager
                    // 按数据类型注册音素的 holder
                    val typeClass = ReflectUtils.getTypeClass(
                        EnDictationPronunActivity.EnPhonicHolder::class.java,
                        HolderData::class.java
                    )
                    // The class from ReflectUtils.getTypeClass is keyed by its name's hashCode in
                    // mItemType2Holder and mapped to EnPhonicHolder; a null result registers
                    // nothing.
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(
                            typeClass.name.hashCode(),
                            EnDictationPronunActivity.EnPhonicHolder::class.java
                        )
                    }
                    // The unchecked cast needs a non-null phonicList whose elements are
                    // HolderData.
                    adapter.setNewData(wResult.phonicList as List<HolderData>)
                    adapter.setOnItemClickListener { _, _, _ ->
                        activity.onWordTagClickedAction()
                    }
                    rvWords.adapter = adapter
                }
                activity.balloon!!.setOnBalloonClickListener{
                    activity.onWordTagClickedAction()
                }
                // This adapter never resets activity.balloon, so after this dismissal it still
                // holds the old instance and this adapter builds no new balloon.
                activity.balloon!!.setOnBalloonOutsideTouchListener{ _, _ ->
                    activity.balloon!!.dismiss()
                }
                view.showAlignBottom(activity.balloon!!)
            }
        } else {
            textView.text = wResult.word
        }
        // 设置四线格背景
        textView.viewTreeObserver.addOnGlobalLayoutListener(PinyinBackgroundListener(textView))
        return view
    }

}
