package top.melmenix.dictation.views.en.hearing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.DownloadCacheManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.EnHearingMultipleChoiceQuestionModel

class EnHearingExamFragment : SimpleFragment() {

    private lateinit var activity: EnHearingDetailActivity

    private var examBlocks: List<EnHearingExamBlockBean>? = null

    private lateinit var player: DownloadCacheManager

    private var totalCount = 0

    private var currentIndex = 0

    private var isPlaying = false  //是否正在播放

    @ArgName
    private var title: String? = null

    private var isReviewMode = false  // 是否为回顾模式（作业查看模式），默认false

    private var rightCount = 0

    /**
     * 多选题列表项
     */
    class MultipleChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingMultipleChoiceQuestionModel>(
            viewGroup,
            R.layout.item_en_hearing_exam_question_choice
        ) {
        override fun convert(model: EnHearingMultipleChoiceQuestionModel) {
            val vFragment = mBaseV as? EnHearingExamFragment
            // These flags default to false when the holder is not hosted by this fragment.
            val commited = vFragment?.isExamCommitted() ?: false
            val isExpanded = vFragment?.isTranslationShown() ?: false
            val isReviewMode = vFragment?.isReviewing() ?: false
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val rvChoices = itemView.findViewById<RecyclerView>(R.id.rvChoices)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitlePic = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            // The title image is shown and loaded only when title_img has content.
            ivTitlePic.setGone(!model.title_img.isNullOrBlank())
            if (!model.title_img.isNullOrBlank()) {
                ivTitlePic.loadUrl(model.title_img, 0, 0, 0, false)
            }
            tvTitle.text = model.title
            tvTitleCn.text = "译：${model.title_cn}"
            tvExplain.text = model.explain
            tvTitleCn.setGone(isExpanded && !model.title_cn.isNullOrBlank())
            val drawable =
                if (model.isReading && !model.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                0,
                0,
                0
            )
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (model.isReading) R.color.en_color2 else R.color.black
                )
            )
            // The explanation and its divider appear only once answers are revealed, at least one
            // choice is selected, and explain has text.
            tvExplain.setGone((isReviewMode || commited) && (model.selectIndexs?.size ?: 0) > 0 && !model.explain.isNullOrBlank())
            vLine.setGone((isReviewMode || commited) && (model.selectIndexs?.size ?: 0) > 0 && !model.explain.isNullOrBlank())

            val correctAnswers = model.right_indexs?.split(",")

            // 已作答时显示正确答案
            if ((isReviewMode || commited) && (model.selectIndexs?.size ?: 0) > 0) {
                val selectList = StringBuilder()
                selectList.append("答案：")
                // Entries in right_indexs that are not numbers are skipped, so the answer line can
                // be just the prefix.
                correctAnswers?.forEach {
                    it.toIntOrNull()?.let { it1 ->
                        selectList.append(StringUtils.numberIndexToEnIndex(it1))
                    }
                }
                tvAnswer.text = selectList.toString()
                tvAnswer.setGone(true)
            } else {
                tvAnswer.setGone(false)
            }

            // This is a local extension so the adapter's click handler captures this bind's model,
            // correctAnswers and views.
            fun BaseAdapter.bindChoiceAdapter() {
                // 注册选项的 holder 类型
                val typeClass = ReflectUtils.getTypeClass(ChoiceItemHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    this.holderManager.mItemType2Holder.put(
                        typeClass.name.hashCode(), ChoiceItemHolder::class.java
                    )
                }
                this.setNewData(model.exam_choice)
                // 点击事件切换选项的选中状态
                this.setOnItemClickListener { _, _, position ->
                    // 已提交后不允许修改选择
                    val committed = (mBaseV as? EnHearingExamFragment)?.isExamCommitted() ?: false
                    val isReviewMode = (mBaseV as? EnHearingExamFragment)?.isReviewing() ?: false

                    // Committed state is read at click time, not at bind time, so a commit that
                    // happens after binding still blocks edits.
                    if (!committed) {
                        // 将当前 item 转为 EnHearingExamChoiceBean
                        val currentItem = this.getItem(position) as? EnHearingExamChoiceBean
                        if (currentItem != null) {
                            // 统一为多选，若当前未选中，则设为选中；若已选中，则取消选择
                            currentItem.select = !currentItem.select

                            if (model.selectIndexs == null) {
                                model.selectIndexs = ArrayList()
                            }
                            if (currentItem.select) {
                                // Choices are stored 1-based (position + 1) so they match
                                // right_indexs. For example, right_indexs "1,3" gives ["1","3"],
                                // and tapping the first choice adds 1.
                                model.selectIndexs?.add(position + 1)
                            } else {
                                model.selectIndexs?.remove(position + 1)
                            }
                            // 更新提交状态（至少选择一个）
                            model.commit = (model.selectIndexs?.size ?: 0) > 0
                            // 计算当前选择是否正确（若当前有选中任何错误选项，则为错误）
                            var hasWrongSelection = false
                            // return@forEach only ends this element's lambda, so the loop keeps
                            // going. That does not change the result, because the flag can only
                            // turn true.
                            model.selectIndexs?.forEach {
                                if (correctAnswers != null && !correctAnswers.contains(it.toString())) {
                                    hasWrongSelection = true
                                    return@forEach
                                }
                            }
                            // Only a wrong pick makes this false. A partial set of right answers
                            // counts as right, and a null right_indexs makes any selection right.
                            model.isRight = !hasWrongSelection
                            // Only the tapped choice is refreshed. The question's own views are
                            // updated directly below.
                            this.notifyItemChanged(position)

                            // 回顾模式下立即播放对错音效并显示答案
                            if (isReviewMode) {
                                if (model.isRight) {
                                    (mBaseV as? EnHearingExamFragment)?.let {
                                        it.playEffectByIndex(
                                            R.raw.success2
                                        )
                                    }
                                } else {
                                    (mBaseV as? EnHearingExamFragment)?.let {
                                        it.playEffectByIndex(
                                            R.raw.fail2
                                        )
                                    }
                                }
                                if ((model.selectIndexs?.size ?: 0) > 0) {
                                    val selectList = StringBuilder()
                                    selectList.append("答案：")
                                    correctAnswers?.forEach {
                                        it.toIntOrNull()?.let { it1 ->
                                            selectList.append(StringUtils.numberIndexToEnIndex(it1))
                                        }
                                    }
                                    tvAnswer.text = selectList.toString()
                                    tvAnswer.setGone(true)
                                    tvExplain.setGone(!model.explain.isNullOrBlank())
                                }
                            }
                        }
                    }
                }
            }
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            rvChoices.adapter = createBaseAdapter { bindChoiceAdapter() }

            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)

            val nextItem = mBaseAdapter?.data?.safeGet((mBaseAdapter?.data?.indexOf(model) ?: 0) + 1) as? HolderData
            // The dotted separator shows only when a next item exists and it is not a block
            // header.
            vDottedLine.setGone(nextItem !is EnHearingBlockModel && nextItem != null)

            val typeId2 = vFragment?.getTypeId()
            // Any type id other than 1 or 2, including null, gets the hearing_cn_bg background.
            if (!(typeId2 == 1 || typeId2 == 2)) {
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent).setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.hearing_cn_bg)
                )
            }
        }
    }

}
