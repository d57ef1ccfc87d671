package top.melmenix.dictation.views.en.hearing

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.media.DownloadCacheManager
import app.media.TextUtil
import com.aries.ui.view.radius.RadiusTextView
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.widgets.PinyinTextView

class EnHearingExamFragment : SimpleFragment() {
    var examBlocks: List<EnHearingExamBlockBean>? = null
    lateinit var player: DownloadCacheManager
    var blockIndex: Int = 0
    var questionIndex: Int = 0
    var secIndex: Int = 0
    var itemIndex: Int = 0
    var isFinished: Boolean = false
    @ArgName
    private var title: String? = null
    var timer: CountDownTimer2? = null
    var totalCount: Int = 0
    var secModels = arrayListOf<EnHearingSecModel>()

    /**
     * 视听说标题行
     */
    class BlockTitleHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingBlockModel>(viewGroup, R.layout.item_en_hearing_exam_block) {

        val title: TextView = itemView.findViewById(R.id.tvBlockTitle)
        val titleCn: TextView = itemView.findViewById(R.id.tvBlockTitleCn)
        val preText: TextView = itemView.findViewById(R.id.tvBlockPreText)
        val preTextCn: TextView = itemView.findViewById(R.id.tvBlockPreTextCn)
        val titleImg: AppCompatImageView = itemView.findViewById(R.id.ivBlockTitleImg)

        override fun convert(model: EnHearingBlockModel) {
            val fragment = mBaseV as? EnHearingExamFragment
            // Without a host fragment, translations count as hidden and typeId is null, so the
            // block is treated as not a list.
            val isShowCn = (fragment?.isShowTranslation() == true)
            val typeId = fragment?.typeId
            // Only type ids 1 and 2 count as list blocks; they use en_color2 for marked text and
            // keep the layout's background.
            val isList = (typeId == 1 || typeId == 2)

            title.text = model.title
            titleCn.text = "译：${model.title_cn}"
            titleCn.setGone(isShowCn && !model.title_cn.isNullOrBlank())
            val preTextIndex1 = model.pre_text?.indexOf("<<", 0) ?: -1
            val preTextIndex2 = model.pre_text?.indexOf(">>", 0) ?: -1
            // Falls back to plain text unless a "<<" is followed by a ">>" with at least one
            // character between them; "a<<>>b" gives 1 and 3, and 3 <= 1 + 2, so it stays plain.
            if (preTextIndex1 < 0 || preTextIndex2 < 0 || preTextIndex2 <= preTextIndex1 + 2) {
                preText.text = model.pre_text
                preText.setGone(!model.pre_text.isNullOrBlank())
            } else {
                val colorSpan = UnderlineSpan()
                val colorId = ContextCompat.getColor(mContext, if (isList) R.color.en_color2 else R.color.cn_color)
                // The markers are dropped, so the builder holds the text before "<<" plus the
                // marked text. Its length before the "<<" equals preTextIndex1, so the first span
                // starts at the right place. For "ab<<cd>>ef" the builder is "abcd" and the span
                // covers 2..4.
                val builder = SpannableStringBuilder(model.pre_text?.substring(0, preTextIndex1)).append(
                    model.pre_text?.substring(
                        (preTextIndex1 + 2),
                        preTextIndex2
                    ) ?: ""
                )
                var nextIndex = preTextIndex1
                var nextIndex2 = preTextIndex2
                // Text between "<<" and ">>" is underlined and colored; the rest after the last marker is appended
                while (nextIndex >= 0 && nextIndex2 >= 0 && nextIndex2 > nextIndex + 2) {
                    builder.setSpan(ForegroundColorSpan(colorId), nextIndex, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(colorSpan, nextIndex, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    nextIndex = model.pre_text?.indexOf("<<", nextIndex2 + 2) ?: -1
                    val endIndex = model.pre_text?.indexOf(">>", nextIndex2 + 2) ?: -1
                    if (nextIndex < 0 || endIndex < 0) {
                        // Appended after the spans are set with SPAN_EXCLUSIVE_EXCLUSIVE, so the
                        // tail stays unstyled: "ab<<cd>>ef" ends as "abcdef" with only "cd"
                        // colored.
                        builder.append(model.pre_text?.substring(nextIndex2 + 2, model.pre_text?.length ?: 0))
                    }
                    nextIndex2 = endIndex
                }
                preText.text = builder
            }
            preTextCn.text = model.pre_cn
            preTextCn.setGone(isShowCn && !model.pre_cn.isNullOrBlank())
            // The voice icon is shown only for reading blocks with a non-blank title; 0 clears any
            // icon left from an earlier bind.
            title.setCompoundDrawablesWithIntrinsicBounds(
                if (model.isReading && !model.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0,
                0,
                0
            )
            title.setTextColor(ContextCompat.getColor(App.instance, if (model.isReading) R.color.en_color2 else R.color.black))
            titleImg.setGone(!model.title_img.isNullOrBlank())
            if (!model.title_img.isNullOrBlank()) titleImg.loadUrl(model.title_img, 0, 0, 0, false)
            if (!isList) itemView.findViewById<LinearLayoutCompat>(R.id.llParent).setBackgroundColor(ContextCompat.getColor(mContext, R.color.cn_color_light))
        }

    }

    class ChoiceItemHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingExamChoiceBean>(viewGroup, R.layout.item_en_hearing_choice) {
        override fun convert(data: EnHearingExamChoiceBean) {
            val fragment = mBaseV as? EnHearingExamFragment
            val isRight = fragment?.isReviewMode() ?: false
            val isShowCn = fragment?.isShowTranslation() ?: false
            val isClicked = fragment?.isSubmitted() ?: false
            // indexOf gives the first equal bean, or -1 if the bean is absent, which makes the
            // label input 0. With no adapter, the label input is 1.
            val index = mBaseAdapter?.data?.indexOf(data) ?: 0
            val rtvIndex = itemView.findViewById<RadiusTextView>(R.id.rtvIndex)
            val tvChoice = itemView.findViewById<TextView>(R.id.tvChoice)
            val tvChoiceCn = itemView.findViewById<TextView>(R.id.tvChoiceCn)
            val ivResult = itemView.findViewById<ImageView>(R.id.ivResult)
            rtvIndex.text = StringUtils.numberIndexToEnIndex(index + 1)
            var isContainsPinyin = false
            // Text counts as pinyin-annotated only when it holds both "≤" and "≥". TextUtil splits
            // it into the pinyin and hanzi lines.
            if (data.w?.contains("≤") == true && data.w?.contains("≥") == true) {
                isContainsPinyin = true
            }
            if (isContainsPinyin) {
                val textSegmentParse = TextUtil().splitLines(data.w ?: "")
                val tvPinyinTextView = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                tvPinyinTextView.apply {
                    pinyin = textSegmentParse.first
                    hanzi = textSegmentParse.second
                    maxWidth = screenWidth() - getDp(100)
                }
                // The pinyin view and the plain choice view get opposite flags, so only one of
                // them is used for a choice.
                tvPinyinTextView.setGone(true)
                tvChoice.setGone(false)
            } else {
                tvChoice.text = data.w
            }
            tvChoice.maxWidth = screenWidth() - getDp(100)
            tvChoiceCn.text = "译：${data.w_cn}"
            tvChoiceCn.setGone(isShowCn && !data.w_cn.isNullOrBlank())
            val delegate = rtvIndex.delegate
            // An unselected choice never shows a result icon and gets black text, with a
            // transparent value for q and black for z.
            if (!data.select) {
                ivResult.setVisible(false)
                delegate.q(Color.parseColor("#00000000"))
                delegate.z(Color.parseColor("#000000"))
                rtvIndex.setTextColor(Color.parseColor("#000000"))
                tvChoice.setTextColor(Color.parseColor("#000000"))
                if (isContainsPinyin) {
                    itemView.findViewById<PinyinTextView>(R.id.tvPy).setColor(Color.parseColor("#000000"))
                }
            } else {
                rtvIndex.setTextColor(Color.parseColor("#FFFFFF"))
                // After submission or in review mode, a selected choice shows its correctness:
                // green with the right icon, or red with the error icon.
                if (isClicked || isRight) {
                    if (isContainsPinyin) {
                        val errLay = ivResult.layoutParams as ConstraintLayout.LayoutParams
                        // The result icon is pulled 4dp toward the start, only when the choice
                        // shows pinyin.
                        errLay.marginStart = -getDp(4)
                        ivResult.layoutParams = errLay
                        itemView.findViewById<PinyinTextView>(R.id.tvPy).setColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    }
                    ivResult.setVisible(true)
                    ivResult.setImageResource(if (data.isRight) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error)
                    delegate.q(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    delegate.z(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    tvChoice.setTextColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                } else {
                    // Before submission, a selected choice is highlighted in one neutral color, so
                    // correctness is not revealed.
                    delegate.q(Color.parseColor("#68BBC9"))
                    delegate.z(Color.parseColor("#68BBC9"))
                    tvChoiceCn.setTextColor(Color.parseColor("#68BBC9"))
                    tvChoice.setTextColor(Color.parseColor("#68BBC9"))
                    if (isContainsPinyin) {
                        itemView.findViewById<PinyinTextView>(R.id.tvPy).setColor(Color.parseColor("#68BBC9"))
                    }
                }
            }
        }
    }

}
