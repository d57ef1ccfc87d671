/*
 * Shows the paragraphs of one Chinese follow-reading subject as selectable rows and opens
 * CnPronunDetailActivity in follow-reading or recite mode with the chosen paragraphs.
 * onAdapterCreate builds the audio player and cache, fills allMenuIdSet, registers
 * RepeatLessonMenuHolder, starts the score request and builds the balloon. loadHolderData then
 * marks every row in allMenuIdSet as selected. Scores in scoreList are matched to rows by 1-based
 * position and set each row's colour, percentage and read count. The row arrow opens a balloon of
 * past attempts whose recordings play through exoPlayer; exoPlayer is lateinit and only assigned
 * in onAdapterCreate, so the lifecycle overrides need that to have run first.
 */
package top.melmenix.dictation.views.cn

import io.reactivex.Observable
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.DownloadCacheManager
import app.network.getApi
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.skydoves.balloon.Balloon
import java.io.File
import kotlinx.coroutines.launch
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.LessonScoreItem
import top.melmenix.dictation.models.ReadScore
import top.melmenix.dictation.models.ReadScoreListParams
import top.melmenix.dictation.models.SpecialSubjectBean
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn_pronun.CnPronunDetailActivity
import top.melmenix.dictation.views.en.EnPassageFollowReadingActivity
import top.melmenix.dictation.views.en_pronun.CommonDialogPronunChoice
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.common.extension.dp

class CnFollowReadingLessonListActivity : SimpleLceActivity() {


    /**
     * Assigned in initBalloon and read by the row arrow's click handler, which fills it with the
     * attempts for that row.
     */
    lateinit var timeAdapter: EnPassageFollowReadingActivity.PlanTimesAdapter
    var balloon: Balloon? = null
    var balloonRecyclerView: RecyclerView? = null
    var balloonCardView: CardView? = null

    var loadFlagG = 0
    var loadFlagH = false

    lateinit var exoPlayer: ExoAudioPlayer
    lateinit var cacheManager: DownloadCacheManager
    /**
     * Points at the progress bar inside the balloon row last clicked, so only that row follows the
     * player's progress callbacks.
     */
    var audioProgressBar: ProgressBar? = null
    var selectedReadScore: ReadScore? = null


    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000, true, true)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    15.dp
                )
            }

            // The bar's max is set 1000 ms below the reported total; for a 5000 ms clip max
            // becomes 4000, and any position from 4000 ms on shows a full bar.
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                audioProgressBar?.max = totalDurationMs.toInt() - 1000
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
                audioProgressBar?.progress = currentPositionMs.toInt()

            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }
        })
    }

    /**
     * An empty url is ignored; otherwise current playback is stopped first, then the file is
     * resolved by the cache manager inside lifecycleScope, so the lookup and playback start run in
     * a coroutine tied to this activity's lifecycle.
     */
    private fun playAudio(url: String) {
        if (url.isEmpty()) return
        logE("visionText play url $url")
        exoPlayer.stopPlayback()
        lifecycleScope.launch {
            val playFile = cacheManager.resolveFile(url)
            exoPlayer.playFile(playFile)
        }
    }


    @ArgName
    private var detailBean: SpecialSubjectDetailBean? = null


    /**
     * Requests scores for lessons 1..n, one per sub_list entry (three entries give [1, 2, 3]);
     * with no listBean the list is empty and the key is 0. A success replaces scoreList entirely,
     * while an error only prints the trace and leaves the old scores in place.
     */
    private fun loadLessonScores() {
        val lessonIds = ArrayList<Int>()
        listBean?.sub_list?.forEachIndexed { index, bean ->
            lessonIds.add(index + 1)
        }
        getApi().readScoreList(
            ReadScoreListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                1,
                listBean?.id ?: 0,
                null,
                lessonIds.toList(),
            )
        ).subscribe({ response ->
            scoreList.clear()
            response.data?.l_scores?.let {
                scoreList.addAll(it)
            }
            logE("visionText scoreList $scoreList")
            // A full refresh is needed because each row looks up its own score in scoreList while
            // binding.
            lceDelegate.adapter.notifyDataSetChanged()
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)

    }

    /**
     * Builds one reusable balloon whose content holds a RecyclerView of past attempts; dismissing
     * it stops any playing attempt.
     */
    private fun initBalloon() {
        balloon = Balloon.Builder(baseContext)
            .setLayout(R.layout.item_recycler)
            .setWidth(Int.MIN_VALUE)
            .setHeight(Int.MIN_VALUE)
            .setArrowPositionRules(com.skydoves.balloon.ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setDismissWhenTouchOutside(true)
            .setDismissWhenClicked(true)
            .setDismissWhenShowAgain(true)
            .setOverlayColorResource(R.color.background_color)
            .setArrowColorResource(R.color.background_color)
            .setArrowPosition(0.5f)
            .setCornerRadius(8f)
            .setBalloonAnimation(com.skydoves.balloon.BalloonAnimation.OVERSHOOT)
            .setLifecycleOwner(this)
            .build()
        balloonRecyclerView = balloon?.getContentView()?.findViewById(R.id.rv)
        balloonRecyclerView?.layoutManager = LinearLayoutManager(this)
        timeAdapter = EnPassageFollowReadingActivity.PlanTimesAdapter(null)
        balloonRecyclerView?.adapter = timeAdapter
        balloon?.setOnBalloonDismissListener {
            exoPlayer.stopPlayback()
        }
        // A tap on an attempt with a non-empty url records it, moves progress reporting to that
        // row's bar and plays the recording.
        timeAdapter.setOnItemClickListener { _, view, position ->
            val item = timeAdapter.getItem(position)
            if (item != null) {
                selectedReadScore = item as ReadScore
                val url = item.url
                if (!url.isNullOrEmpty()) {
                    audioProgressBar = view.findViewById(R.id.pbAudio)
                    playAudio(url)
                }
            }
        }
        balloonCardView = balloon?.getContentView()?.findViewById(R.id.clBalloon)
    }

    /**
     * Returns quietly when no user is logged in; a user without the En VIP flag and with no
     * remaining dictation times gets the VIP dialog and a tip. Unlike the footer actions, selected
     * rows are collected here by bean id, not by position, and an empty selection only shows a
     * toast.
     */
    fun onListenDictationClick() {
        val bean = DictationApplication.curUser ?: return
        if (!bean.isEnVip() && DictationApplication.dictRemainTimes <= 0) {
            OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
            showBottomTipsView(getString(R.string.dictation_free_times_is_zero), R.mipmap.ic_tips)
            return
        }
        val selectedIdList = mutableListOf<Int>()
        lceDelegate.adapter.data.forEach {
            val subListBean = it as SpecialSubjectBean
            if (subListBean.select) {
                selectedIdList.add(subListBean.id)
            }
        }
        if (selectedIdList.size == 0) {
            toast("请选择听力磨耳朵的内容")
            return
        }

    }

    @ArgName
    var listBean: SpecialSubjectBean? = null

    @ArgName
    private var lessonScoreItem: LessonScoreItem? = null

    @ArgName
    private var menuId: Int = 0

    @ArgName
    var typeId: Int = 0

    @ArgName
    val title: String = ""
    /**
     * Holds 1-based positions of the required paragraphs; selecting a row outside this set asks
     * for confirmation first.
     */
    val allMenuIdSet = HashSet<Int>()

    /**
     * Score entries keyed by lesson_id, which the rows compare with their 1-based position.
     */
    val scoreList = ArrayList<LessonScoreItem>()

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(title)
    }

    /**
     * Ignores page and pageSize and returns the whole sub_list every time. Rows whose position is
     * in allMenuIdSet are forced to select = true, others keep their current flag; with w = "1,3"
     * rows 1 and 3 start selected. The flag is written on the shared beans, so a reload keeps the
     * user's extra selections.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        logE("visionText loadHolderData $page $pageSize")
        return Observable.just(ArrayList<HolderData>().apply {
            listBean?.sub_list?.forEachIndexed { index, specialSubjectListBean ->
                if (allMenuIdSet.contains(index + 1)) {
                    specialSubjectListBean.select = true
                }
                add(specialSubjectListBean)
            }
        })
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        exoPlayer = ExoAudioPlayer(this.baseContext)
        val audioDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(audioDir)
        initPlayer()
        // w is read as a comma-separated list of positions; blank pieces, such as the one produced
        // by a trailing comma, are skipped.
        listBean?.w?.split(",")?.forEach {
            if (it.isNotBlank()) {
                allMenuIdSet.add(it.toInt())
            }
        }
        logE("visionText paragraphIndexes $allMenuIdSet")
        // When w yields nothing, every entry of detailBean.list counts as required, giving
        // positions 1..size.
        if (allMenuIdSet.isEmpty()) {
            detailBean?.list?.forEachIndexed { index, _ ->
                allMenuIdSet.add(index + 1)
            }
        }
        lceDelegate.recyclerView.apply {
            delegate.setBackgroundColor(Color.parseColor("#FFEEE2"))
            delegate.setRadius(8)
            val layoutParams = layoutParams as SmartRefreshLayout.LayoutParams
            layoutParams.marginStart = 8.dp
            layoutParams.marginEnd = 8.dp
            layoutParams.topMargin = 8.dp
            layoutParams.bottomMargin = 8.dp
            setPadding(0, 8.dp, 0, 8.dp)
        }

        // Registers the row holder under the hash of the class name that ReflectUtils.getTypeClass
        // resolves for it; if that lookup returns null, no holder is registered.
        adapter.holderManager.apply {
            ReflectUtils.getTypeClass(
                RepeatLessonMenuHolder::class.java, HolderData::class.java
            )?.let {
                mItemType2Holder.put(it.name.hashCode(), RepeatLessonMenuHolder::class.java)
            }
        }
        // The score request is started here and again from onResume; the balloon must exist before
        // any row arrow is tapped, since the click handler returns when it is null.
        loadLessonScores()
        initBalloon()

    }

    /**
     * The footer has three actions: the dictation check in onListenDictationClick, follow reading,
     * and recite.
     */
    override fun onCreateFixedFooter(): View {
        val view = layoutInflater.inflate(R.layout.item_footer_follow_reading_cn, null, false)
        view.findViewById<TextView>(R.id.tvDefault).delayClick {
            onListenDictationClick()
        }
        // A logged-in user without VIP gets the VIP dialog; with no logged-in user the check
        // passes. The same selection is then sent with reciteMode 0.
        view.findViewById<TextView>(R.id.tvFollowReading).delayClick {
            val user = DictationApplication.curUser
            if (user != null && !user.isVip()) {
                OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                return@delayClick
            }

            // Selected rows are collected by 1-based position, matching allMenuIdSet;
            // both sets go to CnPronunDetailActivity.
            val selectedMenuIdSet = HashSet<Int>()
            lceDelegate.adapter.data.forEachIndexed { index, item ->
                val listBean = item as SpecialSubjectBean
                if (listBean.select) {
                    selectedMenuIdSet.add(index + 1)
                }
            }
            if (selectedMenuIdSet.size == 0) {
                toast("请选择跟读的内容")
                return@delayClick
            }

            //cn pronut
            go2Next(CnPronunDetailActivity::class.java, ActivityFlag.CAN_BACK.apply {
                setBundle(
                    bundleOf(
                        "isEn" to false,
                        "typeId" to 2,//cn
                        "menuId" to menuId,
                        "keyId" to listBean?.id,
                        "title" to title,
                        "detailBean" to detailBean,
                        "reciteMode" to 0,
                        "lessonScoreItem" to lessonScoreItem,
                        "selectedMenuIdSet" to selectedMenuIdSet,
                        "allMenuIdSet" to allMenuIdSet
                    )
                )
            })
        }
        // Same checks and bundle as follow reading, except reciteMode is 1 and the toast for an
        // empty selection differs.
        view.findViewById<TextView>(R.id.tvRecite).delayClick {
            val user = DictationApplication.curUser
            if (user != null && !user.isVip()) {
                OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                return@delayClick
            }
            val selectedMenuIdSet = HashSet<Int>()
            lceDelegate.adapter.data.forEachIndexed { index, item ->
                val listBean = item as SpecialSubjectBean
                if (listBean.select) {
                    selectedMenuIdSet.add(index + 1)
                }
            }
            if (selectedMenuIdSet.size == 0) {
                toast("请选择背诵的内容")
                return@delayClick
            }
            go2Next(CnPronunDetailActivity::class.java, ActivityFlag.CAN_BACK.apply {
                setBundle(
                    bundleOf(
                        "isEn" to false,
                        "typeId" to 2,//cn
                        "menuId" to menuId,
                        "keyId" to listBean?.id,
                        "title" to title,
                        "detailBean" to detailBean,
                        "reciteMode" to 1,
                        "lessonScoreItem" to lessonScoreItem,
                        "selectedMenuIdSet" to selectedMenuIdSet,
                        "allMenuIdSet" to allMenuIdSet
                    )
                )
            })
        }
        return view
    }

    /**
     * Opens the mode choice for one paragraph: a missing or non-positive number does nothing, and
     * this gate uses isEnVip where the footer uses isVip. The selection holds only that paragraph,
     * the title joins both parts with "--", and lessonScoreItem is null when the paragraph has no
     * score yet.
     */
    fun showPronunChoiceDialog(lessonNumber: Int? = null, cnTitle: String) {
        if (lessonNumber == null || lessonNumber <= 0) return
        val bean = DictationApplication.curUser
        if (bean != null && !bean.isEnVip()) {
            OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
            return
        }

        val selectedMenuIdSet = HashSet<Int>().apply {
            add(lessonNumber)
        }
        logE("visionText detailBean $detailBean indexId $lessonNumber")

        val lessonScoreItem = scoreList.find { it.lesson_id == lessonNumber }
        CommonDialogPronunChoice(
            baseContext, "$title--$cnTitle", false
        ) { reciteMode ->
            go2Next(CnPronunDetailActivity::class.java, ActivityFlag.CAN_BACK.apply {
                setBundle(
                    bundleOf(
                        "isEn" to false,
                        "typeId" to 2,//cn
                        "menuId" to menuId,
                        "keyId" to listBean?.id,
                        "title" to "$title--$cnTitle",
                        "sub_title" to cnTitle,
                        "detailBean" to detailBean,
                        "reciteMode" to reciteMode,
                        "selectedMenuIdSet" to selectedMenuIdSet,
                        "allMenuIdSet" to allMenuIdSet,
                        "lessonScoreItem" to lessonScoreItem,
                    )
                )
            })
        }.show(supportFragmentManager, "CommonDialogPronunChoice")
    }


    /**
     * Playback is stopped and the player released before the base class tears the activity down.
     */
    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    /**
     * Resumes the player and fetches scores again, so results recorded on the detail screen show
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
        loadLessonScores()

    }

    /**
     * Binds one paragraph row: a status icon for selection, the title, and, once a score exists, a
     * coloured percentage, read count and an arrow that opens the attempts balloon.
     */
    class RepeatLessonMenuHolder(viewGroup: ViewGroup) :
        BaseHolder<SpecialSubjectBean>(viewGroup, R.layout.item_pronun_lesson_menu) {

        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        /**
         * The default title colours are saved so a reused holder can drop the score colour when it
         * binds an unscored row.
         */
        val titleColors = titleView.textColors
        val readTimesView: MsgView = itemView.findViewById(R.id.rtvReadTimes)
        val arrowFlagView: ImageView = itemView.findViewById(R.id.ivArrowFlag)
        val statusView: ImageView = itemView.findViewById(R.id.ivStatus)

        val colorRed = ContextCompat.getColor(mContext, R.color.color_google_red)
        val colorYellow = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        val colorGreen = ContextCompat.getColor(mContext, R.color.color_google_green)

        init {
            // Selecting a paragraph outside the required set asks for confirmation first
            statusView.setOnClickListener {
                val select = mData?.select ?: false
                val activity = mBaseV as? CnFollowReadingLessonListActivity ?: return@setOnClickListener
                // Only a row that is not required and currently unselected needs confirmation;
                // with required positions {1, 2}, tapping unselected row 3 opens the dialog, while
                // deselecting any row or selecting row 1 toggles at once.
                if (!activity.allMenuIdSet.contains(layoutPosition + 1) && !select) {
                    (mBaseV as? CnFollowReadingLessonListActivity)?.supportFragmentManager?.let {
                        CommonDialog("提示", "该段落不是必背，是否继续添加该段？", "继续添加", "取消") {
                            mData?.select = true
                            refresh()
                        }.show(it, "CommonDialog")
                    }
                } else {
                    mData?.select = !select
                    refresh()
                }
            }
        }


        /**
         * Holders are reused, so the icon, view visibility and title colour are reset on every
         * bind before the score branch changes them.
         */
        override fun convert(data: SpecialSubjectBean) {
            titleView.text = data.title
            titleView.setOnClickListener {
                val activity = mBaseV as? CnFollowReadingLessonListActivity ?: return@setOnClickListener
                activity.showPronunChoiceDialog(layoutPosition + 1, data.title ?: "")
            }

            val selected = data.select
            val statusRes = if (selected) R.mipmap.ic_status_all else R.mipmap.ic_status_empty
            statusView.setImageResource(statusRes)
            readTimesView.setGone(false)
            arrowFlagView.setGone(false)
            titleView.setTextColor(titleColors)
            val activity = mBaseV as? CnFollowReadingLessonListActivity
            // Scores are matched here by the 1-based row position, as in showPronunChoiceDialog.
            val scoreItem = activity?.scoreList?.find { item -> item.lesson_id == layoutPosition + 1 }
            if (scoreItem != null) {
                readTimesView.setGone(true)
                arrowFlagView.setGone(true)
                // Scores below 60 are red, 85 and above green, the rest yellow; a score of 72
                // shows the title followed by " 72%" in yellow.
                val color = when {
                    scoreItem.score < 60 -> colorRed
                    scoreItem.score >= 85 -> colorGreen
                    else -> colorYellow
                }
                titleView.text = data.title + " " + scoreItem.score + "%"
                titleView.setTextColor(color)
                readTimesView.setBackgroundColor(color)

                UnreadMsgUtils.show2(readTimesView, scoreItem.read_times)

                // The score is looked up again at click time because scoreList may have been
                // replaced since this row was bound.
                arrowFlagView.delayClick {
                    val activity = mBaseV as? CnFollowReadingLessonListActivity ?: return@delayClick
                    val balloon = activity.balloon ?: return@delayClick
                    val scoreItem =
                        activity.scoreList.find { item -> item.lesson_id == layoutPosition + 1 } ?: return@delayClick
                    val timeAdapter = activity.timeAdapter
                    val balloonCardView = activity.balloonCardView ?: return@delayClick
                    val scoreList = scoreItem.score_list
                    val size = scoreList.size
                    val layoutParams = balloonCardView.layoutParams as FrameLayout.LayoutParams
                    // More than ten attempts cap the card at half the screen height; otherwise it
                    // is 44 dp per attempt, so four attempts give 176 dp.
                    if (size > 10) {
                        layoutParams.height = screenHeight() / 2
                    } else {
                        layoutParams.height = 44.dp * size
                    }
                    balloonCardView.layoutParams = layoutParams
                    // Copies each attempt into a ReadScore and numbers them from 1 in list order
                    // for display.
                    val tmpScoreList = scoreList.map {
                        ReadScore(
                            it.type_id,
                            it.ts,
                            it.score,
                            url = it.url
                        )
                    }.toMutableList().mapIndexed { index, it ->
                        it.index = index + 1
                        it
                    }.toMutableList()
                    timeAdapter.setNewData(tmpScoreList)
                    // The balloon opens below the tapped arrow; it is built with
                    // setDismissWhenShowAgain(true).
                    balloon.showAlignBottom(arrowFlagView)
                }
            }
        }
    }
}
