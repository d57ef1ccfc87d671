/*
 * Binds a three-level list of unit titles, lessons and lines of Chinese characters, and reuses it
 * across several homework modes chosen by HomeworkType: picking characters and group words for a
 * dictation task, marking wrong words on result and correction screens, and browsing dubbing
 * lessons. convert picks the row kind. For a line row it fills a TagFlowLayout through a
 * TagAdapter, whose select and unselect callbacks flip the model's select flags and keep
 * selectCount, which is reported through SelectCountListener. Child-view clicks toggle whole lines
 * or lessons, or fetch candidate words, sentences or own words once per line through getApi() and
 * then open a dialog. After every change refreshParent recomputes the owning lesson's status icon.
 * Callers set the ids, the pronunciation flag and the handwriting flag before rows are bound;
 * setSelectCountListener resets the count to zero.
 */
package top.melmenix.dictation.views.adapter

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlin.random.Random
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.getApi
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnUnitModel
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordSentence
import top.melmenix.dictation.models.GetDiyWordsParams
import top.melmenix.dictation.models.GetHandwritePathParams
import top.melmenix.dictation.models.GetWaitingParams
import top.melmenix.dictation.models.WordLogParams
import top.melmenix.dictation.views.HomeworkCorrectActivity
import top.melmenix.dictation.views.HomeworkDictationResultActivity
import top.melmenix.dictation.widgets.HomeworkAddNewWordsDialog
import top.melmenix.dictation.widgets.HomeworkAddNewWordsDialog2
import top.melmenix.dictation.widgets.HomeworkAddSentences
import top.melmenix.dictation.widgets.TianZiGeView
import top.melmenix.dictation.widgets.WordLogDialog

/**
 * Multi-type adapter over the shared list mData. baseV and fragmentManager are passed to the
 * dialogs it opens, and fragmentManager also goes to the VIP check. type fixes the mode for the
 * adapter's whole life, and most branches below test it. Each entity's itemType must be one of the
 * three kinds registered in init.
 */
class CnSelectWordAndWordsAdapter(
    private val baseV: BaseV,
    private val fragmentManager: FragmentManager,
    private val type: HomeworkType,
    data: List<MultiItemEntity>?
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * typeId, pressId and bookId are only forwarded to the own-word request and to the word,
     * own-word and sentence dialogs. They stay 0 until setInitIds is called.
     */
    private var typeId: Int = 0
    private var pressId: Int = 0
    private var bookId: Int = 0
    /**
     * dictType switches how a character cell is drawn and what a tag tap opens. The code tests the
     * values 4 (together with showHandwrite), 6 and 7.
     */
    private var dictType: Int = 0
    /**
     * Set through showHandwritePath. On result screens, true adds stroke highlighting and the
     * large word label. With dictType 4, it draws the child's cached handwriting instead of the
     * grid character.
     */
    private var showHandwrite = false
    private var childId = 0
    /**
     * When true, score-based colours are applied to characters, and word logs are requested with
     * log type 12 and read as percentage scores instead of 1/0 flags.
     */
    private var isPronun = false
    /**
     * Resolved once from the application context when the adapter is built. They are used only for
     * pronunciation scores: red below 60, yellow from 60 to 84, green from 85.
     */
    val colorRed = ContextCompat.getColor(App.instance, R.color.color_google_red)
    val colorYellow = ContextCompat.getColor(App.instance, R.color.color_google_yellow)
    val colorGreen = ContextCompat.getColor(App.instance, R.color.color_google_green)

    /**
     * Running total of selected items. Each selected character counts 1, plus the size of its
     * group-word list, so a character with 2 group words adds 3. Every path that changes selection
     * adjusts this total by a difference instead of recounting.
     */
    var selectCount = 0
    /**
     * Created lazily on the first unit-title bind and then reused for every later title.
     */
    private var font: Typeface? = null
    private var listener: SelectCountListener? = null

    /**
     * Registers one layout for each itemType: 0 for unit titles, 1 for lessons and 2 for lines.
     * These must match the itemType values the entities report.
     */
    init {
        addItemType(0, R.layout.item_homework_unit_title)
        addItemType(1, R.layout.item_homework_unit_lesson_title)
        addItemType(2, R.layout.item_homework_unit_lesson_content)
        // These clicks only arrive for view ids that convert registered with addOnClickListener.
        // Most of those are registered only in ARRANGEMENT mode, and the lesson toggle also in
        // SELECT_DUBBED_TO_CREATE_HOMEWORK.
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivContentStatus -> {
                    (getItem(position) as? CnLineModel)?.let { model ->
                        //整行没有选中的字时全选，否则全部取消
                        val selectAll = model.words?.firstOrNull { it.select } == null
                        // Example: if A has no group-word list and B has 2, and neither is
                        // selected, selecting the line adds (0+1)+(2+1)=4 to selectCount. Every
                        // character and all of its group words are marked selected.
                        if (selectAll) {
                            model.words?.forEach { word ->
                                if (!word.select) {
                                    selectCount += (word.words?.size ?: 0) + 1
                                }
                                word.select = true
                                word.words?.forEach {
                                    it.select = true
                                }
                            }
                            model.words?.forEach { word ->
                                if (!word.select) {
                                    selectCount++
                                }
                                word.select = true
                            }
                        } else {
                            // Only characters that were selected give back their share. Example: A
                            // is selected with 1 group word and B is unselected, so selectCount
                            // falls by 2. After that, every character and group word is cleared.
                            model.words?.forEach { word ->
                                if (word.select) {
                                    selectCount -= (word.words?.size ?: 0) + 1
                                }
                                word.select = false
                                word.words?.forEach {
                                    it.select = false
                                }
                            }
                            model.words?.forEach { word ->
                                if (word.select) {
                                    selectCount--
                                }
                                word.select = false
                            }
                        }
                        listener?.selectCount(selectCount)
                        // Redraws the tapped line first, then refreshParent walks up to its lesson
                        // so that the lesson's status icon matches the new state.
                        notifyItemChanged(position)
                        refreshParent(position, model.lessonId)
                    }
                }

                // Turns a whole lesson on or off. The new status is applied to every line with a
                // words list, using the same counting rule as a single line: 1 per character plus
                // its group words.
                R.id.ivLessonStatus -> {
                    (getItem(position) as? CnLessonModel)?.let { model ->
                        model.status = if (model.status == 1) 0 else 1
                        // Only switching a lesson on records its id. The key depends on the mode
                        // and is the same key that collapseLesson writes when a lesson is
                        // expanded.
                        if (model.status == 1) {
                            MMKV.defaultMMKV().putInt(
                                if (type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) "last_expand_dubbing_lesson_id" else "last_expand_lesson_id",
                                model.id
                            )
                        }
                        model.subItems?.forEach { line ->
                            if (line.words != null) {
                                line.words?.forEach { word ->
                                    if (word.select && model.status == 0) {
                                        // Counts change only when a character's state actually
                                        // flips. Example: switching on a lesson whose one line
                                        // holds a selected character and an unselected character
                                        // with 3 group words adds just 4.
                                        selectCount -= (word.words?.size ?: 0) + 1
                                    } else if (!word.select && model.status == 1) {
                                        selectCount += (word.words?.size ?: 0) + 1
                                    }
                                    word.select = model.status == 1
                                    word.words?.forEach { item ->
                                        item.select = model.status == 1
                                    }
                                }
                                return@forEach
                            }
                            if (line.words != null) {
                                line.words?.forEach { word ->
                                    if (word.select && model.status == 0) {
                                        selectCount--
                                    } else if (!word.select && model.status == 1) {
                                        selectCount++
                                    }
                                    word.select = model.status == 1
                                }
                            }
                        }
                        listener?.selectCount(selectCount)
                        // Rebinds the lesson row and the subItems.size rows after it, which are
                        // its lines when they directly follow it. expand then opens the lesson so
                        // the new selection can be seen.
                        notifyItemRangeChanged(position, (model.subItems?.size ?: 0) + 1)
                        expand(position)
                    }
                }

                // The add button has three mutually exclusive actions, checked in order. can_words
                // == 1 opens the group-word dialog (mode 0). Otherwise can_sentence == 1 opens the
                // sentence dialog. Otherwise the own-word dialog opens.
                R.id.tvAdd -> {
                    val entity = mData[position]
                    if (entity is CnLineModel) {
                        if (entity.can_words == 1) {
                            updateWaitingWords(0, entity.allWids, entity, position)
                        } else if (entity.can_sentence == 1) {
                            val curUser = DictationApplication.curUser
                            // With no current user the sentence dialog opens directly. Otherwise
                            // canUseVipFunction decides, and it receives the fragment manager.
                            if (curUser == null || curUser.canUseVipFunction(fragmentManager, false)) {
                                updateSentences(entity.allWids, position, entity)
                            }
                        } else {
                            updateDiyData(position, entity)
                        }
                    }
                }

                // The three combination buttons pass modes 1, 2 and 3 to updateWaitingWords.
                // Tapping the same button again switches that mode off.
                R.id.tvCombinationOneWords -> {
                    val entity = mData[position]
                    if (entity is CnLineModel) {
                        updateWaitingWords(1, entity.allWids, entity, position)
                    }
                }

                R.id.tvCombinationTwoWords -> {
                    val entity = mData[position]
                    if (entity is CnLineModel) {
                        updateWaitingWords(2, entity.allWids, entity, position)
                    }
                }

                R.id.tvCombinationWords -> {
                    val entity = mData[position]
                    if (entity is CnLineModel) {
                        updateWaitingWords(3, entity.allWids, entity, position)
                    }
                }
            }
        }
    }

    /**
     * Binds one row according to its runtime class. Null holders or entities are skipped, and an
     * entity of any other class leaves the row as it was inflated.
     */
    override fun convert(holder: BaseViewHolder?, entity: MultiItemEntity?) {
        if (holder == null || entity == null) {
            return
        }
        if (entity is CnUnitModel) {//标题
            val title = holder.getView<TextView>(R.id.tvUnitTitle)

            // The asset font is loaded only once, then derived as bold and cached in font for
            // every later title.
            if (font == null) {
                font = Typeface.create(
                    Typeface.createFromAsset(
                        mContext.assets,
                        "font/kaiti.ttf"
                    ), Typeface.BOLD
                )
            }
            font?.let {
                title.typeface = it
            }
            holder.setText(R.id.tvUnitTitle, entity.title)
            // A blank title collapses the row to zero height instead of hiding it. Because rows
            // are recycled, the other branch has to restore WRAP_CONTENT.
            if (entity.title.isBlank()) {
                val param = title.layoutParams
                param.height = 0
                title.layoutParams = param
            } else {
                val param = title.layoutParams
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                title.layoutParams = param
            }
        } else if (entity is CnLessonModel) {
            // The select-all icon for a lesson exists only in the two picking modes, and the
            // expand arrow is removed only when previewing dubbing lessons.
            holder.setGone(
                R.id.ivLessonStatus,
                type == HomeworkType.ARRANGEMENT || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK
            )

            holder.setGone(R.id.ivExpend, type != HomeworkType.PREVIEW_DUBBING_LESSON)
            holder.setText(R.id.tvLessonName, entity.title)
            // The lesson's status is recomputed from its lines on every bind, so the icon always
            // follows the lines' data rather than the value set by the last tap.
            entity.status =
                if (entity.subItems?.any { it.hasSelected() } == true) 1 else 0
            val statusImg = holder.getView<ImageView>(R.id.ivLessonStatus)

            setStatusImg(statusImg, entity.status == 1)

            val expendImg = holder.getView<ImageView>(R.id.ivExpend)
            // The arrow is tinted grey when collapsed. When expanded it uses the green word colour
            // in SELECT_DUBBING_LESSON and the accent colour otherwise. Its rotation of 90 or 0
            // degrees marks the state.
            expendImg.setColorFilter(
                ContextCompat.getColor(
                    App.instance,
                    if (entity.isExpanded) {
                        if (type == HomeworkType.SELECT_DUBBING_LESSON) R.color.word_right_color else R.color.cn_color
                    } else R.color.light_gray
                )
            )
            expendImg.rotation = if (entity.isExpanded) 90f else 0f
            // The position is read from the holder when the click happens, not at bind time, so it
            // stays correct after rows above have been expanded or collapsed.
            expendImg.delayClick { collapseLesson(entity, expendImg, holder.bindingAdapterPosition) }
            holder.getView<View>(R.id.tvLessonName).delayClick {
                collapseLesson(entity, expendImg, holder.bindingAdapterPosition)
            }
            if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) {
                holder.addOnClickListener(R.id.ivLessonStatus)
            }

            if (type == HomeworkType.SELECT_DUBBING_LESSON) {
                holder.setGone(R.id.rtvDubbing, true)
                // dubbingStatus 0 gives orange "start" styling. Status 2 gives green "finished"
                // styling with no stroke. Any other value gives green "continue" styling with a
                // 1-wide stroke.
                val strokeColor = Color.parseColor(if (entity.dubbingStatus == 0) "#FFF5EE" else "#E8FFED")
                val textColor = Color.parseColor(if (entity.dubbingStatus == 0) "#FA9956" else "#6ABB14")
                val btnDubbing = holder.getView<RadiusTextView>(R.id.rtvDubbing)
                btnDubbing.delegate.setBackgroundColor(strokeColor)
                btnDubbing.delegate.setStrokeColor(textColor)
                btnDubbing.delegate.setStrokeWidth(if (entity.dubbingStatus == 2) 0 else 1)
                btnDubbing.setTextColor(textColor)
                btnDubbing.text =
                    if (entity.dubbingStatus == 0) "开始配音" else if (entity.dubbingStatus == 2) "已完成配音" else "继续配音"
                // Registered here, but the click listener in init has no branch for this id.
                holder.addOnClickListener(R.id.rtvDubbing)
            }
        } else if (entity is CnLineModel) {
            //内容 词语/句子

            if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.SELECT_DUBBING_LESSON) {
                // In ARRANGEMENT and SELECT_DUBBING_LESSON the line header container is toggled by
                // whether the line has a title.
                val line = holder.getView<ConstraintLayout>(R.id.clLine)
                line.setGone(!entity.title.isNullOrEmpty())
            }

            holder.setText(R.id.tvContentTitle, entity.title)
            holder.setText(R.id.tvAdd, entity.btnTitle)
            // The order of these two calls matters. The first shows the add button only for a
            // non-null button title in ARRANGEMENT. The second then hides it for a blank title, so
            // a title of "" ends up hidden even in ARRANGEMENT.
            holder.setGone(R.id.tvAdd, entity.btnTitle != null && type == HomeworkType.ARRANGEMENT)
            if (entity.btnTitle.isNullOrBlank()) {
                holder.setGone(R.id.tvAdd, false)
            }
            // setVisible keeps the icon's space when hidden, so line rows keep the same layout in
            // every mode.
            holder.setVisible(R.id.ivContentStatus, type == HomeworkType.ARRANGEMENT)
            // The one-word and two-word buttons appear only where group words can be picked
            // (can_words == 1) in ARRANGEMENT.
            holder.setGone(
                R.id.tvCombinationOneWords,
                entity.btnTitle != null && type == HomeworkType.ARRANGEMENT && entity.can_words == 1
            )
            holder.setGone(
                R.id.tvCombinationTwoWords,
                entity.btnTitle != null && type == HomeworkType.ARRANGEMENT && entity.can_words == 1
            )
            val contentStatusImg = holder.getView<ImageView>(R.id.ivContentStatus)

            setStatusImg(contentStatusImg, entity.hasSelected())
            val flowLayout = holder.getView<TagFlowLayout>(R.id.tagFlow)
            // Dubbing modes let the row background show through; all other modes use white behind
            // the tags.
            flowLayout.setBackgroundColor(
                when (type) {
                    HomeworkType.PREVIEW_DUBBING_LESSON -> Color.TRANSPARENT
                    HomeworkType.SELECT_DUBBING_LESSON -> Color.TRANSPARENT
                    HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK -> Color.TRANSPARENT
                    else -> Color.parseColor("#FFFFFF")
                }
            )
            if (entity.words != null) {//正常词语
                if (dictType == 7) {//描红
                    setNormalWordUIFlowLayout(type, flowLayout, entity, holder)
                } else {
                    setNormalWordUIFlowLayout(type, flowLayout, entity, holder)
                }
            }
            // Click ids are registered only in ARRANGEMENT, so the child-click branches for line
            // rows cannot fire in other modes.
            if (type == HomeworkType.ARRANGEMENT) {
                holder.addOnClickListener(R.id.ivContentStatus)
                holder.addOnClickListener(R.id.tvAdd)
                holder.addOnClickListener(R.id.tvCombinationOneWords)
                holder.addOnClickListener(R.id.tvCombinationTwoWords)
                holder.addOnClickListener(R.id.tvCombinationWords)
                // Forces the line container back to its content height, because rows are recycled
                // between modes of use.
                val clParent = holder.getView<ConstraintLayout>(R.id.clLessonParent)

                val param = clParent.layoutParams
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                clParent.layoutParams = param
            }

            val tvCombinationOneWords = holder.getView<TextView>(R.id.tvCombinationOneWords)
            val tvCombinationTwoWords = holder.getView<TextView>(R.id.tvCombinationTwoWords)

            // Reads the visibility that was just set above, so the filter icons are set only when
            // both combination buttons are shown.
            if (tvCombinationOneWords.visibility == View.VISIBLE && tvCombinationTwoWords.visibility == View.VISIBLE) {
                // customCombination 1 or 2 marks the matching button as selected, and 0 clears
                // both. Any other value, such as 3 from the all-words button, is not matched and
                // leaves the drawables as they were.
                when (entity.customCombination) {
                    0 -> {
                        tvCombinationOneWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_unselect,
                            0,
                            0,
                            0
                        )
                        tvCombinationTwoWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_unselect,
                            0,
                            0,
                            0
                        )
                    }

                    1 -> {
                        tvCombinationOneWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_select_cn,
                            0,
                            0,
                            0
                        )
                        tvCombinationTwoWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_unselect,
                            0,
                            0,
                            0
                        )
                    }

                    2 -> {
                        tvCombinationOneWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_unselect,
                            0,
                            0,
                            0
                        )
                        tvCombinationTwoWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_select_cn,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks the filled or the empty status icon. Lesson and line rows both use it.
     */
    private fun setStatusImg(view: ImageView, hasSelected: Boolean) {
        if (hasSelected) {
            view.setImageResource(R.mipmap.ic_status_all)
        } else {
            view.setImageResource(R.mipmap.ic_status_empty)
        }
    }

    /**
     * Builds a new TagAdapter for the line on every bind. The adapter draws each character cell
     * and mirrors tag selection into the CnWordItem2 flags and selectCount. It then installs the
     * tap handler for the interactive modes and marks the tags that start checked.
     */
    private fun setNormalWordUIFlowLayout(
        type: HomeworkType,
        flowLayout: TagFlowLayout,
        model: CnLineModel,
        holder: BaseViewHolder
    ) {
        flowLayout.adapter = object : TagAdapter<CnWordItem2>(model.words) {
            val selectColor = ContextCompat.getColor(mContext, R.color.cn_color_border)
            val hintColor = ContextCompat.getColor(mContext, R.color.hint_text)
            // Called when the layout checks a tag. It restyles the cell to the selected colours
            // and marks the character and all of its group words selected.
            override fun onSelected(position: Int, view: View?) {
                // While showRecordCn is on in the two picking modes, a tap opens the word's
                // history instead, so selection state is left untouched.
                if ((type == HomeworkType.ARRANGEMENT && DictationApplication.showRecordCn) ||
                    (type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK && DictationApplication.showRecordCn)
                ) {
                    return
                }
                if (type == HomeworkType.SELECT_DUBBING_LESSON || type == HomeworkType.PREVIEW_DUBBING_LESSON || type == HomeworkType.RESULT_ONLY_VIEW) {
                    return
                }
                model.words?.let { wordItem ->
                    wordItem[position]?.let {
                        //统计句子
                        val lastSelects: java.util.ArrayList<CnWordSentence> = ArrayList()
                        // The selected sentences are collected before super.onSelected runs, and
                        // their order decides which text goes into the first and second sentence
                        // slots.
                        it.sentences?.forEach { cnWordSentence ->
                            if (cnWordSentence.select) {
                                lastSelects.add(cnWordSentence)
                            }
                        }
                        super.onSelected(position, view)
                        //设置选中字及相关
                        val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWord)
                        // On RESULT and CORRECT_HOMEWORK a checked tag means "wrong", so the error
                        // colours are used. All other modes use the accent colours.
                        val colorBorder = ContextCompat.getColor(
                            App.instance,
                            when (type) {
                                HomeworkType.RESULT, HomeworkType.CORRECT_HOMEWORK -> R.color.word_error_color
                                else -> R.color.cn_color_border
                            }
                        )
                        val colorText = ContextCompat.getColor(
                            App.instance,
                            when (type) {
                                HomeworkType.RESULT, HomeworkType.CORRECT_HOMEWORK -> R.color.word_error_color
                                else -> R.color.cn_color
                            }
                        )
                        val colorBg = ContextCompat.getColor(
                            App.instance,
                            when (type) {
                                HomeworkType.RESULT, HomeworkType.CORRECT_HOMEWORK -> R.color.word_err_bg
                                else -> R.color.cn_color_light
                            }
                        )
                        view?.findViewById<TextView>(R.id.tvPy)?.apply {
                            setTextColor(colorText)
                        }
                        tzgView?.setBackgroundColor(colorBg)
                        tzgView?.withBorderColor(colorBorder)?.withTextColor(colorText)?.refreshAll()

                        //设置句子
                        val rrlSentence1 =
                            view?.findViewById<RadiusRelativeLayout>(R.id.rrlSentence1)
                        val rrlSentence2 =
                            view?.findViewById<RadiusRelativeLayout>(R.id.rrlSentence2)
                        // A sentence slot is refreshed only if getView made it visible. It then
                        // shows plain text in the selected colour, without the word highlight.
                        if (rrlSentence1?.visibility == View.VISIBLE) {
                            val tvSentence1 = view!!.findViewById<TextView>(R.id.tvSentence1)
                            val sentence1 =
                                lastSelects[0]?.w.orEmpty()
                            tvSentence1.text = sentence1
                            tvSentence1.setTextColor(selectColor)
                        }
                        if (rrlSentence2?.visibility == View.VISIBLE) {
                            val tvSentence2 = view!!.findViewById<TextView>(R.id.tvSentence2)
                            val sentence2 =
                                lastSelects[1]?.w.orEmpty()
                            tvSentence2.text = sentence2
                            tvSentence2.setTextColor(selectColor)
                        }

                        // Guarded by the old flag, so a character that is reported selected while
                        // already selected does not raise the count a second time.
                        if (!it.select) {
                            selectCount += (it.words?.size ?: 0) + 1
                        }
                        it.select = true
                        it.words?.forEach { word ->
                            word.select = true
                        }
                        listener?.selectCount(selectCount)
                    }
                }
            }

            // Undoes onSelected. It restores the unselected colours, rebuilds the sentence
            // highlight and removes the character's share from selectCount.
            override fun unSelected(position: Int, view: View?) {
                if ((type == HomeworkType.ARRANGEMENT && DictationApplication.showRecordCn) ||
                    (type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK && DictationApplication.showRecordCn)
                ) {
                    return
                }
                // Unlike onSelected, PREVIEW_HOMEWORK is also blocked here, so tags in that mode
                // cannot be unchecked through this callback.
                if (type == HomeworkType.PREVIEW_HOMEWORK || type == HomeworkType.SELECT_DUBBING_LESSON || type == HomeworkType.PREVIEW_DUBBING_LESSON || type == HomeworkType.RESULT_ONLY_VIEW) {
                    return
                }
                // A word marked peekAnswer cannot be unchecked. Returning before super leaves its
                // state and styling as they were.
                model.words?.get(position)?.let { wordItem ->
                    if (wordItem.peekAnswer) {
                        return
                    }
                    super.unSelected(position, view)
                    //设置选中字及相关
                    val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWord)
                    // Uses green tones for RESULT and CORRECT_HOMEWORK, where unchecked means
                    // "right". Other modes use a grey border and black text on white.
                    val colorBorder = Color.parseColor(
                        when (type) {
                            HomeworkType.RESULT, HomeworkType.CORRECT_HOMEWORK -> "#7BCC8C"
                            else -> "#999999"
                        }
                    )
                    val colorText = Color.parseColor(
                        when (type) {
                            HomeworkType.RESULT, HomeworkType.CORRECT_HOMEWORK -> "#7BCC8C"
                            else -> "#000000"
                        }
                    )
                    val colorBg = Color.parseColor(
                        when (type) {
                            HomeworkType.RESULT, HomeworkType.CORRECT_HOMEWORK -> "#E8FFED"
                            else -> "#FFFFFF"
                        }
                    )
                    view?.findViewById<TextView>(R.id.tvPy)?.apply {
                        setTextColor(Color.parseColor("#999999"))
                    }
                    tzgView?.setBackgroundColor(colorBg)
                    tzgView?.withBorderColor(colorBorder)?.withTextColor(colorText)?.refreshAll()

                    //统计句子
                    val array = ArrayList<CnWordSentence>()
                    wordItem.sentences?.forEach { cnWordSentence ->
                        if (cnWordSentence.select) {
                            array.add(cnWordSentence)
                        }
                    }

                    //设置句子
                    val rrlSentence1 =
                        view?.findViewById<RadiusRelativeLayout>(R.id.rrlSentence1)
                    val rrlSentence2 =
                        view?.findViewById<RadiusRelativeLayout>(R.id.rrlSentence2)
                    // Highlights the word inside the sentence. Example: sentence "ABCD" with word
                    // "BC" gives startIndex 1. "A" gets the hint colour over 0–1 and "BC" the
                    // select colour over 1–3. Because 4 > 3, "D" is appended with the hint colour
                    // over 3–4.
                    if (rrlSentence1?.visibility == View.VISIBLE) {
                        val tvSentence1 = view!!.findViewById<TextView>(R.id.tvSentence1)
                        val sentence1 = array[0]?.w.orEmpty()
                        val startIndex = sentence1.indexOf(wordItem.w)
                        val start =
                            if (startIndex <= 0) "" else sentence1.substring(0, startIndex)
                        val ssb = SpannableStringBuilder(start)
                        ssb.append(wordItem.w)
                        ssb.setSpan(
                            ForegroundColorSpan(hintColor), 0,
                            start.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(selectColor), start.length,
                            ssb.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        if (sentence1.length > startIndex + wordItem.w.length) {
                            val end = sentence1.substring(startIndex + wordItem.w.length)
                            ssb.append(end)
                            ssb.setSpan(
                                ForegroundColorSpan(hintColor), startIndex + wordItem.w.length,
                                ssb.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        // When the word is not found (startIndex -1), the plain sentence is shown
                        // instead of the builder.
                        tvSentence1.text = if (startIndex == -1) sentence1 else ssb
                        tvSentence1.setTextColor(colorText)
                    }
                    if (rrlSentence2?.visibility == View.VISIBLE) {
                        val tvSentence2 = view!!.findViewById<TextView>(R.id.tvSentence2)
                        val sentence2 = array[1]?.w.orEmpty()
                        val startIndex = sentence2.indexOf(wordItem.w)
                        val start =
                            if (startIndex <= 0) "" else sentence2.substring(0, startIndex)
                        val ssb = SpannableStringBuilder(start)
                        ssb.append(wordItem.w)
                        ssb.setSpan(
                            ForegroundColorSpan(hintColor), 0,
                            start.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ssb.setSpan(
                            ForegroundColorSpan(selectColor), start.length,
                            ssb.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        if (sentence2.length > startIndex + wordItem.w.length) {
                            val end = sentence2.substring(startIndex + wordItem.w.length)
                            ssb.append(end)
                            ssb.setSpan(
                                ForegroundColorSpan(hintColor), startIndex + wordItem.w.length,
                                ssb.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        tvSentence2.text = if (startIndex == -1) sentence2 else ssb
                        tvSentence2.setTextColor(colorText)
                    }
                    // Gives back 1 plus the number of group words, and only if the character was
                    // counted as selected.
                    if (wordItem.select) {
                        selectCount -= (wordItem.words?.size ?: 0) + 1
                    }
                    wordItem.select = false
                    wordItem.words?.forEach {
                        it.select = false
                    }
                    listener?.selectCount(selectCount)
                }
            }

            // Inflates one character cell. It shows pinyin, notes and up to two sentences, joins
            // the group words into one text, and colours the cell according to the mode, the
            // result flags, the selection and the dictType.
            @SuppressLint("SetTextI18n")
            override fun getView(parent: FlowLayout, position: Int, t: CnWordItem2): View {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_homework_unit_lesson_word_sentence, null, false)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                // Each cell gets an 8-pixel-unit gap at the top and end, so cells in the flow keep
                // apart.
                params.setMargins(0, getDp(8), getDp(8), 0)
                view.layoutParams = params
                val tvPy = view.findViewById<TextView>(R.id.tvPy)
                // Pinyin is per line: display_py == 1 shows it for every cell in the line.
                if (model.display_py == 1) {
                    tvPy.text = t.py
                    tvPy.visibility = View.VISIBLE
                } else {
                    tvPy.visibility = View.GONE
                }
                val llNotes = view.findViewById<RadiusRelativeLayout>(R.id.rrlNotes)
                val tvNotes = view.findViewById<TextView>(R.id.tvNotes)
                if (t.notes != null && t.notes!!.isNotEmpty()) {
                    llNotes.setGone(true)
                    tvNotes.text = t.notes
                }
                val array = ArrayList<CnWordSentence>()
                // In PREVIEW_HOMEWORK every sentence is shown. Unselected sentences are switched
                // to selected on the model itself, so the change outlasts this bind.
                t.sentences?.forEach { cnWordSentence ->
                    if (cnWordSentence.select) {
                        array.add(cnWordSentence)
                    } else if (type == HomeworkType.PREVIEW_HOMEWORK) {
                        cnWordSentence.select = true
                        array.add((cnWordSentence))
                    }
                }
                // Sentences are never shown when dictType is 7. Only the first two collected
                // sentences fill the two slots, and any more are not displayed.
                if (array.size > 0 && dictType != 7) {
                    val rrlSentence1 = view.findViewById<RadiusRelativeLayout>(R.id.rrlSentence1)
                    val rrlSentence2 = view.findViewById<RadiusRelativeLayout>(R.id.rrlSentence2)
                    array.forEachIndexed { index, cnWordSentence ->
                        if (index == 0) {
                            rrlSentence1.setGone(true)
                            val tvSentence = view.findViewById<TextView>(R.id.tvSentence1)
                            val index1 = cnWordSentence.w.indexOf(t.w)
                            if (index1 == -1) {
                                tvSentence.text = cnWordSentence.w
                            } else {
                                val start =
                                    if (index1 <= 0) "" else cnWordSentence.w.substring(0, index1)
                                val ssb = SpannableStringBuilder(start)
                                ssb.append(t.w)
                                ssb.setSpan(
                                    ForegroundColorSpan(hintColor), 0,
                                    start.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                ssb.setSpan(
                                    ForegroundColorSpan(selectColor), start.length,
                                    ssb.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                if (cnWordSentence.w.length > index1 + t.w.length) {
                                    val end = cnWordSentence.w.substring(index1 + t.w.length)
                                    ssb.append(end)
                                    ssb.setSpan(
                                        ForegroundColorSpan(hintColor),
                                        index1 + t.w.length,
                                        ssb.length,
                                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                tvSentence.text = ssb
                            }
                            // is_explain == 1 shows the extra marker next to that sentence.
                            if (cnWordSentence.is_explain == 1) {
                                val rtvMark1 = view.findViewById<RadiusTextView>(R.id.rtvMark1)
                                rtvMark1.setGone(true)
                            }
                        }
                        if (index == 1) {
                            rrlSentence2.setGone(true)
                            val tvSentence = view.findViewById<TextView>(R.id.tvSentence2)
                            val index1 = cnWordSentence.w.indexOf(t.w)
                            if (index1 == -1) {
                                tvSentence.text = cnWordSentence.w
                            } else {
                                val start =
                                    if (index1 <= 0) "" else cnWordSentence.w.substring(0, index1)
                                val ssb = SpannableStringBuilder(start)
                                ssb.append(t.w)
                                ssb.setSpan(
                                    ForegroundColorSpan(hintColor), 0,
                                    start.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                ssb.setSpan(
                                    ForegroundColorSpan(selectColor), start.length,
                                    ssb.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                if (cnWordSentence.w.length > index1 + t.w.length) {
                                    val end = cnWordSentence.w.substring(index1 + t.w.length)
                                    ssb.append(end)
                                    ssb.setSpan(
                                        ForegroundColorSpan(hintColor),
                                        index1 + t.w.length,
                                        ssb.length,
                                        SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                tvSentence.text = ssb
                            }
                            if (cnWordSentence.is_explain == 1) {
                                val rtvMark2 = view.findViewById<RadiusTextView>(R.id.rtvMark2)
                                rtvMark2.setGone(true)
                            }
                        }
                    }
                }
                val tzgWord = view.findViewById<TianZiGeView>(R.id.tzgWord)
                // Joins the group words into one string, each followed by two spaces, for example
                // "AB  CD  ".
                val builder = StringBuilder()
                t.words?.forEachIndexed { index, cnWordItem ->

                    builder.append(cnWordItem.w)
                    if (index != t.words?.size ?: -1) {
                        builder.append("  ")
                    }
                }
                val tvWords = view.findViewById<TextView>(R.id.tvWords)
                // In the result-type modes a cell's colours come from the answer: peekAnswer wins
                // over error, and error wins over right.
                if (type == HomeworkType.RESULT || type == HomeworkType.RESULT_ONLY_VIEW || type == HomeworkType.CORRECT_HOMEWORK) {
                    val tzgWordBgColor = ContextCompat.getColor(
                        App.instance,
                        if (t.peekAnswer) R.color.word_miss_bg else {
                            if (t.error) R.color.word_err_bg else R.color.word_right_bg
                        })
                    val tvWordColor = ContextCompat.getColor(
                        App.instance,
                        if (t.peekAnswer) R.color.word_miss_color else {
                            if (t.error) R.color.word_error_color else R.color.word_right_color
                        })
                    val tzgWordStrokeColor = ContextCompat.getColor(
                        App.instance,
                        if (t.peekAnswer) R.color.word_miss_color else {
                            if (t.error) R.color.word_error_color else R.color.word_right_color
                        })
                    tzgWord.setBackgroundColor(tzgWordBgColor)
                    tzgWord.withText(t.w)
                        .withBorderColor(tzgWordStrokeColor)
                        .withTextColor(tvWordColor).refreshAll()
                    val spannable = SpannableString(builder.toString())
                    var searchFrom = 0
                    // Gives each group word a colour for right or wrong, plus a clickable span.
                    // Example: for "AB  AB  " with two "AB" entries, the first span covers 0–2 and
                    // the second covers 4–6.
                    t.words?.forEach {
                        val textColor = ContextCompat.getColor(
                            App.instance,
                            if (!it.error) R.color.word_right_color else R.color.word_error_color
                        )
                        // Each span sits where the group word appears after the previous one in
                        // the joined text.
                        val index = builder.toString().indexOf(it.w, searchFrom)
                        searchFrom = index + it.w.length
                        spannable.setSpan(
                            ForegroundColorSpan(textColor),
                            index,
                            index + it.w.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        //点击组词切换对错
                        spannable.setSpan(
                            object : ClickableSpan() {
                                // Toggles the group word's error flag in memory and lays a new
                                // colour span over the same range. RESULT_ONLY_VIEW ignores the
                                // tap. No request is sent from here.
                                override fun onClick(widget: View) {
                                    if (type == HomeworkType.RESULT_ONLY_VIEW) {
                                        return
                                    }
                                    it.error = !it.error
                                    val start = index
                                    spannable.setSpan(
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                App.instance,
                                                if (!it.error) R.color.word_right_color else R.color.word_error_color
                                            )
                                        ),
                                        start,
                                        start + it.w.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    tvWords.text = spannable
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false
                                }
                            },
                            index,
                            index + it.w.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // LinkMovementMethod is what lets the ClickableSpans receive taps. The
                    // transparent highlight colour hides the default tap highlight.
                    tvWords.movementMethod = LinkMovementMethod.getInstance()
                    tvWords.highlightColor = Color.parseColor("#00000000")
                    tvWords.text = spannable
                    // With showHandwrite on, the grid highlights positions for childId, and the
                    // whole word is also shown in the large label.
                    if (showHandwrite) {
                        val markIndex = arrayListOf<Int>()
                        // m lists 1-based positions separated by commas, for example "1,3" gives
                        // [1, 3]. Without m, every position is used, so a two-character word gives
                        // [1, 2]. A non-numeric entry would make toInt throw.
                        if (t.m != null && t.m!!.isNotEmpty()) {
                            t.m!!.split(",").forEach {
                                markIndex.add(it.toInt())
                            }
                        } else {
                            t.w.forEachIndexed { index, _ ->
                                markIndex.add(index + 1)
                            }
                        }
                        tzgWord.setHighlight(markIndex, childId)
                        val tvWord4 = view.findViewById<TextView>(R.id.tvWord4)
                        tvWord4.text = t.w
                        tvWord4.setGone(true)
                    }
                } else {
                    //选择状态和默认
                    val tzgWordBgColor = ContextCompat.getColor(
                        App.instance,
                        if (t.select) {
                            if (type == HomeworkType.SELECT_DUBBING_LESSON || type == HomeworkType.PREVIEW_DUBBING_LESSON) {
                                R.color.word_right_bg
                            } else {
                                R.color.cn_color_light
                            }
                        } else {
                            if (t.r_t > 0) R.color.word_right_bg else R.color.white
                        }
                    )
                    // Background: selected cells use the green tone in the dubbing modes and the
                    // light accent elsewhere. Unselected cells turn green when r_t > 0 and stay
                    // white otherwise.
                    tzgWord?.setBackgroundColor(tzgWordBgColor)
                    // Text colour: unselected cells go red when w_t > 0 and black otherwise. The
                    // block below sets the colour for selected cells according to the mode.
                    var tzgWordTextColor = ContextCompat.getColor(
                        App.instance,
                        if (t.select) R.color.cn_color else {
                            if (t.w_t > 0) R.color.word_error_color else R.color.black
                        }
                    )
                    if (t.select) {
                        tzgWordTextColor = ContextCompat.getColor(
                            App.instance,
                            if (type == HomeworkType.SELECT_DUBBING_LESSON || type == HomeworkType.PREVIEW_DUBBING_LESSON) {
                                R.color.word_right_color
                            } else
                                R.color.cn_color
                        )
                    }
                    // Border: selected cells follow the same mode split as the text colour.
                    // Unselected cells get a green border when r_t > 0 and grey otherwise.
                    val tzgWordStrokeColor = if (t.select) {
                        ContextCompat.getColor(
                            App.instance,
                            if (type == HomeworkType.SELECT_DUBBING_LESSON || type == HomeworkType.PREVIEW_DUBBING_LESSON) {
                                R.color.word_right_color
                            } else
                                R.color.cn_color_border
                        )
                    } else {
                        if (t.r_t > 0) ContextCompat.getColor(
                            App.instance,
                            R.color.word_right_color
                        ) else {
                            Color.parseColor("#999999")
                        }
                    }
                    val clWord = view.findViewById<ConstraintLayout>(R.id.clWord)
                    // With dictType 4 and handwriting on, the cell shows the child's cached
                    // handwriting image in place of the grid character. All other cases use the
                    // grid.
                    if (dictType == 4 && showHandwrite) {
                        if(t.w.length > 1){
                            this.logE("visionText t.w ${t.w}\$ {t.w.codePointAt(0).toString()} count2 ${t.w.codePointCount(0,t.w.length)}")
                        }
                        tzgWord.setGone(false)
                        clWord.setGone(true)
                        val ivWord = view.findViewById<ImageView>(R.id.ivWord)
                        val tvWord = view.findViewById<TextView>(R.id.tvWord)
                        tvWord.text = t.w
                        //根据错误率定颜色
                        if (t.w_t >= t.r_t) {
                            // Ties count as wrong. For example, w_t 2 and r_t 2, or 0 and 0, gives
                            // the wrong background. A selected cell overrides this further down.
                            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                        } else {
                            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                        }
                        // The cache file is named after the first code point of the word followed
                        // by ".json". It is read for DictationApplication.childId, not for the
                        // childId field of this adapter.
                        val json = "${t.w?.codePointAt(0)}.json"
                        val data = top.melmenix.common.util.CacheFile.loadLinesStrFromCache(mContext, DictationApplication.childId, json)
                        // Content of two characters or fewer, such as "{}", is skipped, and the
                        // cell is left without an image.
                        if (data.length > 2) {
                            val bean = Gson().fromJson(data, CnDrawCharacter::class.java)
                            bean?.apply {
                                val scale = Resources.getSystem().displayMetrics.density
                                // The bitmap side is getDp(35) times the screen density, rounded
                                // to the nearest integer by adding 0.5 before truncating.
                                ivWord.setImageBitmap(this.generateBitmap((((getDp(35)) * scale) + 0.5).toInt()))
                            }
                        }
                        if (t.select) {
                            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_selected)
                        }
                    } else {
                        tzgWord.setGone(true)
                        clWord.setGone(false)
                        // With dictType 7 the highlighted positions come only from m. An empty or
                        // missing m passes null to setHighlight.
                        if (dictType == 7) {//描红
                            tzgWord.setHighlight(t.m?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.toInt() })
                            tzgWord.withText(t.w)
                                ?.withBorderColor(tzgWordStrokeColor)
                                ?.withTextColor(tzgWordTextColor)
                                ?.refreshAll()
                        } else {
                            // A negative score keeps the normal colour. Otherwise, for example,
                            // score 72 is yellow, 59 is red and 85 is green.
                            if (isPronun && t.score >= 0) {
                                tzgWordTextColor = if(t.score < 60){
                                    colorRed
                                }else if(t.score >= 85){
                                    colorGreen
                                }else{
                                    colorYellow
                                }
                            }
                            tzgWord.withText(t.w)
                                ?.withBorderColor(tzgWordStrokeColor)
                                ?.withTextColor(tzgWordTextColor)
                                ?.refreshAll()
                        }
                    }
                    // Outside the result modes the group words are plain text, accent-coloured
                    // when the character is selected.
                    tvWords.text = builder.toString()
                    tvWords.setTextColor(
                        ContextCompat.getColor(
                            App.instance,
                            if (t.select) R.color.cn_color else R.color.black
                        )
                    )
                }
                // The group-word line is removed from view when the character has no group words.
                tvWords.setGone(builder.toString().isNotEmpty())
                return view
            }
        }
        // Tag taps are handled only in these four modes. In the other modes a tap can still check
        // a tag, but no extra action runs.
        if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.RESULT || type == HomeworkType.CORRECT_HOMEWORK || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) {
            flowLayout.setOnTagClickListener { _, position, _ ->
                model.words?.get(position)?.let { wordItem ->
                    if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) {
                        var w = wordItem.w
                        // With showRecordCn on in a picking mode, a tap shows history or strokes.
                        // It returns false without touching selection data, which the select
                        // callbacks also leave alone in this state.
                        if (DictationApplication.showRecordCn) {
                            // Plain word modes request the word's answer log. dictType 6, dictType
                            // 7 and dictType 4 with handwriting fall through to the stroke request
                            // below.
                            if (dictType != 6 && dictType != 7 && (dictType != 4 || !showHandwrite)) {
                                val disposable =
                                    getApi().wordLog(
                                        WordLogParams(
                                            DictationApplication.uid,
                                            DictationApplication.childId,
                                            if (isPronun) 12 else 1,
                                            wordItem.id
                                        )
                                    )
                                .subscribe({
                                    it.data?.apply {
                                        var right = 0
                                        var wrong = 0
                                        var miss = 0
                                        // Pronunciation logs score 0–100: 85 and up counts as
                                        // right, 60–84 as wrong and the rest as missed, so scores
                                        // 90, 70 and 30 give 1, 1, 1. Other logs use r == 1 for
                                        // right and r == 0 for wrong, and any other value counts
                                        // as missed.
                                        this.logs.forEach {
                                            if(isPronun){
                                                when{
                                                    it.r >= 85 -> right+=1
                                                    it.r >= 60 -> wrong+=1
                                                    else -> miss+=1
                                                }
                                            }else{
                                                when {
                                                    it.r == 1 -> right += 1
                                                    it.r == 0 -> wrong += 1
                                                    else -> miss += 1
                                                }
                                            }
                                        }
                                        this@CnSelectWordAndWordsAdapter.logE("visionText $logs, $w, $right, $wrong, $miss")
                                        if(type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK){
                                            WordLogDialog(
                                                baseV,
                                                mContext,
                                                logs,
                                                w,
                                                right,
                                                wrong,
                                                miss,
                                                false,
                                                null,
                                                isPronun
                                            ).show(
                                                fragmentManager,
                                                ""
                                            )
                                        }else{
                                            WordLogDialog(
                                                baseV,
                                                mContext,
                                                logs,
                                                w,
                                                right,
                                                wrong,
                                                miss,
                                                false,
                                                null,
                                                isPronun
                                            ).show(
                                                fragmentManager,
                                                ""
                                            )
                                        }
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                // The request is tied to the host's lifecycle. The host must be
                                // a LifecycleOwner, or this cast throws.
                                disposable.removeOnDestroy(mContext as LifecycleOwner)
                                this.logE("visionText ")
                                return@let false
                            }
                            wordItem.w.codePointAt(0)
                            val arr = ArrayList<String>()
                            // For dictType 7, only the characters at the 1-based positions in m
                            // are requested. Example: w "AB" with m "2" sends ["B"] and shows
                            // "A＊". replace masks every occurrence of that character. Out-of-range
                            // positions are skipped.
                            if (dictType != 6 && !(dictType == 4 && showHandwrite)) {
                                //要显示笔顺的字替换为＊
                                wordItem.m?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.toInt() }?.forEach {
                                    if(it - 1 >= 0 && it - 1 < wordItem.w.length){
                                        val char = wordItem.w[it - 1].toString()
                                        w = w.replace(char, "\uff0a")
                                        arr.add(char)
                                    }
                                }
                            }else{
                                arr.add(wordItem.w)
                            }
                            // The child id is sent in two parameter slots. The dialog gets the
                            // word's right and wrong totals, -1 for missed, and the returned
                            // strokes.
                            val disposable =
                                getApi().cnGetStrokes(
                                    GetHandwritePathParams(
                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        DictationApplication.childId,
                                        arr
                                    )
                                )
                            .subscribe({
                                it.data?.apply {
                                    WordLogDialog(
                                        baseV,
                                        mContext,
                                        null,
                                        w,
                                        wordItem.r_t,
                                        wordItem.w_t,
                                        -1,
                                        false,
                                        strokes,
                                        false,
                                        arr
                                    ).show(
                                        fragmentManager,
                                        ""
                                    )
                                }
                            }, {
                                it.printStackTrace()
                            })
                            disposable.removeOnDestroy(mContext as LifecycleOwner)
                            return@let false
                        }
                    } else if (type == HomeworkType.RESULT) {
                        // On the result screen a peeked word cannot be switched. Otherwise the
                        // activity is told the word's current select flag and id.
                        if (wordItem.peekAnswer) {
                            ToastUtils.show(
                                mContext,
                                "偷看答案的词语不能修改为正确",
                            )
                            return@let false
                        }
                        (mContext as? HomeworkDictationResultActivity)?.updateWordError(
                            wordItem.select,
                            wordItem.id
                        )
                    } else if (type == HomeworkType.CORRECT_HOMEWORK) {
                        // On the correction screen a peeked word only triggers the activity's tip.
                        // Otherwise markAnswer receives the word's current select flag and id.
                        if (wordItem.peekAnswer) {
                            (mContext as? HomeworkCorrectActivity)?.showPeekTips()
                            return@let false
                        }
                        (mContext as? HomeworkCorrectActivity)?.markAnswer(
                            wordItem.select,
                            wordItem.id
                        )
                    }
                    val statusImg = holder.getView<ImageView>(R.id.ivContentStatus)

                    // Runs after every handled tap to copy the layout's checked positions back
                    // into the model and refresh the icons.
                    changeContentStatus(model, statusImg, flowLayout)
                    true
                } ?: false
            }
        }
        // Sets which tags start checked: the line's error positions on result and correction
        // screens, and its selected positions everywhere else.
        if (type == HomeworkType.RESULT || type == HomeworkType.CORRECT_HOMEWORK) {
            flowLayout.adapter.setSelectedList(model.errors)
        } else {
            flowLayout.adapter.setSelectedList(model.selects)
        }
    }

    /**
     * isExpanded is read before any change: an expanded lesson collapses, and a collapsed one
     * expands and has its id saved under the key for the mode.
     */
    private fun collapseLesson(model: CnLessonModel, img: ImageView, position: Int) {
        changeExpend(model, img)
        if (model.isExpanded) {
            collapse(position)
        } else {
            expand(position)
            if (type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) {
                MMKV.defaultMMKV().putInt("last_expand_dubbing_lesson_id", model.id)
            } else
                MMKV.defaultMMKV().putInt("last_expand_lesson_id", model.id)
        }
    }

    /**
     * Plays a 300 ms rotation about the arrow's centre, ending at 0 degrees. It starts from -90
     * when collapsed and from 90 when expanded, and fillAfter keeps the end state until the row is
     * rebound.
     */
    private fun changeExpend(model: CnLessonModel?, img: ImageView) {
        model?.let {
            val fromDegrees =
                if (!it.isExpanded) -90 else 90
            val animation: Animation = RotateAnimation(
                fromDegrees.toFloat(),
                0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.fillAfter = true
            animation.duration = 300
            img.startAnimation(animation)
        }
    }

    /**
     * In the picking modes, saves the checked positions as selects, updates the icon and refreshes
     * the row and its lesson. RESULT only stores them as errors. CORRECT_HOMEWORK stores nothing
     * here.
     */
    private fun changeContentStatus(
        model: CnLineModel,
        view: ImageView,
        flowLayout: TagFlowLayout
    ) {
        if (type == HomeworkType.ARRANGEMENT || type == HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK) {
            model.selects = flowLayout.selectedList
            setStatusImg(view, model.selects.size > 0)
            val position = mData.indexOf(model)
            notifyItemChanged(position)
            refreshParent(position, model.lessonId);
        } else if (type == HomeworkType.RESULT) {
            model.errors = flowLayout.selectedList
        }
    }

    /**
     * Counts selected characters only, ignoring group words. It is used to measure what the
     * own-word dialog changed.
     */
    private fun getContentSelectCount(model: CnLineModel): Int {
        var count = 0
        if (model.words != null) {
            model.words?.forEach {
                if (it.select) {
                    count++
                }
            }
        } else if (model.words != null) {
            model.words?.forEach {
                if (it.select) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Fetches the lesson's own words only once per line, guarded by gotDiys. The dialog then opens
     * even when the response carries no data.
     */
    private fun updateDiyData(position: Int, model: CnLineModel) {
        if (!model.gotDiys) {
            val disposable =
                getApi().cnDiyWords(
                    GetDiyWordsParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        typeId,
                        pressId,
                        bookId,
                        model.lessonId
                    )
                )
            .subscribe({ response ->
                response.data?.let {
                    model.gotDiys = true
                    if (model.diyWords == null) {
                        model.diyWords = arrayListOf()
                    }
                    // Each word is inserted at index 0, so a response [X, Y] puts Y first, then X,
                    // then the words that were already there.
                    it.words?.forEach { bean ->
                        model.diyWords?.add(0, CnWordItem(bean.id, bean.w, bean.py))
                    }
                }
                showDiyDialog(position, model)
            }, {
                it.printStackTrace()
            })
            disposable.removeOnDestroy(mContext as LifecycleOwner)
        } else {
            showDiyDialog(position, model)
        }
    }

    /**
     * The count is taken before the dialog opens. Its callback adds the change in selected
     * characters, for example 2 before and 4 after adds 2, then refreshes the row and its lesson.
     */
    private fun showDiyDialog(position: Int, model: CnLineModel) {
        val diyCount = getContentSelectCount(model)
        HomeworkAddNewWordsDialog2.newInstance(
            fragmentManager,
            typeId,
            pressId,
            bookId,
            model.lessonId,
            model
        ) {
            selectCount += (getContentSelectCount(model) - diyCount)
            listener?.selectCount(selectCount)
            notifyItemChanged(position)
            refreshParent(position, model.lessonId);
        }.show(
            fragmentManager,
            ""
        )
    }

    /**
     * Here the Int parameter type hides the adapter's HomeworkType field. Inside, type is the
     * combination mode: 0 is the dialog, 1 is one random word, 2 is two random words and 3 is all
     * candidate words.
     */
    private fun updateWaitingWords(
        type: Int,
        wIds: java.util.ArrayList<Int>,
        model: CnLineModel,
        position: Int
    ) {
        // Mode 3 needs no request. It uses whatever candidates are already loaded, and tapping it
        // again while active switches it off.
        if (type == 3) {
            val lastIsJio = model.customCombination == 3
            model.customCombination = if (lastIsJio) 0 else 3
            var lastWaitSize = 0
            var curWaitSize = 0
            model.words?.forEach { word ->
                if (word.words == null) {
                    word.words = arrayListOf()
                } else {
                    if (word.select) {
                        lastWaitSize += (word.words?.size ?: 0)
                    }
                    word.words?.clear()
                }
                word.alternativeWords?.forEach {
                    it.select = false
                }
                // When switching on, a character's group words become all of its loaded
                // candidates. When switching off, or when it has no candidates, the list stays
                // empty.
                if (lastIsJio || word.alternativeWords == null || word.alternativeWords!!.size <= 0) {
                } else {
                    word.words?.addAll(word.alternativeWords!!)
                    if (word.select) {
                        curWaitSize += (word.words?.size ?: 0)
                    }
                }
            }
            // Only selected characters change the count. Example: a selected character going from
            // 1 group word to 3 candidates adds 2, and switching off then subtracts 3.
            selectCount += curWaitSize - lastWaitSize
            listener?.selectCount(selectCount)
            notifyItemChanged(position)
            refreshParent(position, model.lessonId)
        } else {
            // Candidates are fetched once per line, guarded by gotWaiting. The flag is set and the
            // dialog opened only when the response has data.
            if (!model.gotWaiting) {
                val disposable =
                    getApi().cnWaitingWords(
                        GetWaitingParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            wIds
                        )
                    )
                .subscribe({ response ->
                    response.data?.let { data ->
                        model.gotWaiting = true
                        // Candidates are matched to characters by id and inserted at the front.
                        // Ids the character already holds are skipped, so repeated merges add no
                        // duplicates.
                        model.words?.forEach { word ->
                            if (word.alternativeWords == null) {
                                word.alternativeWords = arrayListOf()
                            }
                            data.waiting_words.forEach {
                                if (word.id == it.id) {
                                    it.words?.forEach { alter ->
                                        if (word.alternativeWords?.any { alter.id == it.id } == false) {
                                            word.alternativeWords?.add(
                                                0,
                                                CnWordItem(alter.id, alter.w, alter.py)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        showWaitingDialog(type, model, position)
                    }
                }, {
                    it.printStackTrace()
                })
                disposable.removeOnDestroy(mContext as LifecycleOwner)
            } else {
                showWaitingDialog(type, model, position)
            }
        }
    }

    /**
     * Mode 0 opens the pick dialog and rebuilds each character's group words from the candidates
     * marked selected. Modes 1 and 2 toggle a random pick.
     */
    private fun showWaitingDialog(type: Int, model: CnLineModel, position: Int) {
        if (type == 0) {
            // The count before the dialog uses the same 1-plus-group-words rule, so the callback
            // can add just the difference.
            val lastCount = model.words?.filter { it.select }?.sumOf { (it.words?.size ?: 0) + 1 } ?: 0
            HomeworkAddNewWordsDialog.newInstance(
                typeId,
                pressId,
                bookId,
                model.lessonId,
                model
            ) {
                model.words?.forEach { word ->
                    if (word.words == null) {
                        word.words = arrayListOf()
                    }
                    word.words?.clear()
                    word.alternativeWords?.forEach {
                        if (it.select) {
                            word.words?.add(it)
                        }
                    }
                }
                // Adding an own word in the dialog also selects its character, so the character
                // is counted together with its group words.
                val curCount = model.words?.filter { it.select }?.sumOf { (it.words?.size ?: 0) + 1 } ?: 0
                selectCount += curCount - lastCount
                listener?.selectCount(selectCount)
                notifyItemChanged(position)
                refreshParent(position, model.lessonId);
            }.show(
                fragmentManager,
                ""
            )
            return
        }
        // Choosing the active mode again switches it off. Every candidate's select flag is cleared
        // before any new random pick.
        val lastIsSelected = model.customCombination == type
        model.customCombination = if (lastIsSelected) 0 else type
        var lastWaitSize = 0
        var curWaitSize = 0
        model.words?.forEach { word ->
            if (word.words == null) {
                word.words = arrayListOf()
            } else {
                if (word.select) {
                    lastWaitSize += (word.words?.size ?: 0)
                }
                word.words?.clear()
            }
            word.alternativeWords?.forEach {
                it.select = false
            }
            if (lastIsSelected || word.alternativeWords == null || word.alternativeWords!!.size <= 0) {
            } else {
                // Each character with candidates gets one random candidate, marked selected and
                // added as a group word.
                val index = Random.nextInt(word.alternativeWords!!.size)
                word.alternativeWords!![index].select = true
                word.words?.add(word.alternativeWords!![index])
                if (type == 2 && (word.alternativeWords?.size
                        ?: 0) > 1
                ) {//获取两个不同的
                    // In mode 2 with at least two candidates, a second index is drawn until it
                    // differs from the first. Example: with 3 candidates and a first pick of 1,
                    // the draw repeats until it gives 0 or 2.
                    var newIndex = Random.nextInt(word.alternativeWords!!.size)
                    while (newIndex == index) {
                        newIndex = Random.nextInt(word.alternativeWords!!.size)
                    }
                    word.alternativeWords!![newIndex].select = true
                    word.words?.add(word.alternativeWords!![newIndex])
                }
                if (word.select) {
                    curWaitSize += (word.words?.size ?: 0)
                }
            }
        }
        // As in mode 3, only selected characters count, by the change in their group-word sizes.
        // The row and its lesson are then redrawn.
        selectCount += curWaitSize - lastWaitSize
        listener?.selectCount(selectCount)
        notifyItemChanged(position)
        refreshParent(position, model.lessonId)
    }

    /**
     * Call this before rows are bound. dictType changes cell drawing and tap behaviour
     * immediately, but rows already drawn keep their look until they are rebound.
     */
    fun setInitIds(typeId: Int, pressId: Int, bookId: Int, dictType: Int) {
        this.typeId = typeId
        this.pressId = pressId
        this.bookId = bookId
        this.dictType = dictType
    }

    /**
     * Affects score colours and how word logs are requested and read. It should be set before rows
     * are bound.
     */
    fun setIsPronun(isPronun: Boolean) {
        this.isPronun = isPronun
    }

    /**
     * childId is used only for stroke highlighting on result screens. It defaults to 0 when
     * omitted.
     */
    fun showHandwritePath(showHandwrite: Boolean, childId: Int = 0) {
        this.showHandwrite = showHandwrite
        this.childId = childId
    }

    /**
     * Called only after the VIP check in the add-button handler. Sentences are fetched once per
     * line, guarded by gotSentences, and the dialog opens even when the response has no data.
     */
    private fun updateSentences(wIds: ArrayList<Int>, position: Int, model: CnLineModel) {
        if (!model.gotSentences) {
            val disposable =
                getApi().cnWaitingSentences(
                    GetWaitingParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        wIds
                    )
                )
            .subscribe({ response ->
                response.data?.let { data ->
                    model.gotSentences = true
                    model.words?.forEach { word ->
                        if (word.sentences == null) {
                            word.sentences = arrayListOf()
                        }
                        // Sentences are matched to characters by id and appended. A sentence id
                        // the character already holds is not added again.
                        data.waiting_sentences.forEach {
                            if (word.id == it.id) {
                                it.sentences?.forEach { sentence ->
                                    if (word.sentences?.find { it.id == sentence.id } == null) {
                                        word.sentences?.add(sentence)
                                    }
                                }
                            }
                        }
                    }
                }
                showSentencesDialog(position, model)
            }, {
                it.printStackTrace()
            })
            disposable.removeOnDestroy(mContext as LifecycleOwner)
        } else {
            showSentencesDialog(position, model)
        }
    }

    /**
     * Sentence choice does not change selectCount. The callback only redraws the line and
     * refreshes its lesson.
     */
    private fun showSentencesDialog(position: Int, model: CnLineModel) {
        HomeworkAddSentences.newInstance(
            fragmentManager,
            typeId,
            pressId,
            bookId,
            model.lessonId,
            model
        ) {
            notifyItemChanged(position)
            refreshParent(position, model.lessonId);
        }.show(
            fragmentManager,
            ""
        )
    }

    /**
     * Overwrites the running total without calling the listener, so the caller must show the new
     * value itself.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectCount(selectCount: Int) {
        this.selectCount = selectCount
    }

    /**
     * Resets the total to 0, so call this before updateSelectCount. Called in the other order, the
     * restored count is lost.
     */
    fun setSelectCountListener(listener: SelectCountListener) {
        this.listener = listener
        this.selectCount = 0
    }

    enum class HomeworkType {
        ARRANGEMENT,//编辑页选择
        RESULT,//结果页显示错词选择
        PREVIEW_HOMEWORK,//作业预览
        SELECT_DUBBING_LESSON,//配音
        PREVIEW_DUBBING_LESSON,//预览配音
        SELECT_DUBBED_TO_CREATE_HOMEWORK,//生成作业
        CORRECT_HOMEWORK,//批改作业
        /**
         * Drawn with the result colours like RESULT, but the select callbacks return early, there
         * is no tap handler and span taps are ignored, so nothing can be changed.
         */
        RESULT_ONLY_VIEW
    }

    /**
     * Walks up from a line row to the nearest lesson row whose id matches lessonId. It sets status
     * to 1 if any of its lines has a selection, redraws that row and stops. If no such lesson
     * exists above, nothing happens.
     */
    private fun refreshParent(position: Int, lessonId: Int) {
        var childPosition = position;
        while(childPosition - 1 >= 0) {
            --childPosition
            if(mData[childPosition] is CnLessonModel) {
                val parent = mData[childPosition] as(CnLessonModel);
                // A lesson row with another id is passed over, and the walk goes on upward instead
                // of stopping.
                if(parent.id != lessonId) continue;
                parent.status = 0;
                parent.subItems?.let {
                    for( child in it) {
                        if(child.hasSelected()) {
                            parent.status = 1;
                            break;
                        }
                    }
                };
                notifyItemChanged(childPosition);
                return;
            }
        }
    }
}
