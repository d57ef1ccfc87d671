/*
 * Shows a full-screen dialog where the user edits a NotifySetting's subject choice and
 * notification toggles, then decides whether to send it to the server. bindSwitches copies the
 * setting's values into the radio group and switches, then adds listeners that write each change
 * straight back into the same setting object the caller passed in. So edits change the caller's
 * instance even when nothing is saved. The enabled flag sets the button labels and the path of the
 * open button: when already enabled it saves at once, and otherwise a confirmation dialog must be
 * accepted before saving.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.suke.widget.SwitchButton
import app.network.ApiClient
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogOpenPushNotificationBinding
import top.melmenix.dictation.models.NotifySetting
import top.melmenix.dictation.models.UpdateNotifySettingParams

/**
 * The callback gets true only from confirmOpen, after the user confirms turning notifications on.
 * Every other way of closing through these buttons passes false.
 */
class OpenPushNotificationDialog(private val setting: NotifySetting, private val enabled: Boolean, private val callback: ((Boolean) -> Unit)) : BaseDialogFragment() {

    private var _binding: DialogOpenPushNotificationBinding? = null
    /**
     * Throws if read before createContentView has set _binding, so every view access must come
     * after the content view is created.
     */
    val binding get() = _binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogOpenPushNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_open_push_notification
    }

    override fun initView() {
        super.initView()
        bindSwitches()
        // When enabled, the refuse button reads "close" and the open button reads "save settings".
        // Otherwise the open button reads "turn on notifications" and the refuse button keeps its
        // layout text.
        if (enabled) {
            binding.rtvRefuse.text = "关闭"
            binding.rtvOpen.text = "保存设置"
        } else {
            binding.rtvOpen.text = "开启通知"
        }

        binding.rtvOpen.delayClick {
            onOpenClick(it)
        }
        binding.rtvRefuse.delayClick {
            onRefuseClick(it)
        }
    }


    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists, in which case this block is skipped.
        // Matching the parent in both directions with a transparent background leaves only the
        // layout's own drawing visible.
        dialog?.window?.let { window ->
            val params: WindowManager.LayoutParams = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 高度铺满屏幕
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun onOpenClick(view: View) {
        // Here the callback gets false even though the settings were saved.
        if (enabled) {
            saveSettings()
            callback.invoke(false)
            dismissAllowingStateLoss()
        } else {
            // Nothing is saved or dismissed at this point. confirmOpen runs only if the
            // confirmation dialog calls back, and this dialog stays open underneath meanwhile.
            CommonDialog("通知消息",
                    "开启通知后，根据你的学习进度和设置，会下发消息通知，您确认要开启吗？",
                    "开启通知",
                    callback = {
                        confirmOpen()
                    }).show(activity?.supportFragmentManager!!, "CommonDialog")
        }
    }

    private fun confirmOpen() {
        saveSettings()
        callback.invoke(true)
        dismissAllowingStateLoss()
    }

    private fun onRefuseClick(view: View) {
        callback.invoke(false)
        dismissAllowingStateLoss()
    }

    /**
     * The request is sent without waiting. Callers invoke the callback and dismiss right after
     * this returns, so the outcome never reaches them, and a failure only prints its stack trace.
     * It sends the setting as it stands now, with all toggle edits applied.
     */
    fun saveSettings() {
        ApiClient.getApi().updateNotifySetting(UpdateNotifySettingParams(DictationApplication.uid, DictationApplication.childId, setting))
                .subscribe({
                    it.data
                }, {
                    it.printStackTrace()
                })
    }

    private fun bindSwitches() {
        // The subject values 0, 1 and 2 map to the three radio buttons. Any other value, for
        // example 3, leaves all three unchecked.
        binding.rbPlanType1.isChecked = setting.subject == 0
        binding.rbPlanType2.isChecked = setting.subject == 1
        binding.rbPlanType3.isChecked = setting.subject == 2
        binding.switchNewHw.isChecked = setting.new_hw == 1
        binding.switchReview.isChecked = setting.review == 1
        binding.switchHausReview.isChecked = setting.haus_review == 1
        binding.switchAutoHw.isChecked = setting.auto_hw == 1
        binding.switchDaily.isChecked = setting.daily == 1
        binding.switchCheckIn.isChecked = setting.checkin == 1
        binding.switchBreak.isChecked = setting.`break` == 1
        binding.switchClass.isChecked = setting.`class` == 1

        // Listeners are attached only after the initial checked states are set, so loading the
        // values does not write back into the setting. An unmatched checkedId leaves subject
        // unchanged.
        binding.rgPlanType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbPlanType1 -> setting.subject = 0
                R.id.rbPlanType2 -> setting.subject = 1
                R.id.rbPlanType3 -> setting.subject = 2
            }
        }
        // Each switch stores 1 when checked and 0 otherwise. A stored value other than 1, such as
        // 2, shows as off and stays 2 unless the user toggles that switch.
        binding.switchNewHw.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                setting.new_hw = if (isChecked) 1 else 0
            }
        })
        binding.switchReview.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                setting.review = if (isChecked) 1 else 0
            }
        })
        binding.switchHausReview.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                setting.haus_review = if (isChecked) 1 else 0
            }
        })
        binding.switchAutoHw.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                setting.auto_hw = if (isChecked) 1 else 0
            }
        })
        binding.switchDaily.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                setting.daily = if (isChecked) 1 else 0
            }
        })
        binding.switchCheckIn.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                setting.checkin = if (isChecked) 1 else 0
            }
        })
        binding.switchBreak.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                setting.`break` = if (isChecked) 1 else 0
            }
        })
        binding.switchClass.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                setting.`class` = if (isChecked) 1 else 0
            }
        })
    }

}
