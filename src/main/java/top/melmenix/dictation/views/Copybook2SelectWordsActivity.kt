/*
 * Walks the user through one selection page per template id in params.tpl_ids, then turns the
 * combined picks into a copybook build request and opens the preview screen. The pages are
 * Copybook2SelectWordsFragment instances held in fragments, shown by a ViewPager2 whose page
 * callback keeps currentPage and the toolbar title in step. Each fragment reports picks back
 * through onSelectChanged, which keeps one running total for all pages. configToolbar must run
 * before initView for titleView and rightView to be set, and params and textbook must be assigned
 * before initView reads them, since both are lateinit.
 */
package top.melmenix.dictation.views

import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.view.radius.RadiusTextView
import listener.SelectionListener
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.Copybook2SettingParams
import top.melmenix.dictation.models.Copybook2Type
import top.melmenix.dictation.models.CreateCopyBookBean
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.PinyinPdfTemplate2
import top.melmenix.dictation.models.PolyPhoneItem
import top.melmenix.dictation.models.PyCheckItem
import top.melmenix.dictation.models.ShapeWordItem
import top.melmenix.dictation.models.ToneWordItem
import top.melmenix.dictation.models.XieHouYuItem
import top.melmenix.dictation.views.adapter.PagerAdapter
import top.melmenix.dictation.widgets.copybook2_select_word.Copybook2FilterTextbookDialog

/**
 * The activity passes itself to each fragment as the SelectionListener, so every fragment's add or
 * remove lands in the single counter at the bottom.
 */
class Copybook2SelectWordsActivity : SimpleActivity(), SelectionListener {
    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val retSearch: RadiusEditText get() = findViewById(R.id.retSearch)
    private val rtvNext: RadiusTextView get() = findViewById(R.id.rtvNext)
    private val rtvPre: RadiusTextView get() = findViewById(R.id.rtvPre)
    private val rtvSelectWordCount: RadiusTextView get() = findViewById(R.id.rtvSelectWordCount)
    private val vp: ViewPager2 get() = findViewById(R.id.vp)

    /**
     * Captured inside configToolbar and null until then; the safe calls below simply do nothing if
     * the toolbar was never configured.
     */
    private var titleView: TextView? = null
    private var rightView: TextView? = null
    /**
     * Mirrors the pager position and changes only in onPageSelected; search, Pre and Next all
     * index fragments with it.
     */
    private var currentPage = 0

    @ArgName
    private lateinit var params: Copybook2SettingParams

    @ArgName
    lateinit var textbook: DictationTextbookBean

    /**
     * Page order equals the order of matching ids in tpl_ids, so a pager position is also an index
     * into this list.
     */
    private val fragments = ArrayList<Copybook2SelectWordsFragment>()
    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.act_copybook2_select_words

    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) {
        titleView = it.title
        // Fixed starting text; onPageSelected rewrites it with the real page count and type title
        // when a page is selected.
        it.title.text = "1/5" + Copybook2Type.SELECT_RIGHT_PRONUNCIATION.title
        it.title.textSize = 20f
        it.title.setTextColor(Color.parseColor("#000000"))
        it.ivLeft.setOnClickListener {
            back2Pre()
        }
        rightView = it.tvRight
        it.tvRight.setBackgroundResource(R.mipmap.ic_close_filter)
        it.tvRight.delayClick {
            showFilterDialog()
        }
    }

    fun loadData() {

    }

    override fun initView() {
        rightView?.setVisible(false)
        findViewById<AppCompatImageView>(R.id.ivSearch).setColorFilter(Color.parseColor("#2B5DEB"))
        rtvPre.setVisible(false)
        // This single list instance, holding only the current textbook id, is passed to every
        // fragment.
        val bookIds = arrayListOf<Int>()
        bookIds.add(textbook.id)
        // A null tpl_ids creates no pages, an id matching no type is skipped, and a repeated id
        // adds a second page for the same type.
        params.tpl_ids?.forEach { type ->
            when (type.toInt()) {
                Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId -> {
                    fragments.add(
                        Copybook2SelectWordsFragment(
                            textbook.id,
                            Copybook2Type.SELECT_RIGHT_PRONUNCIATION,
                            bookIds,
                            this
                        )
                    )
                }
                Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId -> {
                    fragments.add(
                        Copybook2SelectWordsFragment(
                            textbook.id,
                            Copybook2Type.POLYPHONIC_WORD_FORMATION,
                            bookIds,
                            this
                        )
                    )

                }
                Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId -> {
                    fragments.add(
                        Copybook2SelectWordsFragment(
                            textbook.id,
                            Copybook2Type.NEAR_FORM_WORD_FORMATION,
                            bookIds,
                            this
                        )
                    )
                }
                Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId -> {
                    fragments.add(
                        Copybook2SelectWordsFragment(
                            textbook.id,
                            Copybook2Type.HOMOPHONE_WORD_FORMATION,
                            bookIds,
                            this
                        )
                    )
                }
                Copybook2Type.ALLEGORICAL_SAYINGS.tplId -> {
                    fragments.add(
                        Copybook2SelectWordsFragment(
                            textbook.id,
                            Copybook2Type.ALLEGORICAL_SAYINGS,
                            bookIds,
                            this
                        )
                    )
                }
            }
        }
        vp.adapter = PagerAdapter(this, fragments)
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, position 2 of four fragments gives "3/4" followed by that
                // fragment's type title.
                titleView?.text =
                    "${position + 1}/${fragments.size}${fragments[position].getTypeTitle()}"
                // The Pre button is hidden only on the first page.
                rtvPre.setVisible(position != 0)
                currentPage = position
            }
        })
    }

    private fun submitSelection() {
        // The count covers picks from all pages, so one selection on any page is enough to pass
        // this check.
        if (selectedCount == 0) {
            toast("您还未选择任何题目")
            return
        }

        // A fresh template is built on every submit, so lists from an earlier attempt do not carry
        // over; a type with no page keeps the null passed here.
        params.py_item2 = PinyinPdfTemplate2("", null, null, null, null, null)

        // Each page's picks are narrowed to the item class of its template; if two pages share a
        // template, the later page's list replaces the earlier one.
        fragments.forEach {
            when (it.getTemplateId().toInt()) {
                Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId -> {
                    params.py_item2?.py_checks = it.getSelectedWords().filterIsInstance<PyCheckItem>()
                }
                Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId -> {
                    params.py_item2?.poly_words = it.getSelectedWords().filterIsInstance<PolyPhoneItem>()
                }
                Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId -> {
                    params.py_item2?.shape_words = it.getSelectedWords().filterIsInstance<ShapeWordItem>()
                }
                Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId -> {
                    params.py_item2?.tone_words = it.getSelectedWords().filterIsInstance<ToneWordItem>()
                }
                Copybook2Type.ALLEGORICAL_SAYINGS.tplId -> {
                    params.py_item2?.xhy = it.getSelectedWords().filterIsInstance<XieHouYuItem>()
                }
            }
        }

        showActionLoading()
        val disposable = ApiClient.getApi().buildWords2(params)
            .subscribe({
                hideActionLoading()
                // A response with null data hides the loading indicator and does nothing more.
                it.data?.let { data: CreateCopyBookBean ->
                    DictationApplication.downloadRemainTimes = data.download_remain_times
                    DictationApplication.buildRemainTimes = data.build_remain_times
                    val flag = ActivityFlag.CAN_BACK
                    // The bundle passes the new file's id, title and url on to
                    // PreviewCopybookActivity through the flag.
                    flag.setBundle(
                        bundleOf(
                            "fileId" to data.id, "title" to data.title, "url" to data.url
                        )
                    )
                    go2Next(PreviewCopybookActivity::class.java, flag)
                }
            }, {
                // On failure a message is shown; the user stays on this screen and can submit
                // again.
                hideActionLoading()
                it.printStackTrace()
                toast("生成失败，请稍后重试")
            })
        // Ties the subscription to this activity's destroy, so the request's lifetime is bounded
        // by the screen.
        removeOnDestroy(this, disposable)
    }

    override fun initListener() {
        super.initListener()
        findViewById<AppCompatImageView>(R.id.ivSearch).delayClick {
            val key = retSearch.text.toString()
            // The search key, which may be empty, goes only to the page currently shown.
            fragments[currentPage].setSearchKey(key)
        }
        rtvPre.setOnClickListener {
            // A guard for the first page, where there is no earlier page to return to.
            if (currentPage != 0) {
                vp.setCurrentItem(currentPage - 1, true)
            }
        }
        rtvNext.setOnClickListener {
            // With three pages, Next advances from pages 0 and 1 and submits on page 2; with no
            // pages at all, 0 < -1 fails and it submits straight away, which stops at the
            // empty-selection toast.
            if (currentPage < fragments.size - 1) {
                vp.setCurrentItem(currentPage + 1, true)
            } else {
                submitSelection()
            }
        }
    }

    private fun showFilterDialog() {
        // Reads the pager's own position instead of currentPage, so it targets the shown page even
        // before any page callback has fired.
        val currentFragment = fragments[vp.currentItem]
        // The dialog starts from this page's textbook ids, and its result is written back to this
        // page only, leaving the other pages' filters unchanged.
        Copybook2FilterTextbookDialog(currentFragment.getSelectedTextbookIds()) {
            currentFragment.setSelectedTextbookIds(it)
        }.show(supportFragmentManager, "Copybook2FilterTextbookDialog")


    }

    /**
     * Shared total across all pages, starting at zero and changed only by onSelectChanged.
     */
    private var selectedCount: Int = 0
    override fun onSelectChanged(addOrRemove: Boolean) {
        // For example, three adds followed by one remove leave 2, so the badge is visible and
        // reads "2".
        selectedCount += if (addOrRemove) 1 else -1
        rtvSelectWordCount.setVisible(selectedCount > 0)
        rtvSelectWordCount.text = selectedCount.toString()

    }
}
