package top.melmenix.dictation.widgets

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.network.getApi
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogChangeRoleBinding
import top.melmenix.dictation.models.ChangeRoleParams
import top.melmenix.dictation.models.IdAndNameBean

/**
 * Lets the user pick a role from roles other than currentRoleId. It sends changeRole, and only on
 * success does it hand the chosen role to finishCallback and close.
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without
 * finishCallback the dialog closes at once, choosing no role.
 */
class ChangeRoleDialog(
    private val currentRoleId: Int = 0,
    private val roleName: String = "",
    val roles: List<IdAndNameBean>? = null,
    private val finishCallback: ((idAndNameBean: IdAndNameBean) -> Unit)? = null
) : BaseDialogFragment() {
    /**
     * Stays null until a role is picked in the popup. Save refuses to send while it is null.
     */
    private var selectedRole: IdAndNameBean? = null

    private var _binding: DialogChangeRoleBinding? = null
    /**
     * Valid only after createContentView has inflated the layout. Reading it before that throws.
     */
    val binding get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogChangeRoleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_change_role
    }

    override fun initView() {
        if (finishCallback == null) return dismiss()
        binding.roleInfoText.text = "当前角色：${roleName}"
        super.initView()
        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.selectRoleText.delayClick {
            if (roles != null) {
                // -1 means nothing is marked in the popup. That happens before the first pick, or
                // when indexOf finds no equal entry.
                val selectedIndex = if (selectedRole == null) -1 else roles.indexOf(selectedRole!!)
                val popup = SingleListPopupWindow(
                    this,
                    roles,
                    selectedIndex
                ) { position ->
                    selectedRole = roles[position]
                    binding.selectRoleText.text = selectedRole?.name
                }
                popup.showAbove(binding.selectRoleText)
            }
        }

        binding.saveButton.setOnClickListener {
            if (selectedRole == null) {
                ToastUtils.show(context, "请选择新角色")

            } else if (selectedRole!!.id.toInt() == currentRoleId) {
                ToastUtils.show(context, "新旧角色不能一样")

            } else {
                getApi().changeRole(
                    ChangeRoleParams(
                        currentRoleId.toLong(),
                        selectedRole?.id!!,
                        1,
                        ""
                    )
                ).subscribe({
                    // Runs only on a successful response. On error the stack trace is printed, a
                    // toast is shown and the dialog stays open, so save can be pressed again.
                    finishCallback(selectedRole!!)
                    dismissAllowingStateLoss()
                },{
                    it.printStackTrace()
                    ToastUtils.show(context, "切换角色失败，请重试")
                }).removeOnDestroy(this)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //宽度铺满屏幕，背景透明
        val window: Window? = dialog?.window
        // Done in onStart because the dialog window exists by then. Full screen width plus a
        // transparent background leaves only the layout's own drawing visible.
        window?.let {
            val params: WindowManager.LayoutParams = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable(0x00000000))

        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }


}
