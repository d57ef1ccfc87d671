/*
 * Shows a bottom-sheet exam for a reading passage: it turns the passage's exam blocks into a flat
 * list of block headings and question models, shows them in a RecyclerView, and counts correct
 * answers. The list lives in the hosting EnPronunDetailActivity's holderDataList. It is built from
 * readingDetail while that list is empty and reused afterwards, so answers written into its models
 * survive reopening the sheet. The nested holders bind each row and write the learner's choice
 * straight into the model through commit, isRight and the selection fields. In stage 0 they play a
 * right or wrong sound and post UpdateExamRightCountEvent, which this dialog receives through
 * EventBus to recount the badge. The activity's stage, autoAdvance, hearingMode and canRecord
 * flags decide whether answers, explanations, translations and right/wrong colours are revealed,
 * and the show-error toggle narrows the list to questions not answered correctly.
 */
package top.melmenix.dictation.views.en_pronun

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import top.melmenix.dictation.widgets.fillblankview.InputTextListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.media.TextUtil
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmPronunExamBottomEnBinding
import top.melmenix.dictation.databinding.ItemEnHearingExamBlockBinding
import top.melmenix.dictation.models.EnHearingBlankQuestionModel
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingErrorQuestionModel
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.EnHearingExamItemModel
import top.melmenix.dictation.models.EnHearingMultipleChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingPictureBlankQuestionModel
import top.melmenix.dictation.models.EnHearingPictureChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingPictureTrueOrFalseQuestionModel
import top.melmenix.dictation.models.EnHearingSingleChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingSortChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingTrueOrFalseQuestionModel
import top.melmenix.dictation.models.EnReadingDetailBean
import top.melmenix.dictation.models.OrderChoiceQuestionModel
import top.melmenix.dictation.models.SortSentencesQuestionModel
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.models.UpdateExamRightCountEvent
import top.melmenix.dictation.views.en.hearing.EnHearingExamFragment
import top.melmenix.dictation.widgets.PinyinTextView
import top.melmenix.dictation.widgets.fillblankview.FillTextView

/**
 * baseV is cast to EnPronunDetailActivity wherever a flag is read. When the cast fails, each read
 * falls back to stage 0, autoAdvance false, hearingMode false and canRecord false, and in that
 * state the holders reveal results as soon as an answer is given. examCount feeds the title, the
 * build condition in onCreateView and the pass mark in updateRightCount. resultCallback is invoked
 * with true each time the check button is tapped.
 */
class EnBottomExamDialog(
    private val baseV: BaseV,
    private val context: Context,
    private val readingDetail: EnReadingDetailBean?,
    private val examCount: Int,
    private val resultCallback: (status: Boolean) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. updateRightCount and refreshList both read it, so neither may run
     * before the view has been created.
     */
    private lateinit var binding: FmPronunExamBottomEnBinding
    /**
     * Flat list of block headings and question models in display order. After onCreateView it is
     * either the activity's holderDataList object itself or a newly built list that is then stored
     * there, so the models in it are shared with the activity rather than owned by this dialog.
     */
    private var items = arrayListOf<HolderData>()
    /**
     * Outer list adapter, created in onCreateView. Its holderManager maps model types to the
     * holder classes below, and refreshList decides which subset of items it shows.
     */
    private lateinit var adapter: BaseAdapter

    /**
     * Registration happens here, before any view exists, so UpdateExamRightCountEvent posts from
     * row holders reach onMessageEvent. The matching unregister is in onDestroy, and the
     * Common_Dialog_FullScreen_Dim style is applied as the dialog theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    /**
     * Unregistering before the superclass teardown pairs with the register in onCreate, so no
     * further events are delivered to this fragment once it is being destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Creates the binding, wires the outer adapter, fills items and configures the bottom sheet
     * window. It then applies the current filter and badge count before returning the root view.
     * The window tweaks at the end act on the dialog that the fragment already holds at this
     * point.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutInflater.inflate(R.layout.fm_pronun_exam_bottom_en, container, false)
        binding = FmPronunExamBottomEnBinding.inflate(layoutInflater, container, false)
        // The count in the title comes straight from examCount, so with examCount 5 the heading
        // ends in (5题), whatever the number of rows actually built.
        binding.title.text = "阅读短文，回答问题(${examCount}题)"
        (baseV as? EnPronunDetailActivity)?.apply {
            // In stage 0 the check button and the count badge start hidden. updateRightCount later
            // shows the badge once at least one answer is right, because stage 0 always passes its
            // early-return test.
            if (this.stage == 0) {
                this@EnBottomExamDialog.binding.check.setGone(false)
                this@EnBottomExamDialog.binding.messageCount.setGone(false)
            }
        }
        // Row changes made by setNewData and the holders' notifyItemChanged calls appear without
        // change animations because the item animator is removed.
        binding.examList.layoutManager = LinearLayoutManager(context)
        binding.examList.itemAnimator = null
        adapter = BaseAdapter(baseV)
        // register each holder under the hash of its data class name
        adapter.holderManager.apply {
            // Each holder is stored under the hash of the HolderData type that getTypeClass
            // reports for it. A model row is therefore built with the holder whose type matches
            // its class. Only these four holders are registered on the outer list, and
            // ChoiceItemHolder is registered separately inside each choice row's own adapter.
            ReflectUtils.getTypeClass(BlockTitleHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), BlockTitleHolder::class.java)
            }
            ReflectUtils.getTypeClass(ChoiceQuestionHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), ChoiceQuestionHolder::class.java)
            }
            ReflectUtils.getTypeClass(BlankQuestionHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), BlankQuestionHolder::class.java)
            }
            ReflectUtils.getTypeClass(TrueOrFalseQuestionHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), TrueOrFalseQuestionHolder::class.java)
            }
        }
        binding.examList.adapter = adapter
        // A transparent footer 180dp tall is appended after the last question, leaving empty space
        // below it inside the sheet.
        val footer = View(context)
        footer.setBackgroundColor(Color.TRANSPARENT)
        footer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 180.dp)
        adapter.addFooterView(footer)
        // The activity's cached rows. They are null when baseV is not an EnPronunDetailActivity.
        val hearingContent = (baseV as? EnPronunDetailActivity)?.holderDataList
        // Items are built from readingDetail only when examCount > 1 and the cached list exists
        // but is empty. For examCount 5 with 12 cached rows, the cached list is reused as items.
        // For examCount 5 with an empty cached list, the else branch builds a new one. With
        // examCount 1, or no activity host, items stays empty and the sheet shows only the footer.
        if (examCount <= 1 || hearingContent == null || hearingContent.size > 0) {
            if (examCount > 1 && hearingContent != null) {
                items = hearingContent
            }
        } else {
            // Each exam block contributes a heading model, skipped when its title is null or
            // blank, followed by one model per exam in exam_list order. A null exam_block or
            // exam_list contributes nothing.
            readingDetail?.exam_block?.forEach { block ->
                if (!block.title.isNullOrBlank()){
                    items.add(
                        EnHearingBlockModel(
                            block.id,
                            block.pre_cn,
                            block.pre_text,
                            block.start_sec,
                            block.title,
                            block.title_cn,
                            block.title_img,
                            block.voice_url
                        )
                    )
                }
                // type_id picks the model class, and the value of the whole when expression is
                // added to items. Every exam therefore yields exactly one row, including unknown
                // type_id values, which go through the else branch.
                block.exam_list?.forEach { exam ->
                    when (exam.type_id) {
                        1 -> {//单选题
                            // right_index is 1-based. With right_index 2, the second choice bean
                            // gets isRight true and every other bean false. ChoiceItemHolder later
                            // reads these flags for colouring, and ChoiceQuestionHolder copies
                            // them into the question's isRight on a tap.
                            exam.exam_choice?.forEachIndexed { index, bean ->
                                bean.isRight = (index + 1) == exam.right_index
                            }
                            EnHearingChoiceQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.right_index,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.question_voice_url,
                                exam.tip_voice_url,
                                exam.red,
                                exam.word_id,
                                exam.right_indexs
                            )
                        }

                        2 -> { //填空题
                            // Blank questions carry right_words as the answer list that
                            // BlankQuestionHolder compares against the fill texts, one word per
                            // blank and in order.
                            EnHearingBlankQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.right_words,
                                exam.question_voice_url,
                                exam.tip_voice_url,
                                0
                            )
                        }

                        3 -> { //判断题
                            // right_index is passed unchanged here. TrueOrFalseQuestionHolder
                            // compares it directly with selectAnswer, so it must use the same 1
                            // for true and -1 for false encoding.
                            EnHearingTrueOrFalseQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.right_index,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.question_voice_url,
                                exam.tip_voice_url,
                            )
                        }

                        4 -> { //图片单选题
                            // Picture single choice marks its beans with the same 1-based
                            // right_index rule as type 1.
                            exam.exam_choice?.forEachIndexed { index, bean ->
                                bean.isRight = (index + 1) == exam.right_index
                            }
                            EnHearingPictureChoiceQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.right_index,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.question_voice_url,
                                exam.tip_voice_url
                            )
                        }

                        5 -> { //图片填空题
                            EnHearingPictureBlankQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.right_words,
                                exam.question_voice_url,
                                exam.tip_voice_url
                            )
                        }

                        6 -> { //图片判断题
                            EnHearingPictureTrueOrFalseQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.right_index,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.question_voice_url,
                                exam.tip_voice_url
                            )
                        }

                        7 -> { //多选题
                            // right_indexs is a comma-separated list of 1-based positions, so
                            // "1,3" marks the first and third choices right. Entries are compared
                            // as exact strings after the split, so "1, 3" yields " 3" and marks
                            // only the first choice. A null right_indexs marks none.
                            val rightIndex = exam.right_indexs?.split(",")
                            exam.exam_choice?.forEachIndexed { index, bean ->
                                bean.isRight = rightIndex?.contains((index + 1).toString()) ?: false
                            }
                            EnHearingMultipleChoiceQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.right_indexs,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.question_voice_url,
                                exam.tip_voice_url,
                                null
                            )
                        }

                        8 -> { //排序选择题
                            // Unlike types 7 and 9, no choice bean gets isRight set here.
                            // right_indexs is handed to the model as given.
                            EnHearingSortChoiceQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.right_indexs,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.question_voice_url,
                                exam.tip_voice_url,
                                null
                            )
                        }

                        9 -> { //单选
                            // Uses the same comma-separated marking as type 7. For example,
                            // right_indexs "2" marks only the second choice right.
                            val rightIndex = exam.right_indexs?.split(",")
                            exam.exam_choice?.forEachIndexed { index, bean ->
                                bean.isRight = rightIndex?.contains((index + 1).toString()) ?: false
                            }
                            EnHearingSingleChoiceQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.right_indexs,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.exam_choice,
                                exam.question_voice_url,
                                exam.tip_voice_url,
                                null
                            )
                        }
                        10 -> {// 整句排序
                            // Only the first word list in choice_words is used. It is copied
                            // before shuffling, so exam.choice_words keeps its source order and is
                            // passed to the model alongside the shuffled copy.
                            val shuffleRightWords = exam.choice_words?.get(0)?.toMutableList() as ArrayList<String>
                            shuffleRightWords.shuffle()
                            val examChoice = arrayListOf<EnHearingExamChoiceBean>()
                            // Each shuffled word becomes one choice bean in shuffled order, so the
                            // options follow the shuffle and not the source order. Every rebuild
                            // produces a new order.
                            shuffleRightWords.forEach {
                                examChoice.add(
                                    EnHearingExamChoiceBean("", it, "")
                                )
                            }
                            SortSentencesQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                examChoice,
                                exam.choice_words,
                                shuffleRightWords.toList(),
                                arrayListOf(),
                                exam.question_voice_url,
                                exam.tip_voice_url
                            )
                        }
                        11 -> {// 措词排序
                            // Applies the same shuffle as type 10, but to a copy of right_words.
                            // right_words itself stays in source order as the answer, and word_id
                            // is passed on as well.
                            val shuffleRightWords = exam.right_words?.toMutableList() as ArrayList<String>
                            shuffleRightWords.shuffle()
                            val examChoice = arrayListOf<EnHearingExamChoiceBean>()
                            shuffleRightWords.forEach {
                                examChoice.add(
                                    EnHearingExamChoiceBean("", it, "")
                                )
                            }
                            OrderChoiceQuestionModel(
                                block.id,
                                exam.id,
                                exam.explain,
                                exam.score,
                                exam.start_sec,
                                exam.example,
                                exam.mark,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                examChoice,
                                exam.right_words,
                                shuffleRightWords.toList(),
                                exam.word_id,
                                arrayListOf(),
                                exam.question_voice_url,
                                exam.tip_voice_url
                            )
                        }
                        else -> {
                            // Unknown type_id values become an error model carrying only the block
                            // id and display fields, with no choices or answer data.
                            EnHearingErrorQuestionModel(
                                block.id,
                                exam.start_sec,
                                exam.explain,
                                exam.title,
                                exam.title_cn,
                                exam.title_img,
                                exam.question_voice_url
                            )
                        }
                    }.let {
                        items.add(it)
                    }
                }
            }
            (baseV as? EnPronunDetailActivity)?.holderDataList = items
        }
        // Both calls run after items is final. refreshList applies the current hearingMode filter,
        // and updateRightCount sets the badge from answers already stored in reused models.
        refreshList()
        updateRightCount()
        // The dim amount is set to 0, so the content behind the sheet is not darkened.
        dialog?.window?.setDimAmount(0f)
        // peekHeight is two thirds of the screen height plus 60dp. For a screenHeight() of 2400
        // that is 1600 plus 60.dp pixels, and integer division drops any remainder before the 60dp
        // is added.
        dialog?.let { d ->
            (d as? BottomSheetDialog)?.behavior?.peekHeight =
                (screenHeight() * 2 / 3) + 60.dp
        }
        // The transparent window background lets only the sheet layout's own background show
        // around the content.
        dialog?.let { d ->
            (d as? BottomSheetDialog)?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return binding.root
    }

    /**
     * Counts the items whose isRight is true and shows that number on the badge. With checkResult,
     * it also plays a pass or fail sound. Outside stage 0 it returns at once unless autoAdvance is
     * set, so stages that hide correctness never show a count or play a result sound. This also
     * applies to the check-button call.
     */
    fun updateRightCount(checkResult: Boolean = false) {
        val reciteMode = (baseV as? EnPronunDetailActivity)?.stage ?: 0
        val autoAdvanceStatus = (baseV as? EnPronunDetailActivity)?.autoAdvance ?: false
        if (reciteMode != 0 && !autoAdvanceStatus) return
        val rightList = items.filter {
            (it as EnHearingExamItemModel).isRight
        }
        // Headings and unanswered questions both fall outside the count, so count is the number of
        // questions answered correctly. For example, 3 right out of 5 gives 3.
        val count = rightList.size
        logE("visionText updateCount count $count")
        UnreadMsgUtils.show2(binding.messageCount, count)
        // The badge is shown only when count > 0. A count of 0 hides it even after a check.
        binding.messageCount.setGone(count > 0)
        if (checkResult) {
            // Success needs at least half the questions right: 3 of 5, or 1 of 1.
            if (count * 2 >= examCount) {
                (baseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.success)
            } else {
                (baseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.fail2)
            }
        }
    }

    /**
     * Sets the show-error icon from hearingMode, then hands the adapter either all items or only
     * those whose isRight is false. For example, 5 questions with 3 right leave 2 question rows.
     */
    fun refreshList() {
        val showError = (baseV as? EnPronunDetailActivity)?.hearingMode ?: false
        binding.showError.setCompoundDrawablesWithIntrinsicBounds(
            if (showError)
                R.mipmap.ic_status_all_en
            else
                R.mipmap.ic_status_empty,
            0,
            0,
            0
        )
        // filter returns a new list, but its elements are the same model objects, so answers given
        // in the filtered view still land in items and in the activity's holderDataList.
        if (showError) {
            val filterItems = items.filter {
                !(it as EnHearingExamItemModel).isRight
            }
            adapter.setNewData(filterItems)
            return
        }
        // Without the filter, the adapter receives items itself.
        adapter.setNewData(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Check reports to resultCallback first, then redraws the rows and recounts with
        // checkResult true. The redraw runs after the callback, so any flag the callback changes
        // on the activity is already visible to the holders and to updateRightCount.
        binding.check.delayClick {
            resultCallback.invoke(true)
            refreshList()
            updateRightCount(true)
        }
        // The toggle is kept on the activity, so a reopened sheet starts with the same filter.
        // refreshList then swaps the icon and the shown rows.
        binding.showError.delayClick {
            (baseV as? EnPronunDetailActivity)?.apply {
                hearingMode = !hearingMode
            }
            refreshList()
        }
        // The sheet content slides up over 300ms once the view is laid out in the fragment.
        AnimationUtil.slideToUp(view, 300L)
    }

    /**
     * Runs on the main thread, so the recount can touch views directly. Every other BusEvent type
     * falls through the when statement and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BusEvent) {
        // A holder posts UpdateExamRightCountEvent only after a stage 0 answer. The recount here
        // passes checkResult false, so it updates the badge without playing a sound.
        when (event) {
            is UpdateExamRightCountEvent -> {
                updateRightCount()
            }
        }
    }

    /**
     * Binds a block heading: the title with an optional voice icon, translations, an optional
     * image, and pre_text, in which each <<...>> segment is shown coloured and underlined without
     * its markers.
     */
    class BlockTitleHolder(parent: ViewGroup) :
        BaseHolder<EnHearingBlockModel>(parent, R.layout.item_en_hearing_exam_block) {

        private var binding: ItemEnHearingExamBlockBinding? =
            ItemEnHearingExamBlockBinding.bind(
                itemView
            )

        fun getBinding(): ItemEnHearingExamBlockBinding {
            return binding!!
        }

        override fun convert(data: EnHearingBlockModel) {
            // canRecord gates both translation lines in this holder. titleCnText and preCnText
            // show only when it is true and the translated text is non-blank.
            val canRecord = (mBaseV as? EnPronunDetailActivity)?.canRecord ?: false
            (itemView.findViewById(R.id.llParent) as LinearLayoutCompat).setBackgroundColor(Color.TRANSPARENT)
            getBinding().titleText.text = data.title
            getBinding().titleCnText.text = "译：${data.title_cn}"
            getBinding().titleCnText.setGone(canRecord && !data.title_cn.isNullOrBlank())
            // Only the first "<<" and the first ">>" decide whether any markup is applied. A pair
            // counts when ">>" starts more than two characters after "<<", meaning it encloses at
            // least one character. A null pre_text, "<<>>", or text without both markers is
            // therefore shown unchanged, markers included.
            val startIndex = data.pre_text?.indexOf("<<") ?: -1
            val endIndex = data.pre_text?.indexOf(">>") ?: -1
            if (startIndex < 0 || endIndex < 0 || endIndex <= (startIndex + 2)) {
                getBinding().preText.text = data.pre_text
                getBinding().preText.setGone(!data.pre_text.isNullOrBlank())
            } else {
                val underlineSpan = UnderlineSpan()
                val color = ContextCompat.getColor(mContext, R.color.en_color2)
                // builder starts as the text before the first "<<" followed by the first marked
                // segment. This makes spanStart = startIndex exactly where that segment begins
                // inside builder.
                val builder = SpannableStringBuilder(data.pre_text?.substring(0, startIndex))
                    .append(data.pre_text?.substring(startIndex + 2, endIndex) ?: "")
                var startIndex1 = startIndex
                var endIndex1 = endIndex
                var spanStart = startIndex
                while (startIndex1 >= 0 && endIndex1 >= 0 && endIndex1 > (startIndex1 + 2)) {
                    // Each pass styles from spanStart to the current end of builder. At that
                    // moment builder ends with the marked segment just appended, so plain text
                    // appended later is not covered by this span.
                    builder.setSpan(
                        ForegroundColorSpan(color),
                        spanStart,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        UnderlineSpan(),
                        spanStart,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The next pair is searched for only after the current ">>". When no valid
                    // pair is found, everything after that ">>" is appended unstyled.
                    val startIndex2 = data.pre_text?.indexOf("<<", endIndex1 + 2) ?: -1
                    val endIndex2 = data.pre_text?.indexOf(">>", endIndex1 + 2) ?: -1
                    if (startIndex2 < 0 || endIndex2 < 0 || endIndex2 <= (startIndex2 + 2)) {
                        builder.append(
                            data.pre_text?.substring(
                                endIndex1 + 2,
                                data.pre_text?.length ?: 0
                            )
                        )
                    } else {
                        // Text between two pairs is appended plain. spanStart then moves to the
                        // end of that plain text, where the next marked segment is about to be
                        // appended.
                        builder.append(data.pre_text?.substring(endIndex1 + 2, startIndex2) ?: "")
                        spanStart = builder.length
                        builder.append(data.pre_text?.substring(startIndex2 + 2, endIndex2) ?: "")
                    }
                    // Moving to the next pair's indices ends the loop once no valid pair was
                    // found, because the loop condition then fails on -1 or an empty segment.
                    startIndex1 = startIndex2
                    endIndex1 = endIndex2
                }
                getBinding().preText.text = builder
            }

            getBinding().preCnText.text = data.pre_cn
            getBinding().preCnText.setGone(canRecord && !data.pre_cn.isNullOrBlank())
            // The voice icon appears only for a reading heading with a non-blank title. The title
            // colour switches between en_color2 and black on isReading alone.
            getBinding().titleText.setCompoundDrawablesWithIntrinsicBounds(
                if (data.isReading && !data.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0,
                0,
                0
            )
            getBinding().titleText.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) R.color.en_color2 else R.color.black
                )
            )
            // The image view is shown and loaded only when title_img is non-blank, so recycled
            // rows without an image hide the view instead of keeping an old picture.
            getBinding().titleImage.setGone(!data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                (getBinding().titleImage).loadUrl(data.title_img, 0, 0, 0, false)
            }
        }
    }

    /**
     * Binds one option in a choice question's nested list. The bean's select flag, set on tap by
     * ChoiceQuestionHolder, and its isRight flag, set in onCreateView, decide the colours.
     */
    class ChoiceItemHolder(parent: ViewGroup) :
        BaseHolder<EnHearingExamChoiceBean>(
            parent,
            R.layout.item_en_hearing_choice
        ) {

        override fun convert(data: EnHearingExamChoiceBean) {
            val autoAdvance = (mBaseV as? EnPronunDetailActivity)?.autoAdvance ?: false
            val canRecord = (mBaseV as? EnPronunDetailActivity)?.canRecord ?: false
            val reciteMode = (mBaseV as? EnPronunDetailActivity)?.stage ?: 0
            // The option label comes from the bean's position in this nested adapter's data,
            // passed 1-based to numberIndexToEnIndex. Position 0 gives numberIndexToEnIndex(1),
            // and a missing adapter is also treated as position 0.
            val index = mBaseAdapter?.data?.indexOf(data) ?: 0
            val rtvIndex = itemView.findViewById(R.id.rtvIndex) as RadiusTextView
            val tvChoice = itemView.findViewById(R.id.tvChoice) as TextView
            val tvChoiceCn = itemView.findViewById(R.id.tvChoiceCn) as TextView
            val ivResult = itemView.findViewById(R.id.ivResult) as ImageView
            rtvIndex.text = StringUtils.numberIndexToEnIndex(index + 1)
            // Text containing both ≤ and ≥ is treated as pinyin-annotated. TextUtil().splitLines
            // returns a pair whose first part goes to tvPy.pinyin and second part to tvPy.hanzi,
            // and tvPy replaces tvChoice for display.
            val hasPinyin = data.w?.contains("≤") == true && data.w?.contains("≥") == true
            if (hasPinyin) {
                val pair = TextUtil().splitLines(data.w ?: "")
                val tvPy = itemView.findViewById(R.id.tvPy) as PinyinTextView
                tvPy.pinyin = pair.first
                tvPy.hanzi = pair.second
                tvPy.setMaxWidth(screenWidth() - 100.dp)
                tvPy.setGone(true)
                tvChoice.setGone(false)
            } else {
                tvChoice.text = data.w
            }
            // Both text forms are capped at the screen width minus 100dp, leaving room for the
            // label circle and the result icon.
            tvChoice.maxWidth = screenWidth() - 100.dp
            // The translation line appears only when canRecord is true and w_cn is non-blank.
            tvChoiceCn.text = "译：${data.w_cn}"
            tvChoiceCn.setGone(canRecord && !data.w_cn.isNullOrBlank())
            val delegate = rtvIndex.delegate
            // An unselected option is drawn in black with a transparent label fill, and its result
            // icon is made invisible.
            if (!data.select) {
                ivResult.setVisible(false)
                delegate.setBackgroundColor(Color.parseColor("#00000000"))
                delegate.setStrokeColor(Color.parseColor("#000000"))
                rtvIndex.setTextColor(Color.parseColor("#000000"))
                tvChoice.setTextColor(Color.parseColor("#000000"))
                if (hasPinyin) {
                    (itemView.findViewById(R.id.tvPy) as PinyinTextView).setColor(Color.parseColor("#000000"))
                }
            } else {
                rtvIndex.setTextColor(Color.parseColor("#FFFFFF"))
                // Correctness is revealed only in stage 0 or under autoAdvance. There the selected
                // option takes the right or wrong colour according to its isRight flag and shows
                // the matching icon. In other stages a single selection colour marks the choice
                // without revealing whether it is right.
                if (reciteMode == 0 || autoAdvance) {
                    if (hasPinyin) {
                        // With pinyin shown, the result icon is pulled 4dp toward the text through
                        // a negative start margin.
                        val params = ivResult.layoutParams as ConstraintLayout.LayoutParams
                        params.marginStart = -4.dp
                        ivResult.layoutParams = params
                        (itemView.findViewById(R.id.tvPy) as PinyinTextView)
                            .setColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    }
                    ivResult.setVisible(true)
                    ivResult.setImageResource(if (data.isRight) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error)
                    delegate.setBackgroundColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    delegate.setStrokeColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                    tvChoice.setTextColor(Color.parseColor(if (data.isRight) "#7BCC8C" else "#F26C6C"))
                } else {
                    val selectColor = Color.parseColor("#68BBC9")
                    delegate.setBackgroundColor(selectColor)
                    delegate.setStrokeColor(selectColor)
                    tvChoiceCn.setTextColor(selectColor)
                    tvChoice.setTextColor(selectColor)
                    if (hasPinyin) {
                        (itemView.findViewById(R.id.tvPy) as PinyinTextView).setColor(selectColor)
                    }
                }
            }
        }
    }

    /**
     * Binds a type 1 single-choice question: the title in one of three forms, its translation, an
     * image, the answer line, the explanation and a nested list of ChoiceItemHolder rows. A tap
     * writes the answer into both the model and its choice beans.
     */
    class ChoiceQuestionHolder(parent: ViewGroup) :
        BaseHolder<EnHearingChoiceQuestionModel>(
            parent,
            R.layout.item_en_hearing_exam_question_choice
        ) {

        override fun convert(data: EnHearingChoiceQuestionModel) {
            (itemView.findViewById(R.id.llParent) as LinearLayoutCompat).setBackgroundColor(Color.TRANSPARENT)
            val autoAdvance = (mBaseV as? EnPronunDetailActivity)?.autoAdvance ?: false
            val canRecord = (mBaseV as? EnPronunDetailActivity)?.canRecord ?: false
            val reciteMode = (mBaseV as? EnPronunDetailActivity)?.stage ?: 0
            val tvTitle = itemView.findViewById(R.id.tvTitle) as TextView
            val tvTitleCn = itemView.findViewById(R.id.tvTitleCn) as TextView
            val rvChoices = itemView.findViewById(R.id.rvChoices) as RecyclerView
            val tvAnswer = itemView.findViewById(R.id.tvAnswer) as TextView
            val vLine = itemView.findViewById(R.id.vLine) as View
            val tvExplain = itemView.findViewById(R.id.tvExplain) as TextView
            val ivTitleImg = itemView.findViewById(R.id.ivTitleImg) as ImageView
            val ivSound = itemView.findViewById(R.id.ivSound) as AppCompatImageView
            val tvNotSure = itemView.findViewById(R.id.rtvNotSure) as TextView
            // The not-sure button is hidden on every bind of this row type.
            tvNotSure.setGone(false)
            ivTitleImg.setGone(!data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)
            }
            // With red == 1 and right_indexs present, the title is split into one StringModel per
            // character, flagged when its 1-based position is listed. For example, title "cat"
            // with right_indexs "2" flags only "a". An entry that is not a plain integer, such as
            // "2 ", makes toInt throw NumberFormatException.
            if (data.red == 1) {
                val rightIndexs = data.right_indexs
                if (rightIndexs != null) {
                    val title = (data.title ?: "").toCharArray()
                    val list = arrayListOf<StringModel>()
                    val rightIndex = rightIndexs.split(",").map { it.toInt() }
                    title.forEachIndexed { index, c ->
                        list.add(
                            StringModel(
                                c.toString(),
                                rightIndex.contains(index + 1)
                            )
                        )
                    }
                    val rvTitle = itemView.findViewById(R.id.rvTitle) as RecyclerView
                    rvTitle.layoutManager = LinearLayoutManager(
                        mContext,
                        RecyclerView.HORIZONTAL, false
                    )
                    // A new adapter is created on every bind and registers
                    // EnHearingExamFragment.WordHolder for its model type. The horizontal
                    // character row is then shown while tvPy and tvTitle are hidden.
                    rvTitle.adapter = createBaseAdapter {
                        holderManager.apply {
                            ReflectUtils.getTypeClass(
                                EnHearingExamFragment.WordHolder::class.java,
                                HolderData::class.java
                            )?.let {
                                mItemType2Holder.put(it.name.hashCode(), EnHearingExamFragment.WordHolder::class.java)
                            }
                        }
                        setNewData(list as List<HolderData>?)
                    }
                    val tvPy = itemView.findViewById(R.id.tvPy) as PinyinTextView
                    rvTitle.setGone(true)
                    tvPy.setGone(false)
                    tvTitle.setGone(false)
                }
            } else if (data.title?.contains("≤") == true && data.title?.contains("≥") == true) {
                val pair = TextUtil().splitLines(data.title ?: "")
                val tvPy = itemView.findViewById(R.id.tvPy) as PinyinTextView
                tvPy.pinyin = pair.first
                tvPy.hanzi = pair.second
                tvPy.requestLayout()
                tvPy.setGone(true)
                tvTitle.setGone(false)
                (itemView.findViewById(R.id.rvTitle) as RecyclerView).setGone(false)
            } else {
                tvTitle.text = data.title
                tvTitle.setGone(true)
                (itemView.findViewById(R.id.tvPy) as PinyinTextView).setGone(false)
                (itemView.findViewById(R.id.rvTitle) as RecyclerView).setGone(false)
            }
            tvTitleCn.text = "译：${data.title_cn}"
            tvExplain.text = data.explain
            // The title translation follows the same rule as elsewhere: canRecord must be true and
            // title_cn non-blank.
            tvTitleCn.setGone(canRecord && !data.title_cn.isNullOrBlank())
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (data.isReading && !data.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0,
                0,
                0
            )
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) R.color.en_color2 else R.color.black
                )
            )
            // The explanation and its divider show only in stage 0 or under autoAdvance, after a
            // choice has been made (selectIndex not -1), and when explain is non-blank.
            tvExplain.setGone((reciteMode == 0 || autoAdvance) && data.selectIndex != -1 && !data.explain.isNullOrBlank())
            vLine.setGone((reciteMode == 0 || autoAdvance) && data.selectIndex != -1 && !data.explain.isNullOrBlank())
            // The answer line stays hidden outside stage 0 without autoAdvance, and before any
            // choice. Otherwise it shows right_index through numberIndexToEnIndex; for example,
            // right_index 2 passes 2.
            if ((reciteMode != 0 && !autoAdvance) || data.selectIndex == -1) {
                tvAnswer.setGone(false)
            } else {
                tvAnswer.text =
                    "答案：${StringUtils.numberIndexToEnIndex(data.right_index)}"
                tvAnswer.setGone(true)
            }
            rvChoices.layoutManager = LinearLayoutManager(mContext)
            // The nested adapter is rebuilt on each bind over the model's own exam_choice list, so
            // the select flags written below persist in the beans across rebinds.
            rvChoices.adapter = createBaseAdapter {
                holderManager.apply {
                    ReflectUtils.getTypeClass(ChoiceItemHolder::class.java, HolderData::class.java)?.let {
                        mItemType2Holder.put(it.name.hashCode(), ChoiceItemHolder::class.java)
                    }
                }
                setNewData(data.exam_choice)
                // The flag is cleared before autoAdvance is read below, so the value read is
                // whatever autoAdvance = false leaves.
                setOnItemClickListener { _, _, position ->
                    (this@ChoiceQuestionHolder.mBaseV as? EnPronunDetailActivity)?.apply {
                        this.autoAdvance = false
                    }
                    val autoAdvanceStatus =
                        (this@ChoiceQuestionHolder.mBaseV as? EnPronunDetailActivity)?.autoAdvance ?: false
                    val reciteMode = (this@ChoiceQuestionHolder.mBaseV as? EnPronunDetailActivity)?.stage ?: 0
                    val item = getItem(position) as? EnHearingExamChoiceBean
                    // Tapping the option that is already selected, or a position without a bean,
                    // does nothing, so the sound and event fire only when the answer changes.
                    if (item == null || item.select) return@setOnItemClickListener
                    // The model records the answer before any feedback: commit, the 0-based
                    // selectIndex, and isRight copied from the tapped bean's flag set in
                    // onCreateView.
                    data.commit = true
                    data.selectIndex = position
                    data.isRight = item.isRight
                    // Stage 0 plays an immediate right or wrong sound and posts
                    // UpdateExamRightCountEvent, which EnBottomExamDialog.onMessageEvent turns
                    // into a badge recount. Other stages play a neutral sound and post nothing.
                    if (reciteMode == 0) {
                        if (data.isRight) {
                            (this@ChoiceQuestionHolder.mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.success)
                        } else {
                            (this@ChoiceQuestionHolder.mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.fail)
                        }
                        EventBusHelper.post(
                            UpdateExamRightCountEvent()
                        )
                    } else {
                        (this@ChoiceQuestionHolder.mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.water_down)
                    }
                    // Only the previously selected option and the tapped one are redrawn. Moving
                    // from option 0 to option 2, for example, clears 0 and sets 2 with two
                    // notifyItemChanged calls.
                    data.exam_choice?.forEachIndexed { index, bean ->
                        if (index != position && bean.select) {
                            bean.select = false
                            notifyItemChanged(index)
                        } else if (index == position) {
                            bean.select = true
                            notifyItemChanged(index)
                        }
                    }
                    // The answer and explanation are revealed in place without rebinding the whole
                    // row, using the same text as the bind path.
                    if (reciteMode == 0 || autoAdvanceStatus) {
                        tvAnswer.text =
                            "答案：${StringUtils.numberIndexToEnIndex(data.right_index)}"
                        tvAnswer.setGone(true)
                        tvExplain.setGone(!data.explain.isNullOrBlank())
                    }
                }
            }
            // The dotted separator shows only when a next row exists and is another question. It
            // is hidden before a new block heading and when safeGet yields null after the last
            // row.
            val vDottedLine = itemView.findViewById(R.id.vDottedLine) as View
            val index = mBaseAdapter?.data?.indexOf(data) ?: 0
            val nextItem = mBaseAdapter?.data?.safeGet(index + 1)
            if (nextItem != null && nextItem !is EnHearingBlockModel) {
                vDottedLine.setGone(true)
            } else {
               vDottedLine.setGone(false)
            }
        }

    }

    /**
     * Binds a fill-in-the-blank question. A FillTextView built from the first choice's template
     * collects one text per blank, and its change listener scores them against right_words.
     */
    class BlankQuestionHolder(parent: ViewGroup) :
        BaseHolder<EnHearingBlankQuestionModel>(
            parent,
            R.layout.item_en_hearing_exam_question_blank
        ) {
        /**
         * Holds the model this row's FillTextView was last set up for. It is compared by identity,
         * so a recycled row bound to a different question sets the fill view up again.
         */
        private var boundData: EnHearingBlankQuestionModel? = null

        override fun convert(data: EnHearingBlankQuestionModel) {
            (itemView.findViewById(R.id.llParent) as LinearLayoutCompat).setBackgroundColor(Color.TRANSPARENT)
            val autoAdvance = (mBaseV as? EnPronunDetailActivity)?.autoAdvance ?: false
            val canRecord = (mBaseV as? EnPronunDetailActivity)?.canRecord ?: false
            val reciteMode = (mBaseV as? EnPronunDetailActivity)?.stage ?: 0
            val tvTitle = itemView.findViewById(R.id.tvTitle) as TextView
            val tvTitleCn = itemView.findViewById(R.id.tvTitleCn) as TextView
            val tvAnswer = itemView.findViewById(R.id.tvAnswer) as TextView
            val vLine = itemView.findViewById(R.id.vLine) as View
            val tvExplain = itemView.findViewById(R.id.tvExplain) as TextView
            val ivTitleImg = itemView.findViewById(R.id.ivTitleImg) as ImageView
            ivTitleImg.setGone(!data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)
            }
            tvTitle.text = data.title
            tvTitleCn.text = "译：${data.title_cn}"
            tvExplain.text = data.explain
            tvTitleCn.setGone(canRecord && !data.title_cn.isNullOrBlank())
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (data.isReading && !data.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0,
                0,
                0
            )
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) R.color.en_color2 else R.color.black
                )
            )
            val fillTextView = itemView.findViewById(R.id.ftv) as FillTextView
            // Only the first exam_choice entry's w holds the blank template. With no choices, str
            // is null and the fill view text is left as it was.
            val str = data.exam_choice?.safeGet(0)?.w

            // Setup runs while no fill text exists or the row is bound to another question, so
            // rebinding the same question after input keeps the entered text and the listener.
            if (fillTextView.fillTexts.isEmpty() || boundData !== data) {
                boundData = data
                // Each "(digits)" placeholder becomes "<fill>" for FillTextView. For example, "I
                // (1) to school (2)." becomes "I <fill> to school <fill>.".
                val fillText = str?.replace("\\((\\d+)\\)".toRegex(), "<fill>")

                fillTextView.setUnderlineColor(
                    ContextCompat.getColor(
                        App.instance,
                        R.color.en_color2
                    )
                )
                data.right_words?.let {
                    fillTextView.setRightText(it)
                }
                fillText?.let {
                    fillTextView.text = it
                }
                // The listener closes over this bind's data and views. It is replaced only when
                // setup runs again, so it keeps writing into the model it was created for.
                fillTextView.setInputTextListener(object : InputTextListener {
                    override fun textChange() {
                        (mBaseV as? EnPronunDetailActivity)?.apply {
                            this.autoAdvance = false
                        }
                        val autoAdvanceStatus =
                            (mBaseV as? EnPronunDetailActivity)?.autoAdvance ?: false
                        val reciteMode = (mBaseV as? EnPronunDetailActivity)?.stage ?: 0
                        // The answer text and explanation update once the number of fill texts
                        // equals the number of right words, for example two fill texts for a
                        // right_words of size 2. A null right_words compares against 0.
                        if (fillTextView.fillTexts.size == data.right_words?.size ?: 0) {
                            data.commit = true
                            if ((fillTextView.fillTexts.size == data.right_words?.size ?: 0) || autoAdvanceStatus) {
                                // Each right word is followed by three spaces, so [go, went] gives
                                // "答案：go   went   " with trailing spaces.
                                tvAnswer.text =
                                    "答案：" + buildString {
                                        data.right_words?.forEach {
                                            append(it)
                                            append("   ")
                                        }
                                    }
                            }
                            tvExplain.setGone((reciteMode == 0 || autoAdvanceStatus) && !data.explain.isNullOrBlank())
                            vLine.setGone((reciteMode == 0 || autoAdvanceStatus) && !data.explain.isNullOrBlank())
                        }
                        // Despite the name, this counts blanks whose text equals the right word at
                        // the same index. For right_words [go, went] and fills [go, gone] with
                        // score 2, the count is 1, isRight is false and totalScore is 2.
                        var errorCount = 0
                        fillTextView.fillTexts.forEachIndexed { index, s ->
                            if (s == data.right_words?.safeGet(index)) {
                                errorCount++
                            }
                        }
                        // isRight needs every blank to match.
                        data.isRight = errorCount > 0 && errorCount == (data.right_words?.size ?: 0)
                        data.totalScore = errorCount * data.score
                        // Feedback mirrors the choice question: stage 0 plays the right or wrong
                        // sound and posts UpdateExamRightCountEvent for the badge, while other
                        // stages play a neutral sound and post nothing.
                        if (reciteMode == 0) {
                            if (data.isRight) {
                                (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.success)
                            } else {
                                (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.fail)
                            }
                            EventBusHelper.post(
                                UpdateExamRightCountEvent()
                            )
                        } else {
                            (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.water_down)
                        }
                    }
                })
            }
            // Under autoAdvance the fill view stops accepting input, so the text shown is the text
            // already entered.
            if (autoAdvance) {
                fillTextView.isEnabled = false
            }
            // On rebind the answer text is rebuilt from right_words under the same count rule as
            // the listener, or unconditionally under autoAdvance.
            if ((fillTextView.fillTexts.size == data.right_words?.size ?: 0) || autoAdvance) {
                tvAnswer.text =
                    "答案：" + buildString {
                        data.right_words?.forEach {
                            append(it)
                            append("   ")
                        }
                    }
            }
            // Right/wrong marking inside the fill view follows the same reveal rule as the other
            // rows: stage 0 or autoAdvance.
            fillTextView.setShowResult(autoAdvance || reciteMode == 0)
            // Unlike the listener, the bind path also requires commit, so the explanation stays
            // hidden until every blank has been filled at least once.
            tvExplain.setGone((reciteMode == 0 || autoAdvance) && data.commit && !data.explain.isNullOrBlank())
            vLine.setGone((reciteMode == 0 || autoAdvance) && data.commit && !data.explain.isNullOrBlank())
        }
    }


    /**
     * Binds a true/false question. selectAnswer encodes the choice as 0 for none, 1 for rtvTrue
     * and -1 for rtvFalse, and right_index is compared with it directly.
     */
    class TrueOrFalseQuestionHolder(parent: ViewGroup) :
        BaseHolder<EnHearingTrueOrFalseQuestionModel>(
            parent,
            R.layout.item_en_hearing_exam_question_true_or_false
        ) {
        override fun convert(data: EnHearingTrueOrFalseQuestionModel) {
            (itemView.findViewById(R.id.llParent) as LinearLayoutCompat).setBackgroundColor(Color.TRANSPARENT)
            val autoAdvance = (mBaseV as? EnPronunDetailActivity)?.autoAdvance ?: false
            val reciteMode = (mBaseV as? EnPronunDetailActivity)?.stage ?: 0
            val canRecord = (mBaseV as? EnPronunDetailActivity)?.canRecord ?: false
            val tvTitle = itemView.findViewById(R.id.tvTitle) as TextView
            val tvTitleCn = itemView.findViewById(R.id.tvTitleCn) as TextView
            val tvExplain = itemView.findViewById(R.id.tvExplain) as TextView
            val tvTrue = itemView.findViewById(R.id.rtvTrue) as RadiusTextView
            val tvFalse = itemView.findViewById(R.id.rtvFalse) as RadiusTextView
            val ivTrueRight = itemView.findViewById(R.id.ivTrueRight) as ImageView
            val ivFalseRight = itemView.findViewById(R.id.ivFalseRight) as ImageView
            val ivTitleImg = itemView.findViewById(R.id.ivTitleImg) as ImageView
            ivTitleImg.setGone(!data.title_img.isNullOrBlank())
            if (!data.title_img.isNullOrBlank()) {
                ivTitleImg.loadUrl(data.title_img, 0, 0, 0, false)
            }
            if (data.title?.contains("≤") == true && data.title?.contains("≥") == true) {
                val pair = TextUtil().splitLines(data.title ?: "")
                val tvPy = itemView.findViewById(R.id.tvPy) as PinyinTextView
                tvPy.pinyin = pair.first
                tvPy.hanzi = pair.second
                tvPy.setGone(true)
                tvTitle.setGone(false)
            } else {
                tvTitle.text = data.title
            }
            tvTitleCn.text = "译：${data.title_cn}"
            tvExplain.text = data.explain
            tvTitleCn.setGone(canRecord && !data.title_cn.isNullOrBlank())
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (data.isReading && !data.title.isNullOrBlank()) R.mipmap.ic_voice_en else 0,
                0,
                0,
                0
            )
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.isReading) R.color.en_color2 else R.color.black
                )
            )
            // The listeners are reassigned on every bind, so they act on the currently bound
            // model. Choosing the option that is already selected returns early, but switching
            // from true to false, or back, is accepted and rescored.
            tvTrue.setOnClickListener {
                (mBaseV as? EnPronunDetailActivity)?.apply {
                    this.autoAdvance = false
                }
                val autoAdvanceStatus =
                    (mBaseV as? EnPronunDetailActivity)?.autoAdvance ?: false
                if (data.selectAnswer == 1 || autoAdvanceStatus) return@setOnClickListener
                data.selectAnswer = 1
                refresh()
                data.commit = true
                // isRight is true exactly when right_index equals selectAnswer. For example,
                // right_index -1 with a tap on true gives false.
                data.isRight = !(data.right_index != data.selectAnswer)
                val reciteMode = (mBaseV as? EnPronunDetailActivity)?.stage ?: 0
                logE("visionText data.isRight ${data.isRight} ${data.right_index} ${data.selectAnswer} reciteMode2 $reciteMode")
                // Stage 0 gives the right or wrong sound and posts the recount event. Other stages
                // play a neutral sound, matching the choice and blank rows.
                if (reciteMode == 0) {
                    if (data.isRight) {
                        (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.success)
                    } else {
                        (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.fail)
                    }
                    EventBusHelper.post(
                        UpdateExamRightCountEvent()
                    )
                } else {
                    (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.water_down)
                }
            }
            tvFalse.setOnClickListener {
                (mBaseV as? EnPronunDetailActivity)?.apply {
                    this.autoAdvance = false
                }
                val autoAdvanceStatus =
                    (mBaseV as? EnPronunDetailActivity)?.autoAdvance ?: false
                if (data.selectAnswer == -1 || autoAdvanceStatus) return@setOnClickListener
                data.selectAnswer = -1
                refresh()
                data.commit = true
                // Tapping false sets selectAnswer to -1, so right_index -1 makes isRight true.
                data.isRight = data.right_index == data.selectAnswer
                val reciteMode = (mBaseV as? EnPronunDetailActivity)?.stage ?: 0
                logE("visionText data.isRight2 ${data.isRight} ${data.right_index} ${data.selectAnswer} reciteMode2 $reciteMode")
                if (reciteMode == 0) {
                    if (data.isRight) {
                        (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.success)
                    } else {
                        (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.fail)
                    }
                    EventBusHelper.post(
                        UpdateExamRightCountEvent()
                    )
                } else {
                    (mBaseV as? EnPronunDetailActivity)?.playFeedbackSound(R.raw.water_down)
                }
            }
            val defaultColor = ContextCompat.getColor(App.instance, R.color.hint_text)
            // With nothing chosen, both options use the hint colour and both result icons are
            // hidden.
            if (data.selectAnswer == 0) {
                ivTrueRight.setGone(false)
                ivFalseRight.setGone(false)
                tvTrue.delegate.setStrokeColor(defaultColor)
                tvTrue.setTextColor(defaultColor)
                tvFalse.delegate.setStrokeColor(defaultColor)
                tvFalse.setTextColor(defaultColor)
            } else {
                // Outside stage 0 without autoAdvance, the chosen option is highlighted and the
                // other drawn in grey, revealing nothing about correctness, and neither result
                // icon is touched.
                if (reciteMode != 0 && !autoAdvance) {
                    val borderColor = ContextCompat.getColor(
                        App.instance,
                        if (data.selectAnswer == 1) R.color.en_color2 else R.color.hint_text
                    )
                    val flasColor =
                        Color.parseColor(if (data.selectAnswer == -1) "#68BBC9" else "#999999")
                    tvTrue.delegate.setStrokeColor(borderColor)
                    tvTrue.setTextColor(borderColor)
                    tvFalse.delegate.setStrokeColor(flasColor)
                    tvFalse.setTextColor(flasColor)
                } else {
                    // In reveal mode the chosen option takes the right or wrong colour by
                    // comparing selectAnswer with right_index. Only its icon is shown, and the
                    // other option goes back to the hint colour with its icon hidden.
                    val color =
                        Color.parseColor(if (data.selectAnswer == data.right_index) "#7BCC8C" else "#F26C6C")
                    if (data.selectAnswer == 1) {
                        tvTrue.delegate.setStrokeColor(color)
                        tvTrue.setTextColor(color)
                        ivTrueRight.setImageResource(
                            if (data.selectAnswer == data.right_index)
                                R.mipmap.ic_choice_right
                            else
                                R.mipmap.ic_choice_error
                        )
                        tvFalse.delegate.setStrokeColor(defaultColor)
                        tvFalse.setTextColor(defaultColor)
                        ivTrueRight.setGone(true)
                        ivFalseRight.setGone(false)
                    } else {
                        tvFalse.delegate.setStrokeColor(color)
                        tvFalse.setTextColor(color)
                        ivFalseRight.setImageResource(
                            if (data.selectAnswer == data.right_index)
                                R.mipmap.ic_choice_right
                            else
                                R.mipmap.ic_choice_error
                        )
                        tvTrue.delegate.setStrokeColor(defaultColor)
                        tvTrue.setTextColor(defaultColor)
                        ivTrueRight.setGone(false)
                        ivFalseRight.setGone(true)
                    }

                }
            }
            // The explanation shows under the same reveal rule once either option is chosen and
            // explain is non-blank. This row type has no divider line to toggle.
            val selected = data.selectAnswer != 0
            tvExplain.setGone(
                (reciteMode == 0 || autoAdvance) && selected && !data.explain.isNullOrBlank()
            )
            // Uses the same separator rule as ChoiceQuestionHolder: shown only when the next row
            // exists and is not a block heading.
            val vDottedLine = itemView.findViewById(R.id.vDottedLine) as View
            val index = mBaseAdapter?.data?.indexOf(data) ?: 0
            val nextItem = mBaseAdapter?.data?.safeGet(index + 1)
            if (nextItem != null && nextItem !is EnHearingBlockModel) {
                vDottedLine.setGone(true)
            } else {
               vDottedLine.setGone(false)
            }
        }

    }
}
