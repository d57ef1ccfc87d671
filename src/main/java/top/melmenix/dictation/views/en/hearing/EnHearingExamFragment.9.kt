package top.melmenix.dictation.views.en.hearing

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.SoundPool
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.DownloadCacheManager
import app.media.TextUtil
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.PinyinTextView

class EnHearingExamFragment : SimpleFragment() {

    lateinit var player: DownloadCacheManager

    lateinit var exoPlayer: ExoAudioPlayer

    lateinit var soundPool: SoundPool

    var examBlocks: List<EnHearingExamBlockBean>? = null

    var blockIndex = 0

    var questionIndex = 0

    var blockIndex2 = 0

    var isPlaying = false

    var isReviewMode = false

    var totalCount = 0

    var secModels = arrayListOf<EnHearingSecModel>()

    var selectedIndex = -1

    var textMap = HashMap<Int, String>()

    @ArgName
    private var title: String? = null

    class ChoiceQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHearingChoiceQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_question_choice) {

        override fun convert(data: EnHearingChoiceQuestionModel) {
            val mId = data.id
            val mWordId = data.word_id

            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTitleCn = itemView.findViewById<TextView>(R.id.tvTitleCn)
            val rvChoices = itemView.findViewById<RecyclerView>(R.id.rvChoices)
            val tvAnswer = itemView.findViewById<TextView>(R.id.tvAnswer)
            val vLine = itemView.findViewById<View>(R.id.vLine)
            val tvExplain = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivTitleImg = itemView.findViewById<ImageView>(R.id.ivTitleImg)
            val ivSound = itemView.findViewById<AppCompatImageView>(R.id.ivSound)
            val rtvMark = itemView.findViewById<TextView>(R.id.rtvNotSure)
            // When the holder is not hosted by this fragment, the cast yields null and every mode
            // check below is false.
            val fragment = mBaseV as? EnHearingExamFragment
            val type = fragment?.getTypeId()
            // 类型为1或2时用英文样式，否则用中文样式
            val isCR = type == 1 || type == 2
            logE("updateMark ChoiceQuestionHolder id:$mId mark:${data.mark}")

            if (data.mark == 1) {
                if (isCR) {
                    rtvMark.setBackgroundResource(R.drawable.rounded_textview_en)
                } else {
                    rtvMark.setBackgroundResource(R.drawable.rounded_textview_cn)
                }
                rtvMark.requestLayout()
            }
            if (!isCR) {
                itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_cn_bg))
                val color = ContextCompat.getColor(mContext, R.color.cn_color)
                val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                // mutate() keeps the tint on this copy, so other views using the same sound icon
                // keep their colours.
                val drawable = ResourcesCompat.getDrawable(
                    mContext.resources,
                    R.mipmap.ic_hearing_sound,
                    null
                )?.mutate()
                drawable?.colorFilter = colorFilter
                ivSound.setImageDrawable(drawable)
            }

            // The speaker is wired up only for questions tied to a word; a word_id of 0 or less
            // leaves it untouched.
            if (mWordId > 0) {
                ivSound.setGone(true)
                ivSound.delayClick {
                    (mBaseV as? EnHearingExamFragment)?.playWordSound(data.word_id)
                }
            }
            // Tapping toggles mark between 1 and 0. The new value is reported to the fragment
            // after the background is changed.
            rtvMark.delayClick {
                //选中时更改显示效果
                if (data.mark == 1) {
                    //点击取消
                    data.mark = 0
                    rtvMark.setBackgroundResource(R.drawable.rounded_textview)
                } else {
                    //点击标记
                    data.mark = 1
                    if (isCR) {
                        rtvMark.setBackgroundResource(R.drawable.rounded_textview_en)
                    } else {
                        rtvMark.setBackgroundResource(R.drawable.rounded_textview_cn)
                    }
                }
                (mBaseV as? EnHearingExamFragment)?.onAnswerRecorded(data.id, data.mark)
            }

            //题目图
            ivTitleImg.setGone(!data.title_img.isNullOrBlank())

            // The argument above is true exactly when a title image exists, and the image is
            // loaded only in that case.
            if (!data.title_img.isNullOrBlank()) ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)

            if (data.red == 1) {
                // right_indexs holds 1-based character positions. For a title "abc" with "1,3", a
                // and c are flagged.
                val rightIndexs = data.right_indexs
                if (rightIndexs != null) {
                    val rights = data.title?.toCharArray()
                    val wordList = arrayListOf<StringModel>()
                    // A blank or non-numeric entry makes toInt throw, so a right_indexs of ""
                    // fails here.
                    val right2List = rightIndexs.split(",").map { it.toInt() }
                    var index = 0
                    rights?.forEach {
                        // The index is incremented before the check, so the first character is
                        // position 1.
                        index += 1
                        wordList.add(StringModel(it.toString(), right2List.contains(index)))
                    }
                    val rvTitle = itemView.findViewById<RecyclerView>(R.id.rvTitle)
                    rvTitle.run {
                        layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                        adapter = createBaseAdapter {
                            // WordHolder is registered under the hash of the class name that
                            // getTypeClass returns. When it returns null, no holder is registered
                            // for these items.
                            val typeClass = ReflectUtils.getTypeClass(WordHolder::class.java, HolderData::class.java)
                            if (typeClass != null) {
                                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), WordHolder::class.java)
                            }
                            setNewData(wordList)
                        }
                    }

                    val tvPy = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                    // In the red branch the per-character list replaces both the pinyin view and
                    // the plain title.
                    rvTitle.setGone(true)
                    tvPy.setGone(false)
                    tvTitle.setGone(false)
                }
            } else {
                // Only a title containing both ≤ and ≥ is split into pinyin and hanzi. A title
                // with just one of them is shown as raw text.
                if (data.title?.contains("\u2264") == true) {
                    if (data.title?.contains("\u2265") == true) {
                        val matchResult = TextUtil().splitLines(data.title ?: "")
                        val tvPy = itemView.findViewById<PinyinTextView>(R.id.tvPy)
                        tvPy.setPinyin(matchResult.first)
                        tvPy.setHanzi(matchResult.second)
                        tvPy.requestLayout()
                        tvPy.setGone(true)
                        tvTitle.setGone(false)
                    } else {
                        tvTitle.text = data.title
                    }
                } else {
                    tvTitle.text = data.title
                }
            }
            // A null title_cn becomes "译：null" here. The visibility check below keeps it hidden in
            // that case.
            tvTitleCn.text = "译：" + data.title_cn
            //解析
            tvExplain.text = data.explain
            //翻译
            val isInChoice = fragment?.x0() == true
            tvTitleCn.setGone(isInChoice && !data.title_cn.isNullOrBlank())

            //标题在播放,图标变色
            val resId = if (data.isReading && !data.title.isNullOrBlank())
                R.mipmap.ic_voice_en else 0
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) R.color.en_color2 else R.color.black
                )
            )

            // The explanation and its divider use the same rule: w0 or v0 mode, an option already
            // chosen (selectIndex is -1 until then), and a non-blank explanation.
            val needExplain = (fragment?.w0() == true || fragment?.v0() == true) &&
                    data.selectIndex != -1 && !data.explain.isNullOrBlank()
            tvExplain.setGone(needExplain)

            val needShowLine = (fragment?.w0() == true || fragment?.v0() == true) &&
                    data.selectIndex != -1 && !data.explain.isNullOrBlank()
            vLine.setGone(needShowLine)

            if ((fragment?.w0() == true || fragment?.v0() == true) && data.selectIndex != -1) {
                tvAnswer.text = "答案：${StringUtils.numberIndexToEnIndex(data.right_index)}"
                tvAnswer.setGone(true)
            } else {
                tvAnswer.setGone(false)
            }
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            rvChoices.adapter = createBaseAdapter {
                val typeClass = ReflectUtils.getTypeClass(ChoiceItemHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ChoiceItemHolder::class.java)
                }
                setNewData(data.exam_choice)
                setOnItemClickListener { _, _, position ->
                    val hostFragment = this@ChoiceQuestionHolder.mBaseV as? EnHearingExamFragment
                    val isReviewMode = hostFragment?.v0() ?: false
                    val isEnCRMode =
                        (this@ChoiceQuestionHolder.mBaseV as? EnHearingExamFragment)?.w0() ?: false
                    // In v0 mode taps change nothing, so answers stay fixed.
                    if (!isReviewMode) {
                        val choiceItem = getItem(position) as? EnHearingExamChoiceBean
                            ?: return@setOnItemClickListener
                        // Re-tapping the chosen option returns early, so no sound replays and
                        // nothing is recorded again.
                        if (choiceItem.select) return@setOnItemClickListener
                        // The answer is recorded before any sound or redraw.
                        data.commit = true
                        data.selectIndex = position
                        data.isRight = choiceItem.isRight
                        if (isEnCRMode) {
                            if (data.isRight) {
                                (this@ChoiceQuestionHolder.mBaseV as? EnHearingExamFragment)
                                    ?.playEffectByIndex(R.raw.success2)
                            } else {
                                (this@ChoiceQuestionHolder.mBaseV as? EnHearingExamFragment)
                                    ?.playEffectByIndex(R.raw.fail2)
                            }
                        }
                        //选中对应的选项
                        data.exam_choice?.forEachIndexed { index, choice ->
                            when (index != position && choice.select) {
                                true -> {
                                    choice.select = false
                                    notifyItemChanged(index)
                                }

                                false -> {
                                    if (index == position) {
                                        choice.select = true
                                        notifyItemChanged(index)
                                    }
                                }
                            }
                        }
                        //展示答案&解析
                        if (isEnCRMode) {
                            tvAnswer.text = "答案：${StringUtils.numberIndexToEnIndex(data.right_index)}"
                            tvAnswer.setGone(true)
                            tvExplain.setGone(data.explain.isNullOrBlank().not())
                        }
                    }
                }
            }
            // 下一项存在且不是模块标题时显示虚线
            val vDottedLine = itemView.findViewById<View>(R.id.vDottedLine)
            // A last item has no next entry, so nextHolderData is null and no dotted line is
            // drawn. None is drawn before a block header either.
            val posOfCurrentHD = mBaseAdapter?.data?.indexOf(data)
            val nextHolderData = posOfCurrentHD?.plus(1)?.let {
                mBaseAdapter?.data?.safeGet(it)
            }
            val showDottedLine = nextHolderData != null && nextHolderData !is EnHearingBlockModel
            vDottedLine.setGone(showDottedLine)
        }
    }

    /**
     * One character of a red title. The index marker is shown only for characters at a right
     * index.
     */
    class WordHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(
        viewGroup,
        R.layout.item_en_hearing_title_word
    ) {
        override fun convert(data: StringModel) {
            itemView.findViewById<TextView>(R.id.tvWordSingle).text = data.text
            val vTitleIndex = itemView.findViewById<View>(R.id.rtvMarkIndex)
            vTitleIndex.setVisible(data.select)
        }

    }

}
