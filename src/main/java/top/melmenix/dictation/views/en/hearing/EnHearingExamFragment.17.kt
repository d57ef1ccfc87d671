package top.melmenix.dictation.views.en.hearing

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingExamChoiceBean

class EnHearingExamFragment : SimpleFragment() {

    var fail3SoundId = 0
    var totalCount = 0
    var currentIndex = 0
    var isSubmitted = false
    var score = 0

    class SortChoiceItemHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingExamChoiceBean>(viewGroup, R.layout.item_en_hearing_sort_choice) {
        override fun convert(data: EnHearingExamChoiceBean) {
            // showCn is false whenever mBaseV is not an EnHearingExamFragment.
            val showCn = (mBaseV as? EnHearingExamFragment)?.isShowCn() == true
            // Equal items share the first match's number. Without adapter data the index falls
            // back to 0, so the label is 1.
            val dataIndex = mBaseAdapter?.data?.indexOf(data) ?: 0
            val rtvIndex = itemView.findViewById<RadiusTextView>(R.id.rtvIndex) //序号
            val tvChoice = itemView.findViewById<TextView>(R.id.tvChoice) //单词
            val tvChoiceCn = itemView.findViewById<TextView>(R.id.tvChoiceCn) //翻译
            val rtvSelectIndex =
                    itemView.findViewById<RadiusTextView>(R.id.rtvSelectIndex) //选中序号
            // Converts the 0-based position to a 1-based number before formatting.
            rtvIndex.text = StringUtils.numberIndexToEnIndex(dataIndex + 1)
            tvChoice.text = data.w
            // For example, a 1080px-wide screen at density 3 gives a maximum of 1080 - 300 =
            // 780px.
            tvChoice.maxWidth = screenWidth() - 100.dp
            tvChoiceCn.text = "译：${data.w_cn}"
            // A null w_cn counts as blank here.
            tvChoiceCn.setGone(showCn && data.w_cn?.isNotBlank() == true)
            val delegate = rtvIndex.delegate
            if (!data.select) {
                delegate.q(Color.parseColor("#00000000"))
                delegate.z(Color.parseColor("#000000"))
                rtvIndex.setTextColor(Color.parseColor("#000000"))
                tvChoice.setTextColor(Color.parseColor("#000000"))
                rtvSelectIndex.setVisible(false)
            } else {
                rtvIndex.setTextColor(Color.parseColor("#FFFFFF"))
                val color = ContextCompat.getColor(App.instance, R.color.en_color2)
                delegate.q(color)
                delegate.z(color)
                tvChoice.setTextColor(color)
                rtvSelectIndex.setVisible(true)
                // A null selectIndex leaves the badge text null.
                rtvSelectIndex.text = data.selectIndex?.toString()
            }
        }
    }
}
