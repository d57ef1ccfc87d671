/*
 * Loads one book's words for the child, flattens dict_list, then units, then lessons into
 * `lessons`, and lets the user toggle lessons, whose ids are kept in `selected`. showCount
 * recomputes the word badge and the all-button text after every load and change. complete turns
 * the chosen lessons into one WrongWordContentModel per lesson with full audio urls. For a plan,
 * complete fills the word-id lists on the loaded CnDictWordsBean and passes it on. Otherwise the
 * groups travel only through MMKV, and the bundle carries just the book, class, mode and titles.
 */
package top.melmenix.dictation.views.cn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSelectWordAndWordsBinding
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnDictWordsParams
import top.melmenix.dictation.models.CnUserWordsBean
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.plan.NewPlanActivity

/**
 * 选择生字词 for a Chinese book (velraRelItem): its lessons with their words; the chosen lessons'
 * words go on, as the words of a homework of the mode dictType, to the custom homework preview
 * (through MMKV "creating_homework_data", as the wrong-word book hands them on); with a planType or dictType 13
 * (a plan's 新建) they go to the new plan instead.
 */
class CnSelectWordAndWordsActivity : SimpleActivity() {

    @ArgName
    private var velraRelItem: VelraRelItem? = null

    @ArgName
    private var dictType: Int = 0

    @ArgName
    private var classItem: ClassListBean? = null

    @ArgName
    private var info: Int = 0

    @ArgName
    private var planType: Int = 0

    private var binding: ActSelectWordAndWordsBinding? = null

    /** A child's own words together with the book's words, as the dubbing dictation loads them. */
    data class CnData(val user: CnUserWordsBean, val dictBean: CnDictWordsBean)
    /**
     * The response's url prefix, put in front of relative word urls in complete.
     */
    private var prefix: String? = null
    /**
     * The whole response is kept so complete can set its id lists and pass it to the plan page.
     */
    private var dictWords: CnDictWordsBean? = null
    /**
     * The adapter's backing list; it is changed in place and then notified.
     */
    private val lessons = ArrayList<CnLessonItem2>()
    /**
     * Lesson ids, not row positions, so two lessons sharing an id would toggle together.
     */
    private val selected = HashSet<Int>()

    /**
     * Each row shows the title, then the lesson's words joined by spaces, and its check mark is
     * re-read from selected on every bind.
     */
    private val adapter = object : BaseQuickAdapter<CnLessonItem2, BaseViewHolder>(android.R.layout.simple_list_item_multiple_choice, lessons) {
        override fun convert(helper: BaseViewHolder, item: CnLessonItem2) {
            val words = item.lines.orEmpty().flatMap { it.words }.joinToString(" ") { it.w }
            helper.getView<CheckedTextView>(android.R.id.text1).apply {
                text = "${item.title}\n$words"
                isChecked = item.id in selected
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActSelectWordAndWordsBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_select_word_and_words

    override fun initView() {
        val b = binding!!
        b.tvTitle.text = velraRelItem?.title ?: ""
        b.rv.layoutManager = LinearLayoutManager(this)
        b.rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val id = lessons[position].id
            // remove returns false when the id was absent, so one line turns it off or on.
            if (!selected.remove(id)) selected.add(id)
            adapter.notifyItemChanged(position)
            showCount()
        }
        showCount()
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.ivBack.delayClick { finish() }
        b.tvAll.delayClick {
            // When every lesson is already selected the button clears all; otherwise it adds every
            // id.
            if (selected.size == lessons.size) selected.clear() else lessons.forEach { selected.add(it.id) }
            adapter.notifyDataSetChanged()
            showCount()
        }
        b.rtvComplete.delayClick { complete() }
    }

    override fun initData() {
        // Without a book nothing is requested and the list stays empty.
        val book = velraRelItem ?: return
        getApi().cnDictWords(
            CnDictWordsParams(DictationApplication.uid, DictationApplication.childId, book.type_id, book.press_id, book.book_id, 0, info)
        ).withActionLoading(this)
            .subscribe({ response ->
                val data = response.data ?: return@subscribe
                // prefix, dictWords and lessons are set together, so lessons is only non-empty
                // once dictWords exists.
                prefix = data.prefix
                dictWords = data
                lessons.clear()
                data.dict_list.forEach { dict -> dict.units.orEmpty().forEach { unit -> lessons.addAll(unit.lessons.orEmpty()) } }
                adapter.notifyDataSetChanged()
                showCount()
            }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }

    private fun selectedLessons() = lessons.filter { it.id in selected }

    private fun showCount() {
        // The badge counts words, not lessons: two chosen lessons with 3 and 4 words show 7.
        val count = selectedLessons().sumOf { lesson -> lesson.lines.orEmpty().sumOf { it.words.size } }
        binding!!.rtvCount.setGone(count > 0)
        binding!!.rtvCount.text = "$count"
        // "取消全选" shows only when there are lessons and all of them are selected.
        binding!!.tvAll.text = if (lessons.isNotEmpty() && selected.size == lessons.size) "取消全选" else "全选"
    }

    private fun complete() {
        // Group indexes are positions among the selected lessons, starting at 0.
        val groups = selectedLessons().mapIndexed { index, lesson ->
            val words = lesson.lines.orEmpty().flatMap { it.words }.map { word ->
                WordItem(word.id, word.w, word.py, select = true, url = word.url?.let { if (it.startsWith("http")) it else (prefix ?: "") + it })
            }
            // A full url is kept and a relative one gets the prefix, so prefix "p/" and url
            // "a.mp3" give "p/a.mp3". A null prefix adds nothing and a null url stays null.
            WrongWordContentModel(index, lesson.title, ArrayList(words))
        }
        if (groups.isEmpty()) {
            toast("请先选择课文")
            return
        }
        // No selection returns above, and a selection needs loaded lessons, so dictWords has been
        // set on this path.
        if (planType > 0 || dictType == 13) {
            // Word ids of the given lessons, without duplicates, in first-seen order.
            val ids = { list: List<CnLessonItem2> -> list.flatMap { lesson -> lesson.lines.orEmpty().flatMap { it.words } }.map { it.id }.distinct() }
            val all = ids(lessons)
            val chosen = ids(selectedLessons())
            // For example, all ids [1, 2, 3] with [2] chosen give planWids [2] and ignoreWids [1,
            // 3], and okWids starts empty.
            dictWords?.apply { wids = ArrayList(all); planWids = ArrayList(chosen); ignoreWids = ArrayList(all - chosen.toSet()); okWids = arrayListOf() }
            go2Next(NewPlanActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("isEn" to false, "velraRelItem" to velraRelItem, "cnVelraRel" to dictWords, "planType" to planType)
            })
            return
        }
        // commit reports whether the write succeeded; if it fails, nothing opens and no message is
        // shown.
        if (MMKV.defaultMMKV().putString("creating_homework_data", Gson().toJson(groups)).commit()) {
            go2Next(CnPreviewCustomHomeworkActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "velraRelItem" to velraRelItem,
                    "classItem" to classItem,
                    "dictType" to dictType,
                    "subjectTitle" to velraRelItem?.title,
                    "activityTitle" to velraRelItem?.root_short_title
                )
            })
        }
    }
}
