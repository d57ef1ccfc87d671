/*
 * Loads the Chinese-English menu list from the server and shows it as a single, non-paged list.
 * The request sends the cached list version, and the response either carries new menus, which are
 * cached with their version, or says nothing changed, in which case the cached copy is used. The
 * mapping step also stores the help title, help URL and prefix from the response. The adapter
 * setup spaces the rows, binds menu items to their holder and opens a sub-list screen for the
 * tapped menu.
 */
package top.melmenix.dictation.views.cn_en

import io.reactivex.Observable
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnEnListBean
import top.melmenix.dictation.models.CnEnListParams
import top.melmenix.dictation.models.CnEnMenuItem
import top.melmenix.dictation.views.adapter.CnEnHolder

class CnEnActivity : SimpleLceActivity() {

    /**
     * Taken from each response, whether or not the menus came from the cache.
     */
    private var helpTitle: String? = null
    private var helpUrl: String? = null
    private lateinit var ivTips: ImageView
    var prefix: String? = null

    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) {
        it.title.text = "中英"
        it.ivRight.setImageResource(R.mipmap.ic_cn_en_tips)
        ivTips = it.ivRight
    }

    /**
     * The whole list comes from one request, so page and pageSize are not used.
     */
    override fun enableLoadMore(): Boolean = false

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> =
        getApi().cnenList(
            CnEnListParams(
                uid = DictationApplication.curUser?.uid ?: 0,
                child_id = DictationApplication.curUser?.curChild?.child_id ?: 0,
                ver = MMKV.defaultMMKV().getInt("cn_en_ver", 0)
            )
        ).map {
            val data = mutableListOf<HolderData>()
            val dataBean = it.data
            if (dataBean != null) {
                // If the cached JSON is missing, fromJson gets null and returns null, so the list
                // ends up empty.
                if (dataBean.not_modify == 1) {
                    // Unchanged on the server: use the cached list
                    val gson = Gson()
                    val cacheBean =
                        gson.fromJson<CnEnListBean>(
                            MMKV.defaultMMKV().getString("cn_en_list_data", null),
                            CnEnListBean::class.java
                        )
                    prefix = cacheBean?.prefix
                    data.addAll(cacheBean?.menus ?: emptyList())
                } else {
                    prefix = dataBean.prefix
                    data.addAll(dataBean.menus ?: emptyList())
                    // The version and the list are saved together, so the next request's ver
                    // always matches the cached data it would reuse.
                    MMKV.defaultMMKV().putInt("cn_en_ver", dataBean.ver)
                    val gson = Gson()
                    MMKV.defaultMMKV().putString("cn_en_list_data", gson.toJson(dataBean))
                }
                helpTitle = dataBean.help_title
                helpUrl = dataBean.help_url
                ivTips.setGone(!dataBean.help_title.isNullOrBlank() && !dataBean.help_url.isNullOrBlank())
            }
            data
        }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Each row gets an 8dp gap below it.
                outRect.bottom = getDp(8)
            }
        })
        // Finds the HolderData type that CnEnHolder binds; if none is found, no holder is
        // registered.
        val cnEnTypeClass: Class<*>? =
            ReflectUtils.getTypeClass(CnEnHolder::class.java, HolderData::class.java)
        cnEnTypeClass?.let {
            // Keys the holder by the hash of that type's class name.
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = CnEnHolder::class.java
        }
        // Taps on rows that are not CnEnMenuItem do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItem(position) as? CnEnMenuItem)?.let { menu ->
                go2Next(
                    CnEnSubListActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf("item" to menu)
                    }
                )
            }
        }
    }


}
