/*
 * Lists the accounts that follow a co-book, using pages fetched by cursor. SimpleLceActivity calls
 * loadHolderData for each page. The first page asks from cursor 0, and each later page starts from
 * nextCursor, the id of the last row received, so pages must load in order. Each row shows the
 * child's name, counts and avatar. Tapping the avatar opens that user's homepage, or shows a toast
 * when the account has a non-positive uid.
 */
package top.melmenix.dictation.views.cobook

import io.reactivex.Observable
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.os.bundleOf
import imageloader.UrlUtils2
import app.network.api
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookFollowingItemBinding
import top.melmenix.dictation.models.CoFollowingItem
import top.melmenix.dictation.models.coFollowingListParams
import top.melmenix.dictation.views.circle.UserHomepageActivity

class CobookFollowingListActivity : SimpleLceActivity() {
    override fun enableLoadMore(): Boolean {
        return false
    }

    @ArgName
    private var coBookId = 0

    /**
     * It chooses the subject code sent with every request: 2 when true, 1 when false.
     */
    @ArgName
    var isEn = false

    @ArgName
    private var coBookTitle = ""

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            // The title is the co-book title wrapped in book-title marks, followed by the list
            // label, in black 18sp text.
            it.tvLeft.text = "《$coBookTitle》关注列表"
            it.tvLeft.setTextColor(Color.BLACK)
            it.tvLeft.textSize = 18f
        }
    }

    /**
     * The id of the last item from the most recent response. An empty response leaves the previous
     * value in place.
     */
    var nextCursor = 0

    override fun loadHolderData(page: Int, cursor: Int): Observable<List<HolderData>> {

        // The first page sends cursor 0 with 1 in the following argument; later pages send
        // nextCursor with 0. Every request asks for 20 rows.
        val body = if (page == pageStart()) {
            coFollowingListParams(
                DictationApplication.uid, DictationApplication.childId, if (isEn) 2 else 1, coBookId, 0, 1, 20
            )
        } else {
            coFollowingListParams(
                DictationApplication.uid, DictationApplication.childId, if (isEn) 2 else 1, coBookId, nextCursor, 0, 20
            )
        }

        // A first-page load, such as a refresh, turns the adapter's load-more back on.
        if (page == pageStart()) {
            lceDelegate.adapter.setEnableLoadMore(true)
        }

        // Items are added in response order, and nextCursor is overwritten for each one, so the
        // last id wins. For example, ids 31, 28 and 25 leave nextCursor at 25. When data or list
        // is null, the page is empty.
        return api.coFollowingList(body).map {
            val list = mutableListOf<HolderData>()
            it.data?.list?.forEach { item ->
                list.add(item)
                nextCursor = item.id
            }
            it.data?.prefix?.let { data ->

            }
            list
        }
    }

    override fun pageSize(): Int {
        // This must stay equal to the row count requested in loadHolderData.
        return 20
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // register the holder under the hash of its data type's class name
        ReflectUtils.getTypeClass(CobookFollowingHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), CobookFollowingHolder::class.java)
        }
        // Only taps on views registered through addOnClickListener arrive here, which in this list
        // is ivAvatar.
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            val item = adapter.getItem(position)
            if (item != null && item is CoFollowingItem) {
                when (view.id) {
                    R.id.ivAvatar -> {
                        // A positive uid opens the homepage with the follower's uid and child id
                        // in the flag's bundle. Otherwise a toast says the account was closed.
                        if (item.uid > 0) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "oppUid" to item.uid,
                                "oppChildId" to item.child_id,
                            )
                            go2Next(UserHomepageActivity::class.java, flag)
                        } else {
                            toast("用户已注销")
                        }
                    }
                }
            }
        }
    }

    class CobookFollowingHolder(viewGroup: ViewGroup) : BaseHolder<CoFollowingItem>(
        viewGroup, R.layout.cobook_following_item
    ) {
        private var _binding: CobookFollowingItemBinding? = CobookFollowingItemBinding.bind(itemView)

        private val binding get() = _binding!!
        override fun convert(data: CoFollowingItem) {
            binding.tvFullName.text = data.child_name
            binding.tvCnCount.text = "语文：${data.cn_count}"
            binding.tvEnCount.text = "英语：${data.en_count}"
            val childName = data.child_name
            val headImageUrl = data.child_img_url
            val bgColorId = data.child_bg_id
            // A non-positive uid marks a closed account, which gets a fixed image instead of a
            // loaded avatar. The name and colour id are passed to loadAvatar along with both
            // views.
            if (data.uid <= 0) {
                binding.ivAvatar.setImageResource(R.mipmap.ic_delete_account)
                binding.tvFirstName.setGone(false)
            } else {
                UrlUtils2.loadAvatar(
                    headImageUrl, bgColorId, childName, binding.ivAvatar, binding.tvFirstName
                )
            }
            // This registers the avatar so that onAdapterCreate's child click listener receives
            // its taps.
            addOnClickListener(R.id.ivAvatar)
        }
    }
}
