/*
 * Shows a textbook's dubbing homepage: one tab per dub user, each with that user's textbooks,
 * lessons to select, an audition player and homework creation. initData loads the dub-user list
 * once, then builds the pager and tabs, and only after that creates the shared AliListPlayer. Each
 * UserDubbingFragment gathers the selected words and hands them to the activity's startAudition.
 * startAudition queues their URLs on the player, and the completion listener steps through them
 * with a 1.5 s pause. stopAudition clears the player, the timer and the borrowed fragment views;
 * it is called before any page change, textbook switch or navigation, so playback never outlives
 * the tab that started it.
 */
package top.melmenix.dictation.views.cn

import top.melmenix.common.base.postMain
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aries.ui.view.radius.RadiusLinearLayout
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.removeOnDestroy

import top.melmenix.common.event.BusEvent

import timer.CountDownTimer2
import timer.CountDownListener

import app.storage.SpConstants

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.isVisible
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.getDayOfWeekCN
import top.melmenix.common.util.getWeekDayName
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DubTextbookItem
import top.melmenix.dictation.models.DubUsersBean
import top.melmenix.dictation.models.DubbingListParams
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateCnDubbingEvent
import top.melmenix.dictation.models.UpdateCnTextbookEvent
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.SelectCountListener
import top.melmenix.dictation.views.adapter.PagerAdapter
import top.melmenix.dictation.widgets.MaxHeightRecyclerView
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.common.extension.dp

class CnDubbingHomepageActivity : SimpleActivity() {

    /**
     * Holds every dub user from the last successful list load, in server order; updateMyDubbing
     * later moves the current user's entry to index 0.
     */
    private var dubUsers: ArrayList<DubUsersBean> = ArrayList()

    /**
     * Supplies the page title and the book_id that openSelectDubbingLesson matches against; when
     * null, that method returns right after stopping the audition.
     */
    @ArgName
    var textbook: TextbookDetailData? = null

    /**
     * Holds one fragment per dub user, in the same order as the pager adapter and the tabs.
     */
    private val fragments = ArrayList<UserDubbingFragment>()

    /**
     * The words currently queued on the player; it is set by startAudition and nulled by
     * stopAudition, and the player listeners look words up here by id.
     */
    private var words: List<PlayWordModel>? = null
    private var followTextLayout: FrameLayout? = null
    private var wordText: TextView? = null
    private var auditionLayout: RadiusLinearLayout? = null
    private var auditionButton: RadiusTextView? = null
    /**
     * Prepended to any media URL that does not start with "http"; it is refreshed by both list
     * requests.
     */
    private var urlPrefix: String? = null
    private var playerState = 0
    private var stopped = false
    /**
     * Set in onPause and cleared in onResume, so the between-words timer does not advance the
     * player while the screen is in the background.
     */
    private var paused = false

    /**
     * Stays null until the first list load returns dub users, so every player?. call before that
     * does nothing.
     */
    private var player: AliListPlayer? = null
    /**
     * Created lazily on the first completed word and reused afterwards; stopAudition nulls it so
     * the next audition builds a fresh one.
     */
    private var countDownTimer: CountDownTimer2? = null

    fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_dubbing_homepage
    }

    override fun initListener() {
        // delayClick is used here rather than setOnClickListener, which guards the back and
        // dubbing buttons against repeated taps.
        findViewById<AppCompatImageView>(R.id.ivBack).delayClick {
            back2Pre()
        }

        findViewById<RadiusTextView>(R.id.rtvDubbing).delayClick {
            openSelectDubbingLesson()
        }
    }

    /**
     * Tab styling is driven entirely from the selection listener: 18 sp bold in cn_color when
     * selected, 16 sp regular in hint_text otherwise.
     */
    override fun initView() {
        getImmersionBar()?.statusBarDarkFont(false)?.init()
        findViewById<TextView>(R.id.tvTextbookTitle).text = textbook?.book_name
        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tabView: TabLayout.Tab?) {}

            override fun onTabUnselected(tabView: TabLayout.Tab?) {
                tabView?.customView?.let {
                    val tvTab = it.findViewById<TextView>(R.id.tvTab)
                    tvTab.textSize = 16f
                    tvTab.typeface = Typeface.DEFAULT
                    tvTab.setTextColor(ContextCompat.getColor(this@CnDubbingHomepageActivity, R.color.hint_text))
                }
            }

            override fun onTabSelected(tabView: TabLayout.Tab?) {
                tabView?.customView?.let {
                    val tvTab = it.findViewById<TextView>(R.id.tvTab)
                    tvTab.textSize = 18f
                    tvTab.typeface = Typeface.DEFAULT_BOLD
                    tvTab.setTextColor(ContextCompat.getColor(this@CnDubbingHomepageActivity, R.color.cn_color))
                }
            }
        })

        // Swiping to another user's page stops any audition, because the follow-text views being
        // updated belong to the page that started it.
        findViewById<ViewPager2>(R.id.vp2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                stopAudition()
            }
        })
    }

    /**
     * Without a logged-in user nothing is requested, so the pager stays empty and no player is
     * created.
     */
    override fun initData() {
        val uid = DictationApplication.curUser?.uid ?: return
        // The second parameter is 0 here and 1 in updateMyDubbing; the response is delivered on
        // the main thread so views can be touched directly.
        val observable = ApiClient.getApi().dubList(DubbingListParams(uid, 0)).postMain()
        observable.subscribe({
            urlPrefix = it.data?.prefix
            it.data?.dub_users?.let { dubUsers ->
                this.dubUsers.addAll(dubUsers)
                // Order matters: the pager and tabs must exist before tab 0 can be styled, and the
                // player is created last, only when dub_users is non-null.
                setupPager(dubUsers)
                highlightFirstTab()
                initPlayer()
            }
        }, {
            it.printStackTrace()
            // On failure the page keeps an empty pager and no player, so later audition calls have
            // no effect.
            toast("加载失败，请稍后重试")
        }).removeOnDestroy(this)
    }

    /**
     * Each queued URL is keyed by the word id as a string, so currentUid in the listeners maps
     * back to an entry in words.
     */
    private fun initPlayer() {
        player = AliPlayerFactory.createAliListPlayer(this).apply {
            setAutoPlay(true)
            // Asks the list player to preload up to 20 queued items ahead.
            setPreloadCount(20)
            setOnErrorListener {
                // Shows the player's error code and message, then stops playback; the queue is
                // left as it is until stopAudition clears it.
                toast("${it.code},${it.msg}")
                player?.stop()
            }
            setOnStateChangedListener { newState ->
                playerState = newState
            }
            setOnPreparedListener {
                // A prepare that completes after the activity has started finishing is ignored.
                if (isFinishing || stopped) return@setOnPreparedListener
                player?.start()

                val followTextLayout = followTextLayout
                // The word caption is only refreshed while the follow-text overlay is shown; it
                // pops in by scaling from 0 to 1 over 200 ms.
                if (followTextLayout != null && followTextLayout.visibility == View.VISIBLE) {
                    val item = words?.firstOrNull {
                        it.id.toString() == player?.currentUid
                    }
                    if (item != null) {
                        wordText?.text = item.word
                        auditionLayout?.let { AnimationUtil.scale(it, 200L, 0f, 1f) }
                    }
                }
            }
            // Hides the caption, then either ends the audition or waits 1.5 s before moving on.
            setOnCompletionListener {
                if (stopped) return@setOnCompletionListener
                val followTextLayout = followTextLayout
                if (followTextLayout != null && followTextLayout.visibility == View.VISIBLE) {
                    auditionLayout?.let { AnimationUtil.scale(it, 200L, 1f, 0f) }
                }

                // With words ids [5, 9, 12], finishing 9 starts the timer and its onFinish plays
                // 12, while finishing 12 matches the last id and calls stopAudition.
                val item = words?.firstOrNull {
                    it.id.toString() == player?.currentUid
                }
                val currentIndex = item?.id
                // If words is already null, both sides are null and the audition stops; if the
                // current uid is not found, null never equals the last id, so playback moves on.
                if (currentIndex == words?.lastOrNull()?.id) {
                    // 当前是最后一个词或句子了
                    stopAudition()
                } else {
                    if (countDownTimer == null) {
                        // Duration and interval are both 1500 ms, so onTick adds nothing and only
                        // onFinish matters.
                        countDownTimer = CountDownTimer2(1500L, 1500L).apply {
                            setListener(object : CountDownListener {
                                override fun onTick(l: Long) {}

                                override fun onFinish() {
                                    // While paused, the finished timer does not advance; onResume
                                    // resumes the timer but does not replay this step.
                                    if (isFinishing || paused) return
                                    player?.moveToNext()
                                }

                                override fun onCancel() {}
                            })
                            start()
                        }
                    } else {
                        // A reused timer is reset before it is restarted, so each gap is a full
                        // 1500 ms.
                        countDownTimer?.reset()
                        countDownTimer?.start()
                    }
                }
            }
            setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {}

                override fun onLoadingProgress(percent: Int, kbps: Float) {}

                override fun onLoadingEnd() {}
            })
        }
    }

    private fun highlightFirstTab() {
        // Styles tab 0 the same way onTabSelected does, since the first tab starts out selected;
        // when the list is empty there is no tab and nothing happens.
        val textView = findViewById<TabLayout>(R.id.tabs).getTabAt(0)?.customView?.findViewById<TextView>(R.id.tvTab) ?: return
        textView.textSize = 18f
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
    }

    private fun setupPager(dubUsers: List<DubUsersBean>) {
        dubUsers.forEach {
            // Each fragment receives its user through newInstance arguments, not by a setter.
            fragments.add(UserDubbingFragment.newInstance(it))
        }
        findViewById<ViewPager2>(R.id.vp2).adapter = PagerAdapter(this, fragments)

        // The mediator inflates a custom tab view for each position; getOrNull leaves the title
        // unset if positions and users ever differ in count.
        TabLayoutMediator(findViewById(R.id.tabs), findViewById(R.id.vp2)) { tab, position ->
            val tabView = layoutInflater.inflate(R.layout.item_cn_dubbing_homepage_tab, null, false)
            tab.customView = tabView
            tabView.findViewById<TextView>(R.id.tvTab).apply {
                text = dubUsers.getOrNull(position)?.role_name
            }
        }.attach()
    }

    /**
     * Builds a map from each of the current user's dubbed item ids to a playable URL and opens the
     * lesson picker with it.
     */
    fun openSelectDubbingLesson() {
        stopAudition()
        val textbook = textbook ?: return
        val dubbedMap = HashMap<Int?, String>()
        // 找到用户的配音
        var selfDub: DubUsersBean? = null
        // run with return@run breaks out of forEach at the first dub user whose uid matches the
        // logged-in user.
        run {
            dubUsers.forEach {
                val me = DictationApplication.curUser
                if (me != null && it.uid == me.uid) {
                    selfDub = it
                    return@run
                }
            }
        }
        var dubTextbookItem: DubTextbookItem? = null
        // Picks the first of the user's books whose t_id equals this page's textbook book_id; if
        // there is none, the map stays empty.
        run {
            selfDub?.book_list?.forEach {
                if (it.t_id == textbook.book_id) {
                    dubTextbookItem = it
                    return@run
                }
            }
        }
        // read, write, words and words2 are merged into one map, so an id that appears in more
        // than one list keeps the URL of the last list processed.
        dubTextbookItem?.lessons?.forEach {
            it.read?.forEach {
                val url = it.url
                if (url != null) {
                    val id = it.id
                    // A relative URL is prefixed and one starting with "http" is kept as is; with
                    // prefix "pre/", "v/1.mp3" becomes "pre/v/1.mp3".
                    dubbedMap[id] = if (url.startsWith("http")) url else urlPrefix + url
                }
            }
            it.write?.forEach {
                val url = it.url
                if (url != null) {
                    val id = it.id
                    dubbedMap[id] = if (url.startsWith("http")) url else urlPrefix + url
                }
            }
            it.words?.forEach {
                val url = it.url
                if (url != null) {
                    val id = it.id
                    dubbedMap[id] = if (url.startsWith("http")) url else urlPrefix + url
                }
            }
            it.words2?.forEach {
                val url = it.url
                if (url != null) {
                    val id = it.id
                    dubbedMap[id] = if (url.startsWith("http")) url else urlPrefix + url
                }
            }
        }

        // The id and name passed on come from DictationApplication.cnTextbook, not from the
        // textbook field matched above.
        val bundle = bundleOf("textbook_id" to DictationApplication.cnTextbook?.book_id,
            "textbook_name" to DictationApplication.cnTextbook?.book_name,
            "dubbedMap" to dubbedMap)
        val navMode = ActivityFlag.CAN_BACK
        navMode.setBundle(bundle)
        go2Next(CnSelectDubbingLessonActivity::class.java, navMode)
    }

    /**
     * Shows one dub user's textbooks and lessons. Its buttons start or stop the shared audition in
     * the activity and build a homework from the selected lessons; only the current user's own tab
     * keeps the to-dubbing button.
     */
    class UserDubbingFragment : SimpleFragment() {
        private lateinit var adapter: CnSelectWordAndWordsAdapter
        private lateinit var dbUser: DubUsersBean
        private lateinit var textbookAdapter: BaseAdapter
        /**
         * True only for the tab whose user uid equals the logged-in uid; updateMyDubbing uses it
         * to find the tab to refresh.
         */
        var ownDubbing = false
        /**
         * Mirrors the count reported by the lesson adapter; createHomework refuses to continue
         * while it is 0.
         */
        private var selectedCount = 0
        /**
         * Set only when selectTextbook finds the id; it is passed on in VelraRelItem, with 0 used
         * when it is null.
         */
        private var selectedTextbookId: Int? = null

        /**
         * Maps a textbook t_id to its full item so a tapped list row (id and name only) can be
         * resolved back to its lessons; a later put with the same t_id replaces the earlier entry.
         */
        private val textbookItems = SparseArray<DubTextbookItem>()

        override fun getLayoutId(): Int {
            return R.layout.fm_user_dubbing
        }

        /**
         * Every button first collapses the textbook dropdown and resets its arrow, so the dropdown
         * never stays open over the next screen or audition.
         */
        override fun initListener() {
            requireView().findViewById<RadiusTextView>(R.id.rtvAudition).setOnClickListener {
                if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).isVisible()) {
                    requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                    requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation = 0f
                }
                // The button text is the toggle state: stopAudition restores "试听语音", and any other
                // label means an audition is running.
                if (requireView().findViewById<RadiusTextView>(R.id.rtvAudition).text == "试听语音") {
                    // 开始试听
                    playSelectedWords()
                } else {
                    // 停止试听
                    (activity as? CnDubbingHomepageActivity)?.stopAudition()
                }
            }

            requireView().findViewById<RadiusTextView>(R.id.rtvCreateHomework).setOnClickListener {
                if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).isVisible()) {
                    requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                    requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation = 0f
                }
                (activity as? CnDubbingHomepageActivity)?.stopAudition()
                createHomework()
            }

            // This view exists only on the user's own tab, because initData removes it from other
            // users' tabs.
            requireView().findViewById<RadiusTextView>(R.id.rtvToDubbing).setOnClickListener {
                if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).isVisible()) {
                    requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                    requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation = 0f
                }
                activity?.let {
                    (it as? CnDubbingHomepageActivity)?.openSelectDubbingLesson()
                }
            }

            requireView().findViewById<TextView>(R.id.tvTextbook).delayClick {
                toggleTextbookList()
            }
        }

        /**
         * Collapses the textbook dropdown when this page leaves view, so it is closed on return.
         */
        override fun onUserVisibilityChanged(visible: Boolean) {
            if (!visible) {
                if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).isVisible()) {
                    requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                    requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation = 0f
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun initView() {
            val context = context ?: return
            // mutate() gives this view its own drawable copy, so the black MULTIPLY tint does not
            // change ic_arrow_left elsewhere.
            ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_arrow_left, null)?.mutate()?.let {
                it.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.black), PorterDuff.Mode.MULTIPLY)
                requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).setImageDrawable(it)
            }

            requireView().findViewById<RecyclerView>(R.id.rvLessons).layoutManager = LinearLayoutManager(context)
            (requireView().findViewById<RecyclerView>(R.id.rvLessons).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = CnSelectWordAndWordsAdapter(this, childFragmentManager, CnSelectWordAndWordsAdapter.HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK, null).apply {
                setEnableLoadMore(false)
            }
            requireView().findViewById<RecyclerView>(R.id.rvLessons).adapter = adapter
            // The badge is hidden at 0 and otherwise shows the number of selected items.
            adapter.setSelectCountListener(object : SelectCountListener {
                override fun selectCount(count: Int) {
                    selectedCount = count
                    requireView().findViewById<MsgView>(R.id.rtvCount2).setVisible(count > 0)
                    requireView().findViewById<MsgView>(R.id.rtvCount2).text = "$count"
                }
            })
            requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).layoutManager = LinearLayoutManager(context)
            val textbookAdapter = BaseAdapter(this)
            val holderRegistry = textbookAdapter.holderManager
            // Registers TextbookHolder under the hash of the class name that
            // ReflectUtils.getTypeClass returns; if that lookup gives null, no holder is
            // registered for the dropdown rows.
            val holderDataClass = ReflectUtils.getTypeClass(TextbookHolder::class.java, HolderData::class.java)
            if (holderDataClass != null) {
                holderRegistry.mItemType2Holder.put(holderDataClass.name.hashCode(), TextbookHolder::class.java)
            }
            textbookAdapter.setOnItemClickListener { _, _, position ->
                val selected = textbookAdapter.getItem(position) as? IdAndNameBean ?: return@setOnItemClickListener
                // Clears only the first row found selected, since at most one textbook is marked
                // at a time; a row that is not an IdAndNameBean aborts the whole click.
                for ((index, item) in textbookAdapter.data.withIndex()) {
                    val textbookItem = item as? IdAndNameBean ?: return@setOnItemClickListener
                    if (textbookItem.select) {
                        textbookItem.select = false
                        textbookAdapter.notifyItemChanged(index)
                        break
                    }
                }
                (activity as? CnDubbingHomepageActivity)?.stopAudition()
                selected.select = true
                textbookAdapter.notifyItemChanged(position)
                selectTextbook(selected.id.toInt())
                // Remembers the choice per dub-user uid, and refreshTextbookList reads it back as
                // the default.
                SpConstants.saveCnDubbingRoleTextbook(dbUser.uid, selected.id.toInt())
                // The dropdown closes 100 ms later so the new highlight can be seen, and not at
                // all if the activity is finishing.
                App.post(100L) {
                    if (activity?.isFinishing == true) return@post
                    toggleTextbookList()
                }
            }
            this.textbookAdapter = textbookAdapter
            requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).adapter = this.textbookAdapter
        }

        /**
         * The arrow shows the state: rotation 0 means collapsed, -90 means expanded.
         */
        private fun toggleTextbookList() {
            if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).isVisible()) {
                requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation = 0f
            } else {
                requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(true)
                requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation = -90f
            }
        }

        /**
         * An id not present in textbookItems leaves the title, the lessons and selectedTextbookId
         * unchanged.
         */
        private fun selectTextbook(id: Int) {
            val textbookItem = textbookItems[id] ?: return
            selectedTextbookId = id
            // 更新课本
            requireView().findViewById<TextView>(R.id.tvTextbook).text = textbookItem.book_name
            val lessons = textbookItem.createHomeworkAdapterData()
            adapter.setNewData(lessons)
            // Expands the first entry of the new lesson data.
            adapter.expand(0, false, false)
        }

        /**
         * Collects every word that has a URL from lessons whose status is 1, keeping lesson, line
         * and word order, which is the order they are played in.
         */
        private fun playSelectedWords() {
            val selectedWords = ArrayList<PlayWordModel>()
            adapter.data.forEach { anyItem ->
                if (anyItem is CnLessonModel && anyItem.status == 1) {
                    anyItem.subItems?.forEach { cnLineModel ->
                        cnLineModel.words?.forEach {
                            it.url?.let { url ->
                                selectedWords.add(PlayWordModel(it.id, it.w, url))
                            }
                        }
                    }
                }
            }
            if (selectedWords.size == 0) {
                toast("请先选择要试听的内容")
                return
            }
            (activity as? CnDubbingHomepageActivity)?.startAudition(selectedWords, requireView().findViewById(R.id.flFollowText), requireView().findViewById(R.id.rtvAudition))
        }

        /**
         * Swaps in a new user and rebuilds the textbook list; ownDubbing is not recomputed, and
         * the view must already exist because refreshTextbookList calls requireView.
         */
        fun setDubUser(dubUser: DubUsersBean) {
            this.dbUser = dubUser
            refreshTextbookList()
        }

        override fun initData() {
            // The user comes from the "dbUser" argument set by newInstance; without it the page is
            // left unfilled.
            val dubUser = arguments?.getSerializable("dbUser") as? DubUsersBean ?: return
            this.dbUser = dubUser
            ownDubbing = DictationApplication.curUser?.uid == dbUser.uid
            if (!ownDubbing) {
                requireView().findViewById<ConstraintLayout>(R.id.clParent).removeView(requireView().findViewById<RadiusTextView>(R.id.rtvToDubbing))
            }

            refreshTextbookList()
        }

        /**
         * Fills the dropdown and selects a default textbook. If the stored id is gone from the
         * list, selectTextbook does nothing and no row is highlighted.
         */
        private fun refreshTextbookList() {
            // 校验是否有课本，没课本就显示空状态
            val empty = dbUser.book_list.isNullOrEmpty()
            val normal = !empty
            requireView().findViewById<Group>(R.id.groupNormal).setVisible(normal)
            requireView().findViewById<Group>(R.id.groupEmpty).setVisible(empty)
            if (normal) {
                val textbookList = ArrayList<IdAndNameBean>()
                dbUser.book_list?.forEach {
                    textbookItems.put(it.t_id, it)
                    textbookList.add(IdAndNameBean(it.book_name ?: "", it.t_id.toLong()))
                }
                // 拿到默认选中的id
                var defSelectId = SpConstants.getCnDubbingRoleTextbook(dbUser.uid)
                if (defSelectId == -1) {
                    val bookList = dbUser.book_list ?: return
                    defSelectId = bookList.getOrNull(0)?.t_id ?: return
                }
                selectTextbook(defSelectId)
                textbookList.firstOrNull {
                    it.id.toInt() == defSelectId
                }?.select = true
                // Selection is marked before setNewData, so the highlighted row renders correctly
                // on first bind.
                textbookAdapter.setNewData(textbookList)
            }
        }

        /**
         * 创建作业
         */
        private fun createHomework() {
            // The homework title starts with the child's name and the textbook name, and then
            // describes the selected lessons.
            if (selectedCount <= 0) {
                toast("请选择作业内容")
                return
            }
            val me = DictationApplication.curUser ?: return
            // Non-VIP users need a remaining dictation count above 0; otherwise the VIP dialog and
            // a tip are shown instead.
            if (!me.isVip() && DictationApplication.dictRemainTimes <= 0) {
                OpenVipDialog(1).show(childFragmentManager, "")
                showBottomTipsView(getString(R.string.dictation_free_times_is_zero), R.mipmap.ic_tips)
                return
            }

            // Inside run, this is the StringBuilder, so this.toString() below is the finished
            // title and a bare return leaves createHomework.
            StringBuilder().run {
                append(me.curChild?.name)
                append(requireView().findViewById<TextView>(R.id.tvTextbook).text.toString())

                val selectedLessons = ArrayList<MultiItemEntity>()
                adapter.data.forEach { anyItem ->
                    if (anyItem is CnLessonModel && anyItem.status == 1) {
                        selectedLessons.add(anyItem)
                    }
                }

                if (selectedLessons.isEmpty()) {
                    toast("请选择作业内容")
                    return
                }
                // One lesson gives "【A】" and two give "【A,B】". Three or more give "(", the weekday
                // name, the count and the lesson string, then ")", for example five lessons on a
                // Monday.
                when (selectedLessons.size) {
                    1 -> {
                        append("【")
                        append((selectedLessons[0] as CnLessonModel).title)
                        append("】")
                    }

                    2 -> {
                        append("【")
                        append((selectedLessons[0] as CnLessonModel).title)
                        append(",")
                        append((selectedLessons[1] as CnLessonModel).title)
                        append("】")
                    }

                    else -> {
                        append("(")
                        append(getWeekDayName(getDayOfWeekCN(System.currentTimeMillis())))
                        append(selectedLessons.size)
                        append(getString(R.string.lesson))
                        append(")")
                    }
                }

                // The selected lessons are passed through MMKV as JSON under
                // "creating_homework_data", not in the bundle; navigation happens only if commit
                // reports success.
                val data = Gson().toJson(selectedLessons)
                if (MMKV.defaultMMKV().putString("creating_homework_data", data).commit()) {
                    val velraRelItem = VelraRelItem(false, 1, 0, selectedTextbookId ?: 0)

                    val args = bundleOf("homeworkTitle" to this.toString(), "voiceUid" to dbUser.uid, "velraRelItem" to velraRelItem)
                    val navMode = ActivityFlag.CAN_BACK
                    navMode.setBundle(args)
                    go2Next(CnPreviewHomeworkActivity::class.java, navMode)
                }

                return
            }
        }

        companion object {
            /**
             * Stores the user as a Serializable under "dbUser", the key that initData reads back.
             */
            fun newInstance(dub: DubUsersBean): UserDubbingFragment {
                val userDubbingFragment = UserDubbingFragment()
                val bundle = Bundle()
                bundle.putSerializable("dbUser", dub)
                userDubbingFragment.arguments = bundle
                return userDubbingFragment
            }
        }

        /**
         * Dropdown row: a full-width, 32 dp row with 16 dp side padding, 14 sp text and the
         * textbook name.
         */
        class TextbookHolder(parent: ViewGroup) : BaseHolder<IdAndNameBean>(parent, R.layout.item_text) {
            init {
                itemView.findViewById<TextView>(R.id.tvItemText).apply {
                    val params = layoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = 32.dp
                    layoutParams = params
                    textSize = 14f
                    setPadding(16.dp, 0, 16.dp, 0)
                }
            }

            override fun convert(data: IdAndNameBean) {
                itemView.findViewById<TextView>(R.id.tvItemText).apply {
                    text = data.name
                    // A selected row is white text on #FA9956; any other row is #666666 text on a
                    // transparent background.
                    setTextColor(Color.parseColor(if (data.select) "#FFFFFF" else "#666666"))
                    setBackgroundColor(Color.parseColor(if (data.select) "#FA9956" else "#00000000"))
                }
            }
        }
    }

    /**
     * The caller must pass a non-empty list; each URL is queued under its word id string, and
     * moveTo on the first id starts it, since autoplay is on.
     */
    fun startAudition(words: List<PlayWordModel>, flFollowText: FrameLayout, rtvAudition: RadiusTextView) {
        this.followTextLayout = flFollowText
        this.auditionButton = rtvAudition
        // Changing the label is what makes the fragment's button act as stop on its next tap.
        rtvAudition.text = "停止试听"
        this.wordText = flFollowText.findViewById(R.id.tvWord)
        this.auditionLayout = flFollowText.findViewById(R.id.rlAudition)
        flFollowText.setVisible(true)
        this.words = words
        words.forEach {
            // build url
            player?.addUrl(if (it.url.startsWith("http")) it.url else urlPrefix + it.url, it.id.toString())
        }
        player?.moveTo(words.getOrNull(0)?.id?.toString())
    }

    /**
     * Can be called any number of times: each step is null-safe, and after the first call the view
     * references are already gone.
     */
    fun stopAudition() {
        player?.stop()
        player?.clear()
        countDownTimer?.stop()
        followTextLayout?.setVisible(false)
        auditionButton?.text = "试听语音"
        auditionButton = null
        countDownTimer = null
        // Scale is reset to 0 so the next audition's caption can pop in from nothing.
        auditionLayout?.scaleX = 0f
        auditionLayout?.scaleY = 0f
        auditionLayout = null
        wordText = null
        words = null
    }

    override fun onPause() {
        super.onPause()
        // paused is set before the timer and player are paused, so a timer finish landing at the
        // same moment does not advance.
        paused = true
        countDownTimer?.pause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        player?.start()
        countDownTimer?.resume()
    }

    /**
     * The timer is stopped before the player is released, so its onFinish cannot call into a
     * released player.
     */
    override fun onDestroy() {
        countDownTimer?.stop()
        countDownTimer = null
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        if (event is UpdateCnDubbingEvent) {
            // Refreshes only the current user's dubbing after a change; an UpdateCnTextbookEvent
            // only updates the page title.
            updateMyDubbing()
        } else if (event is UpdateCnTextbookEvent) {
            findViewById<TextView>(R.id.tvTextbookTitle).text = DictationApplication.cnTextbook?.book_name
        }
    }

    /**
     * id doubles as the player's item uid, and word is the caption shown while that item plays.
     */
    data class PlayWordModel(
        val id: Int,
        val word: String,
        val url: String,
    )

    private fun updateMyDubbing() {
        val id = DictationApplication.curUser?.uid
        id ?: return
        /**
         * Requests the list with the second parameter set to 1, and treats the first entry of the
         * response as the current user's refreshed data.
         */
        val observable = ApiClient.getApi().dubList(DubbingListParams(id, 1)).postMain()
        observable.subscribe({
            val data = it.data
            // urlPrefix is overwritten even when data is null, before the null check.
            urlPrefix = data?.prefix
            data ?: return@subscribe
            val dubUsers = data.dub_users ?: return@subscribe

            // 删除自己之前的配音数据
            for (item in this.dubUsers) {
                if (item.uid == id) {
                    this.dubUsers.remove(item)
                    break
                }
            }

            val firstTemp = dubUsers.getOrNull(0)
            firstTemp ?: return@subscribe
            this.dubUsers.add(0, firstTemp)
            // Updates the current user's own tab, if one exists; the first user in this
            // response replaces whatever that fragment showed.
            fragments.firstOrNull { it.ownDubbing }?.setDubUser(firstTemp)
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }
}
