/*
 * Hosts three swipeable pages in a ViewPager2 with a row of three tab labels. The pages are a
 * FlashFragment and two HomepagePlanFragment instances that differ only in their isEn argument.
 * Tapping a label moves the pager, and the page-change callback restyles the labels. That way the
 * highlighted label follows the current page whether it changed by tap or by swipe. The status bar
 * is set to white with dark icons each time the fragment becomes visible.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmHomepageFlashPlansBinding
import top.melmenix.dictation.views.adapter.PagerAdapter2
import top.melmenix.dictation.views.flash.FlashFragment

class FrashPlanHomepageFragment : SimpleFragment() {
    private var userVisible = false // 判断fragment是否在前台显示，显示才需要更改顶部颜色

    /**
     * Positions 0, 1 and 2 map to tabFlash, tabCn and tabEn. For example, position 1 makes tabCn
     * 20sp bold and the other two 16sp regular. Any other position leaves all three at 16sp
     * regular.
     */
    private fun updateTabStyle(position: Int) {
        with(binding) {
            // 更新字体大小
            tabFlash.textSize = if (position == 0) 20f else 16f
            tabFlash.setTypeface(if (position == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)

            tabCn.textSize = if (position == 1) 20f else 16f
            tabCn.setTypeface(if (position == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)

            tabEn.textSize = if (position == 2) 20f else 16f
            tabEn.setTypeface(if (position == 2) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        }
    }

    /**
     * Null until createContentView inflates the layout; binding throws if read earlier.
     */
    private var _binding: FmHomepageFlashPlansBinding? = null
    val binding: FmHomepageFlashPlansBinding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = FmHomepageFlashPlansBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.fm_homepage_flash_plans

    override fun initData() {
    }

    override fun initListener() {
        // A tab tap only changes the pager page; the label style is updated by the callback below.
        binding.tabFlash.delayClick {
            binding.viewPager.setCurrentItem(0)
            binding.viewPager.setCurrentItem(0, true)
        }
        binding.tabCn.delayClick {
            binding.viewPager.setCurrentItem(1)
            binding.viewPager.setCurrentItem(1, true)
        }
        binding.tabEn.delayClick {
            binding.viewPager.setCurrentItem(2)
            binding.viewPager.setCurrentItem(2, true)
        }
        // Called for every selected page, including swipes, so the labels always follow the pager.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyle(position)
            }
        })
    }

    override fun initView() {
        // The order of the list sets the page indices: 0 is flash, 1 is the plan with isEn false
        // and 2 the plan with isEn true, matching the tab indices.
        val fmList = mutableListOf<Fragment>()
        fmList.add(FlashFragment())

        val cnArgs = bundleOf("isEn" to false)
        val enArgs = bundleOf("isEn" to true)

        val cnPlan = HomepagePlanFragment().apply { arguments = cnArgs }
        val enPlan = HomepagePlanFragment().apply { arguments = enArgs }
        fmList.add(cnPlan)
        fmList.add(enPlan)

        binding.viewPager.adapter = PagerAdapter2(this, fmList)
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // After state restoration the pager gets a new adapter built over three new page
        // fragments.
        initView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            immersionBar?.statusBarDarkFont(true)
                ?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.white))
                ?.fitsSystemWindows(true)
                ?.init()
        }
    }
}
