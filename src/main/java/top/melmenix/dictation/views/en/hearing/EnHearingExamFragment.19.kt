package top.melmenix.dictation.views.en.hearing

import android.view.ViewGroup
import android.widget.TextView
import com.zhy.view.flowlayout.TagFlowLayout
import player.SoundPlayer
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.SortSentencesQuestionModel

class EnHearingExamFragment : SimpleFragment() {

    lateinit var adapter: BaseAdapter

    private var examBlocks: MutableList<EnHearingExamBlockBean>? = null

    lateinit var soundPlayer: SoundPlayer

    private var totalCount = 0
    private var finishedCount = 0
    private var rightCount = 0

    private var secList = ArrayList<EnHearingSecModel>()

    private var blockIndex = -1

    class SortSentencesQuestionHolder(viewGroup: ViewGroup) :
        BaseHolder<SortSentencesQuestionModel>(viewGroup, R.layout.item_en_hearing_exam_type10_choice) {

        // Click on a chosen word: take it back out of the answer
        private fun createChosenWordClickListener(
            model: SortSentencesQuestionModel,
            worldLay: TagFlowLayout?,
            optionLay: TagFlowLayout?,
            answerTv: TextView?,
            resultTv: TextView?,
            explainTv: TextView?
        ) = TagFlowLayout.OnTagClickListener { _, position, _ ->
            val isSubmitted = (mBaseV as? EnHearingExamFragment)?.isSubmitted() ?: false
            // position indexes the chosen-word row, so its stored 1-based word index is looked up
            // first and then removed by value.
            val selectIndex = model.selectIndexs?.get(position)
            model.selectIndexs?.remove(selectIndex)
            refreshSelection(model, worldLay!!, optionLay!!, false)
            val isCheckImmediately = (mBaseV as? EnHearingExamFragment)?.isCheckImmediately() ?: false
            refreshResult(isCheckImmediately, isSubmitted, model, answerTv!!, resultTv, explainTv!!, true)
            true
        }

        // Click on a shuffled word: toggle whether it is part of the answer
        private fun createWordClickListener(
            model: SortSentencesQuestionModel,
            worldLay: TagFlowLayout?,
            optionLay: TagFlowLayout?,
            answerTv: TextView?,
            resultTv: TextView?,
            explainTv: TextView?
        ) = TagFlowLayout.OnTagClickListener { _, position, _ ->
            val isSubmitted = (mBaseV as? EnHearingExamFragment)?.isSubmitted() ?: false
            if (model.isSelected(position)) {
                // Stored indexes are 1-based, so the word at position is removed as the value
                // position + 1.
                model.selectIndexs?.remove(position + 1)
                refreshSelection(model, worldLay!!, optionLay!!, false)
            } else {
                model.addSelected(position)
                refreshSelection(model, worldLay!!, optionLay!!, true)
            }
            val isCheckImmediately = (mBaseV as? EnHearingExamFragment)?.isCheckImmediately() ?: false
            refreshResult(isCheckImmediately, isSubmitted, model, answerTv!!, resultTv, explainTv!!, true)
            true
        }

        fun refreshResult(
            isCheckImmediately: Boolean,
            isSubmitted: Boolean,
            question: SortSentencesQuestionModel,
            answerTv: TextView,
            resultTv: TextView?,
            explainTv: TextView,
            playEffect: Boolean
        ) {
            // The answer is graded only once every shuffled word has been placed. Until then, the
            // answer, result and explanation stay hidden and commit stays false.
            if (question.selectIndexs?.size != question.shuffle_words?.size) {
                answerTv.setGone(false)
                resultTv?.setVisible(false)
                explainTv.setGone(false)
                question.commit = false
                return
            }
            question.commit = true
            val select = ArrayList<String>()
            var answer = ""
            // Each entry of choice_words is one accepted sentence, joined from its words with no
            // separator. All of them are listed in the answer text, one per line.
            question.choice_words?.forEach { list ->
                var sentence = ""
                list.forEach {
                    sentence += it
                }
                select.add(sentence)
                answer += if (answer.isEmpty()) sentence else "\n$sentence"
            }

            // selectIndexs holds 1-based positions in shuffle_words
            var userAnswer = ""
            // The user's words are joined the same way with no separator, so the comparison
            // ignores spacing and matches any accepted sentence exactly.
            question.selectIndexs?.forEach {
                userAnswer += question.shuffle_words?.get(it - 1)
            }
            question.isRight = false
            select.forEach {
                if (it == userAnswer) {
                    question.isRight = true
                    return@forEach
                }
            }


            // Effects play only for a user click (playEffect) in immediate-check mode, never when
            // the result is only redrawn.
            if (playEffect && isCheckImmediately) {
                if (question.isRight) {
                    (mBaseV as? EnHearingExamFragment)?.apply { playEffectByIndex(R.raw.success2) }
                } else {
                    (mBaseV as? EnHearingExamFragment)?.apply { playEffectByIndex(R.raw.fail2) }
                }
            }

            // The verdict and answer appear when checking immediately or after submitting, and
            // only if at least one word is chosen.
            if ((isCheckImmediately || isSubmitted) && question.selectIndexs?.isNotEmpty() == true) {
                resultTv?.setVisible(true)
                if (question.isRight) {
                    resultTv?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ic_choice_right,
                        0
                    )
                } else {
                    resultTv?.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.mipmap.ic_choice_error, 0
                    )
                }
                answerTv.text = "答案：$answer"
                answerTv.setGone(true)
                // The explanation is shown only when it is not blank.
                explainTv.setGone(!question.explain.isNullOrBlank())
            } else {
                answerTv.setGone(false)
                explainTv.setGone(false)
            }
        }
    }
}
