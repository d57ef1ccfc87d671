/*
 * A three-second start countdown. initView shows the time estimate and empties the progress bar.
 * initData starts a CountDownTimer that moves the bar and the label on each tick, then on
 * finishing dismisses and calls callback. The close icon and onDestroyView both cancel that timer,
 * so a closed or destroyed dialog stops the count before onFinish can run callback. The bar works
 * in milliseconds, with max COUNT_MS.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogStartHomeworkBinding

/**
 * 开始听写: shows how long the dictation's audio takes, counts down three seconds on the progress
 * bar, then dismisses and runs callback. Closing stops the count and starts nothing.
 */
class StartHomeworkDialog(
    private val totalDurationMs: Long,
    private val dictType: Int,
    private val isEn: Boolean,
    private val callback: () -> Unit
) : BaseDialogFragment() {

    private var binding: DialogStartHomeworkBinding? = null
    val mBinding get() = binding!!
    /**
     * Created in initData. It is kept so the close icon and onDestroyView can cancel it.
     */
    private var timer: CountDownTimer? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogStartHomeworkBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId() = R.layout.dialog_start_homework

    override fun initView() {
        super.initView()
        // Back presses and outside taps do not dismiss the dialog, so the countdown ends through
        // onFinish or the close icon.
        isCancelable = false
        // Rounded up, so any audio at all reads as at least one minute.
        val minutes = (totalDurationMs + 59_999) / 60_000
        // For 90 000 ms, minutes is 149 999 / 60 000 = 2. A duration of 0 ms gives 0 minutes.
        mBinding.tvTip.text = if (isEn) "本次英语听写预计用时约${minutes}分钟" else "本次听写预计用时约${minutes}分钟"
        // With max in milliseconds, elapsed time can be written to progress directly.
        mBinding.pb.max = COUNT_MS.toInt()
        mBinding.pb.progress = 0
        mBinding.tvReady.text = "准备开始 3"
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivClose.delayClick {
            timer?.cancel()
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        super.initData()
        timer = object : CountDownTimer(COUNT_MS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time is COUNT_MS minus what remains, so with 1998 ms left the bar stands
                // at 1002 of 3000.
                mBinding.pb.progress = (COUNT_MS - millisUntilFinished).toInt()
                // Seconds are rounded up, so 2998 ms left shows 3 and 1998 ms shows 2. The label
                // never shows 0 before onFinish.
                mBinding.tvReady.text = "准备开始 ${(millisUntilFinished + 999) / 1000}"
            }

            override fun onFinish() {
                // The last tick is not at 0 ms, so the bar is filled here before the dismiss.
                mBinding.pb.progress = COUNT_MS.toInt()
                dismissAllowingStateLoss()
                callback()
            }
        }.start()
    }

    override fun onDestroyView() {
        // The cancel comes before the view goes, because onTick reads mBinding and onFinish would
        // still dismiss and run callback.
        timer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        private const val COUNT_MS = 3000L
    }
}
