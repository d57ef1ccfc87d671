/*
 * Lists the user's children in own-account and sub-account sections, each under a header.
 * loadHolderData fetches children and classes, copies class details onto each child, sorts
 * sub-accounts last, inserts the headers and recounts own children into childCount. That count
 * gates adding children, and delete removes rows locally. Add or edit bus events trigger a full
 * reload.
 */
package top.melmenix.dictation.views

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import io.reactivex.Observable
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.base.postMain
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.getApi
import top.melmenix.dictation.models.AddChildEvent
import top.melmenix.dictation.models.ChildListBean
import top.melmenix.dictation.models.ChildListHeaderModel
import top.melmenix.dictation.models.DeleteChildOrClassEvent
import top.melmenix.dictation.models.DeleteClassChildParams
import top.melmenix.dictation.models.EditClassInfoEvent
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.widgets.CommonDialog

class ChildrenListActivity : SimpleLceActivity() {
    /**
     * Counts own (non-sub) children only. It is reset and recounted on each load, decremented on a
     * successful delete, and read by onAddClicked.
     */
    private var childCount = 0

    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        // Adding a child or editing class info elsewhere reloads the list, so counts and headers
        // are rebuilt.
        if (event is AddChildEvent || event is EditClassInfoEvent){
            refreshData()
        }
    }

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(getString(R.string.my_children))

    override fun createEmptyView(context: Context): View {
        // Shown when the list is empty; its add button goes through the same limit checks as the
        // rflAdd child click.
        return layoutInflater.inflate(R.layout.view_add_child_empty,null,false).apply {
            findViewById<View>(R.id.rflAdd).delayClick {
                onAddClicked()
            }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.contentView()?.apply {
            layoutParams = layoutParams.apply {
                height= ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        adapter.holderManager.apply {
            // Maps the hash of the class name that ReflectUtils.getTypeClass resolves to this
            // holder; if nothing resolves, the holder is not registered.
            ReflectUtils.getTypeClass(ChildHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder[it.name.hashCode()] = ChildHolder::class.java
            }
        }
        adapter.holderManager.apply {
            ReflectUtils.getTypeClass(HeaderHolder::class.java, HolderData::class.java)?.let {
                mItemType2Holder[it.name.hashCode()] = HeaderHolder::class.java
            }
        }
        adapter.setOnItemChildClickListener { _, view, i ->
            when (view.id) {
                R.id.rflAdd -> onAddClicked()
                // The as? casts make clicks on non-ChildListBean rows do nothing; an item without
                // class_id opens nothing either, since openEditClass needs it.
                R.id.ivEdit -> (adapter.getItem(i) as? ChildListBean)?.apply {
                    openEditClass(class_id,name,child_id,img_url)
                }
                R.id.ivDel -> (adapter.getItem(i) as? ChildListBean)?.let {
                    delCurrentClass(it, i)
                }
            }
        }
    }
    /**
     * Nothing happens until the dialog is confirmed, and then only if a user with a role_id
     * exists; failures are only printed.
     */
    private fun delCurrentClass(bean: ChildListBean, position: Int){
        CommonDialog(
            getString(R.string.tips),
            "是否删除当前孩子信息，删除之后将无法恢复相关信息",
            getString(R.string.confirm_delete)
        ) {
            DictationApplication.curUser?.apply {
                role_id?.let { roleId ->
                    getApi().deleteClassChild(DeleteClassChildParams(bean.child_id, bean.class_id, roleId, 2))
                    .postMain().subscribe({
                        // Only code 1 counts as success; other codes leave the row and childCount
                        // untouched.
                        if (it.code?.toInt() == 1) {
                            toast("删除成功")
                            lceDelegate.adapter.remove(position)
                            // Mirrors the counting in loadHolderData, where only is_sub != 1
                            // entries are counted.
                            if (bean.is_sub != 1) this@ChildrenListActivity.childCount--
                            EventBusHelper.post(DeleteChildOrClassEvent(0, bean.child_id))
                        }
                    }, {
                        it.printStackTrace()
                    }).removeOnDestroy(this@ChildrenListActivity)
                }
            }
        }.show(supportFragmentManager, "")
    }

    private fun openEditClass(classId:Int?,childName:String?,childId:Int,imgUrl:String?){
        classId?.let {
            val args = bundleOf(
                "classId" to it,
                "childName" to childName,
                "childId" to childId,
                "imgUrl" to imgUrl
            )
            go2Next(AddOrEditClassActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(args) })
        }
    }

    private fun onAddClicked() {
        val user = DictationApplication.curUser ?: return
        // Example: with childCount 0 the VIP check is skipped; with 3 it must pass; at 5 a user
        // who passes it still gets the limit toast.
        if (childCount >= 1 && !user.canUseVipFunction(supportFragmentManager)) return
        if (childCount >= 5) {
            toast("最多只能绑定五个小孩")
            return
        }
        go2Next(AddChildActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
    }


    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // pageNo and pageSize are unused, because one request returns the whole list; without a
        // logged-in user an empty list is emitted.
        return DictationApplication.curUser?.let { user ->
            return getApi().childClassList(IdParams(user.uid)).map {response->
                val list = ArrayList<HolderData>()
                var subAccountIndex = -1
                childCount = 0
                response.data?.apply {
                    // Each child takes grade and class number from the first class with the same
                    // class_id, or null if none matches.
                    this.child_list?.forEachIndexed { index, child ->
                        val spaceName = this.class_list?.firstOrNull { bean ->
                            child.class_id == bean.class_id
                        }
                        child.grade_name = spaceName?.grade_name
                        child.class_number = spaceName?.class_number
                        list.add(child)
                        if (child.is_sub == 1) {
                            subAccountIndex = index
                        } else
                            childCount++
                    }
                }
                // Sorts by is_sub ascending before any header is added, so every element is still
                // a ChildListBean; for example, is_sub 1,0,0 becomes 0,0,1.
                list.sortWith { o1, o2 ->
                    val sub1 = (o1 as ChildListBean).is_sub
                    val sub2 = (o2 as ChildListBean).is_sub
                    sub1.compareTo(sub2)
                }
                list.add(0, ChildListHeaderModel(getString(R.string.current_account), true))
                // sub accounts are sorted last; their header goes before the first one
                subAccountIndex = list.indexOfFirst {
                    it is ChildListBean && it.is_sub == 1
                }
                // Example: [header, own, own, sub] gives index 3, so the sub-account header lands
                // between the last own child and the first sub-account; with no sub-accounts no
                // second header is added.
                if (subAccountIndex != -1)
                    list.add(subAccountIndex,ChildListHeaderModel(getString(R.string.sub_account), false))

                list
            }
        } ?: Observable.just(ArrayList())
    }
}
