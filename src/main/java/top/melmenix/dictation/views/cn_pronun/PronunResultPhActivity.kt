/*
 * Shows a finished pronunciation practice as a per-word score list and reports the results to the
 * server. The @ArgName fields pick the data: typeId 1 uses cnPhWordList, and any other value uses
 * wordList. initView registers one row holder for each word type and gives the chosen list to the
 * adapter. initData walks the same list to fill wordScores and voiceUrls and to average
 * totalScore, shows that average, and submits everything when phId is positive. Both holders bind
 * the same row layout with the same score-band coloring.
 */
package top.melmenix.dictation.views.cn_pronun

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import navigation.ActivityUtils
import app.network.api
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationResultPronunPhBinding
import top.melmenix.dictation.databinding.ItemPronunResultVoiceLineBinding
import top.melmenix.dictation.models.CnPhWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.SubmitPronunSoreParams

class PronunResultPhActivity : SimpleActivity() {
    /**
     * Word id to recording URL. It is filled only in initData, only for scored words that the type
     * check does not exclude, and it is sent with the submission.
     */
    val voiceUrls = hashMapOf<Int, String>()
    /**
     * Word id to score, using the same keys and filter as voiceUrls.
     */
    val wordScores = hashMapOf<Int, Int>()
    /**
     * It first holds the sum of the non-negative scores and then their integer average. It stays 0
     * when no word has a score.
     */
    var totalScore = 0

    @ArgName
    private var typeId = 0

    @ArgName
    private var phId = 0

    @ArgName
    private var wordList: ArrayList<EnWordItem>? = null

    @ArgName
    private var cnPhWordList: ArrayList<CnPhWord>? = null

    private var _binding: ActDictationResultPronunPhBinding? = null

    /**
     * It is non-null only after createContentView has inflated the layout, so any earlier access
     * throws.
     */
    private val binding get() = _binding!!

    override fun initView() {
        logE("visionText PronunResultPhActivity ${cnPhWordList}")
        binding.rvResult.layoutManager = LinearLayoutManager(baseContext)
        val adapter = BaseAdapter(this)
        // register each holder under the hash of its data type's class name
        ReflectUtils.getTypeClass(PronunResultVoiceHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), PronunResultVoiceHolder::class.java)
        }
        ReflectUtils.getTypeClass(EnPronunResultVoiceHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnPronunResultVoiceHolder::class.java)
        }
        // This check must match the branch in initData, so the rows shown and the scores averaged
        // come from the same list.
        if (typeId == 1) {
            adapter.setNewData(cnPhWordList as List<HolderData>)
        } else {
            adapter.setNewData(wordList as List<HolderData>)
        }
        adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, view: View, pos: Int ->
            val item = adapter.getItem(pos)
            if (item is CnPhWord) {
                when (view.id) {

                }
            }
        }
        binding.rvResult.adapter = adapter
    }

    override fun initData() {
        if (typeId == 1) {
            cnPhWordList?.let { list ->
                var count = 0
                list.forEach {
                    // Negative scores, such as the -1 the holders treat as unscored, are left out
                    // of both the maps and the average.
                    if (it.score >= 0) {
                        // Words with type_id 3 still count toward the average, but they are not
                        // sent in the per-word maps.
                        if (it.type_id != 3) {
                            wordScores[it.wid] = it.score
                            voiceUrls[it.wid] = it.voiceUrl
                        }
                        count++
                        totalScore += it.score
                    }
                }
                // Worked example: scores 80, 90, -1 and 70 give count 3 and a sum of 240, so the
                // average is 80. The division truncates, so a sum of 250 over 3 gives 83.
                if (count > 0) totalScore /= count
            }
        } else {
            wordList?.let { list ->
                var count = 0
                list.forEach {
                    if (it.score >= 0) {
                        // In the English branch, words with b equal to 1 are the ones kept out of
                        // the maps, but they still count toward the average.
                        if (it.b != 1) {
                            wordScores[it.id] = it.score
                            voiceUrls[it.id] = it.voiceUrl
                        }
                        count++
                        totalScore += it.score
                    }
                }
                if (count > 0) totalScore /= count
            }
        }
        binding.tvScore.text = "$totalScore%"

        // Only a positive phId triggers a submission; otherwise the score is only displayed.
        if (phId > 0) submitScore()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            if (phId == 0) ActivityUtils.finish(this)
            else ActivityUtils.finish(this)
        }
    }

    private fun submitScore() {
        // The request sends the user and child ids, typeId, phId, the averaged score and both
        // maps. A success is ignored, a failure only prints its stack trace, and removeOnDestroy
        // ties the subscription to this activity.
        api.submitPronunScore(
            SubmitPronunSoreParams(
                DictationApplication.uid, DictationApplication.childId, typeId,
                phId, totalScore, wordScores, voiceUrls
            )
        ).withActionLoading()
            .subscribe({
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Binds a Chinese word row; -1 clears the score text.
     */
    class PronunResultVoiceHolder(viewGroup: ViewGroup) : BaseHolder<CnPhWord>(
        viewGroup, R.layout.item_pronun_result_voice_line
    ) {
        private var _binding: ItemPronunResultVoiceLineBinding? = ItemPronunResultVoiceLineBinding.bind(itemView)

        private val binding get() = _binding!!

        override fun convert(data: CnPhWord) {
            binding.tvWord.text = data.w
            if (data.score != -1) {
                binding.tvScore.text = "${data.score}%"
                binding.tvScore.setTextColor(
                    ContextCompat.getColor(
                        mContext, if (data.score < 60) {
                            R.color.color_result_bad
                        } else if (data.score >= 85) {
                            R.color.color_result_good
                        } else R.color.color_result_normal
                    )
                )
            } else {
                binding.tvScore.text = ""
            }
            // This registers tvWord as a child-click target, so taps reach the adapter's child
            // click listener in initView.
            addOnClickListener(R.id.tvWord)
        }
    }

    /**
     * English-row counterpart of PronunResultVoiceHolder, with the same layout, blanking of -1
     * scores and score bands.
     */
    class EnPronunResultVoiceHolder(viewGroup: ViewGroup) : BaseHolder<EnWordItem>(
        viewGroup, R.layout.item_pronun_result_voice_line
    ) {
        private var _binding: ItemPronunResultVoiceLineBinding? = ItemPronunResultVoiceLineBinding.bind(itemView)

        private val binding get() = _binding!!

        override fun convert(data: EnWordItem) {
            binding.tvWord.text = data.w
            if (data.score != -1) {
                binding.tvScore.text = "${data.score}%"
                binding.tvScore.setTextColor(
                    ContextCompat.getColor(
                        mContext, if (data.score < 60) {
                            R.color.color_result_bad
                        } else if (data.score >= 85) {
                            R.color.color_result_good
                        } else R.color.color_result_normal
                    )
                )
            } else {
                binding.tvScore.text = ""
            }
            addOnClickListener(R.id.tvWord)
        }
    }

    /**
     * The back key finishes through ActivityUtils and consumes the event; every other key goes to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (phId == 0) ActivityUtils.finish(this)
            else ActivityUtils.finish(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        // The binding getter depends on this inflation having run before initView, initData or
        // initListener touch any view.
        _binding = ActDictationResultPronunPhBinding.inflate(layoutInflater, group, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dictation_result_pronun_ph
    }
}
