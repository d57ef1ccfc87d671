/*
 * Runs a follow-reading session for an English passage. loadData fetches the lesson text and the
 * voice lists together, and buildRepeatList flattens them into adapter rows plus a parallel
 * wordItems list. selectSentenceAt moves the highlight, plays the row's cached audio and scrolls
 * to it. Recording goes through SkEgnManager with recorderListener, whose onScore parses each
 * result, colours the row and, on a final result, updates per-menu averages in menuScores. When
 * every row has a score the plan score is submitted and the session restarts at the first row;
 * leaving early submits whatever menuScores already hold.
 */
package top.melmenix.dictation.views.en

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.media.SoundPool
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.skydoves.balloon.Balloon
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.tencent.mmkv.MMKV
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.media.TextUtil
import app.ads.ADLoad
import app.network.getApi
import navigation.ActivityUtils
import scoring.PronunCheckParser
import app.storage.SpConstants
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnPassageReadDetailBinding
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnRepeatWordsParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.LessonScoreItem
import top.melmenix.dictation.models.MenuScore
import top.melmenix.dictation.models.PronunSetting
import top.melmenix.dictation.models.PronunSummaryResult
import top.melmenix.dictation.models.PronunWordResult
import top.melmenix.dictation.models.ReadScore
import top.melmenix.dictation.models.SubmitPlanReadScoreParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en.EnFollowReadingActivity.BaseModel
import top.melmenix.dictation.views.en.EnFollowReadingActivity.EnRepeatDataPairs
import top.melmenix.dictation.views.en.EnFollowReadingActivity.LeftStoryModel
import top.melmenix.dictation.views.en.EnFollowReadingActivity.RightStoryModel
import top.melmenix.dictation.views.en.EnFollowReadingActivity.StoryDescriptionModel
import top.melmenix.dictation.views.en.EnFollowReadingActivity.TalkDescriptionModel
import top.melmenix.dictation.views.en.EnFollowReadingActivity.TitleModel
import top.melmenix.dictation.views.en_pronun.EnBottomPronunResultDialog
import top.melmenix.dictation.views.en_pronun.EnPronunHistoryBottomDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.PronunSettingBottomDialog
import java.io.File
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import top.melmenix.common.extension.dp

/**
 * Session state lives in plain fields. selectSentenceAt and onScore use currentIndex to index both
 * adapter data and wordItems, so the two lists built by buildRepeatList are expected to stay in
 * step, one word item per row.
 */
class EnPassageFollowReadingActivity : SimpleActivity() {

    /**
     * _binding is assigned in createContentView. The binding getter throws if it is read before
     * then, so every view access has to happen after the base class has inflated the content view.
     */
    private var _binding: ActEnPassageReadDetailBinding? = null
    val binding: ActEnPassageReadDetailBinding
        get() = _binding!!

    @ArgName
    private var lessonScoreItem: LessonScoreItem? = null
    /**
     * Mirrors the last count passed to showReadTimes; onHeaderClicked ignores taps while it is 0.
     */
    private var readTimes = 0
    @ArgName
    private var title: String? = null
    @ArgName
    private var allMenuIdSet: HashSet<Int>? = null
    /**
     * True while the history balloon is open; it decides which way the header arrow rotates on the
     * next tap or outside touch.
     */
    private var isTimeShowing = false
    private var timeBalloon: Balloon? = null
    private var balloonCard: CardView? = null
    private var balloonRecycler: RecyclerView? = null
    private lateinit var timeAdapter: PlanTimesAdapter
    /**
     * Maps a text wid to its full audio URL. It is filled in buildRepeatList and read in
     * playAudio, and a wid whose voice could not be resolved ends up mapped to null, which
     * playAudio treats as nothing to play.
     */
    private val audioUrls = SparseArray<String>()
    /**
     * Number of adapter rows; it bounds next/previous navigation, the progress text and the loop
     * in updateScoreBadge.
     */
    private var itemCount = 0
    /**
     * One entry per adapter row, in the same order. A score of -1 marks a row as unscored for
     * refreshSummary and updateScoreBadge.
     */
    private var wordItems = arrayListOf<EnWordItem>()
    private var currentWord: EnWordItem? = null
    /**
     * Holds one MenuScore per menu whose rows are all scored. It is sent with every submit and
     * cleared after a completed round.
     */
    private val menuScores = arrayListOf<MenuScore>()
    private var currentIndex = 0
    @ArgName
    private var params: EnRepeatWordsParams? = null
    /**
     * Recalculated in place by refreshSummary and handed as-is to the history dialog, so the
     * dialog sees whatever the last refresh produced.
     */
    private val summaryResult = PronunSummaryResult()
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    private var hasRecordPermission = false
    private var recordSetting: RecordSetting? = null
    /**
     * Reassigned by startRecording before each recording and read back in onScore to tell the
     * parser which result shape to expect.
     */
    private var evalType = "word.eval.cn"  //语音评测类型
    /**
     * blockHeights[i] is the measured height of adapter row i (headers excluded); selectSentenceAt
     * sums these to find a scroll target.
     */
    private val blockHeights = arrayListOf<Int>()
    private var isFirstAdSlot = true
    /**
     * Read by every row holder through mBaseV to decide the translation line's visibility.
     */
    var isHideTranslation = true
    /**
     * These three colours are resolved in initAdapter and used by showReadTimes for the title and
     * badge.
     */
    private var badColor = 0
    private var normalColor = 0
    private var goodColor = 0
    /**
     * Only onScore does real work here; the other callbacks either do nothing or log.
     */
    var recorderListener: OnRecorderListener = object : OnRecorderListener {
        override fun onStartRecordFail(errorString: String) {
        }

        override fun onStart() {
        }

        override fun onRecording(timeLenSecond: Int, energy: Int) {
            logE("visionText onRecording 音强===>$energy")
        }

        override fun onTick(timeLenMs: Long, energy: Double) {
        }

        // Called for intermediate and final results alike. Every call updates the current row's
        // voiceResult, so the row can colour partially while the user is still speaking; only a
        // final result (eof == 1) updates scores, plays a sound and may trigger submission.
        override fun onScore(resp: String) {
            try {
                val resultJo = JSONObject(resp)
                // A missing "eof" key is read as 0, meaning the result is not final.
                val eof = if (resultJo.has("eof")) {
                    resultJo.getInt("eof")
                } else {
                    0
                }
                logE("visionText stCoreType $evalType  返回json===>$resp")
                logE("visionText result ${resultJo.getJSONObject("result")}")
                // The parser is given the current evalType and currentWord's w text, so both must
                // still describe the sentence that was recorded when this callback arrives.
                val respResult = PronunCheckParser().parsePronunciationResult(resultJo, evalType, currentWord?.w ?: "", "")
                logE("visionText EnvoiceResult $respResult")
                // Final result: store it on the word item, then pass the item's b value to
                // updateScoreBadge, which treats it as a menu id and averages that group once it
                // is complete.
                if (eof == 1) {
                    currentWord?.voiceResult = respResult
                    currentWord?.score = respResult.overall
                    updateScoreBadge(currentWord?.b)
                    // Sound bands match the colour bands used everywhere else: below 60 plays
                    // fail, 85 and above plays success, and anything between plays success2; for
                    // example an overall of 72 plays success2.
                    if (respResult.overall < 60) {
                        //音效
                        playSound(R.raw.fail)
                    } else if (respResult.overall >= 85) {
                        //音效
                        playSound(R.raw.success)
                    } else {
                        //音效
                        playSound(R.raw.success2)
                    }
                    // Recomputes the running average and badge; summaryResult.count is then the
                    // number of rows with a score other than -1.
                    refreshSummary()
                    // A round is complete only when every row has a final score. Until then the
                    // detail dialog is shown for the sentence just read.
                    if (summaryResult.count == itemCount) {
                        //计算分数
                        val menuIdSet = allMenuIdSet
                        // The overall score is sent only when every menu in allMenuIdSet has an
                        // entry in menuScores. For example, with allMenuIdSet {3, 4} and only menu
                        // 3 scored, -1 is submitted instead of the average.
                        val score = if (menuIdSet == null || menuScores.size != menuIdSet.size) -1 else summaryResult.score
                        val disposable =
                            getApi().submitPlanReadScore(
                                    SubmitPlanReadScoreParams(
                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        2, 0, 0, 0,
                                        params?.press_id,
                                        params?.book_id,
                                        params?.l_id,
                                        reciteMode,
                                        score, menuScores
                                    )
                                ).withActionLoading().subscribe({ response ->
                                val data = response.data
                                // On a successful reply the header history is refreshed from the
                                // server's list, then the round is reset: menuScores emptied, all
                                // word scores set to -1, all row results cleared, and the
                                // highlight moved back to row 0.
                                if (data != null) {
                                    val scoreList = arrayListOf<ReadScore>()
                                    data.scores?.forEach {
                                        // ReadScore is built from the server entries so
                                        // PlanTimesAdapter can show each attempt; index is
                                        // numbered later in showReadTimes.
                                        scoreList.add(ReadScore(it.day_id, it.ts, it.score, url = it.url))
                                    }
                                    logE("visionText submitPlanReadScore back $data")
                                    showReadTimes(data.score, data.read_times, scoreList)
                                    toast("完成第${data.read_times}次朗读！")
                                    menuScores.clear()
                                    wordItems.forEach {
                                        it.score = -1
                                    }
                                    adapter.data.forEach {
                                        if (it is BaseModel) {
                                            it.voiceResult = null
                                        }
                                    }
                                    adapter.notifyDataSetChanged()
                                    // selectSentenceAt(0) also stops recording and playback and
                                    // plays the first row's audio.
                                    selectSentenceAt(0)
                                }
                            }, {
                                it.printStackTrace()
                            })
                        // Ties the network subscription to this activity so it is disposed on
                        // destroy.
                        disposable.removeOnDestroy(this@EnPassageFollowReadingActivity)
                    } else {
                        showPronunResult(respResult)
                    }
                }
                // Runs for final and intermediate results alike, and before the asynchronous
                // submit reply can arrive, so the row shows the newest result even during a reset.
                val model = adapter.getItem(currentIndex)
                if (model is BaseModel) {
                    model.voiceResult = respResult
                }
                // Adapter positions include header views, so the data index is shifted by
                // headerLayoutCount; the same offset is applied everywhere a row is notified.
                adapter.notifyItemChanged(currentIndex + adapter.headerLayoutCount)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        override fun onPause() {
        }

        override fun onRecordEnd() {
            logE("visionText 17kouyu RecordEnd")
        }
    }
    private lateinit var adapter: BaseAdapter
    @ArgName
    private var reciteMode = 0
    private var pronunSetting: PronunSetting? = null

    /**
     * Fetches words and voices in parallel and combines them with zipWith, so buildRepeatList runs
     * only once both requests succeed. If either request fails, nothing is built and a toast is
     * shown. params must be set before this is called.
     */
    fun loadData() {
        val disposable =
            getApi().enRepeatWords(params!!).map { response -> response.data }
                .zipWith(getApi().enRepeatVoice(params!!).map { response -> response.data }) { wordsBean, voicesBean ->
                    EnRepeatDataPairs(wordsBean, voicesBean)
                }.subscribe({ repeatDataPairs ->
                    repeatDataPairs.voices?.let { voicesBean -> DictationApplication.dictRemainTimes = voicesBean.dict_remain_times }
                    // Also stores the remaining dictation count from the voices payload in the
                    // application-wide field first.
                    buildRepeatList(repeatDataPairs)
                }, {
                    it.printStackTrace()
                    toast("加载失败，请检查网络后重试")
                })
        disposable.removeOnDestroy(this)
    }

    /**
     * Flattens the lesson into rows in display order: an optional lesson intro, then for each menu
     * its title, pre text, block items and post text. Each row gets a matching EnWordItem and,
     * through getVoiceUrl, an entry in audioUrls. It then sizes the progress bar, measures row
     * heights after layout, and selects row 0.
     */
    fun buildRepeatList(repeatDataPairs: EnRepeatDataPairs) {
        // type: 0 default voice, 1 follow-reading voice, 2 narrator voice
        fun getVoiceUrl(type: Int, wid: Int): String? {
            // The voice set is the one whose uid equals the id saved in MMKV under the key for
            // this type, falling back to the server's default id for that type. If no set matches,
            // the URL is null.
            val voiceUser = when (type) {
                0 -> repeatDataPairs.voices?.let { voicesBean ->
                    voicesBean.voice_list?.find {
                        it.uid == MMKV.defaultMMKV().getInt("en_sound_source_id", voicesBean.default_id)
                    }
                }

                1 -> repeatDataPairs.voices?.let { voicesBean ->
                    voicesBean.voice_list?.find {
                        it.uid == MMKV.defaultMMKV().getInt("en_follow_sound_source_id", voicesBean.talk_id)
                    }
                }

                2 -> repeatDataPairs.voices?.let { voicesBean ->
                    voicesBean.voice_list?.find {
                        it.uid == MMKV.defaultMMKV().getInt("en_aside_sound_source_id", voicesBean.narrator_id)
                    }
                }

                else -> null
            }
            val prefix = voiceUser?.prefix
            val voice = voiceUser?.voices?.find { it.id == wid }
            val url = voice?.url
            // Only a non-blank URL is stored here. The caller then stores the returned value under
            // the same wid, so a missing voice still leaves a null entry.
            if (url != null && url.isNotBlank()) {
                audioUrls.put(wid, UrlUtils2.fullUrl(url, prefix))
            }
            return voice?.url?.let { UrlUtils2.fullUrl(it, prefix) }
        }

        val wordArray = arrayListOf<HolderData>()
        // The intro row is added only when press_id is neither 65 nor 66 and the requested
        // menu_ids cover as many menus as allMenuIdSet. Its word item carries 0 in the menu slot,
        // so updateScoreBadge never counts it.
        if (params?.press_id != 65 && params?.press_id != 66) {
            if (params?.menu_ids?.size == allMenuIdSet?.size) {
                repeatDataPairs.words?.let { words ->
                    audioUrls.put(words.l_wid, getVoiceUrl(0, words.l_wid))
                    // The last flag is true only when this is the very first row.
                    wordArray.add(TalkDescriptionModel(words.l_wid, words.l_name, words.l_cn, wordArray.size == 0))
                    wordItems.add(EnWordItem(words.l_wid, 0, "", words.l_name, words.l_cn, 0))
                }
            }
        }
        // Rows keep the server's menu order. Title and intro rows use the default voice,
        // descriptive text uses the narrator voice, and left and right dialogue lines use the
        // default and follow-reading voices respectively.
        repeatDataPairs.words?.menu_list?.forEach {
            if (!it.title.isNullOrBlank()) {
                audioUrls.put(it.title_wid, getVoiceUrl(0, it.title_wid))
                wordArray.add(TitleModel(it.title_wid, it.title, it.title_cn, wordArray.size == 0))
                wordItems.add(EnWordItem(it.title_wid, 0, "", it.title, it.title_cn, it.menu_id))
            }
            if (!it.pre_text.isNullOrBlank()) {
                audioUrls.put(it.pre_wid, getVoiceUrl(2, it.pre_wid))
                // type_id 1 renders descriptive text with the talk layout; any other value uses
                // the story layout.
                if (it.type_id == 1) {
                    wordArray.add(TalkDescriptionModel(it.pre_wid, it.pre_text, it.pre_cn, false))
                } else {
                    wordArray.add(StoryDescriptionModel(it.pre_wid, it.pre_text, it.pre_cn, false))
                }
                wordItems.add(EnWordItem(it.pre_wid, 0, "", it.pre_text, it.pre_cn, it.menu_id))
            }
            it.block_list?.forEach { block ->
                block.forEach { blockItem ->
                    when (blockItem.pos_id) {
                        // pos_id 0 is descriptive text inside a block, with the narrator voice.
                        0 -> {
                            audioUrls.put(blockItem.wid, getVoiceUrl(2, blockItem.wid))
                            if (it.type_id == 1) {
                                wordArray.add(TalkDescriptionModel(blockItem.wid, blockItem.w, blockItem.cn, false))
                            } else {
                                wordArray.add(StoryDescriptionModel(blockItem.wid, blockItem.w, blockItem.cn, false))
                            }
                        }

                        // pos_id 1 is a left-side bubble, with the default voice.
                        1 -> {
                            audioUrls.put(blockItem.wid, getVoiceUrl(0, blockItem.wid))
                            wordArray.add(LeftStoryModel(blockItem.wid, blockItem.w, blockItem.cn, false))
                        }

                        // pos_id 2 is a right-side bubble, with the follow-reading voice.
                        2 -> {
                            audioUrls.put(blockItem.wid, getVoiceUrl(1, blockItem.wid))
                            wordArray.add(RightStoryModel(blockItem.wid, blockItem.w, blockItem.cn, false))
                        }

                    }
                    // A word item is added for every block item, whatever its pos_id, and it
                    // carries the menu's title_wid rather than the item's own wid.
                    wordItems.add(EnWordItem(it.title_wid, 0, "", blockItem.w, blockItem.cn, it.menu_id))
                }
                // Marks the last row added so far as the end of this block. Holders use the flag
                // for spacing and shade views; a block that adds no BaseModel row can leave the
                // flag on an earlier row.
                wordArray.lastOrNull()?.let { item -> if (item is BaseModel) item.isBlockEnd = true }
            }
            if (!it.post_text.isNullOrBlank()) {
                audioUrls.put(it.post_wid, getVoiceUrl(2, it.post_wid))
                if (it.type_id == 1) {
                    wordArray.add(TalkDescriptionModel(it.post_wid, it.post_text, it.post_cn, false))
                } else {
                    wordArray.add(StoryDescriptionModel(it.post_wid, it.post_text, it.post_cn, false))
                }
                wordItems.add(EnWordItem(it.post_wid, 0, "", it.post_text, it.post_cn, it.menu_id))
            }
        }
        // itemCount is the number of rows, and the seek bar range is 1..itemCount because
        // updateProgress shows currentIndex + 1.
        itemCount = wordArray.size
        binding.seekbarWord.max = itemCount
        adapter.setNewData(wordArray)
        // Measured once, after the first layout. scrollOffset becomes the header's height and
        // blockHeights collects each data row's height by child position; the listener then
        // removes itself, so later height changes are not re-measured.
        binding.rvStory.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                blockHeights.apply { clear() }
                if (adapter.headerLayoutCount > 0) {
                    scrollOffset = binding.rvStory.getChildAt(0).height
                }
                for (i in 0 until adapter.data.size) {
                    blockHeights.add(binding.rvStory.getChildAt(adapter.headerLayoutCount + i).height)
                }
                binding.rvStory.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Expects at least one word item.
        currentWord = wordItems[currentIndex]
        // The 200 ms delay lets the first layout pass, which fills blockHeights, normally run
        // before selectSentenceAt reads those heights to scroll.
        App.post(200L) {
            selectSentenceAt(0)
        }
    }

    private var scrollOffset = 0

    /**
     * Moves the reading highlight to row next. It stops any playback and recording, clears reading
     * on the old row and sets it on the new one, refreshes both rows, updates currentIndex and
     * currentWord, then plays the new row's audio and scrolls. Does nothing once the activity is
     * finishing.
     */
    private fun selectSentenceAt(next: Int) {
        if (isFinishing) return
        exoPlayer.stopPlayback()
        stopRecording()
        (adapter.getItem(currentIndex) as HolderData?)?.let {
            if (it is BaseModel) {
                it.reading = false
            }
        }
        // Both the old and the new row are notified, so only those two rows rebind.
        adapter.notifyItemChanged(currentIndex + adapter.headerLayoutCount)
        (adapter.getItem(next) as HolderData?)?.let {
            if (it is BaseModel) {
                it.reading = true
            }
        }
        adapter.notifyItemChanged(next + adapter.headerLayoutCount)

        currentIndex = next
        currentWord = wordItems[next]

        // Rows that are not BaseModel have no wid; -1 is then used, which finds no URL in
        // audioUrls and plays nothing.
        val wid = (adapter.getItem(currentIndex) as HolderData?)?.let { (it as? BaseModel)?.wid }
        updateProgress()
        playAudio(wid ?: -1)
        //滚动
        var scrollDistance = scrollOffset  //top 对应的scroll
        // The target is the header height plus the heights of rows 0 to next-2. For next = 3 that
        // is scrollOffset + blockHeights[0] + blockHeights[1]; for next 0 or 1 the loop runs zero
        // times and only scrollOffset is used.
        for (i in 0 until next - 1) {
            scrollDistance += blockHeights[i]
        }
        binding.nsvContent.smoothScrollTo(0, scrollDistance)
    }

    private var audioJob: Job? = null

    /**
     * Downloads the row's audio through the cache and plays the file. The download runs in
     * lifecycleScope, so it is cancelled with the activity.
     */
    private fun playAudio(wid: Int) {
        if (isFinishing) return
        // Cancelling the earlier job keeps a slow download for a previous sentence from starting
        // to play after a newer selection.
        audioJob?.cancel()
        val url = audioUrls.get(wid)
        logE("visionText toPlay url $url")
        if (!url.isNullOrEmpty()) {
            audioJob = lifecycleScope.launch {
                val cachedFile = cacheManager.download(DownloadRequest(url))
                // If the job was cancelled while downloading, this throws and playFile is skipped.
                ensureActive()
                exoPlayer.playFile(cachedFile)
            }
        }
    }

    /**
     * Shows a 1-based position: currentIndex 0 of 12 rows displays "1/12" and sets the seek bar to
     * 1.
     */
    private fun updateProgress() {
        if (isFinishing) return
        binding.tvTotalCount.text = "${currentIndex + 1}/$itemCount"
        binding.seekbarWord.progress = currentIndex + 1
    }

    /**
     * 开始评测
     */
    private fun startRecording() {
        // Returns without recording when there is no current word or its w text is null. Otherwise
        // it stops playback, swaps the button states, builds a RecordSetting for the text and
        // starts the engine with recorderListener.
        if (currentWord == null || currentWord?.w == null) return
        exoPlayer.stopPlayback()
        binding.ivStart.setVisible(false)
        binding.lottieRecording.setGone(true)
        // Text with a space is rated as a sentence, or as a paragraph beyond 500 characters; text
        // without a space is rated as a single word. For example, "Good morning" gives
        // sent.eval.pro and "apple" gives word.eval.pro.
        evalType = if (currentWord?.w?.contains(" ") == true) {
            if ((currentWord?.w?.length ?: 0) > 500) "para.eval" else "sent.eval.pro"
        } else {
            "word.eval.pro"
        }
        recordSetting = RecordSetting(evalType, currentWord?.w)
        recordSetting?.setDict_type("IPA88")
        recordSetting?.setReadtypeDiagnosis(1)
        // Real-time feedback is requested only in reciteMode 0; that is what makes onScore arrive
        // repeatedly before the final result.
        if (reciteMode == 0) {
            recordSetting?.setRealtime_feedback(1)
        }
        recordSetting?.setNeedRequestParamsInResult(true)
        logE("visionText 17kouyu === stCoreType $evalType recordSetting: $recordSetting")
        SkEgnManager.getInstance(this).startRecord(recordSetting, recorderListener)
    }

    /**
     * Stops the engine and reverses the two visibility calls made in startRecording.
     * selectSentenceAt calls it on every move, so it has to be harmless when nothing is recording.
     */
    private fun stopRecording() {
        SkEgnManager.getInstance(this).stopRecord()
        binding.ivStart.setVisible(true)
        binding.lottieRecording.setGone(false)
    }

    /**
     * Recomputes summaryResult. The average always covers rows whose score is not -1, using
     * integer division: scores 90, 75 and -1 give totalScore 165, count 2, score 82. The word and
     * phoneme breakdown is rebuilt only when isClear is false, as onHistoryClicked requests.
     */
    private fun refreshSummary(isClear: Boolean = true) {
        //计算总分
        summaryResult.totalScore = 0
        // Totals are reset first, so repeated calls do not add up.
        summaryResult.count = 0
        wordItems.forEach {
            if (it.score != -1) {
                summaryResult.totalScore += it.score
                summaryResult.count++
            }
        }
        // With no scored rows the previous score and badge are left unchanged, which avoids
        // dividing by zero.
        if (summaryResult.count > 0) {
            summaryResult.score = summaryResult.totalScore / summaryResult.count
            updateScoreView(summaryResult.score)
        }
        // The breakdown is built from the stored voiceResult of every word item. Only word results
        // with readType 0 count, and equal words (after trimming trailing punctuation) and equal
        // phonemes are merged into a count and a running total.
        if (!isClear) {
            summaryResult.greenWords.clear()
            summaryResult.yellowWords.clear()
            summaryResult.redWords.clear()
            val wordsA = arrayListOf<PronunWordResult>()
            val wordsB = arrayListOf<PronunWordResult>()
            val wordsC = arrayListOf<PronunWordResult>()
            wordItems.forEach { item ->
                item.voiceResult?.wordList?.forEach { wResult ->
                    if (wResult.readType == 0) {
                        val word = TextUtil().trimTrailingMark(wResult.word)
                        val item = wordsA.find { it.w == word }
                        if (item == null) {
                            wordsA.add(PronunWordResult(word, 1, wResult.overall))
                        } else {
                            item.count++
                            item.totalScore += wResult.overall
                        }
                        //音标
                        wResult.phonicList?.forEach { phonicResult ->
                            val item3 = wordsC.find { it.w == phonicResult.ph }
                            if (item3 == null) {
                                wordsC.add(PronunWordResult(phonicResult.ph, 1, phonicResult.overall, isPh = true))
                            } else {
                                item3.count++
                                item3.totalScore += phonicResult.overall
                            }
                        }
                    }
                }
            }
            // Each entry's score is its mean over all occurrences; for example, a word read twice
            // with 70 and 50 gets 60.
            wordsA.forEach {
                it.score = it.totalScore / it.count
            }
            wordsB.forEach {
                it.score = it.totalScore / it.count
            }
            wordsC.forEach {
                it.score = it.totalScore / it.count
            }
            // Ascending sort puts the weakest words and phonemes first in the dialog lists.
            wordsA.sortBy { it.score }
            wordsB.sortBy { it.score }
            wordsC.sortBy { it.score }
            // Words below 60 go to redWords and words from 60 to 84 go to yellowWords; words at 85
            // or above are left out of both lists, and greenWords stays empty after the clear
            // above.
            wordsA.forEach {
                if (it.score < 85) {
                    if (it.score < 60) {
                        summaryResult.redWords.add(it)
                    } else {
                        summaryResult.yellowWords.add(it)
                    }
                }
            }
            summaryResult.phWords1 = arrayListOf()
            wordsB.forEach {
                if (it.score < 85) {
                    summaryResult.phWords1?.add(it)
                }
            }
            summaryResult.phWords2 = arrayListOf()
            wordsC.forEach {
                // Only phonemes scoring below 85 are kept for the dialog.
                if (it.score < 85) {
                    summaryResult.phWords2?.add(it)
                }
            }
        }
    }

    /**
     * Writes the score into the count badge and colours it with the same thresholds as elsewhere.
     * initAdapter calls it with -1 to set the initial state, and the visibility call depends on
     * the score being above -1.
     */
    private fun updateScoreView(score: Int) {
        UnreadMsgUtils.show2(binding.rtvCount, score)
        binding.rtvCount.setGone(score > -1)
        val color = if (score < 60) {
            ContextCompat.getColor(baseContext, R.color.color_google_red)
        } else if (score >= 85) {
            ContextCompat.getColor(baseContext, R.color.color_google_green)
        } else {
            ContextCompat.getColor(baseContext, R.color.color_google_yellow)
        }
        binding.rtvCount.setBackgroundColor(color)
    }

    /**
     * 上一句、下一句
     */
    private fun moveSentence(isNext: Boolean) {
        // Cancels rather than stops the engine before leaving the sentence, then restores the idle
        // button states and stops playback.
        SkEgnManager.getInstance(this).cancel()
        binding.ivStart.setVisible(true)
        binding.lottieRecording.setGone(false)
        exoPlayer.stopPlayback()
        // Next wraps from the last row back to row 0. Previous does nothing at row 0.
        if (isNext) {
            if (currentIndex + 1 < itemCount) {
                selectSentenceAt(currentIndex + 1)
            } else {
                selectSentenceAt(0)
            }
        } else {
            if (currentIndex - 1 < 0) {
                return
            }
            selectSentenceAt(currentIndex - 1)
        }
    }

    /**
     * Shows the result sheet for a non-null result. Its actions are 1 to replay the user's
     * recording through the engine, 2 to move to the next sentence, and 3 to record this sentence
     * again.
     */
    fun showPronunResult(pronunResult: EnPronunCheckResult?) {
        pronunResult?.let {
            EnBottomPronunResultDialog(this, this, it) { action ->
                when (action) {
                    1 -> {
                        SkEgnManager.getInstance(baseContext).playback()
                    }

                    2 -> {
                        moveSentence(true)
                    }

                    3 -> {
                        startRecording()
                    }
                }
            }.show(supportFragmentManager, "EnBottomPronunResultDialog")
        }
    }

    /**
     * Inflates the view binding and returns its root; binding is usable only after this has run.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActEnPassageReadDetailBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_passage_read_detail

    override fun initData() {
    }

    /**
     * Order matters here. The player must exist before initPlayer sets its listener, and
     * initAdapter must run before loadData's result is built into the adapter and before
     * showReadTimes uses the colours that initAdapter resolves.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()
        initAdapter()
        loadData()
        logE("visionText allMenuIdSet $allMenuIdSet")
        binding.tvPassageTitle.text = title
        lessonScoreItem?.let {
            showReadTimes(it.score, it.read_times, it.score_list)
        }
        // One of two banner conditions is chosen by isFirstAdSlot, each gated by a different
        // application flag; both place the same banner id in flAD at screen width.
        if (isFirstAdSlot && DictationApplication.isEnEnabled) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
        if (!isFirstAdSlot && DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }

    /**
     * Registers the playback callbacks. Only load errors reach the user, as a bottom tip; the
     * other callbacks just log.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 0L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }

            override fun onItemError(errorCode: Int) {
                logE("visionText onLoadFailed $errorCode")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
        })
    }

    /**
     * Releases the sound pool and the player before the base class is destroyed, so no sound
     * effect or audio can play afterwards.
     */
    override fun onDestroy() {
        soundPool.release()
        exoPlayer.stopPlayback()
        exoPlayer.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    /**
     * Playback follows the activity lifecycle: it pauses in onPause and resumes in onResume.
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
     * Every tap target goes through delayClick; the handlers below do the actual work.
     */
    override fun initListener() {
        super.initListener()
        binding.ivLeft.delayClick { onBackClicked() }
        binding.llHeader.delayClick { onHeaderClicked() }
        binding.ivSetting.delayClick { onSettingClicked() }
        binding.ivHistory.delayClick { onHistoryClicked() }
        binding.ivStart.delayClick { onStartClicked() }
        binding.lottieRecording.delayClick { onRecordingClicked() }
        binding.ivPre.delayClick { onPreClicked() }
        binding.ivNext.delayClick { onNextClicked() }
    }

    /**
     * Toggles the attempts balloon and rotates the header arrow 300 ms between 0 and 90 degrees
     * with fillAfter, so the arrow keeps its last angle. If no balloon was built yet, only the
     * arrow turns and the flag flips.
     */
    private fun onHeaderClicked() {
        if (readTimes == 0) return
        logE("visionText isTimeShowing $isTimeShowing")
        if (isTimeShowing) {
            isTimeShowing = false
            val rotateAnim = RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                fillAfter = true
                duration = 300
            }
            binding.ivArrowFlag.startAnimation(rotateAnim)
            timeBalloon?.dismiss()
        } else {
            isTimeShowing = true
            val rotateAnim = RotateAnimation(0f, 90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                fillAfter = true
                duration = 300
            }
            binding.ivArrowFlag.startAnimation(rotateAnim)
            // The balloon is anchored below the header row.
            timeBalloon?.showAlignBottom(binding.llHeader)
        }
    }

    private fun onSettingClicked() {
        stopRecording()
        PronunSettingBottomDialog(this, pronunSetting) {
        }.show(supportFragmentManager, "PronunSettingBottomDialog")
    }

    /**
     * Stops recording, rebuilds the full word and phoneme breakdown with refreshSummary(false),
     * then opens the history sheet on summaryResult.
     */
    private fun onHistoryClicked() {
        stopRecording()
        refreshSummary(false)
        EnPronunHistoryBottomDialog(this, -1, summaryResult) {

        }.show(supportFragmentManager, "EnPronunHistoryBottomDialog")
    }

    /**
     * Without record permission this only shows the permission request dialog. With permission it
     * changes the previous and next buttons and starts recording; onRecordingClicked reverses the
     * button change.
     */
    private fun onStartClicked() {
        if (!hasRecordPermission) {
            CommonDialog(
                "申请权限", "快乐听写需要访问你的麦克风进行短文跟读，发音训练和评分操作，请授予权限。", "授予权限",
                callback = {
                    requestRecordAudioPermission()
                }).show(supportFragmentManager, "CommonDialog")
            return
        }
        binding.ivPre.setGone(false)
        binding.ivNext.setGone(false)
        startRecording()
    }

    private fun onRecordingClicked() {
        binding.ivPre.setGone(true)
        binding.ivNext.setGone(true)
        stopRecording()
    }

    private fun onPreClicked() {
        moveSentence(false)
    }

    private fun onNextClicked() {
        moveSentence(true)
    }

    /**
     * After confirmation, any collected menu scores are submitted before closing, using the same
     * all-menus rule for the overall score as onScore. The activity finishes whether the request
     * succeeds or fails; with nothing collected it finishes at once.
     */
    private fun onBackClicked() {
        CommonDialog("提示", "是否退出？", "确认退出", "取消", callback = {
            if (menuScores.size > 0) {
                val menuIdSet = allMenuIdSet
                val score = if (menuIdSet == null || menuScores.size != menuIdSet.size) -1 else summaryResult.score
                val disposable = getApi().submitPlanReadScore(
                        SubmitPlanReadScoreParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            2, 0, 0, 0,
                            params?.press_id,
                            params?.book_id,
                            params?.l_id,
                            reciteMode,
                            score, menuScores
                        )
                    ).withActionLoading().subscribe({ _ ->
                    ActivityUtils.finish(this)
                }, {
                    it.printStackTrace()
                    ActivityUtils.finish(this)
                })
                disposable.removeOnDestroy(this)
            } else {
                ActivityUtils.finish(this)
            }
        }).show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Builds the story list. Each holder class is stored in mItemType2Holder under the hashCode of
     * the name of the class that ReflectUtils.getTypeClass returns for it against HolderData, and
     * a holder whose lookup returns null is not registered. The method then wires row clicks,
     * loads colours, settings and sound effects, and checks the microphone permission.
     */
    fun initAdapter() {
        binding.rvStory.layoutManager = LinearLayoutManager(this)
        val adapter = BaseAdapter(this)
        adapter.holderManager.apply {
            ReflectUtils.getTypeClass(StoryTitleHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), StoryTitleHolder::class.java)
            }
            ReflectUtils.getTypeClass(TalkDescriptionHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), TalkDescriptionHolder::class.java)
            }
            ReflectUtils.getTypeClass(StoryDescriptionHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), StoryDescriptionHolder::class.java)
            }
            ReflectUtils.getTypeClass(LeftStoryHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), LeftStoryHolder::class.java)
            }
            ReflectUtils.getTypeClass(RightStoryHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder.put(it.name.hashCode(), RightStoryHolder::class.java)
            }
        }
        binding.rvStory.adapter = adapter
        // Tapping a row jumps straight to it, with audio and scrolling, through selectSentenceAt.
        adapter.setOnItemClickListener { _, _, position ->
            selectSentenceAt(position)
        }
        // The field is assigned only after setup, so code that uses adapter has to wait until
        // initAdapter has run.
        this.adapter = adapter
        updateScoreView(-1)
        pronunSetting = SpConstants.getPronunSetting()
        badColor = ContextCompat.getColor(baseContext, R.color.color_result_bad)
        normalColor = ContextCompat.getColor(baseContext, R.color.color_result_normal)
        goodColor = ContextCompat.getColor(baseContext, R.color.color_result_good)
        // The permission is checked once here; afterwards only requestRecordAudioPermission's
        // grant callback updates the flag.
        hasRecordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!hasRecordPermission) {
            CommonDialog(
                "申请权限", "快乐听写需要访问你的麦克风进行短文跟读，发音训练和评分操作，请授予权限。", "授予权限",
                callback = {
                    requestRecordAudioPermission()
                }).show(supportFragmentManager, "CommonDialog")
        }

        // Sounds load asynchronously; the ids are kept so playSound can play them later by
        // resource id.
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        success2SoundId = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        fail2SoundId = soundPool.load(baseContext, R.raw.fail2, 1)
        waterDownSoundId = soundPool.load(baseContext, R.raw.water_down, 1)
    }

    private fun requestRecordAudioPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                // Only a denial with doNotAskAgain reaches XXPermissions.startPermissionActivity. An ordinary denial leaves
                // hasRecordPermission unchanged.
                override fun onDenied(deniedPermissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@EnPassageFollowReadingActivity, deniedPermissions)
                    }
                }

                // The flag becomes true only if every requested permission was granted.
                override fun onGranted(grantedPermissions: MutableList<String>, isAllGranted: Boolean) {
                    hasRecordPermission = isAllGranted
                }
            })
    }

    private var successSoundId = 0
    private var success2SoundId = 0
    private var failSoundId = 0
    private var fail2SoundId = 0
    private var waterDownSoundId = 0
    private lateinit var soundPool: SoundPool
    /**
     * Plays a preloaded effect once, at full volume on both channels, priority 1, no loop and
     * normal rate. Resource ids not listed here are ignored.
     */
    fun playSound(resId: Int) {
        when (resId) {
            R.raw.success -> {
                soundPool.play(successSoundId, 1f, 1f, 1, 0, 1.0f)
            }

            R.raw.success2 -> {
                soundPool.play(success2SoundId, 1f, 1f, 1, 0, 1.0f)
            }

            R.raw.fail -> {
                soundPool.play(failSoundId, 1f, 1f, 1, 0, 1.0f)
            }

            R.raw.fail2 -> {
                soundPool.play(fail2SoundId, 1f, 1f, 1, 0, 1.0f)
            }

            R.raw.water_down -> {
                soundPool.play(waterDownSoundId, 1f, 1f, 1, 0, 1.0f)
            }
        }
    }

    /**
     * Once every row of the given menu has a score other than -1, stores the integer mean of those
     * scores in menuScores, updating an existing entry or adding a new one. For example, menu 7
     * rows scored 80 and 91 give 85. A null or non-positive menu id is ignored, so intro rows
     * never count.
     */
    fun updateScoreBadge(menuId: Int? = null) {
        if (menuId != null && menuId > 0) {
            var isMenuComplete = true
            var scoredCount = 0
            var totalScore = 0
            for (i in 0 until itemCount) {
                val item = wordItems[i]
                if (item.b == menuId) {
                    if (item.score == -1) {
                        isMenuComplete = false
                    } else {
                        scoredCount++
                        totalScore += item.score
                    }
                }
                // The scan stops at the first unscored row of the menu, because the menu cannot be
                // complete after that.
                if (!isMenuComplete) {
                    break
                }
            }
            // scoredCount is at least 1 here whenever some row carries this menu id, as it does
            // for the row just scored.
            if (isMenuComplete) {
                val menuScore = menuScores.find { it.menu_id == menuId }
                if (menuScore != null) {
                    menuScore.score = totalScore / scoredCount
                } else {
                    menuScores.add(MenuScore(menuId, totalScore / scoredCount))
                }
            }
            logE("visionText menuScores $menuScores menu_id $menuId")
        }
    }

    /**
     * Binds a title row. The English text is coloured word by word from the stored voiceResult,
     * and the translation line is prefixed with the overall score; the reading row gets a larger
     * font and a highlight colour.
     */
    class StoryTitleHolder(viewGroup: ViewGroup) : BaseHolder<TitleModel>(viewGroup, R.layout.item_follow_reading_title) {
        private val badColor = ContextCompat.getColor(mContext, R.color.color_google_red)
        private val normalColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        private val goodColor = ContextCompat.getColor(mContext, R.color.color_google_green)
        private val grayColor = ContextCompat.getColor(mContext, R.color.hint_text)
        override fun convert(model: TitleModel) {
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            tvEn.text = model.text
            tvCn.text = model.translation
            // Passes true only when the host activity's isHideTranslation is false; if mBaseV is
            // not this activity, false is passed.
            tvCn.setGone((mBaseV as? EnPassageFollowReadingActivity)?.isHideTranslation == false)
            val textColor = ContextCompat.getColor(App.instance, if (model.reading) R.color.en_color2 else R.color.hint_text)
            tvEn.setTextColor(textColor)
            tvCn.setTextColor(textColor)
            // Coloured spans are applied only after a result exists; before that the plain text
            // and colour set above remain.
            if (model.voiceResult?.wordList != null) {
                val spannableString = SpannableString(model.text)
                val wordLength = model.text?.length ?: 0
                var startIndex = 0
                for (i in 0 until (model.voiceResult?.wordList?.size ?: 0)) {
                    val wResult = model.voiceResult?.wordList?.get(i)
                    // Results with readType 4 are skipped and get no span.
                    if (wResult?.readType == 4) {
                        continue
                    }
                    // If the word is not found, the cursor stays where it was and colouring
                    // continues from there.
                    val index = model.text?.indexOf(wResult!!.word, startIndex, true) ?: startIndex
                    if (index == -1) {
                        logE("visionText wResult ${model.text} wrong index ${wResult?.word}")
                    } else {
                        startIndex = index
                    }
                    // Without phonemes the whole word is coloured by its overall score; a word
                    // that would run past the text end stops the walk.
                    if (wResult?.phonicList == null) {
                        val endIndex = startIndex + (wResult?.word?.length ?: 0)
                        if (endIndex > wordLength) {
                            break
                        }
                        var color: Int
                        if ((wResult?.overall ?: 0) < 60) { // 不及格
                            color = badColor
                        } else if ((wResult?.overall ?: 0) >= 85) {
                            color = goodColor // 优
                        } else {
                            color = normalColor // 良
                        }
                        // readType 3 overrides the score colour with grey.
                        if (wResult?.readType == 3) {
                            color = grayColor
                        }
                        spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        startIndex = endIndex
                    } else if (wResult != null) {
                        // With phonemes, each phoneme's spell length is coloured in turn from the
                        // word start. A phoneme that would overrun the text is skipped, not ended
                        // on; the next phoneme is still tried.
                        wResult.phonicList?.forEach { phonicResult ->
                            if (startIndex + phonicResult.spell.length > wordLength) {
                                return@forEach
                            }
                            var color: Int
                            if (phonicResult.overall < 60) { // 不及格
                                color = badColor
                            } else if (phonicResult.overall >= 85) {
                                color = goodColor // 优
                            } else {
                                color = normalColor // 良
                            }
                            if (wResult.readType == 3) {
                                color = grayColor
                            }
                            spannableString.setSpan(ForegroundColorSpan(color), startIndex, startIndex + phonicResult.spell.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startIndex += phonicResult.spell.length
                        }
                    }
                    // Once the cursor reaches the end of the text, any remaining results are
                    // ignored.
                    if (startIndex >= wordLength) {
                        logE("visionText startIndex $startIndex wordLength $wordLength")
                        break
                    }
                }
                tvEn.text = spannableString
                // The prefix is the overall score followed by "% "; for example 72 gives "72% " in
                // yellow before the translation.
                val scoreString = "${model.voiceResult?.overall}% "
                val spannableCn = SpannableString(scoreString + model.translation)
                var color: Int
                if ((model.voiceResult?.overall ?: 0) < 60) { // 不及格
                    color = badColor
                } else if ((model.voiceResult?.overall ?: 0) >= 85) {
                    color = goodColor // 优
                } else {
                    color = normalColor // 良
                }
                spannableCn.setSpan(ForegroundColorSpan(color), 0, scoreString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvCn.text = spannableCn
            }
            // The reading row's English text is set to 18 and others to 16; unlike the other
            // holders, the typeface is not changed.
            if (model.reading) {
                tvEn.textSize = 18f
            } else {
                tvEn.textSize = 16f
            }
        }
    }

    /**
     * Binds descriptive text in the talk layout, with the same word-colouring walk as
     * StoryTitleHolder. The reading row is bold at 17, and the shade view's visibility follows
     * isBlockEnd.
     */
    class TalkDescriptionHolder(viewGroup: ViewGroup) : BaseHolder<TalkDescriptionModel>(viewGroup, R.layout.item_follow_reading_talk_description) {
        private val badColor = ContextCompat.getColor(mContext, R.color.color_google_red)
        private val normalColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        private val goodColor = ContextCompat.getColor(mContext, R.color.color_google_green)
        private val grayColor = ContextCompat.getColor(mContext, R.color.hint_text)
        override fun convert(model: TalkDescriptionModel) {
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            tvEn.text = model.text
            tvCn.text = model.translation
            tvCn.setGone((mBaseV as? EnPassageFollowReadingActivity)?.isHideTranslation == false)
            val textColor = ContextCompat.getColor(App.instance, if (model.reading) R.color.en_color2 else R.color.hint_text)
            tvEn.setTextColor(textColor)
            tvCn.setTextColor(textColor)
            if (model.reading) {
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
            }
            if (model.voiceResult?.wordList != null) {
                val spannableString = SpannableString(model.text)
                val wordLength = model.text?.length ?: 0
                var startIndex = 0
                for (i in 0 until (model.voiceResult?.wordList?.size ?: 0)) {
                    val wResult = model.voiceResult?.wordList?.get(i)
                    if (wResult?.readType == 4) {
                        continue
                    }
                    val index = model.text?.indexOf(wResult!!.word, startIndex, true) ?: startIndex
                    if (index == -1) {
                        logE("visionText wResult ${model.text} wrong index ${wResult?.word}")
                    } else {
                        startIndex = index
                    }
                    if (wResult?.phonicList == null) {
                        val endIndex = startIndex + (wResult?.word?.length ?: 0)
                        if (endIndex > wordLength) {
                            break
                        }
                        var color: Int
                        if ((wResult?.overall ?: 0) < 60) { // 不及格
                            color = badColor
                        } else if ((wResult?.overall ?: 0) >= 85) {
                            color = goodColor // 优
                        } else {
                            color = normalColor // 良
                        }
                        if (wResult?.readType == 3) {
                            color = grayColor
                        }
                        spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        startIndex = endIndex
                    } else if (wResult != null) {
                        wResult.phonicList?.forEach { phonicResult ->
                            if (startIndex + phonicResult.spell.length > wordLength) {
                                return@forEach
                            }
                            var color: Int
                            if (phonicResult.overall < 60) { // 不及格
                                color = badColor
                            } else if (phonicResult.overall >= 85) {
                                color = goodColor // 优
                            } else {
                                color = normalColor // 良
                            }
                            if (wResult.readType == 3) {
                                color = grayColor
                            }
                            spannableString.setSpan(ForegroundColorSpan(color), startIndex, startIndex + phonicResult.spell.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startIndex += phonicResult.spell.length
                        }
                    }
                    if (startIndex >= wordLength) {
                        logE("visionText startIndex $startIndex wordLength $wordLength")
                        break
                    }
                }
                tvEn.text = spannableString
                val scoreString = "${model.voiceResult?.overall}% "
                val spannableCn = SpannableString(scoreString + model.translation)
                var color: Int
                if ((model.voiceResult?.overall ?: 0) < 60) { // 不及格
                    color = badColor
                } else if ((model.voiceResult?.overall ?: 0) >= 85) {
                    color = goodColor // 优
                } else {
                    color = normalColor // 良
                }
                spannableCn.setSpan(ForegroundColorSpan(color), 0, scoreString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvCn.text = spannableCn
            }
            // isBlockEnd is set in buildRepeatList on the last row of each block.
            itemView.findViewById<View>(R.id.vDescriptionShade).setGone(model.isBlockEnd)
        }
    }

    /**
     * Binds descriptive text in the story layout, with the same colouring walk and reading style
     * as TalkDescriptionHolder; here the dotted divider's visibility follows isBlockEnd.
     */
    class StoryDescriptionHolder(viewGroup: ViewGroup) : BaseHolder<StoryDescriptionModel>(viewGroup, R.layout.item_follow_reading_story_description) {
        private val badColor = ContextCompat.getColor(mContext, R.color.color_google_red)
        private val normalColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        private val goodColor = ContextCompat.getColor(mContext, R.color.color_google_green)
        private val grayColor = ContextCompat.getColor(mContext, R.color.hint_text)
        override fun convert(model: StoryDescriptionModel) {
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            tvEn.text = model.text
            tvCn.text = model.translation
            tvCn.setGone((mBaseV as? EnPassageFollowReadingActivity)?.isHideTranslation == false)
            val textColor = ContextCompat.getColor(App.instance, if (model.reading) R.color.en_color2 else R.color.hint_text)
            tvEn.setTextColor(textColor)
            tvCn.setTextColor(textColor)

            if (model.reading) {
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
            } else {
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
            }
            if (model.voiceResult?.wordList != null) {
                val spannableString = SpannableString(model.text)
                val wordLength = model.text?.length ?: 0
                var startIndex = 0
                for (i in 0 until (model.voiceResult?.wordList?.size ?: 0)) {
                    val wResult = model.voiceResult?.wordList?.get(i)
                    if (wResult?.readType == 4) {
                        continue
                    }
                    val index = model.text?.indexOf(wResult!!.word, startIndex, true) ?: startIndex
                    if (index == -1) {
                        logE("visionText wResult ${model.text} wrong index ${wResult?.word}")
                    } else {
                        startIndex = index
                    }
                    if (wResult?.phonicList == null) {
                        val endIndex = startIndex + (wResult?.word?.length ?: 0)
                        if (endIndex > wordLength) {
                            break
                        }
                        var color: Int
                        if ((wResult?.overall ?: 0) < 60) { // 不及格
                            color = badColor
                        } else if ((wResult?.overall ?: 0) >= 85) {
                            color = goodColor // 优
                        } else {
                            color = normalColor // 良
                        }
                        if (wResult?.readType == 3) {
                            color = grayColor
                        }
                        spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        startIndex = endIndex
                    } else if (wResult != null) {
                        wResult.phonicList?.forEach { phonicResult ->
                            if (startIndex + phonicResult.spell.length > wordLength) {
                                return@forEach
                            }
                            var color: Int
                            if (phonicResult.overall < 60) { // 不及格
                                color = badColor
                            } else if (phonicResult.overall >= 85) {
                                color = goodColor // 优
                            } else {
                                color = normalColor // 良
                            }
                            if (wResult.readType == 3) {
                                color = grayColor
                            }
                            spannableString.setSpan(ForegroundColorSpan(color), startIndex, startIndex + phonicResult.spell.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startIndex += phonicResult.spell.length
                        }
                    }
                    if (startIndex >= wordLength) {
                        logE("visionText startIndex $startIndex wordLength $wordLength")
                        break
                    }
                }
                tvEn.text = spannableString
                val scoreString = "${model.voiceResult?.overall}% "
                val spannableCn = SpannableString(scoreString + model.translation)
                var color: Int
                if ((model.voiceResult?.overall ?: 0) < 60) { // 不及格
                    color = badColor
                } else if ((model.voiceResult?.overall ?: 0) >= 85) {
                    color = goodColor // 优
                } else {
                    color = normalColor // 良
                }
                spannableCn.setSpan(ForegroundColorSpan(color), 0, scoreString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvCn.text = spannableCn
            }
            itemView.findViewById<View>(R.id.vDotted).setGone(model.isBlockEnd)
        }
    }

    /**
     * Binds a left dialogue bubble. The reading row turns white and bold on the highlighted bubble
     * background, other rows use the fixed blue-grey colour on the plain background, and word
     * colouring follows the same walk as StoryTitleHolder.
     */
    class LeftStoryHolder(viewGroup: ViewGroup) : BaseHolder<LeftStoryModel>(viewGroup, R.layout.item_follow_reading_left_story) {
        private val badColor = ContextCompat.getColor(mContext, R.color.color_google_red)
        private val normalColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        private val goodColor = ContextCompat.getColor(mContext, R.color.color_google_green)
        private val grayColor = ContextCompat.getColor(mContext, R.color.hint_text)
        override fun convert(model: LeftStoryModel) {
            val llLeft = itemView.findViewById<LinearLayoutCompat>(R.id.llLeft)
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            tvEn.text = model.text
            tvCn.text = model.translation
            tvCn.setGone((mBaseV as? EnPassageFollowReadingActivity)?.isHideTranslation == false)
            if (model.reading) {
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
                llLeft.setBackgroundResource(R.drawable.bg_dialogue_left_1)
            } else {
                // Word spans set later keep their own colour; only uncoloured characters show this
                // base colour.
                tvEn.setTextColor(Color.parseColor("#82A6E4"))
                tvCn.setTextColor(Color.parseColor("#82A6E4"))
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
                llLeft.setBackgroundResource(R.drawable.bg_dialogue_left_0)
            }
            if (model.voiceResult?.wordList != null) {
                val spannableString = SpannableString(model.text)
                val wordLength = model.text?.length ?: 0
                var startIndex = 0
                for (i in 0 until (model.voiceResult?.wordList?.size ?: 0)) {
                    val wResult = model.voiceResult?.wordList?.get(i)
                    if (wResult?.readType == 4) {
                        continue
                    }
                    val index = model.text?.indexOf(wResult!!.word, startIndex, true) ?: startIndex
                    if (index == -1) {
                        logE("visionText wResult ${model.text} wrong index ${wResult?.word}")
                    } else {
                        startIndex = index
                    }
                    if (wResult?.phonicList == null) {
                        val endIndex = startIndex + (wResult?.word?.length ?: 0)
                        if (endIndex > wordLength) {
                            break
                        }
                        var color: Int
                        if ((wResult?.overall ?: 0) < 60) { // 不及格
                            color = badColor
                        } else if ((wResult?.overall ?: 0) >= 85) {
                            color = goodColor // 优
                        } else {
                            color = normalColor // 良
                        }
                        if (wResult?.readType == 3) {
                            color = grayColor
                        }
                        spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        startIndex = endIndex
                    } else if (wResult != null) {
                        wResult.phonicList?.forEach { phonicResult ->
                            if (startIndex + phonicResult.spell.length > wordLength) {
                                return@forEach
                            }
                            var color: Int
                            if (phonicResult.overall < 60) { // 不及格
                                color = badColor
                            } else if (phonicResult.overall >= 85) {
                                color = goodColor // 优
                            } else {
                                color = normalColor // 良
                            }
                            if (wResult.readType == 3) {
                                color = grayColor
                            }
                            spannableString.setSpan(ForegroundColorSpan(color), startIndex, startIndex + phonicResult.spell.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startIndex += phonicResult.spell.length
                        }
                    }
                    if (startIndex >= wordLength) {
                        logE("visionText startIndex $startIndex wordLength $wordLength")
                        break
                    }
                }
                tvEn.text = spannableString
                val scoreString = "${model.voiceResult?.overall}% "
                val spannableCn = SpannableString(scoreString + model.translation)
                var color: Int
                if ((model.voiceResult?.overall ?: 0) < 60) { // 不及格
                    color = badColor
                } else if ((model.voiceResult?.overall ?: 0) >= 85) {
                    color = goodColor // 优
                } else {
                    color = normalColor // 良
                }
                spannableCn.setSpan(ForegroundColorSpan(color), 0, scoreString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvCn.text = spannableCn
            }
            itemView.findViewById<View>(R.id.vLeftShade).setGone(model.isBlockEnd)
            itemView.findViewById<RelativeLayout>(R.id.rlParent).let {
                val lp = it.layoutParams as RecyclerView.LayoutParams
                // The last bubble of a block gets a 16 dp bottom margin, which separates
                // consecutive blocks; other bubbles get none.
                lp.bottomMargin = if (model.isBlockEnd) 16.dp else 0.dp
                it.layoutParams = lp
            }
        }
    }

    /**
     * Binds a right dialogue bubble and mirrors LeftStoryHolder, with right-side backgrounds, its
     * own shade view and the same block-end margin.
     */
    class RightStoryHolder(viewGroup: ViewGroup) : BaseHolder<RightStoryModel>(viewGroup, R.layout.item_follow_reading_right_story) {
        private val badColor = ContextCompat.getColor(mContext, R.color.color_google_red)
        private val normalColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)
        private val goodColor = ContextCompat.getColor(mContext, R.color.color_google_green)
        private val grayColor = ContextCompat.getColor(mContext, R.color.hint_text)
        override fun convert(model: RightStoryModel) {
            val llRight = itemView.findViewById<LinearLayoutCompat>(R.id.llRight)
            val tvEn = itemView.findViewById<TextView>(R.id.tvEn)
            val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
            tvEn.text = model.text
            tvCn.text = model.translation
            tvCn.setGone((mBaseV as? EnPassageFollowReadingActivity)?.isHideTranslation == false)
            if (model.reading) {
                tvEn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvCn.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
                tvEn.textSize = 17f
                tvEn.typeface = Typeface.DEFAULT_BOLD
                llRight.setBackgroundResource(R.drawable.bg_dialogue_right_1)
            } else {
                tvEn.setTextColor(Color.parseColor("#82A6E4"))
                tvCn.setTextColor(Color.parseColor("#82A6E4"))
                tvEn.textSize = 16f
                tvEn.typeface = Typeface.DEFAULT
                llRight.setBackgroundResource(R.drawable.bg_dialogue_right_0)
            }
            if (model.voiceResult?.wordList != null) {
                val spannableString = SpannableString(model.text)
                val wordLength = model.text?.length ?: 0
                var startIndex = 0
                for (i in 0 until (model.voiceResult?.wordList?.size ?: 0)) {
                    val wResult = model.voiceResult?.wordList?.get(i)
                    if (wResult?.readType == 4) {
                        continue
                    }
                    val index = model.text?.indexOf(wResult!!.word, startIndex, true) ?: startIndex
                    if (index == -1) {
                        logE("visionText wResult ${model.text} wrong index ${wResult?.word}")
                    } else {
                        startIndex = index
                    }
                    if (wResult?.phonicList == null) {
                        val endIndex = startIndex + (wResult?.word?.length ?: 0)
                        if (endIndex > wordLength) {
                            break
                        }
                        var color: Int
                        if ((wResult?.overall ?: 0) < 60) { // 不及格
                            color = badColor
                        } else if ((wResult?.overall ?: 0) >= 85) {
                            color = goodColor // 优
                        } else {
                            color = normalColor // 良
                        }
                        if (wResult?.readType == 3) {
                            color = grayColor
                        }
                        spannableString.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        startIndex = endIndex
                    } else if (wResult != null) {
                        wResult.phonicList?.forEach { phonicResult ->
                            if (startIndex + phonicResult.spell.length > wordLength) {
                                return@forEach
                            }
                            var color: Int
                            if (phonicResult.overall < 60) { // 不及格
                                color = badColor
                            } else if (phonicResult.overall >= 85) {
                                color = goodColor // 优
                            } else {
                                color = normalColor // 良
                            }
                            if (wResult.readType == 3) {
                                color = grayColor
                            }
                            spannableString.setSpan(ForegroundColorSpan(color), startIndex, startIndex + phonicResult.spell.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            startIndex += phonicResult.spell.length
                        }
                    }
                    if (startIndex >= wordLength) {
                        logE("visionText startIndex $startIndex wordLength $wordLength")
                        break
                    }
                }
                tvEn.text = spannableString
                val scoreString = "${model.voiceResult?.overall}% "
                val spannableCn = SpannableString(scoreString + model.translation)
                var color: Int
                if ((model.voiceResult?.overall ?: 0) < 60) { // 不及格
                    color = badColor
                } else if ((model.voiceResult?.overall ?: 0) >= 85) {
                    color = goodColor // 优
                } else {
                    color = normalColor // 良
                }
                spannableCn.setSpan(ForegroundColorSpan(color), 0, scoreString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvCn.text = spannableCn
            }
            itemView.findViewById<View>(R.id.vRightShade).setGone(model.isBlockEnd)
            itemView.findViewById<RelativeLayout>(R.id.rlParent).let {
                val lp = it.layoutParams as RecyclerView.LayoutParams
                lp.bottomMargin = if (model.isBlockEnd) 16.dp else 0.dp
                it.layoutParams = lp
            }
        }
    }

    /**
     * Lists past reading attempts inside the header balloon, one row per ReadScore, showing index,
     * kind, score percentage and time.
     */
    class PlanTimesAdapter(data: List<ReadScore>?) : BaseQuickAdapter<ReadScore, BaseViewHolder>(R.layout.item_plan_times, data) {
        override fun convert(holder: BaseViewHolder, item: ReadScore) {
            val tvTime = holder.getView<TextView>(R.id.tvTime)
            val tvScore = holder.getView<TextView>(R.id.tvScore)
            val pbAudio = holder.getView<ProgressBar>(R.id.pbAudio)
            // Only attempts with a recording URL get the pause icon and the progress bar.
            if (!item.url.isNullOrEmpty()) {
                tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_pause, 0, 0, 0)
                pbAudio.setGone(true)
                pbAudio.progress = 0
                // Progress is shown only when both the current and the total milliseconds are
                // positive; otherwise the bar stays at 0.
                if (item.curMill > 0 && item.totalMill > 0) {
                    pbAudio.max = item.totalMill
                    pbAudio.progress = item.curMill
                }
            } else {
                tvScore.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                pbAudio.setGone(false)
            }
            val color: Int
            if (item.score < 60) {
                color = ContextCompat.getColor(mContext, R.color.color_google_red)
            } else if (item.score >= 85) {
                color = ContextCompat.getColor(mContext, R.color.color_google_green)
            } else {
                color = ContextCompat.getColor(mContext, R.color.color_google_yellow)
            }
            // type_id 0 and 2 share the first label, 3 and 4 each have their own label, and every
            // other value, including negatives, falls to the last label.
            val readTypeName = if (item.type_id == 0 || item.type_id == 2) {
                "学习"
            } else if (item.type_id == 3) {
                "跟读"
            } else if (item.type_id == 4) {
                "背诵"
            } else {
                "口语考试"
            }
            tvScore.text = "${item.index} ${readTypeName}：${item.score}% "
            tvScore.setTextColor(color)

            // ts is in seconds, so it is scaled to milliseconds for Date.
            tvTime.text = TimeUtils.getDateFormatDateTime().format(Date(item.ts * 1000L)) + " "
            tvScore.requestLayout()
        }
    }

    /**
     * Updates the header from a score summary. A count above 0 shows the badge and arrow, appends
     * the score percentage to the title in the band colour, and fills the attempts balloon; a
     * count of 0 restores the plain black title. It uses the colours set in initAdapter, so it
     * must run after that.
     */
    private fun showReadTimes(score: Int, times: Int, data: List<ReadScore>?) {
        readTimes = times
        if (times > 0) {
            binding.rtvTimes.setGone(true)
            binding.ivArrowFlag.setGone(true)
            binding.tvPassageTitle.text = "$title $score%"
            val color = if (score < 60) { // 不及格
                badColor
            } else if (score >= 85) {
                goodColor // 优
            } else {
                normalColor // 良
            }
            binding.tvPassageTitle.setTextColor(color)
            binding.rtvTimes.setBackgroundColor(color)
            UnreadMsgUtils.show2(binding.rtvTimes, readTimes)
            val size = data?.size
            if (size != null && size > 0) {
                // The balloon, its list and its adapter are built once, on the first non-empty
                // list, and reused on later calls, so timeAdapter is initialised only from here.
                if (timeBalloon == null) {
                    val balloon = Balloon.Builder(baseContext).setLayout(R.layout.item_recycler)
                        .setWidth(Int.MIN_VALUE).setHeight(Int.MIN_VALUE)
                        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR).setArrowSize(10)
                        .setDismissWhenTouchOutside(false).setArrowColorResource(R.color.background_color).setArrowPosition(0.5f).setCornerRadius(8f)
                        .setBalloonAnimation(BalloonAnimation.OVERSHOOT).setLifecycleOwner(this@EnPassageFollowReadingActivity).build()
                    timeBalloon = balloon
                    balloonRecycler = balloon.getContentView()?.findViewById(R.id.rv)
                    balloonRecycler?.layoutManager = LinearLayoutManager(this)
                    timeAdapter = PlanTimesAdapter(null)
                    balloonRecycler?.adapter = timeAdapter
                    balloonCard = timeBalloon?.getContentView()?.findViewById(R.id.clBalloon)
                    // Touching outside closes the balloon and turns the arrow back, keeping
                    // isTimeShowing in step with onHeaderClicked.
                    timeBalloon!!.setOnBalloonOutsideTouchListener { _, _ ->
                        isTimeShowing = false
                        val rotateAnim = RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                            fillAfter = true
                            duration = 300
                        }
                        binding.ivArrowFlag.startAnimation(rotateAnim)
                        timeBalloon!!.dismiss()
                    }
                }
                // Over ten attempts the card is capped at half the screen height; otherwise it is
                // 41 dp per row, for example 4 attempts give 164 dp.
                if (size > 10) {
                    val lp = balloonCard?.layoutParams as FrameLayout.LayoutParams
                    lp.height = screenHeight() / 2
                    balloonCard?.layoutParams = lp
                } else {
                    val lp = balloonCard?.layoutParams as FrameLayout.LayoutParams
                    lp.height = 41.dp * size
                    balloonCard?.layoutParams = lp
                }
                // The 1-based index is written into the given list itself, so entries are numbered
                // 1, 2, 3 in list order before the adapter shows them.
                data.forEachIndexed { index, readScore ->
                    readScore.index = index + 1
                }
                timeAdapter.setNewData(data)
            }
        } else {
            binding.rtvTimes.setGone(false)
            binding.ivArrowFlag.setGone(false)
            binding.tvPassageTitle.text = title
            binding.tvPassageTitle.setTextColor(Color.BLACK)
        }
    }

}
