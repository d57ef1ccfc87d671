/*
 * Shows a lesson's sentences in a list and plays each one's English audio in turn, highlighting
 * the current sentence and moving on after a pause. initData loads the cached lesson and saved
 * position and refreshes the lesson from the server; showSentences then builds the list and the
 * audio-path map, and jumpToSentence starts playback. jumpToSentence marks and saves the sentence
 * and calls toPlay; when the clip ends, the player listener calls startTimer, whose countdown
 * calls playNext, and this repeats until the last sentence. The player, the timer and the playing
 * and paused flags are shared by the play, previous, next, restart and setting-panel handlers,
 * which stop or pause player and timer together.
 */
package top.melmenix.dictation.views.cn_en

import imageloader.UrlUtils2
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mmkv.MMKV
import timer.CountDownListener
import timer.CountDownTimer2
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import app.network.getApi
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnSpecialSubjectFollowReadingBinding
import top.melmenix.dictation.models.CnEnWordsBean
import top.melmenix.dictation.models.CnEnWordsParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import java.io.File

class CnEnCompositionActivity : SimpleActivity() {

    @ArgName
    private var parentId: Int = 0

    @ArgName
    private var title: String? = null

    @ArgName
    private var cnEnId: Int = 0

    /**
     * Created in initView and filled in setupWordsAdapter. It can hold header and footer views, so
     * list positions are data indices plus headerLayoutCount.
     */
    private lateinit var wordsAdapter: BaseAdapter

    lateinit var exoPlayer: ExoAudioPlayer
    lateinit var cacheManager: DownloadCacheManager

    private var binding: ActEnSpecialSubjectFollowReadingBinding? = null

    private var wordsBean: CnEnWordsBean? = null
    /**
     * Selects the English voice: 0 uses en_url1 and 1 uses en_url2, through the middle part of the
     * audioPaths key.
     */
    private var playEnVoice: Int = 0
    /**
     * Chooses the gap rule in startTimer, 1 to 4. It is read from and written to MMKV under the
     * same key.
     */
    private var intervalType: Int = 1
    /**
     * Maps "sentenceId_voice_playType" keys to full audio URLs; toPlay looks them up.
     */
    private val audioPaths = HashMap<String, String>()
    /**
     * Key of the clip last requested by toPlay. The delayed skip for a missing clip compares
     * against it, so a skip scheduled for an earlier sentence does nothing.
     */
    private var currentAudioKey: String? = null
    private var currentIndex = 0
    /**
     * Last total length reported by the player. It stays null until the first report, and
     * startTimer then falls back to 1000 ms.
     */
    private var durationMs: Long? = null
    private var timer: CountDownTimer2? = null

    /**
     * False while the user has paused with the play button; startTimer and the setting panel leave
     * the player paused then.
     */
    private var playing = true
    /**
     * True once playNext or playPrevious ran past either end; the next play press restarts from
     * sentence 0 instead of toggling.
     */
    private var paused = false

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(title ?: "")

    override fun createContentView(layoutInflater: LayoutInflater, parentView: ViewGroup?): View? {
        binding = ActEnSpecialSubjectFollowReadingBinding.inflate(layoutInflater, parentView, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_en_special_subject_follow_reading
    }

    override fun initData() {
        // The defaults are the field values, 0 and 1, so a first launch uses voice 0 and a
        // one-second gap.
        playEnVoice =
            MMKV.defaultMMKV().getInt("en_special_subject_follow_reading_play_en_voice", playEnVoice)

        intervalType =
            MMKV.defaultMMKV().getInt(
                "en_special_subject_follow_reading_interval_type",
                intervalType
            )
        updateVoiceRadios()
        updateIntervalRadios()
        // The cached lesson and saved index let the list be built even if the request below fails.
        wordsBean = SpConstants.getCnEnWords(parentId, cnEnId)
        currentIndex = SpConstants.getCnEnLearnRate(parentId, cnEnId)
        DictationApplication.curUser?.let {
            // Sends the cached version, or 0 when nothing is cached, so the server can answer
            // not_modify. Without a current user no request is made and the list stays empty.
            getApi().cnenWords(CnEnWordsParams(it.uid,
                DictationApplication.curUser?.curChild?.child_id ?: 0, cnEnId, parentId,
                wordsBean?.ver ?: 0)).withActionLoading()
                .subscribe({ response ->
                    (response.data as? CnEnWordsBean)?.let {

                        // On an unchanged or lesson-less reply only prefix is refreshed, because
                        // cacheAudioPaths joins it onto each URL. With no cached lesson this does
                        // nothing.
                        if (it.not_modify == 1 || it.lesson == null) {
                            wordsBean?.apply {
                                prefix = it.prefix
                            }
                        } else {
                            SpConstants.saveCnEnWords(parentId, cnEnId, it)
                            wordsBean = it
                        }


                    }
                    // Runs after wordsBean is settled.
                    showSentences()

                    // When resuming at a saved sentence, a tip showing its 1-based number is
                    // toggled by setGone(true) now and setGone(false) after 3000 ms, unless the
                    // activity is finishing by then.
                    if (currentIndex != 0) {
                        binding!!.tipsRateText.text =
                            "已为您定位到第${currentIndex + 1}个"
                        binding!!.rateTipsLayout.setGone(true)
                        App.post(3000) {
                            if (isFinishing) return@post
                            binding!!.rateTipsLayout.setGone(false)
                        }
                    }

                    jumpToSentence(currentIndex)

                }, {
                    it.printStackTrace()
                    // With a cached lesson, the list is still built from it.
                    if (wordsBean != null) {
                        showSentences()
                        jumpToSentence(currentIndex)
                    }
                }).removeOnDestroy(this)

        }
    }

    private fun showSentences() {
        // cacheAudioPaths must run before jumpToSentence, because toPlay looks up its keys.
        setupWordsAdapter()
        cacheAudioPaths()
        // The maximum counts only sentence items. For example, 12 items with one header and one
        // footer give 10.
        binding!!.rateProgress.max =
            wordsAdapter.itemCount - wordsAdapter.headerLayoutCount - wordsAdapter.footerLayoutCount

        // A saved index at or past the last sentence starts over. With max 10, a saved index of 9
        // becomes 0.
        if (currentIndex + 1 >= binding!!.rateProgress.max) {
            currentIndex = 0
        }
    }

    override fun onDestroy() {
        timer?.stop()
        // initView may not have run when the activity is destroyed, so the lateinit player is
        // released only when it is set.
        if (::exoPlayer.isInitialized) {
            exoPlayer.release()
        }
        super.onDestroy()
    }

    private fun cacheAudioPaths() {
        audioPaths.clear()
        wordsBean?.let { bean ->
            fun cacheAudioPath(type: Int, voiceType: Int, playType: Int, url: String?) {
                var path =
                    if (url != null)
                        UrlUtils2.fullUrl(
                            url,
                            bean.prefix
                        ) else null

                if (path != null) {

                    audioPaths["${type}_${voiceType}_$playType"] = path
                }
            }
            bean.lesson?.apply {

                block_list?.forEach {
                    it?.forEach { cnEnBean ->
                        cacheAudioPath(cnEnBean.id, 0, 0, cnEnBean.en_url1)
                        cacheAudioPath(cnEnBean.id, 1, 0, cnEnBean.en_url2)
                    }

                }

            }
        }

    }

    override fun initView() {
        // The player must exist before setupPlayer attaches its listener and before any
        // jumpToSentence call.
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()
        binding!!.wordsList.setBackgroundColor(Color.parseColor("#F2FEFF"))
        binding!!.followVoiceText.setGone(false)
        binding!!.followVoiceLayout.setGone(false)
        binding!!.line.setGone(false)
        binding!!.cnVoiceText.setGone(false)
        binding!!.cnVoiceLayout.setGone(false)
        binding!!.line3.setGone(false)
        binding!!.wordsList.layoutManager = LinearLayoutManager(this)
        wordsAdapter =
            BaseAdapter(this).apply {
                // Registers SentenceHolder under the hash of the HolderData type class that
                // ReflectUtils finds for it. If none is found, nothing is registered.
                val typeClass = ReflectUtils.getTypeClass(
                    SentenceHolder::class.java,
                    HolderData::class.java
                )
                if (typeClass != null) {
                    holderManager.mItemType2Holder[typeClass.name.hashCode()] = SentenceHolder::class.java
                }

            }
        binding!!.wordsList.adapter = wordsAdapter

    }

    override fun initListener() {

        // Tapping a sentence jumps there and plays it, using the listener's position as the index.
        wordsAdapter.setOnItemClickListener { _, _, position ->
            jumpToSentence(position)
        }

        binding!!.closeTipsImage.delayClick {
            binding!!.rateTipsLayout.setGone(false)
        }

        binding!!.reStartImage.delayClick {
            restartPlayback()
        }

        binding!!.reStartText.delayClick {
            restartPlayback()
        }

        // An open setting panel is closed first, which may resume playback, and then the jump
        // stops and restarts it anyway.
        binding!!.preFrame.setOnClickListener {
            if (binding!!.settingFrame.visibility == View.VISIBLE) {
                toggleSettingPanel()
            }
            playPrevious()
        }

        binding!!.nextFrame.setOnClickListener {
            if (binding!!.settingFrame.visibility == View.VISIBLE) {
                toggleSettingPanel()
            }
            playNext()
        }

        binding!!.playFrame.setOnClickListener {
            togglePlayPause()
        }

        binding!!.settingImage.setOnClickListener {
            toggleSettingPanel()
        }

        // Each voice choice is saved and applies from the next toPlay call; the clip already
        // playing keeps its voice.
        binding!!.enManText.setOnClickListener {
            playEnVoice = 0
            MMKV.defaultMMKV()
                .putInt("en_special_subject_follow_reading_play_en_voice", playEnVoice)
            updateVoiceRadios()
        }

        binding!!.enWomanText.setOnClickListener {
            playEnVoice = 1
            MMKV.defaultMMKV()
                .putInt("en_special_subject_follow_reading_play_en_voice", playEnVoice)
            updateVoiceRadios()
        }

        // Interval choices only take effect at the next startTimer call; a countdown already
        // running keeps its length.
        binding!!.interval1.setOnClickListener {
            intervalType = 1
            MMKV.defaultMMKV().putInt("en_special_subject_follow_reading_interval_type",
                intervalType)
            updateIntervalRadios()
        }
        binding!!.interval2.setOnClickListener {
            intervalType = 2
            MMKV.defaultMMKV().putInt("en_special_subject_follow_reading_interval_type",
                intervalType)
            updateIntervalRadios()
        }
        binding!!.interval3.setOnClickListener {
            intervalType = 3
            MMKV.defaultMMKV().putInt("en_special_subject_follow_reading_interval_type",
                intervalType)
            updateIntervalRadios()
        }
        binding!!.interval4.setOnClickListener {
            intervalType = 4
            MMKV.defaultMMKV().putInt("en_special_subject_follow_reading_interval_type",
                intervalType)
            updateIntervalRadios()
        }
    }

    private fun setupWordsAdapter() {

        val arrayList = ArrayList<SentenceModel>()


        // Header and footer views are added before the data, from non-blank pre_notes and notes;
        // only the footer increments headFootCount.
        wordsBean?.lesson?.run {

            var headFootCount = 0
            pre_notes?.let {
                if (it.isBlank()) return@let
                val headView = layoutInflater.inflate(R.layout.view_cn_en_composition_header,
                    binding!!.wordsList, false)
                val tvHeader = headView.findViewById<TextView>(R.id.tvHeader)
                tvHeader.text = it
                wordsAdapter.addHeaderView(headView)
            }
            notes?.let {
                if (it.isBlank()) return@let
                val footView =
                    layoutInflater.inflate(R.layout.view_cn_en_foot, binding!!.wordsList, false)
                val tvTitle = footView.findViewById<TextView>(R.id.tvTitle)
                val tvContent = footView.findViewById<TextView>(R.id.tvContent)

                tvTitle.text = "注释："
                tvContent.text = it
                wordsAdapter.addFooterView(footView)
                headFootCount++
            }

            // Line types: every sentence in block 0 gets 1. In later blocks, the very last
            // sentence gets 1 when a footer exists, any other block-final sentence gets 2, and the
            // rest get 0. For blocks [[a,b],[c,d]] with notes this gives a=1, b=1, c=0, d=1;
            // without notes d gets 2.
            block_list?.forEachIndexed { index, cnEnBeans ->
                cnEnBeans?.forEachIndexed { p, it ->
                    val lineType = if (index != 0) {
                        if (index != (wordsBean?.lesson?.block_list?.size ?: 0) - 1 || p != cnEnBeans.size - 1 || headFootCount <= 0) {
                            if (p == cnEnBeans.size - 1) {
                                2
                            } else 0
                        } else 1
                    } else 1
                    arrayList.add(SentenceModel(it.id, it.w, it.w_cn, lineType = lineType))
                }
            }

        }

        // Replaces all data items, so one SentenceModel per sentence lines up with currentIndex.
        wordsAdapter.setNewData(arrayList as List<HolderData>?)
    }

    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 0, true, true)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                durationMs = totalDurationMs
            }

            // The durationMs parameter shadows the field here, so progress updates do not change
            // the field and are only logged.
            override fun onProgressUpdate(
                currentPositionMs: Long,
                durationMs: Long,
            ) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            // The gap before the next sentence starts only after a clip has finished playing.
            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                startTimer()
            }

            // A failed clip only shows a tip; no timer is started here, so playback does not move
            // on by itself.
            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find, 15.dp)
            }
        })
    }

    private fun startTimer() {
        if (!playing) return
        if (isFinishing) return
        // Gap length by intervalType: 1 is a fixed 1000 ms, and 2, 3 and 4 are 1x, 1.5x and 2x the
        // clip length. A 2400 ms clip gives 2400, 3600 and 4800 ms.
        val interval = when (intervalType) {
            1 -> {
                1000L
            }
            2 -> {
                durationMs ?: 1000L
            }
            3 -> {
                ((durationMs ?: 1000L) * 1.5).toLong()
            }
            4 -> {
                (durationMs ?: 1000L) * 2
            }
            else -> 1000L
        }

        // Counts down in 100 ms ticks; only onFinish acts, moving to the next sentence.
        timer = CountDownTimer2(interval, 100).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    if (isFinishing) return
                    playNext()
                }

                override fun onCancel() {
                }
            })
        }
        timer?.start()
        // The timer starts even when the panel is open or playback is paused, then is paused at
        // once, so resuming continues the same countdown.
        if (binding!!.settingFrame.visibility == View.VISIBLE || !playing) {
            exoPlayer.pause()
            timer?.pause()
        }
    }


    private fun playNext() {
        // At the last sentence, playback stops and is marked paused instead of wrapping around.
        if (currentIndex + 1 >= binding!!.rateProgress.max) {
            setPausedIcon()
            return
        }
        if (isFinishing) return
        exoPlayer.stopPlayback()
        timer?.stop()
        jumpToSentence(currentIndex + 1)
    }

    private fun playPrevious() {
        // Before the first sentence, playback is likewise marked paused and no jump is made.
        if (currentIndex - 1 < 0) {
            setPausedIcon()
            return
        }
        exoPlayer.stopPlayback()
        timer?.stop()
        jumpToSentence(currentIndex - 1)
    }

    private fun restartPlayback() {
        exoPlayer.stopPlayback()
        timer?.stop()
        // Also clears the resume tip, since the position goes back to sentence 0.
        binding!!.rateTipsLayout.setGone(false)
        jumpToSentence(0)
    }

    private fun togglePlayPause() {
        // While the setting panel is open, a play press only closes the panel.
        if (binding!!.settingFrame.visibility == View.VISIBLE) {
            toggleSettingPanel()
            return
        }

        when {
            paused -> {
                restartPlayback()
                binding!!.playImage.setImageResource(R.mipmap.ic_play)
            }
            else -> {
                // Pauses or resumes player and timer together so the countdown never runs ahead of
                // the audio.
                playing = !playing
                if (!playing) {
                    exoPlayer.pause()
                    timer?.pause()
                    binding!!.playImage.setImageResource(R.mipmap.ic_en_pause2)
                } else {
                    exoPlayer.resume()
                    timer?.resume()
                    binding!!.playImage.setImageResource(R.mipmap.ic_play)
                }

            }
        }
    }

    private fun toggleSettingPanel() {


        val visibility = binding!!.settingFrame.visibility
        // Closing the panel resumes only if the user had not paused and the end had not been
        // reached; opening it always pauses but leaves playing unchanged, so closing can resume.
        if (visibility == View.VISIBLE) {
            binding!!.settingFrame.setGone(false)
            binding!!.bottomLayout.delegate.setTopLeftRadius(8.dp)
            binding!!.bottomLayout.delegate.setTopRightRadius(8.dp)
            binding!!.rateText.setGone(true)
            binding!!.rateProgress.setGone(true)
            binding!!.settingImage.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            if (paused || !playing) {
                return
            }
            exoPlayer.resume()
            timer?.resume()
            binding!!.playImage.setImageResource(R.mipmap.ic_play)
        } else {
            exoPlayer.pause()
            timer?.pause()
            binding!!.playImage.setImageResource(R.mipmap.ic_en_pause2)
            binding!!.settingFrame.setGone(true)
            binding!!.bottomLayout.delegate.setTopLeftRadius(0)
            binding!!.bottomLayout.delegate.setTopRightRadius(0)
            binding!!.rateText.setGone(false)
            binding!!.rateProgress.setGone(false)
            binding!!.settingImage.setImageResource(R.mipmap.ic_en_dictation_setting_on)
        }


    }

    private fun toPlay(sentenceId: Int) {
        if (isFinishing) return
        // Starting a clip clears both the end-reached state and a user pause.
        paused = false
        playing = true

        binding!!.playImage.setImageResource(R.mipmap.ic_play)
        currentAudioKey = "${sentenceId}_${playEnVoice}_0"
        val path = audioPaths[currentAudioKey]
        if (path != null) {
            // The stored path is turned into a local file by cacheManager before playing;
            // lifecycleScope ends the coroutine when the activity is destroyed.
            lifecycleScope.launch {
                val localFile = cacheManager.resolveFile(path)
                exoPlayer.playFile(localFile)
            }
            return
        }

        // With no audio for this key, the sentence is shown for 1000 ms and then skipped, unless
        // the user paused or another sentence was started in the meantime.
        if (playing) {
            val key = currentAudioKey
            App.post(1000) {
                if (!playing || currentAudioKey != key) return@post
                playNext()
            }
        }

    }

    private fun updateProgress(currentIndex: Int) {
        if (isFinishing) return
        binding!!.rateProgress.progress = currentIndex
        // Shows a 1-based count against the total, for example "3/10".
        binding!!.rateText.text = "$currentIndex/${binding!!.rateProgress.max}"
    }

    private fun updateVoiceRadios() {
        with(binding!!) {
            enManText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (playEnVoice == 0) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
                0,
                0,
                0)
            enWomanText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (playEnVoice == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
                0,
                0,
                0)
        }

    }

    private fun updateIntervalRadios() {
        with(binding!!) {
            interval1.setCompoundDrawablesWithIntrinsicBounds(
                if (intervalType == 1) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
                0,
                0,
                0)
            interval2.setCompoundDrawablesWithIntrinsicBounds(
                if (intervalType == 2) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
                0,
                0,
                0)
            interval3.setCompoundDrawablesWithIntrinsicBounds(
                if (intervalType == 3) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
                0,
                0,
                0)
            interval4.setCompoundDrawablesWithIntrinsicBounds(
                if (intervalType == 4) R.mipmap.ic_black_radio else R.mipmap.ic_green_radio_uncheck,
                0,
                0,
                0)
        }

    }

    /**
     * Marks the end-reached state that togglePlayPause turns into a restart.
     */
    private fun setPausedIcon() {
        binding!!.playImage.setImageResource(R.mipmap.ic_en_pause2)
        paused = true
    }

    private fun jumpToSentence(index: Int) {
        if (isFinishing) return
        // Stops the current clip and countdown first, so no late onFinished or onFinish from the
        // old sentence advances past the new one.
        exoPlayer.stopPlayback()
        timer?.stop()
        (wordsAdapter.getItem(currentIndex) as? SentenceModel)?.reading = false
        // notifyItemChanged takes list positions, so the header count is added to the data index.
        wordsAdapter.notifyItemChanged(currentIndex + wordsAdapter.headerLayoutCount)
        val item = (wordsAdapter.getItem(index) as? SentenceModel)?.apply {
            reading = true
        }
        wordsAdapter.notifyItemChanged(index + wordsAdapter.headerLayoutCount)

        currentIndex = index
        // Saved so that the lesson opened again starts at this sentence.
        SpConstants.saveCnEnLearnRate(parentId, cnEnId, currentIndex)
        (binding!!.wordsList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            currentIndex, 0)
        // Passed index + 1 so the first sentence reads 1 rather than 0.
        updateProgress(index + 1)
        // If the index holds no SentenceModel, nothing plays and no timer is started.
        item?.let {
            toPlay(it.id)
        }
    }

    /**
     * One list row per sentence; reading marks the sentence being played and is changed only by
     * jumpToSentence.
     */
    data class SentenceModel(
        val id: Int,
        val en: String?,
        val cn: String?,
        var reading: Boolean = false,
        val lineType: Int,//0不显示分隔线,1实线,2虚线
    ) : HolderData

    class SentenceHolder(parent: ViewGroup) :
        BaseHolder<SentenceModel>(parent, R.layout.item_en_composition_sentence) {
        val enView: TextView = itemView.findViewById(R.id.tvEn)
        val tvCn: TextView = itemView.findViewById(R.id.tvCn)
        val vLine: View = itemView.findViewById(R.id.vLine)
        override fun convert(data: SentenceModel) {

            enView.text = data.en
            tvCn.text = data.cn
            // The Chinese line is passed false when it is null or blank, and true otherwise.
            tvCn.setGone(!data.cn.isNullOrBlank())
            // Only the English text changes color for the current sentence; the Chinese text keeps
            // its layout color.
            val textColor =
                ContextCompat.getColor(App.instance,
                    if (data.reading) R.color.en_color2 else R.color.hint_text)
            enView.setTextColor(textColor)
            // lineType 0 passes false to setGone for the separator; 1 and 2 pass true and set a
            // solid or dotted background.
            when (data.lineType) {
                1 -> {
                    vLine.setGone(true)
                    vLine.setBackgroundResource(R.drawable.line)
                }
                2 -> {
                    vLine.setGone(true)
                    vLine.setBackgroundResource(R.drawable.shape_dotted_line)
                }
                else -> {
                    vLine.setGone(false)
                }
            }

        }

    }

}
