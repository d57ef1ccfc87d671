/*
 * Shows the Chinese words due for review for one book, lesson and review day, lets the user pick
 * some, and then starts a dictation screen or the copybook settings screen with the chosen words.
 * initView builds the adapter and calls loadReviewWords. That call stores the server reply in
 * reviewWords, and refreshList turns it into grouped, expanded adapter rows. The adapter reports
 * selection changes back through selectCountListener into selectedCount, which gates the start
 * button. submitReview posts a homework record, fetches its detail and opens the screen that
 * matches the chosen type. openCopybookSetting collects the same selection into copybook course
 * parameters instead.
 */
package top.melmenix.dictation.views.roaming.activity

import navigation.ActivityUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import app.ads.ADLoad
import listener.OnPositionChanged
import app.network.ApiClient
import app.storage.SpConstants
import app.media.ListSplitUtils
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSmartReviewBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnCustomWordsGroupModel
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel2
import top.melmenix.dictation.models.CnGroupWords
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.CnHwParams
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnReviewWordsBean
import top.melmenix.dictation.models.CnReviewWordsParams
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordLineBean
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.views.adapter.CnCustomWordsAdapter
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnDictationActivity
import top.melmenix.dictation.views.cn.CnDictationBingoActivity
import top.melmenix.dictation.views.cn.CnDictationPhoneActivity
import top.melmenix.dictation.views.cn.CnDictationPinziActivity
import top.melmenix.dictation.views.cn.CnDictationWordActivity
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog

//语文-智能复习
class CnSmartReviewActivity : SimpleActivity() {

    /**
     * Assigned in createContentView; getBinding throws until then, so no view access may happen
     * before that call.
     */
    private var binding: ActSmartReviewBinding? = null

    /**
     * Supplies the title and the type_id, press_id and book_id sent in both requests; while it is
     * null, loadReviewWords sends nothing and the list stays empty.
     */
    @ArgName
    private var bookItem: VelraRelItem? = null

    @ArgName
    private var lessonId: Int? = null

    @ArgName
    private var dictType: Int = 0

    /**
     * Values of 0 or less are replaced by today's date in loadReviewWords; initView also uses 0 to
     * 4 to pick the description text.
     */
    @ArgName
    private var reviewDay: Int = 0


    /**
     * Appended after the book title to form both the page heading and groupWords.title.
     */
    @ArgName
    private val title = "艾宾浩斯智能复习"

    /**
     * Latest reply from cnReviewWords; stays null until a reply with data arrives, and is passed
     * as is to the choice dialog.
     */
    private var reviewWords: CnReviewWordsBean? = null

    lateinit var homeworkAdapter: CnCustomWordsAdapter

    val entities = arrayListOf<MultiItemEntity>()

    var switchEnabled = false

    /**
     * Reset in refreshList and overwritten by the adapter's selection listener; the start button
     * refuses to proceed while it is 0.
     */
    var selectedCount = 0

    /**
     * Flipped by the select-all button and written into every word's select flag on each
     * refreshList, so it replaces any per-word choices.
     */
    var allSelected = false

    /**
     * Rebuilt on every refreshList as a flat copy of all review words; its title forms part of the
     * lesson title in submitReview.
     */
    val groupWords: CnGroupWords = CnGroupWords()

    fun getBinding() = binding!!

    /**
     * With true, copies the stored global flag into the switch. With false, inverts the global
     * flag and persists it; the switch's checked value is not read, so the two stay in step only
     * because each change fires once.
     */
    private fun setSwitchState(fromLayout: Boolean) {
        if (fromLayout) {
            getBinding().switchShow.isChecked = DictationApplication.showRecordCn
        } else {
            DictationApplication.showRecordCn = !DictationApplication.showRecordCn
            SpConstants.saveShowRecord(en = false, show = DictationApplication.showRecordCn)
        }
    }

    /**
     * type picks the dictation screen after the records are created (0 to 5, see the when below)
     * and is also sent in the homework request.
     */
    private fun submitReview(type: Int) {
        // 构建词语数据结构
        val dataList = ArrayList<CnLessonItem2>()
        // 本次选择的词
        val wordList = ArrayList<CnWordLineBean>()
        homeworkAdapter.data.forEach {
            if (it is CnCustomWordsModel) {
                // Models without a single selected word are skipped, so every line added carries
                // at least one word.
                val selectItem = it.wordList?.firstOrNull { item -> item.select }
                if (selectItem != null) {
                    val words = CnWordLineBean(0, it.title, 0, 0, 0, ArrayList<CnWordItem2>())
                    it.wordList.forEach { item ->
                        if (item.select) {
                            words.words.add(
                                CnWordItem2(
                                    id = item.id,
                                    w = item.w ?: "",
                                    py = item.py ?: "",
                                    img_list = item.img_list,
                                    null,
                                    explain = item.explain,
                                    notes = item.notes,
                                    en = item.en
                                )
                            )
                        }
                    }
                    // One line per adapter model, so a 45-word group split into three chunks with
                    // picks in two chunks yields two lines.
                    wordList.add(words)
                }
            }
        }

        val fromWordbookItem = bookItem
        // All lines go into one lesson titled with the book title and the group title, and the
        // same text is used as the record title below.
        dataList.add(
            CnLessonItem2(
                id = 0,
                title = "${bookItem?.title}－${groupWords.title}",
                is_vip = 0,
                lines = wordList,
            )
        )
        // 开始听写生成听写记录
        val params = CnHwParams(
            DictationApplication.uid,
            DictationApplication.childId,
            TimeUtils.getCurrentDateAsIntSimple(),
            0,
            null,
            0,
            null,
            null,
            null,
            1,
            1,
            type,
            fromWordbookItem?.type_id,
            fromWordbookItem?.press_id ?: 0,
            fromWordbookItem?.book_id ?: 0,
            lessonId,
            0,
            "${bookItem?.title}－${groupWords.title}",
            1,
            dataList,
            0,
            0,
            0,
            1
        )
        // onErrorReturn turns a failed request into a response with null data; flatMap then
        // throws, so network failures and empty replies both end in the error handler below.
        ApiClient.getApi().cnHw(params)
            .withActionLoading()
            .onErrorReturn { BaseResponse("0", null, "请求失败请重试") }
            .flatMap {
                val data = it.data
                if (data != null) {
                    // Stores the remaining dictation count from the reply in the global state.
                    DictationApplication.dictRemainTimes = data.dict_remain_times
                    val params2 = CnHwDetailParams(
                        uid = DictationApplication.uid,
                        child_id = DictationApplication.childId,
                        id = data.id,
                        round_review_id = 2
                    )
                    // 听写记录详情
                    ApiClient.getApi().cnHwDetail(params2)
                } else {
                    throw IllegalStateException("empty hw data")
                }
            }.subscribe({
                // A detail reply without data sends the user back to the tab pages with a cleared
                // stack instead of opening a dictation screen.
                if (it.data == null) {
                    go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                } else {
                    it.data?.let { data ->
                        data.round_review_id = 2
                        // Maps the type to a screen: 0 plain dictation, 1 Pinzi, 2 Pronun, 3
                        // Bingo, 4 Phone, 5 Word; any other value falls back to plain dictation.
                        val bundle = when (type) {
                            0 -> {
                                CnDictationActivity::class.java
                            }

                            1 -> {
                                CnDictationPinziActivity::class.java
                            }

                            2 -> {
                                CnDictationPronunActivity::class.java
                            }

                            3 -> {
                                CnDictationBingoActivity::class.java
                            }

                            4 -> {
                                CnDictationPhoneActivity::class.java
                            }

                            5 -> {
                                CnDictationWordActivity::class.java
                            }

                            else -> {
                                // 普通听写
                                CnDictationActivity::class.java
                            }
                        }
                        // Types 1 to 5 open with CAN_BACK, while 0 and any fallback type use
                        // CAN_CLOSE; for example, type 0 opens CnDictationActivity with CAN_CLOSE.
                        val flag = if (type in 1..5) ActivityFlag.CAN_BACK else ActivityFlag.CAN_CLOSE
                        flag.bundle = bundleOf("cnHwDetail" to data)
                        go2Next(bundle, flag)
                    }
                }
            }) {
                it.printStackTrace()
                toast("请求失败请重试")
                // Any failure in the chain, including the thrown IllegalStateException, shows a
                // toast and returns to the tab pages.
                go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
            }.apply {
                // Ties the subscription to this activity's destruction so a late reply cannot
                // navigate from a finished screen.
                removeOnDestroy(this@CnSmartReviewActivity, this)
            }
    }

    private fun loadReviewWords() {
        bookItem?.apply {
            // A review day of 0 or below is sent as today's date from TimeUtils; a positive value
            // is sent unchanged.
            var rd = reviewDay
            if (rd <= 0) {
                rd = TimeUtils.getCurrentDateAsIntSimple()
            }
            val params = CnReviewWordsParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                type_id = type_id,
                press_id = press_id,
                book_id = book_id,
                lesson_id = this@CnSmartReviewActivity.lessonId,
                review_day = rd,
            )
            ApiClient.getApi().cnReviewWords(params)
                .withActionLoading()
                .subscribe({
                    // A reply without data leaves the current list and reviewWords untouched;
                    // errors are only printed.
                    it.data?.let { data ->
                        this@CnSmartReviewActivity.reviewWords = data
                        // 列表刷新
                        refreshList()
                    }
                }) { it.printStackTrace() }.apply {
                    removeOnDestroy(this@CnSmartReviewActivity, this)
                }
        }
    }

    /**
     * Rebuilds all rows from reviewWords. Each word's select flag is set to allSelected, and
     * selectedCount is recounted from it; for example, groups of 5, 25 and 10 words with
     * allSelected true give 40.
     */
    private fun refreshList() {
        selectedCount = 0
        groupWords.words.clear()
        val list = arrayListOf<MultiItemEntity>()
        logE("visionText reviewWordsBean.words ${reviewWords?.words?.size}")
        reviewWords?.words?.forEach {
            it.words?.forEach {
                // Copies r and w from the global dictation log entry whose wid matches the word id
                // into r_t and w_t; words with no entry keep their values.
                DictationApplication.wordDictLog?.words?.firstOrNull { item -> item.wid == it.id }
                    ?.apply {
                        it.r_t = r
                        it.w_t = w
                    }
                it.select = allSelected
                if (allSelected) {
                    selectedCount++
                }
                groupWords.words.add(
                    CnWordItem2(
                        id = it.id,
                        w = it.w ?: "",
                        py = it.py ?: "",
                        img_list = it.img_list,
                        null,
                        explain = it.explain,
                        notes = it.notes,
                        en = it.en,
                    )
                )
            }
            // Groups with 20 words or fewer, including a null word list counted as 0, become one
            // header with a single word model; larger groups are split into chunks of 20.
            if ((it.words?.size ?: 0) <= 20) {
                list.add(CnCustomWordsTypeModel2(2, it.title, 0, true).apply {
                    addSubItem(
                        CnCustomWordsModel(it.words, true, null, 2, it.title)
                    )
                })
            } else {
                // For example, 45 words give chunks of 20, 20 and 5, labelled 1-20, 21-40 and
                // 41-45 through the running offset current.
                val words = ListSplitUtils.splitByEachSize(it.words.orEmpty(), 20)
                list.add(CnCustomWordsTypeModel(2, it.title, 0, true).apply {
                    var current = 0
                    words.forEachIndexed { index, wordList ->
                        addSubItem(
                            CnCustomWordsGroupModel(
                                index + 1,
                                "${current + 1}-${current + wordList.size}",
                                1
                            ).apply {
                                val items = arrayListOf<WordItem>()
                                // Copies the chunk into a new ArrayList<WordItem>, the list type
                                // the word model takes.
                                items.addAll(wordList)
                                addSubItem(
                                    CnCustomWordsModel(
                                        items,
                                        true,
                                        id,
                                        2,
                                        "${it.title} ${current + 1}-${current + wordList.size}"
                                    )
                                )
                            })
                        current += wordList.size
                    }
                })
            }
        }
        // expandAll runs after setNewData so nested chunk and word rows are visible at once; the
        // adapter's own count is then synced with the recount.
        homeworkAdapter.setNewData(list)
        homeworkAdapter.expandAll()
        homeworkAdapter.selectedCount = selectedCount
        updateCount(selectedCount)
    }

    /**
     * Builds one course per adapter word model that has a selection, holding only the selected
     * words, and opens the copybook settings with them and the book id.
     */
    private fun openCopybookSetting() {
        val wordList = arrayListOf<CopybookCourseParams>()
        homeworkAdapter.data.forEach {
            if (it is CnCustomWordsModel) {
                // return@forEach skips just this model, not the whole loop.
                val selectItem = it.wordList?.firstOrNull { item -> item.select } ?: return@forEach
                val item = CopybookCourseParams(
                    sub_title = it.title,
                    words = arrayListOf()
                )
                // Added to the list before it is filled; the words appended below go into this
                // same object.
                wordList.add(item)
                it.wordList.forEach { item2 ->
                    if (item2.select) {
                        item.words.add(
                            Word(id = item2.id, py = item2.py, w = item2.w)
                        )
                    }
                }
            }
        }
        go2Next(
            CnCopybookSettingActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "fromErrorBookPyItem" to PyItem(
                        courses = wordList,
                        title = "${bookItem?.title}－智能复习"
                    ),
                    "textbookId" to bookItem?.book_id
                )
            }
        )
    }


    fun updateCount(size: Int) {
        // Updates the count badge with the current number of selected words.
        UnreadMsgUtils.show(getBinding().rtvCount, size)
        getBinding().rtvCount.setGone(size > 0)
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Must run before initListener and initView, since both reach views through getBinding.
        binding = ActSmartReviewBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }


    override fun getLayoutId(): Int {
        return R.layout.act_smart_review
    }


    override fun initData() {
    }

    override fun initImmersionBar() {
        getImmersionBar()?.apply {
            statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
        }
    }


    override fun initListener() {
        super.initListener()
        getBinding().ivBack.delayClick {
            ActivityUtils.finish(this@CnSmartReviewActivity)
        }
        getBinding().tvStart.delayClick {
            // Stops here with a toast when nothing is selected, so no empty homework is created.
            if (selectedCount == 0) {
                toast("请选择需要复习的字词")
                return@delayClick
            }
            // dictType 2 skips the choice dialog and goes straight to type 2, the Pronun screen.
            if (dictType == 2) {
                submitReview(2)
            } else {
                BottomDictChoiceDialog(
                    this@CnSmartReviewActivity,
                    supportFragmentManager,
                    this@CnSmartReviewActivity,
                    reviewWords,
                    null,
                    false,
                    -1,
                    "选择复习方法",
                    selectedCount,
                ) {
                    // Dialog choices 0 to 5 start a dictation of that type; 10 opens copybook
                    // settings; any other value does nothing.
                    when (it.dictType) {
                        in 0..5 -> {
                            submitReview(it.dictType)
                        }

                        10 -> {
                            openCopybookSetting()
                        }
                    }
                }.show(supportFragmentManager, "BottomDictChoiceDialog")
            }
        }

        getBinding().tvAll.delayClick {
            // Toggling rebuilds the whole list through refreshList, so individually picked words
            // are replaced by the new all-or-none state.
            allSelected = !allSelected
            if (allSelected) {
                getBinding().tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_all,
                    0,
                    0,
                    0
                )
            } else {
                getBinding().tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_empty,
                    0,
                    0,
                    0
                )
            }
            refreshList()
        }

        getBinding().tvShowRecord.delayClick {
            // Tapping the label flips the switch, which fires the listener below and toggles the
            // stored flag.
            getBinding().switchShow.isChecked = !getBinding().switchShow.isChecked
        }

        // Runs before the listener is attached, so syncing the switch to the stored flag does not
        // also invert that flag.
        setSwitchState(true)
        getBinding().switchShow.setOnCheckedChangeListener { view, isChecked ->
            setSwitchState(false)
        }
    }

    override fun initView() {
        groupWords.title = "${bookItem?.title}-$title"
        getBinding().tvTitle.text = "${bookItem?.title}-$title"
        // Review days 0 and 1 share the same text, and day 3 also relabels the start button; any
        // other value keeps the layout's text.
        when (reviewDay) {
            0 -> {
                getBinding().tvDesc.text =
                    "新学和错误分别在1小时内，9小时内，14小时内复习，有助于短期记忆形成长期记忆。"
            }

            1 -> {
                getBinding().tvDesc.text =
                    "新学和错误分别在1小时内，9小时内，14小时内复习，有助于短期记忆形成长期记忆。"
            }

            2 -> {
                getBinding().tvDesc.text = "未掌握分类复习。"
            }

            3 -> {
                getBinding().tvDesc.text = "发音训练错误复习。"
                getBinding().tvStart.setText("发音训练")
            }

            4 -> {
                getBinding().tvDesc.text = "手写错误智能复习。"
            }
        }
        getBinding().rvHomework.layoutManager = LinearLayoutManager(baseContext)
        // The adapter must exist before loadReviewWords runs below, because refreshList uses the
        // lateinit homeworkAdapter.
        homeworkAdapter = CnCustomWordsAdapter(this, supportFragmentManager, false, null)
        getBinding().rvHomework.adapter = homeworkAdapter
        val emptyView: View =
            layoutInflater.inflate(
                R.layout.view_ebbinghaus_empty,
                getBinding().rvHomework,
                false
            )
        homeworkAdapter.setEmptyView(emptyView)
        // The adapter passes the current selected count as the position argument, and it replaces
        // selectedCount directly.
        homeworkAdapter.selectCountListener = object : OnPositionChanged {
            override fun onChanged(position: Int) {
                selectedCount = position
                updateCount(position)
            }
        }
        // 底部提升一点空间
        val tailView = View(baseContext)
        // Adds a 250 dp footer after the last row as bottom spacing.
        tailView.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                250.dp
            )
        homeworkAdapter.addFooterView(tailView)
        // Score colouring is turned on only when dictType is 2.
        homeworkAdapter.scoreColorEnabled = dictType == 2
        loadReviewWords()
        getBinding().rtvCount.setGone(false)

        // 展示广告
        if (DictationApplication.isCnEnabled) {
            // The banner is loaded only when isCnEnabled is set, sized to the screen width.
            ADLoad.showBanner(
                this,
                getBinding().flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls ADLoad.onPause after the base class has run its own destroy logic.
        ADLoad.onPause()
    }
}
