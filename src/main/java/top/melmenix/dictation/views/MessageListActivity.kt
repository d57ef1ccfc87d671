/*
 * Shows the user's messages in a paged list that keeps a cursor instead of a page number. The
 * cursor is the id of the last message loaded. The first page resets the cursor and turns
 * load-more back on. Each later page asks for messages after the cursor, and paging stops once a
 * page brings no new last id.
 */
package top.melmenix.dictation.views

import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.MessageParams
import top.melmenix.dictation.views.homepage.MessageHolder

/**
 * 消息列表
 */
class MessageListActivity : SimpleLceActivity() {

    override fun enableLoadMore() = true

    /**
     * Cursor for the next page: 0 before the first load, then the id of the last message in the
     * newest page.
     */
    private var lastMessageId = 0L

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.message))
    }

    override fun loadHolderData(
        page: Int,
        pageSize: Int
    ): io.reactivex.Observable<List<HolderData>> {
        // For example, if the first page ends on id 57, the next request is MessageParams(57, 0).
        val messageParams = if (page == pageStart()) MessageParams() else MessageParams(lastMessageId, 0)
        if (page == pageStart()) {
            lastMessageId = 0
            lceDelegate.adapter.setEnableLoadMore(true)
        }
        return getApi().msgList(messageParams)
            .map {
                val list = mutableListOf<HolderData>()
                // If data is null, the list stays empty and load-more keeps its current state.
                it.data?.apply {
                    forEach { message ->
                        message.expend = message.read == 0
                    }
                    list.addAll(this)
                    // An empty page, like a page ending on the same message, ends paging.
                    val maxId = lastOrNull()?.id
                    // If the last id repeats the cursor, the server returned the same tail again.
                    if (maxId != null && maxId != lastMessageId) {
                        lastMessageId = maxId
                    } else {
                        lceDelegate.adapter.setEnableLoadMore(false)
                    }
                }
                list
            }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.holderManager.also {
            // Holders are found by the hash of a type's name, so MessageHolder is registered under
            // the type ReflectUtils resolves from it against HolderData. If that type is null,
            // nothing is registered.
            val keyType = ReflectUtils.getTypeClass(
                MessageHolder::class.java,
                HolderData::class.java
            )
            keyType?.apply {
                it.mItemType2Holder[name.hashCode()] = MessageHolder::class.java
            }
        }
    }

}
