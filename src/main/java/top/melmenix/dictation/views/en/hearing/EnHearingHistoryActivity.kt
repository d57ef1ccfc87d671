/*
 * Shows a paged list of submitted test records for the current user and child, filtered by the
 * typeId argument. The LCE base class calls loadHolderData for each page. Each call sends the id
 * of the last record received so far as a cursor, and page 1 resets that cursor to 0 so a refresh
 * starts over. The nested holder is registered with the adapter under the hash of its data class
 * name and binds each record. Tapping a record opens the detail screen with its parent id, hearing
 * id and type.
 */
package top.melmenix.dictation.views.en.hearing

import io.reactivex.Observable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemEnHearingHistoryBinding
import top.melmenix.dictation.models.EnHearingHistoryBean
import top.melmenix.dictation.models.HearingHistoryParams
import java.text.DateFormat
import java.util.Date

/**
 * 考试记录
 */
class EnHearingHistoryActivity : SimpleLceActivity() {
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(titleForType()+"考试记录")
    }

    override fun enableLoadMore(): Boolean {
        return true
    }
    /**
     * Paging cursor shared between loadHolderData calls: it holds the id of the last item of the
     * previous page and is sent to the server in place of an offset.
     */
    private var lastId: Int = 0

    /**
     * 类型 1英语听力 2英语阅读理解 3语文听写 4语文阅读理解 5HSK听力
     */
    @ArgName
    private var typeId: Int = 1
    /**
     * Maps typeId to the title prefix. Type 6 also has a label, and any value not listed,
     * including 1, falls back to English listening.
     */
    fun titleForType(): String {
        return when (typeId) {
            2 -> "英语阅读理解"
            3 -> "语文听写"
            4 -> "语文阅读理解"
            5 -> "HSK听力"
            6 -> "HSK Test - 阅读理解"
            else -> "英语听力"
        }

    }
    override fun loadHolderData(page: Int, size: Int): Observable<List<HolderData>> {
        // Without a logged-in user an empty page is returned and no request is made. A missing
        // child sends child id 0.
        val user = DictationApplication.curUser ?: return Observable.just(arrayListOf())
        val childId = user.curChild?.child_id ?: 0
        if (page == 1) lastId = 0
        return getApi().hearingHistory(
            HearingHistoryParams(
                user.uid,
                childId,
                typeId,
                lastId,
                0,
                size
            )
        ).map {
            val list = arrayListOf<HolderData>()
            it.data?.list?.let { history ->
                list.addAll(history)
                // The cursor advances to the last record of this page, so page 2 starts after it.
                // An empty list sets it back to 0.
                lastId = history.lastOrNull()?.id ?: 0
            }
            list
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.refreshLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.background_color
            )
        )
        val holderManager = adapter.holderManager
        // The holder is keyed by the hash of the data class name resolved from its generic
        // parameter. If that lookup returns null, no holder is registered for the type.
        val typeClass = ReflectUtils.getTypeClass(EnHearingHistoryHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder[typeClass.name.hashCode()] = EnHearingHistoryHolder::class.java
        }
        adapter.setOnItemClickListener { _, _, p ->
            val item = adapter.getItem(p) ?: return@setOnItemClickListener
            if (item is EnHearingHistoryBean){
                go2Next(EnHearingDetailActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf("parentId" to item.parent_id , "hearingId" to item.hearing_id, "typeId" to typeId)
                    })
            }
        }
    }

    class EnHearingHistoryHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingHistoryBean>(viewGroup,R.layout.item_en_hearing_history) {
        val binding = ItemEnHearingHistoryBinding.bind(itemView)
        override fun convert(data: EnHearingHistoryBean) {
            // 显示题目
            binding.tvTitle.text = data.title
            // 错误数/总数
            binding.tvResultCount.text = "${data.wrong_count}/${data.total_count}"
            // 用时
            binding.tvUseTime.text = TimeUtils.formatChineseDateMinsSecs(data.secs * 1000L)
            // 提交时间
            val commitTimeFormat: DateFormat = TimeUtils.getDateFormatDateTime()
            // secs and ts are in seconds. Both are multiplied by 1000L in Long arithmetic to get
            // the milliseconds that the formatters and Date expect.
            val commitDate = Date(data.ts * 1000L)
            binding.tvCommitTime.text = commitTimeFormat.format(commitDate)
            // score is stored in tenths, so 875 becomes 87.5 before StringUtils.subZeroAndDot
            // formats it and the suffix is appended.
            val score = data.score / 10.0
            binding.tvScore.text = "${StringUtils.subZeroAndDot(score.toString())}分！"
        }
    }

    override fun pageSize() = 15
}
