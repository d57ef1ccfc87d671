/*
 * Shows one cached dictation topic as a folder tree. It also offers its rating widgets and the
 * actions that open a leaf entry. initView reads the root SpecialSubjectBean from SpConstants and
 * builds the star distribution, the five-star rating row, and either the child list or, for a leaf
 * root, the detail panel. selectedIds holds the folder path: onChildItemClicked pushes onto it,
 * and popSelection pops it and rebuilds childItems from the root's tree. Leaf clicks open the
 * detail panel when typeId is 0; otherwise they fetch the word list and open handwriting or
 * pronunciation screens. Learn counts come from Room DAOs and are rewritten by EventBus events,
 * with the difference pushed down the beans on the current path.
 */
package top.melmenix.dictation.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.homework.db.CnSubjectLearnCountDao
import app.homework.db.EnSubjectLearnCountDao
import navigation.ActivityUtils
import app.network.getApi
import app.storage.SpConstants
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSpecialSubjectBinding
import top.melmenix.dictation.databinding.ItemSingleImageViewBinding
import top.melmenix.dictation.databinding.ItemSpecialSubjectChildBinding
import top.melmenix.dictation.databinding.ItemSpecialSubjectStarBinding
import top.melmenix.dictation.models.SpecialSubjectBean
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectCommentParams
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.models.UpdateCnLearnCountEvent
import top.melmenix.dictation.models.UpdateEnLearnCountEvent
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.views.cn.CnSpecialSubjectCreateHomeworkActivity
import top.melmenix.dictation.views.cn.CnSpecialSubjectFollowReadingActivity
import top.melmenix.dictation.views.cn.HandWritingActivity
import top.melmenix.dictation.views.cn_pronun.CnPronunDetailActivity
import top.melmenix.dictation.views.en.EnSpecialSubjectCreateHomeworkActivity
import top.melmenix.dictation.views.en.EnSpecialSubjectFollowReadingActivity
import top.melmenix.dictation.views.en_pronun.CommonDialogPronunChoice
import top.melmenix.dictation.widgets.OpenVipDialog

@SuppressLint("NotifyDataSetChanged")
class SpecialSubjectActivity : SimpleActivity() {

    /**
     * Filled in createContentView and never cleared in this class.
     */
    private var _binding: ActSpecialSubjectBinding? = null

    /**
     * Throws if read before createContentView has inflated the layout.
     */
    val binding: ActSpecialSubjectBinding
        get() = _binding!!

    // 语文英文专题
    @ArgName
    var isEn = false

    // 专题帮单
    @ArgName
    var typeId = 0

    // title
    @ArgName
    private var title = ""

    /**
     * Root of the topic tree, read from the "special_subject" cache entry in initView. Every
     * folder level shown later is found by walking its sub_list.
     */
    private var rootSubject: SpecialSubjectBean? = null

    // 子目录数据
    private val childItems = ArrayList<HolderData>()

    // 选择子目录ID
    private val selectedIds = ArrayList<Int>()

    // 是否评分了
    private var scored = false

    // 是否选择了内页
    private var selectedDetail: SpecialSubjectBean? = null

    // 总分布数据
    private var starAdapter: BaseAdapter? = null

    // 当前学习数量
    private var learnCount: Int = 0

    // 待刷新的条目位置
    private var pendingRefreshPosition = -1

    // 语文学习记录Dao
    private var cnLearnDao: CnSubjectLearnCountDao? = null

    // 英文学习记录Dao
    private var enLearnDao: EnSubjectLearnCountDao? = null

    /**
     * 配置标题栏
     */
    override fun configToolbar(): ToolbarConfig {
        // The title bar callback may run before rootSubject is loaded; bindTitleBar then falls
        // back to the title argument.
        return getToolbarConfig(1) { bindTitleBar(it) }
    }

    private fun bindTitleBar(titleBar: TitleBar) {
        titleBar.title.text = rootSubject?.title ?: title
        titleBar.ivLeft.delayClick {
            onBackClicked()
        }
    }

    /**
     * Back first closes an open detail panel, or finishes when the root itself is the leaf. With
     * only the root id left on the path it finishes.
     * Otherwise it steps up one folder level.
     */
    private fun onBackClicked() {
        // A leaf root has nothing above its detail panel, so back closes the screen instead of
        // returning to an empty list.
        if (binding.clDetail.visibility == View.VISIBLE && rootSubject?.is_foot == 1) {
            ActivityUtils.finish(this)
        } else if (binding.clDetail.visibility == View.VISIBLE) {
            binding.clDetail.setGone(false)
            binding.rvSubject.setGone(true)
        } else if (selectedIds.size == 1) {
            ActivityUtils.finish(this)
        } else {
            popSelection()
        }
    }

    /**
     * @return 布局文件的ID
     */
    override fun getLayoutId(): Int = R.layout.act_special_subject

    /**
     * Inflates with attachToParent false and returns the root view for the base activity to place.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActSpecialSubjectBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    /**
     * 初始化数据
     */
    override fun initData() {

        // Seeds the folder path with the root id only when rootSubject is already set.
        // onBackClicked and popSelection treat a path of size one as the top level.
        rootSubject?.id?.let {
            selectedIds.add(it)
        }
    }

    /**
     * 初始化UI
     */
    override fun initView() {
        // With no cached root, the method returns here, so no list, rating widgets or button
        // clicks get set up.
        val root = SpConstants.getCacheData<SpecialSubjectBean>("special_subject") ?: return
        rootSubject = root
        // 帮单模式
        if (typeId > 0) {
            // Any typeId above zero runs these seven setGone(false) calls on the rating block. The
            // rating views are only set to show in typeId 0 mode.
            binding.tvStar.setGone(false)
            binding.tvMaxStar.setGone(false)
            binding.rvStar.setGone(false)
            binding.tvTotalStar.setGone(false)
            binding.vLine.setGone(false)
            binding.tvScoring.setGone(false)
            binding.rvScoring.setGone(false)
        }
        // Only the DAO for the current language is created. The other stays null, and the lookups
        // below fall back to a count of 0.
        if (isEn) {
            enLearnDao = DatabaseManager.instance.enSubjectLearnCountDao()
        } else {
            cnLearnDao = DatabaseManager.instance.cnSubjectLearnCountDao()
        }
        val color = ContextCompat.getColor(
            this, if (isEn) {
                R.color.en_color2
            } else {
                R.color.cn_color
            }
        )
        binding.tvDetailSubTitle1.setTextColor(color)
        binding.tvDetailSubTitle2.setTextColor(color)
        binding.rtvFollowReading.delegate.setBackgroundColor(color)
        binding.tvStar.setTextColor(color)
        // A one-character star value gets ".0" appended, so "4" shows as "4.0" and "4.5" stays as
        // is.
        val scoreText = if (rootSubject?.star?.length == 1) {
            "${rootSubject?.star}.0"
        } else {
            rootSubject?.star
        }
        binding.tvStar.text = scoreText
        binding.rtvDictation.setGone(rootSubject?.is_dict == 1)
        binding.tvTotalStar.text = "${rootSubject?.star_count}个评分"
        binding.rvStar.layoutManager = LinearLayoutManager(this)
        binding.rvStar.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = getDp(4)
            }
        })
        // Each holder is registered under the hash of the class name that ReflectUtils resolves
        // for it. If that lookup returns null, the adapter has no holder for that type.
        val adapter = BaseAdapter(this)
        // 以数据类名的hashCode注册对应的Holder
        val starTypeClass = ReflectUtils.getTypeClass(StarProgressHolder::class.java, HolderData::class.java)
        if (starTypeClass != null) {
            adapter.holderManager.mItemType2Holder.put(
                starTypeClass.name.hashCode(),
                StarProgressHolder::class.java
            )
        }
        // The rows run from 5 stars down to 1. Each row's bar is the count for that level out of
        // the total number of ratings, with missing counts read as 0.
        val starCount = rootSubject?.star_count ?: 0
        val starList = ArrayList<HolderData>()
        starList.add(StarProgressData(5, starCount, rootSubject?.star5 ?: 0))
        starList.add(StarProgressData(4, starCount, rootSubject?.star4 ?: 0))
        starList.add(StarProgressData(3, starCount, rootSubject?.star3 ?: 0))
        starList.add(StarProgressData(2, starCount, rootSubject?.star2 ?: 0))
        starList.add(StarProgressData(1, starCount, rootSubject?.star1 ?: 0))
        adapter.setNewData(starList)
        starAdapter = adapter
        binding.rvStar.adapter = starAdapter
        binding.rvScoring.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvScoring.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = getDp(10)
                outRect.right = getDp(10)
            }
        })
        // This is the score this device saved for the root topic earlier, or 0 if it never rated
        // it.
        val star = rootSubject?.id?.let { SpConstants.getSpecialSubjectStar(it) } ?: 0
        val scoringAdapter = BaseAdapter(this)
        val scoringTypeClass = ReflectUtils.getTypeClass(ScoringHolder::class.java, HolderData::class.java)
        if (scoringTypeClass != null) {
            scoringAdapter.holderManager.mItemType2Holder.put(
                scoringTypeClass.name.hashCode(),
                ScoringHolder::class.java
            )
        }
        // A star tap at position p submits p + 1, so the third star sends 3. Taps are ignored once
        // scored is set.
        scoringAdapter.setOnItemClickListener { _, _, position ->
            if (scored) {
                return@setOnItemClickListener
            }
            submitScore(position + 1)
        }
        // The first `star` items are filled. For example, star = 3 gives 3>0, 2>0, 1>0 true, then
        // 0>0 and -1>0 false, so three filled stars.
        val scoringList = ArrayList<HolderData>()
        scoringList.add(ScoringData(star > 0))
        scoringList.add(ScoringData(star - 1 > 0))
        scoringList.add(ScoringData(star - 2 > 0))
        scoringList.add(ScoringData(star - 3 > 0))
        scoringList.add(ScoringData(star - 4 > 0))
        scoringAdapter.setNewData(scoringList)
        binding.rvScoring.adapter = scoringAdapter
        // A saved local score locks the rating row, so each topic can be rated only once from this
        // device.
        if (star != 0) {
            scored = true
            binding.tvScoring.text = "您已评分"
        }
        // A leaf root skips the list and goes straight to the detail panel, the pairing that
        // onBackClicked later reverses.
        if (rootSubject?.is_foot == 1) {
            binding.rvSubject.setGone(false)
            binding.clDetail.setGone(true)
            binding.tvDetailTitle.text = rootSubject?.title
            binding.tvRemark.text = rootSubject?.remark
            val isShowTag = !rootSubject?.remark.isNullOrBlank()
            binding.tvRemark.setGone(isShowTag)
            binding.tvDetailSubCount1.text = "${rootSubject?.word_count ?: "null"}个"
            // The root id is passed as subject, parent and detail id alike, because a leaf root
            // has no separate parent or path entry.
            lifecycleScope.launch {
                val subjectId = rootSubject?.id ?: 0
                var count = 0
                if (isEn) {
                    count = (enLearnDao?.getByIdSubjectAndParent(subjectId, subjectId, subjectId)
                        ?.learnCount ?: 0)
                } else {
                    count = cnLearnDao?.findByIds(subjectId, subjectId, subjectId)
                        ?.learnCount ?: 0
                }
                learnCount = count
                binding.tvDetailSubCount2.text = "第${learnCount}个"
            }
        } else {
            // Folder mode: childItems is the list handed to the adapter. onChildItemClicked and
            // popSelection later refill it in place and notify.
            binding.rvSubject.layoutManager = LinearLayoutManager(this)
            binding.rvSubject.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left = getDp(16)
                    outRect.right = getDp(16)
                    outRect.bottom = getDp(8)
                }
            })
            val childAdapter = BaseAdapter(this)
            val childTypeClass = ReflectUtils.getTypeClass(ChildSubjectHolder::class.java, HolderData::class.java)
            if (childTypeClass != null) {
                childAdapter.holderManager.mItemType2Holder.put(
                    childTypeClass.name.hashCode(),
                    ChildSubjectHolder::class.java
                )
            }
            // Only the root's direct children are shown at first; deeper levels are pulled in on
            // click.
            rootSubject?.sub_list?.let {
                childItems.addAll(it)
            }
            childAdapter.setNewData(childItems)
            // The click handler gets the adapter itself, so it can read the clicked bean and
            // notify it after refilling childItems.
            childAdapter.setOnItemClickListener { _, _, position -> onChildItemClicked(childAdapter, position) }
            binding.rvSubject.adapter = childAdapter
        }
        binding.rtvDictation.delayClick {
            onDictationClicked()
        }
        binding.rtvFollowReading.delayClick {
            onFollowReadingClicked()
        }
    }

    /**
     * pendingRefreshPosition is set before the pronunciation dialog opens. Coming back redraws
     * that row so ChildSubjectHolder can show the new score. The value stays set, so every later
     * resume redraws the same row.
     */
    override fun onResume() {
        super.onResume()
        if (pendingRefreshPosition >= 0) {
            binding.rvSubject.adapter?.notifyItemChanged(pendingRefreshPosition)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * EventBus delivers on the main thread. lifecycleScope then runs the DAO write and the UI
     * update in order and drops them if the activity is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is UpdateEnLearnCountEvent -> {
                // The row is stored before updateLearnCount runs, so the screen shows the value
                // that was written.
                lifecycleScope.launch {
                    DatabaseManager.instance.enSubjectLearnCountDao()
                        .updateAllModels(arrayOf(event.countModel))
                    updateLearnCount(event.countModel.learnCount)
                }
            }

            is UpdateCnLearnCountEvent -> {
                lifecycleScope.launch {
                    DatabaseManager.instance.cnSubjectLearnCountDao()
                        .updateEntities(arrayOf(event.countModel))
                    updateLearnCount(event.countModel.learnCount)
                }
            }
        }
    }

    /**
     * The screen shows the new count directly, but the folder beans only receive the difference.
     * For example, going from 3 to 5 adds 2 to every bean on the current path.
     */
    private fun updateLearnCount(newLearnCount: Int) {
        val diff = newLearnCount - learnCount
        binding.tvDetailSubCount2.text = "第${newLearnCount}个"
        learnCount = newLearnCount
        // No difference means nothing to push into the tree, so the list is not redrawn.
        if (diff == 0) {
            return
        }
        // The ids to bump are the folder path plus the open detail entry. A copy is used because
        // the recursive walk removes ids as it matches them.
        val list = mutableListOf<Int>()
        list.addAll(selectedIds)
        selectedDetail?.id?.let {
            list.add(it)
        }
        // Only direct children of the root are checked here. The root bean itself is not updated.
        // For path [1, 5] with detail 9, bean 5 and its child 9 both get the difference.
        rootSubject?.sub_list?.forEach {
            if (list.contains(it.id)) {
                it.updateLearnCount(list, diff)
            }
        }
        binding.rvSubject.adapter?.notifyDataSetChanged()
    }

    /**
     * 评分数据模型
     */
    data class ScoringData(var select: Boolean) : HolderData

    /**
     * A folder click descends one level; a leaf click opens content. What a leaf opens depends on
     * typeId and on VIP status.
     */
    private fun onChildItemClicked(
        adapter: BaseAdapter,
        position: Int
    ) {
        val data = adapter.getItem(position) as? SpecialSubjectBean ?: return
        // A folder row: its id is pushed on the path and its children replace the list, which
        // popSelection undoes.
        if (data.is_foot == 0) {
            // 更新ChildItems
            selectedIds.add(data.id)
            // The list is emptied right away, but the children are added inside a coroutine. The
            // new content appears on the next main-thread dispatch.
            childItems.clear()
            lifecycleScope.launch {
                data.sub_list?.let {
                    childItems.addAll(it)
                }
                adapter.notifyDataSetChanged()
            }
            return
        }
        // typeId 0 shows the leaf in the detail panel without any network request.
        if (typeId == 0) {
            showDetail(data)
            return
        }
        // Only a logged-in user who is not VIP is stopped here. With no current user, the code
        // goes on to the request.
        if (data.is_vip == 1) {
            val user = DictationApplication.curUser
            if (user != null && !user.isVip()) {
                // 开通会员
                val dialog = OpenVipDialog(1)
                dialog.show(supportFragmentManager, "OpenVipDialog")
                return
            }
        }
        // The request stays null if rootSubject is null, and then nothing is fetched.
        var listReq: SpecialSubjectDetailParams? = null
        val subId = data.id
        val listBean = SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_$subId")
        // The cached word list's version goes with the request, or 0 when nothing is cached. This
        // lets the server report that nothing changed.
        val ver = listBean?.ver ?: 0
        rootSubject?.let {
            listReq = SpecialSubjectDetailParams(
                DictationApplication.uid,
                DictationApplication.childId.toLong(),
                it.id,
                data.id,
                ver,
                0,
                typeId
            )
        }
        listReq?.let {
            getApi().cnSubjectWords(it).withActionLoading()
                .subscribe({ response ->
                    val detailBean = response.data ?: return@subscribe
                    var dbBean = listBean
                    // When the server reports no change or sends no list, the cached copy is kept
                    // and only its prefix is refreshed. If there was no cache, dbBean stays null
                    // and is passed on that way.
                    if (detailBean.not_modify == 1 || detailBean.list == null) {
                        dbBean?.prefix = detailBean.prefix
                    } else {
                        SpConstants.saveCacheData("special_subject_$subId", detailBean)
                        dbBean = detailBean
                    }
                    // Only typeId 1 and 2 navigate; any other type fetches and stores the list
                    // without opening anything.
                    if (typeId == 1) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            Pair("isEn", isEn),
                            Pair("typeId", typeId),
                            Pair("specialBean", rootSubject),
                            Pair("listBean", dbBean),
                            Pair("title", data.title)
                        )
                        go2Next(HandWritingActivity::class.java, flag)
                    } else if (typeId == 2) {
                        // This remembers the row so onResume can redraw its pronunciation score
                        // after the detail screen closes.
                        pendingRefreshPosition = position
                        // Both branches open CnPronunDetailActivity with the same keys; only the
                        // isEn value differs.
                        CommonDialogPronunChoice(baseContext, data.title, false) { mode ->
                            if (isEn) {
                                val flag = ActivityFlag.CAN_BACK
                                flag.bundle = bundleOf(
                                    Pair("isEn", true),
                                    Pair("typeId", typeId),
                                    Pair("menuId", rootSubject?.id),
                                    Pair("keyId", data.id),
                                    Pair("title", data.title),
                                    Pair("detailBean", dbBean),
                                    Pair("reciteMode", mode),
                                )
                                go2Next(CnPronunDetailActivity::class.java, flag)
                            } else {
                                val flag = ActivityFlag.CAN_BACK
                                flag.bundle = bundleOf(
                                    Pair("isEn", false),
                                    Pair("typeId", typeId),
                                    Pair("menuId", rootSubject?.id),
                                    Pair("keyId", data.id),
                                    Pair("title", data.title),
                                    Pair("detailBean", dbBean),
                                    Pair("reciteMode", mode),
                                )
                                go2Next(CnPronunDetailActivity::class.java, flag)
                            }
                        }.show(supportFragmentManager, "CommonDialogPronunChoice")
                    }

                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this)

        }

    }

    /**
     * Binds one folder or leaf row. The language and typeId are read from the hosting activity
     * through mBaseV, with Chinese colours used if the cast fails.
     */
    class ChildSubjectHolder(viewGroup: ViewGroup) :
        BaseHolder<SpecialSubjectBean>(viewGroup, R.layout.item_special_subject_child) {

        private val binding = ItemSpecialSubjectChildBinding.bind(itemView)
        val redColor = ContextCompat.getColor(mContext, R.color.color_google_red)

        val yellowColor = ContextCompat.getColor(mContext, R.color.color_google_yellow)

        val greenColor = ContextCompat.getColor(mContext, R.color.color_google_green)

        override fun convert(data: SpecialSubjectBean) {
            val v = mBaseV as? SpecialSubjectActivity?
            val isEn = v?.isEn ?: false
            val bgColor = Color.parseColor(if (isEn) "#E8F2F3" else "#FFEEE2")
            binding.parentLayout.delegate.setBackgroundColor(bgColor)
            // The count badge appears only for more than one word.
            binding.countText.setGone(data.word_count > 1)
            binding.countText.text = "${data.word_count}"
            binding.titleText.text = data.title
            // In pronunciation mode a leaf row shows its saved score. Under 60 is red, 85 or more
            // is green, and anything between is yellow. For example, 72 shows as "title 72%" in
            // yellow.
            if (data.is_foot == 1 && v?.typeId == 2) {
                val pronunLog = DictationApplication.pronunDictLog
                val score = pronunLog?.cn_article_scores?.get(data.id) ?: -1
                if (score != -1) {
                    // A score of -1 means no entry exists for this id in cn_article_scores, or
                    // there is no log, so the title is drawn in black.
                    val scoreColor = when {
                        score < 60 -> {
                            redColor
                        }
                        score >= 85 -> {
                            greenColor
                        }
                        else -> {
                            yellowColor
                        }
                    }
                    binding.titleText.text = "${data.title} ${score}%"
                    binding.titleText.setTextColor(scoreColor)
                } else {
                    binding.titleText.setTextColor(Color.BLACK)
                }
            }
            binding.freeIcon.setGone(data.is_vip == 0)
            binding.freeIcon.setImageResource(if (isEn) R.mipmap.ic_en_free_flag else R.mipmap.ic_cn_free_flag)
            binding.subtitleText.text = data.sub_title
        }
    }

    /**
     * One star in the rating row, filled or empty according to ScoringData.select, with icons
     * picked by language.
     */
    class ScoringHolder(viewGroup: ViewGroup) :
        BaseHolder<ScoringData>(viewGroup, R.layout.item_single_image_view) {

        private val binding = ItemSingleImageViewBinding.bind(itemView)

        /**
         * Sets the image to 24dp square once, when the holder is created.
         */
        init {
            val layoutParams = binding.iv.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = getDp(24)
            layoutParams.height = getDp(24)
        }

        override fun convert(data: ScoringData) {
            val v = mBaseV as? SpecialSubjectActivity?
            val isEn = v?.isEn ?: false
            val image = if (isEn) {
                if (data.select) {
                    R.mipmap.ic_star_select_en
                } else {
                    R.mipmap.ic_star_unselect_en
                }
            } else {
                if (data.select) {
                    R.mipmap.ic_star_select_cn
                } else {
                    R.mipmap.ic_star_unselect_cn
                }
            }
            binding.iv.setImageResource(image)
        }
    }

    /**
     * Returns silently when there is no logged-in user or no root id. Nothing is saved locally
     * unless the request succeeds.
     */
    private fun submitScore(score: Int) {
        val uid = DictationApplication.curUser?.uid ?: return
        val subjectId = rootSubject?.id ?: return
        getApi().subjectComment(SpecialSubjectCommentParams(uid, subjectId, score, null)).withActionLoading()
            .subscribe({ response ->
                showScoringSuccess()
                scored = true
                binding.tvScoring.text = "您已评分"
                // This converts the 1-based score to a 0-based index. For example, score 4 gives
                // 3, which fills indexes 0 through 3.
                val realScore = score - 1
                (binding.rvScoring.adapter as? BaseAdapter)?.data?.forEachIndexed { index, data ->
                    (data as ScoringData).select = realScore >= index
                }
                binding.rvScoring.adapter?.notifyDataSetChanged()
                // Saving the score here is what makes initView lock the rating row the next time
                // this topic is opened.
                SpConstants.saveSpecialSubjectStar(subjectId, score)
                response.data?.let {
                    // If the response carries data, the headline score and the star distribution
                    // are rebuilt from the server's totals.
                    binding.tvStar.text = if (it.star.length == 1) {
                        "${it.star}.0"
                    } else {
                        it.star
                    }
                    val list = ArrayList<HolderData>()
                    val allCount = it.star_count
                    binding.tvTotalStar.text = "${allCount}个评分"
                    list.add(StarProgressData(5, allCount, it.star5))
                    list.add(StarProgressData(4, allCount, it.star4))
                    list.add(StarProgressData(3, allCount, it.star3))
                    list.add(StarProgressData(2, allCount, it.star2))
                    list.add(StarProgressData(1, allCount, it.star1))
                    starAdapter?.setNewData(list)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }


    /**
     * The success badge grows and fades in over 200 ms, and hideScoringSuccess is queued to run
     * 1.5 s later.
     */
    private fun showScoringSuccess() {
        binding.rllScoringSuccess.setGone(true)
        binding.rllScoringSuccess.delegate.setBackgroundColor(Color.parseColor(if (isEn) "#E8F2F3" else "#FFEEE2"))
        binding.ivScoringStar.setBackgroundResource(if (isEn) R.mipmap.ic_en_big_star else R.mipmap.ic_cn_big_star)
        // The view animates from zero scale and zero alpha, so it starts out invisible even though
        // it was just set to show.
        val animatorX = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "scaleX", 0f, 1f)  // 水平缩放
        val animatorY = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "scaleY", 0f, 1f)    // 垂直缩放
        val alphaAnimator = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "alpha", 0f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.duration = 200
        animatorSet.play(animatorX).with(animatorY).with(alphaAnimator)
        animatorSet.start()
        // The delayed hide may fire after the user has left; hideScoringSuccess checks isFinishing
        // first.
        App.post(1500) {
            hideScoringSuccess()
        }
    }

    /**
     * This runs the reverse animation to zero scale and alpha, and does nothing once the activity
     * is finishing.
     */
    private fun hideScoringSuccess() {
        if (isFinishing) {
            return
        }
        val animatorX = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "scaleX", 1f, 0f)  // 水平缩放
        val animatorY = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "scaleY", 1f, 0f)    // 垂直缩放
        val alphaAnimator = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "alpha", 1f, 0f)

        val animatorSet = AnimatorSet()
        animatorSet.duration = 200
        animatorSet.play(animatorX).with(animatorY).with(alphaAnimator)
        animatorSet.start()
    }

    /**
     * One row of the rating distribution: the star level, the total number of ratings used as the
     * bar maximum, and the count at this level.
     */
    data class StarProgressData(val level: Int, var max: Int, var count: Int) : HolderData

    /**
     * Draws `level` small star icons, each 6dp with a 2dp start margin, beside a progress bar of
     * count out of max.
     */
    class StarProgressHolder(viewGroup: ViewGroup) :
        BaseHolder<StarProgressData>(viewGroup, R.layout.item_special_subject_star) {

        private val binding = ItemSpecialSubjectStarBinding.bind(itemView)

        override fun convert(data: StarProgressData) {
            val v = mBaseV as? SpecialSubjectActivity?
            val isEn = v?.isEn ?: false
            val imageStar = if (isEn) R.mipmap.ic_en_small_star else R.mipmap.ic_cn_small_star
            // Recycled rows keep their old icons, so they are cleared before adding this row's
            // stars.
            binding.starsLayout.removeAllViews()
            for (i in 1..data.level) {
                val imageView = ImageView(mBaseV?.activity)
                binding.starsLayout.addView(imageView)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    getDp(6), getDp(6)
                )
                layoutParams.marginStart = getDp(2)
                imageView.layoutParams = layoutParams
                imageView.setImageResource(imageStar)
            }
            binding.progressBar.progressDrawable =
                ContextCompat.getDrawable(
                    App.instance,
                    if (isEn) {
                        R.drawable.shape_progress_en_special_subject_star
                    } else {
                        R.drawable.shape_progress_cn_special_subject_star
                    }
                )
            // With zero total ratings the bar's max and progress are both 0.
            binding.progressBar.max = data.max
            binding.progressBar.progress = data.count
        }
    }

    /**
     * Opens homework creation for the open detail entry or, if none is open, for the whole root
     * topic. VIP is checked on whichever of the two is used.
     */
    private fun onDictationClicked() {
        val user = DictationApplication.curUser ?: return
        // When no detail is open, the VIP flag on the root decides. When one is open, the block
        // below checks that entry instead.
        if (selectedDetail == null && rootSubject?.is_vip == 1) {
            if (!user.canUseVipFunction(supportFragmentManager, isEn)) {
                return
            }
        }
        selectedDetail?.let {
            if (it.is_vip == 1) {
                if (!user.canUseVipFunction(supportFragmentManager, isEn)) {
                    return
                }
            }
        }
        // 帮听写
        val title = if (selectedDetail == null) rootSubject?.title else selectedDetail!!.title
        // The "parentId" extra carries the open detail entry's id, or 0 for the whole topic.
        val subjectId = rootSubject?.id
        val menuId = selectedDetail?.id ?: 0
        if (isEn) {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                Pair("title", title),
                Pair("subjectId", subjectId),
                Pair("parentId", menuId),
            )
            go2Next(EnSpecialSubjectCreateHomeworkActivity::class.java, flag)

        } else {

            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                Pair("title", title),
                Pair("subjectId", subjectId),
                Pair("parentId", menuId),
            )
            go2Next(CnSpecialSubjectCreateHomeworkActivity::class.java, flag)
        }
    }

    /**
     * Opens follow-reading for the open detail entry or the whole topic, using the same VIP checks
     * as onDictationClicked.
     */
    private fun onFollowReadingClicked() {
        val user = DictationApplication.curUser ?: return
        if (selectedDetail == null && rootSubject?.is_vip == 1) {
            if (!user.canUseVipFunction(supportFragmentManager, isEn)) {
                return
            }
        }
        selectedDetail?.let {
            if (it.is_vip == 1) {
                if (!user.canUseVipFunction(supportFragmentManager, isEn)) {
                    return
                }
            }
        }
        // 帮跟读
        val detailId = selectedDetail?.id ?: 0
        // With no detail open, parentId is 0. Otherwise it is the innermost folder id on the path,
        // or null when the path is empty.
        val parentId = if (selectedDetail == null) 0 else selectedIds.lastOrNull()
        val title = if (selectedDetail == null) rootSubject?.title else selectedDetail!!.title
        val subjectId = rootSubject?.id
        if (isEn) {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                Pair("subjectId", subjectId),
                Pair("title", title),
                Pair("detailId", detailId),
                Pair("parentId", parentId),
            )
            go2Next(EnSpecialSubjectFollowReadingActivity::class.java, flag)
        } else {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                Pair("isDict", rootSubject?.is_dict),
                Pair("detailDict", selectedDetail?.is_dict),
                Pair("subjectId", subjectId),
                Pair("title", title),
                Pair("detailId", detailId),
                Pair("parentId", parentId),
            )
            go2Next(CnSpecialSubjectFollowReadingActivity::class.java, flag)
        }
    }

    /**
     * Opening a leaf switches from the list to the detail panel and loads its learn count.
     * selectedDetail is what the dictation and follow-reading buttons then act on.
     */
    private fun showDetail(data: SpecialSubjectBean) {
        selectedDetail = data
        binding.rvSubject.setGone(false)
        binding.clDetail.setGone(true)
        binding.tvDetailTitle.text = data.title
        // A blank remark on the entry falls back to the root's remark. If both are blank, the
        // remark view is set to hide.
        val remark = if (!data.remark.isNullOrBlank()) {
            data.remark
        } else {
            rootSubject?.remark
        }
        binding.tvRemark.text = remark
        binding.tvRemark.setGone(!remark.isNullOrBlank())
        binding.tvDetailSubCount1.text = "${data.word_count}个"
        // The lookup key is the entry id, the root id, and the innermost folder id on the path. An
        // empty path shows 0 without querying.
        lifecycleScope.launch {
            val subjectId = data.id
            val parentId = rootSubject?.id ?: 0
            val detailId = selectedIds.lastOrNull()
            if (detailId == null) {
                learnCount = 0
            } else if (!isEn) {
                learnCount = cnLearnDao?.findByIds(subjectId, parentId, detailId)?.learnCount ?: 0
            } else {
                learnCount =
                    enLearnDao?.getByIdSubjectAndParent(subjectId, parentId, detailId)?.learnCount
                        ?: 0
            }
            binding.tvDetailSubCount2.text = "第${learnCount}个"
        }
    }

    /**
     * Steps up one folder level by dropping the last path id and showing the children of the new
     * last id. If no match is found, the list is left unchanged.
     */
    private fun popSelection() {
        if (selectedIds.isNotEmpty()) {
            selectedIds.removeAt(selectedIds.size - 1)
        }
        if (selectedIds.isEmpty()) {
            return
        }
        // 选择的第一个
        if (selectedIds.size == 1) {
            // Only the root is left on the path, so its direct children come back without any
            // search.
            childItems.clear()
            rootSubject?.sub_list?.let {
                childItems.addAll(it)
                binding.rvSubject.adapter?.notifyDataSetChanged()
            }
            return
        }
        // For example, path [1, 5, 9] becomes [1, 5], and the children of folder 5 are looked up
        // under the root's top-level children.
        val lastId = selectedIds.lastOrNull()
        val subjects = arrayListOf<SpecialSubjectBean>()
        // The search stops at the first top-level branch that yields children. A matching folder
        // with an empty child list does not count as found.
        rootSubject?.sub_list?.forEach {
            collectSubjectsById(lastId, subjects, it)
            if (subjects.size > 0) {
                childItems.clear()
                childItems.addAll(subjects)
                binding.rvSubject.adapter?.notifyDataSetChanged()
                return
            }
        }
    }

    /**
     * Adds diff to learnCount, removes this id from idList, then recurses only into children whose
     * ids are still on the list. The walk therefore follows the current path.
     */
    private fun SpecialSubjectBean.updateLearnCount(idList: MutableList<Int>, diff: Int) {
        idList.remove(id)
        learnCount += diff
        sub_list?.forEach {
            if (idList.contains(it.id)) {
                it.updateLearnCount(idList, diff)
            }
        }
    }

    /**
     * Depth-first search for targetId that appends that node's children to resultList. The search
     * keeps going through sibling branches, so two matching nodes would add both sets of children.
     */
    private fun collectSubjectsById(
        targetId: Int?,
        resultList: ArrayList<SpecialSubjectBean>,
        currentSubject: SpecialSubjectBean
    ) {
        // On a match the children are copied and the search does not go deeper into that node.
        if (currentSubject.id == targetId) {
            currentSubject.sub_list?.let {
                resultList.addAll(it)
            }
            return
        }
        currentSubject.sub_list?.forEach {
            collectSubjectsById(targetId, resultList, it)
        }
    }
}
