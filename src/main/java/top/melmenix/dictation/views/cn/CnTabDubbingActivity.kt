/*
 * Runs a two-page dubbing screen: a single-user page and a class page, each a CnDubbingFragment
 * given the same textbook list and URL prefix. On start, loadDubList sends the cached list
 * version, or 0 when the cache is empty. It stores the response unless not_modify is 1, then
 * creates the AliListPlayer and only after that builds the ViewPager2 pages. The voice list is
 * fetched and cached alongside. The pages call back into the activity to play the opening remark
 * or an audition of the selected words. showFollowText queues each word's audio in the one shared
 * player, the completion listener waits 1.5 s on a CountDownTimer2 before moveToNext, and
 * stopFollowPlayback empties the queue and hides the follow-text views.
 */
package top.melmenix.dictation.views.cn

import top.melmenix.common.base.postMain
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aries.ui.view.radius.RadiusLinearLayout
import com.aries.ui.view.radius.RadiusTextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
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
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.isVisible
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ScreenUtils
import top.melmenix.common.util.DateUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.widget.DragView
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.ads.ADLoad
import app.network.api
import app.network.ApiErrorHandler
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChangeClassEvent
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DubList2Bean
import top.melmenix.dictation.models.DubTextbookItem
import top.melmenix.dictation.models.DubUsersBean
import top.melmenix.dictation.models.DubVoiceParams
import top.melmenix.dictation.models.DubbingList2Params
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateCnDubbingEvent
import top.melmenix.dictation.models.UpdateCnTextbookEvent
import top.melmenix.dictation.views.AddOrEditClassActivity
import top.melmenix.dictation.views.ClassStudentListActivity
import top.melmenix.dictation.views.DubbingOpenRemarksActivity
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.SelectCountListener
import top.melmenix.dictation.views.cn_en.DictClassHistoryActivity
import top.melmenix.dictation.views.cn_en.SelectDictFragment
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.widgets.MaxHeightRecyclerView
import top.melmenix.dictation.widgets.MoreMenuPopup
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.SignDialog
import imageloader.UrlUtils2

class CnTabDubbingActivity : SimpleActivity() {

    /**
     * Index of the selected page, 0 for single-user and 1 for class. switchTab compares against it
     * to skip repeated selections, and setupViewPager opens the pager on it.
     */
    private var currentTab = 0
    /**
     * Filled only by setupViewPager, which runs after the first successful list load. Until then
     * it is empty, which is why refreshDubbing reaches the pages through getOrNull.
     */
    private var fragments = ArrayList<CnDubbingFragment>()
    /**
     * Base passed to UrlUtils2.fullUrl to turn the relative audio paths of words into playable
     * URLs. It is taken from the server response on every successful load.
     */
    var prefix = ""
    /**
     * Replaced by a new list on each load rather than cleared in place, so a page keeps its
     * earlier reference until setBookList hands it the new one.
     */
    var bookList = ArrayList<DubTextbookItem>()
    /**
     * The header and the opening-remarks link play this only when it is non-empty.
     */
    var openingUrl = ""
    /**
     * goToSelectLesson returns without navigating while this is null.
     */
    @ArgName
    var textbook: TextbookDetailData? = null
    /**
     * Handed unchanged to CnSelectDubbingLessonActivity under the "dubbedMap" key.
     */
    var dubbedMap = hashMapOf<Int, String>()
    private var dubUsers = arrayListOf<DubUsersBean>()

    override fun onScrollToClose() = true

    override fun getLayoutId() = R.layout.fm_tab_dubbing

    /**
     * The list request starts first, but the pages are built only in its success callback, so
     * everything else here works on views that exist in the activity layout itself.
     */
    override fun initData() {
        loadDubList()
        getImmersionBar()?.statusBarDarkFont(false)?.init()
        // Splits the screen width minus dp(32) of margins evenly between the two header tabs. For
        // example, on a 1080 px screen at density 3 this is (1080 - 96) / 2 = 492 px per tab.
        val itemWidth = (ScreenUtils.getDisplayMetrics(this).widthPixels - dp(32)) / 2
        findViewById<TextView>(R.id.tvNormal).layoutParams = (findViewById<TextView>(R.id.tvNormal).layoutParams as FrameLayout.LayoutParams).apply {
            width = itemWidth
        }
        findViewById<TextView>(R.id.tvAdvanced).layoutParams = (findViewById<TextView>(R.id.tvAdvanced).layoutParams as FrameLayout.LayoutParams).apply {
            width = itemWidth
        }
        // The sliding highlight is dp(8) narrower than a tab, 492 - 24 = 468 px in the example
        // above; switchTab moves it by its own width.
        findViewById<RadiusTextView>(R.id.rtvBg).layoutParams = (findViewById<RadiusTextView>(R.id.rtvBg).layoutParams as FrameLayout.LayoutParams).apply {
            width = itemWidth - dp(8)
        }

        findViewById<TextView>(R.id.tvNormal).setOnClickListener { onNormalTabClick(it) }
        findViewById<TextView>(R.id.tvAdvanced).setOnClickListener { onAdvancedTabClick(it) }
        findViewById<TextView>(R.id.tvNormal).text = "单人"
        findViewById<TextView>(R.id.tvAdvanced).text = "班级"
        val application = DictationApplication
        // The banner is loaded into flAD only when the application reports that ads are shown, and
        // it is sized to the screen width.
        if (application.isShowAd()) {
            val flAD = findViewById<FrameLayout>(R.id.flAD)
            ADLoad.showBanner(this, flAD, application.adHengfuId, screenWidth())
        }
        // Refreshes the cached voice list on every screen start, independently of the textbook
        // list request above.
        loadVoices()
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.ivBack).delayClick { back2Pre() }
        // Opens the class history for the current global class with isEn false. The link is shown
        // only while the class page is selected.
        findViewById<TextView>(R.id.tvRecord).delayClick {
            val bundle = bundleOf(
                "classItem" to DictationApplication.curClass,
                "isEn" to false
            )
            go2Next(DictClassHistoryActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(bundle) })
        }
        // Runs the same path as the fragment's "to dubbing" button: any audition stops first, then
        // the lesson picker opens.
        findViewById<RadiusTextView>(R.id.rtvDubbing).delayClick { goToSelectLesson() }

        findViewById<RadiusTextView>(R.id.rtvOpenVoice).delayClick {
            go2Next(DubbingOpenRemarksActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }

        // Any running audition is stopped first, so the player queue is cleared before the opening
        // URL is added under uid "0".
        findViewById<TextView>(R.id.tvOpeningRemarks).delayClick {
            if (openingUrl.isNotEmpty() == true) {
                stopFollowPlayback()
                addUrlAndPlay(openingUrl)
            }
        }

        // The header row triggers the same opening-remark playback as the link above;
        // updateTabVisibility shows it only on the single-user page.
        findViewById<LinearLayout>(R.id.llHeader).delayClick {
            if (openingUrl.isNotEmpty() == true) {
                stopFollowPlayback()
                addUrlAndPlay(openingUrl)
            }
        }
    }

    override fun initView() {
    }

    /**
     * UpdateCnDubbingEvent reloads the lists, and ChangeClassEvent refreshes the homework badge.
     * The fragment posts ChangeClassEvent itself when a class tab is chosen. UpdateCnTextbookEvent
     * is accepted and ignored.
     */
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        when (event) {
            is UpdateCnDubbingEvent -> {
                refreshDubbing(event.opening)
            }

            is UpdateCnTextbookEvent -> {
            }

            is ChangeClassEvent -> {
                updateTabVisibility()
            }
        }
    }

    // 点击事件处理
    private fun onNormalTabClick(view: View) {
        findViewById<ViewPager2>(R.id.vp2).setCurrentItem(0, true)
    }

    /**
     * Always reloads the voice list. When opening is true, that is all it does; otherwise it also
     * re-requests the textbook list with version 0, the same value loadDubList sends when no
     * cached list exists.
     */
    private fun refreshDubbing(opening: Boolean) {
        loadVoices()
        if (!opening) {
            val application = DictationApplication
            api.dubList2(DubbingList2Params(
                application.uid,
                application.childId,
                0
            )).postMain().subscribe({ response ->
                val data = response.data
                if (data != null) {
                    // The response is written to the cache only when not_modify is not 1,
                    // mirroring loadDubList.
                    if(data.not_modify != 1){
                        SpConstants.saveDubList2(data)
                        prefix = data.prefix!!
                    }

                    // Unlike loadDubList, this rebuilds the list from the response's own book_list
                    // rather than from the cache, so a null book_list leaves an empty list.
                    bookList = arrayListOf()
                    data.book_list?.let {
                        for (item in it) {
                            bookList.add(item)
                        }
                    }
                    prefix = data.prefix!!
                    // The fragments exist only after loadDubList has succeeded. A page whose view
                    // is not built yet picks the list up when it is built.
                    fragments.getOrNull(0)?.setBookList(bookList)
                    fragments.getOrNull(1)?.setBookList(bookList)
                }
            }, { error ->
                ApiErrorHandler.handleError(error, true) // 调用统一的错误处理
            }).removeOnDestroy(this)
        }
    }

    /**
     * Version choice: with no cache, or a cached entry whose book_list is empty, it sends 0.
     * Otherwise it sends the cached ver, or 0 when that is null. For example, a cache holding 3
     * books at ver 5 sends 5.
     */
    private fun loadDubList() {
        var cache = SpConstants.getDubList2()
        val version = if (cache?.book_list.isNullOrEmpty()) 0 else cache?.ver ?: 0
        val application = DictationApplication
        val params = DubbingList2Params(
            application.uid,
            application.childId,
            version
        )
        api.dubList2(params).postMain()
            .subscribe({ response: BaseResponse<DubList2Bean> ->
                if (response.code == "2000") {
                    response.data?.let { newData ->
                        // 检查是否需要更新数据
                        if (newData.not_modify != 1) {
                            // 需要更新时，存储新数据
                            SpConstants.saveDubList2(newData)
                            // Pointing cache at the new data means the list below is built from
                            // the freshest copy. When the server answers not_modify == 1, the
                            // cached copy read at the start is used instead.
                            cache = newData
                            prefix = newData.prefix!!
                        }

                        // 数据有更新或需要初始化
                        bookList = arrayListOf()
                        cache?.book_list?.let {
                            for (item in it) {
                                bookList.add(item)
                            }
                        }
                        // Taken from cache, which at this point is either the fresh response or
                        // the earlier stored copy.
                        prefix = cache?.prefix!!
                        // Order matters: the player must exist before the pages, because their
                        // buttons reach the player through this activity.
                        setupPlayer()
                        setupViewPager()
                    }
                } else {
                    ApiErrorHandler.handleError(RuntimeException(response.msg.toString()), true)
                }
            }, { error ->
                ApiErrorHandler.handleError(error, true) // 调用统一的错误处理
            }).removeOnDestroy(this)
    }

    /**
     * Appends two pages that share the same bookList reference and prefix and differ only in the
     * isClass flag, then attaches the adapter and the page callback.
     */
    fun setupViewPager() {
        fragments.add(CnDubbingFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argRvData", bookList)
                putBoolean("isClass", false)
                putSerializable("argPrefix", prefix)
            }
        })
        fragments.add(CnDubbingFragment().apply {
            arguments = Bundle().apply {
                putSerializable("argRvData", bookList)
                putBoolean("isClass", true)
                putSerializable("argPrefix", prefix)
            }
        })


        // createFragment returns the stored instances rather than new ones, so setBookList and
        // refreshDubbing talk to the same objects the pager shows.
        findViewById<ViewPager2>(R.id.vp2).adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        findViewById<ViewPager2>(R.id.vp2).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Page 0 shows the dubbing button; page 1 shows the homework badge and the history
            // link. switchTab then updates the state and moves the highlight.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    findViewById<RadiusTextView>(R.id.rtvDubbing)?.setVisible(true)
                    findViewById<MsgView>(R.id.rtvCount)?.setVisible(false)
                    findViewById<TextView>(R.id.tvRecord)?.setVisible(false)
                } else {
                    findViewById<RadiusTextView>(R.id.rtvDubbing)?.setVisible(false)
                    findViewById<MsgView>(R.id.rtvCount)?.setVisible(true)
                    findViewById<TextView>(R.id.tvRecord)?.setVisible(true)
                }
                switchTab(position)
            }

        })
        // Opens the pager on the remembered tab without a smooth scroll.
        findViewById<ViewPager2>(R.id.vp2).setCurrentItem(currentTab)
    }


    // 切换Tab时的业务实现
    private fun switchTab(position: Int) {
        if (currentTab == position) return
        stopFollowPlayback()
        currentTab = position
        updateTabVisibility()

        // Each switch flips the highlight horizontally between scaleX 1 and -1, so its drawable
        // faces the side it slides toward.
        val direction = if (findViewById<RadiusTextView>(R.id.rtvBg).scaleX == 1F) -1F else 1F
        findViewById<RadiusTextView>(R.id.rtvBg).scaleX = direction
        // The highlight slides by its own width. For example, with a 468 px wide highlight, moving
        // to the class page animates translationX from 0 to 468, and moving back animates from 468
        // to 0.
        val fromX = if (currentTab == 1) 0 else findViewById<RadiusTextView>(R.id.rtvBg).width
        val toX = if (currentTab == 1) findViewById<RadiusTextView>(R.id.rtvBg).width else 0
        val animator = ObjectAnimator.ofFloat(
            findViewById<RadiusTextView>(R.id.rtvBg),
            "translationX",
            fromX.toFloat(),
            toX.toFloat()
        ).apply {
            // A 300 ms linear slide.
            duration = 300
            interpolator = LinearInterpolator()
        }
        animator.start()
    }

    /**
     * On the class page it shows the current class's hw_count as a badge (0 when no class is set)
     * and hides the dubbing button and the opening header. The single-user page reverses this.
     */
    private fun updateTabVisibility() {
        if (currentTab == 1) {
            val hwCount =
                DictationApplication.curClass?.hw_count ?: 0
            UnreadMsgUtils.show2(findViewById<MsgView>(R.id.rtvCount), hwCount)
            findViewById<MsgView>(R.id.rtvCount)?.setVisible(true)
            findViewById<RadiusTextView>(R.id.rtvDubbing)?.setVisible(false)
            findViewById<LinearLayout>(R.id.llHeader)?.setVisible(false)
        } else {
            findViewById<MsgView>(R.id.rtvCount)?.setVisible(false)
            findViewById<RadiusTextView>(R.id.rtvDubbing)?.setVisible(true)
            findViewById<LinearLayout>(R.id.llHeader)?.setVisible(true)
        }
    }

    /**
     * Created on the first playback completion, reused with reset() afterwards, and set to null by
     * stopFollowPlayback and onDestroy.
     */
    private var countDownTimer: CountDownTimer2? = null

    /**
     * Only keeps the cache current. The response is stored under the false variant when not_modify
     * is not 1 and is not otherwise used in this screen.
     */
    private fun loadVoices() {
        // 第一步：获取缓存数据
        val cached = SpConstants.getDubVoice(false)
        // 第二步：确定版本号
        val version = if (cached?.voice_list.isNullOrEmpty()) 0 else cached?.ver ?: 0
        // 第三步：发起网络请求获取配音列表
        val application = DictationApplication
        val params = DubVoiceParams(
            application.uid,
            application.childId,
            1,
            version
        )
        api.dubVoice(params).postMain()
            .subscribe({ response ->
                if (response.code == "2000") {
                    response.data?.let { resData ->
                        // 第四步：判断是否需要更新数据
                        if (resData.not_modify != 1) {
                            // 第五步：如果需要更新则存储到缓存
                            SpConstants.saveDubVoice(false, resData)
                        }
                    }
                } else {
                    ApiErrorHandler.handleError(RuntimeException(response.msg.toString()), true)
                }
            }, { error ->
                ApiErrorHandler.handleError(error, true) // 调用统一的错误处理
            }).removeOnDestroy(this)
    }

    /**
     * The audition queue. Each entry's id, turned into a string, is the uid it was added to the
     * player under; the prepared and completion listeners look words up by it.
     */
    private var followWords: List<PlayWordModel>? = null
    var paused = false

    /**
     * One queued audition word. id is its play order from 0, word is the text shown in the follow
     * overlay, and url is its audio address.
     */
    data class PlayWordModel(
        val id: Int,
        val word: String,
        val url: String,
        val cn: String = "",
    )


    /**
     * Pauses the auto-advance timer together with the player, so the next word is not started
     * while the screen is in the background.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        countDownTimer?.pause()
        player?.pause()
    }

    /**
     * Resumes the player and then the pending auto-advance countdown, the reverse of onPause.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        player?.start()
        countDownTimer?.resume()
    }

    /**
     * released is set before the player is released, so any listener callback that still arrives
     * skips its work.
     */
    override fun onDestroy() {
        released = true
        countDownTimer?.stop()
        countDownTimer = null
        player?.release()
        player = null
        super.onDestroy()
    }

    /**
     * Stops any audition first. It then passes the book id and name of
     * DictationApplication.cnTextbook, plus dubbedMap, to the lesson picker.
     */
    fun goToSelectLesson() {
        stopFollowPlayback()
        if (textbook == null) {
            return
        }
        val textbook1 = DictationApplication.cnTextbook
        val textbook2 = DictationApplication.cnTextbook
        val bundle = bundleOf(
            "textbook_id" to textbook1?.book_id,
            "textbook_name" to textbook2?.book_name,
            "dubbedMap" to dubbedMap
        )
        go2Next(CnSelectDubbingLessonActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(bundle) })
    }

    /**
     * One pager page: a textbook dropdown, the lesson list with selectable words, audition and
     * homework buttons, and in class mode a class tab strip. The activity builds it with
     * argRvData, isClass and argPrefix arguments, which initData reads before building the views.
     */
    class CnDubbingFragment : SimpleFragment() {

        // 当前作业类型，决定创建按钮的文字
        private var dictType = 0

        /**
         * Read once from the isClass argument in initData. It switches on the class tab strip, the
         * class drag view and the class fields of the preview bundle.
         */
        private var isClassMode = false
        private var containerView: View? = null
        /**
         * Built inside initData. setBookList checks isInitialized before refreshing, because a new
         * list can arrive before the view exists.
         */
        private lateinit var textbookAdapter: BaseAdapter
        private lateinit var adapter: CnSelectWordAndWordsAdapter
        /**
         * Kept in sync with the lesson adapter through SelectCountListener; createHomework refuses
         * to continue while it is 0.
         */
        private var selectedCount = 0
        /**
         * Set by selectTextbook and sent as the last field of VelraRelItem, with 0 when nothing
         * was selected.
         */
        private var selectedTextbookId: Int? = null
        private var selectedTextbookName: String? = null
        private var bookList = ArrayList<DubTextbookItem>()
        private var prefix = ""
        /**
         * Cached horizontal scroll offsets, one per class tab. It is cleared whenever the class
         * section is rebuilt and refilled on the next tab selection.
         */
        private val tabWidthList = ArrayList<Int>()
        companion object {
            // Builds a page whose arguments carry only a DubUsersBean under "dbUser".
            fun newInstance(dub: DubUsersBean) = CnDubbingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("dbUser", dub)
                }
            }
        }
        override fun getLayoutId(): Int = R.layout.fm_user_dubbing

        /**
         * Reads the arguments first, because refreshTextbookList and the adapters below depend on
         * bookList and prefix. All adapter setup sits inside the context check, so the refresh at
         * the end assumes both adapters were created.
         */
        override fun initData() {
            bookList = arguments?.getSerializable("argRvData") as ArrayList<DubTextbookItem>
            isClassMode = arguments?.getBoolean("isClass", false) == true
            prefix = arguments?.getString("argPrefix") ?: ""

            val context = context
            if (context != null) {
                // 设置箭头颜色
                val arrowDrawable =
                    ResourcesCompat.getDrawable(context.resources, R.mipmap.ic_arrow_left, null)
                        ?.mutate()
                arrowDrawable?.let {
                    it.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.black),
                        PorterDuff.Mode.MULTIPLY
                    )
                    requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow)
                        .setImageDrawable(it)
                }

                // 初始化课程列表
                requireView().findViewById<RecyclerView>(R.id.rvLessons).apply {
                    layoutManager = LinearLayoutManager(context)
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                        false
                }

                adapter = CnSelectWordAndWordsAdapter(this, childFragmentManager, CnSelectWordAndWordsAdapter.HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK, null)
                adapter.setEnableLoadMore(false)
                requireView().findViewById<RecyclerView>(R.id.rvLessons).adapter = adapter
                // Every change in the lesson adapter's selection count is mirrored into
                // selectedCount and both badges.
                adapter.setSelectCountListener(object : SelectCountListener {
                    override fun selectCount(count: Int) {
                        updateSelectedCount(count)
                    }
                })
                // 初始化教材列表
                requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).apply {
                    layoutManager = LinearLayoutManager(context)
                    textbookAdapter = BaseAdapter(this@CnDubbingFragment).also { adapter ->
                        // 按 Holder 的数据类型注册教材条目
                        val registry = adapter.holderManager
                        // The TextbookHolder class is stored under the hash of the class name that
                        // ReflectUtils returns for its HolderData type. When that lookup returns
                        // null, no holder type is registered.
                        val holderDataClass = ReflectUtils.getTypeClass(TextbookHolder::class.java, HolderData::class.java)
                        if (holderDataClass != null) {
                            registry.mItemType2Holder.put(holderDataClass.name.hashCode(), TextbookHolder::class.java)
                        }
                        // Single selection: the first highlighted row is found and, if it is
                        // another row, cleared along with the word selection count. The tapped row
                        // is then marked, its lessons are loaded, the choice is saved, and the
                        // dropdown closes.
                        adapter.setOnItemClickListener { _, _, pos ->
                            adapter.getItem(pos)?.let { item ->
                                if (item is IdAndNameBean) {
                                    // 更新选中状态
                                    for ((index, any) in adapter.data.withIndex()) {
                                        val selected = any as? IdAndNameBean ?: return@setOnItemClickListener
                                        if (!selected.select) continue
                                        if (index != pos) {
                                            // Switching textbook discards the previous selection,
                                            // so both the lesson adapter's count and the badge
                                            // drop to 0.
                                            this@CnDubbingFragment.adapter.updateSelectCount(0)
                                            updateSelectedCount(0)
                                            selected.select = false
                                        }
                                        adapter.notifyItemChanged(index)
                                        break
                                    }

                                    // 停止播放并更新状态
                                    (activity as? CnTabDubbingActivity)?.stopFollowPlayback()

                                    item.select = true
                                    adapter.notifyItemChanged(pos)

                                    // 选择教材
                                    selectTextbook(item.id.toInt())
                                    // Saved per uid; refreshTextbookList reads it back to
                                    // preselect this book next time.
                                    SpConstants.saveCnDubbingRoleTextbook(
                                        DictationApplication.uid,
                                        item.id.toInt()
                                    )
                                    // Closes the dropdown after 100 ms, after the new highlight
                                    // has been requested.
                                    App.post(100) {
                                        toggleTextbookList()
                                    }
                                }
                            }
                        }
                    }
                    adapter = textbookAdapter
                }
            }
            updateCreateHomeworkText()
            // 更多选项
            requireView().findViewById<RadiusTextView>(R.id.rtvMore).delayClick {
                // The popup reports the chosen type through the callback, which stores it and
                // updates the create-button label.
                val builder = MoreMenuPopup(
                    this,
                    false,
                    dictType,
                    true
                ) { type: Int ->
                    setDictType(type)
                    updateCreateHomeworkText()
                }
                builder.show(requireView().findViewById<RadiusTextView>(R.id.rtvMore))
            }
            // 初始化教材列表
            refreshTextbookList()
            // 初始化班级区域
            initClassSection()
        }

        /**
         * Maps dictType to the create-button label. For example, 3 gives "无限Bingo", while a code
         * with no entry, such as 6, leaves the current text as it is.
         */
        fun updateCreateHomeworkText() {
            val dictType = dictType
            val text = when (dictType) {
                0 -> "默写报听"
                1 -> "拼字游戏"
                2 -> "发音训练"
                3 -> "无限Bingo"
                4 -> "手写"
                5 -> "练字"
                8 -> "单词配对游戏"
                24 -> "写字比赛"
                10 -> "生成字帖"
                11 -> "用心背单词"
                21 -> "拼字比赛"
                22 -> "口语比赛"
                else -> null
            }
            if (text != null) {
                requireView().findViewById<RadiusTextView>(R.id.rtvCreateHomework).text = text
            }
        }

        // 初始化教材选择区域
        private fun refreshTextbookList() {
            val hasBooks = bookList.isNotEmpty()
            requireView().findViewById<Group>(R.id.groupNormal).setVisible(hasBooks)
            requireView().findViewById<Group>(R.id.groupEmpty).setVisible(!hasBooks)

            if (hasBooks) {
                // 默认选中上次选择的教材，没有则选第一个
                val textbookList = ArrayList<IdAndNameBean>()
                // textbookMap is keyed by t_id, which is the id selectTextbook and the dropdown
                // rows use.
                bookList.forEach {
                    textbookMap.put(it.t_id, it)
                    textbookList.add(IdAndNameBean(it.book_name ?: "", it.t_id.toLong()))
                }
                // -1 is treated as no saved choice and falls back to the first book. If a saved id
                // matches no entry in textbookMap, selectTextbook returns without changes.
                var textBookId = SpConstants.getCnDubbingRoleTextbook(DictationApplication.uid)
                if (textBookId == -1 && bookList.isNotEmpty()) {
                    textBookId = bookList[0].t_id
                }
                selectTextbook(textBookId)
                // 创建教材列表数据
                val data = textbookList

                // Highlights the row whose id equals the chosen t_id; if none matches, no row is
                // highlighted.
                data.find { it.id.toInt() == textBookId }?.select = true
                // 更新教材适配器
                textbookAdapter.setNewData(data)

            }
        }

        // 初始化班级区域
        private fun initClassSection() {
            // bringToFront makes the draggable class badge draw above its siblings.
            requireView().findViewById<DragView>(R.id.dvClass).bringToFront()
            // The badge appears only in class mode with a current class set; the tab strip appears
            // in every class-mode case.
            requireView().findViewById<DragView>(R.id.dvClass)?.setVisible(isClassMode && DictationApplication.curClass != null)
            requireView().findViewById<HorizontalScrollView>(R.id.hsvContainer1)?.setVisible(isClassMode)
            if (!isClassMode) return
            if(DictationApplication.curClass != null){
                requireView().findViewById<DragView>(R.id.dvClass).setText(
                    String.format("%d人", DictationApplication.curClass?.child_count)
                )
            }
            // Guests get the sign-in dialog. Other users are checked against the class limit below
            // before the add-class screen opens.
            requireView().findViewById<RadiusTextView>(R.id.rtvAdd)?.let { rtvAdd ->
                rtvAdd.delayClick {
                    // 添加班级逻辑
                    val application =
                        DictationApplication
                    val userBean = application.curUser
                    if (userBean != null) {
                        val isGuest = userBean.is_guest
                        if (isGuest != null && isGuest == 1) {
                            SignDialog().show(childFragmentManager, "SignDialog")
                            return@delayClick
                        }
                    }
                    // 统计自己创建的班级数量：普通用户最多1个，VIP用户最多3个
                    val classCount = DictationApplication.classList?.count { it.teach_uid == DictationApplication.uid }?: 0
                    if(DictationApplication.curUser?.isVip() == false && classCount >= 1){
                        showBottomTipsView(
                            "普通用户最多创建1个班级!",
                            R.mipmap.ic_tips,
                            dp(90),
                            1200
                        )
                        return@delayClick
                    }
                    if(DictationApplication.curUser?.isVip() == true && classCount >= 3){
                        showBottomTipsView(
                            "VIP用户最多创建3个班级!",
                            R.mipmap.ic_tips,
                            dp(90),
                            1200
                        )
                        return@delayClick
                    }
                    // classId -1 together with the empty fields opens the add-class screen in
                    // create mode.
                    val bundle = bundleOf(
                        "isClass" to true,
                        "classId" to -1,
                        "teachUid" to 0,
                        "childName" to "",
                        "childId" to 0,
                        "imgUrl" to ""
                    )

                    go2Next(AddOrEditClassActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(bundle) })
                }
            }


            // 初始化班级TabLayout
            val classes = DictationApplication.classList ?: emptyList()
            // Cleared so that the offsets are recomputed for the tabs built below.
            tabWidthList.clear()
            if (classes.size > 0) {
                // 准备tab数据
                val mTabEntities = ArrayList<CustomTabEntity>().apply {
                    classes.forEach { classItem ->
                        val classNumber = classItem.class_number
                        // Each tab is labelled with the class number in the "(n)班" format; all
                        // tabs share the same pair of icons.
                        val tabText = "($classNumber)班"
                        add(
                            SelectDictFragment.TabItem(
                                tabText,
                                R.mipmap.ic_add,
                                R.mipmap.ic_add2
                            )
                        )
                    }
                }

                // 设置tab数据
                requireView().findViewById<CommonTabLayout>(R.id.tl_2).apply {
                    setTabData(mTabEntities)

                    // 设置字体
                    val createFont = Typeface.createFromAsset(
                        this@CnDubbingFragment.context?.assets,
                        "font/kaiti.ttf"
                    )
                    val titleFont = Typeface.create(createFont, Typeface.BOLD)
                    DictationApplication.classList?.forEachIndexed { i, _ ->
                        val titleView = getTitleView(i)
                        if (titleFont != null) {
                            titleView.typeface = titleFont
                        }
                    }

                    // 点击事件处理
                    setOnTabSelectListener(object : OnTabSelectListener {
                        override fun onTabSelect(position: Int) {
                            // The scroll offsets are computed on the first tab selection after the
                            // tabs are built, when the title views have been measured. Entry i is the sum of the
                            // title widths 0..i-2 plus i paddings. With 100 px titles and 20 px
                            // padding, that gives 0, 20, 140, 260, 380.
                            if (tabWidthList.size == 0) {
                                // Tab padding is rounded to the nearest pixel by adding 0.5 before
                                // truncating, for example 19.6 becomes 20.
                                val width =
                                    (requireView().findViewById<CommonTabLayout>(R.id.tl_2).tabPadding + 0.5).toInt()
                                var cacheWidth = 0
                                DictationApplication.classList?.forEachIndexed { i, _ ->
                                    val minusWidth = if (i >= 2) requireView().findViewById<CommonTabLayout>(R.id.tl_2)
                                        .getTitleView(i - 2).width else 0
                                    // cacheWidth is a running total, so each title width from
                                    // index 0 up to i-3 is added exactly once as i grows.
                                    if (i >= 3) cacheWidth += requireView().findViewById<CommonTabLayout>(R.id.tl_2)
                                        .getTitleView(i - 3).width
                                    tabWidthList.add(minusWidth + cacheWidth + (width * i))
                                }
                            }
                            // Scrolls the strip horizontally to the precomputed offset of the
                            // tapped tab.
                            requireView().findViewById<HorizontalScrollView>(R.id.hsvContainer1)
                                .scrollTo(
                                    tabWidthList[position], 0
                                )
                            // 处理班级切换逻辑
                            val apptempClasses = DictationApplication.classList!!
                            // Guards against a tab index beyond the current class list, which
                            // shows the error toast instead.
                            if (apptempClasses.size > position) {
                                val selectedClass = apptempClasses[position]
                                // 更新当前班级数据
                                DictationApplication.curClass = selectedClass
                                // Updating the global class and posting ChangeClassEvent lets the
                                // activity refresh its homework badge through processMessageEvent.
                                EventBusHelper.post(
                                    ChangeClassEvent(DictationApplication.curClass)
                                )
                                // 更新学生数量
                                requireView().findViewById<DragView>(R.id.dvClass)?.setText(
                                    String.format("%d人", DictationApplication.curClass?.child_count)
                                )

                                val bean = DictationApplication.curClass

                                // Lessons are listed only for classes this user teaches. Any other
                                // class hides the list and shows the empty hint with its school
                                // name and class number.
                                if (bean != null && bean.teach_uid == DictationApplication.uid) {
                                    requireView().findViewById<RadiusLinearLayout>(R.id.rllEmpty)
                                        .setVisible(false)
                                    requireView().findViewById<RecyclerView>(R.id.rvLessons)?.setVisible(true)
                                } else {
                                    // 非本人创建的班级，显示空提示
                                    requireView().findViewById<RecyclerView>(R.id.rvLessons)?.setVisible(
                                        false
                                    )
                                    requireView().findViewById<TextView>(R.id.tvSchoolName)
                                        .setText("${DictationApplication.curClass?.school_name}-(${DictationApplication.curClass?.class_number})班")
                                    requireView().findViewById<RadiusLinearLayout>(R.id.rllEmpty)
                                        .setVisible(true)
                                }

                            } else {
                                showWarning("出错了")
                            }
                        }

                        override fun onTabReselect(position: Int) {
                        }
                    })
                }
            }
        }

        // 初始化事件监听
        override fun initListener() {
            // 绑定试听按钮事件
            requireView().findViewById<RadiusTextView>(R.id.rtvAudition).setOnClickListener {
                // Every button here first closes the textbook dropdown and resets the arrow, so
                // the dropdown never stays open over the next screen.
                if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook)
                        .isVisible()
                ) {
                    requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                    requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation =
                        0F
                }
                // The button text doubles as the playback state. "试听语音" means idle, showFollowText
                // changes it to "停止试听", and stopFollowPlayback restores it.
                if (requireView().findViewById<RadiusTextView>(R.id.rtvAudition).text == "试听语音") {
                    // 试听逻辑
                    startAudition()
                } else {
                    // 停止试听
                    (activity as? CnTabDubbingActivity)?.stopFollowPlayback()
                }
            }

            requireView().findViewById<RadiusTextView>(R.id.rtvCreateHomework)
                .setOnClickListener {
                    if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook)
                            .isVisible()
                    ) {
                        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                        requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation =
                            0F
                    }
                    // 创建作业逻辑
                    (activity as? CnTabDubbingActivity)?.stopFollowPlayback()
                    createHomework()
                }

            requireView().findViewById<RadiusTextView>(R.id.rtvToDubbing)
                .setOnClickListener {
                    if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook)
                            .isVisible()
                    ) {
                        requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                        requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation =
                            0F
                    }
                    (activity as? CnTabDubbingActivity)?.goToSelectLesson()
                }

            // 绑定教材标题点击事件
            requireView().findViewById<TextView>(R.id.tvTextbook).delayClick {
                toggleTextbookList()
            }

            // 绑定班级容器点击事件
            requireView().findViewById<DragView>(R.id.dvClass).delayClick {
                val application =
                    DictationApplication
                if (application.curClass == null) {
                    showBottomTipsView("请选择或者新建班级")
                } else {
                    val classInfo =
                        "${application.curClass?.school_name}-${application.curClass?.grade_name}(${application.curClass?.class_number})${getString(
                            R.string.class_unit
                        )}"
                    val bundle = bundleOf(
                        "type" to 1,
                        "classId" to application.curClass?.class_id,
                        "teachUid" to application.curClass?.teach_uid,
                        "classInfo" to classInfo
                    )

                    // 跳转到学生列表
                    go2Next(
                        ClassStudentListActivity::class.java,
                        ActivityFlag.CAN_BACK.apply { setBundle(bundle) }
                    )

                }
            }
        }

        /**
         * Walks lessons with status 1 and collects their selected words that have a url, numbering
         * them from 0 in list order. For example, two selected words in one lesson and one in the
         * next get ids 0, 1 and 2. A word without a url is skipped and does not use up an id.
         */
        private fun startAudition() {
            val followWords = ArrayList<PlayWordModel>()
            var position = 0
            adapter.data.forEach { data ->
                if(data is CnLessonModel && data.status == 1){
                    val subItems = data.subItems
                    if (subItems != null) {
                        subItems.forEach { cnLineModel ->
                            cnLineModel.words?.forEach { word ->
                                if(word.select){
                                    val audio = word.url?.let { UrlUtils2.fullUrl(it, prefix) }
                                    if (audio != null) {
                                        followWords.add(
                                            PlayWordModel(position++, word.w!!, audio)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // With nothing collected, it shows a toast and leaves the player untouched.
            if (followWords.size == 0) {
                toast("请先选择要试听的内容")
                return
            }
            (activity as? CnTabDubbingActivity)?.showFollowText(
                followWords,
                requireView().findViewById(R.id.flFollowText),
                requireView().findViewById(R.id.rtvAudition)
            )
        }

        // 切换教材列表显示
        fun toggleTextbookList() {
            val isVisible = requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).isVisible()
            // 切换教材列表显示/隐藏
            if (isVisible) {
                requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation = 0F
            } else {
                requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(true)
                requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation = -90F
            }
        }

        /**
         * Built when the fragment is constructed, before initData runs, so refreshTextbookList can
         * fill it even though it is declared further down. Entries are added by t_id and never
         * removed.
         */
        private val textbookMap = SparseArray<DubTextbookItem>()

        /**
         * An id that is not in textbookMap returns without touching the title or the lessons, so
         * selectedTextbookId keeps its previous value.
         */
        private fun selectTextbook(textbookId: Int) {
            val dubTextbookItem = textbookMap.get(textbookId) ?: return
            // 更新选中的教材ID
            selectedTextbookId = textbookId
            requireView().findViewById<android.widget.TextView>(R.id.tvTextbook).text =
                dubTextbookItem.book_name
            // 刷新视图
            val list = dubTextbookItem.createHomeworkAdapterData()
            adapter.setNewData(list)
            adapter.expand(0, false, false)
        }

        // 处理创建作业按钮点击
        private fun createHomework() {
            if (selectedCount <= 0) {
                toast("请选择作业内容")
                return
            }
            val application =
                DictationApplication
            val userBean = application.curUser
            if (userBean != null) {
                if (!userBean.isVip()) {
                    if(dictType == 0) {
                        // For example, a non-VIP user with 31 words selected for type 0 is stopped
                        // here, while 12 items for any other positive type stop at the limit of
                        // 10.
                        if (selectedCount > 30) {
                            showBottomTipsView(
                                "普通用户最多选择30个生字词!",
                                R.mipmap.ic_tips,
                                dp(90),
                                3000
                            )
                            return
                        }
                    }else if (dictType > 0) {
                        if (selectedCount > 10) {
                            showBottomTipsView(
                                "VIP功能，普通用户最多选择10个!",
                                R.mipmap.ic_tips,
                                dp(90),
                                3000
                            )
                            return
                        }
                    }
                    // With no uses left, the dialog is shown and the flow stops. Below 10 uses,
                    // the dialog appears once per process, because the flag is cleared. A callback
                    // value of 1 re-enters createHomework through createHomeworkChecked, and this
                    // branch is then skipped.
                    if (DictationApplication.dictRemainTimes <= 0) {
                        FreeDictTimesDialog(requireContext(), activity?.packageName ?: "top.melmenix.dictation") {
                            logE(
                                "visionText backInt2 $it"
                            )
                        }.show(childFragmentManager, "")
                        return
                    } else if (DictationApplication.showFreeDictDialog && DictationApplication.dictRemainTimes < 10) {
                        DictationApplication.showFreeDictDialog = false
                        FreeDictTimesDialog(requireContext(), activity?.packageName ?: "top.melmenix.dictation") {
                            logE(
                                "visionText backInt2 $it"
                            )
                            if(it == 1) {
                                createHomeworkChecked()
                            }
                        }.show(childFragmentManager, "")
                        return
                    }
                }
            } else {
                return
            }
            val userBean2 =
                DictationApplication.curUser ?: return
            if (!userBean2.isVip()) {
                if (DictationApplication.dictRemainTimes <= 0) {
                    OpenVipDialog(1).show(childFragmentManager, "")
                    showBottomTipsView(getString(R.string.dictation_free_times_is_zero), R.mipmap.ic_tips)
                    return
                }
            }

            // The title starts with the dubbing tag and the current textbook name shown in
            // tvTextbook.
            val title = "【配音】${requireView().findViewById<TextView>(R.id.tvTextbook).text}"
            val sectionList =
                adapter.data.filterIsInstance<CnLessonModel>().filter { it.status == 1 }
            if (sectionList.isEmpty()) {
                toast("请选择作业内容2")
                return
            }
            // One or two lessons are named in brackets. Three or more give the title, then "(",
            // the formatted current date, the lesson count, the lesson string and ")" with no
            // separators. For example, 3 lessons give title + "(" + date + "3" + lesson + ")".
            val fullTitle = when (sectionList.size) {
                1 -> "$title【${sectionList[0].title}】"
                2 -> "$title【${sectionList[0].title},${sectionList[1].title}】"
                else -> {
                    var ret = title
                    ret += "("
                    ret += DateUtils.format(
                        DateUtils.toDate(System.currentTimeMillis())
                    )
                    ret += sectionList.size
                    ret += getString(R.string.lesson)
                    ret += ")"
                    ret
                }
            }
            // The chosen lessons are passed to the preview through MMKV rather than the bundle.
            // The preview opens only when commit() reports that the write succeeded.
            val section =
                Gson().toJson(sectionList)
            val success =
                MMKV.defaultMMKV().putString("creating_homework_data", section)
                    .commit()
            if (success) {
                // The textbook id goes in the last field, with 0 when no textbook was selected.
                val velraRelItem =
                    VelraRelItem(false, 1, 0, selectedTextbookId ?: 0)


                // The two bundles differ only in that class mode adds the current class under
                // "classItem".
                if(isClassMode){
                    val bundle = bundleOf(
                        "homeworkTitle" to fullTitle,
                        "voiceUid" to DictationApplication.uid,
                        "velraRelItem" to velraRelItem,
                        "classItem" to DictationApplication.curClass,
                        "dictType" to getDictType()
                    )
                    go2Next(CnPreviewHomeworkActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(bundle) })
                }else{
                    val bundle = bundleOf(
                        "homeworkTitle" to fullTitle,
                        "voiceUid" to DictationApplication.uid,
                        "velraRelItem" to velraRelItem,
                        "dictType" to getDictType()
                    )
                    go2Next(CnPreviewHomeworkActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(bundle) })
                }
            }
        }

        private fun createHomeworkChecked() {
            createHomework()
        }

        /**
         * Both badges show the same count and are hidden when it is 0 or less.
         */
        fun updateSelectedCount(count: Int) {
            selectedCount = count
            // 更新计数UI
            requireView().findViewById<MsgView>(R.id.rtvCount1).setVisible(count > 0)
            requireView().findViewById<MsgView>(R.id.rtvCount2).setVisible(count > 0)
            if (count > 0) {
                UnreadMsgUtils.show2(
                    requireView().findViewById<MsgView>(R.id.rtvCount1),
                    count
                )
                UnreadMsgUtils.show2(
                    requireView().findViewById<MsgView>(R.id.rtvCount2),
                    count
                )
            }
        }

        /**
         * Also rewrites the argRvData argument, so a page rebuilt from its saved arguments gets
         * the new list. The views refresh immediately only once the view and the dropdown adapter
         * exist; otherwise initData picks the list up later.
         */
        fun setBookList(bookList: ArrayList<DubTextbookItem>) {
            this.bookList = bookList
            arguments?.putSerializable("argRvData", bookList)
            if (view != null && ::textbookAdapter.isInitialized) {
                refreshTextbookList()
            }
        }


        // 教材列表的条目
        class TextbookHolder(viewGroup: ViewGroup) :
            BaseHolder<IdAndNameBean>(viewGroup, R.layout.item_text) {

            init {
                val tvItemText = itemView.findViewById<android.widget.TextView>(R.id.tvItemText)
                val lp = tvItemText.layoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = dp(32)
                tvItemText.layoutParams = lp
                tvItemText.setTextSize(14F)

                // 设置内边距
                tvItemText.setPadding(dp(16), 0, dp(16), 0)
            }

            /**
             * The selected row gets white text on the accent background; the others get grey text
             * on a transparent background.
             */
            override fun convert(data: IdAndNameBean) {
                val tvItemText = itemView.findViewById<android.widget.TextView>(R.id.tvItemText)
                tvItemText.text = data.name
                val select = data.select
                tvItemText.setTextColor(
                    if (select) Color.parseColor("#FFFFFF") else Color.parseColor(
                        "#666666"
                    )
                )
                tvItemText.setBackgroundColor(
                    if (select) Color.parseColor("#FA9956") else Color.parseColor(
                        "#00000000"
                    )
                )
            }
        }

        private fun showWarning(s: String) {
            toast(s)
        }

        fun setDictType(dictType: Int) {
            this.dictType = dictType
        }

        private fun getDictType(): Int {
            return dictType
        }

        /**
         * Becoming visible rebuilds the class section. Becoming hidden closes an open textbook
         * dropdown, so it is closed when the user returns.
         */
        override fun onUserVisibilityChanged(isVisible: Boolean) {
            if (isVisible) {
                initClassSection()
            } else {
                if (requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook)
                        .isVisible()
                ) {
                    requireView().findViewById<MaxHeightRecyclerView>(R.id.rvTextbook).setVisible(false)
                    requireView().findViewById<AppCompatImageView>(R.id.ivTextbookArrow).rotation =
                        0F
                }
            }
        }

        override fun initView() {
        }

    }

    /**
     * The single player for the whole screen, shared by both pages. It is null until setupPlayer
     * runs after the first successful list load.
     */
    var player: AliListPlayer? = null
    /**
     * Holds the latest state reported by the player.
     */
    private var playerState = 0
    /**
     * Set in onDestroy; the prepared and completion listeners check it and do nothing once it is
     * true.
     */
    private var released = false

    /**
     * Auto-play is on and up to 20 queued items are preloaded, so each word added by
     * showFollowText starts as soon as the player moves to it.
     */
    fun setupPlayer() {
        player = AliPlayerFactory.createAliListPlayer(this)
        player?.setAutoPlay(true)
        player?.setPreloadCount(20)
        // Any playback error shows its code and message as a toast and stops the player.
        player?.setOnErrorListener { errorInfo ->
            val code = errorInfo.code
            val msg = errorInfo.msg
            // 播放发生错误事件回调，方便定位出错信息。
            toast("$code,$msg")
            player?.stop()
        }
        player?.setOnStateChangedListener { newState ->
            // 更新当前播放器状态
            playerState = newState
        }
        // Once a source is prepared, it starts playing. If the follow overlay is visible, it also
        // looks up the word whose id matches the player's current uid and pops that word in with a
        // 200 ms scale animation.
        player?.setOnPreparedListener {
            if (!isFinishing && !released) {
                // 准备完成，可调用start()开始播放
                player?.start()

                if (flFollowText != null && flFollowText!!.visibility == View.VISIBLE) {
                    val item: PlayWordModel? = followWords?.firstOrNull { item -> item.id.toString() == player?.currentUid }
                    if (item != null) {
                        followWordText?.text = item.word
                        followLayout?.let {
                            AnimationUtil.scale(it, 200, 0F, 1F)
                        }
                    }
                }
            }
        }
        // The overlay word shrinks away. If the word that ended is the last in the queue, playback
        // stops; otherwise a 1.5 s countdown moves to the next item.
        player?.setOnCompletionListener {
            if (released) return@setOnCompletionListener
            if(flFollowText != null && flFollowText!!.visibility == View.VISIBLE) {
                followLayout?.let {
                    AnimationUtil.scale(it, 200, 1F, 0F)
                }
            }
            // 播放正常结束事件
            val currentFollowWord: PlayWordModel? = followWords?.firstOrNull { item -> item.id.toString() == player?.currentUid }
            // Ids are compared, not positions. When followWords is null, as during opening-remark
            // playback, both sides are null, so a finished opening remark also ends in
            // stopFollowPlayback.
            if (currentFollowWord?.id == followWords?.lastOrNull()?.id) {
                stopFollowPlayback()
                return@setOnCompletionListener
            }
            // An existing timer is reset and restarted rather than replaced, so only one pending
            // auto-advance exists at a time.
            val timer = countDownTimer
            if (timer == null) {
                countDownTimer = CountDownTimer2(1500, 1500).apply {
                    setListener(AutoNextCountdownListener(this@CnTabDubbingActivity))
                }
                countDownTimer?.start()
            }else{
                countDownTimer?.reset()
                countDownTimer?.start()
            }
        }
        // Buffering callbacks are received without any action.
        player?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                // 变为buffering状态，已经不能正常播放
            }
            override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                // 在buffering状态，百分比改变回调
            }
            override fun onLoadingEnd() {
                // 缓冲完成，继续播放
            }
        })

    }

    /**
     * Does nothing before setupPlayer has run. The URL is queued under uid "0" and the player
     * moves to it straight away.
     */
    private fun addUrlAndPlay(url: String) {
        val temp = player ?: return
        temp.addUrl(url, "0")
        temp.moveTo("0")
    }

    /**
     * These views belong to the page that started the audition. showFollowText sets them and
     * stopFollowPlayback clears them, so the player callbacks update only that page.
     */
    private var rtvAudition: RadiusTextView? = null
    private var flFollowText: FrameLayout? = null
    private var followLayout: RadiusLinearLayout? = null
    private var followWordText: TextView? = null

    // 显示跟读文字，并按顺序播放所选词语
    fun showFollowText(followWords: List<PlayWordModel>, flFollowText: FrameLayout, rtvAudition: RadiusTextView) {
        // The overlay views are kept so that the prepared and completion listeners, which fire
        // later, can update the word and its animation.
        this.flFollowText = flFollowText
        this.rtvAudition = rtvAudition
        rtvAudition.text = "停止试听"
        this.followWordText = flFollowText.findViewById(R.id.followWordText)
        this.followLayout = flFollowText.findViewById(R.id.followLayout)
        flFollowText.setVisible(true)

        this.followWords = followWords;

        // Each word is queued under the string form of its id, which the listeners later match
        // against player.currentUid.
        followWords.forEach {
            player?.addUrl(UrlUtils2.fullUrl(it.url, prefix), it.id.toString())
        }
        // Starting at the first id is enough, because the completion listener advances through the
        // rest one by one.
        player?.moveTo(
            followWords.getOrNull(0)?.id?.toString()
        )
    }

    /**
     * Every step uses safe calls, so it can run when nothing is playing. It is called before any
     * tab switch, opening remark, lesson picker or homework creation.
     */
    fun stopFollowPlayback() {
        player?.stop()
        player?.clear()
        // 清除自动下一个任务
        countDownTimer?.stop()

        flFollowText?.setVisible(false)
        rtvAudition?.text = "试听语音"
        this.rtvAudition = null
        // The timer is dropped after stop(), so the next completion creates a new one.
        countDownTimer = null
        // The overlay is scaled to 0 so that the next prepared animation grows it from nothing.
        followLayout?.scaleX = 0f
        followLayout?.scaleY = 0f
        followLayout = null
        followWordText = null
        followWords = null
    }

    /**
     * Holds the activity directly. When the countdown finishes, it advances the player to the next
     * queued item; tick and cancel are ignored.
     */
    private class AutoNextCountdownListener(private val activity: CnTabDubbingActivity): CountDownListener {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            activity.player?.moveToNext()
        }

        override fun onCancel() {
        }

    }
    /**
     * Like onNormalTabClick, this only moves the pager; onPageSelected then calls switchTab.
     */
    private fun onAdvancedTabClick(view: View) {
        findViewById<ViewPager2>(R.id.vp2).setCurrentItem(1, true)
    }
}
