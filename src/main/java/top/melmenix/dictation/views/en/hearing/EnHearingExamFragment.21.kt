package top.melmenix.dictation.views.en.hearing

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import app.media.TextUtil
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.extension.loadUrl
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.EnHearingTrueOrFalseQuestionModel
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.widgets.PinyinTextView

class EnHearingExamFragment :
    SimpleFragment() {

    private lateinit var detailActivity: EnHearingDetailActivity

    private var secModels = arrayListOf<EnHearingSecModel>()
    private var examBlocks: List<EnHearingExamBlockBean>? = null
    private var blockIndex = 0

    private var blockIndex2 = 0

    private var isReviewMode = false
    private var totalCount = 0

    /**
     * true/false题型
     */
    class TrueOrFalseQuestionHolder :
        BaseHolder<EnHearingTrueOrFalseQuestionModel>() {
        override fun convert(data: EnHearingTrueOrFalseQuestionModel) {

            // Outside EnHearingExamFragment each flag falls back to false, so the item acts as
            // unsubmitted, with no instant feedback and no translation.
            val submitted: Boolean = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).isSubmitted()
            } else {
                false
            }
            val instantFeedback: Boolean = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).isInstantFeedback()
            } else {
                false
            }
            val showTranslation: Boolean = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).isShowTranslation()
            } else {
                false
            }

            val title = itemView.findViewById<TextView>(R.id.tvTitle)
            val titleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val explain = itemView.findViewById<TextView>(R.id.tvExplain)
            val trueTxt = itemView.findViewById<RadiusTextView>(R.id.rtvTrue)
            val falseTxt = itemView.findViewById<RadiusTextView>(R.id.rtvFalse)
            val trueRight = itemView.findViewById<ImageView>(R.id.ivTrueRight)
            val falseRight = itemView.findViewById<ImageView>(R.id.ivFalseRight)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)

            // setGone(true) shows the view here, so the image appears only for a non-blank
            // title_img and is loaded only then.
            ivTitleImg.setGone(!data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)
            }
            // A title holding both ≤ and ≥ goes to the pinyin view, which is shown while the plain
            // title is hidden; title.text is left untouched in that branch.
            if (data.title?.contains("≤") == true && data.title?.contains("≥") == true) {
                val r = TextUtil().splitLines(data.title ?: "")
                val pyTxt = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                pyTxt.setPinyin(r.e())
                pyTxt.setHanzi(r.f())
                pyTxt.setGone(true)
                title.setGone(false)
            } else {
                title.text = data.title
            }
            titleCn.text = "译：${data.title_cn}"
            explain.text = data.explain
            titleCn.setGone(
                showTranslation && !data.title_cn.isNullOrBlank()
            )
            // A resource id of 0 clears the left drawable, so the voice icon appears only on
            // reading items that have a title.
            title.setCompoundDrawablesWithIntrinsicBounds(
                if (data.isReading && !data.title.isNullOrBlank()) {
                    R.mipmap.ic_voice_en
                } else {
                    0
                },
                0,
                0,
                0
            )
            title.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) {
                        R.color.en_color2
                    } else {
                        R.color.black
                    }
                )
            )

            // The listeners capture submitted at bind time, so the lock after submission takes
            // effect only once the item is bound again.
            trueTxt.setOnClickListener {
                onAnswerSelected(data, submitted, this, it)
            }
            falseTxt.setOnClickListener {
                onFalseClick(
                    data, submitted, this, it
                )
            }

            val defColor = ContextCompat.getColor(
                App.instance,
                R.color.hint_text
            )

            //完成样式
            if (data.selectAnswer != 0) {
                // selectAnswer is 0 when unanswered, 1 for true and -1 for false. Green or red is
                // revealed only with instant feedback or after submission.
                if (instantFeedback || submitted) {
                    val color =
                        Color.parseColor(if (data.selectAnswer == data.right_index) "#7BCC8C" else "#F26C6C")
                    if (data.selectAnswer == 1) {
                        trueTxt.delegate.z(color)
                        trueTxt.setTextColor(color)
                        trueRight.setImageResource(
                            if (data.selectAnswer == data.right_index) {
                                R.mipmap.ic_choice_right
                            } else {
                                R.mipmap.ic_choice_error
                            }
                        )
                        // The option not chosen returns to the hint colour and its right/error
                        // mark is hidden.
                        falseTxt.delegate.z(defColor)
                        falseTxt.setTextColor(defColor)
                        trueRight.setGone(true)
                        falseRight.setGone(false)
                    } else {
                        falseTxt.delegate.z(color)
                        falseTxt.setTextColor(color)
                        falseRight.setImageResource(
                            if (data.selectAnswer == data.right_index) {
                                R.mipmap.ic_choice_right
                            } else {
                                R.mipmap.ic_choice_error
                            }
                        )

                        trueTxt.delegate.z(defColor)
                        trueTxt.setTextColor(defColor)
                        trueRight.setGone(false)
                        falseRight.setGone(true)
                    }
                } else {
                    // Without feedback the choice is highlighted neutrally. True uses en_color2
                    // when picked, and false uses #68BBC9 when picked, otherwise grey.
                    val stroke =
                        ContextCompat.getColor(
                            App.instance,
                            if (data.selectAnswer != 1) {
                                R.color.hint_text
                            } else {
                                R.color.en_color2
                            }
                        )

                    val stroke2 =
                        Color.parseColor(if (data.selectAnswer == -1) "#68BBC9" else "#999999")

                    trueTxt.delegate.z(stroke)
                    trueTxt.setTextColor(stroke)
                    falseTxt.delegate.z(stroke2)
                    falseTxt.setTextColor(stroke2)
                }
            } else {
                // An unanswered item resets both options, so a recycled holder keeps no colours
                // from an earlier item.
                trueTxt.delegate.z(defColor)
                trueTxt.setTextColor(defColor)
                falseTxt.delegate.z(defColor)
                falseTxt.setTextColor(defColor)
            }

            // The explanation stays hidden until the question is answered and feedback is allowed,
            // so it cannot give away the answer early.
            val questionDone = data.selectAnswer != 0
            explain.setGone(
                (instantFeedback || submitted)
                        && questionDone && !data.explain.isNullOrBlank()
            )

            // The dotted line shows only when the next item is not a new block
            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            val index = mBaseAdapter?.data?.indexOf(data) ?: 0
            val next = mBaseAdapter?.data?.safeGet(index + 1) as HolderData?
            vDottedLine.setGone(next != null && next !is EnHearingBlockModel)

            val typeId = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).getTypeId()
            } else {
                null
            }

            // The background changes only when typeId is neither 1 nor 2, including null when the
            // host is not the fragment.
            if (typeId != 1 && typeId != 2)
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
        }

        /**
         * A repeat tap on the same answer, or any tap after submission, is ignored. Before
         * submission a switch from false to true is still allowed.
         */
        private fun onAnswerSelected(
            data: EnHearingTrueOrFalseQuestionModel,
            submitted: Boolean,
            holder: TrueOrFalseQuestionHolder,
            rtvAnswer: View,
        ) {
            if (data.selectAnswer == 1 || submitted) {
                return
            }
            data.selectAnswer = 1
            // convert reads only selectAnswer, so refreshing before commit and isRight are set
            // still draws the new state.
            holder.refresh()
            data.commit = true
            // For example, right_index 1 gives isRight true here, and right_index -1 gives false.
            data.isRight = data.right_index == data.selectAnswer
            val instantFeedback = if (mBaseV is EnHearingExamFragment) {
                (mBaseV as EnHearingExamFragment).isInstantFeedback()
            } else {
                false
            }
            // With instant feedback off, no sound plays and the result stays silent until
            // submission.
            if (instantFeedback) {
                if (data.isRight) {
                    if (mBaseV is EnHearingExamFragment) {
                        (mBaseV as EnHearingExamFragment).playEffectByIndex(R.raw.success2)
                    }
                } else {
                    if (mBaseV is EnHearingExamFragment) {
                        (mBaseV as EnHearingExamFragment).playEffectByIndex(R.raw.fail2)
                    }
                }
            }
        }

        companion object {
            /**
             * This mirrors onAnswerSelected with -1 for false. Being in the companion, it reaches
             * the fragment through holder.mBaseV.
             */
            private fun onFalseClick(
                data: EnHearingTrueOrFalseQuestionModel,
                submitted: Boolean,
                holder: TrueOrFalseQuestionHolder,
                view: View,
            ) {
                if (data.selectAnswer == -1 || submitted) {
                    return
                }
                data.selectAnswer = -1
                holder.refresh()
                data.commit = true
                data.isRight = data.right_index == data.selectAnswer
                val instantFeedback = if (holder.mBaseV is EnHearingExamFragment) {
                    (holder.mBaseV as EnHearingExamFragment).isInstantFeedback()
                } else {
                    false
                }
                if (instantFeedback) {
                    if (data.isRight) {
                        if (holder.mBaseV is EnHearingExamFragment) {
                            (holder.mBaseV as EnHearingExamFragment).playEffectByIndex(R.raw.success2)
                        }
                    } else {
                        if (holder.mBaseV is EnHearingExamFragment) {
                            (holder.mBaseV as EnHearingExamFragment).playEffectByIndex(R.raw.fail2)
                        }
                    }
                }

            }
        }
    }

    /**
     * Shows a single title word, with its index mark visible only while data.select is true.
     */
    class WordHolder(parent: ViewGroup) :
        BaseHolder<StringModel>(parent, R.layout.item_en_hearing_title_word) {
        override fun convert(data: StringModel) {
            val tvWordSingle = itemView.findViewById<TextView>(R.id.tvWordSingle)
            tvWordSingle.text = data.text
            val rtvMarkIndex = itemView.findViewById<View>(R.id.rtvMarkIndex)
            rtvMarkIndex.setVisible(data.select)
        }
    }
}
