/*
 * Shows a menu of Chinese or English practice subjects and sends each tap to the screen that fits
 * that item. loadHolderData takes its rows from subjectBean2 first, then from subjectBean, and
 * otherwise from the subject-list API. When a follow-read item (is_foot 1) is present and typeId
 * is 2, it also fetches read scores into scoreList, which CommonMenuItemHolder2 uses to colour
 * titles and show attempt counts. A balloon popup lists a lesson's past recordings, and picking
 * one plays its audio through ExoAudioPlayer, fetching from the cache first, while a
 * CountDownTimer2 advances that row's progress bar. exoPlayer, cacheManager and timeAdapter are
 * lateinit and set in onAdapterCreate, so they must not be touched before it runs.
 */
package top.melmenix.dictation.views.cn_en

import io.reactivex.Observable
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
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
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.network.getApi
import app.storage.SpConstants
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
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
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
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.models.SpecialSubjectParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn.CnFollowReadingLessonListActivity
import top.melmenix.dictation.views.cn.CnSpecialSubjectFollowReadingActivity
import top.melmenix.dictation.views.cn.HandWritingActivity
import top.melmenix.dictation.views.cn_pronun.CnPronunDetailActivity
import top.melmenix.dictation.views.en.EnPassageFollowReadingActivity
import top.melmenix.dictation.views.en.EnSpecialSubjectFollowReadingActivity
import top.melmenix.dictation.views.en_pronun.CommonDialogPronunChoice
import top.melmenix.dictation.widgets.OpenVipDialog
import java.io.File
import java.util.ArrayList
import top.melmenix.common.extension.dp

/**
 * @Desc:通用的数据源，内容菜单
 */
class CommonMenuListActivity : SimpleLceActivity() {

    /**
     * When subjectBean2 is null and this is set, its sub_list becomes the rows with no
     * subject-list request, and its id is sent as the parent or subject id to the screens opened
     * from here.
     */
    @ArgName
    var subjectBean: SpecialSubjectBean? = null
    /**
     * loadHolderData checks this before subjectBean, so when both are set this one's sub_list is
     * shown.
     */
    @ArgName
    var subjectBean2: SpecialSubjectBean? = null
    //是否是英语
    @ArgName
    var isEn: Boolean = false
    /**
     * Picks the route for follow-read taps: 0 opens the special-subject follow reading screen, 1
     * the handwriting screen, and 2 the recitation screens. Only 2 also fetches read scores.
     */
    @ArgName
    var typeId: Int = 0

    /**
     * Shown as the toolbar title by configToolbar.
     */
    @ArgName
    val title: String = ""
    /**
     * Takes the id of the first tapped item while it is still 0 and is then kept, so every child
     * menu opened from here gets that same value.
     */
    @ArgName
    private var menuId: Int = 0

    /**
     * Holds the subjects from the last network load, with image urls already prefixed. It is
     * cleared before each refill, so a reload replaces the list rather than adding to it.
     */
    val subjectList = ArrayList<SpecialSubjectBean>()

    /**
     * Turned true when any sub-item has is_foot 1. Only this class assigns it, and only to true.
     */
    var hasFootSubject:Boolean = false

    /**
     * Built once in initBalloon. Holders reach it through the host activity to show a lesson's
     * recordings.
     */
    var balloon: Balloon? = null

    /**
     * Builds the recordings popup around a RecyclerView with a PlanTimesAdapter. Tapping a row
     * stores it as readScore, makes that row's pbAudio the active progressBar and plays its url.
     * Dismissing the popup pauses the player and the timer once any row has been picked. This runs
     * at the end of onAdapterCreate, after exoPlayer exists, because the listeners use it.
     */
    private fun initBalloon(){
        balloon = Balloon.Builder(baseContext).setLayout(R.layout.item_recycler)
            .setWidth(Integer.MIN_VALUE).setHeight(Integer.MIN_VALUE)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10).setDismissWhenTouchOutside(true)
            .setDismissWhenClicked(true).setDismissWhenShowAgain(true).setArrowColorResource(R.color.background_color)
            .setArrowPosition(0.5F).setCornerRadius(8f).setBalloonAnimation(BalloonAnimation.OVERSHOOT).setLifecycleOwner(this@CommonMenuListActivity)
            .build()
        // Both lookups go through the balloon's content view, so they stay null if item_recycler
        // lacks rv or clBalloon.
        balloonRecycler = balloon?.getContentView()?.findViewById(R.id.rv)
        balloonRecycler?.layoutManager = LinearLayoutManager(this)
        timeAdapter = EnPassageFollowReadingActivity.PlanTimesAdapter(null)
        balloonRecycler?.adapter = timeAdapter
        timeAdapter.setOnItemClickListener { adapter, view, i ->
            timeAdapter.getItem(i)?.let {
                readScore = it
                logE("visionText  setOnItemClickListener readScore $readScore")
                readScore?.url?.let { url ->
                    progressBar = view.findViewById(R.id.pbAudio)
                    playAudioUrls(url)
                }
            }
        }
        // readScore is never cleared, so after the first pick every later dismissal also pauses
        // playback and stops the timer.
        balloon?.setOnBalloonDismissListener {
            if(readScore != null){
                exoPlayer.pause()
                timer?.stop()
            }
        }
        // The holder changes this card's height for each lesson before showing the popup.
        balloonCard = balloon?.getContentView()?.findViewById(R.id.clBalloon)
    }

    private var hasLoaded = false

    private var pendingIndex: Int = 0

    /**
     * Assigned in initBalloon. The holder fills it with a lesson's recordings through setNewData.
     */
    lateinit var timeAdapter:EnPassageFollowReadingActivity.PlanTimesAdapter
    var balloonRecycler:RecyclerView? = null
    var balloonCard:CardView?=null

    /**
     * The recording picked in the popup. totalMill and curMill keep its length and elapsed time in
     * milliseconds for the timer and progress bar.
     */
    var readScore: ReadScore? = null
    lateinit var exoPlayer: ExoAudioPlayer
    lateinit var cacheManager: DownloadCacheManager
    var progressBar:ProgressBar?=null
    var timer:CountDownTimer2?=null

    /**
     * Sets the player to play each list once, with a 1000 ms interval, auto-prepare and duration
     * reporting on. Once the duration is reported, it is stored on readScore, used as the bar's
     * max, and the countdown is restarted. exoPlayer must be assigned before this runs.
     */
    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(
            repeatTime = 1,
            intervalMill = 1000L,
            autoPrepare = true,
            needDuration = true
        )
        exoPlayer.listener = (object:ExoAudioPlayer.PlaybackListener{
            override fun onTotalDuration(durationMs: Long) {
                logE("visionText totalDurationMs $durationMs")
                if(readScore !=null)
                    readScore?.totalMill = durationMs.toInt()
                if(progressBar != null){
                    // Max is in milliseconds to match what the timer writes, so a 4500 ms clip
                    // gives max 4500 and a full bar at curMill 4500.
                    progressBar?.max = readScore?.totalMill!!
                }
                // This is the only caller of restartTimer, and it runs only after totalMill has
                // been set from the real duration.
                restartTimer()
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                // A url that fails to load shows a bottom tip; playback and timer state are left
                // as they are.
                showBottomTipsView(getString(R.string.can_not_find_voice_file),R.mipmap.ic_not_find, 15.dp)
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
                // This writes the player's position in milliseconds straight into the same bar
                // that the timer also updates.
                progressBar?.progress = currentPositionMs.toInt()
            }
        })
    }

    /**
     * Filled by the score request in loadHolderData. Holders and the click handler find a lesson's
     * entry by matching lesson_id to the subject id.
     */
    @ArgName
    private var scoreList = arrayListOf<LessonScoreItem>()

    /**
     * Set from the subject-list response and handed to child menus under "prefix".
     */
    @ArgName
    private var prefix: String? = null

    /**
     * Paging arguments are ignored because load more is off, so one call returns every row. The
     * branches are tried in order subjectBean2, subjectBean, then network, and only the first
     * non-null bean is used.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val dataList = ArrayList<HolderData>()
        if(subjectBean2 != null){
            //查询是否有【跟读】如果有，那么拼接其他菜单需要一并查询
            val  subjectIdList = ArrayList<Int>()
            // Gathers every sub-item id as lid_list, so a single score request covers the whole
            // menu.
            subjectBean2?.sub_list?.forEach { subjectIt ->
                subjectIdList.add(subjectIt.id)
                if(subjectIt.is_foot == 1){
                    hasFootSubject = true
                }
            }
            logE("visionText isRequestScore $hasFootSubject ")
            // Scores are requested only for recitation (typeId 2) menus that contain a follow-read
            // item. Any other case returns sub_list unchanged with no network call.
            if(hasFootSubject && typeId == 2){
                // type_id follows the language: Chinese sends 1 and English sends 2.
                return getApi().readScoreList(
                    ReadScoreListParams(
                    uid = DictationApplication.uid, child_id = DictationApplication.childId,
                    type_id = if(!isEn) 1 else 2,
                    key_id = 0,
                    lid_list = subjectIdList.toList(),
                    null,
                    channel_id = 2)
                ).map {
                    // Clearing first means each refresh, which onResume triggers, replaces the
                    // scores instead of stacking duplicates.
                    scoreList.clear()
                    it.data?.let { data ->
                        data.l_scores?.let { it1 ->
                            scoreList.addAll(it1)
                        }
                        data.l_scores?.forEach { scoreItem ->
                            scoreItem.lesson_id
                        }
                    }
                    logE("visionText scoreList subjectBean2 $scoreList")
                    // The rows are added only after scoreList is filled, so holders bound from
                    // this emission already see the scores.
                    dataList.addAll(subjectBean2?.sub_list!!)
                    dataList
                }
            }else{
                subjectBean2?.sub_list?.let {
                    dataList.addAll(it)
                }
                // No request is needed here, so the rows are emitted at once. A null sub_list
                // gives an empty menu.
                return Observable.just(dataList)
            }
        }else if(subjectBean != null){
            //查询是否有【跟读】如果有，那么拼接其他菜单需要一并查询
            val  subjectIdList = ArrayList<Int>()
            subjectBean?.sub_list?.forEach { subjectIt ->
                subjectIdList.add(subjectIt.id)
                if(subjectIt.is_foot == 1){
                    hasFootSubject= true
                }
            }
            logE("visionText isRequestScore $hasFootSubject ")
            if(hasFootSubject && typeId == 2){
                return getApi().readScoreList(
                    ReadScoreListParams(
                    uid = DictationApplication.uid, child_id = DictationApplication.childId,
                    type_id = if(!isEn) 1 else 2, key_id = 0,
                    lid_list = subjectIdList.toList(),
                    null,
                    channel_id = 2)
                ).map {
                    // Replaced on every emission, the same way as in the subjectBean2 branch.
                    scoreList.clear()
                    it.data?.l_scores?.let { it1 ->
                        scoreList.addAll(it1)
                    }
                    logE("visionText scoreList $scoreList")
                    dataList.addAll(subjectBean?.sub_list!!)
                    dataList
                }
            }else{
                subjectBean?.sub_list?.let {
                    dataList.addAll(it)
                }
                return Observable.just(dataList)
            }
        }else{
            // Network load of top-level subjects for the current language and typeId: subject_type
            // is 1 for Chinese and 2 for English.
            return getApi().subjectList(
                SpecialSubjectParams(
                uid = DictationApplication.uid, child_id = DictationApplication.childId,
                subject_type = if(!isEn) 1 else 2,
                type_id = typeId)
            ).map {
                val data = it.data
                // Saved so that child menus opened from here receive the same prefix.
                prefix = data?.prefix
                data?.list?.let { list ->
                    subjectList.clear()
                    subjectList.addAll(list)
                    list.forEach { b ->
                        if(TextUtils.isEmpty(b.img_url).not() && b.img_url!!.startsWith("http").not()) {
                            b.img_url = "${it.data?.prefix}${b.img_url}"
                        }
                    }
                }
                // Rows come from subjectList, so a response with a null list yields an empty menu,
                // because the clear runs only inside the let.
                dataList.addAll(subjectList)
                dataList
            }
        }
    }


    /**
     * Binds one subject row in item_read_score_times. Language, typeId, scores and the popup are
     * all read from the host through mBaseV. If the host is not a CommonMenuListActivity, isEn
     * falls back to false, no score is found and the arrow tap does nothing.
     */
    class CommonMenuItemHolder2(viewGroup: ViewGroup) :
        BaseHolder<SpecialSubjectBean>(viewGroup, R.layout.item_read_score_times) {

        val cardView: CardView = getView(R.id.cvRoot)
        val titleView: TextView = getView(R.id.tvTitle)
        val wordCountView: TextView = getView(R.id.tvNumberOfWords)
        //是否免费音频
        val freeView: ImageView = getView(R.id.ivFree)
        val iconView: ImageView = getView(R.id.ivIcon)

        /**
         * Resolved once per holder; the score thresholds below choose among them.
         */
        val redColor = ContextCompat.getColor(mContext, R.color.color_google_red)
        val yellowColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        val greenColor = ContextCompat.getColor(mContext, R.color.color_google_green)

        override fun convert(data: SpecialSubjectBean) {
            val isEn = (mBaseV as? CommonMenuListActivity)?.isEn?:false

            // Cards use one background colour for English and another for Chinese.
            val cardColor = if (isEn) "#E8F2F3" else "#FFEEE2"

            val clz = (mBaseV as? CommonMenuListActivity)?.typeId

            cardView.setCardBackgroundColor(Color.parseColor(cardColor))

            titleView.text = data.title

            freeView.setGone(data.is_vip == 0)
            freeView.setImageResource(if(isEn) R.mipmap.ic_en_free_flag else R.mipmap.ic_cn_free_flag)

            val rtvReadTimes = itemView.findViewById<MsgView>(R.id.rtvReadTimes)
            val ivArrowFlag = itemView.findViewById<ImageView>(R.id.ivArrowFlag)
            iconView.setGone(false)

            //累计听读完成
            val findScore = (mBaseV as? CommonMenuListActivity)?.scoreList?.firstOrNull {
                it.lesson_id == data.id
            }
            // A lesson with no score entry counts as 0 attempts and score 0, so it takes the plain
            // black-title branch.
            val count = findScore?.read_times ?: 0
            val mScore = findScore?.score ?: 0

            if(count > 0){
                // Below 60 is red, 85 and above is green, and 60 to 84 is yellow; a score of 72
                // therefore shows yellow.
                val colorScore = if(mScore < 60){
                    redColor
                }else if(mScore >= 85){
                    greenColor
                }else{
                    yellowColor
                }
                // Scored lessons show the score after the title, such as "Lesson 1 72%", and a
                // badge whose colour matches the score.
                titleView.text = "${data.title} ${mScore}%"
                titleView.setTextColor(colorScore)
                ivArrowFlag.setGone(true)
                rtvReadTimes.setGone(true)
                wordCountView.setGone(false)
                UnreadMsgUtils.show2(rtvReadTimes, count)
                rtvReadTimes.setBackgroundColor(colorScore)
            }else{
                ivArrowFlag.setGone(false)
                rtvReadTimes.setGone(false)
                // The word count sits in the text, while its visibility depends on whether
                // word_count is above 1.
                wordCountView.setGone(data.word_count > 1)
                titleView.setTextColor(Color.BLACK)
                wordCountView.text = "${data.word_count}"
            }

            // The popup opens only for lessons with a score entry, and only when the host's
            // balloon, adapter and card are all present.
            ivArrowFlag.delayClick {
                findScore?.let {lessonScore->
                    val balloon = (mBaseV as? CommonMenuListActivity)?.balloon ?: return@let
                    val recycler = (mBaseV as? CommonMenuListActivity)?.timeAdapter ?: return@let
                    val balloonCard = (mBaseV as? CommonMenuListActivity)?.balloonCard
                    balloonCard?.let { card ->
                        //修改CardView的高度
                        val showSize = lessonScore.score_list.size
                        val layoutParams = card.layoutParams as FrameLayout.LayoutParams
                        // More than 10 recordings cap the card at half the screen height;
                        // otherwise each row gets 41dp, so 3 recordings make it 123dp. The cast
                        // assumes the card sits in a FrameLayout.
                        if(showSize > 10){
                            layoutParams.height = screenHeight()/2
                        }else{
                            layoutParams.height = 41.dp*showSize
                        }
                        card.layoutParams = layoutParams
                        // Fresh ReadScore copies are made so that the index and playback fields
                        // set later do not change the lesson's own score_list. Indices start at 1.
                        val subList = mutableListOf<ReadScore>()
                        lessonScore.score_list.forEach {
                            subList.add(ReadScore(type_id =  it.type_id, ts = it.ts, score = it.score, url = it.url))
                        }
                        subList.forEachIndexed { index, readScore ->
                            readScore.index = index+1
                        }
                        logE("visionText submitPlanReadScore back $data")
                        // New data is set before the popup shows, so it opens already filled and
                        // sits below the arrow.
                        recycler.setNewData(subList)
                        balloon.showAlignBottom(ivArrowFlag)
                    }
                }
            }
        }

    }

    /**
     * Sets up everything the screen needs in order. It creates the player, then an audio cache
     * under cacheDir/audio, then configures playback. After that it adds row spacing, registers
     * the row holder and the tap routing, and builds the popup last.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row gets 16dp on each side and 8dp below; only the first row also gets
                // 16dp above.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 16.dp
                }
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 8.dp
            }
        })
        val holderManager = adapter.holderManager
        // Maps the hash of the holder's data class name to CommonMenuItemHolder2 so the adapter
        // can pick this holder for that type. Nothing is registered if ReflectUtils returns null.
        ReflectUtils.getTypeClass(CommonMenuItemHolder2::class.java, HolderData::class.java)?.let { typeClass ->
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CommonMenuItemHolder2::class.java)
        }
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            logE("visionText CommonMenuListActivity item $item")
            if (item is SpecialSubjectBean) {
                if(menuId == 0){
                    menuId = item.id
                }
                // Follow-read items open a practice screen, and all others open a deeper copy of
                // this menu.
                if (item.is_foot == 1) {    // 跟读
                    //typeId==0 是专项
                        if(typeId == 0){
                            // typeId 0 goes straight to follow reading with no VIP check and no
                            // detail request.
                            logE("visionText typeId $typeId isEn $isEn item.id ${item.id} subjectBean?.id ${subjectBean?.id}")
                            go2Next(
                                if (isEn) EnSpecialSubjectFollowReadingActivity::class.java else CnSpecialSubjectFollowReadingActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "subjectId" to subjectBean?.id,
                                        "title" to item.title,
                                        "parentId" to item.id,
                                        "detailId" to item.id
                                    )
                                }
                            )
                        }else {
                            //判断VIP
                            if(item.is_vip == 1){
                                // The Chinese and English VIP flags are checked separately. With a
                                // null curUser the comparison to false fails, so the tap goes
                                // through.
                                if(!isEn && DictationApplication.curUser?.isVip()==false) {
                                    OpenVipDialog(1).run {
                                        show(supportFragmentManager, "OpenVipDialog")
                                    }
                                    return@setOnItemClickListener
                                }
                                if(isEn && DictationApplication.curUser?.isEnVip()==false) {
                                    OpenVipDialog(2).run {
                                        show(supportFragmentManager, "OpenVipDialog")
                                    }
                                    return@setOnItemClickListener
                                }
                            }
                            val subjectId=item.id
                            // The cached detail for this subject is stored under
                            // "special_subject_<id>". Its ver goes to the server, and ver 0 is
                            // sent when nothing is cached.
                            val bean0 = SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_$subjectId")
                            val ver = bean0?.ver ?: 0
                            logE("visionText bean0 $bean0")
                            getApi().enSubjectWords(
                                SpecialSubjectDetailParams(
                                    uid = DictationApplication.uid,
                                    child_id = DictationApplication.childId.toLong(),
                                    parent_id = subjectBean?.id?:0,
                                    subject_id = item.id,
                                    ver = ver,
                                    is_dict = 0,
                                    type_id = typeId
                                )
                            ).withActionLoading().subscribe({ it ->
                                val data = it.data
                                var detailBean:SpecialSubjectDetailBean? = null
                                if (data != null) {
                                    // A changed list is cached and used. Otherwise the cached bean
                                    // is used with the fresh prefix, and it stays null if there
                                    // was no cache.
                                    if (data.not_modify != 1 && data.list != null) {
                                        SpConstants.saveCacheData("special_subject_$subjectId", data)
                                        detailBean = data
                                    }else{ // 数据没改变，取缓存
                                        detailBean = bean0
                                        detailBean?.prefix = data.prefix
                                    }
                                    // Only typeId 1 and 2 open a screen here; any other typeId
                                    // ends silently after the request.
                                    if(typeId == 1){
                                        //语文手写练习
                                        go2Next(
                                            HandWritingActivity::class.java,
                                            ActivityFlag.CAN_BACK.apply {
                                                bundle = bundleOf(
                                                    "isEn" to isEn,
                                                    "typeId" to typeId,
                                                    "specialBean" to subjectBean,
                                                    "listBean" to detailBean,
                                                    "title" to item.title,
                                                )
                                            }
                                        )
                                    }else if(typeId == 2) {
                                        //背诵
                                        if(item.sub_list.isNullOrEmpty().not()) {
                                            //有子目录，先进行列表，再进入详情
                                            val findScore = scoreList.firstOrNull { it1 ->
                                                it1.lesson_id == item.id
                                            }
                                            logE("visionText CommonMenuListActivity findScore $findScore")
                                            // Items with sub-lessons open a lesson list, passing
                                            // this item's score entry, which may be null.
                                            go2Next(
                                                CnFollowReadingLessonListActivity::class.java,
                                                ActivityFlag.CAN_BACK.apply {
                                                    bundle = bundleOf(
                                                        "isEn" to isEn,
                                                        "typeId" to typeId,
                                                        "menuId" to subjectBean?.id,
                                                        "keyId" to item.id,
                                                        "title" to item.title,
                                                        "listBean" to item,
                                                        "detailBean" to detailBean,
                                                        "lessonScoreItem" to findScore
                                                    )
                                                }
                                            )
                                        }else{
                                            // Items without sub-lessons first ask for a recite
                                            // mode, and the mode picked is forwarded as
                                            // "reciteMode".
                                            CommonDialogPronunChoice(baseContext,item.title,false){ recodeMode ->
                                                val findScore = scoreList.firstOrNull { it1 ->
                                                    it1.lesson_id == item.id
                                                }
                                                go2Next(
                                                    CnPronunDetailActivity::class.java,
                                                    ActivityFlag.CAN_BACK.apply {
                                                        bundle = bundleOf(
                                                            "isEn" to isEn,
                                                            "typeId" to typeId,
                                                            "menuId" to subjectBean?.id,
                                                            "keyId" to item.id,
                                                            "title" to item.title,
                                                            "detailBean" to detailBean,
                                                            "reciteMode" to recodeMode,
                                                            "lessonScoreItem" to findScore
                                                        )
                                                    }
                                                )
                                            }.show(supportFragmentManager, "CommonDialogPronunChoice")
                                        }

                                    }
                                }

                            }, {
                                // Request failures are only printed, so the tap gives no visible
                                // result.
                                it.printStackTrace()
                            }).removeOnDestroy(this)
                        }
                } else {
                    // Opens this same activity one level deeper, with the tapped item as
                    // subjectBean. subjectBean2 is not passed, so the child shows this item's
                    // sub_list.
                    go2Next(
                        CommonMenuListActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle = bundleOf("subjectBean" to item, "isEn" to isEn, "typeId" to typeId, "title" to item.title,"menuId" to menuId,"prefix" to prefix)  //menuId是专项id
                        }
                    )
                }
            }

        }

        initBalloon()
    }

    override fun configToolbar() = ToolbarConfig(1) {
        it.title.text = title
        it.ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
    }

    /**
     * With load more off, loadHolderData is asked for the whole list at once.
     */
    override fun enableLoadMore() = false
    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped before the player is released, so no further tick or finish touches
        // a released player.
        timer?.stop()
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // refreshData runs on every resume, so returning from practice reloads the scores and
        // recolours the rows.
        exoPlayer.resume()
        refreshData()
    }

    /**
     * Plays a ";"-separated list of urls. Cached files go into the player at their own index, and
     * files not in the cache are downloaded first. After a download the method calls itself with
     * isSkip true, which plays whatever is cached and starts no further download. For example,
     * with "a;b" where only a is cached, b is downloaded and the second pass adds both.
     */
    fun playAudioUrls(urlStr: String,isSkip:Boolean=false) {
        // Stopping and resetting first clears the previous playlist, so items from an earlier
        // recording are not kept.
        exoPlayer.stopPlayback()
        exoPlayer.reset()
        val files = mutableListOf<DownloadRequest>()
        // 直接开始下载所有文件，不需要文件夹结构
        val urls = mutableListOf<String>()
        if(urlStr.contains(";")){
            urlStr.split(";").forEachIndexed{index,it ->
                urls.add(it)
            }
        }else{
            urls.add(urlStr)
        }
        logE("visionText urls ${urls.size}")
        urls.forEachIndexed { index, url ->
            val file = cacheManager.findCachedFile(url)
            if (file == null) {
                val task = DownloadRequest(url)
                files.add(task)
            } else {
                // 文件已缓存，直接使用
                val path = file.absolutePath
                exoPlayer.addItem(index, path)
            }
        }
        if (files.isEmpty()) {
            // 所有文件都在本地，直接开始播放
            logI("visionText 所有文件都在本地 $isSkip")
            exoPlayer.prepare()
            exoPlayer.play()
        }else{
            // 需要下载的文件，开始下载队列
            if(isSkip) {
                logE("visionText 未找到音频的文件 tasks $files")
                exoPlayer.prepare()
                exoPlayer.play()
            }else{
                // The player is reset before downloading, so the cached items added above are
                // added again on the second pass.
                exoPlayer.reset()
                cacheManager.downloadVoices(lifecycleScope, files) { index ->
                    playAudioUrls(urlStr, isSkip = true)
                }
            }
        }
    }

    /**
     * Counts down readScore.totalMill in 100 ms steps, adding 100 to curMill and moving the bar
     * each tick; a 3000 ms clip takes 30 ticks. readScore must be non-null when this runs. When
     * the countdown finishes, playback stops.
     */
    private fun restartTimer() {
        timer?.stop()
        readScore?.curMill = 0
        timer = CountDownTimer2(readScore!!.totalMill.toLong(),100).apply {
            setListener(object : CountDownListener {
                override fun onTick(current: Long) {
                    // Ticks that arrive while the activity is finishing are ignored, so views are
                    // not updated during teardown.
                    if (!this@CommonMenuListActivity.isFinishing) {
                        readScore?.curMill = readScore?.curMill?.plus(100)!!
                        // Animated progress is available only from API 24 (N); older devices set
                        // the value directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar?.setProgress(readScore?.curMill?:0, true)
                        } else {
                            progressBar?.progress = readScore?.curMill?:0
                        }
                        // Stops the timer once curMill reaches totalMill, even if its own end has
                        // not arrived yet.
                        if(readScore?.curMill?:0 >= readScore?.totalMill?:0){
                            timer?.stop()
                        }
                    }
                }

                override fun onCancel() {
                }

                // The end of the countdown stops audio playback too.
                override fun onFinish() {
                    exoPlayer.stopPlayback()
                }
            })
        }
        timer?.start()
    }



}
