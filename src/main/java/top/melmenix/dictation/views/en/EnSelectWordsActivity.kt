/*
 * Shows one textbook's English words as an expandable book → lesson → line tree, lets the user
 * pick words, and hands the picks to dictation preview, copybook, recitation, goal planning or a
 * share link. initData reads the cached word book, asks the server for a newer version (and for
 * the user's own words when type_id is 1), and refreshAfterDictLoad waits for both answers, merges
 * user sentences and custom words, then loadWordsAndExpand counts the filter buckets and fills the
 * adapter. Selection lives in the select flags of the word objects inside velraRel, which the
 * adapter, the filter rebuild, duplicate removal and the next-step handlers all read and change.
 * The adapter's count callback goes through setSelectedCount, which recounts selected duplicates
 * on every change.
 */
package top.melmenix.dictation.views.en

import io.reactivex.Observable
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.ads.ADLoad
import app.network.getApi
import top.melmenix.dictation.views.adapter.SelectCountListener
import imageloader.UrlUtils2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import navigation.ActivityUtils
import app.storage.SpConstants
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnSelectWordsBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnBookDictModel
import top.melmenix.dictation.models.EnDictItem2
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnDictWordsParams
import top.melmenix.dictation.models.EnHwParams
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnShareHwParams
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnUnitItem2
import top.melmenix.dictation.models.EnUserWordsBean
import top.melmenix.dictation.models.EnUserWordsParams
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.TextbookDictLogParams
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.views.dialogs.UnitFilterBottomDialog
import top.melmenix.dictation.views.plan.NewPlanActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.views.roaming.dialog.BottomShareHwDialog
import top.melmenix.dictation.widgets.GuideView
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.WordsFilterDialog
import java.io.File

/**
 * 选择单词页（英语）
 *
 * 按教材 → 课 → 行 展示单词（EnBookDictModel / EnLessonModel / EnLineModel），
 * 支持按听写记录或发音评分筛选、全选、去除重复单词，
 * 选好后可进入听写作业预览、生成字帖、背单词、制定目标或分享学习。
 */
class EnSelectWordsActivity : SimpleActivity() {

    //是否班级作业
    @ArgName
    private var isClass: Boolean = false

    @ArgName
    private var showMoreButton: Boolean = false

    /**
     * Passed on to NewPlanActivity; during goal planning (dictType 13) each book's select flag is
     * set to planType > 0.
     */
    @ArgName
    private var planType: Int = 1

    /**
     * Also picks the button title, the filter set (2 uses pronunciation-score filters) and the
     * next-step branch: 13 goal planning, 10 copybook, 11 recitation, and any other value goes
     * through showDictTypeChoice, where values above 20 close this screen before the preview
     * opens.
     */
    @ArgName
    private var dictType: Int = 0  //0：默写   11：背单词

    /**
     * Identifies the textbook through type_id, press_id and book_id, which key the caches and go
     * into every request; initView dereferences it with !!, so it must be set before the view is
     * built.
     */
    @ArgName
    private var velraRelItem: VelraRelItem? = null

    /**
     * Full word tree for the book, taken first from the cache and replaced by the server copy
     * unless the reply says not_modify; the word objects in it carry the select flags that every
     * other step reads.
     */
    @ArgName
    private var velraRel: EnDictWordsBean? = null
    /**
     * Only requested when type_id is 1; applyUserWordsLessons merges it into velraRel before the
     * list is built.
     */
    var userWordsBean: EnUserWordsBean? = null

    /**
     * Top-level book headers given to the adapter by loadWordsAndExpand; refreshWordList builds
     * its own list and leaves this one unchanged.
     */
    val multiItems = arrayListOf<MultiItemEntity>()
    lateinit var adapter: EnDefaultSelectWordAdapter
    /**
     * Running number of selected words; rebuilt from scratch by refreshWordList and the
     * goal-planning preselection, and lowered one by one by removeRepeatWords.
     */
    var selectCount = 0
    /**
     * Number of selected duplicates found by the last counting pass that did not deselect; while
     * it is zero, the next pass that finds duplicates plays the slide-in animation.
     */
    var repeatCount = 0

    private var binding: ActEnSelectWordsBinding? = null

    /**
     * Throws if called before createContentView has inflated the layout.
     */
    fun getBinding() = binding!!

    /**
     * Lesson to expand and scroll to; read again from MMKV key en_last_expand_lesson_id (-1 when
     * absent) each time the list is built.
     */
    var lastExpandLessonId: Int? = null
    /**
     * Counts finished word requests; refreshAfterDictLoad does nothing until it reaches 2, so with
     * two requests the list is built only after both answers arrive.
     */
    var loadCount = 0
    var hasLoadedDict = false
    /**
     * Filled from the app-wide dictation or pronunciation log on each build; each item's count and
     * widSet are reset and refilled by the counting methods.
     */
    var filterItems = arrayListOf<WordFilterItem>()
    /**
     * Filter whose widSet decides which words refreshWordList shows; while it is null
     * refreshWordList adds no words at all.
     */
    var currentFilter: WordFilterItem? = null
    /**
     * Toggled by the select-all button when the book has only one dictionary; cleared whenever
     * another filter is picked.
     */
    var selectAll = false
    /**
     * Reset by prepareRecite and raised once per download round in saveAlphabetVoiceFiles; once it
     * passes 3 the downloads stop.
     */
    var voiceRetryCount = 0
    var pendingCount = 0

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        // attachToRoot is false so the base class decides where the returned root view is placed.
        binding = ActEnSelectWordsBinding.inflate(layoutInflater, viewGroup, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_select_words

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // velraRelItem is the only state saved. Word lists and selections are rebuilt from the
        // server and cache.
        outState.putSerializable("velraRelItem", velraRelItem)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Only velraRelItem survives recreation, so the word data is reloaded here.
        velraRelItem = savedInstanceState.getSerializable("velraRelItem") as VelraRelItem
        initData()
    }

    /** 按听写记录统计各筛选项的单词数量及单词集合，同时填入每个单词的对错次数 */
    private fun applyWordFilterCounts() {
        // Counts and sets are cleared first so repeated calls, such as after a reload, do not add
        // onto older totals.
        filterItems.forEach {
            it.count = 0
            it.widSet = hashSetOf()
        }
        // Current time in seconds, compared with the record's ts to get a day count: a gap of
        // 90000 seconds gives 90000 / 86400 + 1 = 2, and a record from the same day gives 1.
        val ts = (System.currentTimeMillis() / 1000).toInt()
        // With no word book loaded, every filter keeps count 0 and an empty set.
        velraRel?.let { book ->
            book.dict_list.forEach { dict ->
                dict.units!!.forEach { unit ->
                    unit.lessons!!.forEach { lesson ->
                        lesson.lines!!.forEach { line ->
                            line.words?.forEach { word ->
                                val wid = if (word.sid > 1) word.sid else word.id
                                // Linear search of the app-wide log for each word; no match means
                                // the word has never been dictated, and its r_t and w_t shown in
                                // the list are cleared to 0.
                                val dictWord = DictationApplication.wordDictLog?.en_words?.firstOrNull { if (word.sid > 1) it.wid == word.sid else it.wid == word.id }
                                var day = 0
                                if (dictWord == null) {
                                    word.r_t = 0
                                    word.w_t = 0
                                } else {
                                    day = (ts - dictWord.ts) / 86400 + 1
                                    word.r_t = dictWord.r
                                    word.w_t = dictWord.w
                                }
                                // A word is tested against every filter and may fall into several:
                                // type 0 takes all words, 1 words with no record, 2 words with a
                                // record.
                                for (item in filterItems) {
                                    when (item.type_id) {
                                        0 -> {
                                            ++item.count
                                            item.widSet?.add(wid)
                                        }

                                        1 -> {
                                            if (dictWord == null) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        2 -> {
                                            if (dictWord != null) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        // Words with at least one wrong answer whose record lies
                                        // within item.day days; for example day 2 with item.day 3
                                        // counts, day 4 does not.
                                        3 -> {
                                            if (dictWord != null && dictWord.w > 0 && item.day >= day) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        // Words whose wrong count reaches item.times; with times
                                        // 2, a record with w = 2 counts and w = 1 does not.
                                        4 -> {
                                            if (dictWord != null && dictWord.w > 0 && dictWord.w >= item.times) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        5 -> {
                                            if (dictWord != null && dictWord.w > 0) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        6 -> {
                                            //成功次数大于0且大于失败次数
                                            if (dictWord != null && dictWord.r > 0 && dictWord.r > dictWord.w) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        7 -> {
                                            //失败次数大于0且不少于成功次数
                                            if (dictWord != null && dictWord.w > 0 && dictWord.w >= dictWord.r) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        // Uses the b flag stored on the word itself rather than
                                        // anything in the dictation log.
                                        8 -> {
                                            if (word.b == 1) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        // Words whose record has m greater than 0.
                                        9 -> {
                                            if (dictWord != null && dictWord.m > 0) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 发音训练：按发音评分记录统计各筛选项的单词数量及单词集合 */
    private fun applyPronunScoreCounts() {
        // Same reset as the dictation counter; filter types not handled below (2 to 5 and 9) stay
        // at zero here.
        filterItems.forEach {
            it.count = 0
            it.widSet = hashSetOf()
        }
        velraRel?.let { book ->
            book.dict_list.forEach { dict ->
                dict.units!!.forEach { unit ->
                    unit.lessons!!.forEach { lesson ->
                        lesson.lines!!.forEach { line ->
                            line.words?.forEach { word ->
                                val pronunWord = DictationApplication.pronunDictLog?.en_words?.firstOrNull { if (word.sid > 1) it.id == word.sid else it.id == word.id }
                                if (pronunWord == null) {
                                    word.r_t = 0
                                    word.w_t = 0
                                    word.score = -1
                                } else {
                                    word.r_t = pronunWord.r
                                    word.w_t = pronunWord.w
                                    word.score = pronunWord.s
                                }
                                // Same sid-or-id identity as in the dictation counter, so both
                                // filter sets hold comparable ids.
                                val wid = if (word.sid > 1) word.sid else word.id

                                for (item in filterItems) {
                                    when (item.type_id) {
                                        0 -> {
                                            ++item.count
                                            item.widSet?.add(wid)
                                        }

                                        1 -> {
                                            if (pronunWord == null) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        6 -> {
                                            //成功次数大于0且大于失败次数
                                            if (pronunWord != null && pronunWord.r > 0 && pronunWord.r > pronunWord.w) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        7 -> {
                                            //失败次数大于0且不少于成功次数
                                            if (pronunWord != null && pronunWord.w > 0 && pronunWord.w >= pronunWord.r) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        8 -> {
                                            if (word.b == 1) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }

                                        // Half-open range: with min_score 60 and max_score 80, a
                                        // score of 79 is counted and 80 is not, so adjacent ranges
                                        // never share a word.
                                        10 -> {   //评分区间
                                            if (pronunWord != null && pronunWord.s >= item.min_score && pronunWord.s < item.max_score) {
                                                ++item.count
                                                item.widSet?.add(wid)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 初始化筛选项并构建单词列表，展开并滚动到上次展开的课 */
    private fun loadWordsAndExpand() {
        logE("visionText dictType $dictType")
        // Filters are rebuilt from the app-wide log each time, so counts follow any log changes
        // since the last load.
        filterItems.clear()

        // Pronunciation training switches the adapter to score mode and uses the score filters;
        // every other type uses the main dictation filters.
        if (dictType == 2) {
            adapter.setIsPronun(true)
            DictationApplication.pronunDictLog?.filter_score?.forEach {
                filterItems.add(it)
            }
            applyPronunScoreCounts()
        } else {
            adapter.setIsPronun(false)
            DictationApplication.wordDictLog?.filter_main?.forEach {
                filterItems.add(it)
            }
            //分类统计
            applyWordFilterCounts()
        }

        // Matches the filter's id (not type_id) against 1 for the starting filter; if none has id
        // 1, currentFilter keeps its earlier value.
        filterItems.forEach {
            if (it.id == 1) {
                currentFilter = it
                getBinding().tvWordsFilter.text = String.format("%s(%d)", it.title, it.count)
            }
        }


        lastExpandLessonId = MMKV.defaultMMKV().getInt("en_last_expand_lesson_id", -1)

        val headPositionList = arrayListOf<Int>()
        var expandPosition = -1
        // Words loaded again, as when the screen is made anew, list the books anew.
        multiItems.clear()

        velraRel?.let { book ->
            var headPosition = 0
            var lessonCount = 0
            book.dict_list.forEach { dict ->
                val enBookDictModel = EnBookDictModel(name = dict.title, cn = dict.title_cn)  //教材当单元
                var itemCount = 0

                dict.units!!.forEach { unit ->
                    unit.lessons?.forEachIndexed { index, lesson ->
                        val lessonModel = EnLessonModel(
                            dict.id, if (lesson.id == 0) index + 1 else lesson.id, lesson.title, lesson.title_cn,
                            if (index == 0) unit.title else "",
                        )
                        lesson.lines?.forEach { line ->
                            val tip = if (line.index == 4) {
                                "增加"
                            } else if (line.can_sentence == 1) {
                                "造句"
                            } else {
                                ""
                            }
                            line.words?.forEach { word ->
                                word.sentences?.let {
                                    // Server sentences start selected, but words flagged
                                    // userSentence keep the selection set from examing in
                                    // applyUserWordsLessons.
                                    if (it.size > 0 && !word.userSentence) {
                                        it.forEach {
                                            it.select = true
                                        }
                                    }
                                }
                            }

                            val lineTitle = line.title
                            val item = EnLineModel(
                                lessonModel.id, line.index, if (lineTitle.isNullOrEmpty()) "单词" else lineTitle, line.words, "", tip, line.can_sentence
                            )
                            lessonModel.addSubItem(item)
                        }

                        // Lessons with no lines are left out; lessonCount only counts kept
                        // lessons.
                        if (lessonModel.subItems?.isNotEmpty() == true) {
                            ++lessonCount
                            enBookDictModel.addSubItem(lessonModel)
                            if (lessonModel.id == lastExpandLessonId) {
                                expandPosition = multiItems.size + lessonCount
                            }
                            itemCount += lessonModel.subItems.size + 1
                        }
                    }
                }

                // Books with no kept lessons are not added, so empty dictionaries never show a
                // header.
                if (itemCount > 0) {
                    multiItems.add(enBookDictModel)
                    itemCount++
                }
                // Head positions are indexes in the list as it grows while heads are expanded in
                // order: a first book with 3 lessons starts at 0 and the second at 0 + 3 + 1 = 4,
                // which is where it sits once the first is open.
                if (itemCount > 0) {
                    headPositionList.add(headPosition)
                    headPosition += enBookDictModel.subItems.size + 1
                }
            }
        }

        // Replaces the adapter's data with the freshly built headers before any expansion.
        adapter.setNewData(multiItems)
        adapter.notifyDataSetChanged()

        // Without a remembered lesson, position 1 is the first lesson of the first book once that
        // book is expanded.
        if (expandPosition != -1) {
            expandAndScrollTo(expandPosition, headPositionList)
        } else {
            expandAndScrollTo(1, headPositionList)
        }
    }

    /** 展开各教材头及指定位置，并滚动到该位置 */
    private fun expandAndScrollTo(position: Int, headPositionList: List<Int>) {
        // Heads are expanded in ascending order so each stored position already includes the rows
        // opened above it; then the target lesson is opened to show its lines and scrolled into
        // view.
        headPositionList.forEach {
            adapter.expand(it, false, false)
        }
        adapter.expand(position, false, false)
        getBinding().rv.scrollToPosition(position)
    }

    /** 重复单词提示栏从底部滑入 */
    private fun showRepeatAnimation() {
        // Moves the bar from one of its own heights below its place up to its place over 300 ms;
        // the listener calls setGone(true) on it when the animation ends.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 300
        getBinding().rlRepeat?.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                getBinding().rlRepeat?.setGone(true)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /** 切换（needChange 为 false 时）并刷新听写记录显示按钮 */
    private fun updateRecordButton(tv: TextView, needChange: Boolean) {
        // needChange false means a user tap: the global flag is flipped and saved, and turning it
        // on shows a hint; with true only the current state is drawn.
        if (!needChange) {
            DictationApplication.showRecordEn = !DictationApplication.showRecordEn
            SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
            if (DictationApplication.showRecordEn) {
                showBottomTipsView("点击单词查看听写记录", R.mipmap.ic_tips, getDp(90), 1000)
            }
        }
        if (DictationApplication.showRecordEn) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.en_color2))
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_on, 0)
        } else {
            tv.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_off, 0)
        }
    }

    /** 更新已选单词数量及角标 */
    fun setSelectedCount(count: Int, recalcAfterChange: Boolean = false) {
        // The adapter callback passes true, which recounts selected duplicates without deselecting
        // them before the badges change.
        if (recalcAfterChange) {
            removeRepeatWords(false)
        }
        selectCount = count
        UnreadMsgUtils.show(getBinding().rtvCount as MsgView, count)
        UnreadMsgUtils.show(getBinding().rtvCount0 as MsgView, count)
        getBinding().rtvCount.setGone(count > 0)
        // The second count badge only applies to plain dictation (dictType 0) outside class
        // homework.
        getBinding().rtvCount0.setGone(count > 0 && dictType == 0 && !isClass)
    }

    /** 根据 dictType 设置按钮文字，班级作业始终为 "班级作业" */
    private fun updateTitleByDictType() {
        // Class homework keeps its own label whatever dictType is; types not listed leave the text
        // from the layout unchanged.
        if (isClass) {
            getBinding().rtvComplete.text = "班级作业"
            return
        }

        when (dictType) {
            0 -> getBinding().rtvComplete.text = "默写报听"
            1 -> getBinding().rtvComplete.text = "拼字游戏"
            2 -> getBinding().rtvComplete.text = "发音训练"
            3 -> getBinding().rtvComplete.text = "无限Bingo"
            4 -> getBinding().rtvComplete.text = "手写"
            8 -> getBinding().rtvComplete.text = "单词配对游戏"
            13 -> getBinding().rtvComplete.text = "制定目标"
            24 -> getBinding().rtvComplete.text = "写字比赛"

            10 -> getBinding().rtvComplete.text = "生成字帖"
            11 -> getBinding().rtvComplete.text = "用心背单词"

            21 -> getBinding().rtvComplete.text = "拼字比赛"
            22 -> getBinding().rtvComplete.text = "口语比赛"
        }
    }

    /** 请求教材学习记录，显示已掌握 / 发音正确进度 */
    private fun loadTextbookLog() {
        // Cache key made from the three textbook ids; the saved copy's ver goes into the request
        // so the server may answer not_modify.
        val keyName = "${velraRelItem?.type_id}_${velraRelItem?.press_id}_${velraRelItem?.book_id})"
        val textbookLog = SpConstants.getTextbookDictLog(2, keyName)
        getApi().textbookDictLog(
            TextbookDictLogParams(
                DictationApplication.uid,
                DictationApplication.childId,
                velraRelItem?.type_id,
                velraRelItem?.press_id,
                velraRelItem?.book_id,
                textbookLog?.ver ?: 0,
                is_en = 1
            )
        ).subscribe({
            logE("visionText updateEnTextbookLog ${it.data}")
            it.data?.let {
                // With not_modify 1 the saved copy is kept, but the ring is still drawn from this
                // response's data.
                if (it.not_modify != 1) {
                    SpConstants.saveTextbookDictLog(2, keyName, it)
                }
                val totalWords = it.word_count ?: 0
                // Ring total is word_count (0 when missing) with two parts: mastered words and
                // correctly pronounced words.
                getBinding().ringProgress.setData(totalWords, listOf(it.ok_count ?: 0, it.pronun_count ?: 0), listOf("已掌握", "发音正确"))

                getBinding().ringProgress.setLabelColor(Color.parseColor("#CC000000"))
                getBinding().ringProgress.setNumberColor(Color.parseColor("#55000000"))
            }
        }, {
            it.printStackTrace()
            // On a failed request the top progress area is passed to setGone(false).
            getBinding().llTop.setGone(false)
        }).removeOnDestroy(this)
    }

    /** 按当前筛选项重建单词列表，词典选中时其中单词全部选中 */
    private fun refreshWordList() {
        // Selection starts from zero: every word's flag is cleared below and set again only when
        // its dictionary is selected and the word passes the filter.
        selectCount = 0
        val list = arrayListOf<MultiItemEntity>()
        val tempList = arrayListOf<EnDictItem2>()
        var totalCount = 0
        velraRel?.let { book ->
            val dictList = book.dict_list
            dictList.forEach { dict ->
                val units = dict.units
                val temp = arrayListOf<EnUnitItem2>()

                units!!.forEach { unit ->
                    val lessons = unit.lessons
                    val tempLessonList = arrayListOf<EnLessonItem2>()
                    lessons!!.forEach { l ->
                        val lines = l.lines
                        val tempLineList = arrayListOf<EnWordLineBean>()
                        lines!!.forEach { line ->
                            val wordList = arrayListOf<EnWordItem>()
                            line.words?.forEach { word ->
                                word.select = false
                                // The filter's widSet decides membership using the same sid-or-id
                                // identity as the counting methods.
                                currentFilter?.let {
                                    val widSet = it.widSet
                                    //暂做id或者sid
                                    val wid = if (word.sid > 1) word.sid else word.id
                                    if (widSet?.contains(wid) == true) { //筛选出有效的
                                        if (dict.select) {
                                            word.select = true
                                            ++selectCount
                                        }
                                        ++totalCount
                                        // The same word objects are placed in the filtered copy,
                                        // so selections made in the list change the words inside
                                        // velraRel.
                                        wordList.add(word)
                                    }
                                }
                            }
                            if (wordList.isNotEmpty()) {
                                tempLineList.add(EnWordLineBean(line.index, line.title, wordList, line.can_sentence))
                            }
                        }
                        if (tempLineList.isNotEmpty()) {
                            tempLessonList.add(EnLessonItem2(l.id, l.title, l.title_cn, l.is_vip, tempLineList))
                        }
                    }
                    if (tempLessonList.isNotEmpty()) {
                        temp.add(EnUnitItem2(unit.id, unit.title, unit.title_cn, tempLessonList))
                    }
                }
                if (temp.isNotEmpty()) {
                    logE("visionText dictItem $dict")
                    // Only dictionaries left with at least one matching word are carried over;
                    // dict.select goes with them and marks their lessons.
                    tempList.add(EnDictItem2(dict.id, dict.type, dict.title.orEmpty(), dict.title_cn.orEmpty(), temp, dict.count, dict.select))
                }
            }
        }

        val headPositionList = arrayListOf<Int>()
        var expandPosition = -1
        var headPosition = 0
        var lessonCount = 0
        lastExpandLessonId = MMKV.defaultMMKV().getInt("en_last_expand_lesson_id", -1)
        tempList.forEach { dict ->
            val enBookDictModel = EnBookDictModel(name = dict.title, cn = dict.title_cn)  //教材当单元
            var itemCount = 0

            dict.units!!.forEach { unit ->
                unit.lessons?.forEachIndexed { lessonIndex, lesson ->
                    val lessonModel = EnLessonModel(
                        dict.id,
                        lesson.id,
                        lesson.title,
                        lesson.title_cn,
                        if (lessonIndex == 0) unit.title else "",
                        status = if (dict.select) 1 else 0
                    )
                    lesson.lines?.forEach { line ->
                        var tip = ""
                        // Line tips are shown only under the filter with id 1; other filters show
                        // lines without tips.
                        if (currentFilter?.id == 1) {
                            tip = if (line.index == 4) {
                                "增加"
                            } else if (line.can_sentence == 1) {
                                "造句"
                            } else {
                                ""
                            }
                        }

                        val item = EnLineModel(
                            lessonModel.id, line.index, line.title, line.words, "", tip, line.can_sentence
                        )
                        lessonModel.addSubItem(item)
                    }

                    if (lessonModel.subItems?.isNotEmpty() == true) {
                        ++lessonCount
                        enBookDictModel.addSubItem(lessonModel)
                        if (lessonModel.id == lastExpandLessonId) {
                            expandPosition = multiItems.size + lessonCount
                        }
                        itemCount += lessonModel.subItems.size + 1
                    }
                }
            }

            if (itemCount > 0) {
                list.add(enBookDictModel)
                itemCount++
            }
            if (itemCount > 0) {
                headPositionList.add(headPosition)
                headPosition += enBookDictModel.subItems.size + 1
            }
        }

        adapter.setNewData(list)
        adapter.notifyDataSetChanged()

        // Count is set without a duplicate recount; the select-all paths call removeRepeatWords
        // themselves afterwards.
        setSelectedCount(selectCount)
        adapter.updateSelectCount(selectCount)

        if (expandPosition == -1) {
            expandPosition = 1
        }

        //单词不多时展开全部
        if (totalCount <= 100) {
            adapter.expandAll()
            return
        }
        // Over 100 words only the book headers and the target lesson are opened, keeping the list
        // short.
        expandAndScrollTo(expandPosition, headPositionList)
    }

    /** 背单词：未设置过发音来源时先选择发音，再开始背诵 */
    private fun prepareRecite() {
        // Recitation needs at least one selected word.
        if (selectCount == 0) {
            showBottomTipsView("请选择需要背诵的单词!", R.mipmap.ic_tips, getDp(90), 1000)
            return
        }
        voiceRetryCount = 0
        val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        val enSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val cnSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        // Voice choice is skipped only when "no reminders" is stored and both the English and
        // Chinese voice sources have been chosen.
        if (noReminders && enSourceId != -1 && cnSourceId != -1) {
            startRecite()
            return
        }
        // Without a logged-in user nothing happens; otherwise the voice list is fetched and the
        // dialog's confirm starts recitation.
        if (DictationApplication.curUser != null) {
            getApi().voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId)).withActionLoading().subscribe({
                it.data?.let {
                    SelectVoicesSourceDialog("开始背单词", "select_en_voice_no_reminders", 2, it) {
                        startRecite()
                    }.show(supportFragmentManager, "SelectVoicesSourceDialog")
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    //背单词：收集所选单词及造句，字母发音齐全后进入背诵页，否则先下载字母发音
    fun startRecite() {
        // Stops when the user still has to sign in or bind a role.
        DictationApplication.curUser?.let {
            if (it.isNeedSignOrBindRoleDialog(this)) {
                return
            }
        }

        val selectWords = arrayListOf<EnWordItem>()
        var lineIndex = 0
        // Only selected words in lessons with status 1 are collected; each word's sentences follow
        // it as extra items of type 2, and lineIndex counts words only.
        adapter.data.forEach {
            if (it is EnLessonModel && it.status == 1) {
                it.subItems.forEach { line ->
                    line.words.forEach {
                        if (it.select) {
                            lineIndex++
                            selectWords.add(it)

                            //加上造句
                            it.sentences?.forEach { item ->
                                selectWords.add(EnWordItem(item.id, 0, "", item.w, item.w_cn, 2))
                            }
                        }
                    }
                }
            }
        }
        logE("visionText toRecite count $lineIndex")
        //检查字母发音文件是否齐全，多余的文件删除
        val sourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$sourceId")
        val needwordList = hashSetOf<String>()
        // All 26 capital letters must be present before recitation can start.
        for (it in 'A'..'Z') {
            needwordList.add(it.toString())
        }

        if (file.exists() && file.isDirectory) {
            val files = file.listFiles()
            val audioExtensions = listOf("mp3", "opus")
            // Each mp3 or opus file named after a needed letter removes that letter from the set,
            // and every other file is deleted; with A.mp3 and a.opus, whichever is listed second
            // no longer matches and is deleted.
            files?.forEach {
                val postfix = it.extension
                if (audioExtensions.contains(postfix.lowercase())) {  //是音频文件
                    val key = it.nameWithoutExtension.uppercase()
                    if (needwordList.contains(key)) {
                        needwordList.remove(it.nameWithoutExtension.uppercase())
                        return@forEach
                    }
                }
                logD("visionText ${it.nameWithoutExtension} ${it.extension} it.name ${it.name} it.absolutePath ${it.absolutePath}")
                it.delete()
            }
            // Once every letter has a file, the selected words go to the recitation screen and no
            // download is made.
            if (needwordList.isEmpty()) {
                go2Next(
                    ReciteWordsActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "pressId" to velraRelItem?.press_id,
                            "bookId" to velraRelItem?.book_id,
                            "enWordsItem" to EnWordList(selectWords)
                        )
                    })
                return
            }
        }

        // Folder is created when missing; if that fails recitation stops with a message.
        if (!file.exists()) {
            if (!file.mkdirs()) {
                toast("没有权限，创建临时文件失败")
                return
            }
        }

        showActionLoading()

        // Requests the letter voice list for the current source; a reply without data is reported
        // as a download failure.
        getApi().enAlphabetVoice(
            EnAlphabetVoiceParams(
                DictationApplication.uid,
                DictationApplication.childId,
                sourceId
            )
        ).subscribe({
            it.data?.let {
                saveAlphabetVoiceFiles(file, it, needwordList)
            } ?: run {
                hideActionLoading()
                showBottomTipsView("语音下载失败，请检查网络状况后再尝试")
            }
        }, {
            it.printStackTrace()
            hideActionLoading()
            showBottomTipsView("语音下载失败，请检查网络状况后再尝试")
        }).removeOnDestroy(this)

    }

    /** 下载缺少的字母发音，完成后重新进入背诵流程；多次失败则提示 */
    private fun saveAlphabetVoiceFiles(file: File, bean: EnAlphabetVoiceBean, needwordList: HashSet<String>) {
        // With the counter reset in prepareRecite, rounds run while it is 0 to 3 and the fifth
        // call stops, so at most four download rounds happen.
        if (voiceRetryCount > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            return
        }
        ++voiceRetryCount

        // Used with each voice's url by UrlUtils2.fullUrl to form the download address.
        val urlPrefix = bean.prefix

        val downloadCacheManager = DownloadCacheManager(file, maxConcurrency = 9)

        val needDownloadList = arrayListOf<DownloadRequest>()
        bean.voices.forEach { voice ->
            if (needwordList.contains(voice.l)) {
                voice.url?.let { url ->
                    val dotIndex = url.lastIndexOf(".")
                    val ext = if (dotIndex == -1) {
                        "mp3"
                    } else {
                        url.substring(dotIndex + 1)
                    }
                    needDownloadList.add(
                        DownloadRequest(UrlUtils2.fullUrl(voice.url, urlPrefix), "${voice.l}.${ext}")
                    )
                }
            }
        }
        // When downloads finish, startRecite runs again and checks the folder once more, so any
        // letter still missing starts another round.
        downloadCacheManager.downloadVoices(this.lifecycleScope, needDownloadList) {
            hideActionLoading()
            startRecite()
        }
    }

    /** 首次进入时显示 "滑动显示更多单词" 引导 */
    private fun showSlideGuide() {
        // Shown only until the user taps its button, which marks the guide as done.
        if (!SpConstants.isGuideShown("guide_en_words_slide")) {
            val guideView = GuideView(baseContext)
            // The guide covers the whole decor view.
            val rootView = window?.decorView as? ViewGroup
            rootView?.addView(guideView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            guideView.rtvButton.delayClick {
                SpConstants.setGuideDone("guide_en_words_slide")
                rootView?.removeView(guideView)
            }
            // Returning true consumes every touch so the list underneath cannot be used while the
            // guide is open.
            guideView.setOnTouchListener { _, _ ->
                //拦截触摸事件
                true
            }
            setupGuideContent(guideView)
        }
    }

    private fun setupGuideContent(guideView: GuideView) {
        // Places the animation, hint text and button at fixed fractions of the screen height.
        guideView.ivArrow.rotationX = 0f
        guideView.setMaskBackgroundDefault(
            -getDp(10),
            -getDp(35),
            getDp(0),
            getDp(0),
        )
        guideView.showLottie(screenHeight() / 4, R.raw.guide_up_slide)
        guideView.updateTips(getDp(60), screenHeight() * 2 / 3, "滑动显示更多单词。")
        guideView.updateButton(getDp(110), screenHeight() * 2 / 3 + getDp(48), "知道了")
    }

    private fun setupPlaceholder() {
    }

    override fun initView() {

        setupPlaceholder()

        updateTitleByDictType()

        // Share and the second badge only apply to plain dictation outside class homework.
        getBinding().tvShare.setGone(dictType == 0 && !isClass)
        getBinding().rtvCount0.setGone(dictType == 0 && !isClass)

        loadTextbookLog()

        //单元树形结构
        getBinding().rv.layoutManager = LinearLayoutManager(this)
        val itemAnimator = getBinding().rv.itemAnimator
        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false) //避免闪烁

        adapter = EnDefaultSelectWordAdapter(this, supportFragmentManager, EnDefaultSelectWordAdapter.HomeworkType.ARRANGEMENT, null)
        // Every selection change in the adapter comes back here and updates the count with a
        // duplicate recount.
        adapter.setSelectCountListener(object : SelectCountListener {
            override fun selectCount(count: Int) {
                setSelectedCount(count, true)
            }
        })
        // velraRelItem must be present at this point, or the !! throws.
        adapter.setInitIds(velraRelItem!!.type_id, velraRelItem!!.press_id, velraRelItem!!.book_id)

        // Blank 80 dp footer leaves space below the last row.
        val footerView = View(this)
        footerView.layoutParams = LinearLayout.LayoutParams(-1, getDp(80))
        adapter.addFooterView(footerView)
        getBinding().rv.adapter = adapter

        //下一步
        getBinding().rtvComplete.delayClick {
            // Goal planning needs at least 10 selected words and passes the whole book instead of
            // selected lessons.
            if (dictType == 13) {     //制定目标

                if (selectCount < 10) {
                    showBottomTipsView("请选择制定目标的单词，不能少于10个!", R.mipmap.ic_tips, getDp(90), 1000)
                    return@delayClick
                }

                // These lists are attached to velraRel first and filled afterwards through the
                // same references, so NewPlanActivity receives them filled.
                val ignoreWids = arrayListOf<Int>() //未选中的单词
                velraRel?.ignoreWids = ignoreWids
                val planWids = arrayListOf<Int>()
                velraRel?.planWids = planWids
                val planSids = arrayListOf<Int>()
                velraRel?.planSids = planSids
                velraRel?.let { book ->
                    book.dict_list.forEach {
                        it.units?.forEach {
                            it.lessons?.forEach {
                                it.lines?.forEach {
                                    it?.words?.forEach {
                                        //暂做id或者sid
                                        val wid = if (it.sid > 1) it.sid else it.id
                                        if (it.select) {
                                            // Each identity is kept once: planSids gets the
                                            // sid-or-id and planWids the id of the first selected
                                            // occurrence; unselected identities go to ignoreWids.
                                            if (!planSids.contains(wid)) {   //相同的单词只记第一个
                                                planSids.add(wid)
                                                planWids.add(it.id)
                                            }
                                        }

                                        if (!it.select) {
                                            if (!ignoreWids.contains(wid)) {
                                                ignoreWids.add(wid)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                go2Next(
                    NewPlanActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "isEn" to true,
                            "velraRelItem" to velraRelItem,
                            "enVelraRel" to velraRel,
                            "planType" to planType
                        )
                    })
            } else {
                if (dictType == 10) {
                    openCopybookSettings()
                } else if (dictType == 11) {
                    prepareRecite()
                } else {
                    // Pronunciation training needs an English VIP; with no user the comparison
                    // with false fails and the flow continues.
                    if (dictType == 2 && DictationApplication.curUser?.isEnVip() == false) {

                        OpenVipDialog(2).show(supportFragmentManager, "")
                        return@delayClick
                    }
                    showDictTypeChoice()
                }
            }
        }


        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(this, getBinding().flAD, DictationApplication.adHengfuId, screenWidth())
        }

        getBinding().rtvCount.setGone(false)
        getBinding().rtvCount0.setGone(false)
        //全部全不选
        getBinding().tvAll.delayClick {
            // With more than one dictionary a dialog chooses which to select and rebuilds the list
            // when it reports true; with a single one the button toggles it directly.
            var totalUnit = 0
            velraRel?.let {
                totalUnit = it.dict_list.size
            }
            if (totalUnit > 1) {
                UnitFilterBottomDialog(this, velraRelItem?.title, velraRel?.dict_list) {
                    if (it) {
                        refreshWordList()
                        removeRepeatWords(false)
                    }
                }.show(supportFragmentManager, "UnitFilterBottomDialog")
            } else {
                selectAll = !selectAll
                velraRel?.let {
                    it.dict_list.forEach {
                        it.select = selectAll
                    }
                }
                refreshWordList()

                if (selectAll) {
                    getBinding().tvAll.setTextColor(ContextCompat.getColor(this, R.color.en_color2))
                    getBinding().tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_all_en, 0, 0, 0)
                } else {
                    getBinding().tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
                    getBinding().tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
                }
                removeRepeatWords(false)
            }
        }


        binding!!.ivSelectArrow.rotation = -90f

        //标题
        findViewById<TextView>(R.id.tvTitle).text = velraRelItem?.title

        //听写记录显示开关
        getBinding().tvShowRecord.delayClick {
            updateRecordButton(it as TextView, false)
        }
        // Draws the record button in its saved state without flipping it.
        updateRecordButton(getBinding().tvShowRecord, true)

        showSlideGuide()
    }

    override fun initListener() {
        getBinding().tvWordsFilter.delayClick {
            showWordsFilterDialog()
        }

        getBinding().iv_left.delayClick {
            ActivityUtils.finish(this)
        }

        getBinding().rtvRemoveRepeat.delayClick {
            removeRepeatWords(true)
        }

        //分享学习
        getBinding().tvShare.delayClick {
            // Sharing needs a selection, and a non-VIP user may share at most freeWordCount words;
            // without a current user the limit is not checked.
            if (selectCount == 0) {
                toast("请选择需要分享学习的单词")
                return@delayClick
            }
            DictationApplication.curUser?.let {
                if (!it.isEnVip() && selectCount > DictationApplication.freeWordCount) {
                    val str = "普通用户单次最多${DictationApplication.freeWordCount}个生字词!"
                    toast(str)
                    FreeDictTimesDialog(baseContext, str) {
                        logE("visionText backInt2 $it")
                    }.show(supportFragmentManager, "FreeDictTimesDialog")
                    return@delayClick
                }
            }

            val title = "【${DictationApplication.curChild?.school_name} ${DictationApplication.curChild?.name}】${velraRelItem?.title}－${velraRelItem?.title}"

            // Dialog returns the chosen homework count and title, which become the homework
            // request.
            BottomShareHwDialog(this, baseContext, true, title, selectCount) {
                val count = it.first
                val title = it.second
                logE("visionText backPair $it")
                submitSelectedWords(count, title)
            }.show(supportFragmentManager, "BottomShareHwDialog")
        }
    }

    /** 用所选单词生成作业，再获取分享链接并打开网页 */
    private fun submitSelectedWords(homeworkCount: Int, title: String) {
        val lessonItems = arrayListOf<EnLessonItem2>()


        val tempList = arrayListOf<EnWordLineBean>()
        // Only lines present in the adapter's data are read; each line with a selected word
        // becomes one line of the homework.
        adapter.data.forEach {
            if (it is EnLineModel) {
                if (it.words?.firstOrNull { it.select } != null) {
                    val lineItem = EnWordLineBean(0, it.title, arrayListOf())
                    it.words.forEach { word ->
                        if (word.select) {
                            // Unselected sentences are removed from the word's own list, which
                            // also changes the word kept in velraRel.
                            word.sentences?.removeAll {
                                !it.select
                            }
                            lineItem.words.add(word)
                        }
                    }
                    tempList.add(lineItem)
                }
            }
        }
        // All lines are packed into a single lesson with id 0 titled with the share title.
        lessonItems.add(EnLessonItem2(0, title, "", 0, tempList))
        val item = EnHwParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0,
            0,
            null,
            0,
            null,
            homeworkCount,
            1,
            1,
            -1,
            velraRelItem?.type_id,
            velraRelItem?.press_id ?: 0,
            velraRelItem?.book_id ?: 0,
            0,
            0,
            title,
            1,
            lessonItems,
            0,
            0,
            0,
            1,
            1
        )
        logE("visionText params $item ")
        // A failed homework request becomes a response with null data; on success the remaining
        // dictation count is stored and the new homework id is used to request the share link.
        getApi().en_hw(item).withActionLoading().onErrorReturn { BaseResponse("0", null, "请求失败请重试") }.flatMap { response ->
            response.data?.let {
                DictationApplication.dictRemainTimes = it.dict_remain_times
                response.data?.let {
                    val item = EnShareHwParams(DictationApplication.uid, DictationApplication.childId, it.id, velraRelItem?.type_id, velraRelItem?.press_id, velraRelItem?.book_id, 0, 0, 0)
                    getApi().enShareHw(item)
                }
            }
        }.subscribe({
            // Share url opens in the web view with the same title.
            it.data?.let {
                logE("visionText item.url ${it.share_url}")
                go2Next(
                    WebViewActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf("url" to it.share_url, "title" to title, "typeId" to 2)
                    })
            }

        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    override fun initData() {
        loadDictTextbookIds()
    }

    /** 根据 pressId/bookId 请求教材单词（带缓存版本号），type_id 为 1 时同时请求用户单词 */
    private fun loadDictTextbookIds() {
        val pressId = velraRelItem?.press_id
        val bookId = velraRelItem?.book_id
        // Without a press or book id nothing is loaded and the list stays empty.
        if (pressId == null || bookId == null) {
            return
        }

        // Cached book shown in the meantime; its ver is sent so the server can answer not_modify,
        // and an empty or missing cache sends 0.
        velraRel = SpConstants.getEnDictWords(velraRelItem!!.type_id, velraRelItem!!.press_id, velraRelItem!!.book_id)
        var ver = 0
        if (velraRel != null && velraRel!!.dict_list.isNotEmpty()) {
            ver = velraRel!!.ver
        }
        // concat subscribes to the user words first and the dictionary second, and each answer
        // raises loadCount so the list is built only after the second.
        if (velraRelItem?.type_id == 1) {
            val userFlow = getApi().enUserWords(EnUserWordsParams(DictationApplication.uid, DictationApplication.childId, velraRelItem!!.type_id, velraRelItem!!.press_id, velraRelItem!!.book_id))
            val wordsFlow = getApi().enDictWords(EnDictWordsParams(DictationApplication.uid, DictationApplication.childId, velraRelItem!!.type_id, velraRelItem!!.press_id, velraRelItem!!.book_id, ver))
            Observable.concat(userFlow, wordsFlow).withActionLoading().subscribe({ response ->
                response.data?.let {
                    if (it is EnDictWordsBean) {
                        ++loadCount
                        // not_modify 1 means the cached ver is current, so the cached velraRel
                        // loaded above is kept.
                        if (it.not_modify != 1) {
                            SpConstants.saveEnDictWords(velraRelItem!!.type_id, velraRelItem!!.press_id, velraRelItem!!.book_id, it)
                            velraRel = it
                        }
                    } else if (it is EnUserWordsBean) {
                        ++loadCount
                        userWordsBean = it
                    }
                    refreshAfterDictLoad()
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        } else {
            getApi().enDictWords(EnDictWordsParams(DictationApplication.uid, DictationApplication.childId, velraRelItem!!.type_id, velraRelItem!!.press_id, velraRelItem!!.book_id, ver)).withActionLoading().subscribe({
                it.data?.let {
                    if (it.not_modify != 1) {
                        SpConstants.saveEnDictWords(velraRelItem!!.type_id, velraRelItem!!.press_id, velraRelItem!!.book_id, it)
                        velraRel = it
                    }
                    loadCount = 2 //只有一个请求
                    refreshAfterDictLoad()
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    /** 词表加载完成后：制定目标时预选单词 → 应用用户单词 → 构建列表 */
    private fun refreshAfterDictLoad() {
        // Runs after each answer but continues only once both are counted.
        if (loadCount < 2) {
            return
        }
        if (dictType == 13) {   //同时含 type 1 和 type 2 的词典时，去掉 type 2 的
            var hasZn = false
            var hasEn = false
            velraRel?.dict_list?.forEach {
                if (it.type == 1) {
                    hasZn = true
                } else if (it.type == 2) {
                    hasEn = true
                }
            }
            if (hasZn && hasEn) {
                val tempList = arrayListOf<EnDictItem2>()
                velraRel?.dict_list?.forEach {
                    if (it.type != 2) {
                        tempList.add(it)
                    }
                }
                logE("visionText tempList ${tempList.size}")
                // Dictionary list is replaced with the copy that excludes type 2.
                velraRel?.dict_list = tempList.toList()
            }

            // Goal planning gathers every distinct identity in sids with its first word id in
            // wids, and words with more right than wrong answers in okSids and okWids.
            velraRel?.wids = arrayListOf()  //全部单词
            velraRel?.sids = arrayListOf()
            velraRel?.okWids = arrayListOf()  //已对单词
            velraRel?.okSids = arrayListOf()
            selectCount = 0
            velraRel?.dict_list?.forEach {
                it.select = planType > 0
                it.units?.forEach {
                    it.lessons?.forEach {
                        it.lines?.forEach {
                            it?.words?.forEach {
                                //暂做id或者sid
                                val wid = if (it.sid > 1) it.sid else it.id
                                if (velraRel?.sids?.contains(wid) == false) {
                                    velraRel?.sids?.add(wid)
                                    velraRel?.wids?.add(it.id)
                                }
                                val word = DictationApplication.wordDictLog?.en_words?.firstOrNull { it.wid == wid }
                                // A word with r = 3 and w = 1 counts as mastered and stays
                                // unselected; one with r = 1 and w = 1, or with no record, is
                                // selected.
                                if (word != null && word.r > word.w && velraRel?.okSids?.contains(wid) == false) {
                                    velraRel?.okSids?.add(wid)
                                    velraRel?.okWids?.add(it.id)
                                } else {
                                    it.select = true
                                    ++selectCount
                                }
                            }
                        }
                    }
                }
            }

            setSelectedCount(selectCount)
            adapter.updateSelectCount(selectCount)
            adapter.expandAll()
        }

        // User words are merged before building so the tips and sentence preselection see them.
        if (userWordsBean != null) {
            applyUserWordsLessons()
        }
        loadWordsAndExpand()
    }

    /** 将用户的造句和自定义单词放回词表中对应 lessonId 的课 */
    private fun applyUserWordsLessons() {
        // Each user lesson is merged into the first book lesson with the same id, then the search
        // moves to the next user lesson.
        val lessons = userWordsBean?.lessons ?: return
        lessonLoop@ for (lesson in lessons) {
            val dictList = velraRel?.dict_list ?: continue
            for (dict in dictList) {
                val units = dict.units ?: continue
                for (unit in units) {
                    val unitLessons = unit.lessons ?: continue
                    for (lessonItem in unitLessons) {
                        if (lessonItem.id == lesson.lesson_id) {
                            lesson.sentences?.let { sentences ->
                                lessonItem.lines?.forEach { line ->
                                    if (line.can_sentence == 1) {
                                        // Sentences are matched to words by id only in
                                        // sentence-capable lines; those with examing 0 start
                                        // selected, and userSentence stops loadWordsAndExpand from
                                        // selecting all of them.
                                        for (waiting in sentences) {
                                            val word = line.words.firstOrNull { it.id == waiting.id }
                                            if (word != null) {
                                                if (word.sentences == null) {
                                                    word.sentences = arrayListOf()
                                                }
                                                waiting.sentences?.forEach {
                                                    if (it.examing == 0) {
                                                        it.select = true
                                                    }
                                                    word.sentences?.add(it)
                                                }
                                                word.userSentence = true
                                            }
                                        }
                                    }
                                }
                            }
                            lesson.diys?.let { diys ->
                                lessonItem.lines?.forEach { line ->
                                    if (line.index == 4) {
                                        for (diy in diys) {
                                            line.words.add(EnWordItem(diy.id, diy.sid, diy.ph, diy.w, diy.cn, diy.b, diy.examing))
                                        }
                                    }
                                }
                            }
                            continue@lessonLoop
                        }
                    }
                }
            }
        }
    }

    /** 用所选单词生成字帖 */
    fun openCopybookSettings() {
        val wordArray = arrayListOf<EnWord>()
        // Only selected words in lessons with status 1 make the copybook.
        adapter.data.forEach {
            if (it is EnLessonModel && it.status == 1) {
                it.subItems.forEach { line ->
                    line.words.forEach {
                        if (it.select) {
                            wordArray.add(EnWord(it.id, it.w, it.cn))
                        }
                    }
                }
            }
        }
        if (wordArray.isEmpty()) {
            toast("请选择字帖内容")
            return
        }
        val title = String.format("【%s】", velraRelItem?.title)
        // All words go into one unnamed unit under the textbook title.
        val pdfUnit = EnUnit(null, wordArray)
        val pdfData = EnPdfData(title, arrayListOf(pdfUnit))
        go2Next(EnCopybookSettingActivity::class.java, ActivityFlag.CAN_BACK.apply {
            bundle = bundleOf(
                "fromErrorBookPdfData" to pdfData
            )
        })
    }

    /** 统计已选的重复单词，remove 为 true 时取消重复项的选中 */
    private fun removeRepeatWords(remove: Boolean) {
        // Duplicates are found by word id in tree order: the first selected occurrence is kept and
        // each later one counts.
        val items = hashSetOf<Int>()
        var removeCount = 0
        velraRel?.dict_list?.forEach {
            it.units?.forEach {
                it.lessons?.forEach {
                    it.lines?.forEach {
                        it?.words?.forEach {
                            if (it.select) {
                                // Word id 7 selected in lessons 1 and 3 gives removeCount 1; with
                                // remove, the copy in lesson 3 is deselected and selectCount goes
                                // down by one.
                                if (items.contains(it.id)) {
                                    if (remove) {
                                        it.select = false
                                        --selectCount
                                    }
                                    ++removeCount
                                } else {
                                    items.add(it.id)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Animation plays only when duplicates appear after a pass that found none.
        if (repeatCount == 0 && removeCount > 0) {
            showRepeatAnimation()
        }
        // Removal always clears the duplicate count and pushes the new total to the badges and the
        // list.
        if (remove) {
            if (removeCount == 0) {
                toast("未找到重复的词语")
            } else {
                showBottomTipsView("去掉 ${removeCount}个重复的单词", bottomMargin = getDp(120))
            }
            repeatCount = 0

            logE("visionText selectCount $selectCount")
            setSelectedCount(selectCount)
            adapter.updateSelectCount(selectCount)
            adapter.notifyDataSetChanged()
        } else {
            repeatCount = removeCount
        }
        // Duplicate badge and bar follow the stored count, which is 0 after a removal.
        UnreadMsgUtils.show(getBinding().rtvCount2 as MsgView, repeatCount)
        getBinding().rlRepeat.setGone(repeatCount > 0)
    }

    /** 单词筛选条件切换：dialog 回调中 currentFilter 更新 + 更新 tvWordsFilter 文字 + refreshWordList */
    private fun showWordsFilterDialog() {
        val tempList = arrayListOf<WordFilterItem>()
        // Current filter is marked selected in the dialog, and its label is drawn with its current
        // count.
        filterItems.forEach {
            if (currentFilter != null && it.id == currentFilter?.id) {
                it.select = true
                getBinding().tvWordsFilter.text = String.format("%s(%d)", it.title, it.count)
            } else {
                it.select = false
            }
            tempList.add(it)
        }
        // Picking a filter clears select-all and rebuilds the list with that filter's words.
        WordsFilterDialog(this, baseContext, tempList, true, 0, callback = { selectBean ->
            filterItems.forEach {
                if (it.id == selectBean.id) {
                    currentFilter = it
                    getBinding().tvWordsFilter.text = String.format("%s(%d)", it.title, it.count)
                    selectAll = false
                    getBinding().tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
                    getBinding().tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)

                    refreshWordList()
                }
            }
        }).show(supportFragmentManager, "WordsFilterDialog")
    }

    /**
     * 选择听写类型：dictType 已指定时直接创建，否则弹出 BottomDictChoiceDialog
     */
    private fun showDictTypeChoice() {
        DictationApplication.curUser?.let {
            if (it.isNeedSignOrBindRoleDialog(this)) {
                return
            }
        }

        // Needs a selection; with dictType already above 0 the homework is created at once,
        // otherwise a dialog picks the type, where 10 and 11 go to copybook and recitation.
        if (selectCount == 0) {
            showBottomTipsView("请选择需要听写的单词!", R.mipmap.ic_tips, getDp(90), 1000)
            return
        }
        if (dictType > 0) {
            startHomeworkCreation(dictType)
            return
        }
        BottomDictChoiceDialog(
            this, supportFragmentManager, this, null, null, true, dictType,
            velraRelItem?.title ?: "选择听写类型", selectCount, callback = {
                if (it.dictType == 10) {       //字帖
                    openCopybookSettings()
                } else if (it.dictType == 11) {     //背单词
                    prepareRecite()
                } else {
                    startHomeworkCreation(it.dictType)
                }
            }).show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    /** 保存所选的课并进入作业预览页 */
    private fun startHomeworkCreation(selectedDictType: Int = -1) {
        val lessons = arrayListOf<EnLessonModel>()
        // Only lessons with status 1 go into the homework.
        adapter.data.forEach {
            if (it is EnLessonModel && it.status == 1) {
                lessons.add(it)
            }
        }
        val homeworkTitle = StringBuilder()
        homeworkTitle.append(velraRelItem?.title)
        // Title gets one or two lesson names in brackets; with three or more it gets the date and
        // the number of lessons instead.
        if (lessons.isNotEmpty()) {
            val lessonSize = lessons.size
            if (lessonSize == 1) {
                homeworkTitle.append("【${lessons[0].name}】")
            } else if (lessonSize == 2) {
                homeworkTitle.append("【${lessons[0].name},${lessons[1].name}】")
            } else {
                homeworkTitle.append("(${TimeUtils.formatChineseDateMD(TimeUtils.getTime(System.currentTimeMillis()))}${lessons.size}${getString(R.string.lesson)})")
            }

            // Selected lessons are passed to the preview screen as JSON in MMKV, not in the
            // bundle, and the screen opens only after the write returns true.
            val dateStr = Gson().toJson(lessons)
            val ret = MMKV.defaultMMKV().putString("en_creating_homework_data", dateStr).commit()
            if (ret) {
                // Types above 20 close this screen before the preview opens.
                if (selectedDictType > 20) {
                    finish()
                }
                go2Next(
                    EnPreviewHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "homeworkTitle" to homeworkTitle.toString(),
                            "dictType" to selectedDictType,
                            "velraRelItem" to velraRelItem,
                            "isClass" to isClass
                        )
                    })
            }
        } else {
            // No selected lesson means nothing is saved and the user is asked to choose content.
            toast("请选择作业内容")
        }
    }
}
