/*
 * Shows a full-width dialog where the user types a room id. Submitting, through the button or the
 * keyboard's done action, passes the typed text to the callback and dismisses the dialog; close
 * and cancel dismiss it without calling the callback. createContentView stores the binding that
 * initView later reads through requireBinding, so the view must be inflated before initView runs.
 */
package top.melmenix.dictation.views.fight

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogFightJoinRoomBinding
import top.melmenix.dictation.models.CnWordItem

class JoinFightRoomDialog(val mode: Int, val isHost: Boolean, val callback: (String) -> Unit) : BaseDialogFragment() {
    companion object {

        fun newInstance(mode: Int, isHost: Boolean, callback: (String) -> Unit) =
            JoinFightRoomDialog(mode, isHost, callback)

    }

    private var state = 0

    private var binding: DialogFightJoinRoomBinding? = null

    private val items = mutableListOf<CnWordItem>()

    private var text = ""

    private var submitEnabled = true
    private var hintVisible = true

    private fun notifyEmpty() {
        callback("")
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogFightJoinRoomBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fight_join_room
    }

    /**
     * Throws if called before createContentView has set the binding.
     */
    fun requireBinding() = binding!!

    override fun initView() {
        super.initView()

        requireBinding().ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        requireBinding().rtvCancel.delayClick {
            dismissAllowingStateLoss()
        }
        requireBinding().rtvSubmit.delayClick {
            // The text is passed unchanged, so an empty field gives the callback an empty string.
            callback(requireBinding().retRoomId.text.toString())
            dismissAllowingStateLoss()
        }

        // The done action goes through performClick so that keyboard submission uses the same
        // callback-then-dismiss path as the button.
        requireBinding().retRoomId.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    requireBinding().rtvSubmit.performClick()
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return@setOnEditorActionListener false
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is null before the dialog exists, and the safe call then skips the styling.
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The attributes are assigned back so the window picks up the new full width.
            attributes = layoutParams
            //消除白色边框
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
