/*
 * Sets up the copybook tab: two equal-width labels over a sliding background and a two-page
 * ViewPager2 of CopybookFragment. One page is built with is_normal true and the other with false.
 * A label tap moves the pager, and the pager's page-selected callback runs selectTab, which
 * mirrors the background and animates it under the chosen label. currentPosition guards against
 * running the animation again for the tab that is already shown.
 */
package top.melmenix.dictation.views.homepage

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.dp
import top.melmenix.common.util.ScreenUtils
import top.melmenix.dictation.R
import top.melmenix.common.extension.getContextFromBaseV

class TabCopyBookFragment : SimpleFragment() {
    private val rtvBg: RadiusTextView get() = requireView().findViewById(R.id.rtvBg)
    private val tvAdvanced: TextView get() = requireView().findViewById(R.id.tvAdvanced)
    private val tvNormal: TextView get() = requireView().findViewById(R.id.tvNormal)
    private val vp2: ViewPager2 get() = requireView().findViewById(R.id.vp2)

    private val fragments = arrayListOf<CopybookFragment>()

    //0普通，1进阶
    private var currentPosition = 0

    override fun getLayoutId(): Int = R.layout.fm_tab_copybook

    override fun initListener() {
    }

    override fun initView() {
        // Each label takes half of the screen width less 32dp. At 1080px and density 3, that is
        // (1080 − 96) / 2 = 492px. The background is 8dp narrower, at 468px.
        val w = ScreenUtils.getDisplayMetrics(getContextFromBaseV(this)).widthPixels.minus(32.dp).div(2)
        val lpNormal = tvNormal.layoutParams as FrameLayout.LayoutParams
        lpNormal.width = w
        tvNormal.layoutParams = lpNormal
        val lpAdvanced = tvAdvanced.layoutParams as FrameLayout.LayoutParams
        lpAdvanced.width = w
        tvAdvanced.layoutParams = lpAdvanced
        val lp = rtvBg.layoutParams as FrameLayout.LayoutParams
        lp.width = w - 8.dp
        rtvBg.layoutParams = lp

        tvNormal.setOnClickListener {
            vp2.setCurrentItem(0, true)
        }

        tvAdvanced.setOnClickListener {
            vp2.setCurrentItem(1, true)
        }

        val normalFragment = CopybookFragment()
        normalFragment.arguments = Bundle().apply {
            putBoolean("is_normal", true)
        }
        fragments.add(normalFragment)

        val advancedFragment = CopybookFragment()
        advancedFragment.arguments = Bundle().apply {
            putBoolean("is_normal", false)
        }
        fragments.add(advancedFragment)
        vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): CopybookFragment {
                return fragments[position]
            }
        }
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position)
            }
        })
        // currentPosition is already 0 here, so selectTab returns early and the background stays
        // in its starting place without animating.
        vp2.setCurrentItem(currentPosition)
    }

    private fun selectTab(position: Int) {
        // The early return keeps a repeated or initial selection from flipping and sliding the
        // background a second time.
        if (currentPosition == position) {
            return
        }
        currentPosition = position
        // The horizontal flip alternates on every real tab change, so it mirrors the background
        // each time it moves to the other side.
        if (rtvBg.scaleX == 1f) {
            rtvBg.scaleX = -1f
        } else {
            rtvBg.scaleX = 1f
        }
        // The slide distance is the background's own width, not the label width. Moving to page 1
        // goes from 0 to the width, for example 0 to 468px. Moving back to 0 runs the same path in
        // reverse over 300ms.
        val start = if (currentPosition == 1) 0f else rtvBg.width.toFloat()
        val end = if (currentPosition == 1) rtvBg.width.toFloat() else 0f
        val anim = ObjectAnimator.ofFloat(rtvBg, "translationX", start, end)
        anim.duration = 300
        anim.interpolator = LinearInterpolator()
        anim.start()
    }

    override fun onUserVisibilityChanged(userVisible: Boolean) {
    }

    override fun initData() {
    }

}
