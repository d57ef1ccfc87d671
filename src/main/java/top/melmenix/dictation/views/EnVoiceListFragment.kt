/*
 * A fragment that lists English voice sources filtered by an integer type from its arguments, and
 * remembers the chosen item's uid in MMKV under a key tied to that type. create puts type and
 * defaultId into the arguments and hands over any preset items and a speak callback.
 * loadHolderData either fetches the list and filters it through filterResponse or filters the
 * preset items. showList replaces the rows from outside. Each path keeps the items' select flags
 * and selectedPosition in step, because the tap handler relies on selectedPosition to unselect the
 * previous row.
 */
package top.melmenix.dictation.views

import android.os.Bundle
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import kotlin.jvm.JvmStatic
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.models.VoiceListItem

class EnVoiceListFragment : SimpleLceFragment() {

    /**
     * Called only when a tap actually moves the selection to a different item.
     */
    var selectListener: ((VoiceListItem) -> Unit)? = null
    var type = 1
    private var defaultId: Int? = null
    private var items: List<VoiceListItem>? = null
    private var speakListener: ((VoiceListItem) -> Unit)? = null
    /**
     * Index into the adapter's current rows, not into the unfiltered source list.
     */
    private var selectedPosition = 0
    private var selectionKey: String? = null
    override fun goneLoadMoreView() = true

    override fun enableLoadMore() = false

    override fun enableRefresh() = false

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Bundle.getInt returns 0 for a missing key, so the fallback here applies only when
        // arguments is null.
        type = arguments?.getInt("type") ?: 0
        defaultId = arguments?.getInt("defaultId")
        // Types 1 to 4 each persist their selection under a separate key.
        selectionKey = when (type) {
            1 -> "en_sound_source_id"
            2 -> "en_cn_sound_source_id"
            3 -> "en_follow_sound_source_id"
            4 -> "en_aside_sound_source_id"
            else -> ""
        }
        // Register the holder under the hash of its data type's class name
        val holderManager = adapter.holderManager
        // The holder is registered under the hash of the name of the HolderData type class that
        // ReflectUtils resolves for VoiceListHolder.
        ReflectUtils.getTypeClass(VoiceListHolder::class.java, HolderData::class.java)?.let {
            holderManager.mItemType2Holder.put(it.name.hashCode(), VoiceListHolder::class.java)
        }
        // speakListener fires on every tap, even on the item already selected or a VIP item that
        // is refused; the selection moves only when the later checks pass.
        adapter.setOnItemChildClickListener { _, _, position ->
            (adapter.getItem(position) as? VoiceListItem)?.let { item ->
                speakListener?.invoke(item)
                if (!item.select) {
                    // A VIP item is ignored when no user is logged in; otherwise canUseVipFunction
                    // decides, using the child fragment manager.
                    if (item.vip == 1 && DictationApplication.curUser == null) {
                        return@setOnItemChildClickListener
                    } else if (item.vip == 1 && !DictationApplication.curUser!!.canUseVipFunction(
                            childFragmentManager
                        )
                    ) {
                        return@setOnItemChildClickListener
                    }
                    (adapter.getItem(selectedPosition) as? VoiceListItem)?.select = false
                    item.select = true
                    adapter.notifyItemChanged(selectedPosition)
                    adapter.notifyItemChanged(position)
                    selectedPosition = position
                    MMKV.defaultMMKV().putInt(selectionKey, item.uid)
                    selectListener?.invoke(item)
                }
            }
        }
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {
    }
    override fun loadHolderData(
        page: Int,
        pageSize: Int
    ): Observable<List<HolderData>> {
        // With no preset items, the list comes from the network, and the filtering and selection
        // happen in filterResponse.
        if (items == null) {
            return getApi().voiceList("en_", ChildIdParams(DictationApplication.uid,DictationApplication.childId)).map { response ->
                filterResponse(response, this)
            }
        }
        val items = ArrayList<VoiceListItem>()
        this.items?.forEach {
            // Type 1 keeps items with cn 0, type 2 keeps cn 1, and every other type keeps items
            // with uid up to 20 and is_user 0, so an item with uid 25 is dropped for type 3.
            when (type) {
                1 -> {
                    if (it.cn == 0) {
                        items.add(it)
                    }
                }

                2 -> {
                    if (it.cn == 1) {
                        items.add(it)
                    }
                }

                else -> {
                    if(it.uid <= 20 && it.is_user ==0){
                        items.add(it)
                    }
                }
            }
        }

        // A stored value of -1 means nothing has been saved yet, so defaultId decides the
        // selection and is then saved. For example, with defaultId 5 and uid 5 at index 2,
        // selectedPosition becomes 2 and 5 is stored.
        val savedId = MMKV.defaultMMKV().getInt(selectionKey, -1)
        var hasSelected = false
        items.forEachIndexed { index, it ->
            it.select = if (savedId == -1) {
                it.uid == defaultId
            } else {
                it.uid == savedId
            }
            // If several items share the matching uid, all of them get select set, but only the
            // first sets selectedPosition.
            if (!hasSelected && it.select) {
                hasSelected = true
                selectedPosition = index
                if (savedId == -1) {
                    MMKV.defaultMMKV().putInt(selectionKey, it.uid)
                }
            }
        }
        // With no match, the first row is selected and saved; an empty list leaves everything
        // unchanged.
        if (!hasSelected) {
            items.safeGet(0)?.let {
                selectedPosition = 0
                it.select = true
                MMKV.defaultMMKV().putInt(selectionKey, it.uid)
            }
        }
        return Observable.just(items)
    }
    fun setItems(items: List<VoiceListItem>?, speak: ((VoiceListItem) -> Unit)) {
        this.items = items
        this.speakListener = speak
    }

    fun showList(defaultId: Int, items: List<VoiceListItem>?) {
        logE("visionText setList type $type defaultId $defaultId list ${items?.size}")
        // Here defaultId is the fallback for getInt itself, so a match on it is not written back;
        // only the first-row fallback saves a value.
        val savedId = MMKV.defaultMMKV().getInt(selectionKey, defaultId)
        var hasSelected = false
        items?.forEachIndexed { index, it ->
            it.select = it.uid == savedId
            if (!hasSelected && it.uid == savedId) {
                hasSelected = true
                selectedPosition = index
            }
        }
        if (!hasSelected) {
            items?.safeGet(0)?.let {
                selectedPosition = 0
                it.select = true
                MMKV.defaultMMKV().putInt(selectionKey, it.uid)
            }
        }
        // For type 2 the adapter is emptied before the new list is set.
        if (type == 2) {
            logE("visionText setList type list ${items}")
            lceDelegate.adapter.setNewData(null)
        }
        lceDelegate.adapter.setNewData(items)

        lceDelegate.adapter.loadMoreEnd(true)
    }

    companion object {
        @JvmStatic
        fun create(
            type: Int,
            defaultId: Int? = 0,
            items: List<VoiceListItem>? = null,
            speak: (VoiceListItem) -> Unit
        ): EnVoiceListFragment {
            val fragment = EnVoiceListFragment()
            val args = Bundle()
            args.putInt("type", type)
            // defaultId is stored only when it is non-null; when the caller omits it, 0 is stored.
            defaultId?.apply {
                args.putInt("defaultId", this)
            }

            fragment.arguments = args
            // The preset items and the speak callback go onto the instance directly, not into the
            // arguments Bundle.
            fragment.setItems(items, speak)
            return fragment
        }

        private fun filterResponse(
            it: BaseResponse<VoiceListBean>,
            listener: EnVoiceListFragment
        ): MutableList<VoiceListItem> {
            val result = ArrayList<VoiceListItem>()
            it.data?.let { data ->
                val savedId = MMKV.defaultMMKV().getInt(listener.selectionKey, -1)
                var hasSelected = false
                // Each select flag is set before filtering, so items that are filtered out can
                // still carry select true.
                data.list?.forEachIndexed { index, it ->
                    it.select = if (savedId == -1) {
                        it.uid == listener.defaultId
                    } else {
                        it.uid == savedId
                    }

                    when (listener.type) {
                        1 -> {
                            if (it.cn == 0) {
                                result.add(it)
                            }
                        }

                        2 -> {
                            if (it.cn == 1) {
                                result.add(it)
                            }
                        }

                        else -> {
                            if(it.uid <= 20 && it.is_user ==0){
                                result.add(it)
                            }
                        }
                    }
                    // The identity check counts a selected item only if it was just added, so
                    // selectedPosition indexes result. For example, with list [A cn 1, B cn 0
                    // saved] and type 1, result is [B] and the position is 0.
                    if (!hasSelected && it.select && result.lastOrNull() === it) {
                        hasSelected = true
                        listener.selectedPosition = result.size - 1
                        if (savedId == -1) {
                            MMKV.defaultMMKV().putInt(listener.selectionKey, it.uid)
                        }
                    }
                }
                if (!hasSelected) {
                    result.safeGet(0)?.let {
                        it.select = true
                        listener.selectedPosition = 0
                        MMKV.defaultMMKV().putInt(listener.selectionKey, it.uid)
                    }
                }
            }

            return result
        }


    }
}
