/*
 * Lists the passages (menus) of one English lesson, and from them starts listening practice,
 * follow reading or building a copybook PDF. loadHolderData turns repeatLesson.menus into rows,
 * marks every row selected, and fetches past scores into lessonScores before it returns the rows.
 * RepeatLessonMenuHolder reads lessonScores, balloon, cardView and timeAdapter through mBaseV to
 * colour each row and to show a popup of earlier attempts. The footer's left button either starts
 * listening (startFollowReading) or builds a copybook (showCopybookTitleDialog), depending on
 * whether copybookSettingParams was passed. The right button and a tap on a title both open
 * EnPassageFollowReadingActivity. onAdapterCreate must run initBalloon before any popup can open,
 * and onResume reloads the list.
 */
package top.melmenix.dictation.views.en

import io.reactivex.Observable
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.skydoves.balloon.Balloon
import com.tencent.mmkv.MMKV
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.models.EnCopybookSettingParams
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnRepeatLessonItem
import top.melmenix.dictation.models.EnRepeatMenuItem
import top.melmenix.dictation.models.EnRepeatWordsParams
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.LessonScoreItem
import top.melmenix.dictation.models.ReadScore
import top.melmenix.dictation.models.ReadScoreListParams
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.widgets.InputCopybookTitleDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog

class EnFollowReadingLessonListActivity : SimpleLceActivity() {

    @ArgName
    private var copybookSettingParams: EnCopybookSettingParams? = null

    @ArgName
    private var copybookBuildBean: CopybookBuildBean? = null

    @ArgName
    private var lessonScoreItem: LessonScoreItem? = null

    /**
     * Collects the selected menu ids and refuses an empty selection. When copybook settings are
     * present, it enforces a per-user cap on how many passages may be chosen. It then asks for a
     * title, fetches the words of the chosen menus, turns them into EnPdfData, and chains the
     * build request. On success it opens the PDF preview.
     */
    private fun showCopybookTitleDialog() {
        val menuIds = ArrayList<Int>()
        // Every row comes from loadHolderData, which only adds EnRepeatMenuItem entries, so this
        // cast matches the list contents.
        lceDelegate.adapter.data.forEach {
            val item = it as EnRepeatMenuItem
            if (item.select) menuIds.add(item.menu_id)
        }
        if (menuIds.size == 0) {
            toast("请选择字帖的内容")
            return
        }

        // With no current user the method silently does nothing.
        val curUser = DictationApplication.curUser ?: return

        // copybookBuildBean is dereferenced with !! here, so it must be supplied whenever
        // copybookSettingParams is.
        if (copybookSettingParams != null) {
            if (curUser.isEnVip()) {
                // A cap of 0 disables the check. For example, max_word_vip = 5 with 6 menus
                // selected shows the toast and stops, while max_word_vip = 0 lets any count
                // through.
                if (copybookBuildBean!!.max_word_vip != 0 && menuIds.size > copybookBuildBean!!.max_word_vip) {
                    val title = copybookSettingParams!!.title
                    toast("“${title}”最多选择${copybookBuildBean!!.max_word_vip}篇课文")
                    return
                }
            } else {
                if (copybookBuildBean!!.max_word != 0 && menuIds.size > copybookBuildBean!!.max_word) {
                    val title = copybookSettingParams!!.title
                    toast("“${title}”最多选择${copybookBuildBean!!.max_word}篇课文")
                    return
                }
            }

        }

        // The dialog is pre-filled with the lesson name, or left empty when there is no lesson.
        InputCopybookTitleDialog(repeatLesson?.l_name ?: "", true) { newTitle ->
            copybookSettingParams?.title = newTitle
            // The voice list is left empty because this request only needs the words, not audio.
            val params = EnRepeatWordsParams(
                DictationApplication.uid, DictationApplication.childId, pressId, bookId, repeatLesson?.l_id,
                menuIds, arrayListOf()
            )
            getApi().enRepeatWords(params).withActionLoading().flatMap { response ->
                val pdfData = EnPdfData(newTitle, arrayListOf())
                // Each menu becomes one EnUnit. Its block_list is a list of word lists, flattened
                // in order into that unit, and units that end up with no words are dropped from
                // the PDF.
                response.data?.menu_list?.forEach {
                    val unit = EnUnit(it.title, arrayListOf())
                    it.block_list?.forEach {
                        it.forEach { word ->
                            unit.words.add(EnWord(word.wid, word.w, word.cn))
                        }
                    }
                    if (unit.words.size > 0) {
                        pdfData.unit_list.add(unit)
                    }
                }
                copybookSettingParams?.pdf_data = pdfData
                // Only reached from the footer when copybookSettingParams is set, so the !! holds.
                // The second request is issued only after the first succeeds, through flatMap.
                getApi().enBuildWords(copybookSettingParams!!)
            }.subscribe({ response ->
                response.data?.let {
                    // The server returns the updated remaining count, which replaces the shared
                    // value used by startFollowReading's free-times check.
                    DictationApplication.dictRemainTimes = it.dict_remain_times
                    val flag = ActivityFlag.JUST_FINISH
                    // PreviewPDFActivity reads these keys. JUST_FINISH is chosen as the navigation
                    // flag here, whereas the reading screens use CAN_BACK.
                    flag.bundle = bundleOf("fileId" to it.id, "title" to it.title, "url" to it.url, "isEn" to true)
                    go2Next(PreviewPDFActivity::class.java, flag)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }.show(supportFragmentManager, "InputCopybookTitleDialog")
    }

    /**
     * bookId and pressId are passed unchanged into every EnRepeatWordsParams built by this screen.
     */
    @ArgName
    private var bookId = 0

    @ArgName
    private var pressId = 0

    @ArgName
    private var repeatLesson: EnRepeatLessonItem? = null


    /**
     * These three are public so RepeatLessonMenuHolder can reach them through mBaseV. All are set
     * by initBalloon.
     */
    var balloon: Balloon? = null
    var recyclerView: RecyclerView? = null
    var cardView: CardView? = null
    /**
     * Builds one shared popup reused by every row. Width and height of Integer.MIN_VALUE make
     * Balloon size itself to its content. The popup dismisses on an outside touch, on a click, or
     * when shown again. It must run before timeAdapter is read, because that property is lateinit.
     */
    private fun initBalloon() {
        balloon = Balloon.Builder(baseContext)
            .setLayout(R.layout.item_recycler)
            .setWidth(Integer.MIN_VALUE)
            .setHeight(Integer.MIN_VALUE)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setDismissWhenTouchOutside(true)
            .setDismissWhenClicked(true)
            .setDismissWhenShowAgain(true)
            .setArrowColorResource(R.color.background_color)
            .setArrowPosition(0.5f)
            .setCornerRadius(8f)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setLifecycleOwner(this)
            .build()
        // The inflated item_recycler layout supplies the list (rv) and the card (clBalloon). The
        // card's height is recomputed on every show in the holder.
        recyclerView = balloon?.getContentView()?.findViewById(R.id.rv)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        timeAdapter = EnPassageFollowReadingActivity.PlanTimesAdapter(null)
        recyclerView?.adapter = timeAdapter
        cardView = balloon?.getContentView()?.findViewById(R.id.clBalloon)
    }

    /**
     * Binds one menu row. It first restores the no-score look (badge and arrow state, original
     * title colour), because holders are reused across rows. Only then does it apply score
     * colouring when lessonScores has an entry whose lesson_id equals the menu id.
     */
    class RepeatLessonMenuHolder(viewGroup: ViewGroup) :
        BaseHolder<EnRepeatMenuItem>(viewGroup, R.layout.item_pronun_lesson_menu) {
        override fun convert(data: EnRepeatMenuItem) {
            titleView.text = data.title
            statusView.setImageResource(if (data.select) R.mipmap.ic_status_all_en else R.mipmap.ic_status_empty)

            readTimesView.setGone(false)
            arrowFlagView.setGone(false)
            titleView.setTextColor(titleColors)
            val lessonScore =
                (mBaseV as? EnFollowReadingLessonListActivity)?.lessonScores?.firstOrNull { it.lesson_id == data.menu_id }
            if (lessonScore != null) {
                readTimesView.setGone(true)
                arrowFlagView.setGone(true)
                // The score picks the colour: below 60 is red, 85 or more is green, anything
                // between is yellow. For example, 72 gives yellow, and the title reads "<title>
                // 72%".
                val color = when {
                    lessonScore.score < 60 -> redColor
                    lessonScore.score >= 85 -> greenColor
                    else -> yellowColor
                }
                titleView.text = data.title + " " + lessonScore.score + "%"
                titleView.setTextColor(color)
                readTimesView.setBackgroundColor(color)
                UnreadMsgUtils.show2(readTimesView, lessonScore.read_times)
                // The score item is looked up again at click time rather than captured, so the
                // popup reflects the lessonScores loaded most recently.
                arrowFlagView.delayClick {
                    val baseV = mBaseV as? EnFollowReadingLessonListActivity ?: return@delayClick
                    val balloon = baseV.balloon ?: return@delayClick
                    val scoreItem =
                        baseV.lessonScores.firstOrNull { it.lesson_id == data.menu_id } ?: return@delayClick
                    val timeAdapter = baseV.timeAdapter
                    val cardView = baseV.cardView ?: return@delayClick
                    // More than 10 attempts caps the card at half the screen height; otherwise it
                    // gets 41dp per attempt. For example, 4 attempts give 4 × 41dp = 164dp, and an
                    // empty list gives a height of 0.
                    if (scoreItem.score_list.size > 10) {
                        val layoutParams = cardView.layoutParams as FrameLayout.LayoutParams
                        layoutParams.height = screenHeight() / 2
                        cardView.layoutParams = layoutParams
                    } else {
                        val layoutParams = cardView.layoutParams as FrameLayout.LayoutParams
                        layoutParams.height = (41.dp * scoreItem.score_list.size)
                        cardView.layoutParams = layoutParams
                    }
                    // Copies each attempt into a ReadScore and numbers them from 1 in list order
                    // for display in the popup.
                    val scoreList: ArrayList<ReadScore> = arrayListOf()
                    scoreItem.score_list?.forEach { scoreList.add(ReadScore(it.type_id, it.ts, it.score, url = it.url)) }
                    scoreList.forEachIndexed { index, readScore -> readScore.index = index + 1 }
                    logE("visionText submitPlanReadScore back $data")
                    timeAdapter.setNewData(scoreList)

                    balloon.showAlignBottom(arrowFlagView)
                }
            }
        }

        val titleView = itemView.findViewById<TextView>(R.id.tvTitle)
        /**
         * Saves the layout's own colour list so rows without a score can be reset to it after a
         * reused holder showed a coloured score.
         */
        val titleColors = titleView.textColors
        val readTimesView = itemView.findViewById<MsgView>(R.id.rtvReadTimes)
        val arrowFlagView = itemView.findViewById<ImageView>(R.id.ivArrowFlag)
        val statusView = itemView.findViewById<ImageView>(R.id.ivStatus)
        /**
         * The three score colours are resolved once per holder instead of on every bind.
         */
        val redColor = ContextCompat.getColor(mContext, R.color.color_google_red)
        val yellowColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        val greenColor = ContextCompat.getColor(mContext, R.color.color_google_green)

        init {
            // Flips the bound item's select flag in the model itself, which the footer buttons
            // read later, then re-binds to update the icon. Nothing changes when mData is null.
            statusView.setOnClickListener {
                mData?.select = !(mData?.select ?: false)
                refresh()
            }
            // Tapping a title starts follow reading for that single menu, regardless of which
            // checkboxes are selected.
            titleView.setOnClickListener {
                (mBaseV as? EnFollowReadingLessonListActivity)?.startMenuFollowReading(mData?.menu_id)
            }
        }
    }

    /**
     * Only acts on a positive id. A logged-in non-VIP user gets the VIP dialog instead, while a
     * missing user is let through. The single id goes in menuIds, and every menu id of the list
     * goes in allMenuIdSet. The three voice ids are read from MMKV in a fixed order with defaults
     * 1, 2 and 11.
     */
    fun startMenuFollowReading(id: Int? = null) {
        if (id != null && id > 0) {
            val curUser = DictationApplication.curUser
            if (curUser != null && !curUser.isEnVip()) {
                OpenVipDialog(2).show(supportFragmentManager, "")
                return
            }
            val allMenuIdSet: HashSet<Int> = hashSetOf()

            val menuIds = ArrayList<Int>().also {
                it.add(id)
            }.also {
                lceDelegate.adapter.data.forEach { allMenuIdSet.add((it as EnRepeatMenuItem).menu_id) }
            }

            val voiceIds = ArrayList<Int>()
            voiceIds.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
            voiceIds.add(MMKV.defaultMMKV().getInt("en_follow_sound_source_id", 2))
            voiceIds.add(MMKV.defaultMMKV().getInt("en_aside_sound_source_id", 11))
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "params" to EnRepeatWordsParams(
                    DictationApplication.uid, DictationApplication.childId, pressId, bookId, repeatLesson?.l_id,
                    menuIds, voiceIds
                ),
                "title" to repeatLesson?.l_name,
                "lessonScoreItem" to lessonScoreItem,
                "allMenuIdSet" to allMenuIdSet
            )
            go2Next(EnPassageFollowReadingActivity::class.java, flag)
        }
    }

    /**
     * The toolbar shows the lesson name.
     */
    override fun configToolbar(): ToolbarConfig =
        IToolbar.simpleToolbarConfig(repeatLesson?.l_name.toString())

    /** 记录每一课的完成情况 */
    private var lessonScores: ArrayList<LessonScoreItem> = arrayListOf()

    /**
     * Assigned in initBalloon, which onAdapterCreate calls.
     */
    lateinit var timeAdapter: EnPassageFollowReadingActivity.PlanTimesAdapter

    /**
     * page and pageSize are ignored, so the whole menu list arrives as one page. Every load resets
     * each menu to selected, so user selections do not survive a reload. The score request uses
     * fixed arguments plus all menu ids. The map step replaces lessonScores before emitting the
     * rows, so no row is bound against stale scores.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val result = arrayListOf<HolderData>()
        val menuIds: ArrayList<Int> = arrayListOf()
        repeatLesson?.menus?.forEach {
            menuIds.add(it.menu_id)
            it.select = true
            result.add(it)
        }

        return getApi().readScoreList(
            ReadScoreListParams(
                DictationApplication.uid, DictationApplication.childId, 2, 0, null, menuIds.toList()
            )
        ).map { response ->
            lessonScores.clear()
            response.data?.l_scores?.let { lessonScores.addAll(it) }
            logE("visionText scoreList $lessonScores")
            result
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val rv = lceDelegate.recyclerView
        val menu = repeatLesson?.menus?.size ?: 0
        // The tinted rounded background is applied only when the lesson has at least one menu.
        if (menu > 0) {
            rv.delegate.setBackgroundColor(Color.parseColor("#E8F2F3"))
            rv.delegate.setRadius(8)
        }
        (rv.layoutParams as SmartRefreshLayout.LayoutParams).marginStart = 16.dp
        (rv.layoutParams as SmartRefreshLayout.LayoutParams).marginEnd = 16.dp
        (rv.layoutParams as SmartRefreshLayout.LayoutParams).topMargin = 8.dp
        (rv.layoutParams as SmartRefreshLayout.LayoutParams).bottomMargin = 8.dp
        rv.setPadding(0, 8.dp, 0, 8.dp)

        // Registers RepeatLessonMenuHolder in the adapter's type table, keyed by the hash code of
        // the name of the class that ReflectUtils.getTypeClass returns. It then builds the popup,
        // which also creates timeAdapter.
        val holderManager = adapter.holderManager
        ReflectUtils.getTypeClass(RepeatLessonMenuHolder::class.java, HolderData::class.java)?.let {
            holderManager.mItemType2Holder.put(it.name.hashCode(), RepeatLessonMenuHolder::class.java)
        }
        initBalloon()
    }

    /**
     * The left button's label and action switch on copybookSettingParams: without it the button
     * starts listening practice, with it the button builds a copybook. The right button needs VIP
     * and at least one selected menu. It sends the selected ids together with every menu id in the
     * list.
     */
    override fun onCreateFixedFooter(): View {
        val root = layoutInflater.inflate(R.layout.item_footer_follow_reading, null, false)
        val tvDefault = root.findViewById<TextView>(R.id.tvDefault)
        val tvFollowReading = root.findViewById<TextView>(R.id.tvFollowReading)
        if (copybookSettingParams == null) {
            tvDefault.text = "听力磨耳朵"
        } else {
            tvDefault.text = getString(R.string.create_calligraphy)
        }
        tvDefault.delayClick {
            if (copybookSettingParams == null) {
                startFollowReading()
            } else {
                showCopybookTitleDialog()
            }
        }
        tvFollowReading.delayClick {
            val curUser = DictationApplication.curUser
            if (curUser != null && !curUser.isEnVip()) {
                OpenVipDialog(2).show(supportFragmentManager, "")
                return@delayClick
            }
            val allMenuIdSet: HashSet<Int> = hashSetOf()
            val menuIds = ArrayList<Int>().also {
                lceDelegate.adapter.data.forEach { data ->
                    val menu = data as EnRepeatMenuItem
                    if (menu.select) {
                        it.add(menu.menu_id)
                    }
                    allMenuIdSet.add(menu.menu_id)
                }
            }
            if (menuIds.size == 0) {
                toast("请选择跟读的内容")
                return@delayClick
            }
            val voiceIds = ArrayList<Int>()
            voiceIds.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
            voiceIds.add(MMKV.defaultMMKV().getInt("en_follow_sound_source_id", 2))
            voiceIds.add(MMKV.defaultMMKV().getInt("en_aside_sound_source_id", 11))
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "params" to EnRepeatWordsParams(
                    DictationApplication.uid, DictationApplication.childId, pressId, bookId, repeatLesson?.l_id,
                    menuIds, voiceIds
                ),
                "title" to repeatLesson?.l_name,
                "lessonScoreItem" to lessonScoreItem,
                "allMenuIdSet" to allMenuIdSet
            )
            go2Next(EnPassageFollowReadingActivity::class.java, flag)
        }
        return root
    }

    /**
     * For a non-VIP user with no free times left, it shows the VIP dialog plus a bottom tip and
     * stops. Otherwise it requires at least one selected menu. If the stored no-reminder flag is
     * true, it launches directly with the stored voices. If not, it fetches the voice list and
     * lets the user choose first. Nothing happens when there is no current user.
     */
    private fun startFollowReading() {
        val app = DictationApplication
        val curUser = app.curUser
        if (curUser != null) {
            if (!curUser.isEnVip()) {
                if (app.dictRemainTimes <= 0) {
                    OpenVipDialog(2).show(supportFragmentManager, "")
                    showBottomTipsView(getString(R.string.dictation_free_times_is_zero), R.mipmap.ic_tips)
                    return
                }
            }
            val menuIds = ArrayList<Int>().also {
                lceDelegate.adapter.data.forEach { data ->
                    val menu = data as EnRepeatMenuItem
                    if (menu.select) {
                        it.add(menu.menu_id)
                    }
                }
            }
            if (menuIds.size == 0) {
                toast("请选择听力磨耳朵的内容")
                return
            }
            val voiceIds = ArrayList<Int>()
            voiceIds.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
            voiceIds.add(MMKV.defaultMMKV().getInt("en_follow_sound_source_id", 2))
            voiceIds.add(MMKV.defaultMMKV().getInt("en_aside_sound_source_id", 11))
            // The flag is stored under the same key that SelectVoicesSourceDialog is given below.
            val isShow = MMKV.defaultMMKV().getBoolean("select_en_follow_voice_no_reminders", false)
            if (isShow && voiceIds.size == 3) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "params" to EnRepeatWordsParams(app.uid, app.childId, pressId, bookId, repeatLesson?.l_id, menuIds, voiceIds),
                    "title" to repeatLesson?.l_name
                )
                go2Next(EnFollowReadingActivity::class.java, flag)
            } else if (DictationApplication.curUser != null) {
                getApi().voiceList("en_", ChildIdParams(app.uid, app.childId)).withActionLoading().subscribe({ response ->
                    response.data?.let { data ->
                        SelectVoicesSourceDialog("开始跟读", "select_en_follow_voice_no_reminders", 3, data) {
                            // The stored ids are read again when the dialog's callback runs, so
                            // the launch uses whatever values are stored at that moment rather
                            // than the ones read before the dialog opened.
                            voiceIds.clear()
                            voiceIds.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
                            voiceIds.add(MMKV.defaultMMKV().getInt("en_follow_sound_source_id", 2))
                            voiceIds.add(MMKV.defaultMMKV().getInt("en_aside_sound_source_id", 11))
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "params" to EnRepeatWordsParams(app.uid, app.childId, pressId, bookId, repeatLesson?.l_id, menuIds, voiceIds),
                                "title" to repeatLesson?.l_name
                            )
                            go2Next(EnFollowReadingActivity::class.java, flag)

                        }.show(supportFragmentManager, "SelectVoicesSourceDialog")
                    }
                }, { it.printStackTrace() }).removeOnDestroy(this)
            }
        }
    }

    /**
     * Refreshes on every resume, so returning from a reading screen reloads the scores. Because
     * loadHolderData re-selects every menu, it also resets the checkboxes.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }
}
