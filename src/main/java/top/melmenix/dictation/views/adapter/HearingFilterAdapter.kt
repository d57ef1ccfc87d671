/*
 * Drives a two-level filter list of title rows, each followed by its item rows. Tapping an item's
 * icon toggles that item, and tapping a title's icon selects or clears all of its children.
 * Selection is held both in each model's status and select flags and in the adapter's
 * selectedCount and selectedIds. The click handler keeps these in step and reports the new count
 * to the listener after each change. Tapping an item's text requests that item's word log and
 * shows its right, error and other counts in a dialog. convert draws item rows as segments of one
 * rounded card and registers the view ids the click handler dispatches on, while toggleExpand and
 * updateParentStatus are left for the host to call.
 */
package top.melmenix.dictation.views.adapter

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.network.getApi
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zhy.view.flowlayout.TagFlowLayout
import listener.OnPositionChanged
import top.melmenix.common.app.App
import top.melmenix.common.extension.dp
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.HearingFilterItemModel
import top.melmenix.dictation.models.HearingFilterTitleModel
import top.melmenix.dictation.models.WordLogBean
import top.melmenix.dictation.models.WordLogParams
import top.melmenix.dictation.views.en.hearing.EnHearingListActivity
import top.melmenix.dictation.widgets.WordLogDialog

/**
 * isEnglish switches the icon set for selected rows, and when it is false, item rows also get a
 * separate background colour.
 */
class HearingFilterAdapter(val isEnglish: Boolean, list: List<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

    /**
     * The click handlers change this together with selectedIds, but setSelectedCount and
     * resetSelectedCount overwrite it without touching the set.
     */
    private var selectedCount = 0 // 选中的二级数量
    /**
     * Ids of selected item rows, exposed directly so callers share and may edit the same set.
     */
    var selectedIds = HashSet<Int>()
    /**
     * Receives the new selectedCount after every toggle; until setListener is called, changes go
     * unreported.
     */
    private var listener: OnPositionChanged? = null


    init {
        // The models must report these type values so each row inflates the right layout before
        // convert's type checks bind it.
        addItemType(0, R.layout.item_en_hearing_filter_title)
        addItemType(1, R.layout.item_en_hearing_filter_item)

        /// 使用 BaseQuickAdapter 的 API 监听子项点击事件
        setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivTypeItem -> {
                    val item = getItem(position)
                    if (item is HearingFilterItemModel) {
                        // This branch tests status while the title handler tests select; both
                        // flags are set together here, so either reads the same.
                        if (item.status == 1) {
                            selectedCount--
                            item.status=0
                            item.select=false
                            selectedIds.remove(item.id)
                        } else {
                            selectedCount++
                            item.status = 1
                            item.select=true
                            selectedIds.add(item.id)
                        }
                        listener?.onChanged(selectedCount)
                        // Only this row is rebound; its title's status is recomputed only when the
                        // host calls updateParentStatus.
                        notifyItemRangeChanged(position, 1)
                    }
                }
                R.id.ivTypeTitle -> {
                    val item = getItem(position)
                    if (item is HearingFilterTitleModel) {
                        // Example: a title with three children, one of them selected, goes from
                        // status 0 to 1; the two unselected children add one each, so
                        // selectedCount rises by two and both their ids join selectedIds.
                        item.status = if (item.status == 1) 0 else 1 // 切换全选状态
                        item.subItems.forEach {
                            // Only children whose select differs from the new state change the
                            // count, so children already in that state are not counted twice.
                            if(item.status==0 && it.select){
                                selectedCount--
                                selectedIds.remove(it.id)
                            }else if(item.status==1 && !it.select){
                                selectedCount++
                                selectedIds.add(it.id)
                            }
                            it.status = item.status // 同步全选状态
                            it.select = item.status == 1 // 同步全选状态
                        }
                        listener?.onChanged(selectedCount)
                        // Rebinds the title and the subItems.size rows after it, relying on the
                        // children being shown directly below their title.
                        notifyItemRangeChanged(position, item.subItems.size + 1) // 刷新当前一级项和所有二级项
                    }
                }
                R.id.tvItem -> {
                    val item = getItem(position)
                    if (item is HearingFilterItemModel) {
                        // Requests the log with the fixed value 3 and the item id. The hosting
                        // context must implement IActionLoading and LifecycleOwner, and the
                        // subscription is disposed when that lifecycle is destroyed. Failures are
                        // only printed.
                        getApi().wordLog(WordLogParams(DictationApplication.uid, DictationApplication.childId, 3, item.id)).withActionLoading(mContext as IActionLoading)
                            .subscribe({
                                showWordLog(item, it)
                            }, {
                                it.printStackTrace()
                            }).removeOnDestroy(mContext as LifecycleOwner)
                    }

                }
            }
        }
    }

    private fun saveSelects(model: CnCustomWordsModel, layout: TagFlowLayout) {
        // Stores the layout's currently selected tag positions on the model, then finds the
        // model's row by indexOf in data to rebind it.
        model.selects = layout.selectedList
        notifyItemChanged(data.indexOf(model))
    }


    /**
     * Selected rows show the English or the other full icon depending on isEnglish; unselected
     * rows share one empty icon.
     */
    private fun setStatusIcon(view: ImageView, selected: Boolean) {
        if (selected) {
            if (isEnglish) {
                view.setImageResource(R.mipmap.ic_status_all_en)
            } else {
                view.setImageResource(R.mipmap.ic_status_all)
            }
        } else {
            view.setImageResource(R.mipmap.ic_status_empty)
        }
    }

    private fun showWordLog(item: HearingFilterItemModel, response: BaseResponse<WordLogBean>) {
        // A response with null data shows no dialog.
        response.data?.let { it ->
            val wordLog = it.logs
            var errorCount = 0
            var rightCount = 0
            var otherCount = 0
            // A log with r equal to 1 counts as right, 0 as error, and any other value as other; r
            // values 1, 0, 2, 1 give right 2, error 1, other 1.
            it.logs.forEach { item ->
                if (item.r == 1) {
                    rightCount++
                } else if (item.r == 0) {
                    errorCount++
                } else {
                    otherCount++
                }
            }
            // The context is cast to EnHearingListActivity for both the host and its fragment
            // manager, so another host activity throws ClassCastException. Counts are passed in
            // right, other, error order.
            WordLogDialog(
                (mContext as EnHearingListActivity),
                mContext,
                wordLog,
                item.title,
                rightCount,
                otherCount,
                errorCount,
                isEnglish
            ).show((mContext as EnHearingListActivity).supportFragmentManager, "")
        }
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // A null holder or item leaves the row unbound.
        if (helper == null || item == null) return

        when (item) {
            is HearingFilterTitleModel -> {
                val model = item as HearingFilterTitleModel
                helper.setText(R.id.tvTitle, model.title)

                val ivType = helper.getView<ImageView>(R.id.ivTypeTitle)
                val textColor = ContextCompat.getColor(
                    App.instance, if (model.isExpanded) R.color.en_color2
                    else R.color.hint_text
                )

                setStatusIcon(
                    ivType,
                    model.status == 1
                )

                // Registering these ids makes taps on them reach the item-child click listener set
                // in init, which acts on ivTypeTitle.
                helper.addOnClickListener(R.id.tvTitle)
                helper.addOnClickListener(R.id.ivTypeTitle)


            }
            is HearingFilterItemModel -> {
                val model = item as HearingFilterItemModel
                helper.setText(R.id.tvItem, model.title)
                // The divider line shows only on the last item of a group.
                helper.setGone(R.id.vLine, !model.isLast)
                val ivType = helper.getView<ImageView>(R.id.ivTypeItem)
                setStatusIcon(ivType, model.status == 1)
                val flParent = helper.getView<FrameLayout>(R.id.flParent)
                val rclParent = helper.getView<RadiusConstraintLayout>(R.id.rclParent)
                // isEnglish is fixed for the adapter's life, so a non-English adapter sets this
                // colour on every bind and an English one never does.
                if (!isEnglish) {
                    rclParent.delegate.backgroundColor = ContextCompat.getColor(mContext, R.color.hearing_cn_bg)
                }
                // Every branch sets the padding and all four radii, since a recycled holder would
                // otherwise keep the previous row's corners. A lone item is fully rounded, the
                // first rounds its top, the last its bottom and middle items none, so a group
                // reads as one 8 dp card.
                if (model.isFirst && model.isLast) {
                    flParent.setPadding(16.dp, 8.dp,16.dp,8.dp)
                    rclParent.delegate.topLeftRadius= 8.dp
                    rclParent.delegate.topRightRadius=8.dp
                    rclParent.delegate.bottomLeftRadius=8.dp
                    rclParent.delegate.bottomRightRadius=8.dp
                } else if (model.isFirst) {
                    flParent.setPadding(16.dp, 8.dp,16.dp,0)
                    rclParent.delegate.topLeftRadius=8.dp
                    rclParent.delegate.topRightRadius=8.dp
                    rclParent.delegate.bottomLeftRadius=0
                    rclParent.delegate.bottomRightRadius=0
                } else if (model.isLast) {
                    flParent.setPadding(16.dp, 0,16.dp,8.dp)
                    rclParent.delegate.topLeftRadius=0
                    rclParent.delegate.topRightRadius=0
                    rclParent.delegate.bottomLeftRadius=8.dp
                    rclParent.delegate.bottomRightRadius=8.dp
                } else {
                    flParent.setPadding(16.dp, 0,16.dp,0)
                    rclParent.delegate.topLeftRadius=0
                    rclParent.delegate.topRightRadius=0
                    rclParent.delegate.bottomLeftRadius=0
                    rclParent.delegate.bottomRightRadius=0
                }
                // ivTypeItem toggles selection in the init listener, and tvItem opens the word
                // log.
                helper.addOnClickListener(R.id.ivTypeItem)
                helper.addOnClickListener(R.id.tvItem)
            }
        }
    }


    /**
     * Called by the host with the title's adapter position; expand and collapse come from
     * BaseQuickAdapter and show or hide the title's child rows after pos.
     */
    fun toggleExpand(model: HearingFilterTitleModel, view: ImageView, pos: Int) {
        // 切换展开状态
        rotateArrow(model, view)
        // rotateArrow runs first because it picks its direction from isExpanded before expand or
        // collapse changes it.
        if (model.isExpanded) {
            collapse(pos)
        } else {
            expand(pos)
        }
    }

    /**
     * Each call rotates from 0 to 90 or from 90 back to 0 over 300 ms. fillAfter holds the final angle once the
     * animation ends.
     */
    fun rotateArrow(
        model: HearingFilterTitleModel?,
        view: ImageView
    ) {
        // A null model starts no animation.
        if (model == null) return
        val fromDegrees: Int
        val toDegrees: Int
        if (model.isExpanded) {
            fromDegrees = 90
            toDegrees = 0
        } else {
            fromDegrees = 0
            toDegrees = 90
        }
        val rotateAnimation = RotateAnimation(
            fromDegrees.toFloat(),
            toDegrees.toFloat(),
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.fillAfter = true
        rotateAnimation.duration = 300
        view.startAnimation(rotateAnimation)
    }

    fun getSelectedCount(): Int {
        return selectedCount
    }

    /**
     * Like setSelectedCount, this overwrites the count alone; selectedIds stays as it is, so the
     * caller must keep the two consistent.
     */
    fun resetSelectedCount(count: Int) {
        selectedCount = count
    }

    /**
     * Returns the live set, so changes made by the caller affect the adapter.
     */
    fun getSelectedIdSet():HashSet<Int> = selectedIds

    fun setSelectedCount(count: Int) {
        selectedCount = count
    }

    fun setListener(listener: OnPositionChanged) {
        this.listener = listener
    }

    /**
     * Recomputes a title's status after its children change: a title whose id matches becomes 1 if
     * any child is selected, and 0 otherwise or when subItems is null, and is then rebound.
     */
    fun updateParentStatus(pos: Int, parentId: Int?) {
        if(parentId!=null){
            // The scan starts at the row above pos and does not stop at the first match, so every
            // matching title above pos is updated; a null parentId does nothing.
            for (i in pos - 1 downTo 0) {
                if (data[i] is HearingFilterTitleModel) {
                    val parent = data[i] as HearingFilterTitleModel
                    if (parent.id == parentId) {
                        parent.status = if (parent.subItems?.any { item -> item.select } == true) 1 else 0
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }
}
