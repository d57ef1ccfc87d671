/*
 * Flattens fightDetail's lessons, lines and words into one list and scores them in order.
 * startRecording sends words[index], and onScore parses the final result. onScored records a
 * FightStepItem for that word, then either moves on and plays the next sample or, on the last
 * word, calls handIn. steps is the running record that both the row texts and the left-hand totals
 * are drawn from. handedIn stops a second submit and is cleared when the request fails, so a later
 * score of the last word can send it again.
 */
package top.melmenix.dictation.views.fight

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.network.getApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import imageloader.UrlUtils2
import org.json.JSONException
import org.json.JSONObject
import scoring.PronunciationResultParser
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFightPronunBinding
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightHandinParams
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightStepItem
import top.melmenix.dictation.models.UpdateFightHistoryEvent
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CenterLayoutManager

/**
 * 普通话朗读比赛: the fight's Chinese words are read aloud one by one and scored by the scoring
 * engine; the running score stands beside the rival's (fightRight). After the last word the
 * result is handed in (fight_handin) and the fight history is told to refresh.
 */
class CnFightPronunActivity : SimpleActivity() {

    @ArgName
    private var fightDetail: FightDetailBean? = null

    /**
     * Supplies the rival's name and score, which are shown and compared with the total after the
     * hand-in.
     */
    @ArgName
    private var fightRight: FightHistoryItemBean? = null

    @ArgName
    private var isMy: Int = 0

    /**
     * Passed through unchanged as the type field of the hand-in.
     */
    @ArgName
    private var dictType: Int = -1

    private var binding: ActFightPronunBinding? = null
    private lateinit var player: ExoAudioPlayer
    private val words = ArrayList<CnWordItem2>()
    /**
     * Holds at most one step per word id, since onScored removes any earlier step for the word
     * before adding the new one.
     */
    private val steps = ArrayList<FightStepItem>()
    private var index = 0
    private var recording = false
    private var handedIn = false
    /**
     * Set when recording starts; onScore measures from it the milliseconds until the final result.
     */
    private var recordStart = 0L
    private var coreType = "sent.eval.cn"
    private val startTime = SystemClock.elapsedRealtime()
    private val startTs = (System.currentTimeMillis() / 1000).toInt()

    private val adapter = object : BaseQuickAdapter<CnWordItem2, BaseViewHolder>(android.R.layout.simple_list_item_2, words) {
        override fun convert(helper: BaseViewHolder, item: CnWordItem2) {
            val step = steps.firstOrNull { it.wid == item.id }
            helper.setText(android.R.id.text1, item.w)
            // A scored word shows its score in place of its pinyin.
            helper.setText(android.R.id.text2, step?.let { "${it.score}分" } ?: item.py)
            helper.getView<TextView>(android.R.id.text1)
                .setTextColor(Color.parseColor(if (helper.adapterPosition == index) "#FA9956" else "#333333"))
        }
    }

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
                if (json.optInt("eof", 0) != 1) return
                // The result is matched to words[index] as it stands when the result arrives;
                // index changes only in onScored.
                val word = words.getOrNull(index) ?: return
                val check = PronunciationResultParser().parsePronunciation(json, coreType, word.w, word.py)
                val mill = (SystemClock.elapsedRealtime() - recordStart).toInt()
                runOnUiThread { onScored(word, check.overall, check.audioUrl, mill) }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActFightPronunBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_fight_pronun

    override fun initView() {
        val b = binding!!
        // Words keep lesson order, then line order, then their order within each line.
        words.addAll(fightDetail?.lessons.orEmpty().flatMap { lesson -> lesson.lines.orEmpty().flatMap { it.words } })
        b.tvHomeworkTitle.text = fightDetail?.title ?: ""
        b.rvWords.layoutManager = CenterLayoutManager(this)
        b.rvWords.adapter = adapter
        b.tvAvatarName.text = DictationApplication.curChild?.name ?: ""
        b.tvAvatarNameSecond.text = fightRight?.child_name ?: ""
        // The rival's score is shown as given, or 0 if there is no rival.
        b.tvScoreRight.text = "${fightRight?.score ?: 0}"
        b.lottieRecording.setGone(false)
        player = ExoAudioPlayer(baseContext)
        showProgress()
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.ivLeft.delayClick { finish() }
        b.ivSound.delayClick { playSample() }
        b.ivStart.delayClick { if (recording) SkEgnManager.getInstance(this).stopRecord() else startRecording() }
    }

    override fun initData() {
        playSample()
    }

    private fun showProgress() {
        val b = binding!!
        // The count is distinct words scored, and the score is a running total, not an average: 80
        // and 95 show 175.
        b.tvLeftProgress.text = "${steps.size}/${words.size}"
        b.tvScoreLeft.text = "${steps.sumOf { it.score }}"
    }

    private fun playSample() {
        val url = UrlUtils2.fullUrl(words.getOrNull(index)?.url, fightDetail?.prefix)
        if (url.isEmpty()) return
        player.reset()
        player.setRepeatConfig(1, 0, true, false)
        player.addItem(0, url)
        player.prepare()
    }

    private fun startRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 0)
            return
        }
        val word = words.getOrNull(index) ?: return
        player.stopPlayback()
        // A single character is scored with the word core type, longer text with the sentence core
        // type.
        coreType = if (word.w.length == 1) "word.eval.promax.cn" else "sent.eval.cn"
        val setting = RecordSetting(coreType, word.w).apply {
            setRefPinyin(word.py)
            setDict_dialect("non_native")
            setNeedAttachAudioUrlInResult(true)
        }
        recording = true
        recordStart = SystemClock.elapsedRealtime()
        binding!!.lottieRecording.setGone(true)
        SkEgnManager.getInstance(this).startRecord(setting, recorderListener)
    }

    private fun onRecordStopped() {
        recording = false
        binding?.lottieRecording?.setGone(false)
    }

    private fun onScored(word: CnWordItem2, score: Int, audioUrl: String, mill: Int) {
        // Re-scoring a word replaces its earlier step.
        steps.removeAll { it.wid == word.id }
        steps.add(FightStepItem(word.id, mill, score, score, audioUrl))
        showProgress()
        // Only a score on the last word hands in; each earlier word advances the list and plays
        // the next sample.
        if (index < words.size - 1) {
            index++
            adapter.notifyDataSetChanged()
            binding!!.rvWords.smoothScrollToPosition(index)
            playSample()
        } else {
            adapter.notifyDataSetChanged()
            handIn()
        }
    }

    /** 60 or more counts as read right. */
    private fun handIn() {
        // Stops a second submit while one is in flight or done.
        if (handedIn) return
        handedIn = true
        val right = steps.filter { it.score >= 60 }.map { it.wid }
        val wrong = steps.filter { it.score < 60 }.map { it.wid }
        // The score sent is the summed total, and the word count is words.size even if some words
        // lack a step.
        val params = FightHandinParams(
            DictationApplication.uid, DictationApplication.childId, fightDetail?.id ?: 0, startTs, isMy,
            dictType, 0, steps.sumOf { it.score }, ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt(),
            wrong.size, words.size, right, wrong, steps
        )
        getApi().fightHandin(params).withActionLoading(this)
            .subscribe({
                EventBusHelper.post(UpdateFightHistoryEvent())
                binding!!.ivResult.setGone(true)
                // A total equal to or above the rival's counts as a win.
                binding!!.ivResult.setImageResource(
                    if (steps.sumOf { it.score } >= (fightRight?.score ?: 0)) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                )
            }, {
                // Cleared on failure so that a later call can try again.
                handedIn = false
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    override fun onDestroy() {
        // Cancels an active recording so no score arrives after the screen closes.
        if (recording) SkEgnManager.getInstance(this).cancel()
        player.release()
        super.onDestroy()
    }
}
