/*
 * Loads a word list (cnAdamWords when isAdam, otherwise enSubjectWords), then hands the saved
 * progress to loadLearnProgress. play queues the word's English and Chinese audio. The player's
 * listener calls onWordFinished when playback ends or fails, and that saves the progress and posts
 * playNextRunnable after intervalSecs. The playing flag is checked at each step, so pause or
 * finishing breaks the chain. The public getters, setters and *Later methods expose the position
 * and the progress model to code outside the class.
 */
package top.melmenix.dictation.views.en

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import imageloader.UrlUtils2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnSpecialSubjectFollowReadingBinding
import top.melmenix.dictation.models.AdamWordsParams
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnSubjectLearnCountModel
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.models.SpecialSubjectWordsBean
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.utils.ExoAudioPlayer

/**
 * 英语专项跟读: the words of an English special topic (or, with isAdam, of a bilingual text
 * list), each read in English and then in Chinese, with the chosen pause for the child to repeat
 * before the next; back, next, replay and play or pause.
 */
class EnSpecialSubjectFollowReadingActivity : SimpleActivity() {

    /**
     * Used only in the enSubjectWords request; detailId goes into both requests.
     */
    @ArgName
    private var subjectId: Int = 0

    @ArgName
    private var detailId: Int = 0

    @ArgName
    private var parentId: Int = 0

    @ArgName
    private var title: String? = null

    @ArgName
    private var isAdam: Boolean = false

    private var _binding: ActEnSpecialSubjectFollowReadingBinding? = null
    val binding: ActEnSpecialSubjectFollowReadingBinding get() = _binding!!

    /** One word of the list as a row. */
    data class LearnWordModel(val word: SpecialSubjectWordsBean) : HolderData {
        /**
         * Keeps the item type that HolderData gives by default.
         */
        override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
    }

    private var detail: SpecialSubjectDetailBean? = null
    private var learnCountModel: EnSubjectLearnCountModel? = null
    private lateinit var player: ExoAudioPlayer
    private var prefix: String? = null
    /**
     * The adapter is built over this same list, so clearing and filling it changes the rows once
     * the adapter is notified.
     */
    private val words = ArrayList<SpecialSubjectWordsBean>()
    private var index = 0
    private var playing = false
    /**
     * Seconds to wait after a word before the next; the default of 2 matches one of the four
     * choices.
     */
    private var intervalSecs = 2
    /**
     * Checks playing and isFinishing again, because a pause or finish may come during the delay.
     */
    private val playNextRunnable = Runnable { if (playing && !isFinishing) play(index + 1) }

    private val adapter = object : BaseQuickAdapter<SpecialSubjectWordsBean, BaseViewHolder>(android.R.layout.simple_list_item_2, words) {
        override fun convert(helper: BaseViewHolder, item: SpecialSubjectWordsBean) {
            helper.setText(android.R.id.text1, item.w ?: "")
            helper.setText(android.R.id.text2, listOfNotNull(item.ph, item.w_cn).joinToString("  "))
            // The current word's row is drawn in the highlight colour; play redraws both the old
            // and the new row.
            val current = helper.adapterPosition == index
            helper.getView<TextView>(android.R.id.text1).setTextColor(Color.parseColor(if (current) "#FA9956" else "#333333"))
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActEnSpecialSubjectFollowReadingBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_special_subject_follow_reading

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(title ?: "")

    override fun initView() {
        val b = binding
        b.wordsList.layoutManager = LinearLayoutManager(this)
        b.wordsList.adapter = adapter
        // Tapping a row plays that word at once.
        adapter.setOnItemClickListener { _, _, position -> play(position) }
        player = ExoAudioPlayer(baseContext)
        player.listener = object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentMs: Long, totalMs: Long) {}
            override fun onTotalDuration(totalMs: Long) {}
            override fun onFinished() = runOnUiThread { onWordFinished() }
            // An error advances just like a normal finish, so one broken URL doesn't stop the
            // reading.
            override fun onItemError(index: Int) = runOnUiThread { onWordFinished() }
        }
        // The fourth choice is 5 seconds, not 4.
        listOf(b.interval1 to 1, b.interval2 to 2, b.interval3 to 3, b.interval4 to 5).forEach { (tv, secs) ->
            tv.text = "${secs}秒"
            tv.delayClick { intervalSecs = secs; showInterval() }
        }
        b.intervalTitleText.text = "跟读间隔"
        showInterval()
    }

    override fun initListener() {
        super.initListener()
        val b = binding
        // Play resumes from the current word from its start, not from the point of pausing.
        b.playFrame.delayClick { if (playing) pause() else play(index) }
        b.preFrame.delayClick { if (index > 0) play(index - 1) }
        // Next does nothing on the last word, and back does nothing on the first.
        b.nextFrame.delayClick { if (index < words.size - 1) play(index + 1) }
        b.reStartImage.delayClick { if (words.isNotEmpty()) play(0) }
        b.playCurIndexImage.delayClick { play(index) }
    }

    override fun initData() {
        val uid = DictationApplication.uid
        val childId = DictationApplication.childId
        val request = if (isAdam) {
            getApi().cnAdamWords(AdamWordsParams(uid, childId, detailId, 0))
        } else {
            getApi().enSubjectWords(SpecialSubjectDetailParams(uid, childId.toLong(), subjectId, detailId, 0, 0, 0))
        }
        request.withActionLoading(this)
            .subscribe({ response: BaseResponse<SpecialSubjectDetailBean> ->
                val data = response.data ?: return@subscribe
                detail = data
                prefix = data.prefix
                words.clear()
                words.addAll(data.list.orEmpty())
                // The saved progress (Room) puts the reading back where the child left it.
                lifecycleScope.launch { loadLearnProgress(this@EnSpecialSubjectFollowReadingActivity, Ref.IntRef().apply { element = words.size }) }
            }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }

    fun getDetailId() = detailId
    fun setDetailId(id: Int) { detailId = id }
    fun getSubjectId() = subjectId
    fun getParentId() = parentId
    fun setParentId(id: Int) { parentId = id }
    fun getLearnCountModel() = learnCountModel
    fun setLearnCountModel(model: EnSubjectLearnCountModel?) { learnCountModel = model }
    fun getDetail() = detail
    fun getCurrentIndex() = index
    fun setCurrentIndex(i: Int) { index = i }

    /** Every word is one row, so progress counts words (mode 1). */
    fun getContentMode() = 1

    fun updateProgressFrom(position: Int) {
        // Negative positions are clamped to 0; there is no upper clamp here.
        index = position.coerceAtLeast(0)
        showRate()
    }

    /** Nothing plays until the child starts; the current word is the one play starts from. */
    fun prepareAudioLater() {
        binding.playImage.isSelected = false
    }

    fun initAdapterLater() {
        adapter.notifyDataSetChanged()
        binding.wordsList.scrollToPosition(index)
    }

    /** Remembers how far the child has read, for loadLearnProgress next time. */
    private fun saveLearnCount() {
        val model = learnCountModel ?: return
        // Only progress beyond what was saved is written: with learnCount 5, index 3 gives 4 and
        // is skipped, while index 5 gives 6 and is saved.
        if (index + 1 <= model.learnCount) return
        model.learnCount = index + 1
        // The write runs in a coroutine on lifecycleScope, so it is tied to this activity's
        // lifecycle.
        lifecycleScope.launch { DatabaseManager.instance.enSubjectLearnCountDao().insertOrReplaceAll(arrayOf(model)) }
    }

    private fun showInterval() {
        val b = binding
        listOf(b.interval1 to 1, b.interval2 to 2, b.interval3 to 3, b.interval4 to 5).forEach { (tv, secs) ->
            tv.setTextColor(Color.parseColor(if (secs == intervalSecs) "#FA9956" else "#666666"))
        }
    }

    private fun showRate() {
        val b = binding
        b.rateProgress.max = words.size
        b.rateProgress.progress = if (words.isEmpty()) 0 else index + 1
        b.rateText.text = "${if (words.isEmpty()) 0 else index + 1}/${words.size}"
    }

    private fun play(position: Int) {
        // Drops any pending auto-advance first, so a manual jump isn't followed by a stale one,
        // even when the position is rejected.
        binding.root.removeCallbacks(playNextRunnable)
        if (position !in words.indices) return
        val previous = index
        index = position
        adapter.notifyItemChanged(previous)
        adapter.notifyItemChanged(position)
        binding.wordsList.scrollToPosition(position)
        showRate()
        playing = true
        binding.playImage.isSelected = true
        player.reset()
        val word = words[position]
        // English audio (url1) plays first, then Chinese (cn_url1); absent or empty URLs are
        // skipped.
        val urls = listOfNotNull(word.url1, word.cn_url1).map { UrlUtils2.fullUrl(it, prefix) }.filter { it.isNotEmpty() }
        if (urls.isEmpty()) {
            // A word with nothing to play still counts as finished, so the chain waits the
            // interval and moves on.
            onWordFinished()
            return
        }
        player.setRepeatConfig(1, 0, true, false)
        urls.forEachIndexed { i, url -> player.addItem(i, url) }
        player.prepare()
    }

    private fun pause() {
        playing = false
        binding.root.removeCallbacks(playNextRunnable)
        binding.playImage.isSelected = false
        player.pause()
    }

    /** After the pause for repeating, the next word; the last one stops the reading. */
    private fun onWordFinished() {
        // Nothing happens after a pause, or while the screen is closing.
        if (!playing || isFinishing) return
        saveLearnCount()
        if (index < words.size - 1) {
            // For example, a 3-second choice posts the next word 3000 ms after this word's last
            // audio ends.
            binding.root.postDelayed(playNextRunnable, intervalSecs * 1000L)
        } else {
            pause()
        }
    }

    override fun onDestroy() {
        // The only cleanup; a pending playNextRunnable is stopped by its own isFinishing check.
        player.release()
        super.onDestroy()
    }
}
