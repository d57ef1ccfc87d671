/*
 * Lets the user pick a kind of mistake (written, pronunciation or handwriting) and a set of time
 * ranges, asks the server for the words missed in those ranges, and lists them for selection.
 * Tapping tvAiReview calls fetchReviewData, which sums per-range counts into an animated summary,
 * stores the word modules in wordbookItems, fills each word's right/wrong counts from a locally
 * held log through one of the three apply*Filters methods, and then builds an expandable list in
 * chunks of 20. The adapter reports selection changes into selectedCount. tvStart then passes the
 * selected words either to the copybook setting screen or, through BottomDictChoiceDialog, to the
 * homework preview screen as JSON stored in MMKV.
 */
package top.melmenix.dictation.views.cn

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import com.tencent.mmkv.MMKV
import com.skydoves.balloon.showAlignBottom
import navigation.ActivityUtils
import listener.OnPositionChanged
import app.ads.ADLoad
import app.network.getApi
import app.storage.SpConstants
import app.media.ListSplitUtils
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnAiReviewBinding
import top.melmenix.dictation.models.CnAiReviewParams
import top.melmenix.dictation.models.CnCustomWordsGroupModel
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel2
import top.melmenix.dictation.models.CnWordbookItem
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.HandwriteWordItem
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.adapter.CnCustomWordsAdapter
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import java.util.ArrayList
import top.melmenix.common.extension.dp

/**
 * 语文-AI智能复习
 */
class CnAiReviewActivity : SimpleActivity() {
    /**
     * Number of words currently selected; kept in sync by the adapter's selectCountListener and by
     * selectAllWords, and checked before any hand-off from tvStart.
     */
    private var selectedCount = 0
    /**
     * Holds the server's word_count from the latest successful fetch; reset to 0 whenever a new
     * review is started.
     */
    private var wordCount = 0
    // 状态：0默认写错 2发音错误 4手写错误
    private var reviewType: Int = 0
    /**
     * Range switches, kept as 1/0 because they are sent unchanged in CnAiReviewParams and also
     * decide which per-range counts are added into the summary; day, week and month start on.
     */
    private var dayChecked = 1
    private var weekChecked = 1
    private var monthChecked = 1
    private var halfYearChecked = 0
    private var yearChecked = 0
    /**
     * 1 when the "unmastered" switch is on; it adds the unmastered count to the summary text and
     * is sent to the server.
     */
    private var showUnmastered = 0

    /**
     * Set in createContentView; the non-null getter below throws if it is read before that.
     */
    private var _binding: ActCnAiReviewBinding? = null
    val binding: ActCnAiReviewBinding
        get() = _binding!!

    /**
     * Created in initView, so initView must run before any click can reach fetchReviewData or
     * selectAllWords.
     */
    private lateinit var wordsAdapter: CnCustomWordsAdapter
    /**
     * Title shown after a fetch and passed on to the preview and copybook screens.
     */
    private var subjectTitle = "AI智能复习"
    /**
     * True while the settings view is current; the back arrow finishes the screen only then,
     * otherwise it returns to settings. Cleared when the result animation ends.
     */
    private var aiModeActive = true
    private var allSelected = false
    /**
     * Word modules from the latest fetch. The filter methods write counts into these WordItem
     * objects in place, and selectAllWords rebuilds the list from them.
     */
    private var wordbookItems: ArrayList<CnWordbookItem>? = null
    /**
     * -1 for written mistakes, otherwise equal to reviewType (2 or 4); decides the tvStart label
     * and is passed to BottomDictChoiceDialog.
     */
    private var homeworkType: Int = -1
    /** 当前可用过滤项 */
    private var filterItems: List<WordFilterItem> = ArrayList<WordFilterItem>()

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActCnAiReviewBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_cn_ai_review

    override fun initData() {}

    /**
     * Wires the settings controls. They only change fields; nothing is requested until tvAiReview
     * is tapped.
     */
    override fun initListener() {
        super.initListener()
        // 开始听写（选好复习项后点击）
        binding.tvStart.delayClick {
            // Shows a toast and does nothing else when no word is selected.
            if (selectedCount == 0) {
                toast("请选择字词")
                return@delayClick
            }
            if (homeworkType == 10) {
                goToCopybookSetting()
            } else {
                showDictChoiceDialog()
            }
        }

        // Back works in two levels: from the result list it restores the settings groups and
        // title, and from settings it closes the screen.
        binding.ivLeft.delayClick {
            if (aiModeActive) {
                ActivityUtils.finish(this)
            } else {
                binding.tvTitle.text = "AI智能复习"
                aiModeActive = true
                binding.aiSettingGroup.setGone(true)
                binding.aiGroup.setGone(false)
            }
        }
        // 提示：未掌握的定义
        binding.ivTips.delayClick {
            val balloon = Balloon.Builder(baseContext)
                .setHeight(Int.MIN_VALUE)
                .setText("未掌握是指\n错误次数>=正解次数")
                .setWidth(Int.MIN_VALUE)
                .setTextSize(13f)
                .setPadding(8)
                .setArrowPosition(0.5f)
                .setTextColorResource(R.color.cn_color)
                .setBackgroundColorResource(R.color.cn_color_light)
                .setLifecycleOwner(this@CnAiReviewActivity)
                .build()
            binding.ivTips.showAlignBottom(balloon)
        }

        // Maps the radio buttons to the reviewType codes listed above; an unknown id returns early
        // and leaves reviewType unchanged.
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            reviewType = when (checkedId) {
                R.id.rbDefault -> 0
                R.id.rbPronun -> 2
                R.id.rbHandwrite -> 4
                else -> return@setOnCheckedChangeListener
            }
        }
        binding.switchDay.setOnCheckedChangeListener { button, isChecked ->
            dayChecked = if (isChecked) 1 else 0
        }
        binding.switchWeek.setOnCheckedChangeListener { button, isChecked ->
            weekChecked = if (isChecked) 1 else 0
        }
        binding.switchMonth.setOnCheckedChangeListener { button, isChecked ->
            monthChecked = if (isChecked) 1 else 0
        }
        binding.switchHalfYear.setOnCheckedChangeListener { button, isChecked ->
            halfYearChecked = if (isChecked) 1 else 0
        }
        binding.switchYear.setOnCheckedChangeListener { button, isChecked ->
            yearChecked = if (isChecked) 1 else 0
        }
        binding.switchNotOk.setOnCheckedChangeListener { button, isChecked ->
            showUnmastered = if (isChecked) 1 else 0
        }
        // Starts a review: sets the title and homeworkType from reviewType, then fetches.
        // updateStartButtonText must run after homeworkType is set because it reads it.
        binding.tvAiReview.delayClick {
            wordCount = 0
            binding.aiSettingGroup.setGone(false)
            subjectTitle = when (reviewType) {
                2 -> "AI智能复习:发音错误"
                4 -> "AI智能复习:手写错误"
                else -> "AI智能复习:默写错误"
            }
            binding.tvTitle.text = subjectTitle
            // Written mistakes (0) map to -1, so the start label becomes "下一步"; 2 and 4 pass
            // through unchanged.
            homeworkType = if (reviewType == 0) {
                -1
            } else {
                reviewType
            }
            updateStartButtonText()
            fetchReviewData()
        }
    }

    /**
     * Sets up the list, its empty view and footer, the select-all toggle, the auto-record switch
     * and the banner.
     */
    override fun initView() {
        setEnableGesture(false)

        binding.rvWords.layoutManager = LinearLayoutManager(this)
        wordsAdapter = CnCustomWordsAdapter(this, supportFragmentManager, false, null)
        wordsAdapter.markedCharMode = true
        binding.rvWords.adapter = wordsAdapter
        // Every selection change in the adapter updates both the field and the badge, which keeps
        // tvStart's check current.
        wordsAdapter.selectCountListener = OnPositionChanged {
            selectedCount = it
            updateCountBadge(it)
        }
        val emptyView = layoutInflater.inflate(
            R.layout.view_en_custom_word_empty,
            binding.rvWords,
            false
        )
        emptyView.findViewById<TextView>(R.id.tvWrongbookEmpty)
            .setText("太棒了！当前范围内没有错误的词语，\n请布置并完成作业，\n或者扩大搜索范围再重试")
        wordsAdapter.setEmptyView(emptyView)
        // Blank 50dp footer that leaves room below the last row.
        val footerView = View(baseContext)
        footerView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            50.dp
        )
        wordsAdapter.addFooterView(footerView)

        binding.rtvCount.setGone(false)
        // Each tap flips allSelected and rebuilds the whole list through selectAllWords, then
        // swaps the icon to match.
        binding.tvAll.delayClick {
            allSelected = !allSelected
            selectAllWords(allSelected)
            if (allSelected)
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_all, 0, 0, 0)
            else
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        }
        // Both this tap and the switch below flip the stored flag through updateAutoSpeakSetting;
        // the tap does not move the switch itself.
        binding.tvShowRecord.delayClick {
            updateAutoSpeakSetting()
        }
        // Called with init = true only to copy the stored flag onto the switch. It runs before the
        // listener below is attached, so setting isChecked here does not flip the flag a second
        // time.
        updateAutoSpeakSetting(true)
        binding.switchShow.setOnCheckedChangeListener { button, isChecked ->
            updateAutoSpeakSetting()
        }

        // 加载广告
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }

    /**
     * Clears the select-all state and badge before the request so that stale selection does not
     * carry over into the new list.
     */
    private fun fetchReviewData() {
        allSelected = false
        binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        updateCountBadge(0)
        wordsAdapter.selectedCount = 0

        getApi().cnAiReview(
            CnAiReviewParams(
                DictationApplication.uid,
                DictationApplication.childId,
                reviewType,
                dayChecked,
                weekChecked,
                monthChecked,
                halfYearChecked,
                yearChecked,
                showUnmastered
            )
        ).withActionLoading().subscribe({
            val list = mutableListOf<MultiItemEntity>()
            // When data is null the list stays empty, and setNewData below shows the empty view.
            it.data?.let { reviewData ->
                var hwCount = 0
                var notOkCount = 0
                if (dayChecked == 1) {
                    hwCount = reviewData.check_day.hw_count
                    notOkCount = reviewData.check_day.not_ok_count
                }
                if (weekChecked == 1) {
                    hwCount += reviewData.check_week.hw_count
                    notOkCount += reviewData.check_week.not_ok_count
                }
                if (monthChecked == 1) {
                    hwCount += reviewData.check_month.hw_count
                    notOkCount += reviewData.check_month.not_ok_count
                }
                if (halfYearChecked == 1) {
                    hwCount += reviewData.check_half_year.hw_count
                    notOkCount += reviewData.check_half_year.not_ok_count
                }
                if (yearChecked == 1) {
                    hwCount += reviewData.check_year.hw_count
                    notOkCount += reviewData.check_year.not_ok_count
                }
                var text = "查找${hwCount}次作业，过滤重复后，共找到错误 ${reviewData.word_count}个，其中多次错误${reviewData.repeat_count}个"
                // With the unmastered switch on, the summary also reports the summed not_ok_count.
                if (showUnmastered == 1) {
                    text = "查找${hwCount}次作业，过滤重复后，共找到错误 ${reviewData.word_count}个，未掌握 ${notOkCount}个，其中多次错误${reviewData.repeat_count}个"
                }
                wordCount = reviewData.word_count

                // Typewriter effect: over 500 ms the animated value runs from 0 to text.length,
                // and each frame shows that many leading characters; substring stays in range
                // because the value never passes text.length.
                val animator = ValueAnimator.ofInt(0, text.length)
                animator.duration = 500
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Int
                    binding.tvResult.text = text.substring(0, value)
                }
                binding.tvResult.setGone(true)
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Only once the text has fully appeared does the screen count as left
                    // settings, so back returns to settings from then on.
                    override fun onAnimationEnd(animation: Animator) {
                        aiModeActive = false
                        binding.aiGroup.setGone(true)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator.start()
                // Must be stored before the filter call below, because each apply*Filters method
                // reads wordbookItems.
                wordbookItems = reviewData.words

                when (reviewType) {
                    4 -> {
                        applyHandwriteFilters()
                    }
                    2 -> {
                        applyPronunFilters()
                    }
                    else -> applyDefaultFilters()
                }

                // Modules with an empty word list are only logged. A module of at most 20 words
                // becomes one header with a single word block. A larger one is split into blocks
                // of 20, each labelled with its 1-based range. For 45 words, the blocks are 20, 20
                // and 5, labelled "1-20", "21-40" and "41-45".
                wordbookItems?.forEach { module ->
                    if (module == null || module.words?.isEmpty() == true) {
                        logE("VisionText words empty $module")
                    } else {
                        if ((module.words?.size ?: 0) <= 20) {
                            val typeModel = CnCustomWordsTypeModel2(2, module.title, 0, true)
                            typeModel.addSubItem(CnCustomWordsModel(module.words, true, null, 2, module.title))
                            list.add(typeModel)
                        } else {
                            val wordsList = ListSplitUtils.splitByEachSize(module.words.orEmpty(), 20)
                            val typeModel = CnCustomWordsTypeModel(2, module.title, 0, true)
                            wordsList.forEachIndexed { index, singleList ->
                                var before = 0
                                for (i in 0 until index) {
                                    before += wordsList[i].size
                                }
                                val model = CnCustomWordsGroupModel(index + 1, "${before + 1}-${singleList.size + before}", 1)
                                val list = arrayListOf<WordItem>()
                                list.addAll(singleList)
                                model.addSubItem(CnCustomWordsModel(list, true, model.id, 2, module.title + " ${before + 1}-${singleList.size + before}"))
                                typeModel.addSubItem(model)
                            }
                            list.add(typeModel)
                        }
                    }
                }
            }
            logE("VisionText list $list")
            // The adapter flags are set before setNewData so the new rows are bound with the right
            // display mode: handwriting for type 4, score colours for type 2.
            wordsAdapter.handwriteEnabled = reviewType == 4
            wordsAdapter.scoreColorEnabled = reviewType == 2
            wordsAdapter.setNewData(list)
            wordsAdapter.expandAll()
        }, {
            it.printStackTrace()
            binding.tvTitle.text = "AI智能复习"
            binding.aiSettingGroup.setGone(true)
            toast("获取复习数据失败，请稍后重试")
        }).removeOnDestroy(this)
    }

    /**
     * Shows the count on rtvCount, with its visibility tied to whether count is above 0.
     */
    private fun updateCountBadge(count: Int) {
        UnreadMsgUtils.show(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }

    /**
     * With init = false, flips the global show-record flag and saves it; with init = true, only
     * copies the flag onto the switch.
     */
    private fun updateAutoSpeakSetting(init: Boolean = false) {
        if (!init) {
            DictationApplication.showRecordCn = !DictationApplication.showRecordCn
            SpConstants.saveShowRecord(false, DictationApplication.showRecordCn)
        } else {
            binding.switchShow.isChecked = DictationApplication.showRecordCn
        }
    }

    /**
     * Values other than -1, 2 and 4 leave the current label unchanged.
     */
    private fun updateStartButtonText() {
        when (homeworkType) {
            -1 -> binding.tvStart.text = "下一步"
            2 -> binding.tvStart.text = "发音训练"
            4 -> binding.tvStart.text = "手写"
        }
    }

    /**
     * Sets or clears select on every word in wordbookItems in place and counts the selected ones.
     * It then rebuilds the list with the same 20-word chunking as fetchReviewData and pushes the
     * count to the badge and the adapter. A module whose words is null passes the empty check, but
     * it produces an empty wordsList and is skipped.
     */
    private fun selectAllWords(select: Boolean = false) {
        selectedCount = 0
        val wordRootList = mutableListOf<MultiItemEntity>()
        val wordbookRootItems = arrayListOf<CnWordbookItem>()
        wordbookItems?.forEach { module ->
            if (module == null || module.words?.isEmpty() == true) {
                logE("VisionText words empty $module")
            } else {
                val wordsList = arrayListOf<WordItem>()
                module.words?.forEach {
                    if (select) {
                        it.select = true
                        selectedCount++
                    } else {
                        it.select = false
                    }
                    wordsList.add(it)
                }
                if (wordsList.isNotEmpty()) {
                    if (wordsList.size <= 20) {
                        val typeModel = CnCustomWordsTypeModel2(2, module.title, 0, true)
                        typeModel.addSubItem(CnCustomWordsModel(wordsList, true, null, 2, module.title))
                        wordRootList.add(typeModel)
                    } else {
                        val groupList = ListSplitUtils.splitByEachSize(wordsList, 20)
                        val typeModel = CnCustomWordsTypeModel(2, module.title, 0, true)
                        groupList.forEachIndexed { index, singleList ->
                            var before = 0
                            for (i in 0 until index) {
                                before += groupList[i].size
                            }
                            val model = CnCustomWordsGroupModel(index + 1, "${before + 1}-${singleList.size + before}", 1)
                            val list = arrayListOf<WordItem>()
                            list.addAll(singleList)
                            model.addSubItem(CnCustomWordsModel(list, true, model.id, 2, module.title + " ${before + 1}-${singleList.size + before}"))
                            typeModel.addSubItem(model)
                        }
                        wordRootList.add(typeModel)
                    }
                    wordbookRootItems.add(CnWordbookItem(module.index, module.title, 0, 0, 0, 0, wordsList))
                }
            }
        }
        wordsAdapter.setNewData(wordRootList)
        wordsAdapter.expandAll()
        updateCountBadge(selectedCount)
        wordsAdapter.updateSelectedCount(selectedCount)
    }

    /**
     * For handwriting reviews, copies pass/fail counts from the cached handwriteData onto each
     * word. It returns early if there is no cache or no filter_handwrite list. The filter counts
     * are reset here, but this method never increments them.
     */
    private fun applyHandwriteFilters() {
        val data = DictationApplication.handwriteData ?: return
        filterItems = data.filter_handwrite ?: return
        for (filterItem in filterItems) {
            filterItem.count = 0
            filterItem.widSet = hashSetOf()
        }

        wordbookItems?.run {
            forEach { module ->
                if (module == null || module.words?.isEmpty() == true) {
                    logE("VisionText updateHandwriteFilter words empty $module")
                } else {
                    module.words?.forEach { wordItem ->
                        var word: HandwriteWordItem? = null
                        var word2: HandwriteWordItem? = null
                        // m is a comma-separated list of 1-based character positions in w. For w
                        // "学习" and m "2", the lookup uses "习". Positions outside 1..length are
                        // ignored, and a non-numeric entry makes toInt throw
                        // NumberFormatException.
                        if (!wordItem.m.isNullOrEmpty()) {
                            val markIndexs = wordItem.m?.split(",")?.map { it.toInt() }
                            val size = wordItem.w.length
                            logE("visionText markIndexs $markIndexs it.w ${wordItem.w}")
                            markIndexs?.forEach { index ->
                                if (index in 1..size) {
                                    val wd = wordItem.w[index - 1].toString()
                                    // word and word2 each keep the first marked character that has
                                    // an entry in w_list or w_list2 respectively; later marks do
                                    // not replace them.
                                    if (word == null) {
                                        word = DictationApplication.handwriteData?.w_list?.firstOrNull { it.w == wd }
                                    }
                                    if (word2 == null) {
                                        word2 = DictationApplication.handwriteData?.w_list2?.firstOrNull { it.w == wd }
                                    }
                                }
                            }
                        } else {
                            word = DictationApplication.handwriteData?.w_list?.firstOrNull { w -> w.w == wordItem.w }
                            word2 = DictationApplication.handwriteData?.w_list2?.firstOrNull { w -> w.w == wordItem.w }
                        }
                        // An entry in w_list2 takes priority over w_list; with neither, both
                        // counts become 0.
                        val w = word2 ?: word
                        wordItem.r_t = w?.t ?: 0// 合格
                        wordItem.w_t = w?.f ?: 0// 不合格
                    }
                }
            }
        }
    }

    /**
     * For written-mistake reviews, looks up each word's record in wordDictLog by id, stores its
     * right/wrong counts, and tallies every filter the word meets. It returns early if the log or
     * filter_main is missing. A word can count toward several filters, and widSet gathers the ids
     * behind each count.
     */
    private fun applyDefaultFilters() {
        val data = DictationApplication.wordDictLog ?: return
        filterItems = data.filter_main ?: return
        for (filterItem in filterItems) {
            filterItem.count = 0
            filterItem.widSet = hashSetOf()
        }
        // Current time in seconds, matching item.ts, which is also in seconds.
        val now = (System.currentTimeMillis() / 1000).toInt()
        wordbookItems?.run {
            forEach { module ->
                if (module == null || module.words?.isEmpty() == true) {
                    logE("VisionText words empty $module")
                } else {
                    module.words?.forEach {
                        val item = DictationApplication.wordDictLog?.words?.firstOrNull { w -> w.wid == it.id }
                        val interDays: Int
                        if (item == null) {
                            interDays = 0
                            it.r_t = 0
                            it.w_t = 0
                        } else {
                            // Whole days since the last record, plus 1. A record 1.5 days old
                            // (129600 s) gives 1 + 1 = 2, and one from earlier today gives 1.
                            // Words with no record get 0.
                            interDays = ((now - item.ts) / 86400).toInt() + 1
                            it.r_t = item.r// 合格
                            it.w_t = item.w// 不合格
                        }
                        filterItems.forEach { filter ->
                            when (filter.type_id) {
                                0 -> {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                1 -> if (item == null) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                2 -> if (item != null) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                3 -> if (item != null && item.w > 0 && filter.day >= interDays) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                4 -> if (item != null && item.w > 0 && item.w >= filter.times) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                5 -> if (item != null && item.w > 0) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                6 -> if (item != null && item.r > 0 && item.r > item.w) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                7 -> if (item != null && item.w > 0 && item.w >= item.r) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                9 -> if (item != null && item.m > 0) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * For pronunciation reviews, looks up each word in pronunDictLog.cn_words by id and copies its
     * right/wrong counts and score. A word with no record gets a score of -1 so it is
     * distinguishable from a real score. It returns early if the log or filter_score is missing.
     */
    private fun applyPronunFilters() {
        val data = DictationApplication.pronunDictLog ?: return
        filterItems = data.filter_score ?: return
        for (filterItem in filterItems) {
            filterItem.count = 0
            filterItem.widSet = hashSetOf()
        }

        wordbookItems?.run {
            forEach { module ->
                if (module == null || module.words?.isEmpty() == true) {
                    logE("VisionText words empty $module")
                } else {
                    module.words?.forEach {
                        val item = DictationApplication.pronunDictLog?.cn_words?.firstOrNull { w -> w.id == it.id }
                        if (item == null) {
                            it.r_t = 0
                            it.w_t = 0
                            it.score = -1
                        } else {
                            it.r_t = item.r
                            it.w_t = item.w
                            it.score = item.s// 分数
                        }

                        filterItems.forEach { filter ->
                            when (filter.type_id) {
                                0 -> {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                1 -> if (item == null) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                7 -> if (item != null && item.w > 0 && item.w >= item.r) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                6 -> if (item != null && item.r > 0 && item.r > item.w) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                                // The score range includes min_score and excludes max_score. With
                                // 60 and 80, a score of 79 counts and 80 does not, so adjacent
                                // ranges never count the same word twice.
                                10 -> if (item != null && item.s >= filter.min_score && item.s < filter.max_score) {
                                    filter.count++
                                    filter.widSet?.add(it.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects the selected words from each CnCustomWordsModel currently in the adapter's data,
     * one WrongWordContentModel per block that has any selection. It serializes them to JSON and
     * opens the dictation-type dialog, passing homeworkType and selectedCount.
     */
    private fun showDictChoiceDialog() {
        if (selectedCount <= 0) return
        val wordsList = arrayListOf<WrongWordContentModel>()
        val list = wordsAdapter.data
        list.forEach {
            when (it) {
                is CnCustomWordsModel -> {
                    if (it.wordList?.firstOrNull { word -> word.select } != null) {
                        val remark = WrongWordContentModel(0, it.title, ArrayList(), null, true, true)
                        it.wordList?.forEach { word ->
                            if (word.select) {
                                remark.wordList.add(word)
                            }
                        }
                        wordsList.add(remark)
                    }
                }
            }
        }
        val json = Gson().toJson(wordsList)
        BottomDictChoiceDialog(
            this, supportFragmentManager, this, null, null, false,
            homeworkType,
            "选择听写类型",
            selectedCount
        ) { dictSetting ->
            when (dictSetting.dictType) {
                10 -> {
                    goToCopybookSetting()
                }
                else -> {
                    if (MMKV.defaultMMKV().putString("creating_homework_data", json).commit()) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "subjectTitle" to subjectTitle,
                            "dictType" to dictSetting.dictType,
                            "velraRelItem" to VelraRelItem(false, 4, 0, 0),
                            "activityTitle" to "",
                            "aiType" to 1
                        )
                        go2Next(CnPreviewCustomHomeworkActivity::class.java, flag)
                    }
                }
            }
        }.show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    /**
     * Builds one course per CnCustomWordsModel block in the adapter, copying only id, py and w.
     * With unchoice = true every word is taken whatever its select flag; otherwise only selected
     * words are taken. The local selectedCount counts the words actually gathered and shadows the
     * field. Blocks with no gathered word are still added as empty courses. When the total is 0, a
     * toast is shown and the screen does not navigate.
     */
    private fun goToCopybookSetting(unchoice: Boolean = false) {
        if (!unchoice && selectedCount == 0) {
            toast("请先选择生字词")
            return
        }
        val velraRel = PyItem(ArrayList(), subjectTitle)
        var selectedCount = 0
        wordsAdapter.data.forEach {
            when (it) {
                is CnCustomWordsModel -> {
                    val course = CopybookCourseParams(it.title, ArrayList())
                    it.wordList?.forEach { word ->
                        if (unchoice) {
                            course.words.add(
                                Word(
                                    id = word.id,
                                    py = word.py,
                                    w = word.w
                                )
                            )
                        } else if (word.select) {
                            course.words.add(
                                Word(
                                    id = word.id,
                                    py = word.py,
                                    w = word.w
                                )
                            )
                        }
                    }
                    selectedCount += course.words.size
                    velraRel.courses.add(course)
                }
            }
        }
        if (selectedCount == 0) {
            toast("请选择字帖内容")
        } else {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("fromErrorBookPyItem" to velraRel)
            go2Next(CnCopybookSettingActivity::class.java, flag)
        }
    }
}
