package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.util.removeOnDestroy
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.random.Random
import listener.OnPositionChanged
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import app.network.getApi
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.ContentModel
import top.melmenix.dictation.models.GetWaitingWordsParams
import top.melmenix.dictation.models.HomeworkWordBean
import top.melmenix.dictation.models.HomeworkWordsBean
import top.melmenix.dictation.models.LessonModel
import top.melmenix.dictation.models.UnitModel
import top.melmenix.dictation.views.HomeworkDictationResultActivity
import top.melmenix.dictation.views.SelectWordAndWordsActivity
import top.melmenix.dictation.widgets.HomeworkAddNewWordsDialog
import top.melmenix.dictation.widgets.HomeworkAddNewWordsDialog2

/**
 * Adapter for a three-level list: unit titles (item type 0), lesson headers (1) and content rows
 * (2), each a row layout. The mode in type decides which controls show, which colours are used and
 * whether taps do anything. In ARRANGEMENT mode the adapter keeps a running selectedCount across
 * all rows and reports every change to the listener.
 */
class DefaultHomeworkAdapter(private val type: HomeworkAdapterType, data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Stays null until setTextBookId is called. requestAlternatives returns without a request
     * while it is null, and the add-words dialogs read it as non-null.
     */
    private var textBookId: Int? = null

    init {
        addItemType(0, R.layout.item_homework_unit_title)
        addItemType(1, R.layout.item_homework_unit_lesson_title)
        addItemType(2, R.layout.item_homework_unit_lesson_content)

        // Child clicks only reach this handler for views registered with addOnClickListener in
        // convert, and that happens only in ARRANGEMENT mode.
        setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.ivContentStatus -> {
                    // A position that does not hold a ContentModel is ignored. The same check
                    // guards every branch below.
                    val model = getItem(i) as? ContentModel ?: return@setOnItemChildClickListener
                    var isAllSelect = true
                    // A row carries either character entries (word, each with nested words) or
                    // plain word entries (words). When both are set, word wins.
                    if (model.word != null) {
                        model.word?.forEach {
                            // isAllSelect stays true only when no entry is selected. So the tap
                            // selects everything when nothing is ticked, and clears everything as
                            // soon as anything is ticked.
                            if (it.select) isAllSelect = false
                        }
                    } else if (model.words != null) {
                        model.words?.forEach {
                            if (it.select) isAllSelect = false
                        }
                    }
                    // Only entries whose state actually flips change the count. A character entry
                    // counts itself plus its nested words. Example: a selected entry with 2 nested
                    // words and an unselected one with 1; the tap clears both and the count drops
                    // by 3, not 5.
                    if (isAllSelect) {
                        model.word?.forEach {
                            if (!it.select) {
                                selectedCount += (1 + (it.words?.size ?: 0))
                            }
                            it.select = true
                            it.words?.forEach { that ->
                                that.select = true
                            }
                        }
                        model.words?.forEach {
                            if (!it.select) {
                                selectedCount += 1
                            }
                            it.select = true
                        }
                    } else {
                        model.word?.forEach {
                            if (it.select) {
                                selectedCount -= (1 + (it.words?.size ?: 0))
                            }
                            it.select = false
                            it.words?.forEach { that ->
                                that.select = false
                            }
                        }
                        model.words?.forEach {
                            if (it.select) {
                                selectedCount -= 1
                            }
                            it.select = false
                        }
                    }
                    listener?.onChanged(selectedCount)
                    notifyItemChanged(i)
                    // The lesson header derives its own icon from its content rows when rebound,
                    // so it has to be refreshed after any change to one of its rows.
                    refreshLessonAt(i, model.lessonId)
                }
                R.id.ivLessonStatus -> {
                    val model = getItem(i) as? LessonModel ?: return@setOnItemChildClickListener
                    // Toggles the header flag, then forces every entry of every content row under
                    // the lesson to match. Example: status goes to 1 and an unselected entry with
                    // 2 nested words adds 3 to the count; an already selected one adds nothing.
                    model.status = if (model.status == 1) 0 else 1
                    model.subItems.forEach {
                        if (it.word != null) {
                            it.word?.forEach { that ->
                                if (that.select && model.status == 0) {
                                    selectedCount -= ((that.words?.size ?: 0) + 1)
                                } else if (!that.select && model.status == 1) {
                                    selectedCount += ((that.words?.size ?: 0) + 1)
                                }
                                that.select = model.status == 1
                                that.words?.forEach { wordsBean ->
                                    wordsBean.select = model.status == 1
                                }
                            }
                        } else if (it.words != null) {
                            it.words?.forEach { that ->
                                if (that.select && model.status == 0) {
                                    selectedCount -= 1
                                } else if (!that.select && model.status == 1) {
                                    selectedCount += 1
                                }
                                that.select = model.status == 1
                            }
                        }
                    }
                    listener?.onChanged(selectedCount)
                    // Rebinds the header and the subItems.size rows after it. These are the
                    // lesson's content rows when it is expanded.
                    notifyItemRangeChanged(i, model.subItems.size + 1)
                }
                R.id.tvAdd -> {
                    val model = mData[i] as? ContentModel ?: return@setOnItemChildClickListener
                    // Alternatives are fetched only once per row; getWaitingWords is set after a
                    // successful fetch. Type 0 rows and rows already fetched open the dialog at
                    // once. Otherwise the fetch runs first, and its type 0 callback opens the
                    // dialog.
                    if (model.type == 0 || model.getWaitingWords) {
                        showAddWordsDialog(i, model)
                    } else {
                        requestAlternatives(0, model, i)
                    }
                }
                // Both combination buttons fetch alternatives and then randomly pick one (1) or
                // two (2) nested words per character entry. A second tap on the active one clears
                // the picks.
                R.id.tvCombinationOneWords -> {
                    val model = mData[i] as? ContentModel ?: return@setOnItemChildClickListener
                    requestAlternatives(1, model, i)
                }
                R.id.tvCombinationTwoWords -> {
                    val model = mData[i] as? ContentModel ?: return@setOnItemChildClickListener
                    requestAlternatives(2, model, i)
                }
            }
        }
    }

    // Refreshes the lesson header above the given position that owns the lesson id
    private fun refreshLessonAt(position: Int, lessonId: Int) {
        // Walks upward from the row above the given one to the nearest lesson header with the same
        // id. Nothing is refreshed if no such header is found above the position.
        var parent = position - 1
        while (parent >= 0) {
            if (mData[parent] is LessonModel && (mData[parent] as LessonModel).id == lessonId) {
                notifyItemChanged(parent)
                break
            }
            parent--
        }
    }

    /**
     * Shows the filled icon when something is selected and the empty one otherwise. It is used for
     * both lesson and content rows.
     */
    private fun setStatusIcon(ivStatus: ImageView, isSelected: Boolean) {
        if (isSelected) {
            ivStatus.setImageResource(R.mipmap.ic_status_all)
        } else {
            ivStatus.setImageResource(R.mipmap.ic_status_empty)
        }
    }

    /**
     * Receives the new selectedCount after every change made by this adapter, including changes
     * from the tag callbacks and the add-words updater.
     */
    private var listener: OnPositionChanged? = null

    fun setListener(listener: OnPositionChanged) {
        this.listener = listener
    }

    /**
     * Running total kept by applying differences, never recomputed from all rows. A selected
     * character entry counts 1 plus its nested words; a selected plain word counts 1. Example:
     * entries with 2 and 0 nested words, both selected, give 3 + 1 = 4. Outside code may read or
     * overwrite it.
     */
    var selectedCount = 0

    fun setTextBookId(textBookId: Int) {
        this.textBookId = textBookId
    }

    /**
     * Views are recycled, so every branch resets visibility, colours, listeners and the tag
     * adapter from the model instead of relying on the previous bind.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        helper ?: return
        item ?: return
        when (item) {
            is UnitModel -> {
                helper.setText(R.id.tvUnitTitle, item.title)
            }
            is LessonModel -> {
                // setGone shows the view when the flag is true. The lesson status icon is visible
                // only in ARRANGEMENT; the expand arrow is hidden only in PREVIEW_DUBBING_LESSON.
                helper.setGone(R.id.ivLessonStatus, type == HomeworkAdapterType.ARRANGEMENT)
                helper.setGone(R.id.ivLessonExpand, type != HomeworkAdapterType.PREVIEW_DUBBING_LESSON)
                helper.setText(R.id.tvLessonName, item.title)
                // The lesson is marked selected when any of its content rows has a selection. This
                // overwrites whatever the status toggle stored, so the icon follows the children.
                var isAny = false
                item.subItems.forEach {
                    if (it.hasSelected()) {
                        isAny = true
                        return@forEach
                    }
                }
                item.status = if (isAny) 1 else 0
                val ivLessonStatus = helper.getView<ImageView>(R.id.ivLessonStatus)
                setStatusIcon(ivLessonStatus, item.status == 1)

                val ivLessonExpand = helper.getView<ImageView>(R.id.ivLessonExpand)
                // The expanded arrow is orange in SELECT_DUBBING_LESSON and blue in every other
                // mode. A collapsed arrow is grey regardless of mode.
                val color = when (type) {
                    HomeworkAdapterType.SELECT_DUBBING_LESSON -> "#FD7C42"
                    else -> "#276FFB"
                }
                ivLessonExpand.setColorFilter(Color.parseColor(if (!item.isExpanded) "#CCCCCC" else color))
                ivLessonExpand.rotation = if (item.isExpanded) 90f else 0f
                // The arrow and the lesson title trigger the same toggle. They pass the holder's
                // current position, read at click time, so inserted or removed rows do not leave a
                // stale index.
                ivLessonExpand.delayClick {
                    expandLesson(item, ivLessonExpand, helper.bindingAdapterPosition)
                }
                val tvLessonName = helper.getView<TextView>(R.id.tvLessonName)
                tvLessonName.delayClick {
                    expandLesson(item, ivLessonExpand, helper.bindingAdapterPosition)
                }

                if (type == HomeworkAdapterType.ARRANGEMENT) {
                    helper.addOnClickListener(R.id.ivLessonStatus)
                }

                // In SELECT_DUBBING_LESSON, the completed label shows when dubbingStatus is 1 and
                // the dubbing button when it is 0. Clicks on the button go to the item child click
                // listener, which handles no such id here.
                if (type == HomeworkAdapterType.SELECT_DUBBING_LESSON) {
                    helper.setGone(R.id.tvCompleteDubbing, item.dubbingStatus == 1)
                    helper.setGone(R.id.rtvDubbing, item.dubbingStatus == 0)
                    helper.addOnClickListener(R.id.rtvDubbing)
                }
            }
            is ContentModel -> {
                helper.setText(R.id.tvContentTitle, item.title)
                helper.setText(R.id.tvAdd, item.add)
                // The add button appears only in ARRANGEMENT and only when the row has add text.
                helper.setGone(
                    R.id.tvAdd,
                    item.add != null && type == HomeworkAdapterType.ARRANGEMENT
                )
                helper.setGone(
                    R.id.ivContentStatus,
                    type == HomeworkAdapterType.ARRANGEMENT
                )
                // The two combination buttons need the same conditions as the add button and, in
                // addition, a row of type 1 or 2.
                helper.setGone(
                    R.id.tvCombinationOneWords,
                    item.add != null && type == HomeworkAdapterType.ARRANGEMENT && (item.type == 1 || item.type == 2)
                )
                helper.setGone(
                    R.id.tvCombinationTwoWords,
                    item.add != null && type == HomeworkAdapterType.ARRANGEMENT && (item.type == 1 || item.type == 2)
                )
                val ivContentStatus = helper.getView<ImageView>(R.id.ivContentStatus)
                setStatusIcon(ivContentStatus, item.hasSelected())

                val tagFlowLayout = helper.getView<TagFlowLayout>(R.id.tagFlowLayout)
                // Both dubbing modes use a transparent tag area; other modes use white.
                val flowColor = when (type) {
                    HomeworkAdapterType.SELECT_DUBBING_LESSON -> "#00000000"
                    HomeworkAdapterType.PREVIEW_DUBBING_LESSON -> "#00000000"
                    else -> "#FFFFFF"
                }
                tagFlowLayout.setBackgroundColor(Color.parseColor(flowColor))
                if (item.word != null) {
                    // A new tag adapter is built on every bind, and its callbacks capture this
                    // row's item and ivContentStatus.
                    tagFlowLayout.adapter = object : TagAdapter<HomeworkWordBean>(item.word) {
                        // The tag layout calls this for user taps and also for positions restored
                        // by setSelectedList below. The select flag check keeps a restore of
                        // already selected entries from counting them again.
                        override fun onSelected(position: Int, view: View?) {
                            super.onSelected(position, view)
                            val rtvPin = view?.findViewById<RadiusTextView>(R.id.rtvPin)
                            val tvWords = view?.findViewById<TextView>(R.id.tvWords)
                            if (rtvPin != null) {
                                when (type) {
                                    HomeworkAdapterType.SELECT_DUBBING_LESSON -> {
                                        rtvPin.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                                        rtvPin.setTextColor(Color.parseColor("#000000"))
                                    }
                                    HomeworkAdapterType.PREVIEW_DUBBING_LESSON -> {
                                        rtvPin.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                                        rtvPin.setTextColor(Color.parseColor("#000000"))
                                    }
                                    HomeworkAdapterType.RESULT -> {
                                        rtvPin.delegate.setBackgroundColor(Color.parseColor("#F5ABA6"))
                                        rtvPin.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    else -> {
                                        rtvPin.delegate.setBackgroundColor(Color.parseColor("#91B5FD"))
                                        rtvPin.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }
                            }
                            // In RESULT mode the nested words turn red to mark an error; in the
                            // other modes selected words turn blue.
                            if (type == HomeworkAdapterType.RESULT) {
                                tvWords?.setTextColor(Color.parseColor("#F5ABA6"))
                            } else {
                                tvWords?.setTextColor(Color.parseColor("#91B5FD"))
                            }
                            val wordBean = item.word?.get(position)
                            if (wordBean != null && !wordBean.select) {
                                // A character entry adds itself plus its nested words. Example: 3
                                // nested words add 4.
                                selectedCount += ((wordBean.words?.size ?: 0) + 1)
                                listener?.onChanged(selectedCount)
                            }
                            wordBean?.select = true
                            wordBean?.words?.forEach {
                                it.select = true
                            }
                        }

                        override fun unSelected(position: Int, view: View?) {
                            // In PREVIEW_HOMEWORK and both dubbing modes, deselection is ignored
                            // entirely, so tags keep their selected look and flags.
                            if (type == HomeworkAdapterType.PREVIEW_HOMEWORK) return
                            if (isDubbingMode()) return
                            super.unSelected(position, view)
                            val rtvPin = view?.findViewById<RadiusTextView>(R.id.rtvPin)
                            if (rtvPin != null) {
                                if (type == HomeworkAdapterType.RESULT) {
                                    // In RESULT mode a deselected tag means no error, so it goes
                                    // back to blue instead of the grey used elsewhere.
                                    rtvPin.delegate.setBackgroundColor(Color.parseColor("#91B5FD"))
                                    rtvPin.setTextColor(Color.parseColor("#FFFFFF"))
                                } else {
                                    rtvPin.delegate.setBackgroundColor(Color.parseColor("#F9FAFB"))
                                    rtvPin.setTextColor(Color.parseColor("#999999"))
                                }
                            }
                            val wordBean = item.word?.get(position)
                            if (wordBean != null && wordBean.select) {
                                // The count drops by the same amount onSelected added, and only
                                // when the flag was set, so the changes stay balanced.
                                selectedCount -= ((wordBean.words?.size ?: 0) + 1)
                                listener?.onChanged(selectedCount)
                            }
                            wordBean?.select = false
                            wordBean?.words?.forEach {
                                it.select = false
                            }
                        }

                        // The view is inflated without a parent, so margin layout params are set
                        // here to give an 8dp gap above and to the right of each tag.
                        override fun getView(parent: FlowLayout?, position: Int, t: HomeworkWordBean): View {
                            val view = LayoutInflater.from(mContext)
                                .inflate(R.layout.item_homework_unit_lesson_content_word, null, false)
                            val layoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.setMargins(0, dp(8), dp(8), 0)
                            view.layoutParams = layoutParams
                            val rtvPin = view.findViewById<RadiusTextView>(R.id.rtvPin)
                            rtvPin.text = t.w
                            // Dubbing modes show only the character; the nested words line stays
                            // unfilled.
                            if (!isDubbingMode()) {
                                val sb = StringBuilder()
                                t.words?.forEachIndexed { index, wordsBean ->
                                    sb.append(wordsBean.w)
                                    // Words are joined with two spaces and no separator after the
                                    // last. Example: a, b, c gives "a  b  c"; no nested words
                                    // gives "", which hides the line below.
                                    if (index != (t.words?.lastIndex ?: -1)) {
                                        sb.append("  ")
                                    }
                                }
                                val tvWords = view.findViewById<TextView>(R.id.tvWords)
                                tvWords.text = sb.toString()
                                // The initial colour comes from the model here: in RESULT mode
                                // from the error flag, otherwise from select. onSelected and
                                // unSelected then restyle on changes.
                                if (type == HomeworkAdapterType.RESULT) {
                                    val color = Color.parseColor(if (t.error) "#F5ABA6" else "#91B5FD")
                                    rtvPin.delegate.setBackgroundColor(color)
                                    rtvPin.setTextColor(Color.parseColor("#FFFFFF"))
                                    tvWords.setTextColor(color)
                                } else {
                                    val color2 = Color.parseColor(if (t.select) "#91B5FD" else "#999999")
                                    tvWords.setTextColor(color2)
                                }
                                tvWords.setVisible(sb.toString().isNotEmpty())
                            }
                            return view
                        }
                    }
                    // Tag taps are handled only in ARRANGEMENT and RESULT. The layout has already
                    // toggled the tapped tag when this runs, so selectedList holds the new set of
                    // positions.
                    if (type == HomeworkAdapterType.ARRANGEMENT || type == HomeworkAdapterType.RESULT) {
                        tagFlowLayout.setOnTagClickListener { view, i, parent ->
                            if (type == HomeworkAdapterType.ARRANGEMENT) {
                                // selects stores tag positions, not ids, and setSelectedList
                                // restores them on the next bind. The row and its lesson header
                                // are rebound to update both icons.
                                item.selects = tagFlowLayout.selectedList
                                setStatusIcon(ivContentStatus, item.selects.isNotEmpty())
                                val pos = mData.indexOf(item)
                                notifyItemChanged(pos)
                                refreshLessonAt(pos, item.lessonId)
                            } else if (type == HomeworkAdapterType.RESULT) {
                                // In RESULT mode the selected positions are the words marked as
                                // errors.
                                item.errors = tagFlowLayout.selectedList
                            }
                            if (type == HomeworkAdapterType.RESULT) {
                                // Passes the tapped word's error flag and id to the result screen,
                                // but only when the context is that activity.
                                val word = item.word?.get(i)
                                if (word != null) {
                                    (mContext as? HomeworkDictationResultActivity)?.updateWordError(word.error, word.id)
                                }
                            }
                            true
                        }
                    }
                    if (type == HomeworkAdapterType.RESULT) {
                        // Restores selection from the positions stored on the model, which also
                        // fires onSelected for each of them.
                        tagFlowLayout.adapter.setSelectedList(item.errors)
                    } else {
                        tagFlowLayout.adapter.setSelectedList(item.selects)
                    }
                } else if (item.words != null) {
                    // Same scheme for rows of plain word entries, but each selected word counts
                    // exactly 1 and has no nested words.
                    tagFlowLayout.adapter = object : TagAdapter<HomeworkWordsBean>(item.words) {
                        override fun onSelected(position: Int, view: View?) {
                            super.onSelected(position, view)
                            val rtvWords = view?.findViewById<RadiusTextView>(R.id.rtvWords)
                            if (rtvWords != null) {
                                when (type) {
                                    HomeworkAdapterType.SELECT_DUBBING_LESSON -> {
                                        rtvWords.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                                        rtvWords.setTextColor(Color.parseColor("#000000"))
                                    }
                                    HomeworkAdapterType.PREVIEW_DUBBING_LESSON -> {
                                        rtvWords.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                                        rtvWords.setTextColor(Color.parseColor("#000000"))
                                    }
                                    HomeworkAdapterType.RESULT -> {
                                        rtvWords.delegate.setBackgroundColor(Color.parseColor("#F5ABA6"))
                                        rtvWords.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                    else -> {
                                        rtvWords.delegate.setBackgroundColor(Color.parseColor("#91B5FD"))
                                        rtvWords.setTextColor(Color.parseColor("#FFFFFF"))
                                    }
                                }
                            }
                            // As for character entries, the select flag guard keeps restored
                            // selections from being counted twice.
                            val wordBean = item.words?.get(position)
                            if (wordBean != null && !wordBean.select) {
                                selectedCount += 1
                                listener?.onChanged(selectedCount)
                            }
                            wordBean?.select = true
                        }

                        override fun unSelected(position: Int, view: View?) {
                            // The same modes as above ignore deselection.
                            if (type == HomeworkAdapterType.PREVIEW_HOMEWORK) return
                            if (isDubbingMode()) return
                            super.unSelected(position, view)
                            val rtvWords = view?.findViewById<RadiusTextView>(R.id.rtvWords)
                            if (rtvWords != null) {
                                if (type == HomeworkAdapterType.RESULT) {
                                    rtvWords.delegate.setBackgroundColor(Color.parseColor("#91B5FD"))
                                    rtvWords.setTextColor(Color.parseColor("#FFFFFF"))
                                } else {
                                    rtvWords.delegate.setBackgroundColor(Color.parseColor("#F9FAFB"))
                                    rtvWords.setTextColor(Color.parseColor("#999999"))
                                }
                            }
                            // Each deselected word removes exactly 1.
                            val wordBean = item.words?.get(position)
                            if (wordBean != null && wordBean.select) {
                                selectedCount -= 1
                                listener?.onChanged(selectedCount)
                            }
                            wordBean?.select = false
                        }

                        // The word tag uses a wider 16dp right margin than the character tag.
                        override fun getView(parent: FlowLayout?, position: Int, t: HomeworkWordsBean): View {
                            val view = LayoutInflater.from(mContext)
                                .inflate(R.layout.item_homework_unit_lesson_content_words, null, false)
                            val layoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.setMargins(0, dp(8), dp(16), 0)
                            view.layoutParams = layoutParams
                            val rtvWords = view.findViewById<RadiusTextView>(R.id.rtvWords)
                            rtvWords.text = t.w
                            // In RESULT mode the tag background shows the error state. Elsewhere
                            // only the text colour reflects select.
                            if (type == HomeworkAdapterType.RESULT) {
                                val color = Color.parseColor(if (t.error) "#F5ABA6" else "#91B5FD")
                                rtvWords.delegate.setBackgroundColor(color)
                                rtvWords.setTextColor(Color.parseColor("#FFFFFF"))
                            } else {
                                val color = Color.parseColor(if (t.select) "#91B5FD" else "#999999")
                                rtvWords.setTextColor(color)
                            }
                            return view
                        }
                    }
                    // Same handling of tag taps as for character entries, reading from words
                    // instead of word.
                    if (type == HomeworkAdapterType.ARRANGEMENT || type == HomeworkAdapterType.RESULT) {
                        tagFlowLayout.setOnTagClickListener { view, i, parent ->
                            if (type == HomeworkAdapterType.ARRANGEMENT) {
                                item.selects = tagFlowLayout.selectedList
                                setStatusIcon(ivContentStatus, item.selects.isNotEmpty())
                                val pos = mData.indexOf(item)
                                notifyItemChanged(pos)
                                refreshLessonAt(pos, item.lessonId)
                            } else if (type == HomeworkAdapterType.RESULT) {
                                item.errors = tagFlowLayout.selectedList
                            }
                            if (type == HomeworkAdapterType.RESULT) {
                                val word = item.words?.get(i)
                                if (word != null) {
                                    (mContext as? HomeworkDictationResultActivity)?.updateWordError(word.error, word.id)
                                }
                            }
                            true
                        }
                    }
                    if (type == HomeworkAdapterType.RESULT) {
                        tagFlowLayout.adapter.setSelectedList(item.errors)
                    } else {
                        tagFlowLayout.adapter.setSelectedList(item.selects)
                    }
                }
                // Child click targets are registered only in ARRANGEMENT mode, so the handler in
                // init fires only there.
                if (type == HomeworkAdapterType.ARRANGEMENT) {
                    helper.addOnClickListener(R.id.ivContentStatus)
                    helper.addOnClickListener(R.id.tvAdd)
                    helper.addOnClickListener(R.id.tvCombinationOneWords)
                    helper.addOnClickListener(R.id.tvCombinationTwoWords)
                }

                val tvCombinationOneWords = helper.getView<TextView>(R.id.tvCombinationOneWords)
                val tvCombinationTwoWords = helper.getView<TextView>(R.id.tvCombinationTwoWords)
                // 0 marks neither combination button. 1 marks the first. Any other value marks the
                // second.
                when (item.customCombination) {
                    0 -> {
                        tvCombinationOneWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_unselect, 0, 0, 0
                        )
                        tvCombinationTwoWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_unselect, 0, 0, 0
                        )
                    }
                    1 -> {
                        tvCombinationOneWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_select, 0, 0, 0
                        )
                        tvCombinationTwoWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_unselect, 0, 0, 0
                        )
                    }
                    else -> {
                        tvCombinationOneWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_unselect, 0, 0, 0
                        )
                        tvCombinationTwoWords.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.filter_select, 0, 0, 0
                        )
                    }
                }
            }
        }
    }

    /**
     * True for both dubbing modes. Those modes hide nested words and ignore deselection.
     */
    private fun isDubbingMode() = type == HomeworkAdapterType.PREVIEW_DUBBING_LESSON || type == HomeworkAdapterType.SELECT_DUBBING_LESSON

    /**
     * The icon animation is started before the state changes, because it reads isExpanded. The
     * base adapter's expand or collapse then inserts or removes the lesson's rows.
     */
    private fun expandLesson(model: LessonModel?, ivLessonExpand: ImageView, position: Int) {
        rotationExpandIcon(model, ivLessonExpand)
        if (model?.isExpanded == true) {
            collapse(position)
        } else {
            expand(position)
        }
    }

    private fun rotationExpandIcon(model: LessonModel?, icon: ImageView) {
        model ?: return
        // Rotates from +90 degrees when collapsing or -90 when expanding back to 0, around the
        // icon's centre. It runs on top of the rotation property set in convert.
        val rotateAnimation = RotateAnimation(
            if (model.isExpanded) 90f else -90f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // fillAfter keeps the last frame after the 300 ms animation ends.
        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 300
        icon.startAnimation(rotateAnimation)
    }

    private fun showAddWordsDialog(position: Int, model: ContentModel) {
        // This counts selected entries together with their nested words. The updater later
        // applies the difference between this snapshot and a recount.
        val selectedCount = countSelected(model)
        // The updater runs after the dialog confirms, so this count is the state before the user
        // edits.
        val updater = SelectionUpdater(model, this, selectedCount, position)
        val fragmentManager = (mContext as SelectWordAndWordsActivity).supportFragmentManager
        // The dialogs work on a line model: the characters with their alternative words, or the
        // custom words with the alternatives left to pick.
        val line = CnLineModel(model.lessonId, model.type, model.title, 1, 1, 0)
        // Rows with character entries use the first dialog, with each entry's alternatives copied
        // in. Rows of plain words use the second dialog.
        val word = model.word
        if (word != null) {
            word.forEach { w ->
                line.words.add(CnWordItem2(w.id, w.w, w.py ?: "", select = w.select,
                    alternativeWords = w.alternativeWords?.mapTo(ArrayList()) { CnWordItem(it.id, it.w, it.py ?: "", select = it.select) }))
            }
            HomeworkAddNewWordsDialog.newInstance(textBookId!!, 0, 0, model.lessonId, line) {
                // Copies the edited alternatives back by index. This relies on line.words having
                // been filled in the same order as word just above.
                line.words.forEachIndexed { i, w ->
                    word[i].alternativeWords = w.alternativeWords?.mapTo(ArrayList()) { HomeworkWordsBean(it.id, it.py, it.w, null, select = it.select) }
                }
                updater()
            }.show(fragmentManager, "")
        } else {
            model.words?.forEach { line.words.add(CnWordItem2(it.id, it.w, it.py ?: "", select = it.select)) }
            // The row's alternatives are passed without their select flags.
            line.diyWords = model.alternativeWords?.mapTo(ArrayList()) { CnWordItem(it.id, it.w, it.py ?: "") }
            HomeworkAddNewWordsDialog2.newInstance(fragmentManager, textBookId!!, 0, 0, model.lessonId, line) {
                // The saved custom words become the picked alternatives; the updater keeps the
                // ticks of the words that stay.
                model.alternativeWords = line.words.mapTo(ArrayList()) { HomeworkWordsBean(it.id, it.py, it.w, null, select = true) }
                updater()
            }.show(fragmentManager, "")
        }
    }

    /**
     * Uses the same counting rule as selectedCount, for one row. Example: selected entries with 2
     * and 0 nested words plus an unselected one give 3 + 1 = 4.
     */
    private fun countSelected(model: ContentModel): Int {
        var selectedCount = 0
        if (model.word != null) {
            model.word?.forEach {
                if (it.select) {
                    selectedCount += 1 + (it.words?.size ?: 0)
                }
            }
        } else if (model.words != null) {
            model.words?.forEach {
                if (it.select) {
                    selectedCount++
                }
            }
        }
        return selectedCount
    }

    // Rebuilds the chosen words from the alternatives once the add-words dialog is confirmed
    private class SelectionUpdater(
        private val model: ContentModel,
        private val adapter: DefaultHomeworkAdapter,
        private val selectedBefore: Int,
        private val position: Int
    ) : () -> Unit {
        /**
         * Rebuilds what the row shows from the alternatives marked select, then corrects the
         * adapter count by the difference.
         */
        override fun invoke() {
            // For type 1 and 2 rows, each character entry's nested words are replaced by its
            // selected alternatives, in alternative order.
            if (model.type == 1 || model.type == 2) {
                model.word?.forEach {
                    if (it.words == null) {
                        it.words = arrayListOf()
                    } else {
                        it.words?.clear()
                    }
                    it.alternativeWords?.forEach { that ->
                        if (that.select) {
                            it.words?.add(that)
                        }
                    }
                }
            } else {
                // Ids of the ticked words are saved before the list is cleared, so a rebuilt word
                // is ticked only if it was ticked before.
                val selectIds = arrayListOf<Int>()
                if (model.words == null) {
                    model.words = arrayListOf()
                } else {
                    model.words?.forEach {
                        if (it.select) {
                            selectIds.add(it.id)
                        }
                    }
                    model.words?.clear()
                }
                // Only alternatives marked select become words; the others are dropped from the
                // row.
                model.alternativeWords?.forEach {
                    if (it.select) {
                        model.words?.add(
                            HomeworkWordsBean(
                                it.id,
                                it.py,
                                it.w,
                                pys = null,
                                select = selectIds.indexOf(it.id) != -1
                            )
                        )
                    }
                }
            }
            // Example: 2 selected words before; the dialog adds one ticked word and removes
            // another; after 2, so the count changes by 0.
            val selectedAfter = adapter.countSelected(model)
            adapter.selectedCount += (selectedAfter - selectedBefore)
            adapter.listener?.onChanged(adapter.selectedCount)
            adapter.notifyItemChanged(position)
            adapter.refreshLessonAt(position, model.lessonId)
        }

    }

    /**
     * The type parameter shadows the adapter's mode field. Within this method, 0 means "open the
     * add dialog" and 1 or 2 mean "apply that random combination".
     */
    private fun requestAlternatives(type: Int, model: ContentModel, position: Int) {
        textBookId ?: return
        val disposable = getApi().waitingWords(
                GetWaitingWordsParams(
                    textBookId!!,
                    model.lessonId,
                    model.type
                )
            ).withActionLoading(mContext as IActionLoading)
        .subscribe({
            // A response without data changes nothing, and getWaitingWords stays false, so the
            // next tap fetches again.
            it.data?.let { data ->
                model.getWaitingWords = true
                // For type 4 rows the returned letters become the row's alternatives, but only
                // when the response has any.
                if (model.type == 4) {
                    if (data.letters.isNotEmpty()) {
                        model.alternativeWords = arrayListOf()
                        data.letters.forEach {
                            model.alternativeWords?.add(
                                HomeworkWordsBean(
                                    id = it.id,
                                    py = it.py,
                                    w = it.w,
                                    pys = it.pys
                                )
                            )
                        }
                        // The find predicate sets select on every comparison. So each alternative
                        // ends up ticked exactly when its id matches one of the current words.
                        // Example: alternatives 1, 2, 3 and words 2 leave only 2 ticked.
                        model.alternativeWords?.forEach { that ->
                            model.words?.find {
                                that.select = that.id == it.id
                                that.id == it.id
                            }
                        }
                        // A current word whose id is missing from the response is appended as a
                        // ticked alternative, so existing picks stay available in the dialog.
                        model.words?.forEach { word ->
                            var isSelected: HomeworkWordsBean? = null
                            model.alternativeWords?.forEach {
                                if (word.id == it.id) {
                                    isSelected = it
                                    return@forEach
                                }
                            }
                            if (isSelected == null) {
                                model.alternativeWords?.add(
                                    HomeworkWordsBean(
                                        id = word.id,
                                        py = word.py,
                                        w = word.w,
                                        pys = word.pys,
                                        select = true
                                    )
                                )
                            }
                        }
                    }
                } else {
                    // For other row types, each character entry takes the nested words of the
                    // letter with the same id as its alternatives. Ticks are matched to its
                    // current nested words the same way.
                    model.word?.forEach { word ->
                        data.letters.find {
                            if (word.id == it.id) {
                                word.alternativeWords = it.words
                                word.alternativeWords?.forEach { that ->
                                    word.words?.find { wordsBean ->
                                        that.select = that.id == wordsBean.id
                                        that.id == wordsBean.id
                                    }
                                }
                            }
                            word.id == it.id
                        }
                        // Nested words absent from the new alternatives are appended as ticked,
                        // just as for type 4 rows.
                        word.words?.forEach { wordsBean ->
                            var isSelected: HomeworkWordsBean? = null
                            word.alternativeWords?.forEach {
                                if (wordsBean.id == it.id) {
                                    isSelected = it
                                    return@forEach
                                }
                            }
                            if (isSelected == null) {
                                word.alternativeWords?.add(
                                    HomeworkWordsBean(
                                        id = wordsBean.id,
                                        py = wordsBean.py,
                                        w = wordsBean.w,
                                        pys = null,
                                        select = true
                                    )
                                )
                            }
                        }
                    }
                }
                // Type 0 opens the dialog now that alternatives are loaded.
                if (type == 0) {
                    showAddWordsDialog(position, model)
                } else {
                    // Tapping the active combination again resets it to 0. In that case nested
                    // words are cleared and none are picked.
                    val isSameCombination = model.customCombination == type
                    model.customCombination = if (isSameCombination) 0 else type
                    // Only nested words of selected entries are counted. Each entry's own 1 does
                    // not change, so the difference moves selectedCount correctly.
                    var beforeSelectedCount = 0
                    var selectedCount = 0
                    model.word?.forEach {
                        if (it.words == null) {
                            it.words = arrayListOf()
                        } else {
                            if (it.select) {
                                beforeSelectedCount += (it.words?.size ?: 0)
                            }
                            it.words?.clear()
                        }
                        // Entries without alternatives end up with an empty nested list.
                        if (!isSameCombination && !it.alternativeWords.isNullOrEmpty()) {
                            val index = Random.nextInt(it.alternativeWords!!.size)
                            it.words?.add(it.alternativeWords!![index])
                            // Two distinct picks need at least two alternatives. The size check
                            // guarantees the redraw loop can find a different index. With a single
                            // alternative, type 2 picks just one.
                            if (type == 2 && (it.alternativeWords?.size ?: 0) > 1) {
                                var nextIndex = index
                                while (nextIndex == index) {
                                    nextIndex = Random.nextInt(it.alternativeWords!!.size)
                                }
                                it.words?.add(it.alternativeWords!![nextIndex])
                            }
                            if (it.select) {
                                selectedCount += (it.words?.size ?: 0)
                            }
                        }
                    }
                    // Example: a selected entry had 1 nested word and type 2 with 4 alternatives
                    // picks 2, so the count rises by 1. Tapping the same type again clears both
                    // and it falls by 2.
                    this@DefaultHomeworkAdapter.selectedCount += (selectedCount - beforeSelectedCount)
                    println("${selectedCount},${beforeSelectedCount}")
                    listener?.onChanged(this@DefaultHomeworkAdapter.selectedCount)
                    notifyItemChanged(position)
                    refreshLessonAt(position, model.lessonId)
                }
            }
        }, {
            // A failed request only prints the stack trace; the row and the count stay unchanged.
            it.printStackTrace()
        })
        // The subscription is handed to removeOnDestroy together with the context as lifecycle
        // owner.
        removeOnDestroy(mContext as LifecycleOwner, disposable)
    }

}
