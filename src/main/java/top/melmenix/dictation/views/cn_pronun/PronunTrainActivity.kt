/*
 * Steps through cnPhWordList one word at a time. showWord draws the position, the word and its
 * score, and playSample plays the word's sample. startRecording checks the microphone permission
 * and sends the word to the scoring engine, and the final result is written onto the CnPhWord
 * object itself. The scores therefore live in the list that was passed in, and move hands that
 * list to PronunResultPhActivity when it goes past the last word.
 */
package top.melmenix.dictation.views.cn_pronun

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import imageloader.UrlUtils2
import org.json.JSONException
import org.json.JSONObject
import scoring.PronunciationResultParser
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDarkPronunTrainBinding
import top.melmenix.dictation.models.CnPhWord
import top.melmenix.dictation.utils.ExoAudioPlayer

/**
 * 拼音发音训练: the words of one pinyin, one at a time; the child hears the sample, reads the word
 * aloud and gets the scoring engine's score for it. Back and next move through the words; next on
 * the last word hands the round to PronunResultPhActivity, which submits the score.
 */
class PronunTrainActivity : SimpleActivity() {

    /**
     * Joined by UrlUtils2.fullUrl with each word's url to form the sample's address.
     */
    @ArgName
    private var prefix: String? = null

    @ArgName
    private var cnPhWordList: ArrayList<CnPhWord>? = null

    /**
     * Passed on unchanged to the result screen.
     */
    @ArgName
    private var phId = 0

    private var binding: ActDarkPronunTrainBinding? = null
    private lateinit var player: ExoAudioPlayer
    private var index = 0
    private var recording = false
    private var coreType = "sent.eval.cn"
    /**
     * The word the current recording belongs to; onScore writes to it.
     */
    private var recordedWord: CnPhWord? = null

    /**
     * Treats a null list as empty, so the counters show 0/0 and no button has any effect.
     */
    private val words: List<CnPhWord> get() = cnPhWordList.orEmpty()

    private val recorderListener = object : OnRecorderListener {
        override fun onStartRecordFail(error: String) = runOnUiThread { onRecordStopped() }
        override fun onStart() {}
        override fun onTick(time: Long, progress: Double) {}
        override fun onRecording(status: Int, volume: Int) {}
        override fun onPause() {}
        override fun onRecordEnd() = runOnUiThread { onRecordStopped() }

        override fun onScore(result: String) {
            try {
                val json = JSONObject(result)
                // Only the final result (eof 1) counts; partial ones come while reading.
                if (json.optInt("eof", 0) != 1) return
                val word = recordedWord ?: return
                val check = PronunciationResultParser().parsePronunciation(json, coreType, word.w ?: "", word.py ?: "")
                word.score = check.overall
                // The score and the recorded audio URL are stored on the word itself, so they
                // reach the result screen with the list.
                word.voiceUrl = check.audioUrl
                runOnUiThread { showWord() }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActDarkPronunTrainBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_dark_pronun_train

    override fun initView() {
        player = ExoAudioPlayer(baseContext)
        binding!!.pbWord.max = words.size
        // The recording animation stays hidden until a recording starts.
        binding!!.lottieRecording.setGone(false)
        showWord()
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.ivBack.delayClick { finish() }
        b.ivPre.delayClick { move(index - 1) }
        b.ivNext.delayClick { move(index + 1) }
        b.ivVoice.delayClick { playSample() }
        // One button both starts a recording and stops it; stopping is what yields the final
        // score.
        b.ivStart.delayClick { if (recording) SkEgnManager.getInstance(this).stopRecord() else startRecording() }
    }

    override fun initData() {
        // The first word's sample plays as soon as the screen opens.
        playSample()
    }

    private fun move(position: Int) {
        // words.size is allowed as "one past the last": with 5 words, next on index 4 gives 5 and
        // opens the results, while -1 is ignored.
        if (position !in 0..words.size || words.isEmpty()) return
        // Cancelled, not stopped, so a pending score can't land after leaving the word.
        if (recording) SkEgnManager.getInstance(this).cancel()
        onRecordStopped()
        if (position == words.size) {
            finish()
            // finish() comes before opening the results, and the list passed on carries the scores
            // written by onScore.
            go2Next(PronunResultPhActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundleOf("phId" to phId, "cnPhWordList" to cnPhWordList, "typeId" to 1)))
            return
        }
        index = position
        showWord()
        playSample()
    }

    private fun showWord() {
        val b = binding!!
        val word = words.getOrNull(index)
        b.tvTotalCount.text = "${if (words.isEmpty()) 0 else index + 1}/${words.size}"
        b.pbWord.progress = if (words.isEmpty()) 0 else index + 1
        b.tvMainPointsTitle.text = word?.let { "${it.py ?: ""}  ${it.w ?: ""}" } ?: ""
        // An unscored word (-1, or no word at all) hides the score badge.
        val score = word?.score ?: -1
        b.rtvCount.setGone(score >= 0)
        b.rtvCount.text = "${score}分"
    }

    private fun playSample() {
        val url = UrlUtils2.fullUrl(words.getOrNull(index)?.url, prefix)
        if (url.isEmpty()) return
        player.reset()
        player.setRepeatConfig(1, 0, true, false)
        player.addItem(0, url)
        player.prepare()
    }

    private fun startRecording() {
        // Without the permission, this only asks for it; nothing is recorded on this tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }
        val word = words.getOrNull(index) ?: return
        recordedWord = word
        player.stopPlayback()
        // One character is scored as a word, more as a sentence, both against its pinyin.
        coreType = if ((word.w?.length ?: 0) == 1) "word.eval.promax.cn" else "sent.eval.cn"
        val setting = RecordSetting(coreType, word.w ?: "").apply {
            setRefPinyin(word.py)
            setDict_dialect("non_native")
            setNeedAttachAudioUrlInResult(true)
        }
        recording = true
        binding!!.lottieRecording.setGone(true)
        SkEgnManager.getInstance(this).startRecord(setting, recorderListener)
    }

    private fun onRecordStopped() {
        recording = false
        binding?.lottieRecording?.setGone(false)
    }

    override fun onDestroy() {
        // Cancels an active recording so no callback arrives after the player is released.
        if (recording) SkEgnManager.getInstance(this).cancel()
        player.release()
        super.onDestroy()
    }
}
