/*
 * Shows a list of subjects for handwriting tests on commonly mistaken words, and can show a banner
 * ad in a fixed header. The list data comes from loadHolderData, which flattens the server's
 * nested subject groups into one list. onAdapterCreate registers the row holder and a click
 * handler. A click first checks VIP access, then syncs the child's handwriting data with the
 * server before opening the word-selection screen. The banner is rebuilt after it is closed and is
 * destroyed with the fragment.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError

import top.melmenix.common.util.removeOnDestroy

import io.reactivex.Observable

import java.util.Locale

import app.storage.SpConstants

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.ChildHandwriteDataParams
import top.melmenix.dictation.models.SpecialSubjectParams
import top.melmenix.dictation.models.SubSpecialSubjectData
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.widgets.OpenVipDialog

class CnWrongFragment : SimpleLceFragment() {


    /**
     * Maps view ids to views found in the current layout; it must be emptied when the view is
     * destroyed so stale views are not returned.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var titleView: TextView? = null
    private var adContainer: FrameLayout? = null
    private var subtitle: String? = null
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view if there is one, otherwise looks it up in the fragment's root view
     * and caches it; returns null when there is no root view or no such id.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) view = getView()?.findViewById(viewId)
        if (view != null) viewCache[viewId] = view
        return view
    }
    /**
     * Clears the cache after the layout is torn down, so a recreated view is looked up afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    var bannerView: UnifiedBannerView? = null

    /**
     * Destroys any previous banner before creating a new one. The container is hidden here and is
     * shown again only from onADClicked.
     */
    private fun setupBanner() {
        bannerView?.destroy()
        bannerView = UnifiedBannerView(activity, DictationApplication.adHengfuId, object :
            UnifiedBannerADListener {
            override fun onNoAD(error: AdError?) {
                // On error code 2003 the ad SDK is initialised again with the application's app
                // id; every error is also printed.
                if (error?.errorCode == 2003) {
                    GDTAdSdk.init(
                        activity!!.applicationContext,
                        DictationApplication.appId
                    )
                }
                System.out.println(
                    String.format(
                        Locale.getDefault(),
                        "onNoAD, error code: %d, error msg: %s FileListFragment",
                        error?.errorCode,
                        error?.errorMsg
                    )
                )
            }

            override fun onADReceive() {
            }

            override fun onADExposure() {}
            override fun onADClosed() {
                // After the banner is closed, a new one is built and loaded 5000 ms later, if the
                // fragment still has its view then.
                App.post(5000L) {
                    // The delayed task may run after the fragment is detached or its view is gone,
                    // so it rebuilds only while both still hold.
                    if (isAdded && view != null) setupBanner()
                }
            }

            override fun onADClicked() {
                adContainer?.setGone(false)
            }

            override fun onADLeftApplication() {}
        })
        adContainer?.setGone(true)
        bannerView?.setRefresh(30)
        bannerView?.loadAD()
        adContainer?.removeAllViews()
        // 广告高度按宽高比 6.4:1 计算
        adContainer?.addView(bannerView, FrameLayout.LayoutParams(screenWidth(), (screenWidth() / 6.4).toInt()))
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            // The int -1 is the ARGB colour 0xFFFFFFFF, so the status bar becomes opaque white
            // with dark icons while the page is visible.
            getImmersionBar()?.statusBarDarkFont(true)?.statusBarColorInt(-1)?.fitsSystemWindows(true)?.init()
        }
    }

    fun isLazyEnabled(): Boolean {
        return true
    }

    override fun enableRefresh(): Boolean {
        return false
    }

    fun isEmptyViewEnabled(): Boolean {
        return false
    }

    override fun onCreateFixedHeader(): View {
        val view = layoutInflater.inflate(R.layout.view_file_list_header, null, false)
        val titleView = view.findViewById<View>(R.id.tvTitle) as TextView
        titleView.text = "易错字词手写测试"
        adContainer = view.findViewById(R.id.adMobBannerViewContainer)
        // The banner is built only when showThird equals 1; otherwise the header holds an empty
        // container.
        if (DictationApplication.showThird == 1) {
            setupBanner()
        }
        return view
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first row gets a 16 dp top gap; every row gets 16 dp on the sides and 8
                // dp below.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getDp(16)
                }
                outRect.left = getDp(16)
                outRect.right = getDp(16)
                outRect.bottom = getDp(8)
            }
        })
        // 以 holder 绑定的数据类型名的 hashCode 注册 holder
        val holderManager = adapter.holderManager
        // The data type is read from the holder's HolderData type argument; if it cannot be
        // resolved, no holder is registered for it.
        val dataClass = ReflectUtils.getTypeClass(CnWrongSubjectHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderManager.mItemType2Holder.put(dataClass.name.hashCode(), CnWrongSubjectHolder::class.java)
        }
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItem(position) as? SubSpecialSubjectData)?.let { subject ->
                if (subject.is_vip == 1 && DictationApplication.curUser?.isVip() == false) {
                    OpenVipDialog(1).show(childFragmentManager, "")
                    return@setOnItemClickListener
                }
                val appState = DictationApplication
                val store = SpConstants
                // The locally stored version, or 0 when nothing is stored, is sent so the server
                // can report whether the data changed.
                var op = store.getChildHandwriteData(appState.childId)
                val ver = op?.ver ?: 0
                val request = apiClient.childHandwriteData(
                    ChildHandwriteDataParams(appState.uid, appState.childId, ver)
                )
                val disposable = request.withActionLoading(activity as IActionLoading?)
                    .subscribe({ data ->
                        val result = data.data ?: return@subscribe
                        // With not_modify set to 1, the cached object is kept and only its
                        // filter_handwrite is updated. Otherwise, the new result is stored locally
                        // and on the application, and it replaces op for the bundle.
                        if (result.not_modify == 1) {
                            op?.filter_handwrite = result.filter_handwrite
                        } else {
                            store.saveChildHandwriteData(appState.childId, result)
                            appState.saveHandwrite(result)
                            op = result
                        }
                        val velraRelItem = VelraRelItem(
                            false, 2, 45, subject.id, "", "",
                            subject.title ?: "", "", "", 0
                        )
                        // The chosen subject, the handwriting data and fixed mode values travel to
                        // the next screen in the bundle.
                        val navMode = ActivityFlag.CAN_BACK
                        navMode.setBundle(
                            bundleOf(
                                "velraRelItem" to velraRelItem,
                                "dictType" to 7,
                                "childBean" to op,
                                "info" to 2
                            )
                        )
                        go2Next(CnSelectWordAndWordsActivity::class.java, navMode)
                    }, {
                        // Request errors are only printed, so the user stays on this list.
                        it.printStackTrace()
                    })
                // The subscription is disposed when the fragment is destroyed, so a late response
                // does not navigate from a dead fragment.
                disposable.removeOnDestroy(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner together with the fragment.
        bannerView?.destroy()
    }

    /**
     * pageNo and pageSize are not used, so each call fetches the same full list. For example, two
     * groups with sub_list sizes 3 and null yield 3 items; a null data or list yields an empty
     * list.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        val appState = DictationApplication
        val request = apiClient.subjectList(
            SpecialSubjectParams(appState.uid, appState.childId, 10)
        )
        return request.map { data ->
            ArrayList<HolderData>().apply {
                data.data?.list?.forEach {
                    it.sub_list?.let { list ->
                        addAll(list)
                    }
                }
            }
        }
    }

    class CnWrongSubjectHolder(viewGroup: ViewGroup) :
        BaseHolder<SubSpecialSubjectData>(viewGroup, R.layout.item_cn_wrong_subject) {

        /**
         * Shows the title and the word count with the suffix 个; ivFree is hidden when is_vip is 0.
         */
        override fun convert(data: SubSpecialSubjectData) {
            tvTitle.text = data.title
            ivFree.setGone(data.is_vip == 0)
            tvCount.text = "${data.word_count}个"
        }

        /**
         * These getters call findViewById each time they are read, with no caching.
         */
        val tvTitle: TextView
            get() = itemView.findViewById(R.id.tvTitle)

        val ivFree: AppCompatImageView
            get() = itemView.findViewById(R.id.ivFree)

        val tvCount: TextView
            get() = itemView.findViewById(R.id.tvCount)

    }
}
