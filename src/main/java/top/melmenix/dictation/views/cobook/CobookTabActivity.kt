/*
 * Shows a shared question-bank screen with two pages of books, personal and class, in a
 * ViewPager2. Each page is a CobookListFragment. initView starts the book request, and setupPagers
 * builds the pager only after a successful response, so the pager has no pages before then. A
 * two-button switch with a sliding background mirrors the selected page. The toolbar history
 * button and the homework badge follow that page. A ChangeClassEvent on the event bus refreshes
 * the badge.
 */
package top.melmenix.dictation.views.cobook

import app.ads.ADLoad
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.network.api
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ScreenUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmTabCopybookBinding
import top.melmenix.dictation.models.ChangeClassEvent
import top.melmenix.dictation.models.CoPublicBook
import top.melmenix.dictation.models.coDictListBean
import top.melmenix.dictation.models.coDictListParams
import top.melmenix.dictation.views.cn_en.DictClassHistoryActivity
import top.melmenix.common.extension.dp

class CobookTabActivity : SimpleActivity() {

    /**
     * Selected page: 0 is personal, 1 is class. switchTab compares against it to skip repeat work,
     * and setupPagers opens the pager on it.
     */
    var tabIndex = 0

    @JvmField
    var rightTextView: TextView? = null

    @JvmField
    var countView: MsgView? = null

    /**
     * Set in createContentView. Reading binding before that throws because of the !!.
     */
    private var _binding: FmTabCopybookBinding? = null

    val binding: FmTabCopybookBinding
        get() = _binding!!

    /**
     * Picks the English variant: the request type is 2 instead of 1, the switch and button colours
     * change, and the badge reads en_hw_count.
     */
    @ArgName
    private var isEn = false

    /**
     * Filled by requestBooks with the followed books first, each flagged is_following, then the
     * public books. Both pages are handed this same list.
     */
    var books = ArrayList<CoPublicBook>()

    /**
     * Passed to both pages as argPrefix. Nothing here changes it from empty.
     */
    var prefix = ""

    val fragments = ArrayList<Fragment>()


    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_tab_copybook
    }

    override fun initData() {
    }

    override fun initView() {
        requestBooks()

        // Splits the screen width, less 32dp, between the two tabs with integer division. For
        // example, a 1080px-wide screen at 3px per dp gives (1080 - 96) / 2 = 492px per tab and
        // 468px for the background.
        val w = (ScreenUtils.getOutMetrics(this).widthPixels - 32.dp) / 2

        binding.tvNormal.run {
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.width = w
            layoutParams = lp
        }

        binding.tvAdvanced.run {
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.width = w
            layoutParams = lp
        }

        binding.rtvBg.run {
            val lp = layoutParams as FrameLayout.LayoutParams
            lp.width = w - 8.dp
            layoutParams = lp
        }
        // Only the English mode recolours the switch and its sliding background. Otherwise the
        // layout's own colours stay.
        if (isEn) {
            binding.rrlSwitch?.delegate
                ?.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.en_color))
            binding.rtvBg?.delegate
                ?.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.en_color2))
        }

        // Tab clicks only move the pager. The slide animation and badge update run from the page
        // callback registered in setupPagers.
        binding.tvNormal.setOnClickListener {
            binding.vp2.setCurrentItem(0, true)
        }
        binding.tvAdvanced.setOnClickListener {
            binding.vp2.setCurrentItem(1, true)
        }
        binding.tvNormal.text = "个人听写"
        binding.tvAdvanced.text = "班级听写"
        // The banner is loaded only when isCnEnabled is set.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    /**
     * The history button starts hidden. The page callback shows it on the class page only.
     */
    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            it.title.text = "共建题库"
            rightTextView = it.tvRight
            countView = it.rtvCount
            rightTextView?.setGone(true)
            rightTextView?.text = "作业记录"
            rightTextView?.textSize = 18f
            rightTextView?.setTextColor(Color.WHITE)
            if (isEn) {
                rightTextView?.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            } else {
                rightTextView?.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            }
            rightTextView?.setPadding(8.dp, 2.dp, 8.dp, 2.dp)
            // The class and language go to the history screen through the shared CAN_BACK flag's
            // bundle, so it is set right before go2Next.
            it.tvRight.delayClick {
                val bundle = bundleOf(
                    "classItem" to DictationApplication.curClass,
                    "isEn" to isEn
                )
                ActivityFlag.CAN_BACK.bundle = bundle
                go2Next(DictClassHistoryActivity::class.java, ActivityFlag.CAN_BACK)
            }
            rightTextView?.setVisible(false)
        }
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = FmTabCopybookBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    /**
     * Runs on the main thread. It refreshes the badge because a class change alters the homework
     * counts read in updateMsgBadge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        when (event) {
            is ChangeClassEvent -> {
                updateMsgBadge()
            }
        }
    }

    /**
     * On the class page the count comes from the current class, or 0 when there is no class or no
     * count. On any other page only setGone(false) is called.
     */
    private fun updateMsgBadge() {
        when (tabIndex) {
            1 -> {
                var count = DictationApplication.curClass?.hw_count ?: 0
                if (isEn) {
                    count = DictationApplication.curClass?.en_hw_count ?: 0
                }
                UnreadMsgUtils.show2(countView, count)
                countView?.setGone(true)
            }
            else -> {
                countView?.setGone(false)
            }
        }
    }

    private fun switchTab(index: Int) {
        // Guards against re-selecting the current page, for example when the pager reports page 0
        // on first setup. Without it the background's mirror flip would fall out of step with the
        // tab.
        if (tabIndex == index) return
        tabIndex = index
        updateMsgBadge()

        binding.rtvBg.run {
            // Toggles a horizontal mirror of the background on each real switch.
            scaleX = if (scaleX == 1F) -1F else 1F
        }

        // Slide the selection background under the chosen tab
        val begin =
            if (tabIndex == 1) 0 else binding.rtvBg.width
        // Slides by one background width. Going to page 1 with a 468px background animates
        // translationX from 0 to 468 over 300ms, and going back runs from 468 to 0.
        val end = if (tabIndex == 1) binding.rtvBg.width else 0
        ObjectAnimator.ofFloat(
            binding.rtvBg,
            "translationX",
            begin.toFloat(),
            end.toFloat()
        ).apply {
            duration = 300L
            interpolator = LinearInterpolator()
            start()
        }

    }

    private fun requestBooks() {
        // Request type 2 asks for English books and 1 for Chinese. A null data field leaves the
        // pager unbuilt.
        api.coDictList(
                coDictListParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isEn) 2 else 1
                )
            ).withActionLoading().subscribe({
            val data = it.data as coDictListBean?
            if (data != null) {
                data.list?.forEach { coPublicBook ->
                    coPublicBook.is_following = true
                    books.add(coPublicBook)
                }
                data.pub_list?.forEach { coPublicBook ->
                    books.add(coPublicBook)
                }
                setupPagers()
            }
        }, {
            // On failure the error is printed and a toast is shown. The subscription is tied to
            // this activity's destroy through removeOnDestroy.
            it.printStackTrace()
            toast("加载失败，请稍后重试")
        }).removeOnDestroy(this)
    }

    /**
     * Builds both pages from the same book list and prefix. They differ only in isClass.
     */
    fun setupPagers() {
        fragments.add(CobookListFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("argRvData", books)
            bundle.putBoolean("isEn", this@CobookTabActivity.isEn)
            bundle.putBoolean("isClass", false)
            bundle.putSerializable("argPrefix", prefix)
            arguments = bundle
        })
        fragments.add(CobookListFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("argRvData", books)
            bundle.putBoolean("isEn", this@CobookTabActivity.isEn)
            bundle.putBoolean("isClass", true)
            bundle.putSerializable("argPrefix", prefix)
            arguments = bundle
        })
        // The adapter returns the instances built above by position, so the page count is the size
        // of fragments.
        binding.vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        binding.vp2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The history button is visible only on the class page.
                if (position == 0) {
                    rightTextView?.setVisible(false)
                } else {
                    rightTextView?.setVisible(true)
                }
                switchTab(position)
            }
        })
        // Opens the pager on tabIndex without a smooth scroll.
        binding.vp2.setCurrentItem(tabIndex)
    }
}
