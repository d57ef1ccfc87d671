/*
 * Shows one passage reading plan and sends the user on to follow reading. initView reads the
 * nullable planDetailBean to fill the title, the day line and the list of passages. A tap on a row
 * hands that row's passage to openPassage, which packs the plan's ids, the passage's ids and three
 * voice ids read from MMKV into the bundle for EnPassageFollowReadingActivity. binding is set in
 * createContentView and dereferenced with !! in initView and initListener, so both need
 * createContentView to have run first.
 */
package top.melmenix.dictation.views.plan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.mmkv.MMKV
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnPassagePlanDetailBinding
import top.melmenix.dictation.models.EnRepeatWordsParams
import top.melmenix.dictation.models.GetPlanDetailBean
import top.melmenix.dictation.models.PassagePlanItem
import top.melmenix.dictation.views.en.EnPassageFollowReadingActivity

/**
 * 短文跟读计划: the plan's title and day, and its passages with their best score and read count;
 * a passage opens its follow reading with the chosen voices.
 */
class EnPassageDetailActivity : SimpleActivity() {

    @ArgName
    private var planDetailBean: GetPlanDetailBean? = null

    /** Whether the plan is an English one (is_en 1); it picks the item colours. */
    val isEn get() = planDetailBean?.is_en == 1

    private var binding: ActEnPassagePlanDetailBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActEnPassagePlanDetailBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_passage_plan_detail

    override fun initData() {}

    override fun initView() {
        val b = binding!!
        val plan = planDetailBean
        b.tvTitle.text = plan?.title ?: ""
        // A null plan leaves this line empty; day_index 3 and total_days 10 give "第3天 / 共10天".
        b.tvPassageTitle.text = plan?.let { "第${it.day_index}天 / 共${it.total_days}天" } ?: ""
        // A null plan or null passage_units gives an empty list, and vEmpty's visibility is set
        // from that emptiness.
        val passages = plan?.passage_units.orEmpty()
        b.vEmpty.setGone(passages.isEmpty())
        b.rvStory.layoutManager = LinearLayoutManager(this)
        val adapter = object : BaseQuickAdapter<PassagePlanItem, BaseViewHolder>(android.R.layout.simple_list_item_2, passages) {
            override fun convert(helper: BaseViewHolder, item: PassagePlanItem) {
                helper.setText(android.R.id.text1, item.title)
                // A score of 95 and read_times of 2 read "最高95分 · 已读2次".
                helper.setText(android.R.id.text2, "最高${item.score}分 · 已读${item.read_times}次")
            }
        }
        // position indexes the same passages list the adapter was built on, so the two must stay
        // the same list.
        adapter.setOnItemClickListener { _, _, position -> openPassage(passages[position]) }
        b.rvStory.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        binding!!.ivBack.delayClick { finish() }
    }

    private fun openPassage(item: PassagePlanItem) {
        // Without a plan there are no press and book ids, so the tap does nothing.
        val plan = planDetailBean ?: return
        // Main, follow and aside voices, as the follow-reading list stores them.
        val mmkv = MMKV.defaultMMKV()
        // Each id falls back to 1, 2 or 11 when MMKV holds no value for its key.
        val voiceIds = arrayListOf(
            mmkv.getInt("en_sound_source_id", 1),
            mmkv.getInt("en_follow_sound_source_id", 2),
            mmkv.getInt("en_aside_sound_source_id", 11)
        )
        // HashSet(item.menu_ids) is a new set, so a repeated menu id appears once in allMenuIdSet,
        // while params keeps menu_ids as a list.
        go2Next(EnPassageFollowReadingActivity::class.java, ActivityFlag.CAN_BACK.apply {
            bundle = bundleOf(
                "params" to EnRepeatWordsParams(
                    DictationApplication.uid, DictationApplication.childId, plan.press_id, plan.book_id,
                    item.l_id, item.menu_ids, voiceIds
                ),
                "title" to item.title,
                "allMenuIdSet" to HashSet(item.menu_ids)
            )
        })
    }
}
