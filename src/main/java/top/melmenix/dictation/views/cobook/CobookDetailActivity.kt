/*
 * Shows one co-built word bank: its title, remark, photos, star ratings, units and editors, with
 * controls to follow it, rate it, add units, dispatch units, apply to join and request that it go
 * online. The activity inflates its binding, sets up views from the launch fields in initView, and
 * then calls loadDetail. loadDetail stores the server response in bean and hands off to
 * bindPhotoBanner and refreshDetailViews, which rebuild the star, unit and editor adapters. Follow
 * and rating requests patch bean or the star adapter in place and do not reload. A
 * CoUnitUpdateEvent from the event bus runs loadDetail again, so the refresh code must tolerate
 * being called more than once on the same views.
 */
package top.melmenix.dictation.views.cobook

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.transformer.AlphaPageTransformer

import navigation.ActivityUtils

import app.network.getApi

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
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookChildItemBinding
import top.melmenix.dictation.databinding.CobookDetailItemBinding
import top.melmenix.dictation.databinding.CobookItemEditorBinding
import top.melmenix.dictation.databinding.ItemSpecialSubjectStarBinding
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.CoBookItem
import top.melmenix.dictation.models.CoBookUnitItem
import top.melmenix.dictation.models.CoEditorItem
import top.melmenix.dictation.models.CoUnitUpdateEvent
import top.melmenix.dictation.models.CoUpdateBookListEvent
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.models.coBookDetailBean
import top.melmenix.dictation.models.coBookDetailParams
import top.melmenix.dictation.models.coBookFollowParams
import top.melmenix.dictation.models.coBookParams
import top.melmenix.dictation.models.coBookStarParams
import top.melmenix.dictation.models.coEditorListParams
import top.melmenix.dictation.views.ClassStudentListActivity
import top.melmenix.dictation.views.adapter.SnsImageAdapter
import top.melmenix.dictation.views.circle.UserHomepageActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.en.EnWrongbookActivity
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.CommonDialog2

import imageloader.UrlUtils2

import app.storage.SpConstants

/**
 * Nested holders read isEn, bean and coBookItem back from this activity through mBaseV. When
 * mBaseV is not a CobookDetailActivity, they fall back to the Chinese styling and skip the
 * owner-only states.
 */
@SuppressLint("NotifyDataSetChanged")
class CobookDetailActivity : SimpleActivity() {


    /**
     * Chooses the English or Chinese tint for every view and holder. It also chooses the language
     * code sent with each request, which is 2 for English and 1 for Chinese.
     */
    @ArgName
    var isEn: Boolean = false

    /**
     * When non-null, the dictation button switches to class mode, shows a headcount such as "30人"
     * and opens the class student list. The value is also passed on to the word-selection screens.
     */
    @ArgName
    var classItem: ClassListBean? = null

    /**
     * Shown as the title until loadDetail replaces it with bean.title. It also becomes the title
     * of the VelraRelItem built for dictation.
     */
    @ArgName
    private var coBookTitle = ""

    /**
     * Identifies the bank in every request and keys the locally stored star rating. In editing
     * mode initView overwrites it with coBookItem.id, or with 0 when coBookItem is null.
     */
    @ArgName
    private var coBookId = 0

    /**
     * Selects the edit-mode layout in initView. It also makes unit taps open the wrongbook screens
     * as CO_BOOK_EDIT instead of CO_BOOK.
     */
    @ArgName
    private var isEditing: Boolean = false

    /**
     * When this is null, loadDetail fills it from the detail response. Its uid is compared with
     * DictationApplication.uid to decide whether the current user owns the bank.
     */
    @ArgName
    private var coBookItem: CoBookItem? = null

    /**
     * Holds the latest detail response. Every refresh reads from it, toggleFollow flips its
     * is_following in place, and CobookChildHolder reads its status.
     */
    @ArgName
    private var bean: coBookDetailBean? = null

    /**
     * Once true, taps on the rating stars are ignored, so a user can rate only once per screen.
     * initView sets it from the stored rating and submitStarRating sets it after a successful
     * request.
     */
    private var scored = false//是否已评分

    /**
     * Assigned in createContentView. The binding getter throws if it is read before that call.
     */
    private var _binding: CobookDetailItemBinding? = null

    val binding: CobookDetailItemBinding get() = _binding!!

    /**
     * Each refresh replaces this with a new adapter. The click lambdas look items up through this
     * field, so they always resolve positions against the current unit list.
     */
    private var unitAdapter: BaseAdapter? = null
    /**
     * Assigned only in refreshDetailViews. Touching it before the first successful loadDetail
     * throws an UninitializedPropertyAccessException.
     */
    private lateinit var editorAdapter: BaseAdapter
    /**
     * submitStarRating pushes new rating rows into this adapter without rebuilding the list.
     */
    private var starAdapter: BaseAdapter? = null

    /**
     * Starts at the size of unit_list from loadDetail and grows by one each time the new-unit
     * dialog reports success. The add-unit button uses it to enforce the cap of 10 units.
     */
    private var unitCount: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.cobook_detail_item
    }

    /**
     * Inflates without attaching to the parent and returns the root, or null if inflation produced
     * no binding.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = CobookDetailItemBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    /**
     * Layout depends on three launch fields. isEn recolours the panels and the edit/share icons. A
     * non-null classItem turns dictation into class dictation. isEditing switches between the
     * editor layout and the reader layout, and only the reader layout has rating stars.
     */
    override fun initView() {
        // The icons are tinted with an SRC_IN filter, which keeps each icon's shape and replaces
        // every opaque pixel with en_color2.
        if (isEn) {
            binding.rtvNewUnit.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding.clUnit.delegate.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.hearing_en_bg_light))
            binding.clEditor.delegate.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.hearing_en_bg_light))

            val color = ContextCompat.getColor(baseContext, R.color.en_color2)
            val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            val editDrawable = ContextCompat.getDrawable(baseContext, R.mipmap.ic_edit)
            val shareDrawable = ContextCompat.getDrawable(baseContext, R.mipmap.ic_share)
            editDrawable?.colorFilter = colorFilter
            shareDrawable?.colorFilter = colorFilter
            binding.tvEdit.setCompoundDrawablesWithIntrinsicBounds(editDrawable, null, null, null)
            binding.tvShare.setCompoundDrawablesWithIntrinsicBounds(shareDrawable, null, null, null)
        }

        binding.tvTitle.text = coBookTitle

        // The class-info string is built when the button is tapped, not ahead of time, so it
        // reflects classItem's fields at that moment.
        if (classItem != null) {
            binding.tvDictation.text = "班级听写"
            binding.tvDictation.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_class, 0, 0, 0)
            binding.dvClass.setGone(true)
            // The student list is opened with type 1 and the class identifiers. Null fields are
            // passed as nulls inside the bundle.
            binding.dvClass.delayClick {
                val classInfo =
                    "${classItem?.school_name}-(${classItem?.class_name})${getString(R.string.class_unit)}"
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "type" to 1,
                    "TclassId" to classItem?.t_class_id,
                    "classId" to classItem?.class_id,
                    "teachUid" to classItem?.teach_uid,
                    "classInfo" to classInfo
                )
                go2Next(ClassStudentListActivity::class.java, flag)
            }

            // %d receives child_count. If classItem were null at this point, the format would
            // receive null.
            binding.dvClass.text = String.format("%d人", classItem?.child_count)
        }

        // In editing mode, the owner of the bank (matching uid) gets the top buttons. While the
        // bank's status is 0 or -2, the owner also gets submit and new-unit controls. A status of
        // -2 shows the rejection reason in tvTips. Any other status, or a non-owner, falls into
        // the other setGone calls.
        if (isEditing) {
            //编辑模式
            coBookId = coBookItem?.id ?: 0
            binding.clTop.setGone(false)
            binding.rtvFollowStatus.setGone(false)

            val endToStart = (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).endToStart
            // Ownership is decided from coBookItem because bean is still null here. If coBookItem
            // is null, the comparison with uid fails and the code takes the non-owner branch.
            if (coBookItem?.uid == DictationApplication.uid) {
                binding.clTopButtons.setGone(true)
                if (coBookItem?.status == 0 || coBookItem?.status == -2) {
                    binding.rtvSubmit.setGone(true)
                    binding.rtvNewUnit.setGone(true)
                    if (coBookItem?.status == -2) {
                        binding.tvTips.text = "上线申请被拒绝：${coBookItem?.reject_reason}"
                        binding.tvTips.setGone(true)
                    } else {
                        binding.flTips.setGone(false)
                    }
                } else {
                    binding.flTips.setGone(false)
                }
            } else {
                binding.clEditor.setGone(false)
                binding.rtvSubmit.setGone(false)
                binding.rtvNewUnit.setGone(false)
            }
        } else {
            // The reader layout adds the five-star rating row under the same controls that the
            // non-owner editing branch sets.
            binding.clEditor.setGone(false)
            binding.rtvSubmit.setGone(false)
            binding.rtvNewUnit.setGone(false)

            //初始化评分
            binding.rvScoring.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // This decoration is added once, because initView runs once. The later lists re-run in
            // refreshDetailViews and need a guard for this instead.
            binding.rvScoring.addItemDecoration(ScoringItemDecoration())
            //读取评分
            val level = SpConstants.getCoBookStar(coBookId)
            //初始化适配器
            val adapter = BaseAdapter(this)
            // Registers ScoringHolder under the hash of the class name that
            // ReflectUtils.getTypeClass resolves for it. If that lookup returns null, nothing is
            // registered for this adapter.
            val holderManager = adapter.holderManager
            val typeClass = ReflectUtils.getTypeClass(ScoringHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ScoringHolder::class.java)
            }
            // Position 0 maps to a 1-star rating and position 4 to a 5-star rating. Once scored is
            // true, taps are ignored.
            adapter.setOnItemClickListener { _, _, position ->
                if (scored) return@setOnItemClickListener
                submitStarRating(position + 1)
            }
            // Star i (0-based) starts selected when the stored level is greater than i. For
            // example, a stored level of 3 gives selected, selected, selected, unselected,
            // unselected. A level of 0 leaves every star unselected.
            val list = ArrayList<HolderData>()
            list.add(ScoringData(level > 0))
            list.add(ScoringData(level > 1))
            list.add(ScoringData(level > 2))
            list.add(ScoringData(level > 3))
            list.add(ScoringData(level > 4))
            adapter.setNewData(list)
            binding.rvScoring.adapter = adapter

            // A non-zero stored level means this device has already rated the bank, so further
            // ratings are blocked.
            if (level != 0) {
                scored = true
                binding.tvScoring.text = "您已评分"
            }
        }

    }

    /**
     * The only initial fetch. All views that depend on bean stay in their initView state until the
     * response arrives.
     */
    override fun initData() {
        loadDetail()
    }

    /**
     * The follow, edit, share and new-unit handlers are attached here once. The submit, apply and
     * dictation handlers depend on bean, so they are attached later in loadDetail and the refresh
     * methods.
     */
    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }

        // Unfollowing requires confirmation in a CommonDialog. Following is sent straight away.
        binding.rtvFollowStatus.delayClick {
            if (bean?.is_following == 1) {
                val dialog = CommonDialog("提示", "确认不再关注？", "确认", "取消") {
                    toggleFollow()
                }
                dialog.show(supportFragmentManager, "CommonDialog")
            } else {
                toggleFollow()
            }
        }

        binding.tvEdit.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("coBookDetail" to bean, "isEn" to isEn)
            go2Next(CobookNewActivity::class.java, flag)
        }

        binding.tvShare.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("coBookItem" to coBookItem, "isEn" to isEn)
            go2Next(CobookInviteActivity::class.java, flag)
        }

        // With unitCount at 9, the dialog opens and its success callback raises the count to 10.
        // The next tap then only shows the limit tip.
        binding.rtvNewUnit.delayClick {
            if (unitCount >= 10) {
                showBottomTipsView("当前题库单元数已经达到上限！")
            } else {
                // Opens the dialog for this bank, passing 0 and an empty string as in a new-unit
                // call, and increments the local count when the dialog calls back.
                fragementNewUnitDialog.newInstance(isEn, coBookId, 0, "", 1) {
                    unitCount++
                }.show(supportFragmentManager, "fragementNewUnitDialog")
            }
        }
    }

    /**
     * Requests the bank detail and, when data is present, stores it in bean and recalculates the
     * unit count, the editable flags and the submit button state. It then rebuilds the banner and
     * all lists. A null data or a request error leaves the previous state unchanged, and the error
     * is only printed.
     */
    fun loadDetail() {
        getApi().coBookDetail(
                coBookDetailParams(
                    DictationApplication.uid, DictationApplication.childId,
                    if (isEn) 2 else 1,
                    coBookId
                )
            ).withActionLoading().subscribe({
            val data = it.data
            data?.let {
                bean = data
                // An existing coBookItem from the launch arguments is kept. Otherwise one is built
                // from the response so that later screens and ownership checks have a bank item to
                // use.
                coBookItem = coBookItem ?: CoBookItem(data.id, data.title, data.remark, data.word_count, uid = data.uid)
                // A null unit_list counts as 0 units.
                unitCount = data.unit_list?.size ?: 0
                var hasEndUnit = false
                var hasNoEndUnit = false
                // Units are flagged editable and scanned for status only when unit_id_list is
                // non-empty. Without it, both flags stay false and submit stays gray even if every
                // unit has status 2.
                if (!data.unit_id_list.isNullOrEmpty() && data.unit_list != null) {
                    data.unit_list?.forEach {
                        if (bean?.unit_id_list?.contains(it.id) == true) {
                            it.editAble = true
                        }
                        if (it.status == 2) {
                            hasEndUnit = true
                        } else {
                            hasNoEndUnit = true
                        }
                    }
                }

                // Submit is enabled only when at least one unit has status 2 and none has another
                // status. For example, statuses [2, 2] enable it, [2, 1] keep it gray, and an
                // empty unit list keeps it gray. A gray button gets no click handler from this
                // method.
                if (hasEndUnit && !hasNoEndUnit) {
                    binding.rtvSubmit.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
                    binding.rtvSubmit.delayClick {
                        // The dialog shows the bank title and warns that the bank cannot be
                        // changed once it is online. Its callback receives true only on confirm.
                        val dialog = CommonDialog2("申请上线",
                            "题库名称：${bean?.title}",
                            "温馨提示：题库上线后将无法修改", "确认", "取消"
                        ) {
                            // On confirm, coBook is sent with the value 4 and bean.id for this
                            // bank.
                            if (it) {
                                //确认了上线
                                getApi().coBook(
                                        coBookParams(
                                            DictationApplication.uid,
                                            DictationApplication.childId,
                                            if (isEn) 2 else 1,
                                            4,
                                            bean?.id
                                        )
                                    ).withActionLoading().subscribe({
                                    // Success needs both the outer code "1" and an inner data.code
                                    // of 1. A different outer code is silently ignored. An inner
                                    // failure shows data.msg, which prints as "null" when the
                                    // message is absent.
                                    if (it.code == "1") {
                                        val data = it.data
                                        // On success, the bank list is told to reload through
                                        // CoUpdateBookListEvent and this screen closes.
                                        if (data?.code == 1) {
                                            EventBusHelper.post(CoUpdateBookListEvent())

                                            ActivityUtils.finish(this)
                                        } else {
                                            this.showBottomTipsView(it.data?.msg.toString())
                                        }
                                    }
                                }, {
                                    it.printStackTrace()
                                }).removeOnDestroy(this)
                            }
                        }
                        dialog.show(supportFragmentManager, "CommonDialog2")
                    }
                } else {
                    binding.rtvSubmit.setBackgroundResource(R.drawable.btn_bg_gray26)
                }
                // The banner is bound before the lists. Both read the bean that was just stored.
                bindPhotoBanner()
                refreshDetailViews()
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * rvPhoto's setGone flag is true exactly when img_list has entries, which is also the only
     * case in which the banner gets an adapter. The list is copied into photoList so that the
     * click handler sends a stable list to the image browser.
     */
    fun bindPhotoBanner() {
        binding.rvPhoto.setGone(!bean?.img_list.isNullOrEmpty())
        if (bean?.img_list != null && bean?.img_list?.isNotEmpty() == true) {
            val photoList = ArrayList<String>()
            bean?.img_list?.forEach { photoList.add(it) }
            (binding.rvPhoto as Banner<String, SnsImageAdapter>).apply {
                // The banner is tied to the lifecycle owner found on its view tree, so its
                // lifecycle observer follows that owner.
                addBannerLifecycleObserver(ViewTreeLifecycleOwner.get(this))
                indicator = CircleIndicator(this.context)
                setPageTransformer(AlphaPageTransformer())
                setAdapter(SnsImageAdapter(photoList))
                // A tap opens ImageBrowseActivity on the same photo list, starting at the tapped
                // index.
                setOnBannerListener(OnBannerListener<String> { _, position ->
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("photoList" to photoList, "currentIndex" to position)
                    go2Next(ImageBrowseActivity::class.java, flag)
                })
            }
        }
    }

    /**
     * Writes bean into the visible views: title, remark, follow button and bottom/apply controls
     * chosen by status, followed by a rebuild of the star summary and the unit and editor lists.
     * Because CoUnitUpdateEvent can call this again, the item decorations are added only when none
     * exist. The adapters are recreated on every call.
     */
    private fun refreshDetailViews() {
        binding.tvTitle.text = bean?.title
        refreshFollowButton()
        binding.tvRemark.text = bean?.remark
        // An online bank (status 2) shows the dictation button and sets clBottom's flag to false.
        // Apply handling is skipped in that case even for non-owners.
        if (bean?.status == 2) {
            binding.tvDictation.setGone(true)
            binding.clBottom.setGone(false)
        } else if (bean?.uid != DictationApplication.uid) {
            // An apply_status of -1 means the user may apply, and -2 means the user may reapply
            // after a rejection, with the reason shown in the tips bar. A successful join
            // refreshes the bank list and closes this screen.
            if (bean?.apply_status == -1 || bean?.apply_status == -2) {
                binding.tvApply.setGone(true)

                if (bean?.apply_status == -2) {
                    //申请被拒
                    binding.tvTips.text = "您的共建申请被拒绝：${bean?.reject_reason}"
                    binding.flTips.setGone(true)
                }
                binding.tvApply.delayClick {
                    fragementJoinCobookDialog.newInstance(isEn, coBookItem) {
                        EventBusHelper.post(CoUpdateBookListEvent())
                        ActivityUtils.finish(this)
                    }.show(supportFragmentManager, "fragementJoinCobookDialog")
                }
            } else if (bean?.apply_status == 0) {
                //申请中
                binding.tvApply.setGone(true)
                // apply_status 0 means a request is pending. The button is restyled gray with
                // "已申请" and gets no new click handler here.
                binding.tvApply.text = "已申请"
                binding.tvApply.setBackgroundResource(R.drawable.btn_bg_gray26)
                binding.tvApply.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_cobook_gray, 0, 0, 0)
            } else if (bean?.apply_status == 1) {
                binding.clBottom.setGone(false)
            }
        }


        // The average rating is drawn in the language colour, en_color2 or cn_color.
        binding.tvStar.setTextColor(
            ContextCompat.getColor(
                this, if (isEn) {
                    R.color.en_color2
                } else {
                    R.color.cn_color
                }
            )
        )
        // A one-character rating gets ".0" added so that whole numbers match decimals. For
        // example, "4" becomes "4.0" while "4.5" is left as it is. A null star leaves the text
        // null.
        binding.tvStar.text = if (bean?.star != null && bean?.star?.length == 1)
            "${bean?.star}.0"
        else
            bean?.star
        binding.tvTotalStar.text = "${bean?.star_count}个评分"

        binding.rvStar.layoutManager = LinearLayoutManager(this)
        // Guards against stacking spacing on repeated refreshes, because each addItemDecoration
        // call adds another offset.
        if (binding.rvStar.itemDecorationCount == 0) binding.rvStar.addItemDecoration(StarItemDecoration())
        // A new adapter is registered with StarProgressHolder in the same way as the rating row in
        // initView.
        val starListAdapter = BaseAdapter(this)
        val starHolderManager = starListAdapter.holderManager
        val starTypeClass = ReflectUtils.getTypeClass(StarProgressHolder::class.java, HolderData::class.java)
        if (starTypeClass != null) {
            starHolderManager.mItemType2Holder.put(starTypeClass.name.hashCode(), StarProgressHolder::class.java)
        }
        // The rows run from 5 stars down to 1. Each row carries the total number of ratings as its
        // maximum and its own count as progress. Missing counts become 0.
        val starList = ArrayList<HolderData>()
        val total = bean?.star_count ?: 0
        starList.add(StarProgressData(5, total, bean?.star5 ?: 0))
        starList.add(StarProgressData(4, total, bean?.star4 ?: 0))
        starList.add(StarProgressData(3, total, bean?.star3 ?: 0))
        starList.add(StarProgressData(2, total, bean?.star2 ?: 0))
        starList.add(StarProgressData(1, total, bean?.star1 ?: 0))
        starListAdapter.setNewData(starList)
        starAdapter = starListAdapter
        binding.rvStar.adapter = starAdapter

        binding.rvUnit.layoutManager = LinearLayoutManager(this)
        // Same guard against duplicate decorations as the star list.
        if (binding.rvUnit.itemDecorationCount == 0) binding.rvUnit.addItemDecoration(UnitItemDecoration())
        val unitListAdapter = BaseAdapter(this)
        val unitHolderManager = unitListAdapter.holderManager
        val unitTypeClass = ReflectUtils.getTypeClass(CobookChildHolder::class.java, HolderData::class.java)
        if (unitTypeClass != null) {
            unitHolderManager.mItemType2Holder.put(unitTypeClass.name.hashCode(), CobookChildHolder::class.java)
        }
        // Unit items are the CoBookUnitItem objects from bean. loadDetail has already set editAble
        // on them, and CobookChildHolder reads that flag.
        unitListAdapter.setNewData(bean?.unit_list)
        unitAdapter = unitListAdapter
        // A unit tap opens the English or Chinese wrongbook screen with the bank and the unit.
        // Editing mode selects CO_BOOK_EDIT.
        unitListAdapter.setOnItemClickListener { _, _, position ->
            (unitAdapter?.getItem(position) as? CoBookUnitItem)?.let {
                if (isEn) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "wrongbookType" to if (isEditing) WrongbookType.CO_BOOK_EDIT else WrongbookType.CO_BOOK,
                        "coBookItem" to coBookItem,
                        "coUnitItem" to it
                    )
                    go2Next(EnWrongbookActivity::class.java, flag)
                } else {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "wrongbookType" to if (isEditing) WrongbookType.CO_BOOK_EDIT else WrongbookType.CO_BOOK,
                        "coBookItem" to coBookItem,
                        "coUnitItem" to it
                    )
                    go2Next(CnWrongbookActivity::class.java, flag)
                }
            }
        }
        // Child clicks only reach this handler for views the holder registered. rtvDispatch is
        // registered only for the owner on units with status 0 or -2, and ivAvatar is registered
        // on every unit.
        unitAdapter?.setOnItemChildClickListener { _, view, position ->
            (unitAdapter?.getItem(position) as? CoBookUnitItem)?.let { openingData ->
                if (view.id == R.id.rtvDispatch) {
                    //点击了调度
                    //1获取编辑员列表
                    getApi().coEditorList(
                            coEditorListParams(
                                DictationApplication.uid,
                                DictationApplication.childId,
                                if (isEn) 2 else 1,
                                coBookId
                            )
                        ).withActionLoading().subscribe({
                        // Dispatch first fetches the editor list. The bottom sheet opens only when
                        // the call succeeds and editor_list is non-null. Otherwise the server
                        // message is shown as a toast.
                        if (it.code == "1") {
                            val data = it.data
                            data?.let {
                                data.editor_list?.let {
                                    //2打开调度弹窗
                                    bottomDispatchDialog(this, baseContext, it, isEn, bean, openingData)
                                        .show(supportFragmentManager, "bottomDispatchDialog")
                                }
                            }
                        } else {
                            Toast.makeText(baseContext, it.msg, Toast.LENGTH_SHORT).show()
                        }
                    }, {
                        it.printStackTrace()
                    }).removeOnDestroy(this)
                } else if (view.id == R.id.ivAvatar) {
                    // A uid of 0 or below marks a deleted account. Those avatars show a toast
                    // instead of opening a homepage.
                    if (openingData.uid > 0) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "oppUid" to openingData.uid,
                            "oppChildId" to openingData.child_id
                        )
                        go2Next(UserHomepageActivity::class.java, flag)
                    } else {
                        toast("用户已注销")
                    }
                }
            }
        }

        // Shown by the unit adapter when unit_list is empty or null, telling the creator to use
        // the new-unit button.
        val unitEmptyView = TextView(this).apply {
            this.text = "单元为空，题库创建者，可点击”新建单元“按钮添加单元"
            this.setPadding(8.dp, 16.dp, 8.dp, 16.dp)
            this.setBackgroundColor(Color.WHITE)
        }
        unitAdapter?.setEmptyView(unitEmptyView)
        binding.rvUnit.adapter = unitAdapter

        binding.rvEditor.layoutManager = LinearLayoutManager(baseContext)
        // Same decoration guard. The editor list uses baseContext for its layout manager and the
        // activity for its adapter.
        if (binding.rvEditor.itemDecorationCount == 0) binding.rvEditor.addItemDecoration(EditorItemDecoration())
        val editorListAdapter = BaseAdapter(this)
        val editorHolderManager = editorListAdapter.holderManager
        val editorTypeClass = ReflectUtils.getTypeClass(CoEditorItemHolder::class.java, HolderData::class.java)
        if (editorTypeClass != null) {
            editorHolderManager.mItemType2Holder.put(editorTypeClass.name.hashCode(), CoEditorItemHolder::class.java)
        }
        editorAdapter = editorListAdapter

        val editorEmptyView = TextView(this).apply {
            this.text = "编辑员为空，题库创建者，点击右上角邀请按钮，分享二维码为伙伴，共同创建此题库吧！"
            this.setPadding(8.dp, 16.dp, 8.dp, 16.dp)
            this.setBackgroundColor(Color.WHITE)
        }
        editorAdapter.setEmptyView(editorEmptyView)
        binding.rvEditor.adapter = editorAdapter
        // editor_list is passed to the adapter through an unchecked cast to a list of HolderData.
        editorAdapter.setNewData(bean?.editor_list as List<HolderData>)
        // Only pending editors (apply_status 0) open the audit dialog when tapped.
        editorAdapter.setOnItemClickListener { _, _, position ->
            (editorAdapter.getItem(position) as? CoEditorItem)?.let {
                if (it.apply_status == 0) {
                    fragementJoinAuditDialog.newInstance(isEn, coBookId, it) { string ->

                    }.show(supportFragmentManager, "fragementJoinAuditDialog")
                }
            }
        }
        // Same deleted-account check as on unit avatars. Only the avatar is registered by
        // CoEditorItemHolder.
        editorAdapter.setOnItemChildClickListener { _, view, position ->
            (editorAdapter.getItem(position) as? CoEditorItem)?.let { openingData ->
                if (view.id == R.id.ivAvatar) {
                    if (openingData.uid > 0) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "oppUid" to openingData.uid,
                            "oppChildId" to openingData.child_id
                        )
                        go2Next(UserHomepageActivity::class.java, flag)
                    } else {
                        toast("用户已注销")
                    }
                }
            }
        }
    }

    /**
     * Styles the follow button from bean.is_following and sets what the dictation button does.
     * Both depend on follow state, so toggleFollow calls this again after each change.
     */
    private fun refreshFollowButton() {
        // The icon tint defaults to cn_color. English mode switches it to en_color2 and also
        // recolours the button's background, stroke and text.
        var color = ContextCompat.getColor(baseContext, R.color.cn_color)
        if (isEn) {
            color = ContextCompat.getColor(baseContext, R.color.en_color2)
            binding.rtvFollowStatus.delegate.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.hearing_en_bg_light))
            binding.rtvFollowStatus.delegate.setStrokeColor(color)
            binding.rtvFollowStatus.setTextColor(color)
        }
        var iconDrawable = ContextCompat.getDrawable(baseContext, R.mipmap.ic_sns_right)
        // A missing bean or a null is_following counts as not followed.
        if ((bean?.is_following ?: 0) == 1) {
            binding.rtvFollowStatus.setTextSize(10f)
            binding.rtvFollowStatus.text = "已关注"
            if (isEn) {
                binding.tvDictation.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            } else {
                binding.tvDictation.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            }
            // Dictation is allowed only after following. It opens the English or Chinese
            // word-selection screen with a VelraRelItem describing this bank and the optional
            // classItem.
            binding.tvDictation.delayClick {
                // The values type_id, press_id and root_short_title are passed exactly as written.
                // book_id and title come from the launch fields, not from bean.
                val pairs = arrayOf(
                    "velraRelItem" to VelraRelItem(
                        is_en = isEn,
                        type_id = 2, press_id = 88, book_id = coBookId,
                        title = coBookTitle,
                        word_count = bean?.word_count ?: 0,
                        root_short_title = "共建题库"
                    ), "classItem" to classItem
                )
                if (this.isEn) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(*pairs)
                    go2Next(EnSelectWordsActivity::class.java, flag)
                } else {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(*pairs)
                    go2Next(CnSelectWordAndWordsActivity::class.java, flag)
                }
            }
        } else {
            // When not followed, the button says "关注" at 12sp with an add icon, and dictation only
            // shows a long toast asking the user to follow first.
            binding.rtvFollowStatus.setTextSize(12f)
            binding.rtvFollowStatus.text = "关注"
            iconDrawable = ContextCompat.getDrawable(baseContext, R.mipmap.ic_sns_add)
            binding.tvDictation.setBackgroundResource(R.drawable.btn_bg_gray26)
            binding.tvDictation.delayClick {
                Toast.makeText(this, "共建题库：必须关注才可使用，请点击右上角”关注“按钮", Toast.LENGTH_LONG).show()
            }
        }
        // The same SRC_IN tint is applied to whichever icon was chosen, so the followed and
        // not-followed icons share a colour.
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        iconDrawable?.colorFilter = colorFilter
        binding.rtvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
    }

    /**
     * Sends the current state, 1 if followed and 0 otherwise. When the server accepts, the local
     * flag flips and the button is restyled without a reload.
     */
    private fun toggleFollow() {
        val isFollowed = (bean?.is_following ?: 0) == 1
        getApi().coBookFollow(
                coBookFollowParams(
                    DictationApplication.uid, DictationApplication.childId,
                    if (isEn) 2 else 1,
                    coBookId,
                    if (isFollowed) 1 else 0
                )
            ).withActionLoading().subscribe({
            val data = it.data
            data?.let {
                if (data.code == 1) {
                    // The flip works by XOR. A value of 1 becomes 0, and 0 (or any other value)
                    // becomes 1. If bean is null, the assignment is skipped.
                    bean?.is_following = (if (bean?.is_following == 1) 1 else 0) xor 1
                    refreshFollowButton()
                } else {
                    // A rejected request shows the server message and leaves the follow state as
                    // it was.
                    this.showBottomTipsView(data.msg)
                }
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Sends a rating from 1 to 5. On the outer code "1", it plays the success animation, locks
     * further ratings, fills the stars, saves the level locally and redraws the average and
     * histogram from the returned numbers.
     */
    private fun submitStarRating(level: Int) {
        getApi().coBookStar(
                coBookStarParams(
                    DictationApplication.uid, DictationApplication.childId,
                    if (isEn) 2 else 1,
                    coBookId,
                    level
                )
            ).withActionLoading().subscribe({
            // A non-"1" code or a null response does nothing, so the user can try again.
            it?.takeIf { it.code == "1" }?.let {
                //评分 动画
                showScoringSuccess()
                scored = true
                binding.tvScoring.text = "您已评分"
                //改变显示图标
                val updateLevel = level - 1
                // Index i is selected when i is at most level-1. For example, a level of 4 selects
                // indices 0 to 3 and leaves index 4 empty, which matches the initView rule for the
                // stored level.
                binding.rvScoring.adapter?.run {
                    if (this is BaseAdapter) {
                        this.data?.forEachIndexed { index, any ->
                            (any as ScoringData).select = updateLevel >= index
                        }
                    }
                }
                // notifyDataSetChanged redraws all five stars at once, which the class-level
                // SuppressLint covers.
                binding.rvScoring.adapter?.notifyDataSetChanged()

                //保存评分
                SpConstants.saveCoBookStar(coBookId, level)
                //显示最新评分
                it.data?.let { data ->
                    binding.tvStar.text = if (data.star.length == 1)
                        "${data.star}.0"
                    else
                        data.star

                    // Rebuilds the five histogram rows, from 5 stars down to 1, with the new
                    // totals and hands them to the existing star adapter.
                    val list = ArrayList<HolderData>()
                    val total = data.star_count
                    binding.tvTotalStar.text = "${total}个评分"

                    list.add(StarProgressData(5, total, data.star5))
                    list.add(StarProgressData(4, total, data.star4))
                    list.add(StarProgressData(3, total, data.star3))
                    list.add(StarProgressData(2, total, data.star2))
                    list.add(StarProgressData(1, total, data.star1))
                    // starAdapter is null until the first refresh. In that case the histogram is
                    // not updated.
                    starAdapter?.setNewData(list)
                }
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Pops a success card in over 200 ms. After 1500 ms, it shrinks the card back to zero scale
     * and alpha over another 200 ms, unless the activity is finishing by then.
     */
    private fun showScoringSuccess() {
        // The card's background and big star follow the language: a light colour and the English
        // star, or a warm tint and the Chinese star.
        binding.rllScoringSuccess.setGone(true)
        binding.rllScoringSuccess.delegate.setBackgroundColor(Color.parseColor(if (isEn) "#E8F2F3" else "#FFEEE2"))
        binding.ivScoringStar.setBackgroundResource(if (isEn) R.mipmap.ic_en_big_star else R.mipmap.ic_cn_big_star)
        // 创建动画
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "scaleX", 0f, 1f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "scaleY", 0f, 1f)
        val alpha: ObjectAnimator = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "alpha", 0f, 1f)

        // The three animators run together so that the card grows and fades in as one.
        val set: AnimatorSet = AnimatorSet()
        set.duration = 200
        set.play(scaleX).with(scaleY).with(alpha)
        set.start()

        // The isFinishing check keeps the delayed animation from starting on a screen that is
        // closing.
        App.post(1500) {
            if (!isFinishing) {
                val scaleX2: ObjectAnimator = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "scaleX", 1f, 0f)
                val scaleY2: ObjectAnimator = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "scaleY", 1f, 0f)
                val alpha2: ObjectAnimator = ObjectAnimator.ofFloat(binding.rllScoringSuccess, "alpha", 1f, 0f)

                val set2: AnimatorSet = AnimatorSet()
                set2.duration = 200
                set2.play(scaleX2).with(scaleY2).with(alpha2)
                set2.start()
            }
        }
    }

    /**
     * Returning true opts this screen in to event-bus handling. processMessageEvent below is the
     * subscriber.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because loadDetail touches views. Only CoUnitUpdateEvent triggers a
     * full reload, and other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is CoUnitUpdateEvent) {
            loadDetail()
        }
    }

    // 定义数据类
    data class ScoringData(var select: Boolean) : HolderData

    // BaseHolder类，用于处理数据绑定和视图操作
    class ScoringHolder(viewGroup: ViewGroup) : BaseHolder<ScoringData>(viewGroup, R.layout.item_single_image_view) {
        /**
         * The shared single-image layout is shrunk to a 24dp square for each rating star.
         */
        val icon = getView<AppCompatImageView>(R.id.iv).apply {
            layoutParams.width = 24.dp
            layoutParams.height = 24.dp
        }

        /**
         * Chooses one of four star images from the language and the select flag.
         */
        override fun convert(data: ScoringData) {
            val isEn = (mBaseV as? CobookDetailActivity)?.isEn ?: false
            val src = if (isEn) {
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
            icon.setImageResource(src)
        }
    }

    /**
     * Adds 10dp to the left of every star, including the first.
     */
    private class ScoringItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.left = 10.dp
        }
    }


    // 定义数据类
    data class StarProgressData(
        val level: Int, var max: Int, var count: Int
    ) : HolderData

    /**
     * Draws one histogram row, with a row of small stars for the level and a bar whose fill is
     * count out of max.
     */
    class StarProgressHolder(viewGroup: ViewGroup) :
        BaseHolder<StarProgressData>(viewGroup, R.layout.item_special_subject_star) {
        /**
         * Bound once from the recycled item view. The getter only fails if that bind returned
         * null.
         */
        private var _binding: ItemSpecialSubjectStarBinding? = ItemSpecialSubjectStarBinding.bind(itemView)

        val binding: ItemSpecialSubjectStarBinding get() = _binding!!

        /**
         * For example, a row with max 10 and count 4 shows a bar filled to 40%.
         */
        override fun convert(data: StarProgressData) {
            val isEn = (mBaseV as? CobookDetailActivity)?.isEn ?: false
            // 绑定数据到视图
            binding.run {
                val linearLayout = starsLayout
                val starDrbId = if (isEn) R.mipmap.ic_en_small_star else R.mipmap.ic_cn_small_star
                // Recycled rows may hold a different level, so old stars are cleared before adding
                // level of them, each 6dp with a 2dp start margin.
                linearLayout.removeAllViews()
                for (i in 1..data.level) {
                    val starImage = ImageView(mBaseV?.activity)
                    linearLayout.addView(starImage)
                    val layoutParams = LinearLayoutCompat.LayoutParams(6.dp, 6.dp).apply {
                        marginStart = 2.dp
                    }
                    starImage.layoutParams = layoutParams
                    starImage.setImageResource(starDrbId)
                }

                //进度条
                binding.progressBar.apply {
                    this.progressDrawable = ContextCompat.getDrawable(
                        App.instance, if (isEn) {
                            R.drawable.shape_progress_en_special_subject_star
                        } else {
                            R.drawable.shape_progress_cn_special_subject_star
                        }
                    )
                    this.max = data.max
                    this.progress = data.count
                }
            }
        }
    }

    /**
     * Shows one editor's name, request state and avatar, and registers the avatar so the
     * activity's child-click handler can open the profile.
     */
    class CoEditorItemHolder(
        viewGroup: ViewGroup
    ) : BaseHolder<CoEditorItem>(viewGroup, R.layout.cobook_item_editor) {
        private var _binding: CobookItemEditorBinding? = CobookItemEditorBinding.bind(itemView)

        val binding: CobookItemEditorBinding get() = _binding!!

        /**
         * apply_status 0 sets tvTips' flag to false and tvTips2's to true. Status 1 labels tvTips
         * "待分配", and -2 labels it "已拒绝" in red. Both of those set tvTips' flag to true and
         * tvTips2's to false.
         */
        override fun convert(data: CoEditorItem) {
            binding.tvFullName.text = data.child_name
            if (data.apply_status == 0) {
                binding.tvTips.setGone(false)
                binding.tvTips2.setGone(true)
            } else if (data.apply_status == 1) {
                binding.tvTips.text = "待分配"
                binding.tvTips.setGone(true)
                binding.tvTips2.setGone(false)
            } else if (data.apply_status == -2) {
                binding.tvTips.text = "已拒绝"
                binding.tvTips.setTextColor(Color.RED)
                binding.tvTips.setGone(true)
                binding.tvTips2.setGone(false)
            }

            val imgUrl = data.child_img_url
            val name = data.child_name
            val bgId = data.child_bg_id
            // A uid of 0 or below is a deleted account and gets the fixed deleted-account image.
            // Any other uid loads the avatar from its URL, background id and name.
            if (data.uid <= 0) {
                binding.ivAvatar.setImageResource(R.mipmap.ic_delete_account)
                binding.tvFirstName.setGone(false)
            } else {
                UrlUtils2.loadAvatar(imgUrl, bgId, name, binding.ivAvatar, binding.tvFirstName)
            }
            // Without this registration the activity would not receive avatar taps.
            addOnClickListener(R.id.ivAvatar)
        }
    }

    /**
     * Shows one unit row: title, creator avatar, a status badge, an editable flag and an
     * owner-only dispatch button.
     */
    class CobookChildHolder(
        viewGroup: ViewGroup
    ) : BaseHolder<CoBookUnitItem>(viewGroup, R.layout.cobook_child_item) {
        private var _binding: CobookChildItemBinding? = CobookChildItemBinding.bind(itemView)

        val binding: CobookChildItemBinding get() = _binding!!

        /**
         * Status 1 and -2 call setGone(true) on tvTips, and -2 also labels it "被退回". Status 2
         * shows the word count once the whole bank is online, and otherwise applies setGone(true)
         * to ivStatus.
         */
        override fun convert(data: CoBookUnitItem) {
            val isEn = (mBaseV as? CobookDetailActivity)?.isEn ?: false
            // In English mode, the flag image and the dispatch icon, stroke and text are tinted
            // with en_color2 using SRC_IN.
            if (isEn) {
                val color = ContextCompat.getColor(mContext, R.color.en_color2)
                val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                val editDrawable = ContextCompat.getDrawable(mContext, R.mipmap.bg_cn_hw_role)
                val shareDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_cobook_dispatch)
                editDrawable?.colorFilter = colorFilter
                binding.ivFlag.setImageDrawable(editDrawable)
                shareDrawable?.colorFilter = colorFilter
                binding.rtvDispatch.setCompoundDrawablesWithIntrinsicBounds(shareDrawable, null, null, null)
                binding.rtvDispatch.delegate.setStrokeColor(color)
                binding.rtvDispatch.setTextColor(color)
            }
            binding.tvTitle.text = data.title

            val imgUrl = data.child_img_url
            val name = data.child_name
            val bgId = data.child_bg_id
            // The same deleted-account rule as for editors, with ivAvatar also receiving a
            // setGone(false) call.
            if (data.uid <= 0) {
                binding.ivAvatar.setImageResource(R.mipmap.ic_delete_account)
                binding.tvFirstName.setGone(false)
                binding.ivAvatar.setGone(false)
            } else {
                UrlUtils2.loadAvatar(imgUrl, bgId, name, binding.ivAvatar, binding.tvFirstName)
            }

            if (data.status == 1) {
                binding.tvTips.setGone(true)
            } else if (data.status == 2) {
                // The word count is shown only when the parent bank itself has status 2, which is
                // read from the activity's bean.
                if ((mBaseV as? CobookDetailActivity)?.bean?.status == 2) {
                    binding.tvTips.setGone(true)
                    binding.tvTips.text = "${data.word_count}个"
                } else {
                    binding.ivStatus.setGone(true)
                }
            } else if (data.status == -2) {
                binding.tvTips.setGone(true)
                binding.tvTips.text = "被退回"
            }

            // The flag marks units that loadDetail found in unit_id_list and that are still in
            // status 0 or -2.
            if (data.editAble && (data.status == 0 || data.status == -2)) {
                binding.ivFlag.setGone(true)
                binding.tvFlag.setGone(true)
            }

            // Dispatch is registered only for the bank owner on units in status 0 or -2, so only
            // those rows reach the activity's dispatch request.
            if ((mBaseV as? CobookDetailActivity)?.coBookItem?.uid == DictationApplication.uid
                && (data.status == 0 || data.status == -2)
            ) {
                binding.rtvDispatch.setGone(true)
                addOnClickListener(R.id.rtvDispatch)
            }
            // The avatar is registered on every row, so the activity can open the profile or
            // report a deleted account.
            addOnClickListener(R.id.ivAvatar)
        }
    }

    /**
     * 6dp above and below each histogram row, which puts 12dp between neighbouring rows.
     */
    private class StarItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = 6.dp
            outRect.bottom = 6.dp
        }
    }

    /**
     * 6dp above and below each unit row, which puts 12dp between neighbouring units.
     */
    private class UnitItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = 6.dp
            outRect.bottom = 6.dp
        }
    }

    /**
     * 6dp above and below each editor row, which puts 12dp between neighbouring editors.
     */
    private class EditorItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.top = 6.dp
            outRect.bottom = 6.dp
        }
    }
}
