/*
 * Shows the English words of one book that have a dubbed or training voice URL, grouped into book,
 * lesson and line rows, and lets the user select words to audition, start dubbing, build homework,
 * a copybook or a recite session. initView fills the URL maps from dubVoicesWords and starts
 * loadDictWords, which fetches or reuses the cached dictionary, merges the user's sentences and
 * extra words for typeId 1, and rebuilds the adapter data. Selection lives in the adapter rows
 * (lesson status and each word's select flag), and selectedCount mirrors it through the adapter's
 * listener. Audition walks playWords with playIndex, and the player's finish callback moves to the
 * next word.
 */
package top.melmenix.dictation.views.en

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import io.reactivex.Observable
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import app.network.getApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationCnDubBinding
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DubVoicesWordsBean
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnBookDictModel
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnDictWordsParams
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnUserWordsBean
import top.melmenix.dictation.models.EnUserWordsParams
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.PlayWordModel
import top.melmenix.dictation.models.SelectDubBookEvent
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2

class EnDictationDubActivity : SimpleActivity() {

    /**
     * Dictionary for the current type, press and book: first the copy saved by SpConstants, then
     * replaced by a server copy unless the server reports not_modify == 1. mergeUserLessons and
     * updateFilterCounts edit its words in place.
     */
    private var velraRel = null as EnDictWordsBean?
    private var userWords = null as EnUserWordsBean?
    private var useVoiceUrl = true
    /**
     * Toggled by the select-all button; toggleSelectAll applies it to every lesson and word row in
     * the adapter.
     */
    private var selectAll = false
    /**
     * Position in playWords of the word now playing. Delayed callbacks save it and compare it
     * later, so a callback left over from an older position does nothing.
     */
    private var playIndex = 0
    /**
     * Kept equal to the adapter's selection count through setSelectCountListener and
     * toggleSelectAll. Homework and copybook actions stop early while it is 0.
     */
    private var selectedCount = 0
    private var filterItem = null as WordFilterItem?
    private val groupedItems = ArrayList<MultiItemEntity>()
    private lateinit var adapter: EnDefaultSelectWordAdapter
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Word id to dubbed voice path, filled from dubVoicesWords.dub_voices. refreshLessonList
     * prefixes each path and stores it in the word's voiceUrl.
     */
    private val dubbedUrlMap = HashMap<Int, String>()
    /**
     * Word id to training voice path. refreshLessonList prefixes each path and stores it in the
     * word's en_url2.
     */
    private val trainingUrlMap = HashMap<Int, String>()
    /**
     * Union of the two maps above. Dubbed paths are loaded second, so they win when both lists
     * hold the same id.
     */
    private val allUrlMap = HashMap<Int, String>()
    /**
     * Filter options copied from DictationApplication.pronunDictLog on each refresh.
     * updateFilterCounts then recomputes their counts and id sets.
     */
    private var filterItems = ArrayList<WordFilterItem>()
    /**
     * Words queued for audition, rebuilt on each start from the selected words of selected
     * lessons.
     */
    private val playWords = ArrayList<PlayWordModel>()

    private var binding: ActDictationCnDubBinding? = null
    /**
     * Uses !!, so it must not be called before createContentView has set binding.
     */
    fun getBinding(): ActDictationCnDubBinding {
        return binding!!
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = ActDictationCnDubBinding.inflate(inflater, parent, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dictation_cn_dub
    }

    /**
     * Passing false only syncs the switch and label colour with the stored flag. Nothing is
     * toggled or saved.
     */
    override fun initData() {
        updateSwitchState(false)
    }

    override fun initListener() {
        super.initListener()
        getBinding().run {
            ivBack.delayClick { onBackClick(it) }
            // isChecked is ignored. Each change flips DictationApplication.showRecordEn and saves
            // it.
            sbRecord.setOnCheckedChangeListener { view, isChecked -> updateSwitchState(true) }
            tvAll.delayClick { onSelectAllClick(it) }
            rtvAudition.delayClick { onAuditionClick(it) }
            rtvDubbing.delayClick { onDubbingClick(it) }
            rtvToDubbing.delayClick { onToDubbingClick(it) }
            rtvCreateHomework.delayClick { onCreateHomeworkClick(it) }
        }
    }

    /**
     * Order matters here. The player must exist before initPlayer sets its listener. The adapter
     * must exist before loadDictWords, whose callbacks call refreshLessonList. The URL maps are
     * filled before the list is built, because refreshLessonList drops words with no URL.
     */
    override fun initView() {

        exoPlayer = ExoAudioPlayer(baseContext)
        // Audio cache under the app cache folder. playCurrentWord asks it to resolve each URL to a
        // local file before playback.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))

        initPlayer()

        getBinding().run {
            rtvCreateHomework.getDelegate().setBackgroundColor(
                ContextCompat.getColor(
                    this@EnDictationDubActivity,
                    R.color.en_color2
                )
            )
            tvTitle.text = title
            rtvToDubbing.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            tvRecord.setTextColor(
                ContextCompat.getColor(
                    this@EnDictationDubActivity,
                    R.color.en_color2
                )
            )
            rtvAudition.setBackgroundResource(R.drawable.btn_round_en_light)
            rtvAudition.setTextColor(ContextCompat.getColor(this@EnDictationDubActivity, R.color.en_color2))
            val drawable =
                ResourcesCompat.getDrawable(baseContext.resources, R.mipmap.ic_headset, null)
            // mutate() gives this drawable its own state, so the tint does not reach other places
            // that load the same headset icon.
            val wrapDrawable = drawable?.mutate()
            wrapDrawable?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(baseContext, R.color.en_color2),
                    PorterDuff.Mode.SRC_IN
                )
            rtvAudition.setCompoundDrawablesRelativeWithIntrinsicBounds(wrapDrawable, null, null, null)
            rtvDubbing.setTextColor(
                ContextCompat.getColor(
                    this@EnDictationDubActivity,
                    R.color.en_color2
                )
            )
            rtvDubbing.getDelegate().setStrokeColor(
                ContextCompat.getColor(
                    this@EnDictationDubActivity,
                    R.color.en_color2
                )
            )
            val drawable2 =
                ResourcesCompat.getDrawable(baseContext.resources, R.mipmap.ic_dub_dub, null)
            val wrapDrawable2 = drawable2?.mutate()
            wrapDrawable2?.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(baseContext, R.color.en_color2),
                    PorterDuff.Mode.SRC_IN
                )
            rtvDubbing.setCompoundDrawablesRelativeWithIntrinsicBounds(wrapDrawable2, null, null, null)

            rvWords.layoutManager = LinearLayoutManager(this@EnDictationDubActivity)
            (rvWords.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter =
                EnDefaultSelectWordAdapter(
                    this@EnDictationDubActivity,
                    supportFragmentManager,
                    EnDefaultSelectWordAdapter.HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK,
                    null
                )
            adapter.setEnableLoadMore(false)
            rvWords.adapter = adapter
            // The adapter reports its own selection count here whenever rows are ticked, which
            // keeps selectedCount and the badges current.
            adapter.setSelectCountListener { count ->
                updateSelectedCount(count)
            }
        }

        loadDubVoiceUrls()

        loadDictWords()

        // The banner is only loaded when the application-level ad switch allows it, sized to the
        // screen width.
        if (DictationApplication.isShowAd()) {
            ADLoad.showBanner(
                this,
                getBinding().flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }


    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    override fun onDestroy() {
        // onDestroy can run before initView has assigned the player, so release is skipped while
        // the lateinit field is unset.
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        super.onDestroy()
    }

    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            // Only shows a tip. The player's finish callback is what moves on to the next word.
            override fun onItemError(errorCode: Int) {
                logE("visionText onLoadFailed $errorCode")
                val msg = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(msg, R.mipmap.ic_not_find, getDp(15))
            }

            // Each finished item calls onAuditionFinished, which hides the word card and schedules
            // the next word.
            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                onAuditionFinished()
            }
        })
    }

    /**
     * Sends the cached dictionary's ver, or 0 when none is saved, so the server can answer
     * not_modify == 1 and the local copy is kept. Both paths end in refreshData.
     */
    private fun loadDictWords() {
        val typeId = typeId
        val pressId = pressId
        val bookId = bookId
        velraRel = SpConstants.getEnDictWords(typeId, pressId, bookId)
        val ver = velraRel?.ver ?: 0

        // For typeId 1, zip waits for both the user words and the dictionary before refreshData
        // runs, so the merge sees both. Other types fetch only the dictionary.
        if (typeId == 1) {
            Observable.zip(
                getApi().enUserWords(
                    EnUserWordsParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        typeId,
                        pressId,
                        bookId
                    )
                ).map { it.data as EnUserWordsBean },
                getApi().enDictWords(
                    EnDictWordsParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        typeId,
                        pressId,
                        bookId,
                        ver
                    )
                ).map { it.data as EnDictWordsBean },
                { b1: EnUserWordsBean, b2: EnDictWordsBean ->
                    EnData(b1, b2)
                }
            )
                .subscribe({
                    // Stored before refreshData so mergeUserLessons can read it.
                    userWords = it.user
                    val bean = it.dict
                    // not_modify == 1 keeps the cached velraRel; otherwise the new copy is saved
                    // and used.
                    if (bean.not_modify != 1) {
                        SpConstants.saveEnDictWords(typeId, pressId, bookId, bean)
                        velraRel = bean
                    }
                    refreshData()
                }, { e ->
                    e.printStackTrace()
                }).removeOnDestroy(this)
        } else {
            // This path shows the loading view. A null data field skips the refresh entirely, so
            // the list stays as it was.
            getApi().enDictWords(
                    EnDictWordsParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        typeId,
                        pressId,
                        bookId,
                        ver
                    )
                ).withActionLoading()
                .subscribe({
                    val bean = it.data as EnDictWordsBean?
                    if (bean != null) {
                        if (bean.not_modify != 1) {
                            SpConstants.saveEnDictWords(typeId, pressId, bookId, bean)
                            velraRel = bean
                        }
                        refreshData()
                    }
                }, { e ->
                    e.printStackTrace()
                }).removeOnDestroy(this)
        }
    }

    /**
     * mergeUserLessons is skipped whenever userWords is null, which is every type except 1.
     */
    private fun refreshData() {
        // User data is merged into velraRel before the list is built, since the list reads the
        // merged sentences and extra words.
        if (userWords != null) {
            mergeUserLessons()
        }

        refreshLessonList()
    }

    /**
     * Walks books, units, lessons, lines and words, keeping only words that have a dubbed or
     * training URL. Lines with no kept word, lessons with no lines, and books with no lessons are
     * dropped from the tree.
     */
    private fun refreshLessonList() {
        filterItems.clear()
        // Puts the adapter in pronunciation mode before the filters and rows are rebuilt.
        adapter.setIsPronun(true)
        //筛选项
        DictationApplication.pronunDictLog?.filter_score?.forEach { item ->
            filterItems.add(item)
        }

        // Runs before the rows are built, so each word already carries r_t, w_t and score when it
        // is added to a line.
        updateFilterCounts()

        // Only becomes true when at least one word was kept. It drives groupEmpty's visibility at
        // the end.
        var hasWord = false
        val gList = ArrayList<Any>()
        var gIndex = 0
        velraRel?.dict_list?.forEach { book ->
            val bookItem = EnBookDictModel(book.title, book.title_cn)
            var bookCount = 0
            // units is read with !!, so every book in dict_list must have a non-null units list
            // here.
            book.units!!.forEach { unit ->
                var lessonIndex = 0
                unit.lessons?.forEach { lesson ->
                    val lessonId = if (lesson.id == 0) lessonIndex + 1 else lesson.id
                    val lessonModel =
                        EnLessonModel(book.id, lessonId, lesson.title, lesson.title_cn, if (lessonIndex == 0) unit.title else "")
                    val lines = lesson.lines
                    if (lines != null) {
                        for (line in lines) {
                            // Lines with index 4 are labelled "增加"; mergeUserLessons appends user
                            // words to exactly these lines. Other lines get "造句" when sentences
                            // are allowed (can_sentence == 1), else no label.
                            val extra = when (line.index) {
                                4 -> "增加"
                                else -> if (line.can_sentence == 1) "造句" else ""
                            }
                            val lineWords = ArrayList<EnWordItem>()
                            line.words.forEach { w ->
                                val id = if (w.sid > 1) w.sid else w.id
                                val dubUrl =
                                    dubbedUrlMap[id]?.let { UrlUtils2.fullUrl(it, dubVoicesWords?.prefix) }
                                val trainUrl =
                                    trainingUrlMap[id]?.let { UrlUtils2.fullUrl(it, dubVoicesWords?.prefix) }
                                // Only words with a dubbed or training URL are shown. Each URL is
                                // passed through UrlUtils2.fullUrl with dubVoicesWords.prefix.
                                if (dubUrl != null || trainUrl != null) {
                                    if (dubUrl != null) {
                                        w.voiceUrl = dubUrl
                                    }
                                    if (trainUrl != null) {
                                        w.en_url2 = trainUrl
                                    }
                                    lineWords.add(w)
                                    hasWord = true
                                }
                            }
                            if (lineWords.size > 0) {
                                lessonModel.addSubItem(
                                    EnLineModel(
                                        lessonModel.id,
                                        line.index,
                                        line.title,
                                        lineWords,
                                        "",
                                        extra,
                                        line.can_sentence
                                    )
                                )
                            }
                        }
                    }
                    if (lessonModel.subItems != null && lessonModel.subItems!!.size > 0) {
                        bookItem.addSubItem(lessonModel)
                        // Adds the lesson's line count plus one for the lesson row. For example,
                        // lessons with 3 and 2 lines give 4 + 3 = 7. Only the > 0 check below uses
                        // the total.
                        bookCount += lessonModel.subItems!!.size + 1
                    }

                    lessonIndex++
                }
            }
            if (bookCount > 0) {
                groupedItems.add(bookItem)
                bookCount += 1 // header
            }
            if (bookCount > 0) {
                gList.add(gIndex)
                gIndex += bookItem.subItems.size + 1
            }
        }

        // The full book list is set and then expanded at every level, so lessons and lines show
        // without tapping.
        adapter.setNewData(groupedItems)
        adapter.notifyDataSetChanged()
        adapter.expandAll()

        // groupEmpty's visibility depends only on whether any word had a URL.
        getBinding().groupEmpty.setGone(!hasWord)
    }

    /**
     * For each user lesson, finds the first dictionary lesson with the same id across all books
     * and units and merges into it. Words in sentence lines gain the user's sentences and are
     * flagged userSentence. Index-4 lines gain the user's extra words. The dictionary objects are
     * changed in place.
     */
    private fun mergeUserLessons() {
        userWords?.let {
            lessonLoop@ for (lesson in it.lessons.orEmpty()) {
                val book = velraRel
                if (book != null) {
                    // This loop variable is a dict_list entry that shadows the velraRel field. The
                    // field itself is read through book.
                    for (velraRel in book.dict_list.orEmpty()) {
                        for (unit in velraRel.units.orEmpty()) {
                            for (les in unit.lessons.orEmpty()) {
                                if (les.id == lesson.lesson_id) {
                                    lesson.sentences?.let { sentences ->
                                        for (line in les.lines.orEmpty()) {
                                            if (line.can_sentence == 1) {
                                                for (sentence in sentences) {
                                                    // Sentences are matched by the word's id, not sid.
                                                    // Sentences whose id is not in this line are
                                                    // skipped.
                                                    val word = line.words.find { w -> w.id == sentence.id }
                                                    word?.let {
                                                        if (it.sentences == null) {
                                                            it.sentences = ArrayList()
                                                        }
                                                        sentence.sentences?.forEach { sm ->
                                                            if (sm.examing == 0) {
                                                                sm.select = true
                                                            }
                                                            it.sentences?.add(sm)
                                                        }
                                                        it.userSentence = true
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    lesson.diys?.let { diys ->
                                        for (line in les.lines.orEmpty()) {
                                            if (line.index == 4) {
                                                for (diy in diys) {
                                                    // Each extra word is rebuilt as an EnWordItem from
                                                    // its id, sid, ph, w, cn, b and examing fields and
                                                    // appended to the line's word list.
                                                    line.words.add(
                                                        EnWordItem(
                                                            diy.id, diy.sid, diy.ph, diy.w, diy.cn, diy.b, diy.examing
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // 找到对应课程后处理下一个用户课程
                                    continue@lessonLoop
                                }
                            }
                        }
                    }
                }
            }
        }
        logE("visionText velraRel $velraRel")
    }

    /**
     * First resets every filter's count and id set. Then, for each word in the dictionary, it
     * finds the pronunciation log entry by the sid-or-id key and copies r, w and s onto the word
     * (0, 0 and -1 when no entry exists). Each filter's type_id then decides whether the word
     * counts. count goes up once per occurrence, while widSet keeps each key only once, so a word
     * that appears in two lessons gives count 2 and one set entry.
     */
    private fun updateFilterCounts() {
        filterItems.forEach { f ->
            f.count = 0
            f.widSet = HashSet()
        }
        val page = velraRel

        // Null units, lessons or lines lists are skipped here.
        page?.dict_list?.forEach { dict ->
            dict.units?.forEach { unit ->
                unit.lessons?.forEach { lesson ->
                    lesson.lines?.forEach { line ->
                        line.words?.forEach { w ->

                            val find =
                                DictationApplication.pronunDictLog?.en_words?.find { ew ->
                                    if (w.sid > 1) ew.id == w.sid else ew.id == w.id
                                }

                            if (find == null) {
                                w.r_t = 0
                                w.w_t = 0
                                w.score = -1
                            } else {
                                w.r_t = find.r
                                w.w_t = find.w
                                w.score = find.s
                            }

                            filterItems.forEach { f ->
                                when (f.type_id) {
                                    // Counts logged words whose score lies in [min_score,
                                    // max_score). For example, with 60 and 80, scores 60 and 79
                                    // count but 80 does not.
                                    10 -> {
                                        find?.let { ew ->
                                            if (ew.s >= f.min_score && ew.s < f.max_score) {
                                                f.count++
                                                f.widSet?.add(if (w.sid > 1) w.sid else w.id)
                                            }
                                        }
                                    }
                                    // Counts words with b == 1, whether or not they are logged.
                                    8 -> {
                                        if (w.b == 1) {
                                            f.count++
                                            f.widSet?.add(if (w.sid > 1) w.sid else w.id)
                                        }
                                    }

                                    // Counts logged words with r above 0 and above w. For example,
                                    // r 3 and w 2 counts; r 2 and w 2 does not. It can never match
                                    // the same entry as type 7.
                                    6 -> {
                                        find?.let { ew ->
                                            if (ew.r > 0 && ew.r > ew.w) {
                                                f.count++
                                                f.widSet?.add(if (w.sid > 1) w.sid else w.id)
                                            }
                                        }
                                    }

                                    // Counts every word in the dictionary.
                                    0 -> {
                                        f.count++
                                        f.widSet?.add(if (w.sid > 1) w.sid else w.id)
                                    }

                                    // Counts only words with no pronunciation log entry.
                                    1 -> {
                                        if (find == null) {
                                            f.count++
                                            f.widSet?.add(if (w.sid > 1) w.sid else w.id)
                                        }

                                    }

                                    // Counts logged words with w above 0 and w at least r. An
                                    // entry with r and w both 0 fits neither this type nor type 6.
                                    7 -> {
                                        find?.let { ew ->
                                            if (ew.w > 0 && ew.w >= ew.r) {
                                                f.count++
                                                f.widSet?.add(if (w.sid > 1) w.sid else w.id)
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

    private var lastCount = 0
    private var retryCount = 0
    /**
     * Downloads only the letters still missing from dir. Each file is named after its letter plus
     * the text after the first "." of the item URL, or "mp3" when the URL has none. For example,
     * letter A with url a.opus is saved as A.opus.
     */
    private fun downloadVoices(
        dir: File,
        alphabetVoiceBean: EnAlphabetVoiceBean,
        requiredLetters: HashSet<String>
    ) {
        // retryCount goes up on each attempt and is checked before the increase. So attempts run
        // at counts 0 to 3, and the fifth call shows the tip instead. It is reset only after a
        // voice source is picked in the dialog.
        if (retryCount > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            return
        }
        retryCount++
        val prefix = alphabetVoiceBean.prefix
        // Uses a separate manager that writes into the alphabet folder, with up to 9 downloads at
        // once.
        val dl = DownloadCacheManager(dir, maxConcurrency = 9)

        val reqs = ArrayList<DownloadRequest>()
        for (item in alphabetVoiceBean.voices) {
            if (!requiredLetters.contains(item.l)) {
                continue
            }
            val url = item.url
            if (url != null) {
                var ext = "mp3"
                url.indexOf(".").let { index ->
                    if (index != -1) {
                        ext = url.substring(index + 1)
                    }
                }
                reqs.add(
                    DownloadRequest(
                        UrlUtils2.fullUrl(item.url, prefix),
                        "${item.l}.${ext}"
                    )
                )
            }
        }

        // successCount is not checked. startRecite scans the folder again and requests whatever is
        // still missing, so retryCount is what limits repeat rounds.
        dl.downloadVoices(lifecycleScope, reqs) { successCount ->
            hideActionLoading()
            startRecite()
        }
    }

    /**
     * Training URLs are loaded first and dubbed URLs second, so allUrlMap holds the dubbed path
     * for ids that appear in both lists.
     */
    private fun loadDubVoiceUrls() {
        dubVoicesWords?.let {
            it.training_voices?.let { items ->
                for (item in items) {
                    trainingUrlMap[item.id] = item.url
                    allUrlMap[item.id] = item.url
                }
            }
        }
        dubVoicesWords?.let {
            it.dub_voices?.let { items ->
                for (item in items) {
                    dubbedUrlMap[item.id] = item.url
                    allUrlMap[item.id] = item.url
                }
            }
        }
    }

    /**
     * With isClick true, flips the global flag, saves it, and shows a hint only when it becomes
     * on. In both cases the switch and label colour are set from the flag.
     */
    private fun updateSwitchState(isClick: Boolean = false) {
        if (isClick) {
            DictationApplication.showRecordEn = !DictationApplication.showRecordEn
            SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
            if (DictationApplication.showRecordEn)
                toast("点击字词查看听写记录")
        }
        getBinding().run {
            sbRecord.setChecked(DictationApplication.showRecordEn)
            if (DictationApplication.showRecordEn) {
                tvRecord.setTextColor(ContextCompat.getColor(this@EnDictationDubActivity, R.color.en_color2))
            } else {
                tvRecord.setTextColor(ContextCompat.getColor(this@EnDictationDubActivity, R.color.hint_text))
            }
        }

    }

    /**
     * Sets every lesson row's status to 1 or 0 and every word's select flag from selectAll. When
     * selecting, the word total across all line rows goes to both counters; when clearing, both
     * get 0.
     */
    private fun toggleSelectAll() {
        var count = 0
        adapter.run {
            data.forEach {
                if (it is EnLessonModel) {
                    it.status = if (selectAll) 1 else 0
                } else if (it is EnLineModel) {
                    it.words.forEach { w ->
                        w.select = selectAll
                        count++
                    }
                }
            }
            if (selectAll) {
                updateSelectedCount(count)
                updateSelectCount(count)
            } else {
                updateSelectedCount(0)
                updateSelectCount(0)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Called by the player's finish callback and by the blank-URL skip. It hides the word card,
     * advances playIndex, and either schedules the next word or ends audition.
     */
    private fun onAuditionFinished() {
        val playContainer = getBinding().flFollowText
        if (playContainer != null && playContainer.visibility == View.VISIBLE) {
            AnimationUtil.scale(getBinding().rllFollow, 200L, 1f, 0f)
        }
        // 继续播放下一个
        playIndex++
        if (playIndex < playWords.size) {
            // 小的间隔
            val index = playIndex
            // After 1500 ms the next word only plays if no other step moved playIndex and the
            // button still reads "停止试听". Stopping or restarting audition therefore drops the
            // pending call.
            App.post(1500L) {
                if (index == playIndex && getBinding().rtvAudition.text == "停止试听") {
                    playCurrentWord()
                }
            }
        } else {
            // 播放完成
            getBinding().rtvAudition.text = "试听语音"
            exoPlayer.stopPlayback()
            exoPlayer.stopPlayback()
        }
    }

    /**
     * Plays playWords[playIndex]. The caller must keep playIndex below playWords.size.
     */
    private fun playCurrentWord() {
        val model = playWords[playIndex]
        val url = model.url
        if (url != null) {
            // A blank URL can happen when voiceUrl is empty and the other URL is also "", since
            // only null URLs are left out when the list is built. The word is skipped after 3000
            // ms if playIndex has not moved.
            if (url.isBlank()) {
                val msg = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(msg, R.mipmap.ic_not_find, getDp(15))
                val index = playIndex
                // 若仍停留在该单词，则跳到下一个
                App.post(3000L) {
                    if (index == playIndex) {
                        onAuditionFinished()
                    }
                }
                return
            }
            val playContainer = getBinding().flFollowText
            // The word card is only filled and scaled in while flFollowText is visible. The
            // counter is 1-based, for example "2/5".
            if (playContainer != null && playContainer.visibility == View.VISIBLE) {
                val current = playWords[playIndex]
                getBinding().tvWord.text = current.word
                getBinding().tvProgress.text = "${playIndex + 1}/${playWords.size}"
                AnimationUtil.scale(getBinding().rllFollow, 200L, 0f, 1f)
            }
            // The cache lookup runs in a coroutine tied to the activity's lifecycle, and playback
            // starts once the file is resolved.
            lifecycleScope.launch {
                val file = cacheManager.resolveFile(url)
                exoPlayer.playFile(file)
            }
        }
    }

    private fun onBackClick(view: View) {
        ActivityUtils.finish(this)
    }

    private fun onSelectAllClick(view: View) {
        selectAll = !selectAll
        toggleSelectAll()
        if (selectAll) {
            getBinding().tvAll.setTextColor(
                ContextCompat.getColor(
                    this@EnDictationDubActivity,
                    R.color.en_color2
                )
            )
            getBinding().tvAll.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_status_all_en,
                0,
                0,
                0
            )
        } else {
            getBinding().tvAll.setTextColor(
                ContextCompat.getColor(
                    this@EnDictationDubActivity,
                    R.color.hint_text
                )
            )
            getBinding().tvAll.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_status_empty,
                0,
                0,
                0
            )
        }
    }

    /**
     * The button label acts as the audition state: "试听语音" means idle and starts a run, any other
     * label stops it. Only words with select set, inside lessons with status 1, are queued.
     */
    private fun onAuditionClick(view: View) {
        val start = getBinding().rtvAudition.text == "试听语音"
        if (start) {

            playWords.clear()
            playIndex = 0

            adapter.run {
                data?.forEach {
                    if (it is EnLessonModel && it.status == 1) {
                        val lessonData = it.subItems
                        // 循环lessonData,试听 w

                        lessonData?.forEach { item ->
                            item.words?.forEach { w ->
                                if (w.select) {

                                    // For example, voiceUrl "" and en_url2 "t.mp3" give t.mp3
                                    // here. With useVoiceUrl false the order is reversed, with
                                    // en_url2 tried first.
                                    val mp3 = if ((w.voiceUrl?.length ?: 0) > 0) w.voiceUrl else w.en_url2

                                    val url = if (useVoiceUrl) mp3 else if ((w.en_url2?.length ?: 0) > 0) w.en_url2 else w.voiceUrl

                                    if (url != null) {
                                        playWords.add(PlayWordModel(w.id, w.w ?: "", url, w.cn ?: ""))
                                    }

                                }
                            }
                        }
                    }
                }
            }
            if (playWords.size == 0) {
                toast("请先选择要试听的内容")
                return
            }

            // 播放playWords的第一个word，并显示后面的页面
            getBinding().rtvAudition.text = "停止试听"
            val playContainer = getBinding().flFollowText
            // This runs before playCurrentWord, which fills the word card only when flFollowText
            // is visible.
            playContainer.setGone(true)
            playCurrentWord()
            return
        } else {
            getBinding().rtvAudition.text = "试听语音"

            exoPlayer.stopPlayback()

            val playContainer = getBinding().flFollowText
            if (playContainer != null) {
                if (playContainer.visibility == View.VISIBLE) {
                    // 执行 scale 动画效果
                    AnimationUtil.scale(getBinding().rllFollow, 200L, 1f, 0f)
                }
            }
        }
    }

    private fun onDubbingClick(view: View) {
        startSelectDubbingLesson()
    }

    private fun onToDubbingClick(view: View) {
        startSelectDubbingLesson()
    }

    /**
     * Stops audition, then passes the current book arguments, the dictionary and the dubbed URL
     * map to the dubbing lesson screen.
     */
    private fun startSelectDubbingLesson() {
        exoPlayer.stopPlayback()
        val flag = ActivityFlag.CAN_BACK
        flag.setBundle(
            bundleOf(
                "title" to title,
                "typeId" to typeId,
                "pressId" to pressId,
                "bookId" to bookId,
                "velraRel" to velraRel,
                "dubbedMap" to dubbedUrlMap
            )
        )
        go2Next(EnSelectDubbingLessonActivity::class.java, flag)
    }

    /**
     * A dictType of 10 opens the copybook flow and 11 goes through voice source selection into
     * recite. Any other type builds homework with that type. The dialog title falls back to
     * "选择听写类型" when velraRelItem has no title.
     */
    private fun onCreateHomeworkClick(view: View) {
        if (selectedCount == 0) {
            toast("请先选择单词")
            return
        }

        val dialogTitle = velraRelItem?.title ?: "选择听写类型"
        BottomDictChoiceDialog(this, supportFragmentManager, this, null, null, true, -1, dialogTitle, selectedCount) { c ->
            if (c.dictType == 10) {
                startCopybook()
            } else if (c.dictType == 11) {
                loadVoiceSources()
            } else {
                createHomework(c.dictType)
            }
        }.show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    @ArgName()
    private var pressId: Int = 0

    @ArgName()
    private var typeId: Int = 0

    @ArgName()
    private val title: String = ""

    @ArgName()
    private var bookId: Int = 0

    @ArgName()
    private var velraRelItem: VelraRelItem? = null

    @ArgName()
    private var dubVoicesWords: DubVoicesWordsBean? = null

    /**
     * Pairs the two responses so Observable.zip can hand both to one subscriber.
     */
    data class EnData(
        val user: EnUserWordsBean,
        val dict: EnDictWordsBean
    )

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is SelectDubBookEvent) {
            logSelectedBook(
                event.isEn,
                event.typeId,
                event.pressId,
                event.bookId
            )
        }
    }

    private fun logSelectedBook(isEn: Boolean, typeId: Int, pressId: Int, bookId: Int) {
        logE("visionText isEn $isEn typeId $typeId pressId $pressId bookId $bookId")
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Expands each child position and then the group, all without animation, and scrolls the group
     * into view.
     */
    private fun expandPositions(groupPosition: Int, positionList: List<Int>) {
        for (pos in positionList) {
            adapter.expand(pos, false, false)
        }
        adapter.expand(groupPosition, false, false)
        getBinding().rvWords.scrollToPosition(groupPosition)
    }

    /**
     * Stores the count and sets both badges' visibility from count > 0. The number is only drawn
     * onto them when it is above 0.
     */
    fun updateSelectedCount(selected: Int) {
        selectedCount = selected

        getBinding().run {
            rtvCount1.setGone(selectedCount > 0)
            rtvCount2.setGone(selectedCount > 0)
            if (selectedCount > 0) {
                UnreadMsgUtils.show2(rtvCount1, selectedCount)
                UnreadMsgUtils.show2(rtvCount2, selectedCount)
            }
        }
    }

    /**
     * Does nothing if the user must sign in or bind a role first. Otherwise it collects lessons
     * with status 1, builds a title, saves the lessons as JSON in MMKV, and opens the preview only
     * if the commit succeeds.
     */
    private fun createHomework(dictType: Int) {
        val user = DictationApplication.curUser
        if (user?.isNeedSignOrBindRoleDialog(this) == true) {
            return
        }

        val data = adapter.data
        val selected = ArrayList<MultiItemEntity>()
        for (item in data) {
            if (item is EnLessonModel) {
                if (item.status == 1) {
                    selected.add(item)
                }
            }
        }
        if (selectedCount == 0) {
            toast("请选择听写词语")
            return
        }

        val sb = StringBuilder()
        sb.append("配音作业")
        // The short title is appended only when it differs from the root short title.
        if (velraRelItem?.short_title != velraRelItem?.root_short_title) {
            sb.append("${velraRelItem?.short_title}")
        }
        if (!selected.isEmpty()) {

            when (selected.size) {
                1 -> {
                    sb.append("【")
                    sb.append((selected[0] as EnLessonModel).name)
                    sb.append("】")
                }

                2 -> {
                    sb.append("【")
                    sb.append((selected[0] as EnLessonModel).name)
                    sb.append(",")
                    sb.append((selected[1] as EnLessonModel).name)
                    sb.append("】")
                }

                else -> {
                    sb.append("【")
                    sb.append((selected[0] as EnLessonModel).name)
                    sb.append(",")
                    sb.append((selected[1] as EnLessonModel).name)
                    sb.append("...】")
                    sb.append("(")
                    sb.append(selected.size)
                    sb.append(getString(R.string.lesson))
                    sb.append(")")
                }
            }
            // An empty bracket appears when the single selected lesson's name is empty. The title
            // is then rebuilt as the root short title, when non-empty, followed by 【title】.
            if (sb.endsWith("【】")) {
                sb.clear()
                if ((velraRelItem?.root_short_title?.length ?: 0) > 0) {
                    sb.append("${velraRelItem?.root_short_title}")
                }
                sb.append("【" + velraRelItem?.title + "】")
            }
            val json = Gson().toJson(selected)
            // The preview screen gets only the title and options in its bundle. The selected
            // lessons are handed over through the "en_creating_homework_data" MMKV entry.
            MMKV.defaultMMKV().putString("en_creating_homework_data", json).commit().let {
                if (it) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.setBundle(bundleOf("homeworkTitle" to sb.toString(), "dictType" to dictType, "voiceCid" to voiceCid, "velraRelItem" to velraRelItem))
                    go2Next(EnPreviewHomeworkActivity::class.java, flag)
                }
            }
        } else {
            toast("请选择作业内容")
            return
        }
    }

    @ArgName()
    private var voiceCid = 0
    /**
     * Goes straight to recite when the no-reminder flag is set and both saved source ids differ
     * from -1. Otherwise it fetches the voice list, and the dialog's pick resets retryCount and
     * starts recite. Nothing happens while curUser is null.
     */
    private fun loadVoiceSources() {
        val noReminder = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        val soundSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val cnSoundSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (noReminder && soundSourceId != -1 && cnSoundSourceId != -1) {
            startRecite()
            return
        }
        if (DictationApplication.curUser != null) {
            val voiceSource = "en_"
            getApi().voiceList(
                    voiceSource, ChildIdParams(DictationApplication.uid, DictationApplication.childId)
                ).withActionLoading()
                .subscribe({ response ->
                    val bean = response.data as VoiceListBean?
                    if (bean != null) {
                        SelectVoicesSourceDialog(
                            "开始背单词",
                            "select_en_voice_no_reminders",
                            2,
                            bean,
                            { item: VoiceListItem? ->
                                retryCount = 0
                                startRecite()
                            }
                        ).show(supportFragmentManager, "SelectVoicesSourceDialog")
                    }
                }, { e ->
                    e.printStackTrace()
                }).removeOnDestroy(this)
        }
    }

    //开始背单词
    private fun startRecite() {
        // Each selected word in a selected lesson is followed by one extra item per sentence,
        // built with sid 0, empty ph, and b = 2. count covers only the words, not the sentences.
        val recite_words = ArrayList<EnWordItem>()
        var count = 0
        // 循环adapter中的数据
        adapter.data.forEach {
            if (it is EnLessonModel && it.status == 1) {
                // 循环它的subItems
                it.subItems?.forEach { item ->
                    item.words?.forEach { w ->
                        if (w.select) {
                            count++
                            recite_words.add(w)
                            // 循环w.sentences,把它们加入到recite_words中
                            w.sentences?.map { s ->
                                recite_words.add(
                                    EnWordItem(
                                        s.id,
                                        0,
                                        "",
                                        s.w,
                                        s.w_cn,
                                        b = 2
                                    )
                                )
                            }
                        }
                    }
                }
            } else {
                logE("visionText toRecite lesson $it")
            }
        }


        logE("visionText toRecite count $count")

        // The default here is 0, while loadVoiceSources uses -1 to mean "not chosen". So with no
        // saved source, folder suffix 0 is used.
        val soundSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val dir = File(
            getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            "en_alphabet_voice_$soundSourceId"
        )
        val letters = ('A'..'Z').map { it.toString() }
        val requiredLetters: HashSet<String> = letters.toHashSet()

        // Keeps one .mp3 or .opus file per letter A to Z and deletes every other file. For
        // example, with A.mp3 and A.opus both present, whichever is seen second is deleted because
        // A was already removed from the set.
        if (dir.exists() && dir.isDirectory) {
            val files = dir.listFiles()
            val allowedExtensions = listOf("mp3", "opus")
            files?.forEach {
                val ext = it.extension.lowercase(Locale.ROOT)
                if (allowedExtensions.contains(ext)) {
                    val nameWithoutExt = it.nameWithoutExtension.uppercase(Locale.ROOT)
                    if (requiredLetters.contains(nameWithoutExt)) {
                        requiredLetters.remove(it.nameWithoutExtension.uppercase(Locale.ROOT))
                        return@forEach
                    }
                }
                logD("visionText ${it.nameWithoutExtension} ${it.extension} it.name ${it.name} it.absolutePath ${it.absolutePath}")
                it.delete()
            }

            // Only when all 26 letters are present does recite open, with the collected words.
            // Otherwise the missing set goes on to the download step.
            if (requiredLetters.isEmpty()) {
                ActivityFlag.CAN_BACK.run {
                    setBundle(bundleOf(
                        "enWordsItem" to EnWordList(recite_words),
                    ))
                    go2Next(ReciteWordsActivity::class.java, this)
                }
                return
            }

        }
        if (!dir.exists()) dir.mkdirs()

        showActionLoading()
        getApi().enAlphabetVoice(
            EnAlphabetVoiceParams(DictationApplication.uid, DictationApplication.childId, soundSourceId)
        )
            .subscribe({ response ->
                val bean = response.data as EnAlphabetVoiceBean?
                if (bean != null) {
                    // requiredLetters now holds only the letters not found on disk, so only those
                    // are downloaded.
                    downloadVoices(dir, bean, requiredLetters)
                } else {
                    hideActionLoading()
                }
            }, { e ->
                hideActionLoading()
                e.printStackTrace()
            }).removeOnDestroy(this)


    }

    /**
     * Collects each selected word of each lesson with status 1 into a single unit with no name,
     * and opens the copybook settings with the title wrapped in 【】.
     */
    fun startCopybook() {
        if (selectedCount == 0) {
            toast("请先选择单词")
            return
        }
        val data = ArrayList<EnWord>()
        var count = 0
        // 循环adapter中的数据
        adapter.data.forEach {
            if (it is EnLessonModel) {
                if (it.status == 1) {
                    // 循环它的subItems
                    it.subItems?.forEach { item ->
                        item.words?.forEach { w ->
                            if (w.select) {
                                count++
                                data.add(EnWord(w.id, w.w, w.cn))
                            }
                        }
                    }
                }
            }
        }

        if (count == 0) {
            toast("请选择字帖内容")
            return
        }
        val title = String.format("【%s】", velraRelItem?.title)

        val flag = ActivityFlag.CAN_BACK
        flag.setBundle(
            bundleOf(
                "fromErrorBookPdfData" to EnPdfData(
                    title, arrayListOf(
                        EnUnit(null, data)
                    )
                )
            )
        )
        go2Next(EnCopybookSettingActivity::class.java, flag)
    }

}
