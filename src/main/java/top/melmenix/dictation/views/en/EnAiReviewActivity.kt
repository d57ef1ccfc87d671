/*
 * Lets the user pick a review mode and time-range filters, asks the server for the words answered
 * wrongly in those ranges, shows a typed-out summary, and lists the words in selectable groups of
 * at most 20. Clicks in initListener write the mode and filter fields, and loadReviewData reads
 * them to build the request, the summary and the adapter list. It also keeps the returned groups
 * in lines, which selectAllWords later rebuilds from. Selected words then go one of three ways: to
 * a copybook settings screen, to a dictation preview through JSON stored in MMKV, or to a
 * recitation screen. The recitation screen opens only after letter voice files A to Z are on disk,
 * and missing files are downloaded first.
 */
package top.melmenix.dictation.views.en

import app.media.ListSplitUtils
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.skydoves.balloon.Balloon
import com.tencent.mmkv.MMKV
import app.ads.ADLoad
import app.media.DownloadRequest
import app.media.DownloadCacheManager
import java.io.File
import listener.OnPositionChanged
import navigation.ActivityUtils
import app.network.getApi
import app.storage.SpConstants
import com.skydoves.balloon.showAlignBottom
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnAiReviewBinding
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.CnAiReviewParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2

/**
 * Screen state lives in plain fields: the listeners set up in initListener and initView write
 * them, and the loading and navigation methods read them.
 */
class EnAiReviewActivity : SimpleActivity() {
    /**
     * Assigned in createContentView; the binding getter below throws if it is read before that.
     */
    private var _binding: ActCnAiReviewBinding? = null
    val binding: ActCnAiReviewBinding
        get() = _binding!!
    /**
     * 0 is the default radio button, 4 handwriting and 2 pronunciation. The value is sent to the
     * server, and 2 also picks the pronunciation title and the score-based filter pass.
     */
    private var reviewMode: Int = 0
    private var loadCount: Int = 0
    /**
     * Counts download rounds in downloadVoices, which stops once the count is above 3. It is reset
     * to 0 only in the voice-source dialog callback.
     */
    private var voiceRetryCount: Int = 0
    /**
     * Set from reviewMode when a review starts: 0 becomes -1, and 2 or 4 stay as they are. The
     * start button and BottomDictChoiceDialog both read it to decide the next step.
     */
    private var startStep = -1
    /**
     * Each range flag is 1 to include that range and 0 to leave it out, in the request and in the
     * summary totals. Day, week and month start on; half year, year and not-mastered start off.
     */
    private var dayFilter: Int = 1
    private var weekFilter: Int = 1
    private var monthFilter: Int = 1
    private var halfYearFilter: Int = 0
    private var yearFilter: Int = 0
    private var notMasteredFilter: Int = 0
    private lateinit var wordsAdapter: EnCustomWordsAdapter
    /**
     * Kept in step with the adapter through its count listener and with selectAllWords. It gates
     * the start button, the choice dialog and the 10-word limit for non-VIP users.
     */
    private var selectedCount: Int = 0
    /**
     * State of the select-all toggle; loadReviewData sets it back to false on every load.
     */
    private var allSelected: Boolean = false
    /**
     * Replaced with a mode-specific text when a review starts, and passed as subjectTitle to the
     * homework preview.
     */
    private var title = "AI智能复习"

    /**
     * Reset to 0 before each load and set to the server's word_count when a response arrives.
     */
    private var wordCount = 0
    /**
     * Points at the filter list held on DictationApplication, so the count and widSet changes made
     * by the filter passes change those shared item objects in place.
     */
    private var filterItems: List<WordFilterItem> = mutableListOf()

    /**
     * Raw groups from the last response. selectAllWords sets the select flag on these same word
     * objects and rebuilds the list from them.
     */
    private var lines: ArrayList<EnLineModel>? = null

    /**
     * True while the settings panel is showing. The back button leaves the screen only in that
     * state; the end of the summary animation sets it to false.
     */
    private var settingsOpen: Boolean = true

    /**
     * Fills _binding before anything reads binding, so every later use of binding depends on this
     * running first.
     */
    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding = ActCnAiReviewBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_cn_ai_review

    /**
     * Left empty: data is loaded only when the review button is tapped.
     */
    override fun initData() {
    }

    override fun initListener() {
        super.initListener()

        // With nothing selected only a toast appears. Otherwise a startStep of 10 goes to the
        // copybook, 11 to voice selection, and any other value opens the choice dialog.
        binding.tvStart.delayClick {
            if (selectedCount == 0) {
                toast("请选择字词")
                return@delayClick
            } else {
                if (startStep == 10) {
                    goToCopybookSetting()
                } else if (startStep == 11) {
                    selectVoiceSource()
                } else {
                    showChoiceDialog()
                }
            }
        }

        // While results are showing, back returns to the settings panel and restores the default
        // title instead of leaving the screen. It sets the two groups opposite to the way the
        // review button and the animation end set them.
        binding.ivLeft.delayClick {
            if (settingsOpen) {
                ActivityUtils.finish(this@EnAiReviewActivity)
            } else {
                binding.tvTitle.text = "AI智能复习"
                settingsOpen = true

                binding.aiSettingGroup.setGone(true)
                binding.aiGroup.setGone(false)

            }
        }

        // Builds a new balloon on every tap, tied to this activity's lifecycle, and anchors it
        // below the tips icon.
        binding.ivTips.delayClick {
            val balloon = Balloon.Builder(baseContext).setHeight(Int.MIN_VALUE)
                .setText("未掌握是指\n错误次数>=正解次数")
                .setWidth(Int.MIN_VALUE).setTextSize(13f)
                .setPadding(8).setArrowPosition(0.5f)
                .setTextColorResource(R.color.cn_color)
                .setBackgroundColorResource(R.color.cn_color_light)
                .setLifecycleOwner(this@EnAiReviewActivity)
                .build()
            binding.ivTips.showAlignBottom(balloon)
        }

        // Any checked id not listed here leaves reviewMode as it was.
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbDefault -> reviewMode = 0
                R.id.rbHandwrite -> reviewMode = 4
                R.id.rbPronun -> reviewMode = 2
            }
        }

        // These switches only store 1 or 0; nothing reloads until the review button is tapped
        // again.
        binding.switchDay.setOnCheckedChangeListener { view, isChecked ->
            dayFilter = if (isChecked) 1 else 0
        }

        binding.switchYear.setOnCheckedChangeListener { view, isChecked ->
            yearFilter = if (isChecked) 1 else 0
        }

        binding.switchMonth.setOnCheckedChangeListener { view, isChecked ->
            monthFilter = if (isChecked) 1 else 0
        }

        binding.switchHalfYear.setOnCheckedChangeListener { view, isChecked ->
            halfYearFilter = if (isChecked) 1 else 0
        }

        binding.switchWeek.setOnCheckedChangeListener { view, isChecked ->
            weekFilter = if (isChecked) 1 else 0
        }
        binding.switchNotOk.setOnCheckedChangeListener { view, isChecked ->
            notMasteredFilter = if (isChecked) 1 else 0
        }

        // Sets the title and startStep before loading. For example, pronunciation mode 2 gives
        // startStep 2 and the label "发音训练"; handwriting mode 4 gives startStep 4, and
        // updateStartButtonText leaves the label unchanged.
        binding.tvAiReview.delayClick {
            wordCount = 0
            binding.aiSettingGroup.setGone(false)
            if (reviewMode == 2) {
                title = "AI智能复习:发音错误"
            } else {
                title = "AI智能复习:默写错误"
            }
            binding.tvTitle.text = title
            startStep = if (reviewMode == 0) -1 else reviewMode
            updateStartButtonText()
            loadReviewData()
        }

    }

    /**
     * Sets up the radio and button styles, the word list with its empty view, the select-all and
     * record-display controls, and the banner.
     */
    override fun initView() {
        setEnableGesture(false)

        binding.rbDefault.setButtonDrawable(R.drawable.en_dictation_radio)
        binding.rbHandwrite.setButtonDrawable(R.drawable.en_dictation_radio)
        binding.rbPronun.setButtonDrawable(R.drawable.en_dictation_radio)
        binding.tvStart.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        binding.tvAiReview.setBackgroundResource(R.drawable.btn_en_gradient)

        binding.rvWords.layoutManager = LinearLayoutManager(this)
        // The count listener keeps selectedCount and the badge in step with taps made inside the
        // adapter.
        wordsAdapter = EnCustomWordsAdapter(this, supportFragmentManager, false, null)
        binding.rvWords.adapter = wordsAdapter
        wordsAdapter.setSelectedCountListener(object : OnPositionChanged {
            override fun onChanged(count: Int) {
                selectedCount = count
                updateWrongCount(count)
            }
        })
        // Shown by the adapter in place of rows when the loaded list is empty.
        val emptyView =
            layoutInflater.inflate(
                R.layout.view_en_custom_word_empty,
                binding.rvWords, false
            )
        val tvWrongbookEmpty: TextView = emptyView.findViewById(R.id.tvWrongbookEmpty)
        tvWrongbookEmpty.text = "太棒了！当前范围内没有错误的单词，\n请布置并完成作业，\n或者扩大搜索范围再重试"

        wordsAdapter.setEmptyView(emptyView)
        // A 50dp blank footer is added after the list rows.
        val emptyMargin = View(baseContext)
        emptyMargin.layoutParams = LinearLayout.LayoutParams(-1, 50.dp)
        wordsAdapter.addFooterView(emptyMargin)

        binding.rtvCount.setGone(false)

        // Each tap flips allSelected and rebuilds the whole list from lines, then swaps the icon
        // to match.
        binding.tvAll.delayClick {
            allSelected = !allSelected
            selectAllWords(allSelected)
            if (allSelected) {
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_all_en,
                    0,
                    0,
                    0
                )
            } else {
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_empty,
                    0,
                    0,
                    0
                )
            }
        }
        // Tapping the label flips the switch, which fires the switch listener below and so also
        // flips the stored setting.
        binding.tvShowRecord.delayClick {
            binding.switchShow.isChecked = !binding.switchShow.isChecked
        }
        // Syncs the switch with the stored flag before the listener is attached. Setting isChecked
        // here therefore does not flip and save the flag; with the order swapped, a change would
        // write back.
        toggleSwitchSetting(true)

        // Ignores isChecked and flips the stored flag, so the switch and the flag must start in
        // sync for them to stay equal.
        binding.switchShow.setOnCheckedChangeListener { view, isChecked ->
            toggleSwitchSetting()
        }

        // The banner is requested only when the English section is enabled.
        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }

    /**
     * Clears the selection state, sends the mode and range flags, and on success builds the
     * summary text, runs the matching filter pass and fills the adapter. On failure it restores
     * the default title.
     */
    private fun loadReviewData() {
        allSelected=false
        binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        updateWrongCount(0)
        wordsAdapter.resetSelectedCount(0)
        // The request carries the current user and child ids, the mode, and the six 1/0 flags as
        // they stand at tap time.
        val disposable = getApi().enAiReview(
            CnAiReviewParams(
                DictationApplication.uid,
                DictationApplication.childId,
                reviewMode,
                dayFilter,
                weekFilter,
                monthFilter,
                halfYearFilter,
                yearFilter,
                notMasteredFilter
            )
        )
            .withActionLoading()
            .subscribe({ response ->

                val list = mutableListOf<MultiItemEntity>()
                // When data is null the list stays empty, so the adapter shows its empty view.
                response.data?.let { aiReviewBean ->
                    var totalCount = 0
                    var wrongCount = 0
                    if (dayFilter == 1) {
                        totalCount += aiReviewBean.check_day.hw_count
                        wrongCount += aiReviewBean.check_day.not_ok_count
                    }
                    if (weekFilter == 1) {
                        totalCount += aiReviewBean.check_week.hw_count
                        wrongCount += aiReviewBean.check_week.not_ok_count
                    }
                    if (monthFilter == 1) {
                        totalCount += aiReviewBean.check_month.hw_count
                        wrongCount += aiReviewBean.check_month.not_ok_count
                    }
                    if (halfYearFilter == 1) {
                        totalCount += aiReviewBean.check_half_year.hw_count
                        wrongCount += aiReviewBean.check_half_year.not_ok_count
                    }
                    if (yearFilter == 1) {
                        totalCount += aiReviewBean.check_year.hw_count
                        wrongCount += aiReviewBean.check_year.not_ok_count
                    }
                    var resultText =
                        "查找${totalCount}次作业，过滤重复后，共找到错误 ${aiReviewBean.word_count}个，其中多次错误"

                    resultText += "${aiReviewBean.repeat_count}个"
                    // With the not-mastered filter on, the text is rebuilt to include the
                    // wrongCount figure before the repeat count.
                    if (notMasteredFilter == 1) {
                        resultText =
                            "查找${totalCount}次作业，过滤重复后，共找到错误 ${aiReviewBean.word_count}个，未掌握 ${wrongCount}个，其中多次错误"

                        resultText += "${aiReviewBean.repeat_count}个"
                    }
                    wordCount = aiReviewBean.word_count
                    // Animates an index from 0 to the text length over 800 ms and shows that many
                    // leading characters, so the text appears to be typed. At the end the full
                    // string is shown.
                    val animator = ValueAnimator.ofInt(0, resultText.length)
                    animator.duration = 800 // 设置动画时长为800毫秒
                    animator.addUpdateListener { animation ->
                        val value = animation.animatedValue as Int
                        binding.tvResult.text = resultText.substring(0, value)
                    }
                    binding.tvResult.setGone(true)
                    animator.addListener(object :
                        Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // Only after the summary finishes does the screen count as out of
                        // settings, so a back tap during the animation still leaves the screen.
                        override fun onAnimationEnd(animation: Animator) {
                            settingsOpen = false

                            binding.aiGroup.setGone(true)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    animator.start()

                    // The filter pass runs before the list is built, because it writes r_t, w_t
                    // and score onto these same word objects.
                    lines = aiReviewBean.words
                    if (reviewMode == 2) {
                        applyScoreFilter()
                    } else {
                        applyFilterMain()
                    }
                    for (line in lines.orEmpty()) {
                        // Null lines and lines with an empty word list are skipped. A line whose
                        // words field is null passes this check and gets a group with no words.
                        if (line == null || line.words?.isEmpty() == true) {
                            logE("VisionText words empty $line")
                            continue
                        }
                        // Up to 20 words form one type model with a single group. Longer lines are
                        // split, and each chunk gets a range label.
                        if ((line.words?.size ?: 0) <= 20) {
                            val typeModel = EnCustomWordsTypeModel2(
                                2, line.title,
                                status = 0, canSelect = true
                            )
                            val groupModel =
                                EnCustomWordsModel(line.title, line.words, true, null, 2)
                            typeModel.addSubItem(groupModel)
                            list.add(typeModel)
                            logE("VisionText typeModel0 $groupModel")
                        } else {
                            // Labels come from the running lastIndex. For example, if 45 words
                            // come back as chunks of 20, 20 and 5, the labels are "1-20", "21-40"
                            // and "41-45".
                            val wordLists = ListSplitUtils.splitByEachSize(line.words, 20)
                            val typeModel = EnCustomWordsTypeModel(
                                2, line.title,
                                status = 0, canSelect = true
                            )
                            var lastIndex = 0
                            wordLists.forEachIndexed { index, words ->
                                val groupModel =
                                    EnCustomWordsGroupModel(index + 1, "${lastIndex + 1}-${lastIndex + words.size}", 1)
                                groupModel.addSubItem(
                                    EnCustomWordsModel(
                                        "${line.title} ${lastIndex + 1}-${lastIndex + words.size}",
                                        ArrayList(words), true, groupModel.id, 2
                                    )
                                )
                                lastIndex += words.size
                                typeModel.addSubItem(groupModel)
                            }
                            logE("VisionText typeModel $typeModel")
                            list.add(typeModel)
                        }
                    }


                }
                logE("VisionText list $list")
                // Expanding right after setting the data makes the nested word groups visible as
                // rows.
                wordsAdapter.setNewData(list)
                wordsAdapter.expandAll()
            }) {
                // On failure the title goes back to the default and the settings group is reset
                // the same way as the back button does.
                it.printStackTrace()
                binding.tvTitle.text = "AI智能复习"
                binding.aiSettingGroup.setGone(true)
                toast("加载失败，请稍后重试")
            }
        // Ties the request to the activity so it is disposed when the screen is destroyed.
        disposable.removeOnDestroy(this)
    }

    /**
     * Puts count on the badge and passes count > 0 to setGone, so the call differs between zero
     * and non-zero counts.
     */
    fun updateWrongCount(count: Int) {
        UnreadMsgUtils.show(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }

    /**
     * Collects words into one unit for the copybook screen: every word when isAll is true,
     * otherwise only selected ones. Only word groups present in the adapter's data list are read.
     */
    fun goToCopybookSetting(isAll: Boolean = false) {
        if (!isAll && selectedCount == 0) {
            toast("请先选择生字词")
            return
        }
        // The 10-word limit is checked against selectedCount even when isAll is true, and only for
        // a logged-in non-VIP user. For example, 11 selected as a non-VIP shows the tip and
        // returns; with no user, or a VIP, the flow continues.
        if (selectedCount > 10) {
            val user = DictationApplication.curUser
            if (user != null && !user.isEnVip()) {
                showBottomTipsView(
                    "普通用户最多选择10个单词!",
                    R.mipmap.ic_tips,
                    90.dp,
                    1000
                )
                return
            }
        }
        val enWordList = ArrayList<EnWord>()
        wordsAdapter.data.forEach { item ->
            if (item is EnCustomWordsModel) {
                item.wordList?.forEach {
                    if (isAll) {
                        enWordList.add(
                            EnWord(
                                it.id,
                                it.w,
                                it.cn
                            )
                        )
                    } else {
                        if (it.select) {
                            enWordList.add(
                                EnWord(
                                    it.id,
                                    it.w,
                                    it.cn
                                )
                            )
                        }
                    }
                }
            }
        }
        // Can still be empty if the selected words are not in any EnCustomWordsModel found in the
        // adapter data.
        if (enWordList.size == 0) {
            toast("请选择字帖内容")
        } else {
            // A single unit with a null name holds all words, under the fixed title "AI智能复习".
            val unit = EnUnit(null, enWordList)
            val listUnits = ArrayList<EnUnit>()
            listUnits.add(unit)
            val enPdfData = EnPdfData("AI智能复习", listUnits)
            val extra =
                bundleOf("fromErrorBookPdfData" to enPdfData)
            val flag = ActivityFlag.CAN_BACK
            flag.setBundle(extra)
            go2Next(
                EnCopybookSettingActivity::class.java,
                flag
            )
        }
    }

    /**
     * Groups the selected words by their list group, serializes them to JSON, and opens the choice
     * dialog. The callback's dictType decides the route: 10 goes to the copybook, 11 to voice
     * selection, and any other value to the homework preview.
     */
    fun showChoiceDialog() {
        if (selectedCount <= 0) return
        val enWrongWordContentModelList = mutableListOf<EnWrongWordContentModel>()
        wordsAdapter.data.forEach { item ->
            if (item is EnCustomWordsModel && item.wordList?.any { it.select } == true) {
                val contentModel =
                    EnWrongWordContentModel(item.title, ArrayList(), null, true, true, 0, true)
                item.wordList?.forEach {
                    if (it.select) {
                        contentModel.wordList.add(it)
                    }
                }
                enWrongWordContentModelList.add(contentModel)
            }
        }

        // Serialized once here, so the JSON reflects the selection at the moment the dialog opens.
        val creatingHomeworkData =
            Gson().toJson(enWrongWordContentModelList)

        BottomDictChoiceDialog(
            this,
            supportFragmentManager,
            this,
            null,
            null,
            true,
            startStep,
            "选择听写类型",
            selectedCount,
            callback = { setting ->
                if (setting.dictType == 10) {
                    goToCopybookSetting()
                } else if (setting.dictType == 11) {
                    selectVoiceSource()
                } else if (MMKV.defaultMMKV()
                        .putString("en_creating_homework_data", creatingHomeworkData)
                        .commit()
                ) {
                    // The preview screen is opened only when the MMKV commit above returns true;
                    // it reads the homework data stored under that key.
                    val velraRelItem = VelraRelItem(false, 4, 0, 0)
                    val extra =
                        bundleOf(
                            "subjectTitle" to title,
                            "dictType" to setting.dictType,
                            "velraRelItem" to velraRelItem,
                            "activityTitle" to "",
                            "aiType" to 1
                        )
                    val flag = ActivityFlag.CAN_BACK
                    flag.setBundle(extra)
                    go2Next(
                        EnPreviewWrongWordBookHomeworkActivity::class.java,
                        flag
                    )
                }
            }
        ).show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    // syncSwitch: only show the stored setting on the switch; otherwise flip and save it
    private fun toggleSwitchSetting(syncSwitch: Boolean = false) {
        if (!syncSwitch) {
            DictationApplication.showRecordEn = !DictationApplication.showRecordEn
            // Saves the new value so the next screen sync in initView shows it.
            SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
            return
        }
        binding.switchShow.isChecked = DictationApplication.showRecordEn
    }

    /**
     * Sets or clears select on every word in lines in place and counts the selected ones. It then
     * rebuilds the grouped list as loadReviewData does and pushes the count to the badge and the
     * adapter. For example, lines of 3 and 25 words with isAll true give selectedCount 28, and the
     * second line splits into "1-20" and "21-25".
     */
    private fun selectAllWords(isAll: Boolean) {
        selectedCount = 0
        val list = mutableListOf<MultiItemEntity>()
        for (line in lines.orEmpty()) {
            if (line == null || line.words?.isEmpty() == true) {
                logE("VisionText words empty $line")
                continue
            }
            val words = ArrayList<EnWordItem>()
            line.words?.forEach {
                if (isAll) {
                    it.select = true
                    selectedCount++
                } else {
                    it.select = false
                }
                words.add(it)
            }

            // Catches lines whose words field is null, which the check above lets through.
            if (words.isEmpty()) {
                continue
            }
            if (words.size <= 20) {
                val typeModel = EnCustomWordsTypeModel2(
                    2, line.title,
                    status = 0, canSelect = true
                )
                val groupModel =
                    EnCustomWordsModel(
                        line.title,
                        words,
                        true,
                        null,
                        2
                    )
                typeModel.addSubItem(groupModel)
                list.add(typeModel)
            } else {
                val wordLists = ListSplitUtils.splitByEachSize(words, 20)
                val typeModel =
                    EnCustomWordsTypeModel(
                        2, line.title,
                        status = 0, canSelect = true
                    )
                var lastIndex = 0
                wordLists.forEachIndexed { index, words ->
                    val groupModel =
                        EnCustomWordsGroupModel(
                            index + 1,
                            "${lastIndex + 1}-${lastIndex + words.size}",
                            1
                        )
                    groupModel.addSubItem(
                        EnCustomWordsModel(
                            "${line.title} ${lastIndex + 1}-${lastIndex + words.size}",
                            ArrayList(words), true, groupModel.id, 2
                        )
                    )
                    lastIndex += words.size
                    typeModel.addSubItem(groupModel)
                }
                list.add(typeModel)
            }
        }
        wordsAdapter.setNewData(list)
        wordsAdapter.expandAll()
        updateWrongCount(selectedCount)
        // The adapter's own counter is reset to the same value, so later taps count up or down
        // from it.
        wordsAdapter.resetSelectedCount(selectedCount)
    }

    /**
     * Only startStep -1 and 2 change the label; any other value keeps the current text.
     */
    private fun updateStartButtonText() {
        when (startStep) {
            -1 -> binding.tvStart.text = "下一步"
            2 -> binding.tvStart.text = "发音训练"
        }
    }

    /**
     * Recounts the pronunciation filter items for the loaded words. Each word is looked up by id
     * in cn_words; r_t and score are copied from the record, or zeroed and set to -1 when there is
     * none.
     */
    private fun applyScoreFilter() {
        // When there is no pronunciation log or filter list, filterItems and the word fields are
        // left unchanged.
        val pronunScoreList = DictationApplication.pronunDictLog?.filter_score
        if (pronunScoreList != null) {
            filterItems = pronunScoreList
            // Counts and id sets start over on each load, because the items are shared and would
            // otherwise keep earlier totals.
            for (item in filterItems) {
                item.count = 0
                item.widSet = HashSet<Int>()
            }
            for (line in lines.orEmpty()) {
                if (line == null || line.words?.isEmpty() == true) {
                    logE("VisionText words empty $line")
                    continue
                }
                //计算筛选项的数量以及未学单词和已学单词筛选项
                line.words?.forEach {
                    val pronunDict =
                        DictationApplication.pronunDictLog?.cn_words?.find { word -> word.id == it.id }
                    if (pronunDict == null) {
                        // Without a record, score -1 marks the word as not yet scored; with a
                        // record, w_t is left as it came from the server.
                        it.r_t = 0
                        it.w_t = 0
                        it.score = -1
                    } else {
                        it.r_t = pronunDict.r
                        it.score = pronunDict.s
                    }
                    //筛选项计算数量
                    filterItems.forEach f@{ item ->
                        when (item.type_id) {
                            0 -> {
                                item.count += 1
                                item.widSet?.add(it.id)
                            }

                            1 -> {//未学
                                if (pronunDict == null) {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            6 -> {//未掌握
                                if (pronunDict == null || pronunDict?.r!! <= 0 || pronunDict?.r!! <= pronunDict?.w!!) {
                                    return@f
                                } else {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            7 -> {//错误
                                if (pronunDict == null || pronunDict?.w!! <= 0 || pronunDict?.w!! < pronunDict?.r!!) {
                                    return@f
                                } else {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            10 -> {//分数段
                                if (pronunDict == null || pronunDict?.s!! < item.min_score || pronunDict?.s!! >= item.max_score) {
                                    return@f
                                } else {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the same recount for the word log's main filters, additionally computing each word's
     * learning day and using the w, r and m totals from its record.
     */
    private fun applyFilterMain() {
        val enDictLog = DictationApplication.wordDictLog
        if (enDictLog?.filter_main != null) {
            filterItems = enDictLog.filter_main!!
            for (item in filterItems) {
                item.count = 0
                item.widSet = HashSet<Int>()
            }
            // Current time in seconds, in the same unit as the record's ts, so day = (now - ts) /
            // 86400 + 1.
            val now = (System.currentTimeMillis() / 1000).toInt()
            for (line in lines.orEmpty()) {
                if (line == null || line.words?.isEmpty() == true) {
                    logE("VisionText words empty $line")
                    continue
                }
                //计算筛选项的数量以及未学单词和已学单词筛选项
                line.words?.forEach {
                    // A sid above 1 replaces the id for the record lookup, but the id sets still
                    // collect it.id.
                    var wid = it.id
                    if (it.sid > 1) {
                        wid = it.sid
                    }
                    val wordDict =
                        DictationApplication.wordDictLog?.en_words?.find { word -> word.wid == wid }
                    var day = 0
                    if (wordDict == null) {
                        it.r_t = 0
                        it.w_t = 0
                    } else {
                        //早于最早一次 认为是第一天，取值1
                        day = ((now - wordDict.ts) / 86400) + 1
                        it.r_t = wordDict.r
                        it.w_t = wordDict.w
                    }
                    //筛选项计算数量
                    filterItems.forEach f@{ item ->
                        when (item.type_id) {
                            0 -> {
                                item.count += 1
                                item.widSet?.add(it.id)
                            }

                            1 -> {//未学
                                if (wordDict == null) {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            2 -> {//已学
                                if (wordDict != null) {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            3 -> {//学习天数
                                if (wordDict == null || wordDict?.w!! <= 0) {
                                    return@f
                                } else if (item.day >= day) {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            4 -> {//听写次数
                                if (wordDict == null || wordDict?.w!! <= 0
                                    || wordDict?.w!! < item.times
                                ) {
                                    return@f
                                } else {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            5 -> {//错误1次
                                if (wordDict == null || wordDict?.w!! <= 0) {
                                    return@f
                                } else {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            6 -> {//未掌握
                                if (wordDict == null || wordDict?.r!! <= 0 || wordDict?.r!! <= wordDict?.w!!) {
                                    return@f
                                } else {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            7 -> {//错误
                                if (wordDict == null || wordDict?.w!! <= 0 || wordDict?.w!! < wordDict?.r!!) {
                                    return@f
                                } else {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }

                            9 -> {//订正
                                if (wordDict == null || wordDict?.m!! <= 0) {
                                    return@f
                                } else {
                                    item.count += 1
                                    item.widSet?.add(it.id)
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * When the user opted out of reminders and both voice ids are stored, recitation starts
     * directly. Otherwise, for a logged-in user, the voice list is fetched and shown in a dialog;
     * with no user nothing happens.
     */
    fun selectVoiceSource() {
        val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        val enSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val enCnSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (noReminders && enSourceId != -1 && enCnSourceId != -1) {
            startRecitation()
            return
        }
        if (DictationApplication.curUser != null) {
            getApi().voiceList(
                "en_",
                ChildIdParams(DictationApplication.uid, DictationApplication.childId)
            )
                .withActionLoading()
                .subscribe({ response ->
                    response.data?.let { data ->
                        SelectVoicesSourceDialog(
                            "开始背单词",
                            "select_en_voice_no_reminders",
                            2,
                            data
                        ) {
                            // Confirming in the dialog gives the download a fresh set of retries
                            // before recitation starts.
                            voiceRetryCount = 0
                            startRecitation()
                        }.show(supportFragmentManager, "SelectVoicesSourceDialog")
                    }
                }) {
                    it.printStackTrace()
                }.removeOnDestroy(this)
        }
    }

    /**
     * Gathers the selected words under type or group models whose status is 1. It then checks that
     * the chosen voice source has a file for every letter, and either opens recitation or fetches
     * the missing letters.
     */
    fun startRecitation() {
        val words = ArrayList<EnWordItem>()
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsTypeModel2 && it.status == 1) {
                it.subItems.forEach {
                    it.wordList?.forEach { word ->
                        if (word.select) {
                            words.add(word)
                        }
                    }
                }
            } else if (it is EnCustomWordsGroupModel && it.status == 1) {
                it.subItems.forEach {
                    it.wordList?.forEach { word ->
                        if (word.select) {
                            words.add(word)
                        }
                    }
                }
            }
        }
        // Defaults to 0 here, whereas selectVoiceSource treats a missing value as -1.
        val sourceId =
            MMKV.defaultMMKV().getInt("en_sound_source_id", 0)

        val downloadDir =
            File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$sourceId")
        // Starts as all 26 letters; each valid file removes its letter, and the letters left are
        // the ones still to download.
        val alphabetLines = ('A'..'Z').map { it.toString() }
        val hashSet = alphabetLines.toHashSet()
        if (downloadDir.exists() && downloadDir.isDirectory) {
            val files = downloadDir.listFiles()
            val voiceList = listOf("mp3", "opus")
            // A file is kept only if its extension is mp3 or opus and its uppercased name is a
            // letter not yet seen. A second file for the same letter, such as both A.mp3 and
            // A.opus, is deleted along with anything else.
            files?.forEach {
                if (voiceList.contains(it.extension.lowercase()) && hashSet.contains(
                        it.nameWithoutExtension.uppercase()
                    )
                ) {
                    hashSet.remove(it.nameWithoutExtension.uppercase())
                } else {
                    logD("visionText ${it.nameWithoutExtension} ${it.extension} it.name ${it.name} it.absolutePath ${it.absolutePath}")
                    it.delete()
                }
            }
            // With every letter present, the selected words go straight to the recitation screen.
            if (hashSet.isEmpty()) {
                //直接开始
                val bundle = bundleOf(
                    "enWordsItem" to EnWordList(
                        words
                    )
                )
                val flag = ActivityFlag.CAN_BACK
                flag.setBundle(bundle)
                go2Next(
                    ReciteWordsActivity::class.java,
                    flag
                )
                return
            }
        }
        if (!downloadDir.exists()) {
            downloadDir.mkdirs()
        }
        // The loading state stays up across the request and download, and is hidden on error, on
        // null data, at the retry cap, or when the download finishes.
        showActionLoading()
        getApi().enAlphabetVoice(
            EnAlphabetVoiceParams(
                DictationApplication.uid,
                DictationApplication.childId,
                sourceId
            )
        )
            .subscribe({ response ->
                response.data?.let {
                    downloadVoices(downloadDir, it, hashSet)
                } ?: run {
                    hideActionLoading()
                    toast("语音加载失败，请稍后重试")
                }
            }) {
                it.printStackTrace()
                hideActionLoading()
                toast("语音加载失败，请稍后重试")
            }.removeOnDestroy(this)

    }

    /**
     * Builds a download request for each voice whose letter is still missing. When the batch
     * completes it calls startRecitation again, so the loop ends either when all letters are
     * present or when the retry cap is reached.
     */
    fun downloadVoices(
        downloadDir: File,
        data: EnAlphabetVoiceBean,
        hashSet: HashSet<String>
    ) {
        // Counting from 0, this allows four download rounds before giving up until the count is
        // reset.
        if (voiceRetryCount > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            return
        }
        voiceRetryCount++
        val perfix = data.prefix
        val strategy = DownloadCacheManager(downloadDir, maxConcurrency = 9)
        val linesMap = ArrayList<DownloadRequest>()
        data.voices.forEach { item ->
            if (hashSet.contains(item.l)) {
                item.url?.let {
                    // The file type is taken from the text after the last dot in the URL, or mp3
                    // when there is no dot. For example, l "B" with a URL ending in "B.opus" is
                    // saved as "B.opus".
                    val indexOfType = it.lastIndexOf(".")
                    val type = if (indexOfType == -1) "mp3" else it.substring(indexOfType + 1)
                    // The relative URL is combined with the response's prefix through
                    // UrlUtils2.fullUrl.
                    val imageUrl = UrlUtils2.fullUrl(item.url, perfix)
                    linesMap.add(
                        DownloadRequest(
                            imageUrl,
                            item.l + "." + type
                        )
                    )
                }

            }
        }
        // after the download, start again so the files are checked once more
        strategy.downloadVoices(lifecycleScope, linesMap) {
            hideActionLoading()
            startRecitation()
        }
    }
}
