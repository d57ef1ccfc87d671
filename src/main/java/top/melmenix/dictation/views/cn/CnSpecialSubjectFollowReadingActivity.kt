/*
 * Plays a special-subject detail, a list of articles made of sentences, sentence by sentence, with
 * the current sentence highlighted and scrolled into view. initData loads the detail from a
 * versioned cache and the network. updateDataView then restores the saved position from the Room
 * learn-count table, collects audio URLs per sentence id and voice, and builds the list, after
 * which a short post starts playback. When a sentence's audio ends, a countdown sized by the
 * chosen interval runs and its finish calls playNext, so playback walks every sentence and wraps
 * to the start. wordIndex (article) and sentenceIndex (sentence in it, or row in mode 1) are
 * shared by all navigation, progress and scroll code, and progress is sent back as a learn-count
 * event in onPause.
 */
package top.melmenix.dictation.views.cn

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import kotlinx.coroutines.launch
import java.io.File
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ScreenUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnSpecialSubjectFollowReadingBinding
import top.melmenix.dictation.databinding.ItemCnSpcialSubjectFollowReadingArticleBinding
import top.melmenix.dictation.databinding.ItemCnSpcialSubjectFollowReadingLyricBinding
import top.melmenix.dictation.models.CnSubjectLearnCountModel
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.models.SpecialSubjectSentencesBean
import top.melmenix.dictation.models.SpecialSubjectWordsBean
import top.melmenix.dictation.models.UpdateCnLearnCountEvent
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CenterLayoutManager
import app.network.getApi
import app.storage.SpConstants

@SuppressLint("ClickableViewAccessibility")
class CnSpecialSubjectFollowReadingActivity : SimpleActivity() {
    private var _binding: ActCnSpecialSubjectFollowReadingBinding? = null
    val binding: ActCnSpecialSubjectFollowReadingBinding
        get() = _binding!!

    @ArgName
    private var detailId = 0

    @ArgName
    private var parentId: Int = 0

    @ArgName
    private var subjectId: Int = 0

    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    var learnCountModel: CnSubjectLearnCountModel? = null

    @ArgName
    private var detailDict = 0

    @ArgName
    private var title: String? = null

    @ArgName
    private var isDict = 0

    /**
     * Height of each outer row plus a 16 dp gap, filled once after the first layout in
     * buildRecyclerView; scrollToCurrentSentence sums the entries before wordIndex.
     */
    val rowHeights = ArrayList<Int>()
    /**
     * Heights of each article's sentence rows, keyed by the article's selectIndex and filled by
     * ArticleChildHeightsListener; the list sizes also feed the progress count.
     */
    val sentenceHeights = SparseArray<ArrayList<Int>>()
    var detailBean: SpecialSubjectDetailBean? = null
    /**
     * Index of the current sentence inside the current article when mode is 2, or of the current
     * outer row when mode is 1.
     */
    var sentenceIndex = 0
    /**
     * Index of the current article; only seekToPosition changes it.
     */
    var wordIndex = 0
    /**
     * updateDataView sets this to 2 before the list is built, so the mode 2 paths are the ones
     * used for playback.
     */
    var mode: Int = 1
    /**
     * Outer list items in server order, each with selectIndex equal to its position; filled in
     * initData's callbacks.
     */
    val words = ArrayList<SpecialSubjectWordsBean>()
    lateinit var wordsAdapter: BaseAdapter

    /**
     * Keyed as id_sex, for example "12_1" for sentence 12 in the female voice.
     */
    val audioUrls = HashMap<String, String>()

    private var playSex: Int = 0  // 0: 男声, 1: 女声
    /**
     * 1 to 4; picks the gap after each sentence in startCountdownTimer.
     */
    private var intervalType: Int = 1
    /**
     * Duration the player reported for the last loaded file, used to scale intervals 2 to 4.
     */
    private var totalDurationMs: Long? = null
    private var countDownTimer: CountDownTimer2? = null
    /**
     * Set by setPausedState and cleared by playAudio; while true, a play tap restarts from the
     * top, and closing settings or onResume does not resume.
     */
    private var isPausedByUser: Boolean = false  // 标记用户是否手动暂停
    /**
     * Also serves as the play or pause state: the play button toggles it and pauses or resumes
     * both player and timer, and a sentence with no URL advances only while it is true.
     */
    private var isAutoPlay: Boolean = true   // 用于控制自动播放下一个句子
    /**
     * True while the finger drags the list; playWordAt then skips its auto-scroll.
     */
    var isUserScrolling = false
    private val handler = Handler(Looper.getMainLooper())
    private val showTimelineRunnable = Runnable {
        showLyricsTimelineDelayed()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_special_subject_follow_reading
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
    ): View? {
        _binding = ActCnSpecialSubjectFollowReadingBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return _binding?.root
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(title ?: "")
    }

    /**
     * The player and its listener exist before any playAudio call; audio files are cached under an
     * audio folder in the app cache directory.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager =
            DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayerListener()
        binding.ivPlayCurIndex.setColorFilter(ContextCompat.getColor(this, R.color.cn_color))
    }

    override fun initData() {
        // Nothing loads without a signed-in user.
        val user = DictationApplication.curUser ?: return
        // 恢复上次选择的播放性别
        playSex = MMKV.defaultMMKV()
            .getInt("cn_special_subject_follow_reading_play_sex", playSex)
        updatePlaySexRadios()

        // 恢复上次选择的循环间隔
        intervalType =
            MMKV.defaultMMKV()
                .getInt(
                    "cn_special_subject_follow_reading_interval_type",
                    intervalType
                )
        updateIntervalRadios()

        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        // A zero detailId falls back to subjectId for the cache key, while the request itself
        // still sends both raw ids.
        val finalDetailId = if (detailId == 0) subjectId else detailId


        // 优先从缓存读取 detail，传旧 ver 给后端
        val cachedDetail =
            SpConstants.getSpecialSubjectDetail(finalDetailId, false)
        detailBean = cachedDetail
        val ver = cachedDetail?.ver ?: 0

        val detailFlow = getApi().cnSubjectWords(
            SpecialSubjectDetailParams(
                user.uid,
                childId.toLong(),
                subjectId,
                detailId,
                ver,
                0,
                0
            )
        )
        detailFlow.withActionLoading().subscribe({ response ->
            val data = response.data
            if (data != null) {
                // When the server reports no change but nothing is cached, detailBean stays null
                // and the page is built empty.
                if (data.not_modify == 1 || data.list == null) {
                    // not_modify=1 或 list=null，沿用缓存数据，只更新 prefix
                    val cached = detailBean
                    if (cached != null) {
                        cached.prefix = data.prefix
                    }
                } else {
                    // 只有非 not_modify 且 list != null 时才完整保存
                    data.let {
                        SpConstants.saveSpecialSubjectDetail(
                            finalDetailId,
                            false,
                            it
                        )
                    }
                    detailBean = data
                }
            }

            val detail = detailBean

            val list = detail?.list
            if (list != null) {
                var index = 0
                for (item in list) {
                    // index is read before the increment, so each item's selectIndex is its
                    // position (the third item gets 2); seekToPosition and
                    // ArticleChildHeightsListener rely on it matching wordIndex.
                    list[index].selectIndex = index++
                    words += item
                }
            }

            updateDataView()
        }, {
            it.printStackTrace()
            // On failure the cached detail, if any, is listed the same way, so a network error
            // still shows the last saved content.
            detailBean?.list?.forEachIndexed { index, item ->
                item.selectIndex = index
                words += item
            }
            updateDataView()
        }).removeOnDestroy(this)

        DictationApplication.isCnEnabled
    }

    //开始记录学习进度
    private fun updateDataView() {
        // Throughout this screen setGone(true) shows a view and setGone(false) hides it, as the
        // tips and settings panel code uses it.
        if (detailBean?.explain?.isNotEmpty() == true) {
            binding.tvExplain.text = detailBean?.explain
        } else {
            binding.tvExplainTitle.setGone(false)
            binding.tvExplain.setGone(false)
        }
        if (detailBean?.notes?.isNotEmpty() == true) {
            binding.tvNotes.text = detailBean?.notes
        } else {
            binding.tvNotesTitle.setGone(false)
            binding.tvNotes.setGone(false)
        }
        mode = 2
        // total counts every sentence, plus one per addition and that addition's sentences. An
        // item with 3 sentences and one addition of 2 sentences adds 6. The sum becomes the
        // progress bar's max.
        var total = 0
        detailBean?.list?.forEach {
            total += it.sentences?.size ?: 0
            if (it.addition != null) {
                total += it.addition?.size ?: 0
                it.addition?.forEach { addition ->
                    total += addition.sentences?.size ?: 0
                }

            }
        }
        // Reading or creating the learn-count row and building the list happen in this coroutine
        // in that order, so the list appears only after the row is known.
        lifecycleScope.launch {
            val dao =
                DatabaseManager.instance
                    .cnSubjectLearnCountDao()

            // Zero ids are replaced by subjectId before the lookup, and stay replaced for the
            // model saved later in onPause.
            if (detailId == 0) {
                detailId = subjectId
            }
            if (parentId == 0) {
                parentId = subjectId
            }

            learnCountModel =
                dao.findByIds(detailId, subjectId, parentId)

            val model = learnCountModel
            if (model != null) {
                when (mode) {
                    // Mode 1 resumes at row learnCount - 1, capped at the item count: learnCount 5
                    // gives sentenceIndex 4, matching the sentenceIndex + 1 that onPause stores.
                    1 -> {
                        detailBean?.list?.forEachIndexed { index, _ ->
                            if (model.learnCount - 1 > index) {
                                sentenceIndex += 1
                            }
                        }
                    }

                    // Mode 2 always starts at the first sentence of the first article, whatever
                    // was saved.
                    2 -> {
                        sentenceIndex = 0
                    }

                    3 -> {
                        // For each item before learnCount - 1, mode 3 counts one for the item, its
                        // sentences, and one plus the sentences of each addition.
                        detailBean?.list?.forEachIndexed { index, item ->
                            if (model.learnCount - 1 > index) {
                                sentenceIndex += 1
                                sentenceIndex += item.sentences?.size ?: 0
                                if (item.addition != null) {
                                    item.addition?.forEach { addition ->
                                        sentenceIndex += 1
                                        sentenceIndex += addition.sentences?.size ?: 0
                                    }

                                }
                            }
                        }
                    }

                }
            } else {
                // 当统计表中找不到记录时，删除可能存在的脏数据后再插入
                dao.deleteById(detailId)

                // A fresh row starts with learnCount 0 and the item count as its second value.
                learnCountModel =
                    CnSubjectLearnCountModel(
                        detailId,
                        parentId,
                        subjectId,
                        0,
                        if (mode == 1 || mode == 2 || mode == 3) {
                            detailBean?.list?.size
                                ?: 0
                        } else 1,
                    )
                dao.insertEntities(
                    arrayOf(learnCountModel!!)
                )
                sentenceIndex = 0

            }

            // Caps the start at the last sentence; with total 0 this gives -1.
            if (sentenceIndex >= total - 1) {
                sentenceIndex = total - 1
            }

            // The "positioned at" tip appears only when resuming past the first sentence, and
            // hides itself after 3 s unless the page is finishing.
            if (sentenceIndex > 0) {
                binding.tvTipsRate.text =
                    "已为您定位到第${sentenceIndex + 1}个"
                binding.rllRateTips.setGone(true)

                App.post(3000) {
                    if (!isFinishing) {
                        binding.rllRateTips.setGone(false)
                    }
                }
            }

            binding.pbRate.max = total

            updateProgressView()
            // URLs must be collected before buildRecyclerView, whose delayed start looks them up
            // in playAudio.
            collectAudioUrlsFromDetail()
            buildRecyclerView()
        }
    }

    override fun initListener() {
        binding.ivCloseTips.delayClick {
            binding.rllRateTips.setGone(false)
        }
        binding.ivReStart.delayClick {
            restartPlayback()
        }
        binding.tvReStart.delayClick {
            restartPlayback()
        }
        // Previous and next first close an open settings panel, which may resume playback, and
        // then move.
        binding.rflPre.setOnClickListener {
            if (binding.flSetting.visibility == View.VISIBLE) {
                handleFlSettingClick()
            }
            playPrevious()
        }
        binding.rflNext.setOnClickListener {
            if (binding.flSetting.visibility == View.VISIBLE) {
                handleFlSettingClick()
            }
            playNext()
        }

        binding.rtvPlay.setOnClickListener {
            // While the settings panel is open, a play tap only closes it.
            if (binding.flSetting.visibility == View.VISIBLE) {
                handleFlSettingClick()
                return@setOnClickListener
            }
            if (isPausedByUser) {
                // 如果是手动暂停后重新开始，就从头重新播放
                restartPlayback()
                binding.ivPlay.setImageResource(R.mipmap.ic_play)
            } else {
                isAutoPlay = !isAutoPlay  // 切换自动播放模式
                if (isAutoPlay) {
                    exoPlayer.resume()  // 继续播放
                    countDownTimer?.resume()
                    binding.ivPlay.setImageResource(R.mipmap.ic_play)
                } else {
                    exoPlayer.pause()  // 暂停播放
                    countDownTimer?.pause()
                    binding.ivPlay.setImageResource(R.mipmap.ic_en_pause2)
                }
            }
        }

        // 播放设置图标的点击监听，切换 flSetting 的显示或隐藏
        binding.ivSetting.setOnClickListener {
            handleFlSettingClick()
        }

// 切换播放性别（男声）的选择
        binding.tvMan.setOnClickListener {
            playSex = 0  // 0 表示男声
            MMKV.defaultMMKV()
                .putInt("cn_special_subject_follow_reading_play_sex", playSex)
            updatePlaySexRadios()  // 更新性别选择的 UI
        }

// 切换播放性别（女声）的选择
        binding.tvWoman.setOnClickListener {
            playSex = 1  // 1 表示女声
            MMKV.defaultMMKV()
                .putInt("cn_special_subject_follow_reading_play_sex", playSex)
            updatePlaySexRadios()  // 更新性别选择的 UI
        }

// 设置播放间隔（间隔1）
        binding.rbInterval1.setOnClickListener {
            intervalType = 1  // 设置间隔为1
            MMKV.defaultMMKV().putInt(
                "cn_special_subject_follow_reading_interval_type",
                intervalType
            )
            updateIntervalRadios()  // 更新间隔选择的 UI
        }

// 设置播放间隔（间隔2）
        binding.rbInterval2.setOnClickListener {
            intervalType = 2  // 设置间隔为2
            MMKV.defaultMMKV().putInt(
                "cn_special_subject_follow_reading_interval_type",
                intervalType
            )
            updateIntervalRadios()  // 更新间隔选择的 UI
        }

// 设置播放间隔（间隔3）
        binding.rbInterval3.setOnClickListener {
            intervalType = 3  // 设置间隔为3
            MMKV.defaultMMKV().putInt(
                "cn_special_subject_follow_reading_interval_type",
                intervalType
            )
            updateIntervalRadios()  // 更新间隔选择的 UI
        }

// 设置播放间隔（间隔4）
        binding.rbInterval4.setOnClickListener {
            intervalType = 4  // 设置间隔为4
            MMKV.defaultMMKV().putInt(
                "cn_special_subject_follow_reading_interval_type",
                intervalType
            )
            updateIntervalRadios()  // 更新间隔选择的 UI
        }

        // Checked once when listeners are registered, so the locate button is wired only if mode
        // was 1 or 3 at that moment.
        if (mode == 1 || mode == 3) {
            binding.ivPlayCurIndex.setOnClickListener {
                if (binding.flSetting.visibility == View.VISIBLE) {
                    return@setOnClickListener
                }
                binding.llLyricsTimeLine.setGone(false)
                isUserScrolling = false

                // 取消 runnable，避免干扰
                handler.removeCallbacks(showTimelineRunnable)

                val mostVisiblePosition = findMostVisibleItemPosition()
                // Hides the timeline bar and jumps to the row under it; only mode 1 plays that
                // row.
                if (mostVisiblePosition != -1 && mode == 1) {
                    playWordAt(mostVisiblePosition)
                }
            }
        }
    }

    // 处理播放设置点击事件
    private fun handleFlSettingClick() {
        // Opening the panel always pauses player and countdown. Closing it resumes only when there
        // is no manual pause and auto play is on, so the panel never overrides a pause the user
        // chose.
        val isVisible = binding.flSetting.visibility == View.VISIBLE //判断flSetting是否可见

        if (isVisible) {
            // 当flSetting可见时，隐藏设置面板并显示进度
            binding.flSetting.setGone(false)
            binding.rclBottom.delegate.setTopLeftRadius(getDp(8))
            binding.rclBottom.delegate.setTopRightRadius(getDp(8))
            binding.tvRate.setGone(true)
            binding.pbRate.setGone(true)

            // 切换图标
            binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)

            // 如果不是手动暂停，恢复播放
            if (!isPausedByUser && isAutoPlay) {
                exoPlayer.resume()
                countDownTimer?.resume()
                binding.ivPlay.setImageResource(R.mipmap.ic_play)
            }
        } else {
            // 当flSetting不可见时，暂停播放，显示设置面板并隐藏进度
            exoPlayer.pause()
            countDownTimer?.pause()
            binding.ivPlay.setImageResource(R.mipmap.ic_en_pause2)
            binding.flSetting.setGone(true)
            binding.rclBottom.delegate.setTopLeftRadius(0)
            binding.rclBottom.delegate.setTopRightRadius(0)
            binding.tvRate.setGone(false)
            binding.pbRate.setGone(false)

            // 切换图标
            binding.ivSetting.setImageResource(R.mipmap.ic_dictation_setting_on)
        }
    }

    private fun collectAudioUrlsFromDetail() {
        // Both voices, 0 and 1, are registered for each item's sentences. Only mode 3 also
        // registers the item's own audio (when url1 is non-empty) and each addition with its
        // sentences. A later entry with the same id overwrites an earlier one.
        val detail = detailBean ?: return
        val prefix = detail.prefix
        detail.list?.forEach { item ->
            if (mode == 3) {
                if (item.url1 != null && item.url1?.isNotEmpty() == true) {
                    putAudioUrl(prefix, item.id, 0, item.url1)
                    putAudioUrl(prefix, item.id, 1, item.url2)
                }
                item.addition?.forEach { addition ->
                    putAudioUrl(prefix, addition.id, 0, addition.url1)
                    putAudioUrl(prefix, addition.id, 1, addition.url2)
                    addition.sentences?.forEach { sentence ->
                        putAudioUrl(prefix, sentence.id, 0, sentence.url1)
                        putAudioUrl(prefix, sentence.id, 1, sentence.url2)
                    }
                }
            }

            item.sentences?.forEach { sentence ->
                putAudioUrl(prefix, sentence.id, 0, sentence.url1)
                putAudioUrl(prefix, sentence.id, 1, sentence.url2)
            }
        }
    }

    private fun putAudioUrl(prefix: String?, id: Int, sex: Int, rawUrl: String?) {
        // Relative paths get the server prefix in front, values starting with http are kept as
        // they are, and a null rawUrl stores nothing.
        val url = if (rawUrl != null && !rawUrl.startsWith("http")) prefix + rawUrl else rawUrl ?: return
        audioUrls["${id}_$sex"] = url
    }


    private fun updateProgressView() {
        // Progress is the number of sentences in all earlier articles, taken from the recorded
        // sentenceHeights sizes, plus sentenceIndex + 1. With 4 and 3 sentences before article 2
        // and sentenceIndex 1, it shows 9/max. Articles whose heights are not recorded yet count
        // 0.
        if (isFinishing) return
        var wordsProgress = 0
        for (i in 0 until wordIndex) {
            wordsProgress += sentenceHeights[i]?.size ?: 0
        }

        val progress = (wordsProgress + sentenceIndex) + 1
        binding.pbRate.progress = progress
        binding.tvRate.text = "$progress/${binding.pbRate.max}"
    }


    private fun findMostVisibleItemPosition(): Int {
        // Returns one less than the layout position of the first visible row that contains the
        // timeline bar, lies inside it, or covers more than half of it. The result is -1 when no
        // row does or the layout manager is not linear.
        val layoutManager = binding.rvWords.layoutManager as? LinearLayoutManager ?: return -1
        var result = -1

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        val targetRect = Rect()
        binding.llLyricsTimeLine.getGlobalVisibleRect(targetRect)

        for (i in firstVisible..lastVisible) {
            val view = layoutManager.findViewByPosition(i) ?: continue

            val itemRect = Rect()
            view.getGlobalVisibleRect(itemRect)

            if (targetRect.contains(itemRect) || itemRect.contains(targetRect)) {
                return i - 1 // 直接返回，完全显示的最优解
            }

            if (Rect.intersects(targetRect, itemRect)) {
                val ratio = getVisibleRatio(targetRect, itemRect)
                if (ratio > 0.5f) {
                    return i - 1 // 如果超过 50% 可见，可以作为替代返回
                }
            }
        }

        return result
    }


    @SuppressLint("CheckResult")
    private fun getVisibleRatio(target: Rect, item: Rect): Float {
        // An empty bar has zero area, so 0 is returned before dividing.
        if (target.isEmpty) return 0f

        val intersectRect = Rect(target.left, target.top, target.right, target.bottom)

        // target的原始面积
        val targetArea = intersectRect.width() * intersectRect.height()

        intersectRect.intersect(item)

        val visibleArea = intersectRect.width() * intersectRect.height()

        return visibleArea * 1f / targetArea
    }

    private fun playWordAt(position: Int) {
        // Mode 1 navigation: moves the highlight from row sentenceIndex to position, scrolls there
        // unless the user is dragging, and plays that row's first sentence. A row with no
        // sentences plays id -1, which has no URL and so only moves on when auto play is on.
        if (isFinishing) return
        if (position < 0) return

        exoPlayer.stopPlayback()  // 停止当前音频
        countDownTimer?.stop()    // 停止倒计时

        if (!isUserScrolling) {
            // Header rows come before the data in adapter positions, so their count is added to
            // every data index used for scrolling and notifying.
            binding.rvWords.smoothScrollToPosition(wordsAdapter.headerLayoutCount + position)
        }

        (wordsAdapter.getItem(sentenceIndex) as? SpecialSubjectWordsBean)?.reading = false
        wordsAdapter.notifyItemChanged(sentenceIndex + wordsAdapter.headerLayoutCount)
        (wordsAdapter.getItem(position) as? SpecialSubjectWordsBean)?.reading = true
        wordsAdapter.notifyItemChanged(wordsAdapter.headerLayoutCount + position)

        sentenceIndex = position

        val sentenceId = (wordsAdapter.getItem(sentenceIndex) as? SpecialSubjectWordsBean)?.sentences?.safeGet(0)?.id
        updateProgressView()
        playAudio(sentenceId ?: -1)
    }


    //从第几篇，第几句，单词开始
    fun seekToPosition(wordsIndex: Int, sentencesIndex: Int, replay: Boolean = false) {
        // Mode 2 navigation to article wordsIndex and sentence sentencesIndex; a call for the
        // current position returns at once unless replay is set. A sentencesIndex past the end
        // rolls over to the next article's first sentence, and -1 rolls back to the previous
        // article's last one, so playNext and playPrevious can simply add or subtract one.
        if (wordsIndex == wordIndex && sentencesIndex == sentenceIndex) {
            if (!replay) {
                return
            }

        }

        if (isFinishing) return

        // Playback is stopped before the view lookups, so any early return below leaves it
        // stopped.
        exoPlayer.stopPlayback()
        countDownTimer?.stop()

        var id = 0L
        // The current article's inner sentence list is reached through its bound item view; when
        // that view is not available the call ends here.
        val viewHolder = wordsAdapter.getViewByPosition(
            wordIndex, R.id.rvSentence
        ) ?: return
        val sentencesRecyclerView = viewHolder as? RecyclerView ?: return

        val sentenceAdapter = sentencesRecyclerView.adapter as? BaseAdapter ?: return

        // On replay the old highlights stay set, since the target is usually the same sentence and
        // is highlighted again below.
        if (!replay) {
            (wordsAdapter.getItem(wordIndex) as? SpecialSubjectWordsBean)?.reading = false
            (sentenceAdapter.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.reading =
                false
            sentenceAdapter.notifyItemChanged(
                sentenceIndex + sentenceAdapter.headerLayoutCount
            )
        }

        if (wordsIndex == wordIndex) {
            if (sentencesIndex >= sentenceAdapter.data.size) {
                val nextWordIndex = wordsIndex + 1
                // Past the last sentence of the last article nothing further is played.
                if (nextWordIndex >= wordsAdapter.data.size) {
                    return
                }

                wordIndex = nextWordIndex
                (wordsAdapter.getItem(wordIndex) as? SpecialSubjectWordsBean)?.reading = true

                val viewHolder2 = wordsAdapter.getViewByPosition(
                    wordIndex, R.id.rvSentence
                ) ?: return
                val sentencesRecyclerView2 = viewHolder2 as? RecyclerView ?: return

                val sentenceAdapter2 = sentencesRecyclerView2.adapter as? BaseAdapter ?: return
                sentenceIndex = 0
                (sentenceAdapter2.getItem(0) as? SpecialSubjectSentencesBean)?.reading = true
                sentenceAdapter2.notifyItemChanged(
                    sentenceIndex + sentenceAdapter2.headerLayoutCount
                )

                //播放下一篇的第一句
                id = (sentenceAdapter2.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.id?.toLong() ?: 0

            } else if (sentencesIndex < 0) {
                // With wordsIndex 0 there is no previous article, id stays 0 and playAudio(0)
                // follows; playPrevious stops before reaching this case.
                if (wordsIndex > 0) {
                    val preWordIndex = wordsIndex - 1

                    val viewHolder2 = wordsAdapter.getViewByPosition(
                        preWordIndex, R.id.rvSentence
                    ) ?: return
                    val sentencesRecyclerView2 = viewHolder2 as? RecyclerView ?: return

                    val sentenceAdapter2 = sentencesRecyclerView2.adapter as? BaseAdapter ?: return

                    wordIndex = preWordIndex
                    sentenceIndex = sentenceAdapter2.data.size - 1

                    (sentenceAdapter2.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.reading =
                        true
                    sentenceAdapter2.notifyItemChanged(
                        sentenceIndex + sentenceAdapter2.headerLayoutCount
                    )

                    //播放上一篇的最后一句
                    id = (sentenceAdapter2.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.id?.toLong() ?: 0
                }


            } else {
                val viewHolder2 = wordsAdapter.getViewByPosition(
                    wordIndex, R.id.rvSentence
                ) ?: return
                val sentencesRecyclerView2 = viewHolder2 as? RecyclerView ?: return

                val sentenceAdapter2 = sentencesRecyclerView2.adapter as? BaseAdapter ?: return

                sentenceIndex = sentencesIndex
                (sentenceAdapter2.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.reading =
                    true
                sentenceAdapter2.notifyItemChanged(
                    sentenceIndex + sentenceAdapter2.headerLayoutCount
                )

                //播放当前篇章当前句子
                id = (sentenceAdapter2.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.id?.toLong() ?: 0

            }
        } else {
            // A jump to another article, such as a sentence tap in ArticleHolder or a restart,
            // sets both indexes directly without range checks.
            val viewHolder2 = wordsAdapter.getViewByPosition(
                wordsIndex, R.id.rvSentence
            ) ?: return
            val sentencesRecyclerView2 = viewHolder2 as? RecyclerView ?: return

            val sentenceAdapter2 = sentencesRecyclerView2.adapter as? BaseAdapter ?: return
            wordIndex = wordsIndex
            sentenceIndex = sentencesIndex

            (sentenceAdapter2.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.reading = true
            sentenceAdapter2.notifyItemChanged(
                sentenceIndex + sentenceAdapter2.headerLayoutCount
            )

            //播放当前篇章当前句子
            id = (sentenceAdapter2.getItem(sentenceIndex) as? SpecialSubjectSentencesBean)?.id?.toLong() ?: 0

        }

        // Scrolling, progress and audio all read the indexes just updated, so they must come after
        // the branches above.
        scrollToCurrentSentence()
        updateProgressView()
        playAudio(id.toInt())
    }

    private var pendingIndex: Int = 0
    /**
     * Every new play clears a manual pause. The URL is looked up with the current voice, so a
     * voice change applies from the next sentence. The file is resolved through the download cache
     * in a coroutine before playing. With no URL, playback moves on after 1 s, but only in auto
     * play.
     */
    private fun playAudio(sentenceId: Int) {
        if (isFinishing) return
        isPausedByUser = false
        binding.ivPlay.setImageResource(R.mipmap.ic_play)
        val key = "${sentenceId}_${playSex}"
        val url = audioUrls[key]
        if (url != null) {
            lifecycleScope.launch {
                val file = cacheManager.resolveFile(url)
                exoPlayer.playFile(file)
            }
        } else {
            if (isAutoPlay) {
                App.post(1000) {
                    playNext()
                }
            }
        }
    }

    private fun playNext() {
        // count is the number of outer rows in the list.
        var count = (binding.rvWords.adapter as? BaseAdapter)?.data?.size ?: 0
        // Mode 2 goes on while there is a later article or a later sentence in this one; mode 1
        // goes on while the next row is below the progress max. Otherwise playback wraps to the
        // start: with 2 articles, the last sentence of article 1 goes to (0, 0). In mode 2,
        // sentenceIndex + 1 is passed and seekToPosition rolls over to the next article.
        if (if (mode == 3) (sentenceIndex + 1 < count && wordIndex + 1 < count) else if (mode == 2) (wordIndex + 1 < count || sentenceIndex + 1 < (words.getOrNull(wordIndex)?.sentences?.size ?: 0)) else (sentenceIndex + 1 < binding.pbRate.max && wordIndex + 1 < binding.pbRate.max)
        ) {
            if (mode == 1) {
                playWordAt(sentenceIndex + 1)

            } else if (mode == 2) {
                seekToPosition(wordIndex, sentenceIndex + 1)
            }

        } else {
            if (mode == 1) {
                playWordAt(0)

            } else if (mode == 2) {
                seekToPosition(0, 0)

            }
        }

    }

    private fun restartPlayback() {
        exoPlayer.stopPlayback()  // 停止当前音频
        countDownTimer?.stop()    // 停止倒计时
        binding.rllRateTips.setGone(false)
        // 从第一句重新开始播放
        if (mode == 1) {
            playWordAt(0)
        } else if (mode == 2) {
            // replay makes seekToPosition play even when already at (0, 0).
            seekToPosition(0, 0, true)
        }

    }

    private fun playPrevious() {
        // At the very first sentence nothing plays; the paused state is set so that the next play
        // tap restarts from the top.
        if (wordIndex == 0 && sentenceIndex - 1 < 0) {
            setPausedState()
            return
        }

        if (mode == 1) {
            playWordAt(sentenceIndex - 1)

        } else if (mode == 2) {
            seekToPosition(wordIndex, sentenceIndex - 1)
        }

    }

    private fun setPausedState() {
        binding.ivPlay.setImageResource(R.mipmap.ic_en_pause2) // 设置为“继续”图标
        isPausedByUser = true  // 标记为用户手动暂停
    }

    /**
     * Called when a sentence's audio ends. The gap is 1 s for interval 1; intervals 2, 3 and 4 use
     * the last audio duration times 1, 1.5 or 2, or 1 s when no duration was reported. A 2400 ms
     * sentence thus gives 2400, 3600 or 4800 ms. The old timer is stopped first so only one gap
     * runs, and its finish calls playNext.
     */
    private fun startCountdownTimer() {
        logE("visionText playOver ${sentenceIndex} binding.pbRate.max ${binding.pbRate.max}")
        // 根据间隔类型设置不同的延时
        var intervalDuration = 1000L
        when (intervalType) {
            2 -> {
                intervalDuration = totalDurationMs ?: 1000L
            }

            3 -> {
                intervalDuration = totalDurationMs ?: 1000L
                intervalDuration = (intervalDuration * 1.5).toLong()
            }

            4 -> {
                intervalDuration = totalDurationMs ?: 1000L
                intervalDuration *= 2
            }
        }

        exoPlayer.stopPlayback()
        countDownTimer?.stop()
        countDownTimer =
            CountDownTimer2(
                intervalDuration,
                100
            )
        countDownTimer?.setListener(object :
            CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (isFinishing) return
                playNext()
            }

            override fun onCancel() {
            }

        })
        countDownTimer?.start()

        // A gap started while the panel is open or playback is paused is paused at once, so the
        // next resume continues it.
        if (binding.flSetting.visibility == View.VISIBLE || !isAutoPlay) {
            exoPlayer.pause()
            countDownTimer?.pause()
        }
    }

    private fun updatePlaySexRadios() {
        // 更新男声选择
        binding.tvMan.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (playSex == 0) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0, 0, 0
        )
        // 更新女声选择
        binding.tvWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (playSex == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0, 0, 0
        )
    }

    private fun updateIntervalRadios() {
        // 更新间隔1
        binding.rbInterval1.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0, 0, 0
        )
        // 更新间隔2
        binding.rbInterval2.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 2) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0, 0, 0
        )
        // 更新间隔3
        binding.rbInterval3.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 3) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0, 0, 0
        )
        // 更新间隔4
        binding.rbInterval4.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 4) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0, 0, 0
        )
    }

    /**
     * Runs 3 s after the finger lifts: hides the timeline bar, ends the scrolling state and, in
     * mode 1, replays the current row so the list scrolls back to it. It does nothing while
     * paused.
     */
    private fun showLyricsTimelineDelayed() {
        if (isFinishing || !isAutoPlay) return

        binding.llLyricsTimeLine.setGone(false)
        isUserScrolling = false

        if (mode == 1) {
            playWordAt(sentenceIndex)
        }
    }

    private fun buildRecyclerView() {
        (binding.rvWords.itemAnimator)?.changeDuration = 0

        val adapter = BaseAdapter(this@CnSpecialSubjectFollowReadingActivity)

        // 触摸监听
        binding.rvWords.setOnTouchListener { _, event ->
            when (event.action) {
                // Dragging shows the timeline bar and cancels any pending return; lifting the
                // finger schedules the return 3 s later.
                MotionEvent.ACTION_MOVE -> {
                    binding.llLyricsTimeLine.setGone(true)
                    isUserScrolling = true
                    // 移除之前的 runnable，避免滑动时显示动画
                    handler.removeCallbacks(showTimelineRunnable)
                }

                MotionEvent.ACTION_UP -> {
                    // 滚动结束后，延迟 3 秒显示动画
                    handler.postDelayed(showTimelineRunnable, 3000)
                }
            }
            // Returning false leaves the list's own scrolling in place.
            false // 保持默认处理
        }

        binding.rvWords.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While the timeline bar is visible, tvRate2 shows the 1-based number of the row
                // under it.
                if (binding.llLyricsTimeLine.visibility == View.VISIBLE) {
                    val mostVisiblePosition = findMostVisibleItemPosition()
                    if (mostVisiblePosition != -1) {
                        binding.tvRate2.text = "${mostVisiblePosition + 1}/${binding.pbRate.max}"
                    }
                }
                super.onScrolled(recyclerView, dx, dy)
            }

        })

        binding.rvWords.layoutManager = CenterLayoutManager(this)
        when (mode) {
            1 -> {
                ReflectUtils.getTypeClass(
                    LyricHolder::class.java, HolderData::class.java
                )?.let {
                    // Registers the row holder in the adapter's holder map under the name hash of
                    // the type ReflectUtils returns for it.
                    adapter.holderManager.mItemType2Holder[it.name.hashCode()] = LyricHolder::class.java
                }
                adapter.setNewData(words)
                adapter.setOnItemClickListener { _, _, position ->
                    playWordAt(position)
                }
            }

            2 -> {
                // Mode 2 replaces the centring layout manager with a plain linear one.
                binding.rvWords.layoutManager = LinearLayoutManager(this)
                ReflectUtils.getTypeClass(
                    ArticleHolder::class.java, HolderData::class.java
                )?.let {
                    adapter.holderManager.mItemType2Holder[it.name.hashCode()] = ArticleHolder::class.java
                }
                adapter.setNewData(words)
            }
        }

        wordsAdapter = adapter
        binding.rvWords.adapter = wordsAdapter
        wordsAdapter.bindToRecyclerView(binding.rvWords)

        binding.rvWords.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Measures each outer row once after the first layout and then removes itself, so rows
            // laid out later are not recorded.
            override fun onGlobalLayout() {
                val gapHeight = ScreenUtils.dpToPx(baseContext, 16f).toInt()
                for (i in 0 until wordsAdapter.data.size) {
                    rowHeights.add(binding.rvWords.getChildAt(i).height + gapHeight)
                }

                logE("visionText gapHeight $gapHeight binding.rvWords.height ${binding.rvWords.height}")

                // 移除监听器，避免多次回调
                binding.rvWords.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Playback starts 100 ms later, after the list has had a chance to lay out, because
        // seekToPosition returns early when an article's view is not found.
        App.post(100) {
            if (isFinishing) return@post
            if (mode == 1) {
                playWordAt(sentenceIndex)

            } else if (mode == 2) {
                seekToPosition(wordIndex, sentenceIndex, true)
            }

        }
    }

    private fun scrollToCurrentSentence() {

        var totalHeight = 0
        for (i in 0 until wordIndex) {
            totalHeight += rowHeights[i]
        }
        var totalHeight2 = 0
        for (i in 0 until sentenceIndex) {
            totalHeight2 += sentenceHeights[wordIndex]?.get(i) ?: 0
        }

        if (totalHeight2 > screenHeight() / 3) {
            totalHeight += totalHeight2 - screenHeight() / 3
        }

        binding.nsvTop.smoothScrollTo(
            0,
            totalHeight
        )
    }

    private fun setupPlayerListener() {
        // Audio end starts the gap countdown, which is what chains one sentence to the next; a
        // load error shows a missing-file tip and nothing in this listener moves on.
        exoPlayer.setRepeatConfig(
            1,
            0L,
            true,
            true
        )

        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                startCountdownTimer()
            }

            override fun onTotalDuration(totalDuration: Long) {
                logE(
                    "visionText totalDurationMs $totalDuration"
                )
                totalDurationMs = totalDuration
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15))
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE(
                    "visionText onProgressUpdate currentPositionMs:${currentPositionMs} durationMs:${durationMs}"
                )
            }
        })
    }

    override fun onDestroy() {
        // The pending timeline runnable is removed as well, so it cannot run after the page is
        // gone.
        exoPlayer.stopPlayback()
        exoPlayer.release()
        countDownTimer?.stop()
        handler.removeCallbacks(showTimelineRunnable)
        super.onDestroy()
    }

    override fun onPause() {
        // Progress is saved before pausing: mode 1 stores sentenceIndex + 1, which initData's
        // restore turns back into the same row, and mode 2 always stores 1. The model is posted as
        // an event, not written to the dao here.
        if (mode == 1) {
            learnCountModel?.learnCount = sentenceIndex + 1
        } else if (mode == 2) {
            learnCountModel?.learnCount = 1
        }

        learnCountModel?.let {
            EventBusHelper.post(
                UpdateCnLearnCountEvent(
                    it
                )
            )
        }
        super.onPause()
        exoPlayer.pause()  // 暂停播放
        countDownTimer?.pause()    // 暂停倒计时
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when there is no manual pause and auto play is on, the same rule as closing
        // the settings panel.
        if (!isPausedByUser && isAutoPlay) {
            exoPlayer.resume()  // 继续播放
            countDownTimer?.resume()   // 恢复倒计时
        }
    }

    class LyricHolder(viewGroup: ViewGroup) :
        BaseHolder<SpecialSubjectWordsBean>(viewGroup, R.layout.item_cn_spcial_subject_follow_reading_lyric) {

        private var _binding: ItemCnSpcialSubjectFollowReadingLyricBinding? =
            ItemCnSpcialSubjectFollowReadingLyricBinding.bind(
                itemView
            )
        val binding: ItemCnSpcialSubjectFollowReadingLyricBinding
            get() = _binding!!

        /**
         * Mode 1 row: shows the first sentence's text, bold black on the reading row and in the
         * hint colour otherwise, and the note line only on the reading row.
         */
        override fun convert(data: SpecialSubjectWordsBean) {
            val colorValue =
                ContextCompat.getColor(
                    App.instance,
                    if (data.reading) R.color.black else R.color.hint_text
                )
            val fontWeightValue =
                if (data.reading) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

            var en = ""
            var note = ""
            en = data.sentences?.safeGet(0)?.w ?: ""
            note = data.notes ?: ""


            binding.content.let {
                it.text = en
                it.setTextColor(colorValue)
                it.typeface = fontWeightValue
            }

            binding.note.let {
                it.text = "——【$note】"
                it.setTextColor(colorValue)
                it.typeface = fontWeightValue
                it.setGone(data.reading)
            }

        }
    }

    class ArticleHolder(viewGroup: ViewGroup) :
        BaseHolder<SpecialSubjectWordsBean>(viewGroup, R.layout.item_cn_spcial_subject_follow_reading_article) {

        private var _binding: ItemCnSpcialSubjectFollowReadingArticleBinding? =
            ItemCnSpcialSubjectFollowReadingArticleBinding.bind(
                itemView
            )
        val binding: ItemCnSpcialSubjectFollowReadingArticleBinding
            get() = _binding!!

        @SuppressLint("SetTextI18n")
        override fun convert(data: SpecialSubjectWordsBean) {
            // The title is updated only when w is non-null.
            data.w?.let {
                binding.tvTitle.text = it
                binding.tvTitle.setGone(it.isNotEmpty())
            }

            binding.tvRemark.text = "——【${data.remark}】"
            binding.tvRemark.setGone(data.remark?.isNotEmpty() == true)
            binding.tvExplainTitle.setGone(!TextUtils.isEmpty(data.explain))
            binding.tvExplain.setGone(!TextUtils.isEmpty(data.explain))
            binding.tvExplain.text = data.explain
            binding.tvNotesTitle.setGone(!TextUtils.isEmpty(data.notes))
            binding.tvNotes.setGone(!TextUtils.isEmpty(data.notes))
            binding.tvNotes.text = data.notes


            //动态创建诗句列表
            binding.rvSentence.apply {
                val size = data.sentences?.size ?: 0
                // The inner list is set up only when it has no adapter yet and there are
                // sentences, so a bound view keeps its first adapter and height listener.
                if (adapter == null && size > 0) {
                    layoutManager = LinearLayoutManager(this@ArticleHolder.mContext)
                    adapter = this@ArticleHolder.createBaseAdapter {
                        ReflectUtils.getTypeClass(
                            PoetryItemHolder::class.java, HolderData::class.java
                        )?.let {
                            holderManager.mItemType2Holder[it.name.hashCode()] = PoetryItemHolder::class.java
                        }
                        setNewData(data.sentences)
                        setOnItemClickListener { _, _, position ->
                            logE(
                                "visionText ArticleHolder convert data.selectIndex ${data.selectIndex} position $position"
                            )
                            // A sentence tap seeks through the hosting activity, using the
                            // article's selectIndex as wordsIndex and the tapped row as sentence.
                            val baseV = this@ArticleHolder.mBaseV ?: return@setOnItemClickListener
                            (baseV as? CnSpecialSubjectFollowReadingActivity)?.seekToPosition(
                                data.selectIndex,
                                position
                            )

                        }

                    }



                    viewTreeObserver.addOnGlobalLayoutListener(
                        ArticleChildHeightsListener(
                            size,
                            this,
                            this@ArticleHolder,
                            data
                        )
                    )
                }
            }
        }
    }


    class PoetryItemHolder(viewGroup: ViewGroup) :
        BaseHolder<SpecialSubjectSentencesBean>(viewGroup, R.layout.item_cn_special_sentence_explain_en) {

        /**
         * Padding is set once when the holder is created, not on every bind.
         */
        init {
            val v1 = itemView.findViewById<TextView>(R.id.tvItemText)
            v1.setPadding(getDp(0), getDp(8), getDp(0), getDp(8))
        }

        @SuppressLint("SetTextI18n")
        override fun convert(data: SpecialSubjectSentencesBean) {
            val v1 = itemView.findViewById<TextView>(R.id.tvItemText)
            val v2 = itemView.findViewById<TextView>(R.id.tvExplain)
            val v3 = itemView.findViewById<TextView>(R.id.tvEn)
            val v4 = itemView.findViewById<TextView>(R.id.tvNote)
            val v5 = itemView.findViewById<TextView>(R.id.tvRemark)
            // The reading sentence is drawn larger and bold in black, the others smaller in the
            // hint colour.
            if (data.reading) {
                v1.textSize = 20f
                v1.typeface = Typeface.DEFAULT_BOLD
                v1.setTextColor(ContextCompat.getColor(App.instance, R.color.black))
            } else {
                v1.textSize = 16f
                v1.typeface = Typeface.DEFAULT
                v1.setTextColor(ContextCompat.getColor(App.instance, R.color.hint_text))
            }
            v1.text = data.w

            // Remark, explanation, translation and notes appear only on the reading sentence, and
            // only when non-empty.
            if (data.remark?.isNotEmpty() == true && data.reading) {
                v5.text = "——【${data.remark}】"

                v5.setGone(true)

            } else {
                v5.setGone(false)

            }
            if (data.explain.isNotEmpty()) {
                v2.setGone(data.reading)
                v2.text = data.explain
            } else {
                v2.setGone(false)
            }
            if (data.en.isNotEmpty()) {
                v3.setGone(data.reading)
                v3.text = data.en
            } else {
                v3.setGone(false)
            }

            if (data.notes.isNotEmpty()) {
                v4.setGone(data.reading)
                v4.text = data.notes

            } else {
                v4.setGone(false)
            }
        }


    }


}

/**
 * 布局完成后记录列表中各子项的高度，按当前选中的序号存入页面
 */
class ArticleChildHeightsListener(
    private val childCount: Int,
    private val recyclerView: RecyclerView,
    private val holder: CnSpecialSubjectFollowReadingActivity.ArticleHolder,
    private val bean: SpecialSubjectWordsBean
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every layout pass without removing itself, replacing the entry each time. The key is
     * the article's selectIndex, which equals the wordIndex the activity uses. Nothing is stored
     * when the holder's host is not this activity.
     */
    override fun onGlobalLayout() {
        val heights = ArrayList<Int>()
        for (i in 0 until childCount) {
            heights.add(recyclerView.getChildAt(i).height)
        }
        val activity = holder.mBaseV as? CnSpecialSubjectFollowReadingActivity
        activity?.sentenceHeights?.put(bean.selectIndex, heights)
    }
}
