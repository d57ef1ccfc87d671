/*
 * Loads one paged list of messages, watched users or fans, chosen by the "type" argument, through
 * SimpleLceFragment's load-and-display cycle. onAdapterCreate reads the arguments and registers
 * the single holder class for that type. loadHolderData then calls the matching endpoint with the
 * cursor lastId, which each response mapper advances. Each mapper also joins the items' image
 * paths with the response prefix. Only the type 1 fragment subscribes to the event bus, and it
 * reloads when it receives ChangeWatchingEvent.
 */
package top.melmenix.dictation.views.circle

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Observable
import app.network.getApi
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChangeWatchingEvent
import top.melmenix.dictation.models.SnsFanItem
import top.melmenix.dictation.models.SnsFanListBean
import top.melmenix.dictation.models.SnsListParams
import top.melmenix.dictation.models.SnsMsgItem
import top.melmenix.dictation.models.SnsMsgListBean
import top.melmenix.dictation.models.SnsWatchingItem
import top.melmenix.dictation.models.SnsWatchingListBean

class MsgWatchingFanListFragment : SimpleLceFragment() {

    /**
     * msgType, oppId and oppChildId stay 0 until onAdapterCreate copies them from the arguments.
     */
    private var msgType = 0
    private var oppId = 0
    private var oppChildId = 0
    /**
     * Cursor sent with each request. It is reset to 0 for page 1 and overwritten by the mapper of
     * each response.
     */
    private var lastId = 0

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

    }

    /**
     * This depends on msgType, so it returns true only after onAdapterCreate has stored type 1.
     */
    override fun useEventBus(): Boolean {
        return msgType == 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(busEvent: BusEvent) {
        if (busEvent is ChangeWatchingEvent) {
            refreshData()
        }
    }

    override fun pageSize(): Int {
        return 20
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun loadHolderData(
        page: Int,
        pageSize: Int
    ): Observable<List<HolderData>> {
        // Resetting the cursor on a first-page load keeps page 1 from carrying a cursor left over
        // from an earlier load.
        if (page == 1){
            lastId = 0
        }
        // With no current user, an empty list is emitted and no request is made.
        val user = DictationApplication.curUser?:return Observable.just(ArrayList())
        val userId = user.uid
        val childId = DictationApplication.curUser?.curChild?.child_id?:0
        // All three branches send the same parameters with bigger = 0. They differ only in the
        // endpoint and the mapper. Any other type yields an empty list.
        return when(msgType){
            0->{
                getApi().snsMsgList(SnsListParams(userId,childId,oppId,oppChildId,lastId,
                    bigger = 0, pagesize = pageSize)).map {
                    toMsgList(it)
                }
            }
            1->{
                getApi().snsWatchingList(SnsListParams(userId,childId,oppId,oppChildId,lastId,
                    bigger = 0, pagesize = pageSize)).map {
                    toWatchingList(it)
                }
            }
            2->{
                getApi().snsFanList(SnsListParams(userId,childId,oppId,oppChildId,lastId,
                    bigger = 0, pagesize = pageSize)).map {
                    toFanList(it)
                }
            }
            else->{
                Observable.just(ArrayList())
            }
        }
    }

    private fun toMsgList(response: BaseResponse<SnsMsgListBean>): List<SnsMsgItem>? {
        val prefix = response.data?.prefix
        // Rewrites both image fields of each item in place, skipping null fields, by passing each
        // path and the response prefix to UrlUtils2.fullUrl.
        response.data?.list?.forEach { snsMsgItem ->
            snsMsgItem.user_img_url = snsMsgItem.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
            snsMsgItem.child_img_url = snsMsgItem.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
        }
        // The next request's cursor is the first item's id. For example, a page whose first item
        // has id 57 makes the next request send lastId = 57. An empty or missing list sets the
        // cursor back to 0.
        lastId = response.data?.list?.firstOrNull()?.id?:0
        return response.data?.list
    }

    private fun toWatchingList(response: BaseResponse<SnsWatchingListBean>): List<SnsWatchingItem>? {
        val prefix = response.data?.prefix
        response.data?.list?.forEach { snsMsgItem ->
            snsMsgItem.user_img_url = snsMsgItem.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
            snsMsgItem.child_img_url = snsMsgItem.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
        }
        lastId = response.data?.list?.firstOrNull()?.id?:0
        return response.data?.list
    }

    private fun toFanList(response: BaseResponse<SnsFanListBean>): List<SnsFanItem>? {
        val prefix = response.data?.prefix
        response.data?.list?.forEach { snsMsgItem ->
            snsMsgItem.user_img_url = snsMsgItem.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
            snsMsgItem.child_img_url = snsMsgItem.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
        }
        lastId = response.data?.list?.firstOrNull()?.id?:0
        return response.data?.list
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // The arguments are read here rather than at construction, so everything that reads
        // msgType depends on this method having run.
        msgType = arguments?.getInt("type",0)?:0
        oppId = arguments?.getInt("oppId",0)?:0
        oppChildId = arguments?.getInt("oppChildId",0)?:0
        val holderManager = adapter.holderManager
        // Registers only the holder for this fragment's type. The key is the hash code of the data
        // class name that ReflectUtils resolves from the holder. If that resolves to null, nothing
        // is registered.
        when (msgType) {
            0 -> {
                ReflectUtils.getTypeClass(SnsMsgHolder::class.java, HolderData::class.java)?.let { holderManager.mItemType2Holder.put(it.name.hashCode(),SnsMsgHolder::class.java) }
            }
            1 -> {
                ReflectUtils.getTypeClass(SnsFollowHolder::class.java, HolderData::class.java)?.let { holderManager.mItemType2Holder.put(it.name.hashCode(),SnsFollowHolder::class.java) }
            }
            2 -> {
                ReflectUtils.getTypeClass(SnsFanHolder::class.java, HolderData::class.java)?.let { holderManager.mItemType2Holder.put(it.name.hashCode(),SnsFanHolder::class.java) }
            }
        }
    }
}
