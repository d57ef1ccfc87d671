/*
 * Lists the books of typeId in bookList, and when a book is tapped fetches its follow-reading menu
 * with enRepeatMenu. With isPlan the menu goes straight to NewPassagePlanActivity with planType 4.
 * Otherwise the menu's units are flattened into lessons shown in menuList, and tapping a lesson
 * opens its follow reading. Each response gets a fresh adapter, so choosing another book replaces
 * the lesson list.
 */
package top.melmenix.dictation.views.cn_en

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActVelraRelMenusBinding
import top.melmenix.dictation.models.DictListParams
import top.melmenix.dictation.models.EnRepeatLessonItem
import top.melmenix.dictation.models.EnRepeatMenuBean
import top.melmenix.dictation.models.EnRepeatMenuParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.en.EnFollowReadingLessonListActivity
import top.melmenix.dictation.views.plan.NewPassagePlanActivity

/**
 * The books of the list typeId (90: 课文跟读与背诵). Choosing a book loads its follow-reading
 * menu: with isPlan the passage plan is set up from it, otherwise its lessons are listed and one
 * opens its follow reading.
 */
class VelrarelMenusActivity : SimpleActivity() {

    /**
     * Only forwarded to the passage plan.
     */
    @ArgName
    private var isEn: Boolean = false

    @ArgName
    private var typeId: Int = 0

    @ArgName
    private var title: String? = null

    @ArgName
    private var isPlan: Boolean = false

    private var binding: ActVelraRelMenusBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActVelraRelMenusBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_dict_book_menus

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(title ?: "")

    override fun initView() {
        binding!!.bookList.layoutManager = LinearLayoutManager(this)
        binding!!.menuList.layoutManager = LinearLayoutManager(this)
        // The subtitle says whether a book or a lesson is being chosen.
        binding!!.subTitleText.text = if (isPlan) "选择一本教材" else "选择教材和课文"
    }

    override fun initData() {
        // Requests typeId's list, with the two trailing fields sent as 0.
        getApi().dictList(DictListParams(DictationApplication.uid, DictationApplication.childId, typeId, 0, 0))
            .withActionLoading(this)
            .subscribe({ response -> showBooks(response.data?.list.orEmpty()) }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }

    private fun showBooks(books: List<VelraRelItem>) {
        // The click listener closes over this call's books, so positions match the list just
        // shown.
        val adapter = object : BaseQuickAdapter<VelraRelItem, BaseViewHolder>(android.R.layout.simple_list_item_2, books) {
            override fun convert(helper: BaseViewHolder, item: VelraRelItem) {
                helper.setText(android.R.id.text1, item.title)
                helper.setText(android.R.id.text2, item.remark)
            }
        }
        adapter.setOnItemClickListener { _, _, position -> loadMenu(books[position]) }
        binding!!.bookList.adapter = adapter
    }

    private fun loadMenu(book: VelraRelItem) {
        // The request uses the tapped book's press and book ids.
        getApi().enRepeatMenu(EnRepeatMenuParams(DictationApplication.uid, DictationApplication.childId, book.press_id, book.book_id))
            .withActionLoading(this)
            .subscribe({ response ->
                response.data?.let { menu ->
                    if (isPlan) {
                        go2Next(NewPassagePlanActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            bundle = bundleOf("isEn" to isEn, "velraRelItem" to book, "repeatMenu" to menu, "planType" to 4)
                        })
                    } else {
                        showLessons(book, menu)
                    }
                }
            }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }

    private fun showLessons(book: VelraRelItem, menu: EnRepeatMenuBean) {
        // Each lesson is stamped with its unit's id and name in place, so the row and the
        // follow-reading page can show which unit it belongs to.
        val lessons = menu.repeat_list.orEmpty().flatMap { unit ->
            unit.lessons.orEmpty().onEach { it.unitId = unit.unit_id; it.unitName = unit.u_name }
        }
        val adapter = object : BaseQuickAdapter<EnRepeatLessonItem, BaseViewHolder>(android.R.layout.simple_list_item_2, lessons) {
            override fun convert(helper: BaseViewHolder, item: EnRepeatLessonItem) {
                // Missing names show as empty text.
                helper.setText(android.R.id.text1, item.l_name ?: "")
                helper.setText(android.R.id.text2, item.unitName ?: "")
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            go2Next(EnFollowReadingLessonListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                // The follow-reading page gets the book's press and book ids along with the tapped
                // lesson.
                bundle = bundleOf("pressId" to book.press_id, "bookId" to book.book_id, "repeatLesson" to lessons[position])
            })
        }
        binding!!.menuList.adapter = adapter
    }
}
