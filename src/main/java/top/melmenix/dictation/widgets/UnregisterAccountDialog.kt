/*
 * Shows an account unregistration confirmation whose confirm button does nothing until a
 * five-second countdown has finished. initView wires the three buttons and starts a
 * CountDownTimer2. Each tick writes the remaining seconds onto the confirm button, and the finish
 * restores its label and turns it red. Every way out goes through dismissAllowingStateLoss, which
 * stops and drops the timer before the dialog closes. The callback runs only from the confirm
 * button.
 */
package top.melmenix.dictation.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogUnregisterAccountBinding

class UnregisterAccountDialog(
    private val callback: () -> Unit
) : BaseDialogFragment() {

    private var _binding: DialogUnregisterAccountBinding? = null
    private val binding get() = _binding!!
    /**
     * Null before initView and after dismissal; the confirm click treats null the same as
     * finished.
     */
    private var countDownTimer: CountDownTimer2? = null

    override fun createContentView(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
    ): View? {
        _binding = DialogUnregisterAccountBinding.inflate(layoutInflater)
        return _binding?.root
    }

    override fun dismissAllowingStateLoss() {
        // Stopped before dismissing so the listener, which writes through binding, is not left
        // running for a dialog that is gone.
        countDownTimer?.stop()
        countDownTimer = null
        super.dismissAllowingStateLoss()
    }

    override fun getLayoutId() = R.layout.dialog_unregister_account

    override fun initView() {
        super.initView()

        binding.rtvDetermine.delayClick {
            // 倒计时未结束时不响应
            if (countDownTimer?.isFinished() != false) {
                // 确认注销
                callback()
                dismissAllowingStateLoss()
            }
        }

        binding.rtvClose.delayClick {
            dismissAllowingStateLoss()
        }

        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }

        // Five seconds in one-second steps; onTick shows whole seconds by integer division, so
        // 4300 ms left shows as 4S.
        countDownTimer = CountDownTimer2(5000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // 更新剩余时间
                    binding.rtvDetermine.text = "${millisUntilFinished / 1000}S"
                }

                override fun onCancel() {}

                override fun onFinish() {
                    binding.rtvDetermine.text = getString(R.string.confirm_unregister_account)
                    binding.rtvDetermine.delegate.setBackgroundColor(
                        ContextCompat.getColor(
                            App.instance,
                            R.color.app_red
                        )
                    )
                }
            })
        }
        countDownTimer?.start()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes.apply {
                // 去除默认的宽度约束
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Assigning attributes back is what makes the window apply the new width.
                attributes = this
            }
        }
    }
}
