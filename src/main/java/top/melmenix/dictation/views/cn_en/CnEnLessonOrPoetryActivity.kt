/*
 * Shows a lesson or poem as a list of sentences, each with its Chinese line and one English
 * rendering per translator, and plays their audio one sentence after another. initData restores
 * the voice, interval and progress settings, then requests the lesson and falls back to the cached
 * copy on failure. onWordsLoaded builds the list, the footers and the audioPaths map, then seeks
 * to the saved sentence. seekToIndex highlights a sentence and calls playSentence; when a clip
 * ends, the player listener starts a countdown whose onFinish either plays the same sentence's
 * English clip or moves on with playNext. currentIndex, playKey, autoPlaying and finished are
 * shared across these steps, and each pause or resume path acts on the player and the countdown
 * together.
 */
package top.melmenix.dictation.views.cn_en

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import imageloader.UrlUtils2
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import navigation.ActivityUtils
import app.network.getApi
import app.storage.SpConstants
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnSpecialSubjectFollowReadingBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnEnWordsBean
import top.melmenix.dictation.models.CnEnWordsParams
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.CnEnAuthorPopupWindow
import java.io.File

class CnEnLessonOrPoetryActivity : SimpleActivity() {

    /**
     * Together with parentId, keys the cached lesson, the saved learning position and the lesson
     * request.
     */
    @ArgName
    private var cnEnId: Int = 0

    @ArgName
    private var parentId: Int = 0

    /**
     * Shown as the toolbar title in configToolbar.
     */
    @ArgName
    private var title: String? = null

    /**
     * Read by seekToIndex and playSentence to choose each sentence's first clip; in mode 1 the
     * countdown's onFinish adds the English clip after the Chinese one.
     */
    private var playFollowVoiceType = 1 // 0 = 只读英文  1 = 先汉后英
    private var enVoiceType = 0 // 英文发音选项 0 / 1
    private var cnVoiceType = 0 // 中文发音选项 0 / 1
    /**
     * Chooses how long startCountDown waits after a clip; any value other than 2 to 4 falls back
     * to one second.
     */
    private var intervalType = 1 // 1 = 1秒  2 = 音频时长   3 = 1.5倍时长  4 = 2倍时长
    /**
     * 0-based index into the sentence list, not counting footers; saved per lesson in onPause, and
     * reset to 0 in onWordsLoaded when it points at the last sentence or beyond.
     */
    private var currentIndex = 0 // 当前学习进度
    /**
     * 0 means the original English text; n > 0 selects translator_list[n - 1] for audio and row n
     * of each sentence's English list for highlighting.
     */
    private var translatorIndex = 0 // 当前选中的译文作者索引

    private var translatorChanged = false // 标记译文是否在弹窗期间被修改
    /**
     * Written only when playSentence builds a new key, so the English follow-up started with
     * isTranslator = true still refers to the sentence whose Chinese clip just ended.
     */
    private var pendingPosition = 0 // 当前播放句子的 id

    private var wordsBean: CnEnWordsBean? = null
    /**
     * Maps keys of the form id_voice_lang (lang 0 = English, 1 = Chinese) to full audio URLs;
     * rebuilt whenever the lesson loads or the translator changes.
     */
    private val audioPaths = HashMap<String, String>()
    private lateinit var wordsAdapter: BaseAdapter

    private var binding: ActEnSpecialSubjectFollowReadingBinding? = null

    private lateinit var titleView: TextView
    private lateinit var filterView: TextView
    private var translatorPopup: CnEnAuthorPopupWindow? = null
    private var titleBarBg: View? = null

    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Key of the clip now playing, in the same id_voice_lang form as audioPaths; startCountDown
     * splits it to tell whether the Chinese or the English clip just ended.
     */
    private var playKey: String? = null
    /**
     * False only while the user has paused with the play button; checked before resuming after the
     * popup, the settings panel or onResume, and by startCountDown.
     */
    private var autoPlaying = true
    /**
     * Set by markFinished at either end of the list and cleared by playSentence; while it is set,
     * the play button restarts from the first sentence.
     */
    private var finished = false
    private var countDownTimer: CountDownTimer2? = null
    /**
     * Length of the clip last reported by the player; it is never reset, so a clip that reports no
     * duration reuses the previous value for intervals 2 to 4.
     */
    private var intervalMs: Long? = null

    /**
     * Non-null from createContentView on; calling this earlier throws a NullPointerException from
     * the !! operator.
     */
    fun getBinding(): ActEnSpecialSubjectFollowReadingBinding {
        return binding!!
    }

    /**
     * Keeps the title view, the right-hand text view used as the translator filter button, and the
     * background view the popup drops down from.
     */
    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            titleBarBg = it.bg
            titleView = it.title
            it.title.text = title
            it.title.textSize = 20F
            it.title.setTextColor(Color.parseColor("#000000"))

            it.ivLeft.setOnClickListener {
                ActivityUtils.finish(this)
            }

            filterView = it.tvRight
            it.tvRight.setBackgroundResource(R.mipmap.ic_close_filter)
        }
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        val resultBinding = ActEnSpecialSubjectFollowReadingBinding.inflate(inflater, parent, false)
        binding = resultBinding
        return resultBinding.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_special_subject_follow_reading

    /**
     * Runs only when a user is logged in; without one, no settings are read and no lesson is
     * requested. The four option values come from MMKV with the field defaults as fallback, and
     * the radios are painted before the request so the settings panel matches them at once.
     */
    override fun initData() {
        DictationApplication.curUser?.let {
            val uid = it.uid
            val child_id = DictationApplication.curUser?.curChild?.child_id ?: 0
            wordsBean = SpConstants.getCnEnWords(parentId, cnEnId)
            val ver = wordsBean?.ver ?: 0

            playFollowVoiceType = MMKV.defaultMMKV().getInt(
                "en_special_subject_follow_reading_play_follow_voice",
                playFollowVoiceType
            )

            enVoiceType = MMKV.defaultMMKV().getInt(
                "en_special_subject_follow_reading_play_en_voice",
                enVoiceType
            )

            cnVoiceType = MMKV.defaultMMKV().getInt(
                "en_special_subject_follow_reading_play_cn_voice",
                cnVoiceType
            )

            intervalType = MMKV.defaultMMKV().getInt(
                "en_special_subject_follow_reading_interval_type",
                intervalType
            )
            currentIndex = SpConstants.getCnEnLearnRate(parentId, cnEnId)

            refreshFollowVoiceRadios()
            refreshEnVoiceRadios()
            refreshCnVoiceRadios()
            refreshIntervalRadios()

            // Sends the cached lesson's ver, or 0 when there is none, so the server can answer
            // not_modify instead of sending the full lesson.
            getApi().cnenWords(
                    CnEnWordsParams(
                        uid,
                        child_id,
                        cnEnId,
                        parentId,
                        ver
                    )
                ).withActionLoading().subscribe({
                onWordsLoaded(it)
            }, {
                it.printStackTrace()
                // A failed request shows the cached lesson, if there is one, as a not_modify
                // answer does.
                if (wordsBean != null) onWordsLoaded(BaseResponse())
            }).removeOnDestroy(this)
        }
    }

    /**
     * A fresh lesson (not_modify other than 1, with a lesson) replaces and re-caches wordsBean;
     * otherwise the cached lesson is kept and only the new prefix is applied, so audio URLs are
     * built against the latest prefix. A response with null data, as sent on failure, leaves
     * wordsBean unchanged.
     */
    private fun onWordsLoaded(resp: BaseResponse<CnEnWordsBean>) {
        resp.data?.let { data ->
            if (data.not_modify != 1 && data.lesson != null) {
                SpConstants.saveCnEnWords(parentId, cnEnId, data)
                wordsBean = data
            } else {
                wordsBean?.prefix = data.prefix
            }
        }
        // Order matters: the sentence list must exist before its size is read below, and
        // audioPaths must be filled before seekToIndex plays the first clip.
        updateTranslatorFilter()
        buildSentenceList()
        rebuildAudioPaths()
        // Counts only sentence rows; for example, 12 items with 2 footers and no headers gives a
        // max of 10.
        getBinding().rateProgress.max = wordsAdapter.itemCount -
                wordsAdapter.headerLayoutCount - wordsAdapter.footerLayoutCount
        // A position on the last sentence or past it restarts the lesson: with max 10, a saved
        // index of 9 becomes 0. An empty lesson (max 0) also gives 0.
        if (currentIndex + 1 >= getBinding().rateProgress.max) {
            currentIndex = 0
        }
        // Only a resumed position gets the tip, shown 1-based and taken down again after 3 s
        // unless the activity is finishing.
        if (currentIndex != 0) {
            getBinding().tipsRateText.text = "已为您定位到第${currentIndex + 1}个"
            getBinding().rateTipsLayout.setGone(true)
            App.post(3000) {
                if (isFinishing) {
                    return@post
                }
                getBinding().rateTipsLayout.setGone(false)
            }
        }
        // Starts playback right away at the chosen sentence.
        seekToIndex(currentIndex)
    }

    /**
     * Setting taps only store the option and repaint the radios. They take effect the next time
     * playSentence or the countdown builds a key, not on the clip already playing.
     */
    override fun initListener() {
        wordsAdapter.setOnItemClickListener { _, _, position ->
            seekToIndex(position)
        }

        filterView.delayClick {
            onFilterClicked(it)
        }
        getBinding().closeTipsImage.delayClick {
            getBinding().rateTipsLayout.setGone(false)
        }
        getBinding().reStartImage.delayClick {
            stopAndShowRateTips()
        }
        getBinding().reStartText.delayClick {
            stopAndShowRateTips()
        }
        // An open settings panel is closed first, which may resume playback, and then the
        // neighbouring sentence starts.
        getBinding().preFrame.setOnClickListener {
            if (getBinding().settingFrame.visibility == View.VISIBLE) {
                toggleSettingPanel()
            }
            playPrevious()
        }
        getBinding().nextFrame.setOnClickListener {
            if (getBinding().settingFrame.visibility == View.VISIBLE) {
                toggleSettingPanel()
            }
            playNext()
        }
        getBinding().playFrame.setOnClickListener {
            togglePlayPause()
        }
        getBinding().settingImage.setOnClickListener {
            toggleSettingPanel()
        }
        getBinding().followEnText.setOnClickListener {
            playFollowVoiceType = 0
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_play_follow_voice",
                playFollowVoiceType
            )
            refreshFollowVoiceRadios()
        }
        getBinding().followDoubleText.setOnClickListener {
            playFollowVoiceType = 1
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_play_follow_voice",
                playFollowVoiceType
            )
            refreshFollowVoiceRadios()
        }
        getBinding().enManText.setOnClickListener {
            enVoiceType = 0
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_play_en_voice",
                enVoiceType
            )
            refreshEnVoiceRadios()
        }
        getBinding().enWomanText.setOnClickListener {
            enVoiceType = 1
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_play_en_voice",
                enVoiceType
            )
            refreshEnVoiceRadios()
        }
        getBinding().cnManText.setOnClickListener {
            cnVoiceType = 0
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_play_cn_voice",
                cnVoiceType
            )
            refreshCnVoiceRadios()
        }
        getBinding().cnWomanText.setOnClickListener {
            cnVoiceType = 1
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_play_cn_voice",
                cnVoiceType
            )
            refreshCnVoiceRadios()
        }
        getBinding().interval1.setOnClickListener {
            intervalType = 1
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_interval_type",
                intervalType
            )
            refreshIntervalRadios()
        }
        getBinding().interval2.setOnClickListener {
            intervalType = 2
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_interval_type",
                intervalType
            )
            refreshIntervalRadios()
        }
        getBinding().interval3.setOnClickListener {
            intervalType = 3
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_interval_type",
                intervalType
            )
            refreshIntervalRadios()
        }
        getBinding().interval4.setOnClickListener {
            intervalType = 4
            MMKV.defaultMMKV().putInt(
                "en_special_subject_follow_reading_interval_type",
                intervalType
            )
            refreshIntervalRadios()
        }
    }

    /**
     * Audio files are resolved through a download cache kept under cacheDir/audio. SentenceHolder
     * is registered under the hash of the class name that ReflectUtils.getTypeClass returns for
     * it; when that returns null, no holder is registered.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayerListener()
        getBinding().wordsList.setBackgroundColor(Color.parseColor("#F2FEFF"))
        wordsAdapter = BaseAdapter(this).apply {
            // 按 holder 的数据类型注册 SentenceHolder
            val typeClass = ReflectUtils.getTypeClass(SentenceHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), SentenceHolder::class.java)
            }
        }
        getBinding().wordsList.layoutManager = LinearLayoutManager(this)
        getBinding().wordsList.adapter = wordsAdapter
    }

    /**
     * Inflates one titled text block and adds it as a footer at the given footer index; lineGap is
     * extra line spacing in pixels.
     */
    private fun addFooterNote(index: Int, title: String, content: String, lineGap: Float) {
        val footerView =
            layoutInflater.inflate(R.layout.view_cn_en_foot, getBinding().wordsList, false)
        val tvTitle = footerView.findViewById<TextView>(R.id.tvTitle)
        val tvContent = footerView.findViewById<TextView>(R.id.tvContent)
        tvContent.setLineSpacing(lineGap, 1F)
        tvTitle.text = title
        tvContent.text = content
        wordsAdapter.addFooterView(footerView, index)
    }

    /**
     * Chinese clips always come from the original sentences. English clips come from the original
     * when translatorIndex is 0 and from translator_list[translatorIndex - 1] otherwise, so only
     * one English source is in the map at a time. Example: item id 12 with cn_url2 set gives the
     * key 12_1_1.
     */
    private fun rebuildAudioPaths() {
        audioPaths.clear()
        val bean = wordsBean ?: return
        val prefix = bean.prefix
        val lesson = bean.lesson

        // 原文
        lesson?.block_list?.forEach { sentences ->
            sentences?.forEach { item ->
                cacheAudioPath(prefix, item.id, 0, 1, item.cn_url1)
                cacheAudioPath(prefix, item.id, 1, 1, item.cn_url2)
                // 未选择译文作者时，英文音频取原文数据
                if (translatorIndex == 0) {
                    cacheAudioPath(prefix, item.id, 0, 0, item.en_url1)
                    cacheAudioPath(prefix, item.id, 1, 0, item.en_url2)
                }
            }
        }

        // 译文
        if (translatorIndex != 0) {
            // When this yields null, no English keys exist, and playSentence and the countdown
            // treat English clips as missing.
            val translatorList = lesson?.translator_list?.safeGet(translatorIndex - 1)
            translatorList?.forEach { item ->
                cacheAudioPath(prefix, item.id, 0, 0, item.en_url1)
                cacheAudioPath(prefix, item.id, 1, 0, item.en_url2)
            }
        }
    }

    /**
     * Stores nothing when url is null or UrlUtils2.fullUrl returns null; a later item with the
     * same id, voice and language overwrites the earlier entry.
     */
    private fun cacheAudioPath(prefix: String?, id: Int, index: Int, langIndex: Int, url: String?) {
        url?.let {
            UrlUtils2.fullUrl(it, prefix)?.let { p ->
                audioPaths["${id}_${index}_${langIndex}"] = p
            }
        }
    }

    /**
     * Builds one SentenceModel per item of every block, in block order, so a data index equals the
     * sentence position used by currentIndex. The explain and notes footers are added first, at
     * footer positions 0 and 1; index counts them and later decides the last divider.
     */
    private fun buildSentenceList() {
        var index = 0
        if (wordsBean?.lesson?.explain?.isNotBlank() == true) {
            addFooterNote(
                index,
                "译文：",
                wordsBean?.lesson?.explain!!,
                getDp(8).toFloat()
            )
            index++
        }
        if (wordsBean?.lesson?.notes?.isNotBlank() == true) {
            addFooterNote(index, "注释：", wordsBean?.lesson?.notes!!, 0F)
            index++
        }

        val list = ArrayList<HolderData>()
        val translatorIdMap = SparseArray<ArrayList<EnModel>>()
        // Groups each translator's English text by sentence id, in translator order.
        wordsBean?.lesson?.translator_list?.forEach { items ->
            items?.forEach { item ->
                val arr = translatorIdMap[item.id]
                if (arr == null) {
                    translatorIdMap.put(item.id, ArrayList<EnModel>().apply {
                        add(EnModel(item.w_en, item.id, false))
                    })
                } else {
                    arr.add(EnModel(item.w_en, item.id, false))
                }
            }
        }
        wordsBean?.lesson?.block_list?.forEachIndexed { sentenceIndex, sentences ->
            sentences?.forEachIndexed { itemIndex, item ->
                val arr2 = translatorIdMap[item.id]
                if (arr2 == null) {
                    translatorIdMap.put(item.id, ArrayList<EnModel>().apply {
                        add(EnModel(item.w_en, item.id, false))
                    })
                } else {
                    // The original English goes to the front, so row 0 of enList is the original
                    // and row n is translator n, matching translatorIndex in EnHolder. A sentence
                    // that no translator covers gets a one-entry list.
                    arr2.add(0, EnModel(item.w_en, item.id, false))
                }
                // Divider choice: every item of the first block gets 1 (solid). The last item of
                // the last block gets 1 when footers follow and 2 (dotted) otherwise. The last
                // item of any other block gets 2, and the rest get 0. Example with blocks
                // [a,b],[c,d],[e] and no footers: a,b=1, c=0, d=2, e=2. A single block makes every
                // item 1.
                val lineType = if (sentenceIndex == 0) {
                    1
                } else if (sentenceIndex == (wordsBean?.lesson?.block_list?.size ?: 0) - 1 &&
                    itemIndex == sentences.size - 1
                ) {
                    if (index > 0) {
                        1
                    } else {
                        2
                    }
                } else if (itemIndex == sentences.size - 1) {
                    2
                } else {
                    0
                }
                // enList is the shared list from translatorIdMap, so SentenceHolder's writes to
                // its reading flags reach these same EnModel objects.
                list.add(
                    SentenceModel(
                        item.id,
                        item.w,
                        translatorIdMap[item.id],
                        cnReading = false,
                        enReading = false,
                        lineType = lineType
                    )
                )
            }
        }
        wordsAdapter.setNewData(list)
    }

    /**
     * The filter button and popup are set up only when the lesson lists more than one translator.
     * The first popup entry is built with true and the rest with false, and picks go to
     * onTranslatorSelected. Each call builds a new popup and dismiss listener.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateTranslatorFilter() {
        filterView.setGone(wordsBean?.lesson?.translators != null &&
                (wordsBean?.lesson?.translators?.size ?: 0) > 1)
        if (filterView.visibility == View.VISIBLE) {
            val translatorItems = ArrayList<StringModel>()
            wordsBean?.lesson?.translators?.forEachIndexed { index, translator ->
                translatorItems.add(StringModel(translator, index == 0))
            }
            translatorPopup = CnEnAuthorPopupWindow(this, translatorItems, 0) {
                onTranslatorSelected(it)
            }
            translatorPopup?.setOnDismissListener {
                onTranslatorPopupDismissed()
            }
        }
    }

    /**
     * Picking the current translator again does nothing. Otherwise audioPaths is rebuilt for the
     * new English source, the current sentence's highlight is reset to its first clip, and a full
     * rebind recolours every sentence's English rows. Playback restarts only when the popup is
     * dismissed.
     */
    private fun onTranslatorSelected(index: Int) {
        if (translatorIndex == index) {
            return
        }
        // Tells onTranslatorPopupDismissed to replay the sentence instead of resuming the paused
        // clip.
        translatorChanged = true
        translatorIndex = index
        rebuildAudioPaths()
        if (playFollowVoiceType == 1) {
            val item = wordsAdapter.getItem(currentIndex) as? SentenceModel
            item?.cnReading = true
            val item2 = wordsAdapter.getItem(currentIndex) as? SentenceModel
            item2?.enReading = false
        } else {
            val item = wordsAdapter.getItem(currentIndex) as? SentenceModel
            item?.cnReading = false
            val item2 = wordsAdapter.getItem(currentIndex) as? SentenceModel
            item2?.enReading = true
        }
        wordsAdapter.notifyDataSetChanged()
    }

    private fun onTranslatorPopupDismissed() {
        filterView.setBackgroundResource(R.mipmap.ic_close_filter)
        // After a translator change, the current sentence is replayed from its first clip. Without
        // a change, the audio and timer paused in onFilterClicked are resumed unless the user had
        // paused playback. A finished session stays stopped.
        if (translatorChanged) {
            translatorChanged = false
            if (finished) {
                return
            }
            // Stopping before the replay keeps the paused clip and any running countdown from
            // finishing into playNext or the English follow-up.
            exoPlayer.stopPlayback()
            countDownTimer?.stop()
            (wordsAdapter.getItem(currentIndex) as? SentenceModel)?.let {
                playSentence(it.id)
            }
        } else {
            // A user pause is kept: the pause icon is shown, and neither the player nor the
            // countdown resumes.
            if (!autoPlaying) {
                getBinding().playImage.setImageResource(R.mipmap.ic_en_pause2)
                return
            }
            exoPlayer.resume()
            countDownTimer?.resume()
        }
        getBinding().playImage.setImageResource(R.mipmap.ic_play)
    }

    /**
     * Opens the translator popup under the title bar and pauses the audio and the countdown.
     * autoPlaying is left unchanged, so dismissal can tell a user pause from this one.
     */
    private fun onFilterClicked(it: View) {
        filterView.setBackgroundResource(R.mipmap.ic_filter_blue)
        translatorPopup?.showAsDropDown(titleBarBg)
        exoPlayer.pause()
        countDownTimer?.pause()
        getBinding().playImage.setImageResource(R.mipmap.ic_en_pause2)
    }

    /**
     * onTotalDuration feeds intervalMs, and onFinished starts the countdown that drives the
     * automatic advance after each clip that plays.
     */
    private fun setupPlayerListener() {
        exoPlayer.setRepeatConfig(1, 0L, true, true)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                intervalMs = totalDurationMs
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            // Every clip end goes through the countdown, including the Chinese clip in mode 1.
            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                startCountDown()
            }

            // Only a tip is shown here.
            override fun onItemError(i: Int) {
                logE("visionText onLoadFailed $i")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    getDp(15)
                )
            }
        })
    }

    /**
     * At the last sentence, playback simply ends in the finished state; the next play tap restarts
     * from the first sentence.
     */
    private fun playNext() {
        if (currentIndex + 1 >= getBinding().rateProgress.max) {
            markFinished()
            return
        }
        if (isFinishing) {
            return
        }
        exoPlayer.stopPlayback()
        countDownTimer?.stop()
        seekToIndex(currentIndex + 1)
    }

    /**
     * On the first sentence there is no earlier one, so playback stops and the session is marked
     * finished; a play tap then restarts from sentence 0.
     */
    private fun playPrevious() {
        when {
            currentIndex > 0 -> {
                exoPlayer.stopPlayback()
                countDownTimer?.stop()
                seekToIndex(currentIndex - 1)
            }
            else -> {
                exoPlayer.stopPlayback()
                countDownTimer?.stop()
                markFinished()
            }
        }
    }

    /**
     * Clears the highlight of the sentence at the old currentIndex before currentIndex changes. It
     * then highlights the new sentence on the line of the first clip for the mode and updates the
     * progress bar 1-based. notifyItemChanged adds headerLayoutCount to turn a data index into an
     * adapter position.
     */
    private fun seekToIndex(index: Int) {
        if (isFinishing) {
            return
        }
        exoPlayer.stopPlayback()
        countDownTimer?.stop()
        // 原句恢复
        val item = wordsAdapter.getItem(currentIndex) as? SentenceModel
        item?.cnReading = false
        item?.enReading = false
        wordsAdapter.notifyItemChanged(currentIndex + wordsAdapter.headerLayoutCount)
        // 高亮新句子
        val item2 = wordsAdapter.getItem(index) as? SentenceModel
        if (playFollowVoiceType == 0) { // 英文
            item2?.cnReading = false
            item2?.enReading = true
        } else { // 中文
            item2?.cnReading = true
            item2?.enReading = false
        }
        wordsAdapter.notifyItemChanged(index + wordsAdapter.headerLayoutCount)
        currentIndex = index
        (getBinding().wordsList.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(currentIndex, 0)
        // Example: index 4 of 10 shows 5/10.
        updateProgress(index + 1)
        item2?.let {
            playSentence(it.id)
        }
    }

    /**
     * With isTranslator false, builds the key of the sentence's first clip from the mode and voice
     * option, and records the id. With true, it plays the key the caller already set, and id is
     * not used. Example: id 12, mode 1 and cnVoiceType 0 give 12_0_1.
     */
    fun playSentence(id: Int, isTranslator: Boolean = false) {
        if (isFinishing) {
            return
        }
        // Any new play clears the finished state and a user pause, so the play button toggles
        // pause again instead of restarting.
        finished = false
        autoPlaying = true
        getBinding().playImage.setImageResource(R.mipmap.ic_play)
        if (!isTranslator) {
            playKey = if (playFollowVoiceType == 0) {
                "${id}_$enVoiceType" + "_0"
            } else {
                "${id}_$cnVoiceType" + "_1"
            }
            pendingPosition = id
        }
        // A found path is resolved through the download cache in a coroutine tied to the
        // activity's lifecycle, then played.
        val path = playKey?.let { audioPaths[it] }
        if (path != null) {
            lifecycleScope.launch {
                val file = cacheManager.resolveFile(path)
                exoPlayer.playFile(file)
            }
        } else if (autoPlaying) {
            // A clip missing from audioPaths is skipped after 1 s. The saved key makes the delayed
            // call do nothing if the user paused or another clip started in the meantime.
            val key = playKey
            App.post(1000) {
                if (!autoPlaying || playKey != key) return@post
                playNext()
            }
        }
    }

    /**
     * Does nothing while the user has paused. Example: a 2400 ms clip waits 2400 ms with type 2,
     * 3600 ms with type 3, 4800 ms with type 4 and 1000 ms with type 1; with no reported duration,
     * 1000 ms is used as the base.
     */
    private fun startCountDown() {
        if (autoPlaying) {
            val interval = when (intervalType) {
                2 -> (intervalMs ?: 1000L)
                3 -> ((intervalMs ?: 1000L) * 1.5).toLong()
                4 -> (intervalMs ?: 1000L) * 2
                // 1 = 短
                else -> {
                    1000L
                }
            }
            // The new timer replaces the reference that later pause, resume and stop calls act on.
            countDownTimer = CountDownTimer2(interval, 100).apply {
                this.setListener(object : CountDownListener {
                    override fun onTick(currentMs: Long) {}

                    override fun onFinish() {
                        if (isFinishing) {
                            return
                        }
                        // In mode 1, a finished Chinese clip (key ending _1) is followed by the
                        // same sentence's English clip in the chosen English voice; for example,
                        // 12_0_1 becomes 12_1_0 when enVoiceType is 1. If that clip has no path,
                        // or an English clip just ended, the next sentence starts. Mode 0 always
                        // moves on.
                        if (playFollowVoiceType == 1) {
                            val arr = playKey?.split("_")
                            if (arr?.size == 3) {
                                if (arr[2] == "1") {
                                    playKey = "${arr[0]}_${enVoiceType}_0"
                                    if (playKey.orEmpty().let { audioPaths.containsKey(it) }) {
                                        val item = wordsAdapter.getItem(currentIndex) as? SentenceModel
                                        item?.cnReading = false
                                        item?.enReading = true
                                        wordsAdapter.notifyItemChanged(currentIndex)
                                        playSentence(pendingPosition, true)
                                    } else {
                                        playNext()
                                    }
                                } else {
                                    playNext()
                                }
                            } else {
                                playNext()
                            }
                            return
                        }
                        playNext()
                    }

                    override fun onCancel() {}
                })
            }
            countDownTimer?.start()
            // The countdown starts even if the settings panel was opened during the clip, but it
            // is paused at once, so closing the panel resumes it.
            if (getBinding().settingFrame.visibility == View.VISIBLE || !autoPlaying) {
                exoPlayer.pause()
                countDownTimer?.pause()
            }
        }
    }

    /**
     * Sets the pause icon and the finished flag; the player and the countdown are not touched
     * here.
     */
    private fun markFinished() {
        getBinding().playImage.setImageResource(R.mipmap.ic_en_pause2)
        finished = true
    }

    /**
     * current is 1-based and is also written out as current/max.
     */
    private fun updateProgress(current: Int) {
        if (isFinishing) {
            return
        }
        getBinding().rateProgress.progress = current
        getBinding().rateText.text = "$current/${getBinding().rateProgress.max}"
    }

    /**
     * While the settings panel is open, a tap only closes it.
     */
    private fun togglePlayPause() {
        if (getBinding().settingFrame.visibility == View.VISIBLE) {
            toggleSettingPanel()
            return
        }
        // After the end, a tap restarts from the first sentence.
        if (finished) {
            stopAndShowRateTips()
            getBinding().playImage.setImageResource(R.mipmap.ic_play)
            return
        }
        autoPlaying = !autoPlaying
        if (autoPlaying) {
            exoPlayer.resume()
            countDownTimer?.resume()
            getBinding().playImage.setImageResource(R.mipmap.ic_play)
        } else {
            exoPlayer.pause()
            countDownTimer?.pause()
            getBinding().playImage.setImageResource(R.mipmap.ic_en_pause2)
        }
    }

    /**
     * Makes the same setGone(false) call that ends the resume-position tip, then restarts from
     * sentence 0, which also plays it.
     */
    private fun stopAndShowRateTips() {
        exoPlayer.stopPlayback()
        countDownTimer?.stop()
        getBinding().rateTipsLayout.setGone(false)
        seekToIndex(0)
    }

    private fun toggleSettingPanel() {
        // Opening the settings panel pauses audio and countdown. Closing it resumes them unless
        // the session is finished or the user paused playback.
        if (getBinding().settingFrame.visibility == View.VISIBLE) {
            getBinding().settingFrame.setGone(false)
            // Closing the panel gives the bottom layout 8 dp top corners and flips the setGone
            // value of the progress views; opening reverses both.
            getBinding().bottomLayout.delegate.setTopLeftRadius(getDp(8))
            getBinding().bottomLayout.delegate.setTopRightRadius(getDp(8))
            getBinding().rateText.setGone(true)
            getBinding().rateProgress.setGone(true)
            getBinding().settingImage.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            if (finished || !autoPlaying) {
                return
            }
            exoPlayer.resume()
            countDownTimer?.resume()
            getBinding().playImage.setImageResource(R.mipmap.ic_play)
        } else {
            exoPlayer.pause()
            countDownTimer?.pause()
            getBinding().playImage.setImageResource(R.mipmap.ic_en_pause2)
            getBinding().settingFrame.setGone(true)
            getBinding().bottomLayout.delegate.setTopLeftRadius(0)
            getBinding().bottomLayout.delegate.setTopRightRadius(0)
            getBinding().rateText.setGone(false)
            getBinding().rateProgress.setGone(false)
            getBinding().settingImage.setImageResource(R.mipmap.ic_en_dictation_setting_on)
        }
    }

    /**
     * Each radio pair shows ic_black_radio on the entry matching the option value and the
     * unchecked icon on the other; the interval radios below follow the same rule for four
     * entries.
     */
    private fun refreshFollowVoiceRadios() {
        getBinding().followEnText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (playFollowVoiceType == 0) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
        getBinding().followDoubleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (playFollowVoiceType == 1) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
    }

    private fun refreshEnVoiceRadios() {
        getBinding().enManText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (enVoiceType == 0) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
        getBinding().enWomanText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (enVoiceType == 1) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
    }

    fun refreshCnVoiceRadios() {
        getBinding().cnManText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (cnVoiceType == 0) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
        getBinding().cnWomanText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (cnVoiceType == 1) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
    }

    private fun refreshIntervalRadios() {
        getBinding().interval1.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 1) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
        getBinding().interval2.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 2) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
        getBinding().interval3.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 3) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
        getBinding().interval4.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 4) {
                R.mipmap.ic_black_radio
            } else {
                R.mipmap.ic_green_radio_uncheck
            }, 0, 0, 0
        )
    }

    /**
     * Stops and releases the player, then stops any countdown so no further clip or sentence
     * starts.
     */
    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()
        countDownTimer?.stop()
        super.onDestroy()
    }

    override fun onPause() {
        // Saved first, so the next launch of this lesson reopens at this sentence unless it is the
        // last one.
        SpConstants.saveCnEnLearnRate(parentId, cnEnId, currentIndex)
        super.onPause()
        exoPlayer.pause()
        countDownTimer?.pause()
    }

    /**
     * Resumes only if the user had not paused and the settings panel is closed.
     */
    override fun onResume() {
        super.onResume()
        if (autoPlaying && getBinding().settingFrame.visibility != View.VISIBLE) {
            exoPlayer.resume()
            countDownTimer?.resume()
        }
    }

    /**
     * One English rendering of a sentence; reading is overwritten by SentenceHolder from the
     * sentence's enReading on every bind.
     */
    data class EnModel(
        val w: String?,
        val id: Int,
        var reading: Boolean
    ) : HolderData

    /**
     * Binds one row of a sentence's inner English list.
     */
    class EnHolder(group: ViewGroup) : BaseHolder<EnModel>(group, R.layout.item_text) {
        val textView: TextView = itemView.findViewById(R.id.tvItemText)

        init {
            textView.textSize = 16F
        }

        override fun convert(data: EnModel) {
            val currentIndex =
                (mBaseV as? CnEnLessonOrPoetryActivity)?.translatorIndex
                    ?: 0
            // The row whose position equals translatorIndex is black, or en_color2 while the
            // sentence's English line is highlighted; all other rows use hint_text.
            // translatorIndex is read through mBaseV when that is this activity, and is 0
            // otherwise.
            val index = absoluteAdapterPosition
            textView.text = data.w
            val currentColor = ContextCompat.getColor(
                App.instance,
                if (index == currentIndex) {
                    if (data.reading) {
                        R.color.en_color2
                    } else {
                        R.color.black
                    }
                } else {
                    R.color.hint_text
                }
            )
            textView.setTextColor(currentColor)
        }
    }

    /**
     * One sentence row: cn is the Chinese text, enList holds the English renderings in translator
     * order, the reading flags mark which line is highlighted, and lineType picks the divider.
     */
    data class SentenceModel(
        val id: Int,
        val cn: String?,
        val enList: List<EnModel>?,
        var cnReading: Boolean,
        var enReading: Boolean,
        val lineType: Int
    ) : HolderData

    class SentenceHolder(group: ViewGroup) :
        BaseHolder<SentenceModel>(group, R.layout.item_cn_en_lesson_or_poetry) {

        /**
         * The inner English list gets its layout manager and adapter only on the first bind, and
         * both are reused when the holder is recycled.
         */
        override fun convert(data: SentenceModel) {
            val chineseView = itemView.findViewById<TextView>(R.id.tvCn)
            val enRecycler = itemView.findViewById<RecyclerView>(R.id.rvEns)
            val line = itemView.findViewById<View>(R.id.vLine)
            chineseView.text = data.cn
            chineseView.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.cnReading) {
                        R.color.en_color2
                    } else {
                        R.color.black
                    }
                )
            )
            if (enRecycler.layoutManager == null) {
                enRecycler.layoutManager = LinearLayoutManager(mContext)
                enRecycler.adapter = createBaseAdapter {
                    registerEnHolder(this)
                }
            }
            // All English rows share the sentence's enReading; EnHolder then limits the highlight
            // colour to the selected translator's row.
            data.enList?.forEach {
                it.reading = data.enReading
            }
            (enRecycler.adapter as? BaseAdapter)?.setNewData(data.enList)
            // 1 draws the solid line, 2 the dotted line, and any other value clears the
            // background.
            when (data.lineType) {
                1 -> {
                    line.setBackgroundResource(R.drawable.line)
                }
                2 -> {
                    line.setBackgroundResource(R.drawable.shape_dotted_line)
                }
                else -> {
                    line.setBackgroundResource(0)
                }
            }
        }

        /**
         * Same registration as the outer adapter in initView, done here for EnHolder.
         */
        private fun registerEnHolder(baseAdapter: BaseAdapter) {
            val typeClass = ReflectUtils.getTypeClass(EnHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                baseAdapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnHolder::class.java)
            }
        }
    }
}
