/*
 * Binds the rows of a Chinese wrong-word book list. Each WrongWordContentModel row shows a title,
 * a status icon that selects or clears all its words, an expand arrow, and a TagFlowLayout with
 * one 田字格 cell per WordItem. Selection is kept on the model objects (WordItem.select, book.status,
 * book.selects), and the adapter's running selectedCount follows each change and is pushed to
 * countListener. When DictationApplication.showRecordCn is on, the tag callbacks no longer change
 * the selection. In that mode, tapping a tag fetches that word's dictation log and shows it in a
 * WordLogDialog.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import listener.OnPositionChanged
import app.network.ApiClient as Api
import top.melmenix.common.adapter.itemType
import top.melmenix.common.app.App
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WordLogParams
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.widgets.TianZiGeView
import top.melmenix.dictation.widgets.WordLogDialog
import top.melmenix.common.extension.dp

/**
 * readOnly only affects tag taps: when it is set, a tap is consumed and no log is fetched. Expand
 * and collapse of a book's rows come from the base multi-item adapter.
 */
class CnWrongbookAdapter(
    private val readOnly: Boolean,
    data: List<MultiItemEntity>?
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * Running total of selected words across every book, changed in steps by the handlers below
     * and reported through countListener. The adapter never recounts it; 全选 / 取消全选 sets it (setSelectedCount).
     */
    private var selectedCount = 0  // 当前已选中的数量
    private var allSelected = false  // 是否全部选中

    init {
        // The only layout registered is the book's, under the item type a HolderData reports (its class name's hash).
        addItemType(itemType<WrongWordContentModel>(), R.layout.item_wrong_word_book_content)

        // Status-icon taps switch the book between all chosen (1) and none (0), and every word is
        // made to match. The counter moves by one for each word whose flag actually changes. For
        // example, a 5-word book with 2 chosen adds 3 when going to 1, or subtracts 2 when going
        // to 0.
        setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.ivStatus) {
                (getItem(i) as? WrongWordContentModel)?.let { book ->
                    book.status = if (book.status == 1) 0 else 1 // 状态切换：1 -> 0, 0 -> 1
                    book.wordList.forEach {
                        if (it.select && book.status == 0) {
                            selectedCount--
                        } else if (!it.select && book.status == 1) {
                            selectedCount++
                        }
                        it.select = book.status == 1
                    }
                    countListener?.onChanged(selectedCount)
                    // Redraws the book row plus as many following rows as the book has words, then
                    // expands the book so the new state can be seen.
                    notifyItemRangeChanged(i, book.wordList.size + 1) // 局部刷新
                    expand(i)
                }
            }
        }
    }

    private fun onSelectionChanged(
        selectedCount: Int,
        groupId: Int?,
        typeId: Int
    ) {
    }



    // 更新TagFlowLayout选中的状态
    fun updateSelectedTags(model: EnCustomWordsModel, tagFlowLayout: TagFlowLayout) {
        // Copies the flow layout's current selected positions into the model, then redraws the row
        // found by an equals lookup in mData.
        val selectedList = tagFlowLayout.selectedList
        model.selects = selectedList
        val index = mData.indexOf(model)
        notifyItemChanged(index)
        onSelectionChanged(index, model.groupId, model.typeId)  // 通知选中变化
    }

    // 设置状态图标
    private fun setStatusIcon(view: ImageView, isComplete: Boolean) {
        // The filled icon is shown when the caller passes book.status == 1, the empty one
        // otherwise.
        if (isComplete) {
            view.setImageResource(R.mipmap.ic_status_all_en)
        } else {
            view.setImageResource(R.mipmap.ic_status_empty)
        }
    }

    // 旋转箭头
    fun rotateArrow(book: WrongWordContentModel?, view: ImageView) {
        book?.let {
            // Turns the arrow 90° from where it is drawn now: -90 when the book is expanded (about
            // to collapse), +90 when collapsed, pivoting on the view's centre.
            val rotateAngle = if (it.isExpanded) -90 else 90
            val rotateAnimation = RotateAnimation(
                0f, rotateAngle.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            // fillAfter keeps the end pose after the 300 ms animation, because the animation does
            // not change view.rotation; the next bind sets rotation again from isExpanded.
            rotateAnimation.fillAfter = true
            rotateAnimation.duration = 300
            view.startAnimation(rotateAnimation)
        }
    }

    // 展开/折叠按钮的点击事件
    fun toggleExpand(book: WrongWordContentModel, ivExpand: ImageView, pos: Int) {
        // The arrow is animated before toggling, so rotateArrow reads isExpanded as it was before
        // the change.
        rotateArrow(book, ivExpand)
        if (book.isExpanded) {
            collapse(pos)
        } else {
            expand(pos)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return

        // Only book rows are bound here; any other item type is left as inflated.
        if (item is WrongWordContentModel) {
            // 设置类型名称
            val tvType = helper.getView<TextView>(R.id.tvType)
            val book = item
            tvType.text = book.title

            // 设置状态图标点击事件
            helper.addOnClickListener(R.id.ivStatus)
            setStatusIcon(helper.getView(R.id.ivStatus), book.status == 1)

            // 获取展开按钮
            val ivExpand = helper.getView<ImageView>(R.id.ivExpend)
            ivExpand.setColorFilter(
                ContextCompat.getColor(
                    App.instance,
                    if (book.isExpanded) R.color.en_color else R.color.hint_text
                )
            )
            // The resting rotation matches the end of rotateArrow: 180 + 90 = 270 when expanded,
            // 270 - 90 = 180 when collapsed.
            ivExpand.rotation = if (book.isExpanded) 270f else 180f
            ivExpand.delayClick {
                book.let {
                    // bindingAdapterPosition is read at click time, so the position is still right
                    // after expand or collapse adds or removes rows above.
                    toggleExpand(it, ivExpand, helper.bindingAdapterPosition)
                }
            }
            val flowLayout = helper.getView<TagFlowLayout>(R.id.tagFlow)
            // A new TagAdapter is made on every bind and holds this book; its onSelected and
            // unSelected keep WordItem.select, the counter and the cell colours in step.
            flowLayout.adapter = object : TagAdapter<WordItem>(book.wordList) {
                override fun onSelected(position: Int, view: View?) {
                    // In record mode the selection is frozen: this callback does nothing, so
                    // neither the tag state nor the counter changes.
                    if (!DictationApplication.showRecordCn) {
                        super.onSelected(position, view)

                        view?.let {
                            // 获取 tzg
                            val tzg = it.findViewById<TianZiGeView>(R.id.tzg)
                            val wordItem = book.wordList[position]
                            // The counter only moves on a false-to-true change, so a repeat
                            // callback for a word that is already chosen does not raise the total.
                            if (!wordItem.select) {
                                selectedCount++
                                countListener?.onChanged(selectedCount)
                            }
                            wordItem.select = true
                            val borderColor =
                                ContextCompat.getColor(App.instance, R.color.cn_color_border)
                            val txtColor = ContextCompat.getColor(App.instance, R.color.cn_color)
                            val bgColor = ContextCompat.getColor(App.instance, R.color.cn_color_light)
                            tzg?.setBackgroundColor(bgColor)
                            tzg?.withBorderColor(borderColor)?.withTextColor(txtColor)
                                ?.refreshAll()
                        }
                    }
                }

                override fun unSelected(position: Int, view: View?) {
                    if (!DictationApplication.showRecordCn) {
                        view?.let {
                            super.unSelected(position, it)
                            // 获取 tzg
                            val tzg = it.findViewById<TianZiGeView>(R.id.tzg)
                            val wordItem = book.wordList[position]
                            if (wordItem.select) {
                                selectedCount--
                                countListener?.onChanged(selectedCount)
                            }
                            wordItem.select = false
                            // A cleared cell goes back to its resting look: if r_t is above 0 it
                            // gets the right-answer border and background, otherwise a grey border
                            // on white.
                            val borderColor = if (wordItem.r_t > 0)
                                ContextCompat.getColor(App.instance, R.color.word_right_color)
                            else Color.parseColor("#999999")
                            val txtColor =
                                ContextCompat.getColor(App.instance, R.color.black)
                            val bgColor = if (wordItem.r_t > 0)
                                ContextCompat.getColor(App.instance, R.color.word_right_bg)
                            else Color.parseColor("#FFFFFF")
                            tzg?.setBackgroundColor(bgColor)
                            tzg?.withBorderColor(borderColor)?.withTextColor(txtColor)
                                ?.refreshAll()
                            // The book's status is worked out again from hasSelected after the
                            // change, and the status icon shows it on the next bind.
                            book.status = if (book.hasSelected()) 1 else 0
                            val wordItem1 = book.wordList?.get(position)
                            if (wordItem1?.select == true) {
                                selectedCount--
                                countListener?.onChanged(selectedCount)
                            }
                            wordItem1?.select = false
                        }
                    }
                }

                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    wordItem: WordItem
                ): View {
                    // The cell is inflated without a parent, so its margins are set through new
                    // MarginLayoutParams, with 8dp on top and right as the gap between cells.
                    val container: View = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_wrong_word_tian_zi_ge, null, false)

                    val params =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // 设置左、上、右、下的间距（单位：像素）
                    params.setMargins(0, 8.dp, 8.dp, 0)
                    container.layoutParams = params

                    val tzg = container.findViewById<TianZiGeView>(R.id.tzg)
                    // A cell's colours are set as follows. A chosen cell gets cn_color text and
                    // border on white. An unchosen cell with r_t above 0 gets the right-answer
                    // border on the right-answer background. Any other cell gets black text and a
                    // gray_cobook border on white.
                    val bgColor = ContextCompat.getColor(
                        App.instance,
                        if (!wordItem.select && wordItem.r_t > 0) R.color.word_right_bg else R.color.white
                    )
                    val txtColor = ContextCompat.getColor(
                        App.instance,
                        if (wordItem.select) R.color.cn_color else R.color.black
                    )
                    val borderColor = ContextCompat.getColor(
                        App.instance,
                        if (wordItem.select) R.color.cn_color_border else if (wordItem.r_t > 0) R.color.word_right_color else R.color.gray_cobook
                    )
                    tzg?.setBackgroundColor(bgColor)
                    tzg?.withText(wordItem.w)?.withBorderColor(borderColor)?.withTextColor(txtColor)
                        ?.refreshAll()
                    return container
                }
            }

            // 点击标签时查看该字的听写记录
            flowLayout.setOnTagClickListener { view, tagPosition, parent ->
                if (readOnly) return@setOnTagClickListener true
                // Returns true (the tap is consumed) when wordList gives an item at that position,
                // and false when the lookup yields null. The log fetch runs only while
                // showRecordCn is on.
                book.wordList?.get(tagPosition)?.let { wordItem ->
                    val st = wordItem.w!!

                    if (DictationApplication.showRecordCn) {
                        // Asks for this word's log with uid, childId, 1 and the word id. The host
                        // context must be an IActionLoading and a LifecycleOwner, and
                        // removeOnDestroy ties the subscription to that lifecycle.
                        Api.getApi()
                            .wordLog(
                                WordLogParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    1,
                                    wordItem.id
                                )
                            )
                            .withActionLoading(mContext as IActionLoading)
                            .subscribe({ response ->
                                val logs =
                                    response.data?.logs
                                        ?: return@subscribe
                                // Tallies the log results: r == 1 counts as right, 0 as wrong, and
                                // any other value goes to the third count. For example, r values
                                // 1, 0, 2, 1 give r1Count 2, f1Count 1 and r3Count 1.
                                var r1Count = 0
                                var r3Count = 0
                                var f1Count = 0
                                logs.forEach {
                                    when (it.r) {
                                        1 -> r1Count++
                                        0 -> f1Count++
                                        else -> r3Count++
                                    }
                                }

                                // The dialog is shown through the host's fragment manager, so the
                                // host must be a CnWrongbookActivity or the cast fails.
                                WordLogDialog(
                                    mContext as CnWrongbookActivity,
                                    mContext, logs, st, r1Count, r3Count, f1Count, false
                                ).show((mContext as CnWrongbookActivity).supportFragmentManager, "")

                            }, { it.printStackTrace() })
                            .removeOnDestroy(mContext as LifecycleOwner)
                    }
                    true
                } ?: false
            }
            // Restores the book's saved selection positions (book.selects) into the newly built
            // adapter.
            flowLayout.adapter.setSelectedList(book.selects)
        }
    }

    fun getSelectedCount(): Int {
        return selectedCount
    }
    private var wordSelectListener: OnWordSelectListener? = null

    // 设置词语选择监听器
    fun setWordSelectListener(listener: OnWordSelectListener) {
        this.wordSelectListener = listener
    }


    fun setAllSelected(allSelected: Boolean) {
        this.allSelected = allSelected
    }

    interface OnWordSelectListener {
        fun onWordSelected(wordItem: WordItem)
    }

    /**
     * Gets selectedCount after each change made by the status toggle and the tag callbacks.
     */
    private var countListener: OnPositionChanged? = null
    fun setCountListener(listener: OnPositionChanged) {
        countListener = listener
    }

    /**
     * Overwrites the running total without touching any WordItem or calling countListener, so
     * callers must keep it equal to the words they marked.
     */
    fun setSelectedCount(selectedCount: Int) {
        this.selectedCount = selectedCount
    }
}
