/*
 * Shows the learner's study plans in four stacked lists (default, handwriting, pronunciation and
 * passage), each with its own adapter, item list and cached row count, and keeps them in step with
 * the server. loadPlanList fetches the system rows and the user's plans. It merges each plan into
 * the section whose plan_type (1 to 4) matches, then refreshes counts, card visibility and
 * adapters; it runs from initView and on every onResume. Row taps pass VIP checks, then open an
 * existing plan through loadPlanDetail or start a new one on a selection screen, while swipe taps
 * delete the plan and reload. CnPlanItemHolder draws one row and registers the two child views the
 * adapters react to.
 */
package top.melmenix.dictation.views.homepage

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.Target
import imageloader.UrlUtils2
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmHomepagePlanBinding
import top.melmenix.dictation.databinding.ItemCnPlanBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EditPlanParams
import top.melmenix.dictation.models.EnRepeatMenuParams
import top.melmenix.dictation.models.GetPlanDetailParams
import top.melmenix.dictation.models.PlanListBean
import top.melmenix.dictation.models.PlanListParams
import top.melmenix.dictation.models.UserPlanList
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.cn_en.CnEnSelectDictActivity
import top.melmenix.dictation.views.cn_en.VelrarelMenusActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.plan.EnPassageDetailActivity
import top.melmenix.dictation.views.plan.NewPassagePlanActivity
import top.melmenix.dictation.views.plan.PlanDetailActivity
import top.melmenix.dictation.widgets.OpenVipDialog

/**
 * The loading calls cast the host activity with `as IActionLoading?`, so the activity must
 * implement IActionLoading (or be null) or the cast throws a ClassCastException. The isEn argument
 * fixes the language variant for the fragment's whole life.
 */
class HomepagePlanFragment : SimpleFragment() {

    /**
     * Set in createContentView; the binding getter force-unwraps it, so any access before
     * inflation throws a NullPointerException.
     */
    private var _binding: FmHomepagePlanBinding? = null
    val binding: FmHomepagePlanBinding get() = _binding!!

    /**
     * Read once from the arguments in initView. It selects the button gradient, which membership
     * check runs (isVip or isEnVip), the is_en flag of every request and the is_en flag stamped
     * onto rows.
     */
    private var isEn = false
    /**
     * Last successful plan list response. loadPlanDetail hands its user_plan_list to
     * PlanDetailActivity, so it is null until the first load succeeds.
     */
    private var planListBean: PlanListBean? = null

    /**
     * Each section pairs an adapter with a backing list. loadPlanList clears and refills the list
     * on every response, then passes the same list instance to setNewData.
     */
    private lateinit var defaultAdapter: BaseAdapter
    private val defaultItems = arrayListOf<VelraRelItem>()
    private lateinit var handAdapter: BaseAdapter
    private val handItems = arrayListOf<VelraRelItem>()
    private lateinit var pronunAdapter: BaseAdapter
    private val pronunItems = arrayListOf<VelraRelItem>()
    private lateinit var passageAdapter: BaseAdapter
    private val passageItems = arrayListOf<VelraRelItem>()

    /**
     * Row counts cached after each merge so the item decorations can locate each section's last
     * data row; they stay 0 until the first response arrives.
     */
    private var defaultCount = 0
    private var handCount = 0
    private var pronunCount = 0
    private var passageCount = 0

    /**
     * Inflates through view binding and keeps the binding, so later code reaches views as binding
     * properties instead of looking them up.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = FmHomepagePlanBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.fm_homepage_plan

    /**
     * Starts with the content shown and the error view hidden; a failed loadPlanList switches to
     * the error view.
     */
    override fun initData() {
        setNetErrorVisible(false)
    }

    override fun initListener() {
        super.initListener()
        // The new-plan button checks the membership that matches the language before opening the
        // dictionary picker. With a null curUser, `?.isVip()` yields null, which is not equal to
        // false, so no dialog appears and the picker opens.
        binding.newLabel.delayClick {
            // Inside this branch isEn is false, so the dialog argument always evaluates to 1; in
            // the English branch below it always evaluates to 2.
            if (!isEn && DictationApplication.curUser?.isVip() == false) {
                OpenVipDialog(if (isEn) 2 else 1)
                    .show(childFragmentManager, "")
                return@delayClick
            }
            if (isEn && DictationApplication.curUser?.isEnVip() == false) {
                OpenVipDialog(if (isEn) 2 else 1)
                    .show(childFragmentManager, "")
                return@delayClick
            }
            // dictType 13 is the same value the row taps pass to the word selection screens.
            val params = bundleOf(
                "isEn" to isEn,
                "dictType" to 13,
            )
            go2Next(CnEnSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = params })
        }

    }

    override fun initView() {
        // Missing arguments or a missing key fall back to the non-English variant.
        isEn = arguments?.getBoolean("isEn") ?: false
        binding.newLabel.setBackgroundResource(if (isEn) R.drawable.btn_en_gradient else R.drawable.btn_cn_gradient)
        binding.defaultRecycler.layoutManager = LinearLayoutManager(mContext)
        // 默认目标
        defaultAdapter = BaseAdapter(this).apply {
            // Registers CnPlanItemHolder under the hash of the name of the type class getTypeClass
            // resolves; if that resolves to null, the adapter gets no holder mapping for these
            // rows.
            val typeClass = ReflectUtils.getTypeClass(CnPlanItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnPlanItemHolder::class.java)
            }
            // Clicks come only from the two child ids CnPlanItemHolder registers in convert; the
            // clicked id chooses between opening or creating a plan and deleting one.
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                if (item is VelraRelItem) {
                    if (view.id == R.id.clLine) {
                        // Only two kinds of row are gated: system rows marked is_vip 1, and user
                        // rows with is_sys 0. Example: a system row with is_vip 0 skips both
                        // checks and goes straight to the plan or the selection screen.
                        if ((item.is_sys == 1 && item.is_vip == 1) || item.is_sys == 0) {
                            if (!isEn && DictationApplication.curUser?.isVip() == false) {
                                OpenVipDialog(if (isEn) 2 else 1).show(childFragmentManager, "")
                                // The tip is shown together with the dialog, then the click ends
                                // without opening any screen.
                                showBottomTipsView("您可使用免费体验学习目标", R.mipmap.ic_tips)
                                return@setOnItemChildClickListener
                            }
                            if (isEn && DictationApplication.curUser?.isEnVip() == false) {
                                OpenVipDialog(if (isEn) 2 else 1).show(childFragmentManager, "")
                                showBottomTipsView("您可使用免费体验学习目标", R.mipmap.ic_tips)
                                return@setOnItemChildClickListener
                            }
                        }
                        // A positive plan_id means loadPlanList merged a user plan into this row,
                        // so the existing plan opens instead of a new one being started.
                        if (item.plan_id > 0) {
                            loadPlanDetail(item.plan_id)
                            return@setOnItemChildClickListener
                        }

                        // planType 1 matches plan_type 1, which loadPlanList places in this
                        // default section, so a plan created from here returns to this list. The
                        // other sections send 2, 3 and 4.
                        val dictType = 13
                        val planType = 1
                        // English rows go to word selection and the others to the
                        // character-and-word selection screen. Both receive the same three extras,
                        // with the whole row passed as velraRelItem.
                        if (isEn) {
                            val params = bundleOf(
                                "velraRelItem" to item,
                                "dictType" to dictType,
                                "planType" to planType,
                            )
                            go2Next(EnSelectWordsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = params })

                        } else {
                            val params = bundleOf(
                                "velraRelItem" to item,
                                "dictType" to dictType,
                                "planType" to planType,
                            )
                            go2Next(
                                CnSelectWordAndWordsActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                    bundle = params
                                }
                            )
                        }

                    } else if (view.id == R.id.llSwipe) {
                        // 右侧移除目标
                        if (item.plan_id > 0) {
                            // Swipe removal is only sent for rows that already carry a plan.
                            // del 1 with remind_ts 0 is the request used by all four sections.
                            getApi().edit_plan_detail(
                                EditPlanParams(
                                    uid = DictationApplication.uid,
                                    child_id = DictationApplication.childId,
                                    is_en = if (isEn) 1 else 0,
                                    plan_id = item.plan_id,
                                    del = 1,
                                    remind_ts = 0
                                )
                            )
                                .withActionLoading(activity as IActionLoading?)
                                .subscribe({
                                    // Only a non-null data payload triggers the reload, and the
                                    // reload rebuilds all four sections. An error is only printed,
                                    // and the row stays as it was.
                                    if (it.data != null) {
                                        loadPlanList()
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                .removeOnDestroy(this@HomepagePlanFragment)
                        }
                    }
                }
            }
            // The header occupies adapter position 0 and shifts every data row down by
            // headerLayoutCount, which the decoration below takes into account.
            val headerView = layoutInflater.inflate(R.layout.item_plan_passage_header, null, false)
            headerView.findViewById<TextView>(R.id.tvTitle).text = "默写听写目标"
            addHeaderView(headerView)
        }
        binding.defaultRecycler.adapter = defaultAdapter
        // The decoration leaves outRect untouched. It only toggles divider views as rows are laid
        // out, so it adds no spacing.
        binding.defaultRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 默认目标
                val ps = parent.getChildAdapterPosition(view)
                // Position 0 is the header row. findViewById can return null there, in which case
                // `?.` skips the change.
                if (ps == 0) {
                    view.apply {
                        findViewById<View>(R.id.vLine0)?.setGone(true)
                    }
                }
                // Picks the last data row. With one header and defaultCount 3, the rows sit at
                // positions 1, 2 and 3, so 1 + 3 - 1 = 3 is the row whose vLine gets
                // setGone(false) before returning.
                if (this@HomepagePlanFragment.defaultCount > 0 && ps == defaultAdapter.headerLayoutCount + this@HomepagePlanFragment.defaultCount - 1) {
                    view.apply {
                        findViewById<View>(R.id.vLine)?.setGone(false)
                    }
                    return
                }
                // Every other row resets vLine because RecyclerView reuses row views, and a view
                // that was last in an earlier pass would otherwise keep that state.
                view.apply {
                    findViewById<View>(R.id.vLine)?.setGone(true)
                }
            }
        })

        // 手写目标
        binding.handwriteRecycler.layoutManager = LinearLayoutManager(mContext)
        // Handwriting section, wired like the default one; user plans with plan_type 2 are merged
        // into this list.
        handAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(CnPlanItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnPlanItemHolder::class.java)
            }
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                if (item is VelraRelItem) {
                    if (view.id == R.id.clLine) {
                        if ((item.is_sys == 1 && item.is_vip == 1) || item.is_sys == 0) {
                            // Same membership gate as the default section: the language picks the
                            // check, and a null curUser passes it.
                            if (!isEn && DictationApplication.curUser?.isVip() == false) {
                                OpenVipDialog(
                                    if (isEn) 2 else 1
                                ).show(childFragmentManager, "")
                                showBottomTipsView("您可使用免费体验学习目标", R.mipmap.ic_tips)
                                return@setOnItemChildClickListener
                            }
                            if (isEn && DictationApplication.curUser?.isEnVip() == false) {
                                OpenVipDialog(
                                    if (isEn) 2 else 1
                                ).show(childFragmentManager, "")
                                showBottomTipsView("您可使用免费体验学习目标", R.mipmap.ic_tips)
                                return@setOnItemChildClickListener
                            }
                        }
                        if (item.plan_id > 0) {
                            loadPlanDetail(item.plan_id)
                            return@setOnItemChildClickListener
                        }

                        val dictType = 13
                        // planType 2 pairs with plan_type 2 in loadPlanList, so a plan started
                        // here comes back into the handwriting list.
                        val planType = 2
                        if (isEn) {
                            val params = bundleOf(
                                "velraRelItem" to item,
                                "dictType" to dictType,
                                "planType" to planType,
                            )
                            go2Next(EnSelectWordsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = params })

                        } else {
                            val params = bundleOf(
                                "velraRelItem" to item,
                                "dictType" to dictType,
                                "planType" to planType,
                            )
                            go2Next(
                                CnSelectWordAndWordsActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                    bundle = params
                                }
                            )
                        }

                    } else if (view.id == R.id.llSwipe) {
                        // 右侧移除目标
                        if (item.plan_id > 0) {
                            // Same delete request as the other sections: del 1 with remind_ts 0
                            // for the row's plan_id.
                            getApi().edit_plan_detail(
                                EditPlanParams(
                                    uid = DictationApplication.uid,
                                    child_id = DictationApplication.childId,
                                    is_en = if (isEn) 1 else 0,
                                    plan_id = item.plan_id,
                                    del = 1,
                                    remind_ts = 0
                                )
                            )
                                .withActionLoading(activity as IActionLoading?)
                                .subscribe({
                                    if (it.data != null) {
                                        loadPlanList()
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                .removeOnDestroy(this@HomepagePlanFragment)
                        }
                    }
                }
            }
            val headerView = layoutInflater.inflate(R.layout.item_plan_passage_header, null, false)
            headerView.findViewById<TextView>(R.id.tvTitle).text = "手写目标"
            addHeaderView(headerView)
        }
        binding.handwriteRecycler.adapter = handAdapter
        binding.handwriteRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 手写目标
                val ps = parent.getChildAdapterPosition(view)
                if (ps == 0) {
                    view.apply {
                        findViewById<View>(R.id.vLine0)?.setGone(true)
                    }
                }
                // handCount counts system rows plus appended user-plan rows, so the last data row
                // may be a plan that had no matching system row.
                if (handCount > 0 && ps == handAdapter.headerLayoutCount + handCount - 1) {
                    view.apply {
                        findViewById<View>(R.id.vLine)?.setGone(false)
                    }
                    return
                }
                view.apply {
                    findViewById<View>(R.id.vLine)?.setGone(true)
                }
            }
        })

        // 发音目标
        binding.pronunRecycler.layoutManager = LinearLayoutManager(mContext)
        // Pronunciation section; only the header title and planType 3 differ from the sections
        // above.
        pronunAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(CnPlanItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnPlanItemHolder::class.java)
            }
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                if (item is VelraRelItem) {
                    if (view.id == R.id.clLine) {
                        if ((item.is_sys == 1 && item.is_vip == 1) || item.is_sys == 0) {
                            if (!isEn && DictationApplication.curUser?.isVip() == false) {
                                OpenVipDialog(
                                    if (isEn) 2 else 1
                                ).show(childFragmentManager, "")
                                showBottomTipsView("您可使用免费体验学习目标", R.mipmap.ic_tips)
                                return@setOnItemChildClickListener
                            }
                            if (isEn && DictationApplication.curUser?.isEnVip() == false) {
                                OpenVipDialog(
                                    if (isEn) 2 else 1
                                ).show(childFragmentManager, "")
                                showBottomTipsView("您可使用免费体验学习目标", R.mipmap.ic_tips)
                                return@setOnItemChildClickListener
                            }
                        }
                        if (item.plan_id > 0) {
                            loadPlanDetail(item.plan_id)
                            return@setOnItemChildClickListener
                        }

                        val dictType = 13
                        // planType 3 maps back to this list when the plan returns as plan_type 3.
                        val planType = 3
                        if (isEn) {
                            val params = bundleOf(
                                "velraRelItem" to item,
                                "dictType" to dictType,
                                "planType" to planType,
                            )
                            go2Next(EnSelectWordsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = params })

                        } else {
                            val params = bundleOf(
                                "velraRelItem" to item,
                                "dictType" to dictType,
                                "planType" to planType,
                            )
                            go2Next(
                                CnSelectWordAndWordsActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                    bundle = params
                                }
                            )
                        }

                    } else if (view.id == R.id.llSwipe) {
                        // 右侧移除目标
                        if (item.plan_id > 0) {
                            getApi().edit_plan_detail(
                                EditPlanParams(
                                    uid = DictationApplication.uid,
                                    child_id = DictationApplication.childId,
                                    is_en = if (isEn) 1 else 0,
                                    plan_id = item.plan_id,
                                    del = 1,
                                    remind_ts = 0
                                )
                            )
                                .withActionLoading(activity as IActionLoading?)
                                .subscribe({
                                    if (it.data != null) {
                                        loadPlanList()
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                .removeOnDestroy(this@HomepagePlanFragment)
                        }
                    }
                }
            }
            val headerView = layoutInflater.inflate(R.layout.item_plan_passage_header, null, false)
            headerView.findViewById<TextView>(R.id.tvTitle).text = "发音训练目标"
            addHeaderView(headerView)
        }
        binding.pronunRecycler.adapter = pronunAdapter
        binding.pronunRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 发音目标
                val ps = parent.getChildAdapterPosition(view)
                if (ps == 0) {
                    view.apply {
                        findViewById<View>(R.id.vLine0)?.setGone(true)
                    }
                }
                // With an empty section the count is 0, so this test fails and every view falls
                // through to the reset below.
                if (pronunCount > 0 && ps == pronunAdapter.headerLayoutCount + pronunCount - 1) {
                    view.apply {
                        findViewById<View>(R.id.vLine)?.setGone(false)
                    }
                    return
                }
                view.apply {
                    findViewById<View>(R.id.vLine)?.setGone(true)
                }
            }
        })

        // 短文目标
        binding.passageRecycler.layoutManager = LinearLayoutManager(mContext)
        // Passage section. Unlike the other three, a row without a plan first fetches a repeat
        // menu from the server, and only then opens a screen.
        passageAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(CnPlanItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnPlanItemHolder::class.java)
            }
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                if (item is VelraRelItem) {
                    if (view.id == R.id.clLine) {
                        if ((item.is_sys == 1 && item.is_vip == 1) || item.is_sys == 0) {
                            if (!isEn && DictationApplication.curUser?.isVip() == false) {
                                OpenVipDialog(if (isEn) 2 else 1).show(childFragmentManager, "")
                                showBottomTipsView("您可使用免费体验学习目标", R.mipmap.ic_tips)
                                return@setOnItemChildClickListener
                            }
                            if (isEn && DictationApplication.curUser?.isEnVip() == false) {
                                OpenVipDialog(if (isEn) 2 else 1).show(childFragmentManager, "")
                                showBottomTipsView("您可使用免费体验学习目标", R.mipmap.ic_tips)
                                return@setOnItemChildClickListener
                            }
                        }
                        // Rows already holding a plan open through loadPlanDetail, which sends
                        // plan_type 4 to the passage detail screen.
                        if (item.plan_id > 0) {
                            loadPlanDetail(item.plan_id)
                            return@setOnItemChildClickListener
                        }

                        // Looks up the menu by the row's press_id and book_id. The new passage
                        // plan screen opens only if the response carries data; errors are only
                        // printed.
                        getApi().enRepeatMenu(
                            EnRepeatMenuParams(
                                uid = DictationApplication.uid,
                                child_id = DictationApplication.childId,
                                press_id = item.press_id,
                                book_id = item.book_id
                            )
                        ).withActionLoading(activity as IActionLoading?)
                            .subscribe({
                                // Inside apply, `this` is the response data. It is passed on as
                                // repeatMenu together with the row, the language flag and planType
                                // 4.
                                it.data?.apply {
                                    val params = bundleOf(
                                        "isEn" to isEn,
                                        "velraRelItem" to item,
                                        "repeatMenu" to this,
                                        "planType" to 4,
                                    )
                                    go2Next(NewPassagePlanActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = params })
                                }
                            }, {
                                it.printStackTrace()
                            })
                            .removeOnDestroy(this@HomepagePlanFragment)

                    } else if (view.id == R.id.llSwipe) {
                        // 右侧移除目标
                        if (item.plan_id > 0) {
                            // Same delete-and-reload flow as the other sections.
                            getApi().edit_plan_detail(
                                EditPlanParams(
                                    uid = DictationApplication.uid,
                                    child_id = DictationApplication.childId,
                                    is_en = if (isEn) 1 else 0,
                                    plan_id = item.plan_id,
                                    del = 1,
                                    remind_ts = 0
                                )
                            ).withActionLoading(activity as IActionLoading?)
                                .subscribe({
                                    if (it.data != null) {
                                        loadPlanList()
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                .removeOnDestroy(this@HomepagePlanFragment)
                        }
                    }
                }
            }
            val headerView = layoutInflater.inflate(R.layout.item_plan_passage_header, null, false)
            // The add icon is passed true for its setGone flag. Its click runs the same
            // language-based membership checks as the new-plan button before opening the menus
            // screen.
            val addView = headerView.findViewById<ImageView>(R.id.ivAdd)
            addView.setGone(true)
            addView.delayClick{
                if (!isEn && DictationApplication.curUser?.isVip() == false) {
                    OpenVipDialog(
                        if (isEn) 2 else 1
                    ).show(childFragmentManager, "")
                    return@delayClick
                }
                if (isEn && DictationApplication.curUser?.isEnVip() == false) {
                    OpenVipDialog(
                        if (isEn) 2 else 1
                    ).show(childFragmentManager, "")
                    return@delayClick
                }

                // This bundle sends isEn true whatever the fragment's language; typeId and title
                // are passed to the menus screen as they are.
                val params = bundleOf(
                    "isEn" to true,
                    "typeId" to 90,
                    "title" to "选择短文跟读目标",
                    "isPlan" to true
                )
                go2Next(VelrarelMenusActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = params })
            }
            addHeaderView(headerView)
        }
        binding.passageRecycler.adapter = passageAdapter
        binding.passageRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 短文目标
                val ps = parent.getChildAdapterPosition(view)
                if (ps == 0) {
                    view.apply {
                        findViewById<View>(R.id.vLine0)?.setGone(true)
                    }
                }
                // Each decoration compares positions with its own section's count, so the four
                // lists mark their last rows independently.
                if (passageCount > 0 && ps == passageAdapter.headerLayoutCount + passageCount - 1) {
                    view.apply {
                        findViewById<View>(R.id.vLine)?.setGone(false)
                    }
                    return
                }
                view.apply {
                    findViewById<View>(R.id.vLine)?.setGone(true)
                }
            }
        })
        // First load at view setup. onResume requests the list again, so each return to this
        // screen refreshes all sections.
        loadPlanList()
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {

    }

    /**
     * Refreshes after returning from any screen launched here, so plans created, changed or
     * deleted there show up in the lists.
     */
    override fun onResume() {
        super.onResume()
        loadPlanList()
    }

    /**
     * Requests the system lists and the user's plans for the current user, child and language. It
     * rebuilds the four section lists from the response on the subscription's success callback.
     */
    private fun loadPlanList() {
        getApi().planList(
            PlanListParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                is_en = if (isEn) 1 else 0
            )
        ).withActionLoading(activity as IActionLoading?)
            .subscribe({ response ->
                setNetErrorVisible(false)
                // A response with null data leaves the lists, counts and adapters as they were,
                // although the error view has already been hidden above.
                response.data?.apply {
                    planListBean = this

                    // All four lists are cleared before any is refilled, so plans are merged into
                    // fresh system rows and not into rows left from the previous load.
                    defaultItems.clear()
                    passageItems.clear()
                    handItems.clear()
                    pronunItems.clear()

                    // System rows are flagged is_sys 1, which the VIP gate and the free badge
                    // read. Each is stamped with the current language and given a full image URL
                    // built from the response prefix.
                    list_default.forEach {
                        it.is_sys = 1
                        it.is_en = isEn
                        it.img_url2 = UrlUtils2.fullUrl(it.img_url2, prefix)
                        defaultItems.add(it)
                    }
                    list_hand.forEach {
                        it.is_sys = 1
                        it.is_en = isEn
                        it.img_url2 = UrlUtils2.fullUrl(it.img_url2, prefix)
                        handItems.add(it)
                    }
                    list_pronun.forEach {
                        it.is_sys = 1
                        it.is_en = isEn
                        it.img_url2 = UrlUtils2.fullUrl(it.img_url2, prefix)
                        pronunItems.add(it)
                    }
                    // The passage list gets the same treatment; every list keeps the server's
                    // order, and appended plan rows follow it.
                    list_passage.forEach {
                        it.is_sys = 1
                        it.is_en = isEn
                        it.img_url2 = UrlUtils2.fullUrl(it.img_url2, prefix)
                        passageItems.add(it)
                    }
                    // 组装用户的计划
                    user_plan_list.forEach {
                        // The plan's image URL is completed here, before any appended row copies
                        // it.
                        it.img_url2 = UrlUtils2.fullUrl(it.img_url2, prefix)
                        // plan_type picks the target section: 1 default, 2 handwriting, 3
                        // pronunciation, 4 passage. Plans with any other value are not shown.
                        if (it.plan_type == 1) {
                            var item: VelraRelItem? = null
                            // A plan matches a row when type_id, press_id and book_id are all
                            // equal. The first match wins and the loop stops there.
                            for (d in defaultItems) {
                                if (it.plan_type == 1 &&
                                    d.type_id == it.type_id &&
                                    d.press_id == it.press_id &&
                                    d.book_id == it.book_id
                                ) {
                                    item = d
                                    break
                                }
                            }
                            // With no matching system row, the plan becomes its own row at the end
                            // of the section. plan_id is taken from the plan's id, and an empty
                            // string goes in the eighth argument.
                            if (item == null) {
                                val addItem = VelraRelItem(
                                    isEn,
                                    it.type_id,
                                    it.press_id,
                                    it.book_id,
                                    it.img_url,
                                    it.img_url2,
                                    it.title,
                                    "",
                                    it.short_title,
                                    it.total_count,
                                    finish_count = it.finish_count,
                                    remain_days = it.remain_days,
                                    plan_id = it.id,
                                    plan_count = it.plan_count
                                )
                                defaultItems.add(addItem)
                            } else {
                                // On a match, only progress fields and plan_id are copied, so the
                                // title and image stay those of the system row. If two plans match
                                // the same row, the later one overwrites the earlier.
                                item?.apply {
                                    remain_days = it.remain_days
                                    plan_count = it.plan_count
                                    finish_count = it.finish_count
                                    plan_id = it.id
                                }
                            }
                        } else if (it.plan_type == 2) {
                            var item: VelraRelItem? = null
                            for (d in handItems) {
                                if (it.plan_type == 2 &&
                                    d.type_id == it.type_id &&
                                    d.press_id == it.press_id &&
                                    d.book_id == it.book_id
                                ) {
                                    item = d
                                    break
                                }
                            }
                            if (item == null) {
                                val addItem = VelraRelItem(
                                    isEn,
                                    it.type_id,
                                    it.press_id,
                                    it.book_id,
                                    it.img_url,
                                    it.img_url2,
                                    it.title,
                                    "",
                                    it.short_title,
                                    it.total_count,
                                    finish_count = it.finish_count,
                                    remain_days = it.remain_days,
                                    plan_id = it.id,
                                    plan_count = it.plan_count
                                )
                                // Same append path as the default section, applied to the
                                // handwriting list.
                                handItems.add(addItem)
                            } else {
                                item?.apply {
                                    remain_days = it.remain_days
                                    plan_count = it.plan_count
                                    finish_count = it.finish_count
                                    plan_id = it.id
                                }
                            }
                        } else if (it.plan_type == 3) {
                            var item: VelraRelItem? = null
                            for (d in pronunItems) {
                                if (it.plan_type == 3 &&
                                    d.type_id == it.type_id &&
                                    d.press_id == it.press_id &&
                                    d.book_id == it.book_id
                                ) {
                                    item = d
                                    break
                                }
                            }
                            if (item == null) {
                                val addItem = VelraRelItem(
                                    isEn,
                                    it.type_id,
                                    it.press_id,
                                    it.book_id,
                                    it.img_url,
                                    it.img_url2,
                                    it.title,
                                    "",
                                    it.short_title,
                                    it.total_count,
                                    finish_count = it.finish_count,
                                    remain_days = it.remain_days,
                                    plan_id = it.id,
                                    plan_count = it.plan_count
                                )
                                pronunItems.add(addItem)
                            } else {
                                // Same field copy as above; a positive plan_id is what later makes
                                // the row open its plan and enables its swipe area.
                                item?.apply {
                                    remain_days = it.remain_days
                                    plan_count = it.plan_count
                                    finish_count = it.finish_count
                                    plan_id = it.id
                                }
                            }
                        } else if (it.plan_type == 4) {
                            var item: VelraRelItem? = null
                            for (d in passageItems) {
                                if (it.plan_type == 4 &&
                                    d.type_id == it.type_id &&
                                    d.press_id == it.press_id &&
                                    d.book_id == it.book_id
                                ) {
                                    item = d
                                    break
                                }
                            }
                            if (item == null) {
                                val addItem = VelraRelItem(
                                    isEn,
                                    it.type_id,
                                    it.press_id,
                                    it.book_id,
                                    it.img_url,
                                    it.img_url2,
                                    it.title,
                                    "",
                                    it.short_title,
                                    it.total_count,
                                    finish_count = it.finish_count,
                                    remain_days = it.remain_days,
                                    plan_id = it.id,
                                    plan_count = it.plan_count
                                )
                                passageItems.add(addItem)
                            } else {
                                item?.apply {
                                    remain_days = it.remain_days
                                    plan_count = it.plan_count
                                    finish_count = it.finish_count
                                    plan_id = it.id
                                }
                            }
                        }
                    }
                    // Counts are taken after merging, so they include appended plan rows; the
                    // decorations read them on the next layout pass.
                    defaultCount = defaultItems.size
                    handCount = handItems.size
                    pronunCount = pronunItems.size
                    passageCount = passageItems.size

                    // Each card gets setGone with whether its section has any row, so an empty
                    // section passes false.
                    binding.defaultCard.setGone(defaultCount > 0)
                    binding.handwriteCard.setGone(handCount > 0)
                    binding.pronunCard.setGone(pronunCount > 0)
                    binding.passageCard.setGone(passageCount > 0)

                    // The same list instances are handed over on every load, after all merging is
                    // finished.
                    defaultAdapter.setNewData(defaultItems)
                    handAdapter.setNewData(handItems)
                    pronunAdapter.setNewData(pronunItems)
                    passageAdapter.setNewData(passageItems)
                }
            }, {
                // On failure the content is swapped for the error view, while the adapters keep
                // the previous lists.
                it.printStackTrace()
                setNetErrorVisible(true)
            })
            .removeOnDestroy(this)
    }

    // 详情
    fun loadPlanDetail(planId: Int) {
        // Fetches one plan and routes it by plan_type. Passage plans (4) open their own detail
        // screen with only the plan, and other plans also get the user plan list from the last
        // load. Null data opens nothing, and errors are only printed.
        getApi().getPlanDetail(
            GetPlanDetailParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                is_en = if (isEn) 1 else 0,
                plan_id = planId
            )
        ).withActionLoading(activity as IActionLoading?)
            .subscribe({ response ->
                response.data?.apply {
                    if (this.plan_type == 4) {
                        val params = bundleOf(
                            "planDetailBean" to this
                        )
                        go2Next(EnPassageDetailActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = params })
                    } else {
                        // UserPlanList wraps planListBean's user_plan_list, which is null when no
                        // plan list has loaded yet.
                        val params = bundleOf(
                            "planDetailBean" to this,
                            "userPlanBean" to UserPlanList(planListBean?.user_plan_list)
                        )
                        go2Next(PlanDetailActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = params })
                    }
                }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    /**
     * The scroll view and the error view always receive opposite flags, so switching one switches
     * the other.
     */
    private fun setNetErrorVisible(isVisible: Boolean) {
        binding.scrollView.setGone(!isVisible)
        binding.netErrorView.setGone(isVisible)
    }

    /**
     * Row holder shared by all four sections. It draws from the fields loadPlanList sets: is_sys,
     * is_en, img_url2, plan_id and the progress values.
     */
    class CnPlanItemHolder(viewGroup: ViewGroup) : BaseHolder<VelraRelItem>(viewGroup, R.layout.item_cn_plan) {
        /**
         * Bound from itemView when the holder is created, so the getter below has a value from the
         * start.
         */
        private var _binding: ItemCnPlanBinding? = ItemCnPlanBinding.bind(itemView)
        val binding: ItemCnPlanBinding get() = _binding!!

        @SuppressLint("SetTextI18n")
        override fun convert(data: VelraRelItem) {
            // A null title leaves the builder empty, so tvTitle shows an empty string.
            val s = StringBuilder()
            data.title?.apply {
                s.append(this)
            }

            val tvRemainDays = itemView.findViewById<TextView>(R.id.tvRemainDays)
            val llDown = itemView.findViewById<LinearLayoutCompat>(R.id.llDown)
            // The remaining-days text and the progress block get setGone with whether the row has
            // a plan; their contents are written only in the plan branch below.
            tvRemainDays.setGone(data.plan_id > 0)
            llDown.setGone(data.plan_id > 0)
            // The width is changed through a FrameLayout.LayoutParams cast, so llSwipe's parent
            // must be a FrameLayout or this cast throws.
            val params = binding.llSwipe.layoutParams as FrameLayout.LayoutParams
            if (data.plan_id > 0) {
                // 倒计时
                val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
                val pb = itemView.findViewById<ProgressBar>(R.id.pbRate)
                // Example: remain_days 7 gives 剩余7天, finish_count 5 and plan_count 20 give 5/20,
                // and max 20 with progress 5 fills a quarter of the bar.
                tvRemainDays.text = "剩余${data.remain_days}天"
                tvCount.text = "${data.finish_count}/${data.plan_count}"
                // The language picks the progress drawable, which is loaded through the
                // application context.
                pb.progressDrawable = ContextCompat.getDrawable(App.instance, if (data.is_en) R.drawable.plan_en_progress else R.drawable.plan_cn_progress)
                pb.max = data.plan_count
                pb.progress = data.finish_count
                // A plan row reserves 100dp for the swipe area; a row without a plan gets 0 width,
                // so the area takes no space.
                params.width = getDp(100)
            } else {
                params.width = getDp(0)
            }
            // The params are assigned back so the width change takes effect.
            binding.llSwipe.layoutParams = params

            // 名称
            itemView.findViewById<TextView>(R.id.tvTitle).text = s.toString()
            // Icon
            binding.ivIcon.setGone(!data.img_url2.isBlank())
            // A blank URL skips Glide and sets an 8dp start margin on llRight instead.
            if (data.img_url2.isBlank()) {
                val llRight = itemView.findViewById<LinearLayoutCompat>(R.id.llRight)
                (llRight.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = getDp(8f)
                    llRight.layoutParams = this
                }
            } else {
                // Loads the image at its source size, with the logo as both placeholder and error
                // image.
                GlideApp.with(mContext)
                    .load(data.img_url2)
                    .override(Target.SIZE_ORIGINAL)
                    .error(R.mipmap.ic_logo1)
                    .placeholder(R.mipmap.ic_logo1)
                    .into(binding.ivIcon)
            }
            // 免费标志
            binding.ivFree.setGone(data.is_vip == 0 && data.is_sys == 1)
            // The free badge condition holds only for system rows with is_vip 0, the same rows the
            // click handlers let through without a membership check. The badge image follows the
            // row's language.
            binding.ivFree.setImageResource(if (data.is_en) R.mipmap.ic_en_free_flag else R.mipmap.ic_cn_free_flag)
            // Swipe right
            addOnClickListener(R.id.llSwipe)
            addOnClickListener(R.id.clLine)
        }
    }

}
