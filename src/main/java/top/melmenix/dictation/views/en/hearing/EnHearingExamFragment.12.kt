package top.melmenix.dictation.views.en.hearing

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.SoundPool
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.DownloadCacheManager
import kotlinx.android.synthetic.main.item_en_hearing_exam_question_choice.view.*
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.OrderChoiceQuestionModel
import top.melmenix.dictation.utils.ExoAudioPlayer

class EnHearingExamFragment : SimpleFragment() {

    private lateinit var soundPool: SoundPool
    private lateinit var player: DownloadCacheManager
    private lateinit var exoPlayer: ExoAudioPlayer
    private var examBlocks: List<EnHearingExamBlockBean>? = null
    private var blockIndex: Int = 0
    private var blockIndex2: Int = 0
    private var isPlaying = false

    @ArgName
    private var title: String? = null

    private var isReviewMode = false

    private var selectedIndex: Int = -1
    private var totalCount: Int = 0

    private var answers = hashMapOf<Int, String>()

    /**
     * Binds one ordering question: the user taps choices in sequence to fill the numbered blanks
     * in the title. Selections are stored in selectIndexs as 1-based positions into exam_choice
     * and shuffle_words, in the order they were tapped.
     */
    class OrderChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<OrderChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_choice) {
        override fun convert(data: OrderChoiceQuestionModel) = with(data) {
            var isImmediatelyItem = false
            var isHideExplain = false
            mBaseV?.let {
                val fragment = (it as? EnHearingExamFragment)
                isImmediatelyItem = fragment?.isSubmitted() ?: false
                isHideExplain = fragment?.isShowTranslation() ?: false
            }
            val isReview = (mBaseV as? EnHearingExamFragment)?.isShowResultImmediately() ?: false
            val tvTitle = itemView.tvTitle
            val tvTitleCn = itemView.tvTitleCn
            val rvChoices = itemView.rvChoices
            val tvUseAnswer = itemView.tvUseAnswer
            val tvAnswer = itemView.tvAnswer
            val vLine = itemView.vLine
            val tvExplain = itemView.tvExplain
            val ivTitleImg = itemView.ivTitleImg
            ivTitleImg.setGone(!title_img.isNullOrBlank())
            if (!title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(title_img, 0, 0, 0, false)
            }
            // 题目中的 (数字) 替换为填空占位
            val fillTitle = title?.replace("\\((\\d+)\\)".toRegex(), "【fill】")
            holderView(fillTitle ?: "", data, tvTitle)
            val ivSound = itemView.ivSound
            val rtvNotSure = itemView.rtvNotSure
            val responseType = (mBaseV as? EnHearingExamFragment)?.isResponseType
            val isIdentify = responseType == 1 || responseType == 2
            if (mark == 1) {
                if (isIdentify)
                    rtvNotSure.setBackgroundResource(R.drawable.rounded_textview_en)
                else rtvNotSure.setBackgroundResource(R.drawable.rounded_textview_cn)
            }
            // Response types other than 1 and 2 use the cn colour scheme. mutate() gives this icon
            // its own drawable state, so the tint does not carry over to other users of the same
            // resource.
            if (!isIdentify) {
                itemView.llParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
                val mutate = ContextCompat.getColor(mContext, R.color.cn_color)
                val colorFilter = PorterDuffColorFilter(mutate, PorterDuff.Mode.SRC_IN)
                val drawable = ResourcesCompat.getDrawable(mContext.resources, R.mipmap.ic_hearing_sound, null)?.mutate()
                drawable?.colorFilter = colorFilter
                ivSound.setImageDrawable(drawable)
            }
            // The sound icon is shown and clickable only when the question has a word to play.
            if (word_id > 0) {
                ivSound.setGone(true)
                ivSound.delayClick { (mBaseV as? EnHearingExamFragment)?.playWord(word_id) }
            }
            // Toggles the "not sure" mark between 1 and 0 and reports it to the fragment by
            // question id.
            rtvNotSure.delayClick {
                if (mark == 1) {
                    mark = 0
                    rtvNotSure.setBackgroundResource(R.drawable.rounded_textview)
                } else {
                    mark = 1
                    if (isIdentify) rtvNotSure.setBackgroundResource(R.drawable.rounded_textview_en)
                    else rtvNotSure.setBackgroundResource(R.drawable.rounded_textview_cn)
                }
                (mBaseV as? EnHearingExamFragment)?.markQuestion(this.id, mark)
            }
            tvTitleCn.text = "译：" + title_cn
            tvExplain.text = explain
            // The translation appears only when the fragment shows translations and title_cn is
            // not blank.
            tvTitleCn.setGone(isHideExplain && !title_cn.isNullOrBlank())
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (isReading && !title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0, 0, 0
            )
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (isReading) R.color.en_color2 else R.color.black
                )
            )
            tvExplain.setGone(
                (isReview || isImmediatelyItem) && (selectIndexs?.size ?: 0) > 0 && !explain.isNullOrBlank()
            )
            vLine.setGone((isReview || isImmediatelyItem) && (selectIndexs?.size ?: 0) > 0 && !explain.isNullOrBlank())
            updateResult(isReview, isImmediatelyItem, this, tvAnswer, tvUseAnswer, tvExplain, false)
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            rvChoices.itemAnimator = null

            rvChoices.adapter = createBaseAdapter {
                // 注册选项对应的 holder
                val typeClass = ReflectUtils.getTypeClass(SortChoiceItemHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), SortChoiceItemHolder::class.java)
                }
                setNewData(exam_choice)
                setOnItemClickListener { _, _, position ->
                    val fragment = this@OrderChoiceQuestionHolder.mBaseV as? EnHearingExamFragment
                    val isImmediatelyItem = fragment?.isSubmitted() ?: false
                    val isReview = fragment?.isShowResultImmediately() ?: false
                    // Once the answers are submitted, choice taps are ignored.
                    if (isImmediatelyItem) return@setOnItemClickListener
                    val item = getItem(position) as? EnHearingExamChoiceBean ?: return@setOnItemClickListener
                    item.select = !(item.select)
                    if (selectIndexs == null) {
                        selectIndexs = arrayListOf()
                    }
                    if (item.select) {
                        // The stored position is 1-based, so the choice's badge number is its
                        // place in the tap order.
                        selectIndexs?.add(position + 1)
                        item.selectIndex = selectIndexs?.size
                    } else {
                        // 如果用户取消选择，移除该项并更新序号
                        selectIndexs?.remove(position + 1)
                        // After a deselection, the remaining selected choices are renumbered 1..n
                        // in their tap order. For example, if [3,1,2] loses 1, it becomes [3,2],
                        // and choices 3 and 2 get badges 1 and 2.
                        exam_choice?.forEachIndexed { index, choice ->
                            //判断是否选择,获取对应的角标
                            if (selectIndexs?.contains(index + 1) == true) {
                                choice.selectIndex = selectIndexs?.indexOf(index + 1).let { it?.plus(1) }
                                notifyItemChanged(index)
                            }
                        }
                    }

                    holderView(fillTitle ?: "", data, tvTitle)
                    item.right = true
                    notifyItemChanged(position)
                    // 更新提交状态
                    commit = (selectIndexs?.size ?: 0) > 0
                    updateResult(isReview, false, data, tvAnswer, tvUseAnswer, tvExplain, true)
                }
            }

            val vDottedLine = itemView.vDottedLine
            // The dotted line is hidden when this is the last question overall or the last one
            // before the next block header.
            val lastItem = mBaseAdapter?.getData()?.indexOf(this) ?: 0
            val lastData: HolderData? = mBaseAdapter?.getData()?.safeGet(lastItem + 1)
            if (lastData == null || lastData is EnHearingBlockModel) {
                vDottedLine.setGone(false)
            } else {
                vDottedLine.setGone(true)
            }
        }

        private fun updateResult(
            isReview: Boolean,
            isImmediatelyItem: Boolean,
            item: OrderChoiceQuestionModel,
            tvAnswer: TextView,
            tvUseAnswer: TextView,
            tvExplain: TextView,
            isFromClick: Boolean,
        ) {
            // Results are judged only when the number of selections equals the number of blanks.
            // Until then, the answer views stay hidden and the question counts as uncommitted.
            if (item.selectIndexs?.size != item.right_words?.size) {
                tvAnswer.setGone(false)
                tvUseAnswer.setGone(false)
                tvExplain.setGone(false)
                item.commit = false
                return
            }
            item.commit = true
            // 构建正确答案字符串
            val answer = StringBuilder()
            item.right_words?.forEach {
                if (answer.isNotEmpty()) {
                    answer.append(" ") // 添加空格
                }
                answer.append(it)
            }

            // 构建用户选择的答案字符串
            val userAnswer = StringBuilder()
            item.selectIndexs?.forEach {
                val index = it.toInt()
                if (userAnswer.isNotEmpty()) {
                    userAnswer.append(" ") // 添加空格
                }
                userAnswer.append(item.shuffle_words?.get(index.minus(1)))
            }
            // Compares the space-joined words, so both the order and the spelling must match
            // exactly.
            item.isRight = answer.toString() == userAnswer.toString()
            // The success or fail sound plays only for a tap made while results are shown
            // immediately, never during a rebind.
            if (isFromClick && isReview) {
                (mBaseV as? EnHearingExamFragment)?.apply {
                    if (item.isRight) {
                        playSound(R.raw.success2)
                    } else
                        playSound(R.raw.fail2)
                }
            }
            // 显示正确答案和用户答案,解析
            if ((isReview || isImmediatelyItem) && (item.selectIndexs?.size ?: 0) > 0) {
                val drawableRes = if (item.isRight) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                tvUseAnswer.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, drawableRes, 0
                )
                tvAnswer.text = "答案：$answer"
                tvAnswer.setGone(true)
                tvUseAnswer.text = "用户答案：$userAnswer"
                tvUseAnswer.setGone(true)
                tvExplain.setGone(!item.explain.isNullOrBlank())
            } else {
                tvAnswer.setGone(false)
                tvUseAnswer.setGone(false)
                tvExplain.setGone(false)
            }
        }

        // 按作答情况为每个填空着色：未答完为提示色，答完后对为正确色、错为错误色
        private fun holderView(title: String?, item: OrderChoiceQuestionModel, textView: TextView) {
            val res = ContextCompat.getColor(mContext, R.color.hint_text)
            val answerRes = ContextCompat.getColor(mContext, R.color.word_right_color)
            val errorRes = ContextCompat.getColor(mContext, R.color.word_error_color)

            val spannableString = SpannableStringBuilder()
            val parts = title?.split("【fill】") ?: arrayListOf<String>()
            var startIndex = 0
            // One blank lies between each pair of parts. A title without "(n)" splits into one
            // part and shows no blanks.
            for (index in 0 until parts.size - 1) {
                spannableString.append(parts[index])
                // startIndex skips the plain text, so each span covers only the bracketed word
                // that was just appended.
                startIndex += parts[index].length

                // 替换中括号中的数字
                val word = if ((item.selectIndexs?.size ?: 0) >= index + 1) {
                    val index1 = item.selectIndexs?.get(index) ?: 1
                    "【${item.shuffle_words?.get(index1.minus(1))}】"
                } else
                    "【${index + 1}】"
                spannableString.append(word)
                // Blanks are coloured right or wrong individually only after all of them are
                // filled. Before that, every blank uses the hint colour.
                if (item.selectIndexs?.size == item.right_words?.size) {
                    val index1 = item.selectIndexs?.get(index) ?: 1
                    if (item.right_words?.get(index) == item.shuffle_words?.get(index1.minus(1))) {
                        // 答对的填空用正确色
                        spannableString.setSpan(
                            ForegroundColorSpan(answerRes), startIndex, spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannableString.setSpan(
                            ForegroundColorSpan(errorRes), startIndex, spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    spannableString.setSpan(
                        ForegroundColorSpan(res), startIndex, spannableString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                startIndex += word.length
            }
            spannableString.append(parts.last())
            textView.text = spannableString
        }
    }
}
