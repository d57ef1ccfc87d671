/*
 * Reads the homework's word audio aloud one word at a time and moves on by itself after each word,
 * then hands the homework and the elapsed time to the result page. initView builds the url list
 * and the player, and initData starts at word 0. Each finished or failed word reaches
 * onWordFinished, which posts playNextWord on the root view after the pause. playWord removes any
 * pending post before it starts, so back, next and replay never leave two advances queued. index
 * is the one cursor shared by the buttons, the runnable and onWordFinished.
 */
package top.melmenix.dictation.views.cn

import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.os.bundleOf
import imageloader.UrlUtils2
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationCnHomeworkBinding
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.HomeworkDictationResultActivity

/**
 * 默写报听 (listen and write on paper): reads the homework's words aloud one after another, each
 * the chosen number of times with the chosen pause, with back, next and replay. When the child
 * has written them, the result page takes the homework and the time spent.
 */
open class CnDictationActivity : SimpleActivity() {

    @ArgName
    private var cnHwDetail: CnHwDetailBean? = null

    @ArgName
    private var isTest: Boolean = false

    private var binding: ActDictationCnHomeworkBinding? = null
    private lateinit var player: ExoAudioPlayer
    private var urls: List<String> = emptyList()
    private var index = 0
    private var repeatCount = 2
    private var intervalSecs = 3
    /**
     * Taken when the activity object is built, so elapsedMs counts from creation, including
     * loading, not from the first word.
     */
    private val startTime = SystemClock.elapsedRealtime()
    /**
     * A single Runnable instance, so removeCallbacks in playWord can cancel it. index + 1 is read
     * when it runs, not when it is posted, and the isFinishing check drops a post that fires after
     * the page is closing.
     */
    private val playNextWord = Runnable { if (!isFinishing) playWord(index + 1) }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActDictationCnHomeworkBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_dictation_cn_homework

    override fun initView() {
        val b = binding!!
        urls = wordUrls()
        b.tvHomeworkTitle.text = dictationTitle()
        b.tvTotalCount.text = "共${urls.size}个"
        b.pbCurWord.max = urls.size
        // Seek bar progress is zero-based: repeat progress 0..4 means 1..5 readings and interval
        // progress 0..9 means 1..10 seconds, so the defaults 2 and 3 sit at progress 1 and 2.
        b.sbRepeatCount.max = 4
        b.sbRepeatCount.progress = repeatCount - 1
        b.sbPlayInterval.max = 9
        b.sbPlayInterval.progress = intervalSecs - 1
        showSettings()
        player = ExoAudioPlayer(baseContext)
        // Callbacks go through runOnUiThread because they touch views and post to the root view.
        // An item error counts as a finished word, so the run goes on instead of stalling.
        player.listener = object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentMs: Long, totalMs: Long) {}
            override fun onTotalDuration(totalMs: Long) {}
            override fun onFinished() = runOnUiThread { onWordFinished() }
            override fun onItemError(index: Int) = runOnUiThread { onWordFinished() }
        }
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.ivBack.delayClick { finish() }
        // Both bounds checks keep urls[position] in playWord in range; with no words, next's test
        // index < -1 is false.
        b.ivPre.delayClick { if (index > 0) playWord(index - 1) }
        b.ivNext.delayClick { if (index < urls.size - 1) playWord(index + 1) }
        // Replay restarts the current word and also re-arms the advance after it ends.
        b.ivSound.delayClick { playWord(index) }
        b.tvKnow.delayClick { finishDictation() }
        val settingListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Both values are read from both bars whichever one moved. The repeat count
                // reaches the player only at the next playWord, while the pause is read when a
                // word ends.
                repeatCount = b.sbRepeatCount.progress + 1
                intervalSecs = b.sbPlayInterval.progress + 1
                showSettings()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        }
        b.sbRepeatCount.setOnSeekBarChangeListener(settingListener)
        b.sbPlayInterval.setOnSeekBarChangeListener(settingListener)
    }

    override fun initData() {
        // With no words nothing plays and no end tip is shown, but 写完了 still hands in.
        if (urls.isNotEmpty()) playWord(0)
    }

    private fun showSettings() {
        binding!!.tvRepeatCount.text = "每个读${repeatCount}遍"
        binding!!.tvPlayInterval.text = "间隔${intervalSecs}秒"
    }

    private fun playWord(position: Int) {
        index = position
        val b = binding!!
        b.root.removeCallbacks(playNextWord)
        b.tvWords.text = "第${position + 1}个"
        b.pbCurWord.progress = position + 1
        // Resetting before adding item 0 leaves only this word in the player.
        player.reset()
        val url = urls[position]
        // A word without audio is skipped: the next one follows after the usual pause, or the end
        // tip shows if it was the last.
        if (url.isEmpty()) {
            onWordFinished()
            return
        }
        // Each word plays repeatCount times with intervalSecs in milliseconds between readings;
        // with the defaults that is 2 readings 3000 ms apart.
        player.setRepeatConfig(repeatCount, intervalSecs * 1000L, true, false)
        player.addItem(0, url)
        player.prepare()
    }

    /** The full audio address of each word, in the order they are read. */
    protected open fun wordUrls(): List<String> =
        cnHwDetail?.lessons.orEmpty().flatMap { lesson -> lesson.lines.orEmpty().flatMap { it.words } }
            .map { UrlUtils2.fullUrl(it.url, cnHwDetail?.prefix) }

    protected open fun dictationTitle(): String = cnHwDetail?.title ?: ""

    protected fun elapsedMs() = SystemClock.elapsedRealtime() - startTime

    /** The next word follows after the pause; after the last one the child hands in. */
    private fun onWordFinished() {
        if (isFinishing) return
        // For example, with 5 words index 4 is the last, since 4 < 4 is false, so the tip shows
        // instead of a post.
        if (index < urls.size - 1) {
            binding!!.root.postDelayed(playNextWord, intervalSecs * 1000L)
        } else {
            binding!!.tvTips.text = "听写完成，写完后点击“写完了”"
        }
    }

    protected open fun finishDictation() {
        // Stops the audio before leaving for the result page.
        player.reset()
        // The error list is empty, and the value under "secs" is elapsedMs(), a count of
        // milliseconds.
        go2Next(HomeworkDictationResultActivity::class.java, ActivityFlag.JUST_FINISH.apply {
            bundle = bundleOf(
                "homeworkBean" to cnHwDetail,
                "errorIdList" to arrayListOf<Int>(),
                "isTest" to isTest,
                "secs" to elapsedMs()
            )
        })
    }

    override fun onDestroy() {
        // The player is released before the base class tears the page down.
        player.release()
        super.onDestroy()
    }
}
