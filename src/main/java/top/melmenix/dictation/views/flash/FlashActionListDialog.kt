/*
 * Bottom-sheet menu for one flashcard deck. It offers four actions: view, study, test, and
 * removing the selected cards from the favorites. A chosen action goes back to the caller as a
 * FlashGameType code through callback, and the sheet then dismisses itself. Study and test are
 * gated by the finished-round counts in DictationApplication.flashDetailBean together with
 * hasVipAccess, which also sets the vipType that OpenVipDialog receives. Unmarking posts a
 * flashcard update; only on success does it rewrite the shared mark_logs list and report
 * BOOKMARK_RESET.
 */
package top.melmenix.dictation.views.flash

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.aries.ui.view.radius.RadiusLinearLayout
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.network.getApi
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.FlashGameType
import top.melmenix.dictation.models.FlashcardUpdateParams
import top.melmenix.dictation.models.UserFlashcard
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenVipDialog

/**
 * flashcard supplies the ids sent with the unmark request and the hearing_id that picks the VIP
 * rule. selectedIds are the cards to unmark, and favoriteCount only fills the confirmation text.
 */
class FlashActionListDialog(
    private val flashcard: UserFlashcard?,
    private val selectedIds: ArrayList<Int>?,
    private val title: String,
    private val favoriteCount: Int,
    private val hideMark: Boolean = false,
    private val callback: (Int) -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * Copied from the global flash detail each time the view is created. When that detail is
     * absent both counts are 0, which leaves study and test unlocked.
     */
    private var studyCount = 0
    private var testCount = 0

    /**
     * Written by hasVipAccess and read when OpenVipDialog is built, so it only holds a meaningful
     * value after a hasVipAccess call.
     */
    private var vipType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog object is built, for the full-screen
        // dim style to take effect.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.flash_action_dialog_bottom, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val rtvView = view.findViewById<RadiusTextView>(R.id.rtvView)
        val rtvStudy = view.findViewById<RadiusTextView>(R.id.rtvStudy)
        val rtvTest = view.findViewById<RadiusTextView>(R.id.rtvTest)
        val llView = view.findViewById<RadiusLinearLayout>(R.id.llView)
        val llStudy = view.findViewById<RadiusLinearLayout>(R.id.llStudy)
        val llTest = view.findViewById<RadiusLinearLayout>(R.id.llTest)
        val llMark = view.findViewById<RadiusLinearLayout>(R.id.llMark)
        // hideMark feeds the unmark row's visibility straight through setGone.
        llMark.setGone(hideMark)

        studyCount = DictationApplication.flashDetailBean?.ok_study_count ?: 0
        testCount = DictationApplication.flashDetailBean?.ok_test_count ?: 0
        // After 10 finished rounds, study and test are locked for users without the matching VIP
        if (studyCount >= 10 && !hasVipAccess()) {
            rtvStudy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_plan_lock, 0, 0, 0)
        } else {
            rtvStudy.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (testCount >= 10 && !hasVipAccess()) {
            rtvTest.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_plan_lock, 0, 0, 0)
        } else {
            rtvTest.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        tvTitle.text = title

        // Viewing is never gated: the code is handed back and the sheet closes.
        llView.delayClick {
            callback.invoke(FlashGameType.FLADH_GAME_VIEW.toInt())
            dismissAllowingStateLoss()
        }
        llStudy.delayClick {
            // Because of short-circuiting, hasVipAccess runs only when the count is at least 10,
            // and that call sets vipType just before OpenVipDialog reads it. In the locked case
            // the sheet stays open under the upgrade dialog.
            if (studyCount >= 10 && !hasVipAccess()) {
                OpenVipDialog(vipType).show(parentFragmentManager, "")
            } else {
                callback.invoke(FlashGameType.FLADH_GAME_STUDY.toInt())
                dismissAllowingStateLoss()
            }
        }

        llTest.delayClick {
            if (testCount >= 10 && !hasVipAccess()) {
                OpenVipDialog(vipType).show(parentFragmentManager, "")
            } else {
                callback.invoke(FlashGameType.FLADH_GAME_TEST.toInt())
                dismissAllowingStateLoss()
            }
        }

        llMark.delayClick {
            // On confirm, an update carrying selectedIds is posted. On reply code "1" the global
            // mark_logs list is emptied and refilled with the server's list, so later bookmark
            // checks elsewhere see the new state; then BOOKMARK_RESET goes to the caller. Any
            // other code does nothing and leaves the sheet open.
            CommonDialog("提示", "是否要取消当前选中的($favoriteCount)个闪卡的收藏？", "取消收藏", "取消", {
                // Any flashcard field that is missing, or a null flashcard, falls back to 0 in the
                // request.
                val params = FlashcardUpdateParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    flashcard?.hearing_id ?: 0,
                    flashcard?.type_id ?: 0,
                    flashcard?.press_id ?: 0,
                    flashcard?.book_id ?: 0,
                    0,
                    1,
                    4,
                    selectedIds
                )
                // The host activity is cast to IActionLoading to show the loading state, so a
                // non-null host that does not implement it fails the cast.
                getApi()
                    .flashcard_update(params)
                    .withActionLoading(activity as IActionLoading?)
                    .subscribe({
                        if (it.code == "1") {
                            DictationApplication.flashDetailBean?.mark_logs?.clear()
                            it.data?.mark_logs?.forEach { log ->
                                DictationApplication.flashDetailBean?.mark_logs?.add(log)
                            }
                            callback.invoke(FlashGameType.BOOKMARK_RESET.toInt())
                            dismissAllowingStateLoss()
                        }
                    }, { error ->
                        error.printStackTrace()
                        // context is null once the fragment is detached, so the failure toast is
                        // skipped in that case.
                        context?.let { ctx ->
                            Toast.makeText(ctx, "取消收藏失败，请稍后重试", Toast.LENGTH_SHORT).show()
                        }
                    })
                    .removeOnDestroy(this@FlashActionListDialog)
            }).show(parentFragmentManager, "CommonDialog")
        }
    }

    // Sets vipType for the flashcard's hearing and reports whether the user holds that VIP
    private fun hasVipAccess(): Boolean {
        // Example: hearing_id 1701 with a user whose isEnVip() is false returns false and leaves
        // vipType at 2. A null curUser yields false in every branch, and the last branch accepts
        // either kind of VIP.
        if (flashcard?.hearing_id == 1701 || flashcard?.hearing_id == 1702) {
            vipType = 2
            return DictationApplication.curUser?.isEnVip() ?: false
        }

        if (flashcard?.hearing_id == 1801) {
            vipType = 1
            return DictationApplication.curUser?.isVip() ?: false
        }

        vipType = 0
        return DictationApplication.curUser?.isEnVip() ?: false || DictationApplication.curUser?.isVip() ?: false
    }

    private fun getSheetHeight(): Int {
        return screenHeight() * 95 / 100
    }
}
