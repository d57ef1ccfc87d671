package top.melmenix.dictation.views.homepage

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import imageloader.UrlUtils2
import kotlin.jvm.internal.Ref
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmCnHomePageBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChangeChildEvent
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.models.ChildHandwriteDataParams
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.models.HomepageEnterModel
import top.melmenix.dictation.models.HomeworkBean
import top.melmenix.dictation.models.HwListParams
import top.melmenix.dictation.models.OpenDrawerEvent
import top.melmenix.dictation.models.RecentBookListParams
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.HelpsActivity
import top.melmenix.dictation.views.HomeworkHistoryActivity
import top.melmenix.dictation.views.SpecialSubjectListActivity
import top.melmenix.dictation.views.ViewHomeworkActivity
import top.melmenix.dictation.views.adapter.CnHomeworkHolder
import top.melmenix.dictation.views.adapter.HomepageEnterHolder
import top.melmenix.dictation.views.adapter.HomepageLineHolder
import top.melmenix.dictation.views.adapter.HomepageQuarterHolder
import top.melmenix.dictation.views.cn.CnPhoneticsActivity
import top.melmenix.dictation.views.cn.CnTabSelectDictActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.cn_en.CnEnActivity
import top.melmenix.dictation.views.cn_pronun.CnWrongPronunActivity
import top.melmenix.dictation.views.cobook.CobookTabActivity
import top.melmenix.dictation.views.fight.FightListActivity
import top.melmenix.dictation.widgets.CommonDialog

/**
 * 语文首页, the Chinese side of the home tab: the child, the newest homework as a tip, the study
 * entries in three grids, and the homework list. Page data arrives with GetPageDataEvent; pulling
 * the list down reloads the homework.
 */
class HomepageFragment : SimpleFragment() {

    private var binding: FmCnHomePageBinding? = null
    val mBinding: FmCnHomePageBinding
        get() = binding!!

    private val enterAdapter by lazy { BaseAdapter(this) }
    private val quarterAdapter by lazy { BaseAdapter(this) }
    private val linesAdapter by lazy { BaseAdapter(this) }
    private val hwAdapter by lazy { BaseAdapter(this) }

    /** The newest homework, shown in the tip at the top until it is closed or opened. */
    private var homework: HomeworkBean? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FmCnHomePageBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.fm_cn_home_page

    /** The class the user is in now; the old review row names the copybook after it. */
    fun currentClass(): ClassListBean? = DictationApplication.curClass

    override fun initView() {
        setupList(mBinding.entersList, enterAdapter, GridLayoutManager(context, 2), CnHomepageItemDecoration(), HomepageEnterHolder::class.java)
        setupList(mBinding.quarterList, quarterAdapter, GridLayoutManager(context, 4), CnHomepageQuarterDecoration(), HomepageQuarterHolder::class.java)
        setupList(mBinding.linesList, linesAdapter, LinearLayoutManager(context), CnHomepageLineDecoration(), HomepageLineHolder::class.java)
        setupList(mBinding.homeworksList, hwAdapter, LinearLayoutManager(context), HomepageFragmentInitHomeworkAdapter2(), CnHomeworkHolder::class.java)

        enterAdapter.setOnItemClickListener { _, _, position -> (enterAdapter.getItem(position) as? HomepageEnterModel)?.let { onEnterClick(it.name) } }
        quarterAdapter.setOnItemClickListener { _, _, position -> (quarterAdapter.getItem(position) as? HomepageEnterModel)?.let { onEnterClick(it.name) } }
        linesAdapter.setOnItemClickListener { _, _, position -> (linesAdapter.getItem(position) as? HomepageEnterModel)?.let { onEnterClick(it.name) } }
        hwAdapter.setOnItemClickListener { _, _, position -> (hwAdapter.getItem(position) as? HomeworkBean)?.let { openHomework(it.id) } }

        // The order of each list is the order on screen; the names are what onEnterClick matches.
        enterAdapter.setNewData(listOf(
            HomepageEnterModel("拼字游戏", R.mipmap.ic_homepage_enter_pinzi, "#F6D5D1", 0),
            HomepageEnterModel("发音训练", R.mipmap.ic_homepage_enter_pronun, "#CCE8EB", 0),
            HomepageEnterModel("无限Bingo", R.mipmap.ic_homepage_enter_bingo, "#D0E9FD", 0),
            HomepageEnterModel("手写听写", R.mipmap.ic_homepage_enter_phone, "#DBEEDC", 0),
            HomepageEnterModel("错题本", R.mipmap.ic_cn_homepage_enter_error_book, "#F9E0CB", 0),
            HomepageEnterModel("手写错题本", R.mipmap.ic_cn_homepage_enter_mispronun, "#EAE7FB", 0),
            HomepageEnterModel("错音本", R.mipmap.ic_cn_homepage_enter_error_pronun, "#F9E0CB", 0),
            HomepageEnterModel("不熟悉", R.mipmap.ic_homepage_enter_notsure, "#E9E7F9", 0),
            HomepageEnterModel("自定义词语", R.mipmap.ic_cn_homepage_enter_diy, "#DBEEDC", 0),
        ))
        showQuarter()
        linesAdapter.setNewData(listOf(
            HomepageEnterModel("拼字比赛", R.mipmap.line_flag_fight, "#FFEBDC", 0, R.mipmap.line_cn_pinzi, "ONE"),
            HomepageEnterModel("朗读比赛", R.mipmap.line_flag_recite, "#FFEBDC", 0, R.mipmap.line_cn_pronun, "TWO"),
            HomepageEnterModel("中英互译", R.mipmap.line_flag_comprehension, "#EEE8F3", 0, R.mipmap.line_cn_comprehension, "THREE"),
            HomepageEnterModel("专题训练", R.mipmap.line_flag_subject, "#F3F2E8", 0, R.mipmap.line_cn_subject, "FOUR"),
        ))
        mBinding.topHwTipsLayout.setGone(false)
    }

    /** The Ebbinghaus badge counts today's Chinese reviews from the page data. */
    private fun showQuarter() {
        quarterAdapter.setNewData(listOf(
            HomepageEnterModel("默写报听", R.mipmap.ic_cn_homepage_enter_dictaition, "#FFEBDC", 0),
            HomepageEnterModel("共建题库", R.mipmap.quarter_en_cobook, "#FFEBDC", 0),
            HomepageEnterModel("艾宾浩斯", R.mipmap.quarter_en_haus, "#EEE8F3", DictationApplication.pageData?.cn_haus_today ?: 0),
            HomepageEnterModel("听写记录", R.mipmap.quarter_en_history, "#F3F2E8", 0),
            HomepageEnterModel("学拼音", R.mipmap.quarter_en_ph, "#E8EBF3", 0),
        ))
    }

    private fun <T : BaseHolder<*>> setupList(
        rv: RecyclerView, adapter: BaseAdapter, lm: RecyclerView.LayoutManager,
        decoration: RecyclerView.ItemDecoration, holder: Class<T>
    ) {
        rv.layoutManager = lm
        rv.addItemDecoration(decoration)
        ReflectUtils.getTypeClass(holder, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), holder)
        }
        rv.adapter = adapter
    }

    override fun initListener() {
        super.initListener()
        mBinding.refreshLayout.setOnRefreshListener { loadHomework() }
        mBinding.childAvatarImage.delayClick { EventBusHelper.post(OpenDrawerEvent()) }
        mBinding.addAvatarImage.delayClick { EventBusHelper.post(OpenDrawerEvent()) }
        mBinding.scanImage.delayClick { onScanClick() }
        mBinding.guideHelpIcon.delayClick {
            go2Next(HelpsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("typeId" to 1) })
        }
        mBinding.historyText.delayClick {
            val top = mBinding.block1.height + mBinding.block2.height + mBinding.block3.height
            mBinding.scrollView.smoothScrollTo(0, top)
        }
        mBinding.closeImage.delayClick {
            mBinding.topHwTipsLayout.setGone(false)
            homework = null
        }
        mBinding.topHwTipsLayout.delayClick {
            homework?.let { openHomework(it.id) }
            mBinding.topHwTipsLayout.setGone(false)
        }
        mBinding.recentDrag.delayClick {
            getApi().recentBookList(RecentBookListParams(DictationApplication.uid, DictationApplication.childId, 0))
                .withActionLoading(activity as? IActionLoading)
                .subscribe({ CnHomepageRecentBooksShower(this).invoke(it) }, { CnHomepageRecentBooksErrorLogger(it) })
                .removeOnDestroy(this)
        }
    }

    override fun initData() {
        showChild()
        loadHomework()
    }

    override fun useEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is ChangeChildEvent) {
            // 切换学生更新数据: the event comes before the switch is kept, so the list is asked for the child it names
            showChild()
            loadHomework(event.childId)
        } else if (event is GetPageDataEvent && !event.isError) {
            showChild()
            showQuarter()
            loadHomework()
        }
    }

    private fun showChild() {
        val child = DictationApplication.curChild
        mBinding.addAvatarImage.setGone(child == null)
        val user = DictationApplication.curUser
        UrlUtils2.loadAvatar(
            child?.img_url ?: user?.img_url, child?.child_bg_id ?: 0, child?.name ?: user?.username,
            mBinding.childAvatarImage, mBinding.nameText
        )
    }

    private fun loadHomework(childId: Int = DictationApplication.childId) {
        if (DictationApplication.curUser == null) return
        getApi().cnHwList(HwListParams(DictationApplication.uid, childId, dict_type = -1))
            .subscribe({ result ->
                mBinding.refreshLayout.finishRefresh()
                // An answer for a child switched away from while it was on its way is not shown.
                if (childId != DictationApplication.childId) return@subscribe
                val list = result.data?.list.orEmpty()
                hwAdapter.setNewData(list)
                homework = list.firstOrNull()
                showTopHwTips(list.size)
            }, {
                mBinding.refreshLayout.finishRefresh()
                CnHomepageErrorLogger(it)
            })
            .removeOnDestroy(this)
    }

    private fun showTopHwTips(count: Int) {
        mBinding.countBadge.setGone(count > 0)
        mBinding.countBadge.text = "$count"
        val hw = homework
        mBinding.topHwTipsLayout.setGone(hw != null)
        hw ?: return
        mBinding.hwTitleText.text = hw.title
        mBinding.latestText.text = "最新作业"
        mBinding.timeText.text = getString(R.string.homework_expire, java.text.SimpleDateFormat("MM-dd HH:mm").format((hw.expire_ts ?: 0L) * 1000))
    }

    private fun openHomework(hwId: Long) {
        getApi().cnHwDetail(CnHwDetailParams(DictationApplication.uid, DictationApplication.childId, hwId))
            .withActionLoading(activity as? IActionLoading)
            .subscribe({
                it.data?.let { detail ->
                    go2Next(ViewHomeworkActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf("cnHwDetail" to detail, "dictType" to detail.dict_type)
                    })
                }
            }, { CnHomepageErrorLogger(it) })
            .removeOnDestroy(this)
    }

    private fun onScanClick() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            CnHomepageScanLauncher(this).invoke()
        } else {
            CommonDialog("申请权限", "快乐听写需要访问你的摄像头以扫描二维码，请授予权限。", "授予权限") {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 0)
            }.show(childFragmentManager, "CommonDialog")
        }
    }

    /**
     * Asks for the child's handwriting data, sending the stored version so the server answers
     * not_modify when nothing changed; the callback made from the reference then stores it and
     * opens its page.
     */
    private fun loadHandwriteData(callback: (Ref.ObjectRef<ChildHandwriteDataBean?>) -> (BaseResponse<ChildHandwriteDataBean>) -> Unit) {
        val ref = Ref.ObjectRef<ChildHandwriteDataBean?>()
        ref.element = DictationApplication.handwriteData
        val onResult = callback(ref)
        getApi().childHandwriteData(ChildHandwriteDataParams(DictationApplication.uid, DictationApplication.childId, ref.element?.ver ?: 0))
            .withActionLoading(activity as? IActionLoading)
            .subscribe({ onResult(it) }, { CnHomepageErrorLogger(it) })
            .removeOnDestroy(this)
    }

    private fun onEnterClick(name: String) {
        when (name) {
            "默写报听" -> openSelectDict(0)
            "拼字游戏" -> openSelectDict(1)
            "发音训练" -> openSelectDict(2)
            "无限Bingo" -> openSelectDict(3)
            "手写听写" -> loadHandwriteData { ref -> CnHomepageHandwriteCallback(ref, this) }
            "手写错题本" -> loadHandwriteData { ref -> CnHomepageWrongbookCallback(ref, this) }
            "错题本" -> go2Next(CnWrongbookActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf() })
            "不熟悉" -> openWrongbook(WrongbookType.NOTSURE)
            "自定义词语" -> openWrongbook(WrongbookType.DIY)
            "错音本" -> go2Next(CnWrongPronunActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("dictType" to 2, "title" to "语文错音本") })
            "共建题库" -> go2Next(CobookTabActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("isEn" to false) })
            "艾宾浩斯" -> go2Next(EbbinghausActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("isEn" to false) })
            "听写记录" -> go2Next(HomeworkHistoryActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("isEn" to false) })
            "学拼音" -> go2Next(CnPhoneticsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf() })
            "拼字比赛" -> openFights(1)
            "朗读比赛" -> openFights(2)
            "中英互译" -> go2Next(CnEnActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf() })
            "专题训练" -> go2Next(SpecialSubjectListActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("isEn" to false) })
        }
    }

    private fun openSelectDict(dictType: Int) {
        go2Next(CnTabSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("isEn" to false, "dictType" to dictType) })
    }

    private fun openWrongbook(type: WrongbookType) {
        go2Next(CnWrongbookActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("wrongbookType" to type) })
    }

    private fun openFights(dictType: Int) {
        go2Next(FightListActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("isEn" to false, "dictType" to dictType) })
    }
}
