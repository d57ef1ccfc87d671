/*
 * Shows one English listening item as up to three swipeable pages (exam questions, listening text
 * and a word list) with a matching tab strip above them. initData takes the item from the launch
 * argument, or from the local cache plus a versioned network request, and rewrites its relative
 * media paths with the item's prefix. It then builds tabs and fragments in the same order and
 * under the same conditions, so a tab's index equals its page index. The tab strip, its sliding
 * cursor and the pager are kept in step through click handling and page callbacks. A separate
 * currentTab value of 2, set by setCurrentTab, locks swiping and tab clicks and sends back presses
 * to the exam page's exit dialog.
 */
package top.melmenix.dictation.views.en.hearing

import imageloader.UrlUtils2
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import navigation.ActivityUtils
import app.ads.ADLoad
import app.network.getApi
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnHearingDetailBinding
import top.melmenix.dictation.models.EnHearingDetailBean
import top.melmenix.dictation.models.EnHearingDetailParams
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.views.adapter.PagerAdapter

class EnHearingDetailActivity : SimpleActivity() {

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        // Assigns the lateinit binding that every other method reads; reading binding before this
        // runs throws UninitializedPropertyAccessException.
        binding = ActEnHearingDetailBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    private lateinit var binding: ActEnHearingDetailBinding
    override fun getLayoutId(): Int = R.layout.act_en_hearing_detail

    /**
     * When this is already set on entry to initData, the item is used as it is and no cache read
     * or network request is made.
     */
    @ArgName
    private var bean: EnHearingDetailBean? = null

    @ArgName
    private var hearingId: Int? = null

    @ArgName
    private var parentId: Int? = null

    /**
     * Defaults to 1. Any value other than 1 or 2 switches the tab cursor to the hearing_cn_bg
     * colour, and the value is also sent in the request and passed to the exam page.
     */
    @ArgName
    private var typeId: Int = 1

    @ArgName
    private var title: String? = null

    /**
     * Holds the pages in display order: exam, text, words. The same list object is handed to
     * PagerAdapter in initView and appended to by setupFragments, and pauseFragment and the submit
     * button look pages up in it by index.
     */
    private val fragments = arrayListOf<Fragment>()


    override fun initData() {
        // Without a logged-in user, parentId or hearingId, the method returns before loading
        // anything, including the banner; a missing child id is sent as 0.
        val uid = DictationApplication.curUser?.uid ?: return
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        val parentId = parentId ?: return
        val hearingId = hearingId ?: return
        if (bean == null) {
            // Falls back to the locally cached copy so the title can show before the request
            // answers.
            bean = SpConstants.getEnHearingDetail(parentId, hearingId)
            binding.titleText.text = bean?.title
            // The cached version is sent only when the cached copy has at least one exam block;
            // otherwise 0 is sent.
            val ver = if (bean?.exam_block != null && bean?.exam_block!!.size > 0) {
                bean?.ver ?: 0
            } else 0
            val details = emptyList<Int>()
            val disposable = getApi().hearingDetail(
                EnHearingDetailParams(
                    uid,
                    childId,
                    hearingId,
                    parentId,
                    typeId,
                    details,
                    ver
                )
            ).withActionLoading().subscribe({ response ->
                val data = response.data
                if (data != null) {
                    // A not_modify of 1 keeps the cached copy and refreshes only is_test and
                    // prefix; any other value replaces both the cache entry and bean.
                    if (data.not_modify != 1) {
                        SpConstants.saveEnHearingDetail(parentId, hearingId, data)
                        bean = data
                    } else {
                        bean?.is_test = data.is_test
                        bean?.prefix = data.prefix
                    }
                    binding.titleText.text = bean?.title
                    title = bean?.title
                    // Every media path in the pdf, voice, word and exam entries is rewritten with
                    // the item's prefix through UrlUtils2.fullUrl before the pages are built.
                    bean?.pdf_url = bean?.pdf_url?.let { UrlUtils2.fullUrl(it, bean?.prefix) }
                    bean?.voice_url =
                        bean?.voice_url?.let { UrlUtils2.fullUrl(it, bean?.prefix) }
                    bean?.word_list?.forEach {
                        it.cn_url1 =
                            it.cn_url1?.let { byName -> UrlUtils2.fullUrl(byName, bean?.prefix) }
                        it.cn_url2 =
                            it.cn_url2?.let { byName -> UrlUtils2.fullUrl(byName, bean?.prefix) }
                        it.url1 =
                            it.url1?.let { byName -> UrlUtils2.fullUrl(byName, bean?.prefix) }
                        it.url2 =
                            it.url2?.let { byName -> UrlUtils2.fullUrl(byName, bean?.prefix) }
                    }
                    bean?.exam_block?.forEach { b ->
                        b.exam_list?.forEach {
                            it.title_img =
                                it.title_img?.let { byName ->
                                    UrlUtils2.fullUrl(
                                        byName,
                                        bean?.prefix
                                    )
                                }
                            it.exam_choice?.forEach {
                                it.url =
                                    it.url?.let { byName ->
                                        UrlUtils2.fullUrl(
                                            byName,
                                            bean?.prefix
                                        )
                                    }
                            }
                        }
                    }
                }
                // This also runs when the response data is null, and then the cached bean,
                // possibly null, drives the tabs. A failed request only prints the stack trace, so
                // no tabs or pages are built.
                setupTabs()
                setupFragments()
            }) { t -> t.printStackTrace() }.removeOnDestroy(this)
        } else {
            setupTabs()
            setupFragments()
        }
        // The banner is requested right after subscribing, without waiting for the response.
        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this,
                binding.adFrame,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    /**
     * Adds pages in the order exam, text, words under the same three conditions as setupTabs, so
     * tab and page indices match. For example, an item with no exam block but with both text and
     * words gets text at index 0 and words at index 1.
     */
    private fun setupFragments() {
        if (bean?.exam_block != null) {
            val exam = bean
            val fragment = EnHearingExamFragment()
            fragment.arguments = bundleOf(
                "typeId" to typeId,
                "isTest" to exam?.is_test,
                "title" to title,
                "preText" to exam?.pre_text,
                "showTranslate" to exam?.exam_translate,
                "voiceUrl" to bean?.voice_url?.let { UrlUtils2.fullUrl(it, bean?.prefix) },
                "pdfUrl" to bean?.pdf_url?.let { UrlUtils2.fullUrl(it, bean?.prefix) }
            )
            fragments.add(fragment)
            fragment.setData(bean?.exam_block!!)
        }
        // The text page is added when either the text blocks or the dialog list is non-empty.
        if (bean?.text_block != null && bean?.text_block?.isNotEmpty() == true || bean?.dialog_list != null && bean?.dialog_list?.isNotEmpty() == true) {
            val text = EnHearingTextFragment()
            text.arguments = bundleOf(
                "isBlock" to (bean?.is_block ?: 0 == 1),
                "preText" to bean?.pre_text,
                "showTranslate" to bean?.text_translate
            )
            bean?.word_list?.let { text.setWordList(it) }
            // An is_block of null or any non-zero value selects the text blocks and only 0 selects
            // the dialog list, while the isBlock argument above is true only for exactly 1.
            if (!(bean?.is_block == 0)) {
                bean?.text_block?.let { text.setTextBlockList(it) }
            } else {
                bean?.dialog_list?.let { text.setDialogList(it) }
            }
            fragments.add(text)
        }
        if (bean?.word_list != null) {
            val words = EnHearingWordsFragment()
            words.arguments = bundleOf(
                "prefix" to bean?.prefix,
                "title" to title
            )
            bean?.word_list?.let { words.setWordList(it) }
            fragments.add(words)
        }
    }

    /**
     * Number of tabs built by the last setupTabs call; 0 means nothing was shown.
     */
    var tabCount = 0

    private fun setupTabs() {
        val models = arrayListOf<HolderData>()
        if (bean?.exam_block != null) {
            // Only the first tab added is marked selected, because models.size is 0 only at that
            // point.
            models.add(StringModel("考试试题", true))
        }
        if (bean?.text_block != null && bean?.text_block?.isNotEmpty() == true || bean?.dialog_list != null && bean?.dialog_list?.isNotEmpty() == true) {
            models.add(StringModel("听力文本", models.size == 0))
        }
        if (bean?.word_list != null) {
            models.add(StringModel("单词表", models.size == 0))
        }
        tabCount = models.size
        if (tabCount == 0) return
        if (typeId != 1 && typeId != 2) {
            binding.cursorFrame.delegate.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.hearing_cn_bg
                )
            )
        }
        binding.cursorFrame.setGone(true)
        // This uses integer division. On a 1080 px screen with three tabs, tabWidth is 360 and the
        // cursor starts at 180 px minus 36 dp, which is 36 dp left of the first tab's centre.
        val tabWidth = screenWidth() / tabCount
        binding.cursorFrame.x = (tabWidth / 2 - getDp(36)).toFloat()
        // One grid column per tab spreads the tabs evenly across the width.
        binding.tabList.layoutManager = GridLayoutManager(this, models.size)
        (binding.tabList.adapter as? BaseAdapter)?.setNewData(models)
        // With a single page there is nothing to switch, so the strip and cursor are hidden and
        // the pager's top margin is set to 0.
        if (tabCount == 1) {
            binding.tabList.visibility = View.GONE
            binding.cursorFrame.setBackgroundColor(Color.TRANSPARENT)
            binding.cursorFrame.delegate.setBackgroundColor(Color.TRANSPARENT)
            val mlp = (binding.pager.layoutParams as ConstraintLayout.LayoutParams?)
            val top = 0
            mlp?.topMargin = top
            binding.pager.layoutParams = mlp
        }
    }

    class TabHolder(parent: ViewGroup) :
        BaseHolder<StringModel>(parent, R.layout.item_en_hearing_detail_tab) {
        val tvTab: TextView = itemView.findViewById(R.id.tvTab)
        /**
         * The selected tab is drawn bold and black at 18sp; the others are grey at 16sp.
         */
        override fun convert(data: StringModel) {
            tvTab.text = data.text
            tvTab.setTextColor(Color.parseColor(if (data.select) "#000000" else "#999999"))
            tvTab.typeface = if (data.select) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tvTab.textSize = if (data.select) 18f else 16f
        }
    }

    override fun initView() {
        setEnableGesture(false)
        binding.titleText.text = title
        binding.tabList.adapter = BaseAdapter(this).apply {
            // Holders are looked up by the hash of their data class name
            val typeClass = ReflectUtils.getTypeClass(TabHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder[typeClass.name.hashCode()] = TabHolder::class.java
            }
            setOnItemClickListener { _, _, position ->
                val tab = getItem(position) as? StringModel ?: return@setOnItemClickListener
                // Clicks on the already selected tab, and any click while currentTab is 2, do
                // nothing.
                if (!tab.select && currentTab != 2) {
                    data.forEachIndexed { index, holderData ->
                        val tabItem = holderData as StringModel
                        if (index == position) {
                            tabItem.select = true
                            notifyItemChanged(index)
                        } else {
                            if (tabItem.select) {
                                tabItem.select = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                    // Maps the tab label to a page: the exam is always 0, the text is 1 when an
                    // exam page exists and 0 otherwise, and the words page is always last.
                    when (tab.text) {
                        "考试试题" -> binding.pager.setCurrentItem(0, true)
                        "听力文本" -> binding.pager.setCurrentItem(if (bean?.exam_block != null) 1 else 0, true)
                        "单词表" -> binding.pager.setCurrentItem(fragments.size - 1, true)
                    }
                }
            }
        }
        // The adapter receives the same fragments list object that setupFragments appends to.
        binding.pager.adapter = PagerAdapter(this, fragments)
        binding.pager.setCurrentItem(0, true)
    }

    override fun initListener() {
        binding.backImage.delayClick {
            // While currentTab is 2, the back arrow asks the exam page to show its exit dialog
            // instead of closing the activity.
            if (currentTab == 2) {
                val exam = fragments.safeGet(0)
                (exam as? EnHearingExamFragment)?.showExitDialog()
            } else ActivityUtils.finish(this)
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // This uses fragments.size, which equals tabCount because both are built under the
                // same conditions. The formula reduces to tabWidth * (position + 0.5 +
                // positionOffset) - 36 dp. With two pages on a 1080 px screen, halfway between
                // them (position 0, offset 0.5) gives 540 px minus 36 dp, midway between the tab
                // centres at 270 and 810.
                val tabWidth = screenWidth() / fragments.size
                binding.cursorFrame.x =
                    tabWidth * (position + 1) + tabWidth * (positionOffset - 0.5f) - getDp(36)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val adapter = binding.tabList.adapter as? BaseAdapter
                // Marks as selected only the tab whose index equals the page position, which
                // relies on tab order matching page order.
                adapter?.data?.forEachIndexed { index, holderData ->
                    val tab = holderData as StringModel
                    tab.select = position == index
                }
                adapter?.notifyDataSetChanged()
            }
        })
        // After the exam page confirms submission, the callback sets currentTab back to 0, which
        // re-enables swiping and tab clicks.
        binding.commitExamButton.setOnClickListener {
            (fragments.safeGet(0) as? EnHearingExamFragment)?.confirmSubmit(
                parentId!!,
                hearingId!!
            ) {
                binding.commitExamButton.setGone(false)
                setCurrentTab(0)
            }
        }
    }


    /**
     * Each case acts on a page other than the one its value names. A value of 0 stops the words
     * page at index 2, and 2 pauses the exam page at index 0. The safe casts make either case do
     * nothing when that index holds another page type.
     */
    fun pauseFragment(position: Int) {
        when (position) {
            0 -> {
                val exam = fragments.safeGet(2)
                (exam as? EnHearingWordsFragment)?.stopPlayback()
            }

            2 -> {
                val exam = fragments.safeGet(0)
                (exam as? EnHearingExamFragment)?.pausePlayback()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false without calling super skips the default back handling, so the activity
        // stays open while the exit dialog shows.
        if (keyCode == KeyEvent.KEYCODE_BACK && currentTab == 2) {
            val exam = fragments.safeGet(0)
            (exam as? EnHearingExamFragment)?.showExitDialog()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Together these two calls pause exam audio and stop word playback whenever the activity
        // is paused.
        pauseFragment(2)
        pauseFragment(0)
    }

    /**
     * This is set only through setCurrentTab. It is a mode flag rather than the pager position,
     * and 2 is the only value the other methods check for.
     */
    private var currentTab = 0
    fun setCurrentTab(index: Int) {
        currentTab = index
        // A value of 2 disables swiping and passes true to setGone on the submit button; any other
        // value re-enables swiping and passes false.
        binding.pager.isUserInputEnabled = index != 2
        binding.commitExamButton.setGone(index == 2)
    }
}
