/*
 * Shows a FileBean title with download and share buttons, each calling its DownloadShareListener
 * method and then dismissing. The close icon dismisses without calling the listener. onStart
 * stretches the window to full width.
 */
package top.melmenix.dictation.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogWordFileDownloadAndShareBinding
import top.melmenix.dictation.models.FileBean

class WordFileDownloadAndShareDialog(
    private val data: FileBean,
    private val callback: DownloadShareListener
) : BaseDialogFragment() {

    private var _binding: DialogWordFileDownloadAndShareBinding? = null
    /**
     * Throws a NullPointerException if read before createContentView has set _binding.
     */
    private val binding get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
    ): View? {
        _binding = DialogWordFileDownloadAndShareBinding.inflate(layoutInflater)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.dialog_word_file_download_and_share

    override fun initView() {
        super.initView()
        binding.tvTitle.text = data.title
        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        binding.tvDownload.delayClick {
            callback.onDownload()
            dismissAllowingStateLoss()
        }
        binding.tvShare.delayClick {
            callback.onShare()
            dismissAllowingStateLoss()
        }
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

    /**
     * Implemented by the caller; one method runs per tapped button, just before the dialog
     * dismisses.
     */
    interface DownloadShareListener {
        fun onDownload()
        fun onShare()
    }
}
