/*
 * Shows the children of one menu item in a RecyclerView, either as expandable groups of lessons or
 * as a flat list of lessons, with keyword filtering and navigation to a lesson screen. initView
 * picks the mode from the first sub-list entry and creates only that mode's adapter. initListener
 * and initData reach the adapters through safe calls, so they do nothing useful unless initView
 * has already run. Every search rebuilds the list from the full menu item. The builders set
 * isFirst/isLast on each lesson so rows can round the top and bottom of each visible run.
 */
package top.melmenix.dictation.views.cn_en

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.InputUtils
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnEnSubListBinding
import top.melmenix.dictation.models.CnEnLessonItem
import top.melmenix.dictation.models.CnEnMenuItem
import top.melmenix.dictation.models.SubListParentLevelModel
import top.melmenix.dictation.views.adapter.CnEnMultiListAdapter
import top.melmenix.dictation.views.en.EnSpecialSubjectFollowReadingActivity

class CnEnSubListActivity : SimpleActivity() {

    /**
     * The toolbar title, search visibility, list mode, VIP gating and target screen all come from
     * this item; when it is null the title is empty and both builders return empty lists.
     */
    @ArgName
    private var item: CnEnMenuItem? = null

    private lateinit var binding: ActCnEnSubListBinding

    /**
     * Current filter: blank means show everything, otherwise a case-sensitive substring match
     * against lesson titles.
     */
    private var keyword: String = ""
    /**
     * Fixed once in initView; only the adapter for this mode is ever created, so calls on the
     * other one are no-ops.
     */
    private var multiLevel = false
    private var multiAdapter: CnEnMultiListAdapter? = null
    private var singleAdapter: SingleAdapter? = null

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(item?.title ?: "")
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = ActCnEnSubListBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_en_sub_list
    }

    /**
     * Lists are rebuilt from item on each call, so narrowing and widening a search both start from
     * the full data. expandAll is needed after every rebuild or the groups would appear collapsed
     * with their lessons hidden.
     */
    override fun initData() {
        if (multiLevel) {
            val data = buildMultiList()
            multiAdapter?.setNewData(data)
            multiAdapter?.expandAll()
        } else {
            val data = buildSingleList()
            singleAdapter?.setNewData(data)
        }
    }

    override fun initListener() {
        binding.rtvSearch.delayClick {
            applySearch()
        }
        // Returning false leaves the action to the system's default handling; the keyboard is
        // closed only for the IME search key, not for the search button.
        binding.retSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applySearch()
                InputUtils.closeKeyBoard(binding.retSearch, this@CnEnSubListActivity)
            }
            false
        }
        // In grouped mode a position can fall on a group header, so only CnEnLessonItem rows open
        // a lesson.
        multiAdapter?.setOnItemClickListener { _, _, position ->
            val current = multiAdapter?.getItem(position)
            if (current is CnEnLessonItem) {
                openLesson(current)
            }
        }
        singleAdapter?.setOnItemClickListener { _, _, position ->
            val current = singleAdapter?.getItem(position)
            if (current != null) {
                openLesson(current)
            }
        }
    }

    override fun initView() {
        // setGone(false) is applied to the search controls only for type_id 1; other types keep
        // the layout's own state.
        if (item?.type_id == 1) {
            binding.rtvSearch.setGone(false)
            binding.retSearch.setGone(false)
        }

        // True only when the first entry exists and its is_foot is 0; a null or empty sub_list
        // gives a flat list. For example, is_foot 1 on the first entry shows the entries
        // themselves as lessons.
        multiLevel = item?.sub_list?.safeGet(0)?.is_foot == 0

        binding.rvList.layoutManager = LinearLayoutManager(this)
        // A 50dp spacer added as a footer to whichever adapter is used.
        val footer = View(this)
        footer.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(50))

        if (multiLevel) {
            binding.rvList.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color))
            multiAdapter = CnEnMultiListAdapter(item?.type_id == 1, null)
            multiAdapter?.addFooterView(footer)
            binding.rvList.adapter = multiAdapter
        } else {
            binding.rvList.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            // The 16dp top gap is added only in flat mode.
            val header = View(this)
            header.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(16))
            singleAdapter = SingleAdapter(null)
            singleAdapter?.addHeaderView(header)
            singleAdapter?.addFooterView(footer)
            binding.rvList.adapter = singleAdapter
        }
    }

    /**
     * In flat mode the sub_list entries are the lessons themselves, filtered by keyword.
     */
    private fun buildSingleList(): ArrayList<CnEnLessonItem> {
        val data = arrayListOf<CnEnLessonItem>()
        item?.sub_list?.forEach { subItem ->
            if (keyword.isBlank()) {
                data.add(subItem)
            } else if (subItem.title?.contains(keyword) == true) {
                data.add(subItem)
            }
        }
        // Flags are cleared first because the same objects are reused across searches. Without
        // this, narrowing three matches to one could leave stale flags. With three matches, index
        // 0 is first and index 2 is last; with one match, that item is both.
        data.forEachIndexed { index, lesson ->
            lesson.isFirst = false
            lesson.isLast = false
            if (index == 0) {
                lesson.isFirst = true
            }
            if (index == data.size - 1) {
                lesson.isLast = true
            }
        }
        return data
    }

    /**
     * Each top entry becomes a group model copying its id, title, word_count, author and dynasty,
     * and takes its own matching lessons as children. Flags are computed per group, so each
     * group's run is rounded separately.
     */
    private fun buildMultiList(): ArrayList<MultiItemEntity> {
        val data = arrayListOf<MultiItemEntity>()
        item?.sub_list?.forEach { subItem ->
            val parentItem = SubListParentLevelModel(
                subItem.id,
                subItem.title,
                subItem.word_count,
                subItem.author,
                subItem.dynasty
            )
            subItem.sub_list?.forEach { lesson ->
                if (keyword.isBlank()) {
                    parentItem.addSubItem(lesson)
                } else if (lesson.title?.contains(keyword) == true) {
                    parentItem.addSubItem(lesson)
                }
            }
            parentItem.subItems?.forEachIndexed { index, lesson ->
                lesson.isFirst = false
                lesson.isLast = false
                if (index == 0) {
                    lesson.isFirst = true
                }
                if (index == parentItem.subItems.size - 1) {
                    lesson.isLast = true
                }
            }
            // Groups with no matching lessons are dropped, so a search can remove whole groups.
            if (parentItem.hasSubItem()) {
                data.add(parentItem)
            }
        }
        return data
    }

    /**
     * Unchanged text skips the rebuild. Whitespace-only text is stored but counts as blank, so it
     * shows everything.
     */
    private fun applySearch() {
        val searchText = binding.retSearch.text.toString()
        if (searchText == keyword) return
        keyword = searchText
        initData()
    }

    /**
     * Does nothing when there is no current user. A VIP-only item opened by a user with neither
     * isVip nor isEnVip goes to canUseVipFunction instead. Otherwise type_id 1, 2 and 3 each open
     * a different screen, and any other value opens nothing.
     */
    private fun openLesson(current: CnEnLessonItem) {
        val mApp = DictationApplication.curUser
        if (mApp != null) {
            if (item?.is_vip == 1 && !mApp.isVip() && !mApp.isEnVip()) {
                mApp.canUseVipFunction(supportFragmentManager, true)
                return
            }
            if (item?.type_id == 1) {
                go2Next(EnSpecialSubjectFollowReadingActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "isAdam" to true,
                        "detailId" to current.id,
                        "title" to current.title
                    )
                })
            } else if (item?.type_id == 2) {
                go2Next(CnEnCompositionActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "cnEnId" to current.id,
                        "title" to current.title,
                        "parentId" to item?.id
                    )
                })
            } else if (item?.type_id == 3) {
                go2Next(CnEnLessonOrPoetryActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "cnEnId" to current.id,
                        "title" to current.title,
                        "parentId" to item?.id
                    )
                })
            }
        }
    }

    /**
     * Flat-mode rows reuse the grouped list's lesson row layout.
     */
    class SingleAdapter(list: List<CnEnLessonItem>?) :
        BaseQuickAdapter<CnEnLessonItem, BaseViewHolder>(R.layout.item_cn_en_multi_list_level2, list) {

        override fun convert(helper: BaseViewHolder, item: CnEnLessonItem) {
            helper.setText(R.id.tvTitle, item.title)
            // Subtitle is dynasty·author, with the separator only when both are present; a blank
            // author with dynasty "X" gives just "X".
            val sb = StringBuilder()
            if (!item.dynasty.isNullOrBlank()) {
                sb.append(item.dynasty)
            }
            if (!item.author.isNullOrBlank()) {
                if (sb.isNotEmpty()) {
                    sb.append("·")
                }
                sb.append(item.author)
            }
            helper.setText(R.id.tvAuthor, sb.toString())
            // Every row except the last in its run passes true here, so the bottom row's divider
            // differs from the rest.
            helper.setGone(R.id.vLine, !item.isLast)

            val flRoot: FrameLayout = helper.getView(R.id.flParent)
            val layoutParent: RadiusConstraintLayout = helper.getView(R.id.rclParent)
            // Rows are recycled, so every branch sets all four corners and the padding explicitly,
            // or a view would keep the previous row's shape. A lone result gets 8dp on all corners
            // and 8dp top and bottom padding, forming one card. In a run of three, the first is
            // rounded on top, the middle is square and the last is rounded at the bottom.
            if (item.isFirst && item.isLast) {
                flRoot.setPadding(getDp(16), getDp(8), getDp(16), getDp(8))
                layoutParent.delegate.setTopLeftRadius(getDp(8))
                layoutParent.delegate.setTopRightRadius(getDp(8))
                layoutParent.delegate.setBottomRightRadius(getDp(8))
                layoutParent.delegate.setBottomLeftRadius(getDp(8))
            } else if (item.isFirst) {
                flRoot.setPadding(getDp(16), getDp(8), getDp(16), 0)
                layoutParent.delegate.setTopLeftRadius(getDp(8))
                layoutParent.delegate.setTopRightRadius(getDp(8))
                layoutParent.delegate.setBottomRightRadius(0)
                layoutParent.delegate.setBottomLeftRadius(0)
            } else if (item.isLast) {
                flRoot.setPadding(getDp(16), 0, getDp(16), getDp(8))
                layoutParent.delegate.setTopLeftRadius(0)
                layoutParent.delegate.setTopRightRadius(0)
                layoutParent.delegate.setBottomRightRadius(getDp(8))
                layoutParent.delegate.setBottomLeftRadius(getDp(8))
            } else {
                flRoot.setPadding(getDp(16), 0, getDp(16), 0)
                layoutParent.delegate.setTopLeftRadius(0)
                layoutParent.delegate.setTopRightRadius(0)
                layoutParent.delegate.setBottomRightRadius(0)
                layoutParent.delegate.setBottomLeftRadius(0)
            }
        }
    }
}
