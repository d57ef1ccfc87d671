/*
 * Bottom sheet callback that PronunSettingBottomDialog attaches in onCreateDialog. It keeps that
 * dialog so it can find the title and middle views on each slide.
 */
package top.melmenix.dictation.widgets

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import top.melmenix.dictation.R

internal class SheetStateListener(private val dialog: Dialog) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // The cast holds because the dialog passed in is the BottomSheetDialog built in
        // onCreateDialog.
        val title = (dialog as BottomSheetDialog).findViewById<TextView>(R.id.tvTitle)
        val titleHeight = title?.height?:0
        val middle = (dialog as BottomSheetDialog).findViewById<View>(R.id.clMiddle)
        val middleLp = middle?.layoutParams as ConstraintLayout.LayoutParams?
        middle?.layoutParams = middleLp
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }
}
