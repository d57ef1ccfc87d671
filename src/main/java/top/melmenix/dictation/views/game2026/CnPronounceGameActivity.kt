/*
 * Runs a Chinese read-aloud round over a copy of the word list. startRound resets index, shows the
 * first word and plays its sample; the record button starts the scoring engine with settings
 * chosen by word length, and recorderListener writes the final score onto the word that was
 * recorded, then redraws. The adapter shows only the current word through CnPhWordLineHolder. next
 * advances or ends with showResult, and continue rebuilds round from words unread or under 60,
 * clearing their scores.
 */
package top.melmenix.dictation.views.game2026

import android.Manifest
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.skydoves.balloon.Balloon
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.zhy.view.flowlayout.TagFlowLayout
import imageloader.UrlUtils2
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject
import scoring.PronunciationResultParser
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnPronounceGameBinding
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.WordResult
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.CommonDialog

/**
 * 发音闯关 (Chinese): the lesson's words one at a time; the child hears the sample, reads the word
 * and the scoring engine scores it, each character coloured by its score. 60 or more passes.
 * The end shows how many passed; "continue" goes through the failed ones again.
 */
class CnPronounceGameActivity : SimpleActivity() {

    @ArgName
    private var gameWordList: GameFilterGameActivity.FilterGameWordList? = null

    @ArgName
    private var prefix: String? = null

    @ArgName
    private var bookItem: VelraRelItem? = null

    @ArgName
    private val title: String = ""

    /** The tip over the scored characters, built once by PhWordTagAdapter. */
    var tipsBalloon: Balloon? = null

    private var binding: ActCnPronounceGameBinding? = null
    private lateinit var player: ExoAudioPlayer
    private val adapter by lazy { BaseAdapter(this) }
    /**
     * A new list over the same word objects, so scores set here also sit on gameWordList's words.
     */
    private var round = ArrayList<CnWordItem2>()
    private var index = 0
    /**
     * True from startRecording until the engine reports an end or a start failure, or next or
     * onDestroy cancel the take.
     */
    private var recording = false
    /**
     * Chosen per take in startRecording and read by onScore to parse that take.
     */
    private var coreType = "sent.eval.cn"
    /**
     * The word being read when recording started; onScore writes to it even if index has moved
     * since.
     */
    private var recordedWord: CnWordItem2? = null
    private val startTime = SystemClock.elapsedRealtime()

    private val recorderListener = object : OnRecorderListener {
        // A start failure and the end of recording both only reset the recording state; scores
        // arrive through onScore.
        override fun onStartRecordFail(error: String) = runOnUiThread { onRecordStopped() }
        override fun onStart() {}
        override fun onTick(time: Long, progress: Double) {}
        override fun onRecording(status: Int, volume: Int) {}
        override fun onPause() {}
        override fun onRecordEnd() = runOnUiThread { onRecordStopped() }

        override fun onScore(result: String) {
            try {
                val json = JSONObject(result)
                // Only the final result, with eof 1, is used; partial results are ignored.
                if (json.optInt("eof", 0) != 1) return
                val word = recordedWord ?: return
                val check = PronunciationResultParser().parsePronunciation(json, coreType, word.w, word.py)
                // The word is updated on the UI thread and showWord redraws the current word,
                // which differs from it if the child moved on.
                runOnUiThread {
                    word.voiceResult = check
                    word.score = check.overall
                    showWord()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /** The current word with its characters, coloured by score once it has been read. */
    class CnPhWordLineHolder(viewGroup: ViewGroup) : BaseHolder<CnWordItem2>(viewGroup, R.layout.item_cn_game_word) {
        override fun convert(data: CnWordItem2) {
            itemView.findViewById<android.widget.TextView>(R.id.tvCn).text = data.w
            itemView.findViewById<android.widget.TextView>(R.id.tvEn).text = data.py
            // Before scoring, each character is paired with the syllable at its position: 你好 with
            // "nǐ hǎo" gives 你/nǐ and 好/hǎo; a missing syllable becomes an empty string.
            val results = data.voiceResult?.wordList ?: ArrayList(data.w.mapIndexed { i, c ->
                WordResult(word = c.toString(), py = data.py.split(" ").getOrNull(i) ?: "")
            })
            val ref = Ref.ObjectRef<ArrayList<WordResult>>().apply { element = results }
            val box = itemView.findViewById<ViewGroup>(R.id.rllWords)
            // A TagFlowLayout already first in rllWords is reused, so rebinding does not add
            // another.
            val flow = (box.getChildAt(0) as? TagFlowLayout) ?: TagFlowLayout(mContext).also { box.addView(it) }
            flow.adapter = PhWordTagAdapter(this, ref)
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActCnPronounceGameBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_cn_pronounce_game

    override fun initData() {}

    override fun initView() {
        val b = binding!!
        b.tvTitle.text = title.ifEmpty { bookItem?.title ?: "" }
        b.rvWords.layoutManager = LinearLayoutManager(this)
        // Registers CnPhWordLineHolder under the hashCode of the class name that
        // ReflectUtils.getTypeClass returns for it.
        ReflectUtils.getTypeClass(CnPhWordLineHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), CnPhWordLineHolder::class.java)
        }
        b.rvWords.adapter = adapter
        player = ExoAudioPlayer(baseContext)
        round = ArrayList(gameWordList?.cnWords.orEmpty())
        startRound()
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.ivBack.delayClick { finish() }
        b.ivSound.delayClick { playSample() }
        b.ivStart.delayClick { if (recording) SkEgnManager.getInstance(this).stopRecord() else startRecording() }
        b.ivNext.delayClick { next() }
        b.rtvContinue.delayClick {
            // The pass mark of 60 here must match showWord and showResult; 10 words with 7 at 60
            // or more, 2 below and 1 unread leave a round of 3.
            round = ArrayList(round.filter { it.voiceResult == null || it.score < 60 })
            round.forEach { it.score = 0; it.voiceResult = null }
            startRound()
        }
    }

    private fun startRound() {
        index = 0
        binding!!.llResult.setGone(false)
        binding!!.pbWord.max = round.size
        showWord()
        playSample()
    }

    private fun showWord() {
        val b = binding!!
        val word = round.getOrNull(index)
        // Capped at the round size, so an empty round reads 0/0.
        b.tvTotalCount.text = "${(index + 1).coerceAtMost(round.size)}/${round.size}"
        b.pbWord.progress = index + 1
        b.rtvCount.setGone(word?.voiceResult != null)
        b.rtvCount.text = "${word?.score ?: 0}分"
        // Unread words count neither as right nor as wrong.
        b.tvRight.text = "${round.count { it.voiceResult != null && it.score >= 60 }}"
        b.tvWrong.text = "${round.count { it.voiceResult != null && it.score < 60 }}"
        adapter.setNewData(listOfNotNull(word))
    }

    /** The score parts of the word just read. */
    fun showVoiceResultDialog() {
        // Does nothing while the current word has no result.
        val check = round.getOrNull(index)?.voiceResult ?: return
        CommonDialog(
            "发音评分", "总分 ${check.overall}\n发音 ${check.pronunciation}\n声调 ${check.tone}\n流利度 ${check.fluency}\n完整度 ${check.integrity}",
            "知道了", "关闭"
        ) {}.show(supportFragmentManager, "CommonDialog")
    }

    private fun playSample() {
        val url = UrlUtils2.fullUrl(round.getOrNull(index)?.url, prefix)
        if (url.isEmpty()) return
        player.reset()
        player.setRepeatConfig(1, 0, true, false)
        player.addItem(0, url)
        player.prepare()
    }

    private fun next() {
        // A take still running is cancelled and the recording state cleared before moving on.
        if (recording) SkEgnManager.getInstance(this).cancel()
        onRecordStopped()
        if (index < round.size - 1) {
            index++
            showWord()
            playSample()
        } else {
            showResult()
        }
    }

    private fun showResult() {
        val b = binding!!
        val passed = round.count { it.voiceResult != null && it.score >= 60 }
        b.llResult.setGone(true)
        b.tvKnow.text = "通过 $passed / ${round.size}"
        b.tvSecs.text = "用时${(SystemClock.elapsedRealtime() - startTime) / 1000}秒"
        // Continue is offered only while some word is unread or under 60.
        b.rtvContinue.setGone(passed < round.size)
    }

    private fun startRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission this tap only asks for it and records nothing.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }
        val word = round.getOrNull(index) ?: return
        recordedWord = word
        // The sample is stopped so it does not play during the take.
        player.stopPlayback()
        // One character is scored as a word, longer text as a sentence: 山 uses
        // word.eval.promax.cn, 山水 sent.eval.cn.
        coreType = if (word.w.length == 1) "word.eval.promax.cn" else "sent.eval.cn"
        val setting = RecordSetting(coreType, word.w).apply {
            setRefPinyin(word.py)
            setDict_dialect("non_native")
            setNeedAttachAudioUrlInResult(true)
        }
        // Set before the engine starts so the button's next tap stops the take.
        recording = true
        binding!!.lottieRecording.setGone(true)
        SkEgnManager.getInstance(this).startRecord(setting, recorderListener)
    }

    private fun onRecordStopped() {
        recording = false
        binding?.lottieRecording?.setGone(false)
    }

    override fun onDestroy() {
        // A take still running is cancelled before the player is released.
        if (recording) SkEgnManager.getInstance(this).cancel()
        player.release()
        super.onDestroy()
    }
}
