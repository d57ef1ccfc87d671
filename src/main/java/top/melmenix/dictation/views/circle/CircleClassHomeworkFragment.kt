/*
 * Shows a paged feed of class flow items in a refreshable list, and can add newer items above the
 * rows already shown. loadHolderData pages through the feed using the id and ts of the last item
 * received, which it keeps in lastId and lastTs. loadLatestFlows asks for items relative to the
 * first row shown, with bigger = 1, and inserts them at index 0. Both paths rewrite image paths
 * with the response prefix and fill each item's e_id. A GetPageDataEvent on the event bus scrolls
 * to the top and reloads the list.
 */
package top.melmenix.dictation.views.circle

import io.reactivex.Observable
import top.melmenix.common.extension.isRefreshing
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import imageloader.UrlUtils2
import app.network.getApi
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.models.SnsClassFlowDataParams
import top.melmenix.dictation.models.SnsEmojiQueryParams
import top.melmenix.dictation.models.SnsFlowItem
import top.melmenix.dictation.views.adapter.SnsFlowHolder

class CircleClassHomeworkFragment : SimpleLceFragment() {
    /**
     * Paging cursor: the id and ts of the last item of the latest page, and 0 before any page has
     * set it. It is cleared when page 1 is requested, and loadLatestFlows sets it only while
     * lastId is still 0.
     */
    var lastId = 0
    var lastTs = 0

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 10 dp, converted to pixels by getDp, below every row.
                outRect.bottom = getDp(10)
            }
        })
        val holderManager = adapter.holderManager
        // Registers SnsFlowHolder in the adapter's holder map, keyed by the hash of the class name
        // that ReflectUtils.getTypeClass returns. When that call returns null, nothing is
        // registered.
        val typeClass = ReflectUtils.getTypeClass(SnsFlowHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), SnsFlowHolder::class.java)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is GetPageDataEvent -> {
                // Scrolls first, so the list is at the top when the reloaded rows arrive.
                scrollToTop()
                refreshData()
            }
        }
    }

    fun scrollToTop() {
        // Any exception thrown by the scroll is printed and then ignored.
        try {
            lceDelegate.recyclerView.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        lceDelegate.refreshData(false)
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // Page 1 starts again from the newest items, so the cursor is cleared. Later pages send
        // the id and ts saved from the page before.
        if (pageNo == 1) {
            lastId = 0
            lastTs = 0
        }
        // With no current user, an empty page is emitted and no request is made. A missing child
        // falls back to child_id 0, and child_id -1 also gives an empty page.
        val uid = DictationApplication.curUser?.uid ?: return Observable.just(mutableListOf())
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        return if (childId == -1) {
            Observable.just(mutableListOf())
        } else {
            // bigger = 0 here and bigger = 1 in loadLatestFlows pick which side of id and ts the
            // server reads from.
            return getApi().snsClassFlow(
                SnsClassFlowDataParams(
                    uid = uid,
                    child_id = childId,
                    class_id = 28171,
                    id = lastId,
                    ts = lastTs,
                    bigger = 0
                )
            ).flatMap {
                val list = mutableListOf<HolderData>()
                list.addAll(it.data?.list.orEmpty())
                // Only a non-empty response moves the cursor. An empty one keeps the old values,
                // so the next load sends the same id and ts again. Example: if items 50, 49, 48
                // arrive, lastId becomes 48 and lastTs becomes item 48's ts.
                lastId = it.data?.list?.lastOrNull()?.id ?: lastId
                lastTs = it.data?.list?.lastOrNull()?.ts ?: lastTs
                // The items are changed in place, so list, which holds the same objects, gets the
                // full urls for the item, its likers and img_list.
                val qiniuPrefix = it.data?.prefix
                it.data?.list.orEmpty().forEach { item ->
                    item.sourceId = 4
                    item.user_img_url = item.user_img_url?.let { UrlUtils2.fullUrl(it, qiniuPrefix) }
                    item.child_img_url = item.child_img_url?.let { UrlUtils2.fullUrl(it, qiniuPrefix) }
                    item.like_list.orEmpty().forEach { little ->
                        little.user_img_url = little.user_img_url?.let { UrlUtils2.fullUrl(it, qiniuPrefix) }
                        little.child_img_url = little.child_img_url?.let { UrlUtils2.fullUrl(it, qiniuPrefix) }
                    }
                    item.img_list = item.img_list.orEmpty().map { img ->
                        UrlUtils2.fullUrl(img, qiniuPrefix)
                    }
                }
                // Flows with 100 or more likes: ask the server for the own emoji instead of searching the like list
                val highLikeIds = ArrayList(list.mapNotNull {
                    // The cast holds because list was filled only from the response's SnsFlowItem
                    // list.
                    val like = (it as SnsFlowItem).like_list.orEmpty().size
                    if (like >= 100) it.id else null
                })
                if (highLikeIds.isNotEmpty()) {
                    // On this path the like-list lookup below is skipped. Items found in
                    // emoji_self_list by flow_id take that e_id, and all other items keep the e_id
                    // they arrived with.
                    return@flatMap getApi().snsEmojiQuery(
                        SnsEmojiQueryParams(
                            uid = uid,
                            child_id = childId,
                            source_id = 4,
                            fid_list = highLikeIds,
                            null
                        )
                    ).map {
                        val selfEmojis = it.data?.emoji_self_list
                        list.forEach { h ->
                            val item = h as SnsFlowItem
                            item.e_id = selfEmojis?.firstOrNull { emoji -> emoji.flow_id == item.id }?.e_id ?: item.e_id
                        }
                        list
                    }
                }

                // Sets e_id from the like entry whose uid and child_id match the current user and
                // child. If no entry matches, e_id is 0.
                list.forEach { (it as SnsFlowItem).e_id = it.like_list?.firstOrNull { little ->
                    little.uid == uid && little.child_id == childId
                }?.e_id ?: 0 }
                return@flatMap Observable.just(list)
            }
        }
    }

    fun loadLatestFlows() {
        try {
            // Returns without fetching while isRefreshing is true or if it throws.
            if (lceDelegate.refreshLayout.isRefreshing) return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // With no current user, the method does nothing.
        val uid = DictationApplication.curUser?.uid ?: return
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        // The first row is the anchor. If it is missing or is not an SnsFlowItem, id and ts are
        // sent as 0.
        val first = lceDelegate.adapter.data.safeGet(0) as? SnsFlowItem
        val firstId = first?.id ?: 0
        val firstTs = first?.ts ?: 0
        // Requests items on the bigger = 1 side of the first row, with pagesize 5.
        getApi().snsClassFlow(
            SnsClassFlowDataParams(
                uid = uid,
                child_id = childId,
                class_id = 28171,
                id = firstId,
                ts = firstTs,
                bigger = 1,
                pagesize = 5
            )
        ).flatMap {
            val list = mutableListOf<HolderData>()
            list.addAll(it.data?.list.orEmpty())
            // The cursor is seeded from these items only when no page has set it yet, so a cursor
            // already set by loadHolderData stays as it is.
            if (lastId == 0) {
                lastId = it.data?.list?.lastOrNull()?.id ?: lastId
                lastTs = it.data?.list?.lastOrNull()?.ts ?: lastTs
            }
            val qiniuPrefix = it.data?.prefix
            it.data?.list.orEmpty().forEach { item ->
                item.sourceId = 4
                item.user_img_url = item.user_img_url?.let { UrlUtils2.fullUrl(it, qiniuPrefix) }
                item.child_img_url = item.child_img_url?.let { UrlUtils2.fullUrl(it, qiniuPrefix) }
                item.like_list.orEmpty().forEach { little ->
                    little.user_img_url = little.user_img_url?.let { UrlUtils2.fullUrl(it, qiniuPrefix) }
                    little.child_img_url = little.child_img_url?.let { UrlUtils2.fullUrl(it, qiniuPrefix) }
                }
                item.img_list = item.img_list.orEmpty().map { img ->
                    UrlUtils2.fullUrl(img, qiniuPrefix)
                }
            }
            // Flows with 100 or more likes: ask the server for the own emoji instead of searching the like list
            val highLikeIds = ArrayList(list.mapNotNull {
                val like = (it as SnsFlowItem).like_list.orEmpty().size
                if (like >= 100) it.id else null
            })
            if (highLikeIds.isNotEmpty()) {
                return@flatMap getApi().snsEmojiQuery(
                    SnsEmojiQueryParams(
                        uid = uid,
                        child_id = childId,
                        source_id = 4,
                        fid_list = highLikeIds,
                        null
                    )
                ).map {
                    val selfEmojis = it.data?.emoji_self_list
                    list.forEach { h ->
                        val item = h as SnsFlowItem
                        item.e_id = selfEmojis?.firstOrNull { emoji -> emoji.flow_id == item.id }?.e_id ?: item.e_id
                    }
                    list
                }
            }
            list.forEach { (it as SnsFlowItem).e_id = it.like_list?.firstOrNull { little ->
                little.uid == uid && little.child_id == childId
            }?.e_id ?: 0 }
            return@flatMap Observable.just(list)
        }.subscribe({
            // The fetched items are inserted at index 0, above the current rows, in the order the
            // server returned them. Errors are only printed, and the subscription is passed to
            // removeOnDestroy with this fragment.
            lceDelegate.adapter.addData(0, it)
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

}
