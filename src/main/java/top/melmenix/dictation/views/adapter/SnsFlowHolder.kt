/*
 * Renders one social-feed entry in a list row: poster avatar and name, homework title, error
 * ratio, time spent, an optional image carousel, emoji reaction totals, up to five recent likers
 * and, for one kind of dictation entry, a flow of handwritten characters. convert binds the entry
 * and attaches every click handler. The like and long-press handlers call snsLike and, on a "1"
 * code, change the entry's e_id, like_list and emoji_list in place before calling
 * bindEmojiAndLikes to redraw from those fields. boundItem holds the entry currently bound, so an
 * async response that arrives after the row was rebound to another entry does not redraw it.
 * handleHwCheckResponse marks wrong words, fetches stroke paths that are missing from the
 * per-child file cache, saves them, and then gives the words to SnsFlowTagAdapter.
 */
package top.melmenix.dictation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import imageloader.UrlUtils2
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemSnsFlowBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.EmojiItem
import top.melmenix.dictation.models.GetHandwritePathParams
import top.melmenix.dictation.models.HwCheckBefore2Bean
import top.melmenix.dictation.models.HwCheckBeforeParams
import top.melmenix.dictation.models.LikeItem
import top.melmenix.dictation.models.SnsChallengeItem
import top.melmenix.dictation.models.SnsFlowItem
import top.melmenix.dictation.models.SnsLikeParams
import top.melmenix.dictation.views.circle.ChallengeHomeworkActivity
import top.melmenix.dictation.views.circle.UserHomepageActivity
import top.melmenix.dictation.views.en.hearing.EnHearingDetailActivity
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.widgets.LikeListDialog
import top.melmenix.dictation.widgets.SnsSelectEmojiPopupWindows
import top.melmenix.dictation.widgets.TianZiGeView
import top.melmenix.common.extension.dp

class SnsFlowHolder(viewGroup: ViewGroup) : BaseHolder<SnsFlowItem>(viewGroup, R.layout.item_sns_flow) {

    /**
     * Nullable and public; the binding getter below throws a NullPointerException if this is ever
     * set to null.
     */
    var _binding: ItemSnsFlowBinding? = ItemSnsFlowBinding.bind(itemView)

    val binding: ItemSnsFlowBinding
        get() = _binding!!

    /**
     * Compared by identity (===) in async callbacks to tell whether the row still shows the entry
     * a request was made for.
     */
    private var boundItem: SnsFlowItem? = null
    /**
     * convert runs on every rebind, so this keeps the banner lifecycle observer from being added
     * more than once; it stays false when no ViewTreeLifecycleOwner is found, so a later bind
     * tries again.
     */
    private var bannerObserverAdded = false

    override fun convert(data: SnsFlowItem) {
        boundItem = data
        // Only entries with dict_type 4, type_id 1 and a positive child_id request handwriting
        // data; the result reaches the tag flow through handleHwCheckResponse.
        if (data.dict_type == 4 && data.type_id == 1 && data.child_id > 0) {
            binding.tagFlow.setGone(true)
            getApi().hwCheckBefore2(HwCheckBeforeParams(DictationApplication.uid, data.child_id, 1, data.hw_id))
                .subscribe({
                    // Drops the response if the holder was rebound to a different entry while the
                    // request was running.
                    if (boundItem === data) handleHwCheckResponse(data, this, it)
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(mBaseV)
        } else {
            binding.tagFlow.setGone(false)
        }

        // A non-zero child_id selects the child's avatar and background id, otherwise the user's.
        val avatarUrl = if (data.child_id != 0) data.child_img_url else data.user_img_url
        // A null or blank child_name falls back to role_name.
        val nickName = (if (data.child_name.isNullOrBlank()) data.role_name else data.child_name) ?: ""
        val bgId = if (data.child_id != 0) data.child_bg_id else data.user_bg_id
        // A uid of zero or below gets the fixed deleted-account image; the avatar and username
        // click handlers show a toast instead of navigating for such entries.
        if (data.uid <= 0) {
            binding.avatar.setImageResource(R.mipmap.ic_delete_account)
            binding.avatarName.setGone(false)
        } else {
            UrlUtils2.loadAvatar(avatarUrl, bgId, nickName, binding.avatar, binding.avatarName)
        }
        binding.username.text = nickName
        binding.homeworkTitle.text = data.title
        // type_id 3 or 5 puts the voice icon to the left of the title; a resource id of 0 removes
        // any drawable set by an earlier bind.
        binding.homeworkTitle.setCompoundDrawablesWithIntrinsicBounds(
            when (data.type_id) {
                3 -> R.mipmap.ic_voice_en
                5 -> R.mipmap.ic_voice_en
                else -> 0
            }, 0, 0, 0
        )
        // For example, wrong 2 and total 10 show "2/10".
        binding.errorCount.text = "${data.wrong}/${data.total}"
        // secs and ts are in seconds; multiplying by the Long literal 1000L gives milliseconds
        // without Int overflow.
        binding.secs.text = TimeUtils.formatChineseDateMinsSecs(data.secs * 1000L)
        binding.flowTime.text = TimeUtils.formatTime(data.ts * 1000L)

        // A challenge value of -1 decides the visibility here; the text is still set from the
        // number.
        binding.challenge.setGone(data.challenge != -1)
        binding.challenge.text = data.challenge.toString()

        // Listeners are set again on every bind so that they capture the entry now shown, not one
        // from an earlier bind.
        binding.likeIcon.setOnClickListener {
            onLikeClick(data, this, it)
        }
        binding.likeIcon.setOnLongClickListener {
            onLikeLongClick(this, data, it)
        }

        // Visibility depends on whether img_list has any elements; a null list counts as zero.
        binding.picBanner.setGone((data.img_list?.size ?: 0) > 0)
        //仅在有图片时加载图片
        if ((data.img_list?.size ?: 0) > 0) {
            val imgList = arrayListOf<String>()
            data.img_list?.let { imgList.addAll(it) }
            //banner部分
            val banner = binding.picBanner as Banner<String, SnsImageAdapter>
            // The observer is attached once per holder, not once per bind.
            if (!bannerObserverAdded) {
                ViewTreeLifecycleOwner.get(itemView)?.let {
                    banner.addBannerLifecycleObserver(it)
                    bannerObserverAdded = true
                }
            }
            //设置轮播指示器
            banner.setIndicator(CircleIndicator(itemView.context))
            //设置翻页效果
            banner.setPageTransformer(AlphaPageTransformer())
            //设置适配器
            banner.setAdapter(SnsImageAdapter(imgList))
            //给图片添加点击事件
            banner.setOnBannerListener { url, position ->
                onHandwriteImageClick(this, imgList, url, position)
            }
        }

        // A missing layout manager marks the first bind of this holder; the adapter is created
        // only then and is reused for every later entry.
        if (binding.emojiCountList.layoutManager == null) {
            binding.emojiCountList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            binding.emojiCountList.adapter = createBaseAdapter {
                createEmojiAdapter(data, this@SnsFlowHolder, this)
            }
        }
        // Vertical list of recent likers; setNewData in bindEmojiAndLikes fills it.
        if (binding.emojiUserList.layoutManager == null) {
            binding.emojiUserList.layoutManager = LinearLayoutManager(mContext)
            binding.emojiUserList.adapter = createBaseAdapter {
                createLikeAdapter(this)
            }
        }
        (binding.emojiCountList.adapter as? BaseAdapter)?.setOnItemClickListener { adapter, view, position ->
            onLikeListItemClick(data, this, adapter, view, position)
        }
        binding.emojiCount.delayClick {
            onEmojiCountClick(data, this, it)
        }

        binding.username.delayClick {
            onUsernameClick(data, this, it)
        }
        binding.avatar.delayClick {
            onAvatarClick(data, this, it)
        }
        binding.more.delayClick {
            onMoreLikesClick(data, this, it)
        }
        binding.challenge.delayClick {
            onChallengeClick(data, this, it)
        }

        // Hearing title and score visibility both depend on type_id >= 3, the same test
        // onHomeworkTitleClick uses.
        binding.hearingTitle.setGone(data.type_id >= 3)
        binding.hearingScore.setGone(data.type_id >= 3)
        // score is in tenths: 85 becomes "8.5", which passes through StringUtils.subZeroAndDot
        // before "分" is appended.
        binding.hearingScore.text = "${StringUtils.subZeroAndDot((data.score / 10.0).toString())}分"

        binding.homeworkTitle.delayClick {
            onHomeworkTitleClick(data, this, it)
        }

        // Runs last so the reaction views match the entry; the like handlers call it again after
        // changing the entry.
        bindEmojiAndLikes(data)
    }

    /**
     * Only hearing entries (type_id >= 3) respond. The handler returns silently when there is no
     * current user or no fragment manager can be found from mBaseV.
     */
    private fun onHomeworkTitleClick(data: SnsFlowItem, holder: SnsFlowHolder, view: View) {
        if (data.type_id >= 3) {
            val user = DictationApplication.curUser ?: return
            val manager = (holder.mBaseV as? FragmentActivity)?.supportFragmentManager
                ?: ((holder.mBaseV as? Fragment)?.childFragmentManager)
            if (manager == null) return
            // vip_flag 1 and 2 check VIP access with false and true respectively; any other value
            // skips the check.
            if ((data.vip_flag == 1 && !user.canUseVipFunction(manager, false)) || (data.vip_flag == 2 && !user.canUseVipFunction(manager, true))) return
            holder.mBaseV?.let {
                val flag = ActivityFlag.CAN_BACK
                // typeId is offset by two: type_id 3 sends 1 and type_id 5 sends 3.
                flag.bundle = bundleOf("parentId" to data.parent_id, "hearingId" to data.hearing_id, "typeId" to data.type_id - 2)
                it.go2Next(EnHearingDetailActivity::class.java, flag)
            }
        }
    }

    /**
     * Redraws the like icon, reaction totals and liker list only from the entry's fields; it makes
     * no network call and may fill a null emoji_list.
     */
    fun bindEmojiAndLikes(item: SnsFlowItem) {
        binding.likeIcon.setImageResource(
            if (item.e_id > 0 && item.e_id <= 6) {
                val resources = mContext.resources
                resources.getIdentifier(
                    "ic_emoji_${item.e_id}_big",
                    "mipmap",
                    App.instance.packageName
                )
            } else R.mipmap.ic_sns_flow_unlike
        )

        binding.emojiLayout.setGone(!item.like_list.isNullOrEmpty())
        // A null emoji_list is replaced with six EmojiItems built from 1 through 6; the like
        // handlers look them up by position e_id - 1, so the list order has to follow the emoji
        // numbers.
        if (item.emoji_list == null) {
            item.emoji_list = arrayListOf(
                EmojiItem(0, 1), EmojiItem(0, 2), EmojiItem(0, 3), EmojiItem(0, 4), EmojiItem(0, 5), EmojiItem(0, 6))
        }
        // The total is the sum of all counts; counts 2, 0 and 1 show "3".
        binding.emojiCount.text = (item.emoji_list?.fold(0) { acc, emojiItem ->
            acc + emojiItem.count
        } ?: 0).toString()
        (binding.emojiCountList.adapter as? BaseAdapter)?.setNewData(item.emoji_list?.filter { it.count > 0 }?.let {arrayListOf<EmojiItem>().apply { addAll(it) } })
        val likeList = arrayListOf<LikeItem>()
        // At most five likers are listed; with six or more, subList(0, 5) takes the first five and
        // the "more" view visibility changes.
        if ((item.like_list?.size ?: 0) <= 5) {
            binding.more.setGone(false)
            item.like_list?.let { likeList.addAll(it) }
        } else {
            binding.more.setGone(true)
            item.like_list?.subList(0, 5)?.let { likeList.addAll(it) }
        }
        (binding.emojiUserList.adapter as? BaseAdapter)?.setNewData(likeList)
    }

    /**
     * Opens the full liker dialog only when there are more than five likers and mBaseV is a
     * Fragment; otherwise the tap does nothing.
     */
    private fun onEmojiCountClick(item: SnsFlowItem, holder: SnsFlowHolder, view: View) {
        item.like_list?.let {
            if (it.size <= 5) {
                return
            }
            holder.mBaseV?.let { baseV ->
                (holder.mBaseV as? Fragment)?.childFragmentManager?.let { manager ->
                    LikeListDialog(baseV, holder.mContext, it).show(manager, "")
                }
            }
        }
    }

    /**
     * Registers SnsFlowEmojiCountHolder under the hashCode of the name of the type
     * ReflectUtils.getTypeClass returns; when that is null nothing is registered.
     */
    private fun createEmojiAdapter(item: SnsFlowItem, holder: SnsFlowHolder, it: BaseAdapter) {
        ReflectUtils.getTypeClass(SnsFlowEmojiCountHolder::class.java, HolderData::class.java)?.let { itemType ->
            it.holderManager.mItemType2Holder.put(
                itemType.name.hashCode(), SnsFlowEmojiCountHolder::class.java
            )
        }
        // This listener captures the entry from the first bind only; convert replaces it on every
        // bind.
        it.setOnItemClickListener { adapter, view, position ->
            onLikeListItemClick(item, holder, adapter, view, position)
        }
    }

    /**
     * Same registration as createEmojiAdapter for liker rows, with no click listener.
     */
    private fun createLikeAdapter(it: BaseAdapter) {
        ReflectUtils.getTypeClass(SnsFlowLikeHolder::class.java, HolderData::class.java)?.let { itemType ->
            it.holderManager.mItemType2Holder.put(
                itemType.name.hashCode(), SnsFlowLikeHolder::class.java
            )
        }
    }

    /**
     * Same rule as onEmojiCountClick: the dialog opens only for more than five likers and a
     * Fragment host.
     */
    private fun onLikeListItemClick(item: SnsFlowItem, holder: SnsFlowHolder, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        item.like_list?.let {
            if (it.size <= 5) {
                return
            }
            holder.mBaseV?.let { baseV ->
                (holder.mBaseV as? Fragment)?.childFragmentManager?.let { manager ->
                    LikeListDialog(baseV, holder.mContext, it).show(manager, "")
                }
            }
        }
    }

    /**
     * The browser gets the whole list and the tapped index through the flag's bundle.
     */
    private fun onHandwriteImageClick(holder: SnsFlowHolder, photoList: ArrayList<String>, url: String, position: Int) {
        holder.mBaseV?.let {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("photoList" to photoList, "currentIndex" to position)
            it.go2Next(ImageBrowseActivity::class.java, flag)
        }
    }

    /**
     * Returns false, leaving the long press unconsumed, when no user is logged in; otherwise it
     * returns true even if mBaseV is null and no picker appears.
     */
    private fun onLikeLongClick(holder: SnsFlowHolder, item: SnsFlowItem, view: View): Boolean {
        val uid = DictationApplication.curUser?.uid ?: return false
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        holder.mBaseV?.let {
            // The picked emoji is sent with action 0 and the chosen eId.
            SnsSelectEmojiPopupWindows(it) { eId ->
                getApi().snsLike(
                    SnsLikeParams(
                        uid, childId, item.uid, item.child_id, item.sourceId, item.id,
                        item.hw_id, 0, eId, item.is_good)
                ).subscribe({ response ->
                    if (response.code != "1") return@subscribe
                    // If the user had already reacted, their last entry in like_list is removed
                    // and the old emoji's count drops, so switching from emoji 2 to 5 lowers
                    // position 1 and raises emoji 5; a first reaction instead raises the host
                    // page's like count.
                    if (item.e_id > 0) {
                        val index = item.like_list?.indexOfLast { it1 -> it1.uid == uid }
                            ?: -1
                        if (index != -1) {
                            item.like_list?.removeAt(index)
                        }
                        // When no entry comes back at position e_id - 1, the safe-call assignment
                        // does nothing.
                        item.emoji_list?.safeGet(item.e_id - 1)?.count = item.emoji_list?.safeGet(item.e_id - 1)?.count?.minus(1) ?: 0
                    } else {
                        (holder.mBaseV as? UserHomepageActivity)?.updateLikeCount(true)
                    }
                    // e_id is updated before the redraw, so bindEmojiAndLikes shows the new icon.
                    item.e_id = eId
                    // The server's like item gets full image URLs built with the response prefix
                    // and is put at index 0, so it appears first among the five shown.
                    response.data?.like_item?.let { likeItem ->
                        likeItem.child_img_url = likeItem.child_img_url?.let { UrlUtils2.fullUrl(it, response.data?.prefix) }
                        likeItem.user_img_url = likeItem.user_img_url?.let { UrlUtils2.fullUrl(it, response.data?.prefix) }
                        if (item.like_list == null) {
                            item.like_list = arrayListOf()
                        }
                        item.like_list?.add(0, likeItem)
                    }
                    // Increments the count of the entry whose e_id matches the picked emoji.
                    item.emoji_list?.firstOrNull { emojiItem -> emojiItem.e_id == eId }?.let { emojiItem ->
                        emojiItem.count = emojiItem.count + 1
                    }
                    // Redraws from the changed entry; this happens even if the row was rebound
                    // meanwhile, because no boundItem check is made here.
                    holder.bindEmojiAndLikes(item)
                }, { error ->
                    error.printStackTrace()
                }).removeOnDestroy(holder.mBaseV)
            }.showAtView(view)
        }
        return true
    }

    /**
     * A tap toggles: with an existing reaction it sends action 1 with the current e_id, otherwise
     * action 0 with emoji 1.
     */
    private fun onLikeClick(item: SnsFlowItem, holder: SnsFlowHolder, view: View) {
        val uid = DictationApplication.curUser?.uid ?: return
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        if (item.e_id > 0) {
            getApi().snsLike(
                SnsLikeParams(
                    uid, childId, item.uid, item.child_id, item.sourceId, item.id,
                    item.hw_id, 1, item.e_id, item.is_good)
            ).subscribe({
                // Any code other than "1" leaves the entry unchanged.
                if (it.code != "1") return@subscribe
                (holder.mBaseV as? UserHomepageActivity)?.updateLikeCount(false)
                val index = item.like_list?.indexOfLast { it1 -> it1.uid == uid }
                    ?: -1
                if (index != -1) {
                    item.like_list?.removeAt(index)
                }
                // Decrements the count of the emoji being removed, found by position e_id - 1.
                item.emoji_list?.safeGet(item.e_id - 1)?.count = item.emoji_list?.safeGet(item.e_id - 1)?.count?.minus(1) ?: 0
                // An e_id of 0 means no reaction, which bindEmojiAndLikes draws as the unliked
                // icon.
                item.e_id = 0
                holder.bindEmojiAndLikes(item)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(holder.mBaseV)
        } else {
            getApi().snsLike(
                SnsLikeParams(
                    uid, childId, item.uid, item.child_id, item.sourceId, item.id,
                    item.hw_id, 0, 1, item.is_good)
            ).subscribe({ response ->
                if (response.code != "1") return@subscribe
                (holder.mBaseV as? UserHomepageActivity)?.updateLikeCount(true)
                // A plain tap always adds emoji 1.
                item.e_id = 1
                response.data?.like_item?.let { likeItem ->
                    likeItem.child_img_url = likeItem.child_img_url?.let { UrlUtils2.fullUrl(it, response.data?.prefix) }
                    likeItem.user_img_url = likeItem.user_img_url?.let { UrlUtils2.fullUrl(it, response.data?.prefix) }
                    if (item.like_list == null) {
                        item.like_list = arrayListOf()
                    }
                    item.like_list?.add(0, likeItem)
                }
                // Increments emoji 1, matched by e_id rather than by position.
                item.emoji_list?.firstOrNull { it.e_id == 1 }?.let { emojiItem ->
                    emojiItem.count = emojiItem.count + 1
                }
                holder.bindEmojiAndLikes(item)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(holder.mBaseV)
        }
    }

    /**
     * Like onEmojiCountClick, but falls back to the activity's supportFragmentManager when mBaseV
     * is not a Fragment.
     */
    private fun onMoreLikesClick(item: SnsFlowItem, holder: SnsFlowHolder, view: View) {
        item.like_list?.let {
            if (it.size <= 5) {
                return
            }
            holder.mBaseV?.let { baseV ->
                ((holder.mBaseV as? Fragment)?.childFragmentManager
                    ?: (holder.mBaseV as? FragmentActivity)?.supportFragmentManager)?.let { manager ->
                    LikeListDialog(baseV, holder.mContext, it).show(manager, "")
                }
            }
        }
    }

    private fun onChallengeClick(item: SnsFlowItem, holder: SnsFlowHolder, view: View) {
        // Copies the entry's fields into a SnsChallengeItem for the challenge screen, with true as
        // the last argument.
        val challengeItem = SnsChallengeItem(
            item.child_bg_id, item.child_id, item.child_img_url, item.child_name,
            item.e_id, item.location, item.role_name, item.ts,
            item.uid, item.user_bg_id, item.user_img_url, item.wrong,
            item.total, item.img_list, item.secs, true)
        holder.mBaseV?.let {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "challengeData" to challengeItem, "hwId" to item.hw_id,
                "flowId" to item.id, "sourceId" to item.sourceId,
                "typeId" to item.type_id, "title" to item.title)
            it.go2Next(ChallengeHomeworkActivity::class.java, flag)
        }
    }

    private fun onAvatarClick(data: SnsFlowItem, holder: SnsFlowHolder, view: View) {
        // Deleted accounts (uid of zero or below) show a toast instead of opening a homepage.
        if (data.uid <= 0) {
            ToastUtils.show(holder.mContext, "用户已注销")
            return
        }
        holder.mBaseV?.let {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("oppUid" to data.uid, "oppChildId" to data.child_id)
            it.go2Next(UserHomepageActivity::class.java, flag)
        }
    }

    private fun onUsernameClick(data: SnsFlowItem, holder: SnsFlowHolder, view: View) {
        // Same behaviour as onAvatarClick.
        if (data.uid <= 0) {
            ToastUtils.show(holder.mContext, "用户已注销")
            return
        }
        holder.mBaseV?.let {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("oppUid" to data.uid, "oppChildId" to data.child_id)
            it.go2Next(UserHomepageActivity::class.java, flag)
        }
    }

    fun showHandwritePaths(list: ArrayList<CnWordItem2>, childId: Int) {
        // Each call installs a new adapter, replacing any earlier word list in the tag flow.
        binding.tagFlow.adapter = SnsFlowTagAdapter(list, this, childId)
    }

    /**
     * Draws each word in the tag flow as a TianZiGeView tile coloured by its error flag.
     */
    class SnsFlowTagAdapter(list: List<CnWordItem2>, private val holder: SnsFlowHolder, private val childId: Int) : TagAdapter<CnWordItem2>(list) {
        override fun getView(parent: FlowLayout?, position: Int, cnWord: CnWordItem2): View {
            val inflater = LayoutInflater.from(holder.mContext)
            // Inflated without a parent, so the layout params and margins are set by hand below.
            val view = inflater.inflate(R.layout.item_home_work_add_word, null, false)
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 8dp of space above and to the right of each tile.
            layoutParams.setMargins(0, 8.dp, 8.dp, 0)
            view.layoutParams = layoutParams
            val mWordView = view.findViewById<TianZiGeView>(R.id.tzgWords)
            val bgColor = ContextCompat.getColor(
                holder.mContext, if (cnWord.error) R.color.word_err_bg else R.color.word_right_bg)
            val txtColor = ContextCompat.getColor(
                holder.mContext, if (cnWord.error) R.color.word_error_color else R.color.word_right_color)
            mWordView?.setBackgroundColor(bgColor)
            // Highlights every character by 1-based position; a three-character word gives [1, 2,
            // 3].
            val highlightIndexes = ArrayList<Int>()
            var index=0
            for (x in cnWord.w.indices) {
                highlightIndexes.add(++index)
            }
            mWordView?.setHighlight(highlightIndexes,childId)
            view.findViewById<TextView>(R.id.tvWord4).text = cnWord.w
            val content = cnWord.w
            mWordView?.withText(content)
                //配置边框颜色
                ?.withBorderColor(txtColor)
                //配置文字颜色
                ?.withTextColor(txtColor)
                //根据配置情况重绘田字格
                ?.refreshAll()
            return view
        }
    }

    /**
     * Marks wrong words and collects every word. For each character it reads the cached stroke
     * file, and characters whose cache content is two characters or shorter are treated as missing
     * and fetched. Nothing happens when the response has no data.
     */
    private fun handleHwCheckResponse(item: SnsFlowItem, holder: SnsFlowHolder, response: BaseResponse<HwCheckBefore2Bean>) {
        response.data?.let {
            val handWriteItems = ArrayList<CnWordItem2>()
            val visionWord = arrayListOf<String>()
            it.cn_lessons?.forEach { lesson ->
                lesson.lines?.forEach { line->
                    line.words.forEach { word->
                        if (it.wrong_ids?.contains(word.id) == true) {
                            word.error = true
                        }
                        handWriteItems.add(word)
                        for (i in word.w.indices) {
                            val w = word.w[i]
                            // The file name is the character's numeric code plus ".json" under the
                            // entry's child_id; the save step below writes codePointAt(0) of the
                            // returned word under the same child_id.
                            val jsonData = CacheFile.loadLinesStrFromCache(holder.mContext, item.child_id, "${w.code}.json")
                            if (jsonData.length <= 2) {
                                visionWord.add(w.toString())
                            }
                        }
                    }
                }
            }
            // When any character is missing, the words are shown only after the fetched paths have
            // been saved; otherwise they are shown at once.
            if (visionWord.size > 0) {
                val uid = DictationApplication.uid
                val childId = DictationApplication.childId
                val params = GetHandwritePathParams(uid, childId, item.child_id, visionWord)
                getApi().getHandwritePath(params).subscribe({ response ->
                    if (response.code == "1") {
                        response.data?.let {
                            it.word_path_list?.let { wordPathList ->
                                for (charPath in wordPathList) {
                                    val key = charPath.word.codePointAt(0)
                                    val cnWordPath = charPath.word_path
                                    // Each path is stored as Gson-serialized JSON, so later
                                    // lookups for the same character and child use the cache.
                                    CacheFile.saveLinesToCache(holder.mContext, Gson().toJson(cnWordPath), item.child_id, "$key.json")
                                }
                            }
                            // Shows the words only if the holder still displays this entry; the
                            // branch with nothing to fetch below runs inside convert's callback,
                            // which has already made that check.
                            if (holder.boundItem === item) holder.showHandwritePaths(handWriteItems, item.child_id)
                        }
                    } else {
                        // On a code other than "1" the error is only logged and the words are
                        // never shown.
                        holder.logE("visionText err response.msg ${response.msg}")
                    }
                }, { error ->
                    error.printStackTrace()
                }).removeOnDestroy(holder.mBaseV)
            } else {
                holder.showHandwritePaths(handWriteItems, item.child_id)
            }
        }
    }
}
