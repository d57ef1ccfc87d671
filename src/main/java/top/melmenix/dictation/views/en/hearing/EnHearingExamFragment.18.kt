package top.melmenix.dictation.views.en.hearing

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import support.Controller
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
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.EnHearingSortChoiceQuestionModel

class EnHearingExamFragment : SimpleFragment() {

  lateinit var adapter: BaseAdapter
  var examBlocks: List<EnHearingExamBlockBean>? = null
  lateinit var controller: Controller
  var blockIndex = 0
  var blockIndex2 = 0
  var isPlaying = false
  @ArgName
  private var title: String? = null
  var isFinished = false
  var answerIndex = 0
  var secModels = ArrayList<EnHearingSecModel>()
  var selectedIndex = -1

  class SortChoiceQuestionHolder(viewGroup: ViewGroup) :
    BaseHolder<EnHearingSortChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_sort_question_choice) {
    override fun convert(model: EnHearingSortChoiceQuestionModel) {
      val isReadMode = (mBaseV as? EnHearingExamFragment)?.isReadMode() ?: false
      val isReview = (mBaseV as? EnHearingExamFragment)?.isReview() ?: false
      val isShowAnswer = (mBaseV as? EnHearingExamFragment)?.isShowAnswer() ?: false
      val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
      val tvTitleCn: TextView = itemView.findViewById(R.id.tvTitleCn)
      val rvChoices: RecyclerView = itemView.findViewById(R.id.rvChoices)
      val tvUseAnswer: TextView = itemView.findViewById(R.id.tvUseAnswer)
      val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)
      val vLine: View = itemView.findViewById(R.id.vLine)
      val tvExplain: TextView = itemView.findViewById(R.id.tvExplain)

      val ivTitleImg: ImageView = itemView.findViewById(R.id.ivTitleImg)
      setGone(ivTitleImg, !model.title_img.isNullOrBlank())
      if (!model.title_img.isNullOrBlank()) {
        ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
      }

      tvTitle.text = model.title
      tvTitleCn.text = "译：${model.title_cn}"
      tvExplain.text = model.explain
      // The translation is shown only in review and only when it is not blank.
      var hasTitleCn = isReview
      hasTitleCn = if (model.title_cn == null) {
        false
      } else {
        hasTitleCn && model.title_cn!!.isNotBlank()
      }
      setGone(tvTitleCn, hasTitleCn)
      tvTitle.setCompoundDrawablesWithIntrinsicBounds(
        if (model.isReading && model.title != null && model.title!!.isNotBlank()) {
          R.mipmap.ic_voice_en
        } else {
          0
        }, 0, 0, 0
      )
      tvTitle.setTextColor(
        when {
          model.isReading -> ContextCompat.getColor(App.getInstance(), R.color.en_color2)
          else -> ContextCompat.getColor(App.getInstance(), R.color.black)
        }
      )

      // 设置选择题答案显示
      var needExpain = (isShowAnswer || isReadMode) && model.selectIndexs?.size ?: 0 > 0
      needExpain = needExpain && (model.explain != null && model.explain!!.isNotBlank())
      setGone(tvExplain, needExpain)
      setGone(vLine, needExpain)

      bindAnswerState(isShowAnswer, isReadMode, model, tvAnswer, tvUseAnswer, tvExplain, false)

      rvChoices.layoutManager = LinearLayoutManager(mContext)
      // With no item animator, each notifyItemChanged redraws the rank at once without a change
      // animation.
      rvChoices.itemAnimator = null
      rvChoices.adapter = createBaseAdapter {
        val adapter = this
        val holderManager = adapter.holderManager
        ReflectUtils.getTypeClass(
          SortChoiceItemHolder::class.java, HolderData::class.java
        )?.let { typeClass ->
          holderManager.mItemType2Holder[typeClass.name.hashCode()] = SortChoiceItemHolder::class.java
        }
        adapter.setNewData(model.exam_choice)
        adapter.setOnItemClickListener { _, _, position ->
          val isReadMode = (mBaseV as? EnHearingExamFragment)?.isReadMode() ?: false
          val isShowAnswer = (mBaseV as? EnHearingExamFragment)?.isShowAnswer() ?: false
          if (isReadMode) {
            return@setOnItemClickListener
          }

          (adapter.getItem(position) as? EnHearingExamChoiceBean)?.apply {
            select = !select
            if (model.selectIndexs == null) {
              model.selectIndexs = ArrayList()
            }
            // 排序是有顺序的，去掉排序的单纯判断是否在数组中被点击
            if (select) {
              model.selectIndexs?.add(position + 1)
              // The new choice shows its rank, which is its position at the end of the list.
              selectIndex = model.selectIndexs?.size
            } else {
              // Removes this choice's number, and the choices still selected are then renumbered
              // by their place in the list. For example, clicks on 3, 1, 2 give [3, 1, 2];
              // deselecting 3 leaves [1, 2], so choice 1 shows 1 and choice 2 shows 2.
              model.selectIndexs?.remove(position + 1)
              model.exam_choice?.forEachIndexed { index, hearingExamChoiceBean ->
                if (model.selectIndexs?.contains(index + 1) == true) {
                  hearingExamChoiceBean.selectIndex = model.selectIndexs?.indexOf(index + 1)?.plus(1)
                  adapter.notifyItemChanged(index)
                }
              }
            }
            adapter.notifyItemChanged(position)

            // The question counts as answered once at least one choice is selected.
            model.isCommit = (model.selectIndexs?.size ?: 0) > 0

            // Passing true here lets the success or fail sound play after a click, but never
            // during an ordinary rebind.
            bindAnswerState(isShowAnswer, false, model, tvAnswer, tvUseAnswer, tvExplain, true)
          }
        }
      }

      val vDottedLine: View = itemView.findViewById(R.id.vDottedLine)
      val itemViewIndex = (mBaseAdapter?.data?.indexOf(model) ?: 0)
      // The dotted separator is hidden when this is the last row or the next row starts a new
      // block.
      if (mBaseAdapter?.data?.safeGet(itemViewIndex + 1) !is HolderData
        || mBaseAdapter?.data?.safeGet(itemViewIndex + 1) is EnHearingBlockModel
      ) {
        setGone(vDottedLine, false)
      } else {
        setGone(vDottedLine, true)
      }
      when ((mBaseV as? EnHearingExamFragment)?.getTypeId()) {
        // Types 1 and 2 keep the layout's default background.
        1, 2 -> {
          // 不变色
        }
        else -> {
          itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
            .setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
        }
      }
    }

    fun bindAnswerState(
      isShowAnswer: Boolean,
      isReadMode: Boolean,
      model: EnHearingSortChoiceQuestionModel,
      tvAnswer: TextView,
      tvUseAnswer: TextView,
      tvExplain: TextView,
      isCallApi: Boolean,
    ) {
      // The right answer is a comma-separated list of numbers. Entries that are not numbers are
      // skipped. Both sides become letter strings, so the result is right only when the same
      // choices were picked in the same order.
      val answers = model.right_indexs?.split(",")
      val answerTxts = StringBuilder()
      answers?.forEach { index ->
        index.toIntOrNull()?.let { answerIndex ->
          answerTxts.append(StringUtils.numberIndexToEnIndex(answerIndex))
        }
      }
      val userAnswers = StringBuilder()
      model.selectIndexs?.forEach { index ->
        userAnswers.append(StringUtils.numberIndexToEnIndex(index))
      }
      model.isRight = answerTxts.toString() == userAnswers.toString()
      if (isShowAnswer && isCallApi) {
        if (model.isRight) {
          (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.success2)
        } else {
          (mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.fail2)
        }
      }
      if ((isShowAnswer || isReadMode) && (model.selectIndexs?.size ?: 0) > 0) {
        tvUseAnswer.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          if (answerTxts.toString() == userAnswers.toString()) {
            R.mipmap.ic_choice_right
          } else {
            R.mipmap.ic_choice_error
          },
          0
        )
        tvAnswer.text = "答案：$answerTxts"
        setGone(tvAnswer, true)
        tvUseAnswer.text = "用户答案：$userAnswers"
        setGone(tvUseAnswer, true)
        setGone(tvExplain, !model.explain.isNullOrBlank())
      } else {
        setGone(tvAnswer, false)
        setGone(tvUseAnswer, false)
        setGone(tvExplain, false)
      }
    }
  }

}
