/*
 * Shows a paged message list under a fixed title header, built on the refresh and load-more
 * fragment base. Paging works from a cursor. The first page sends default params and resets the
 * cursor, and each later page sends the id of the last message received. toMessageList moves that
 * cursor forward after every response and switches load-more off when a page brings no new last
 * id. Rows are drawn by MessageHolder, which onAdapterCreate registers with the adapter.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.Observable


import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.extension.dp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.MessageBean
import top.melmenix.dictation.models.MessageParams
import top.melmenix.common.extension.getContextFromBaseV

class MessageFragment : SimpleLceFragment() {

    /**
     * Holds the id of the last message on the most recent page. A value of 0 means no page has
     * been loaded since the last refresh.
     */
    private var lastMessageId: Long = 0

    // Load-more is switched off once a page ends on the same message as the previous one
    private fun toMessageList(response: BaseResponse<List<MessageBean>>): List<HolderData> {
        val dataList: MutableList<HolderData> = mutableListOf()
        val messageBeans = response.data
        messageBeans?.let {
            dataList.addAll(it)
            val id = it.lastOrNull()?.id
            // An empty page has a null last id and also disables load-more. For example, if page
            // one ends at id 42 and the next page also ends at 42, load-more turns off. A response
            // whose data is null leaves both the cursor and load-more unchanged.
            if (id != null && id != this.lastMessageId) {
                this.lastMessageId = id
            } else {
                lceDelegate.refreshLayout.setEnableLoadMore(false)
            }
        }
        return dataList
    }

    override fun onUserVisibilityChanged(userVisible: Boolean) {
        // Sets a white status bar with dark icons on every visibility change, whichever way the
        // visibility changed.
        getImmersionBar()?.statusBarDarkFont(true)
            ?.statusBarColorInt(Color.parseColor("#FFFFFF"))
            ?.fitsSystemWindows(true)
            ?.init()
    }

    override fun enableRefresh() = true

    override fun onCreateFixedHeader(): View {
        return TextView(getContextFromBaseV(this)).apply {
            text = getString(R.string.message)
            textSize = 20f
            setTextColor(Color.parseColor("#000000"))
            gravity = Gravity.CENTER
            // The header spans the full width and is a fixed 44dp tall.
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 44.dp)
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val registry = adapter.holderManager
        val dataClass = ReflectUtils.getTypeClass(MessageHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            // The holder is stored under the hash code of the data class name returned by
            // ReflectUtils for MessageHolder. If no class comes back, nothing is registered.
            registry.mItemType2Holder.put(dataClass.name.hashCode(), MessageHolder::class.java)
        }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        val params =
            if (pageNo == pageStart()) MessageParams() else MessageParams(lastMessageId, 0)
        // A refresh clears the cursor and turns load-more back on, because an earlier short page
        // may have disabled it.
        if (pageNo == pageStart()) {
            lastMessageId = 0
            lceDelegate.refreshLayout.setEnableLoadMore(true)
        }
        return apiClient.msgList(params).map {
            toMessageList(it)
        }
    }

    fun onEmptyClick() {

    }
}
