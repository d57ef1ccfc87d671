/*
 * Shows a dialog offering two choices and passes the tapped one to choiceCallback as 0 for
 * followReadText or 1 for reciteText, then dismisses itself; the close image dismisses without
 * calling back. createContentView inflates the binding that initView later uses to fill the title
 * and wire the close image and both choices. onStart widens the window to match its parent and
 * makes its background transparent.
 */
package top.melmenix.dictation.views.en_pronun

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogPronunChoiceBinding

class CommonDialogPronunChoice(
    private val context: Context,
    private val title: String?,
    private val showAllOptions: Boolean = true,
    private val choiceCallback: (Int) -> Unit
) : BaseDialogFragment() {

    /**
     * Set only in createContentView and never cleared here; the binding getter throws
     * NullPointerException while this is still null.
     */
    private var _binding: DialogPronunChoiceBinding? = null

    val binding: DialogPronunChoiceBinding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View {
        _binding = DialogPronunChoiceBinding.inflate(layoutInflater, group, false)
        return _binding?.root!!
    }

    override fun getLayoutId() = R.layout.dialog_pronun_choice

    override fun initView() {
        super.initView()
        binding.apply {
            titleText.setGone(title != null)
            titleText.text = title
            closeImage.delayClick {
                dismissAllowingStateLoss()
            }
            // With showAllOptions false both choices just get the ppw_menu_cn_selected background;
            // they stay clickable and still report 0 or 1.
            if (!showAllOptions) {
                followReadText.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
                reciteText.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            }
            followReadText.delayClick {
                choiceCallback(0)
                dismissAllowingStateLoss()
            }
            reciteText.delayClick {
                choiceCallback(1)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
