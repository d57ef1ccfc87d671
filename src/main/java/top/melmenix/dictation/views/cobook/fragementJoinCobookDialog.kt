/*
 * Shows a full-width dialog that lets the user join a shared book. It displays the book's title,
 * reads a typed title and sends a join request with the user and child ids, a role code, the book
 * id and that title. The close button dismisses; the save button sends the request, and the
 * keyboard's done action presses save. The dialog closes only when the response's outer code is
 * "1" and its inner data code is 1.
 */
package top.melmenix.dictation.views.cobook

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import app.network.api

import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookDialogJoinBinding
import top.melmenix.dictation.models.CoBookItem
import top.melmenix.dictation.models.coBookJoinBean
import top.melmenix.dictation.models.coBookJoinParams

/**
 * Nothing in this class invokes callback; only the book and the role flag affect the request.
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without book
 * the dialog closes at once.
 */
class fragementJoinCobookDialog(val isTeacher: Boolean = false, val book: CoBookItem? = null, val callback: (String) -> Unit = {}) :
    BaseDialogFragment() {

    companion object {
        fun newInstance(isTeacher: Boolean, book: CoBookItem?, callback: (String) -> Unit) =
            fragementJoinCobookDialog(isTeacher, book, callback)
    }

    // Set in createContentView; reading binding before that throws, because the getter asserts
    // non-null.
    private var _binding: CobookDialogJoinBinding? = null

    val binding: CobookDialogJoinBinding
        get() = _binding!!

    override fun getLayoutId() = R.layout.cobook_dialog_join

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = CobookDialogJoinBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.delayClick {
            this.dismissAllowingStateLoss()
        }
        binding.rtvSave.delayClick {
            val title = binding.retUnitTitle.text.toString()
            // The role code is 2 for a teacher and 1 otherwise; a null book sends id 0.
            api.coBookJoin(
                coBookJoinParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isTeacher) 2 else 1,
                    book?.id ?: 0,
                    0,
                    1,
                    title
                )
            ).subscribe({
                // Any other outer code does nothing, so the dialog stays open with no message.
                if (it.code == "1") {
                    val data = it.data as coBookJoinBean?
                    if (data != null && data.code == 1) {
                        this.dismissAllowingStateLoss()
                    } else {
                        // The inner code failed or the data is absent; with null data,
                        // data?.msg.toString() shows the text "null".
                        Toast.makeText(context, data?.msg.toString(), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }, {
                // A failed request only prints the stack trace; the dialog stays open and the user
                // sees nothing.
                it.printStackTrace()
            }).removeOnDestroy(this)

        }
    }

    override fun initView() {
        super.initView()
        // Stops before any view is filled, since the title below comes from book.
        if (book == null) return dismiss()
        binding.tvCobookTitle.text = book?.title
        binding.retUnitTitle.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.rtvSave.performClick()
            }
            // Returning false lets the editor's own handling of the action go on after the
            // simulated save click.
            false
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The attributes are assigned back to the window so the wider width takes effect.
        window?.let {
            // 整个属性
            val attributes = window.attributes
            // 把宽度设置为全屏
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 重新给Window设置属性
            window.attributes = attributes
            // 把Window的背景设置为透明（为了让圆角背景可以正常显示）
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
