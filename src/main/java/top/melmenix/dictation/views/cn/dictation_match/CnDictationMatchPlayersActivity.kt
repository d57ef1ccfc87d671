/*
 * Shows a dictation match's players grouped by province and, in handwrite mode, the user's
 * handwriting progress for the match. initView builds a horizontal province strip whose selection
 * refills the player list through the shared playerAdapter. loadDetail fetches the match detail
 * into detailBean, and in handwrite mode bindDetail turns it into progress text, total time, a
 * progress bar and a flow of written words whose taps open a reused tip balloon. The start button
 * forwards detailBean to the next screen, and a matching DictationMatchEvent triggers a fresh
 * loadDetail.
 */
package top.melmenix.dictation.views.cn.dictation_match

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.skydoves.balloon.showAlignBottom
import java.util.Date
import java.util.TimeZone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnDictationMatchPlayersBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnDictItem
import top.melmenix.dictation.models.CnDictMatchParams
import top.melmenix.dictation.models.CnDictPlayer
import top.melmenix.dictation.models.CnDictProvince
import top.melmenix.dictation.models.CnDictationMatchBean
import top.melmenix.dictation.models.CnDictationMatchWordBean
import top.melmenix.dictation.models.CnWordWrongItem
import top.melmenix.dictation.models.DictationMatchEvent
import top.melmenix.dictation.widgets.TianZiGeView

/**
 * top.melmenix.dictation.views.cn.dictation_match.CnDictationMatchPlayersActivity
 *
 * 比赛选手列表与手写进度
 * */
class CnDictationMatchPlayersActivity : SimpleActivity() {

    /**
     * Stays null until createContentView runs.
     */
    private var binding: ActCnDictationMatchPlayersBinding? = null

    /**
     * Non-null accessor used by every view step; it throws if called before createContentView has
     * assigned binding.
     */
    fun getBinding(): ActCnDictationMatchPlayersBinding = binding!!

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Inflated without attaching to the container; the root is handed back for the base class
        // to place.
        binding = ActCnDictationMatchPlayersBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_dictation_match_players
    }

    override fun configToolbar(): ToolbarConfig {
        // An item without a title gives an empty toolbar title.
        return IToolbar.simpleToolbarConfig(item.title.orEmpty())
    }

    @ArgName
    private lateinit var item: CnDictItem

    /**
     * Passed through unchanged, possibly null, in the bundle for the next screen.
     */
    @ArgName
    private var matchId: Int? = null

    /**
     * Picks the mode: when true the detail is bound and the start button opens the handwrite
     * screen; when false only tvProgress is touched and CnDictationMatchActivity is opened.
     */
    @ArgName
    private var handwrite: Boolean = false

    /**
     * Assigned only in the non-empty branch of initView; the province click listener that reads it
     * exists only in that branch too.
     */
    private lateinit var playerAdapter: BaseAdapter

    override fun initData() {
        loadDetail()
    }

    /**
     * Overwritten on every successful loadDetail that carries data; the start button checks
     * isInitialized before reading it.
     */
    private lateinit var detailBean: CnDictationMatchBean

    override fun initView() {


        // Only an empty list takes this branch; a null province_list makes the comparison false
        // and falls into the else branch, where the adapters are built with no data.
        if (item.province_list?.isEmpty() == true) {
            getBinding().rvProvince.setGone(false)
            getBinding().rvPlayer.setGone(false)
        } else {
            // The first province is preselected so the highlighted tab matches the players shown
            // at the end of this branch.
            item.province_list?.let { it.safeGet(0) }?.select = true
            getBinding().rvProvince.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            getBinding().rvProvince.setAdapter(BaseAdapter(this).apply {
                addType<CnDictProvince, ProvinceHolder>()

                setNewData(item.province_list)
                setOnItemClickListener { _, _, position ->
                    val bean = getItem(position) as? CnDictProvince
                    if (bean != null) {
                        // Tapping the already selected tab returns early, so its player list is
                        // not reloaded.
                        if (bean.select) return@setOnItemClickListener
                        // only one province is selected at a time, stop after clearing it
                        run clearSelected@{
                            // return@clearSelected leaves only the run block, so the new selection
                            // below is still applied after the old one is cleared.
                            data.forEachIndexed { index, _bean ->
                                val old = _bean as CnDictProvince
                                if (old.select && index != position) {
                                    old.select = false
                                    notifyItemChanged(index)
                                    return@clearSelected
                                }
                            }
                        }
                        // Example: tabs A (selected) and B; tapping B at position 1 clears A at 0,
                        // refreshes row 0, then marks B, refreshes row 1 and replaces the players
                        // with B's list.
                        bean.select = true
                        notifyItemChanged(position)

                        playerAdapter.setNewData(bean.player_list)
                    }

                }
            })
            // The flag is true only when there are at least two provinces; with a single province
            // it gets the same false value as the empty-list case.
            getBinding().rvProvince.setGone((item.province_list?.size ?: 0) > 1)
            getBinding().rvPlayer.layoutManager = LinearLayoutManager(this)

            getBinding().rvPlayer.setAdapter(BaseAdapter(this).apply {
                addType<CnDictPlayer, PlayerHolder>()
                playerAdapter = this
            })
            // Shows the first province's players to match the tab preselected above.
            playerAdapter.setNewData(item.province_list?.let { it.safeGet(0) }?.player_list)
        }

        // The title row's flag simply follows handwrite.
        getBinding().llTitle.setGone(handwrite)
    }

    private fun loadDetail() {
        // The request carries the app-wide uid and childId plus this item's dict_id. A response
        // whose data is null changes nothing, and errors are only printed.
        val d = getApi().cnDictDetail(
            CnDictMatchParams(
                DictationApplication.uid,
                DictationApplication.childId,
                item.dict_id
            )
        ).withActionLoading()
            .subscribe({ response: BaseResponse<CnDictationMatchBean> ->
                response.data?.let {
                    detailBean = it
                    if (handwrite)
                        bindDetail()
                    else {
                        // Outside handwrite mode nothing else of the detail is bound; only
                        // tvProgress receives false.
                        getBinding().tvProgress.setGone(
                            false
                        )
                    }
                }
            }, { e: Throwable ->

                e.printStackTrace()
            })
        // Each call, including reloads from the event bus, hands its own subscription to
        // removeOnDestroy.
        d.removeOnDestroy(this)
    }

    /**
     * Sums the time of every wrong_map entry and attaches each entry to the word with the same id
     * as its wrongItem; an entry whose key matches no word still counts toward the total.
     */
    private fun bindDetail() {
        var mill = 0
        if (detailBean.wrong_map.isNullOrEmpty()) {

        } else {
            detailBean.wrong_map!!.forEach {
                // Example: entries {5: 3000 ms, 9: 1500 ms} give mill = 4500.
                mill += it.value.mill

                detailBean.word_list?.firstOrNull { word ->
                    word.id == it.key
                }?.wrongItem = it.value
            }

        }

        // Example: progress_index 3 with ten words shows "(3/10)".
        getBinding().tvProgress.text =
            "(${detailBean.progress_index}/${detailBean.word_list?.size})"

        // tvSecs is only updated when some time was recorded; otherwise it keeps whatever an
        // earlier bind left.
        if (mill > 0) {
            getBinding().tvSecs.setGone(true)
            val df = TimeUtils.getDataFormatMinsSecs()
            // GMT makes the Date built from a duration format as elapsed time, so 65000 ms reads
            // as 1 minute 5 seconds instead of being shifted by the device's offset.
            df.timeZone = TimeZone.getTimeZone("GMT+00:00")
            getBinding().tvSecs.text = "总用时：${df.format(Date(mill.toLong()))}"
        }

        getBinding().pbAudio.max = detailBean.word_list?.size ?: 0
        getBinding().pbAudio.progress = detailBean.progress_index

        // At index 0 the bar is drawn full and the label stays as laid out; any later index
        // switches the label to the continue text.
        if (detailBean.progress_index == 0) {
            getBinding().rtvStart.setTextColor(Color.WHITE)
            getBinding().pbAudio.progress = getBinding().pbAudio.max
        } else {
            getBinding().rtvStart.setTextColor(Color.BLACK)
            getBinding().rtvStart.text = "继续手写挑战"
        }

        // The bounds check keeps subList(0, progress_index) in range, so only words already
        // written are shown; outside it the tag adapter and listener are left as they were.
        if (detailBean.progress_index > 0 && detailBean.progress_index <= (detailBean.word_list?.size
                ?: 0)
        ) {

            // The sublist is a view over word_list starting at index 0.
            getBinding().tagFlow.adapter =
                object : TagAdapter<CnDictationMatchWordBean>(detailBean.word_list?.subList(
                    0, detailBean.progress_index
                )) {
                    override fun getView(
                        parent: FlowLayout?,
                        position: Int,
                        bean: CnDictationMatchWordBean?
                    ): View {
                        val inflater = LayoutInflater.from(this@CnDictationMatchPlayersActivity.baseContext)
                        val item =
                            inflater.inflate(R.layout.item_match_handwrite, null, false)
                        val layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Margins are 0 left, 8dp top, 4dp right and 8dp bottom.
                        layoutParams.setMargins(0, 8.dp, 4.dp, 8.dp)
                        item.layoutParams = layoutParams

                        val tzgWords: TianZiGeView? = item.findViewById(R.id.tzgWords)
                        val rtvCount: MsgView = item.findViewById(R.id.rtvCount)
                        val rtvSecs: RadiusTextView = item.findViewById(R.id.rtvSecs)
                        // Integer division truncates: 2999 ms shows "2".
                        rtvSecs.text = "${(bean?.wrongItem?.mill ?: 0) / 1000}"

                        // A zero or missing count gives the badge false; any other count is passed
                        // to UnreadMsgUtils.show2.
                        if ((bean?.wrongItem?.t ?: 0) == 0) {
                            rtvCount.setGone(false)
                        } else {
                            UnreadMsgUtils.show2(rtvCount, bean?.wrongItem?.t ?: 0)
                        }

                        val bgColor = ContextCompat.getColor(
                            this@CnDictationMatchPlayersActivity.baseContext,
                            R.color.word_right_bg
                        )
                        val strokeColor = ContextCompat.getColor(
                            this@CnDictationMatchPlayersActivity.baseContext,
                            R.color.word_right_color
                        )
                        tzgWords?.setBackgroundColor(bgColor)
                        // Highlights positions 1 to the word's length, one per character: "你好"
                        // gives [1, 2].
                        tzgWords?.setHighlight(ArrayList<Int>().apply {
                            bean?.w?.forEachIndexed { index, _ ->
                                add(index + 1)
                            }
                        })

                        item.findViewById<TextView>(R.id.tvWord4).text = bean?.w

                        // The grid is configured only when the word is non-null; the safe-call
                        // chain stops if the grid view is missing.
                        bean?.w?.let {
                            tzgWords?.withText(it)
                                ?.withBorderColor(strokeColor)?.withTextColor(strokeColor)?.refreshAll()
                        }

                        return item
                    }
                }
            // The position indexes the full word_list; this matches the shown tags because the
            // sublist starts at index 0.
            getBinding().tagFlow.setOnTagClickListener { view, position, parent ->
                val bean = if (detailBean.word_list != null) detailBean.word_list!!.safeGet(
                    position
                ) else null
                if (bean == null) {
                    return@setOnTagClickListener false
                } else {
                    // The first tap builds the balloon; later taps dismiss the existing one and
                    // reuse it, so its lifecycle owner comes from the first tapped view.
                    if (tipBalloon != null) {
                        tipBalloon!!.dismiss()
                    } else {
                        this@CnDictationMatchPlayersActivity.baseContext.let {
                            tipBalloon = Balloon.Builder(it)
                                .setLayout(R.layout.item_match_balloon_tips)
                                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                                .setArrowSize(10)
                                .setArrowOrientation(ArrowOrientation.TOP)
                                .setArrowPosition(0.5f)
                                .setDismissWhenTouchOutside(true)
                                .setCornerRadius(8f)
                                .setBackgroundColorResource(R.color.color_blue_window)
                                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                                .setLifecycleOwner(view.findViewTreeLifecycleOwner())
                                .build()
                        }
                    }

                    // The balloon's content views are looked up on every tap and rebound with the
                    // tapped word's data.
                    val tvSecs: TextView = tipBalloon!!.getContentView().findViewById(R.id.tvSecs)
                    val tvAllRight: TextView = tipBalloon!!.getContentView().findViewById(R.id.tvAllRight)
                    val rv: RecyclerView = tipBalloon!!.getContentView().findViewById(R.id.rv)
                    tvSecs.text = "手写用时：${(bean.wrongItem?.mill ?: 0) / 1000}秒"
                    rv.layoutManager =
                        LinearLayoutManager(this@CnDictationMatchPlayersActivity)
                    rv.adapter = BaseAdapter(this@CnDictationMatchPlayersActivity).apply {
                        addType<CnWordWrongItem, CnWordWrongHolder>()
                        // A word with no wrong entries gets tvAllRight's flag true and an empty
                        // list; otherwise the flag is false and the entries are listed.
                        if (bean.wrongItem?.list.isNullOrEmpty()) {
                            tvAllRight.setGone(true)
                            setNewData(null)
                        } else {
                            tvAllRight.setGone(false)
                            setNewData(bean.wrongItem?.list)
                        }
                    }

                    // Shows the balloon under the tapped tag and returns true; a position with no
                    // word returns false without showing it.
                    view.showAlignBottom(tipBalloon!!)
                    return@setOnTagClickListener true
                }
            }
        }
    }

    /**
     * Shared by all tag taps so one balloon instance is reused.
     */
    var tipBalloon: Balloon? = null

    override fun initListener() {
        super.initListener()

        getBinding().rtvStart.delayClick {
            // A tap before detailBean has loaded does nothing.
            if (!::detailBean.isInitialized) return@delayClick
            // Reads the lateinit property once into a local that goes into the bundle.
            val detailBean = detailBean
            if (handwrite) {
                // Both branches send the same four keys; only the target screen differs. bundleOf
                // throws if detailBean's type is not one a Bundle can hold.
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "dictId" to item.dict_id,
                    "title" to item.title,
                    "matchId" to matchId,
                    "detailBean" to detailBean
                )
                go2Next(
                    CnDictationMatchHandwriteActivity::class.java,
                    flag
                )
            } else {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "dictId" to item.dict_id,
                    "title" to item.title,
                    "matchId" to matchId,
                    "detailBean" to detailBean
                )
                go2Next(
                    CnDictationMatchActivity::class.java,
                    flag
                )
            }
        }
    }

    /**
     * Opts this screen into event bus delivery for processMessageEvent.
     */
    override fun useEventBus(): Boolean = true

    /**
     * Runs on the main thread and reloads only for typeId 1 events about this item's dict_id;
     * other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is DictationMatchEvent -> {
                if (event.typeId == 1 && event.dictId == item.dict_id) {
                    loadDetail()
                }
            }
        }
    }

    /**
     * Row for one province tab, sized to a quarter of the screen width so four tabs fit across,
     * and 44dp high.
     */
    class ProvinceHolder(parent: ViewGroup) :
        BaseHolder<CnDictProvince>(parent, R.layout.item_cn_dictation_province) {
        init {
            itemView.layoutParams =
                itemView.layoutParams.apply {
                    width = screenWidth() / 4
                    height = 44.dp
                }
        }

        /**
         * Selected tabs show 18sp bold text and give the cursor view true; others show 16sp normal
         * text.
         */
        override fun convert(data: CnDictProvince) {
            itemView.findViewById<TextView>(R.id.tvProvince).apply {
                text = data.name
                textSize = if (data.select) 18f else 16f
                typeface = if (data.select) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }

            itemView.findViewById<View>(R.id.rflCursor).setGone(data.select)

        }
    }

    class PlayerHolder(parent: ViewGroup) :
        BaseHolder<CnDictPlayer>(parent, R.layout.item_cn_dictation_player) {

        /**
         * An empty or null motto gives the description view false.
         */
        override fun convert(data: CnDictPlayer) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.player_name
            itemView.findViewById<TextView>(R.id.tvSchool).text = data.school_name
            itemView.findViewById<TextView>(R.id.tvDesc).text = data.motto
            if (data.motto.isNullOrEmpty()) {
                itemView.findViewById<View>(R.id.tvDesc).setGone(false)
            } else {
                itemView.findViewById<View>(R.id.tvDesc).setGone(true)
            }
        }
    }

    class CnWordWrongHolder(parent: ViewGroup) :
        BaseHolder<CnWordWrongItem>(parent, R.layout.item_match_balloon_item) {

        /**
         * Row in the tip balloon showing one wrong entry: the written text with a full-width
         * colon, then its count t.
         */
        override fun convert(data: CnWordWrongItem) {
            val tvWord: TextView = itemView.findViewById(R.id.tvWord)
            val tvScore: TextView = itemView.findViewById(R.id.tvScore)

            tvWord.text = "${data.w}："
            tvScore.text = "${data.t}"

            // Logs every bound entry.
            logE("visionText CnWordWrongHolder data ${data}")
        }
    }
}
