/*
 * Shows the current user's submitted reports in a paged list, each with its text, time, any admin
 * reply and a horizontal strip of photos that opens a full-screen browser. SimpleLceActivity calls
 * loadHolderData for each page, which fetches reports through getApi().feedbackList, turns image
 * paths into full URLs and moves the page cursor to the last report id. onAdapterCreate registers
 * ReportHolder on the list adapter, and ReportHolder registers PhotoHolder2 on its own nested
 * adapter in the same way. A draggable floating button opens ReportActivity, and a ReportEvent
 * from the event bus refreshes the list.
 */
package top.melmenix.dictation.views

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.widget.DragView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemReportBinding
import top.melmenix.dictation.models.ListParams
import top.melmenix.dictation.models.ReportBean
import top.melmenix.dictation.models.ReportEvent
import top.melmenix.dictation.views.adapter.PhotoHolder2
import top.melmenix.dictation.views.adapter.PhotoItemDecoration
import top.melmenix.dictation.views.adapter.PhotoModel
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import app.network.getApi
import imageloader.UrlUtils2

class ReportListActivity : SimpleLceActivity() {

    /**
     * Binds one ReportBean into item_report, including a nested horizontal RecyclerView of its
     * photos.
     */
    class ReportHolder(viewGroup: ViewGroup) : BaseHolder<ReportBean>(viewGroup, R.layout.item_report) {

        /**
         * Bound once per holder from itemView, so every later convert call reuses the same view
         * references.
         */
        private var binding: ItemReportBinding? = ItemReportBinding.bind(itemView)

        fun getBinding(): ItemReportBinding {
            return binding!!
        }

        /**
         * Runs on every bind of a recycled holder, so each view is set again here rather than kept
         * from an earlier report.
         */
        override fun convert(data: ReportBean) {
            getBinding().run {
                title.text = data.content
                time.text = data.created_at
                content.text = "管理员回复：${data.reply}"
                reportTime.text = "回复时间：${data.reply_at}"
                // Both reply views get the same flag, so the reply text and its time appear or
                // hide together.
                val isHasReply = !data.reply.isNullOrBlank()
                content.setGone(isHasReply)
                reportTime.setGone(isHasReply)
                photos.apply {
                    setGone(!data.img_list.isNullOrEmpty())
                    // The photo list is set up only on the first bind of this holder; without the
                    // check, each rebind would stack another PhotoItemDecoration and replace the
                    // adapter.
                    if (layoutManager == null) {
                        itemAnimator = null
                        layoutManager = LinearLayoutManager(mBaseV as Context?, RecyclerView.HORIZONTAL, false)
                        addItemDecoration(PhotoItemDecoration())
                        adapter = createBaseAdapter {
                            // register PhotoHolder2 under the hash of its data class name
                            val manager = holderManager
                            val typeClass = ReflectUtils.getTypeClass(PhotoHolder2::class.java, HolderData::class.java)
                            if (typeClass != null) {
                                manager.mItemType2Holder[typeClass.name.hashCode()] = PhotoHolder2::class.java
                            }
                            // The photo list is read from the adapter at click time, so it matches
                            // the report this holder shows now, and position becomes the browser's
                            // start index.
                            setOnItemClickListener { adapter, view, position ->
                                val photoList = arrayListOf<String>()
                                (photos.adapter as? BaseAdapter)?.data?.forEach {
                                    if (it is PhotoModel) photoList += it.photo
                                }
                                mBaseV?.go2Next(
                                    ImageBrowseActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                        bundle = bundleOf(
                                            "photoList" to photoList,
                                            "currentIndex" to position)
                                    }
                                )
                            }
                        }
                    }
                    (adapter as? BaseAdapter)?.setNewData(arrayListOf<HolderData>().apply {
                        // A null img_list leaves the new list empty, so setNewData clears photos
                        // left from the report this holder showed before.
                        data.img_list?.forEach { add(PhotoModel(it)) }
                    })
                }
            }
        }
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("举报")
    }

    private var page = 0

    override fun loadHolderData(pageNum: Int, pageSize: Int): Observable<List<HolderData>> {
        // page is the id of the last report shown, the cursor of the next page. A request for page
        // 1 restarts it at 0, so a refresh starts the list over.
        if (pageNum == 1) page = 0
        // With no signed-in user, the page is an empty list and no request is sent.
        val user = DictationApplication.curUser ?: return Observable.just(arrayListOf())
        // The child id falls back to 0 when the user has no current child.
        return getApi().feedbackList(
            ListParams(user.uid, DictationApplication.curUser?.curChild?.child_id ?: 0, page, 0, 10)
        )
            .map<List<HolderData>> {
                arrayListOf<HolderData>().apply {
                    // One prefix from the response applies to every image path in this page.
                    val prefix = it.data?.prefix
                    it.data?.list?.forEach { itB ->
                        val fullUrls = arrayListOf<String>()
                        itB.img_list?.forEach { itS -> fullUrls.add(UrlUtils2.fullUrl(itS, prefix)) }
                        // The bean's img_list is replaced in place, so the holders only ever see
                        // full URLs.
                        itB.img_list = fullUrls
                    }
                    // For example, a page whose last report has id 48 sets page to 48; an empty or
                    // missing list leaves page unchanged.
                    it.data?.list?.let { list -> addAll(list) }
                    // The next page continues after the last report of this one.
                    page = it.data?.list?.lastOrNull()?.id ?: page
                }
            }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // register ReportHolder under the hash of its data class name
        val holderManager = adapter.holderManager
        // The key is the hash of the data class name that getTypeClass resolves for ReportHolder;
        // if it resolves nothing, no holder is registered.
        val typeClass = ReflectUtils.getTypeClass(ReportHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder[typeClass.name.hashCode()] = ReportHolder::class.java
        }
        lceDelegate.refreshLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color))
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 8dp below every row, so the background color shows between the reports.
                outRect.bottom = 8.dp
            }
        })
    }

    override fun onCreateFixedFloating(): View {
        // The button is anchored at the bottom-end corner with 8dp margins, and DragView lets the
        // user move it.
        return DragView(this).apply {
            setBackgroundResource(R.mipmap.bt_report)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                bottomMargin = 8.dp
                rightMargin = 8.dp
            }
            delayClick {
                // Opens the report form with an empty bundle.
                go2Next(ReportActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // Only ReportEvent triggers a reload; all other bus events are ignored.
        when (event) {
            is ReportEvent -> refreshData()
        }
    }

    /**
     * Returning true opts this screen into the event bus that processMessageEvent listens on.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
