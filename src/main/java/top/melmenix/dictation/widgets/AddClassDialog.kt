/*
 * Shows a dialog where the user enters the name they use in a class, either to join it or to
 * change a name already set. initView fills in the class info and the earlier name, changes the
 * title and button text in edit mode, and sends the join button through a blank check into
 * submitJoin. submitJoin sends the name with the current uid and child id. When the response has
 * data, it shows a toast, posts JoinClassEvent (join mode only), reports true, sets joined and
 * dismisses. Every other way of closing reaches dismissAllowingStateLoss with joined still false,
 * which reports false.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.network.getApi
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogAddClassBinding
import top.melmenix.dictation.models.JoinClassEvent
import top.melmenix.dictation.models.JoinClassParams

/**
 * @Description: 输入“在本班级的称呼”弹窗
 */
class AddClassDialog(
    /**是否是修改在本班级的称呼*/
    private val isEdit: Boolean,
    private val levelId: Int,
    private val gradeId: Int,
    private val classId: Int,
    /**编辑时代入之前设置的称呼*/
    private val childName: String,
    /**年级+班级+名称*/
    private val classInfo: String,
    /**添加或编辑完成回调，true表示有修改、false表示没修改*/
    private val finishCallback: (Boolean) -> Unit
) : BaseDialogFragment() {

    /**加入班级是否成功*/
    var joined = false

    private var _binding: DialogAddClassBinding? = null
    /**
     * Throws if read before createContentView has set _binding.
     */
    private val binding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogAddClassBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    /**
     * Every close path, successful or not, ends here, so the false callback depends only on the
     * joined flag.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (!joined) {
            finishCallback(false)
        }
    }

    override fun getLayoutId() = R.layout.dialog_add_class

    override fun initView() {
        super.initView()
        binding.tvClassInfo.text = classInfo
        binding.etName.setText(childName)
        if (isEdit) {
            binding.tvTitle.text = "修改在本班级的称呼"
            binding.rtvJoin.text = "确定修改"
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.rtvClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.rtvJoin.setOnClickListener {
            val inputName = binding.etName.text.toString()
            if (inputName.isBlank()) {
                ToastUtils.show(context, "请输入在本班级的称呼")
                return@setOnClickListener
            }
            submitJoin()
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width and makes its background transparent, so only the
        // inflated layout's own background shows.
        dialog?.window?.apply {
            val windowParams = attributes
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = windowParams
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun submitJoin() {
        // Repeats the click handler's blank check, so whitespace-only names are rejected even if
        // submitJoin is reached another way.
        val inputName = binding.etName.text.toString()
        if (inputName.isBlank()) {
            ToastUtils.show(activity, "请输入在本班级的称呼")
            return
        }

        getApi().joinClass(
            JoinClassParams(
                DictationApplication.uid,
                DictationApplication.childId,
                gradeId,
                classId,
                levelId,
                inputName
            )
        )
            .withActionLoading(activity as IActionLoading?)
            .subscribe({
                // A response without data shows nothing and leaves the dialog open, with joined
                // still false.
                if (it.data != null) {
                    if (isEdit) {
                        ToastUtils.show(App.instance, "修改在本班级的称呼成功")
                    } else {
                        ToastUtils.show(App.instance, "加入班级成功")
                        EventBusHelper.post(JoinClassEvent())
                    }
                    finishCallback(true)
                    // Set before dismissing, so the override sees true and skips
                    // finishCallback(false). Swapping these lines would report true and then
                    // false.
                    joined = true
                    dismissAllowingStateLoss()
                }
            }, {
                // Errors are only printed. The dialog stays open for another try.
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }
}
