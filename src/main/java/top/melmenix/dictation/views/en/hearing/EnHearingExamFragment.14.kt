package top.melmenix.dictation.views.en.hearing

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.media.DownloadCacheManager
import app.media.TextUtil
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.EnHearingPictureChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingPictureTrueOrFalseQuestionModel
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.widgets.PinyinTextView

class EnHearingExamFragment : SimpleFragment() {

  lateinit var detailActivity : EnHearingDetailActivity
  private var examBlocks : List<EnHearingExamBlockBean>? = null
  lateinit var player : DownloadCacheManager
  private var blockIndex = 0
  private var blockIndex2 = 0
  private var secModels = ArrayList<EnHearingSecModel>()

  /**
   * 图片选择题
   */
  class PictureChoiceQuestionHolder(viewGroup : ViewGroup) : BaseHolder<EnHearingPictureChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_choice) {
    @SuppressLint("SetTextI18n")
    @Suppress("kotlin:S3776")
    override fun convert(model : EnHearingPictureChoiceQuestionModel) {
      // If mBaseV is not this fragment, all three flags fall back to false.
      val readAll = (mBaseV as? EnHearingExamFragment)?.isReadAll() ?: false
      val withAnswer = (mBaseV as? EnHearingExamFragment)?.isWithAnswer() ?: false
      val showAnswer = (mBaseV as? EnHearingExamFragment)?.isShowAnswer() ?: false

      val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
      val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
      val rvChoices = itemView.findViewById<RecyclerView>(R.id.rvChoices)
      val tvAnswer : TextView = itemView.findViewById<TextView>(R.id.tvAnswer)
      val vLine = itemView.findViewById<View>(R.id.vLine)
      val tvExplain : TextView = itemView.findViewById<TextView>(R.id.tvExplain)
      val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
      setGone(ivTitleImg, !model.title_img.let { it.isNullOrBlank() })
      if (!model.title_img.isNullOrBlank()) {
        ivTitleImg.loadUrl(model.title_img, 0, 0, 0, false)
      }
      // A title containing both "≤" and "≥" is split by TextUtil into a pinyin line and a hanzi
      // line for the PinyinTextView, and tvTitle is hidden. Any other title goes straight into
      // tvTitle.
      if (model.title?.contains("≤") == true && model.title?.contains("≥") == true) {
        val pair = TextUtil().splitLines(model.title ?: "")
        val tvPy = itemView.findViewById<PinyinTextView>(R.id.tvPy)
        tvPy.setPinyin(pair.first)
        tvPy.setHanzi(pair.second)
        tvPy.requestLayout()

        setGone(tvPy, true)
        setGone(tvTitle, false)
      } else {
        tvTitle.text = model.title
      }
      tvTitleCn.text = "译：${model.title_cn}"
      tvExplain.text = model.explain
      setGone(tvTitleCn, withAnswer && !model.title_cn.isNullOrBlank())

      // The voice icon shows only while this question is being read and its title is not blank.
      tvTitle.setCompoundDrawablesWithIntrinsicBounds(
        if (model.isReading && !model.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0, 0, 0, 0
      )
      tvTitle.setTextColor(ContextCompat.getColor(App.instance,
        if (model.isReading) R.color.en_color2 else R.color.black))
      setGone(tvExplain, (showAnswer || readAll) && model.selectIndex != -1 && !model.explain.isNullOrBlank())
      setGone(vLine, (showAnswer || readAll) && model.selectIndex != -1 && !model.explain.isNullOrBlank())
      // The answer is shown only after a choice exists (selectIndex is not -1) and answers are
      // revealed or read-all is on.
      if (!showAnswer && !readAll || model.selectIndex == -1) {
        setGone(tvAnswer, false)
      } else {
        tvAnswer.text = "答案：${StringUtils.numberIndexToEnIndex(model.right_index)}"
        setGone(tvAnswer, true)
      }

      rvChoices.layoutManager = LinearLayoutManager(mContext)
      rvChoices.adapter = createBaseAdapter {
        // register the option holder under the hash of its data class name
        val typeClass = ReflectUtils.getTypeClass(PictureChoiceItemHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
          holderManager.mItemType2Holder.put(typeClass.name.hashCode(), PictureChoiceItemHolder::class.java)
        }
        setNewData(model.exam_choice)
        setOnItemClickListener { _, _, position ->
          val readAll = (mBaseV as? EnHearingExamFragment)?.isReadAll() ?: false
          val showAnswer = (mBaseV as? EnHearingExamFragment)?.isShowAnswer() ?: false
          // In read-all mode, taps on choices are ignored.
          if (!readAll) {
            val item = getItem(position) ?: return@setOnItemClickListener
            if (item is EnHearingExamChoiceBean) {
              // Tapping the choice that is already selected does nothing, so the effect sound does
              // not repeat.
              if (!item.select) {
                model.commit = true
                model.selectIndex = position
                item.let {
                  model.isRight = it.isRight
                }

                if (showAnswer) {
                  if (model.isRight) {
                    ((mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.success2))
                  } else {
                    ((mBaseV as? EnHearingExamFragment)?.playEffectByIndex(R.raw.fail2))
                  }
                }

                model.exam_choice?.forEachIndexed { index, d ->
                  val re = d.let {

                    // Every entry of exam_choice must be an EnHearingExamChoiceBean, or this cast
                    // throws.
                    it as EnHearingExamChoiceBean
                  }
                  // This keeps a single selection. Only the previously selected row and the tapped
                  // row are redrawn.
                  if (index != position && re.select) {
                    re.select = false
                    notifyItemChanged(index)
                  } else if (index == position) {
                    re.select = true
                    notifyItemChanged(index)
                  }
                }

                // With showAnswer on, the answer and explanation appear right after the first
                // choice.
                if (showAnswer) {
                  model.exam_choice?.safeGet(position)?.let {
                    it.select = true
                  }
                  notifyItemChanged(position)
                  tvAnswer.text = "答案：${StringUtils.numberIndexToEnIndex(model.right_index)}"
                  setGone(tvAnswer, true)
                  setGone(tvExplain, !model.explain.isNullOrBlank())
                }
              }
            }
          }
        }
      }

      val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
      // If the model is not in the data, indexOf gives -1, so the first item is checked. If there
      // is no adapter data, index 1 is checked.
      val currentIndex = mBaseAdapter?.data?.indexOf(model) ?: 0
      val nextItem = mBaseAdapter?.data?.safeGet(currentIndex + 1) as? HolderData
      // The dotted separator is hidden after the last question and before a block header.
      if (nextItem == null || nextItem is EnHearingBlockModel) {
        setGone(vDottedLine, false)
      } else {
        setGone(vDottedLine, true)
      }

      val typeId = (mBaseV as? EnHearingExamFragment)?.getTypeId()

      // Types other than 1 and 2 switch the row to the hearing_cn_bg background.
      if (typeId == 1 || typeId == 2){

      }else{
        itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                .setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
      }
    }
  }

  class PictureTrueOrFalseQuestionHolder(viewGroup: ViewGroup) :
    BaseHolder<EnHearingPictureTrueOrFalseQuestionModel>(
      viewGroup,
      R.layout.item_en_hearing_exam_question_true_or_false
    ){

  }


}
