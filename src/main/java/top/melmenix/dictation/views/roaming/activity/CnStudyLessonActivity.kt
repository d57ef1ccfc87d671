/*
 * Shows the character and word lines of one lesson so the user can pick items, then sends the
 * picks to a study mode or shares them as homework. initView builds the adapter from bookItem and
 * lessonItem, and loadLessonLines fills it. The adapter reports each selection change through a
 * listener, which keeps selectedCount and the two badges current. The start button opens a choice
 * dialog that leads to createHomework for types 0..5 or to goToCopybookSetting for type 10. The
 * share button checks the free-word limit and then calls submitHomework, which posts the homework
 * and chains a share-link request.
 */
package top.melmenix.dictation.views.roaming.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ADLoad
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import top.melmenix.dictation.views.adapter.SelectCountListener
import navigation.ActivityUtils
import app.network.getApi
import app.storage.SpConstants
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActStudyLessonBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnGroupWords
import top.melmenix.dictation.models.CnHwParams
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnReviewWordsBean
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordLineBean
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnShareHwParams
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnPreviewHomeworkActivity
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.views.roaming.dialog.BottomShareHwDialog

/**
 * 语文学习页（单课）
 */
class CnStudyLessonActivity : SimpleActivity() {
    /**
     * Source of the listed lines. A null value leaves the list empty in loadLessonLines, but
     * createHomework dereferences it with !!.
     */
    @ArgName
    private var lessonItem: CnLessonItem2? = null

    /**
     * Must be non-null by the time initView runs, because initView passes its ids to the adapter
     * with !!.
     */
    @ArgName
    private var bookItem: VelraRelItem? = null

    /**
     * Assigned in initView; every method that reads adapter.data depends on that having happened
     * first.
     */
    lateinit var adapter: CnSelectWordAndWordsAdapter

    val items = ArrayList<MultiItemEntity>()

    /**
     * Its title is reused in the homework and share titles, and its words list is cleared and
     * refilled on every loadLessonLines call.
     */
    val groupWords = CnGroupWords()

    //已选中的字词数量
    var selectedCount = 0
    /**
     * Toggled by tvAll; loadLessonLines applies it to every word, overwriting any selections the
     * user made by hand.
     */
    var selectAll = false

    /**
     * Set in createContentView; the binding getter throws if it is read before then or while this
     * is null.
     */
    var _binding: ActStudyLessonBinding? = null

    val binding: ActStudyLessonBinding
        get() = _binding!!

    //听写复习数据
    var reviewWords: CnReviewWordsBean? = null
    var hasPendingLoad = false

    /**
     * 切换并保存是否显示听写记录；loadNew 为 true 时只同步开关状态。
     */
    private fun toggleDictSetting(loadNew: Boolean = false) {
        // With loadNew false, flips the global flag and persists it; with loadNew true, only
        // copies the stored flag into the switch.
        if (!loadNew) {
            DictationApplication.showRecordCn = !DictationApplication.showRecordCn
            SpConstants.saveShowRecord(false, DictationApplication.showRecordCn)
        } else {
            // Setting isChecked would fire the switch listener, which flips the flag again; this
            // is why the sync call runs before that listener is attached.
            binding.switchShow.isChecked = DictationApplication.showRecordCn
        }
    }

    /**
     * 提交听写作业到服务器。
     */
    private fun submitHomework(dictType: Int, words: String) {
        val plans = ArrayList<CnLessonItem2>()
        val lines = ArrayList<CnWordLineBean>()
        for (item in adapter.data) {
            if (item is CnLineModel) {
                // A line enters the request only if at least one of its words is selected. Lines
                // with no selection are skipped entirely.
                val wordsSelected = item.words?.firstOrNull { it.select }
                if (wordsSelected != null) {
                    val wordLine = CnWordLineBean(0, item.title, 0, 0, 0, ArrayList())
                    for (wordItem in item.words) {
                        if (wordItem.select) {
                            // This removeAll works on the word's own sentence list, the same list
                            // passed to CnWordItem2. Unselected sentences are therefore also
                            // dropped from the adapter's data, not only from the request.
                            wordItem.sentences?.removeAll { !it.select }
                            wordLine.words.add(
                                CnWordItem2(
                                    wordItem.id,
                                    wordItem.w ?: "",
                                    wordItem.py ?: "",
                                    wordItem.img_list,
                                    null,
                                    explain = wordItem.explain,
                                    notes = wordItem.notes,
                                    en = wordItem.en,
                                    words = wordItem.words,
                                    sentences = wordItem.sentences,
                                )
                            )
                        }
                    }
                    lines.add(wordLine)
                }
            }
        }
        // Every collected line goes into one plan whose title is the share title chosen in the
        // dialog.
        plans.add(CnLessonItem2(0, words, 0, lines))
        val userInfo = DictationApplication
        val hw = CnHwParams(
            userInfo.uid,
            userInfo.childId,
            0,
            0,
            null,
            0,
            null,
            null,
            dictType,
            1,
            1,
            -1,
            bookItem?.type_id,
            bookItem?.press_id ?: 0,
            bookItem?.book_id ?: 0,
            this.lessonItem?.id,
            0,
            words,
            1,
            plans,
            0,
            0,
            0,
            1
        )
        // A failed request is turned into a response with null data and a message instead of an
        // error. When the homework id comes back, the remaining dictation count is updated and a
        // second request creates the share link for that id.
        getApi().cnHw(hw).withActionLoading()
            .onErrorReturn {
                BaseResponse("0", null, "请求失败请重试")
            }.flatMap {
                //听写成功之后创建分享地址
                it.data?.id?.let { id ->
                    userInfo.dictRemainTimes = it.data?.dict_remain_times ?: 0
                    it.data?.let { data ->
                        val params = EnShareHwParams(
                            userInfo.uid, userInfo.childId, data.id,
                            bookItem?.type_id, bookItem?.press_id, bookItem?.book_id, this.lessonItem?.id,
                            0, 0
                        )
                        getApi().enShareHw(params)
                    }
                }
            }
            .subscribe({
                // A share response without data sends the user back to the tab pages with the
                // stack cleared. Otherwise the share url opens in the web view.
                if (it.data == null) {
                    go2Next(
                        TabPagesActivity::class.java,
                        ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                    )
                } else {
                    it.data?.let { data ->
                        logE("visionText item.url ${data.share_url}")
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("url" to data.share_url, "title" to words, "typeId" to 1)
                        go2Next(WebViewActivity::class.java, flag)
                    }
                }
            }, {
                it.printStackTrace()
                toast("请求失败请重试")
            }).removeOnDestroy(this)
    }

    /**
     * 保存所选字词后进入作业预览页。
     */
    private fun createHomework(dictType: Int = -1) {
        // Throws if no lesson was passed in.
        val lesson = lessonItem!!
        val root = CnLessonModel(id = lesson.id, title = lesson.title)
        val list = listOf(root)
        for (item in adapter.data) {
            if (item is CnLineModel) {
                // The whole CnLineModel is attached, including its unselected words, as long as
                // any one of its words is selected.
                item.words?.firstOrNull { it.select }?.let {
                    root.addSubItem(item)
                }
            }
        }
        val words = "${bookItem?.title}－${groupWords.title}"
        // The selection reaches the preview screen through this stored JSON, not through the
        // bundle. The bundle carries only the title, type, book and lesson id.
        val json = Gson().toJson(list)
        val ok = MMKV.defaultMMKV()
            .putString("creating_homework_data", json).commit()
        // If commit fails, nothing happens and no message is shown.
        if (ok) {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "homeworkTitle" to words, "dictType" to dictType,
                "velraRelItem" to bookItem, "lessonId" to lesson.id
            )
            go2Next(CnPreviewHomeworkActivity::class.java, flag)
        }
    }

    private fun loadLessonIfBookSet() {
        if (bookItem == null) return
        loadLessonLines()
    }

    /**
     * 加载课程的字词。
     */
    private fun loadLessonLines() {
        //先解析字词，并且把是否组词是否造句写给字词。
        //字词要判断对错。
        selectedCount = 0
        // The count and the word list are reset first, because each call rebuilds everything from
        // lessonItem.
        groupWords.words.clear()
        val wordLines = ArrayList<CnLineModel>()
        lessonItem?.lines?.forEach { wordLine ->
            var tag = ""
            // Tags are set only when the book type_id is 1, and the first match wins. For example,
            // can_words=1 with can_sentence=1 gives "组词", and "增加" needs both flags off and index
            // 4.
            if (bookItem?.type_id == 1) {
                tag = when {
                    wordLine.can_words == 1 -> {
                        "组词"
                    }

                    wordLine.can_sentence == 1 -> {
                        "造句"
                    }

                    wordLine.index == 4 -> {
                        "增加"
                    }

                    else -> {
                        ""
                    }
                }
            }
            wordLine.words.forEach { item ->
                if (item.sentences?.isNotEmpty() == true && !item.userSentence) {
                    item.sentences?.forEach {
                        it.select = true
                    }
                }
            }
            // Right and wrong counts are copied from the global dictation log by matching wid to
            // the word id. Words with no log entry keep the r_t and w_t they already had.
            wordLine.words.forEach { item ->
                DictationApplication.wordDictLog?.words?.firstOrNull { dict ->
                    dict.wid == item.id
                }?.let { dictLog ->
                    item.r_t = dictLog.r
                    item.w_t = dictLog.w
                }
                // For example, with selectAll on and lines of 3 and 5 words, selectedCount ends at
                // 8. With it off, it stays 0 and every word is cleared.
                if (selectAll) {
                    selectedCount += 1
                }
                item.select = selectAll
                groupWords.words.add(item)
            }
            wordLines.add(
                CnLineModel(
                    this.lessonItem?.id ?: 0, wordLine.index,
                    wordLine.title, 1, wordLine.can_words,
                    wordLine.can_sentence, wordLine.words,
                    tag
                )
            )
        }
        // New data is set and then expanded so the words show under their line headers. The count
        // is then pushed to both the adapter and the badges.
        adapter.setNewData(wordLines)
        adapter.expandAll()
        adapter.updateSelectCount(selectedCount)
        updateUnreadBadges(selectedCount)
    }

    /**
     * 去到字帖的听写设置页面。
     * 这个是重建的一个模式里面含有pyItem的参数去到字帖设置页面。
     * 这是重新建立了pyItem之后去的字帖
     */
    private fun goToCopybookSetting() {
        // Builds a fresh PyItem with a single course named after the book. Every selected
        // character and word from all lines lands in that one course.
        val pyItem = PyItem(courses = ArrayList(), title = "${bookItem?.title}－今日智能复习")
        val course = CopybookCourseParams(bookItem?.title, ArrayList())
        pyItem.courses.add(course)
        var wordCount = 0
        for (item in adapter.data) {
            if (item is CnLineModel) {
                // Lines whose selects list is empty are skipped, even if one of their words has
                // select set.
                if (item.selects.size > 0) {
                    item.words?.forEach {
                        if (it.select) {
                            course.words.add(Word(id = it.id, py = it.py, w = it.w))
                            wordCount += 1
                            // Compound words are added only under a selected character, and only
                            // on lines that allow word building. For example, one selected
                            // character with 2 selected compounds adds 3 entries, so wordCount
                            // becomes 3.
                            if (item.can_words == 1 && it.words != null && (it.words?.size
                                    ?: 0) > 0
                            ) {
                                it.words?.forEach { words ->
                                    if (words.select) {
                                        course.words.add(
                                            Word(
                                                id = words.id, py = words.py,
                                                w = words.w
                                            )
                                        )
                                        wordCount += 1
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // With nothing selected, a tip is shown and no navigation happens.
        if (wordCount == 0) {
            showBottomTipsView("请选择字帖内容", R.mipmap.ic_tips, 152.dp)
            return
        }
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
            "fromErrorBookPyItem" to pyItem,
            "textbookId" to bookItem?.book_id
        )
        go2Next(CnCopybookSettingActivity::class.java, flag)
    }

    /**
     * 在角标上显示已选数量。
     * @param totalUnread 已选数量。
     */
    fun updateUnreadBadges(totalUnread: Int) {
        // Both count views always receive the same number.
        UnreadMsgUtils.show2(binding.rtvCount, totalUnread)
        UnreadMsgUtils.show2(binding.rtvCount2, totalUnread)
        binding.rtvCount.setGone(totalUnread > 0)
        binding.rtvCount2.setGone(totalUnread > 0)
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        // The view is inflated through view binding and returned to the base class as the content
        // view.
        _binding = ActStudyLessonBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.act_study_lesson

    override fun initImmersionBar() {
        immersionBar
            ?.statusBarDarkFont(true)
            ?.statusBarColorInt(Color.TRANSPARENT)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        // Closes this screen through ActivityUtils rather than calling finish directly.
        binding.ivBack.delayClick {
            ActivityUtils.finish(this@CnStudyLessonActivity)
        }
        binding.tvStart.delayClick {
            //选择听写模式。
            if (selectedCount == 0) {
                toast("请选择需要复习的字词")
                return@delayClick
            }
            val fm = supportFragmentManager
            // The dialog is given the review data and the current count. Its callback routes on
            // the chosen dictType.
            BottomDictChoiceDialog(
                this@CnStudyLessonActivity,
                fm, this@CnStudyLessonActivity, reviewWords, null,
                false, -1, "选择学习方法", selectedCount
            ) {
                val dictType = it.dictType
                // Types 0..5 go to the homework preview and 10 goes to the copybook setup. Any
                // other value does nothing.
                if (dictType in 0..5) {
                    createHomework(dictType)
                } else if (dictType == 10) {
                    goToCopybookSetting()
                }
            }.show(fm, "BottomDictChoiceDialog")
        }
        binding.tvShare.delayClick {
            //分享
            if (selectedCount == 0) {
                toast("请选择需要分享学习的单词")
                return@delayClick
            }
            val userInfo = DictationApplication
            // The limit applies only when curUser is non-null and not VIP; a null user makes the
            // comparison false. For example, with freeWordCount 20, a non-VIP with 25 selected
            // gets the dialog instead of the share sheet.
            if (userInfo.curUser?.isVip() == false
                && selectedCount > userInfo.freeWordCount
            ) {
                //弹出提示
                val msg = "普通用户单次最多${userInfo.freeWordCount}个生字词!"
                toast(msg)
                FreeDictTimesDialog(
                    baseContext,
                    msg
                ) { value: Int ->
                    logE("visionText backInt2 $value")
                }.show(
                    supportFragmentManager, "FreeDictTimesDialog"
                )
            } else {
                // The title combines school, child, book and lesson. Any null field is printed as
                // the text "null" by the string template.
                val words =
                    "【${userInfo.curChild?.school_name} ${userInfo.curChild?.name}】${bookItem?.title}－${groupWords.title}"
                BottomShareHwDialog(
                    this@CnStudyLessonActivity,
                    baseContext, isEn = false,
                    title = words, unread = selectedCount
                ) {
                    // The dialog returns the dictation type as first and the edited title as
                    // second.
                    val type = it.first
                    val word = it.second
                    logE("visionText backPair $it")
                    submitHomework(type, word)
                }.show(
                    supportFragmentManager, "BottomShareHwDialog"
                )
            }
        }
        binding.tvAll.delayClick {
            // The icon reflects the new state. The list is then fully rebuilt, which also reloads
            // the log counts and re-selects sentences.
            selectAll = !selectAll
            if (selectAll) {
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_all, 0, 0, 0
                )
            } else {
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_empty, 0, 0, 0
                )
            }
            loadLessonLines()
        }
        binding.tvShowRecord.delayClick {
            binding.switchShow.toggle()
        }
        //同步听写记录开关状态
        toggleDictSetting(loadNew = true)
        // Attached only after the sync call above, so the initial isChecked assignment does not
        // toggle and save the setting. Each later change flips the flag and persists it.
        binding.switchShow.setOnCheckedChangeListener { buttonView, isChecked ->
            toggleDictSetting()
        }
    }

    override fun initView() {
        // The title falls back from lesson title to book title to a fixed default.
        groupWords.title = lessonItem?.title ?: bookItem?.title ?: "课程学习"
        binding.tvTitle.text = groupWords.title
        binding.rvHomework.layoutManager = LinearLayoutManager(baseContext)
        adapter = CnSelectWordAndWordsAdapter(
            this,
            supportFragmentManager,
            CnSelectWordAndWordsAdapter.HomeworkType.ARRANGEMENT,
            null
        )
        binding.rvHomework.adapter = adapter
        // Keeps selectedCount, which the start and share buttons check, in step with the adapter's
        // own selection state.
        adapter.setSelectCountListener(SelectCountListener { count ->
            // The adapter reports the new selected count through this callback.
            selectedCount = count
            updateUnreadBadges(count)
        })
        // An empty 280dp footer lets the last row scroll well past the bottom of the list.
        adapter.addFooterView(View(baseContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                280.dp
            )
        })
        // These !! calls throw on a null bookItem, so loadLessonIfBookSet below only runs with a
        // book set.
        adapter.setInitIds(
            bookItem!!.type_id, bookItem!!.press_id, bookItem!!.book_id,
            0
        )
        // Must run after the adapter and its listener are set up, since loadLessonLines writes
        // into the adapter.
        loadLessonIfBookSet()
        binding.rtvCount.setGone(false)
        binding.rtvCount2.setGone(false)
        // The banner is loaded into flAD at full screen width only when isCnEnabled is true.
        if (DictationApplication.isCnEnabled){
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // ADLoad.onPause is called after the base class's onDestroy has run.
        ADLoad.onPause()
    }
}
