/*
 * Shows a paged feed of highly liked homework posts with list ads mixed in. loadHolderData pages
 * toward older posts with the lastId/lastTs cursor, while loadNewFlows fetches posts newer than
 * maxId/maxTs and puts them at the top; both read and write these shared cursor fields. Each
 * response goes through the same steps: image URLs get the response prefix, sourceId becomes 4,
 * the current child's emoji e_id is resolved, and then insertAD adds at most one ad to the front.
 * When showThird is 1, initData waits for the first ad batch before the first refresh.
 */
package top.melmenix.dictation.views.circle

import io.reactivex.Observable
import top.melmenix.common.extension.isRefreshing
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ads.ADLoad
import app.network.getApi
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.ADInListModel
import top.melmenix.dictation.models.SnsEmojiQueryParams
import top.melmenix.dictation.models.SnsFlowItem
import top.melmenix.dictation.models.SnsGoodFlowDataParams
import top.melmenix.dictation.views.adapter.ADHolder
import top.melmenix.dictation.views.adapter.SnsFlowHolder

class ExcellentHomeworkFragment : SimpleLceFragment() {
    /**
     * Cursor at the last item of the most recent page, sent with mode 0 to ask for the next page;
     * 0/0 asks for the first page.
     */
    private var lastId = 0
    private var lastTs = 0
    /**
     * First item of the first page or of the latest new-flow batch, sent with mode 1 by
     * loadNewFlows to ask for items beyond it.
     */
    private var maxId = 0
    private var maxTs = 0

    /**
     * Index into adList of the next ad to show; it only grows, so each ad is placed at most once.
     */
    private var adIndex = 0
    var adList = ArrayList<ADInListModel>()

    /**
     * Adds at most one ad at position 0 of a non-empty batch. Once adIndex reaches adList.size, it
     * requests 3 more ads, and the callback appends them for later batches. Example: with 3 ads
     * and adIndex 2, the third ad is added, adIndex becomes 3 and a new request starts.
     */
    private fun insertAD(dataList: ArrayList<HolderData>) {
        if (dataList.isEmpty()) return
        if (DictationApplication.showThird == 0) return
        logE("visionText ExcellentHomeworkFragment insertAD adIndex $adIndex, adList.size ${adList.size} dataList.size ${dataList.size}")
        adList.safeGet(adIndex)?.let {
            dataList.add(0, it)
            adIndex++
        }
        // This also holds while adList is empty (0 == 0), so a request fires on every call until
        // ads arrive.
        if (adIndex == adList.size) {
            ADLoad.requestAd(requireContext(), DictationApplication.adXinxiliuId, 3) {
                adList.addAll(it)
            }
        }
    }

    fun scrollToTop() {
        try {
            // Failures here, such as a recycler view that is not ready, are caught and printed so
            // the caller is not affected.
            lceDelegate.recyclerView.scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {
    }

    /**
     * Turning on load-more makes the delegate call loadHolderData again with higher page numbers,
     * which keeps the lastId cursor moving.
     */
    override fun enableLoadMore(): Boolean = true

    override fun initData() {
        // With ads on, the first refresh waits for the ad callback so the first page can already
        // carry an ad. If the callback never comes, no refresh starts here.
        if (DictationApplication.showThird == 1) {
            adList = ArrayList()
            ADLoad.requestAd(requireContext(), DictationApplication.adXinxiliuId, 3) {
                adList.addAll(it)
                lceDelegate.refreshData(false)
            }
        } else {
            lceDelegate.refreshData(false)
        }
    }

    /**
     * With no current user, the result is an empty list and no request is made. Page 1 resets the
     * cursor, so a pull-to-refresh starts over from the first page.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return DictationApplication.curUser?.let {
            val uid = it.uid
            val childId = it.curChild?.child_id ?: 0
            if (pageNo == 1) {
                lastId = 0
                lastTs = 0
            }
            val qBean = SnsGoodFlowDataParams(uid, childId, lastId, lastTs, 0)
            logE("visionText ExcellentHomeworkFragment loadHolderData maxId $maxId maxTs $maxTs lastId $lastId lastTs $lastTs pageNo $pageNo")
            getApi().snsGoodFlow(qBean).flatMap {
                val holderList = ArrayList<HolderData>()
                it.data?.list?.let { flowList ->
                    holderList.addAll(flowList)
                    if (pageNo == 1) {
                        // Only page 1 sets the maxId/maxTs marker, from its first item; later
                        // pages must not move it.
                        maxId = flowList.firstOrNull()?.id ?: maxId
                        maxTs = flowList.firstOrNull()?.ts ?: maxTs
                    }
                    // The last item becomes the cursor for the next page. An empty or null list
                    // leaves the cursor unchanged, so the same page would be requested again.
                    lastId = flowList.lastOrNull()?.id ?: lastId
                    lastTs = flowList.lastOrNull()?.ts ?: lastTs
                }

                logE("visionText ExcellentHomeworkFragment loadHolderData2 maxId $maxId maxTs $maxTs lastId $lastId lastTs $lastTs pageNo $pageNo")

                // Image URLs are joined with the response prefix; a missing img_list becomes an
                // empty list.
                val prefix = it.data?.prefix
                it.data?.list?.forEach { item ->
                    item.sourceId = 4
                    item.user_img_url = item.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    item.child_img_url = item.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    item.like_list?.forEach { like ->
                        like.user_img_url = like.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                        like.child_img_url = like.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    }
                    val images = ArrayList<String>()
                    item.img_list?.forEach { img ->
                        images.add(UrlUtils2.fullUrl(img, prefix))
                    }
                    item.img_list = images
                }

                // 热门作品查询 emoji
                val goodId2List = ArrayList<Int>()
                // The cast works because holderList holds only flow items until insertAD runs at
                // the end.
                holderList.forEach {
                    it as SnsFlowItem
                    // Posts with 100 or more likes take their e_id from a separate emoji query
                    // rather than from like_list. For example, 120 likes goes to the query and 99
                    // likes is looked up locally.
                    if ((it.like_list?.size ?: 0) >= 100) {
                        goodId2List.add(it.id)
                    }
                }
                if (goodId2List.size > 0) {
                    getApi().snsEmojiQuery(SnsEmojiQueryParams(uid, childId, 4, goodId2List, null))
                        .map {
                            // Items with 100 or more likes missing from selfList keep the e_id they arrived with.
                            it.data?.emoji_self_list.let { selfList ->
                                holderList.forEach { holderItem ->
                                    (holderItem as SnsFlowItem).e_id =
                                        if ((holderItem.like_list?.size ?: 0) >= 100) selfList?.find { e -> e.flow_id == holderItem.id }?.e_id
                                            ?: holderItem.e_id
                                        else holderItem.like_list?.find { like -> like.uid == uid && like.child_id == childId }?.e_id ?: 0
                                }
                            }
                            // insertAD must run after the e_id pass, because an ad in the list
                            // would make the SnsFlowItem cast fail.
                            insertAD(holderList)
                            holderList
                        }
                } else {
                    // With no highly liked posts, e_id comes from the like entry matching both uid
                    // and childId, or 0 if there is none.
                    holderList.forEach { holderItem ->
                        (holderItem as SnsFlowItem).e_id =
                            holderItem.like_list?.find { like -> like.uid == uid && like.child_id == childId }?.e_id
                                ?: 0
                    }
                    insertAD(holderList)
                    Observable.just(holderList)
                }
            }
        } ?: Observable.just(ArrayList())
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Adds a 10dp gap under every row, ads included.
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = getDp(10)
            }
        })
        // Registers each holder under the hash of the data class name that ReflectUtils resolves
        // for it. If nothing is resolved, that holder is not registered.
        ReflectUtils.getTypeClass(SnsFlowHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(), SnsFlowHolder::class.java
            )
        }
        ReflectUtils.getTypeClass(ADHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(), ADHolder::class.java
            )
        }

    }

    /**
     * Destroys the ad view of every fetched ad, including ads never placed in the list.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 释放广告资源
        adList.forEach {
            it.adView?.destroy()
        }
    }

    override fun onRefreshViewPulled() {
        logE("visionText ExcellentHomeworkFragment onRefreshViewPulled adList ${adList.size}")
        super.onRefreshViewPulled()
    }

    /**
     * Does nothing during a refresh, or when the refresh layout cannot be read, so the two paths
     * do not update the cursor fields at the same time.
     */
    fun loadNewFlows() {
        try {
            if (lceDelegate.refreshLayout.isRefreshing) return
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        DictationApplication.curUser?.let { info ->
            val uid = info.uid
            val childId = info.curChild?.child_id ?: 0
            logE("visionText getNewFlow uid $uid cid $childId maxId $maxId maxTs $maxTs")
            // 获取新作业
            val qBean = SnsGoodFlowDataParams(uid, childId, maxId, maxTs, 1, 5)
            getApi().snsGoodFlow(qBean).flatMap {
                val holderList = ArrayList<HolderData>()
                it.data?.list?.let { flowList ->
                    holderList.addAll(flowList)
                    // Moving maxId to this batch's first item means the next call asks only for
                    // items beyond it.
                    maxId = flowList.firstOrNull()?.id ?: maxId
                    maxTs = flowList.firstOrNull()?.ts ?: maxTs
                    // If no page has been loaded yet, this batch seeds the cursor so load-more
                    // continues from its last item.
                    if (lastId == 0) {
                        lastId = flowList.lastOrNull()?.id ?: lastId
                        lastTs = flowList.lastOrNull()?.ts ?: lastTs
                    }
                    logE("visionText getNewFlow uid $uid cid $childId maxId $maxId maxTs $maxTs lastId $lastId lastTs $lastTs")
                }

                val prefix = it.data?.prefix
                it.data?.list?.forEach { item ->
                    item.sourceId = 4
                    item.user_img_url = item.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    item.child_img_url = item.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    item.like_list?.forEach { like ->
                        like.user_img_url = like.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                        like.child_img_url = like.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    }
                    val images = ArrayList<String>()
                    item.img_list?.forEach { img ->
                        images.add(UrlUtils2.fullUrl(img, prefix))
                    }
                    item.img_list = images
                }

                // 热门作品查询 emoji
                val goodId2List = ArrayList<Int>()
                holderList.forEach {
                    it as SnsFlowItem
                    if ((it.like_list?.size ?: 0) >= 100) {
                        goodId2List.add(it.id)
                    }
                }
                if (goodId2List.size > 0) {
                    getApi().snsEmojiQuery(SnsEmojiQueryParams(uid, childId, 4, goodId2List, null))
                        .map {
                            // Same e_id rule as loadHolderData: highly liked posts missing from
                            // selfList keep the e_id they arrived with.
                            it.data?.emoji_self_list.let { selfList ->
                                holderList.forEach { holderItem ->
                                    (holderItem as SnsFlowItem).e_id =
                                        if ((holderItem.like_list?.size ?: 0) >= 100) selfList?.find { e -> e.flow_id == holderItem.id }?.e_id
                                            ?: holderItem.e_id
                                        else holderItem.like_list?.find { like -> like.uid == uid && like.child_id == childId }?.e_id ?: 0
                                }
                            }
                            holderList
                        }
                } else {
                    holderList.forEach { holderItem ->
                        (holderItem as SnsFlowItem).e_id =
                            holderItem.like_list?.find { like -> like.uid == uid && like.child_id == childId }?.e_id
                                ?: 0
                    }
                    Observable.just(holderList)
                }
            }.subscribe({ holderList ->
                insertAD(holderList)
                lceDelegate.adapter.addData(0, holderList)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }

    }

}
