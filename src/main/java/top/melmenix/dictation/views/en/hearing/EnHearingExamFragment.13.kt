package top.melmenix.dictation.views.en.hearing

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.aries.ui.view.radius.RadiusFrameLayout
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.afterTextChanged
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.EnHearingPictureBlankQuestionModel

class EnHearingExamFragment : SimpleFragment() {

    var isPlaying = false
    var selectedIndex = -1
    var blockIndex = 0
    var questionIndex = 0
    var blockIndex2 = 0

    // 是否回顾
    var isReviewMode = false

    // 总题数
    var totalCount = 0

    // 失败音效id
    var fail3SoundId = 0


    var adapter: BaseAdapter? = null

    class PictureBlankQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingPictureBlankQuestionModel>(
            viewGroup,
            R.layout.item_en_hearing_exam_question_picture_blank
        ) {
        override fun convert(model: EnHearingPictureBlankQuestionModel) {
            val baseV = mBaseV as? EnHearingExamFragment
            // Each flag falls back to false when the holder is not bound inside this fragment.
            val isAnswerMode = baseV?.isAnswerMode() ?: false
            val isTranslationShown = baseV?.isTranslationShown() ?: false
            val isSoundOn = baseV?.isSoundOn() ?: false

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            val etAnswer = itemView.findViewById<EditText>(R.id.etAnswer)
            val rflPicture = itemView.findViewById<RadiusFrameLayout>(R.id.rflPicture)
            val ivPicture = itemView.findViewById<ImageView>(R.id.ivPicture)
            val ivResult = itemView.findViewById<ImageView>(R.id.ivResult)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)


            // 标题图
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            // The argument is true only when a non-blank title image URL exists.
            ivTitleImg.setGone(!(model.title_img == null || model.title_img?.isBlank() == true))
            if (model.title_img?.isBlank() == false)
                ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)

            tvTitle.text = model.title
            tvTitleCn.text = "译：${model.title_cn}"
            tvExplain.text = model.explain

            tvAnswer.text = "答案：${model.right_words?.safeGet(0)}"

            // The translation line depends on the translation setting and on a non-blank Chinese
            // title.
            tvTitleCn.setGone(isTranslationShown && model.title_cn?.isBlank() == false)

            // The answer line appears only in a grading mode, once the user has typed something.
            tvAnswer.setGone((isSoundOn || isAnswerMode) && !model.userAnswer.isBlank())

            // Passing 0 clears the left drawable, so the voice icon shows only for a reading item
            // with a non-blank title.
            val resId = if (model.isReading && model.title?.isBlank() == false) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.getInstance(),
                    if (model.isReading) R.color.en_color2 else R.color.black
                )
            )

            etAnswer.setText(model.userAnswer)
            // 需要判断对错
            if ((isAnswerMode || isSoundOn) && model.userAnswer.isBlank().not()) {
                // Grading is case-insensitive and uses only the first entry of right_words. With
                // no right_words the expected text is empty, so any non-blank answer counts as
                // wrong.
                val right = model.right_words?.safeGet(0).orEmpty().lowercase() == model.userAnswer.lowercase()
                val radiusColor = Color.parseColor(if (right) "#7BCC8C" else "#F26C6C")
                rflPicture.delegate.z(radiusColor)
                ivResult.setVisible(true)
                ivResult.setImageResource(
                    if (right) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                )
            }

            // Only the first choice supplies the picture for this question type.
            val exam_choice = model.exam_choice?.safeGet(0)
            ivPicture.setGone(!(exam_choice?.url == null || exam_choice?.url?.isBlank() == true))
            if (exam_choice?.url?.isBlank() == false) {
                // 加载图片
                ivPicture.loadUrl(exam_choice?.url, 0, 0, 0, false)
            }

            // Every edit rewrites userAnswer, commit and isRight on the model, so the state
            // survives rebinding.
            etAnswer.afterTextChanged {
                val txt = etAnswer.text.toString()
                model.userAnswer = txt
                // Clearing the answer drops it from the committed answers and removes the result
                // mark and border colour.
                if (txt.isBlank()) {
                    model.commit = false
                    model.isRight = false
                    ivResult.setVisible(false)
                    rflPicture.delegate.z(Color.parseColor("#00000000"))
                } else {
                    // With no expected word there is nothing to grade, so commit and isRight keep
                    // their earlier values.
                    val right_words = model.right_words ?: return@afterTextChanged
                    val x = right_words.safeGet(0) ?: return@afterTextChanged
                    val fragment = mBaseV as? EnHearingExamFragment
                    val isAnswerMode = fragment?.isAnswerMode() ?: false
                    val isSoundOn = fragment?.isSoundOn() ?: false
                    val right = x.lowercase() == txt.lowercase()
                    model.commit = true
                    model.isRight = right
                    // Success and fail effects play only in sound mode, once for each edit.
                    if (isSoundOn) {
                        if (model.isRight) {
                            fragment?.playEffectByIndex(R.raw.success2)
                        } else {
                            fragment?.playEffectByIndex(R.raw.fail2)
                        }
                    }
                    // In either grading mode the result is shown at once. Otherwise an answered
                    // item gets one neutral border colour, which reveals nothing about
                    // correctness.
                    if (isSoundOn || isAnswerMode) {
                        val radiusColor = Color.parseColor(if (right) "#7BCC8C" else "#F26C6C")
                        rflPicture.delegate.z(radiusColor)
                        ivResult.setVisible(true)
                        ivResult.setImageResource(
                            if (right) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                        )
                        // 显示解析
                        tvAnswer.setGone(true)
                        tvExplain.setGone(!model.explain.isNullOrBlank())
                    } else {
                        rflPicture.delegate.z(Color.parseColor("#68BBC9"))
                    }

                }
            }



            // This matches the rule used after an edit: the explanation shows only in a grading
            // mode, for a non-blank answer, when there is an explanation.
            tvExplain.setGone(
                (isSoundOn || isAnswerMode) &&
                        !model.userAnswer.isBlank() &&
                        model.explain?.isBlank() == false
            )

            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            val index = mBaseAdapter?.data?.run {
                indexOf(model)
            } ?: 0
            val nextItem =
                mBaseAdapter?.data?.run { this.safeGet(index + 1) as HolderData? }
            // The argument is true only when another non-block item follows, so the line is left
            // out at the end of a block or list.
            if (nextItem != null && nextItem !is EnHearingBlockModel) {
                vDottedLine.setGone(true)
            } else {
                vDottedLine.setGone(false)
            }

            val typeId = baseV?.getTypeId()
            // Type ids other than 1 and 2 get the alternate background. Ids 1 and 2 keep the
            // layout default.
            if (typeId != 1 && typeId != 2) {
                val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                llParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
            }
        }

    }

    class PictureChoiceItemHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingExamChoiceBean>(viewGroup, R.layout.item_en_hearing_picture_choice) {
        override fun convert(model: EnHearingExamChoiceBean) {
            val baseV = mBaseV as? EnHearingExamFragment
            val isSoundOn = baseV?.isSoundOn() ?: false
            val index = mBaseAdapter?.data?.run {
                indexOf(model)
            } ?: 0


            val rtvIndex = itemView.findViewById<RadiusTextView>(R.id.rtvIndex)
            val rflChoice = itemView.findViewById<RadiusFrameLayout>(R.id.rflChoice)
            val ivPicture = itemView.findViewById<ImageView>(R.id.ivChoice)
            val ivResult = itemView.findViewById<ImageView>(R.id.ivResult)

            // The label uses a 1-based position, so the item at index 0 is labelled from 1.
            rtvIndex.text = StringUtils.numberIndexToEnIndex(index + 1)

            // 加载图片
            ivPicture.setGone(!(model.url == null || model.url?.isBlank() == true))
            if (model.url?.isBlank() == false) {
                // 加载图片
                ivPicture.loadUrl(model.url, 0, 0, 0, false)
            }
            val radiusDelegate = rtvIndex.delegate
            // A selected choice is coloured by correctness only in sound mode. Otherwise every
            // selection looks the same.
            if (model.select) {
                // 已选择 选中后固定一种颜色
                rtvIndex.setTextColor(Color.parseColor("#FFFFFF"))
                val radiusColor: Int
                if (isSoundOn) {
                    val isRight = model.isRight
                    radiusColor = Color.parseColor(if (isRight) "#7BCC8C" else "#F26C6C")
                    ivResult.setVisible(true)
                    ivResult.setImageResource(
                        if (isRight) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                    )
                } else {
                    radiusColor = Color.parseColor("#68BBC9")
                }
                radiusDelegate.q(radiusColor)
                radiusDelegate.z(radiusColor)
                rflChoice.delegate.z(radiusColor)
            } else {
                // 未选择
                ivResult.setVisible(false)
                radiusDelegate.q(Color.parseColor("#00000000"))
                radiusDelegate.z(Color.parseColor("#000000"))
                rtvIndex.setTextColor(Color.parseColor("#000000"))
                rflChoice.delegate.z(Color.parseColor("#00000000"))
            }

        }


    }


}
