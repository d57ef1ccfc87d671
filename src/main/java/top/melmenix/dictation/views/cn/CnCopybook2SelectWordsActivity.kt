/*
 * Lets the user pick copybook items over a run of pages, one page per template chosen in the
 * incoming settings. It then sends the picks to the server to build a PDF and opens the preview.
 * initView builds one Copybook2SelectWordsFragment for each known id in params.tpl_ids and hands
 * them to a ViewPager2. The page callback keeps currentPage and the toolbar title in step with the
 * pager. Each fragment reports its toggles through onSelectChanged, and on the last page Next runs
 * submitCopybook, which collects each page's selectedWords into params.py_item2 by template type.
 */
package top.melmenix.dictation.views.cn

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.network.getApi
import navigation.ActivityUtils
import listener.SelectionListener
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCopybook2SelectWordsBinding
import top.melmenix.dictation.models.Copybook2SettingParams
import top.melmenix.dictation.models.Copybook2Type.ALLEGORICAL_SAYINGS
import top.melmenix.dictation.models.Copybook2Type.HOMOPHONE_WORD_FORMATION
import top.melmenix.dictation.models.Copybook2Type.NEAR_FORM_WORD_FORMATION
import top.melmenix.dictation.models.Copybook2Type.POLYPHONIC_WORD_FORMATION
import top.melmenix.dictation.models.Copybook2Type.SELECT_RIGHT_PRONUNCIATION
import top.melmenix.dictation.models.PinyinPdfTemplate2
import top.melmenix.dictation.models.PolyPhoneItem
import top.melmenix.dictation.models.PyCheckItem
import top.melmenix.dictation.models.ShapeWordItem
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.ToneWordItem
import top.melmenix.dictation.models.XieHouYuItem
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.views.adapter.PagerAdapter
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2FilterTextbookDialog

/**
 * Suppresses the lint warning for text built by string templates in setText, as used for the title
 * and the count.
 */
@SuppressLint("SetTextI18n")
class CnCopybook2SelectWordsActivity : SimpleActivity(), SelectionListener {

    /**
     * Pages in pager order; each index equals its ViewPager2 position, so currentPage and
     * currentItem index straight into this list.
     */
    private val fragments = ArrayList<Copybook2SelectWordsFragment>()
    /**
     * Kept from the toolbar setup so onPageSelected can rewrite the title; it is null until
     * configToolbar runs.
     */
    private var titleView: TextView? = null
    private var rightTextView: TextView? = null
    private var binding: ActCopybook2SelectWordsBinding? = null

    /**
     * lateinit: reading it before it is assigned throws, and initView reads its book_id.
     */
    @ArgName
    lateinit var textbook: TextbookDetailData

    @ArgName
    private lateinit var params: Copybook2SettingParams

    /**
     * Mirrors the pager's selected position and is updated only in onPageSelected; search and the
     * Previous/Next buttons read it.
     */
    private var currentPage = 0

    /**
     * One running total of checked items over all pages, not per page. It moves by one on each
     * onSelectChanged call, so it stays right only if every call matches a real toggle.
     */
    private var selectedCount = 0

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            titleView = it.title
            // Fixed starting text shown before any page is selected; onPageSelected replaces it
            // with the real position and page count.
            it.title.text = "1/5${SELECT_RIGHT_PRONUNCIATION.title}"
            it.title.textSize = 20f
            it.title.setTextColor(Color.parseColor("#000000"))
            it.ivLeft.setOnClickListener {
                ActivityUtils.finish(this)
            }
            rightTextView = it.tvRight
            it.tvRight.setBackgroundResource(R.mipmap.ic_close_filter)
            it.tvRight.delayClick {
                showFilterDialog()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.act_copybook2_select_words

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActCopybook2SelectWordsBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun initListener() {
        super.initListener()
        binding!!.searchImage.delayClick {
            val keyword = binding!!.searchEdit.text.toString()
            // The keyword goes only to the page on screen; other pages keep their own filter.
            fragments[currentPage].setKeyword(keyword)
        }
        binding!!.previousText.setOnClickListener {
            if (currentPage == 0) return@setOnClickListener
            binding!!.viewPager.setCurrentItem(currentPage - 1, true)
        }
        binding!!.nextText.setOnClickListener {
            // Example: with three pages, index 2 submits while 0 or 1 advance. With no pages, size
            // - 1 is -1, so 0 >= -1 holds and submit runs, where the zero count shows the toast
            // and sends no request.
            if (currentPage >= fragments.size - 1) {
                // 提交
                submitCopybook()
            } else {
                binding!!.viewPager.setCurrentItem(currentPage + 1, true)
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        setEnableGesture(false)

        binding!!.previousText.setGone(false)

        // ViewPager2 keeps pages within this many positions of the current one alive. With six or
        // fewer pages every fragment stays alive, so its selections remain for submitCopybook.
        binding!!.viewPager.offscreenPageLimit = 5
        // The textbook filter starts with just the current book; the filter dialog later lets each
        // page change its own picked ids.
        val textbookIds = ArrayList<Int>()
        textbookIds.add(textbook.book_id)
        Copybook2SelectWordsFragment.newInstance(textbook.book_id, SELECT_RIGHT_PRONUNCIATION, textbookIds, this)
        // Pages follow the order of tpl_ids. An id that matches no template adds no page, a
        // repeated id adds a second page of the same type, and a null tpl_ids gives no pages.
        params.tpl_ids?.forEach {
            when (it) {
                SELECT_RIGHT_PRONUNCIATION.tplId -> {
                    val fragment2 = Copybook2SelectWordsFragment.newInstance(textbook.book_id, SELECT_RIGHT_PRONUNCIATION, textbookIds, this)
                    fragments.add(fragment2)
                }
                POLYPHONIC_WORD_FORMATION.tplId -> {
                    val fragment3 = Copybook2SelectWordsFragment.newInstance(textbook.book_id, POLYPHONIC_WORD_FORMATION, textbookIds, this)
                    fragments.add(fragment3)
                }
                NEAR_FORM_WORD_FORMATION.tplId -> {
                    val fragment4 = Copybook2SelectWordsFragment.newInstance(textbook.book_id, NEAR_FORM_WORD_FORMATION, textbookIds, this)
                    fragments.add(fragment4)
                }
                HOMOPHONE_WORD_FORMATION.tplId -> {
                    val fragment5 = Copybook2SelectWordsFragment.newInstance(textbook.book_id, HOMOPHONE_WORD_FORMATION, textbookIds, this)
                    fragments.add(fragment5)
                }
                ALLEGORICAL_SAYINGS.tplId -> {
                    val fragment6 = Copybook2SelectWordsFragment.newInstance(textbook.book_id, ALLEGORICAL_SAYINGS, textbookIds, this)
                    fragments.add(fragment6)
                }
            }
        }

        binding!!.viewPager.adapter = PagerAdapter(this, fragments)
        binding!!.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Example: position 1 of 3 pages shows 2/3 followed by that page's type title.
                titleView?.text = "${(position + 1)}/${fragments.size}${fragments[position].type.title}"
                // Passes false only on the first page, the same value initView used, so Previous
                // is handled on page one exactly as at startup.
                binding!!.previousText.setGone(position != 0)
                currentPage = position
            }
        })

    }

    private fun submitCopybook() {
        // Checks the shared count rather than scanning the fragments, so the check depends on
        // onSelectChanged being called for every toggle.
        if (selectedCount == 0) {
            toast("您还未选择任何题目")
            return
        }
        // A fresh template on each submit, so lists from an earlier attempt do not carry over; a
        // type with no page stays null.
        params.py_item2 = PinyinPdfTemplate2("", null, null, null, null, null)
        // filterIsInstance keeps only the items whose class matches the page's type and drops any
        // other objects. If two pages share a type, the later page's list overwrites the earlier
        // one.
        fragments.forEach { singularFragment ->
            when (singularFragment.type.tplId) {
                SELECT_RIGHT_PRONUNCIATION.tplId -> {
                    params.py_item2?.py_checks = singularFragment.selectedWords.filterIsInstance<PyCheckItem>()
                }
                POLYPHONIC_WORD_FORMATION.tplId -> {
                    params.py_item2?.poly_words = singularFragment.selectedWords.filterIsInstance<PolyPhoneItem>()
                }
                NEAR_FORM_WORD_FORMATION.tplId -> {
                    params.py_item2?.shape_words = singularFragment.selectedWords.filterIsInstance<ShapeWordItem>()
                }
                HOMOPHONE_WORD_FORMATION.tplId -> {
                    params.py_item2?.tone_words = singularFragment.selectedWords.filterIsInstance<ToneWordItem>()
                }
                ALLEGORICAL_SAYINGS.tplId -> {
                    params.py_item2?.xhy = singularFragment.selectedWords.filterIsInstance<XieHouYuItem>()
                }
            }
        }
        // Both subscribe branches clear this loading state.
        showActionLoading()
        getApi().buildWords2(params)
            .subscribe({
                hideActionLoading()
                // Navigates to the preview only when the response carries data. On error the
                // loading state is cleared and a message is shown.
                it.data?.let { bean ->
                    DictationApplication.dictRemainTimes = bean.dict_remain_times
                    go2Next(PreviewPDFActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "fileId" to bean.id,
                            "title" to bean.title,
                            "url" to bean.url
                        )
                    })
                }
            }, {
                hideActionLoading()
                it.printStackTrace()
                toast("生成失败，请稍后重试")
            })
            .removeOnDestroy(this)
    }

    fun showFilterDialog() {
        // Reads the pager's currentItem, which matches currentPage once a page has been selected.
        val fragment = fragments[binding!!.viewPager.currentItem]
        // The dialog opens with this page's current picks, and its result is applied only to this
        // same page.
        val dialog: BaseDialogFragment = Copybook2FilterTextbookDialog(fragment.pickedTextbookIds) {
            fragment.setPickedTextbookIds(it)
        }
        dialog.show(supportFragmentManager, "Copybook2FilterTextbookDialog")
    }

    override fun onSelectChanged(checked: Boolean) {
        // Example: two checks on page one and one uncheck on page two leave the count at 1.
        selectedCount += if (checked) 1 else -1
        // Passes selectedCount > 0, so the count view changes state whenever the total crosses
        // zero in either direction.
        binding!!.selectWordCountText.setGone(selectedCount > 0)
        binding!!.selectWordCountText.text = "$selectedCount"
    }

}
