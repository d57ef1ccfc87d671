/*
 * Shows a fixed list of co-built question books passed in through fragment arguments, with a class
 * tab header above it, a draggable student-count badge and a footer button for creating a book.
 * The header builds one tab per entry in DictationApplication.classList. Selecting a tab writes
 * DictationApplication.curClass, posts a ChangeClassEvent, refreshes the badge's count and either
 * shows the list or swaps in an empty-class panel, depending on whether the current uid teaches
 * that class. Item and child clicks open detail, homepage or following screens, passing flags on
 * ActivityFlag.CAN_BACK. The isClass and isEn arguments decide which parts are shown and how rows
 * are coloured.
 */
package top.melmenix.dictation.views.cobook

import io.reactivex.Observable
import imageloader.UrlUtils2
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

import com.aries.ui.view.radius.RadiusTextView
import com.flyco.tablayout.CommonTabLayout



import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.adapter.HolderManager
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.go2Next
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.widget.DragView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookItemBinding
import top.melmenix.dictation.models.ChangeClassEvent
import top.melmenix.dictation.models.CoPublicBook
import top.melmenix.dictation.views.AddOrEditClassActivity
import top.melmenix.dictation.views.ClassStudentListActivity
import top.melmenix.dictation.views.circle.UserHomepageActivity
import top.melmenix.dictation.views.cn_en.SelectDictFragment
import top.melmenix.dictation.widgets.SignDialog
import top.melmenix.common.extension.dp

class CobookListFragment : SimpleLceFragment() {
    private lateinit var tvClass: TextView
    private lateinit var headerView: View
    /**
     * Filled from the "argRvData" argument in onAdapterCreate and handed to the adapter unchanged
     * on every load.
     */
    private var coBookList: ArrayList<CoPublicBook> = arrayListOf()
    var isEn = false
    private var isClass = false
    private lateinit var viewClassEmpty: View
    override fun enableLoadMore() = false
    private lateinit var rtvCobook: TextView
    private var prefix: String = ""
    /**
     * Horizontal scroll offset for each class tab, indexed like classList; stays empty until the
     * first tab selection fills it.
     */
    private val tabScrollPositions = arrayListOf<Int>()

    /**
     * Ignores page and pageSize and emits a snapshot copy of coBookList; because enableLoadMore is
     * false, only this single page is requested.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        return Observable.just(coBookList.toList())
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Reads all arguments before anything else here uses isEn or isClass, so the click
        // handlers and holders below see the values passed in.
        coBookList = arguments?.getSerializable("argRvData") as ArrayList<CoPublicBook>
        isEn = arguments?.getBoolean("isEn", false) == true
        isClass = arguments?.getBoolean("isClass", false) == true
        prefix = arguments?.getString("argPrefix").orEmpty()
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first adapter position gets a 16dp top gap, so the list starts below
                // the header; every row gets 16dp sides and an 8dp bottom gap.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 16.dp
                }

                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 8.dp
            }
        })
        val holderManager: HolderManager = adapter.holderManager
        // Resolves a class from VelraRelItemHolder against HolderData; when one is found, its
        // name's hash code becomes the item-type key mapped to this holder, so the adapter can
        // build VelraRelItemHolder for those rows.
        val typeClass = ReflectUtils.getTypeClass(VelraRelItemHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), VelraRelItemHolder::class.java)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position) as? CoPublicBook ?: return@setOnItemClickListener
            // The current class is passed to the detail screen only when this fragment is in class
            // mode; otherwise null goes into the bundle.
            val classItem = if (isClass) DictationApplication.curClass else null
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "isEn" to isEn,
                "coBookId" to data.id,
                "coBookTitle" to data.title,
                "classItem" to classItem,
            )
            go2Next<CobookDetailActivity>(flag)
        }
        // Fires for the two view ids that VelraRelItemHolder.convert registers with
        // addOnClickListener.
        adapter.setOnItemChildClickListener { _, view, position ->
            val data = adapter.getItem(position) as? CoPublicBook ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.ivAvatar -> {
                    // A uid of zero or less is treated as a deleted account: no homepage opens and
                    // a toast is shown instead, matching the holder's deleted-account avatar.
                    if (data.uid > 0) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "oppUid" to data.uid,
                            "oppChildId" to data.child_id,
                        )
                        go2Next<UserHomepageActivity>(flag)
                    } else {
                        toast("用户已注销")
                    }
                }
                R.id.tvFollowingCount -> {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "isEn" to isEn,
                        "coBookId" to data.id,
                        "coBookTitle" to data.title,
                    )
                    go2Next<CobookFollowingListActivity>(flag)
                }
            }
        }

        // A white, padded TextView is shown by the adapter whenever coBookList is empty.
        with(TextView(context)) {
            text =
                "您还没有参加和创建任何共建题库，请点击下边”在建共建题库列表“，和大家一起创建听写题库！"
            textSize = 16f
            val padding8 = 8.dp
            val padding16 = 16.dp
            setPadding(padding8, padding16, padding8, padding16)
            setBackgroundColor(0xFFFFFFFF.toInt())
            adapter.setEmptyView(this)
        }
    }

    override fun onUserVisibilityChanged(visible: Boolean) {
    }

    override fun onCreateFixedHeader(): View? {
        // Called after onAdapterCreate has set isClass; setGone(false) is applied to the whole
        // header when not in class mode.
        headerView = layoutInflater.inflate(R.layout.act_dict_class_list, null, false)
        if (!isClass) {
            headerView.setGone(false)
        }
        initHeaderTabs()
        return headerView
    }

    private fun initHeaderTabs() {
        // The empty-class panel is inflated once here and later attached to or detached from
        // flRoot by onTabSelect, never re-inflated.
        viewClassEmpty = layoutInflater.inflate(R.layout.fm_dict_class_empty, null, false)
        viewClassEmpty.layoutParams =
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = 100.dp
            }
        headerView.findViewById<RadiusTextView>(R.id.rtvAdd)?.delayClick {
            onAddClassClick(it)
        }
        // With a null or empty classList no tabs are built and no select listener is set, so
        // curClass is never changed from this header.
        if (DictationApplication.classList != null && DictationApplication.classList?.size!! > 0) {
            val tabEntities = ArrayList<CustomTabEntity>()
            DictationApplication.classList?.forEach {
                // Each tab title wraps the class name in parentheses followed by the class suffix;
                // both icon slots use fixed mipmaps.
                tabEntities.add(TabEntity("(" + it.class_name + ")班", R.mipmap.ic_add, R.mipmap.ic_add2))
            }
            val tabLayout = headerView.findViewById<View>(R.id.tl_2) as CommonTabLayout
            tabLayout.setTabData(tabEntities)
            val typeface =
                Typeface.create(Typeface.createFromAsset(context?.assets, "font/kaiti.ttf"), Typeface.BOLD)
            // Every title view gets the bold typeface built from the bundled font asset; if that
            // typeface is null the title keeps its default.
            DictationApplication.classList?.forEachIndexed { index, _ ->
                val titleView = tabLayout.getTitleView(index)
                if (typeface != null) {
                    titleView.typeface = typeface
                }
            }
            val hsvContainer1 = headerView.findViewById<HorizontalScrollView>(R.id.hsvContainer1)
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // 如果未初始化
                    if (tabScrollPositions.size == 0) {
                        // Tab padding is rounded to the nearest whole pixel by adding 0.5 before
                        // truncation.
                        val padding = (tabLayout.tabPadding + .5).toInt()
                        // 前面各标签宽度的累计值
                        var prevWidthSum = 0
                        // For index i of 2 or more the offset is the sum of the widths of tabs 0
                        // to i-2 plus i paddings; tabs 0 and 1 get 0 plus padding. With padding 10
                        // and each tab 100 wide: index 2 gives 100+20=120, index 3 gives
                        // 200+30=230.
                        DictationApplication.classList?.forEachIndexed { index, _ ->
                            val offset: Int = if (index >= 2) {
                                tabLayout.getTitleView(index - 2).width
                            } else {
                                0
                            }
                            if (index >= 3) {
                                prevWidthSum += tabLayout.getTitleView(index - 3).width
                            }
                            tabScrollPositions.add(offset + prevWidthSum + index * padding)
                        }
                    }
                    // The position must be below the size classList had at the first selection,
                    // since that size fixed the length of tabScrollPositions.
                    hsvContainer1.scrollTo(tabScrollPositions[position], 0)
                    if (DictationApplication.classList?.size!! > position) {
                        DictationApplication.curClass = DictationApplication.classList?.get(position)
                        // curClass is a global shared with other screens, so it is set before the
                        // event is posted and before the badge is updated.
                        EventBusHelper.post(ChangeClassEvent(DictationApplication.curClass))
                        // tvClass is lateinit and created in onCreateFixedFloating, which must
                        // have run before any tab is selected.
                        tvClass.text = String.format("%d人", DictationApplication.curClass?.child_count)
                        // The list is shown only when the selected class is taught by the current
                        // uid; any other class shows the empty-class panel with its school and
                        // class name.
                        when (DictationApplication.curClass?.teach_uid == DictationApplication.uid) {
                            true -> {
                                lceDelegate.recyclerView.setVisible(true)
                                // The panel is detached only if it is attached, so selecting a
                                // taught class twice does nothing extra; flRoot then shrinks back
                                // to wrap its content.
                                if (viewClassEmpty.parent != null) {
                                    (viewClassEmpty.parent as ViewGroup).removeView(viewClassEmpty)
                                    headerView.findViewById<FrameLayout>(R.id.flRoot)
                                        .apply {
                                            layoutParams = (layoutParams as LinearLayout.LayoutParams)
                                                .apply {
                                                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                                                }
                                        }
                                }
                            }
                            false -> {
                                lceDelegate.recyclerView.setVisible(false)
                                viewClassEmpty.findViewById<TextView>(R.id.tvSchoolName).text = DictationApplication.curClass?.school_name + "-(" + DictationApplication.curClass?.class_name + ")班"
                                // The null-parent check keeps the panel from being added twice
                                // when switching between classes the user does not teach.
                                if (viewClassEmpty.parent == null) {
                                    val flRoot = headerView.findViewById<FrameLayout>(R.id.flRoot)
                                    flRoot?.addView(viewClassEmpty)
                                    flRoot.apply {
                                        layoutParams = (layoutParams as LinearLayout.LayoutParams)
                                            .apply {
                                                height = ViewGroup.LayoutParams.WRAP_CONTENT
                                            }
                                    }
                                }
                            }
                        }
                    } else {
                        toast("出错了")
                    }
                }

                override fun onTabReselect(position: Int) {
                    // Nothing
                }
            })
        }
    }

    private fun onAddClassClick(v: View?) {
        // Guest accounts get a sign-in dialog and go no further.
        if (DictationApplication.curUser?.is_guest == 1) {
            val dialog = SignDialog()
            dialog.show(childFragmentManager, "SignDialog")
            return
        }

        // Counts only the classes whose teacher uid is the current uid; a null classList counts as
        // 0.
        val createdCount = DictationApplication.classList?.count {
            it.teach_uid == DictationApplication.uid
        } ?: 0

        // The limit is 1 for users whose isVip() is false, and 3 for VIPs, using isVip in Chinese
        // mode and isEnVip in English mode. When curUser is null every comparison with true or
        // false fails, so no limit applies.
        if (DictationApplication.curUser?.isVip() == false && createdCount >= 1) {
            showBottomTipsView("普通用户最多创建1个班级!", R.mipmap.ic_tips, 90.dp, 1200)
            return
        }
        if (!isEn && DictationApplication.curUser?.isVip() == true && createdCount >= 3) {
            showBottomTipsView("VIP用户最多创建3个班级!", R.mipmap.ic_tips, 90.dp, 1200)
            return
        }
        if (isEn && DictationApplication.curUser?.isEnVip() == true && createdCount >= 3) {
            showBottomTipsView("VIP用户最多创建3个班级!", R.mipmap.ic_tips, 90.dp, 1200)
            return
        }
        val flag = ActivityFlag.CAN_BACK
        // Opens the class editor with classId -1 and zero or empty teacher, child and image
        // fields.
        val bundle = bundleOf(
            "isClass" to true,
            "classId" to -1,
            "teachUid" to 0,
            "childName" to "",
            "childId" to 0,
            "imgUrl" to "",
        )
        flag.bundle = bundle
        go2Next<AddOrEditClassActivity>(flag)
    }


    override fun onCreateFixedFloating(): View {
        // DragView is assigned to a TextView field, so the badge is a text view showing the
        // current class's child count followed by the person unit, or "0人" when no class is
        // selected.
        tvClass = DragView(mContext)
        tvClass.text = ("0人")
        if (DictationApplication.curClass != null) {
            tvClass.text = String.format("%d人", DictationApplication.curClass?.child_count)
        }
        tvClass.textSize = 16f
        tvClass.setPadding(0, 32.dp, 0, 0.dp)
        tvClass.setTextColor(Color.parseColor("#FFFFFF"))
        tvClass.gravity = Gravity.CENTER
        tvClass.setBackgroundResource(R.mipmap.ic_class_bg)
        val layoutParams = FrameLayout.LayoutParams(64.dp, 64.dp)
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams.bottomMargin = 60.dp
        layoutParams.rightMargin = 8.dp
        if (!isClass) {
            // Outside class mode a -150dp bottom margin is used instead of 60dp.
            layoutParams.bottomMargin = -150.dp
        }
        // The left margin is the screen width minus 72dp, which is the 64dp badge width plus the
        // 8dp right margin, so the badge starts at the right edge. On a 360dp-wide screen it
        // starts at 288dp.
        layoutParams.leftMargin = screenWidth() - 72.dp // 屏幕宽度-容器宽度-RV.marginRight
        tvClass.layoutParams = layoutParams
        tvClass.delayClick {
            openClassStudentList(it)
        }
        return tvClass
    }

    /**
     * 打开班级学生列表
     */
    private fun openClassStudentList(view: View) {
        // A tip is shown instead of navigating when no class has been chosen, either from the
        // header tabs or from earlier state.
        if (DictationApplication.curClass == null) {
            showBottomTipsView("请选择或者新建班级")
        } else {
            val classInfo = DictationApplication.curClass?.school_name + "-(" + DictationApplication.curClass?.class_name + ")" + getString(R.string.class_unit)
            val flag = ActivityFlag.CAN_BACK
            // type is fixed at 1, and the teacher-class id, class id and teacher uid come from
            // curClass together with a school-class label.
            val bundle = bundleOf(
                "type" to 1,
                "TclassId" to DictationApplication.curClass?.t_class_id,
                "classId" to DictationApplication.curClass?.class_id,
                "teachUid" to DictationApplication.curClass?.teach_uid,
                "classInfo" to classInfo
            )
            flag.bundle = bundle
            go2Next<ClassStudentListActivity>(flag)
        }
    }

    override fun onCreateFixedFooter(): View {
        val view = layoutInflater.inflate(R.layout.cobook_view_footer, null, false)
        rtvCobook = view.findViewById<TextView>(R.id.rtvCobook)
        // English mode swaps the footer button's background and left icon; Chinese mode keeps the
        // layout defaults.
        if (isEn) {
            rtvCobook.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            rtvCobook.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_cobook_en, 0, 0, 0)
        }
        if (isClass) {
            // setGone(false) is applied to the footer in class mode.
            view.setGone(false)
        }
        rtvCobook.delayClick {
            openCreateCobook(it)
        }
        return view
    }

    private fun openCreateCobook(view: View?) {
        val flag = ActivityFlag.CAN_BACK
        val bundle = bundleOf(
            "isEn" to isEn,
        )
        flag.bundle = bundle
        go2Next<CobookCreateListActivity>(flag)
    }

    /**
     * Maps the tab interface onto plain fields: getTabTitle gives the title, getTabSelectedIcon iconRes,
     * getTabUnselectedIcon iconSelectedRes.
     */
    internal class TabEntity(
        var title: String,
        var iconRes: Int,
        var iconSelectedRes: Int
    ) : CustomTabEntity {
        override fun getTabTitle(): String {
            return title
        }

        override fun getTabSelectedIcon(): Int {
            return iconRes
        }

        override fun getTabUnselectedIcon(): Int {
            return iconSelectedRes
        }
    }

    /**
     * Binds one CoPublicBook row, tinting it by language and wiring the avatar and following-count
     * views for the fragment's child click handler.
     */
    internal class VelraRelItemHolder(viewGroup: ViewGroup) :
        BaseHolder<CoPublicBook>(viewGroup, R.layout.cobook_item) {
        private var _binding: CobookItemBinding? = CobookItemBinding.bind(itemView)
        override fun convert(data: CoPublicBook) {
            // Reads isEn from the owning fragment when mBaseV is a CobookListFragment, otherwise
            // falls back to Chinese colours.
            val isEn = (mBaseV as? CobookListFragment)?.isEn ?: false
            var cnColor = ContextCompat.getColor(mContext, R.color.cn_color)
            if (isEn) {
                cnColor = ContextCompat.getColor(mContext, R.color.en_color2)
                // Only the English branch sets the row background; the Chinese branch leaves
                // whatever background the view already has.
                binding.rclParent.delegate.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.hearing_en_bg_light
                    )
                )
            }
            // SRC_IN replaces each drawable's colour with cnColor while keeping its shape, so the
            // heart and star icons match the text colour.
            val filter = PorterDuffColorFilter(cnColor, PorterDuff.Mode.SRC_IN)
            binding.tvFollowingCount.setTextColor(cnColor)
            binding.tvStar.setTextColor(cnColor)
            binding.tvTitle.text = data.title
            binding.tvStar.text = data.star
            binding.tvFollowingCount.text = data.following_count.toString()
            binding.tvDictTimes.text = "听写" + data.dict_times + "次"
            var followingDrawable =
                ContextCompat.getDrawable(mContext, R.drawable.baseline_favorite_24)
            // A filled heart marks a book the user follows and an outlined heart one they do not;
            // both get the same tint.
            if (!data.is_following) {
                followingDrawable =
                    ContextCompat.getDrawable(mContext, R.drawable.baseline_favorite_border_24)
            }
            followingDrawable?.colorFilter = filter
            binding.tvFollowingCount.setCompoundDrawablesWithIntrinsicBounds(
                followingDrawable,
                null,
                null,
                null,
            )
            val starDrawable =
                ContextCompat.getDrawable(mContext, R.mipmap.ic_cn_star_12dp)
            starDrawable?.colorFilter = filter
            binding.tvStar.setCompoundDrawablesWithIntrinsicBounds(starDrawable, null, null, null)
            val url = data.child_img_url
            val name = data.child_name
            val id = data.child_bg_id
            // Rows whose uid is zero or less show the deleted-account image instead of loading an
            // avatar, matching the avatar click rule in onAdapterCreate.
            if (data.uid <= 0) {
                binding.ivAvatar.setImageResource(R.mipmap.ic_delete_account)
                binding.tvFirstName.setGone(false)
            } else {
                UrlUtils2.loadAvatar(url, id, name, binding.ivAvatar, binding.tvFirstName)
            }
            // Registering these two ids is what lets setOnItemChildClickListener in
            // onAdapterCreate receive clicks on the avatar and following count.
            addOnClickListener(R.id.ivAvatar)
            addOnClickListener(R.id.tvFollowingCount)
        }

        /**
         * _binding is set when the holder is constructed and never cleared, so the non-null
         * assertion holds for the holder's lifetime.
         */
        val binding: CobookItemBinding
            get() = _binding!!
    }
}
