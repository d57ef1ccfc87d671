/*
 * Shows a paged list of a child's past dictation homework, Chinese or English by isEn, with feed
 * ads mixed in, and lets the user open, delete, correct or review each record. initView registers
 * two row holders plus an ad holder in the adapter, then getPageData fetches pages keyed by the
 * smallest id seen so far and appends them to one shared dataList, with insertAd putting an ad at
 * the head of each non-empty page. Holders call back into the activity for detail viewing and the
 * review menu, and report deletes through the event bus to processMessageEvent. The review menu
 * leads to preview, copybook or recite-words screens; reciting first makes sure all 26 letter
 * voice files for the chosen sound source are on disk, downloading missing ones in a capped retry
 * loop.
 */
package top.melmenix.dictation.views

import app.ads.ADLoad
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import imageloader.UrlUtils2
import java.io.File
import navigation.ActivityUtils
import app.network.getApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActUserHistoryBinding
import top.melmenix.dictation.databinding.ItemHomeworkHistoryBinding
import top.melmenix.dictation.models.ADInListModel
import top.melmenix.dictation.models.CheckHomeworkEvent
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnHomeworkHistoryBean
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.HistoryDetailParams
import top.melmenix.dictation.models.HomeworkHistoryBean
import top.melmenix.dictation.models.HomeworkHistoryParams
import top.melmenix.dictation.models.HwHistoryDeleteEvent
import top.melmenix.dictation.models.HwHistoryDeleteParams
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.adapter.ADHolder
import top.melmenix.dictation.views.adapter.SnsImageAdapter
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnDictationResultActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.cn_en.BottomChildOrClassDialog
import top.melmenix.dictation.views.cn_pronun.PronunResultActivity
import top.melmenix.dictation.views.en.EnCopybookSettingActivity
import top.melmenix.dictation.views.en.EnPreviewWrongWordBookHomeworkActivity
import top.melmenix.dictation.views.en.ReciteWordsActivity
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectChildOrClassModel
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog

class HomeworkHistoryActivity : SimpleActivity(){
    /**
     * Backing view binding, set in createContentView; vb unwraps it with !!, so touching vb before
     * that call throws.
     */
    private var binding: ActUserHistoryBinding? = null
    val vb: ActUserHistoryBinding
        get() = binding!!
    /**
     * Index into adList of the next ad to place. Each placed ad advances it by one; when it
     * reaches adList.size, requestAd loads another batch.
     */
    private var adIndex = 0
    /**
     * Ads fetched so far, in arrival order; initAd replaces it with a fresh empty list before its
     * first request.
     */
    private var adList: ArrayList<ADInListModel> = arrayListOf()
    /**
     * Paging cursor: the smallest history id received so far, with 0 meaning no page has loaded
     * yet. It is sent with each request, and switching child resets it to 0 so loading starts
     * over.
     */
    var lastId = 0
    val pageSize = 20
    /**
     * Rows the adapter shows: history beans plus any ads, in display order. getPageData appends
     * each page to it and hands this same list to setNewData.
     */
    val dataList = arrayListOf<HolderData>()
    private lateinit var historyAdapter: BaseAdapter
    /**
     * Child whose history is currently listed; after the picker closes it is compared with
     * DictationApplication.childId to decide whether to reload.
     */
    private var childId:Int = 0
    /**
     * Download rounds made in the current recite-words flow; set to 0 before each fresh check and
     * capped in downloadAlphabetVoices.
     */
    private var retryCount = 0

    /**
     * Chooses English (true) or Chinese (false) for the request used, the accent colors, the row
     * bean type and the detail type code.
     */
    @ArgName
    var isEn = false

    /**
     * Homework kind filter sent with each history request; -1 unless set. getTitleText maps 1, 2,
     * 3, 4, 5 and 8 to title suffixes.
     */
    @ArgName
    var dictType = -1

    /**
     * Inflates the binding without attaching it to group and returns its root, so vb is usable
     * from here on.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = ActUserHistoryBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_user_history

    /**
     * Dark status-bar icons over a transparent (color int 0) status bar, with content drawn under
     * it rather than fitted to system windows.
     */
    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
        vb.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
        // Opens the child-or-class picker. The callback ignores selectBean and compares the stored
        // childId with DictationApplication.childId; only a difference redraws the header and
        // restarts paging.
        vb.clSelect.delayClick {
            BottomChildOrClassDialog(
                this,
                baseContext,
                isEn,
                1
            ) { selectBean: SelectChildOrClassModel ->
                logE("visionText curUser ${DictationApplication.curChild} oldChildId $childId childId ${DictationApplication.childId}")
                if (childId != DictationApplication.childId) {
                    childId = DictationApplication.childId
                    updateChildAndColor()
                    // Reset order matters: the list is emptied and lastId set to 0 so the next
                    // request starts from the newest record, and load-more is switched back on
                    // because a short last page for the previous child may have turned it off.
                    dataList.clear()
                    lastId = 0
                    vb.smartRefresh.setEnableLoadMore(true)
                    getPageData()
                }
            }.show(supportFragmentManager, "BottomChildOrClassDialog")
        }
    }

    override fun initView() {
        // Captured before the first load so later picker results can be compared against it.
        childId = DictationApplication.childId

        updateChildAndColor()

        // Pull-to-refresh is off; only load-more paging is used. The load-more listener asks for
        // the next page and ends the spinner at once; the request's success path calls
        // finishLoadMore again when data arrives.
        vb.smartRefresh.setEnableRefresh(false)
        vb.smartRefresh.setEnableLoadMore(true)
        vb.smartRefresh.setOnLoadMoreListener { refreshlayout ->
            logE("visionText setOnLoadMoreListener")
            getPageData()
            refreshlayout.finishLoadMore()
        }
        vb.smartRefresh.setEnableAutoLoadMore(true)

        // The selector's fill, arrow tint and border all switch between the English and Chinese
        // color sets by isEn.
        vb.clSelect.delegate.setBackgroundColor(
            ContextCompat.getColor(
                App.instance,
                if (isEn) R.color.en_color_bg2 else R.color.cn_color_light
            )
        )
        vb.ivArrow.setColorFilter(
            ContextCompat.getColor(
                App.instance,
                if (isEn) R.color.en_color2 else R.color.cn_color
            )
        )
        vb.clSelect.delegate.setStrokeColor(
            ContextCompat.getColor(
                App.instance,
                if (isEn) R.color.en_color2 else R.color.cn_color
            )
        )

        // Each holder is registered by hand in the adapter's holder map: ReflectUtils.getTypeClass
        // returns a class for the holder and HolderData, the hashCode of that class name becomes
        // the key and the holder class the value. If it returns null, that holder is not
        // registered.
        historyAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(HomeworkHistoryHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), HomeworkHistoryHolder::class.java)
            }
            ReflectUtils.getTypeClass(EnHomeworkHistoryHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), EnHomeworkHistoryHolder::class.java)
            }
            ReflectUtils.getTypeClass(ADHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), ADHolder::class.java)
            }
        }

        vb.rvHistory.run {
            layoutManager = LinearLayoutManager(this@HomeworkHistoryActivity)
            adapter = historyAdapter
        }
        // Adds 8dp of space under every row, the footer included, on top of whatever the base
        // decoration sets.
        vb.rvHistory.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // spacing below each item
                outRect.bottom = 8.dp
            }
        })
        // Tapping a row opens its detail only when is_empty is 0. The safe cast picks the bean
        // type that matches isEn, so ad rows and rows of the other type do nothing.
        historyAdapter.setOnItemClickListener { _, _, position ->
            if (isEn) {
                (historyAdapter.getItem(position) as? EnHomeworkHistoryBean)?.let {
                    if (it.is_empty == 0) {
                        viewHistoryDetail(it.id, true)
                    }
                }
            } else {
                (historyAdapter.getItem(position) as? HomeworkHistoryBean)?.let {
                    if (it.is_empty == 0) {
                        viewHistoryDetail(it.id, false)
                    }
                }
            }
        }
        // Handles taps on the swipe delete area each holder registers with addOnClickListener.
        // After the confirm dialog it calls hwHistoryDelete with type 2 for English or 1 for
        // Chinese and removes the row at the tapped position.
        historyAdapter.setOnItemChildClickListener { _, view, position ->
            logE("visionText  setOnItemChildClickListener position $position")
            if (isEn) {
                (historyAdapter.getItem(position) as? EnHomeworkHistoryBean)?.let { bean ->
                    if (view.id == R.id.llSwipe) {
                        CommonDialog(
                            baseContext.getString(R.string.reminder0),
                            baseContext.getString(R.string.confirm_delete_hw_history),
                            baseContext.getString(R.string.delete)
                        ) {
                            val call = getApi().hwHistoryDelete(
                                HwHistoryDeleteParams(
                                    DictationApplication.uid, DictationApplication.childId,
                                    2, bean.id
                                )
                            )
                            val d = call.subscribe({ resp ->
                                resp.data?.let { data ->
                                    ToastUtils.show(baseContext, data.tips)
                                    // Removal happens only when resp.data is non-null; an error
                                    // just prints its stack trace and leaves the row in place.
                                    historyAdapter.remove(position)
                                }
                            }, {
                                it.printStackTrace()
                            })
                            d.removeOnDestroy(this)
                        }.show(supportFragmentManager, "CommonDialog")
                    }
                }
            } else {
                (historyAdapter.getItem(position) as? HomeworkHistoryBean)?.let { bean ->
                    if (view.id == R.id.llSwipe) {
                        CommonDialog(
                            baseContext.getString(R.string.reminder0),
                            baseContext.getString(R.string.confirm_delete_hw_history),
                            baseContext.getString(R.string.delete)
                        ) {
                            val call = getApi().hwHistoryDelete(
                                HwHistoryDeleteParams(
                                    DictationApplication.uid, DictationApplication.childId,
                                    1, bean.id
                                )
                            )
                            val d = call.subscribe({ resp ->
                                resp.data?.let { data ->
                                    ToastUtils.show(baseContext, data.tips)
                                    historyAdapter.remove(position)
                                }
                            }, {
                                it.printStackTrace()
                            })
                            d.removeOnDestroy(this)
                        }.show(supportFragmentManager, "CommonDialog")
                    }
                }
            }
        }
        // Shown by the adapter when there are no rows: white text with an empty-state picture
        // above it, padded 8dp on the sides and 16dp top and bottom.
        val emptyView = TextView(this)
        emptyView.text = "暂无听写记录\n\n请点击标题栏切换孩子"
        emptyView.setPadding(8.dp, 16.dp, 8.dp, 16.dp)
        emptyView.setBackgroundColor(Color.WHITE)
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bg_empty_user_dubbing, 0, 0)
        historyAdapter.setEmptyView(emptyView)
        // A full-width (-1 is MATCH_PARENT), 100dp-tall blank footer leaves space after the last
        // row.
        val footerView = View(this)
        footerView.layoutParams = LinearLayout.LayoutParams(-1, 100.dp)
        historyAdapter.addFooterView(footerView)

        // initAd runs before the first page request; both are asynchronous, so the first ad batch
        // and the first page can arrive in either order.
        initAd()
        getPageData()
    }

    /**
     * Redraws the header from DictationApplication.curChild: avatar (background id defaults to 0),
     * name, and the sub-account label, whose setGone flag is true only when is_sub is 1. A null
     * curChild passes null name and url.
     */
    private fun updateChildAndColor() {
        vb.apply {
            UrlUtils2.loadAvatar(
                DictationApplication.curChild?.img_url,
                DictationApplication.curChild?.child_bg_id ?: 0,
                DictationApplication.curChild?.name,
                ivChildAvatar,
                tvAvatarName
            )
            tvChildTitle.text = DictationApplication.curChild?.name
            if (DictationApplication.curChild?.is_sub == 1) {
                tvSubAccount.setGone(true)
            } else {
                tvSubAccount.setGone(false)
            }
        }
    }

    /**
     * Builds a title from the subject prefix and the suffix for dictType; any other value,
     * including the default -1, adds no suffix, leaving just the prefix and the closing text.
     */
    private fun getTitleText(): String {
        var title = if (isEn) "English" else "语文"
        when (dictType) {
            1 -> title += "拼字游戏"
            2 -> title += "发音训练"
            3 -> title += "无限Bingo"
            4 -> title += "手写"
            5 -> title += "练字"
            8 -> title += "单词配对游戏"
        }
        return title + "听写记录"
    }

    /**
     * Ads are requested only when isEnEnabled (English) or isCnEnabled (Chinese) is true. When the
     * first batch arrives and nothing has been placed yet (adIndex 0), the first ad is put at the
     * very top of dataList and the list is re-set; adIndex then becomes 1, so insertAd starts with
     * the second ad.
     */
    fun initAd() {
        if (isEn && DictationApplication.isEnEnabled || !isEn && DictationApplication.isCnEnabled) {
            adList = arrayListOf()
            requestAd { _ ->
                if (adIndex == 0) {
                    adList.safeGet(adIndex)?.let {
                        dataList.add(0, it)
                        historyAdapter.setNewData(dataList)
                        adIndex++
                    }
                }
            }
        }
    }

    /**
     * Asks ADLoad for a batch, with count argument 3, only when every fetched ad has been placed,
     * that is, when adIndex equals adList.size; otherwise it calls back at once. Example: with 3
     * ads and adIndex 3 the new batch is appended, so adIndex 3 then points at its first ad.
     */
    fun requestAd(callback: ((Boolean) -> Unit)? = null) {
        if (adIndex == adList.size) {
            ADLoad.requestAd(
                baseContext, DictationApplication.adXinxiliuId, 3
            ) {
                adList.addAll(it)
                logE(
                    "visionText HomeworkHistory adCount ${adList.size} adIndex $adIndex"
                )
                callback?.invoke(true)
            }
            return
        }
        callback?.invoke(true)
    }

    /**
     * Prepends the next unused ad to one fetched page before the page joins dataList, then tops up
     * the ad stock. Trace: ads a0, a1, a2 and adIndex 1 after initAd; page one gets a1 (adIndex
     * 2), page two gets a2 (adIndex 3), and requestAd then fetches a new batch.
     */
    fun insertAd(list: ArrayList<HolderData>) {
        logE(
            "visionText HomeworkHistory insertAd dataList ${list.size} adList ${adList.size}"
        )
        // An empty page gets no ad, so an empty load never adds a lone ad row.
        if (list.isEmpty()) {
            return
        }
        // When safeGet returns null, for example before any batch has arrived, no ad is added and
        // adIndex is unchanged; requestAd below then sees adIndex equal to adList.size and issues
        // a request.
        val model = adList.safeGet(adIndex)
        if (model != null) {
            list.add(0, model)
            adIndex++
        }
        requestAd()
    }

    /**
     * Fetches the next page older than lastId for curUser's current child and the dictType filter:
     * English through enHwHistory with 10 per page, Chinese through hwHistory with 15. Each
     * success builds a local page list, updates lastId, turns off load-more on a short page,
     * inserts an ad, appends to dataList and re-sets the adapter. Failures only print the stack
     * trace.
     */
    private fun getPageData() {
        if (isEn) {
            val call = getApi().enHwHistory(
                HomeworkHistoryParams(
                    0,
                    DictationApplication.curUser?.curChild?.child_id ?: 0,
                    lastId,
                    10,
                    0,
                    dictType
                )
            )
            val d = call.subscribe({ resp ->
                val dataList = arrayListOf<HolderData>()
                resp.data?.let { listData ->
                    listData.history_list?.forEach {
                        dataList.add(it)
                        // Keeps lastId at the minimum id over all pages so far. Example: lastId 0
                        // and ids 90, 88, 85 give 90, then 88, then 85; the next request sends 85.
                        if (lastId == 0 || it.id < lastId) {
                            lastId = it.id
                        }
                    }
                }
                // This is counted before insertAd runs, so an inserted ad never counts toward the
                // 10 requested.
                val listSize = dataList.size
                // A page shorter than the 10 asked for is taken as the last one, and load-more
                // stays off until a child switch turns it back on.
                if (listSize < 10) {
                    logE("visionText lastId $lastId listSize $listSize")
                    vb.smartRefresh.setEnableLoadMore(false)
                }
                insertAd(dataList)
                this@HomeworkHistoryActivity.dataList.addAll(dataList)
                // setNewData receives the whole accumulated list, so every load re-binds all rows,
                // not only the new ones.
                historyAdapter.setNewData(this@HomeworkHistoryActivity.dataList)
                vb.smartRefresh.finishLoadMore()
            }, {
                it.printStackTrace()
            })
            d.removeOnDestroy(this)
        } else {
            val call = getApi().hwHistory(
                HomeworkHistoryParams(
                    0,
                    DictationApplication.curUser?.curChild?.child_id ?: 0,
                    lastId,
                    15,
                    0,
                    dictType
                )
            )
            val d = call.subscribe({ resp ->
                val dataList = arrayListOf<HolderData>()
                resp.data?.let { listData ->
                    listData.history_list?.forEach {
                        dataList.add(it)
                        // Same minimum-id rule as the English branch.
                        if (lastId == 0 || it.id < lastId) {
                            lastId = it.id
                        }
                    }
                }
                val listSize = dataList.size
                // Same short-page rule for Chinese, with 15 per request. Example: 12 records
                // returned means no further loads.
                if (listSize < 15) {
                    logE("visionText lastId $lastId listSize $listSize")
                    vb.smartRefresh.setEnableLoadMore(false)
                }
                insertAd(dataList)
                this@HomeworkHistoryActivity.dataList.addAll(dataList)
                historyAdapter.setNewData(this@HomeworkHistoryActivity.dataList)
                vb.smartRefresh.finishLoadMore()
            }, {
                it.printStackTrace()
            })
            d.removeOnDestroy(this)
        }
    }

    /**
     * 中文听写历史
     */
    class HomeworkHistoryHolder(viewGroup: ViewGroup) : BaseHolder<HomeworkHistoryBean>(
        viewGroup, R.layout.item_homework_history
    ) {
        /**
         * Binds the itemView that BaseHolder inflated from item_homework_history, so no separate
         * inflate is needed.
         */
        private var binding: ItemHomeworkHistoryBinding? = ItemHomeworkHistoryBinding.bind(itemView)
        val vb: ItemHomeworkHistoryBinding
            get() = binding!!

        /**
         * Fills one Chinese history row with the Chinese accent color, title, scores, time, photos
         * and word tags, and wires its correct, review, title and delete actions.
         */
        override fun convert(data: HomeworkHistoryBean) {

            val color = ContextCompat.getColor(App.instance, R.color.cn_color)
            // Review words are the checked words when any exist, otherwise the original words.
            val showWords = if (data.check_words.isNullOrEmpty() == true) {
                data.words
            } else {
                data.check_words
            }
            vb.apply {
                tvResultTitle.setTextColor(color)
                tvUseTimeTitle.setTextColor(color)
                rtvReview.delegate.setBackgroundColor(color)
                rtvCorrect.delegate.setBackgroundColor(color)
                tvTitle.text = data.title
                // Records with is_empty other than 0 get the hint color, matching the fact that
                // they cannot be opened.
                tvTitle.setTextColor(ContextCompat.getColor(mContext, if (data.is_empty==0) R.color.black else R.color.hint_text))
                // Shown as wrong over total, with null counts taken as 0; for example 3 wrong of
                // 20 reads 3/20.
                tvResultCount.text = "${data.wrong_count ?: 0}/${data.total_count ?: 0}"
                // secs is in seconds and the formatter takes milliseconds, so 95 is passed as
                // 95000.
                tvUseTime.text = TimeUtils.formatChineseDateMinsSecs((data.secs ?: 0) * 1000L)
                rtvCorrect.setGone(data.can_check == 1)
                // hasReview is false when the record was checked (can_check 2) with no wrong words
                // after checking (wrong_count2 0), or when there are no review words. Example:
                // can_check 2 and wrong_count2 0 gives false even with words; can_check 1 with 5
                // words gives true.
                val hasReview = !(data.can_check == 2 && data.wrong_count2 == 0) && (showWords?.size ?: 0) > 0
                rtvReview.setGone(hasReview)
                data.complete_time?.let {
                    // Drops everything from the last colon on, so 10:24:37 shows as 10:24.
                    val index = it.lastIndexOf(":")
                    tvCommitTime.text = it.substring(0, index)
                }
                // The photo banner's setGone flag is true only when img_list has at least one
                // entry, and the banner is configured only in that case.
                rvPhoto.setGone(data.img_list != null && (data.img_list?.size ?: 0) > 0)
                if (data.img_list != null && (data.img_list?.size ?: 0) > 0) {
                    val photoList = arrayListOf<String>()
                    data.img_list?.forEach {
                        photoList.add(it)
                    }
                    (rvPhoto as Banner<String, SnsImageAdapter>).apply {
                        addBannerLifecycleObserver(ViewTreeLifecycleOwner.get(itemView))
                        setIndicator(CircleIndicator(itemView.context))
                        setPageTransformer(AlphaPageTransformer())
                        setAdapter(SnsImageAdapter(photoList))
                        // Tapping a photo opens the image browser at that photo's index, passing
                        // the full url list.
                        setOnBannerListener { _, index ->
                            mBaseV?.let {
                                it.go2Next(
                                    ImageBrowseActivity::class.java,
                                    ActivityFlag.CAN_BACK.apply {
                                        bundle = bundleOf(
                                            "photoList" to photoList,
                                            "currentIndex" to index
                                        )
                                    })
                            }
                        }
                    }
                }
                // Original words are drawn as black 12sp tags with no padding.
                tflErrorWords.adapter = object : TagAdapter<WordItem>(data.words) {
                    override fun getView(
                        parent: FlowLayout,
                        position: Int, t: WordItem?
                    ): View {
                        val tvTag = TextView(mContext)
                        tvTag.text = t?.w
                        tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                        tvTag.textSize = 12f
                        return tvTag
                    }
                }

                // The check block (checker name, wrong_count2 over total_count and the checked
                // words in the error color with 8dp right and bottom padding) is filled only when
                // can_check is 2.
                groupCheck.setGone(data.can_check == 2)
                if (data.can_check == 2) {
                    tvCheckName.text = data.check_name
                    tvCheckCount.text = "${data.wrong_count2}/${data.total_count}"
                    tflCheckWords.adapter =
                        object : TagAdapter<WordItem>(data.check_words) {
                            override fun getView(
                                parent: FlowLayout,
                                position: Int, t: WordItem?
                            ): View {
                                val tvTag = TextView(mContext)
                                tvTag.text = t?.w
                                tvTag.setTextColor(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.word_error_color
                                    )
                                )
                                tvTag.textSize = 12f
                                tvTag.setPadding(0, 0, 8.dp, 8.dp)
                                return tvTag
                            }
                        }
                }

                // Opens the correction screen with typeId 1 for Chinese (the English holder sends
                // 2), plus the record id and title.
                rtvCorrect.delayClick {
                    mBaseV?.let {
                        it.go2Next(
                            HomeworkCorrectActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "typeId" to 1,
                                    "hwId" to data.id,
                                    "title" to data.title
                                )
                            })
                    }
                }

                // Tapping the title is another way to open the detail, again only for records with
                // is_empty 0.
                tvTitle.delayClick {
                    if (data.is_empty == 0) {
                        ((mBaseV as? HomeworkHistoryActivity)?.viewHistoryDetail(data.id, false))
                    }
                }

                // The review listener is attached only when hasReview is true.
                if (hasReview) {
                    rtvReview.delayClick {
                        // Marks every review word selected, wraps them in one
                        // WrongWordContentModel with the record title and saves the list as JSON
                        // in MMKV under creating_homework_data; the menu opens only if commit
                        // reports success. The bundles built in showReviewMenu carry no word list,
                        // so this stored entry is where the words are written here.
                        val list = arrayListOf<WrongWordContentModel>()
                        if (showWords != null && showWords.size > 0) {
                            showWords.forEach {
                                it.select = true
                            }
                            list.add(
                                WrongWordContentModel(
                                    1,
                                    data.title.toString(), showWords,
                                    null, true, true, 0, false
                                )
                            )
                            val string = Gson().toJson(list)
                            if (MMKV.defaultMMKV().putString("creating_homework_data", string)
                                    .commit()
                            ) {
                                (mBaseV as? HomeworkHistoryActivity)?.showReviewMenu(
                                    rtvReview,
                                    data.title ?: "",
                                    false,
                                    data.dict_type ?: 0,
                                    null,
                                    showWords
                                )
                            }
                        }
                    }
                }

                // A record with is_good above 0 shows the good badge and is made unclickable, so
                // it offers no delete. Otherwise a sub-account child gets setGone(false) on the
                // icon, and any other child gets the delete icon with a confirm dialog.
                if (data.is_good > 0) {
                    ivDel.setImageResource(R.mipmap.ic_hw_good)// 优秀
                    ivDel.isClickable = false
                } else {
                    val isSub = DictationApplication.curChild?.is_sub == 1
                    if (isSub) {
                        ivDel.setGone(false)
                    } else {
                        ivDel.setImageResource(R.mipmap.ic_delete)
                        ivDel.delayClick {
                            CommonDialog(
                                mContext.getString(R.string.reminder0),
                                mContext.getString(R.string.confirm_delete_hw_history),
                                mContext.getString(R.string.delete)
                            ) {
                                // Deletes with type 1 (Chinese). On success it posts
                                // HwHistoryDeleteEvent with this holder's absoluteAdapterPosition
                                // instead of touching the adapter, and processMessageEvent removes
                                // that row on the main thread.
                                val call = getApi().hwHistoryDelete(
                                    HwHistoryDeleteParams(
                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        1,
                                        data.id
                                    )
                                )
                                val d = call.subscribe({ resp ->
                                    resp.data?.let {
                                        ToastUtils.show(mContext, it.tips)
                                        EventBusHelper.post(HwHistoryDeleteEvent(absoluteAdapterPosition))
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                d.removeOnDestroy(mBaseV)
                            }.show(
                                (mContext as HomeworkHistoryActivity?)!!.supportFragmentManager,
                                ""
                            )
                        }
                    }
                }

            }

            // Registers the swipe delete area so taps on it reach the activity's
            // setOnItemChildClickListener.
            addOnClickListener(R.id.llSwipe)

        }

    }


    /**
     * 英文单词听写历史
     */
    class EnHomeworkHistoryHolder(viewGroup: ViewGroup) : BaseHolder<EnHomeworkHistoryBean>(
        viewGroup, R.layout.item_homework_history
    ) {
        /**
         * Same layout and binding setup as the Chinese holder.
         */
        private var binding: ItemHomeworkHistoryBinding? = ItemHomeworkHistoryBinding.bind(itemView)
        val vb: ItemHomeworkHistoryBinding
            get() = binding!!

        /**
         * Fills one English history row; it follows the Chinese holder step by step but with the
         * English accent color, EnWordItem tags, typeId 2, delete type 2 and its own MMKV key.
         */
        override fun convert(data: EnHomeworkHistoryBean) {

            val color = ContextCompat.getColor(App.instance, R.color.en_color2)
            val showWords = if (data.check_words.isNullOrEmpty() == true) {
                data.words
            } else {
                data.check_words
            }
            vb.apply {
                tvResultTitle.setTextColor(color)
                tvUseTimeTitle.setTextColor(color)
                rtvReview.delegate.setBackgroundColor(color)
                rtvCorrect.delegate.setBackgroundColor(color)
                tvTitle.text = data.title
                tvTitle.setTextColor(ContextCompat.getColor(mContext, if (data.is_empty==0) R.color.black else R.color.hint_text))
                tvResultCount.text = "${data.wrong_count ?: 0}/${data.total_count ?: 0}"
                tvUseTime.text = TimeUtils.formatChineseDateMinsSecs((data.secs ?: 0) * 1000L)
                rtvCorrect.setGone(data.can_check == 1)
                val hasReview = !(data.can_check == 2 && data.wrong_count2 == 0) && (showWords?.size ?: 0) > 0
                rtvReview.setGone(hasReview)
                data.complete_time?.let {
                    val index = it.lastIndexOf(":")
                    tvCommitTime.text = it.substring(0, index)
                }
                rvPhoto.setGone(data.img_list != null && (data.img_list?.size ?: 0) > 0)
                if (data.img_list != null && (data.img_list?.size ?: 0) > 0) {
                    val photoList = arrayListOf<String>()
                    data.img_list?.forEach {
                        photoList.add(it)
                    }
                    if (photoList.size == 0) rvPhoto.setGone(false)
                    (rvPhoto as Banner<String, SnsImageAdapter>).apply {
                        addBannerLifecycleObserver(ViewTreeLifecycleOwner.get(itemView))
                        setIndicator(CircleIndicator(itemView.context))
                        setPageTransformer(AlphaPageTransformer())
                        setAdapter(SnsImageAdapter(photoList))
                        setOnBannerListener { _, index ->
                            mBaseV?.let {
                                it.go2Next(
                                    ImageBrowseActivity::class.java,
                                    ActivityFlag.CAN_BACK.apply {
                                        bundle = bundleOf(
                                            "photoList" to photoList,
                                            "currentIndex" to index
                                        )
                                    })
                            }
                        }
                    }
                }
                tflErrorWords.adapter = object : TagAdapter<EnWordItem>(data.words) {
                    override fun getView(
                        parent: FlowLayout,
                        position: Int, t: EnWordItem?
                    ): View {
                        val tvTag = TextView(mContext)
                        tvTag.text = t?.w
                        tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                        tvTag.textSize = 12f
                        return tvTag
                    }
                }

                groupCheck.setGone(data.can_check == 2)
                if (data.can_check == 2) {
                    tvCheckName.text = data.check_name
                    tvCheckCount.text = "${data.wrong_count2}/${data.total_count}"
                    tflCheckWords.adapter =
                        object : TagAdapter<EnWordItem>(data.check_words) {
                            override fun getView(
                                parent: FlowLayout,
                                position: Int, t: EnWordItem?
                            ): View {
                                val tvTag = TextView(mContext)
                                tvTag.text = t?.w
                                tvTag.setTextColor(
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.word_error_color
                                    )
                                )
                                tvTag.textSize = 12f
                                tvTag.setPadding(0, 0, 8.dp, 8.dp)
                                return tvTag
                            }
                        }
                }

                rtvCorrect.delayClick {
                    mBaseV?.let {
                        it.go2Next(
                            HomeworkCorrectActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                // typeId 2 marks English for the correction screen.
                                bundle = bundleOf(
                                    "typeId" to 2,
                                    "hwId" to data.id,
                                    "title" to data.title
                                )
                            })
                    }
                }
                tvTitle.delayClick {
                    if (data.is_empty == 0) {
                        ((mBaseV as? HomeworkHistoryActivity)?.viewHistoryDetail(data.id, true))
                    }
                }
                if (hasReview) {
                    rtvReview.delayClick {

                        // Same staging as the Chinese review, but as EnWrongWordContentModel under
                        // en_creating_homework_data. showWords fills showReviewMenu's enWordList
                        // slot, so the recite-words and English copybook entries get the list.
                        val list = arrayListOf<EnWrongWordContentModel>()
                        if (showWords != null && showWords.size > 0) {
                            showWords.forEach {
                                it.select = true
                            }
                            list.add(
                                EnWrongWordContentModel(
                                    data.title.toString(), showWords,
                                    null, true, true, 0, false
                                )
                            )
                            val string = Gson().toJson(list)
                            if (MMKV.defaultMMKV().putString(
                                    "en_creating_homework_data",
                                    string
                                ).commit()
                            ) {
                                (mBaseV as? HomeworkHistoryActivity)?.showReviewMenu(
                                    rtvReview,
                                    data.title ?: "",
                                    true,
                                    data.dict_type ?: 0,
                                    showWords
                                )
                            }
                        }
                    }
                }

                if (data.is_good > 0) {
                    ivDel.setImageResource(R.mipmap.ic_hw_good)// 优秀
                    ivDel.isClickable = false
                } else {
                    val isSub = DictationApplication.curChild?.is_sub == 1
                    if (isSub) {
                        ivDel.setGone(false)
                    } else {
                        ivDel.setImageResource(R.mipmap.ic_delete)
                        ivDel.delayClick {
                            CommonDialog(
                                mContext.getString(R.string.reminder0),
                                mContext.getString(R.string.confirm_delete_hw_history),
                                mContext.getString(R.string.delete)
                            ) {
                                // Deletes with type 2 (English) and removes the row through
                                // HwHistoryDeleteEvent, as the Chinese holder does.
                                val call = getApi().hwHistoryDelete(
                                    HwHistoryDeleteParams(
                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        2,
                                        data.id
                                    )
                                )
                                val d = call.subscribe({ resp ->
                                    resp.data?.let {
                                        ToastUtils.show(mContext, it.tips)
                                        EventBusHelper.post(HwHistoryDeleteEvent(absoluteAdapterPosition))
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                d.removeOnDestroy(mBaseV)
                            }.show(
                                (mContext as HomeworkHistoryActivity?)!!.supportFragmentManager,
                                ""
                            )
                        }
                    }
                }

            }
            addOnClickListener(R.id.llSwipe)

        }

    }


    /**
     * Loads one record's detail (type 2 English, 1 Chinese) behind a loading indicator and opens
     * the result screen for it; nothing opens when the matching lesson list is null or empty. The
     * bean takes title, total count, secs and lessons from the detail, with the remaining fields
     * set to zero, empty or null and dict_type last.
     */
    fun viewHistoryDetail(id: Int, isEn: Boolean = false) {
        val call = getApi().historyDetail(
                HistoryDetailParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    id,
                    if (isEn) 2 else 1
                )
            ).withActionLoading()
        val d = call.subscribe({ resp ->
            resp.data?.let { data ->
                if (isEn) {
                    if (!data.en_lessons.isNullOrEmpty()) {
                        val bean = EnHwDetailBean(
                            0, 0L, data.title, "", 0L,
                            data.total_count,
                            data.secs,
                            data.en_lessons,
                            0, 0, 0, "",
                            0, 0, 0, 0, 0, 0, 0, 0,
                            null, 0, 0, 0,
                            1, 1,
                            data.dict_type
                        )
                        // Routes by dict_type: 0 to the dictation result screen, 2 to the
                        // pronunciation result screen with right, peek and skip id lists, any
                        // other value to the Chinese dictation result screen with dictType and
                        // right ids. secs goes as milliseconds, e.g. 120 as 120000, always with
                        // viewHistory true.
                        if (data.dict_type == 0) {
                            go2Next(
                                HomeworkDictationResultActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "enHomeworkBean" to bean,
                                        "errorIdList" to data.wrong_ids, "secs" to data.secs * 1000L,
                                        "viewHistory" to true
                                    )
                                })
                        } else if (data.dict_type == 2) {
                            go2Next(
                                PronunResultActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "enHomeworkBean" to bean,
                                        "errorIdList" to data.wrong_ids,
                                        "rightIdList" to data.right_ids,
                                        "yellowIdList" to data.peek_ids,
                                        "skipIdList" to data.skip_ids, "secs" to data.secs * 1000L,
                                        "viewHistory" to true
                                    )
                                })
                        } else {
                            go2Next(
                                CnDictationResultActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "enHomeworkBean" to bean,
                                        "errorIdList" to data.wrong_ids,
                                        "dictType" to data.dict_type,
                                        "rightIdList" to data.right_ids,
                                        "secs" to data.secs * 1000L, "viewHistory" to true
                                    )
                                })
                        }
                    }
                } else {
                    if (!data.cn_lessons.isNullOrEmpty()) {
                        // The Chinese bean carries the current uid and 0 in its secs slot; the
                        // real secs still travel in the bundle.
                        val bean = CnHwDetailBean(
                            DictationApplication.uid, 0L, data.title, "", 0L,
                            data.total_count,
                            0,
                            data.cn_lessons,
                            null, null, null,
                            0, 0, 0, "",
                            0, 0, 0, 0, 0, 0, 0, 0,
                            null, 0, 0, 0,
                            1,
                            data.dict_type,
                            0, 0
                        )
                        // Chinese routing matches the English one but uses the homeworkBean key,
                        // and its fallback screen also receives skip_ids as timeoutIdList.
                        if (data.dict_type == 0) {
                            go2Next(
                                HomeworkDictationResultActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "homeworkBean" to bean,
                                        "errorIdList" to data.wrong_ids, "secs" to data.secs * 1000L,
                                        "viewHistory" to true
                                    )
                                })
                        } else if (data.dict_type == 2) {
                            go2Next(
                                PronunResultActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "homeworkBean" to bean,
                                        "errorIdList" to data.wrong_ids,
                                        "rightIdList" to data.right_ids,
                                        "yellowIdList" to data.peek_ids,
                                        "skipIdList" to data.skip_ids, "secs" to data.secs * 1000L,
                                        "viewHistory" to true
                                    )
                                })
                        } else {
                            go2Next(
                                CnDictationResultActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "homeworkBean" to bean,
                                        "errorIdList" to data.wrong_ids,
                                        "dictType" to data.dict_type,
                                        "rightIdList" to data.right_ids,
                                        "timeoutIdList" to data.skip_ids,
                                        "secs" to data.secs * 1000L, "viewHistory" to true
                                    )
                                })
                        }
                    }
                }
            }
        }, {
            it.printStackTrace()
        })
        d.removeOnDestroy(this)
    }

    /**
     * Pops a balloon menu under the review button listing ways to redo the words. Most entries
     * dismiss the balloon and open a preview screen with the record title, isReview true and a
     * dictType; the copybook and recite entries use the passed word lists instead. English callers
     * fill enWordList, Chinese callers cnWordList.
     */
    fun showReviewMenu(
        rtvReview: RadiusTextView,
        title: String, isEn: Boolean = false, dictType: Int = 0,
        enWordList: ArrayList<EnWordItem>? = null, cnWordList: ArrayList<WordItem>? = null
    ) {
        // Background follows the subject color; outside touches don't dismiss it automatically,
        // but the listener set below does, and the lifecycle owner ties the balloon to this
        // activity.
        val builder = Balloon.Builder(baseContext)
            .setLayout(R.layout.item_review_balloon_menu)
            .setWidth(Int.MIN_VALUE)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setDismissWhenTouchOutside(false)
            .setCornerRadius(8f)
            .setBackgroundColorResource(if (isEn) R.color.en_color_bg2 else R.color.cn_color_light)
            .setOverlayColorResource(R.color.cn_color_border)
            .setTextColorResource(R.color.cn_color_border)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(this)
            .setPadding(-12)

        val balloon = builder.build()

        val tvDefault = balloon.getContentView().findViewById<TextView>(R.id.tvDefault)
        val tvPinzi = balloon.getContentView().findViewById<TextView>(R.id.tvPinzi)
        val tvPronun = balloon.getContentView().findViewById<TextView>(R.id.tvPronun)
        val tvBingo = balloon.getContentView().findViewById<TextView>(R.id.tvBingo)
        val tvHandwrite = balloon.getContentView().findViewById<TextView>(R.id.tvHandwrite)
        val tvPairGame = balloon.getContentView().findViewById<TextView>(R.id.tvPairGame)
        val tvReciteWords = balloon.getContentView().findViewById<TextView>(R.id.rtvReciteWords)
        val tvCopybook = balloon.getContentView().findViewById<TextView>(R.id.rtvCopybook)

        // Handwrite gets setGone(!isEn) while pair game and recite words get setGone(isEn), so the
        // entries on offer differ by subject.
        tvHandwrite.setGone(!isEn)
        tvPairGame.setGone(isEn)
        tvReciteWords.setGone(isEn)
        // Every entry first gets the plain subject background, then the one whose code equals
        // dictType is redrawn selected with white text. Example: dictType 2 highlights the pronun
        // entry; codes with no case, such as 5, highlight nothing.
        tvDefault.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
        tvPinzi.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
        tvPronun.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
        tvBingo.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
        tvHandwrite.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
        tvPairGame.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
        tvReciteWords.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
        tvCopybook.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en else R.drawable.ppw_menu_cn)
        when (dictType) {
            0 -> {
                tvDefault.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected)
                tvDefault.setTextColor(Color.WHITE)
            }

            1 -> {
                tvPinzi.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected)
                tvPinzi.setTextColor(Color.WHITE)
            }

            2 -> {
                tvPronun.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected)
                tvPronun.setTextColor(Color.WHITE)
            }

            3 -> {
                tvBingo.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected)
                tvBingo.setTextColor(Color.WHITE)
            }

            4 -> {
                tvHandwrite.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected)
                tvHandwrite.setTextColor(Color.WHITE)
            }

            8 -> {
                tvPairGame.setBackgroundResource(if (isEn) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected)
                tvPairGame.setTextColor(Color.WHITE)
            }
        }
        // Option codes: default 0, pinzi 1, pronun 2, bingo 3, handwrite 4. English goes to the
        // wrong-word-book preview, Chinese to the custom-homework preview.
        tvDefault.delayClick {
            balloon.dismiss()
            if (isEn) {
                go2Next(
                    EnPreviewWrongWordBookHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 0
                        )
                    })
            } else {
                go2Next(
                    CnPreviewCustomHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 0
                        )
                    })
            }
        }
        tvPinzi.delayClick {
            balloon.dismiss()
            if (isEn) {
                go2Next(
                    EnPreviewWrongWordBookHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 1
                        )
                    })
            } else {
                go2Next(
                    CnPreviewCustomHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 1
                        )
                    })
            }
        }
        tvPronun.delayClick {
            balloon.dismiss()
            if (isEn) {
                go2Next(
                    EnPreviewWrongWordBookHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 2
                        )
                    })
            } else {
                go2Next(
                    CnPreviewCustomHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 2
                        )
                    })
            }
        }
        tvBingo.delayClick {
            balloon.dismiss()
            if (isEn) {
                go2Next(
                    EnPreviewWrongWordBookHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 3
                        )
                    })
            } else {
                go2Next(
                    CnPreviewCustomHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 3
                        )
                    })
            }
        }
        tvHandwrite.delayClick {
            balloon.dismiss()
            if (isEn) {
                go2Next(
                    EnPreviewWrongWordBookHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 4
                        )
                    })
            } else {
                go2Next(
                    CnPreviewCustomHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "subjectTitle" to title, "isReview" to true, "dictType" to 4
                        )
                    })
            }
        }
        // Pair game always opens the English preview with dictType 8.
        tvPairGame.delayClick {
            balloon.dismiss()
            go2Next(
                EnPreviewWrongWordBookHomeworkActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle =
                        bundleOf("subjectTitle" to title, "isReview" to true, "dictType" to 8)
                }
            )
        }
        // Runs only when enWordList is non-null; the Chinese holder passes null there.
        tvReciteWords.delayClick {
            balloon.dismiss()
            enWordList?.let { it1 -> startReciteWords(it1) } // 开始背单词
        }
        // Copybook converts the subject's word list, which may be null, into copybook input.
        tvCopybook.delayClick {//开始抄写
            balloon.dismiss()
            if (isEn) {
                goEnCopybook(title, enWordList)
            } else {
                goCnCopybook(title, cnWordList)
            }
        }
        balloon.setOnBalloonClickListener {
        }
        // Needed because setDismissWhenTouchOutside is false; this listener is what closes the
        // menu on an outside touch.
        balloon.setOnBalloonOutsideTouchListener { _, _ ->
            balloon.dismiss()
        }
        // Anchored below the review button that was tapped.
        balloon.showAlignBottom(rtvReview)
    }

    /**
     * Starts reciting the given English words. If the no-reminder choice is saved and both the
     * English and Chinese sound source ids are set (neither -1), it goes straight to the voice
     * check. Otherwise, when curUser is set, it fetches the en_ voice list and shows the source
     * picker, whose confirm callback runs the check; with no curUser nothing happens.
     */
    fun startReciteWords(words: ArrayList<EnWordItem>) {
        val notReminders = MMKV.defaultMMKV().getBoolean(
            "select_en_voice_no_reminders",
            false
        )
        val enSoundId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val cnSoundId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (notReminders && enSoundId != -1 && cnSoundId != -1) {
            // Set to 0 before every fresh check so each attempt gets the full retry budget.
            retryCount = 0
            checkAlphabetVoices(words)
        } else if (DictationApplication.curUser != null) {
            val call = getApi().voiceList(
                    "en_",
                    ChildIdParams(DictationApplication.uid, DictationApplication.childId)
                ).withActionLoading()
            val d = call.subscribe({ resp ->
                resp.data?.let {
                    SelectVoicesSourceDialog(
                        "开始背单词", "select_en_voice_no_reminders",
                        2, it
                    ) { _: VoiceListItem? ->
                        retryCount = 0
                        checkAlphabetVoices(words)
                    }.show(
                        supportFragmentManager, "SelectVoicesSourceDialog"
                    )
                }
            }, {
                it.printStackTrace()
            })
            d.removeOnDestroy(this)
        }
    }

    /**
     * Makes sure the chosen English sound source has one voice file per letter before opening the
     * recite screen, returning at once for an empty word list. With all 26 letters present it
     * opens ReciteWordsActivity; otherwise it requests the alphabet voices and hands the missing
     * letters to downloadAlphabetVoices, which calls back here after downloading.
     */
    fun checkAlphabetVoices(words: ArrayList<EnWordItem>) {
        if (words.size == 0) {
            return
        }
        // Defaults to 0 here, unlike the -1 checked in startReciteWords. Each sound id has its own
        // folder under the app's external music directory, so each source's letter files stay
        // separate.
        val soundId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val voicesDir = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$soundId")
        // letters whose voice file is still missing
        val letters = ('A'..'Z').map { it.toString() }.toHashSet()
        if (voicesDir.exists() && voicesDir.isDirectory) {
            val files = voicesDir.listFiles()
            val extensions = listOf("mp3", "opus")
            // Keeps an mp3 or opus file whose upper-cased name is a still-missing letter and
            // crosses that letter off. Everything else is deleted: other extensions, non-letter
            // names, and a second file for a letter already found. Example: A.mp3, a.opus and
            // x.txt keep A.mp3 and delete the other two.
            files?.forEach {
                if (extensions.contains(it.extension.lowercase())) {
                    if (letters.contains(it.nameWithoutExtension.uppercase())) {
                        letters.remove(it.nameWithoutExtension.uppercase())
                        return@forEach
                    }
                }
                logD("visionText ${it.nameWithoutExtension} ${it.extension} it.name ${it.name} it.absolutePath ${it.absolutePath}")
                it.delete()
            }
            // All 26 found: opens the recite screen with pressId and bookId 0 and the words
            // wrapped in EnWordList, and stops here.
            if (letters.isEmpty()) {
                go2Next(
                    ReciteWordsActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "pressId" to 0,
                            "bookId" to 0,
                            "enWordsItem" to EnWordList(words)
                        )
                    })
                return
            }
        }
        // Reached when the folder is missing or letters are; if the folder is missing and mkdirs
        // fails, the flow ends with a toast.
        if (!voicesDir.exists() && !voicesDir.mkdirs()) {
            toast("没有权限，创建临时文件失败")
            return
        }
        // The loading indicator stays up through the download; it is hidden on request failure
        // here or after the download in downloadAlphabetVoices.
        showActionLoading()
        val call = getApi().enAlphabetVoice(
            EnAlphabetVoiceParams(DictationApplication.uid, DictationApplication.childId, soundId)
        )
        // Only a non-null data goes on to the download, with the letters set as the filter of what
        // to fetch.
        val d = call.subscribe({ resp ->
            resp.data?.let {
                downloadAlphabetVoices(voicesDir, it, words, letters)
            }
        }, {
            // A request failure hides the loading and shows an error toast, with no retry.
            it.printStackTrace()
            hideActionLoading()
            toast("网络错误，请稍后再试")
        })
        d.removeOnDestroy(this)
    }

    /**
     * Downloads voices for the letters in filters into voicesDir, then calls checkAlphabetVoices
     * to re-scan, a loop that ends when every letter is on disk or retries run out. Calls with
     * retryCount 0 to 3 get through, so there are at most four download rounds; on the fifth call
     * retryCount is 4 and the loop stops with a bottom tip.
     */
    fun downloadAlphabetVoices(
        voicesDir: File,
        alphabetVoiceBean: EnAlphabetVoiceBean, words: ArrayList<EnWordItem>,
        filters: HashSet<String>
    ) {
        if (retryCount > 3) {
            hideActionLoading()
            showBottomTipsView(
                "语音下载多次失败，请检查网络状况后再尝试"
            )
            return
        }
        retryCount++
        val prefix = alphabetVoiceBean.prefix
        // At most 9 downloads run at once.
        val downloader = DownloadCacheManager(voicesDir, maxConcurrency = 9)
        val requests = ArrayList<DownloadRequest>()
        for (item in alphabetVoiceBean.voices) {
            // Only letters still missing are requested; item.l is compared as-is against the
            // uppercase letter set.
            if (filters.contains(item.l)) {
                val url = item.url
                if (url != null) {
                    // Saves under the letter plus the URL's text after its last dot, or mp3 when
                    // there is no dot. Example: a url ending in B.opus for letter B is saved as
                    // B.opus, which the next scan accepts.
                    val index = url.lastIndexOf(".")
                    val extension = if (index == -1) "mp3" else url.substring(index + 1)
                    requests.add(DownloadRequest(UrlUtils2.fullUrl(item.url, prefix), "${item.l}.$extension"))
                }
            }
        }
        // Runs in lifecycleScope, tied to this activity's lifecycle; the callback ignores its
        // argument and the re-scan decides what is still missing.
        downloader.downloadVoices(lifecycleScope, requests) { _ ->
            hideActionLoading()
            checkAlphabetVoices(words)
        }
    }

    /**
     * Turns the word items into EnWord entries built from id, w and cn, places them in a single
     * unit with a null first field, and opens the English copybook settings with the title. A null
     * list gives an empty unit.
     */
    fun goEnCopybook(title: String, wordItems: ArrayList<EnWordItem>?) {
        val words = arrayListOf<EnWord>()
        wordItems?.forEach {
            words.add(EnWord(it.id, it.w, it.cn))
        }
        val units = arrayListOf(EnUnit(null, words))
        go2Next(
            EnCopybookSettingActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "fromErrorBookPdfData" to EnPdfData(title, units)
                )
            }
        )
    }

    /**
     * Builds one PyItem titled with the record holding one course of Word entries built from id,
     * py and w, then opens the Chinese copybook settings with textbookId 0. A null list gives a
     * course with no words.
     */
    fun goCnCopybook(title: String, words: ArrayList<WordItem>?) {
        val py = PyItem(arrayListOf(), title)
        val course = CopybookCourseParams(title, arrayListOf())
        words?.forEach {
            course.words.add(Word(it.id, it.py, it.w))
        }
        py.courses.add(course)
        go2Next(
            CnCopybookSettingActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "fromErrorBookPyItem" to py,
                    "textbookId" to 0
                )
            }
        )
    }

    /**
     * This removes the row from the adapter. It is reached through HwHistoryDeleteEvent from a row's
     * delete icon.
     */
    fun removeItem(position: Int) {
        historyAdapter.remove(position)
    }

    /**
     * Opts this screen into the event bus so processMessageEvent receives events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. CheckHomeworkEvent shows its tip and loads the next page after
     * lastId, adding to the current rows rather than replacing them; HwHistoryDeleteEvent removes
     * the row at the position it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is CheckHomeworkEvent) {
            showBottomTipsView(event.tip)
            getPageData()
        } else if (event is HwHistoryDeleteEvent) {
            removeItem(event.position)
        }
    }

    /**
     * ADLoad.onPause is called after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ADLoad.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
