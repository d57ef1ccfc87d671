/*
 * Asks whether to quit a word-game run, reusing the game-over layout with its own title and a
 * warning that progress will be lost. The callback gets true for going back home and false for
 * continuing or closing, and the dialog dismisses itself after each choice.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmWordGameOverBinding

class PauseWordGameDialog(private val callback: (Boolean) -> Unit) : BaseDialogFragment() {
    private var _binding: FmWordGameOverBinding? = null

    override fun getLayoutId(): Int = R.layout.fm_word_game_over

    override fun initView() {
        super.initView()
        binding.tvGameOverTitle.text="退出闯关"
        binding.tvResult.text = "温馨提示：退出闯关后，当前进度将丢失。"

        // Continuing and the close icon behave the same way: both report false.
        binding.tvGoOn.delayClick {
            callback.invoke(false)
            dismissAllowingStateLoss()
        }

        binding.tvBackHome.delayClick {
            callback.invoke(true)
            dismissAllowingStateLoss()
        }

        binding.ivGameOverClose.delayClick {
            callback.invoke(false)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Only the width is widened to match the parent; the transparent background lets the layout's
     * own shape show.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window: Window? = dialog?.window
        if (window != null) {
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = FmWordGameOverBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * Throws unless createContentView has already run.
     */
    val binding: FmWordGameOverBinding get() = _binding!!
}
