/*
 * Shows a prompt telling the user they are not yet bound as a family account, with key phrases
 * enlarged and bolded. The refresh button runs callback and then dismisses, while the close button
 * only dismisses. onCreate sets retainInstance, so the instance and the callback it holds survive
 * configuration changes.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getSp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogFamilyAccountUnBindBinding

class FamilyAccountUnBindDialog(
    private val callback: () -> Unit
) : BaseDialogFragment() {

    private var _binding: DialogFamilyAccountUnBindBinding? = null
    val binding: DialogFamilyAccountUnBindBinding get() = _binding!!

    /**
     * Cache used by getInstance; each dialog holds its own, so it is not shared across instances.
     */
    private var getInstance: FamilyAccountUnBindDialog? = null

    /**
     * On the first call this creates a second dialog with the same callback, and it returns that
     * same dialog on later calls.
     */
    fun getInstance(): FamilyAccountUnBindDialog? {
        if (getInstance == null) {
            getInstance = FamilyAccountUnBindDialog(callback)
        }
        return getInstance
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun createContentView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?
    ): View {
        _binding = DialogFamilyAccountUnBindBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.dialog_family_account_un_bind

    override fun initView() {
        super.initView()
        binding.ivClose.delayClick(this::onCloseClick)
        binding.rtvRefresh.delayClick(this::onRefreshClick)
        // The span ranges index this text directly. 4..7 and 19..22 are the two occurrences of
        // "主账号", with the newline at 15 counted as one char. Editing the string means recomputing
        // these offsets.
        val newInstance = SpannableStringBuilder("您还未被主账号绑定为亲情账号，\n快去让主账号绑定您吧！\n在“我的-我的孩子”添加孩子可直接使用。")
        newInstance.setSpan(
            AbsoluteSizeSpan(getSp(18)),
            4,
            7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        newInstance.setSpan(
            StyleSpan(Typeface.BOLD),
            4,
            7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        newInstance.setSpan(
            AbsoluteSizeSpan(getSp(18)),
            19,
            22,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        newInstance.setSpan(
            StyleSpan(Typeface.BOLD),
            19,
            22,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The quoted menu path is found by searching rather than by a fixed offset. It is nine
        // chars long, both curly quotes included, which gives index + 9.
        val index = "您还未被主账号绑定为亲情账号，\n快去让主账号绑定您吧！\n在“我的-我的孩子”添加孩子可直接使用。".indexOf("“我的-我的孩子”")
        newInstance.setSpan(
            AbsoluteSizeSpan(getSp(18)),
            index,
            index + 9,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        newInstance.setSpan(
            StyleSpan(Typeface.BOLD),
            index,
            index + 9,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContent.text = newInstance
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Only the width is forced to full screen; the height keeps the window's existing
            // value.
            val p = attributes
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = p
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onRefreshClick(view: View) {
        // callback runs before dismissal, so the dialog is still showing while it executes.
        callback()
        dismissAllowingStateLoss()
    }

}
