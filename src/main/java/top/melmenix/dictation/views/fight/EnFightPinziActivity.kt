/*
 * Runs an English spelling match against a rival's recorded result. initView flattens the fight's
 * lessons into one word list. showWord draws the current word and a shuffled letter board kept in
 * letters, and onLetter builds answer tap by tap. When a word's letters are all used, one
 * FightStepItem goes into steps and index moves on; after the last word index equals words.size
 * and handIn posts the steps, score and timings. The continue button either restarts the current
 * word or, once the words are done and no hand-in has succeeded, posts again.
 */
package top.melmenix.dictation.views.fight

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.network.getApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.coroutines.launch
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.saveToAlbum
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFightPinziBinding
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightHandinParams
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightStepItem
import top.melmenix.dictation.models.UpdateFightHistoryEvent

/**
 * 拼单词比赛: each English word of the fight is shown by its meaning, and the child taps its
 * shuffled letters in order. A word spelled right on the first try scores; the running score
 * stands beside the rival's (fightRight). After the last word the result is handed in.
 */
class EnFightPinziActivity : SimpleActivity() {

    @ArgName
    var fightDetail: FightDetailBean? = null
        private set

    /**
     * The rival's record: its score is shown from the start and decides the result icon, taken as
     * 0 when absent.
     */
    @ArgName
    private var fightRight: FightHistoryItemBean? = null

    /**
     * isMy and dictType are read only by handIn, which passes them into FightHandinParams
     * unchanged.
     */
    @ArgName
    private var isMy: Int = 0

    @ArgName
    private var dictType: Int = -1

    private var _binding: ActFightPinziBinding? = null
    val binding: ActFightPinziBinding get() = _binding!!
    private val words = ArrayList<EnWordItem>()
    /**
     * One entry per finished word, in order; its size is the progress and its score sum the
     * running score.
     */
    private val steps = ArrayList<FightStepItem>()
    /**
     * The same list instance backs letterAdapter, so it is cleared and refilled in place and then
     * notified, never replaced.
     */
    private val letters = ArrayList<String>()
    private var answer = ""
    /**
     * Position of the current word; it equals words.size once the last word is done, which the
     * continue button reads as finished.
     */
    private var index = 0
    /**
     * Set only by a successful hand-in, so a failed one can be posted again.
     */
    private var handedIn = false
    /**
     * Reset after each word; the time since it gives the milliseconds stored in that word's step.
     */
    private var wordStart = SystemClock.elapsedRealtime()
    private val startTime = SystemClock.elapsedRealtime()
    private val startTs = (System.currentTimeMillis() / 1000).toInt()

    private val letterAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, letters) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(android.R.id.text1, item)
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActFightPinziBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_fight_pinzi

    override fun initData() {}

    override fun initView() {
        val b = binding
        // Blank words are dropped here, so showWord and onLetter can use w with !!.
        words.addAll(fightDetail?.en_lessons.orEmpty().flatMap { lesson -> lesson.lines.orEmpty().flatMap { it.words } }
            .filter { !it.w.isNullOrBlank() })
        b.tvHomeworkTitle.text = fightDetail?.title ?: ""
        b.tvAvatarName.text = DictationApplication.curChild?.name ?: ""
        b.tvAvatarName0.text = fightRight?.child_name ?: ""
        b.tvOppScore.text = "${fightRight?.score ?: 0}"
        b.pbMy.max = words.size
        b.rvWordsMy.layoutManager = GridLayoutManager(this, 6)
        b.rvWordsMy.adapter = letterAdapter
        letterAdapter.setOnItemClickListener { _, _, position -> onLetter(position) }
        b.rtvContinue.text = "重拼"
        // With no words the board stays empty, and handIn is never reached because the continue
        // button needs a non-empty list.
        showWord()
    }

    override fun initListener() {
        super.initListener()
        binding.ivLeft.delayClick { finish() }
        binding.tvShare.delayClick {
            showActionLoading()
            lifecycleScope.launch { SharePinziBitmap() }
        }
        binding.tvSave.delayClick {
            showActionLoading()
            lifecycleScope.launch {
                val bitmap = Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
                binding.root.draw(Canvas(bitmap))
                bitmap.saveToAlbum(App.instance, "en_pinzi${fightDetail?.id}.jpg", null, 80)
                SavePinziAlbumNotice()
            }
        }
        binding.rtvContinue.delayClick {
            // Past the last word and before a successful hand-in this retries handIn; otherwise it
            // drops the partial answer and reshuffles all of the word's letters, which past the
            // end only redraws the empty board.
            if (index >= words.size && words.isNotEmpty() && !handedIn) {
                handIn()
            } else {
                answer = ""
                showWord()
            }
        }
    }

    private fun showWord() {
        val b = binding
        val word = words.getOrNull(index)
        b.tvMyProgress.text = "${steps.size}/${words.size}"
        b.pbMy.progress = steps.size
        b.tvMyScore.text = "${steps.sumOf { it.score }}"
        // The meaning sits above the answer padded with underscores: "cat" after tapping c shows
        // "c__".
        b.tvResult.text = word?.let { "${it.cn ?: ""}\n${answer.padEnd(it.w!!.length, '_')}" } ?: ""
        letters.clear()
        if (word != null && answer.isEmpty()) {
            letters.addAll(word.w!!.map { it.toString() }.shuffled())
        } else if (word != null) {
            // The letters not used yet stay on the board.
            val rest = word.w!!.map { it.toString() }.toMutableList()
            // One copy is removed per tapped letter, so the word "book" after tapping one o still
            // offers the other o.
            answer.forEach { c -> rest.remove(c.toString()) }
            letters.addAll(rest.shuffled())
        }
        letterAdapter.notifyDataSetChanged()
    }

    private fun onLetter(position: Int) {
        val word = words.getOrNull(index)?.w ?: return
        answer += letters[position]
        if (answer.length < word.length) {
            // Only an incomplete answer removes the tile; a complete one is scored and showWord
            // rebuilds the board.
            letters.removeAt(position)
            letterAdapter.notifyDataSetChanged()
            binding.tvResult.text = "${words[index].cn ?: ""}\n${answer.padEnd(word.length, '_')}"
            return
        }
        val right = answer.equals(word, ignoreCase = true)
        // Integer division: with 7 words each right word gives 14, so a perfect run totals 98.
        val perWord = if (words.isEmpty()) 0 else 100 / words.size
        // Step fields in order: word id, milliseconds on the word, score, two fixed values, and 1
        // for right or 0 for wrong.
        steps.add(FightStepItem(words[index].id, (SystemClock.elapsedRealtime() - wordStart).toInt(), if (right) perWord else 0, 0, "", if (right) 1 else 0))
        answer = ""
        wordStart = SystemClock.elapsedRealtime()
        if (index < words.size - 1) {
            index++
            showWord()
        } else {
            // Index past the end makes showWord show the final counts on an empty board and lets
            // the continue button retry the hand-in.
            index = words.size
            showWord()
            handIn()
        }
    }

    private fun handIn() {
        val right = steps.filter { it.result == 1 }.map { it.wid }
        val wrong = steps.filter { it.result != 1 }.map { it.wid }
        val score = steps.sumOf { it.score }
        val params = FightHandinParams(
            DictationApplication.uid, DictationApplication.childId, fightDetail?.id ?: 0, startTs, isMy,
            dictType, 1, score, ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt(),
            wrong.size, words.size, right, wrong, steps
        )
        getApi().fightHandin(params).withActionLoading(this)
            .subscribe({
                handedIn = true
                binding.rtvContinue.text = "重拼"
                EventBusHelper.post(UpdateFightHistoryEvent())
                binding.llResult.setGone(true)
                // A tie counts as a win: 70 against a rival's 70 shows the right icon.
                binding.ivResult.setImageResource(
                    if (score >= (fightRight?.score ?: 0)) R.mipmap.ic_choice_right else R.mipmap.ic_choice_error
                )
            }, {
                it.printStackTrace()
                // handedIn stays false, so this button, now labelled for resubmission, calls
                // handIn again.
                binding.rtvContinue.text = "重新提交"
                Toast.makeText(this@EnFightPinziActivity, "提交失败，请点击重新提交", Toast.LENGTH_SHORT).show()
            })
            .removeOnDestroy(this)
    }
}
