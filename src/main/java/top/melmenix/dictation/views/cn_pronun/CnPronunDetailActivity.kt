/*
 * Builds a list from the chosen pieces of detailBean and flattens their sentences into one ordered
 * list of readable lines that the buttons step through with a shared index. playLine plays the
 * current line's audio, and startRecording sends that line to the scoring engine.
 * recorderListener's onScore writes the score and per-character results back onto the same line
 * object, and HandPoetryItemHolder then draws them. showRate recomputes the progress, the average
 * and the reading flag after each change. In a fight, the score that completes the last unread
 * line triggers handIn.
 */
package top.melmenix.dictation.views.cn_pronun

import android.Manifest
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import com.hjq.permissions.XXPermissions
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.zhy.view.flowlayout.TagFlowLayout
import imageloader.UrlUtils2
import org.json.JSONException
import org.json.JSONObject
import scoring.PronunciationResultParser
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPronunDetailCnBinding
import top.melmenix.dictation.models.FightHandinParams
import top.melmenix.dictation.models.FightStepItem
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectSentencesBean
import top.melmenix.dictation.models.SpecialSubjectWordsBean
import top.melmenix.dictation.models.UpdateFightHistoryEvent
import top.melmenix.dictation.models.WordResult
import top.melmenix.dictation.utils.ExoAudioPlayer

/**
 * 课文/诗词朗读 (Chinese): the text's lines (each chosen piece under its title), read one by one;
 * the child hears a line, reads it aloud and the scoring engine colours each character by its
 * score; in recite mode (reciteMode 1) a line's text stays hidden until it is read and scored. The
 * average of the lines read shows as the score. Opened as a recite fight (fightId), the round is
 * handed in (fight_handin) once every line is scored.
 */
class CnPronunDetailActivity : SimpleActivity() {

    @ArgName
    private var title: String? = null

    /**
     * Supplies the pieces and their sentences, the explain and notes texts, and the prefix for the
     * audio URLs.
     */
    @ArgName
    private var detailBean: SpecialSubjectDetailBean? = null

    /**
     * Ids of the pieces to show; null or empty keeps every piece of detailBean.
     */
    @ArgName
    private var selectedMenuIdSet: HashSet<Int>? = null

    /**
     * A value above 0 makes this a fight round, so completing all lines hands the round in under
     * this id.
     */
    @ArgName
    private var fightId: Int = 0

    /**
     * Passed through unchanged into the hand-in parameters.
     */
    @ArgName
    private var isMy: Int = 0

    /** 0 follow reading; 1 recite, where a line's text shows only once it is read and scored. */
    @ArgName
    private var reciteMode: Int = 0

    private var _binding: ActPronunDetailCnBinding? = null
    /**
     * Throws if read before createContentView; onRecordStopped goes through _binding with ?.
     * instead, so it does nothing while _binding is null.
     */
    val binding: ActPronunDetailCnBinding get() = _binding!!

    /**
     * Lazy, so the adapter is built with this activity on first use, after construction.
     */
    private val adapter by lazy { BaseAdapter(this) }
    /**
     * Only the readable lines, in reading order; index points into this list, not into the adapter
     * rows, which also hold the piece titles.
     */
    private val lines = ArrayList<SpecialSubjectSentencesBean>()
    private val sentenceHeights = HashMap<Int, MutableList<Int>>()
    private lateinit var player: ExoAudioPlayer
    /**
     * Once true, the record button starts recording directly instead of asking for RECORD_AUDIO
     * again.
     */
    private var recordPermitted = false
    private var recording = false
    private var index = 0
    /**
     * Set by each startRecording and reused by onScore, so the result is parsed with the same core
     * type it was recorded with.
     */
    private var coreType = "sent.eval.cn"
    /**
     * The line the recording was started for; onScore writes to it rather than to lines[index].
     */
    private var recordedLine: SpecialSubjectSentencesBean? = null
    /**
     * Monotonic start, used for the seconds spent; startTs is wall-clock seconds, used as the
     * round's start time.
     */
    private val startTime = SystemClock.elapsedRealtime()
    private val startTs = (System.currentTimeMillis() / 1000).toInt()

    /** Measured row heights per piece, kept by ArticleLayoutListener. */
    fun getSentenceHeights(): HashMap<Int, MutableList<Int>> = sentenceHeights

    fun setRecordPermitted(permitted: Boolean) {
        recordPermitted = permitted
        // Recording starts as soon as permission arrives, so the tap that asked for it still
        // counts.
        if (permitted) startRecording()
    }

    /** The title of one chosen piece. */
    class HandArticleHolder(viewGroup: ViewGroup) : BaseHolder<SpecialSubjectWordsBean>(viewGroup, android.R.layout.simple_list_item_1) {
        override fun convert(data: SpecialSubjectWordsBean) {
            itemView.findViewById<TextView>(android.R.id.text1).text = data.w ?: ""
        }
    }

    /** One line, its characters with their pinyin, coloured by score once read. */
    class HandPoetryItemHolder(viewGroup: ViewGroup) : BaseHolder<SpecialSubjectSentencesBean>(viewGroup, R.layout.item_cn_pronun_sentence) {
        override fun convert(data: SpecialSubjectSentencesBean) {
            // A line not yet scored is drawn from its text: the i-th character is paired with the
            // i-th space-separated pinyin. For example, w "AB" with py "a b" gives A/a and B/b,
            // and a missing pinyin becomes "".
            val results = data.wordResultList ?: ArrayList(data.w.orEmpty().mapIndexed { i, c ->
                WordResult(word = c.toString(), py = data.py.orEmpty().split(" ").getOrNull(i) ?: "")
            })
            val color = { id: Int -> ContextCompat.getColor(mContext, id) }
            val words = itemView.findViewById<TagFlowLayout>(R.id.flowWords)
            // Passes 0 as the third argument before scoring and 2 after, along with the colours,
            // the line and its selectIndex.
            words.adapter = PoetryWordFlowAdapter(
                results, this, if (data.wordResultList == null) 0 else 2,
                color(R.color.color_google_red), color(R.color.color_google_green), color(R.color.color_google_yellow),
                color(R.color.hint_text), data, data.selectIndex, color(R.color.cn_color)
            )
            // INVISIBLE rather than GONE keeps the row's space while the text is hidden; a host
            // that is not this activity counts as follow mode.
            words.visibility = if ((mBaseV as? CnPronunDetailActivity)?.reciteMode == 1 && data.score < 0) View.INVISIBLE else View.VISIBLE
            // A score of -1 (unread) shows no score text.
            itemView.findViewById<TextView>(R.id.tvScore).text = if (data.score >= 0) "${data.score}分" else ""
        }
    }

    private val recorderListener = object : OnRecorderListener {
        // A failed start and an ended recording both only clear the recording state; the score
        // comes separately through onScore.
        override fun onStartRecordFail(error: String) = runOnUiThread { onRecordStopped() }
        override fun onStart() {}
        override fun onTick(time: Long, progress: Double) {}
        override fun onRecording(status: Int, volume: Int) {}
        override fun onPause() {}
        override fun onRecordEnd() = runOnUiThread { onRecordStopped() }

        override fun onScore(result: String) {
            try {
                val json = JSONObject(result)
                // Only the final result (eof 1) is used; earlier partial results are dropped.
                if (json.optInt("eof", 0) != 1) return
                val line = recordedLine ?: return
                // Parsing runs on the recorder's callback thread; the line and the views are
                // changed only inside runOnUiThread.
                val check = PronunciationResultParser().parsePronunciation(json, coreType, line.w ?: "", line.py ?: "")
                runOnUiThread {
                    // Read before the score is overwritten, so re-reading a line that is already
                    // scored never hands the round in a second time.
                    val unscored = line.score < 0
                    line.score = check.overall
                    line.wordResultList = check.wordList
                    adapter.notifyDataSetChanged()
                    showRate()
                    // The score that completes the lines hands the round in, once.
                    if (unscored && fightId > 0 && lines.all { it.score >= 0 }) handIn()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActPronunDetailCnBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_pronun_detail_cn

    override fun initView() {
        binding.titleText.text = title ?: ""
        binding.explainText.text = detailBean?.explain ?: ""
        binding.notesText.text = detailBean?.notes ?: ""
        // Each heading shows only when there is text under it.
        binding.explainTitleText.setGone(!detailBean?.explain.isNullOrEmpty())
        binding.notesTitleText.setGone(!detailBean?.notes.isNullOrEmpty())
        player = ExoAudioPlayer(baseContext)
        binding.wordsList.layoutManager = LinearLayoutManager(this)
        binding.wordsList.addItemDecoration(SentenceItemDecoration(adapter, this))
        // Each holder is registered under the hash of its HolderData type's class name, found by
        // reflection, so the adapter can map each row's type to its holder.
        listOf(HandArticleHolder::class.java, HandPoetryItemHolder::class.java).forEach { holder ->
            ReflectUtils.getTypeClass(holder, HolderData::class.java)?.let { adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), holder) }
        }
        binding.wordsList.adapter = adapter
        val rows = ArrayList<HolderData>()
        detailBean?.list.orEmpty()
            .filter { selectedMenuIdSet.isNullOrEmpty() || it.id in selectedMenuIdSet!! }
            .forEach { piece ->
                val sentences = piece.sentences.orEmpty().ifEmpty {
                    listOf(SpecialSubjectSentencesBean(piece.id, piece.w, piece.py, piece.w_cn, piece.url1, piece.url2, piece.cn_url1, piece.cn_url2))
                }
                // Only a piece that has sentences gets a title row; a single-line piece shows no
                // title.
                if (piece.sentences.orEmpty().isNotEmpty()) rows.add(piece)
                // Each line starts unread (-1): a line read from the server carries 0, as Gson skips the default.
                sentences.forEach { it.selectIndex = lines.size; it.score = -1; lines.add(it); rows.add(it) }
            }
        adapter.setNewData(rows)
        showRate()
    }

    override fun initData() {}

    override fun initListener() {
        super.initListener()
        binding.backButton.delayClick { finish() }
        binding.playImage.delayClick { playLine() }
        binding.preImage.delayClick { move(index - 1) }
        binding.nextImage.delayClick { move(index + 1) }
        binding.startImage.delayClick {
            // A tap while recording stops it, and the final score then comes through onScore.
            // Otherwise it records if permitted, or asks for RECORD_AUDIO.
            if (recording) SkEgnManager.getInstance(this).stopRecord()
            else if (recordPermitted) startRecording()
            else XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(RecordPermissionListener(this))
        }
    }

    /**
     * The progress is 1-based. The shown score is the integer average of the scored lines only:
     * 80, 95 and 70 give 245/3 = 81.
     */
    private fun showRate() {
        binding.rateProgress.max = lines.size
        binding.rateProgress.progress = if (lines.isEmpty()) 0 else index + 1
        binding.rateText.text = "${if (lines.isEmpty()) 0 else index + 1}/${lines.size}"
        val scored = lines.filter { it.score >= 0 }
        binding.countView.setGone(scored.isNotEmpty())
        binding.countView.text = if (scored.isEmpty()) "" else "${scored.sumOf { it.score } / scored.size}"
        // Marks only the current line as being read, so the holders can highlight it.
        lines.forEachIndexed { i, line -> line.reading = i == index }
    }

    private fun move(position: Int) {
        // Out-of-range targets, such as back on the first line or next on the last, are ignored.
        if (position !in lines.indices) return
        // Cancelling, rather than stopping, discards the recording, so no score lands after
        // moving.
        if (recording) SkEgnManager.getInstance(this).cancel()
        onRecordStopped()
        index = position
        showRate()
        adapter.notifyDataSetChanged()
        // Scrolls to the line's adapter row, which differs from index because of the title rows.
        binding.wordsList.scrollToPosition(adapter.data.indexOf(lines[index]))
        // In follow mode the new line plays at once; in recite mode the child must ask for it.
        if (reciteMode == 0) playLine()
    }

    private fun playLine() {
        val url = UrlUtils2.fullUrl(lines.getOrNull(index)?.url1, detailBean?.prefix)
        // fullUrl yields an empty string when there is nothing to play, and then nothing plays.
        if (url.isEmpty()) return
        player.reset()
        player.setRepeatConfig(1, 0, true, false)
        player.addItem(0, url)
        player.prepare()
    }

    private fun startRecording() {
        val line = lines.getOrNull(index) ?: return
        recordedLine = line
        player.stopPlayback()
        // A single character is scored with the word core type; longer text uses the sentence core
        // type.
        coreType = if ((line.w?.length ?: 0) == 1) "word.eval.promax.cn" else "sent.eval.cn"
        val setting = RecordSetting(coreType, line.w ?: "").apply {
            setRefPinyin(line.py)
            setDict_dialect("non_native")
            setNeedAttachAudioUrlInResult(true)
        }
        recording = true
        binding.recordingAnimation.setGone(true)
        SkEgnManager.getInstance(this).startRecord(setting, recorderListener)
    }

    private fun onRecordStopped() {
        recording = false
        _binding?.recordingAnimation?.setGone(false)
    }

    /** 60 or more counts as read right; the score is the lines' average, as shown. */
    private fun handIn() {
        // Each line becomes one step with 0 ms and no audio, its score used for both score fields.
        val steps = lines.map { FightStepItem(it.id, 0, it.score, it.score, "") }
        val right = steps.filter { it.score >= 60 }.map { it.wid }
        val wrong = steps.filter { it.score < 60 }.map { it.wid }
        // steps is not empty here, because handIn runs only after a line of lines gets a score.
        // The total passed is the integer average, the same value showRate displays.
        val params = FightHandinParams(
            DictationApplication.uid, DictationApplication.childId, fightId, startTs, isMy,
            12, 0, steps.sumOf { it.score } / steps.size, ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt(),
            wrong.size, steps.size, right, wrong, steps
        )
        // On success the fight history is told to refresh; a failure is only printed, and nothing
        // retries it.
        getApi().fightHandin(params).withActionLoading(this)
            .subscribe({ EventBusHelper.post(UpdateFightHistoryEvent()) }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }

    override fun onDestroy() {
        // Cancelling an active recording keeps a score from arriving after the screen is gone.
        if (recording) SkEgnManager.getInstance(this).cancel()
        player.release()
        super.onDestroy()
    }
}
