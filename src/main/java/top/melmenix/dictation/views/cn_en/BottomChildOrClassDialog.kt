/*
 * Shows a bottom sheet where the user picks, adds, edits, deletes or leaves a child or a class,
 * writes the pick into the shared state on DictationApplication, and hands the chosen row model to
 * the callback. onCreateView builds one RecyclerView adapter per section, wires their row and
 * button clicks, and fills both from the cached childList and classList through updateAdapterData.
 * Deletes and class exits go to the server. On success they post AddChildEvent or
 * EditClassInfoEvent, which this same dialog receives through EventBus, so onMessageEvent reloads
 * both lists with loadChildClassList and then rebuilds the rows. ChildItemHolder and
 * ClassItemHolder draw each row, working out its highlight, buttons and rounded group edges from
 * the model and its neighbours.
 */
package top.melmenix.dictation.views.cn_en

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import imageloader.UrlUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.BaseItemDecoration
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseV
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogBottomChildClassBinding
import top.melmenix.dictation.databinding.ItemBottomSingleClassBinding
import top.melmenix.dictation.databinding.ItemBottomSingleListBinding
import top.melmenix.dictation.models.AddChildEvent
import top.melmenix.dictation.models.ChangeChildEvent
import top.melmenix.dictation.models.ChildListBean
import top.melmenix.dictation.models.EditClassInfoEvent
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.TeachRemoveStudentParams
import top.melmenix.dictation.models.UidChildIdParams
import top.melmenix.dictation.models.UpdateChildParams
import top.melmenix.dictation.models.UpdateClassParams
import top.melmenix.dictation.views.AddOrEditClassActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectChildOrClassModel
import app.network.getApi
import top.melmenix.common.extension.dp

/**
 * baseV is used for navigation and for the loading wrapper. isEn picks the English or Chinese
 * colors and button backgrounds. mode 1 and mode 2 retitle the sheet and call setGone(false) on
 * the class or the child section views; any other value leaves the inflated layout as it is.
 * callback receives the tapped row model. oldChildId is read from DictationApplication.childId
 * when this object is constructed, not when a row is tapped, so every child tap in one open dialog
 * is compared against that opening value.
 */
class BottomChildOrClassDialog constructor(private val baseV: BaseV, private val context: Context?, private val isEn: Boolean, private val mode: Int = 0, private val callback: (childOrClass: SelectChildOrClassModel) -> Unit) : BottomSheetDialogFragment() {
    // 打开弹框时的孩子id
    private val oldChildId = DictationApplication.childId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy so onMessageEvent gets AddChildEvent and
        // EditClassInfoEvent for the fragment's lifetime. EventBus throws if the same subscriber
        // is registered twice without unregistering in between.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so a later event cannot start loadChildClassList or
        // updateAdapterData on a dialog that is being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Both adapters are assigned only in onCreateView. updateAdapterData and confirmDissolveClass
     * touch them, so calling either one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var childAdapter: BaseAdapter
    private lateinit var classAdapter: BaseAdapter
    private var _binding: DialogBottomChildClassBinding? = null

    /**
     * Non-null view of _binding; reading it while _binding is null throws a NullPointerException.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 如果是只有孩子 或者 只有班级
        layoutInflater.inflate(R.layout.dialog_bottom_child_class, container, false)
        _binding = DialogBottomChildClassBinding.inflate(layoutInflater, container, false)
        // Mode 1 shows the child-only title and applies setGone(false) to the class list, its add
        // button, its help icon and the divider. Mode 2 does the same to the child counterparts.
        if (mode == 1) {
            binding.tvTitle.text = "选择或添加孩子"
            binding.rvClass.setGone(false)
            binding.tvClass.setGone(false)
            binding.ivHelpClass.setGone(false)
            binding.vLine.setGone(false)
        } else if (mode == 2) {
            binding.tvTitle.text = "选择或添加班级"
            binding.rvChild.setGone(false)
            binding.tvChild.setGone(false)
            binding.ivHelpChild.setGone(false)
            binding.vLine.setGone(false)
        }
        // Both add buttons take the gradient that matches isEn. The same flag later picks the help
        // icon tint and is copied into every row model, where the holders use it for their colors.
        binding.tvChild.setBackgroundResource(if (isEn) R.drawable.btn_en_gradient else R.drawable.btn_cn_gradient)
        binding.tvClass.setBackgroundResource(if (isEn) R.drawable.btn_en_gradient else R.drawable.btn_cn_gradient)
        binding.rvChild.layoutManager = LinearLayoutManager(context)
        // Registers ChildItemHolder in this adapter's holderManager under the hashCode of the
        // class name returned by ReflectUtils.getTypeClass. The class adapter below does the same
        // in its own map for ClassItemHolder.
        childAdapter = BaseAdapter(baseV).also { adapter ->
            ReflectUtils.getTypeClass(ChildItemHolder::class.java, HolderData::class.java)?.let { typeClass ->
                adapter.holderManager.mItemType2Holder[typeClass.name.hashCode()] = ChildItemHolder::class.java
            }
            binding.rvChild.adapter = adapter
            // Tapping a child row makes it the current child in DictationApplication and on
            // curUser, then closes the sheet.
            adapter.setOnItemClickListener { _, _, position ->
                (adapter.getItem(position) as? SelectChildOrClassModel)?.let { model ->
                    val classChildList: List<ChildListBean>? = DictationApplication.childList
                    // Rows carry the child id as a Long in idAndNameBean.id, so it is narrowed
                    // back to Int to match child_id. If childList is null or has no such id,
                    // nothing is written and the callback is skipped, but the sheet still closes.
                    val findChild = classChildList?.firstOrNull {
                        it.child_id == model.idAndNameBean.id.toInt()
                    }
                    findChild?.let { child ->
                        DictationApplication.curChild = child
                        adapter.logE("visionText BottomChildOrClassDialog oldChildId $oldChildId findChild $child")
                        // 当前是孩子模式,从孩子i切换到另一个孩子
                        if (oldChildId != child.child_id) {
                            // 当前的孩子改变了
                            adapter.logE("visionText ChangeChildEvent ${child.child_id}")
                            // Posted only when the tapped child differs from oldChildId. For
                            // example, if the dialog opened with child 4, tapping 4 posts nothing
                            // and tapping 9 posts ChangeChildEvent(9).
                            EventBusHelper.post(ChangeChildEvent(child.child_id))
                        }
                        DictationApplication.childId = child.child_id
                        DictationApplication.curUser?.curChild = child
                        // Picking a child resets curTClassId to 0. A zero or null curTClassId is
                        // what makes updateAdapterData highlight a child row rather than a class
                        // row on the next build.
                        DictationApplication.curUser?.curTClassId = 0
                        // The user is saved after childId, curChild and curTClassId are set and
                        // before the callback runs.
                        DictationApplication.curUser?.save()
                        callback.invoke(model)
                    }
                }
                // Runs whether or not a matching child was found.
                dismissAllowingStateLoss()
            }
            // Only buttons that ChildItemHolder registered with addOnClickListener arrive here,
            // and it registers them only for main-account rows. position is the adapter index at
            // tap time and is passed on to the edit screen.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivEdit -> {
                        (adapter.getItem(position) as? SelectChildOrClassModel)?.let { model ->
                            baseV.go2Next(
                                AddOrEditClassActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                    // Opens the edit screen for an existing child. isClass is
                                    // false, teachUid is 0, and the child id is narrowed back from
                                    // the row's Long id.
                                    setBundle(
                                        bundleOf(
                                            "isClass" to false,
                                            "position" to position,
                                            "teachUid" to 0,
                                            "childName" to model.idAndNameBean.name,
                                            "childId" to model.idAndNameBean.id.toInt(),
                                            "imgUrl" to model.imgUrl
                                        )
                                    )
                                }
                            )
                        }
                    }
                    // Deleting asks for confirmation first. The request sends the current uid and
                    // childId, the literal 3, and the target row's id, classId, name and imgUrl,
                    // padded with zeros and empty strings.
                    R.id.ivDel -> {
                        (adapter.getItem(position) as? SelectChildOrClassModel)?.let { model ->
                            getString(top.melmenix.dictation.R.string.tips).let {
                                // imgUrl is dereferenced with !!, so confirming on a row whose
                                // model has a null imgUrl throws a NullPointerException inside the
                                // callback.
                                CommonDialog(
                                    it,
                                    "是否删除当前孩子信息，删除之后将无法恢复相关信息",
                                    getString(top.melmenix.dictation.R.string.confirm_delete),
                                    callback = {
                                        adapter.remove(position)
                                        getApi().updateChild(
                                            UpdateChildParams(
                                                DictationApplication.uid,
                                                DictationApplication.childId,
                                                3,
                                                model.idAndNameBean.id.toInt(),
                                                model.classId,
                                                model.idAndNameBean.name,
                                                model.imgUrl!!,
                                                0,
                                                0,
                                                "",
                                                0,
                                                "",
                                                0,
                                                0,
                                                0,
                                                0
                                            )
                                        ).subscribe({
                                            // The success branch only acts when the response
                                            // carries data.
                                            it.data?.let {
                                                // This dialog receives its own AddChildEvent(-1,
                                                // model) in onMessageEvent, which reloads both lists
                                                // from the server and rebuilds the rows.
                                                EventBusHelper.post(AddChildEvent(-1, model))
                                                ToastUtils.show(context, "删除孩子信息成功")
                                            }
                                        }, {
                                            it.printStackTrace()
                                            // The row was removed before the request. On failure
                                            // the rows are rebuilt from the cached
                                            // DictationApplication lists, which still hold the
                                            // child, so the removed row comes back.
                                            this@BottomChildOrClassDialog.updateAdapterData()
                                        }).removeOnDestroy(this@BottomChildOrClassDialog)
                                    }
                                ).show(childFragmentManager, "")
                            }
                        }

                    }
                }
            }
        }

        // Only the child list gets this item decoration.
        binding.rvChild.addItemDecoration(BaseItemDecoration.create(false))
        binding.rvClass.layoutManager = LinearLayoutManager(context)
        // The class adapter mirrors the child adapter, but it reads DictationApplication.classList
        // and writes class selection state.
        classAdapter = BaseAdapter(baseV).also { adapter ->
            ReflectUtils.getTypeClass(ClassItemHolder::class.java, HolderData::class.java)?.let { typeClass ->
                adapter.holderManager.mItemType2Holder[typeClass.name.hashCode()] = ClassItemHolder::class.java
            }
            binding.rvClass.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                (adapter.getItem(position) as? SelectChildOrClassModel)?.let { model ->
                    val findClass = DictationApplication.classList?.firstOrNull {
                        // The class row id is t_class_id stored as a Long, narrowed here to Int
                        // for the match.
                        it.t_class_id == model.idAndNameBean.id.toInt()
                    }
                    findClass?.let { bean ->
                        DictationApplication.curClass = bean
                        // Picking a class stores its t_class_id as curTClassId and leaves childId
                        // and curChild unchanged. A nonzero curTClassId is what moves the
                        // highlight from the child row to this class row in updateAdapterData.
                        DictationApplication.curUser?.curTClassId = model.idAndNameBean.id.toInt()
                        DictationApplication.curUser?.save()
                        callback.invoke(model)
                    }
                }
                // As with children, the sheet closes even when no matching class is cached.
                dismissAllowingStateLoss()
            }
            // ClassItemHolder registers ivEdit and ivDel only for classes the user teaches, and
            // ivExit only for the others. So each row can send only one of these two sets here.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.ivEdit -> {
                        (adapter.getItem(position) as? SelectChildOrClassModel)?.let { model ->
                            // 编辑班级信息
                            baseV.go2Next(
                                AddOrEditClassActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                    // For classes the bundle carries both classId and t_class_id,
                                    // plus teachUid. The childName key is filled with the teacher
                                    // name.
                                    setBundle(
                                        bundleOf(
                                            "isClass" to true,
                                            "position" to position,
                                            "classId" to model.classId,
                                            "teachUid" to model.teachUid,
                                            "t_class_id" to model.idAndNameBean.id.toInt(),
                                            "childName" to model.teachName,
                                            "imgUrl" to model.imgUrl
                                        )
                                    )
                                }
                            )
                        }
                    }
                    R.id.ivDel -> {
                        (adapter.getItem(position) as? SelectChildOrClassModel)?.let { model ->
                            confirmDissolveClass(model, position)
                        }
                    }
                    // Leaving a class removes no row locally. The row only changes when the posted
                    // EditClassInfoEvent makes onMessageEvent reload both lists. The request
                    // passes the current uid and childId, then the class's teachUid, then uid and
                    // childId again, then the classId.
                    R.id.ivExit -> {
                        (adapter.getItem(position) as? SelectChildOrClassModel)?.let { model ->
                            CommonDialog("提示", "是否退出当前班级？", "确认退出", callback = {
                                getApi().teachRemoveStudent(
                                    TeachRemoveStudentParams(
                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        model.teachUid,

                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        model.classId
                                    )
                                )
                                    .withActionLoading(baseV.activity as IActionLoading?)
                                    .subscribe({ tipsBean ->
                                        EventBusHelper.post(EditClassInfoEvent(model.classId))
                                        // The toast text is the server-supplied tips, which is
                                        // null when the response has no data.
                                        ToastUtils.show(context, tipsBean.data?.tips)

                                    }, { throwable: Throwable ->
                                        throwable.printStackTrace()
                                    }).removeOnDestroy(this@BottomChildOrClassDialog)
                            }).show(childFragmentManager, "CommonDialog")
                        }
                    }
                }
            }
        }

        // Fills both sections once from the cached lists. Later rebuilds come only from
        // onMessageEvent or from the delete error paths.
        updateAdapterData()
        binding.tvChild.delayClick {
            // Only children with is_sub == 0 are counted, so sub-account children never count
            // toward either limit.
            val childrenCount = DictationApplication.childList?.count { bean ->
                bean.is_sub == 0
            } ?: 0

            logE("visionText childrenCount $childrenCount")
            // The VIP checks use == false, so a null curUser skips this block. For a non-VIP user
            // with one counted child, a toast is shown and canUseVipFunction decides; a false
            // result stops the add, anything else falls through.
            if (childrenCount >= 1 && DictationApplication.curUser?.isVip() == false && DictationApplication.curUser?.isEnVip() == false) {
                ToastUtils.show(context, "普通用户只能绑定一个孩子")
                if (DictationApplication.curUser?.canUseVipFunction(childFragmentManager, isEn) == false) {
                    return@delayClick
                }
            }
            // This cap applies to every user. For example, five counted children stop here even
            // for a VIP.
            if (childrenCount >= 5) {
                ToastUtils.show(context, "VIP用户最多只能绑定五个孩子")
                return@delayClick
            }
            // A new child is signalled by position -1 and childId -1, with empty name and image.
            baseV.go2Next(
                AddOrEditClassActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    setBundle(
                        bundleOf(
                            "isClass" to false,
                            "position" to -1,
                            "classId" to 0,
                            "teachUid" to 0,
                            "childName" to "",
                            "childId" to -1,
                            "imgUrl" to ""

                        )
                    )
                }
            )
        }
        binding.tvClass.delayClick {
            // Counts only classes whose teach_uid is the current uid, so classes the user has only
            // joined do not count.
            val classCount = DictationApplication.classList?.count { bean ->
                bean.teach_uid == DictationApplication.uid
            } ?: 0
            // Same gate as for children: a non-VIP user who already teaches one class gets a
            // toast, and canUseVipFunction returning false stops the add.
            if (classCount >= 1 && DictationApplication.curUser?.isVip() == false && DictationApplication.curUser?.isEnVip() == false) {
                ToastUtils.show(context, "普通用户只能创建1个班级!")
                if (DictationApplication.curUser?.canUseVipFunction(childFragmentManager, isEn) == false) {
                    return@delayClick
                }
            }
            if (DictationApplication.curUser?.isVip() == false && DictationApplication.curUser?.isEnVip() == false && classCount >= 5) {
                ToastUtils.show(context, "VIP用户最多创建5个班级!")
                return@delayClick
            }
            // A new class is signalled by position -1 and classId -1.
            baseV.go2Next(
                AddOrEditClassActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    setBundle(
                        bundleOf(
                            "isClass" to true,
                            "position" to -1,
                            "classId" to -1,
                            "teachUid" to 0,
                            "childName" to "",
                            "childId" to 0,
                            "imgUrl" to ""

                        )
                    )
                }
            )
        }

        // 设置图片
        val helpDrawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_en_help)
        val colorTipBlue: Int = ContextCompat.getColor(requireContext(), if (isEn) R.color.en_color2 else R.color.cn_color)
        // SRC_IN replaces the icon's color with the theme color and keeps only the icon's alpha
        // shape.
        val colorFilter = PorterDuffColorFilter(colorTipBlue, PorterDuff.Mode.SRC_IN)
        helpDrawable?.colorFilter = colorFilter
        // The same tinted drawable instance is set on both help icons, so any later change to its
        // color filter shows on both.
        binding.ivHelpChild.setImageDrawable(helpDrawable)
        binding.ivHelpClass.setImageDrawable(helpDrawable)
        binding.ivHelpChild.delayClick {
            // lastOrNull takes the last entry with id 50 if the list repeats it. Without
            // videoBean, a list or a match, the tap does nothing.
            val video50 = DictationApplication.videoBean?.list?.lastOrNull { it ->
                it.id == 50
            }
            video50?.let { video ->
                baseV.go2Next(
                    VideoHelpActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        setBundle(
                            bundleOf(
                                "videoUrl" to video.url,
                                "videoId" to video.id,
                                "title" to video.title,
                            )
                        )
                    }
                )
            }
        }
        binding.ivHelpClass.delayClick {
            // Same lookup as the child help icon, for id 103.
            val video103 = DictationApplication.videoBean?.list?.lastOrNull { it ->
                it.id == 103
            }
            video103?.let { video ->
                baseV.go2Next(
                    VideoHelpActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        setBundle(
                            bundleOf(
                                "videoUrl" to video.url,
                                "videoId" to video.id,
                                "title" to video.title,
                            )
                        )
                    }
                )
            }
        }
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Integer math multiplies before dividing. For example, a 2000 px screen gives a peek
            // height of 1600 px.
            peekHeight = screenHeight() * 4 / 5
        }
        // Returns the root of the binding created above.
        return _binding?.root
    }

    // 用于刷新当前页面
    fun loadChildClassList(callback: (backInt: Int) -> Unit) {
        // Fetches both lists for the current uid and childId and replaces the shared caches. It
        // then re-resolves the current class and child and calls callback with 121. This happens
        // only on success; on error it only prints the trace, so the callback and any row rebuild
        // after it never run.
        getApi().childClassList2(
            UidChildIdParams(
                DictationApplication.uid,
                DictationApplication.childId
            )
        ).subscribe({ classChildBean ->
            classChildBean.data?.class_list?.let {
                // A null class_list leaves classList, curClass and curTClassId unchanged.
                DictationApplication.classList = it.toMutableList()
                // The saved curTClassId is kept when it matches a class. Otherwise, for a
                // non-empty list, curTClassId is reset to 0. For example, curTClassId 12 against
                // classes [5, 9] resets it to 0 and falls back to class 5. With an empty list,
                // curClass becomes null.
                DictationApplication.curClass =
                    DictationApplication.classList?.find { bean ->
                        bean.t_class_id == DictationApplication.curUser?.curTClassId
                    }
                        ?: if (DictationApplication.classList?.size ?: 0 > 0) {
                            DictationApplication.curUser?.curTClassId = 0
                            DictationApplication.curUser?.save()
                            // The first class becomes curClass only if the user teaches it.
                            // Otherwise curClass is null while curTClassId is already 0.
                            DictationApplication.classList?.get(0)?.takeIf {
                                it.teach_uid == DictationApplication.uid
                            }
                        } else {
                            null
                        }
            }
            classChildBean.data?.child_list?.let {
                DictationApplication.childList = it.toMutableList()
                // Falls back to the first child when childId is not in the new list. For example,
                // childId 4 against children [7, 9] makes child 7 current and childId 7. An empty
                // list gives null and childId 0.
                DictationApplication.curChild =
                    DictationApplication.childList?.find { bean ->
                        bean.child_id == DictationApplication.childId
                    }
                        ?: if (DictationApplication.childList?.size ?: 0 > 0) {
                            DictationApplication.childList?.safeGet(0)
                        } else {
                            null
                        }
                logE("visionText tabPages UpdateClassList findChild ${DictationApplication.curChild}")
                // childId follows curChild here. Unlike a row tap, this path posts no
                // ChangeChildEvent when it changes the id.
                DictationApplication.childId = DictationApplication.curChild?.child_id ?: 0
            }
            logE("visionText UpdateClassList ${DictationApplication.classList}")
            // The handlers in onMessageEvent ignore the value apart from logging it.
            callback.invoke(121)

        }, { throwable: Throwable ->
            throwable.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Rebuilds both sections from the cached lists on DictationApplication, so it shows whatever
     * the last load or local change left there. Each child's name and role_name are dereferenced
     * with !!, so a null in either throws.
     */
    private fun updateAdapterData() {
        // 更新列表数据
        logE("visionText updateAdapterData DictationApplication?.classList ${DictationApplication.classList}")
        val childs: MutableList<HolderData> = ArrayList()
        val classes: MutableList<HolderData> = ArrayList()
        // A child row is selected when its id equals childId and curTClassId is null or 0. For
        // example, childId 7 with curTClassId 0 highlights child 7. With curTClassId 12, no child
        // row is selected and class 12 is highlighted.
        DictationApplication.childList?.forEach { bean ->
            childs.add(
                SelectChildOrClassModel(
                    IdAndNameBean(
                        bean.name!!,
                        bean.child_id.toLong(),
                        bean.child_id == DictationApplication.childId && (DictationApplication.curUser?.curTClassId == null || DictationApplication.curUser?.curTClassId == 0),
                        null
                    ),
                    bean.role_name!!,
                    cnCount = bean.words_count,
                    enCount = bean.en_words_count,
                    isMainAccount = bean.is_sub != 1,
                    imgUrl = bean.img_url,
                    classId = bean.class_id,
                    schoolName = "${bean.school_name} (${bean.class_name})班",
                    bgId = bean.child_bg_id,
                    isEn = this@BottomChildOrClassDialog.isEn
                )
            )
        }
        // Class rows show "school (class)班" as their name and reuse cnCount for child_count.
        // isMainAccount marks classes the user teaches, which decides their buttons.
        DictationApplication.classList?.forEach { bean ->
            classes.add(
                SelectChildOrClassModel(
                    IdAndNameBean(
                        "${bean.school_name} (${bean.class_name})班",
                        bean.t_class_id.toLong(),
                        DictationApplication.curUser?.curTClassId != null && DictationApplication.curUser?.curTClassId != 0 && DictationApplication.curUser?.curTClassId == bean.t_class_id,
                        null
                    ),
                    "",
                    cnCount = bean.child_count,
                    enCount = 0,
                    isMainAccount = bean.teach_uid == DictationApplication.uid,
                    imgUrl = "",
                    classId = bean.class_id,
                    schoolName = bean.school_name,
                    bgId = 0,
                    isEn = this@BottomChildOrClassDialog.isEn,
                    teachUid = bean.teach_uid,
                    teachName = bean.t_name
                )
            )
        }
        // setNewData replaces each list whole, so every row is rebound and its group edges are
        // worked out again from its new neighbours.
        childAdapter.setNewData(childs)
        classAdapter.setNewData(classes)
    }

    /**
     * Confirms, then removes the row at position at once and sends the update with the literal 3,
     * model.classId and the row's t_class_id. baseV.activity must be an IActionLoading or null, or
     * the cast throws.
     */
    fun confirmDissolveClass(model: SelectChildOrClassModel, position: Int) {
        getString(top.melmenix.dictation.R.string.tips).let {
            CommonDialog(
                it,
                "是否删除当前班级，删除之后将无法恢复相关信息",
                getString(top.melmenix.dictation.R.string.confirm_delete),
                callback = {
                    classAdapter.remove(position)
                    getApi().updateClass(
                        UpdateClassParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            3,
                            model.classId,
                            "",
                            model.idAndNameBean.id.toInt(),
                            "",
                            0,
                            0,
                            "",
                            "",
                            0,
                            0,
                            0,
                            0
                        )
                    ).withActionLoading(baseV.activity as IActionLoading?)
                        .subscribe({ backDataBean ->
                            backDataBean.data?.let {
                                // The event uses the class_id from the response, and
                                // onMessageEvent reloads both lists whatever the id is.
                                EventBusHelper.post(EditClassInfoEvent(it.class_id))
                                ToastUtils.show(context, "解散班级（${model.schoolName}）成功")
                            }
                        }, { throwable: Throwable ->
                            throwable.printStackTrace()
                            // On failure the cached classList still holds the class, so this
                            // rebuild restores the removed row.
                            this@BottomChildOrClassDialog.updateAdapterData()
                        }).removeOnDestroy(this)
                }
            ).show(childFragmentManager, "")
        }
    }

    /**
     * Binds one child row. Because holders are recycled, every visual property set on one branch
     * is also set on the other, or reset first.
     */
    class ChildItemHolder(parent: ViewGroup) :
        BaseHolder<SelectChildOrClassModel>(parent, R.layout.item_bottom_single_list) {
        private var _binding: ItemBottomSingleListBinding? = null

        val binding: ItemBottomSingleListBinding
            get() = _binding!!

        init {
            _binding = ItemBottomSingleListBinding.bind(itemView)
        }

        /**
         * Sets texts, then buttons, colors, corner radii, top margin and divider, all from the
         * model, the dialog-wide childId and this row's neighbours.
         */
        override fun convert(data: SelectChildOrClassModel) {
            binding.title.text = data.idAndNameBean.name
            binding.subTitle.text = "语文:${data.cnCount} 英语:${data.enCount}"
            // isMainAccount is is_sub != 1 here. Main-account rows call setGone(false) on the
            // sub-account tag, and other rows call setGone(true).
            if (data.isMainAccount) {
                binding.tvSubAccount.setGone(false)
            } else {
                binding.tvSubAccount.setGone(true)
            }
            binding.schoolName.text = data.schoolName

            // Only main-account rows register ivEdit and ivDel, so only their taps reach the
            // adapter's child-click listener.
            if (data.isMainAccount) {
                binding.ivEdit.setGone(true)
                binding.ivDel.setVisible(true)
                addOnClickListener(R.id.ivEdit)
                addOnClickListener(R.id.ivDel)
            } else {
                binding.ivEdit.setGone(false)
                binding.ivDel.setVisible(false)
            }
            val colorTipBlue: Int = ContextCompat.getColor(App.instance, if (data.isEn) R.color.en_color2 else R.color.cn_color)
            binding.radiusLayout.delegate.setBackgroundColor(
                if (data.idAndNameBean.select) colorTipBlue else ContextCompat.getColor(App.instance, R.color.white)
            )
            // Gives the current child a lighter theme background when it is not the selected row,
            // which happens while a class is selected. For example, childId 7 with curTClassId 12
            // tints child 7's row light.
            if (!data.idAndNameBean.select && data.idAndNameBean.id.toInt() == DictationApplication.childId) {
                binding.radiusLayout.delegate.setBackgroundColor(ContextCompat.getColor(App.instance, if (data.isEn) R.color.en_color_bg else R.color.cn_color_light))
            }
            // In a selected row, ivDel is hidden again even for a main account.
            if (data.idAndNameBean.select) {
                binding.title.setTextColor(Color.WHITE)
                binding.subTitle.setTextColor(Color.WHITE)
                binding.tvSubAccount.setTextColor(Color.WHITE)
                binding.schoolName.setTextColor(Color.WHITE)
                binding.ivEdit.setColorFilter(Color.WHITE)
                binding.ivDel.setVisible(false)
            } else {
                binding.title.setTextColor(Color.BLACK)
                binding.subTitle.setTextColor(ContextCompat.getColor(App.instance, R.color.hint_text))
                binding.tvSubAccount.setTextColor(ContextCompat.getColor(App.instance, R.color.hint_text))
                binding.schoolName.setTextColor(ContextCompat.getColor(App.instance, R.color.hint_text))
                binding.ivEdit.setColorFilter(colorTipBlue)
            }
            // Clears the radii of a recycled view first, so only the corners set below are
            // rounded.
            binding.radiusLayout.delegate.setRadius(0)
            // 按与前后项 id 是否为 -1 的分组关系设置圆角和间距
            val size = mBaseAdapter?.data?.size ?: 0
            val lastMove = size - 1
            val lastData = mBaseAdapter?.data?.safeGet(absoluteAdapterPosition - 1)
            // Rows are grouped by whether their id is -1. lastDataNext is true when the previous
            // row falls on the other side of that split, and nextDataLast when the next row does.
            // For example, ids [3, 5, 8] have no splits, so only position 0 gets top corners and
            // position 2 bottom corners.
            val lastDataNext: Boolean =
                (data.idAndNameBean.id == -1L && lastData != null && (lastData as SelectChildOrClassModel).idAndNameBean.id != -1L) ||
                        (data.idAndNameBean.id != -1L && lastData != null && (lastData as SelectChildOrClassModel).idAndNameBean.id == -1L)
            val nextData = mBaseAdapter?.data?.safeGet(absoluteAdapterPosition + 1)
            val nextDataLast: Boolean =
                (data.idAndNameBean.id == -1L && nextData != null && (nextData as SelectChildOrClassModel).idAndNameBean.id != -1L) ||
                        (data.idAndNameBean.id != -1L && nextData != null && (nextData as SelectChildOrClassModel).idAndNameBean.id == -1L)
            val marginLayoutParams = binding.radiusLayout.layoutParams as LinearLayoutCompat.LayoutParams
            // Reset so a recycled view that once began a group does not keep its 16dp margin.
            marginLayoutParams.topMargin = 0
            if (nextDataLast || absoluteAdapterPosition == lastMove) {
                binding.radiusLayout.delegate.setBottomLeftRadius(8.dp)
                binding.radiusLayout.delegate.setBottomRightRadius(8.dp)
                marginLayoutParams.topMargin = 0
            }
            // Runs after the bottom-edge block, so a one-row group ends with all four corners
            // rounded and a 16dp top margin.
            if (lastDataNext || absoluteAdapterPosition == 0) {
                binding.radiusLayout.delegate.setTopLeftRadius(8.dp)
                binding.radiusLayout.delegate.setTopRightRadius(8.dp)
                marginLayoutParams.topMargin = 16.dp
            }
            // setGone(false) on the divider at group edges and on the last row, and setGone(true)
            // everywhere else.
            if (nextDataLast || lastDataNext || absoluteAdapterPosition == lastMove) {
                binding.vLine.setGone(false)
            } else {
                binding.vLine.setGone(true)
            }
            binding.radiusLayout.layoutParams = marginLayoutParams
            // The avatar is drawn from imgUrl, bgId and the name into both ivAvatar and tvName.
            UrlUtils2.loadAvatar(data.imgUrl, data.bgId, data.idAndNameBean.name, binding.ivAvatar, binding.tvName)
        }
    }

    /**
     * Binds one class row, using the same group-edge and recycling rules as ChildItemHolder,
     * without the avatar or the current-child tint.
     */
    class ClassItemHolder(parent: ViewGroup) :
        BaseHolder<SelectChildOrClassModel>(parent, R.layout.item_bottom_single_class) {
        private var _binding: ItemBottomSingleClassBinding? = null

        val binding: ItemBottomSingleClassBinding
            get() = _binding!!

        init {
            _binding = ItemBottomSingleClassBinding.bind(itemView)
        }

        override fun convert(data: SelectChildOrClassModel) {
            binding.tvTitle.text = data.idAndNameBean.name
            // For class rows, cnCount holds child_count, shown as "N人".
            binding.tvChildCount.text = "${data.cnCount}人"
            // isMainAccount is true when the user teaches the class. Those rows register edit and
            // delete, and all other rows register only exit.
            if (data.isMainAccount) {
                binding.ivExit.setGone(false)
                binding.ivEdit.setGone(true)
                binding.ivDel.setGone(true)
                addOnClickListener(R.id.ivEdit)
                addOnClickListener(R.id.ivDel)
            } else {
                binding.ivExit.setGone(true)
                addOnClickListener(R.id.ivExit)
                binding.ivEdit.setGone(false)
                binding.ivDel.setGone(false)
            }
            val colorTipBlue: Int = ContextCompat.getColor(App.instance, if (data.isEn) R.color.en_color2 else R.color.cn_color)
            binding.radiusRelativeLayout.delegate.setBackgroundColor(
                if (data.idAndNameBean.select) colorTipBlue else ContextCompat.getColor(App.instance, R.color.white)
            )
            // In a selected row, ivDel gets setGone(false) regardless of ownership.
            if (data.idAndNameBean.select) {
                binding.tvTitle.setTextColor(Color.WHITE)
                binding.tvChildCount.setTextColor(Color.WHITE)
                binding.ivEdit.setColorFilter(Color.WHITE)
                binding.ivDel.setGone(false)
            } else {
                binding.tvTitle.setTextColor(Color.BLACK)
                binding.tvChildCount.setTextColor(ContextCompat.getColor(App.instance, R.color.hint_text))
                binding.ivEdit.setColorFilter(colorTipBlue)
            }
            // As in ChildItemHolder, radii and top margin are reset before being set, because the
            // view may be recycled.
            binding.radiusRelativeLayout.delegate.setRadius(0)
            // 按与前后项 id 是否为 -1 的分组关系设置圆角和间距
            val size = mBaseAdapter?.data?.size ?: 0
            val lastMove = size - 1
            val lastData = mBaseAdapter?.data?.safeGet(absoluteAdapterPosition - 1)
            val lastDataNext: Boolean =
                (data.idAndNameBean.id == -1L && lastData != null && (lastData as SelectChildOrClassModel).idAndNameBean.id != -1L) ||
                        (data.idAndNameBean.id != -1L && lastData != null && (lastData as SelectChildOrClassModel).idAndNameBean.id == -1L)
            val nextData = mBaseAdapter?.data?.safeGet(absoluteAdapterPosition + 1)
            val nextDataLast: Boolean =
                (data.idAndNameBean.id == -1L && nextData != null && (nextData as SelectChildOrClassModel).idAndNameBean.id != -1L) ||
                        (data.idAndNameBean.id != -1L && nextData != null && (nextData as SelectChildOrClassModel).idAndNameBean.id == -1L)
            val marginLayoutParams = binding.radiusRelativeLayout.layoutParams as LinearLayoutCompat.LayoutParams
            marginLayoutParams.topMargin = 0
            if (nextDataLast || absoluteAdapterPosition == lastMove) {
                binding.radiusRelativeLayout.delegate.setBottomLeftRadius(8.dp)
                binding.radiusRelativeLayout.delegate.setBottomRightRadius(8.dp)
                // 调整间距
                marginLayoutParams.topMargin = 0
            }
            if (lastDataNext || absoluteAdapterPosition == 0) {
                binding.radiusRelativeLayout.delegate.setTopLeftRadius(8.dp)
                binding.radiusRelativeLayout.delegate.setTopRightRadius(8.dp)
                // 调整间距
                marginLayoutParams.topMargin = 16.dp
            }
            if (nextDataLast || lastDataNext || absoluteAdapterPosition == lastMove) {
                binding.vLine.setGone(false)
            } else {
                binding.vLine.setGone(true)
            }
            binding.radiusRelativeLayout.layoutParams = marginLayoutParams
        }

    }

    // 孩子或班级信息变化后重新拉取列表并刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BusEvent) {
        // Delivered on the main thread because of the Subscribe mode. Both handled events run the
        // same reload and then rebuild, and any other BusEvent is ignored.
        when (event) {
            is AddChildEvent -> {
                // The rows are rebuilt only if the reload succeeds, since loadChildClassList skips
                // its callback on error.
                loadChildClassList { backInt ->
                    // 更新列表的选中状态
                    updateAdapterData()

                }
            }

            is EditClassInfoEvent -> {
                logE("visionText BottomChildOrClassDialog EditClassInfoEvent $event")
                // Same path as AddChildEvent. The event's class id is only logged, and the whole
                // list is reloaded.
                loadChildClassList { backInt ->
                    // 更新列表的选中状态
                    logE("visionText BottomChildOrClassDialog backInt $backInt")
                    updateAdapterData()
                }

            }

            else -> {
            }
        }

    }
}
