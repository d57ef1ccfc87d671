package top.melmenix.dictation.views.en.hearing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.media.DownloadCacheManager
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingErrorQuestionModel

class EnHearingExamFragment : SimpleFragment() {

    @ArgName
    private var title: String? = null

    lateinit var player: DownloadCacheManager

    @JvmField
    var blockIndex = 0

    @JvmField
    var totalCount = 0

    @JvmField
    var blockIndex2 = 0

    // Binds one wrong-question row: title, translation, explanation and divider lines
    class HearingErrorQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingErrorQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_error) {
        override fun convert(data: EnHearingErrorQuestionModel) {
            // If the holder is not attached to an EnHearingExamFragment, every flag falls back to
            // false, so the translation, explanation and divider stay hidden.
            val showAnswer = (mBaseV as? EnHearingExamFragment)?.isShowAnswer()?:false
            val showTranslation = (mBaseV as? EnHearingExamFragment)?.isShowTranslation()?:false
            val showExplain = (mBaseV as? EnHearingExamFragment)?.isShowExplain()?:false



            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            //解析
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            // The image is loaded only when its URL is not blank.
            itemView.findViewById<ImageView>(R.id.ivTitleImg).apply {
                setGone(!data.title_img.isNullOrBlank())
                if (!data.title_img.isNullOrBlank()) {
                    loadUrl(data.title_img, 0, 0, 0, false)
                }
            }
            tvTitle.text = data.title
            tvTitleCn.text = "译：${data.title_cn}"
            tvExplain.text = data.explain

            tvTitleCn.setGone(showTranslation && !data.title_cn.isNullOrBlank())
            // A drawable id of 0 clears any icon left from a recycled row.
            val drawable = if (data.isReading && !data.title.isNullOrBlank()) {
                R.mipmap.ic_voice_en
            } else {
                0
            }
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                drawable, 0, 0, 0
            )
            val color = ContextCompat.getColor(
                App.instance,
                if (data.isReading) R.color.en_color2 else R.color.black
            )
            tvTitle.setTextColor(color)


            // Answer mode also reveals the explanation, even when showExplain is off.
            tvExplain.setGone(showExplain||showAnswer)
            // The divider needs a non-blank explanation as well, so no line appears above empty
            // text.
            vLine.setGone((showExplain||showAnswer)&&!data.explain.isNullOrBlank())

            val dotView = itemView.findViewById<View>(R.id.vDottedLine)
            val position = mBaseAdapter?.data?.indexOf(data) ?: 0
            val nextData = mBaseAdapter?.data?.safeGet(position + 1)
            // The dotted separator shows only when the next row is another question; it is hidden
            // on the last row and before an EnHearingBlockModel row.
            if (nextData == null || nextData is EnHearingBlockModel) {
                // 最后一个item
                dotView.setGone(false)
            } else {
                dotView.setGone(true)
            }


        }

    }

}
