/*
 * Binds one choice-question page of a flash-memorize exam and shows either its question side or
 * its answer side, depending on the host activity's showAnswer flag. convert picks one way to show
 * the title: a per-character list when red is 1, a pinyin view when the title holds both ≤ and ≥,
 * inline blank filling over pre_text, or a plain or filled title. It then fills the translation,
 * the explanation and a two-column grid of choices. fillRightWords and highlightChoices both
 * rebuild text by swapping numbered markers "(1)", "(2)", … for words from a list and colouring
 * the inserted words with spans. The companion helpers register a row holder type on a BaseAdapter
 * before giving it its data.
 */
package top.melmenix.dictation.views.flash

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.media.TextUtil

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.*
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingChoiceQuestionModel
import top.melmenix.dictation.widgets.PinyinTextView

/**
 * Row holder for EnHearingChoiceQuestionModel items. Every view is looked up again on each convert
 * call, so one holder instance can be rebound to different questions.
 */
class ChoiceQuestionHolder(viewGroup: ViewGroup) :
    BaseHolder<EnHearingChoiceQuestionModel>(viewGroup, R.layout.item_flash_exam_question_choice) {

    override fun convert(model: EnHearingChoiceQuestionModel) {

        // The answer side is shown only when the host is a FlashMemorizeActivity whose showAnswer
        // is set. Any other host gets the question side.
        val showAnswer = (mBaseV as? FlashMemorizeActivity)?.showAnswer ?: false
        val tvPreText: TextView = itemView.findViewById(R.id.tvPreText)
        val tvPreCn: TextView = itemView.findViewById(R.id.tvPreCn)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvTitleCn: TextView = itemView.findViewById(R.id.tvTitleCn)
        val rvChoices: RecyclerView = itemView.findViewById(R.id.rvChoices)
        val vLine: View = itemView.findViewById(R.id.vLine)
        val tvExplain: TextView = itemView.findViewById(R.id.tvExplain)
        val ivTitleImg: ImageView = itemView.findViewById(R.id.ivTitleImg)
        val nsv: NestedScrollView = itemView.findViewById(R.id.nsv)
        // Each visibility flag here is true when the text has content. The translation lines also
        // need showAnswer to be true.
        tvPreText.setGone(!model.pre_text.isNullOrBlank())
        tvPreCn.setGone(!model.pre_cn.isNullOrBlank() && showAnswer)
        tvPreText.text = model.pre_text
        tvPreCn.text = model.pre_cn
        ivTitleImg.setGone(!model.title_img.isNullOrBlank())
        if (!model.title_img.isNullOrBlank()) {
            ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
        }

        // right_indexs is a comma-separated list of 1-based character positions. For example,
        // title "abc" with "1,3" gives a (true), b (false), c (true), and WordHolder rows render
        // this list horizontally.
        if (model.red == 1) {
            val rs = model.right_indexs
            if (rs != null) {
                val cs = model.title?.toCharArray()
                val list = ArrayList<StringModel>()
                val indexs = rs.split(",").map { it.toInt() }

                cs?.forEachIndexed { index, c ->
                    list.add(StringModel(c.toString(), indexs.contains(index + 1)))
                }
                val rvTitle: RecyclerView = itemView.findViewById(R.id.rvTitle)
                rvTitle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

                rvTitle.adapter = createBaseAdapter {
                    setupWordAdapter(list, this)
                }
                val tvPy: PinyinTextView = itemView.findViewById(R.id.tvPy)

                rvTitle.setGone(true)
                tvPy.setGone(false)
                tvTitle.setGone(false)
            }
        } else {
            // TextUtil.splitLines returns a pair. Its first part goes to the pinyin line of
            // PinyinTextView and its second part to the characters line.
            if (model.title?.contains("≤") == true && model.title?.contains("≥") == true) {
                val data = TextUtil().splitLines(model.title ?: "")
                val tvPy: PinyinTextView = itemView.findViewById(R.id.tvPy)

                tvPy.setPinyin(data.first)
                tvPy.setHanzi(data.second)
                // requestLayout is called after both setters so the view measures again with the
                // new text.
                tvPy.requestLayout()
                tvPy.setGone(true)
                tvTitle.setGone(false)

            } else if (model.pre_text?.isNotEmpty() == true) {
                // Here title holds the number of the blank being asked, and the filled passage is
                // written into tvPreText rather than the title view.
                highlightChoices(model.pre_text ?: "", model.title ?: "", tvPreText)

                tvTitle.text = model.title
                // Once tvPreText and tvPreCn have been laid out, the scroll view moves down by
                // their combined height so the title comes into view. Each listener removes itself
                // after its first callback so it does not fire again on later layouts.
                tvPreText.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        logE("visionText tvPreText ${tvPreText.height} tvPreCn ${tvPreCn.height}")
                        nsv.smoothScrollTo(0, tvPreText.height + tvPreCn.height)
                        tvPreText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }

                })
                tvPreCn.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        logE("visionText tvPreText ${tvPreText.height} tvPreCn ${tvPreCn.height}")
                        nsv.smoothScrollTo(0, tvPreText.height + tvPreCn.height)
                        tvPreCn.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }

                })
            } else {
                if (showAnswer) {
                    // On the answer side each "(n)" marker in the title is replaced by the n-th
                    // entry of right_words.
                    fillRightWords(model.title ?: "", tvTitle, model.right_words)
                } else {
                    tvTitle.text = model.title
                }
            }
        }
        tvTitleCn.text = model.title_cn
        tvExplain.text = model.explain

        tvTitleCn.setGone(!model.title_cn.isNullOrBlank() && showAnswer)
        tvExplain.setGone(showAnswer)
        vLine.setGone(showAnswer)
        rvChoices.layoutManager = GridLayoutManager(mContext, 2)
        // Holder views are reused, so the decoration is added only when none exists. Adding it on
        // every bind would stack the offsets. Each cell gets 4dp on both sides and 16dp above.
        if (rvChoices.itemDecorationCount == 0) rvChoices.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                outRect.set(4.dp, 16.dp, 4.dp, 0)
            }
        })
        // Both sides show the choices; on the answer side ChoiceItemHolder marks the right one.
        rvChoices.setGone(true)
        // A new adapter is created on each bind, so choices from a previously bound question are
        // not kept.
        rvChoices.adapter = createBaseAdapter { setupChoiceAdapter(model, this) }
    }

    fun fillRightWords(title: String?, tvTitle: TextView, rightWords: List<String>?) {
        if (rightWords?.isEmpty() == true) {
            tvTitle.text = title
            return
        }

        var title = title ?: ""
        // Titles without a "(1)" marker are shown as they are.
        var spanStart = title.indexOf("(1)")
        if (spanStart < 0) {
            tvTitle.text = title
            return
        }
        var preText = title.substring(0, spanStart)
        val spannableString = SpannableStringBuilder(preText)

        var sub = title.substring(spanStart + 3)

        for (index in 0 until (rightWords?.size ?: 0)) {
            spannableString.append(rightWords?.safeGet(index).toString())
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#44A94F")), spanStart, spannableString.length, SPAN_EXCLUSIVE_INCLUSIVE)


            // The next marker number is index + 2 because markers are 1-based and the search looks
            // one past the word just inserted. When the marker is missing, the rest of the title
            // is appended and the loop stops.
            val nextIndex = sub.indexOf("(${index + 2})")
            if (nextIndex <= 0) {
                spannableString.append(sub)
                break
            } else {
                preText = sub.substring(0, nextIndex)
                spannableString.append(preText)
                sub = sub.substring(nextIndex + "(${index + 2})".length)
                // After the text between markers is appended, spanStart moves to the end so the
                // next word's span covers only that word.
                spanStart = spannableString.length
            }
        }


        tvTitle.text = spannableString
    }

    /**
     * Walks pre_text's markers in order against the host's preRightWords. Blanks before the asked
     * one get their right word in the answer colour. The asked blank gets its word on the answer
     * side, or "【n】" in the hint colour on the question side. Once past the asked blank, the rest
     * of the passage is appended raw.
     */
    private fun highlightChoices(preText: String, title: String, desTextView: TextView) {
        // A title that is not an integer leaves desTextView unchanged.
        val rightIndex = title.toIntOrNull() ?: return

        var spanStart = preText.indexOf("(1)")
        var head = preText.substring(0, spanStart)
        val spannableString = SpannableStringBuilder(head)
        var sub = preText.substring(spanStart + 3)

        val rightWords = (mBaseV as? FlashMemorizeActivity)?.preRightWords ?: return

        val showAnswer = (mBaseV as? FlashMemorizeActivity)?.showAnswer ?: false

        for (index in rightWords.indices) {
            // Trace: "A (1) B (2) C (3) D", rightIndex 2, three words, question side. Index 0
            // gives "A x B ", index 1 adds "【2】", and index 2 appends " C (3) D".
            if (rightIndex <= index) {
                spannableString.append(sub)
                break
            }
            if (rightIndex - 1 == index) {
                //hint right word

                if (showAnswer) {
                    spannableString.append(rightWords.safeGet(index).toString())
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#44A94F")), spanStart, spannableString.length, SPAN_EXCLUSIVE_INCLUSIVE)
                } else {
                    spannableString.append("【${index + 1}】")
                    spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF2901")), spanStart, spannableString.length, SPAN_EXCLUSIVE_INCLUSIVE)
                }

                // When the asked blank is the last word in the list, no later iteration appends
                // the trailing text, so it is appended here.
                if (rightIndex == rightWords.size) {
                    spannableString.append(sub)
                }
                continue
            }

            spannableString.append(rightWords.safeGet(index).toString())
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#44A94F")), spanStart, spannableString.length, SPAN_EXCLUSIVE_INCLUSIVE)


            val nextIndex = sub.indexOf("(${index + 2})")
            spanStart = nextIndex
            if (nextIndex > 0) {
                head = sub.substring(0, nextIndex)
                spannableString.append(head)
                sub = sub.substring(nextIndex + "(${index + 2})".length)
                spanStart = spannableString.length
            }
        }


        desTextView.setText(spannableString)
    }

    companion object {
        /**
         * Registers WordHolder on the adapter's holder manager, keyed by the hash of the class
         * name returned by ReflectUtils.getTypeClass. Then the character list is loaded.
         */
        private fun setupWordAdapter(list: ArrayList<StringModel>, adapter: BaseAdapter) {
            adapter.holderManager.apply {
                val itemType2 = ReflectUtils.getTypeClass(WordHolder::class.java, HolderData::class.java)
                if (itemType2 != null) mItemType2Holder.put(itemType2.name.hashCode(), WordHolder::class.java)
            }
            adapter.setNewData(list)
        }

        /**
         * Same registration as setupWordAdapter, with ChoiceItemHolder, before the question's
         * exam_choice list is loaded.
         */
        private fun setupChoiceAdapter(model: EnHearingChoiceQuestionModel, adapter: BaseAdapter) {
            adapter.holderManager.apply {
                val itemType2 = ReflectUtils.getTypeClass(ChoiceItemHolder::class.java, HolderData::class.java)
                if (itemType2 != null) mItemType2Holder.put(itemType2.name.hashCode(), ChoiceItemHolder::class.java)
            }
            adapter.setNewData(model.exam_choice)
        }
    }
}
