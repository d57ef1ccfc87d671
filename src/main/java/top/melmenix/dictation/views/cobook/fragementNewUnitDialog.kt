/*
 * Shows a full-width dialog that creates a unit in a shared book or, in mode 2, renames one. Save
 * checks the title's length, then sends the user and child ids, a role code, the book and unit
 * ids, the mode and the title. On success it posts CoUnitUpdateEvent, dismisses, then passes the
 * title to the callback. A teacher gets role code 2 and a different save-button background.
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
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookDialogNewUnitBinding
import top.melmenix.dictation.models.CoUnitUpdateEvent
import top.melmenix.dictation.models.coBookUnitBean
import top.melmenix.dictation.models.coBookUnitParams

/**
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the dialog closes at once.
 */
class fragementNewUnitDialog(
    val isTeacher: Boolean = false,
    val bookId: Int = 0,
    val unitId: Int = 0,
    val unitTitle: String = "",
    val mode: Int = 0,
    val callback: ((String) -> Unit)? = null
) : BaseDialogFragment() {

    companion object {
        fun newInstance(
            isTeacher: Boolean,
            bookId: Int,
            unitId: Int,
            unitTitle: String,
            mode: Int,
            callback: (String) -> Unit
        ) =
            fragementNewUnitDialog(isTeacher, bookId, unitId, unitTitle, mode, callback)
    }

    /**
     * Set in createContentView; the binding getter throws if it is read before then.
     */
    private var _binding: CobookDialogNewUnitBinding? = null

    val binding: CobookDialogNewUnitBinding
        get() = _binding!!

    override fun getLayoutId() = R.layout.cobook_dialog_new_unit

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = CobookDialogNewUnitBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.delayClick {
            this.dismissAllowingStateLoss()
        }
        binding.rtvSave.delayClick {
            val title = binding.retUnitTitle.text.toString()
            // Titles of 5 to 25 characters pass: a 4-character title shows the toast and stops, 25
            // goes on, and 26 is rejected.
            if (title.length < 5 || title.length > 25) {
                Toast.makeText(context, "单元标题长度为5-20", Toast.LENGTH_SHORT).show()
                return@delayClick
            }

            // The mode goes to the server unchanged, so one request serves both creating and
            // renaming.
            api.coBookUnit(
                coBookUnitParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isTeacher) 2 else 1,
                    bookId,
                    unitId,
                    mode,
                    title
                )
            ).subscribe({
                // Any other outer code is ignored and leaves the dialog open.
                if (it.code == "1") {
                    val data = it.data as coBookUnitBean?
                    if (data != null && data.code == 1) {
                        // The event is posted before dismissal and the callback runs last,
                        // receiving the title that passed the length check.
                        EventBusHelper.post(CoUnitUpdateEvent())
                        this.dismissAllowingStateLoss()
                        callback!!(title)
                    } else {
                        // With null data the toast shows the text "null".
                        Toast.makeText(context, data?.msg.toString(), Toast.LENGTH_SHORT).show()
                    }
                }
            }, {
                // Request errors are logged and a short message is shown.
                it.printStackTrace()
                Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show()
            }).removeOnDestroy(this)
        }
    }

    override fun initView() {
        super.initView()
        // Without a callback, no view is prepared and the dialog closes.
        if (callback == null) return dismiss()

        if (isTeacher) {
            binding.rtvSave.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        }
        //修改单元
        if (mode == 2) {
            binding.retUnitTitle.setText(unitTitle)
            binding.tvTitle.setText("修改单元")
            binding.rtvSave.setText("修改单元")
        }
        // The done key presses save, so it runs the same length check and request; returning false
        // keeps the editor's default handling.
        binding.retUnitTitle.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.rtvSave.performClick()
            }
            false
        }


    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Reassigning the attributes applies the full width; the transparent background lets the
        // layout's own rounded shape show.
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
