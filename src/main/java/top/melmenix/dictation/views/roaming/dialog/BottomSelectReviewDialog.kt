/*
 * Lets the user pick one of five review modes from a bottom sheet and hands the choice back
 * through callback. onViewCreated sets the title, chooses the option backgrounds by the en flag
 * and binds each option to its own handler through delayClick. Each handler invokes callback with
 * its code and then closes the sheet.
 */
package top.melmenix.dictation.views.roaming.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.BottomDialogSmartReviewBinding

/**
 * Bottom sheet offering five review modes. The chosen mode is reported to callback as a code from
 * 1 to 5.
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the sheet closes at once.
 */
class BottomSelectReviewDialog(
    private val en: Boolean = false,
    private val title: String? = "", private val callback: ((Int) -> Unit)? = null
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and null until then; getBinding throws if called earlier.
     */
    private var binding: BottomDialogSmartReviewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet rebuilt by the system has no callback, and every click handler below uses
        // callback!!, which would throw on null.
        if (callback == null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.bottom_dialog_smart_review, container, false)
        binding = BottomDialogSmartReviewBinding.inflate(
            layoutInflater, container, false
        )
        return binding?.root
    }

    fun getBinding(): BottomDialogSmartReviewBinding {
        return binding!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300L)
        getBinding().tvTitle.text = this.title
        // Only the last four options change with en; rclReviewHaus gets the same gradient in both
        // branches.
        if (en) {
            getBinding().rclReviewHaus.setBackgroundResource(R.drawable.homepage_btn_gradient_haus)
            getBinding().rclReviewShort.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            getBinding().rclReviewAi.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            getBinding().tvNotSure.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            getBinding().tvPronunError.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        } else {
            getBinding().rclReviewHaus.setBackgroundResource(R.drawable.homepage_btn_gradient_haus)
            getBinding().rclReviewShort.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            getBinding().rclReviewAi.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            getBinding().tvNotSure.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            getBinding().tvPronunError.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
        }
        getBinding().rclReviewHaus.delayClick {
            onReviewHausClick(it)
        }
        getBinding().rclReviewShort.delayClick {
            onReviewShortClick(it)
        }
        getBinding().rclReviewAi.delayClick {
            onReviewAiClick(it)
        }
        getBinding().tvNotSure.delayClick {
            onNotSureClick(it)
        }
        getBinding().tvPronunError.delayClick {
            onPronunErrorClick(it)
        }
    }

    /**
     * Codes follow the options: 1 for rclReviewHaus, 2 for rclReviewShort, 3 for rclReviewAi, 4
     * for tvNotSure and 5 for tvPronunError.
     */
    private fun onReviewHausClick(v: View) {
        // The callback is invoked first and the sheet is closed after it, so an exception thrown
        // from callback leaves the sheet open.
        callback!!.invoke(1)
        dismissAllowingStateLoss()
    }

    private fun onReviewShortClick(v: View) {
        callback!!.invoke(2)
        dismissAllowingStateLoss()
    }

    private fun onReviewAiClick(v: View) {
        callback!!.invoke(3)
        dismissAllowingStateLoss()
    }

    private fun onNotSureClick(v: View) {
        callback!!.invoke(4)
        dismissAllowingStateLoss()
    }

    private fun onPronunErrorClick(v: View) {
        callback!!.invoke(5)
        dismissAllowingStateLoss()
    }
}
