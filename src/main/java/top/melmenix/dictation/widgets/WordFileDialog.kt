/*
 * Shows a file name with save and share choices and reports the choice through callback. Save
 * passes true, share passes false, and both then dismiss. The close icon dismisses without calling
 * callback. onStart widens the window to full width and replaces its background with transparent.
 */
package top.melmenix.dictation.widgets

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogWordFileBinding

class WordFileDialog(
    private val fileName: String,
    private val callback: (download: Boolean) -> Unit
) : BaseDialogFragment() {

    private var _binding: DialogWordFileBinding? = null
    /**
     * Valid only after createContentView; reading it earlier throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        group: ViewGroup?,
    ): View? {
        _binding = DialogWordFileBinding.inflate(layoutInflater)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.dialog_word_file

    override fun initView() {
        super.initView()
        binding.tvContent.text = fileName
        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        binding.tvSave.delayClick {
            callback(true)
            dismissAllowingStateLoss()
        }
        binding.tvShare.delayClick {
            callback(false)
            dismissAllowingStateLoss()
        }
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes.apply {
                // 去除默认的宽度约束
                width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = this
            }
            // Clears the window's default background so only the inflated layout paints behind the
            // content.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }
}
