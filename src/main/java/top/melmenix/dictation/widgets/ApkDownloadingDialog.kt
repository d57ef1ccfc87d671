/*
 * Full-width, non-cancelable dialog that shows APK download progress pushed in by its owner
 * through updateProgress. Its hide and cancel buttons only call the DownloadListener, leaving any
 * dismissal to the owner.
 */
package top.melmenix.dictation.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogApkDownloadingBinding

/**
 * 功能：APK下载
 */
class ApkDownloadingDialog(
    private val showCancel: Boolean,
    private val listener: DownloadListener
) : BaseDialogFragment() {

    /**
     * Neither callback closes the dialog by itself.
     */
    interface DownloadListener {
        fun hide()
        fun cancel()
    }

    private var binding: DialogApkDownloadingBinding? = null

    val requiredBinding get() = binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogApkDownloadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.dialog_apk_downloading

    /**
     * Must be called after the view is created, since requiredBinding throws before that.
     */
    fun updateProgress(progress: Int) {
        if (requiredBinding.percentIndicator != null) {
            requiredBinding.percentIndicator.setProgress(progress)
        }
    }

    override fun initView() {
        super.initView()
        requiredBinding.percentIndicator
            .setIndicatorTextFormat("\${PROGRESS} %")
        requiredBinding.rtvHide.setOnClickListener {
            listener.hide()
        }
        requiredBinding.rtvCancel.setOnClickListener {
            listener.cancel()
        }
        // The cancel row is only made visible here; otherwise it stays as the layout defines it.
        if (showCancel) {
            requiredBinding.flCancel.setGone(false)
        }
        // Back presses and outside taps cannot close it, so only the listener buttons act.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val attr = attributes
            attr.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = attr
        }
    }
}
