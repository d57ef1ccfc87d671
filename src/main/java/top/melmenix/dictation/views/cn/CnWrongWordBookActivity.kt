/*
 * Shows a child's wrong words on two pages of a ViewPager2: words not yet removed (page 0) and
 * removed words (page 1). buildWordList turns each ChildWordBean1 into header and content rows,
 * and setupViewPager hands each list to its own CnWrongWordBookFragment. On each page change, a
 * sliding background animates and the count badge is refreshed from that page's fragment. The
 * start and copybook buttons check VIP access and then act on the fragment for the current page.
 * In Ebbinghaus mode the start button instead passes the answer and preview toggles along.
 */
package top.melmenix.dictation.views.cn

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ScreenUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ChildWordBean
import top.melmenix.dictation.models.ChildWordBean1
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.WrongWordSourceModel
import top.melmenix.dictation.views.adapter.PagerAdapter

class CnWrongWordBookActivity : SimpleActivity() {
    /**
     * Each of these getters calls findViewById on every access; none of them caches the view.
     */
    private val rlRemoved: RelativeLayout get() = findViewById(R.id.rlRemoved)
    private val rlUnRemove: RelativeLayout get() = findViewById(R.id.rlUnRemove)
    private val rtvBg: RadiusTextView get() = findViewById(R.id.rtvBg)
    private val rtvCopybook: RadiusTextView get() = findViewById(R.id.rtvCopybook)
    private val rtvCount: RadiusTextView get() = findViewById(R.id.rtvCount)
    private val tvPreviewHw: TextView get() = findViewById(R.id.tvPreviewHw)
    private val tvRemovedCount: RadiusTextView get() = findViewById(R.id.tvRemovedCount)
    private val tvSeeAnswer: TextView get() = findViewById(R.id.tvSeeAnswer)
    private val tvStart: RadiusTextView get() = findViewById(R.id.tvStart)
    private val tvUnRemoveCount: RadiusTextView get() = findViewById(R.id.tvUnRemoveCount)
    private val vp: ViewPager2 get() = findViewById(R.id.vp)

    /**
     * When true, hides the copybook button, relabels the start button and shows the two toggle
     * options; it also changes which createHomework2 overload runs.
     */
    @ArgName
    private var isEbbinghaus = false
    /**
     * words2 feeds the not-removed page and words3 feeds the removed page.
     */
    private var childWords: ChildWordBean? = null
    /**
     * Holds the last value passed to setWrongCount; animateIndicator reads it to decide whether
     * rtvCount is shown.
     */
    private var wrongCount = 0
    /**
     * Index 0 is the not-removed fragment and index 1 the removed one. Page positions and
     * vp.currentItem index this same list, which is also given to PagerAdapter.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Both toggles start as true and are only read when the start button runs in Ebbinghaus mode.
     */
    private var seeAnswer = true
    private var previewHw = true

    override fun getLayoutId(): Int {
        return R.layout.act_wrong_word_book
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.wrong_word_book))
    }

    override fun initView() {
        setEnableGesture(false)
        // 设置滑块宽度为按钮宽度
        val sliderWidth = ScreenUtils.getDisplayMetrics(this).widthPixels / 2
        rtvBg.layoutParams = (rtvBg.layoutParams as FrameLayout.LayoutParams).apply {
            width = sliderWidth - dp(8)
        }
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        vp.offscreenPageLimit = 1

        // In normal mode the two toggles keep whatever visibility the layout gives them.
        rtvCopybook.setVisible(!isEbbinghaus)
        if (isEbbinghaus) {
            tvStart.text = "生成复习计划"
            tvPreviewHw.setVisible(true)
            tvSeeAnswer.setVisible(true)
        }
    }

    private fun animateIndicator(position: Int) {
        // 切换页面时翻转滑块方向
        if (rtvBg.scaleX == 1f) {
            rtvBg.scaleX = -1f
        } else {
            rtvBg.scaleX = 1f
        }
        // Going to page 1 slides from 0 to the slider's own width; going to page 0 slides back
        // from that width to 0. The width is the value set in initView.
        val fromX = if (position == 1) 0 else rtvBg.width
        val toX = if (position == 1) rtvBg.width else 0
        val animator = ObjectAnimator.ofFloat(rtvBg, "translationX", fromX.toFloat(), toX.toFloat())
        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        animator.start()
        // This uses the stored count from before onPageSelected calls setWrongCount for the new
        // page.
        rtvCount.setVisible(wrongCount > 0)
    }

    private fun setupViewPager() {
        val list1 = ArrayList<HolderData>()
        val list2 = ArrayList<HolderData>()
        var unRemoveCount = 0
        var removedCount = 0
        // buildWordList calls its callback before it returns, so the lists and counts are filled
        // by the time the badges below are set.
        buildWordList(false, childWords?.words2) { list, count ->
            list1.addAll(list)
            unRemoveCount = count
        }
        // Only the removed page passes true, so it shows the custom header only when there are
        // custom entries.
        buildWordList(true, childWords?.words3) { list, count ->
            list2.addAll(list)
            removedCount = count
        }
        // Each badge is hidden when its count is zero.
        tvUnRemoveCount.text = unRemoveCount.toString()
        tvUnRemoveCount.setVisible(unRemoveCount > 0)
        tvRemovedCount.text = removedCount.toString()
        tvRemovedCount.setVisible(removedCount > 0)

        val unRemove = CnWrongWordBookFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isRemoved", false)
                putSerializable("list", list1)
            }
        }
        val complete = CnWrongWordBookFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isRemoved", true)
                putSerializable("list", list2)
            }
        }
        fragments.add(unRemove)
        fragments.add(complete)
        // The callback is registered before the adapter is set, so it also sees the first page
        // selection the adapter causes.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                animateIndicator(position)
                (fragments[position] as? CnWrongWordBookFragment)?.selectedCount?.apply {
                    setWrongCount(this)
                }
            }
        })
        vp.adapter = PagerAdapter(this, fragments)
    }

    /**
     * Adds a header row and then one row per non-empty category (1 letters, 2 words, 3 idioms),
     * first for the system word lists and then for the custom ones. The callback gets the rows and
     * the total word count. For example, system letters 2 and idioms 1 plus custom words 3 gives
     * count 6. The rows are: source header, letters, idioms, custom header, custom words.
     */
    fun buildWordList(
        withCustom: Boolean,
        bean: ChildWordBean1?,
        callback: (ArrayList<HolderData>, Int) -> Unit
    ) {
        val items = ArrayList<HolderData>()
        var count: Int = 0
        // 系统词库
        val list = bean?.default
        if (bean != null && list != null) {
            val allWords =
                (list.letters?.size ?: 0) + (list.words?.size
                    ?: 0) + (list.idioms?.size ?: 0)
            // The teaching-material header is added only when at least one system category has
            // entries.
            if (allWords > 0) {
                count += allWords
                items.add(WrongWordSourceModel(getString(R.string.teaching_material), false))
            }
            if (list.letters != null && list.letters!!.size > 0) {
                items.add(
                    WrongWordContentModel(
                        1, getString(R.string.word), list.letters!!
                    )
                )
            }
            if (list.words != null && list.words!!.size > 0) {
                items.add(
                    WrongWordContentModel(
                        2,
                        getString(R.string.words2),
                        list.words!!
                    )
                )
            }
            if (list.idioms != null && list.idioms!!.size > 0) {
                items.add(
                    WrongWordContentModel(
                        3,
                        getString(R.string.idiom),
                        list.idioms!!
                    )
                )
            }
        }
        // 自定义词库
        val childCustom = ArrayList<HolderData>()
        bean?.custom?.let { custom ->
            val customWords =
                (custom.letters?.size ?: 0) + (custom.words?.size ?: 0) + (custom.idioms?.size ?: 0)
            if (customWords > 0) {
                count += customWords
                if (custom.letters != null && custom.letters!!.size > 0) {
                    childCustom.add(
                        WrongWordContentModel(
                            1, getString(R.string.word), custom.letters!!, custom = true
                        )
                    )
                }
                if (custom.words != null && custom.words!!.size > 0) {
                    childCustom.add(
                        WrongWordContentModel(
                            2,
                            getString(R.string.words2),
                            custom.words!!, custom = true
                        )
                    )
                }
                if (custom.idioms != null && custom.idioms!!.size > 0) {
                    childCustom.add(
                        WrongWordContentModel(
                            3,
                            getString(R.string.idiom),
                            custom.idioms!!, custom = true
                        )
                    )
                }
            }
        }

        // With withCustom false, the custom header is always added, even when the section is empty
        // or bean is null. With withCustom true, it appears only if custom rows exist.
        if (childCustom.size > 0 || !withCustom) {
            items.add(WrongWordSourceModel(getString(R.string.custom), isCustom = true))
        }
        items.addAll(childCustom)
        callback.invoke(items, count)
    }

    /**
     * Stores the count and shows the badge only when it is above zero.
     */
    fun setWrongCount(count: Int) {
        wrongCount = count
        rtvCount.setVisible(count > 0)
        rtvCount.text = "$count"
    }

    override fun initData() {
        val uid = DictationApplication.curUser?.uid ?: return
        val child_id = DictationApplication.curUser?.curChild?.child_id ?: return
    }

    override fun initListener() {
        super.initListener()
        // Tapping a tab only scrolls the pager. The indicator animation and the count update come
        // from onPageSelected.
        rlUnRemove.setOnClickListener {
            vp.setCurrentItem(0, true)
        }
        rlRemoved.setOnClickListener {
            vp.setCurrentItem(1, true)
        }
        tvStart.delayClick {
            // 检查VIP
            val u = DictationApplication.curUser
            // Only an explicit false blocks the action; when there is no current user the
            // expression is null and the action goes ahead.
            if (u?.canUseVipFunction(supportFragmentManager) == false) return@delayClick
            val currentFragment = fragments.safeGet(vp.currentItem)
            // The is check skips anything that is not a CnWrongWordBookFragment, including a null
            // result from safeGet.
            if (currentFragment is CnWrongWordBookFragment) {
                if (isEbbinghaus) {
                    // Ebbinghaus mode passes true plus the two toggle states; otherwise the
                    // default arguments are used.
                    currentFragment.createHomework2(true, seeAnswer, previewHw)
                } else {
                    currentFragment.createHomework2()
                }
            }
        }
        rtvCopybook.delayClick {
            // 检查VIP
            val u = DictationApplication.curUser
            if (u?.canUseVipFunction(supportFragmentManager) == false) return@delayClick
            val currentFragment = fragments.safeGet(vp.currentItem)
            if (currentFragment is CnWrongWordBookFragment) {
                currentFragment.startCopybookCourse("错题本字帖")
            }
        }
        tvSeeAnswer.delayClick {
            // Flips the flag and swaps the left drawable to match; the flag is only used by the
            // start button in Ebbinghaus mode.
            seeAnswer = !seeAnswer
            val icon = if (seeAnswer) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect
            tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
        tvPreviewHw.delayClick {
            previewHw = !previewHw
            val icon = if (previewHw) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect
            tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }
    }

}
