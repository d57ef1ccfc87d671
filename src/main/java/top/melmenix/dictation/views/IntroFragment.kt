/*
 * Shows one drawable, handed in through the fragment arguments, as the background of the layout's
 * image view; newInstance stores the id under "imgResId" and initView reads it back.
 */
package top.melmenix.dictation.views

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.base.putArg
import top.melmenix.dictation.R

class IntroFragment : SimpleFragment() {
    companion object {

        fun newInstance(@DrawableRes imgResId: Int): IntroFragment {
            return IntroFragment().putArg(
                "imgResId" to imgResId
            )
        }
    }

    override fun getLayoutId() = R.layout.fm_intro

    override fun initData() {
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {}

    override fun initView() {
        // The key must match the one newInstance writes; if the argument is missing, getInt yields
        // 0.
        arguments?.getInt("imgResId")?.also {
            val iv = view?.findViewById<AppCompatImageView>(R.id.iv)
            iv?.setBackgroundResource(it)
        }
    }

}
