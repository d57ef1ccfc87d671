/*
 * Drives a RecyclerView of English dictation material, in which book titles, lessons and lines of
 * word tiles pick, review or mark words, and the HomeworkType passed in decides which of these
 * modes runs. Each EnLessonModel expands into its EnLineModel children, and each line hosts a
 * TagFlowLayout with a fresh TagAdapter whose onSelected and unSelected callbacks restyle word
 * tiles and flip EnWordItem.select. Every route that changes selection, whether a lesson toggle, a
 * line toggle, a tag tap or an add-words dialog, updates the shared selectCount and reports it
 * through the listener. After a line changes, refreshParent walks back to its lesson row and
 * recomputes that row's status. setInitIds should be called before the add-words button is used,
 * because the custom-word request and both dialogs read typeId, pressId and bookId.
 */
package top.melmenix.dictation.views.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusLinearLayout
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.EnBookDictModel
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordSentence
import top.melmenix.dictation.models.GetDiyWordsParams
import top.melmenix.dictation.models.GetWaitingParams
import top.melmenix.dictation.models.WordLogParams
import top.melmenix.dictation.views.HomeworkCorrectActivity
import top.melmenix.dictation.views.HomeworkDictationResultActivity
import top.melmenix.dictation.widgets.EnAddNewWords
import top.melmenix.dictation.widgets.EnAddSentences
import top.melmenix.dictation.widgets.WordLogDialog

/**
 * 句子单词选择
 *
 */
class EnDefaultSelectWordAdapter(
    private val baseV: BaseV,
    private val fragmentManager: FragmentManager,
    private val type: HomeworkType,
    data: List<MultiItemEntity>?
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Nearly every branch in this adapter is gated on these values. ARRANGEMENT and
     * SELECT_DUBBED_TO_CREATE_HOMEWORK enable picking words; RESULT and CORRECT_HOMEWORK turn tile
     * selection into error marking; the dubbing and preview types mostly only display.
     */
    enum class HomeworkType {
        //布置作业
        ARRANGEMENT,

        //作业结果
        RESULT,

        //预览作业
        PREVIEW_HOMEWORK,

        //选择配音的课程
        SELECT_DUBBING_LESSON,

        //预览配音的课程
        PREVIEW_DUBBING_LESSON,

        //选择配音的课程，用于创建作业
        SELECT_DUBBED_TO_CREATE_HOMEWORK,

        //纠错作业
        CORRECT_HOMEWORK,

        //作业结果，仅查看
        RESULT_ONLY_VIEW,
    }

    /**
     * Resolved once from the application context when the adapter is built. They are used only to
     * colour pronunciation scores in getView.
     */
    val colorRed = ContextCompat.getColor(App.instance, R.color.color_google_red)
    val colorYellow = ContextCompat.getColor(App.instance, R.color.color_google_yellow)
    val colorGreen = ContextCompat.getColor(App.instance, R.color.color_google_green)

    //基本书籍ID数据
    private var typeId: Int = 0
    private var pressId: Int = 0
    private var bookId: Int = 0

    /**
     * When true, tiles are coloured by score and the word-log request asks for kind 22 instead of
     * 2. It is read at bind and click time, so a change shows on the next bind.
     */
    private var isPronun = false

    /**
     * Running total of selected words across the whole list. Every selection path adjusts it in
     * step with EnWordItem.select, and it can be overwritten from outside through
     * updateSelectCount.
     */
    var selectCount = 0

    /**
     * The three item types map to the book-title, lesson-title and line-content layouts. Each
     * entity's own item type decides which of these layouts is inflated for it.
     */
    init {
        addItemType(0, R.layout.item_homework_unit_title)
        addItemType(1, R.layout.item_en_homework_unit_lesson_title)
        addItemType(2, R.layout.item_en_homework_unit_lesson_content)

        // Child clicks only arrive for views registered with addOnClickListener in convert, and
        // that registration happens only in the arrangement-style types. Other modes therefore
        // never reach these branches.
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Toggles every word under a lesson at once. The new lesson status decides the
                // target state, and selectCount changes by the number of words that actually flip.
                // For example, with five words of which two are selected, toggling to status 1
                // adds 3; toggling back to 0 subtracts 5.
                R.id.ivLessonStatus -> {
                    val model = getItem(position)
                    if (model is EnLessonModel) {
                        // Status 1 means at least one child is selected. Flipping it here picks
                        // the direction of the bulk toggle below.
                        model.status = if (model.status == 1) 0 else 1
                        //记录最后展开的课程id
                        if (model.status == 1) {
                            // The key holds the lesson as "dictId_id", for example "3_17", and is
                            // written only when the toggle selects. collapseLesson writes the same
                            // key when a lesson expands.
                            MMKV.defaultMMKV().putString(
                                "en_last_expand_lesson_id",
                                "${model.dictId}_${model.id}"
                            )
                        }
                        // Only the words lists of the line children are walked. Nested per-word
                        // lists are left untouched here, unlike in the line toggle below.
                        model.subItems.forEach { subItem ->
                            subItem.words?.forEach { content ->
                                if (content.select && model.status == 0) {
                                    selectCount--
                                } else if (!content.select && model.status == 1) {
                                    selectCount++
                                }
                                content.select = model.status == 1
                            }
                        }
                        listener?.selectCount(selectCount)
                        // Refreshes the lesson row plus as many following rows as it has children,
                        // which covers the children when they sit directly after it. expand then
                        // makes sure the freshly selected or cleared words are visible.
                        notifyItemRangeChanged(position, model.subItems.size + 1)
                        expand(position)
                    }
                }
                // Toggles all tiles in one line. If nothing in the line is selected, or the line
                // has no words, everything is selected; otherwise everything is cleared, so a
                // partly selected line clears on the first tap.
                R.id.ivContentStatus -> {
                    val model = getItem(position)
                    if (model is EnLineModel) {
                        // With four words and none selected this takes the select branch and adds
                        // 4. With four words and one selected it takes the clear branch and
                        // subtracts 1.
                        if (model.words == null || model.words!!.none { it.select }) {
                            //如果是未选择状态，点击时要全部选中
                            model.words?.forEach { content ->
                                if (!content.select) {
                                    // The count grows by one for each item, as in the lesson and
                                    // tag toggles.
                                    selectCount++
                                }
                                content.select = true
                                content.words?.forEach { word ->
                                    word.select = true
                                }
                            }
                            // By this point the first loop has already set every word's select to
                            // true, so this pass finds nothing left to count and leaves
                            // selectCount unchanged.
                            model.words?.forEach { content ->
                                if (!content.select) {
                                    selectCount++
                                }
                                content.select = true
                            }
                        } else {
                            //如果是全部选择状态，点击时取消全部
                            model.words?.forEach { content ->
                                if (content.select) {
                                    // This mirrors the select branch: one for each item.
                                    selectCount--
                                }
                                content.select = false
                                content.words?.forEach { word ->
                                    word.select = false
                                }
                            }
                            // The clear loop above has already set every select to false, so this
                            // pass subtracts nothing more.
                            model.words?.forEach { content ->
                                if (content.select) {
                                    selectCount--
                                }
                                content.select = false
                            }
                        }
                        // The line row is redrawn so its TagAdapter is rebuilt from the new select
                        // flags. The parent lesson is then re-evaluated for its status icon.
                        listener?.selectCount(selectCount) //回调句子内容选择个数
                        notifyItemChanged(position)
                        refreshParent(position, model.lessonId) //刷新课程状态
                    }
                }
                // Reads from the raw data list by adapter position. Custom-word lines and
                // sentence-capable lines open different dialogs, and each dialog's data is fetched
                // once per line and then cached on the model.
                R.id.tvAdd -> {
                    val model = this.data[position]
                    if (model is EnLineModel) {
                        // An index of 4 marks the line whose button opens the custom-word dialog.
                        // Every other line can only open the sentence dialog.
                        if (model.index == 4) {
                            // 自定义逻辑
                            updateDiyData(position, model)
                        } else {
                            if (model.can_sentence == 1) {
                                //造句逻辑
                                val user = DictationApplication.curUser
                                // When there is no current user the VIP check is skipped and the
                                // sentence flow runs. When canUseVipFunction returns false, the
                                // click stops there.
                                if (user != null) {
                                    if (!user.canUseVipFunction(fragmentManager, true)) return@setOnItemChildClickListener
                                }
                                // allWids supplies the ids sent to the waiting-sentences request.
                                // The position and model are passed on so the dialog callback can
                                // refresh this row.
                                updateSentences(model.allWids, position, model)
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Copies the TagFlowLayout's selected positions into the model field that the current mode
     * persists. That stored set is what the next bind feeds back through setSelectedList.
     */
    private fun changeContentStatus(model: EnLineModel, layout: TagFlowLayout) {
        when (type) {
            // Picking modes store positions as selects and redraw both the line and its lesson.
            // The row is found with indexOf, so the position is looked up from the model itself
            // rather than from the click.
            HomeworkType.ARRANGEMENT, HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK -> {
                model.selects = layout.selectedList
                val position = data.indexOf(model)
                notifyItemChanged(position)
                refreshParent(position, model.lessonId) //刷新课程状态
            }

            // Marking modes store the chosen positions as errors. Nothing is redrawn here because
            // the tile views were already restyled by onSelected and unSelected.
            HomeworkType.RESULT, HomeworkType.CORRECT_HOMEWORK -> {
                model.errors = layout.selectedList
            }

            else -> {}
        }

    }

    /**
     * Plays a 300 ms rotation around the icon's centre that ends at 0 degrees. It starts from -90
     * when the lesson is currently collapsed and from 90 when it is expanded, so the caller must
     * run it before the expanded state flips.
     */
    private fun changeExpend(model: EnLessonModel?, view: ImageView) {
        model?.run {
            val fromDegress = if (!isExpanded) -90 else 90
            val toDegrees = 0
            val ra: Animation = RotateAnimation(
                fromDegress.toFloat(), toDegrees.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // fillAfter keeps the icon at its final angle after the animation ends, until the next
            // bind sets the icon's rotation directly.
            ra.fillAfter = true
            ra.duration = 300
            view.startAnimation(ra)
        }
    }

    /**
     * Toggles a lesson open or closed from its icon or its name. The last-expanded lesson key is
     * saved only on expanding.
     */
    private fun collapseLesson(model: EnLessonModel, view: ImageView, position: Int) {
        // Runs before collapse or expand because changeExpend picks its start angle from the
        // pre-toggle isExpanded value.
        changeExpend(model, view)
        if (model.isExpanded) {
            collapse(position)
        } else {
            expand(position)
            //记录最后展开的课程id
            MMKV.defaultMMKV().putString(
                "en_last_expand_lesson_id",
                "${model.dictId}_${model.id}"
            )
        }
    }

    /**
     * Returns the number of selected tiles in a line, or 0 when the line has no words. The
     * custom-word dialog uses it to work out how much selectCount should change.
     */
    private fun getContentSelectCount(model: EnLineModel): Int {
        var count = 0
        if (model.words != null) {
            count = model.words!!.count { it.select }
        } else if (model.words != null) {
            count = model.words!!.count { it.select }
        }
        return count
    }

    /**
     * Lesson rows always come before their lines, so a backward scan from the row just above the
     * line finds the owning lesson. Only the first lesson whose id matches is updated, and if none
     * matches nothing changes.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun refreshParent(position: Int, lessonId: Int) {
        for (i in position - 1 downTo 0) {
            if (data[i] !is EnLessonModel) continue
            val model = data.get(i) as EnLessonModel
            if (model.id == lessonId) {
                var selectLesson = 0
                // The status becomes 1 as soon as one child reports hasSelected, and 0 when there
                // are no children or none is selected.
                if (model.subItems != null) {
                    for (j in model.subItems!!) {
                        if (j.hasSelected()) {
                            selectLesson = 1
                            break
                        }
                    }
                }
                // Example: a line at row 7 with lessonId 12 scans rows 6, 5 and 4. If row 4 is
                // lesson 12, its status is set and row 4 alone is redrawn.
                model.status = selectLesson
                notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * Both the lesson and line status icons use this single pair of images, filled or empty.
     */
    private fun setStatusImg(view: ImageView, select: Boolean) {
        if (select) {
            view.setImageResource(R.mipmap.ic_status_all_en)
        } else {
            view.setImageResource(R.mipmap.ic_status_empty)
        }
    }

    /**
     * Binds one of three models: a book title, a lesson header or a line of word tiles. Null
     * holders or items are ignored.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        // A book title with no name is collapsed to zero height instead of being removed, so the
        // row keeps its place in the list.
        if (item is EnBookDictModel) {
            val tvTitle = helper.getView<TextView>(R.id.tvUnitTitle)
            if (item.name.isNullOrEmpty()) {
                tvTitle.setVisible(false)
                val layoutParams = tvTitle.layoutParams as RecyclerView.LayoutParams
                // The original height is stored in a tag the first time only. A recycled holder
                // reused for a named title can then restore it in the branch below.
                if (tvTitle.getTag(R.id.tvUnitTitle) == null) tvTitle.setTag(R.id.tvUnitTitle, layoutParams.height)
                layoutParams.height = 0.dp
                tvTitle.layoutParams = layoutParams
            } else {
                // If no height was ever saved, the layout's current height is left as it is.
                tvTitle.setVisible(true)
                (tvTitle.getTag(R.id.tvUnitTitle) as? Int)?.let { height ->
                    val layoutParams = tvTitle.layoutParams as RecyclerView.LayoutParams
                    layoutParams.height = height
                    tvTitle.layoutParams = layoutParams
                }
                tvTitle.typeface = Typeface.DEFAULT_BOLD
                tvTitle.text = item.name
            }
        } else if (item is EnLessonModel) {
            // In this adapter library, setGone's flag means "visible". The unit title therefore
            // shows only when unitName is non-empty and the mode is one of the three selection
            // modes.
            helper.setGone(
                R.id.tvUnitTitle,
                !StringUtils.isEmpty(item.unitName) && (
                        type == HomeworkType.ARRANGEMENT
                                || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK
                                || type == HomeworkType.SELECT_DUBBING_LESSON
                        )
            )
            helper.setText(R.id.tvUnitTitle, item.unitName)

            // The lesson status toggle exists only in the two picking modes.
            helper.setGone(R.id.ivLessonStatus, type == HomeworkType.ARRANGEMENT
                    || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK
            )
            helper.setText(R.id.tvLessonName, item.name)
            // The expand arrow shows in every mode except dubbing preview.
            helper.setGone(R.id.ivExpend, type != HomeworkType.PREVIEW_DUBBING_LESSON)
            // The lesson status is recomputed from its children on every bind. This overrides
            // whatever the click handler assigned, so the icon always follows the line data.
            var selectLesson = 0
            if (item.subItems != null) {
                for (j in item.subItems!!) {
                    if (j.hasSelected()) {
                        selectLesson = 1
                        break
                    }
                }
            }
            item.status = selectLesson
            val statusView = helper.getView<ImageView>(R.id.ivLessonStatus)
            setStatusImg(statusView, item.status == 1)

            val expendView = helper.getView<ImageView>(R.id.ivExpend)

            // An expanded arrow takes an accent tint, which differs in SELECT_DUBBING_LESSON. A
            // collapsed arrow takes the hint colour.
            if (item.isExpanded) {
                expendView.setColorFilter(
                    ContextCompat.getColor(
                        App.instance,
                        when (type) {
                            HomeworkType.SELECT_DUBBING_LESSON -> R.color.word_right_color
                            else -> R.color.cn_color
                        }
                    )
                )
            } else {
                expendView.setColorFilter(
                    ContextCompat.getColor(
                        App.instance,
                        R.color.hint_text
                    )
                )
            }
            // Sets the resting angle directly so that recycled rows match the expanded state
            // without any animation.
            expendView.rotation = if (item.isExpanded) 90f else 0f

            // bindingAdapterPosition is read when the click happens, not when the row is bound.
            // Rows before this one can shift as other lessons expand or collapse.
            expendView.delayClick {
                collapseLesson(item, expendView, helper.bindingAdapterPosition)
            }

            helper.getView<View>(R.id.tvLessonName).delayClick {
                collapseLesson(item, expendView, helper.bindingAdapterPosition)
            }

            // Registering the id is what routes taps on the status icon to the child-click
            // listener set up in init.
            if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) {
                helper.addOnClickListener(R.id.ivLessonStatus)
            }

            // A dubbing status of 0 gets one colour pair. Any other status gets a second pair, and
            // status 2 also drops the stroke width to 0.
            if (type == HomeworkType.SELECT_DUBBING_LESSON) { //配音
                helper.setGone(R.id.rtvDubbing, true)
                val bgColor =
                    if (item.dubbingStatus == 0) "#F4FEFF".toColorInt() else "#E8FFED".toColorInt()
                val strokeColor =
                    if (item.dubbingStatus == 0) "#68BBC9".toColorInt() else "#6ABB14".toColorInt()
                val rtvDubbing: RadiusTextView = helper.getView(R.id.rtvDubbing)
                rtvDubbing.delegate.setBackgroundColor(bgColor)
                rtvDubbing.delegate.setStrokeColor(strokeColor)
                rtvDubbing.delegate.setStrokeWidth(if (item.dubbingStatus == 2) 0 else 1)
                rtvDubbing.setTextColor(strokeColor)
                // There are three labels: one for status 0, one for status 2 and one for every
                // other value.
                rtvDubbing.text =
                    if (item.dubbingStatus == 0) "开始配音" else if (item.dubbingStatus == 2) "已完成配音" else "继续配音"
                // Taps on the dubbing button are delivered only to an item-child listener attached
                // outside this adapter, because init handles just three ids.
                helper.addOnClickListener(R.id.rtvDubbing)
            }

        } else if (item is EnLineModel) {

            // Outside ARRANGEMENT the line header hides when the line has no title. In ARRANGEMENT
            // its visibility is left as the layout sets it.
            if (type != HomeworkType.ARRANGEMENT
                || type == HomeworkType.SELECT_DUBBING_LESSON
            ) {
                helper.getView<ConstraintLayout>(R.id.clLine).setVisible(!item.title.isNullOrEmpty())
            }
            helper.setText(R.id.tvContentTitle, item.title)
            helper.setText(R.id.tvAdd, item.btnTitle)
            // The add button shows only in ARRANGEMENT with a non-null title. The check below then
            // also hides it when that title is blank.
            helper.setGone(R.id.tvAdd, item.btnTitle != null && type == HomeworkType.ARRANGEMENT)
            if (item.btnTitle.isNullOrBlank()) {
                helper.setGone(R.id.tvAdd, false)
            }

            // setVisible here toggles between visible and invisible, so the icon keeps its space
            // in the other modes.
            helper.setVisible(
                R.id.ivContentStatus,
                type == HomeworkType.ARRANGEMENT
                        || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK
            )
            val statusView = helper.getView<ImageView>(R.id.ivContentStatus)
            setStatusImg(statusView, item.hasSelected())

            // Registers the line toggle and add button for the init listener. This happens only in
            // the two picking modes.
            if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) {
                helper.addOnClickListener(R.id.ivContentStatus)
                helper.addOnClickListener(R.id.tvAdd)
            }

            val tagFlow = helper.getView<TagFlowLayout>(R.id.tagFlow)

            // The tile area is transparent in the dubbing modes and white in all others.
            tagFlow.setBackgroundColor(
                Color.parseColor(
                    when (type) {
                        HomeworkType.PREVIEW_DUBBING_LESSON,
                        HomeworkType.SELECT_DUBBING_LESSON,
                        HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK -> "#00000000"

                        else -> "#FFFFFF"
                    }
                )
            )
            // A new TagAdapter is created on every bind over this line's words. Its callbacks
            // capture item, so they always act on the model currently bound to the row.
            tagFlow.adapter = object : TagAdapter<EnWordItem>(item.words) {
                // selectColor marks the target word and selected sentence text; hintColor is used
                // for the rest of a sentence.
                private val selectColor = ContextCompat.getColor(mContext, R.color.en_color2)
                private val hintColor = ContextCompat.getColor(mContext, R.color.hint_text)
                // Called when a tile becomes selected. It restyles the tile, sets the word's
                // select flag and adds one to selectCount if the word was not already selected.
                override fun onSelected(position: Int, view: View?) {

                    // Returns early without styling or counting when the picking modes have word
                    // records switched on (taps then open the word log), and in both dubbing
                    // modes.
                    if ((type == HomeworkType.ARRANGEMENT
                                || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK)
                        && DictationApplication.showRecordEn
                        || (type == HomeworkType.SELECT_DUBBING_LESSON)
                        || (type == HomeworkType.PREVIEW_DUBBING_LESSON)
                    ) return
                    if (type ==HomeworkType.RESULT_ONLY_VIEW)return
                    val words = item.words ?: return
                    val wordItem = words[position] ?: return
                    // Collects the word's selected sentences in order. They line up with the first
                    // and second sentence rows that getView filled.
                    val sentenceItems = ArrayList<EnWordSentence>()
                    wordItem.sentences?.forEach {
                        if (it.select) {
                            sentenceItems.add(it)
                        }
                    }
                    // Only sentence rows that getView made visible are recoloured, to the select
                    // colour as plain text.
                    val cnV1 = view?.findViewById<View>(R.id.rrlSentence1)
                    val cnV2 = view?.findViewById<View>(R.id.rrlSentence2)
                    if (cnV1 != null && cnV1.isVisible) {
                        val tvEn1 = view!!.findViewById<TextView>(R.id.tvEn1)
                        tvEn1.text = sentenceItems[0].w ?: ""
                        tvEn1.setTextColor(selectColor)
                    }
                    if (cnV2 != null && cnV2.isVisible) {
                        val tvEn2 = view!!.findViewById<TextView>(R.id.tvEn2)
                        tvEn2.text = sentenceItems[1].w ?: ""
                        tvEn2.setTextColor(selectColor)
                    }
                    // The library's own onSelected runs after the sentence text is updated and
                    // before the tile body is styled here.
                    super.onSelected(position, view)
                    val rll = view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                    val tvEn = view?.findViewById<TextView>(R.id.tvEn)
                    val tvCn = view?.findViewById<TextView>(R.id.tvCn)
                    // In marking modes a selected tile means the word is wrong, so it takes the
                    // error colours. In other modes selection fills the tile with en_color and
                    // white text.
                    if (((type == HomeworkType.RESULT || type == HomeworkType.RESULT_ONLY_VIEW
                                || type == HomeworkType.CORRECT_HOMEWORK))
                    ) {
                        rll?.delegate?.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.word_err_bg
                            )
                        )
                        rll?.delegate?.setStrokeColor(
                            ContextCompat.getColor(App.instance, R.color.word_error_color)
                        )
                        tvEn?.setTextColor(ContextCompat.getColor(App.instance, R.color.word_error_color))
                        tvCn?.setTextColor(ContextCompat.getColor(App.instance, R.color.word_error_color))
                    } else {
                        rll?.delegate?.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.en_color
                            )
                        )
                        rll?.delegate?.setStrokeColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.en_color
                            )
                        )
                        tvEn?.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                        tvCn?.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                    }

                    // The counter only moves when the flag actually changes, so repeated
                    // onSelected calls for an already-selected word leave it unchanged.
                    if (!wordItem.select) {
                        selectCount++
                    }
                    wordItem.select = true
                    listener?.selectCount(selectCount)
                }

                // Called when a tile is deselected. It restores sentence highlighting and tile
                // colours, clears select and subtracts one from selectCount if the word was
                // selected.
                override fun unSelected(position: Int, view: View?) {
                    // Same guards as onSelected, with PREVIEW_HOMEWORK added, so deselection has
                    // no visible effect in preview.
                    if ((type == HomeworkType.ARRANGEMENT
                                || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK)
                        && DictationApplication.showRecordEn
                        || (type == HomeworkType.SELECT_DUBBING_LESSON)
                        || (type == HomeworkType.PREVIEW_DUBBING_LESSON)
                        || (type == HomeworkType.PREVIEW_HOMEWORK)
                    ) return
                    if (type ==HomeworkType.RESULT_ONLY_VIEW)return
                    val words = item.words ?: return
                    val wordItem = words[position] ?: return
                    // A word whose answer was peeked keeps its current appearance and select flag.
                    if (wordItem.peekAnswer) return
                    val sentenceItems = ArrayList<EnWordSentence>()
                    wordItem.sentences?.forEach {
                        if (it.select) {
                            sentenceItems.add(it)
                        }
                    }
                    val cnV1 = view?.findViewById<View>(R.id.rrlSentence1)
                    val cnV2 = view?.findViewById<View>(R.id.rrlSentence2)

                    // Rebuilds the sentence with only the first occurrence of the word
                    // highlighted. The text before and after it is in hintColor and the word
                    // itself in selectColor.
                    if (cnV1 != null && cnV1.isVisible) {
                        val tvEn1 = view!!.findViewById<TextView>(R.id.tvEn1)
                        val text = sentenceItems[0].w ?: ""
                        val highlightW = wordItem.w ?: ""
                        val highlightWIndexOf = text.indexOf(highlightW)
                        if (highlightWIndexOf == -1) {
                            tvEn1.text = text
                        } else {
                            val beforeText = if (highlightWIndexOf > 0) {
                                text.substring(0, highlightWIndexOf)
                            } else {
                                ""
                            }
                            val spannableStringBuilder = SpannableStringBuilder(beforeText)
                            spannableStringBuilder.append(wordItem.w!!)
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(
                                    hintColor
                                ), 0, beforeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(selectColor),
                                beforeText.length,
                                spannableStringBuilder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // The trailing text is appended only when the word does not end the
                            // sentence. This keeps the substring call within range.
                            if (text.length > highlightWIndexOf + wordItem.w!!.length) {
                                val afterText =
                                    text.substring(highlightWIndexOf + wordItem.w!!.length)
                                spannableStringBuilder.append(afterText)
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(hintColor),
                                    highlightWIndexOf + wordItem.w!!.length,
                                    spannableStringBuilder.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            tvEn1.text = spannableStringBuilder
                        }
                        // setTextColor sets the base colour for any characters that no span
                        // covers.
                        tvEn1.setTextColor(hintColor)
                    }
                    if (cnV2 != null && cnV2.isVisible) {
                        val tvEn2 = view!!.findViewById<TextView>(R.id.tvEn2)
                        val text = sentenceItems[1].w ?: ""
                        val highlightW = wordItem.w ?: ""
                        val highlightWIndexOf = text.indexOf(highlightW)
                        if (highlightWIndexOf == -1) {
                            tvEn2.text = text
                        } else {
                            val beforeText = if (highlightWIndexOf > 0) {
                                text.substring(0, highlightWIndexOf)
                            } else {
                                ""
                            }
                            val spannableStringBuilder = SpannableStringBuilder(beforeText)
                            spannableStringBuilder.append(wordItem.w!!)
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(
                                    hintColor
                                ), 0, beforeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableStringBuilder.setSpan(
                                ForegroundColorSpan(selectColor),
                                beforeText.length,
                                spannableStringBuilder.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            if (text.length > highlightWIndexOf + wordItem.w!!.length) {
                                val afterText =
                                    text.substring(highlightWIndexOf + wordItem.w!!.length)
                                spannableStringBuilder.append(afterText)
                                spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(hintColor),
                                    highlightWIndexOf + wordItem.w!!.length,
                                    spannableStringBuilder.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            tvEn2.text = spannableStringBuilder
                        }
                        tvEn2.setTextColor(hintColor)
                    }

                    super.unSelected(position, view)
                    val rll = view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                    val tvEn = view?.findViewById<TextView>(R.id.tvEn)
                    val tvCn = view?.findViewById<TextView>(R.id.tvCn)

                    // In marking modes an unselected tile means correct, so it takes the
                    // right-answer colours.
                    if (type == HomeworkType.RESULT || type == HomeworkType.RESULT_ONLY_VIEW
                        || type == HomeworkType.CORRECT_HOMEWORK
                    ) {
                        rll?.delegate?.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                R.color.word_right_bg
                            )
                        )
                        rll?.delegate?.setStrokeColor(
                            ContextCompat.getColor(App.instance, R.color.word_right_color)
                        )
                        tvEn?.setTextColor(ContextCompat.getColor(App.instance, R.color.word_right_color))
                        tvCn?.setTextColor(ContextCompat.getColor(App.instance, R.color.word_right_color))
                    } else {
                        // Otherwise the text is the error colour when the word has a positive w_t
                        // and hint grey when it does not. The tile background and stroke go
                        // green-tinted only when r_t is positive.
                        var textColor: Int
                        if (wordItem.w_t > 0) {
                            textColor = ContextCompat.getColor(App.instance, R.color.word_error_color)
                            tvEn?.setTextColor(textColor)
                            tvCn?.setTextColor(textColor)
                        } else {
                            textColor = ContextCompat.getColor(App.instance, R.color.hint_text)
                            tvEn?.setTextColor(textColor)
                            tvCn?.setTextColor(textColor)
                        }
                        rll?.delegate?.setBackgroundColor(
                            ContextCompat.getColor(
                                App.instance,
                                if (wordItem.r_t <= 0) R.color.white
                                else R.color.word_right_bg
                            )
                        )
                        rll?.delegate?.setStrokeColor(
                            ContextCompat.getColor(
                                App.instance,
                                if (wordItem.r_t <= 0) R.color.hint_text
                                else R.color.word_right_color
                            )
                        )
                    }
                    // Kept in step with onSelected so that selectCount and the select flags never
                    // disagree.
                    if (wordItem.select) {
                        selectCount--
                    }
                    wordItem.select = false
                    listener?.selectCount(selectCount)
                }

                // Builds one tile: the word, its Chinese text, up to two example sentences, and
                // colours that depend on the mode and the word's state.
                override fun getView(layout: FlowLayout?, i: Int, t: EnWordItem): View? {
                    val itemView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_en_homework_unit_lesson_content_words, null, false)
                    // MarginLayoutParams are set by hand because the view is inflated without a
                    // parent. The margins of 8dp top and 8dp end give the gaps between tiles.
                    val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                    params.setMargins(0, 8.dp, 8.dp, 0)
                    itemView.layoutParams = params

                    val sentenceItems = ArrayList<EnWordSentence>()
                    // In PREVIEW_HOMEWORK every sentence is marked selected here, which changes
                    // the model as well as the view, so all of a word's sentences appear in
                    // preview.
                    t.sentences?.forEach {
                        if (it.select) {
                            sentenceItems.add(it)
                        } else {
                            if (type == HomeworkType.PREVIEW_HOMEWORK) {
                                it.select = true
                                sentenceItems.add(it)
                            }
                        }
                    }
                    // Only indices 0 and 1 have a view. Any further sentences are collected but
                    // not shown.
                    if (sentenceItems.size > 0) {
                        val rl1 = itemView.findViewById<RadiusRelativeLayout>(R.id.rrlSentence1)
                        val rl2 = itemView.findViewById<RadiusRelativeLayout>(R.id.rrlSentence2)
                        sentenceItems.forEachIndexed { index, enWordSentence ->
                            when (index) {
                                0 -> {
                                    rl1.setVisible(true)
                                    val tvEn1 = itemView.findViewById<TextView>(R.id.tvEn1)
                                    val text = enWordSentence.w ?: ""
                                    val highlightW = t.w ?: ""
                                    val highlightWIndexOf = text.indexOf(highlightW)
                                    if (highlightWIndexOf == -1) {
                                        tvEn1.text = enWordSentence.w
                                    } else {
                                        val beforeText = if (highlightWIndexOf > 0) {
                                            text.substring(0, highlightWIndexOf)
                                        } else {
                                            ""
                                        }
                                        val spannableStringBuilder =
                                            SpannableStringBuilder(beforeText)
                                        spannableStringBuilder.append(t.w!!)
                                        spannableStringBuilder.setSpan(
                                            ForegroundColorSpan(
                                                hintColor
                                            ), 0, beforeText.length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        spannableStringBuilder.setSpan(
                                            ForegroundColorSpan(selectColor),
                                            beforeText.length,
                                            spannableStringBuilder.length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        if (text.length > highlightWIndexOf + t.w!!.length) {
                                            val afterText =
                                                text.substring(highlightWIndexOf + t.w!!.length)
                                            spannableStringBuilder.append(afterText)
                                            spannableStringBuilder.setSpan(
                                                ForegroundColorSpan(hintColor),
                                                highlightWIndexOf + t.w!!.length,
                                                spannableStringBuilder.length,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                        tvEn1.text = spannableStringBuilder
                                    }
                                    // An is_explain value of 1 reveals the marker next to that
                                    // sentence.
                                    if (enWordSentence.is_explain == 1) {
                                        val mark1 = itemView.findViewById<RadiusTextView>(R.id.rtvMark1)
                                        mark1.setVisible(true)
                                    }
                                }
                                1 -> {
                                    rl2.setVisible(true)
                                    val tvEn2 = itemView.findViewById<TextView>(R.id.tvEn2)
                                    val text = enWordSentence.w ?: ""
                                    val highlightW = t.w ?: ""
                                    val highlightWIndexOf = text.indexOf(highlightW)
                                    if (highlightWIndexOf == -1) {
                                        tvEn2.text = enWordSentence.w
                                    } else {
                                        val beforeText = if (highlightWIndexOf > 0) {
                                            text.substring(0, highlightWIndexOf)
                                        } else {
                                            ""
                                        }
                                        val spannableStringBuilder =
                                            SpannableStringBuilder(beforeText)
                                        spannableStringBuilder.append(t.w!!)
                                        spannableStringBuilder.setSpan(
                                            ForegroundColorSpan(
                                                hintColor
                                            ), 0, beforeText.length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        spannableStringBuilder.setSpan(
                                            ForegroundColorSpan(selectColor),
                                            beforeText.length,
                                            spannableStringBuilder.length,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                        if (text.length > highlightWIndexOf + t.w!!.length) {
                                            val afterText =
                                                text.substring(highlightWIndexOf + t.w!!.length)
                                            spannableStringBuilder.append(afterText)
                                            spannableStringBuilder.setSpan(
                                                ForegroundColorSpan(hintColor),
                                                highlightWIndexOf + t.w!!.length,
                                                spannableStringBuilder.length,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                        }
                                        tvEn2.text = spannableStringBuilder
                                    }
                                    if (enWordSentence.is_explain == 1) {
                                        val mark2 = itemView.findViewById<RadiusTextView>(R.id.rtvMark2)
                                        mark2.setVisible(true)
                                    }
                                }
                            }
                        }
                    }

                    val rll = itemView.findViewById<RadiusLinearLayout>(R.id.rllWords)
                    val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
                    val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
                    tvEn.text = t.w
                    tvCn.text = t.cn
                    // A b value of 1 makes the word bold and sets its unselected colour to black;
                    // otherwise the colour is hint grey.
                    tvEn.typeface = if (t.b == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

                    val defaultColor = if (t.b == 1) R.color.black else R.color.hint_text
                    run {
                        // Picking modes: a selected tile is white on en_color. An unselected tile
                        // uses the default colour, tinted with a right-answer background when r_t
                        // is positive.
                        if ((type == HomeworkType.ARRANGEMENT
                                    || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK)
                        ) {
                            var color = ContextCompat.getColor(
                                App.instance,
                                if (t.select) R.color.white
                                else defaultColor
                            )
                            // In pronunciation mode a score of 0 or more replaces the text colour.
                            // Below 60 is red, 85 and above is green, and anything between is
                            // yellow; a score of 72, for example, shows yellow.
                            if (isPronun && t.score >= 0) {
                                color = if (t.score < 60) colorRed
                                else if (t.score >= 85) colorGreen
                                else colorYellow
                            } else if (t.w_t > 0 && !t.select) {
                                // Outside pronunciation scoring, an unselected word with a
                                // positive w_t gets the error colour for its text.
                                color = ContextCompat.getColor(App.instance, R.color.word_error_color)
                            }
                            tvEn.setTextColor(color)
                            tvCn.setTextColor(color)
                            rll.delegate.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    if (t.select) R.color.en_color
                                    else if (t.r_t <= 0) R.color.white
                                    else R.color.word_right_bg
                                )
                            )
                            rll.delegate.setStrokeColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    if (t.select) R.color.en_color
                                    else if (t.r_t <= 0) R.color.hint_text
                                    else R.color.word_right_color
                                )
                            )
                        } else if (type == HomeworkType.RESULT || type == HomeworkType.CORRECT_HOMEWORK
                            || type == HomeworkType.RESULT_ONLY_VIEW
                        ) {
                            // Marking modes: peeked words use the miss colours, words flagged
                            // error use the error colours, and all others use the right colours.
                            // Unlike the click styling, this reads the model flags.
                            rll.delegate.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    if (t.peekAnswer) R.color.word_miss_bg
                                    else if (t.error) R.color.word_err_bg
                                    else R.color.word_right_bg
                                )
                            )
                            rll.delegate.setStrokeColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    if (t.peekAnswer) R.color.word_miss_color
                                    else if (t.error) R.color.word_error_color
                                    else R.color.word_right_color
                                )
                            )
                            tvCn.setTextColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    if (t.peekAnswer) R.color.word_miss_color
                                    else if (t.error) R.color.word_error_color
                                    else R.color.word_right_color
                                )
                            )
                            tvEn.setTextColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    if (t.peekAnswer) R.color.word_miss_color
                                    else if (t.error) R.color.word_error_color
                                    else R.color.word_right_color
                                )
                            )
                        } else if ((type == HomeworkType.SELECT_DUBBING_LESSON
                                    || type == HomeworkType.PREVIEW_DUBBING_LESSON
                                    ) && t.select
                        ) {
                            // Dubbing modes style only selected words, in the right-answer
                            // colours. Unselected words keep the layout defaults.
                            tvEn.setTextColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    R.color.word_right_color
                                )
                            )
                            tvCn.setTextColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    R.color.word_right_color
                                )
                            )
                            rll.delegate.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    R.color.word_right_bg
                                )
                            )
                            rll.delegate.setStrokeColor(
                                ContextCompat.getColor(
                                    App.instance,
                                    R.color.word_right_color
                                )
                            )
                        } else if (type == HomeworkType.PREVIEW_HOMEWORK) {
                            // Preview shows every tile as selected, white on en_color.
                            tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                            tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                            rll.delegate.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.en_color))
                            rll.delegate.setStrokeColor(ContextCompat.getColor(App.instance, R.color.en_color))
                        }
                    }
                    // A word with examing set to 1 still gets a tile, but the tile is hidden.
                    // Positions therefore stay aligned with the words list.
                    if (t.examing == 1) {
                        itemView.setVisible(false)
                    }
                    return itemView
                }
            }

            // Tap handling is attached only in modes that pick or mark words. In the other modes,
            // taps on tiles do nothing beyond the library's selection behaviour.
            if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.RESULT
                || type == HomeworkType.CORRECT_HOMEWORK
                || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK
            ) {

                // Returning false ends the tap without changeContentStatus, so the line's stored
                // selection is not rewritten.
                tagFlow.setOnTagClickListener { view, position, parent ->
                    val model = item
                    val words = model.words ?: return@setOnTagClickListener false
                    val wordItem = words[position] ?: return@setOnTagClickListener false
                    // In the picking modes with word records on, a tap opens the word's answer
                    // history. The tap ends before the selection is stored, which fits with
                    // onSelected and unSelected returning early in that case.
                    if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) {
                        val w = wordItem.w!!
                        if (DictationApplication.showRecordEn) {
                            // The record id is sid when sid is above 1, otherwise id. The kind is
                            // 22 in pronunciation mode and 2 otherwise.
                            val logDisposable = apiClient.wordLog(
                                WordLogParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    if (isPronun) 22 else 2, if (wordItem.sid > 1) wordItem.sid else wordItem.id
                                )
                            )
                                .subscribe({
                                    val wordLog = it.data
                                    if (wordLog != null) {
                                        val answerCount: Int
                                        val errCount: Int
                                        val correctCount:Int
                                        // Pronunciation logs are bucketed by score: 85 and above
                                        // is correct, 60 to 84 counts as answered, and below 60 is
                                        // an error.
                                        if (isPronun){
                                            correctCount = wordLog.logs.count { log -> log.r >= 85 }
                                            answerCount =
                                                wordLog.logs.count { log -> log.r >= 60 && log.r < 85 }
                                            errCount = wordLog.logs.count { log -> log.r < 60 }
                                        }else{
                                            // Plain logs count r == 1 as correct and r == 0 as
                                            // answered, and any other value as an error. For
                                            // example, r values [1, 0, 1, 3] give 2 correct, 1
                                            // answered and 1 error.
                                            correctCount = wordLog.logs.count { log -> log.r == 1 }
                                            answerCount = wordLog.logs.count { log -> log.r == 0 }
                                            errCount = wordLog.logs.count { log -> log.r != 1 && log.r != 0 }
                                        }
                                        // Both branches build the same dialog with the same
                                        // arguments.
                                        if (type ==HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK){
                                            WordLogDialog(
                                                baseV,
                                                mContext,
                                                wordLog.logs,
                                                word_title = w,
                                                correctCount,
                                                errCount,
                                                answerCount,
                                                showSlogan = true,
                                                strokes = null,
                                                isExcellent = isPronun
                                            ).show(fragmentManager, "")
                                        }else{
                                            WordLogDialog(
                                                baseV,
                                                mContext,
                                                wordLog.logs,
                                                word_title = w,
                                                correctCount,
                                                errCount,
                                                answerCount,
                                                showSlogan = true,
                                                strokes = null,
                                                isExcellent = isPronun
                                            ).show(fragmentManager, "")
                                        }

                                    }
                                }, { t ->
                                    t.printStackTrace()
                                })

                            // The subscription is tied to the host's lifecycle. mContext must be a
                            // LifecycleOwner, because this cast throws otherwise.
                            logDisposable.removeOnDestroy(mContext as LifecycleOwner)
                            return@setOnTagClickListener true
                        }
                    } else if (type == HomeworkType.RESULT) {
                        // In RESULT a peeked word cannot be changed: a toast explains this and the
                        // tap ends. Otherwise the word's current select flag and id are passed to
                        // the host activity.
                        if (wordItem.peekAnswer) {
                            ToastUtils.show(mContext, "偷看答案的词语不能修改为正确")
                            return@setOnTagClickListener false
                        } else {
                            (mContext as? HomeworkDictationResultActivity)?.updateWordError(
                                wordItem.select,
                                wordItem.id
                            )
                        }
                    } else if (type == HomeworkType.CORRECT_HOMEWORK) {
                        // CORRECT_HOMEWORK handles peeked words the same way but shows the host's
                        // tips instead of a toast. Unpeeked words go to markAnswer.
                        if (wordItem.peekAnswer) {
                            (mContext as? HomeworkCorrectActivity)?.showPeekTips()
                            return@setOnTagClickListener false
                        } else {
                            (mContext as? HomeworkCorrectActivity)?.markAnswer(
                                wordItem.select,
                                wordItem.id
                            )
                        }

                    }
                    // Stores the layout's new selected positions as selects or errors, depending
                    // on the mode.
                    changeContentStatus(model, tagFlow)
                    return@setOnTagClickListener true
                }
                //初始化加载数据
            }
            // Restores the stored positions on the adapter created above, so it must follow the
            // adapter assignment. Marking modes restore errors; all other modes, RESULT_ONLY_VIEW
            // included, restore selects.
            if (type == HomeworkType.RESULT || type == HomeworkType.CORRECT_HOMEWORK) {
                tagFlow.adapter.setSelectedList(item.errors)
            } else {
                tagFlow.adapter.setSelectedList(item.selects)
            }
        }
    }

    /**
     * The dialog may change which words in the line are selected. The count is taken before and
     * after so that selectCount changes by the difference.
     */
    private fun showDiyDialog(position: Int, model: EnLineModel) {
        val beforeSelectCount = getContentSelectCount(model)
        EnAddNewWords.newInstance(fragmentManager, typeId, pressId, bookId, model.lessonId, model) {
            val afterSelectCount = getContentSelectCount(model)
            // For example, 3 selected before and 5 after adds 2; 4 before and 1 after subtracts 3.
            selectCount += (afterSelectCount - beforeSelectCount)
            listener?.selectCount(selectCount)
            notifyItemChanged(position)
            refreshParent(position, model.lessonId) //刷新课程状态
        }.show(fragmentManager, "")
    }

    /**
     * Only redraws the line and its lesson when the dialog calls back, leaving selectCount as it
     * is.
     */
    private fun showSentencesDialog(position: Int, model: EnLineModel) {
        EnAddSentences.newInstance(
            fragmentManager, typeId, pressId, bookId, model.lessonId, model
        ) {
            notifyItemChanged(position)
            refreshParent(position, model.lessonId) //刷新课程状态
        }
            .show(fragmentManager, "")
    }

    /**
     * Fetches the waiting sentences once per line, then merges them into the line's words before
     * showing the dialog. Later calls skip the request because gotSentences is set.
     */
    private fun updateSentences(sentences: ArrayList<Int>, position: Int, model: EnLineModel) {
        logD("visionText model.gotSentences " + model.gotSentences)
        if (model.gotSentences) {
            showSentencesDialog(position, model)
        } else {
            // On failure the error is only printed, no dialog opens and gotSentences stays false,
            // so the next tap tries again.
            val disposable = apiClient
                .enWaitingSentences(
                    GetWaitingParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        sentences
                    )
                )
                .subscribe({
                    val body = it.data
                    if (body != null) {
                        // gotSentences is set only when the body is non-null. A null body still
                        // opens the dialog, but the next tap will fetch again.
                        model.gotSentences = true
                        // Every word gets a sentence list, even an empty one, so the dialog can
                        // add sentences without null checks.
                        model.words?.forEach { word ->
                            if (word.sentences == null) {
                                word.sentences = arrayListOf()
                            }
                           // A waiting group attaches to a word when its id equals either the
                           // word's sid or its id. Sentences already present with the same id are
                           // skipped, so repeated merges add no duplicates.
                           body.waiting_sentences.forEach { sentence->
                               if (word.sid == sentence.id||word.id==sentence.id){
                                   sentence.sentences?.forEach { sentenceItem ->
                                       if (word.sentences?.firstOrNull { sentence -> sentence.id == sentenceItem.id } == null) {
                                           word.sentences?.add(sentenceItem)
                                       }
                                   }
                               }
                           }
                        }

                    }
                    // Runs after any successful response, whether or not it carried a body.
                    showSentencesDialog(position, model)
                }, {
                    it.printStackTrace()
                })

            // Subject to the same LifecycleOwner requirement on mContext as the word-log request.
            disposable.removeOnDestroy(mContext as LifecycleOwner)
        }
    }

    /**
     * Loads the custom words for this line's lesson once, using the book ids from setInitIds, then
     * opens the custom-word dialog.
     */
    private fun updateDiyData(position: Int, model: EnLineModel) {
        if (model.gotDiys) {
            showDiyDialog(position, model)
        } else {
            val disposable = apiClient
                .enDiyWords(
                    GetDiyWordsParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        typeId,
                        pressId,
                        bookId,
                        model.lessonId
                    )
                )
                .subscribe({
                    val body = it.data
                    if (body != null) {
                        // The flag is set only for a non-null body. A failed request prints the
                        // error and leaves gotDiys false so the next tap retries.
                        model.gotDiys = true
                        if (model.diyWords == null) {
                            model.diyWords = arrayListOf()
                        }
                        // Each word is inserted at index 0, so fetched words end up in reverse
                        // order ahead of any existing ones. For example, a response of a, b, c
                        // becomes c, b, a, followed by the earlier entries.
                        body.words?.forEach { diyItem ->
                            model.diyWords?.add(
                                0,
                                EnWordItem(diyItem.id, diyItem.sid, diyItem.ph, diyItem.w, diyItem.cn,diyItem.b)
                            )
                        }
                    }
                    // Opens after every successful response, with whatever custom words have been
                    // gathered.
                    showDiyDialog(position, model)
                }, {
                    it.printStackTrace()
                })

            disposable.removeOnDestroy(mContext as LifecycleOwner)
        }
    }


    /**
     * Sets the book context used by the custom-word request and by both add dialogs. Until it is
     * called the ids stay 0.
     */
    fun setInitIds(typeId: Int, pressId: Int, bookId: Int) {
        this.typeId = typeId
        this.pressId = pressId
        this.bookId = bookId
    }

    /**
     * Replaces the running total without calling the listener. The select flags in the data are
     * not changed either, so the caller is responsible for keeping the two in line.
     */
    fun updateSelectCount(selectCount: Int) {
        this.selectCount = selectCount
    }

    /**
     * Switches between score-based tile colouring and log kind 22 on the one hand, and the plain
     * mode on the other. Rows already bound change only when they are bound again.
     */
    fun setIsPronun(isPronun: Boolean) {
        this.isPronun = isPronun
    }

    /**
     * Receives every change to selectCount. While it is null, the changes are simply not reported.
     */
    private var listener: SelectCountListener? = null
    fun setSelectCountListener(listener: SelectCountListener) {
        this.listener = listener
    }


}
