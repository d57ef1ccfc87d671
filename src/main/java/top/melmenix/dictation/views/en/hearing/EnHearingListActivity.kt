/*
 * Lists the items of one hearing menu, either as a flat list or as groups that expand to their
 * children, and lets the user narrow them with filter options. initView picks the mode from the
 * first sub item's is_foot and builds the adapters. initFilter gathers item ids and the options
 * chosen by filterOp, and updateFilterCounts fills each option's count and widSet. A chosen option
 * either rebuilds the item list by a range on the score's r value or, for filterOp 2, fetches exam
 * detail for that option's widSet and shows the exams for selection. The list builders write
 * isFirst, isLast, score and rate onto the shared EnHearingBean objects, and SingleAdapter reads
 * those fields for layout and text.
 */
package top.melmenix.dictation.views.en.hearing

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.mmkv.MMKV
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnHearingListBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnHearingBean
import top.melmenix.dictation.models.EnHearingDetailBean
import top.melmenix.dictation.models.EnHearingDetailParams
import top.melmenix.dictation.models.EnHearingExamBean
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingMenusBean
import top.melmenix.dictation.models.EnHearingParentLevelModel
import top.melmenix.dictation.models.HearingFilterItemModel
import top.melmenix.dictation.models.HearingFilterTitleModel
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.views.adapter.EnHearingMultiListAdapter
import top.melmenix.dictation.views.adapter.HearingFilterAdapter
import top.melmenix.dictation.widgets.WordsFilterDialog
import listener.OnPositionChanged
import navigation.ActivityUtils
import app.network.getApi

class EnHearingListActivity : SimpleActivity() {
    /**
     * Set in createContentView. The binding getter unwraps it with !!, so touching binding before
     * inflation throws.
     */
    private var _binding: ActEnHearingListBinding? = null
    val binding: ActEnHearingListBinding
        get() = _binding!!

    /**
     * Values 1 and 2 turn vipMode on in initFilter, and every other value recolours the start
     * button and card. It is public because SingleAdapter reads it back through its context.
     */
    @ArgName
    var typeId = 1

    /**
     * The menu whose item_ids and nested sub_list feed every list, count and request here. When it
     * is null, all lists come out empty.
     */
    @ArgName
    private var item: EnHearingMenusBean? = null
    /**
     * Chosen once in initView, before initFilter, updateFilterCounts and the adapters read it.
     */
    private var expandMode = false
    /**
     * Set only in initFilter. initView calls initFilter before constructing HearingFilterAdapter,
     * so the adapter receives the final value.
     */
    private var vipMode = false

    // 1：按得分筛选 2：按记录筛选，其他不显示筛选栏
    @ArgName
    private var filterOp = 0
    /**
     * Only one of multiAdapter and singleAdapter is created, depending on expandMode. The other
     * stays null and its ?. calls do nothing.
     */
    private var multiAdapter: EnHearingMultiListAdapter? = null
    private var singleAdapter: SingleAdapter? = null
    private var filterAdapter: HearingFilterAdapter? = null
    /**
     * The option whose label is shown in wordsFilterText. It is always an instance taken from
     * filterItems, so its count matches the last tally.
     */
    private var selectedFilter: WordFilterItem? = null
    /**
     * Updated by the filter adapter's listener.
     */
    private var filterCount = 0
    /**
     * Replaced on each successful filterOp 2 request. The start button reads its exam blocks to
     * build a review.
     */
    private var detailBean: EnHearingDetailBean? = null

    /**
     * Filled by collectItemIds without de-duplication. An id listed at two levels is tallied twice
     * in an option's count under filterOp 2, but its widSet keeps it only once.
     */
    private val itemIds = arrayListOf<Int>()
    /**
     * Options used for counting and for the dialog. The same objects are mutated by
     * updateFilterCounts and showFilterDialog.
     */
    private var filterItems: List<WordFilterItem> = arrayListOf()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View? {
        // Inflated without attaching to container. The root is returned for the base class to
        // place.
        _binding = ActEnHearingListBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_en_hearing_list
    }

    /**
     * Rebuilds the full, unfiltered list for the current mode. applyFilter also calls it to clear
     * a score filter.
     */
    override fun initData() {
        if (expandMode) {
            val list = buildExpandableList()
            multiAdapter?.setNewData(list)
            // Reads a saved group position under a key made from the menu id. For example, id 7
            // gives en_hearing_expand_index_7, and a null item gives a key ending in null. A value
            // of -1 means nothing is expanded.
            val index =
                MMKV.defaultMMKV().getInt("en_hearing_expand_index_" + item?.id, -1)
            if (index != -1) {
                multiAdapter?.expand(index)
            }
        } else {
            val list = buildSingleList()
            singleAdapter?.setNewData(list)
        }
    }

    override fun initListener() {
        // Builds a review from the exams ticked in filterList and opens it. It stops early if
        // there is no current user, the VIP check fails, or nothing is selected.
        binding.startButton.delayClick {
            val bean = DictationApplication.curUser ?: return@delayClick
            if (!bean.canUseVipFunction(supportFragmentManager, vipMode)) {
                return@delayClick
            }
            val ids = filterAdapter?.getSelectedIdSet()!!
            if (ids.isEmpty()) {
                toast("请选中需要复习的题目")
                return@delayClick
            }
            val list: ArrayList<EnHearingExamBlockBean> = arrayListOf()
            var count = 0
            // Keeps only the selected exams and regroups them under copies of their blocks,
            // dropping blocks with no match. For example, with selection {2, 5}, a block holding
            // exams 1, 2 and 3 becomes a block holding exam 2, and count becomes 1. Id 5 adds
            // nothing unless some block contains it.
            detailBean?.exam_block?.forEach { block ->
                val examList = arrayListOf<EnHearingExamBean>()
                block.exam_list?.forEach { exam ->
                    if (ids.contains(exam.id)) {
                        examList.add(exam)
                        count++
                    }
                }
                if (examList.size > 0) {
                    list.add(
                        EnHearingExamBlockBean(
                            examList,
                            block.id,
                            block.pre_cn,
                            block.pre_text,
                            block.start_sec,
                            block.title,
                            block.title_cn,
                            block.title_img,
                            block.voice_url
                        )
                    )
                }
            }
            val copy = "${item?.title} -- ${count}题复习"
            // The new bean starts with an empty exam_block. It is replaced only when at least one
            // block matched, so an unmatched selection passes an empty block list.
            val dataBean =
                EnHearingDetailBean(
                    copy,
                    detailBean?.dialog_list,
                    arrayListOf(),
                    detailBean?.is_block ?: 0,
                    detailBean?.is_test ?: 0,
                    detailBean?.exam_translate ?: 0,
                    detailBean?.text_translate ?: 0,
                    detailBean?.not_modify ?: 0,
                    detailBean?.pdf_url,
                    detailBean?.pre_text,
                    detailBean?.pre_cn,
                    detailBean?.prefix,
                    detailBean?.text_block,
                    0,
                    detailBean?.voice_url,
                    detailBean?.word_list
                )
            if (list.size > 0) {
                dataBean.exam_block = list.toMutableList()
            }
            // Forced to 1 after construction, whatever the source detail's is_test was.
            dataBean.is_test = 1
            val flag = ActivityFlag.CAN_BACK
            // hearingId is 0 and the assembled bean travels in the bundle. openDetail sends no
            // bean, only the tapped item's id.
            flag.bundle = bundleOf(
                "title" to copy, "parentId" to item?.id, "hearingId" to 0, "typeId" to typeId,
                "bean" to dataBean
            )
            go2Next(EnHearingDetailActivity::class.java, flag)
        }
    }

    override fun initView() {
        // When sub_list is null the chain yields null, and null == 0 is false, so a missing list
        // selects flat mode.
        expandMode = item?.sub_list?.safeGet(0)?.is_foot == 0
        // Must come before the HearingFilterAdapter below, because it sets vipMode and fills
        // filterItems.
        initFilter()
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.filterList.layoutManager = LinearLayoutManager(this)
        binding.filterList.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        filterAdapter = HearingFilterAdapter(vipMode, null)
        // A 250dp blank footer so the last rows are not stuck at the bottom edge of filterList.
        filterAdapter?.addFooterView(View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                250.dp
            )
        })
        binding.filterList.adapter = filterAdapter
        // Receives the selection count from the filter adapter, keeps it in filterCount and
        // refreshes the badge.
        filterAdapter?.setListener(object : OnPositionChanged {
            override fun onChanged(count: Int) {
                filterCount = count
                UnreadMsgUtils.show2(binding.countBadge as MsgView, count)
                binding.countBadge.setGone(count > 0)
            }
        })
        if (expandMode) {
            binding.itemList.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color))
            // The adapter is given the menu id, or 0 when item is null.
            multiAdapter = EnHearingMultiListAdapter(item?.id ?: 0, null)
            multiAdapter?.addFooterView(View(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    50.dp
                )
            })
            binding.itemList.adapter = multiAdapter
            multiAdapter?.setOnItemClickListener { adapter, view, position ->
                onExpandableItemClick(adapter, view, position)
            }
        } else {
            binding.itemList.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            // The header has no layout params. The footer is a 16dp spacer under the last row.
            val header = View(this)
            val endView = View(this)
            endView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                16.dp
            )
            singleAdapter = SingleAdapter(null).apply { addHeaderView(header) }
            singleAdapter?.addFooterView(endView)
            binding.itemList.adapter = singleAdapter
            singleAdapter?.setOnItemClickListener { adapter, view, position ->
                onSingleItemClick(adapter, view, position)
            }
        }
    }

    /**
     * Collects ids from three levels: the menu itself, its sub items and their children. The
     * resulting itemIds drive the filterOp 2 tally.
     */
    private fun initFilter() {
        item?.apply {
            if (!item_ids.isNullOrEmpty()) {
                collectItemIds(item?.item_ids)
            }
        }
        item?.sub_list?.forEach { parentLevel ->
            collectItemIds(parentLevel.item_ids)
            parentLevel.sub_list?.forEach { child ->
                collectItemIds(child.item_ids)
            }
        }
        // Takes the option list from the dictation log according to filterOp, or an empty list
        // when the log or field is null. Any other filterOp keeps the current list, empty on the
        // first call, so updateFilterCounts has nothing to do.
        filterItems = when (filterOp) {
            1 -> {
                DictationApplication.hearingDictLog?.score_filter
                    ?: arrayListOf()
            }

            2 -> {
                DictationApplication.hearingDictLog?.filter_list
                    ?: arrayListOf()
            }

            else -> {
                binding.cardView.setGone(false)
                filterItems
            }
        }
        // Counts must be filled before the label below formats it.count.
        updateFilterCounts()
        // Option id 1 is the default selection. If several options share id 1, the last one wins.
        // If none has it, selectedFilter stays null and the label text is left as it was.
        filterItems.forEach {
            if (it.id == 1) {
                selectedFilter = it
                binding.wordsFilterText.text = "%s(%d)".format(it.title, it.count)
            }
        }

        when (typeId) {
            1, 2 -> vipMode = true
            else -> {
                binding.startButton.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.cn_color
                    )
                )
                binding.cardView.setBackgroundColor(ContextCompat.getColor(this, R.color.cn_color))
            }
        }
        // The title view is looked up by id rather than through binding.
        findViewById<TextView>(R.id.tvTitle).text = item?.title
        binding.leftIcon.delayClick { ActivityUtils.finish(this) }
        binding.wordsFilterText.delayClick { showFilterDialog() }
    }

    /**
     * Zeroes every option's count and gives each a fresh widSet before tallying. Because of this,
     * repeated calls do not pile up. An empty option list skips all work.
     */
    private fun updateFilterCounts() {
        if (filterItems.isNotEmpty()) {
            filterItems.forEach { filterItem ->
                filterItem.count = 0
                filterItem.widSet = hashSetOf()
            }
            // Current time in whole seconds, compared with each log entry's ts below.
            val currentTime = (System.currentTimeMillis() / 1000).toInt()
            when (filterOp) {
                1 -> {
                    // filterOp 1 tallies menu items by their logged score. In expand mode it walks
                    // the children of each sub item, and in flat mode the sub items themselves.
                    // type_id 0 counts every item. type_id 10 counts items whose score r lies in
                    // the half-open range from min_score up to max_score: with 60 and 80, r 60
                    // counts but r 80 does not. Options of any other type_id stay at 0.
                    item?.sub_list?.let { parentList ->
                        if (expandMode) {
                            parentList.forEach { parentLevel ->
                                parentLevel.sub_list?.forEach { child ->
                                    val scores = DictationApplication.hearingDictLog?.scores
                                    val score = scores?.firstOrNull { it.id == child.id }
                                    filterItems.forEach { filterItem ->
                                        when (filterItem.type_id) {
                                            0 -> {
                                                filterItem.count++
                                                filterItem.widSet?.add(child.id)
                                            }

                                            10 -> {
                                                if (score != null && (score.r >= filterItem.min_score && score.r < filterItem.max_score)) {
                                                    filterItem.count++
                                                    filterItem.widSet?.add(child.id)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            parentList.forEach { child ->
                                val scores = DictationApplication.hearingDictLog?.scores
                                val score = scores?.firstOrNull { it.id == child.id }
                                filterItems.forEach { filterItem ->
                                    when (filterItem.type_id) {
                                        0 -> {
                                            filterItem.count++
                                            filterItem.widSet?.add(child.id)
                                        }

                                        10 -> {
                                            if (score != null && (score.r >= filterItem.min_score && score.r < filterItem.max_score)) {
                                                filterItem.count++
                                                filterItem.widSet?.add(child.id)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                2 -> {
                    // filterOp 2 tallies the collected ids against log items matched by wid. An id
                    // with no log entry can only satisfy types 0 and 1.
                    itemIds.forEach { id ->
                        val mockItem =
                            DictationApplication.hearingDictLog?.items?.firstOrNull { it.wid == id }
                        // Integer division rounds down, and the +1 makes any difference below
                        // 86400 count as 1. For example, a difference of 100000 gives 1 + 1 = 2.
                        // An id without an entry gets 0.
                        val days = if (mockItem != null) {
                            ((currentTime - mockItem.ts) / 86400 + 1)
                        } else {
                            0
                        }
                        filterItems.forEach { filterItem ->
                            val condition = when (filterItem.type_id) {
                                0 -> true
                                1 -> mockItem == null
                                2 -> mockItem != null
                                3 -> mockItem != null && mockItem.w > 0 && filterItem.day >= days
                                4 -> mockItem != null && mockItem.w > 0 && mockItem.w >= filterItem.times
                                5 -> mockItem != null && mockItem.w > 0
                                6 -> mockItem != null && mockItem.r > 0 && mockItem.r > mockItem.w
                                7 -> mockItem != null && mockItem.w > 0 && mockItem.w >= mockItem.r
                                9 -> mockItem != null && mockItem.m > 0
                                10 -> mockItem != null && filterItem.max_score > 0
                                else -> false
                            }
                            if (condition) {
                                filterItem.count++
                                filterItem.widSet?.add(id)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks only the selected option's select flag on the shared filterItems objects. The dialog
     * therefore receives the same instances, not copies.
     */
    private fun showFilterDialog() {
        val list = arrayListOf<WordFilterItem>()
        filterItems.forEach {
            it.select = it.id == selectedFilter?.id
            list.add(it)
        }
        WordsFilterDialog(
            this,
            baseContext,
            list,
            vipMode,
            typeId,
            callback = { onFilterSelected(it) }
        ).show(supportFragmentManager, "WordsFilterDialog")
    }

    /**
     * Matches the dialog's pick by id, so selectedFilter becomes the instance from filterItems
     * with its current count. A pick with an unknown id changes nothing.
     */
    private fun onFilterSelected(selectBean: WordFilterItem) {
        filterItems.forEach { item ->
            if (item.id == selectBean.id) {
                selectedFilter = item
                binding.wordsFilterText.text = "%s(%d)".format(item.title, item.count)
                applyFilter()
            }
        }
    }

    /**
     * Option id 1 restores the full view: under filterOp 1 it rebuilds via initData, and under
     * filterOp 2 it changes the visibility of filterList and itemList. Any other option filters by
     * its score range under filterOp 1, or requests exam detail for its widSet under filterOp 2.
     */
    private fun applyFilter() {
        if (selectedFilter?.id == 1) {
            if (filterOp == 1) {
                initData()
            } else if (filterOp == 2) {
                binding.filterList.setGone(false)
                binding.itemList.setGone(true)
            }
            binding.selectModeLayout.setGone(false)
        } else {
            if (filterOp == 1) {
                if (expandMode) {
                    // A selection without min_score or max_score falls back to 0 and 0. That
                    // half-open range matches nothing, so the list comes out empty.
                    val list = filterExpandableList(
                        selectedFilter?.min_score ?: 0,
                        selectedFilter?.max_score ?: 0
                    )
                    // 显示过滤后的列表
                    multiAdapter?.setNewData(list)
                    // 默认展开第一组
                    multiAdapter?.expand(0)
                } else {
                    val list = filterSingleList(
                        selectedFilter?.min_score ?: 0,
                        selectedFilter?.max_score ?: 0
                    )
                    singleAdapter?.setNewData(list)
                }
            } else if (filterOp == 2) {
                // The ids come from the widSet that updateFilterCounts filled for this option. The
                // reply arrives asynchronously in onDetailLoaded or onDetailError.
                val ids = arrayListOf<Int>()
                selectedFilter?.widSet?.forEach { ids.add(it) }
                getApi().hearingDetail(
                        EnHearingDetailParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            0,
                            item?.id ?: 0,
                            typeId,
                            ids,
                            0
                        )
                    ).withActionLoading().subscribe({
                    onDetailLoaded(it)
                }, {
                    onDetailError(it)
                }).removeOnDestroy(this)
            }
        }
    }

    private fun onDetailLoaded(it: BaseResponse<EnHearingDetailBean>) {
        // A reply without data leaves the previous detailBean and list untouched. A failed request
        // is told with a toast.
        val bean = it.data ?: return
        // Kept for the start button, which builds its review from these exam blocks.
        detailBean = bean
        refreshFilterList()
    }

    private fun onDetailError(it: Throwable) {
        it.printStackTrace()
        toast("加载失败，请稍后重试")
    }

    /**
     * Collects the sub items themselves, not copies. Their score and rate come from the log, or -1
     * and -1 when no score matches the id. Because rate here is the logged r value, the rows show
     * score divided by 10 rather than a percentage.
     */
    private fun buildSingleList(): ArrayList<EnHearingBean> {
        val singleList: ArrayList<EnHearingBean> = arrayListOf()
        item?.sub_list?.let {
            for (bean in it) {
                singleList.add(bean)
            }
        }
        // Flags are cleared first because the same beans may still carry them from an earlier
        // filtered build.
        singleList.forEachIndexed { index, enHearingBean ->
            enHearingBean.isFirst = false
            enHearingBean.isLast = false
            if (index == 0) {
                enHearingBean.isFirst = true
            }
            if (index == singleList.size - 1) {
                enHearingBean.isLast = true
            }
            val score =
                DictationApplication.hearingDictLog?.scores?.firstOrNull { it.id == enHearingBean.id }
            if (score != null) {
                enHearingBean.score = score.s
                enHearingBean.rate = score.r
            } else {
                enHearingBean.score = -1
                enHearingBean.rate = -1
            }
        }
        return singleList
    }

    /**
     * Wraps each sub item in a new parent model holding the original child beans, with first/last
     * flags and scores set per group. Sub items without children are left out.
     */
    private fun buildExpandableList(): ArrayList<MultiItemEntity> {
        val list: ArrayList<MultiItemEntity> = arrayListOf()
        item?.sub_list?.let {
            for (bean in it) {
                val parentLevel = EnHearingParentLevelModel(
                    id = bean.id,
                    title = bean.title,
                    word_count = bean.word_count,
                    is_vip = bean.is_vip
                )
                bean.sub_list?.let { subList ->
                    for (subBean in subList) {
                        parentLevel.addSubItem(subBean)
                    }
                }
                parentLevel.subItems?.let { subList ->
                    subList.forEachIndexed { index, subBean ->
                        subBean.isFirst = false
                        subBean.isLast = false
                        if (index == 0) {
                            subBean.isFirst = true
                        }
                        if (index == parentLevel.subItems.size - 1) {
                            subBean.isLast = true
                        }
                        val score =
                            DictationApplication.hearingDictLog?.scores?.firstOrNull { it.id == subBean.id }
                        if (score != null) {
                            subBean.score = score.s
                            subBean.rate = score.r
                        } else {
                            subBean.score = -1
                            subBean.rate = -1
                        }
                    }
                }
                // A parent with no children is skipped, so an empty menu yields an empty list.
                if (parentLevel.hasSubItem()) {
                    list.add(parentLevel)
                }
            }
        }
        return list
    }

    /**
     * Keeps sub items whose r value lies in the half-open range from min up to max. It stores r as
     * score and -1 as rate. For example, r 72 with range 60 to 80 is kept and shown as 72%,
     * because SingleAdapter treats rate -1 as a percentage.
     */
    private fun filterSingleList(min: Int, max: Int): ArrayList<EnHearingBean> {
        val singleList: ArrayList<EnHearingBean> = arrayListOf()
        item?.sub_list?.let {
            for (bean in it) {
                val score =
                    DictationApplication.hearingDictLog?.scores?.firstOrNull { it.id == bean.id }
                if (score != null && (score.r >= min && score.r < max)) {
                    bean.score = score.r
                    bean.rate = -1
                    singleList.add(bean)
                }
            }
        }
        singleList.forEachIndexed { index, enHearingBean ->
            enHearingBean.isFirst = false
            enHearingBean.isLast = false
            if (index == 0) {
                enHearingBean.isFirst = true
            }
            if (index == singleList.size - 1) {
                enHearingBean.isLast = true
            }
        }
        return singleList
    }

    /**
     * Builds fresh parent models holding only the children in the half-open range, using the same
     * score and rate overwrite as filterSingleList. Parents left with no children are dropped, so
     * the list can be empty.
     */
    private fun filterExpandableList(min: Int, max: Int): ArrayList<MultiItemEntity> {
        val multiList: ArrayList<MultiItemEntity> = arrayListOf()
        item?.sub_list?.let {
            for (parentLevel in it) {
                val parentLevelModel = EnHearingParentLevelModel(
                    id = parentLevel.id,
                    title = parentLevel.title,
                    word_count = parentLevel.word_count,
                    is_vip = parentLevel.is_vip
                )
                parentLevel.sub_list?.let { subList ->
                    for (bean in subList) {
                        val score =
                            DictationApplication.hearingDictLog?.scores?.firstOrNull { it.id == bean.id }
                        if (score != null && (score.r >= min && score.r < max)) {
                            bean.score = score.r
                            bean.rate = -1
                            parentLevelModel.addSubItem(bean)
                        }
                    }
                }
                if (parentLevelModel.hasSubItem()) {
                    multiList.add(parentLevelModel)
                }
            }
        }
        return multiList
    }

    /**
     * Appends every id in order. A null list adds nothing.
     */
    private fun collectItemIds(itemIds: List<Int>?) {
        itemIds?.let {
            for (id in it) {
                this.itemIds.add(id)
            }
        }
    }

    /**
     * Only child rows open a detail page. Parent rows fall through the when unhandled.
     */
    private fun onExpandableItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (val item = multiAdapter?.getItem(position)) {
            is EnHearingBean -> {
                openDetail(item)
            }
        }
    }

    private fun onSingleItemClick(adapter1: BaseQuickAdapter<*, *>, view: View, position: Int) {
        singleAdapter?.getItem(position)?.let { openDetail(it) }
    }

    /**
     * Only items with is_vip 1 pass through the user and VIP checks. Without a current user the
     * tap does nothing.
     */
    fun openDetail(bean: EnHearingBean) {
        if (bean.is_vip == 1) {
            val user = DictationApplication.curUser ?: return
            if (!user.canUseVipFunction(
                    supportFragmentManager,
                    vipMode
                )
            ) {
                return
            }
        }
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
            "title" to bean.title,
            "parentId" to item?.id,
            "hearingId" to bean.id,
            "typeId" to typeId
        )
        go2Next(EnHearingDetailActivity::class.java, flag)
    }

    /**
     * Turns each exam block of detailBean into a title model holding one selectable row per exam.
     * It then expands them all and shows filterList in place of itemList.
     */
    fun refreshFilterList() {
        val filterList = arrayListOf<MultiItemEntity>()
        detailBean?.exam_block?.let {
            for (bean in it) {
                val parentLevel = HearingFilterTitleModel(
                    bean.id,
                    bean.title ?: "",
                    0,
                    true
                )
                bean.exam_list?.let { subList ->
                    for ((index, exam) in subList.withIndex()) {
                        val child = HearingFilterItemModel(
                            id = exam.id,
                            title = exam.title ?: ""
                        )
                        // A block with a single exam marks that row both first and last.
                        if (index == 0) {
                            child.isFirst = true
                        }
                        if (index == subList.size - 1) {
                            child.isLast = true
                        }
                        parentLevel.addSubItem(child)
                    }
                }
                // Blocks are added even with no exams, unlike the item lists, so an empty block
                // still shows its title.
                filterList.add(parentLevel)
            }
        }
        // The select-mode layout's visibility follows whether any block exists.
        binding.selectModeLayout.setGone(filterList.size > 0)
        filterAdapter?.setNewData(filterList)
        filterAdapter?.expandAll()
        binding.filterList.setVisible(true)
        binding.itemList.setVisible(false)
    }

    /**
     * Row adapter for flat mode. It lays rows out from the isFirst, isLast, score and rate values
     * written by the list builders.
     */
    class SingleAdapter(list: List<EnHearingBean>?) :
        BaseQuickAdapter<EnHearingBean, BaseViewHolder>(R.layout.item_en_hearing_list_level2, list) {
        override fun convert(helper: BaseViewHolder, item: EnHearingBean) {
            helper.setText(R.id.tvTitle, item.title)
            helper.setGone(R.id.vLine, !item.isLast)
            helper.setGone(R.id.ivFreeFlag, item.is_vip == 0)
            // A score of -1 means no logged score, and the score view follows score >= 0.
            helper.setGone(R.id.tvScore, item.score >= 0)
            // Rate -1 marks a filtered row, whose score is printed as a percentage, such as 72%.
            // Any other rate prints score divided by 10: for example, 85 becomes 8.5 before
            // subZeroAndDot and the 分 suffix.
            if (item.score >= 0) {
                if (item.rate == -1) {
                    helper.setText(R.id.tvScore, "${item.score}%")
                } else {
                    helper.setText(
                        R.id.tvScore,
                        "${StringUtils.subZeroAndDot((item.score / 10.0).toString())}分"
                    )
                }
            }
            val mFlParent = helper.getView<FrameLayout>(R.id.flParent)
            val mRclParent = helper.getView<RadiusConstraintLayout>(R.id.rclParent)
            // Vertical padding follows the row's position in its run. A lone row is padded on both
            // sides, a first row on top, a last row at the bottom, and a middle row on neither.
            // Each branch sets all four corners because holders are recycled.
            if (item.isFirst && item.isLast) {
                mFlParent.setPadding(16.dp, 8.dp, 16.dp, 8.dp)
                mRclParent.delegate.setTopLeftRadius(8.dp)
                mRclParent.delegate.setTopRightRadius(8.dp)
                mRclParent.delegate.setBottomRightRadius(8.dp)
                mRclParent.delegate.setBottomLeftRadius(8.dp)
            } else if (item.isFirst) {
                mFlParent.setPadding(16.dp, 8.dp, 16.dp, 0)
                mRclParent.delegate.setTopLeftRadius(8.dp)
                mRclParent.delegate.setTopRightRadius(8.dp)
                mRclParent.delegate.setBottomRightRadius(0)
                mRclParent.delegate.setBottomLeftRadius(0)
            } else if (item.isLast) {
                mFlParent.setPadding(16.dp, 0, 16.dp, 8.dp)
                mRclParent.delegate.setTopLeftRadius(0)
                mRclParent.delegate.setTopRightRadius(0)
                mRclParent.delegate.setBottomRightRadius(8.dp)
                mRclParent.delegate.setBottomLeftRadius(8.dp)
            } else {
                mFlParent.setPadding(16.dp, 0, 16.dp, 0)
                mRclParent.delegate.setTopLeftRadius(0)
                mRclParent.delegate.setTopRightRadius(0)
                mRclParent.delegate.setBottomRightRadius(0)
                mRclParent.delegate.setBottomLeftRadius(0)
            }
            // Null when the adapter's context is not this activity, and null is treated as a
            // non-default type.
            val typeId = (mContext as? EnHearingListActivity)?.typeId
            val isDefaultType = typeId == 1 || typeId == 2
            // Only non-default types repaint the row and swap the free-flag image. Inside this
            // branch isDefaultType is false, so the second colour is the one applied.
            if (!isDefaultType) {
                mRclParent.delegate.setBackgroundColor(Color.parseColor(if (isDefaultType) "#F2FEFF" else "#FFEEE2"))
                helper.getView<AppCompatImageView>(R.id.ivFreeFlag)
                    .setImageResource(R.mipmap.ic_cn_free_flag)
            }
        }
    }
}
