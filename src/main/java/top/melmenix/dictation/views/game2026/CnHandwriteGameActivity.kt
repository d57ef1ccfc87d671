/*
 * Drives a Chinese handwriting round over gameWordList's words. showWord sets the recogniser's
 * target to the current character through setOcrParams; results come back through onInkRecognized,
 * are posted to the UI thread and checked by onRecognized, which advances charIndex and then,
 * through nextWord, index. Past the last word showWord hands over to showResult, which shows the
 * counts and submits wordsMap, the per-word tallies that tally keeps. Continuing replays only the
 * failed words, clearing failed but keeping passed.
 */
package top.melmenix.dictation.views.game2026

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.DownloadCacheManager
import app.network.getApi
import imageloader.UrlUtils2
import java.io.File
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.HandwritingImageView
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnHandwriteGameBinding
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.HandwriteGameResultParams
import top.melmenix.dictation.models.HandwriteGameWrongItem
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.utils.ExoAudioPlayer

/**
 * 手写闯关 (Chinese): each word is read aloud and shown by its pinyin; the child writes it
 * character by character on the pad, and the handwriting recogniser checks each character a
 * moment after the pen lifts. A word written right passes; the end shows how many passed and
 * hands the round in, each word written or skipped with its tallies.
 */
class CnHandwriteGameActivity : SimpleActivity() {

    @ArgName
    private var gameWordList: GameFilterGameActivity.FilterGameWordList? = null

    @ArgName
    private var prefix: String? = null

    @ArgName
    private var bookItem: VelraRelItem? = null

    @ArgName
    private val title: String = ""

    @ArgName
    private var lesson_id: Int = 0

    @ArgName
    private var goalId: Int = 0

    @ArgName
    private var goalDayIndex: Int = 0

    lateinit var exoPlayer: ExoAudioPlayer
    lateinit var cacheManager: DownloadCacheManager

    private var binding: ActCnHandwriteGameBinding? = null
    private val engine = HandwritingEngine(1)
    private val pad: HandwritingImageView get() = binding!!.handziView
    private var words: List<CnWordItem2> = emptyList()
    /**
     * Ids of words finished without a wrong character while their id was not in failed; it is
     * never cleared, so it grows across retry rounds.
     */
    private val passed = HashSet<Int>()
    private val failed = HashSet<Int>()
    /**
     * Tallies per word id, sent whole on every submission; a later tally for an id replaces the
     * earlier one.
     */
    private val wordsMap = HashMap<Int, HandwriteGameWrongItem>()
    private var index = 0
    private var charIndex = 0
    private val startTime = SystemClock.elapsedRealtime()

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActCnHandwriteGameBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_cn_handwrite_game

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {}

    override fun initView() {
        val b = binding!!
        b.tvTitle.text = title.ifEmpty { bookItem?.title ?: "" }
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(cacheDir, "audio"))
        // Words with an empty w are dropped so showWord can index w[charIndex].
        words = gameWordList?.cnWords.orEmpty().filter { it.w.isNotEmpty() }
        pad.setEngine(engine)
        // The engine takes each touch and its answer is the listener's result; the pad redraws
        // after every event.
        pad.setOnTouchListener { _, ev -> engine.onTouch(ev).also { pad.invalidate() } }
        engine.setCountdownParams(600, 50)
        // The result is posted to the UI thread before onRecognized touches views; null candidates
        // become an empty list and so count as wrong.
        engine.onInkRecognized = { _, target, candidates, _ -> runOnUiThread { onRecognized(target, candidates.orEmpty()) } }
        b.rclOcring.setGone(false)
        showWord()
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.ivBack.delayClick { finish() }
        b.ivClear.delayClick { clearPad() }
        b.ivUndo.delayClick {
            engine.undoLastStroke()
            pad.invalidate()
        }
        b.ivManVoice.delayClick { playWord() }
        b.ivWomanVoice.delayClick { playWord() }
        // Once the round has ended (index past the last word) the arrows hand nothing in again.
        b.rtvLeft.delayClick { if (index in 1 until words.size) { index--; charIndex = 0; showWord() } }
        b.rtvRight.delayClick {
            // A skipped word counts as written wrong once at least.
            words.getOrNull(index)?.takeIf { it.id !in passed }?.let { failed.add(it.id); it.w_t = maxOf(it.w_t, 1); tally(it) }
            // On the result screen index equals words.size, so this arrow neither tallies nor
            // moves.
            if (index < words.size) nextWord()
        }
        b.rtvContinue1.delayClick {
            // Only this round's failed words are played again while passed keeps its ids, so
            // counts add up: 5 words with 3 passed, then 1 of the 2 passed on retry, shows
            // 通过4个，共5个.
            words = words.filter { it.id in failed }
            failed.clear()
            index = 0
            charIndex = 0
            b.llResult0.setGone(false)
            showWord()
        }
    }

    private fun clearPad() {
        engine.clear()
        pad.clear()
    }

    private fun showWord() {
        val b = binding!!
        // No word at index ends the round, after the last word or at once with an empty list, and
        // showResult also submits.
        val word = words.getOrNull(index) ?: return showResult()
        b.tvTotalCount.text = "${index + 1}/${words.size}"
        b.tvRight.text = "${passed.size}"
        b.tvWrong.text = "${failed.size}"
        b.tvType.text = word.py
        // The characters written so far, then blanks for the rest.
        b.tvSample.text = word.w.take(charIndex) + "＿".repeat(word.w.length - charIndex)
        // For 苹果 at charIndex 1 the sample reads 苹＿ and the tip asks for the 2nd character.
        b.tvTips0.text = "请写出第${charIndex + 1}个字"
        b.llResult0.setGone(false)
        clearPad()
        // The target is the single character at charIndex; onRecognized ignores results naming any
        // other target.
        engine.setOcrParams(word.w[charIndex].toString(), word.id.toLong(), 0L, index)
        // Audio plays on a word's first character only, not again for each later one.
        if (charIndex == 0) playWord()
    }

    private fun playWord() {
        val url = UrlUtils2.fullUrl(words.getOrNull(index)?.url, prefix)
        if (url.isEmpty()) return
        exoPlayer.reset()
        exoPlayer.setRepeatConfig(1, 0, true, false)
        exoPlayer.addItem(0, url)
        exoPlayer.prepare()
    }

    /** The character counts as right when the recogniser offers it among its candidates. */
    private fun onRecognized(target: String, candidates: List<String>) {
        val word = words.getOrNull(index) ?: return
        // Drops a result whose target is no longer the character asked for, such as one arriving
        // after the child moved on.
        if (target != word.w.getOrNull(charIndex)?.toString()) return
        if (target in candidates) {
            charIndex++
            if (charIndex >= word.w.length) {
                // A word with any wrong character this round stays out of passed even when
                // finished, yet r_t still counts the completed writing before tally records it.
                if (word.id !in failed) passed.add(word.id)
                word.r_t++
                tally(word)
                binding!!.tvTips2.text = "正确！"
                nextWord()
            } else {
                showWord()
            }
        } else {
            // charIndex stays, so the same character must be written again: 苹 wrong once then
            // right, and 果 right, leaves w_t 1, r_t 1 and the word in failed.
            failed.add(word.id)
            word.w_t++
            binding!!.tvTips2.text = "不对哦，再写一次"
            clearPad()
        }
    }

    private fun nextWord() {
        charIndex = 0
        index++
        showWord()
    }

    private fun showResult() {
        val b = binding!!
        b.llResult0.setGone(true)
        b.tvTips0.text = "闯关完成：通过${passed.size}个，共${passed.size + failed.size}个"
        b.tvCountdown.text = "用时${(SystemClock.elapsedRealtime() - startTime) / 1000}秒"
        b.rtvContinue1.setGone(failed.isNotEmpty())
        submitResult()
    }

    /** A word's tallies for the round: its right writings, and its wrong tries up to 3. */
    private fun tally(word: CnWordItem2) {
        // Wrong tries are capped at 3: a w_t of 5 is sent as 3.
        wordsMap[word.id] = HandwriteGameWrongItem(word.id, word.r_t, word.w_t.coerceAtMost(3), null)
    }

    /**
     * Hands the round in; is_finish is 1 once every word of the list passed, now or as the
     * handwriting log keeps it. The goal's page reloads on the event.
     */
    private fun submitResult() {
        val log = DictationApplication.writeGameLogBean
        // An empty cnAdds list never counts as finished.
        val finished = gameWordList?.cnAdds.orEmpty().let { adds ->
            adds.isNotEmpty() && adds.all { it.id in passed || log?.ok_wids?.contains(it.id) == true || log?.know_ids?.contains(it.id) == true }
        }
        // Time is whole seconds since the activity was created, so retry rounds add up.
        val params = HandwriteGameResultParams(
            DictationApplication.uid, DictationApplication.childId,
            0, bookItem?.type_id, bookItem?.press_id, bookItem?.book_id, lesson_id, null,
            wordsMap, ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt(), 0,
            if (finished) 1 else 0, goalId, goalDayIndex
        )
        getApi().getHandwriteGameResult(params).withActionLoading(this)
            .subscribe({ if (it.data != null) EventBusHelper.post(StarKnowErrorChangeEvent(false, true)) }, {
                it.printStackTrace()
                binding?.tvTips0?.let { tv ->
                    tv.append("\n提交失败，点击重试")
                    // Retry works only while the round is over; it removes this listener, and
                    // showResult rewrites the text and submits again.
                    tv.delayClick { if (index >= words.size) { tv.setOnClickListener(null); showResult() } }
                }
            })
            .removeOnDestroy(this)
    }

    override fun onDestroy() {
        exoPlayer.release()
        super.onDestroy()
    }
}
