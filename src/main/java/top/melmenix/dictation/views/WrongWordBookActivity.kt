/*
 * Shows a child's wrong words on two pager pages, the first for words not yet removed and the
 * second for removed words, each split into a textbook section and a custom section. initData
 * fetches the words, and on success setupPages builds both lists through buildWordLists, fills the
 * two tab badges, creates the fragments and attaches the pager adapter. Selecting a page slides
 * the tab background and copies that page's selected count into the count badge. The start and
 * copybook buttons act on whichever fragment is current, so fragments and selectedCount are shared
 * by the page callback, the click listeners and setSelectedCount.
 */
package top.melmenix.dictation.views

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.postMain
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ScreenUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.ChildWordBean
import top.melmenix.dictation.models.ChildWordBean1
import top.melmenix.dictation.models.ChildWordsParams
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.WrongWordSourceModel
import top.melmenix.dictation.views.adapter.PagerAdapter

class WrongWordBookActivity : SimpleActivity() {
    /**
     * Each of these properties calls findViewById on every read, so each use looks the view up
     * again rather than holding a reference.
     */
    private val rlRemoved: RelativeLayout get() = findViewById(R.id.rlRemoved)
    private val rlUnRemove: RelativeLayout get() = findViewById(R.id.rlUnRemove)
    private val rtvBg: RadiusTextView get() = findViewById(R.id.rtvBg)
    private val rtvCopybook: RadiusTextView get() = findViewById(R.id.rtvCopybook)
    private val rtvCount: RadiusTextView get() = findViewById(R.id.rtvCount)
    private val tvRemovedCount: RadiusTextView get() = findViewById(R.id.tvRemovedCount)
    private val tvStart: RadiusTextView get() = findViewById(R.id.tvStart)
    private val tvUnRemoveCount: RadiusTextView get() = findViewById(R.id.tvUnRemoveCount)
    private val vp: ViewPager2 get() = findViewById(R.id.vp)

    /**
     * Only the copybook button reads this; while it is null, that button's click does nothing.
     */
    @ArgName
    private var copybookTitle: String? = null
    /**
     * Stays null until the fetch succeeds; setupPages takes words2 for the unremoved page and
     * words3 for the removed page.
     */
    private var childWords: ChildWordBean? = null

    override fun getLayoutId(): Int = R.layout.act_wrong_word_book

    override fun initData() {
        // Without a current user or child id no request is sent, so the pager never gets an
        // adapter and both tabs stay empty.
        DictationApplication.curUser?.childId?.let {
            apiClient.childWords(ChildWordsParams(DictationApplication.uid, it)).postMain().subscribe({
                childWords = it.data
                setupPages()
            }, {
                // A failed request is only printed, leaving the screen without pages.
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    /**
     * Holds the last value passed to setSelectedCount; animateTabIndicator uses it to decide
     * whether the count badge shows.
     */
    private var selectedCount = 0

    private fun animateTabIndicator(index: Int) {
        // The background is mirrored on every call by toggling scaleX between 1 and -1, whichever
        // index is given.
        if (rtvBg.scaleX == 1f) {
            rtvBg.scaleX = -1f
        } else {
            rtvBg.scaleX = 1f
        }
        // With a background 200 px wide, index 1 animates translationX from 0 to 200 and any other
        // index from 200 to 0.
        val fromX = if (index == 1) 0 else rtvBg.width
        val toX = if (index == 1) rtvBg.width else 0
        ObjectAnimator.ofFloat(rtvBg, "translationX", fromX.toFloat(), toX.toFloat()).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }.start()
        rtvCount.setVisible(selectedCount > 0)
    }

    private val fragments = arrayListOf<Fragment>()
    private fun setupPages() {
        val unhandledList = ArrayList<HolderData>()
        var unhandledCount = 0
        // buildWordLists runs its callback before returning, so both counts are already set when
        // the badges are filled below.
        buildWordLists(false, childWords?.words2) { list, count ->
            unhandledList.addAll(list)
            unhandledCount = count
        }
        val handledList = ArrayList<HolderData>()
        var handledCount = 0
        // Passing true here means this page shows a custom header only when it has custom words.
        buildWordLists(true, childWords?.words3) { list, count ->
            handledList.addAll(list)
            handledCount = count
        }
        tvUnRemoveCount.text = "$unhandledCount"
        tvUnRemoveCount.setVisible(unhandledCount > 0)

        tvRemovedCount.text = "$handledCount"
        tvRemovedCount.setVisible(handledCount > 0)

        // Adding order fixes the positions: 0 is the unremoved page and 1 the removed page,
        // matching the tab clicks in initListener.
        fragments.add(WrongWordBookFragment(false, unhandledList))
        fragments.add(WrongWordBookFragment(true, handledList))
        // Made anew, e.g. after the phone turns, the pager shows the pages it kept, under its tags
        // f0 and f1, so those take the places of the new ones and get their words again.
        for (i in fragments.indices) {
            // A missing tag or a fragment of another type skips the swap and keeps the new
            // fragment.
            val kept = supportFragmentManager.findFragmentByTag("f$i") as? WrongWordBookFragment ?: continue
            kept.takeWordsOf(fragments[i] as WrongWordBookFragment)
            fragments[i] = kept
        }

        // The callback indexes fragments by position, which works because the list already holds
        // both pages before the adapter is set.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                animateTabIndicator(position)
                (fragments[position] as? WrongWordBookFragment)?.let {
                    setSelectedCount(it.selectedCount)
                }
            }
        })
        vp.adapter = PagerAdapter(this, fragments)
    }

    override fun initListener() {
        super.initListener()
        rlUnRemove.setOnClickListener {
            vp.setCurrentItem(0, true)
        }
        rlRemoved.setOnClickListener {
            vp.setCurrentItem(1, true)
        }
        tvStart.delayClick {
            // Before setupPages has run, fragments is empty, so getOrNull returns null and the tap
            // does nothing.
            val fragment = fragments.getOrNull(vp.currentItem)
            (fragment as? WrongWordBookFragment)?.releaseHomework()
        }
        rtvCopybook.delayClick {
            val fragment = fragments.getOrNull(vp.currentItem)
            if (fragment is WrongWordBookFragment) {
                copybookTitle?.let {
                    // Requires textbookId to be set whenever copybookTitle is; otherwise the
                    // non-null assertion throws.
                    fragment.openCopybookSetting(it, textbookId!!)
                }
            }
        }
    }

    override fun initView() {
        setTransparentStatusBar(false)
        val displayMetrics = ScreenUtils.getDisplayMetrics(this)
        val screenWidth = displayMetrics.widthPixels
        // For example, on a 1080 px wide screen each tab is 540 px, and the background is 540 px
        // minus 8 dp.
        val tabWidth = screenWidth / 2
        rtvBg.layoutParams = (rtvBg.layoutParams as FrameLayout.LayoutParams).apply {
            width = tabWidth - getDp(8)
        }
        // With only two pages, a limit of 1 keeps the neighbouring fragment created while the
        // other page is shown.
        vp.offscreenPageLimit = 1
    }

    @ArgName
    private var textbookId: Int? = null

    // Builds the textbook and custom word sections and reports the total word count.
    fun buildWordLists(
        filterHandled: Boolean,
        words: ChildWordBean1?,
        callback: (ArrayList<HolderData>, Int) -> Unit
    ) {
        val dataList = ArrayList<HolderData>()
        var count = 0

        // Until custom words are added, count holds only the textbook total of letters, words and
        // idioms.
        words?.default?.let { defaultWords ->
            count += (defaultWords.letters?.size ?: 0) +
                    (defaultWords.words?.size ?: 0) +
                    (defaultWords.idioms?.size ?: 0)

            // The textbook header is added only when at least one textbook item exists.
            if (count > 0) {
                dataList.add(WrongWordSourceModel(getString(R.string.teaching_material), false))
                if ((defaultWords.letters?.size ?: 0) > 0) {
                    // The first argument is the item's position in dataList at that moment; with
                    // the header at 0, letters and idioms alone would get 1 and 2.
                    dataList.add(
                        WrongWordContentModel(
                            dataList.size,
                            getString(R.string.word),
                            defaultWords.letters!!
                        )
                    )
                }
                if ((defaultWords.words?.size ?: 0) > 0) {
                    dataList.add(
                        WrongWordContentModel(
                            dataList.size,
                            getString(R.string.words2),
                            defaultWords.words!!
                        )
                    )
                }
                if ((defaultWords.idioms?.size ?: 0) > 0) {
                    dataList.add(
                        WrongWordContentModel(
                            dataList.size,
                            getString(R.string.idiom),
                            defaultWords.idioms!!
                        )
                    )
                }
            }
        }

        // Custom items go into their own list so that their header can be placed ahead of them
        // once it is known whether any exist.
        val customList = ArrayList<HolderData>()
        words?.custom?.let { customWords ->
            val customCount = (customWords.letters?.size ?: 0) +
                    (customWords.words?.size ?: 0) +
                    (customWords.idioms?.size ?: 0)

            if (customCount > 0) {
                // Custom items are counted only when there is at least one, so an empty custom
                // group adds nothing.
                count += customCount

                // These positions start from 0 in customList rather than continuing dataList's
                // numbering, so custom words and idioms alone get 0 and 1.
                if ((customWords.letters?.size ?: 0) > 0) {
                    customList.add(
                        WrongWordContentModel(
                            customList.size,
                            getString(R.string.word),
                            customWords.letters!!,
                            custom = true
                        )
                    )
                }
                if ((customWords.words?.size ?: 0) > 0) {
                    customList.add(
                        WrongWordContentModel(
                            customList.size,
                            getString(R.string.words2),
                            customWords.words!!,
                            custom = true
                        )
                    )
                }
                if ((customWords.idioms?.size ?: 0) > 0) {
                    customList.add(
                        WrongWordContentModel(
                            customList.size,
                            getString(R.string.idiom),
                            customWords.idioms!!,
                            custom = true
                        )
                    )
                }
            }
        }

        // On the unremoved page the custom header is always shown, even with no custom words; on
        // the removed page it appears only when custom items exist.
        if (customList.size > 0 || !filterHandled) {
            dataList.add(WrongWordSourceModel(getString(R.string.custom), true))
        }
        dataList.addAll(customList)

        // The callback runs once, receiving the full list and the combined textbook and custom
        // total.
        callback(dataList, count)
    }

    fun setSelectedCount(count: Int) {
        selectedCount = count
        rtvCount.setVisible(count > 0)
        // The text is updated even when the count is 0 and the badge is hidden.
        rtvCount.text = getString(R.string.select_count, count)
    }

    fun initEvent() {}

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(getString(R.string.wrong_word_book))
}
