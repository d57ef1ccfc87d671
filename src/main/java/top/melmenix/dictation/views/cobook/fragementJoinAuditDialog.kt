/*
 * Shows one applicant's name, avatar and stated reason, and sends a coBookJoin request when the
 * reviewer approves or rejects. initView fills the views from editorItem, initListener wires the
 * close, approve and reject buttons, and onStart widens the window. Approve sends status 2; reject
 * sends status 3 with the typed reason and is refused locally when that text is empty. A request
 * counts as done only when the response code is the string "1" and its data carries code 1; then
 * CoUnitUpdateEvent is posted and the dialog closes, while any other data code shows its msg in a
 * toast.
 */
package top.melmenix.dictation.views.cobook

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookJoinAuditBinding
import top.melmenix.dictation.models.CoEditorItem
import top.melmenix.dictation.models.CoUnitUpdateEvent
import top.melmenix.dictation.models.coBookJoinParams
import app.network.getApi
import imageloader.UrlUtils2

/**
 * Dialog for approving or rejecting one editor's join request. A success response posts
 * CoUnitUpdateEvent and closes the dialog.
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without
 * editorItem the dialog closes at once.
 */
class fragementJoinAuditDialog(val editMode: Boolean = false, val bookId: Int = 0, val editorItem: CoEditorItem? = null, val callback:(String)-> Unit = {}) : BaseDialogFragment() {

    companion object {
        /**
         * Works like the constructor but requires a non-null editorItem, so the dialog it returns
         * does not close itself in initView.
         */
        fun newInstance(editMode: Boolean, bookId: Int, editorItem: CoEditorItem, callback:(String)-> Unit): fragementJoinAuditDialog {
            val frag = fragementJoinAuditDialog(editMode, bookId, editorItem, callback)
            return frag
        }
    }

    // Stays null until createContentView inflates the layout; getBinding throws if it is called
    // before that.
    private var binding: CobookJoinAuditBinding? = null
    fun getBinding(): CobookJoinAuditBinding {
        return binding!!
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = CobookJoinAuditBinding.inflate(layoutInflater, container,false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.cobook_join_audit
    }

    override fun initListener() {
        super.initListener()
        // dismissAllowingStateLoss lets the close go through even after the host has saved its
        // state.
        getBinding().ivClose.delayClick { dismissAllowingStateLoss() }
        getBinding().rtvApprove.delayClick {
            // Status 2 marks approval. The mode is 2 in edit mode and 1 otherwise, and the
            // applicant is identified by editorItem.uid.
            val ob = getApi().coBookJoin(coBookJoinParams(
                DictationApplication.uid,
                DictationApplication.childId,
                if (editMode) 2 else 1,
                bookId,
                editorItem!!.uid,
                2))
            val disposable = ob.subscribe({
                // When the outer code is not "1", nothing is shown and the dialog stays open;
                // errors are only printed.
                if (it.code == "1") {
                    val childBean = it.data
                    if (childBean != null && childBean.code == 1) {
                        EventBusHelper.post(CoUnitUpdateEvent())
                        dismissAllowingStateLoss()
                    } else
                        Toast.makeText(context, it.data?.msg.toString(), Toast.LENGTH_SHORT).show()
                }
            }, { it.printStackTrace() })
            removeOnDestroy(this, disposable)
        }

        getBinding().rtvReject.delayClick {
            val text = getBinding().retUnitTitle.text.toString()

            // An empty reason stops here with a toast and sends no request; a reason of only
            // spaces is not empty and goes through.
            if (text.isEmpty()) {
                Toast.makeText(context, "拒绝时，必须输入理由",Toast.LENGTH_SHORT).show()
            } else {
                // Status 3 marks rejection; the typed reason is sent last, after an empty string
                // in the slot before it.
                val ob = getApi().coBookJoin(coBookJoinParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (editMode) 2 else 1,
                    bookId,
                    editorItem!!.uid,
                    3,
                    "",
                    text))
                val disposable = ob.subscribe({
                    if (it.code == "1") {
                        val childBean = it.data
                        if (childBean != null && childBean.code == 1) {
                            EventBusHelper.post(CoUnitUpdateEvent())
                            dismissAllowingStateLoss()
                        } else
                            Toast.makeText(context, it.data?.msg.toString(), Toast.LENGTH_SHORT).show()
                    }
                }, { it.printStackTrace() })
                removeOnDestroy(this, disposable)
            }
        }

    }

    override fun initView() {
        super.initView()
        // A recreated dialog without editorItem dismisses itself and leaves the views unfilled.
        if (editorItem == null) return dismiss()

        getBinding().tvFullName.text = editorItem.child_name
        getBinding().tvReason.text = editorItem.apply_reason

        val avatarUrl = editorItem.child_img_url
        val fullName = editorItem.child_name
        val bgID = editorItem.child_bg_id
        when {
            // A uid of zero or below shows the deleted-account image instead of loading the
            // avatar.
            editorItem.uid <= 0 -> {
                getBinding().ivAvatar.setImageResource(R.mipmap.ic_delete_account)
                getBinding().tvFirstName.setGone(false)
            }
            else -> UrlUtils2.loadAvatar(avatarUrl, bgID, fullName, getBinding().ivAvatar, getBinding().tvFirstName)
        }

        // Returning false leaves each editor action unconsumed, so the field's default
        // keyboard-action handling still runs.
        getBinding().retUnitTitle.setOnEditorActionListener { _, _, _ -> false }
    }

    override fun onStart() {
        super.onStart()
        //设置宽度为屏宽、背景透明。
        val window = dialog?.window
        // Runs on every start; when there is no dialog window, the width and background are left
        // unchanged.
        if (window != null) {
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
