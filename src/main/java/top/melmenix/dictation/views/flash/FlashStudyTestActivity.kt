/*
 * Runs a study or test pass over a word list built from the lesson or word-book argument, one card
 * at a time, and ends with a result list. startRound resets the round's bookkeeping and swaps the
 * result views for the card area. showCard draws the card at index, or falls through to showResult
 * once the round is used up. Each answer is appended to results and, when wrong, to missed; the
 * continue button starts a new round over the missed words only. The top-level listener classes
 * run the card turn animation and the scroll to the results after layout.
 */
package top.melmenix.dictation.views.flash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFlashcardsStudyTestBinding
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.FlashGameType
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.models.WordImgListBean

    private class ListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            parent.getChildAdapterPosition(view)
            outRect.set(getDp(0), getDp(4), getDp(0), 0)
        }
    }

    /**
     * The first row gets a larger top margin and no bottom margin; every other row gets 8dp above
     * and 16dp below.
     */
    private class ResultItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.set(getDp(8), getDp(16), getDp(8), getDp(0))
                return
            }

            outRect.set(getDp(8), getDp(8), getDp(8), getDp(16))
        }
    }

    /**
     * Runs on the result list's next layout pass. It stores the header height in testIndex,
     * scrolls to viewIndex below it, then removes itself so it fires once per showResult.
     */
    private class ScrollToResultListener(private val activity: FlashStudyTestActivity) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            activity.testIndex = activity.binding.rlResultTop.height
            activity.binding.nsv.smoothScrollTo(0, activity.viewIndex + activity.testIndex)
            activity.binding.rvResult.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * At the end of the fade-out, hides that view, starts the second animation with a 300 ms
     * duration and shows its view.
     */
    private class HideThenShowListener(
        private val hideView: View,
        private val showAnimator: ObjectAnimator,
        private val showView: View,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            hideView.visibility = View.GONE
            showAnimator.setDuration(300).start()
            showView.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

/**
 * 闪卡学习与测试. Study (gameType 2): each card shows the word, a tap turns it to its meaning, and
 * the child says whether they knew it. Test (gameType 3): each card shows the meaning and two
 * words to choose from. The end shows the totals and the words missed, which "continue" goes
 * through again.
 */
class FlashStudyTestActivity : SimpleActivity() {

    @ArgName
    private var enLessonItem2: EnLessonItem2? = null

    @ArgName
    private var enVelraRel: EnDictWordsBean? = null

    @ArgName
    private var gameType: Int = 0

    /** The word pictures and the English voices of a deck, fetched together. */
    data class EnStudyDatas(val wordImgData: WordImgListBean, val voiceData: VoicesBean?)

    private var _binding: ActFlashcardsStudyTestBinding? = null
    val binding: ActFlashcardsStudyTestBinding get() = _binding!!

    /** Height of the result header, then the scroll target under it. */
    var testIndex = 0
    var viewIndex = 0

    /**
     * Words of the current round; replaced by a copy of missed when continuing.
     */
    private var round = ArrayList<EnWordItem>()
    private val missed = ArrayList<EnWordItem>()
    /**
     * Every answer of the round in order, which the result list shows; missed holds just the wrong
     * ones.
     */
    private val results = ArrayList<Pair<EnWordItem, Boolean>>()
    private var index = 0
    /**
     * Button holding the right word in test mode: 0 for A, 1 for B.
     */
    private var rightOption = 0
    /**
     * Kept so that an answer given mid-turn can stop the turn.
     */
    private var turnAnimator: ObjectAnimator? = null

    private val isTest get() = gameType == FlashGameType.FLADH_GAME_TEST.toInt()

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActFlashcardsStudyTestBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.act_flashcards_study_test

    override fun initData() {}

    override fun initView() {
        binding.tvTitle.text = if (isTest) "测试" else "学习"
        binding.rvResult.layoutManager = LinearLayoutManager(this)
        binding.rvResult.addItemDecoration(ResultItemDecoration())
        round = ArrayList(allWords())
        startRound()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick { finish() }
        binding.clQuestion.delayClick { if (!isTest) turnCard() }
        binding.rtvA.delayClick { answer(0) }
        binding.rtvB.delayClick { answer(1) }
        binding.tvContinue.delayClick {
            round = ArrayList(missed)
            startRound()
        }
    }

    /**
     * The lesson's words are used unless the lesson or its lines are null; only then is the word
     * book flattened book by unit, lesson and line. With neither source the list is empty, and the
     * first round ends at once with totals of 0.
     */
    private fun allWords(): List<EnWordItem> = enLessonItem2?.lines?.flatMap { it.words }
        ?: enVelraRel?.dict_list.orEmpty().flatMap { book ->
            book.units.orEmpty().flatMap { unit -> unit.lessons.orEmpty().flatMap { lesson -> lesson.lines.orEmpty().flatMap { it.words } } }
        }

    private fun startRound() {
        missed.clear()
        results.clear()
        index = 0
        binding.rlResultTop.setGone(false)
        binding.rvResult.setGone(false)
        binding.tvContinue.setGone(false)
        binding.clContent.setGone(true)
        binding.pbStudy.max = round.size
        showCard()
    }

    private fun showCard() {
        val word = round.getOrNull(index) ?: return showResult()
        binding.pbStudy.progress = index
        binding.tvTotalCount.text = "${index + 1}/${round.size}"
        binding.clAnswer.setGone(false)
        binding.clQuestion.setGone(true)
        if (isTest) {
            binding.tvQuestion.text = word.cn ?: ""
            binding.tvQuestion2.text = ""
            // The distractor is any other word from the whole list with a different spelling. With
            // none, rightOption is 0 and button B is hidden. Example: word cat, distractor dog and
            // rightOption 1 give A dog and B cat, so tapping B is right.
            val other = allWords().filter { it.w != word.w }.randomOrNull()
            rightOption = if (other == null) 0 else (0..1).random()
            val options = if (rightOption == 0) listOf(word, other) else listOf(other, word)
            binding.rtvA.text = options[0]?.w ?: ""
            binding.rtvB.text = options[1]?.w ?: ""
            binding.rtvB.setGone(other != null)
        } else {
            binding.tvQuestion.text = word.w ?: ""
            binding.tvQuestion2.text = word.ph ?: ""
            binding.tvAnswer.text = word.w ?: ""
            binding.tvAnswer2.text = word.cn ?: ""
            binding.rtvA.text = "认识"
            binding.rtvB.text = "不认识"
            // In study mode both buttons show: A means known, B means not known.
            binding.rtvB.setGone(true)
        }
    }

    /** The question side fades out, then the answer side fades in. */
    private fun turnCard() {
        val hide = ObjectAnimator.ofFloat(binding.clQuestion, "alpha", 1f, 0f).setDuration(300)
        val show = ObjectAnimator.ofFloat(binding.clAnswer, "alpha", 0f, 1f)
        hide.addListener(HideThenShowListener(binding.clQuestion, show, binding.clAnswer))
        turnAnimator = hide
        hide.start()
    }

    private fun answer(option: Int) {
        val word = round.getOrNull(index) ?: return
        // In study mode A (option 0) counts as known; in test mode the tapped option must equal
        // rightOption.
        val right = if (isTest) option == rightOption else option == 0
        // Listeners are removed before cancel, so a half-done turn neither hides the question nor
        // starts the answer fade. The question alpha is then restored for the next card.
        turnAnimator?.removeAllListeners()
        turnAnimator?.cancel()
        binding.clQuestion.alpha = 1f
        results.add(word to right)
        if (!right) missed.add(word)
        index++
        showCard()
    }

    private fun showResult() {
        // Fills the bar and swaps the card area for the result views. Continue is offered only
        // when something was missed, and the known count is the round size minus missed.
        binding.pbStudy.progress = round.size
        binding.clContent.setGone(false)
        binding.rlResultTop.setGone(true)
        binding.rvResult.setGone(true)
        binding.tvContinue.setGone(missed.isNotEmpty())
        binding.rtvTotal.text = "共${round.size}个"
        binding.rtvStudied.text = "${if (isTest) "答对" else "认识"}${round.size - missed.size}个"
        binding.rtvErrorTimes.text = "${if (isTest) "答错" else "不认识"}${missed.size}个"
        binding.rvResult.adapter = object : BaseQuickAdapter<Pair<EnWordItem, Boolean>, BaseViewHolder>(android.R.layout.simple_list_item_2, results) {
            override fun convert(helper: BaseViewHolder, item: Pair<EnWordItem, Boolean>) {
                // Each row shows ✓ or ✗ with the word, and the meaning below it.
                helper.setText(android.R.id.text1, "${if (item.second) "✓" else "✗"} ${item.first.w ?: ""}")
                helper.setText(android.R.id.text2, item.first.cn ?: "")
            }
        }
        // The scroll target is viewIndex, here 0, plus the header height that
        // ScrollToResultListener reads once the list is laid out.
        viewIndex = 0
        binding.rvResult.viewTreeObserver.addOnGlobalLayoutListener(ScrollToResultListener(this))
    }
}
