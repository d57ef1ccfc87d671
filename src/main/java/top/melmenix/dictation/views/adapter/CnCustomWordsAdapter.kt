/*
 * Adapts a flat list of multi-type rows into a tree of Chinese word collections: two kinds of type
 * headers, expandable group rows, and word rows drawn as tian-zi-ge tiles in a TagFlowLayout.
 * Selection lives on each WordItem.select flag and on each word row's selects index list. Header
 * icons push selection down to words, while word taps adjust selectedCount and report it through
 * selectCountListener, and refreshParentStatus walks upward to recompute header icons. Mutable
 * flags such as mode, handwriteEnabled, markedCharMode, scoreColorEnabled, indexMode and
 * tagClickDisabled are read at bind time. Word taps may fetch a log or strokes over the network
 * and show WordLogDialog.
 */
package top.melmenix.dictation.views.adapter

import android.content.res.Resources
import android.graphics.Color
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
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import listener.OnPositionChanged
import app.network.getApi
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnCustomWordsGroupModel
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel2
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.GetHandwritePathParams
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WordLogParams
import top.melmenix.dictation.views.cn.CnWrongbookDiyActivity
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.TianZiGeView
import top.melmenix.dictation.widgets.WordLogDialog

/**
 * baseView and fragmentManager are only handed on to dialogs. selectable flips several controls:
 * type-header select icons and word-tap selection outside mode 2 both require it to be false,
 * while the group-row select icon follows it directly. data is the flat row list; expand and
 * collapse insert and remove child rows in it.
 */
class CnCustomWordsAdapter(private val baseView: BaseV,private val fragmentManager: FragmentManager,val selectable: Boolean, data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    
    /**
     * Called with the new selectedCount after every change this adapter makes: header toggles, tag
     * select and unselect callbacks.
     */
    var selectCountListener: OnPositionChanged? = null
    
    /**
     * When true, non-mode-2 tiles with a word use the handwriting renderings, and tapping a word
     * requests strokes instead of the word log.
     */
    var handwriteEnabled = false

    /**
     * Each entity's item type picks one of these layouts, so every view id that convert looks up
     * for a model must exist in the layout registered for that model's type.
     */
    init {
        addItemType(0, R.layout.item_en_custom_word_type0)
        addItemType(1, R.layout.item_en_custom_word_group)
        addItemType(2, R.layout.item_en_custom_words_content)
        addItemType(3, R.layout.item_en_custom_word_type)
        // Only views registered with addOnClickListener in convert reach this listener:
        // ivTypeStatus0, ivTypeStatus, ivLessonStatus and ivEdit.
        setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivEdit) {
                // The VIP gate applies only to the edit icon and only when a user is present; with
                // no current user the check is skipped and the edit proceeds.
                val curUser = DictationApplication.curUser
                if (curUser != null && !curUser.isVip()) {
                    OpenVipDialog(1).show(fragmentManager,"OpenVipDialog")
                    return@setOnItemChildClickListener
                }
            }
            when (view.id) {
                // Toggles a top-level type header between 0 and 1 and pushes the new state to
                // every word under all of its groups. selectedCount moves only for words whose
                // flag actually changes: with 5 words of which 2 are selected, turning on adds 3,
                // and turning off later subtracts 5.
                R.id.ivTypeStatus0 -> {
                    val item = getItem(position)
                    if (item is CnCustomWordsTypeModel) {
                        item.status = if (item.status == 1) 0 else 1
                        // Counts the word models seen so far across all groups; it sets the expand
                        // offset below and widens the refresh range.
                        var count = 0
                        item.subItems?.forEach { typeItem ->
                            typeItem.subItems?.forEach { model ->
                                count++;
                                model.wordList?.forEach {
                                    expand(position + count)
                                    if (it.select && item.status == 0) {
                                        selectedCount--
                                    } else if (!it.select && item.status == 1) {
                                        selectedCount++
                                    }
                                    it.select = item.status == 1
                                }
                            }
                        }
                        // Reported once after the whole subtree is updated, not per word.
                        selectCountListener?.onChanged(selectedCount)
                        // Refreshes the header, its groups and its models: 2 groups holding 3
                        // models in total give 2 + 3 + 1 = 6 rows starting at the header.
                        notifyItemRangeChanged(position, (item.subItems?.size ?: 0) + count + 1)
                    }
                }

                // Toggles a group row with the same delta rule as the header above. Turning on
                // expands the group so its words show; turning off collapses it.
                R.id.ivLessonStatus -> {
                    val item = getItem(position)
                    if (item is CnCustomWordsGroupModel) {
                        item.status = if (item.status == 1) 0 else 1
                        item.subItems?.forEach {
                            it.wordList?.forEach {
                                if (it.select && item.status == 0) {
                                    selectedCount--
                                } else if (!it.select && item.status == 1) {
                                    selectedCount++
                                }
                                it.select = item.status == 1
                            }
                        }
                        selectCountListener?.onChanged(selectedCount)
                        // Covers the group row plus one row per child model, which are the rows
                        // directly below it while expanded.
                        notifyItemRangeChanged(position, (item.subItems?.size ?: 0) + 1)
                        // Starting the backward scan at mData.size covers every row, and the
                        // non-null group id selects the group-and-type search in
                        // refreshParentStatus.
                        refreshParentStatus(mData.size, item.id, 2)
                        if (item.status == 1) {
                            expand(position)
                        } else {
                            collapse(position)
                        }
                    }
                }

                // CnCustomWordsTypeModel2 headers hold word models directly, with no group level
                // between. Unlike the group toggle, this branch expands after both turning on and
                // turning off.
                R.id.ivTypeStatus -> {
                    val item = getItem(position)
                    if (item is CnCustomWordsTypeModel2) {
                        item.status = if (item.status == 1) 0 else 1
                        item.subItems?.forEach {
                            it.wordList?.forEach {
                                if (it.select && item.status == 0) {
                                    selectedCount--
                                } else if (!it.select && item.status == 1) {
                                    selectedCount++
                                }
                                it.select = item.status == 1
                            }
                        }
                        selectCountListener?.onChanged(selectedCount)
                        notifyItemRangeChanged(position, (item.subItems?.size ?: 0) + 1)
                        expand(position)
                    }
                }

                // Opens the folder editor on the host; nothing happens unless mContext is a
                // CnWrongbookDiyActivity. A row that is neither header type gives a null
                // typeModel2 and therefore the id -1.
                R.id.ivEdit -> {
                    val typeModel = getItem(position)
                    if (typeModel is CnCustomWordsTypeModel) {
                        logE("visionText position $position typeModel $typeModel ${typeModel.id}")
                        mContext.let {
                            if (it is CnWrongbookDiyActivity) {
                                it.openFolderWords(typeModel.id)
                            }
                        }
                    } else {
                        val typeModel2 = typeModel as? CnCustomWordsTypeModel2
                        logE("visionText position $position typeModel $typeModel2 ${typeModel2?.id}")
                        mContext.let {
                            if (it is CnWrongbookDiyActivity) {
                                it.openFolderWords(typeModel2?.id ?: -1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 2 selects the handwriting game tiles; 1, 3 and 4 select the medium tile layout with per-word
     * badges; 3 also forwards word taps to tagClickListener; 0 or below, with showRecordCn on,
     * suppresses the select callbacks.
     */
    var mode = 0
    /**
     * Binding branches on the entity's runtime class, not on its item type; a null holder or item
     * binds nothing, and other classes keep the inflated layout untouched.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        when (item) {
            is CnCustomWordsTypeModel -> {
                helper.getView<TextView>(R.id.tvType).text = item.title
                val ivTypeStatus0 = helper.getView<ImageView>(R.id.ivTypeStatus0)
                // The icon's visibility follows canSelect && !selectable, so an adapter built with
                // selectable = true never offers it.
                ivTypeStatus0.setGone(item.canSelect && !selectable)
                val ivEdit = helper.getView<ImageView>(R.id.ivEdit)
                // In index mode the mark badge carries the header's index number; the edit and
                // mark visibility calls are made only in this mode.
                if (indexMode) {
                    ivEdit.setGone(true)
                    helper.getView<View>(R.id.rtvMark).setGone(true)
                    helper.getView<RadiusTextView>(R.id.rtvMark).text = item.index.toString()
                }
                // Status is recomputed from the children on every bind rather than trusted: it
                // becomes 1 when any child reports a selection, so a partly selected header also
                // shows the full icon. It is skipped while the icon is not visible.
                if (ivTypeStatus0.visibility == View.VISIBLE) {
                    item.status = if ((item.subItems?.any {
                            it.hasSelected()
                        }) == true) 1 else 0
                    setStatusIcon(ivTypeStatus0,item.status == 1)
                }
                // These registrations route the taps to the child click listener set up in init.
                helper.addOnClickListener(R.id.ivTypeStatus0)
                helper.addOnClickListener(R.id.ivEdit)
            }

            is CnCustomWordsTypeModel2 -> {
                helper.getView<TextView>(R.id.tvType).text = item.title
                val ivTypeStatus = helper.getView<ImageView>(R.id.ivTypeStatus)
                // Same rules as the other header type, keyed to the ivTypeStatus id that the click
                // listener matches for this model.
                val canSelect = item.canSelect && !selectable
                ivTypeStatus.setGone(canSelect)
                val ivEdit = helper.getView<ImageView>(R.id.ivEdit)
                if (indexMode) {
                    ivEdit.setGone(true)
                    helper.getView<View>(R.id.rtvMark).setGone(true)
                    helper.getView<RadiusTextView>(R.id.rtvMark).text = item.index.toString()
                }
                if (ivTypeStatus.visibility == View.VISIBLE) {
                    item.status = if ((item.subItems?.any {
                            it.hasSelected()
                        }) == true) 1 else 0
                    setStatusIcon(ivTypeStatus,item.status == 1)
                }
                helper.addOnClickListener(R.id.ivTypeStatus)
                helper.addOnClickListener(R.id.ivEdit)
            }

            is CnCustomWordsGroupModel -> {
                // The group's title container visibility follows whether a title exists; the text
                // is assigned either way.
                helper.getView<View>(R.id.clParent).setGone(item.title != null)
                helper.getView<TextView>(R.id.tvGroup).text = item.title
                val ivLessonStatus = helper.getView<ImageView>(R.id.ivLessonStatus)
                // The group icon follows selectable itself, the opposite condition from the
                // type-header icons.
                ivLessonStatus.setGone(!selectable)
                if (ivLessonStatus.visibility == View.VISIBLE) {
                    item.status = if ((item.subItems?.any {
                            it.hasSelected()
                        }) == true) 1 else 0
                    setStatusIcon(ivLessonStatus,item.status == 1)
                }
                val ivExpand = helper.getView<ImageView>(R.id.ivExpend)
                // Expanded groups get cn_color and 270 degrees, collapsed ones hint_text and 180
                // degrees; these static angles equal the end points of rotateArrow's animation.
                ivExpand.setColorFilter(
                    ContextCompat.getColor(
                        App.instance,
                        if (item.isExpanded) R.color.cn_color else R.color.hint_text
                    )
                )
                ivExpand.rotation = if (item.isExpanded) 270f else 180f
                // The position is read from bindingAdapterPosition at tap time, so rows inserted
                // or removed above since binding do not leave it stale.
                ivExpand.delayClick {
                    toggleExpand(item, ivExpand, helper.bindingAdapterPosition)
                }
                helper.getView<View>(R.id.tvGroup).delayClick {
                    toggleExpand(item, ivExpand, helper.bindingAdapterPosition)
                }
                helper.addOnClickListener(R.id.ivLessonStatus)
            }

             is CnCustomWordsModel -> {
                // A fresh TagAdapter is built on every bind and captures this row's model, so its
                // callbacks mutate this row's WordItems.
                val tagFlow = helper.getView<TagFlowLayout>(R.id.tagFlow)
                // The handwriting game path: selection here is not gated by canSelect, selectable
                // or showRecordCn.
                if (mode == 2) {
                   tagFlow.adapter = object :
                        TagAdapter<WordItem>(item.wordList) {
                        // Restyles the tile in the cn palette and counts the word only if it was
                        // not already selected, so re-applying saved selections on a rebind does
                        // not count twice.
                        override fun onSelected(position: Int, view: View?) {
                            if (null != view) {
                                val tianZiGeView = view.findViewById<TianZiGeView>(R.id.tzg)
                                val borderColor = ContextCompat.getColor(App.instance,  R.color.cn_color_border)
                                val textColor= ContextCompat.getColor(App.instance,  R.color.cn_color)
                                val bgColor = ContextCompat.getColor(App.instance,  R.color.cn_color_light)
                                tianZiGeView?.setBackgroundColor(bgColor)
                                tianZiGeView
                                    ?.withBorderColor(borderColor)
                                    ?.withTextColor(textColor)
                                    ?.refreshAll()
                                val item = item.wordList?.get(position)
                                if (item != null && !item.select) {
                                    selectedCount++
                                    item.select = true
                                    selectCountListener?.onChanged(selectedCount)
                                }
                            }
                        }

                        // Restores white background, gray border and black text, and decrements
                        // only when the word's select flag was set.
                        override fun unSelected(position: Int, view: View?) {
                            if (null != view) {
                                val item = item.wordList?.get(position)
                                if (item != null) {
                                    val tianZiGeView =
                                        view.findViewById<TianZiGeView>(R.id.tzg)
                                    val borderColor = ContextCompat.getColor(App.instance, R.color.gray_cobook)
                                    tianZiGeView?.setBackgroundColor(Color.WHITE)
                                    tianZiGeView
                                        ?.withBorderColor(borderColor)
                                        ?.withTextColor(Color.BLACK)
                                        ?.refreshAll()
                                    if (item.select) {
                                        selectedCount--
                                        item.select = false
                                        selectCountListener?.onChanged(selectedCount)
                                    }
                                }
                            }
                        }

                        // Builds one game tile: the word text, a tian-zi-ge of the word, wrong and
                        // right badges, and full-word highlighting.
                        override fun getView(
                            parent: FlowLayout?,
                            position: Int,
                            wordItem: WordItem
                        ): View {
                            val container = LayoutInflater.from(mContext)
                                .inflate(R.layout.item_game_handwrite_word, null, false)
                            val lp = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lp.setMargins(0, getDp(8), getDp(8), 8)
                            container.layoutParams = lp
                            val tianZiGeView = container.findViewById<TianZiGeView>(R.id.tzg)
                            val yellow = container.findViewById<MsgView>(R.id.rtvCount)
                            val red = container.findViewById<MsgView>(R.id.rtvCount2)
                            val textView = container.findViewById<TextView>(R.id.tvWord4)
                            textView.text = wordItem.w
                            if (null != wordItem.w && tianZiGeView != null) {
                                tianZiGeView
                                    .withText(wordItem.w)
                            }
                            // Badge counts come from the global write-game log, keyed by word id;
                            // w goes on the yellow badge and r on the red one, and each badge's
                            // visibility call follows its count being above zero.
                            val log = DictationApplication.writeGameLogBean
                            if (null != log) {
                                log.words_map?.get(wordItem.id)
                                    ?.apply {
                                        UnreadMsgUtils.show2(yellow, w)
                                        UnreadMsgUtils.show2(red, r)
                                        yellow.setGone(w > 0)
                                        red.setGone(r > 0)
                                    }
                            }
                            // One highlight position per character, one-based: a three-character
                            // word gives [1, 2, 3]. The index-0 branch yields 1, the same as index
                            // + 1.
                            val keyList = ArrayList<Int>()
                            wordItem.w?.forEachIndexed { index, c ->
                                if (index == 0) {
                                    keyList.add(1)
                                } else {
                                    keyList.add(index + 1)
                                }
                            }
                            // Tiles start in the unselected colors; onSelected restyles them once
                            // the flow layout marks them checked.
                            tianZiGeView?.setHighlight(keyList)
                            val borderColor = ContextCompat.getColor(App.instance, R.color.gray_cobook)
                            tianZiGeView?.setBackgroundColor(Color.WHITE)
                            tianZiGeView
                                ?.withBorderColor(borderColor)
                                ?.withTextColor(Color.BLACK)
                                ?.refreshAll()

                            return container
                        }
                    }
                    // Mode-2 taps only hand the word and tile to tagClickListener; false is
                    // returned when the row has no word list.
                    tagFlow.setOnTagClickListener { view, position, parent ->
                        val wordItem = item.wordList?.get(position)
                        if (wordItem != null) {
                            tagClickListener?.onTagClick(wordItem, view)
                            return@setOnTagClickListener true
                        }
                        return@setOnTagClickListener false
                    }
                } else {
                    // The general path for every mode other than 2.
                    tagFlow.adapter = object :
                        TagAdapter<WordItem>(item.wordList) {
                        override fun onSelected(position: Int, view: View?) {
                            // With mode 0 or below, record display on and taps enabled, selection
                            // callbacks do nothing at all, so no styling and no counting happen;
                            // the click listener shows the word's history instead.
                            if (mode <= 0 && DictationApplication.showRecordCn && !tagClickDisabled) return
                            super.onSelected(position, view)
                            // Styling and counting apply only to rows whose model canSelect while
                            // the adapter is not selectable.
                            if (item.canSelect && !selectable && view != null) {
                                val tianZiGeView = view.findViewById<TianZiGeView>(R.id.tzg)
                                val borderColor = ContextCompat.getColor(App.instance,  R.color.cn_color_border)
                                val textColor= ContextCompat.getColor(App.instance,  R.color.cn_color)
                                val bgColor = ContextCompat.getColor(App.instance,  R.color.cn_color_light)
                                tianZiGeView?.setBackgroundColor(bgColor)
                                tianZiGeView
                                    ?.withBorderColor(borderColor)
                                    ?.withTextColor(textColor)
                                    ?.refreshAll()
                                val item = item.wordList?.get(position)
                                if (item != null && !item.select) {
                                    selectedCount++
                                    item.select = true
                                    selectCountListener?.onChanged(selectedCount)
                                }
                            }
                        }

                        override fun unSelected(position: Int, view: View?) {
                            if (mode <= 0 && DictationApplication.showRecordCn && !tagClickDisabled) return
                            if (item.canSelect && !selectable && view != null) {
                                val item = item.wordList?.get(position)
                                if (item != null) {
                                    val tianZiGeView =
                                        view.findViewById<TianZiGeView>(R.id.tzg)
                                    // Restores the same state colors getView gives an unselected
                                    // plain tile: background word_right_bg when r_t > 0 else
                                    // white, border word_right_color or gray_cobook, text
                                    // word_error_color when w_t > 0. The value named borderColor
                                    // is applied as the background and bgColor as the border.
                                    val borderColor = ContextCompat.getColor(App.instance, if (item.r_t > 0) R.color.word_right_bg else  R.color.white)
                                    var textColor= ContextCompat.getColor(App.instance, R.color.black)
                                    if (item.w_t > 0) textColor = ContextCompat.getColor(App.instance, R.color.word_error_color)
                                    val bgColor = ContextCompat.getColor(App.instance, if (item.r_t > 0) R.color.word_right_color else R.color.gray_cobook)
                                    tianZiGeView?.setBackgroundColor(borderColor)
                                    tianZiGeView
                                        ?.withBorderColor(bgColor)
                                        ?.withTextColor(textColor)
                                        ?.refreshAll()
                                    if (item.select) {
                                        selectedCount--
                                        item.select = false
                                        selectCountListener?.onChanged(selectedCount)
                                    }
                                }
                            }
                        }

                        override fun getView(
                            parent: FlowLayout?,
                            position: Int,
                            wordItem: WordItem
                        ): View {
                            // Modes 1, 3 and 4 use the medium tile, which carries the count badges
                            // used further down; other modes use the standard tile.
                            val view =
                                LayoutInflater.from(mContext)
                                    .inflate(if (mode == 1 || mode == 3 || mode == 4) R.layout.item_wrong_word_tzg_medium else R.layout.item_wrong_word_tian_zi_ge, null, false)
                            val lp = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            lp.setMargins(0, getDp(8), getDp(8), 0)
                            view.layoutParams = lp
                            val tzg = view.findViewById<TianZiGeView>(R.id.tzg)
                            val clWord = view.findViewById<ConstraintLayout>(R.id.clWord)
                            // Three renderings: marked characters, a recorded handwriting image,
                            // and plain text; the first two need handwriteEnabled and a non-empty
                            // word.
                            if (handwriteEnabled && !wordItem.w.isNullOrEmpty()) {
                                // In marked mode, m must be comma-separated integers; toInt throws
                                // NumberFormatException on any other entry.
                                if (markedCharMode) {
                                    tzg.setGone(true)
                                    clWord.setGone(false)
                                    if (wordItem.m.isNotEmpty()) {
                                        val list = wordItem.m?.split(",")?.map { it.toInt() }
                                        tzg.setHighlight(list)
                                    }
                                    // Text color precedence: black, or cn_color when selected;
                                    // error color for a previously wrong, unselected word; then,
                                    // when score coloring is on and a score exists (score >= 0),
                                    // red below 60, green from 85, yellow between, for example 72
                                    // gives yellow.
                                    var color = ContextCompat.getColor(App.instance, if (!wordItem.select) R.color.black else R.color.cn_color)
                                    if (wordItem.w_t > 0 && !wordItem.select) {
                                        color = ContextCompat.getColor(App.instance, R.color.word_error_color)
                                    }
                                    if (scoreColorEnabled && wordItem.score >= 0) {
                                        color =
                                            if (wordItem.score < 60) {
                                                redColor
                                            } else if (wordItem.score >= 85) {
                                                greenColor
                                            } else {
                                                yellowColor
                                            }
                                    }
                                    // Selected tiles use the cn palette. Otherwise right colors
                                    // need strictly more right than wrong results, so r_t 2 and
                                    // w_t 2 count as wrong.
                                    val backColor = ContextCompat.getColor(App.instance, if (wordItem.select) R.color.cn_color_light else {
                                        if (wordItem.r_t > wordItem.w_t) R.color.word_right_bg else R.color.word_err_bg
                                    })
                                    val borderColor = ContextCompat.getColor(App.instance, if (wordItem.select) R.color.cn_color_border else {
                                        if (wordItem.r_t > wordItem.w_t) R.color.word_right_color else R.color.word_error_color
                                    })
                                    tzg.setBackgroundColor(backColor)
                                    tzg.withText(wordItem.w)
                                        ?.withBorderColor(borderColor)
                                        ?.withTextColor(color)
                                        ?.refreshAll()
                                } else {
                                    // Shows the child's recorded strokes as an image over a right
                                    // or wrong background.
                                    tzg.setGone(false)
                                    clWord.setGone(true)
                                    val ivWord = view.findViewById<ImageView>(R.id.ivWord)
                                    val tvWord = view.findViewById<TextView>(R.id.tvWord)
                                    tvWord.text = wordItem.w
                                    // Ties count as wrong here too, including a word with no
                                    // results at all (0 and 0).
                                    if (wordItem.w_t >= wordItem.r_t) {
                                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                                    } else {
                                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                                    }
                                    // The cache file name is the decimal code point of the word's
                                    // first character, so a first code point of 65 gives
                                    // "65.json", stored per child.
                                    val fileName = "${wordItem.w?.codePointAt(0)}.json"
                                    val linesStr = CacheFile.loadLinesStrFromCache(mContext,
                                        DictationApplication.childId, fileName)
                                    // Cached strings of two characters or fewer are treated as
                                    // holding no strokes and leave the image unset.
                                    if (linesStr.length > 2) {
                                        val json = Gson()
                                        val character = json.fromJson<CnDrawCharacter>(linesStr, CnDrawCharacter::class.java)
                                        if (character != null) {
                                            val metrics = Resources.getSystem().displayMetrics;
                                            val scale = metrics.density;
                                            // Scales getDp(35) by display density and rounds by
                                            // adding 0.5 before truncating; if getDp(35) returned
                                            // 105 at density 3.0, the gap is 315.
                                            val gap = (getDp(35) * scale + 0.5).toInt()
                                            ivWord.setImageBitmap(character.generateBitmap(gap))
                                        }
                                    }
                                    // Selection overrides the right or wrong background and colors
                                    // the caption; unselected captions use the hint color.
                                    if (wordItem.select) {
                                        tvWord.setTextColor(ContextCompat.getColor(App.instance, R.color.cn_color))
                                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_selected)
                                    } else {
                                        tvWord.setTextColor(ContextCompat.getColor(App.instance, R.color.hint_text))
                                    }
                                }
                            } else {
                                // Plain text rendering, also used when the word text is null or
                                // empty even with handwriting enabled.
                                tzg.setGone(true)
                                clWord.setGone(false)
                                tzg.withText(wordItem.w)
                                var color = ContextCompat.getColor(App.instance, if (!wordItem.select) R.color.black else R.color.cn_color)
                                if (wordItem.w_t > 0 && !wordItem.select) {
                                    color = ContextCompat.getColor(App.instance, R.color.word_error_color)
                                }
                                if (scoreColorEnabled && wordItem.score >= 0) {
                                    color =
                                        if (wordItem.score < 60) {
                                            redColor
                                        } else if (wordItem.score >= 85) {
                                            greenColor
                                        } else {
                                            yellowColor
                                        }
                                }
                                val backColor = ContextCompat.getColor(App.instance, if (wordItem.select) R.color.cn_color_light else {
                                    // Here a single right result is enough for the right styling,
                                    // unlike the r_t > w_t comparison in marked mode.
                                    if (wordItem.r_t > 0) R.color.word_right_bg else R.color.white
                                })
                                val borderColor = ContextCompat.getColor(App.instance, if (wordItem.select) R.color.cn_color_border else {
                                    if (wordItem.r_t > 0) R.color.word_right_color else R.color.gray_cobook
                                })
                                tzg.setBackgroundColor(backColor)
                                tzg.withBorderColor(borderColor)
                                    ?.withTextColor(color)
                                    ?.refreshAll()
                                // Modes 1, 3 and 4 read their badge counts from three different
                                // global game logs; rtvCount shows the wrong count w and rtvCount2
                                // the right count r. Words absent from the log leave the badges as
                                // inflated.
                                if (mode == 1) {
                                    val rtvCount = view.findViewById<MsgView>(R.id.rtvCount)
                                    val rtvCount2 = view.findViewById<MsgView>(R.id.rtvCount2)
                                    val log = DictationApplication.filterGameLogBean
                                    if (log != null) {
                                        val filterWrongItem = log.words_map?.get(wordItem.id)
                                        if (filterWrongItem != null) {
                                            UnreadMsgUtils.show(rtvCount, filterWrongItem.w)
                                            rtvCount.setGone(filterWrongItem.w > 0)
                                            UnreadMsgUtils.show(rtvCount2, filterWrongItem.r)
                                            rtvCount2.setGone(filterWrongItem.r > 0)
                                        }
                                    }
                                } else if (mode == 3) {
                                    val rtvCount = view.findViewById<MsgView>(R.id.rtvCount)
                                    val rtvCount2 = view.findViewById<MsgView>(R.id.rtvCount2)
                                    val log = DictationApplication.pronunceGameLogBean
                                    if (log != null) {
                                        val filterWrongItem = log.words_map?.get(wordItem.id)
                                        if (filterWrongItem != null) {
                                            UnreadMsgUtils.show(rtvCount, filterWrongItem.w)
                                            rtvCount.setGone(filterWrongItem.w > 0)
                                            UnreadMsgUtils.show(rtvCount2, filterWrongItem.r)
                                            rtvCount2.setGone(filterWrongItem.r > 0)
                                        }
                                    }
                                } else if (mode == 4) {
                                    val rtvCount = view.findViewById<MsgView>(R.id.rtvCount)
                                    val rtvCount2 = view.findViewById<MsgView>(R.id.rtvCount2)
                                    val log = DictationApplication.pinziGameLogBean
                                    if (log != null) {
                                        val filterWrongItem = log.words_map?.get(wordItem.id)
                                        if (filterWrongItem != null) {
                                            UnreadMsgUtils.show(rtvCount, filterWrongItem.w)
                                            rtvCount.setGone(filterWrongItem.w > 0)
                                            UnreadMsgUtils.show(rtvCount2, filterWrongItem.r)
                                            rtvCount2.setGone(filterWrongItem.r > 0)
                                        }
                                    }
                                }
                            }
                            return view
                        }
                    }
                    // Tap handling for every mode other than 2.
                    tagFlow.setOnTagClickListener { view, position, parent ->
                        if (tagClickDisabled) return@setOnTagClickListener false
                        val wordItem = item.wordList?.get(position)
                        if (wordItem != null) {
                            logE("visionText setOnTagClickListener w ${wordItem.w.length}")
                            // Mode 3 only forwards the tap to tagClickListener and skips history,
                            // selection saving and network calls.
                            if (mode == 3) {
                                tagClickListener?.onTagClick(wordItem, view)
                                return@setOnTagClickListener true
                            }
                            // A fixed one-character fallback keeps the dialog title and stroke
                            // request non-null when the word text is missing.
                            val word = wordItem.w ?: "一"
                            // With record display on, a tap opens the word's history; selection is
                            // then never saved from the tap.
                            if (DictationApplication.showRecordCn) {
                                if (!handwriteEnabled) {
                                    // The request's type code depends on scoreColorEnabled.
                                    // mContext must implement IActionLoading and LifecycleOwner;
                                    // the casts throw otherwise.
                                    getApi().wordLog(
                                         WordLogParams(DictationApplication.uid,
                                             DictationApplication.childId,
                                             if (scoreColorEnabled) 12 else 1,
                                             wordItem.id
                                             )
                                    ).withActionLoading(mContext as IActionLoading)
                                        .subscribe({ response ->
                                            val data = response.data
                                            if (data != null) {
                                                val logs = data.logs
                                                // Buckets scored attempts with the same thresholds
                                                // as tile coloring: r >= 85 into r0, r < 60 into r1,
                                                // the rest into r2. Scores 90, 40 and 70 give 1, 1,
                                                // 1.
                                                if (scoreColorEnabled) {
                                                    var r0 = 0
                                                    var r1 = 0
                                                    var r2 = 0
                                                    data.logs.forEach {
                                                        if (it.r >= 85) {
                                                            r0 += 1
                                                        } else if (it.r < 60) {
                                                            r1 += 1
                                                        } else {
                                                            r2 += 1
                                                        }
                                                    }
                                                    // Both branches pass identical arguments, so
                                                    // markedCharMode does not change this dialog.
                                                    if (markedCharMode) {
                                                        WordLogDialog(
                                                            baseView,
                                                            mContext,
                                                            logs,
                                                            word,
                                                            r0,
                                                            r1,
                                                            r2,
                                                            false,
                                                            null,
                                                            true
                                                        ).show(fragmentManager, "")
                                                    } else {
                                                        WordLogDialog(
                                                            baseView,
                                                            mContext,
                                                            logs,
                                                            word,
                                                            r0,
                                                            r1,
                                                            r2,
                                                            false,
                                                            null,
                                                            true
                                                        ).show(fragmentManager, "")
                                                    }
                                                } else {
                                                    // Non-score logs: r == 1 counts as correct, r == 0
                                                    // as wrong, any other value as incorrect; r values
                                                    // 1, 1, 0, 2 give correct 2, wrong 1, incorrect 1.
                                                    // They are passed in the order correct, incorrect,
                                                    // wrong.
                                                    var correct = 0
                                                    var incorrect = 0
                                                    var wrong = 0
                                                    data.logs.forEach {
                                                        if (it.r == 1) {
                                                            correct += 1
                                                        } else if (it.r == 0) {
                                                            wrong += 1
                                                        } else {
                                                            incorrect += 1
                                                        }
                                                    }
                                                    // All three branches build the same dialog, so
                                                    // markedCharMode and indexMode do not change it.
                                                    if (markedCharMode) {
                                                        WordLogDialog(
                                                            baseView,
                                                            mContext,
                                                            logs,
                                                            word,
                                                            correct,
                                                            incorrect,
                                                            wrong,
                                                            false
                                                        ).show(fragmentManager, "")
                                                    } else if (indexMode) {
                                                        WordLogDialog(
                                                            baseView,
                                                            mContext,
                                                            logs,
                                                            word,
                                                            correct,
                                                            incorrect,
                                                            wrong,
                                                            false
                                                        ).show(fragmentManager, "")
                                                    } else {
                                                        WordLogDialog(
                                                            baseView,
                                                            mContext,
                                                            logs,
                                                            word,
                                                            correct,
                                                            incorrect,
                                                            wrong,
                                                            false
                                                        ).show(fragmentManager, "")
                                                    }
                                                }
                                            }
                                        }, {
                                            // Failures are only printed; no dialog appears and the
                                            // user gets no message.
                                            it.printStackTrace()
                                        }).removeOnDestroy(mContext as LifecycleOwner)
                                } else {
                                    // Collects the characters whose strokes are requested.
                                    val list = ArrayList<String>()
                                    word.codePointAt(0)
                                    if (markedCharMode) {
                                        // m holds one-based positions, and out-of-range ones are
                                        // skipped: for a three-character word and m "1,3,5", the
                                        // first and third characters are requested and 5 is
                                        // ignored.
                                        if (wordItem.m.isNotEmpty()) {
                                            val m = wordItem.m?.split(",")?.map { it.toInt() }
                                            m?.forEach {
                                                if (it - 1 in 0 until wordItem.w.length) {
                                                    list.add(wordItem.w?.get(it - 1).toString())
                                                }
                                            }
                                        } else {
                                            // Without marks only the first UTF-16 unit of the word
                                            // is requested.
                                            list.add(word[0].toString())
                                        }
                                    } else {
                                        // Outside marked mode the whole word travels as a single
                                        // entry.
                                        list.add(word)
                                    }
                                    getApi().cnGetStrokes( GetHandwritePathParams(
                                            DictationApplication.uid,
                                            DictationApplication.childId,
                                            DictationApplication.childId,
                                            list
                                        )
                                    ).withActionLoading(mContext as IActionLoading)
                                        .subscribe({ response ->
                                            val data = response.data
                                            if (data != null) {
                                                if (markedCharMode) {
                                                    // The stroke dialog takes no logs, the word's right
                                                    // and wrong totals as counts, -1 in the third count
                                                    // slot, the returned strokes and the requested
                                                    // character list.
                                                    WordLogDialog(
                                                        baseView,
                                                        mContext,
                                                        null,
                                                        word,
                                                        wordItem.r_t,
                                                        wordItem.w_t,
                                                        -1,
                                                        false,
                                                        data.strokes,
                                                        false,
                                                        list
                                                    ).show(fragmentManager, "")
                                                } else if (indexMode) {
                                                    WordLogDialog(
                                                        baseView,
                                                        mContext,
                                                        null,
                                                        word,
                                                        wordItem.r_t,
                                                        wordItem.w_t,
                                                        -1,
                                                        false,
                                                        data.strokes,
                                                        false,
                                                        list
                                                    ).show(fragmentManager, "")
                                                } else {
                                                    WordLogDialog(
                                                        baseView,
                                                        mContext,
                                                        null,
                                                        word,
                                                        wordItem.r_t,
                                                        wordItem.w_t,
                                                        -1,
                                                        false,
                                                        data.strokes,
                                                        false,
                                                        list
                                                    ).show(fragmentManager, "")
                                                }
                                            }
                                        }, {
                                            it.printStackTrace()
                                        }).removeOnDestroy(mContext as LifecycleOwner)
                                }
                            }
                            // Selections are saved only when the row is selectable and record
                            // display is off, matching the onSelected guard above.
                            if (item.canSelect && !selectable && !DictationApplication.showRecordCn) {
                                saveSelections(item, tagFlow)
                            }
                            return@setOnTagClickListener true
                        }
                        return@setOnTagClickListener false
                    }
                }
                 // Re-applies the row's saved selected indices to the adapter just created, so
                 // selections survive rebinding and recycling.
                 tagFlow.adapter.setSelectedList(item.selects)
            }

        }
    }

    /**
     * Copies the flow layout's selected indices into the model, so the next bind restores them. It
     * then rebinds the row and recomputes the icons of the headers above it.
     */
    fun saveSelections(item: CnCustomWordsModel, tagFlow: TagFlowLayout) {
        val selectedList = tagFlow.selectedList
        item.selects = selectedList
        val position = mData.indexOf(item)
        notifyItemChanged(position)
        refreshParentStatus(position, item.groupId, item.typeId)
    }

    /**
     * The angle is chosen from the state before toggling: an expanded arrow at 270 degrees turns
     * -90 to 180, and a collapsed one at 180 turns +90 to 270. fillAfter holds the final angle
     * after the 300 ms animation.
     */
    fun rotateArrow(group: CnCustomWordsGroupModel?, ivExpand: ImageView) {
        if (group == null) return
        val target = if (group.isExpanded) -90 else 90
        val rotate: Animation = RotateAnimation(
            0f, target.toFloat(),
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.fillAfter = true
        rotate.duration = 300
        ivExpand.startAnimation(rotate)
    }

    /**
     * rotateArrow must run first because it reads isExpanded before expand or collapse flips it.
     */
    fun toggleExpand(group: CnCustomWordsGroupModel, ivExpand: ImageView, position: Int) {
        rotateArrow(group, ivExpand)
        if (group.isExpanded) {
            collapse(position)
        } else {
            expand(position)
        }
    }

    /**
     * Walks backward from the row above position. With a group id, every group row with that id is
     * recomputed and the walk stops at the first CnCustomWordsTypeModel whose id equals typeId.
     * Without one, it stops at the first matching CnCustomWordsTypeModel2. With no match it
     * reaches row 0 and changes nothing.
     */
    fun refreshParentStatus(position: Int, groupId: Int?, typeId: Int) {
        if (groupId != null) {
            for (i in position - 1 downTo 0) {
                if (mData[i] is CnCustomWordsGroupModel) {
                    val item = mData[i] as CnCustomWordsGroupModel
                    if (item.id == groupId) {
                        item.status = if ((item.subItems?.any { it.hasSelected() }) == true) 1 else 0
                        notifyItemChanged(i)
                    }
                }
                if (mData[i] is CnCustomWordsTypeModel) {
                    val item = mData[i] as CnCustomWordsTypeModel
                    if (item.id == typeId) {
                        item.status = if ((item.subItems?.any { it.hasSelected() }) == true) 1 else 0
                        notifyItemChanged(i)
                        return
                    }
                }
            }
        } else {
            for (i in position - 1 downTo 0) {
                if (mData[i] is CnCustomWordsTypeModel2) {
                    val item = mData[i] as CnCustomWordsTypeModel2
                    if (item.id == typeId) {
                        item.status = if ((item.subItems?.any { it.hasSelected() }) == true) 1 else 0
                        notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

    /**
     * Two icon states only, so "any child selected" and "all selected" look the same.
     */
    fun setStatusIcon(view: ImageView,selected:Boolean) {
        if (selected) {
            view.setImageResource(R.mipmap.ic_status_all)
        } else {
            view.setImageResource(R.mipmap.ic_status_empty)
        }
    }

    /**
     * A running total of selected words, kept only by increments and decrements and never
     * recounted from the data, so the host sets the starting value through updateSelectedCount.
     */
    var selectedCount = 0

    fun updateSelectedCount(count: Int) {
        selectedCount = count
    }

    /**
     * Marks chosen character positions on tiles and limits the stroke request to those characters.
     */
    var markedCharMode = false
    
    /**
     * Colors tiles by score and switches the history request and dialog to score buckets.
     */
    var scoreColorEnabled = false

    /**
     * Resolved once from the application context when the adapter is created.
     */
    val redColor = ContextCompat.getColor(App.instance,  R.color.color_google_red)
    val yellowColor = ContextCompat.getColor(App.instance,  R.color.color_google_yellow)
    val greenColor = ContextCompat.getColor(App.instance,  R.color.color_google_green)

    /**
     * Shows each header's index number in its mark badge instead of relying on the edit icon.
     */
    var indexMode = false

    interface WordClickListener {
        fun onWordClick(item: WordItem)
    }
    /**
     * Receives the tapped word and its tile view; it is called in mode 2 and mode 3.
     */
    interface TagClickListener {
        fun onTagClick(item: WordItem,view:View)
    }

    var wordClickListener: WordClickListener? = null
    var tagClickListener: TagClickListener? = null
    
    /**
     * When true, non-mode-2 tag taps return false at once, and the mode-0 record guard in
     * onSelected and unSelected is lifted so selection styling applies. Like the other flags, it
     * affects only rows bound after it changes.
     */
    var tagClickDisabled = false

}
