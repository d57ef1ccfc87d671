/*
 * Runs a follow-reading screen that lists words and their sentences, highlights one row at a time
 * and plays that row's audio through ExoAudioPlayer, moving to the next row each time a playlist
 * finishes. setWordList must supply the words before initData runs. loadLearnList then flattens
 * them into adapter rows plus a parallel sentences list, so currentIndex addresses both a row and
 * its audio bean. All row changes go through highlightItem, which updates the reading flags,
 * progress and scroll, then calls playCurrentWord; that method plays cached files or downloads
 * missing ones first through DownloadCacheManager. Voice and interval choices are fields mirrored
 * to MMKV and drawn as radio icons, and a separate action stores the words in MMKV before opening
 * the homework preview screen.
 */
package top.melmenix.dictation.views.en.hearing

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmEnHearingWordsBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnHearingSentenceBean
import top.melmenix.dictation.models.EnHearingWordBean
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en.EnPreviewWrongWordBookHomeworkActivity
import imageloader.UrlUtils2
import java.io.File

/**
 * Playback state is split across playing (the user's play or pause choice), finished (set when a
 * step passes either end) and currentIndex (the highlighted row), and each handler below checks a
 * different mix of them.
 */
class EnHearingWordsFragment : SimpleFragment() {

    /**
     * Set in createContentView; the binding getter below throws if it is read before that.
     */
    private var _binding: FmEnHearingWordsBinding? = null

    /**
     * Read by loadLearnList to build rows and by toHearingWordsDictation to build the word list;
     * null yields no rows.
     */
    private var wordList: List<EnHearingWordBean>? = null

    val binding: FmEnHearingWordsBinding
        get() = _binding!!

    /**
     * Audio beans in the same order as the adapter rows, one per word followed by one per sentence
     * of that word, so sentences[currentIndex] belongs to the highlighted row.
     */
    private val sentences = ArrayList<EnHearingSentenceBean>()

    /**
     * 0 picks url1 for the first clip and any other value picks url2; persisted in MMKV.
     */
    var enVoiceMode = 0
    /**
     * 0 picks cn_url1 and any other value picks cn_url2; it is only consulted when followVoiceMode
     * is 1.
     */
    var cnVoiceMode = 0

    // 0 英文 1 双播
    var followVoiceMode = 1

    /**
     * Interval choice from 1 to 4, set by the four interval buttons and persisted in MMKV.
     */
    var intervalType = 1

    /**
     * Passed as the prefix argument to UrlUtils2.fullUrl for every audio path.
     */
    @ArgName
    private var prefix: String? = null

    /**
     * Used as the content title and the hearingTitle extra in toHearingWordsDictation.
     */
    @ArgName
    private var title: String? = null

    /**
     * Created in initView and released in onDestroy.
     */
    lateinit var exoPlayer: ExoAudioPlayer

    /**
     * Keeps the downloaded audio under the "audio" folder of the app cache directory.
     */
    lateinit var cacheManager: DownloadCacheManager

    /**
     * onResume and closing the settings panel only resume audio while this is true; stopPlayback
     * clears it.
     */
    var playing = false
    /**
     * Set by markFinished; while it is set, a play tap goes to restartPlayback, which is the only
     * place that clears it.
     */
    var finished = false
    /**
     * Last total duration reported by the player listener.
     */
    var durationMs: Long? = null
    var cachedKeyword : String? = null

    /**
     * Index into both adapter data and sentences; only highlightItem changes it.
     */
    var currentIndex = 0

    /**
     * Has to be called before initData, because loadLearnList reads the list only once.
     */
    fun setWordList(wordList: List<EnHearingWordBean>) {
        this.wordList = wordList
    }

    /**
     * Created in initView and filled by loadLearnList, so initView has to run before initData.
     */
    lateinit var adapter: BaseAdapter
    override fun getLayoutId() = R.layout.fm_en_hearing_words

    /**
     * The binding created here backs every later binding access.
     */
    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = FmEnHearingWordsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun initData() {
        // Each key falls back to the field's current value, so the first launch uses
        // followVoiceMode 1, enVoiceMode 0, cnVoiceMode 0 and intervalType 1.
        followVoiceMode =
            MMKV.defaultMMKV()
                .getInt("en_special_subject_follow_reading_play_follow_voice", followVoiceMode)
        enVoiceMode =
            MMKV.defaultMMKV()
                .getInt("en_special_subject_follow_reading_play_en_voice", enVoiceMode)
        // The stored value for this key takes precedence. The current cnVoiceMode is used only
        // when nothing has been stored yet.
        cnVoiceMode =
            MMKV.defaultMMKV()
                .getInt("en_special_subject_follow_reading_play_cn_voice", cnVoiceMode)
        intervalType =
            MMKV.defaultMMKV()
                .getInt("en_special_subject_follow_reading_interval_type", intervalType)
        // Redraws every radio pair to match the restored values before the rows are built.
        updateFollowVoiceRadio()
        updateEnVoiceRadio()
        updateCnVoiceRadio()
        updateIntervalRadio()
        // 加载列表
        loadLearnList()
    }

    override fun initListener() {
        // Previous and next close an open settings panel first, which may resume audio, then move
        // the highlight; that move stops the old audio and plays the new row.
        binding.rflPre.setOnClickListener {
            if (binding.flSetting.isVisible) {
                toggleSettingPanel()
            }
            moveToPrevious()
        }
        binding.rflNext.setOnClickListener {
            if (binding.flSetting.isVisible) {
                toggleSettingPanel()
            }
            moveToNext()
        }
        // When the settings panel is open, a tap only closes it, and closing the panel resumes
        // playback itself if it was playing.
        binding.ivPlay.setOnClickListener {
            if (binding.flSetting.isVisible) {
                toggleSettingPanel()
                return@setOnClickListener
            }
            // After the session has finished, a tap starts again from row 0 with playing set to
            // true.
            if (finished) {
                restartPlayback()
                binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_play)
                return@setOnClickListener
            }
            playing = !playing
            if (playing) {
                // At row 0 the row is played from the start with playFromFirst, which skips
                // clearing an old row and forces a scroll to row 0's word; on any other row the
                // paused player is resumed.
                if (currentIndex == 0) {
                    highlightItem(currentIndex,true)
                    detailActivity.pauseFragment(2)
                } else {
                    exoPlayer.resume()
                    detailActivity.pauseFragment(2)
                }
                binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_play)
            } else {
                exoPlayer.pause()
                binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
            }
        }
        binding.ivSetting.setOnClickListener {
            toggleSettingPanel()
        }
        binding.tvFollowEn.setOnClickListener {
            // Each settings tap updates its field, stores it in MMKV and redraws its radio pair;
            // the audio already loaded keeps playing, and the new value applies from the next
            // playCurrentWord.
            followVoiceMode = 0
            MMKV.defaultMMKV()
                .putInt("en_special_subject_follow_reading_play_follow_voice", followVoiceMode)
            updateFollowVoiceRadio()
        }
        binding.tvFollowDouble.setOnClickListener {
            followVoiceMode = 1
            MMKV.defaultMMKV()
                .putInt("en_special_subject_follow_reading_play_follow_voice", followVoiceMode)
            updateFollowVoiceRadio()
        }
        binding.tvEnMan.setOnClickListener {
            enVoiceMode = 0
            MMKV.defaultMMKV().putInt("en_special_subject_follow_reading_play_en_voice", enVoiceMode)
            updateEnVoiceRadio()
        }
        binding.tvEnWoman.setOnClickListener {
            enVoiceMode = 1
            MMKV.defaultMMKV().putInt("en_special_subject_follow_reading_play_en_voice", enVoiceMode)
            updateEnVoiceRadio()
        }
        binding.tvCnMan.setOnClickListener {
            cnVoiceMode = 0
            MMKV.defaultMMKV().putInt("en_special_subject_follow_reading_play_cn_voice", cnVoiceMode)
            updateCnVoiceRadio()
        }
        binding.tvCnWoman.setOnClickListener {
            cnVoiceMode = 1
            MMKV.defaultMMKV().putInt("en_special_subject_follow_reading_play_cn_voice", cnVoiceMode)
            updateCnVoiceRadio()
        }
        binding.rbInterval1.setOnClickListener {
            intervalType = 1
            MMKV.defaultMMKV()
                .putInt("en_special_subject_follow_reading_interval_type", intervalType)
            updateIntervalRadio()
        }
        binding.rbInterval2.setOnClickListener {
            intervalType = 2
            MMKV.defaultMMKV()
                .putInt("en_special_subject_follow_reading_interval_type", intervalType)
            updateIntervalRadio()
        }
        binding.rbInterval3.setOnClickListener {
            intervalType = 3
            MMKV.defaultMMKV()
                .putInt("en_special_subject_follow_reading_interval_type", intervalType)
            updateIntervalRadio()
        }
        binding.rbInterval4.setOnClickListener {
            intervalType = 4
            MMKV.defaultMMKV()
                .putInt("en_special_subject_follow_reading_interval_type", intervalType)
            updateIntervalRadio()
        }
        // Swaps the start bar for the playback bar, then simulates a play tap; with the panel
        // closed, not finished and at row 0, this plays the first row.
        binding.rtvFollow.delayClick {
            binding.clBottom.setGone(false)
            binding.rclBottom.setGone(true)
            // 初始化播放音乐
            binding.ivPlay.performClick()
        }
        // Opens dictation for the same word list that is shown here.
        binding.rtvDictation.delayClick {
            toHearingWordsDictation()
        }
    }


    override fun initView() {
        // These are created before the activity check, so they exist even if the method returns
        // early.
        exoPlayer = ExoAudioPlayer(mContext!!)
        cacheManager = DownloadCacheManager(File(mContext!!.cacheDir, "audio"))
        setupPlayerCallbacks()
        val activity = mActivity
        // Everything below, including adapter and detailActivity, is set up only when the host is
        // an EnHearingDetailActivity.
        if (activity !is EnHearingDetailActivity) return
        this.detailActivity = activity
        binding.rvWords.layoutManager = LinearLayoutManager(mContext)
        adapter = BaseAdapter(this)
        // Each holder is registered under the hash of the class name that
        // ReflectUtils.getTypeClass returns for it; a null result leaves that holder unregistered.
        val wordTypeClass = ReflectUtils.getTypeClass(LearnWordHolder::class.java, HolderData::class.java)
        if (wordTypeClass != null) {
            adapter.holderManager.mItemType2Holder.put(wordTypeClass.name.hashCode(), LearnWordHolder::class.java)
        }
        val sentenceTypeClass = ReflectUtils.getTypeClass(LearnWordSentenceHolder::class.java, HolderData::class.java)
        if (sentenceTypeClass != null) {
            adapter.holderManager.mItemType2Holder.put(sentenceTypeClass.name.hashCode(), LearnWordSentenceHolder::class.java)
        }
        binding.rvWords.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Adds 16 dp above each word row except the first, while sentence rows and the
                // footer get no space; rows [word, sentence, word] therefore get offsets 0, 0 and
                // 16 dp.
                val position = parent.getChildAdapterPosition(view)
                val adapter = binding.rvWords.adapter as? BaseAdapter
                val data = adapter?.getItem(position)
                when {
                    position == 0 || data !is LearnWordModel -> { // 列表第一项不设置间隔
                        outRect.top = 0
                    }

                    else -> {
                        outRect.top = getDp(16)
                    }
                }
            }
        })

        // Tapping a row moves the highlight there and plays it, whether or not playing is set.
        adapter.setOnItemClickListener { _, _, position ->
            highlightItem(position)
        }
        binding.rvWords.adapter = adapter
        binding.rvWords.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 添加一个占位项，使最后一个条目能够显示在 RecyclerView 的中间
                val footerHeight = binding.rvWords.height / 2
                val layoutParams =
                    ViewGroup.LayoutParams(screenWidth(), footerHeight)
                val footerView = View(mContext)
                footerView.layoutParams = layoutParams
                val bindingAdapter = binding.rvWords.adapter as? BaseAdapter
                bindingAdapter?.addFooterView(footerView)
                // Removing the listener keeps the footer from being added again on later layouts.
                binding.rvWords.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }


    private fun toHearingWordsDictation() {
        // One content model holds every word as an EnWordItem; sentences are not included.
        val wrongContentList = ArrayList<EnWrongWordContentModel>()
        val wrongContent = EnWrongWordContentModel(title.orEmpty(), ArrayList(), null, true, true)
        wordList?.forEach {
            wrongContent.wordList.add(
                EnWordItem(
                    it.id, 0, it.ph, it.w, it.w_cn, 0, 0, true
                )
            )
        }
        wrongContentList.add(wrongContent)
        // The JSON is written with commit, which reports whether the write succeeded, and the next
        // screen opens only when it did.
        val wrongContentData = Gson().toJson(wrongContentList)
        val saveSuccess =
            MMKV.defaultMMKV().putString("en_creating_homework_data", wrongContentData).commit()
        if (saveSuccess) {
            val activityFlag = ActivityFlag.CAN_BACK
            // The bundle carries the title and marks the next screen as hearing mode.
            activityFlag.bundle = bundleOf(
                "hearingTitle" to title,
                "isHearing" to true,
                "velraRelItem" to VelraRelItem(
                    false,
                    6,
                    0,
                    0
                ),
            )
            go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, activityFlag)
        }
    }

    /**
     * Set only in initView, and told pauseFragment(2) each time playback starts or resumes here.
     */
    private lateinit var detailActivity: EnHearingDetailActivity


    /**
     * Builds one word row followed by a row for each of its sentences, adding a matching bean to
     * sentences each time; word A with two sentences and word B with none give rows [A, A1, A2,
     * B], a count of 4 and the label "1/4".
     */
    private fun loadLearnList() {
        val learnWord = ArrayList<HolderData>()
        var count = 0
        wordList?.forEach {
            count++
            val wid = it.id
            learnWord.add(
                LearnWordModel(
                    it.id, it.w.orEmpty(), it.ph.orEmpty(), it.w_cn.orEmpty(), it.types, false
                )
            )
            sentences.add(
                EnHearingSentenceBean(
                    it.cn_url1, it.cn_url2, it.id, it.url1, it.url2, it.w, it.w_cn
                )
            )
            it.sentences?.forEach { se ->
                count++
                learnWord.add(LearnWordSentenceModel(se.id, se.w.orEmpty(), se.w_cn.orEmpty(), wid, false))
                sentences.add(se)
            }
            // Notes go on the last row added for this word: the word row itself when it has no
            // sentences, otherwise its last sentence row.
            if (!it.notes.isNullOrBlank()) {
                when (val m = learnWord.last()) {
                    is LearnWordModel -> m.notes = it.notes
                    is LearnWordSentenceModel -> m.notes = it.notes
                }
            }
        }
        // The row count becomes the progress maximum and the bound that moveToNext checks, so it
        // has to equal the number of rows and beans.
        binding.pbRate.max = count
        binding.tvRate.text = "1/${binding.pbRate.max}"
        adapter.setNewData(learnWord)
    }

    private fun setupPlayerCallbacks() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {

            // Each finished playlist moves on one row, which starts that row's audio; past the
            // last row it marks the session finished instead.
            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                moveToNext()
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                durationMs = totalDurationMs
            }

            override fun onProgressUpdate(currentPositionMs: Long, totalDurationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$totalDurationMs")
            }

            // A failing item only shows the missing-voice tip; the row does not change here.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                val no = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(no, R.mipmap.ic_not_find, getDp(15))
            }
        })
    }

    /**
     * Stops the audio, moves the reading flag from currentIndex to index, updates the progress,
     * scrolls if the word group changed, then plays the new row; playFromFirst leaves the old
     * row's flag untouched.
     */
    private fun highlightItem(index: Int,playFromFirst: Boolean = false) {
        val activity = mActivity ?: return
        if (activity.isFinishing) return
        exoPlayer.stopPlayback()
        val adapter = binding.rvWords.adapter as? BaseAdapter ?: return
        val oldData = adapter.getItem(currentIndex)
        val newData = adapter.getItem(index)
        // wid is the word id of the new row's group and aid that of the old row's group; both
        // start at -1, so an unmatched row counts as a group change.
        var wid = -1
        var aid = -1
        if (!playFromFirst) {
            when (oldData) {
                is LearnWordModel -> {
                    aid = oldData.id
                    oldData.reading = false
                }

                is LearnWordSentenceModel -> {
                    aid = oldData.wid
                    oldData.reading = false
                }
            }
            adapter.notifyItemChanged(currentIndex)
        }
        when (newData) {
            is LearnWordModel -> {
                wid = newData.id
                newData.reading = true
            }

            is LearnWordSentenceModel -> {
                wid = newData.wid
                newData.reading = true
            }
        }
        adapter.notifyItemChanged(index)
        currentIndex = index
        updateProgress(index)
        // Moving from A2 (wid A) to B scrolls B's word row to the top, while moving from A to A1
        // leaves the list still; adding headerLayoutCount turns the data index into an adapter
        // position.
        if (playFromFirst || wid != aid) {
            for ((position, holderData) in adapter.data.withIndex()) {
                if (holderData is LearnWordModel && holderData.id == wid) {
                    (binding.rvWords.layoutManager as? LinearLayoutManager)
                        ?.scrollToPositionWithOffset(position + adapter.headerLayoutCount, 0)
                    break
                }
            }
        }
        // Always plays, so stepping or tapping a row starts audio even while paused.
        playCurrentWord()
    }

    private fun moveToNext() {
        val nextIndex = currentIndex + 1
        // With 4 rows, stepping from index 3 gives 4, which is at least pbRate.max, so the session
        // is marked finished and nothing is highlighted.
        if (nextIndex >= binding.pbRate.max) {
            markFinished()
            return
        }
        highlightItem(nextIndex)
    }

    private fun resumeOrAdvance() {
        if (!playing) {
            binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
            return
        }
        if (!binding.flSetting.isVisible && playing) {
            moveToNext()
        } else {
            binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
            exoPlayer.pause()
        }
    }

    private fun moveToPrevious() {
        val previousIndex = currentIndex - 1
        // Stepping back from row 0 also marks the session finished, so the next play tap restarts
        // from row 0.
        if (previousIndex < 0) {
            markFinished()
            return
        }
        highlightItem(previousIndex)
    }

    /**
     * The flags are reset first; highlightItem(0) then clears the old row's reading flag and plays
     * row 0.
     */
    private fun restartPlayback() {
        finished = false
        playing = true
        exoPlayer.stopPlayback()
        highlightItem(0)
    }


    /**
     * In each radio pair the selected option gets the checked icon: 0 checks the first view, 1 the
     * second, and any other value leaves both unchecked.
     */
    private fun updateCnVoiceRadio() {
        binding.tvCnMan.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (cnVoiceMode == 0) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0
        )
        binding.tvCnWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (cnVoiceMode == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0
        )
    }

    private fun updateEnVoiceRadio() {
        binding.tvEnMan.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (enVoiceMode == 0) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0
        )
        binding.tvEnWoman.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (enVoiceMode == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0
        )
    }

    private fun updateFollowVoiceRadio() {
        binding.tvFollowEn.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (followVoiceMode == 0) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
        binding.tvFollowDouble.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (followVoiceMode == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
            0,
            0,
            0
        )
    }

    /**
     * The four interval buttons follow the same rule but use the non-relative drawable setter.
     */
    private fun updateIntervalRadio() {
        binding.rbInterval1.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0
        )
        binding.rbInterval2.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 2) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0
        )
        binding.rbInterval3.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 3) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0
        )
        binding.rbInterval4.setCompoundDrawablesWithIntrinsicBounds(
            if (intervalType == 4) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0
        )
    }

    /**
     * Shows 1-based progress: index 4 of 12 rows sets the bar to 5 and the text to "5/12"; nothing
     * changes when the activity is gone or finishing.
     */
    private fun updateProgress(index: Int) {
        val activity = mActivity ?: return
        if (activity.isFinishing) return
        val progress = index + 1
        binding.pbRate.progress = progress
        binding.tvRate.text = "$progress/${binding.pbRate.max}"
    }

    /**
     * Opening the panel always pauses. Closing it resumes if playing and the session has not finished.
     */
    private fun toggleSettingPanel() {
        // setGone(true) shows a view and setGone(false) hides it; closing hides the panel, gives
        // the bottom bar 8 dp top corners and shows the progress views, and opening reverses all
        // three.
        if (binding.flSetting.isVisible) {
            binding.flSetting.setGone(false)
            binding.rclBottom.delegate.setTopLeftRadius(getDp(8))
            binding.rclBottom.delegate.setTopRightRadius(getDp(8))
            binding.tvRate.setGone(true)
            binding.pbRate.setGone(true)
            binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            if (!finished && playing) {
                exoPlayer.resume()
                detailActivity.pauseFragment(2)
                binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_play)
            }
        } else {
            exoPlayer.pause()
            binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
            binding.flSetting.setGone(true)
            binding.rclBottom.delegate.setTopLeftRadius(0)
            binding.rclBottom.delegate.setTopRightRadius(0)
            binding.tvRate.setGone(false)
            binding.pbRate.setGone(false)
            binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on)
        }
    }

    /**
     * Builds the playlist for sentences[currentIndex]: the url1 or url2 clip chosen by
     * enVoiceMode, then in mode 1 the cn clip chosen by cnVoiceMode; a null path or null fullUrl
     * result is skipped, so mode 1 with both paths present gives two entries.
     */
    private fun playCurrentWord(isDownload: Boolean = false) {
        // An index past the end of the beans returns here without touching the player.
        val item = sentences.safeGet(currentIndex) ?: return
        exoPlayer.stopPlayback()
        exoPlayer.reset()

        val urls = mutableListOf<String>()

        if (enVoiceMode == 0) {
            item.url1?.let {
                UrlUtils2.fullUrl(it, prefix)?.let { it1 -> urls.add(it1) }
            }
        } else {
            item.url2?.let {
                UrlUtils2.fullUrl(it, prefix)?.let { it1 -> urls.add(it1) }
            }
        }
        if (followVoiceMode == 1) {
            if (cnVoiceMode == 0) {
                item.cn_url1?.let {
                    UrlUtils2.fullUrl(it, prefix)?.let { it1 -> urls.add(it1) }
                }
            } else {
                item.cn_url2?.let {
                    UrlUtils2.fullUrl(it, prefix)?.let { it1 -> urls.add(it1) }
                }
            }
        }
        logE("visionText urls ${urls.size} curIndex $currentIndex")
        // 检查本地是否存在
        val task = ArrayList<DownloadRequest>()
        // Cached files are added to the player at their playlist position; each missing file
        // becomes a download request.
        urls.forEachIndexed { index, url ->
            val file = cacheManager.findCachedFile(url)
            if (file != null) {
                exoPlayer.addItem(index, file.absolutePath)
            } else {
                task.add(DownloadRequest(url))
            }
        }
        // Three outcomes: if everything is cached it plays now; on the pass after a download it
        // plays whatever was found, even if some files are still missing; otherwise the player is
        // reset and the missing files are downloaded.
        if (task.isEmpty()) {
            logI("visionText 所有文件都在本地 $isDownload")
            exoPlayer.prepare()
            exoPlayer.play()
        } else if (isDownload) {
            logE("visionText 未找到音频的文件 tasks $task")
            exoPlayer.prepare()
            exoPlayer.play()
        } else {
            exoPlayer.reset()
            // 重新下载
            cacheManager.downloadVoices(lifecycleScope, task) {
                playCurrentWord(true)
            }
        }
    }

    /**
     * Only the paused icon and the flag change here; playing keeps its value.
     */
    private fun markFinished() {
        binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
        finished = true
    }

    /**
     * The word, phonetics and types text use en_color2 while the row is reading and hint_text
     * otherwise, and the cn text keeps its layout color; blank types show nothing, so "n" shows as
     * "(n)"; the notes box shows only when notes is non-null.
     */
    class LearnWordHolder(parent: ViewGroup) :
        BaseHolder<LearnWordModel>(parent, R.layout.item_en_special_subject_follow_reading_learn_word) {
        val wordView: TextView = itemView.findViewById(R.id.tvWord)
        val phView: TextView = itemView.findViewById(R.id.tvPh)
        val typesView: TextView = itemView.findViewById(R.id.tvTypes)
        val cnView: TextView = itemView.findViewById(R.id.tvCn)
        override fun convert(data: LearnWordModel) {
            val color = ContextCompat.getColor(
                App.instance, if (data.reading) R.color.en_color2 else R.color.hint_text
            )
            wordView.text = data.w
            wordView.setTextColor(color)
            phView.text = data.ph
            phView.setTextColor(color)
            typesView.text = if (data.types.isNullOrBlank()) "" else "(${data.types})"
            typesView.setTextColor(color)
            cnView.text = data.cn
            val notesLayout = itemView.findViewById<FrameLayout>(R.id.notes)
            notesLayout.setGone(data.notes != null)
            notesLayout.findViewById<TextView>(R.id.tvNotes).text = data.notes
        }
    }

    /**
     * Word row; reading marks the highlighted row, and notes is filled by loadLearnList.
     */
    data class LearnWordModel(
        val id: Int,
        val w: String,
        val ph: String,
        val cn: String,
        var types: String?,
        var reading: Boolean,
        var notes: String? = null
    ) : HolderData


    /**
     * Only the English line changes color with reading, and notes behave as on the word row.
     */
    class LearnWordSentenceHolder(parent: ViewGroup) :
        BaseHolder<LearnWordSentenceModel>(parent, R.layout.item_en_special_subject_follow_reading_sentence) {
        val sentenceEnView: TextView = itemView.findViewById(R.id.tvSentenceEn)
        val sentenceCnView: TextView = itemView.findViewById(R.id.tvSentenceCn)
        override fun convert(data: LearnWordSentenceModel) {
            val color = ContextCompat.getColor(
                App.instance, if (data.reading) R.color.en_color2 else R.color.hint_text
            )
            sentenceEnView.text = data.w
            sentenceEnView.setTextColor(color)
            sentenceCnView.text = data.cn
            val notesLayout = itemView.findViewById<FrameLayout>(R.id.notes)
            notesLayout.setGone(data.notes != null)
            notesLayout.findViewById<TextView>(R.id.tvNotes).text = data.notes
        }
    }

    /**
     * wid is the id of the word this sentence belongs to, used for grouping rows when scrolling.
     */
    data class LearnWordSentenceModel(
        val id: Int,
        val w: String,
        val cn: String,
        val wid: Int,
        var reading: Boolean,
        var notes: String? = null
    ) : HolderData


    override fun onDestroy() {
        super.onDestroy()
        // Releases the player created in initView.
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pauses without changing playing, so onResume resumes only what was playing before.
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        if (playing) {
            exoPlayer.resume()
        }
    }

    /**
     * Pauses and shows the paused icon only if audio was playing, then always clears playing so
     * onResume does not restart it.
     */
    fun stopPlayback() {
        if (playing) {
            exoPlayer.pause()
            binding.ivPlay.setImageResource(R.mipmap.ic_en_hearing_pause)
        }
        playing = false
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {

    }

}
