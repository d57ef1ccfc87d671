/*
 * Shows a refreshable list of the user's custom (DIY) wrongbook folders for either the English or
 * Chinese side, chosen by isEn, with a banner ad slotted into the list and a fixed footer button
 * for creating folders. initData decides whether ads are fetched first and only then starts the
 * first load, so the ad cache can be filled before loadHolderData places an ad. Each load calls
 * the folder-list API, stores the server's folder count for the footer's limit check, and turns
 * the response into holder data. Tapping a folder saves its id and opens the matching DIY
 * wrongbook screen. Edit and delete icons open dialogs that reload the list on success, and two
 * bus events also reload it.
 */
package top.melmenix.dictation.views.cn_en

import app.ads.ADLoad
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import io.reactivex.Observable
import app.network.api
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemDiyFolderBinding
import top.melmenix.dictation.models.ADInListModel
import top.melmenix.dictation.models.CheckHomeworkEvent
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.HwHistoryDeleteEvent
import top.melmenix.dictation.models.WrongbookFolderListParams
import top.melmenix.dictation.models.WrongbookFolderParams
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.adapter.ADHolder
import top.melmenix.dictation.views.cn.CnWrongbookDiyActivity
import top.melmenix.dictation.views.en.EnWrongbookDiyActivity
import top.melmenix.dictation.views.en.fragementEditTitleDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.common.extension.dp

/**
 * 自定义模式
 */
class DiyFolderListActivity : SimpleLceActivity() {

    /**
     * 文件夹数量
     */
    private var folderCount = 0

    /**
     * 自定义模式 广告索引
     */
    private var mDiyAdIndex: Int = 0

    /**
     * Stays null when ads are not requested, and then insertAdItem never inserts anything.
     */
    private var adModels: ArrayList<ADInListModel>? = null

    /**
     * Picks the API type (2 for English, 1 for Chinese), the screen opened on tap, the footer
     * colour and the holder's background and count wording.
     */
    @ArgName
    var isEn = false

    @ArgName
    var title: String = "自定义DIY"

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(title)

    override fun enableLoadMore() = false

    override fun enableRefresh() = true

    /**
     * Ads are only requested when the flag for the current side is on, and the first refresh runs
     * inside the ad callback so the first list can already contain an ad. Otherwise the list loads
     * straight away.
     */
    override fun initData() {
        if ((isEn && DictationApplication.isEnEnabled) || (!isEn && DictationApplication.isCnEnabled)) {
            adModels = ArrayList()
            ADLoad.requestAd(this, DictationApplication.adHengfuId, 3) { models ->
                adModels?.addAll(models)
                lceDelegate.refreshData(false)
            }
        } else {
            lceDelegate.refreshData(false)
        }
    }

    /**
     * page and pageSize are ignored: the whole folder list comes in one request, which matches
     * load-more being turned off.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        return api.wrongbookFolderList(
            WrongbookFolderListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                if (isEn) 2 else 1
            )
        )
            .map<List<HolderData>> {
                val ts = ArrayList<HolderData>() //初始化
                // The limit check in the footer uses this server count, not the list size, and
                // treats a missing count as 0.
                folderCount = it.data?.folder_count ?: 0
                it.data?.folder_list?.let { list ->
                    ts.addAll(list)
                }
                //插入广告栏
                insertAdItem(ts)
                ts
            }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.holderManager.apply {
            // Each holder class is registered under the hash of the class name that ReflectUtils
            // returns for its data type. If that lookup returns null, the holder is not
            // registered.
            ReflectUtils.getTypeClass(FolderItemHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(
                    it.name.hashCode(),
                    FolderItemHolder::class.java
                )
            }
            ReflectUtils.getTypeClass(ADHolder::class.java, HolderData::class.java)
                ?.let { mItemType2Holder.put(it.name.hashCode(), ADHolder::class.java) }
        }
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // The first row gets 16dp of top space and every later row gets 8dp, so the gap
                // above the list is larger than the gaps between rows.
                outRect.top = if (parent.getChildAdapterPosition(view) == 0) 16.dp else 8.dp
                outRect.left = 16.dp
                outRect.right = 16.dp
            }
        })
        // Only EnFolderItem rows react to taps, so tapping an ad row does nothing here.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { item ->
                if (item is EnFolderItem) {
                    // The chosen folder id is saved per user, child, language and DIY type before
                    // the next screen opens.
                    SpConstants.saveWrongbookFolderId(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        item.id,
                        isEn,
                        WrongbookType.DIY
                    )
                    if (isEn) {
                        go2Next(
                            EnWrongbookDiyActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "wrongbookType" to WrongbookType.DIY,
                                    "folderItem" to item,
                                    "dictType" to -1
                                )
                            }
                        )
                    } else {
                        go2Next(
                            CnWrongbookDiyActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "wrongbookType" to WrongbookType.DIY,
                                    "folderItem" to item,
                                    "dictType" to -1
                                )
                            }
                        )
                    }
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.getItem(position)?.let { item ->
                if (item is EnFolderItem) {
                    // The delete and edit icons only send clicks here because FolderItemHolder
                    // registers them with addOnClickListener.
                    if (view.id == R.id.ivDel) {
                        CommonDialog("删除自定义文件夹",
                            "是否删除自定义文件夹《${item.title}》，词汇量：${item.word_count}也将会被删除！",
                            "确认删除",
                            callback = {
                                api.wrongbookFolder(
                                        WrongbookFolderParams(
                                            DictationApplication.uid, DictationApplication.childId,
                                            if (isEn) 2 else 1,
                                            item.id, 1, item.title
                                        )
                                    ).withActionLoading().subscribe({
                                    toast("删除成功")
                                    // Reloading also updates folderCount, so the footer's limit
                                    // check sees the new number of folders.
                                    refreshData()
                                }) {
                                    it.printStackTrace()
                                    toast("删除失败")
                                }.removeOnDestroy(this@DiyFolderListActivity)
                            }).show(supportFragmentManager, "CommonDialog")
                    } else if (view.id == R.id.ivEdit) {
                        //修改文件夹标题
                        fragementEditTitleDialog(isEn, item.id,
                            item.title ?: "", -1, 0) {
                            // The edit dialog is given the folder's id and current title, with an
                            // empty string when the title is null. After a successful change the
                            // list is reloaded.
                            toast("修改文件夹标题成功！")
                            refreshData()
                        }.show(supportFragmentManager, "fragementEditTitleDialog")
                    }
                }
            }
        }
    }

    /**
     * The footer is built in code rather than from a layout. It is centred, 44dp tall and uses the
     * English or Chinese accent colour.
     */
    override fun onCreateFixedFooter(): View? {
        val tv = RadiusTextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                44.dp
            ).also {
                it.gravity = Gravity.CENTER_HORIZONTAL
                it.bottomMargin = 32.dp
            }
            gravity = Gravity.CENTER
            text = "新建文件夹"
            textSize = 20f
            setTextColor(ContextCompat.getColor(this@DiyFolderListActivity, R.color.white))
            delegate.setRadius(26)
            delegate.setBackgroundColor(
                ContextCompat.getColor(
                    this@DiyFolderListActivity,
                    if (isEn) R.color.en_color2 else R.color.cn_color
                )
            )
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_add_bold, 0, 0, 0)
            compoundDrawablePadding = 6.dp
            setPadding(26.dp, 4.dp, 26.dp, 4.dp)
        }
        tv.delayClick {
            // The click only stops when canUseVipFunction returns false. If curUser is null the
            // comparison is not true, so the click goes on to the limit check.
            if (DictationApplication.curUser?.canUseVipFunction(supportFragmentManager, isEn) == false) {
                return@delayClick
            }
            // With a count of 99 the create dialog opens, and with 100 a toast shows instead. The
            // count comes from the last load, so a reload after each change keeps it current.
            if (folderCount < 100) {
                // Passing 0 as the folder id opens the same title dialog used for editing, here to
                // create a new folder.
                fragementEditTitleDialog(isEn, 0, "", -1, 0) {
                    toast("新建文件夹《${it}》成功！")
                    refreshData()
                }.show(supportFragmentManager, "fragementEditTitleDialog")
            } else {
                toast("已达文件夹数量上限")
            }
        }
        return tv
    }

    override fun useEventBus(): Boolean = true

    /**
     * Events are handled on the main thread because the handlers change views and reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is CheckHomeworkEvent -> {
                showBottomTipsView(event.tip)
                refreshData()
            }

            is HwHistoryDeleteEvent -> {
                removeItemAt(event.position)
            }
        }
    }

    private fun removeItemAt(position: Int) {
        // The position is that of the deleted dictation record in the history list, not of a folder, so the folders
        // are read again rather than a row taken out.
        refreshData()
    }

    /**
     * 插入广告栏
     */
    private fun insertAdItem(ts: ArrayList<HolderData>) {
        // An empty list gets no ad. Otherwise the ad goes at index 1, right after the first
        // folder, and becomes the last row when there is only one folder.
        if (ts.isNotEmpty()) {
            val model = adModels?.safeGet(mDiyAdIndex)
            if (model != null) {
                ts.add(1, model)
                // The index moves forward on each load, so every refresh shows the next cached ad.
                mDiyAdIndex++
                // Load more ads once the cached ones are about to run out
                if (mDiyAdIndex == (adModels?.size ?: 0) - 1) {
                    ADLoad.requestAd(this, DictationApplication.adHengfuId, 3) {
                        adModels?.addAll(it)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ADLoad.onResume()
    }

    class FolderItemHolder(viewGroup: ViewGroup) :
        BaseHolder<EnFolderItem>(viewGroup, R.layout.item_diy_folder) {

        /**
         * The binding is made once, from the holder's item view, when the holder is constructed.
         * The getter assumes it is never set back to null.
         */
        private var _binding: ItemDiyFolderBinding? = ItemDiyFolderBinding.bind(itemView)

        val binding: ItemDiyFolderBinding
            get() = _binding!!

        override fun convert(data: EnFolderItem) {
            binding.tvTitle.text = data.title
            binding.tvCount.text = "${data.word_count}词语"
            // Rows use the Chinese styling and "词语" wording by default. If the host is a
            // DiyFolderListActivity in English mode, they switch to the English background and
            // "单词" wording.
            if (((mBaseV as? DiyFolderListActivity)?.isEn) == true) {
                binding.rclParent.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.hearing_en_bg
                    )
                )
                binding.tvCount.text = "${data.word_count}单词"
            }
            // These registrations route taps on the edit and delete icons to the activity's
            // item-child click listener.
            addOnClickListener(R.id.ivEdit)
            addOnClickListener(R.id.ivDel)
        }

    }
}
