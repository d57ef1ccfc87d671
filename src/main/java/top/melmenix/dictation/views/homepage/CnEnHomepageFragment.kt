/*
 * Hosts a two-page ViewPager2 whose page pair is chosen by the "tabIndex" argument, with two text
 * tabs above it that switch and highlight the current page. The selected page is kept in
 * DictationApplication.globalVp2Index and saved to MMKV, but only while the fragment is visible to
 * the user. On resume, that shared index moves the pager and restyles the tabs. The help icon
 * opens a help video found by id in DictationApplication.videoBean; other icons open the message
 * list or post a drawer event.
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
import com.tencent.mmkv.MMKV
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmHomepageCnenBinding
import top.melmenix.dictation.models.OpenDrawerEvent
import top.melmenix.dictation.models.VideoHelpItem
import top.melmenix.dictation.views.adapter.PagerAdapter2
import top.melmenix.dictation.views.circle.MsgWatchingFanListActivity
import top.melmenix.dictation.views.cn_en.VideoHelpActivity

class CnEnHomepageFragment : SimpleFragment() {

    private var binding: FmHomepageCnenBinding? = null
    /**
     * Non-null view to the binding; throws if read before createContentView has inflated it.
     */
    val mBinding: FmHomepageCnenBinding
        get() = binding!!
    /**
     * Read from arguments in initView; picks the page pair and controls whether updateTabStyle
     * toggles the help icon.
     */
    private var tabIndex = 0

    /**
     * Mirrors onUserVisibilityChanged so page changes made while hidden don't overwrite the saved
     * global index.
     */
    private var userVisible = false

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = FmHomepageCnenBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_homepage_cnen
    }

    override fun initData() {

    }

    override fun initListener() {
        mBinding.tvTabCn.delayClick(::onTabCnClick)
        mBinding.tvTabEn.delayClick(::onTabEnClick)
        // Selecting a page always restyles the tabs. Only while visible does it store the position
        // in memory and MMKV under "globalVp2Index", e.g. swiping to page 1 stores 1.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyle(position)
                if (userVisible) {
                    DictationApplication.globalVp2Index = position
                    MMKV.defaultMMKV().putInt("globalVp2Index", DictationApplication.globalVp2Index)
                }
            }
        })
        mBinding.ivMsg.delayClick(::onMsgClick)
        mBinding.ivMenu.delayClick(::onMenuClick)
    }

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so absent arguments or key both fall back to
        // the first case.
        tabIndex = arguments?.getInt("tabIndex") ?: 0
        val fragments: MutableList<Fragment> = mutableListOf()
        // Each case adds the page for tvTabCn at position 0 and for tvTabEn at position 1; any
        // other tabIndex leaves the pager with no pages.
        when (tabIndex) {
            0 -> {
                fragments += HomepageFragment()
                fragments += EnHomepageFragment2()
                mBinding.ivHelp.setGone(true)
                mBinding.ivHelp.delayClick(::openCnHelpVideo)
            }

            1 -> {
                fragments += HomepageAdvanceFragment()
                fragments += EnHomepageAdvanceFragment()
                mBinding.ivHelp.delayClick(::openAdvanceHelpVideo)
            }

            2 -> {
                fragments += HomepagePronunFragment()
                fragments += EnHomepagePronunFragment()
                mBinding.ivHelp.setGone(true)
                mBinding.ivHelp.delayClick(::openPronunHelpVideo)
            }

            3 -> {
                // Case 3 uses one fragment type twice, told apart only by the "isEn" flag.
                val argsNot = bundleOf("isEn" to false)
                val argsEn = bundleOf("isEn" to true)
                fragments += HomepagePlanFragment().apply { arguments = argsNot }
                fragments += HomepagePlanFragment().apply { arguments = argsEn }
            }
        }

        mBinding.viewPager.adapter = PagerAdapter2(this, fragments)
        // With two pages, a limit of 1 keeps the other page alive while either is shown.
        mBinding.viewPager.offscreenPageLimit = 1
    }

    override fun onResume() {
        super.onResume()
        // Brings this pager to the globally saved page, so a page chosen elsewhere or earlier is
        // shown again here.
        mBinding.viewPager.setCurrentItem(DictationApplication.globalVp2Index,true)
        updateTabStyle(DictationApplication.globalVp2Index)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {
        userVisible = isVisible
        if (isVisible) {
            immersionBar?.statusBarDarkFont(true)
                ?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.white))
                ?.fitsSystemWindows(true)
                ?.init()
        }
        // Runs on both showing and hiding, so the tab styles follow the global index.
        updateTabStyle(DictationApplication.globalVp2Index)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        initView()
    }

    /**
     * Position 0 makes tvTabCn 20sp bold and tvTabEn 16sp regular; position 1 swaps them. Only
     * when tabIndex is 1 does it also hide the help icon on page 0 and show it on page 1.
     */
    private fun updateTabStyle(pos: Int) {
        mBinding.rtvCount.setGone(false)
        if (tabIndex == 1) {
            mBinding.ivHelp.setGone(pos == 0)
        }
        mBinding.tvTabCn.textSize = if (pos == 0) 20F else 16f
        mBinding.tvTabCn.typeface = if (pos == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        mBinding.tvTabEn.textSize = if (pos == 1) 20f else 16f
        mBinding.tvTabEn.typeface = if (pos == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /**
     * Compares against the global index, not the pager's current item, so it does nothing when
     * globalVp2Index is already 1.
     */
    private fun onTabEnClick(view: View) = with(mBinding) {
        if (DictationApplication.globalVp2Index == 1) return@with
        viewPager.setCurrentItem(1)
        viewPager.setCurrentItem(1, true)
    }

    /**
     * Opens the message list activity with "index" 0 and CAN_BACK flags.
     */
    private fun onMsgClick(view: View) {
        go2Next(
            MsgWatchingFanListActivity::class.java,
            ActivityFlag.CAN_BACK.apply { bundle = bundleOf("index" to 0) })
    }

    private fun onMenuClick(view: View) {
        // The drawer is opened by whatever subscribes to OpenDrawerEvent on the event bus.
        EventBusHelper.post(OpenDrawerEvent())
    }

    private fun onTabCnClick(view: View) = with(mBinding) {
        if (DictationApplication.globalVp2Index == 0) return@with
        viewPager.setCurrentItem(0)
        viewPager.setCurrentItem(0, true)
    }

    /**
     * Scans the whole list and keeps the last item with id 40. If videoBean or its list is null,
     * or nothing matches, the click does nothing.
     */
    private fun openCnHelpVideo(view: View) {
        val box = DictationApplication.videoBean
        var item: VideoHelpItem? = null
        box?.list?.forEach {
            if (it.id == 40) {
                item = it
            }
        }
        item?.let {
            go2Next(
                VideoHelpActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    // The help activity gets the item's url, id and title under these keys.
                    bundle = bundleOf("videoUrl" to it.url, "videoId" to it.id, "title" to it.title)
                })
        }
    }

    private fun openAdvanceHelpVideo(view: View) {
        val box = DictationApplication.videoBean
        var item: VideoHelpItem? = null
        box?.list?.forEach {
            if (it.id == 104) {
                item = it
            }
        }
        item?.let {
            go2Next(
                VideoHelpActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf("videoUrl" to it.url, "videoId" to it.id, "title" to it.title)
                })
        }
    }

    private fun openPronunHelpVideo(view: View) {
        val box = DictationApplication.videoBean
        var item: VideoHelpItem? = null
        box?.list?.forEach {
            // && binds tighter than ||, so on global page 0 this matches id 101 and on page 1 id
            // 102. Any other index matches nothing.
            if (DictationApplication.globalVp2Index == 0 && it.id == 101 || DictationApplication.globalVp2Index == 1 && it.id == 102) {
                item = it
            }
        }
        item?.let {
            go2Next(
                VideoHelpActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf("videoUrl" to it.url, "videoId" to it.id, "title" to it.title)
                })
        }
    }

}
