package top.melmenix.dictation.views.en.hearing

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import app.media.DownloadCacheManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.EnHearingTrueOrFalseQuestionModel
import top.melmenix.dictation.models.SortSentencesQuestionModel

// Part of the hearing exam fragment: the holders for sort-sentence and true/false
// questions, which render their views and handle taps and answer checks.
// Members used here and declared elsewhere in the class:
//   EnHearingExamFragment:
//     private fun getTypeId(): Int
//     private fun playEffectByIndex(index: Int)
//     fun isAnswerRevealed(): Boolean
//     fun isCommitted(): Boolean
//     fun isCnVisible(): Boolean
//   SortSentencesQuestionHolder:
//     fun removeSelection(model: SortSentencesQuestionModel, layout: TagFlowLayout, layout1: TagFlowLayout, view: TextView, view1: TextView, view2: TextView, view3: View, position: Int, parent: FlowLayout): Boolean
//     fun toggleSelection(model: SortSentencesQuestionModel, layout: TagFlowLayout, layout1: TagFlowLayout, view: TextView, view1: TextView, view2: TextView, view3: View, position: Int, parent: FlowLayout): Boolean
//     fun refreshResult(isCommitted: Boolean, isAnswerRevealed: Boolean, model: SortSentencesQuestionModel, view: TextView, view1: TextView, view2: TextView, flag: Boolean)
class EnHearingExamFragment : SimpleFragment() {

    lateinit var adapter: BaseAdapter
    lateinit var activity: EnHearingDetailActivity
    private var examBlocks: List<EnHearingExamBlockBean>? = null
    lateinit var player: DownloadCacheManager

    private var currentBlock = 0
    private var blockIndex = 0
    private var blockIndex2 = 0
    private var examStarted = false
    private var isReviewMode = false
    private var secModels = ArrayList<EnHearingSecModel>()
    private var selectedIndex = -1

    class SortSentencesQuestionHolder : BaseHolder<SortSentencesQuestionModel>() {
        fun refreshSelection(
            data: SortSentencesQuestionModel,
            tagFlow0: TagFlowLayout,
            tagFlow: TagFlowLayout,
            isSelected: Boolean,
        ) {
            // The sound depends only on the isSelected argument; the recolouring below does not
            // use it.
            if (isSelected) {
                val fragment = mBaseV as? EnHearingExamFragment
                fragment?.playEffectByIndex(R.raw.up)
            } else {
                val fragment = mBaseV as? EnHearingExamFragment
                fragment?.playEffectByIndex(R.raw.water_down)
            }

            var view: View?

            val childCount: Int =
                tagFlow.getChildCount()
            // Colours are taken again from data.isSelected(i) for every child, so after each tap
            // the lower row matches the model, not the tap history.
            for (i in 0 until childCount) {
                //更新背景色
                //tagFlow中对应位置的View
                view = tagFlow.getChildAt(i)
                //对应holder中的UI组件
                val tvWord =
                    view.findViewById<TextView>(R.id.tvWord)
                //对应索引项的model
                if (data.isSelected(i)) {
                    //选中状态的背景色
                    tvWord?.setBackgroundResource(R.drawable.bg_question_type10_selected)
                    //选中状态的文字色
                    tvWord?.setTextColor(Color.WHITE)
                } else {
                    //非选中状态的背景色
                    tvWord?.setBackgroundResource(R.drawable.bg_question_type10)
                    //非选中状态的文字色
                    tvWord?.setTextColor(Color.BLACK)
                }
            }
            //通知
            tagFlow0.adapter.e()
        }

        override fun convert(data: SortSentencesQuestionModel) {
            // These read false when the holder is not bound to this fragment, so the question then
            // renders as unanswered.
            val isAnswerRevealed = (mBaseV as? EnHearingExamFragment)?.isAnswerRevealed() ?: false
            val isCnVisible = (mBaseV as? EnHearingExamFragment)?.isCnVisible() ?: false
            val isCommitted = (mBaseV as? EnHearingExamFragment)?.isCommitted() ?: false

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val tvCheck = itemView.findViewById<TextView>(R.id.tvCheck)
            val tvResult = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)

            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            ivTitleImg.setGone(!data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)
            }

            tvTitle.text = data.title
            tvTitleCn.text = "译：${data.title_cn}"
            tvExplain.text = data.explain

            tvTitleCn.setGone(isCnVisible && !data.title_cn.isNullOrBlank())

            // 0 clears the left drawable. The voice icon needs both isReading and a non-blank
            // title.
            val drawable =
                if (data.isReading && !data.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) R.color.en_color2 else R.color.black
                )
            )

            // The explanation and its divider use the same condition: after commit or reveal, with
            // at least one word picked and a non-blank explain.
            tvExplain.setGone(
                (isCommitted || isAnswerRevealed) && ((data.selectIndexs?.size ?: 0) > 0 && !data.explain.isNullOrBlank())
            )

            vLine.setGone(
                (isCommitted || isAnswerRevealed) && ((data.selectIndexs?.size ?: 0) > 0 && !data.explain.isNullOrBlank())
            )

            val tagFlow0 = itemView.findViewById<TagFlowLayout>(R.id.tagFlow0)
            val tagFlow = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)

            // The upper row shows only the picked words, in pick order. Tapping one goes to
            // removeSelection, and its return value is passed back to the click listener.
            tagFlow0.adapter = object : TagAdapter<Int>(data.selectIndexs) {

                override fun getView(parent: FlowLayout, position: Int, t: Int): View {
                    return createView(parent, position, t)
                }

                private fun createView(parent: FlowLayout, position: Int, t: Int): View {
                    val menu = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_en_hearing_type10_single, null, false)
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0.getDp(), 0.getDp(), 1.getDp() + 0, 0)
                    menu.layoutParams = lp
                    // selectIndexs holds 1-based positions into shuffle_words, so t - 1 picks the
                    // word. For example, selectIndexs [3, 1] shows shuffle_words[2] and then
                    // shuffle_words[0], in the order they were picked.
                    menu.findViewById<TextView>(R.id.tvWord).text = data.shuffle_words?.get(t - 1)
                    return menu
                }
            }

            // The lower row always shows every shuffled word. Words whose position is already
            // picked get the selected background and white text.
            tagFlow.adapter = object : TagAdapter<String>(data.shuffle_words) {

                override fun getView(parent: FlowLayout, position: Int, t: String): View {

                    val menu = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_en_hearing_type10_single, null, false)
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0.getDp(), 8.getDp(), 7.getDp(), 0)
                    menu.layoutParams = lp
                    val tvWord = menu.findViewById<TextView>(R.id.tvWord)
                    tvWord.text = t
                    // Uses the same 1-based positions as the picked row: position 0 is highlighted
                    // when selectIndexs contains 1.
                    if (data.selectIndexs?.contains(position + 1) == true) {
                        //选中状态的背景色
                        tvWord.setBackgroundResource(R.drawable.bg_question_type10_selected)
                        //选中状态的文字色
                        tvWord.setTextColor(Color.WHITE)
                    } else {
                        //非选中状态的背景色
                        tvWord.setBackgroundResource(R.drawable.bg_question_type10)
                        //非选中状态的文字色
                        tvWord.setTextColor(Color.BLACK)
                    }
                    return menu
                }
            }

            // During binding the last argument is false; the tap handlers are the other callers.
            refreshResult(isCommitted, isAnswerRevealed, data, tvResult, tvCheck, tvExplain, false)

            tagFlow0.setOnTagClickListener { view, position, parent ->
                removeSelection(data, tagFlow0, tagFlow, tvResult, tvCheck, tvExplain, view, position, parent)
            }

            tagFlow.setOnTagClickListener { view, position, parent ->
                toggleSelection(data, tagFlow0, tagFlow, tvResult, tvCheck, tvExplain, view, position, parent)
            }

            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            // The null fallback only covers a missing adapter or data list. If the item is not in
            // the list, indexOf gives -1, and the next lookup reads index 0.
            val thisIndex = mBaseAdapter?.data?.indexOf(data) ?: 0
            val itemData = mBaseAdapter?.data?.safeGet(thisIndex + 1)
            // The flag is true only when a following item exists and is not an
            // EnHearingBlockModel. The last item, or one followed by a block model, gets false.
            if (itemData != null && itemData !is EnHearingBlockModel) {
                vDottedLine.setGone(true)
            } else {
                vDottedLine.setGone(false)
            }
            val typeId = (mBaseV as? EnHearingExamFragment)?.getTypeId()
            // A null typeId, when the host is not this fragment, also takes this branch. Only
            // types 1 and 2 keep the layout's own background.
            if (!(typeId == 1 || typeId == 2)) {
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent).setBackgroundColor(
                    ContextCompat.getColor(
                        mContext, R.color.hearing_cn_bg
                    )
                )
            }
        }
    }

    class TrueOrFalseQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingTrueOrFalseQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_true_or_false) {

        override fun convert(data: EnHearingTrueOrFalseQuestionModel) {
            val isCommitted = (mBaseV as? EnHearingExamFragment)?.isCommitted() ?: false
            val isAnswerRevealed = (mBaseV as? EnHearingExamFragment)?.isAnswerRevealed() ?: false
            val isCnVisible = (mBaseV as? EnHearingExamFragment)?.isCnVisible() ?: false

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val tvChooseYes = itemView.findViewById<TextView>(R.id.tvChooseYes)
            val tvChooseNo = itemView.findViewById<TextView>(R.id.tvChooseNo)
            val tvCheck = itemView.findViewById<TextView>(R.id.tvCheck)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)

            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            ivTitleImg.setGone(data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(data.title_img)
            }

            tvTitle.text = mContext.getStringV2(data.title)

            // The Chinese title shows when either the translation toggle or answer reveal is on,
            // and title_cn is not empty.
            tvTitleCn.setGoneV2(
                !(isCnVisible || isAnswerRevealed)
                        || data.title_cn.isEmpty()
            )

            tvTitleCn.text = data.title_cn

            // The check mark view appears only after the fragment is committed. Reveal alone does
            // not show it.
            tvCheck.setGoneV2(!isCommitted)
            tvExplain.setGoneV2(
                !(isCommitted || isAnswerRevealed)
                        || data.explain.isBlank()
            )

            val drawable =
                if (data.isReading && !data.explain.isNullOrBlank()) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)

            tvExplain.text = data.explain

            // Read once per bind. The click handlers keep this value, so a change in commit or
            // reveal state reaches them only after the next bind.
            val enableChoose = !(isCommitted || isAnswerRevealed)

            // selectAnswer 1 means yes and 0 means no. Any other value leaves both options
            // unselected.
            tvChooseYes.setSelected(data.selectAnswer == 1)
            tvChooseNo.setSelected(data.selectAnswer == 0)

            tvChooseYes.safeClick {
                // 防止重复点击：只在未提交和未展示答案的状态下可以点击
                if (data.selectAnswer == 1 || !enableChoose) return@safeClick

                data.selectAnswer = 1
                refresh()
                data.isCommit = true
                // right_index is compared directly with selectAnswer, so it uses the same 1/0
                // encoding.
                data.isRight = data.right_index == data.selectAnswer
                // Unlike the bind-time value, this reads commit state at click time. The result
                // sound plays only if the fragment reports committed now.
                val isCommitted = (mBaseV as? EnHearingExamFragment)?.isCommitted() ?: false
                if (isCommitted) {
                    if (data.isRight) {
                        (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.success2)
                    } else {
                        (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.fail2)
                    }
                }
            }
            tvChooseNo.safeClick {
                // 防止重复点击：只在未提交和未展示答案的状态下可以点击
                if (data.selectAnswer == 0 || !enableChoose) return@safeClick

                data.selectAnswer = 0
                refresh()
                data.isCommit = true
                data.isRight = data.right_index == data.selectAnswer
                val isCommitted = (mBaseV as? EnHearingExamFragment)?.isCommitted() ?: false
                if (isCommitted) {
                    if (data.isRight) {
                        (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.success2)
                    } else {
                        (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.fail2)
                    }
                }
            }
        }
    }
}
