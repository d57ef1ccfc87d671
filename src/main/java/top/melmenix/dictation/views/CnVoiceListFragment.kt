/*
 * Lists the voices for the current user and child and keeps one marked as the chosen sound source,
 * which is stored in MMKV under "sound_source_id". onAdapterCreate reads the showFooter argument
 * and the stored uid, then registers the row holder. loadHolderData fetches the list, and
 * mapVoiceListResponse marks the stored voice or falls back to the first one. Child clicks move
 * the mark, apply the VIP check and report through two listeners set by the host. An optional
 * footer toggles a stored no-reminders flag.
 */
package top.melmenix.dictation.views

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.common.extension.dp

class CnVoiceListFragment : SimpleLceFragment() {
    /**
     * uid of the chosen voice; it is -1 after onAdapterCreate when nothing has been stored yet.
     */
    private var selectedUid = 0
    /**
     * Adapter index of the marked row, needed to clear and redraw that row when another voice is
     * chosen.
     */
    private var selectedPosition = 0
    /**
     * Called on every child click, before the already-selected and VIP checks.
     */
    private var onItemSelectListener: ((item: VoiceListItem) -> Unit)? = null
    /**
     * Called only after the selection has actually moved to a new voice.
     */
    private var onItemChosenListener: ((item: VoiceListItem) -> Unit)? = null
    private var noReminders = false
    private var soundSourceKey: String = ""
    /**
     * Nullable: when there are no arguments it stays null and the footer is not shown.
     */
    private var showFooter: Boolean? = false

    /**
     * Load more and refresh are off, because the list comes in a single request and loadHolderData
     * ignores page and pageSize.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    override fun goneLoadMoreView(): Boolean {
        return true
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val params = ChildIdParams(DictationApplication.uid, DictationApplication.childId)
        return getApi().voiceList("", params).map {
            mapVoiceListResponse(it)
        }
    }

    private fun mapVoiceListResponse(response: BaseResponse<*>): MutableList<HolderData> {
        val dataList = mutableListOf<HolderData>()
        var hasSelected = false
        val list = (response.data as VoiceListBean?)?.list
        list?.forEachIndexed { index, item ->
            item.select = item.uid == selectedUid
            // If several items share the uid, all are marked and selectedPosition ends on the last
            // one.
            if (item.select) {
                selectedPosition = index
                hasSelected = true
            }
            dataList.add(item)
        }
        // Example: stored uid 9 with uids [3, 5, 8] matches none, so item 0 is selected and 3 is
        // saved; a stored 5 would mark index 1 instead. An empty list selects nothing.
        if (!hasSelected) {//直接选中第一个
            (dataList.safeGet(0) as? VoiceListItem)?.run {
                select = true
                selectedUid = uid
                MMKV.defaultMMKV().putInt("sound_source_id", selectedUid)
            }
        }
        return dataList
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        showFooter = arguments?.getBoolean("showFooter", false)
        logE("visionText onAdapterCreate showFooter $showFooter")

        soundSourceKey = "sound_source_id"
        // -1 is returned when no voice has been saved yet.
        selectedUid = MMKV.defaultMMKV().getInt(soundSourceKey, -1)
        adapter.holderManager.run {
            ReflectUtils.getTypeClass(
                VoiceListHolder::class.java,
                HolderData::class.java
            )?.run {
                // The holder is keyed by the hash code of the class name returned by getTypeClass,
                // so rows of that type are drawn with VoiceListHolder.
                mItemType2Holder.put(name.hashCode(), VoiceListHolder::class.java)
            }
        }

        adapter.setOnItemChildClickListener { a, v, position ->
            onVoiceItemChildClicked(adapter, a, v, position)
        }
    }

    private fun onVoiceItemChildClicked(
        adapter: BaseAdapter,
        a: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        (adapter.getItem(position) as? VoiceListItem)?.run {
            onItemSelectListener?.invoke(this)
            if (!select) {//只有点击未选中的才做操作
                if (vip == 1) {//检查是否可以使用vip权限，可以的话才继续
                    (DictationApplication.curUser ?: return).run {
                        if (!canUseVipFunction(childFragmentManager)) {
                            return
                        }
                    }
                }
                (adapter.getItem(selectedPosition) as? VoiceListItem)?.select = false
                select = true
                adapter.notifyItemChanged(selectedPosition)
                adapter.notifyItemChanged(position)
                selectedPosition = position///更新选择音色
                // Saved under the key that onAdapterCreate reads back, so the choice carries over
                // to the next load.
                MMKV.defaultMMKV().putInt(soundSourceKey, uid)
                selectedUid = uid
                onItemChosenListener?.invoke(this)
            }
        }
    }

    override fun onCreateFixedFooter(): View? {
        logE("visionText onCreateFixedFooter showFooter $showFooter")
        // showFooter is read in onAdapterCreate; while it is false or null, the base class footer
        // is returned instead.
        if (showFooter == true) {
            noReminders = MMKV.defaultMMKV().getBoolean("select_cn_voice_no_reminders", false)
            return TextView(context).apply {
                text = "听写前选译语音"
                setPadding(16.dp, 16.dp, 8.dp, 16.dp)
                setTextColor(ContextCompat.getColor(App.instance, R.color.hint_text))
                compoundDrawablePadding = 4.dp
                setCompoundDrawablesWithIntrinsicBounds(
                    if (noReminders) {
                        R.mipmap.ic_status_empty
                    } else {
                        R.mipmap.ic_status_all
                    },
                    0,
                    0,
                    0
                )
                this.delayClick {
                    // Flips the flag, redraws the icon and stores the value, so the next footer
                    // that is built starts from the same state.
                    noReminders = !noReminders
                    setCompoundDrawablesWithIntrinsicBounds(
                        if (noReminders) {
                            R.mipmap.ic_status_empty
                        } else {
                            R.mipmap.ic_status_all
                        },
                        0,
                        0,
                        0
                    )
                    MMKV.defaultMMKV().putBoolean("select_cn_voice_no_reminders", noReminders)
                }
            }
        }
        return super.onCreateFixedFooter()
    }

    override fun onUserVisibilityChanged(visible: Boolean) {}

    fun getOnItemChosenListener(): ((item: VoiceListItem) -> Unit)? {
        return onItemChosenListener
    }

    fun getOnItemSelectListener(): ((item: VoiceListItem) -> Unit)? {
        return onItemSelectListener
    }

    fun setOnItemSelectListener(onItemSelectListener: ((item: VoiceListItem) -> Unit)?) {
        this.onItemSelectListener = onItemSelectListener
    }

    fun setOnItemChosenListener(onItemChosenListener: ((item: VoiceListItem) -> Unit)?) {
        this.onItemChosenListener = onItemChosenListener
    }

}
