/*
 * Shows the words of one textbook that have a dubbed or original training recording, lets the user
 * select them, play them back in sequence, and turn the selection into a dubbing homework or a
 * copybook. Word data comes from the SpConstants cache and then the cnDictWords API; for typeId 1
 * it is zipped with cnUserWords. refreshList merges the user words through attachWaitingWords, and
 * rebuildList keeps only words found in dubbedMap or trainingVoiceMap. loadDubVoices therefore
 * runs before loadData in initView. Selection lives on CnWordItem2.select and
 * CnLessonModel.status. Audition shares playList, playIndex and the audition button label across
 * play, the player's onFinished callback and playNext.
 */
package top.melmenix.dictation.views.cn

import top.melmenix.dictation.views.adapter.SelectCountListener
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.network.getApi
import app.storage.SpConstants
import navigation.ActivityUtils
import imageloader.UrlUtils2
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.suke.widget.SwitchButton
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.io.File
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationCnDubBinding
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnDictWordsParams
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnUnitModel
import top.melmenix.dictation.models.CnUserWordsBean
import top.melmenix.dictation.models.CnUserWordsParams
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DubVoicesWordsBean
import top.melmenix.dictation.models.PlayWordModel
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.SelectDubBookEvent
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog

class CnDictationDubActivity : SimpleActivity() {

    /**
     * Read as the header text in initView, used as the PyItem title in createCopybook, and passed
     * on in goToDubbingLesson.
     */
    @ArgName
    private val title: String = ""

    /**
     * typeId, pressId and bookId together key the SpConstants cache and every word request; typeId
     * 1 also fetches the user's own words.
     */
    @ArgName
    private var typeId: Int = 0

    @ArgName
    private var pressId: Int = 0

    @ArgName
    private var bookId: Int = 0

    /**
     * Only forwarded to the homework preview in createHomework.
     */
    @ArgName
    private var voiceCid: Int = 0

    /**
     * Supplies the parts of the homework title (short_title, root_short_title, title) and the
     * choice dialog heading; when it is null the dialog falls back to its default heading text.
     */
    @ArgName
    private var velraRelItem: VelraRelItem? = null

    /**
     * Holds the training and dub recording lists and the URL prefix. loadDubVoices copies the
     * lists into the id maps, and rebuildList combines each path with prefix. When this is null
     * every map stays empty, so rebuildList keeps no words.
     */
    @ArgName
    private var dubVoicesWords: DubVoicesWordsBean? = null

    /**
     * Set in createContentView; the binding getter throws if any view is touched before that.
     */
    private var _binding: ActDictationCnDubBinding? = null

    val binding: ActDictationCnDubBinding
        get() = _binding!!

    override fun getLayoutId() = R.layout.act_dictation_cn_dub

    /**
     * Inflates without attaching to group and returns the root for the base class to install.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActDictationCnDubBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    /**
     * The current word book. It starts as the cached copy and is replaced by a fresh API copy
     * unless the server answers not_modify == 1. attachWaitingWords changes it in place, and
     * rebuildList writes url1 and url2 into its words.
     */
    var velraRel: CnDictWordsBean? = null
    /**
     * Only set on the typeId 1 path; when it is non-null, refreshList merges it into velraRel
     * before building rows.
     */
    var userWords: CnUserWordsBean? = null
    /**
     * Flipped by the select-all button and applied to the rows by toggleAllItems.
     */
    var allSelected = false
    /**
     * Last total reported by the adapter or by toggleAllItems; zero blocks both homework and
     * copybook creation.
     */
    var selectedCount = 0
    /**
     * Filter definitions taken from the pronunciation log; applyPronunFilters rewrites their count
     * and widSet.
     */
    private var filterItems: List<WordFilterItem>? = null

    /**
     * Sends the cached version so the server can answer not_modify == 1 instead of a full book. In
     * that case the cached velraRel is kept and the list is still rebuilt. Example: the cache
     * holds ver 5 and the server replies not_modify 1, so rows come from the cached copy.
     */
    private fun loadData() {
        velraRel = SpConstants.getCnDictWords(typeId, pressId, bookId)
        // With nothing cached the request carries ver 0.
        val ver = velraRel?.ver ?: 0
        if (typeId == 1) {
            // 需要"我的听写"和词库
            val ds = DictationApplication
            // zip emits once, after both requests succeed, pairing user words with the dictionary.
            // If either request fails only the stack trace is printed and no list is built.
            Observable.zip(
                getApi().cnUserWords(
                    CnUserWordsParams(
                        ds.uid,
                        ds.childId,
                        typeId,
                        pressId,
                        bookId
                    )
                ).map { it.data as CnUserWordsBean },
                getApi().cnDictWords(
                    CnDictWordsParams(
                        ds.uid,
                        ds.childId,
                        typeId,
                        pressId,
                        bookId,
                        ver
                    )
                ).map { it.data as CnDictWordsBean },
                BiFunction<CnUserWordsBean, CnDictWordsBean, CnSelectWordAndWordsActivity.CnData> { it1, it2 ->
                    CnSelectWordAndWordsActivity.CnData(it1, it2)
                })
                .subscribe(
                    {
                        // userWords is set before refreshList so the merge step in
                        // attachWaitingWords runs on this response.
                        userWords = it.user
                        // Only a changed dictionary replaces both the stored copy and velraRel.
                        if (it.dictBean.not_modify != 1) {
                            SpConstants.saveCnDictWords(typeId, pressId, bookId, it.dictBean)
                            velraRel = it.dictBean
                        }
                        refreshList()
                    },
                    { e -> e.printStackTrace() }
                )
                .removeOnDestroy(this)
        } else {
            // Other types need only the dictionary, so there is a single request and no user
            // words.
            val ds = DictationApplication
            getApi().cnDictWords(
                CnDictWordsParams(
                    ds.uid,
                    ds.childId,
                    typeId,
                    pressId,
                    bookId,
                    ver
                )
            )
                .withActionLoading()
                .subscribe(
                    {
                        // A null data skips refreshList entirely, so nothing is shown from this
                        // response even when a cached velraRel exists.
                        it.data?.let { tempVelraRel ->
                            if (tempVelraRel.not_modify != 1) {
                                SpConstants.saveCnDictWords(typeId, pressId, bookId, tempVelraRel)
                                velraRel = tempVelraRel
                            }
                            refreshList()
                        }
                    },
                    { e -> e.printStackTrace() }
                )
                .removeOnDestroy(this)
        }
    }

    /**
     * Both are created in initView; initPlayer, play, playNext and the lifecycle hooks all depend
     * on that having run.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * play awaits its download of each URL into the audio folder under cacheDir, then hands the
     * resulting file to exoPlayer.
     */
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * onFinished drives the audition forward through playNext. onItemError itself only shows a tip
     * and does not call playNext. The progress and duration callbacks only log.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                playNext()
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    getDp(15)
                )
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE(
                    "visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs"
                )
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

        })
    }

    /**
     * Order matters here. The player and cache exist before any listener can play. The adapter is
     * attached before loadData's responses can refresh it. loadDubVoices fills the URL maps before
     * those responses reach rebuildList.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()
        binding.tvTextbookTitle.text = title
        binding.rvLessons.layoutManager = LinearLayoutManager(this)
        (binding.rvLessons.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = CnSelectWordAndWordsAdapter(
            this,
            supportFragmentManager,
            CnSelectWordAndWordsAdapter.HomeworkType.SELECT_DUBBED_TO_CREATE_HOMEWORK,
            null
        )
        adapter.setEnableLoadMore(false)
        binding.rvLessons.adapter = adapter
        // Every selection change inside the adapter reports the new total here, keeping
        // selectedCount and the two badges in step.
        adapter.setSelectCountListener(object : SelectCountListener {
            override fun selectCount(select: Int) {
                updateSelectedCount(select)
            }
        })
        loadDubVoices()
        loadData()
        // The banner is requested only while the Chinese section is enabled.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    private lateinit var adapter: CnSelectWordAndWordsAdapter

    // 录音
    private val trainingVoiceMap = hashMapOf<Int, String>() //原录音
    private val dubbedMap = hashMapOf<Int, String>() // 配音
    /**
     * Union of both maps keyed by word id; for an id present in both lists, the dub URL replaces
     * the training URL because it is written second.
     */
    private val allVoiceMap = hashMapOf<Int, String>()

    /**
     * Builds id-to-path lookups from the launch data; a later entry with the same id overwrites an
     * earlier one. rebuildList later turns these paths into word URLs.
     */
    fun loadDubVoices() {
        dubVoicesWords?.training_voices?.forEach {
            trainingVoiceMap[it.id] = it.url
            allVoiceMap[it.id] = it.url
        }
        dubVoicesWords?.dub_voices?.forEach {
            dubbedMap[it.id] = it.url
            allVoiceMap[it.id] = it.url
        }
    }

    /**
     * Picks which recording the audition tries first. true takes url1 (dub) and falls back to url2
     * (training); false reverses the order.
     */
    private var preferUrl1 = true

    /**
     * Merges the user's own items into velraRel in place. waiting_words go into line index 1 and
     * waiting_words2 into line index 2, and only where can_words is 1. diys are appended as new
     * words to line index 4.
     */
    fun attachWaitingWords() {
        // For each user lesson the search over book, unit and lesson stops at the first lesson
        // with a matching id via break@ec. A lesson id repeated in velraRel therefore receives the
        // merge only once.
        userWords?.lessons?.forEach { userLesson ->
            ec@ for (ecBook in velraRel?.dict_list.orEmpty()) {
                for (ecUnit in ecBook.units.orEmpty()) {
                    for (ecLesson in ecUnit.lessons.orEmpty()) {
                        if (ecLesson.id == userLesson.lesson_id) {
                            userLesson.waiting_words?.let { t1 ->
                                ecLesson.lines?.forEach { line1 ->
                                    if (line1.index == 1 && line1.can_words == 1) {
                                        // Waiting words attach as sub-words of an existing word
                                        // with the same id; a waiting word with no match in the
                                        // line is skipped by continue.
                                        for (waitingWord1 in t1) {
                                            val cnWordItem2 =
                                                line1.words.find {
                                                    it.id == waitingWord1.id
                                                } ?: continue
                                            // The sub-word list is created on demand so addAll
                                            // always has a target.
                                            if (cnWordItem2.words == null) {
                                                cnWordItem2.words = arrayListOf()
                                            }
                                            // Items are appended without checking for duplicates,
                                            // so merging twice into the same velraRel adds the
                                            // same sub-words again.
                                            waitingWord1.words?.let { items ->
                                                cnWordItem2.words?.addAll(items)
                                            }
                                        }
                                    }
                                }
                            }
                            // Same merge as for index 1, applied to lines with index 2 and
                            // can_words 1.
                            userLesson.waiting_words2?.let { t2 ->
                                ecLesson.lines?.forEach { line2 ->
                                    if (line2.index == 2 && line2.can_words == 1) {
                                        for (waitingWord2 in t2) {
                                            val cnWordItem2 =
                                                line2.words.find {
                                                    it.id == waitingWord2.id
                                                } ?: continue
                                            if (cnWordItem2.words == null) {
                                                cnWordItem2.words = arrayListOf()
                                            }
                                            waitingWord2.words?.let { items ->
                                                cnWordItem2.words?.addAll(items)
                                            }
                                        }
                                    }
                                }
                            }
                            // Custom words need no match. Each one becomes a new CnWordItem2
                            // carrying only id, w and py, appended to every line with index 4,
                            // whatever its can_words value.
                            userLesson.diys?.let { diyWords ->
                                ecLesson.lines?.forEach { line4 ->
                                    if (line4.index == 4) {
                                        for (diyWord in diyWords) {
                                            line4.words.add(
                                                CnWordItem2(
                                                    id = diyWord.id,
                                                    w = diyWord.w,
                                                    py = diyWord.py
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            break@ec
                        }
                    }
                }
            }
        }
        logE("visionText velraRel $velraRel")
    }

    /**
     * Row list handed to the adapter; rebuildList appends unit rows to it and passes it to
     * setNewData.
     */
    private val listItems = arrayListOf<MultiItemEntity>()
    /**
     * Audition queue, rebuilt from the current selection each time the audition starts.
     */
    private val playList = arrayListOf<PlayWordModel>()
    /**
     * Current position in playList; delayed callbacks capture it to detect that the queue has
     * moved on.
     */
    private var playIndex = 0

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
        // Any change of the switch flips the stored setting through updateDubSetting(true), which
        // then sets the switch to the stored value.
        binding.switchLog.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                button: SwitchButton?,
                isChecked: Boolean
            ) {
                updateDubSetting(true)
            }
        })
        // The flag is flipped first so toggleAllItems applies the new state; the button colour and
        // icon are then set to match.
        binding.tvAll.delayClick {
            allSelected = !allSelected
            toggleAllItems()
            if (allSelected) {
                binding.tvAll.setTextColor(
                    ContextCompat.getColor(
                        this@CnDictationDubActivity,
                        R.color.cn_color
                    )
                )
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_all,
                    0,
                    0,
                    0
                )
            } else {
                binding.tvAll.setTextColor(
                    ContextCompat.getColor(
                        this@CnDictationDubActivity,
                        R.color.hint_text
                    )
                )
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_empty,
                    0,
                    0,
                    0
                )
            }
        }
        binding.rtvAudition.delayClick {
            // The button label doubles as the playback state: the idle label starts an audition,
            // any other label stops it. playNext checks the same text before each step.
            val isAudition = binding.rtvAudition.text == "试听语音"
            if (isAudition) {
                playList.clear()
                playIndex = 0
                // Only lesson rows with status 1 contribute, and within them only words whose
                // select is set.
                adapter.data.forEach {
                    if (it is CnLessonModel && it.status == 1) {
                        it.subItems?.forEach { it2 ->
                            it2.words?.forEach { cnWordItem2 ->
                                if (cnWordItem2.select) {
                                    // Example: url1 "a" and url2 "b" give "a" while preferUrl1 is
                                    // true and "b" when it is false; an empty or null first choice
                                    // falls back to the other.
                                    var url = if (cnWordItem2.url1.isNullOrEmpty()) {
                                        cnWordItem2.url2
                                    } else {
                                        cnWordItem2.url1
                                    }
                                    if (!preferUrl1) {
                                        url = if (cnWordItem2.url2.isNullOrEmpty()) {
                                            cnWordItem2.url1
                                        } else {
                                            cnWordItem2.url2
                                        }
                                    }
                                    // A word whose chosen URL is null is not queued.
                                    url?.let { temp ->
                                        playList.add(
                                            PlayWordModel(
                                                cnWordItem2.id,
                                                cnWordItem2.w,
                                                temp
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // An empty queue leaves the label unchanged, so the next press tries again.
                if (playList.size == 0) {
                    toast("请先选择要试听的内容")
                    return@delayClick
                }
                binding.rtvAudition.text = "停止试听"
                binding.flFollowText.setGone(true)
                // Starts at index 0, which the reset above guarantees.
                play()
            } else {
                binding.rtvAudition.text = "试听语音"
                // playIndex is left as is. The delayed step scheduled in playNext sees the idle
                // label and does not call play again.
                exoPlayer.stopPlayback()
                if (binding.flFollowText.isVisible) {
                    AnimationUtil.scale(binding.rllWord, 200, 1f, 0f)
                }
            }
        }
        // Both dubbing buttons lead to the same screen.
        binding.rtvDubbing.delayClick {
            goToDubbingLesson()
        }
        binding.rtvToDubbing.delayClick {
            goToDubbingLesson()
        }
        binding.rtvCreateHomework.delayClick {
            // Uses the adapter-reported total, which covers words selected in any lesson.
            if (selectedCount == 0) {
                toast("请先选择生字词")
                return@delayClick
            }
            // The callback routes dictType 10 to the copybook flow; any other value creates
            // homework of that type.
            val dialog = BottomDictChoiceDialog(
                this,
                supportFragmentManager,
                this,
                null,
                null,
                false,
                -1,
                velraRelItem?.title ?: "选择听写类型",
                selectedCount
            ) { settings ->
                if (settings.dictType == 10) {
                    createCopybook()
                } else {
                    createHomework(settings.dictType)
                }
            }
            dialog.show(supportFragmentManager, "BottomDictChoiceDialog")
        }
    }

    /**
     * Takes lessons with status 1 from the unit rows and counts their selected words plus selected
     * sub-words. It then builds a title, stores the lessons as JSON in MMKV and opens the preview.
     * Sub-words count only under a selected parent. Example: one selected word with two selected
     * sub-words gives count 3.
     */
    fun createHomework(dictType: Int) {
        val user = DictationApplication.curUser
        // Stops when the current user needs the sign-in or role dialog; with no current user at
        // all it carries on.
        if (user != null && user.isNeedSignOrBindRoleDialog(this)) {
            return
        }
        val lessons = arrayListOf<CnLessonModel>()
        adapter.data.forEach {
            // Only unit rows are visited, and their lessons are read from subItems.
            if (it is CnUnitModel) {
                it.subItems.forEach { lesson ->
                    if (lesson != null && lesson.status == 1) {
                        lessons.add(lesson)
                    }
                }
            }
        }
        var count = 0
        lessons.forEach { lesson ->
            lesson.subItems.forEach { line ->
                line.words?.forEach { word ->
                    if (word.select) {
                        count++
                        word.words?.forEach { subWord ->
                            if (subWord.select) {
                                count++
                            }
                        }
                    }
                }
            }
        }
        if (count == 0) {
            toast("请选择听写词语")
            return
        }
        // The title is a fixed prefix, then short_title when it differs from root_short_title,
        // then lesson titles in brackets. Example: lessons A, B and C give prefix【A,B...】(3 plus
        // the lesson string); a single lesson A gives prefix【A】.
        val builder = StringBuilder()
        builder.append("配音作业")
        if (velraRelItem?.short_title != velraRelItem?.root_short_title) {
            builder.append(velraRelItem?.short_title)
        }
        if (lessons.isNotEmpty()) {
            when (lessons.size) {
                1 -> {
                    builder.append("【")
                    builder.append(lessons[0].title)
                    builder.append("】")
                }

                2 -> {
                    builder.append("【")
                    builder.append(lessons[0].title)
                    builder.append(",")
                    builder.append(lessons[1].title)
                    builder.append("】")
                }

                else -> {
                    builder.append("【")
                    builder.append(lessons[0].title)
                    builder.append(",")
                    builder.append(lessons[1].title)
                    builder.append("...】")
                    builder.append("(")
                    builder.append(lessons.size)
                    builder.append(getString(R.string.lesson))
                    builder.append(")")
                }
            }
            if (builder.toString() == "【】") {
                builder.clear()
                if ((velraRelItem?.root_short_title?.length ?: 0) > 0) {
                    builder.append(velraRelItem?.root_short_title)
                }
                builder.append("【${velraRelItem?.title}】")
            }
            // The lesson list travels through MMKV under creating_homework_data rather than the
            // bundle, and the preview opens only when commit reports success.
            val json = Gson().toJson(lessons)
            if (MMKV.defaultMMKV().putString("creating_homework_data", json).commit()) {
                go2Next(
                    CnPreviewHomeworkActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "homeworkTitle" to builder.toString(),
                            "dictType" to dictType,
                            "voiceCid" to voiceCid,
                            "velraRelItem" to velraRelItem,
                        )
                    }
                )
            }
            return
        }
        toast("请选择作业内容")
    }

    /**
     * Unlike createHomework it visits lesson rows directly. It keeps a lesson whose status is 1 or
     * that has any selected word. Selected words, followed by their selected sub-words, go into
     * one CopybookCourseParams per lesson.
     */
    fun createCopybook() {
        if (selectedCount == 0) {
            toast("请先选择生字词")
            return
        }
        val lessons = arrayListOf<CnLessonModel>()
        adapter.data.forEach {
            if (it is CnLessonModel) {
                if (it.status == 1 || it.selectCount() > 0) {
                    lessons.add(it)
                }
            }
        }
        val pyItem = PyItem(arrayListOf(), title)
        var count = 0
        lessons.forEach { lesson ->
            val lines = lesson.subItems
            val course = CopybookCourseParams(lesson.title, arrayListOf())
            lines!!.forEach { line ->
                if (line.getSelects().size > 0) {
                    line.words?.forEach { word ->
                        if (word.select) {
                            course.words.add(Word(word.id, word.py, word.w))
                            count++
                            if (line.can_words == 1 && word.words != null && word.words?.size!! > 0) {
                                word.words?.forEach { subWord ->
                                    if (subWord.select) {
                                        course.words.add(Word(subWord.id, subWord.py, subWord.w))
                                        count++
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A lesson that produced no words adds no course, so the PyItem holds only non-empty
            // courses.
            if (course.words.size > 0) {
                pyItem.courses.add(course)
            }
        }
        // count equals the number of words added across all courses; zero shows a tip instead of
        // navigating.
        if (count == 0) {
            showBottomTipsView("请选择字帖内容", R.mipmap.ic_tips, getDp(152))
            return
        }
        go2Next(
            CnCopybookSettingActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("fromErrorBookPyItem" to pyItem)
            }
        )
    }

    /**
     * Expands each position in positions, then position itself, all without animation, and then
     * scrolls to position.
     */
    fun expandItems(position: Int, positions: List<Int>) {
        positions.forEach {
            adapter.expand(it, false, false)
        }
        adapter.expand(position, false, false)
        binding.rvLessons.scrollToPosition(position)
    }

    /**
     * Audio is stopped before leaving. velraRel carries the url1 and url2 values that rebuildList
     * wrote into its words, and dubbedMap holds the raw dub paths by word id.
     */
    fun goToDubbingLesson() {
        exoPlayer.stopPlayback()
        go2Next(
            CnSelectDubbingLessonActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "title" to title,
                    "typeId" to typeId,
                    "pressId" to pressId,
                    "bookId" to bookId,
                    "velraRel" to velraRel,
                    "dubbedMap" to dubbedMap,
                )
            }
        )
    }

    /**
     * Enables delivery of BusEvent instances to processMessageEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread; only SelectDubBookEvent is handled, and any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is SelectDubBookEvent -> {
                onDubBookSelected(event.isEn, event.typeId, event.pressId, event.bookId)
            }
        }
    }

    /**
     * Only logs the chosen book; the parameters shadow the fields of the same names, which stay
     * unchanged.
     */
    fun onDubBookSelected(isEn: Boolean, typeId: Int, pressId: Int, bookId: Int) {
        logE("visionText isEn $isEn typeId $typeId pressId $pressId bookId $bookId")
    }

    /**
     * The player is released after the base teardown; it must not be used after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
    }

    /**
     * Paired with onResume so audio pauses while the screen is not in front and continues when it
     * returns.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    /**
     * Plays playList[playIndex]. When the follow view is visible it shows the word and position,
     * then downloads the URL in a coroutine and plays the file. Completion comes back through
     * onFinished and playNext.
     */
    fun play() {
        // Callers keep playIndex inside playList: the audition starts at 0 on a non-empty list,
        // and playNext only schedules this while the index is below the size.
        val msgModel = playList[playIndex]
        msgModel?.url?.let { playUrl ->
            if (playUrl.isBlank()) {
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    getDp(15)
                )
                val index = playIndex
                App.post(3000) {
                    if (index == playIndex) {
                        playNext()
                    }
                }
            }
            if (binding.flFollowText.isVisible) {
                val curMode = playList[playIndex]
                binding.tvWord.text = curMode.word
                // Example: the second of five queued words shows 2/5.
                binding.tvProgress.text = "${playIndex + 1}/${playList.size}"
                AnimationUtil.scale(binding.rllWord, 200, 0f, 1f)
            }
            // lifecycleScope cancels the coroutine when the activity is destroyed, so a pending
            // download does not reach a released player.
            lifecycleScope.launch {
                val file = cacheManager.download(DownloadRequest(url = playUrl))
                exoPlayer.playFile(file)
            }
        }
    }

    /**
     * Hides the word card, advances playIndex and schedules the next play after 1.5 s. The
     * scheduled step is dropped if the index moved or the label went back to idle. At the end it
     * restores the idle label and stops the player. Example: three items and playIndex 2 becomes
     * 3, which is not below 3, so playback ends.
     */
    private fun playNext() {
        if (binding.flFollowText.isVisible) {
            AnimationUtil.scale(binding.rllWord, 200, 1f, 0f)
        }
        if (++playIndex < playList.size) {
            val index = playIndex
            App.post(1500) {
                if (index == playIndex && binding.rtvAudition.text != "试听语音") {
                    play()
                }
            }
            return
        }
        binding.rtvAudition.text = "试听语音"
        exoPlayer.reset()
        exoPlayer.stopPlayback()
    }

    /**
     * The user-word merge runs only when the typeId 1 request has delivered userWords.
     */
    fun refreshList() {
        if (userWords != null) {
            attachWaitingWords()
        }
        rebuildList()
    }

    /**
     * Applies allSelected to every lesson row's status and to every word of every line row,
     * counting the words touched. Sub-words are neither changed nor counted. The same count goes
     * to this screen and to the adapter so both totals agree.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun toggleAllItems() {
        var count = 0
        adapter.data.forEach {
            when (it) {
                is CnLessonModel -> {
                    it.status = if (allSelected) {
                        1
                    } else {
                        0
                    }
                }

                is CnLineModel -> {
                    it.words.forEach { cnWordItem2 ->
                        cnWordItem2.select = allSelected
                        count++
                    }
                }
            }
        }
        if (allSelected) {
            updateSelectedCount(count)
            adapter.updateSelectCount(count)
        } else {
            updateSelectedCount(0)
            adapter.updateSelectCount(0)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Stores the count and updates both badges; the badge number is written only for a positive
     * count.
     */
    fun updateSelectedCount(select: Int) {
        selectedCount = select
        binding.rtvCount1.setGone(select > 0)
        binding.rtvCount2.setGone(select > 0)
        if (select > 0) {
            UnreadMsgUtils.show2(binding.rtvCount1, select)
            UnreadMsgUtils.show2(binding.rtvCount2, select)
        }
    }

    /**
     * Rebuilds rows from velraRel. Each word gets url1 from dubbedMap and url2 from
     * trainingVoiceMap, and only words with at least one are kept. Lines, lessons and units left
     * empty are dropped. Example: a unit whose lessons have no recorded words produces no row at
     * all.
     */
    fun rebuildList() {
        adapter.setIsPronun(true)
        // Filter counts come from the pronunciation log and must be computed before the list is
        // built from velraRel.
        filterItems = DictationApplication.pronunDictLog?.filter_score
        applyPronunFilters()

        // 暂存展开列表
        val expandedPositions = mutableListOf<Int>()
        logE("visionText size ${velraRel?.dict_list?.firstOrNull()?.units?.firstOrNull()?.lessons?.size} velraRel $velraRel")
        // Counts kept words across the whole book; zero drives the empty-state group.
        var allListSize = 0
        var position = 0
        velraRel?.dict_list?.forEach { dictItem ->
            dictItem.units!!.forEach { unit ->
                val unitModel = CnUnitModel(unit.id, unit.title)
                var itemSize = 0
                unit.lessons!!.forEach { lesson ->
                    val lessonModel = CnLessonModel(lesson.id, lesson.title, lesson.is_vip)
                    (0 until (lesson.lines?.size
                        ?: 0)).forEach { position3 ->
                        val lineBean = lesson.lines?.safeGet(position3)!!
                        val tempLineWords = arrayListOf<CnWordItem2>()
                        lineBean.words.forEach { cnWordItem ->
                            val url1 = dubbedMap[cnWordItem.id]?.let { UrlUtils2.fullUrl(it, dubVoicesWords?.prefix) }
                            val url2 = trainingVoiceMap[cnWordItem.id]?.let { UrlUtils2.fullUrl(it, dubVoicesWords?.prefix) }
                            // A word found in neither map is left out of the rows but stays in
                            // velraRel.
                            if (url1 != null || url2 != null) {
                                if (url1 != null) {
                                    cnWordItem.url1 = url1
                                }
                                if (url2 != null) {
                                    cnWordItem.url2 = url2
                                }
                                tempLineWords.add(cnWordItem)
                                allListSize++
                            }
                        }
                        if (tempLineWords.size > 0) {
                            val lineModel =
                                CnLineModel(
                                    lessonModel.id,
                                    lineBean.index,
                                    lineBean.title,
                                    lineBean.display_py,
                                    lineBean.can_words,
                                    lineBean.can_sentence,
                                    tempLineWords,
                                    "",
                                )
                            lessonModel.addSubItem(lineModel)
                        }
                    }
                    // itemSize grows by the lesson row plus its line rows. Example: a lesson with
                    // two kept lines adds 3.
                    if (lessonModel.subItems != null && lessonModel.subItems.size > 0) {
                        unitModel.addSubItem(lessonModel)
                        itemSize += lessonModel.subItems.size + 1
                    }
                }
                // Only unit rows go into listItems; lessons and lines hang beneath them as
                // sub-items and appear as rows through expandAll.
                if (itemSize > 0) {
                    listItems.add(unitModel)
                    itemSize += 1
                }
                if (itemSize > 0) {
                    expandedPositions.add(position)
                    position += unitModel.subItems.size + 1
                }
            }
        }
        logE("visionText allList $listItems")
        adapter.setNewData(listItems)
        // Expanding after setNewData flattens every unit and lesson so all line rows are present
        // in adapter.data, where toggleAllItems and the audition button look for them.
        adapter.expandAll()
        binding.groupEmpty.setGone(allListSize == 0)
    }

    /**
     * Counts filters against wordDictLog, matching each word by wid and copying r and w onto it.
     * days is whole days since the log's ts, plus one. Example: ts 36 hours ago gives 129600 /
     * 86400 = 1, plus one, so 2, and type 3 then passes only when filterItem.day is at least 2.
     */
    private fun applyDictFilters() {
        filterItems?.forEach {
            it.count = 0
            it.widSet = hashSetOf()
        }
        // Whole seconds, the unit in which wordDict.ts is subtracted below.
        val currentDays = (System.currentTimeMillis() / 1000).toInt()
        velraRel?.dict_list?.forEach { item ->
            item.units!!.forEach { curUnit ->
                curUnit.lessons!!.forEach {
                    it.lines!!.forEach {
                        it.words.forEach { word ->
                            val wordDict =
                                DictationApplication.wordDictLog?.words?.find { it.wid == word.id }
                            val days = if (wordDict == null) {
                                word.r_t = 0
                                word.w_t = 0
                                // A word with no log entry gets days 0 and zeroed counts.
                                0
                            } else {
                                val days = (currentDays - wordDict.ts) / (24 * 3600) + 1
                                word.r_t = wordDict.r
                                word.w_t = wordDict.w
                                days
                            }
                            filterItems?.forEach { filterItem ->
                                val pass = when (filterItem.type_id) {
                                    0 -> true // 全部
                                    1 -> wordDict == null // 未听写过的生字词
                                    2 -> wordDict != null // 全部听写过的生字词
                                    3 -> (wordDict != null && wordDict.w > 0 && filterItem.day >= days) // 听写错误在filter.day天内
                                    4 -> (wordDict != null && wordDict.w > 0 && wordDict.w >= filterItem.times) // 听写错误次数大于等于filter.times次
                                    5 -> (wordDict != null && wordDict.w > 0) // 全部听写错误的生字词
                                    6 -> (wordDict != null && wordDict.r > 0 && wordDict.r > wordDict.w) // 对的次数多于错的次数
                                    7 -> (wordDict != null && wordDict.w > 0 && wordDict.w >= wordDict.r) // 错的次数不少于对的次数
                                    9 -> (wordDict != null && wordDict.m > 0) // 标记的生字词
                                    else -> false
                                }
                                if (pass) {
                                    filterItem.count++
                                    filterItem.widSet?.add(word.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches each word in velraRel to pronunDictLog.cn_words by id and copies the right and wrong
     * counts and score onto it; score is -1 without an entry. Type 10 is half-open: min_score is
     * included, max_score excluded. Example: min 60 and max 80 accept 60 and 79 but not 80.
     */
    private fun applyPronunFilters() {
        // Counts and widSet are reset on every call, so they always reflect the current velraRel
        // and log rather than adding up across rebuilds.
        filterItems?.forEach { filterItem ->
            filterItem.count = 0
            filterItem.widSet = hashSetOf()
        }
        velraRel?.dict_list?.forEach { item ->
            item.units!!.forEach { curUnit ->
                curUnit.lessons!!.forEach {
                    lesson ->
                    lesson.lines!!.forEach {
                        line ->
                        line.words.forEach { word ->
                            val wordDict = DictationApplication.pronunDictLog?.cn_words?.find { it.id == word.id }
                            if (wordDict == null) {
                                word.r_t = 0
                                word.w_t = 0
                                word.score = -1
                            } else {
                                word.r_t = wordDict.r
                                word.w_t = wordDict.w
                                word.score = wordDict.s
                            }
                            // A word is counted in every filter it passes, so totals across
                            // filters overlap. Type 0 counts every word, and type ids other than
                            // 0, 1, 6, 7 and 10 never match here.
                            filterItems?.forEach { filterItem ->
                                val pass = when (filterItem.type_id) {
                                    0 -> true // 全部
                                    1 -> wordDict == null // 没有发音记录的字词
                                    6 -> wordDict != null && wordDict.r > 0 && wordDict.r > wordDict.w // 对的次数多于错的次数
                                    7 -> wordDict != null && wordDict.w > 0 && wordDict.w >= wordDict.r // 错的次数不少于对的次数
                                    10 -> wordDict != null && wordDict.s >= filterItem.min_score && wordDict.s < filterItem.max_score // 发音分数在 min_score 到 max_score 之间
                                    else -> false
                                }
                                if (pass) {
                                    filterItem.count++
                                    filterItem.widSet?.add(word.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With changeSetting true it flips the global showRecordCn, saves it and shows a hint when the
     * setting turns on. In both modes it sets the switch and label colour from the stored value.
     */
    fun updateDubSetting(changeSetting: Boolean = false) {
        if (changeSetting) {
            DictationApplication.showRecordCn =
                !DictationApplication.showRecordCn
            SpConstants.saveShowRecord(false, DictationApplication.showRecordCn)
            if (DictationApplication.showRecordCn) {
                toast("点击字词查看听写记录")
            }
        }
        binding.switchLog.setChecked(DictationApplication.showRecordCn)
        if (DictationApplication.showRecordCn) {
            binding.tvLog.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.cn_color
                )
            )
        } else {
            binding.tvLog.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.hint_text
                )
            )
        }
    }

    /**
     * Shows the saved record setting without changing it.
     */
    override fun initData() {
        updateDubSetting(false)
    }
}
