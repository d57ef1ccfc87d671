/*
 * Shows a bottom-sheet list of the bound dictation users from DictationApplication.childList,
 * where the user can pick one, add one, edit one or delete one. initView builds the adapter,
 * registers the row holder and wires row clicks and the ivDel and ivEdit clicks, then fills the
 * rows through refreshList. The dialog registers with EventBus in onCreate and unregisters in
 * onDestroy. An AddChildEvent asks TabPagesActivity to reload its data and then rebuilds the rows.
 * Every dismissal runs a slide-down animation before the real dismiss.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseItemDecoration
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogBottomSingleListBinding
import top.melmenix.dictation.models.AddChildEvent
import top.melmenix.dictation.models.ChangeChildEvent
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.UpdateChildParams
import top.melmenix.dictation.views.AddOrEditClassActivity
import top.melmenix.dictation.views.cn_en.BottomChildOrClassDialog
import top.melmenix.dictation.views.homepage.TabPagesActivity

class SelectChildOrClassDialog(
    private val title: String?,
    private var allowAdd: Boolean,
    private var allowEdit: Boolean,
    private val models: List<SelectChildOrClassModel>,
    private val onSelected: (SelectChildOrClassModel) -> Unit
) : BaseDialogFragment() {
    /**
     * This is read once when the dialog is built. The row click compares against this value, not
     * against the live DictationApplication.childId.
     */
    private val currentChildId = DictationApplication.childId
    private var _binding: DialogBottomSingleListBinding? = null
    /**
     * This is only valid after createContentView has inflated the layout. Reading it earlier
     * throws a NullPointerException.
     */
    val binding: DialogBottomSingleListBinding
        get() = _binding!!
    /**
     * This stays null until initView assigns it, so the safe calls in refreshList and in the
     * delete callback do nothing before that.
     */
    private var adapter: BaseAdapter? = null
    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = DialogBottomSingleListBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bottom_single_list
    }

    /**
     * Rebuilds every row from the global childList rather than from the constructor's models.
     * Exactly the row whose child_id equals the current childId is marked as selected. is_sub 1
     * maps to isMainAccount false, and any other value maps to true. A null name or role_name
     * throws. A null school or class name is printed as "null" inside the label. A null childList
     * gives an empty list.
     */
    private fun refreshList(){
        val models = arrayListOf<HolderData>()
        val childList = DictationApplication.childList
        childList?.forEach { childItem->
            val ch = childItem.child_id == DictationApplication.childId
            models.add(
                SelectChildOrClassModel(
                    idAndNameBean = IdAndNameBean(name = childItem.name!!, id = childItem.child_id.toLong(),ch, null),
                    roleName = childItem.role_name!!,
                    cnCount = childItem.words_count,
                    enCount = childItem.en_words_count,
                    isMainAccount = childItem.is_sub!=1,
                    imgUrl = childItem.img_url,
                    classId = childItem.class_id,
                    schoolName = "${childItem.school_name} (${childItem.class_name})班",
                    bgId = childItem.child_bg_id,
                    isEn = true
                )
            )
        }
        adapter?.setNewData(models)
    }
    override fun initView() {
        super.initView()
        binding.titleText.setGone(title!=null)
        binding.titleText.text = title
        binding.closeIcon.delayClick {
            dismissAllowingStateLoss()
        }
        binding.addButton.delegate.setBackgroundColor(ContextCompat.getColor(App.instance,R.color.en_color2))
        binding.addButton.delayClick {
            // Counts children with is_sub 0. A user with both VIP checks false and at least one
            // such child is sent to OpenVipDialog. If curUser is null, each comparison `null ==
            // false` is false, so only the five-child cap applies.
            var hasSub = 0
            DictationApplication.childList?.forEach {
                if (it.is_sub==0){
                    hasSub++
                }
            }
            if (hasSub >= 1 && DictationApplication.curUser?.isVip() == false && DictationApplication.curUser?.isEnVip() == false){
                ToastUtils.show(context,"普通用户只能绑定一个当前听写用户")
                OpenVipDialog(0).show(childFragmentManager,"")
                return@delayClick
            }
            if (hasSub >= 5){
                ToastUtils.show(context,"最多只能绑定五个当前听写用户")
                return@delayClick
            }
            // Uses -1 for position and childId and empty strings for name and image, unlike the
            // ivEdit branch, which passes the tapped row's values.
            val bundle = bundleOf(
                "isClass" to false,
                "position" to -1,
                "classId" to 0,
                "teachUid" to 0,
                "childName" to "",
                "childId" to -1,
                "imgUrl" to ""
            )
            val flag =  ActivityFlag.CAN_BACK
            flag.bundle = bundle
            go2Next(AddOrEditClassActivity::class.java,flag)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Caps the list at 70% of the screen height, for example 1400 px on a 2000 px screen. The
        // 44 dp bottom padding keeps the last row clear of the bottom edge.
        binding.recyclerView.setMaxHeight((screenHeight()*0.7).toInt())
        binding.recyclerView.setPadding(0,0,0,getDp(44))
        val adapter = BaseAdapter(this)
        // Register the child row holder under the hash of its data type's class name
        val holderManager = adapter.holderManager
        val typeClass = ReflectUtils.getTypeClass(BottomChildOrClassDialog.ChildItemHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            // The key is the hash of the resolved data class's name. If getTypeClass returns null,
            // no holder is registered here.
            holderManager.mItemType2Holder[typeClass.name.hashCode()] = BottomChildOrClassDialog.ChildItemHolder::class.java
        }
        binding.recyclerView.adapter = adapter
        // Rows that are not SelectChildOrClassModel are ignored. ChangeChildEvent is posted only
        // when the tapped id differs from the snapshot in currentChildId. onSelected and dismissal
        // still happen for the already-current child.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item !is SelectChildOrClassModel){
               return@setOnItemClickListener
            }
            if (currentChildId !=item.idAndNameBean.id.toInt()){
                adapter.logE("visionText ChangeChildEvent ${item.idAndNameBean.id.toInt()}")
                EventBusHelper.post(ChangeChildEvent(item.idAndNameBean.id.toInt()))
            }
            onSelected(item)
            dismissAllowingStateLoss()
        }
        this.adapter = adapter
        // This must run after this.adapter is assigned, because refreshList writes through that
        // field.
        refreshList()
        this.adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivDel -> {
                    val item = this.adapter?.getItem(position)
                    if (item !is SelectChildOrClassModel) return@setOnItemChildClickListener
                    // Counts main-account children other than the one being deleted. For example,
                    // with A (is_sub 0) and B (is_sub 1), deleting A gives 0, so the delete is
                    // refused and at least one main account remains.
                    var hasSub = 0
                    DictationApplication.childList?.forEach {
                        if (it.is_sub==0 &&it.child_id!=item.idAndNameBean.id.toInt()){
                            hasSub++
                        }
                    }
                    if (hasSub == 0){
                        ToastUtils.show(context,"最少保留一个听写用户！！")
                        return@setOnItemChildClickListener
                    }
                    showDeleteConfirm(item,position)
                }
                R.id.ivEdit -> {
                    val item = this.adapter?.getItem(position)
                    if (item !is SelectChildOrClassModel) return@setOnItemChildClickListener
                    // Passes the adapter position and the row's ids so AddOrEditClassActivity
                    // opens on this existing child.
                    val bundle = bundleOf(
                        "isClass" to false,
                        "position" to position,
                        "classId" to item.classId,
                        "teachUid" to 0,
                        "childName" to item.idAndNameBean.name,
                        "childId" to item.idAndNameBean.id.toInt(),
                        "imgUrl" to item.imgUrl
                    )
                    val flag =  ActivityFlag.CAN_BACK
                    flag.bundle = bundle
                    go2Next(AddOrEditClassActivity::class.java,flag)
                }
            }
        }
        binding.recyclerView.addItemDecoration(BaseItemDecoration.create(false))
        // Slides the root view up on open, the counterpart of the slide-down in
        // dismissAllowingStateLoss.
        view?.let { AnimationUtil.slideToUp(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must be paired with the unregister in onDestroy, or the bus keeps posting
        // to a destroyed dialog.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BusEvent) {
        if (event is AddChildEvent){
            (activity as? TabPagesActivity)?.UpdateClassList {
                refreshList()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Anchors the window to the bottom at full width. The transparent background lets the
        // layout's own background show instead of the default dialog frame.
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * The close icon and row clicks route through here, so the real dismiss waits until the
     * animation callback reports 1. If the view is null, nothing is dismissed.
     */
    override fun dismissAllowingStateLoss() {
        view?.let { v -> AnimationUtil.slideToDown(v) {
            if (it == 1) {
                super.dismissAllowingStateLoss()
            }
        } }
    }

    /**
     * The row is removed from the adapter before the request runs. On error, refreshList rebuilds
     * the list from childList so the row reappears. On success with non-null data, an
     * AddChildEvent is posted, which this dialog also receives and which reloads the list.
     * removeOnDestroy ties the subscription to this fragment's lifecycle.
     */
    fun showDeleteConfirm(model: SelectChildOrClassModel,position: Int){
        val dialog = CommonDialog(
            getString(R.string.tips),
            "是否删除当前听写用户信息，删除之后将无法恢复相关信息",
            getString(R.string.confirm_delete)
        ) {
            adapter?.remove(position)
            // Sends the signed-in uid and the current childId, with opp_cid set to the child being
            // deleted and type_id 3.
            val params = UpdateChildParams(
                DictationApplication.uid,
                DictationApplication.childId,
                type_id = 3,
                opp_cid = model.idAndNameBean.id.toInt(), model.classId, model.idAndNameBean.name, model.imgUrl!!,
                0, 0, "", 0, "", 0, 0, 0, 0
            )
            getApi().updateChild(params)
                .subscribe({ response ->
                    response.data?.let {
                        EventBusHelper.post(AddChildEvent(-1,model))
                        ToastUtils.show(context,"删除当前听写用户信息成功")
                    }
                }, { 
                    it.printStackTrace()
                    refreshList()
                }).removeOnDestroy(this)
        }
        dialog.show(childFragmentManager, "")
    }
}
