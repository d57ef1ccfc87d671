/*
 * Binds one social-feed entry on a user's homepage to a list row, showing its stats, image banner,
 * emoji reactions and liker list. For Chinese handwriting entries it also loads the entry's word
 * list from the network and downloads any missing stroke paths into a per-child cache before
 * handing the words to a tag flow. Like and emoji actions call the like API, then change the bound
 * SnsFlowItem in place and re-render through refreshItem. The two nested adapters are created once
 * per holder and reused, so their listeners read boundItem rather than a captured item. Async
 * callbacks check boundItem before drawing, because the holder may be rebound before a response
 * arrives.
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
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemUserHomepageSnsFlowBinding
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.EmojiItem
import top.melmenix.dictation.models.GetHandwritePathBean
import top.melmenix.dictation.models.GetHandwritePathParams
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
import imageloader.UrlUtils2

/**
 * Recycled row holder. The same instance is bound to many SnsFlowItems over time, so anything set
 * up once must not keep a reference to one particular item.
 */
class UserHomepageSnsFlowHolder(viewGroup: ViewGroup) :
    BaseHolder<SnsFlowItem>(viewGroup, R.layout.item_user_homepage_sns_flow) {

    /**
     * Binding is created once from the inflated itemView when the holder is constructed. The
     * public getter below unwraps it with !!.
     */
    private var _binding: ItemUserHomepageSnsFlowBinding? = ItemUserHomepageSnsFlowBinding.bind(itemView)
    val binding: ItemUserHomepageSnsFlowBinding
        get() = _binding!!

    /**
     * The item most recently passed to convert. Async callbacks compare against it before touching
     * views, and the emoji-count adapter's click listener reads it, since that listener outlives a
     * single bind.
     */
    private var boundItem: SnsFlowItem? = null
    /**
     * Guards the banner lifecycle observer so it is attached at most once per holder, even though
     * convert runs on every rebind.
     */
    private var bannerObserverAdded = false

    override fun convert(data: SnsFlowItem) {
        boundItem = data
        // Handwriting words are loaded only for dict_type 4 with type_id 1 and a positive
        // child_id. The tag flow's visibility is set the opposite way in the else branch.
        if (data.dict_type == 4 && data.type_id == 1 && data.child_id > 0) {
            binding.tagFlowUser?.setGone(true)
            // Asks the server for this entry's lesson and word data. The parameters are the app
            // user's uid, the entry's child_id, the constant 1 and the homework id.
            getApi().hwCheckBefore2(HwCheckBeforeParams(DictationApplication.uid, data.child_id, 1, data.hw_id))
                .subscribe({ response ->
                    val dic = response.data
                    if (dic != null) {
                        val wordList = ArrayList<CnWordItem2>()
                        val drawList = ArrayList<String>()

                        // Walks lessons, then lines, then words. Every word goes into wordList in
                        // order, and a word whose id appears in wrong_ids is flagged as an error
                        // first, so the tag flow can colour it.
                        dic.cn_lessons?.forEach { lessonItem ->
                            lessonItem.lines?.forEach { lineItem ->
                                lineItem.words.forEach { item ->
                                    if (dic.wrong_ids?.contains(item.id) == true) {
                                        item.error = true
                                    }
                                    wordList.add(item)
                                    (0 until item.w.length).forEach {
                                        val charStr = item.w[it]
                                        val value = CacheFile.loadLinesStrFromCache(
                                            mContext,
                                            data.child_id,
                                            "${charStr.code}.json"
                                        )
                                        // A cached string of at most two characters is treated as
                                        // holding no usable path, so that character is queued for
                                        // download. A character that repeats across words is
                                        // queued once for each time it appears.
                                        if (value.length <= 2) {
                                            drawList.add(charStr.toString())
                                        }
                                    }
                                }
                            }
                        }
                        // 网络请求book笔顺
                        if (drawList.size > 0) {
                            // Only the characters missing from the cache are requested. The
                            // request carries both the app's current child and the entry's
                            // child_id, and results are stored under the entry's child_id.
                            getApi()
                                .getHandwritePath(
                                    GetHandwritePathParams(
                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        data.child_id,
                                        drawList
                                    )
                                )
                                .subscribe({ pathResponse ->
                                    if (pathResponse.code == "1") {
                                        val pathBean = pathResponse.data as GetHandwritePathBean?
                                        if (pathBean != null) {
                                            pathBean.word_path_list?.forEach {
                                                // 遍历存入cache文件
                                                val codePoint = it.word.codePointAt(0)
                                                val words = it.word_path
                                                CacheFile.saveLinesToCache(
                                                    mContext,
                                                    Gson().toJson(words),
                                                    data.child_id,
                                                    "$codePoint.json"
                                                )
                                            }
                                            // The words are drawn only if the holder is still
                                            // bound to the same item. If the row was recycled to
                                            // another entry meanwhile, the cache is still filled
                                            // but no views change.
                                            if (boundItem === data) showHandwritePaths(wordList, data.child_id)
                                        }
                                    } else {
                                        logE("visionText err response.msg ${pathResponse.msg}")
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                .removeOnDestroy(mBaseV)
                        } else {
                            // Nothing needed downloading, so every character already has a cached
                            // path and the words can be shown at once. The same rebind guard
                            // applies.
                            if (boundItem === data) showHandwritePaths(wordList, data.child_id)
                        }
                    }
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(mBaseV)
        } else {
            binding.tagFlowUser?.setGone(false)
        }
        binding.tvUserHomepageHomeworkTitle.text = data.title
        binding.tvUserHomepageHomeworkTitle.setCompoundDrawablesWithIntrinsicBounds(
            if (data.type_id == 3 || data.type_id == 5) R.mipmap.ic_voice_en else
                0, 0, 0, 0
        )
        // Shown as wrong over total, for example 3 wrong out of 20 displays as 3/20.
        binding.tvUserHomepageErrorCount.text = "${data.wrong}/${data.total}"
        // secs and ts are in seconds and the formatters take milliseconds. Multiplying by 1000L
        // does the math in Long, so large timestamps do not overflow Int.
        binding.tvUserHomepageSecs.text = TimeUtils.formatChineseDateMinsSecs(data.secs * 1000L)
        binding.tvUserHomepageTime.text = TimeUtils.formatTime(data.ts * 1000L)
        // The challenge chip's visibility depends on whether challenge equals -1, and its text is
        // the raw challenge number.
        binding.tvUserHomepageChallenge.setGone(data.challenge != -1)
        binding.tvUserHomepageChallenge.text = data.challenge.toString()

        // These listeners are replaced on every bind, so capturing data here always refers to the
        // item currently shown.
        binding.ivUserHomepageLike.setOnClickListener {
            onLikeClick(data)
        }
        binding.ivUserHomepageLike.setOnLongClickListener { view ->
            onEmojiLongClick(data, view)
        }
        binding.rvUserHomepagePic.setGone(!data.img_list.isNullOrEmpty())
        if (!data.img_list.isNullOrEmpty()) {
            // A copy of img_list is taken, so the banner and the image browser share this bind's
            // list rather than the item's own list.
            val photoList = ArrayList<String>()
            data.img_list?.forEach {
                photoList.add(it)
            }
            // The layout view is used as a Banner of image URLs driven by SnsImageAdapter.
            val banner = binding.rvUserHomepagePic as Banner<String, SnsImageAdapter>
            if (!bannerObserverAdded) {
                // The observer is attached only once a lifecycle owner can be found from the view
                // tree. If none is found yet, the flag stays false and the next bind tries again.
                itemView.findViewTreeLifecycleOwner()?.let {
                    banner.addBannerLifecycleObserver(it)
                    bannerObserverAdded = true
                }
            }
            // The indicator, transformer, adapter and click listener are set again on every bind.
            // The listener opens the browser at the tapped page of this bind's photo list.
            banner.setIndicator(CircleIndicator(itemView.context))
            banner.setPageTransformer(AlphaPageTransformer())
            banner.setAdapter(SnsImageAdapter(photoList))
            banner.setOnBannerListener { _, position -> openImageBrowse(photoList, position) }
        }
        // A null layout manager marks the first bind of this holder. The emoji-count list is set
        // up only then and later binds just push new data through refreshItem.
        if (binding.rvUserHomepageEmojiCount.layoutManager == null) {
            binding.rvUserHomepageEmojiCount.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            binding.rvUserHomepageEmojiCount.adapter = createBaseAdapter {
                // Registers SnsFlowEmojiCountHolder with this adapter's holder manager, keyed by
                // the hash code of the class name that ReflectUtils returns.
                ReflectUtils.getTypeClass(SnsFlowEmojiCountHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), SnsFlowEmojiCountHolder::class.java)
                }

                // Set up once and kept across rebinds, so it reads boundItem instead of the
                // captured data. The full liker dialog opens only when there are more than five
                // likes.
                setOnItemClickListener { _, _, _ ->
                    val likeList = boundItem?.like_list
                    if (likeList != null && likeList.size > 5) {
                        mBaseV?.let { baseV ->
                            ((mBaseV as? Fragment)?.childFragmentManager
                                ?: (mBaseV as? FragmentActivity)?.supportFragmentManager)?.let { fm ->
                                LikeListDialog(baseV, this@UserHomepageSnsFlowHolder.mContext, likeList).show(fm, "")
                            }
                        }
                    }
                }
            }
        }
        // Same first-bind setup as above for the vertical liker list, with SnsFlowLikeHolder
        // registered the same way and no click handling.
        if (binding.rvUserHomepageEmojiUser.layoutManager == null) {
            binding.rvUserHomepageEmojiUser.layoutManager = LinearLayoutManager(mContext)
            binding.rvUserHomepageEmojiUser.adapter = createBaseAdapter {
                ReflectUtils.getTypeClass(SnsFlowLikeHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), SnsFlowLikeHolder::class.java)
                }
            }
        }
        // Tapping the total emoji count opens the full liker dialog only when more than five likes
        // exist, choosing the fragment manager the same way as the emoji row.
        binding.tvUserHomepageEmojiCount.delayClick {
            val likeList = data.like_list
            if (likeList != null && likeList.size > 5) {
                mBaseV?.let { baseV ->
                    ((mBaseV as? Fragment)?.childFragmentManager
                        ?: (mBaseV as? FragmentActivity)?.supportFragmentManager)?.let { fm ->
                        LikeListDialog(baseV, mContext, likeList).show(fm, "")
                    }
                }
            }
        }
        binding.tvUserHomepageMore.delayClick {
            val likeList = data.like_list
            if (likeList != null && likeList.size > 5) {
                // This dialog needs the host to be UserHomepageActivity. With any other host the tap
                // does nothing.
                mBaseV?.let { baseV ->
                    (mBaseV as? UserHomepageActivity)?.let { activity ->
                        LikeListDialog(baseV, mContext, likeList).show(activity.supportFragmentManager, "")
                    }
                }
            }
        }
        binding.tvUserHomepageChallenge.delayClick {
            // Copies the fields the challenge screen needs from the feed item. The final true is a
            // constant flag passed to SnsChallengeItem.
            val challengeData = SnsChallengeItem(
                data.child_bg_id,
                data.child_id,
                data.child_img_url,
                data.child_name,
                data.e_id,
                data.location,
                data.role_name,
                data.ts,
                data.uid,
                data.user_bg_id,
                data.user_img_url,
                data.wrong,
                data.total,
                data.img_list,
                data.secs,
                true
            )
            mBaseV?.let {
                val flag = ActivityFlag.CAN_BACK
                // The challenge screen receives the snapshot plus the homework, flow and source
                // ids, the type id and the title as bundle extras.
                flag.bundle = bundleOf(
                    "challengeData" to challengeData, "hwId" to data.hw_id, "flowId" to data.id,
                    "sourceId" to data.sourceId, "typeId" to data.type_id, "title" to data.title
                )
                it.go2Next(ChallengeHomeworkActivity::class.java, flag)
            }
        }
        // Drawn after the listeners are attached. The like and emoji callbacks call refreshItem
        // again after changing data in place.
        refreshItem(data)
        binding.tvUserHomepageHomeworkTitle.delayClick {
            // Only types 3 and above open the hearing detail. The typeId passed is shifted down by
            // two, so type_id 3 becomes 1 and 5 becomes 3.
            if (data.type_id >= 3) {
                mBaseV?.let {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "parentId" to data.parent_id, "hearingId" to data.hearing_id, "typeId" to data.type_id - 2
                    )
                    it.go2Next(EnHearingDetailActivity::class.java, flag)
                }
            }
        }
        // Both hearing views follow the same type_id >= 3 test as the title tap above.
        binding.tvUserHomepageHearingTitle.setGone(data.type_id >= 3)
        binding.tvUserHomepageHearingScore.setGone(data.type_id >= 3)
        // score is divided by ten as a Double, so 955 becomes 95.5, and the string goes through
        // subZeroAndDot before 分 is appended.
        binding.tvUserHomepageHearingScore.text = "${StringUtils.subZeroAndDot((data.score / 10.0).toString())}分"
    }

    private fun showHandwritePaths(list: ArrayList<CnWordItem2>, childId: Int) {
        // A new adapter replaces any previous one on the tag flow, so words from an earlier bind
        // are not kept.
        val wordPathAdapter = WordPathAdapter(list, this, childId)
        binding.tagFlowUser.adapter = wordPathAdapter
    }

    private fun refreshItem(t: SnsFlowItem) {
        val model = when {
            // Emoji ids 1 to 6 map by name to an ic_emoji_N_big mipmap, found at runtime with
            // getIdentifier. Any other e_id, including 0 for not reacted, shows the unlike icon.
            t.e_id > 0 && t.e_id <= 6 -> {
                val model = mContext.resources.getIdentifier(
                    "ic_emoji_${t.e_id}_big", "mipmap",
                    App.instance.packageName
                )
                model
            }
            else -> {
                R.mipmap.ic_sns_flow_unlike
            }
        }
        binding.ivUserHomepageLike.setImageResource(model)

        binding.rllUserHomepageEmoji.setGone(!t.like_list.isNullOrEmpty())
        // An item with no emoji_list gets six zero-count entries for ids 1 to 6, in id order. This
        // keeps the later lookups by e_id and by position e_id - 1 pointing at the same entry.
        if (t.emoji_list == null) {
            t.emoji_list = arrayListOf(
                EmojiItem(0, 1),
                EmojiItem(0, 2),
                EmojiItem(0, 3),
                EmojiItem(0, 4),
                EmojiItem(0, 5),
                EmojiItem(0, 6)
            )
        }
        // The count label shows the sum over all emoji types, for example counts 2, 0 and 1
        // display as 3.
        var count = 0
        t.emoji_list?.forEach {
            count += it.count
        }
        binding.tvUserHomepageEmojiCount.text = count.toString()
        // Only emoji types with a positive count reach the horizontal row, so types with no
        // reactions take no space.
        val emojiList = t.emoji_list?.run {
            val lastEmojiList = ArrayList<EmojiItem>()
            forEach {
                if (it.count > 0) {
                    lastEmojiList.add(it)
                }
            }
            lastEmojiList
        }
        (binding.rvUserHomepageEmojiCount.adapter as? BaseAdapter)?.setNewData(emojiList)

        val userList = ArrayList<LikeItem>()
        // The elvis binds before the comparison, so a null like_list counts as 0. At 5 or fewer
        // every like is listed; above 5 only the first 5 are.
        if (t.like_list?.size ?: 0 <= 5) {
            binding.tvUserHomepageMore.setGone(false)
            t.like_list?.apply {
                userList.addAll(this)
            }
        } else {
            binding.tvUserHomepageMore.setGone(true)
            t.like_list?.apply {
                // subList is a view into like_list, so its first five items are copied into
                // userList before it is handed to the adapter.
                userList.addAll(subList(0, 5))
            }
        }
        (binding.rvUserHomepageEmojiUser.adapter as? BaseAdapter)?.setNewData(
            userList
        )
    }

    private fun onLikeClick(t: SnsFlowItem) {
        DictationApplication.curUser?.let { user ->
            val uid = user.uid
            // The sender's child id falls back to 0 when the current user has no current child.
            val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
            // 点亮了的话，应该是取消赞
            if (t.e_id > 0) {
                // The first branch runs when the user already has an emoji on this item. It sends
                // the constant 1 together with the current e_id, and on success it undoes the
                // user's like locally.
                getApi().snsLike(
                    SnsLikeParams(
                        uid,
                        childId,
                        t.uid,
                        t.child_id,
                        t.sourceId,
                        t.id,
                        t.hw_id,
                        1,
                        t.e_id,
                        t.is_good
                    )
                ).subscribe({
                    // Any response code other than "1" leaves the item and views untouched.
                    if (it.code != "1") return@subscribe
                    (mBaseV as? UserHomepageActivity)?.updateLikeCount(false)

                    // forEachIndexed keeps the last index whose uid matches the current user, so
                    // only that one entry is removed.
                    var index = -1
                    t.like_list?.forEachIndexed { position, item ->
                        if (item.uid == uid) {
                            index = position
                        }
                    }
                    if (index != -1) {
                        t.like_list?.removeAt(index)
                    }
                    // The decrement finds the entry by position e_id - 1, which matches the
                    // default list's id order. The increment branches below find the entry by e_id
                    // instead.
                    t.emoji_list?.safeGet(t.e_id - 1)?.let {
                        it.count -= 1
                    }
                    t.e_id = 0
                    refreshItem(t)
                }, {
                    it.printStackTrace()
                })
                    .removeOnDestroy(mBaseV)
            } else {
                // With no current reaction, a plain tap sends the constant 0 and emoji 1. The
                // updateLikeCount call runs only when the host is UserHomepageActivity.
                getApi().snsLike(
                    SnsLikeParams(
                        uid,
                        childId,
                        t.uid,
                        t.child_id,
                        t.sourceId,
                        t.id,
                        t.hw_id,
                        0,
                        1,
                        t.is_good
                    )
                ).subscribe({ response ->
                    if (response.code != "1") return@subscribe
                    (mBaseV as? UserHomepageActivity)?.updateLikeCount(true)

                    t.e_id = 1
                    val likeBean = response.data
                    // The returned like item's image paths are made into full URLs with the
                    // response prefix. It is then put at the front of like_list, so the new liker
                    // appears first in the row.
                    likeBean?.like_item?.let { item ->
                        item.child_img_url = item.child_img_url?.let { url ->
                            UrlUtils2.fullUrl(
                                url,
                                likeBean.prefix
                            )
                        }
                        item.user_img_url = item.user_img_url?.let { url ->
                            UrlUtils2.fullUrl(
                                url,
                                likeBean.prefix
                            )
                        }
                        if (t.like_list == null) {
                            t.like_list = ArrayList<LikeItem>()
                        }
                        t.like_list?.add(0, item)
                    }
                    t.emoji_list?.find { item -> item.e_id == 1 }?.let { item ->
                        item.count += 1
                    }
                    refreshItem(t)
                }, {
                    it.printStackTrace()
                })
                    .removeOnDestroy(mBaseV)
            }
        }
    }


    /**
     * Returns true, consuming the long press, whenever a user is logged in, even if no host is
     * attached to show the popup. It returns false only when there is no current user.
     */
    private fun onEmojiLongClick(t: SnsFlowItem, view: View): Boolean {
        return DictationApplication.curUser?.let {
            val uid: Int = it.uid
            val childId: Int = DictationApplication.curUser?.curChild?.child_id ?: 0
            mBaseV?.let { baseV ->
                SnsSelectEmojiPopupWindows(baseV) { e_id ->
                    getApi().snsLike(
                        SnsLikeParams(
                            uid,
                            childId,
                            t.uid,
                            t.child_id,
                            t.sourceId,
                            t.id,
                            t.hw_id,
                            0,
                            e_id,
                            t.is_good
                        )
                    ).subscribe({ response ->
                        if (response.code != "1") return@subscribe
                        // 已有表情时先移除原来的
                        if (t.e_id > 0) {
                            var index = -1
                            t.like_list?.forEachIndexed { position, item ->
                                if (item.uid == uid) {
                                    index = position
                                }
                            }
                            if (index != -1) {
                                t.like_list?.removeAt(index)
                            }
                            t.emoji_list?.safeGet(t.e_id - 1)?.let {
                                it.count -= 1
                            }
                        } else {
                            (mBaseV as? UserHomepageActivity)?.updateLikeCount(true)

                        }

                        // The new emoji becomes the item's own reaction before the returned like
                        // item is prepended and its count raised. refreshItem then redraws the
                        // icon and both lists.
                        t.e_id = e_id
                        val likeBean = response.data
                        likeBean?.like_item?.let { item ->
                            item.child_img_url = item.child_img_url?.let { url ->
                                UrlUtils2.fullUrl(
                                    url,
                                    likeBean.prefix
                                )
                            }
                            item.user_img_url = item.user_img_url?.let { url ->
                                UrlUtils2.fullUrl(
                                    url,
                                    likeBean.prefix
                                )
                            }
                            if (t.like_list == null) {
                                t.like_list = ArrayList<LikeItem>()
                            }
                            t.like_list?.add(0, item)
                        }
                        t.emoji_list?.find { item -> item.e_id == e_id }?.let { item ->
                            item.count += 1
                        }
                        refreshItem(t)
                    }, {
                        it.printStackTrace()
                    })
                        .removeOnDestroy(mBaseV)
                }.showAtView(view)
            }
            true
        } ?: false
    }


    private fun openImageBrowse(imageList: ArrayList<String>, position: Int) {
        mBaseV?.let {
            val flag = ActivityFlag.CAN_BACK
            // The browser receives the full image list and the index of the tapped page.
            flag.bundle = bundleOf("photoList" to imageList, "currentIndex" to position)
            it.go2Next(ImageBrowseActivity::class.java, flag)
        }
    }

    class WordPathAdapter(wordList: ArrayList<CnWordItem2>, private val holder: UserHomepageSnsFlowHolder, private val childId: Int) :
        TagAdapter<CnWordItem2>(wordList) {
        override fun getView(parent: FlowLayout?, position: Int, item: CnWordItem2): View {

            // The view is inflated with a null parent, so no layout params come from the XML root.
            // The MarginLayoutParams below supply wrap_content size with 8dp top and right
            // margins.
            val view = LayoutInflater.from(holder.mContext).inflate(R.layout.item_home_work_add_word, null, false)
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(0, 8.dp, 8.dp, 0)
            view.layoutParams = lp
            val tzgWords = view.findViewById<TianZiGeView>(R.id.tzgWords)
            // 设置颜色
            val bgColorResId = if (item.error) { R.color.word_err_bg } else { R.color.word_right_bg }
            val strokeColorResId = if (item.error) { R.color.word_error_color } else { R.color.word_right_color }
            val bgColor = ContextCompat.getColor(holder.mContext, bgColorResId)
            val strokeColor = ContextCompat.getColor(holder.mContext, strokeColorResId)
            tzgWords?.setBackgroundColor(bgColor)

            val highlightIndexes = ArrayList<Int>()
            val wordStr = item.w
            // Collects the 1-based positions of every character, so a two-character word gives [1,
            // 2] and every character is highlighted.
            var index = 0
            while (index < wordStr.length) {
                index += 1
                highlightIndexes.add(index)
            }
            tzgWords?.setHighlight(highlightIndexes, childId)

            view.findViewById<TextView>(R.id.tvWord4).text = item.w
            // The chained with calls set the text and colours on the grid, and refreshAll is
            // called last, after all of them.
            tzgWords
                ?.withText(item.w)
                ?.withBorderColor(strokeColor)
                ?.withTextColor(strokeColor)
                ?.refreshAll()
            return view
        }
    }
}
