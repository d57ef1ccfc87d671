package top.melmenix.dictation.views.en.hearing

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingPictureTrueOrFalseQuestionModel

class EnHearingExamFragment : SimpleFragment() {

    private lateinit var hearingActivity: EnHearingDetailActivity
    private var examBlocks: MutableList<EnHearingExamBlockBean>? = null
    private var blockIndex = 0
    private var blockIndex2 = 0
    private var totalCount = 0

    class PictureTrueOrFalseQuestionHolder(type: Int) : BaseHolder<EnHearingPictureTrueOrFalseQuestionModel>(type) {

        companion object {
            fun onTrueClick(
                holder: PictureTrueOrFalseQuestionHolder,
                model: EnHearingPictureTrueOrFalseQuestionModel,
                view: View
            ) {
                // A missing or non-fragment host counts as "not timed up", so the answer is still
                // recorded but no sound plays.
                val timeup = holder.mBaseV as? EnHearingExamFragment
                // Answers lock once time is up; clicking the already chosen option does nothing,
                // but switching from false to true is allowed.
                if ((timeup?.isTimeUp() ?: false) || model.selectAnswer == 1) return
                // selectAnswer uses 1 for true, -1 for false and 0 for unanswered, and right_index
                // is compared in the same encoding.
                model.selectAnswer = 1
                holder.refresh()
                model.commit = true
                model.isRight = model.selectAnswer == model.right_index
                // Right/wrong sounds play only while results are shown; before that a choice is
                // recorded silently.
                if ((holder.mBaseV as? EnHearingExamFragment)?.isShowResult() == true) {
                    if (model.isRight) {
                        (holder.mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.success2)
                    } else {
                        (holder.mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.fail2)
                    }
                }
            }

            fun onFalseClick(
                holder: PictureTrueOrFalseQuestionHolder,
                model: EnHearingPictureTrueOrFalseQuestionModel,
                view: View
            ) {
                val timeup = holder.mBaseV as? EnHearingExamFragment
                // Mirrors onTrueClick with -1 as the chosen value.
                if ((timeup?.isTimeUp() ?: false) || model.selectAnswer == -1) return
                model.selectAnswer = -1
                holder.refresh()
                model.commit = true
                model.isRight = model.selectAnswer == model.right_index

                if ((holder.mBaseV as? EnHearingExamFragment)?.isShowResult() == true) {
                    if (model.isRight) {
                        (holder.mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.success2)
                    } else {
                        (holder.mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.fail2)
                    }
                }
            }
        }

        /**
         * Binds one picture true/false question: shows correct/wrong colours and icons only after
         * submission or timeout, and otherwise highlights just the chosen side.
         */
        override fun convert(model: EnHearingPictureTrueOrFalseQuestionModel) {
            val timeup = (mBaseV as? EnHearingExamFragment)?.isTimeUp() ?: false
            val isCnVisible = (mBaseV as? EnHearingExamFragment)?.isShowCn() ?: false
            val isSubmit = (mBaseV as? EnHearingExamFragment)?.isShowResult() ?: false

            // 获取界面元素
            val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            val tvTitleCn: TextView = itemView.findViewById(R.id.tvTitleCn)
            val tvExplain: TextView = itemView.findViewById(R.id.tvExplain)
            val rtvTrue: RadiusTextView = itemView.findViewById(R.id.rtvTrue)
            val rtvFalse: RadiusTextView = itemView.findViewById(R.id.rtvFalse)

            val ivTrueRight: ImageView = itemView.findViewById(R.id.ivTrueRight)
            val ivFalseRight: ImageView = itemView.findViewById(R.id.ivFalseRight)
            val ivPicture: ImageView = itemView.findViewById(R.id.ivPicture)
            val ivTitleImg: ImageView = itemView.findViewById(R.id.ivTitleImg)

            val titleImg = model.title_img

            // The flag passed is true exactly when there is a non-blank title image to load.
            ivTitleImg.setGone(!(titleImg.isNullOrBlank()))

            titleImg?.let {
                if (it.isNotBlank()) {
                    ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
                }

            }

            tvTitle.text = model.title

            // 翻译
            tvTitleCn.text = "译：${model.title_cn}"
            // 解析
            tvExplain.text = model.explain

            // Only the first choice's url is used as the picture; a missing list or entry leaves
            // it blank.
            val imgUrl = model.exam_choice?.safeGet(0)?.url
            ivPicture.setGone(!imgUrl.isNullOrBlank())
            imgUrl?.let {
                if (it.isNotBlank()) {
                    ivPicture.loadUrl(it, 0, 0, 0, false)
                }
            }

            // 判断中文是否显示
            val isTitleCnVisible = isCnVisible && !model.title_cn.isNullOrBlank()
            // False when Chinese is switched off or title_cn is blank, so the "译：" prefix is never
            // paired with empty text.
            tvTitleCn.setGone(isTitleCnVisible)

            val titleEn = model.title
            // A resource id of 0 clears the left drawable, so non-reading titles lose the voice
            // icon on rebind.
            val resId = if (model.isReading && !titleEn.isNullOrBlank()) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.getInstance(),
                    if (model.isReading) R.color.en_color2 else (R.color.black),
                )
            )

            // 选择对错的点击事件
            rtvTrue.setOnClickListener {
                onTrueClick(this, model, it)
            }
            rtvFalse.setOnClickListener {
                onFalseClick(this, model, it)
            }

            val hintColor = ContextCompat.getColor(App.getInstance(), R.color.hint_text).let {
                it

            }
            // Three states: unanswered (all hint colour), answered before results (chosen side
            // coloured), answered with results (green or red plus icon).
            if (model.selectAnswer != 0) {
                if (isSubmit || timeup) {
                    // 显示对错
                    val answerColor = Color.parseColor(
                        if (model.selectAnswer == model.right_index) "#7BCC8C"
                        else "#F26C6C"
                    )
                    // The icon sits next to the chosen button, and the flags given to the two
                    // icons are opposite.
                    if (model.selectAnswer == 1) {
                        rtvTrue.delegate.z(answerColor)
                        rtvTrue.setTextColor(answerColor)
                        ivTrueRight.setImageResource(
                            if (model.selectAnswer == model.right_index) R.mipmap.ic_choice_right
                            else R.mipmap.ic_choice_error
                        )

                        rtvFalse.delegate.z(hintColor)
                        rtvFalse.setTextColor(hintColor)
                        ivTrueRight.setGone(true)
                        ivFalseRight.setGone(false)
                    } else {
                        rtvFalse.delegate.z(answerColor)
                        rtvFalse.setTextColor(answerColor)
                        ivFalseRight.setImageResource(
                            if (model.selectAnswer == model.right_index) R.mipmap.ic_choice_right
                            else R.mipmap.ic_choice_error
                        )

                        rtvTrue.delegate.z(hintColor)
                        rtvTrue.setTextColor(hintColor)
                        ivTrueRight.setGone(false)
                        ivFalseRight.setGone(true)

                    }

                } else {
                    // 只显示所选项
                    val answerColor = ContextCompat.getColor(
                        App.getInstance(),
                        if (model.selectAnswer == 1) R.color.en_color2 else R.color.hint_text
                    )
                    val falseColor = Color.parseColor(
                        if (model.selectAnswer == -1) "#68BBC9" else "#999999"
                    )
                    rtvTrue.delegate.z(answerColor)
                    rtvTrue.setTextColor(answerColor)

                    rtvFalse.delegate.z(falseColor)
                    rtvFalse.setTextColor(falseColor)
                }
            } else {
                // 未选过
                rtvTrue.delegate.z(hintColor)
                rtvTrue.setTextColor(hintColor)
                rtvFalse.delegate.z(hintColor)
                rtvFalse.setTextColor(hintColor)
            }

            // 设置解析是否显示
            val hasSelectedAnswer = model.selectAnswer != 0
            // The explanation requires results to be visible, an answer to exist and a non-blank
            // explain.
            val isExpanableVisible = (isSubmit || timeup) && hasSelectedAnswer && !model.explain.isNullOrBlank()
            tvExplain.setGone(isExpanableVisible)
            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            // indexOf matches by equality, so equal models resolve to the first one; if the model
            // is not found, index is -1 and the check looks at item 0.
            val index = mBaseAdapter?.data?.indexOf(model) ?: 0
            val nextData = mBaseAdapter?.data?.safeGet(index + 1)
            if (nextData != null && nextData !is EnHearingBlockModel) { // 后面是下一环节或没有题目时不显示虚线
                vDottedLine.setGone(true)
            } else {
                vDottedLine.setGone(false)
            }

            val examId = (mBaseV as? EnHearingExamFragment)?.getTypeId()
            // Exam types 1 and 2 keep the layout's own background; every other type gets
            // hearing_cn_bg.
            if (examId == 1 || examId == 2) {

            } else {
                val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                llParent.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.hearing_cn_bg)
                )
            }

        }

    }
}
