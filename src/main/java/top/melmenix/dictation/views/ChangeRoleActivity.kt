/*
 * Switches the signed-in user's role, with all state shared through DictationApplication.curUser.
 * initView picks which of two layouts to show from curUser.role, and initData makes sure curUser
 * has a role_list, fetching and saving it once if missing. The parent picker fills selectedRole
 * from that list through a reusable popup. submitRole builds the change request from the current
 * role and the form; on success it updates and saves the cached user, posts ChangeRoleEvent and
 * closes. initData and the click handlers assert curUser is non-null.
 */
package top.melmenix.dictation.views

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import navigation.ActivityUtils
import app.network.api
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActChangeRoleBinding
import top.melmenix.dictation.models.ChangeRoleEvent
import top.melmenix.dictation.models.ChangeRoleParams
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.widgets.SingleListPopupWindow

class ChangeRoleActivity : SimpleActivity() {

    var mBinding: ActChangeRoleBinding? = null

    /**
     * Non-null only after createContentView has stored mBinding; reading it earlier throws.
     */
    val binding: ActChangeRoleBinding
        get() = mBinding!!

    var rolePopup: SingleListPopupWindow? = null
    /**
     * Role picked in the popup; it stays null until the user chooses one, and submitRole requires
     * it when the current role id is 11.
     */
    var selectedRole: IdAndNameBean? = null

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.change_role))
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        val viewBinding = ActChangeRoleBinding.inflate(layoutInflater, container, false)
        mBinding = viewBinding
        return viewBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_change_role
    }

    override fun initView() {
        // With no signed-in user the layout stays as inflated.
        val user = DictationApplication.curUser ?: return
        val roleId = user.role?.id
        // A role id of 0 closes the screen, while a null role id falls through to the else branch
        // like any id other than 11.
        if (roleId == 0L) {
            ActivityUtils.finish(this)
            return
        }
        // Id 11 shows the teacher icon as the old role, shows teacherLayout and hides
        // parentLayout; any other id swaps both icons and the two layouts.
        if (roleId == 11L) {
            binding.oldRoleIcon.setImageResource(R.mipmap.ic_role_teacher)
            binding.newRoleIcon.setImageResource(R.mipmap.ic_role_parent)
            binding.teacherLayout.setGone(false)
            binding.parentLayout.setGone(true)
        } else {
            binding.oldRoleIcon.setImageResource(R.mipmap.ic_role_parent)
            binding.newRoleIcon.setImageResource(R.mipmap.ic_role_teacher)
            binding.teacherLayout.setGone(true)
            binding.parentLayout.setGone(false)
        }
    }

    override fun initData() {
        // Skips the request when the role list is already cached on the user, so the fetch happens
        // only while the list is null or empty.
        if (!DictationApplication.curUser!!.role_list.isNullOrEmpty()) return
        // 获取
        api.roleList(IdParams(DictationApplication.curUser!!.uid))
            .withActionLoading()
            .subscribe({
                // Stores the fetched list on the user and persists it with save(), so later visits
                // take the early return above.
                DictationApplication.curUser!!.role_list = it.data?.role_list?.toMutableList()
                DictationApplication.curUser!!.save()
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    override fun initListener() {
        super.initListener()
        binding.submitButton.delayClick {
            submitRole()
        }
        // Opens the picker only once a role list exists; the pre-selected index is selectedRole's
        // position in it, or -1 when nothing is chosen or it is not found.
        binding.parentText.delayClick { v ->
            DictationApplication.curUser!!.role_list?.let { roleList ->
                showRolePopup(roleList, selectedRole?.let { roleList.indexOf(it) } ?: -1, v)
            }
        }
    }

    /**
     * Builds the popup on first use and afterwards only replaces its data and checked index, so
     * the callback created here is kept; the chosen position indexes curUser's role_list.
     */
    fun showRolePopup(roles: List<IdAndNameBean>, checkedIndex: Int, anchorView: View) {
        if (rolePopup == null) {
            rolePopup = SingleListPopupWindow(
                this,
                roles,
                checkedIndex,
            ) { position ->
                DictationApplication.curUser!!.role_list?.let { roleList ->
                    selectedRole = roleList[position]
                    binding.parentText.text = selectedRole?.name
                }
            }
        } else {
            rolePopup?.setData(roles, checkedIndex)
        }
        // Shows below the anchor, shifted -10 pixels on each axis and aligned to its start edge.
        rolePopup?.showAsDropDown(anchorView, -10, -10, Gravity.START)
    }

    /**
     * For current id 11 the new role is selectedRole's id and the nickname is empty; for any other
     * id the new role is 11 and a non-blank teacher name is required, e.g. old role 5 with name
     * "abc" sends (5, 11, 0, "abc").
     */
    fun submitRole() {
        val user = DictationApplication.curUser ?: return
        val userRole = user.role ?: return
        val oldRole = userRole.id
        val newRole = if (oldRole == 11L) {
            if (selectedRole == null) {
                toast("请选择家长的角色")
                return
            }
            selectedRole!!.id
        } else {
            11L
        }
        val nickname = if (oldRole == 11L) {
            ""
        } else {
            binding.teacherNameInput.text.toString()
        }
        if (nickname.isBlank() && oldRole != 11L) {
            toast("请输入老师的称呼")
            return
        }
        api.changeRole(ChangeRoleParams(oldRole, newRole, 0, nickname))
            .withActionLoading()
            .subscribe({
                // 角色变更
                user.role?.id = newRole
                // The new id is written and saved before the event is posted, so anything reading
                // curUser afterwards sees the new role.
                user.save()
                EventBusHelper.post(ChangeRoleEvent())
                ActivityUtils.finish(this)
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

}
