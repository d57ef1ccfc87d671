/*
 * Bottom-sheet dialog that binds another account, found by phone number, as a sub-account under a
 * chosen role. The user may first query the phone to show that account's info; the query records
 * the uid together with the phone it was found for. The role comes from a popup over the current
 * user's role list. Binding checks both inputs, sends the request, and on a non-null result runs
 * the callback and slides the sheet away before dismissing. onStart pins the window to the bottom
 * at full width with a transparent background.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import app.network.getApi
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.InputUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogAddSubAccountBinding
import top.melmenix.dictation.models.BindSubAccountParams
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.UserInfoByPhoneParams
import top.melmenix.dictation.views.AccountsActivity

/**
 * 功能：新增子账号
 */
class AddSubAccountDialog(val callback: () -> Unit) : BaseDialogFragment() {
    private var binding: DialogAddSubAccountBinding? = null
    /**
     * Set only from the role popup; binding is refused while it is null.
     */
    private var selectedRole: IdAndNameBean? = null
    /**
     * Written together with targetPhone by a successful query and cleared when the query finds no
     * account.
     */
    private var targetUserId: Int? = null
    private var targetPhone: String? = null

    /**
     * Throws if read before createContentView has inflated the layout.
     */
    val requiredBinding get() = binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogAddSubAccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.dialog_add_sub_account

    override fun initView() {
        super.initView()
        requiredBinding.ivFilter.setColorFilter(Color.parseColor("#CCCCCC"))

        requiredBinding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        requiredBinding.rtvBind.delayClick {
            bindSubAccount()
        }
        requiredBinding.tvSelectRole.delayClick {
            selectRole()
        }
        requiredBinding.rtvQuery.delayClick {
            queryUserInfoByPhone()
        }
        // Slides the sheet in from below, matching the slide-down run on dismiss.
        view?.let {
            AnimationUtil.slideToUp(it)
        }
    }

    /**
     * An empty field is ignored; a response with null data changes nothing, and errors are only
     * printed.
     */
    private fun queryUserInfoByPhone() {
        val phone = requiredBinding.etKey.text.toString()
        if (TextUtils.isEmpty(phone)) {
            return
        }

        // The cast needs the host to be AccountsActivity; a detached dialog yields null.
        val act = activity as AccountsActivity?
        InputUtils.closeKeyBoard(requiredBinding.etKey, act)

        getApi().userInfoByPhone(UserInfoByPhoneParams(phone))
            .withActionLoading(act)
            .subscribe({
                val userInfo = it.data
                if (userInfo != null) {
                    // A uid of 0 means no account matched the phone. The previous info text is
                    // left as it was, and targetUserId is cleared.
                    if (userInfo.uid != 0) {
                        requiredBinding.tvInfo.text = userInfo.info
                        // Bind sends this only while the field still holds the phone it was
                        // found for, otherwise null.
                        targetUserId = it.data?.uid
                        targetPhone = phone
                    } else {
                        targetUserId = null
                        act?.toast(getString(R.string.un_find_account))
                    }
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Throws if no current user is set, and does nothing when that user has no role list.
     */
    private fun selectRole() {
        val userInfo = DictationApplication.curUser!!
        val roleList = userInfo.role_list ?: return
        val selectedRole = selectedRole
        // indexOf compares by equality, so the index is -1 when nothing was chosen or the role is
        // not in the list; with roles [A, B, C] and B chosen earlier, the popup opens with index 1
        // marked.
        val selectedIndex =
            selectedRole?.let { roleList.indexOf(it) } ?: -1
        SingleListPopupWindow(this, roleList, selectedIndex) { pos ->
            this@AddSubAccountDialog.selectedRole = roleList[pos]
            requiredBinding.tvSelectRole.text = this@AddSubAccountDialog.selectedRole?.name
        }.showAbove(requiredBinding.tvSelectRole)
    }

    /**
     * Checks the phone before the role, so an empty field reports only the phone message even when
     * no role is chosen.
     */
    private fun bindSubAccount() {
        val phone = requiredBinding.etKey.text.toString()
        val act = activity as AccountsActivity?
        val roleId = selectedRole?.id
        if (phone.isEmpty()) {
            Toast.makeText(
                act,
                getString(R.string.input_phone_number_or_user_id),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (roleId == null) {
            Toast.makeText(act, getString(R.string.select_sub_account_role), Toast.LENGTH_SHORT)
                .show()
            return
        }
        getApi().bindSubUser(
            BindSubAccountParams(
                phone,
                roleId.toInt(),
                targetUserId.takeIf { targetPhone == phone },
                0
            )
        )
            .withActionLoading(act)
            .subscribe({
                // Only non-null data counts as success; otherwise the dialog stays open with its
                // inputs kept.
                if (it.data != null) {
                    callback.invoke()
                    dismissAllowingStateLoss()
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(act)
    }

    /**
     * Applied on every start, so the bottom placement and full width persist when the dialog is
     * shown again.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val attr = attributes
            attr.gravity = Gravity.BOTTOM
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = attr
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun dismissAllowingStateLoss() {
        // The real dismiss runs only after the slide-down animation reports it has finished.
        view?.let {
            AnimationUtil.slideToDown(it) { animType ->
                // 1: slide-out animation finished
                if (animType == 1) {
                    super.dismissAllowingStateLoss()
                }
            }
        }
    }
}
