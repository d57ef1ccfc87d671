/*
 * Shows one English passage, plays its audio line by line, and lists the reading scores already
 * recorded for it. buildContent turns the passage's dialog lines into text, with optional grey
 * translations, and collects one audio URL per line into a playlist. A single ExoAudioPlayer
 * serves both the main play button and each history row; progressBar and pauseImage point at
 * whichever control started playback last, and the player's listener updates them. Scores come
 * from lessonScoreItem or the readScoreList API; they colour the title and fill the history list.
 * The player is released in onPause and rebuilt in onResume.
 */
package top.melmenix.dictation.views.roaming.activity

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import navigation.ActivityUtils
import imageloader.UrlUtils2
import app.ads.ADLoad
import app.network.getApi
import java.util.Random
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnPassageReadingBinding
import top.melmenix.dictation.databinding.ItemReadHistoryBinding
import top.melmenix.dictation.models.EnReadingDetailBean
import top.melmenix.dictation.models.LessonScoreItem
import top.melmenix.dictation.models.ReadScore
import top.melmenix.dictation.models.ReadScoreListParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en_pronun.EnPronunDetailActivity
import top.melmenix.dictation.widgets.OpenVipDialog

/**
 * The four text buttons open EnPronunDetailActivity with the same arguments except reciteId (1 to
 * 4); the last three are blocked for a known user who is not an English VIP.
 */
class EnPassageReading : SimpleActivity() {

    /**
     * Size of score_list, set by updateScoreView; when it is above zero, the first layout
     * collapses the passage text to zero height.
     */
    private var scoreCount = 0

    /**
     * Supplies the title, the dialog lines and the URL prefix that buildContent reads.
     */
    @ArgName
    private var detailBean: EnReadingDetailBean? = null
    /**
     * Stays null until the first play; it then names the bar of the control that is playing, and
     * the player listener writes progress into it.
     */
    private var progressBar: ProgressBar? = null
    private var pauseImage: ImageView? = null
    /**
     * Once true, onTotalDuration stops rewriting tvTime, so the label keeps the length of the
     * playlist that buildContent prepared.
     */
    private var isStarted = false

    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Cleared by onPause after release; onResume checks it to decide whether to rebuild the player
     * and reload scores.
     */
    private var exoInitialized = false

    /**
     * These three stay 0 until buildContent loads them, so updateScoreView gives correct colours
     * only after buildContent has run.
     */
    private var badColor = 0
    private var normalColor = 0
    private var goodColor = 0

    @ArgName
    private var isEn: Boolean = false

    @ArgName
    private var keyId: Int = 0

    @ArgName
    private var lessonScoreItem: LessonScoreItem? = null
    /**
     * Full measured height of tvContent, taken once on the first layout; it is the target height
     * when the text expands.
     */
    private var contentHeight = 0

    @ArgName
    private var menuId: Int = 0

    private lateinit var historyAdapter: BaseAdapter

    private var _binding: ActEnPassageReadingBinding? = null

    /**
     * Builds a new player on every call. The listener reads progressBar and pauseImage when each
     * callback fires, not when it is created, so it always drives the current target.
     */
    @UnstableApi
    private fun initExoPlayer() {
        exoInitialized = true
        logE("visionText initExoPlayer")
        exoPlayer = ExoAudioPlayer(baseContext).apply {
            setRepeatConfig(1, 0L, false, true)
            listener = (
                object : ExoAudioPlayer.PlaybackListener {

                    override fun onProgressUpdate(progress: Long, total: Long) {
                        // The animated setProgress overload exists only from API 24; older devices
                        // set the value directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar?.setProgress(progress.toInt(), true)
                        } else {
                            progressBar?.progress = progress.toInt()
                        }
                    }

                    // Duration is in milliseconds. For example, 125000 gives s = 125, m = 2, sec =
                    // 5, which shows as "2:05".
                    override fun onTotalDuration(totalDuration: Long) {
                        logE("visionText totalMill $totalDuration")
                        progressBar?.max = totalDuration.toInt()
                        progressBar?.progress = 0
                        if (!isStarted) {
                            val s = totalDuration / 1000
                            val m = s / 60
                            val sec = s % 60
                            binding.tvTime.text = String.format("%d:%02d", m, sec)
                        }
                    }

                    // Resetting progress to 0 also marks the control as idle, because the click
                    // handlers treat non-zero progress as playing.
                    override fun onFinished() {
                        logE("visionText onPlaylistComplete")
                        progressBar?.progress = 0
                        pauseImage?.setImageResource(R.drawable.dp24_play_circle)
                    }

                    override fun onItemError(index: Int) {
                        logE("visionText onLoadFailed")
                        val text = getString(R.string.can_not_find_voice_file)
                        showBottomTipsView(text, R.mipmap.ic_not_find, 115.dp)
                    }
                })
        }

    }

    /**
     * Replaces the whole playlist. reset drops earlier items, then each URL is added in index
     * order. With isPrepare true the items only load, so the duration is reported without sound.
     * Null urls give an empty prepared playlist.
     */
    private fun playAudioList(urls: List<String>?, isPrepare: Boolean) {
        logE("visionText EnPassageReading urls $urls")
        pauseImage?.setImageResource(R.drawable.dp24_stop_circle)
        exoPlayer.reset()

        urls?.forEachIndexed { index, url ->
            exoPlayer.addItem(index, url, 1.0f, 2.0f)
        }

        exoPlayer.prepare()

        if (!isPrepare) {
            exoPlayer.play()
        }
    }

    /**
     * Animates tvContent's fixed height from start to end over 300 ms; the view argument is not
     * read.
     */
    private fun animateHeight(start: Int, end: Int, view: View) {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            binding.tvContent.height = value
        }
        animator.duration = 300
        animator.start()
    }

    /**
     * The binding getter below works only after this inflation; reading it earlier throws.
     */
    override fun createContentView(
        inflater: LayoutInflater, parent: ViewGroup?
    ): View? {
        _binding = ActEnPassageReadingBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_passage_reading

    override fun initListener() {
        super.initListener()

        binding.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }

        // A non-zero pbRead value means the passage playlist is playing, so the tap stops it. A
        // history row playing leaves pbRead at 0, so the tap switches to the passage.
        binding.ivPause.delayClick {
            // 如果播放中，则停止，否则开始播放
            if (binding.pbRead.progress != 0) {
                // The text collapses on stop only when there is history to show beneath it.
                if (historyAdapter.data.size > 0) {
                    toggleContent(false)
                }

                progressBar?.progress = 0
                pauseImage?.setImageResource(R.drawable.dp24_play_circle)
                exoPlayer.stopPlayback()
            } else {
                // Resets the previous target's bar and icon before pointing progressBar and
                // pauseImage at the main controls.
                toggleContent(true)
                progressBar?.progress = 0
                pauseImage?.setImageResource(R.drawable.dp24_play_circle)

                progressBar = binding.pbRead
                pauseImage = binding.ivPause

                isStarted = true
                // audioUrls was filled by buildContent.
                playAudioList(audioUrls, false)
            }
        }

        binding.ivArrowRead.delayClick {
            toggleContent(null)
        }

        // Not VIP-gated, unlike the other three buttons; reciteId 1.
        binding.tvListen.delayClick {
            val value = ActivityFlag.CAN_BACK
            value.setBundle(
                bundleOf(
                    "detailBean" to detailBean,
                    "title" to title,
                    "isEn" to isEn,
                    "keyId" to keyId,
                    "menuId" to menuId,

                    "reciteId" to 1,
                    "lessonScoreItem" to lessonScoreItem,
                )
            )
            go2Next(EnPronunDetailActivity::class.java, value)
        }


        binding.tvTeach.delayClick {
            // A null current user makes the comparison false, so only a known non-VIP user sees
            // the dialog; reciteId 2 follows.
            if (DictationApplication.curUser?.isEnVip() == false) {
                val dialog = OpenVipDialog(2)
                dialog.show(supportFragmentManager, "")
                return@delayClick
            }

            val value = ActivityFlag.CAN_BACK
            value.setBundle(
                bundleOf(
                    "detailBean" to detailBean,
                    "title" to title,
                    "isEn" to isEn,
                    "keyId" to keyId,
                    "menuId" to menuId,

                    "reciteId" to 2,
                    "lessonScoreItem" to lessonScoreItem,
                )
            )
            go2Next(EnPronunDetailActivity::class.java, value)
        }

        binding.tvRead.delayClick {
            // Same gate as above; reciteId 3.
            if (DictationApplication.curUser?.isEnVip() == false) {
                val dialog = OpenVipDialog(2)
                dialog.show(supportFragmentManager, "")
                return@delayClick
            }

            val value = ActivityFlag.CAN_BACK
            value.setBundle(
                bundleOf(
                    "detailBean" to detailBean,
                    "title" to title,
                    "isEn" to isEn,
                    "keyId" to keyId,
                    "menuId" to menuId,

                    "reciteId" to 3,
                    "lessonScoreItem" to lessonScoreItem,
                )
            )
            go2Next(EnPronunDetailActivity::class.java, value)
        }

        binding.tvRecite.delayClick {
            // Same gate as above; reciteId 4.
            if (DictationApplication.curUser?.isEnVip() == false) {
                val dialog = OpenVipDialog(2)
                dialog.show(supportFragmentManager, "")
                return@delayClick
            }

            val value = ActivityFlag.CAN_BACK
            value.setBundle(
                bundleOf(
                    "detailBean" to detailBean,
                    "title" to title,
                    "isEn" to isEn,
                    "keyId" to keyId,
                    "menuId" to menuId,

                    "reciteId" to 4,
                    "lessonScoreItem" to lessonScoreItem,
                )
            )
            go2Next(EnPronunDetailActivity::class.java, value)
        }
    }

    /**
     * The banner loads only when English is enabled app-wide.
     */
    override fun initData() {
        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this, binding.flAD, DictationApplication.adHengfuId, screenWidth()
            )
        }
    }


    val binding: ActEnPassageReadingBinding
        get() = _binding!!

    /**
     * Order matters here. exoPlayer must exist before buildContent calls playAudioList, and
     * historyAdapter must exist before buildContent calls updateScoreView.
     */
    override fun initView() {
        binding.tvTitle.text = detailBean?.title
        binding.tvTitleWater.text = detailBean?.title

        // Refresh and load-more are both off; the listener only ends any load-more that still
        // fires.
        binding.srl.setEnableRefresh(false)
        binding.srl.setEnableLoadMore(false)
        binding.srl.setOnLoadMoreListener { refresh ->
            logE("visionText setOnLoadMoreListener")
            refresh.finishLoadMore()
        }
        binding.srl.setEnableAutoLoadMore(true)

        initExoPlayer()

        // 历史纪录列表
        historyAdapter = BaseAdapter(this).apply {
            // The holder is keyed by the hash of the class name that ReflectUtils resolves. If it
            // resolves nothing, no holder is registered.
            val typeClass = ReflectUtils.getTypeClass(ReadHistoryItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ReadHistoryItemHolder::class.java)
            }
        }

        binding.rvHistory.apply {
            layoutManager = LinearLayoutManager(this@EnPassageReading, RecyclerView.VERTICAL, false)
            adapter = historyAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Each row, including the footer, gets 8dp below it; only the first row also gets
                // 8dp above.
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.top = 8.dp
                    }
                    outRect.bottom = 8.dp
                }
            })
        }
        // Tapping a row toggles that row's recording. The `is ReadScore` check skips the footer,
        // and rows without a URL do nothing.
        historyAdapter.setOnItemClickListener { _, view, position ->

            logE("visionText  setOnItemClickListener position $position ${historyAdapter.getItem(position)}")

            val item = historyAdapter.getItem(position)
            if (item is ReadScore) {
                logE("visionText  setOnItemClickListener item $item")
                if (item.url != null && item.url.length > 0) {
                    // The row's own pbAudio being non-zero means this row is the one playing.
                    if (view.findViewById<ProgressBar>(R.id.pbAudio).progress != 0) {
                        progressBar?.progress = 0
                        pauseImage?.setImageResource(R.drawable.dp24_play_circle)
                        exoPlayer.stopPlayback()
                    } else {
                        progressBar?.progress = 0
                        pauseImage?.setImageResource(R.drawable.dp24_play_circle)

                        progressBar = view.findViewById<ProgressBar>(R.id.pbAudio)
                        pauseImage = view.findViewById<ImageView>(R.id.ivPause)

                        isStarted = true
                        // A URL string may hold several files joined by ";". For example,
                        // "a.mp3;b.mp3" becomes a two-item playlist.
                        playAudioList(item.url.split(";"), false)
                    }
                }
            }
        }

        // A blank 220dp footer lets the last rows scroll clear of whatever covers the bottom of
        // the list.
        val footerView = View(this)
        footerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 220.dp
        )
        historyAdapter.addFooterView(footerView)

        buildContent()
    }

    /**
     * Filled only by buildContent, which appends without clearing first.
     */
    private val audioUrls = ArrayList<String>()
    /**
     * dialog_list is a list of groups. Lines within a group are split by one newline, and groups
     * by an empty line. For example, groups [A (translation t), B] and [C] give "A\nt\nB\n\nC",
     * with t in grey.
     */
    fun buildContent() {
        badColor = ContextCompat.getColor(baseContext, R.color.color_result_bad)
        normalColor = ContextCompat.getColor(baseContext, R.color.color_result_normal)
        goodColor = ContextCompat.getColor(baseContext, R.color.color_result_good)

        // Drawn once per build. With 0, every line prefers en_url1 and falls back to en_url2; with
        // 1 the order is swapped. A line whose fallback is null adds no URL, so the playlist can
        // be shorter than the line count.
        val r = Random().nextInt(2)
        val spannable = SpannableStringBuilder()
        detailBean?.dialog_list?.forEachIndexed { i, e1 ->
            if (i > 0) {
                spannable.append("\n")
            }
            e1?.forEach { e ->
                if (spannable.isNotEmpty()) {
                    spannable.append("\n")
                }
                spannable.append("${e.w}")
                if (e.w_cn != null && e.w_cn.isNotEmpty()) {
                    spannable.append("\n")
                    val startIndex = spannable.length
                    spannable.append("${e.w_cn}")
                    logE("visionText startIndex $startIndex spannable.length ${spannable.length}")
                    // The span starts after the newline, so only the translation turns grey.
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor("#999999")),
                        startIndex,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                if (r == 0) {
                    if (e.en_url1 != null && e.en_url1.isNotEmpty()) {
                        e.en_url1?.let { url1 ->
                            audioUrls.add(UrlUtils2.fullUrl(url1, detailBean?.prefix))
                        }
                    } else {
                        e.en_url2?.let { url2 ->
                            audioUrls.add(UrlUtils2.fullUrl(url2, detailBean?.prefix))
                        }
                    }
                } else {
                    if (e.en_url2 != null && e.en_url2.isNotEmpty()) {
                        e.en_url2?.let { url2 ->
                            audioUrls.add(UrlUtils2.fullUrl(url2, detailBean?.prefix))
                        }
                    } else {
                        e.en_url1?.let { url1 ->
                            audioUrls.add(UrlUtils2.fullUrl(url1, detailBean?.prefix))
                        }
                    }
                }
            }

        }

        binding.tvContent.text = spannable

        // Prepares without playing, so onTotalDuration fills tvTime before the first tap.
        playAudioList(audioUrls, true)

        updateScoreView()

        // Runs once, after the first layout. It records the full height, hides the text when
        // history exists, and then removes itself. Scores that arrive later do not collapse the
        // text.
        binding.tvContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentHeight = binding.tvContent.height
                logE("visionText contentHeight $contentHeight")

                if (scoreCount > 0) {
                    binding.tvContent.height = 0
                }

                binding.tvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * true expands only a collapsed view, false collapses only an expanded one, and null flips the
     * current state. The arrow sits at 270° when expanded and 90° when collapsed.
     */
    fun toggleContent(isShow: Boolean?) {
        logE("visionText isShow $isShow ${isShow != null} binding.tvContent.height ${binding.tvContent.height} ${binding.tvContent.height > 0} $contentHeight")
        if (isShow != null) {
            if (isShow) {
                if (binding.tvContent.height <= 0) {
                    animateHeight(0, contentHeight, binding.tvContent)
                    binding.ivArrowRead.rotation = 270f // 向上
                }
            } else {
                if (binding.tvContent.height > 0) {
                    animateHeight(contentHeight, 0, binding.tvContent)
                    binding.ivArrowRead.rotation = 90f // 向下
                }
            }
        } else {
            // 如果显示，则隐藏，如果隐藏，则显示
            if (binding.tvContent.height <= 0) {
                animateHeight(0, contentHeight, binding.tvContent)
                binding.ivArrowRead.rotation = 270f // 向上
            } else {
                animateHeight(contentHeight, 0, binding.tvContent)
                binding.ivArrowRead.rotation = 90f // 向下
            }
        }

    }

    /**
     * 更新分数View
     */
    fun updateScoreView() {
        // With an empty or null score list nothing changes, and the title keeps its plain text and
        // colour.
        scoreCount = lessonScoreItem?.score_list?.size ?: 0

        if (scoreCount > 0) {
            val score = lessonScoreItem?.score ?: 0
            binding.tvTitle.text = "${detailBean?.title} ${lessonScoreItem?.score}%"

            // Same thresholds as the history rows. For example, 59 is bad, 72 is normal and 85 is
            // good.
            val scoreColor =
                if (score < 60) {
                    badColor
                } else if (score >= 85) {
                    goodColor
                } else {
                    normalColor
                }

            binding.tvTitle.setTextColor(scoreColor)
            historyAdapter.setNewData(lessonScoreItem?.score_list)
        }
    }

    /**
     * Binds one ReadScore row. The score label, its colour and the background all come from the
     * data and from the host activity's isEn.
     */
    class ReadHistoryItemHolder(parent: ViewGroup) :
        BaseHolder<ReadScore>(parent, R.layout.item_read_history) {
        private val _binding: ItemReadHistoryBinding? = ItemReadHistoryBinding.bind(itemView)

        fun getBinding(): ItemReadHistoryBinding {
            return _binding!!
        }

        override fun convert(data: ReadScore) {
            // This text is overwritten at the end of convert.
            getBinding().tvScore.text = "${data.score}分"
            getBinding().pbAudio.setGone(data.url != null && data.url.length > 0)
            getBinding().ivPause.setGone(data.url != null && data.url.length > 0)
            // Reads the host activity's isEn through mBaseV; any other host falls to the second
            // background.
            if ((mBaseV as? EnPassageReading)?.isEn == true) {
                getBinding().clParentHistory.delegate.apply {
                    backgroundColor = ContextCompat.getColor(mContext, R.color.hearing_en_bg_light)
                }
            } else {
                getBinding().clParentHistory.delegate.apply {
                    backgroundColor = ContextCompat.getColor(mContext, R.color.hearing_cn_bg)
                }
            }

            // Uses the same <60 and >=85 thresholds as the title, mapped to red, green and yellow.
            val closeBtnTextColor = if (data.score < 60) {
                ContextCompat.getColor(mContext, R.color.color_google_red)
            } else if (data.score >= 85) {
                ContextCompat.getColor(mContext, R.color.color_google_green)
            } else {
                ContextCompat.getColor(mContext, R.color.color_google_yellow)
            }

            // Maps type_id to a label: 0 and 2 mean study, 3 means reading aloud, 4 means
            // recitation, and any other value means oral exam.
            val text = when (data.type_id) {
                0, 2 -> "学习"
                3 -> "朗读"
                4 -> "背诵"
                else -> "口语考试"
            }
            getBinding().tvScore.text = "$text：${data.score}% "
            getBinding().tvScore.setTextColor(closeBtnTextColor)

            logE("visionText data.totalMill ${data.totalMill} $data")

            getBinding().tvTimeRight.text = TimeUtils.convertTimestampToDate(data.ts.toLong())
        }
    }

    /**
     * Releasing here means playback never continues in the background. The bar and icon are reset
     * so the next tap sees an idle control.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.release()
        exoInitialized = false
        progressBar?.progress = 0
        pauseImage?.setImageResource(R.drawable.dp24_play_circle)
    }

    /**
     * Only after onPause has cleared the flag does this reload scores and build a fresh player.
     * That player has no items until a play tap calls playAudioList.
     */
    override fun onResume() {
        super.onResume()
        if (!exoInitialized) {
            loadReadScores()
            initExoPlayer()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    /**
     * Asks for this lesson's scores (type 2 for English, else 1). Each returned item whose
     * lesson_id matches keyId replaces lessonScoreItem and refreshes the title and list. Failures
     * are only printed, and the subscription is removed when the activity is destroyed.
     */
    fun loadReadScores() {
        logE("visionText keyId $keyId menuId $menuId")
        getApi().readScoreList(
            ReadScoreListParams(
                DictationApplication.uid, DictationApplication.childId,
                if (isEn) 2 else 1, 0, listOf(keyId), null, 2
            )
        ).subscribe({
            it.data?.l_scores?.forEach { it1 ->
                // 筛选当前课程的分数
                if (it1.lesson_id == keyId) {
                    lessonScoreItem = it1

                    updateScoreView()
                }
            }

        }, { it.printStackTrace() }).removeOnDestroy(this)
    }
}
