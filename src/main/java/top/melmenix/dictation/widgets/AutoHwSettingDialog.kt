/*
 * Dialog for editing an AutoHwSetting: a count from 1 to 100 set by buttons or seek bar, two
 * review switches limited to VIP users, and seven weekday switches, each writing 1 or 0 straight
 * into the passed setting object. initView fills the views through refreshViews before
 * bindListeners attaches listeners, then wires the action buttons. An existing setting (id > 0) is
 * saved with callback(setting), or cancelled with callback(null) after a CommonDialog
 * confirmation. A new one is opened with callback(setting) only after confirmation. The close icon
 * dismisses without calling back, but any edits already made stay in setting.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogAutoHwSettingBinding
import top.melmenix.dictation.models.AutoHwSetting

/**
 *
 * 自动作业设置
 */
class AutoHwSettingDialog(
    private val fragmentManager: FragmentManager,
    private val vip: Boolean,
    private val bookName: String?,
    val setting: AutoHwSetting,
    private val callback: (AutoHwSetting?) -> Unit
) : BaseDialogFragment() {

    /**
     * Upper bound of the seek bar, the same value increaseCount uses as its limit.
     */
    private val maxCount = 100

    /**
     * Assigned by createContentView and read through mBinding.
     */
    private var binding: DialogAutoHwSettingBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = DialogAutoHwSettingBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    /**
     * Non-null accessor, also used by SeekBarListener; it throws NullPointerException if read
     * before createContentView has assigned binding.
     */
    val mBinding get() = binding!!

    override fun getLayoutId(): Int {
        return R.layout.dialog_auto_hw_setting
    }

    override fun initView() {
        super.initView()

        mBinding.tvSubTitle.text = bookName

        // 已开启作业
        if (setting.id > 0) {
            mBinding.seekbarPb.setGone(false)
            mBinding.tvDecrease.setGone(false)
            mBinding.tvIncrease.setGone(false)
        }

        // refreshViews must run before bindListeners: setting isChecked there fires no listener
        // yet, so loading the saved values writes nothing back into setting.
        refreshViews()
        bindListeners()

        if (setting.id > 0) {
            // 已开启作业
            mBinding.rtvRefuse.text = "取消自动作业"
            mBinding.rtvOpen.text = "保存设置"
        } else {
            // 未开启作业
            mBinding.rtvRefuse.setGone(false)
            mBinding.rtvOpen.text = "开启自动作业"
        }

        mBinding.rtvOpen.delayClick {
            onOpenClick()
        }
        mBinding.rtvRefuse.delayClick {
            onRefuseClick()
        }

        mBinding.ivClose.delayClick {
            onCloseClick()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun bindListeners() {
        mBinding.tvDecrease.delayClick { decreaseCount() }
        mBinding.tvIncrease.delayClick { increaseCount() }

        val seekBarListener = SeekBarListener(this)
        mBinding.seekbarPb.setOnSeekBarChangeListener(seekBarListener)

        // If curUser is null the comparison yields null, not false, so turning the switch on is
        // accepted without the VIP dialog.
        mBinding.switchHausReview.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && DictationApplication.curUser?.isVip2(vip) == false) {
                // Turning the switch back off makes this listener run again with isChecked false,
                // and the else branch then writes has_haus = 0.
                App.post {
                    mBinding.switchHausReview.isChecked = false
                }
                // 非会员
                OpenVipDialog(1).show(fragmentManager, "OpenVipDialog")
            } else {
                setting.has_haus = if (isChecked) 1 else 0
            }
        }
        // Same VIP gate as the review switch, applied to has_wrong.
        mBinding.switchWrong.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && DictationApplication.curUser?.isVip2(vip) == false) {
                App.post {
                    mBinding.switchWrong.isChecked = false
                }
                // 非会员
                OpenVipDialog(1).show(fragmentManager, "OpenVipDialog")
            } else {
                setting.has_wrong = if (isChecked) 1 else 0
            }
        }

        // Weekday switches store 1 for on and 0 for off, with no VIP check.
        mBinding.switchWeek1.setOnCheckedChangeListener { _, isChecked ->
            setting.week1 = if (isChecked) 1 else 0
        }
        mBinding.switchWeek2.setOnCheckedChangeListener { _, isChecked ->
            setting.week2 = if (isChecked) 1 else 0
        }
        mBinding.switchWeek3.setOnCheckedChangeListener { _, isChecked ->
            setting.week3 = if (isChecked) 1 else 0
        }
        mBinding.switchWeek4.setOnCheckedChangeListener { _, isChecked ->
            setting.week4 = if (isChecked) 1 else 0
        }
        mBinding.switchWeek5.setOnCheckedChangeListener { _, isChecked ->
            setting.week5 = if (isChecked) 1 else 0
        }
        mBinding.switchWeek6.setOnCheckedChangeListener { _, isChecked ->
            setting.week6 = if (isChecked) 1 else 0
        }
        mBinding.switchWeek7.setOnCheckedChangeListener { _, isChecked ->
            setting.week7 = if (isChecked) 1 else 0
        }
    }

    /**
     * Lower bound is 1, so at new_count 1 a press does nothing. For example, 5 becomes 4, and both
     * the label and the seek bar show 4.
     */
    private fun decreaseCount() {
        if (setting.new_count > 1) {
            setting.new_count = setting.new_count - 1

            mBinding.tvNumber.text = setting.new_count.toString()
            // Progress set from code reports fromUser false, so SeekBarListener ignores this
            // change and keeps its own stored progress.
            mBinding.seekbarPb.progress = setting.new_count
        }
    }

    private fun increaseCount() {
        // The limit 100 matches maxCount, so at 100 a press does nothing.
        if (setting.new_count < 100) {
            setting.new_count = setting.new_count + 1

            mBinding.tvNumber.text = setting.new_count.toString()
            mBinding.seekbarPb.progress = setting.new_count
        }
    }

    /**
     * For an existing setting the edits are returned at once. For a new one the callback waits for
     * confirmation in CommonDialog.
     */
    private fun onOpenClick() {
        if (setting.id > 0) {
            // 已开启作业
            callback(setting)
            dismissAllowingStateLoss()
        } else {
            // 弹窗确认
            CommonDialog(
                title = bookName,
                content = "开启自动作业后，将会按您指定的时间和要求，自动生成作业？",
                determineText = "开启",
                callback = {
                    confirmOpen()
                }
            ).show(fragmentManager, "CommonDialog")
        }
    }

    /**
     * 确定开启
     */
    private fun confirmOpen() {
        callback(setting)
        dismissAllowingStateLoss()
    }

    /**
     * Turning automatic homework off always goes through a confirmation dialog first.
     */
    private fun onRefuseClick() {
        CommonDialog(
            title = "关闭自动作业",
            content = "关闭后，听写题库《$bookName》将不会再收到新的自动作业。",
            determineText = "关闭",
            callback = {
                confirmRefuse()
            }
        ).show(fragmentManager, "CommonDialog")
    }

    private fun confirmRefuse() {
        // null is what the caller receives once the user confirms closing automatic homework.
        callback(null)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick() {
        // Dismisses without calling callback, so the caller gets no result on this path.
        dismissAllowingStateLoss()
    }

    private fun refreshViews() {
        // The range 1..maxCount matches the limits of decreaseCount and increaseCount.
        mBinding.seekbarPb.min = 1
        mBinding.seekbarPb.max = maxCount
        mBinding.tvNumber.text = setting.new_count.toString()
        mBinding.seekbarPb.progress = setting.new_count

        // For non-VIP users, both review options are forced off in setting before the switches are
        // drawn, so a saved 1 is neither shown nor returned. A null curUser skips this.
        if (DictationApplication.curUser?.isVip2(vip) == false) {
            setting.has_haus = 0
            setting.has_wrong = 0
        }

        mBinding.switchHausReview.isChecked = setting.has_haus == 1
        mBinding.switchWrong.isChecked = setting.has_wrong == 1

        mBinding.switchWeek1.isChecked = setting.week1 == 1
        mBinding.switchWeek2.isChecked = setting.week2 == 1
        mBinding.switchWeek3.isChecked = setting.week3 == 1
        mBinding.switchWeek4.isChecked = setting.week4 == 1
        mBinding.switchWeek5.isChecked = setting.week5 == 1
        mBinding.switchWeek6.isChecked = setting.week6 == 1
        mBinding.switchWeek7.isChecked = setting.week7 == 1
    }

}
