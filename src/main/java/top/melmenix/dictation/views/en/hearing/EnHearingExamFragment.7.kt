package top.melmenix.dictation.views.en.hearing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import top.melmenix.dictation.widgets.fillblankview.InputTextListener
import app.media.DownloadCacheManager
import timer.CountDownTimer2
import java.io.File
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlankQuestionModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.widgets.fillblankview.FillTextView

class EnHearingExamFragment : SimpleFragment() {

    lateinit var detailActivity: EnHearingDetailActivity
    lateinit var adapter: BaseAdapter
    lateinit var player: DownloadCacheManager
    lateinit var voiceFile: File

    @ArgName
    private var title: String? = null

    var reviewMode = false

    var blockIndex = 0
    var secIndex = 0
    var totalCount = 0

    var selectedIndex = -1
    var isPlaying = false
    var timer: CountDownTimer2? = null

    var secModels = arrayListOf<EnHearingSecModel>()
    var examBlocks: List<EnHearingExamBlockBean>? = null

    class BlankQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingBlankQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_blank) {

        override fun convert(c: EnHearingBlankQuestionModel) {
            // Outside this fragment all three mode flags fall back to false.
            val isExam = (mBaseV as? EnHearingExamFragment)?.isExamMode() ?: false
            val isShowTranslation = (mBaseV as? EnHearingExamFragment)?.isShowTranslation() ?: false
            val isReviewMode = (mBaseV as? EnHearingExamFragment)?.isReviewMode() ?: false
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)

            ivTitleImg.setGone(!c.title_img.isNullOrBlank())
            if (!c.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(c.title_img, 0, 0, 0, false)
            }

            tvTitle.text = c.title
            tvTitleCn.text = "译：${c.title_cn}"


            tvExplain.text = c.explain

            tvTitleCn.setGone(isShowTranslation && !c.title_cn.isNullOrBlank())

            // A resource id of 0 removes the drawable, so the voice icon shows only while reading
            // a non-blank title.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(if (c.isReading && !c.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0, 0, 0, 0)
            tvTitle.setTextColor(ContextCompat.getColor(App.instance, if (c.isReading) R.color.en_color2 else R.color.black))

            val fillTextView = itemView.findViewById<FillTextView>(R.id.ftv)
            // Only the first exam choice's text is used as the sentence with blanks.
            val word = c.exam_choice?.safeGet(0)?.w

            // Text, right words and the listener are set only while the view has no fill texts, so
            // this setup runs once per view rather than on every bind.
            if (fillTextView.fillTexts.isEmpty()) {
                // Turn "(1)"-style markers into fill slots
                val word2 = word?.replace("\\((\\d+)\\)".toRegex(), "<fill>")
                fillTextView.setUnderlineColor(ContextCompat.getColor(App.instance, R.color.en_color2))
                c.right_words?.let {
                    fillTextView.setRightText(it)
                }
                word2?.let { fillTextView.text = it}
                fillTextView.setInputTextListener(object : InputTextListener {
                    override fun onInputChanged() {
                        // Modes are read again at input time instead of reusing the values from
                        // the bind.
                        val isExam =
                            (mBaseV as? EnHearingExamFragment)?.isExamMode() ?: false
                        val isReviewMode =
                            (mBaseV as? EnHearingExamFragment)?.isReviewMode() ?: false

                        val fillTexts = fillTextView.fillTexts
                        // The item counts as committed once the filled count equals the right-word
                        // count; with no right words, that means zero fills.
                        if (fillTexts.size == (c.right_words?.size ?: 0)) {
                            c.commit = true
                            if (isExam || fillTextView.fillTexts.size == (c.right_words?.size ?: 0)) {
                                val sb = StringBuilder()
                                sb.append("答案：")
                                c.right_words?.forEach {
                                    sb.append(it)
                                    sb.append("   ")
                                }
                                tvAnswer.text = sb.toString()
                            }
                            tvExplain.setGone((isReviewMode || isExam) && !c.explain.isNullOrBlank())
                            vLine.setGone((isReviewMode || isExam) && !c.explain.isNullOrBlank())
                        }

                        // Answers are compared by position: right words ["go","to"] and fills
                        // ["go","at"] give count 1.
                        var count = 0
                        fillTexts.forEachIndexed { index, s ->
                            if(s ==  c.right_words?.safeGet(index)) {
                                count++
                            }
                        }

                        // One correct blank is enough to mark the item right, and the score grows
                        // per correct blank: 2 correct at score 5 gives 10.
                        c.isRight = count > 0
                        c.totalScore = count * c.score
                        // Success and fail sounds play only in review mode.
                        if (isReviewMode) {
                            if (c.isRight == true) {
                                (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.success2)
                            } else {
                                (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.fail2)
                            }
                        }
                    }
                })
            }


            // In exam mode the blanks cannot be edited.
            if (isExam) {
                fillTextView.isEnabled = false
            }
            // The answer line appears in exam mode, or once every blank is filled.
            if (isExam || fillTextView.fillTexts.size == (c.right_words?.size ?: 0)) {
                val sb = StringBuilder()
                sb.append("答案：")
                c.right_words?.forEach {
                    sb.append(it)
                    sb.append("   ")
                }
                tvAnswer.text = sb.toString()
            }

            fillTextView.setShowResult(isExam || isReviewMode)

            // The explanation and its divider need a committed item as well as review or exam
            // mode.
            tvExplain.setGone((isReviewMode || isExam) && c.commit && !c.explain.isNullOrBlank())
            vLine.setGone((isReviewMode || isExam) && c.commit && !c.explain.isNullOrBlank())

            // Types 1 and 2 keep the layout's own background.
            when ((mBaseV as? EnHearingExamFragment)?.getTypeId()) {
                1, 2 -> {

                }
                else -> {
                    val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                    llParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
                }
            }


        }
    }


}
