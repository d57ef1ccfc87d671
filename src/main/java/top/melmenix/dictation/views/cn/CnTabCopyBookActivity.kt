/*
 * Shows a two-page copybook screen: a ViewPager2 holds two CnCopybookFragment pages that share the
 * same textbook argument and differ only in the is_normal flag. Tapping either header label
 * switches the page. Every page change runs animateTab, which slides and mirrors one highlight
 * view under the active label. initView sizes the labels and the highlight from the screen width
 * before it wires up the pager. Reading binding throws until createContentView has set _binding.
 */
package top.melmenix.dictation.views.cn

import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.ads.ADLoad

import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ScreenUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmTabCopybookBinding
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.VideoHelpItem
import top.melmenix.dictation.views.cn_en.VideoHelpActivity
import top.melmenix.common.extension.dp

class CnTabCopyBookActivity : SimpleActivity() {
    /**
     * Stays null until createContentView inflates the layout, so the binding getter's !! fails on
     * any access before that.
     */
    private var _binding: FmTabCopybookBinding? = null

    val binding: FmTabCopybookBinding
        get() = _binding!!

    @ArgName
    private var textbook: TextbookDetailData? = null

    /**
     * Holds the selected page, 0 for the normal page and 1 for the advanced page, so animateTab
     * can skip repeat selections.
     */
    private var tabIndex = 0

    /**
     * Holds the pages in pager order, so an index here equals a ViewPager2 position.
     */
    val fragments = ArrayList<CnCopybookFragment>()

    /**
     * Because tabIndex starts at 0, the first selection of page 0 returns early and shows no
     * animation.
     */
    private fun animateTab(index: Int) {
        if (tabIndex == index) return
        tabIndex = index
        // 改变背景翻转
        if (binding.rtvBg.scaleX == 1f) {
            binding.rtvBg.scaleX = -1f
        } else {
            binding.rtvBg.scaleX = 1f
        }
        // Both ends are computed after tabIndex is updated. With a 160px highlight, moving to page
        // 1 animates translationX from 0 to 160, and moving back animates it from 160 to 0, over
        // 300 ms each time.
        val fromX = if (tabIndex == 1) 0 else binding.rtvBg.width
        val toX = if (tabIndex == 1) binding.rtvBg.width else 0
        // 做动画
        val animator =
            ObjectAnimator.ofFloat(binding.rtvBg, "translationX", fromX.toFloat(), toX.toFloat())
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) {
        it.title.text = "语文字帖"
        val drawable = ContextCompat.getDrawable(baseContext, R.mipmap.ic_en_help)
        val theme = ContextCompat.getColor(baseContext, R.color.cn_color)
        drawable?.colorFilter = PorterDuffColorFilter(theme, PorterDuff.Mode.SRC_IN)
        it.tvRight?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        it.tvRight.delayClick {
            // the last help video with id 44 wins
            var item: VideoHelpItem? = null
            DictationApplication.videoBean?.list?.forEach { videoItem ->
                if (videoItem.id == 44) item = videoItem
            }
            // If the list has no item with id 44, or videoBean or its list is null, the click does
            // nothing.
            item?.let { helpItem ->
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "videoUrl" to helpItem.url,
                    "videoId" to helpItem.id,
                    "title" to helpItem.title
                )
                go2Next(VideoHelpActivity::class.java, flag)
            }
        }
        it.tvRight?.setGone(true)
    }

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = FmTabCopybookBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.fm_tab_copybook

    override fun initData() {}

    override fun initView() {
        // At 1080px screen width and density 3, 32.dp is 96px, so each label gets (1080 - 96) / 2
        // = 492px.
        val itemWidth = (ScreenUtils.getOutMetrics(this).widthPixels - 32.dp) / 2
        val normalParams = binding.tvNormal.layoutParams as FrameLayout.LayoutParams
        normalParams.width = itemWidth
        binding.tvNormal.layoutParams = normalParams
        val advancedParams = binding.tvAdvanced.layoutParams as FrameLayout.LayoutParams
        advancedParams.width = itemWidth
        binding.tvAdvanced.layoutParams = advancedParams
        val backgroundParams = binding.rtvBg.layoutParams as FrameLayout.LayoutParams
        // The highlight is 8dp narrower than a label. At density 3 that is 492 - 24 = 468px, and
        // animateTab slides it by exactly this width.
        backgroundParams.width = itemWidth - 8.dp
        binding.rtvBg.layoutParams = backgroundParams
        binding.tvNormal.setOnClickListener {
            binding.vp2.setCurrentItem(0, true)
        }
        binding.tvAdvanced.setOnClickListener {
            binding.vp2.setCurrentItem(1, true)
        }
        // Both pages read the same textbook field, which is null unless it was set before initView
        // runs.
        fragments.add(
            CnCopybookFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_normal", true)
                    putSerializable("textbook", textbook)
                }
            }
        )
        fragments.add(
            CnCopybookFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_normal", false)
                    putSerializable("textbook", textbook)
                }
            }
        )
        // getItemCount returns fragments.size, so the pager has two pages, and createFragment
        // returns the stored instances.
        binding.vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                animateTab(position)
            }
        })
        // Page selection goes through the callback registered above, which keeps tabIndex and the
        // highlight in step with the pager.
        binding.vp2.setCurrentItem(tabIndex)
        // The banner is loaded into flAD only when the Chinese section is enabled.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }

}
