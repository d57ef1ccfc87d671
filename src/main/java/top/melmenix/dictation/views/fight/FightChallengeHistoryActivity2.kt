/*
 * Shows the challenge history for one fight as a server-paged ranked list, along with the current
 * user's own attempts in a summary card and a popup list. When dictType is 12 it also shows the
 * passage text and plays its audio. getPageData pages with a rank_id cursor into historyList and
 * replaces myFightList, then refreshLatestHw redraws the card and popup. Taps either play a row's
 * recordings through downloadVoices, which feeds cached files to the single ExoAudioPlayer and
 * downloads missing ones, or route through openHistoryItem and goToFightDetail to a screen chosen
 * by dict_type and is_en. One player is shared by all rows, so currentProgressBar and
 * currentPauseView mark which row's controls the player callbacks update.
 */
package top.melmenix.dictation.views.fight

import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import imageloader.UrlUtils2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.media.addIfHttp
import navigation.ActivityUtils
import app.network.getApi
import app.storage.SpConstants
import java.io.File
import java.util.Random
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFightHistoryBinding
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightDetailParams
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightHistoryParams
import top.melmenix.dictation.models.FightItemBean
import top.melmenix.dictation.models.FightStepsParams
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.models.UpdateFightHistoryEvent
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.FightHistoryItemHolder2
import top.melmenix.dictation.views.adapter.FightHistoryItemHolder2Pop
import top.melmenix.dictation.views.circle.UserHomepageActivity
import top.melmenix.dictation.views.cn_pronun.CnPronunDetailActivity
import top.melmenix.dictation.views.dialogs.FightHandResultBottomDialog
import top.melmenix.common.extension.dp

class FightChallengeHistoryActivity2 : SimpleActivity() {
    @ArgName
    var detailBean: SpecialSubjectDetailBean? = null
        private set
    @ArgName
    var dictType = -1
    @ArgName
    var isEn: Boolean = false
    @ArgName
    private var fightItem: FightItemBean? = null
    /**
     * historyAdapter holds the ranked history of everyone. hwAdapter holds the current user's
     * attempts shown in the popup list.
     */
    lateinit var historyAdapter: BaseAdapter
    lateinit var hwAdapter: BaseAdapter
    @ArgName
    private var isMy = 0
    /**
     * Set only after a successful page arrives, so onResume reloads only once the screen has shown
     * data.
     */
    private var hasLoaded: Boolean = false
    /**
     * Paging cursor, equal to the highest rank_id seen so far. Zero starts from the first page.
     */
    private var lastRankId = 0
    /**
     * Stays null until fetchFightDetail or another detail request succeeds. Several tap paths
     * check it and fetch it when it is missing.
     */
    private var fightDetail: FightDetailBean? = null
    /**
     * Always the last element of myFightList. The summary card shows it and onLatestHwClick opens
     * it.
     */
    private var latestFightHistory: FightHistoryItemBean? = null
    /**
     * Size of myFightList, cached for the popup list's item decoration.
     */
    private var myCount = 0
    /**
     * Full passage audio URLs in sentence order, built once in initView and replayed by
     * onPauseClick.
     */
    val audioUrls = arrayListOf<String>()
    /**
     * Progress bar and play/stop icon of whichever row, or the passage player, the shared player
     * is bound to. Rebinding first resets the previous pair so only one row looks active.
     */
    private var currentProgressBar: ProgressBar? = null
    private var currentPauseView: ImageView? = null
    /**
     * While false, onTotalDuration pauses right away and only shows the length. That is the silent
     * preload from initView. Every user-triggered play sets it to true first.
     */
    private var isAudioPending = false
    /**
     * Prefix from the latest history page. downloadVoices joins it onto each URL before the cache
     * lookup.
     */
    private var urlPrefix: String? = null
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    @ArgName
    var roomId: Int = 0
        private set
    /**
     * Page size sent to the server. A reply shorter than this marks the last page.
     */
    private val pageSize = 20
    /**
     * True when the current playback started from the popup list, so closing that list also stops
     * the audio.
     */
    private var isPopupAudio = false
    /**
     * myFightList is replaced wholesale from my_list. historyList grows page by page and is
     * cleared only in onResume.
     */
    private var myFightList = arrayListOf<FightHistoryItemBean>()
    private var historyList = arrayListOf<FightHistoryItemBean>()
    /**
     * Natural height of tvContent, measured once after its first layout. toggleContent animates
     * between 0 and this value.
     */
    private var contentHeight = 0
    private var _binding: ActFightHistoryBinding? = null
    /**
     * Non-null only after createContentView runs. Reading it earlier throws.
     */
    val binding: ActFightHistoryBinding
        get() = _binding!!

    override fun configToolbar(): ToolbarConfig {
        // Back stops the shared player before finishing, because the player belongs to this
        // screen.
        return getToolbarConfig(1) {
            it.title.text = "【挑战记录】" + fightItem?.title
            it.ivLeft.delayClick {
                exoPlayer.stopPlayback()
                ActivityUtils.finish(this)
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        // Inflated without attaching; the returned root is handed to the base class.
        _binding = ActFightHistoryBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_fight_history

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        // All click handlers are method references. Most go through delayClick, but the overlay
        // uses a plain listener.
        binding.tvChallenge.delayClick(::onChallengeClick)
        binding.overlay.setOnClickListener(::onOverlayClick)
        binding.clLatestHw.delayClick(::onLatestHwClick)
        binding.clArrow.delayClick(::onArrowClick)
        binding.ivPause.delayClick(::onPauseClick)
        binding.ivArrowRead.delayClick(::onArrowReadClick)
    }

    override fun initView() {
        setEnableGesture(false)

        // The player and cache must exist before initAudioPlayer and before the downloadVoices
        // call later in this method.
        exoPlayer = ExoAudioPlayer(baseContext)

        // Audio files are cached under an "audio" subfolder of the app cache directory.
        val cacheDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(cacheDir)

        initAudioPlayer()


        binding.tvTitleWater.text = fightItem?.title
        // As used here, setGone(true) shows a view and setGone(false) hides it. This matches
        // toggleHwOverlay, which calls setGone(false) when the list is VISIBLE. So the passage
        // views appear only when dictType is 12.
        binding.rclRead.setGone(dictType == 12)
        binding.tvContent.setGone(dictType == 12)

        // The own-attempts card stays hidden until refreshLatestHw finds entries.
        binding.cvHw.setGone(false)
        binding.srl.setEnableRefresh(false)
        // Pull-to-refresh is off. Load-more is on even when the list does not fill the screen, so
        // a short first page can still trigger onLoadMore until getPageData turns it off.
        binding.srl.setEnableLoadMore(true)

        binding.srl.setOnLoadMoreListener(::onLoadMore)
        binding.srl.setEnableLoadMoreWhenContentNotFull(true)

        binding.tvChallenge.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected)

        // For dictType 12 the detail is never prefetched here. The other paths fetch it on demand.
        if (dictType == 12) {
            binding.tvChallenge.text = "我要背诵"
        } else {
            fetchFightDetail()
        }

        historyAdapter = BaseAdapter(this).apply {
            // Registers FightHistoryItemHolder2 under the hash of its HolderData type's class
            // name. If reflection returns null, no holder is registered.
            val typeClass = ReflectUtils.getTypeClass(FightHistoryItemHolder2::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), FightHistoryItemHolder2::class.java)
            }
        }
        binding.rvHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvHistory.adapter = historyAdapter
        binding.rvHistory.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Adds 8dp above the first row only and 8dp below every row, so rows are evenly spaced
            // with a top margin.
            override fun getItemOffsets(
                outRect: android.graphics.Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = 8.dp
                }
                outRect.bottom = 8.dp
            }
        })
        historyAdapter.setOnItemClickListener(::onHistoryItemClick)
        historyAdapter.setOnItemChildClickListener(::onHistoryItemChildClick)
        // Shown by the adapter when historyList is empty.
        val emptyView = TextView(this)
        emptyView.text = "暂无挑战记录"
        emptyView.setPadding(8.dp, 16.dp, 8.dp, 16.dp)
        emptyView.setBackgroundColor(0xffffffff.toInt())
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bg_empty_user_dubbing, 0, 0)
        historyAdapter.setEmptyView(emptyView)
        // The 100dp footer keeps the last row clear of content at the bottom of the screen.
        val v = View(this)
        v.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100.dp)
        historyAdapter.addFooterView(v)

        // Starts the first page request. It runs on its own, separate from the passage setup
        // below.
        getPageData()

        // 拼接正文，并随机选用 url1 或 url2 的音频
        val visionRuleIci = Random().nextInt(2)
        val spannable2 = SpannableStringBuilder()
        // For groups A=[s1,s2] and B=[s3], the text becomes "s1\ns2\n\ns3". The index check adds
        // the extra newline that leaves a blank line between groups.
        detailBean?.list?.forEachIndexed { index, listBean ->
            if (index > 0) {
                spannable2.append("\n")
            }
            listBean.sentences?.forEach { sentencesBean ->
                if (spannable2.isNotEmpty()) {
                    spannable2.append("\n")
                }
                spannable2.append(sentencesBean.w)
                if (sentencesBean.en.isNotEmpty()) {
                    spannable2.append("\n")
                    // startIndex is taken after the newline, so the grey span covers only the
                    // translation line.
                    val startIndex = spannable2.length
                    spannable2.append(sentencesBean.en)
                    logE("visionText startIndex ${startIndex} spannable.length ${spannable2.length}")
                    spannable2.setSpan(
                        ForegroundColorSpan(
                            "#999999".toColorInt()
                        ),
                        startIndex,
                        spannable2.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (visionRuleIci == 0) {
                    // A sentence whose chosen URL is null adds no audio, so audioUrls can be
                    // shorter than the sentence count.
                    sentencesBean.url1?.let {
                        audioUrls.add(UrlUtils2.fullUrl(it, detailBean?.prefix))
                    }
                } else {
                    sentencesBean.url2?.let {
                        audioUrls.add(UrlUtils2.fullUrl(it, detailBean?.prefix))
                    }
                }
            }
        }
        binding.tvContent.text = spannable2
        // Preloads the passage audio while isAudioPending is still false. If the files are ready,
        // onTotalDuration pauses at once and writes the length into tvSecs.
        downloadVoices(audioUrls)

        // Runs once after the first layout: it records the full height, then collapses the text to
        // 0. Removing the listener stops later layouts from collapsing it again.
        binding.tvContent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentHeight = binding.tvContent.height
                logE("visionText contentHeight $contentHeight")
                binding.tvContent.height = 0
                binding.tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })


        binding.rvHomework.layoutManager = LinearLayoutManager(baseContext)
        hwAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(FightHistoryItemHolder2Pop::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), FightHistoryItemHolder2Pop::class.java)
            }
            // Mirrors onHistoryItemClick for the popup list, except that it sets isPopupAudio to
            // true.
            setOnItemClickListener { adapter, view, position ->
                val latestFightHistory = hwAdapter.getItem(position) as? FightHistoryItemBean
                    ?: return@setOnItemClickListener
                if (fightItem?.dict_type == 12) {
                    logE("visionText  setOnItemClickListener latestFightHistory $latestFightHistory")
                    val urls = latestFightHistory.urls
                    if (urls.isNullOrEmpty()) {
                        return@setOnItemClickListener
                    }
                    val pbAudio = view.findViewById<ProgressBar>(R.id.pbAudio)
                    // A nonzero progress means this row is the one playing, so the tap acts as
                    // stop.
                    if (pbAudio.progress != 0) {
                        currentProgressBar?.progress = 0
                        currentPauseView?.setImageResource(R.drawable.dp24_play_circle)
                        exoPlayer.stopPlayback()
                        return@setOnItemClickListener
                    }
                    // Resets the previous row's controls before binding this row's.
                    currentProgressBar?.progress = 0
                    currentPauseView?.setImageResource(R.drawable.dp24_play_circle)
                    currentProgressBar = view.findViewById(R.id.pbAudio)
                    currentPauseView = view.findViewById(R.id.ivPause)
                    isPopupAudio = true
                    isAudioPending = true
                    // Recordings come from the row itself, not from the passage audioUrls.
                    downloadVoices(latestFightHistory.urls)
                    return@setOnItemClickListener
                }
                openHistoryItem(latestFightHistory)
            }
        }
        binding.rvHomework.adapter = hwAdapter
        binding.rvHomework.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Position myCount-1 is reachable only when myCount is at least 1, so the last row
                // always gets setGone(false) and every other row gets setGone(true).
                if (position == myCount - 1) {
                    view.findViewById<View>(R.id.vLine)?.setGone(myCount <= 0)
                } else {
                    view.findViewById<View>(R.id.vLine)?.setGone(true)
                }
            }
        })
    }

    private fun initAudioPlayer() {
        // Configures repeat behaviour before any item is added.
        exoPlayer.setRepeatConfig(1, 0L, true, true)

        // Callbacks write only to currentProgressBar and currentPauseView, so they affect
        // whichever controls were bound last.
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(position: Long, duration: Long) {
                // Progress and max come from the same player timeline, so the bar fills in
                // proportion. For example, 30000 of 120000 is a quarter.
                currentProgressBar?.progress = position.toInt()
            }

            override fun onTotalDuration(totalMs: Long) {
                logE("visionText totalDurationMs $totalMs")
                // Progress restarts at 0 for each new total.
                currentProgressBar?.max = totalMs.toInt()
                currentProgressBar?.progress = 0
                if (!isAudioPending) {
                    exoPlayer.pause()
                    // Example: 125000 ms is 125 s, which formats as "2:05".
                    binding.tvSecs.text = String.format(
                        "%d:%02d",
                        totalMs / 1000 / 60,
                        totalMs / 1000 % 60
                    )
                }
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
                // Zero progress marks the controls idle, and the tap handlers check exactly that.
                currentProgressBar?.progress = 0
                currentPauseView?.setImageResource(R.drawable.dp24_play_circle)
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                // Shown for each item the player fails to load.
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    15.dp
                )
            }
        })
    }

    /**
     * Stores the detail on success. Failures are only printed. Nothing navigates from here, so
     * callers that fall back to it need a later tap to proceed.
     */
    private fun fetchFightDetail() {

        val disposable = getApi().getFightDetail(
                FightDetailParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    fightItem?.id ?: 0,
                    roomId,
                    isMy
                )
            ).withActionLoading().subscribe({
            if (it.data != null) {
                fightDetail = it.data
            }
        }, {
            it.printStackTrace()
        })
        // Tied to onDestroy so the callback cannot touch a destroyed screen.
        disposable.removeOnDestroy(this)
    }

    /**
     * Requests the page after lastRankId and appends it to historyList. A code other than "1"
     * closes the screen.
     */
    private fun getPageData() {
        val disposable = getApi().getFightHistory(
                FightHistoryParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    fightItem?.id ?: 0,
                    fightItem?.room_id ?: 0,
                    isMy,
                    lastRankId,
                    pageSize
                )
            ).withActionLoading().subscribe({
            if (it.code == "1") {
                hasLoaded = true
                it.data?.let { bean ->
                    urlPrefix = bean.prefix
                    if (bean.list != null) {
                        historyList.addAll(bean.list!!)
                    }
                    // The cursor becomes the largest rank_id received. For example, a page with
                    // ranks 21–40 moves it from 20 to 40.
                    bean.list?.forEach { item ->
                        if (item.rank_id > lastRankId) {
                            lastRankId = item.rank_id
                        }
                    }

                    // After this, later requests and button checks use the server's fight id
                    // instead of the launch value.
                    if (bean.fight_id > 0) {
                        fightItem?.id = bean.fight_id
                        fightItem?.title = bean.title
                    }

                    // A null or empty my_list leaves the previous entries and card as they were.
                    if (bean.my_list != null) {
                        if (bean.my_list!!.isNotEmpty()) {
                            myFightList.clear()
                            myFightList.addAll(bean.my_list!!)
                            refreshLatestHw()
                        }
                    }


                    // A null list counts as 0. For example, 7 rows with a page size of 20 disables
                    // load-more, while exactly 20 leaves it on for another request.
                    if ((bean.list?.size ?: 0) < pageSize) {
                        logE("visionText lastRankId $lastRankId bean.list?.size ${bean.list?.size}")
                        binding.srl.setEnableLoadMore(false)
                    }
                    // The whole accumulated list is handed over each time, not just the new page.
                    historyAdapter.setNewData(historyList)
                    binding.rvHistory.requestLayout()
                    // With no history at all, the passage opens fully, with the arrow at 270° to
                    // match toggleContent's expanded state.
                    if (historyList.isEmpty() && contentHeight > 0) {
                        binding.tvContent.height = contentHeight
                        binding.ivArrowRead.rotation = 270f
                    }
                    binding.srl.finishLoadMore()
                }
            } else {
                ActivityUtils.finish(this)
            }
        }, {
            it.printStackTrace()
            // Failure stops the load-more spinner and marks the load as failed. The cursor and
            // list stay unchanged, so a retry asks for the same page.
            binding.srl.finishLoadMore(false)
        })
        disposable.removeOnDestroy(this)
    }

    /**
     * Fills the summary card from the last own attempt, sets the count badge, and reloads the
     * popup list.
     */
    fun refreshLatestHw() {
        binding.cvHw.setGone(myFightList.isNotEmpty())
        myCount = myFightList.size
        if (myCount == 0) {
            return
        }
        latestFightHistory = myFightList.last()
        val avatarUrl = latestFightHistory?.child_img_url
        val childName = latestFightHistory?.child_name
        val childBgId = latestFightHistory?.child_bg_id ?: 0
        // A missing or non-positive uid shows the deleted-account image instead of loading an
        // avatar.
        if ((latestFightHistory?.uid ?: 0) <= 0) {
            binding.rivAvatar.setImageResource(R.mipmap.ic_delete_account)
            binding.tvAvatarName.setGone(false)
        } else {
            UrlUtils2.loadAvatar(avatarUrl, childBgId, childName, binding.rivAvatar, binding.tvAvatarName)
        }
        binding.tvNo.text = latestFightHistory?.rank_id.toString()
        binding.tvName.text = childName
        binding.tvScore.text = "${latestFightHistory?.score}分"
        binding.tvWrongCount.text = "错误：${latestFightHistory?.wrong_count}/${latestFightHistory?.total_count}"
        // secs is converted to milliseconds for the formatter. For example, 95 becomes 95000.
        val timeText = "用时" + TimeUtils.formatChineseDateMinsSecs((latestFightHistory?.secs ?: 0L) * 1000)
        binding.tvTime.text = timeText
        UnreadMsgUtils.show2(binding.rtvCountHw, myCount)
        binding.rtvCountHw.setGone(myCount > 0)

        hwAdapter.setNewData(myFightList)

        // More than six entries caps the popup at half the screen height. Smaller lists leave the
        // layout params untouched.
        if (myCount > 6) {
            val params = binding.cvHwList.layoutParams as ConstraintLayout.LayoutParams
            params.height = screenHeight() / 2
            binding.cvHwList.layoutParams = params
        }

    }

    /**
     * Plays a row's recordings when fightItem's dict_type is 12, toggling stop if that row is
     * already playing. Otherwise it opens the entry.
     */
    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val latestFightHistory = historyAdapter.getItem(position) as? FightHistoryItemBean ?: return
        if (fightItem?.dict_type == 12) {
            logE("visionText  setOnItemClickListener latestFightHistory $latestFightHistory")
            val urls = latestFightHistory.urls
            if (urls.isNullOrEmpty()) {
                return
            }
            val pbAudio = view.findViewById<ProgressBar>(R.id.pbAudio)
            if (pbAudio.progress != 0) {
                currentProgressBar?.progress = 0
                currentPauseView?.setImageResource(R.drawable.dp24_play_circle)
                exoPlayer.stopPlayback()
                return
            }
            currentProgressBar?.progress = 0
            currentPauseView?.setImageResource(R.drawable.dp24_play_circle)
            currentProgressBar = view.findViewById(R.id.pbAudio)
            currentPauseView = view.findViewById(R.id.ivPause)
            // Row playback is not tied to the popup, so closing the popup leaves it running.
            isPopupAudio = false
            isAudioPending = true
            downloadVoices(latestFightHistory.urls)
            return
        }
        openHistoryItem(latestFightHistory)

    }

    /**
     * Handles the challenge button and the avatar inside a history row. Taps on other child views
     * do nothing.
     */
    private fun onHistoryItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val latestFightHistory = historyAdapter.getItem(position) as? FightHistoryItemBean
        if (latestFightHistory != null) {
            if (view.id == R.id.tvChallengeMe) {
                // 发起挑战
                if (dictType == 12) {
                    exoPlayer.stopPlayback()
                    val flag = ActivityFlag.CAN_BACK
                    // Launches the same screen as onChallengeClick's dictType-12 path, but passes
                    // the launch-time detailBean without refreshing it.
                    flag.bundle = bundleOf(
                        "isEn" to isEn,
                        "typeId" to 2,
                        "menuId" to 0,
                        "keyId" to (fightItem?.data_id ?: 0),
                        "title" to fightItem?.title,
                        "detailBean" to detailBean,
                        "reciteMode" to 1,
                        "lessonScoreItem" to null,
                        "fightId" to fightItem?.id,
                        "isMy" to isMy
                    )
                    go2Next(CnPronunDetailActivity::class.java, flag)
                } else {
                    if (fightDetail != null) {
                        goToFightDetail(fightDetail!!, latestFightHistory)
                    } else {
                        // Only starts the fetch; a later tap will find fightDetail set and
                        // navigate.
                        fetchFightDetail()
                    }
                }
            } else if (view.id == R.id.rivAvatar) {
                // A missing uid counts as 0, which shows the deregistered-user toast.
                if ((latestFightHistory.uid ?: 0) > 0) {
                    // 查看个人主页
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "oppUid" to latestFightHistory.uid,
                        "oppChildId" to latestFightHistory.child_id
                    )
                    go2Next(UserHomepageActivity::class.java, flag)
                } else {
                    toast("用户已注销")
                }
            }
        }
    }

    private fun onLoadMore(refreshlayout: RefreshLayout) {
        logE("visionText setOnLoadMoreListener")
        getPageData()
    }

    private fun onChallengeClick(v: View) {
        // A fight id of 0 just closes the screen. A null fightItem does not match this test and
        // carries on.
        if (fightItem?.id == 0) {
            ActivityUtils.finish(this)
            return
        }
        if (dictType == 12) {
            exoPlayer.stopPlayback()
            val dataId = fightItem?.data_id ?: 0
            // The cached subject's version is sent with the request. A reply is cached and used
            // only when not_modify is not 1 and list is non-null. Otherwise the cached bean is
            // kept and only its prefix is refreshed.
            var bean0 = SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_$dataId")
            val ver = bean0?.ver ?: 0
            logE("visionText fightItem?.data_id ${fightItem?.data_id} bean0 $bean0")
            val params = SpecialSubjectDetailParams(
                DictationApplication.uid,
                DictationApplication.childId.toLong(),
                0,
                dataId,
                ver,
                0,
                2,
                fightItem?.id
            )
            (if (isEn) getApi().enSubjectWords(params) else getApi().cnSubjectWords(params)).withActionLoading().subscribe({
                val data = it.data
                if (data != null) {
                    if (data.not_modify != 1 && data.list != null) {
                        SpConstants.saveCacheData("special_subject_$dataId", data)
                        bean0 = data
                    } else {
                        // With no cached bean this update is skipped, and the next screen receives
                        // a null detailBean.
                        bean0?.prefix = data.prefix
                    }
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "isEn" to isEn,
                        "typeId" to 2,
                        "menuId" to 0,
                        "keyId" to dataId,
                        "title" to fightItem?.title,
                        "detailBean" to bean0,
                        "reciteMode" to 1,
                        "lessonScoreItem" to null,
                        "fightId" to fightItem?.id,
                        "isMy" to isMy
                    )
                    go2Next(CnPronunDetailActivity::class.java, flag)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        } else {
            // Always fetches a fresh detail, without the loading wrapper, then routes with no
            // history entry, which takes goToFightDetail's no-history branch.
            getApi().getFightDetail(
                FightDetailParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    fightItem?.id ?: 0,
                    roomId,
                    isMy
                )
            ).subscribe({
                val data = it.data
                if (data != null) {
                    goToFightDetail(data, null)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    /**
     * Tapping the dim overlay closes the popup, stops any playback whatever its source, and turns
     * the arrow back from 90° to 0°.
     */
    private fun onOverlayClick(v: View) {
        binding.overlay.setGone(false)
        binding.cvHwList.setGone(false)
        exoPlayer.stopPlayback()
        // 开始动画
        val animation = RotateAnimation(
            90f, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )

        // fillAfter keeps the arrow at its final angle after the 300 ms animation.
        animation.fillAfter = true
        animation.duration = 300
        binding.ivArrowFlag.startAnimation(animation)
    }

    private fun onLatestHwClick(v: View) {
        logE("visionText dictType $dictType")
        // With dictType 12 the card opens the popup list. Otherwise it opens the latest own
        // attempt, and does nothing if there is none.
        if (dictType == 12) {
            toggleHwOverlay()
        } else {
            latestFightHistory?.let {
                openHistoryItem(it)
            }
        }
    }

    private fun onArrowClick(v: View) {
        toggleHwOverlay()
    }

    private fun onPauseClick(v: View) {
        // pbRead with nonzero progress means the passage is playing, so the tap stops it.
        val progress = binding.pbRead.progress
        if (progress != 0) {
            currentProgressBar?.progress = 0
            currentPauseView?.setImageResource(R.drawable.dp24_play_circle)
            exoPlayer.stopPlayback()
            return
        }
        currentProgressBar?.progress = 0
        currentPauseView?.setImageResource(R.drawable.dp24_play_circle)
        // Binds the passage controls and replays the full passage audio list.
        currentProgressBar = binding.pbRead
        currentPauseView = binding.ivPause
        isAudioPending = true
        downloadVoices(audioUrls)
    }

    private fun onArrowReadClick(v: View) {
        toggleContent()
    }

    fun toggleHwOverlay() {
        // The popup's visibility is the only record of whether it is open.
        val isHwExpanded = binding.cvHwList.visibility == View.VISIBLE
        val fromAngle: Float
        val toAngle: Float

        if (isHwExpanded) {
            binding.overlay.setGone(false)
            binding.cvHwList.setGone(false)
            // Stops audio only if it came from the popup. Playback started from the main list
            // keeps going.
            if (isPopupAudio) {
                exoPlayer.stopPlayback()
            }
            fromAngle = 90f
            toAngle = 0f
        } else {
            binding.overlay.setGone(true)
            binding.cvHwList.setGone(true)
            fromAngle = 0f
            toAngle = 90f
        }

        val animation = RotateAnimation(
            fromAngle, toAngle,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
        )
        animation.fillAfter = true
        animation.duration = 300
        binding.ivArrowFlag.startAnimation(animation)
    }

    fun toggleContent() {
        // A height of 0 means collapsed. If contentHeight was never measured, the animation runs
        // from 0 to 0.
        val isContentCollapsed = binding.tvContent.height == 0
        val fromHeight: Int
        val toHeight: Int
        if (isContentCollapsed) {
            fromHeight = 0
            toHeight = contentHeight
            // The arrow snaps at once to 270° when expanding and 90° when collapsing; only the
            // height animates.
            binding.ivArrowRead.rotation = 270f
        } else {
            fromHeight = contentHeight
            toHeight = 0
            binding.ivArrowRead.rotation = 90f
        }
        animateContentHeight(fromHeight, toHeight, binding.tvContent)
    }

    private fun animateContentHeight(from: Int, to: Int, contentView: View) {
        // Each frame writes the animated value straight into tvContent's height over 300 ms.
        val animator = ValueAnimator.ofInt(from, to)
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            binding.tvContent.height = value
        }
        animator.duration = 300
        animator.start()
    }

    /**
     * Picks the fight screen from dict_type and is_en. dict_type 1 opens the Cn or En Pinzi screen
     * at once, with no steps. Other types go to the no-history table or fetch steps first.
     */
    fun goToFightDetail(item: FightDetailBean, latestFightHistory: FightHistoryItemBean?) {
        if (item.dict_type == 1) {
            if (item.is_en == 0) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "fightDetail" to item,
                    "isMy" to isMy,
                    "fightRight" to latestFightHistory,
                    "dictType" to 1
                )
                go2Next(CnFightPinziActivity::class.java, flag)
            } else {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "fightDetail" to item,
                    "isMy" to isMy,
                    "fightRight" to latestFightHistory,
                    "dictType" to 1
                )
                go2Next(EnFightPinziActivity::class.java, flag)
            }
            return
        } else {
            // No history entry: English handles types 1 and 2, Chinese handles 1, 2 and 4. Any
            // other combination launches nothing.
            if (latestFightHistory == null) {
                if (item.is_en == 1) {
                    if (item.dict_type == 1) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "fightDetail" to item,
                            "isMy" to isMy,
                            "dictType" to 1
                        )
                        go2Next(EnFightPinziActivity::class.java, flag)
                    } else if (item.dict_type == 2) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "fightDetail" to item,
                            "isMy" to isMy,
                            "dictType" to 2
                        )
                        go2Next(EnFightPronunActivity::class.java, flag)
                    }
                } else {
                    if (item.dict_type == 1) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "fightDetail" to item,
                            "isMy" to isMy,
                            "dictType" to 1
                        )
                        go2Next(CnFightPinziActivity::class.java, flag)
                    } else if (item.dict_type == 2) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "fightDetail" to item,
                            "isMy" to isMy,
                            "dictType" to 2
                        )
                        go2Next(CnFightPronunActivity::class.java, flag)
                    } else if (item.dict_type == 4) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "fightDetail" to item,
                            "isMy" to isMy,
                            "dictType" to 4
                        )
                        go2Next(CnFightPhoneActivity::class.java, flag)
                    }
                }
                return
            }
            // Example: is_en 0, dict_type 4 and history id 37 fetch the steps for 37, then open
            // CnFightPhoneActivity with that entry and its steps.
            getApi().getFightSteps(
                    FightStepsParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        latestFightHistory.id.toInt(),
                        isMy
                    )
                ).withActionLoading().subscribe({
                if (it.data != null) {
                    val stepsData = it.data
                    if (item.is_en == 1) {
                        if (item.dict_type == 1) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "fightDetail" to item,
                                "isMy" to isMy,
                                "fightRight" to latestFightHistory,
                                "rightSteps" to stepsData,
                                "dictType" to 1
                            )
                            go2Next(EnFightPinziActivity::class.java, flag)
                        } else if (item.dict_type == 2) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "fightDetail" to item,
                                "isMy" to isMy,
                                "fightRight" to latestFightHistory,
                                "rightSteps" to stepsData,
                                "dictType" to 2
                            )
                            go2Next(EnFightPronunActivity::class.java, flag)
                        }
                    } else {
                        if (item.dict_type == 1) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "fightDetail" to item,
                                "isMy" to isMy,
                                "fightRight" to latestFightHistory,
                                "rightSteps" to stepsData,
                                "dictType" to 1
                            )
                            go2Next(CnFightPinziActivity::class.java, flag)
                        } else if (item.dict_type == 2) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "fightDetail" to item,
                                "isMy" to isMy,
                                "fightRight" to latestFightHistory,
                                "rightSteps" to stepsData,
                                "dictType" to 2
                            )
                            go2Next(CnFightPronunActivity::class.java, flag)
                        } else if (item.dict_type == 4) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "fightDetail" to item,
                                "isMy" to isMy,
                                "fightRight" to latestFightHistory,
                                "rightSteps" to stepsData,
                                "dictType" to 4
                            )
                            go2Next(CnFightPhoneActivity::class.java, flag)
                        }
                    }
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)

        }
    }

    /**
     * Chinese type 4 shows the result in a bottom dialog instead of opening a screen. The dialog
     * needs fightDetail, so a tap before that detail has loaded fetches it again instead. A null
     * entry sends id 0.
     */
    fun openHistoryItem(latestFightHistory: FightHistoryItemBean?) {
        // The test reads fightItem, not fightDetail, so the launch arguments decide the dialog
        // path.
        if (fightItem?.dict_type == 4 && fightItem?.is_en == 0) {
            if (fightDetail == null) {
                fetchFightDetail()
                return
            }
            // Steps are fetched on every tap; nothing is cached between taps.
            getApi().getFightSteps(
                    FightStepsParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        latestFightHistory?.id?.toInt() ?: 0,
                        isMy
                    )
                ).withActionLoading().subscribe({
                if (it.data != null) {
                    val stepsData = it.data
                    FightHandResultBottomDialog(
                        this,
                        fightDetail?.title,
                        fightDetail,
                        isMy,
                        latestFightHistory,
                        stepsData
                    ).show(supportFragmentManager, "")
                }
            }, {
                it.printStackTrace()
                logE("visionText setOnItemClickListener printStackTrace " + it.message)
            }).removeOnDestroy(this)


        } else {
            logE("visionText latestFightHistory $latestFightHistory")
            // Unlike the challenge button, this path navigates as soon as the detail request
            // succeeds.
            if (fightDetail != null) {
                goToFightDetail(fightDetail!!, latestFightHistory)
            } else {
                getApi().getFightDetail(
                        FightDetailParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            fightItem?.id ?: 0,
                            roomId,
                            isMy
                        )
                    ).withActionLoading().subscribe({
                    val item = it.data
                    if (item != null) {
                        goToFightDetail(item, latestFightHistory)
                    }
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this)
            }
        }
    }

    /**
     * Loads and plays a list of audio URLs using local copies. Each URL gets the page prefix,
     * cached files are queued at their index, and missing ones are downloaded. After a download
     * the method runs once more with isRetry set.
     */
    fun downloadVoices(
        urls: List<String>?,
        isRetry: Boolean = false
    ) {
        // The icon switches to stop as soon as loading starts, before any audio plays.
        currentPauseView?.setImageResource(R.drawable.dp24_stop_circle)
        exoPlayer.pause()
        val tasks = arrayListOf<DownloadRequest>()

        urls?.forEachIndexed { index, s ->
            val url = UrlUtils2.fullUrl(s, urlPrefix)
            val localFile = cacheManager.findCachedFile(url)
            if (localFile == null) {
                // 无缓存 → 加入下载任务
                tasks.addIfHttp(url)
            } else {
                exoPlayer.addItem(index, localFile.absolutePath)
            }
        }

        // 根据下载需求继续处理：
        if (tasks.isEmpty()) {
            logI("visionText 所有文件都在本地 $isRetry")
            // Playback starts only when every file is local.
            exoPlayer.reset()
            exoPlayer.play()
            return
        }

        // 第二次仍有文件缺失 → 记录日志并结束
        if (isRetry) {
            logE("visionText 未找到音频的文件 tasks $tasks")
            return
        }

        // 首次缺失文件 → 按需下载
        exoPlayer.pause()
        // The completion callback re-runs this method, so the second scan decides whether to play.
        cacheManager.downloadVoices(lifecycleScope, tasks) {
            downloadVoices(urls, true)
        }
    }

    /**
     * Returning to the screen after a load restarts paging from scratch so new results show up.
     * myFightList is refreshed too when the reply has entries.
     */
    override fun onResume() {
        super.onResume()
        if (hasLoaded) {
            historyList.clear()
            lastRankId = 0
            binding.srl.setEnableLoadMore(true)
            getPageData()
        }
    }

    override fun onDestroy() {
        // The player is released before the base class tears down.
        exoPlayer.release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // Only resets the paging cursor. historyList is left as it is until the next fetch.
        when (event) {
            is UpdateFightHistoryEvent -> {
                lastRankId = 0
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
