/*
 * Shows a two-level list of Chinese dictation contests on a single screen. The top level is a list
 * of menu groups loaded from the network. Tapping a group replaces the list in place with that
 * group's dictations and adds a remark header. The back button or back key undoes that before it
 * lets the screen close. Tapping a dictation opens either a players screen or the contest screen.
 * The fields headerShown, listBean, matchId and url carry this state between loading, clicks and
 * back handling.
 */
package top.melmenix.dictation.views.cn.dictation_match

import io.reactivex.Observable
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView


import navigation.ActivityUtils

import app.network.getApi

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDictItem
import top.melmenix.dictation.models.CnDictListBean
import top.melmenix.dictation.models.CnDictMenuBean
import top.melmenix.dictation.models.UidAndCidParams
import top.melmenix.dictation.views.WebViewActivity

/**
 * Wires the toolbar into the activity and keeps references to its title and right icon, because
 * later list changes rewrite that title and show or hide that icon.
 */
private fun TitleBar.setupTitleBar(activity: CnDictationMatchMenuListActivity) {
    ivLeft.delayClick {
        activity.handleBackPress()
    }
    title.text = "汉字听写大会"
    activity.tvTitle = title
    ivRight.setImageResource(R.mipmap.ic_cn_tips)
    ivRight.setGone(false)
    activity.ivRight = ivRight
    ivRight.delayClick {
        // url comes from the last successful load, so before any data arrives, or when the url is
        // blank, tapping the icon does nothing.
        activity.url?.let {
            if (it.isNotBlank()) {
                activity.go2Next(WebViewActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("url" to activity.url) })
            }
        }
    }
}


class CnDictationMatchMenuListActivity : SimpleLceActivity() {

    /**
     * The title and icon are set by setupTitleBar; handleBackPress and the item click use them
     * afterwards, so those paths rely on the toolbar having been configured.
     */
    lateinit var tvTitle: TextView
    lateinit var ivRight: ImageView
    /**
     * True while a group's dictations are shown in place of the top-level list; this decides
     * whether back returns to the top level or finishes the screen.
     */
    var headerShown = false
    lateinit var headerView: TextView
    var matchId: Int? = null
    /**
     * Keeps the whole response from the last load so that back can restore the top-level list
     * without a new request.
     */
    var listBean: CnDictListBean? = null
    var url: String? = null

    /**
     * Forwarded as the "handwrite" extra to both follow-up screens; when true, every dictation
     * opens the players screen.
     */
    @ArgName
    private var handwrite: Boolean = false

    override fun configToolbar(): ToolbarConfig =
        getToolbarConfig(1) {
            it.setupTitleBar(this)
        }

    override fun enableLoadMore(): Boolean = false

    /**
     * Removes the remark header and puts back the saved top-level list, title and icon state. The
     * adapter then shows what loadHolderData last produced.
     */
    fun handleBackPress() {
        if (headerShown) {
            headerShown = false
            lceDelegate.adapter.removeHeaderView(headerView)
            tvTitle.text = "汉字听写大会"
            ivRight.setGone(!listBean?.url.isNullOrBlank())
            lceDelegate.adapter.setNewData(listBean?.list)
            // Paging stays off after swapping data, matching enableLoadMore returning false.
            lceDelegate.adapter.setEnableLoadMore(false)
        } else {
            ActivityUtils.finish(this)
        }
    }

    /**
     * Loads one request per call and ignores page and pageSize. Without a current user it yields
     * an empty list. A user with no current child sends child id 0.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        return DictationApplication.curUser?.let {
            getApi().cnDictList(UidAndCidParams(it.uid, DictationApplication.curUser?.curChild?.child_id
                    ?: 0))
                    .map<List<HolderData>> { response ->
                        headerShown = false
                        listBean = response.data
                        // A null data field gives an empty list and leaves url and the icon as
                        // they were.
                        arrayListOf<HolderData>().apply {
                            response.data?.let { data ->
                                addAll(data.list ?: listOf())
                                ivRight.setGone(!data.url.isNullOrBlank())
                                url = data.url
                            }
                        }
                    }
        } ?: Observable.just<List<HolderData>>(arrayListOf())
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.recyclerView.apply {
            // The top padding leaves a gap above the first row, and the bottom is left at 0 so the
            // last row can sit at the edge.
            setPadding(getDp(16), getDp(16), getDp(16), 0)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Each row gets an 8dp gap below it, including the last one.
                    outRect.bottom = getDp(8)
                }

            })
        }
        // Register holders keyed by the hash of the data class name they bind
        ReflectUtils.getTypeClass(CnDictMenuHolder::class.java, HolderData::class.java)?.let {
            // Each holder is registered under the hash of its bound data class name, so the
            // adapter can map a CnDictMenuBean or CnDictItem row to the matching holder.
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), CnDictMenuHolder::class.java)
        }
        ReflectUtils.getTypeClass(CnDictMatchHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), CnDictMatchHolder::class.java)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                // A group tap builds a fresh header from the group's remark and replaces the list
                // with dict_list. It also saves the group id as matchId for later dictation taps.
                if (it is CnDictMenuBean) {
                    headerShown = true
                    headerView = TextView(this).apply {
                        setPadding(0, 0, 0, getDp(8))
                        setTextColor(ContextCompat.getColor(this@CnDictationMatchMenuListActivity, R.color.black))
                        textSize = 14f
                        text = it.remark
                    }
                    matchId = it.id
                    adapter.addHeaderView(headerView)
                    adapter.setNewData(it.dict_list)
                    adapter.setEnableLoadMore(false)
                    tvTitle.text = it.title
                    ivRight.setGone(false)
                } else if (it is CnDictItem) {
                    // Nothing opens without a current user, and VIP dictations also need
                    // canUseVipFunction to return true.
                    DictationApplication.curUser?.let { user ->
                        // 越权检查
                        if (it.is_vip == 1 && !user.canUseVipFunction(supportFragmentManager)) {
                            return@setOnItemClickListener
                        }
                        if (handwrite) {
                            go2Next(CnDictationMatchPlayersActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("handwrite" to handwrite, "dictId" to it.dict_id,
                                    "title" to it.title,"matchId" to matchId,"item" to it) })
                            return@setOnItemClickListener
                        }
                        // A non-empty province_list goes to the players screen with the item
                        // attached. A null list takes this branch as well, because both
                        // comparisons with null come out unequal.
                        if (it.province_list?.isEmpty() != true && it.province_list?.size != 0) {
                            go2Next(CnDictationMatchPlayersActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("handwrite" to handwrite, "dictId" to it.dict_id,
                                    "title" to it.title,"matchId" to matchId,"item" to it) })
                        } else {
                            // Only an empty province list reaches the contest screen directly, and
                            // without the "item" extra.
                            go2Next(CnDictationMatchActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("handwrite" to handwrite, "dictId" to it.dict_id,
                                    "title" to it.title,"matchId" to matchId) })
                        }
                    }
                }
            }
        }
    }

    /**
     * Both holders inflate the same row layout and fill it the same way. The free marker is shown
     * only when is_vip is not 1.
     */
    class CnDictMenuHolder(view: ViewGroup) : BaseHolder<CnDictMenuBean>(view, R.layout.item_cn_dict_menu) {
        override fun convert(data: CnDictMenuBean) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvCount).text = "${data.word_count}"
            itemView.findViewById<View>(R.id.ivFree).setGone(data.is_vip != 1)
        }
    }

    class CnDictMatchHolder(view: ViewGroup) : BaseHolder<CnDictItem>(view, R.layout.item_cn_dict_menu) {
        override fun convert(data: CnDictItem) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvCount).text = "${data.word_count}"

            itemView.findViewById<View>(R.id.ivFree).setGone(data.is_vip != 1)

        }
    }

    /**
     * The hardware back key goes through the same two-level handling as the toolbar's back icon
     * and is always consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
