/*
 * Lets the user pick a dictionary for the exercise chosen by dictType, on two pages: one for a
 * single learner and one for a class. initView starts loadDictList, which sends the cached list
 * version and either saves the fresh list or reuses the cache when the server reports no change.
 * On success, setupViewPager builds the two SelectDictFragment pages, which differ only in their
 * isClass flag. Selecting a page runs switchTab, which records currentTab, refreshes the homework
 * badge and slides the switch background; a ChangeClassEvent from the event bus also refreshes
 * that badge.
 */
package top.melmenix.dictation.views.cn

import app.ads.ADLoad
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import device.DeviceInfo
import imageloader.UrlUtils2
import app.network.api
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logW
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
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DictListParams
import top.melmenix.dictation.views.cn_en.DictClassHistoryActivity
import top.melmenix.dictation.views.cn_en.SelectDictFragment

class CnTabSelectDictActivity : SimpleActivity() {

    /**
     * Picks the toolbar title in getDictTitle, is passed on to both fragments, and at 10 or above
     * changes the state of the switch in initView.
     */
    @ArgName
    private var dictType = 0

    /**
     * Chooses English over Chinese: list type 2 instead of 1, English colours, English homework
     * count and history arguments.
     */
    @ArgName
    private var isEn = false

    /**
     * Page index, 0 or 1; starting at 0 makes the first onPageSelected(0) return early in
     * switchTab, so no slide animation runs on first load.
     */
    private var currentTab = 0
    private var tvRight: TextView? = null
    private var msgCount: MsgView? = null

    private var _binding: FmTabCopybookBinding? = null
    /**
     * Valid only after createContentView has set _binding; reading it earlier throws
     * NullPointerException.
     */
    val binding: FmTabCopybookBinding
        get() = _binding!!
    /**
     * Replaced with a new list on each successful load; both fragments receive it under argRvData.
     */
    private var dictItems = ArrayList<VelraRelItem>()
    private var prefix = ""
    /**
     * Filled by setupViewPager and read by the pager adapter, so page positions match the order of
     * the fragments added there.
     */
    private val fragments = arrayListOf<SelectDictFragment>()

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            it.title.text = getDictTitle()
            this@CnTabSelectDictActivity.tvRight = it.tvRight
            msgCount = it.rtvCount
            tvRight?.setGone(true)
            tvRight?.text = "作业记录"
            tvRight?.textSize = 18f
            val color = Color.parseColor("#333333")
            tvRight?.setTextColor(color)
            val colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            val drawable =
                ResourcesCompat.getDrawable(this@CnTabSelectDictActivity.resources, R.mipmap.ic_en_hearing_menus, null)
                    ?.mutate()
            drawable?.colorFilter = colorFilter
            tvRight?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            tvRight?.delayClick {
                val flag = ActivityFlag.CAN_BACK
                // The history screen gets the class that is current when the button is tapped, not
                // when the toolbar was built.
                flag.bundle = bundleOf("classItem" to DictationApplication.curClass, "isEn" to isEn)
                go2Next(DictClassHistoryActivity::class.java, flag)
            }
            tvRight?.setVisible(false)
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = FmTabCopybookBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_tab_copybook
    }

    override fun initData() {
    }

    override fun initView() {

        loadDictList()

        val widthPixels = ScreenUtils.getOutMetrics(this).widthPixels
        // Splits the screen width, less 32dp of margin, between the two switch labels; e.g. 1080px
        // at density 3 gives (1080 - 96) / 2 = 492px each.
        val width = (widthPixels - 32.dp) / 2
        val normalTextParam = (binding.tvNormal.layoutParams as FrameLayout.LayoutParams)
        normalTextParam.width = width
        binding.tvNormal.layoutParams = normalTextParam
        val advancedTextParam = (binding.tvAdvanced.layoutParams as FrameLayout.LayoutParams)
        advancedTextParam.width = width
        binding.tvAdvanced.layoutParams = advancedTextParam
        val backgroundTextParam =
            (binding.rtvBg.layoutParams as FrameLayout.LayoutParams)
        // The sliding background is 8dp narrower than a label (468px in the 492px example),
        // leaving a gap around it.
        backgroundTextParam.width = width - 8.dp
        binding.rtvBg.layoutParams = backgroundTextParam
        if (isEn) {
            binding.rrlSwitch?.delegate?.setBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.en_color
                )
            )
            binding.rtvBg?.delegate?.setBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.en_color2
                )
            )
        }
        binding.tvNormal.setOnClickListener {
            binding.vp2.setCurrentItem(0, true)
        }
        binding.tvAdvanced.setOnClickListener {
            binding.vp2.setCurrentItem(1, true)
        }
        binding.tvNormal.text = "单人"
        binding.tvAdvanced.text = "班级"

        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this,
                binding.flAD, DictationApplication.adHengfuId,
                screenWidth()
            )
        }
        if (dictType >= 10) {
            binding.rrlSwitch.setGone(false)
        }
    }

    private fun getDictTitle(): String {
        val title: String = when (dictType) {
            0 -> "默写报听"
            1 -> "拼字游戏"
            2 -> "发音训练"
            3 -> "无限Bingo"
            4 -> "手写"
            5 -> "练字"
            8 -> "单词配对游戏"
            24 -> "写字比赛"
            21 -> if (isEn) "拼单词比赛" else "拼字比赛"
            22 -> "口语比赛"
            10 -> "生成字帖"
            11 -> "用心背单词"
            else -> "默写报听"
        }
        return title
    }

    fun loadDictList() {
        val uc = DictationApplication.curUser ?: return
        val cacheData = SpConstants.getDictList(if (isEn) 2 else 1)
        // Version 0 is sent when there is no cache or the cached list is empty, so the server has
        // to return a full list; otherwise the cached ver lets it answer not_modify.
        val version = if (cacheData == null) 0 else if (cacheData.list.isNullOrEmpty()) 0 else cacheData.ver

        api.dictList(
                DictListParams(
                    uc.uid,
                    DictationApplication.childId,
                    if (isEn) 2 else 1,
                    version,
                    if (DeviceInfo.isSpecialRom()) 1 else 0
                )
            ).withActionLoading().subscribe({
            val data = it.data ?: return@subscribe
            // A fresh list is saved to SpConstants and used; with not_modify == 1 the cached list
            // is kept but takes the prefix from the new response.
            val dictList = if (data.not_modify != 1) {
                SpConstants.saveDictList(if (isEn) 2 else 1, data)
                data
            } else {
                logW("使用本地缓存数据")
                cacheData?.prefix = data.prefix
                cacheData
            }
            dictItems = arrayListOf()
            dictList?.list?.forEach { item ->
                fillImageDefaults(item, UrlUtils2.fullUrl(item.img_url, dictList.prefix), item.short_title)
                dictItems.add(item)
            }

            // The prefix is passed to both fragments as argPrefix.
            prefix = dictList?.prefix!!
            setupViewPager()
        }, {
            it.printStackTrace()
            toast("加载失败，请检查网络后重试")
        }).removeOnDestroy(this)
    }

    /**
     * Fills only empty img_url0 and root_short_title fields, walking sub_list recursively, so
     * values already set at any depth are kept and every descendant without one gets the same
     * top-level defaults.
     */
    fun fillImageDefaults(
        item: VelraRelItem,
        imgUrl: String?,
        shortTitle: String?
    ) {
        if (item.img_url0.isNullOrEmpty()) {
            item.img_url0 = imgUrl.orEmpty()
        }
        if (item.root_short_title.isNullOrEmpty()) {
            item.root_short_title = shortTitle.orEmpty()
        }
        item.sub_list?.forEach {
            fillImageDefaults(it, imgUrl, shortTitle)
        }
    }

    /**
     * Delivered on the main thread, so updateMsgCount can touch the badge view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        if (event is ChangeClassEvent) {
            updateMsgCount()
        }
    }

    fun updateMsgCount() {
        if (currentTab == 1) {//班级才显示作业数量提示
            // Uses en_hw_count or hw_count depending on isEn; with no current class or a null
            // count the badge gets 0.
            val count = if (isEn) DictationApplication.curClass?.en_hw_count
                ?: 0 else DictationApplication.curClass?.hw_count ?: 0
            UnreadMsgUtils.show2(msgCount, count)
            msgCount?.setGone(true)
        } else {
            // On the single page the badge is changed through setGone(false), whatever the count.
            msgCount?.setGone(false)
        }
    }

    /**
     * Each call adds two fragments to the list; the two bundles are the same except for isClass.
     */
    fun setupViewPager() {
        val fragment1 = SelectDictFragment()
        val bundle = Bundle()
        bundle.putSerializable("argRvData", dictItems)
        bundle.putBoolean("isEn", isEn)
        bundle.putBoolean("isClass", false)
        bundle.putInt("dictType", dictType)
        bundle.putSerializable("argPrefix", prefix)
        fragment1.arguments = bundle
        fragments.add(fragment1)

        val fragment2 = SelectDictFragment()
        val bundle1 = Bundle()
        bundle1.putSerializable("argRvData", dictItems)
        bundle1.putBoolean("isEn", isEn)
        bundle1.putBoolean("isClass", true)
        bundle1.putInt("dictType", dictType)
        bundle1.putSerializable("argPrefix", prefix)
        fragment2.arguments = bundle1
        fragments.add(fragment2)

        // The adapter returns the prebuilt fragments instead of creating new ones, so their
        // arguments are exactly those set above.
        binding.vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): SelectDictFragment {
                return fragments[position]
            }
        }
        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The homework-history button is shown only on the class page.
                if (position == 0) {
                    tvRight?.setVisible(false)
                } else {
                    tvRight?.setVisible(true)
                }
                switchTab(position)
            }
        })
        // Opens the pager on the page recorded in currentTab.
        binding.vp2.setCurrentItem(currentTab)
    }

    private fun switchTab(position: Int) {
        // Repeated selection of the current page does nothing, so the background is not flipped or
        // moved twice.
        if (currentTab == position) return
        currentTab = position

        updateMsgCount()

        // 翻转滑块背景
        if (binding.rtvBg.scaleX == 1f) {
            binding.rtvBg.scaleX = -1f
        } else {
            binding.rtvBg.scaleX = 1f
        }
        // The slide covers exactly one background width: to the class tab it runs from 0 to width
        // (e.g. 0 to 468px), and back it runs from width to 0, over 300ms at constant speed.
        val startX =
            if (currentTab == 1) 0 else binding.rtvBg.width
        val endX =
            if (currentTab == 1) binding.rtvBg.width else 0

        // 创建平移动画
        val translationAnimator = ObjectAnimator.ofFloat(
            binding.rtvBg, "translationX", startX.toFloat(), endX.toFloat()
        )
        translationAnimator.duration = 300
        translationAnimator.interpolator = LinearInterpolator()

        // 启动动画
        translationAnimator.start()
    }

    override fun useEventBus() = true

}
