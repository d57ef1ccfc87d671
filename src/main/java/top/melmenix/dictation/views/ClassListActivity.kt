/*
 * Shows the current user's classes as a single unpaged list and lets them add, open or delete a
 * class. loadHolderData fetches the classes and passes each entry to the adapter, which draws it
 * with the ClassInfoHolder registered in onAdapterCreate. The toolbar's right icon opens
 * AddOrEditClassActivity, guarded by a VIP check and a limit of five classes. Tapping a row opens
 * ClassStudentListActivity, and the delete icon asks for confirmation before calling the delete
 * API. An EditClassInfoEvent on the bus reloads the list, and a successful delete removes the row
 * locally and posts DeleteChildOrClassEvent.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.base.postMain
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.DeleteChildOrClassEvent
import top.melmenix.dictation.models.DeleteClassChildParams
import top.melmenix.dictation.models.EditClassInfoEvent
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.widgets.CommonDialog

class ClassListActivity : SimpleLceActivity() {
    /**
     * Holds the toolbar's right icon and is set each time configToolbar runs.
     */
    private var addIcon: ImageView? = null

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) { it.run {
            title.text = getString(R.string.my_classes)
            title.setTextColor(Color.BLACK)
            // The icon is resized to 24dp only when its layout params are ConstraintLayout params.
            val params = ivRight.layoutParams as? ConstraintLayout.LayoutParams
            params?.width = getDp(24)
            params?.height = getDp(24)
            ivRight.layoutParams = params
            ivRight.setBackgroundResource(R.mipmap.ic_en_add)
            ivRight.setGone(true)
            ivRight.delayClick {
                val user = DictationApplication.curUser ?: return@delayClick
                // The class count comes from the adapter's loaded rows, so it reflects the last
                // load or later local removals.
                val haveAddClassCount = lceDelegate.adapter.data.size
                //已有班级时，添加更多班级需要会员
                if (haveAddClassCount >= 1) {
                    // The VIP check runs before the limit check, so with 0 classes adding is free,
                    // with 1 to 4 it needs VIP, and with 5 a user must pass VIP before seeing the
                    // limit message.
                    if (!user.canUseVipFunction(supportFragmentManager)) return@delayClick
                }
                if (haveAddClassCount >= 5) {
                    toast("最多只能绑定五个班级")
                    return@delayClick
                }
                go2Next(AddOrEditClassActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
            }
            addIcon = ivRight
        } }
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // With no current user the list is empty and no request is built.
        return apiClient.childClassList(IdParams(DictationApplication.curUser?.uid ?: return Observable.just(arrayListOf())))
            .map<List<HolderData>> {
                val datas = arrayListOf<HolderData>()
                // A null data or class_list yields an empty list.
                it.data?.class_list?.forEach { c ->
                    datas.add(c)
                }
                datas.size
                return@map datas
            }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderManager = adapter.holderManager
        // 以 holder 对应数据类型的类名哈希作为 key 注册 holder
        val dataClass = ReflectUtils.getTypeClass(ClassInfoHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderManager.mItemType2Holder[dataClass.name.hashCode()] = ClassInfoHolder::class.java
        }

        adapter.setOnItemChildClickListener { _, v, position ->
            val item = adapter.getItem(position) as? ClassListBean ?: return@setOnItemChildClickListener
            when (v.id) {
                R.id.ivDel -> deleteClass(item, position)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as? ClassListBean ?: return@setOnItemClickListener
            // For school "A", grade "3" and class_number 2 this builds "A-3(2)" followed by the
            // class_unit string.
            val baseInfo = "${item.school_name}-${item.grade_name}(${item.class_number})" + getString(R.string.class_unit)
            val b = ActivityFlag.CAN_BACK
            b.bundle = bundleOf("type" to 1, "classId" to item.class_id, "classInfo" to baseInfo)
            go2Next(ClassStudentListActivity::class.java, b)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Paging is off, so loadHolderData ignores pageNo and pageSize and returns the whole list at
     * once.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        // Only EditClassInfoEvent triggers a reload; every event still reaches the superclass
        // first.
        if(event is EditClassInfoEvent){
            refreshData()
        }
    }

    //删除班级
    private fun deleteClass(c: ClassListBean, p: Int) {
        val title = getString(R.string.tips)
        val desc = getString(R.string.confirm_delete)
        CommonDialog(title, "是否删除当前班级信息，删除之后将无法恢复相关信息", desc) {
            // Without a current user or role_id, confirming the dialog sends no request.
            DictationApplication.curUser?.role_id?.let { role_id ->
                apiClient.deleteClassChild(
                    DeleteClassChildParams(0, c.class_id,role_id, 1)
                ).postMain().subscribe({
                    val status: String? = it.code
                    // Only a code that parses to 1 counts as success; any other code leaves the
                    // list unchanged and shows no message.
                    if (status?.toInt() == 1) {
                        toast("删除成功")
                        // The row is removed at the position captured when the dialog was opened.
                        lceDelegate.adapter.remove(p)
                        //发送班级已删除事件
                        EventBusHelper.post(DeleteChildOrClassEvent(c.class_id,0))
                    }
                }, DeleteErrorHandler::invoke).removeOnDestroy(this)
            }



        }.show(supportFragmentManager, "")
    }

    //删除班级数据接口异常返回信息
    private object DeleteErrorHandler : kotlin.jvm.functions.Function1<Throwable, Unit> {
        /**
         * Failures are only printed, so the user sees no message and the row stays.
         */
        override fun invoke(e: Throwable) {
            e.printStackTrace()

        }
    }
}
