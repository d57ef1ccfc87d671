package top.melmenix.dictation.views.en.hearing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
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
import top.melmenix.dictation.models.EnHearingSingleChoiceQuestionModel

class EnHearingExamFragment : SimpleFragment() {
    private lateinit var activity: EnHearingDetailActivity

    private var examBlocks: List<EnHearingExamBlockBean>? = null

    private var blockIndex = 0

    private var itemIndex = 0

    private var isPlaying = false

    @ArgName
    private var title: String? = null

    private lateinit var player: DownloadCacheManager

    private var isReviewMode: Boolean = false

    private var totalCount = 0

    class SingleChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingSingleChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_choice) {
        override fun convert(model: EnHearingSingleChoiceQuestionModel) {
            // If the host is not this fragment, every mode reads as false.
            val viewMode = (mBaseV as? EnHearingExamFragment)?.isViewMode() == true
            val showCn = (mBaseV as? EnHearingExamFragment)?.isShowCn() == true
            val correctMode = (mBaseV as? EnHearingExamFragment)?.isCorrectMode() == true
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val rvChoices = itemView.findViewById<RecyclerView>(R.id.rvChoices)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val explain = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)

            ivTitleImg.setGone(!model.title_img.isNullOrBlank())
            if (!model.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
            }

            tvTitle.text = model.title// 朗读题干
            tvTitleCn.text = "译：" + model.title_cn//中文
            explain.text = model.explain// 解析
            tvTitleCn.setGone(showCn && !model.title_cn.isNullOrBlank())
            // A resource id of 0 removes the drawable, so the voice icon appears only for reading
            // questions with a non-blank title.
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (model.isReading && !model.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0,
                0,
                0
            )//判空处理
            tvTitle.setTextColor(if (model.isReading) ContextCompat.getColor(App.instance, R.color.en_color2) else ContextCompat.getColor(App.instance, R.color.black))

            // Show the explanation only after an answer in correct or view mode, and only when
            // there is text. setGone(true) shows the view, as the existing comments here and at
            // the answer line indicate.
            if ((correctMode || viewMode) && (model.selectIndex ?: 0) > 0 && !model.explain.isNullOrBlank()) {
                explain.setGone(true)// 显示解析
            } else {
                explain.setGone(false)
            }

            if ((correctMode || viewMode) && (model.selectIndex ?: 0) > 0 && !model.explain.isNullOrBlank()) {
                vLine.setGone(true)// 显示分界线
            } else {
                vLine.setGone(false)
            }

            // Comma-separated 1-based choice numbers. Entries that are not integers are skipped
            // when building the answer text.
            val rightIndexStrs = model.right_indexs?.split(",")

            //------------开始 选择题的答案显示
            if ((correctMode || viewMode) && (model.selectIndex ?: 0) > 0) {
                val answerSb = StringBuilder()
                answerSb.append("答案：")
                rightIndexStrs?.forEach {
                    val index = it.toIntOrNull()
                    if (index != null) {
                        answerSb.append(StringUtils.numberIndexToEnIndex(index))
                    }
                }
                tvAnswer.text = answerSb.toString()
                tvAnswer.setGone(true)
            } else {
                tvAnswer.setGone(false)// 隐藏答案
            }
            //------------结束
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            // A fresh adapter on each bind, so the click handler captures this model and these
            // views rather than those of a recycled row.
            rvChoices.adapter = createBaseAdapter {
                setupChoiceAdapter(model, rightIndexStrs, tvAnswer, explain)
            }

            val v = itemView.findViewById<View>(R.id.vDottedLine)
            // Show the dotted separator only when a next item exists and it is not a block header.
            val nextItemM = this.mBaseAdapter?.data?.safeGet(this.mBaseAdapter!!.data.indexOf(model) + 1)
            if (nextItemM != null && nextItemM !is EnHearingBlockModel) {
                v.setGone(true)
            } else {
                v.setGone(false)
            }

            val id = (mBaseV as? EnHearingExamFragment)?.getTypeId()
            // Type ids other than 1 and 2 get the hearing_cn_bg background.
            if (id != 1 && id != 2) {
                val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                llParent.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.hearing_cn_bg
                    )
                )
            }
        }

        /***设置选择题的选择adapter**/
        private fun BaseAdapter.setupChoiceAdapter(
                model: EnHearingSingleChoiceQuestionModel,
                rightIndexStrs: List<String>?,
                tvAnswer: TextView,
                explainText: TextView,
        ) {
            // Registration must come before setNewData so the choice items are bound by
            // ChoiceItemHolder.
            ReflectUtils.getTypeClass(ChoiceItemHolder::class.java, HolderData::class.java)?.let {
                this.holderManager.mItemType2Holder.put(it.name.hashCode(), ChoiceItemHolder::class.java)
            }
            this.setNewData(model.exam_choice)
            //选择题选中
            this.setOnItemClickListener { adapter, _, position ->
                onChoiceClicked(this, model, rightIndexStrs, tvAnswer, explainText, adapter, position)
            }
        }

        /***选择题点击**/
        private fun onChoiceClicked(
                adapter: BaseAdapter,
                model: EnHearingSingleChoiceQuestionModel,
                rightIndexStrs: List<String>?,
                tvAnswer: TextView,
                explainText: TextView,
                adapter1: BaseQuickAdapter<*, *>,
                position: Int,
        ) {
            val viewMode = (mBaseV as? EnHearingExamFragment)?.isViewMode() == true//是否查看模式
            val correctMode = (mBaseV as? EnHearingExamFragment)?.isCorrectMode() == true//是否批改模式
            val choiceBean = adapter.getItem(position) as? EnHearingExamChoiceBean ?: return
            // Ignore taps in view mode and taps on the already selected choice, so the sound and
            // commit are not repeated.
            if (viewMode || choiceBean.select) return// 已有选项
            // 非已有选项
            model.selectIndex = position + 1
            model.commit = true
            // Counts as right when right_indexs is absent or lists the chosen number as a string.
            // With "2,3", choosing position 2 gives "3", which is right.
            model.isRight = !(rightIndexStrs != null && !rightIndexStrs.contains(model.selectIndex.toString()))
            // Keep at most one choice selected, and redraw only the rows whose state changed.
            model.exam_choice?.forEachIndexed { index, bean ->

                if (index != position && bean.select) {
                    bean.select = false
                    adapter.notifyItemChanged(index)
                } else if (index == position) {
                    bean.select = true
                    adapter.notifyItemChanged(index)
                }
            }
            // Only correct mode gives instant feedback here. In view mode, convert shows the
            // answer and explanation on the next bind.
            if (correctMode) {
                (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(if (model.isRight) {
                    R.raw.success2
                } else {
                    R.raw.fail2
                })
                //------------开始 选择题的答案显示
                if ((model.selectIndex ?: 0) > 0) {
                    val answerSb = StringBuilder()
                    answerSb.append("答案：")
                    rightIndexStrs?.forEach {
                        val index = it.toIntOrNull()
                        if (index != null) {
                            answerSb.append(StringUtils.numberIndexToEnIndex(index))
                        }
                    }
                    tvAnswer.text = answerSb.toString()
                    tvAnswer.setGone(true)
                    explainText.setGone(!model.explain.isNullOrBlank())
                }
                //------------结束
            }

        }
    }

}
