/*
 * Shows one textbook's lessons as a vertical timeline for dictation practice, in a Chinese or an
 * English variant chosen by isEn. initView reads the cached lesson tree and progress log from
 * SpConstants, then asks the server for newer copies by sending each cached ver. When the lesson
 * tree arrives and the book's type_id is 1, per-user words are fetched and merged into the tree in
 * place. refreshLessonList then flattens the tree into dataList, overlaying each lesson's state
 * and finish time from textbookDictLog. EventBus events reload the log or replace a lesson's
 * index-4 line, and each path ends by rebuilding the list through the lateinit adapter.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import com.aries.ui.view.radius.RadiusLinearLayout
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationStepByStepBinding
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnDictWordsParams
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnUserWordsBean
import top.melmenix.dictation.models.CnUserWordsParams
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnDictWordsParams
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnUserWordsBean
import top.melmenix.dictation.models.EnUserWordsParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.TextbookDictLogBean
import top.melmenix.dictation.models.TextbookDictLogParams
import top.melmenix.dictation.models.UpdateDictLogEvent
import top.melmenix.dictation.models.UpdateTextbookWordsEvent
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.views.roaming.activity.CnStudyLessonActivity
import top.melmenix.dictation.views.roaming.activity.EnStudyLessonActivity
import top.melmenix.dictation.views.roaming.dialog.BottomLessonReviewDialog

class DictationStepByStepActivity : SimpleActivity() {

    /**
     * Source of type_id, press_id and book_id, which key every request and every SpConstants cache
     * entry below; the many !! reads throw if any of the three is null.
     */
    @ArgName
    private var bookItem: VelraRelItem? = null

    /**
     * Picks the English or Chinese branch in loading, merging, list setup, refresh and cache kind
     * (2 for English, 1 for Chinese).
     */
    @ArgName
    private var isEn = false

    /**
     * Chinese lesson tree (dict_list → units → lessons → lines → words), from cache or network;
     * merges and events change it in place before each refresh.
     */
    var cnDictWords: CnDictWordsBean? = null

    /**
     * English lesson tree with the same nesting as cnDictWords; it is also changed in place by
     * mergeEnUserWords and UpdateTextbookWordsEvent.
     */
    var enDictWords: EnDictWordsBean? = null

    /**
     * Per-lesson progress records matched to lessons by lesson_id; they supply state, finish_ts
     * and the log handed to the review dialog.
     */
    var textbookDictLog: TextbookDictLogBean? = null

    /**
     * Reused backing list: each refresh clears it and refills it before passing it to setNewData,
     * so it never holds lessons from an earlier refresh.
     */
    private val dataList = arrayListOf<HolderData>()

    private lateinit var adapter: BaseAdapter

    /**
     * Set in createContentView; requireBinding throws if it is read before then.
     */
    private var binding: ActDictationStepByStepBinding? = null

    /**
     * Binds one Chinese lesson row: unit header, title, total word count, share button, and either
     * a sequence number (state 0) or a finish date (other states).
     */
    class CourseTimelineHolder(viewGroup: ViewGroup) :
        BaseHolder<CnLessonItem2>(viewGroup, R.layout.item_textbook_timeline) {

        override fun convert(data: CnLessonItem2) {
            val tvUnitTitle = itemView.findViewById<TextView>(R.id.tvUnitTitle)
            val itemTitle = itemView.findViewById<TextView>(R.id.itemTitle)
            tvUnitTitle.text = data.unitTitle
            tvUnitTitle.setGone(!data.unitTitle.isNullOrEmpty())
            itemTitle.text = data.title
            // Count is the sum of words over all lines, e.g. lines of 3 and 5 words give "8"; a
            // null lines list gives "0".
            itemView.findViewById<TextView>(R.id.itemCount).text =
                data.lines?.sumOf { it.words.size }?.toString() ?: "0"

            val rclRound = itemView.findViewById<RadiusConstraintLayout>(R.id.rclRound)
            val rllCourse = itemView.findViewById<RadiusLinearLayout>(R.id.rllCourse)
            val rclShare = itemView.findViewById<RadiusConstraintLayout>(R.id.rclShare)

            // The share flag is true only for a non-empty URL starting with "http"; any other
            // value passes false.
            if (!data.share_url.isNullOrEmpty() && data.share_url!!.startsWith("http")) {
                rclShare.setGone(true)
            } else {
                rclShare.setGone(false)
            }

            val tvMonth = itemView.findViewById<TextView>(R.id.tvMonth)
            val tvDay = itemView.findViewById<TextView>(R.id.tvDay)

            // State 0 numbers the row by adapter position plus one, so the third row shows "3";
            // any other state uses the finish date instead.
            if (data.state == 0) {
                tvMonth.setGone(false)
                tvDay.text = (layoutPosition + 1).toString()
                itemTitle.setTextColor(Color.parseColor("#000000"))
                rclRound.delegate.setBackgroundColor(Color.parseColor("#FA9956"))
                rllCourse.delegate.setBackgroundColor(Color.parseColor("#FFEBDC"))
            } else {
                tvMonth.setGone(true)
                itemTitle.setTextColor(Color.parseColor("#ffffff"))
                rclRound.delegate.setBackgroundColor(Color.parseColor("#44A94F"))
                rllCourse.delegate.setBackgroundColor(Color.parseColor("#FA9956"))
                // ts is in seconds, so it is multiplied by 1000 for Calendar; %tb with
                // Locale.ENGLISH gives the short English month name, and the day of month goes in
                // tvDay. A ts of 0 or less leaves both texts as they were.
                if (data.ts > 0) {
                    val date = Calendar.getInstance()
                    date.timeInMillis = data.ts.toLong() * 1000
                    val day = date.get(Calendar.DAY_OF_MONTH)
                    val month = String.format(Locale.ENGLISH, "%tb", date)
                    tvMonth.text = month
                    tvDay.text = day.toString()
                }
            }
            // Registers the three child views so their taps reach the adapter's
            // setOnItemChildClickListener set up in setupCnCourseList.
            addOnClickListener(R.id.rclRound)
            addOnClickListener(R.id.rllCourse)
            addOnClickListener(R.id.rclShare)
        }
    }

    /**
     * Same row layout as CourseTimelineHolder for EnLessonItem2, with English colors, tinted
     * connector lines and a tinted share icon.
     */
    class EnCourseTimelineHolder(viewGroup: ViewGroup) :
        BaseHolder<EnLessonItem2>(viewGroup, R.layout.item_textbook_timeline) {

        override fun convert(data: EnLessonItem2) {
            val tvUnitTitle = itemView.findViewById<TextView>(R.id.tvUnitTitle)
            val itemTitle = itemView.findViewById<TextView>(R.id.itemTitle)
            tvUnitTitle.text = data.unitTitle
            tvUnitTitle.setGone(!data.unitTitle.isNullOrEmpty())
            itemTitle.text = data.title
            itemView.findViewById<TextView>(R.id.itemCount).text =
                data.lines?.sumOf { it.words.size }?.toString() ?: "0"

            val rclRound = itemView.findViewById<RadiusConstraintLayout>(R.id.rclRound)
            val rllCourse = itemView.findViewById<RadiusLinearLayout>(R.id.rllCourse)
            val itemLineTop = itemView.findViewById<View>(R.id.itemLineTop)
            val itemLineBottom = itemView.findViewById<View>(R.id.itemLineBottom)
            itemLineTop.setBackgroundColor(Color.parseColor("#C8EFF6"))
            itemLineBottom.setBackgroundColor(Color.parseColor("#C8EFF6"))
            val rclShare = itemView.findViewById<RadiusConstraintLayout>(R.id.rclShare)
            val ivShare = itemView.findViewById<ImageView>(R.id.ivShare)

            // The icon tint is applied only when the share URL is valid; otherwise ivShare keeps
            // whatever filter it already had.
            if (!data.share_url.isNullOrEmpty() && data.share_url!!.startsWith("http")) {
                ivShare.setColorFilter(
                    ContextCompat.getColor(App.instance, R.color.en_color2),
                )
                rclShare.setGone(true)
            } else {
                rclShare.setGone(false)
            }

            val tvMonth = itemView.findViewById<TextView>(R.id.tvMonth)
            val tvDay = itemView.findViewById<TextView>(R.id.tvDay)

            if (data.state == 0) {
                tvMonth.setGone(false)
                tvDay.text = (layoutPosition + 1).toString()
                itemTitle.setTextColor(Color.parseColor("#000000"))
                rclRound.delegate.setBackgroundColor(Color.parseColor("#68BBC9"))
                rllCourse.delegate.setBackgroundColor(Color.parseColor("#F4FEFF"))
            } else {
                tvMonth.setGone(true)
                itemTitle.setTextColor(Color.parseColor("#ffffff"))
                rclRound.delegate.setBackgroundColor(Color.parseColor("#44A94F"))
                rllCourse.delegate.setBackgroundColor(Color.parseColor("#68BBC9"))
                if (data.ts > 0) {
                    val date = Calendar.getInstance()
                    date.timeInMillis = data.ts.toLong() * 1000
                    val day = date.get(Calendar.DAY_OF_MONTH)
                    val month = String.format(Locale.ENGLISH, "%tb", date)
                    tvMonth.text = month
                    tvDay.text = day.toString()
                }
            }
            addOnClickListener(R.id.rclRound)
            addOnClickListener(R.id.rllCourse)
            addOnClickListener(R.id.rclShare)
        }
    }

    /**
     * Non-null access to the view binding; valid only after createContentView has run.
     */
    fun requireBinding(): ActDictationStepByStepBinding = binding!!

    private fun loadTextbookDictLog() {
        // Cache key built from the three book ids, joined with underscores.
        val bookId = "${bookItem?.type_id}_${bookItem?.press_id}_${bookItem?.book_id})"
        // The cached log supplies the ver sent below; with no cache the request sends 0.
        textbookDictLog = SpConstants.getTextbookDictLog(if (isEn) 2 else 1, bookId)
        val disposable = getApi().textbookDictLog(
            TextbookDictLogParams(
                DictationApplication.uid,
                DictationApplication.childId,
                bookItem?.type_id,
                bookItem?.press_id,
                bookItem?.book_id,
                textbookDictLog?.ver ?: 0,
                is_en = if (isEn) 1 else 0,
            )
        ).subscribe({
            // not_modify == 1 means the cached copy stays current; only a changed log is saved and
            // replaces the field.
            if (it.data != null && it.data!!.not_modify != 1) {
                SpConstants.saveTextbookDictLog(if (isEn) 2 else 1, bookId, it.data!!)
                textbookDictLog = it.data
            }
            // The list is rebuilt on every successful reply, changed or not, so progress from the
            // cached log is applied too; on error only the stack trace is printed.
            refreshLessonList()
        }, {
            it.printStackTrace()
        })
        // Ties the subscription to the activity so it is disposed in onDestroy.
        disposable.removeOnDestroy(this)
    }

    /**
     * Fetches the Chinese lesson tree, sending the cached ver so the server can answer not_modify.
     */
    private fun loadCnDictWords() {
        bookItem ?: return
        val disposable = getApi().cnDictWords(
            CnDictWordsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                bookItem?.type_id!!,
                bookItem?.press_id!!,
                bookItem?.book_id!!,
                cnDictWords?.ver ?: 0
            )
        ).subscribe({
            // A reply with null data stops the chain here: no save, no user-word fetch and no
            // refresh.
            if (it.data != null) {
                if (it.data!!.not_modify != 1) {
                    SpConstants.saveCnDictWords(
                        bookItem?.type_id!!, bookItem?.press_id!!, bookItem?.book_id!!, it.data!!
                    )
                    cnDictWords = it.data
                }
                // Called whether or not the tree changed, so user words are merged into whichever
                // tree is current.
                loadCnUserWords()
            }
        }, {
            it.printStackTrace()
            // On failure the list is still rendered from the cached tree, if one was read in
            // initView.
            refreshLessonList()
        })
        disposable.removeOnDestroy(this)
    }

    /**
     * Mirrors loadCnDictWords for the English tree, ending in loadEnUserWords or, on error, a
     * refresh from the cache.
     */
    private fun loadEnDictWords() {
        bookItem ?: return
        val disposable = getApi().enDictWords(
            EnDictWordsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                bookItem?.type_id!!,
                bookItem?.press_id!!,
                bookItem?.book_id!!,
                enDictWords?.ver ?: 0
            )
        ).subscribe({
            if (it.data != null) {
                if (it.data!!.not_modify != 1) {
                    SpConstants.saveEnDictWords(
                        bookItem?.type_id!!, bookItem?.press_id!!, bookItem?.book_id!!, it.data!!
                    )
                    enDictWords = it.data
                }
                loadEnUserWords()
            }
        }, {
            it.printStackTrace()
            refreshLessonList()
        })
        disposable.removeOnDestroy(this)
    }

    /**
     * Builds the Chinese list: layout manager, adapter with CourseTimelineHolder registered,
     * connector-line decoration and child click handling.
     */
    private fun setupCnCourseList() {
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(baseContext)
        adapter = BaseAdapter(this)
        // 按数据类型注册 holder
        val holderManager = adapter.holderManager
        // Resolves the data type of CourseTimelineHolder's generic parameter; when it resolves,
        // the holder class is registered under the hash code of that type's class name, and when
        // it returns null nothing is registered.
        val typeClass = ReflectUtils.getTypeClass(CourseTimelineHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CourseTimelineHolder::class.java)
        }
        requireBinding().recyclerView.adapter = adapter
        // getItemOffsets is used only to toggle the connector lines on each child as it is laid
        // out; outRect is left as is, so no spacing is added.
        requireBinding().recyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            // 只在第一项显示顶部连线，只在最后一项显示底部连线
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // First both lines get setGone(true); then position 0 flips the top line and the
                // last adapter position (data.size - 1) flips the bottom one. A single-item list
                // flips both.
                val childPosition = parent.getChildAdapterPosition(view)
                view.findViewById<View>(R.id.itemLineTop)?.setGone(true)
                view.findViewById<View>(R.id.itemLineBottom)?.setGone(true)
                if (childPosition == 0) {
                    view.findViewById<View>(R.id.itemLineTop)?.setGone(false)
                }
                if (childPosition == adapter.data.size - 1) {
                    view.findViewById<View>(R.id.itemLineBottom)?.setGone(false)
                }
            }
        })
        // i is the adapter position of the tapped row; rows that are not CnLessonItem2 are
        // ignored.
        adapter.setOnItemChildClickListener { _, view, i ->
            val item = adapter.getItem(i) ?: return@setOnItemChildClickListener
            if (item is CnLessonItem2) {
                // State -1 marks a lesson that cannot be opened yet; a toast is shown and nothing
                // opens.
                if (item.state == -1) {
                    toast("请先完成前边的关卡")
                    return@setOnItemChildClickListener
                }
                if (view.id == R.id.rclRound) {
                    // The false argument marks the Chinese variant (the English list passes true);
                    // the dialog gets this lesson's log and id.
                    BottomLessonReviewDialog(
                        this,
                        baseContext,
                        item.title,
                        item.lessonDictLog,
                        false,
                        bookItem,
                        item.id
                    ).show(supportFragmentManager, "")
                } else if (view.id == R.id.rllCourse) {
                    // The flag's bundle is replaced on each tap before go2Next reads it.
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("bookItem" to bookItem, "lessonItem" to item)
                    go2Next(CnStudyLessonActivity::class.java, flag)
                } else if (view.id == R.id.rclShare) {
                    logE("visionText item.url ${item.share_url}")
                    val flag = ActivityFlag.CAN_BACK
                    // typeId 1 tags the page as coming from the Chinese list; the English list
                    // sends 2.
                    flag.bundle = bundleOf("url" to item.share_url, "title" to item.title, "typeId" to 1)
                    go2Next(WebViewActivity::class.java, flag)
                }
            }
        }
    }

    /**
     * Refreshes first so the tree just loaded is shown at once, then, only for books with type_id
     * 1, fetches user words and refreshes again after merging.
     */
    private fun loadCnUserWords() {
        refreshLessonList()
        bookItem ?: return
        if (bookItem?.type_id == 1) {
            val disposable = getApi().cnUserWords(
                CnUserWordsParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    bookItem?.type_id!!,
                    bookItem?.press_id!!,
                    bookItem?.book_id!!
                )
            ).subscribe({
                if (it.data != null) {
                    mergeCnUserWords(it.data)
                    refreshLessonList()
                }
            }, {
                it.printStackTrace()
            })
            disposable.removeOnDestroy(this)
        }
    }

    /**
     * Walks every user lesson against every lesson in the cached tree with the same id and appends
     * user data into that tree's lines in place. Nothing removes duplicates, so each call appends
     * again. Returns whether any lesson matched; the callers ignore it.
     */
    private fun mergeCnUserWords(bean: CnUserWordsBean?): Boolean {
        var hasUserWords = false
        bean ?: return hasUserWords
        bean.lessons?.forEach { lesson ->
            cnDictWords?.dict_list?.forEach { dItem ->
                dItem.units?.forEach { uItem ->
                    uItem.lessons?.forEach { lItem ->
                        if (lItem.id == lesson.lesson_id) {
                            // waiting_words go only to lines with index 1 and can_words 1,
                            // attached to the existing word with the same id; user entries whose
                            // id has no word in that line are dropped.
                            if (lesson.waiting_words != null) {
                                lItem.lines?.forEach { line ->
                                    if (line.index == 1 && line.can_words == 1) {
                                        lesson.waiting_words?.forEach { wordItem ->
                                            line.words.firstOrNull { it.id == wordItem.id }
                                                ?.apply {
                                                    // Example: word id 5 with words null and a user
                                                    // entry {id 5, words [a, b]} ends with words [a, b];
                                                    // a second merge makes it [a, b, a, b].
                                                    if (words == null) {
                                                        words = arrayListOf()
                                                    }
                                                    wordItem.words?.let { words?.addAll(it) }
                                                }
                                        }
                                    }
                                }
                            }
                            // waiting_words2 follows the same rule for lines with index 2.
                            if (lesson.waiting_words2 != null) {
                                lItem.lines?.forEach { line ->
                                    if (line.index == 2 && line.can_words == 1) {
                                        lesson.waiting_words2?.forEach { wordItem ->
                                            line.words.firstOrNull { it.id == wordItem.id }
                                                ?.apply {
                                                    if (words == null) {
                                                        words = arrayListOf()
                                                    }
                                                    wordItem.words?.let { words?.addAll(it) }
                                                }
                                        }
                                    }
                                }
                            }
                            // Sentences attach to matching words in any line with can_sentence 1,
                            // whatever its index.
                            if (lesson.sentences != null) {
                                lItem.lines?.forEach { line ->
                                    if (line.can_sentence == 1) {
                                        lesson.sentences?.forEach { w ->
                                            line.words.firstOrNull { it.id == w.id }
                                                ?.apply {
                                                    if (sentences == null) {
                                                        sentences = arrayListOf()
                                                    }
                                                    w.sentences?.forEach {
                                                        // Sentences with examing 0 start selected; all are
                                                        // appended, and userSentence is set on the word even
                                                        // when w.sentences is null.
                                                        if (it.examing == 0) {
                                                            it.select = true
                                                        }
                                                        sentences?.add(it)
                                                    }
                                                    userSentence = true
                                                }
                                        }
                                    }
                                }
                            }
                            // Custom words are appended as new CnWordItem2 rows to lines with
                            // index 4, carrying only id, py and w.
                            if (lesson.diys != null) {
                                lItem.lines?.forEach { line ->
                                    if (line.index == 4) {
                                        lesson.diys?.forEach { w ->
                                            line.words.add(
                                                CnWordItem2(
                                                    id = w.id,
                                                    py = w.py,
                                                    w = w.w
                                                )
                                            )
                                        }
                                        logE("visionText line $line")
                                    }
                                }
                            }
                            if (lItem.title == "1 a o e") {
                                logE("visionText hasUserWords true lItem $lItem")
                            }
                            // Set for any lesson id match, even when the user lesson had nothing
                            // to add.
                            hasUserWords = true
                        }
                    }
                }
            }
        }
        return hasUserWords
    }

    /**
     * Flattens the Chinese tree into dataList in dict, unit and lesson order and hands it to the
     * adapter.
     */
    private fun refreshCnLessonList() {
        dataList.clear()
        cnDictWords?.dict_list?.forEach { dItem ->
            dItem.units?.forEach { uItem ->
                uItem.lessons?.forEach { lItem ->
                    var ok = 0
                    // Progress is applied only to lessons with at least one line; a lesson without
                    // lines keeps whatever state it had.
                    if (lItem.lines?.size ?: 0 > 0) {
                        // ok is the total word count, e.g. lines of 2, 0 and 4 words give 6.
                        ok = lItem.lines?.sumOf { it.words.size } ?: 0
                        val foundItem =
                            textbookDictLog?.list?.firstOrNull { it.lesson_id == lItem.id }
                        if (lItem.title == "1 a o e") {
                            logE("visionText foundItem $foundItem lessonItem $lItem")
                        }
                        if (foundItem != null) {
                            lItem.state = foundItem.state
                            lItem.ts = foundItem.finish_ts
                            lItem.lessonDictLog = foundItem
                        }
                    }
                    // Lessons with no words are kept only for type_id 1 books: an empty lesson is
                    // shown in a type 1 book and skipped in a type 2 book.
                    if (ok > 0 || bookItem?.type_id == 1) {
                        // Each lesson row carries its unit's title for the row header.
                        lItem.unitTitle = uItem.title
                        dataList.add(lItem)
                    }
                }
            }
        }
        adapter.setNewData(dataList)
    }

    /**
     * English counterpart of setupCnCourseList, registering EnCourseTimelineHolder and handling
     * EnLessonItem2 rows.
     */
    private fun setupEnCourseList() {
        requireBinding().recyclerView.layoutManager = LinearLayoutManager(baseContext)
        adapter = BaseAdapter(this)
        // 按数据类型注册 holder
        val holderManager = adapter.holderManager
        val typeClass = ReflectUtils.getTypeClass(EnCourseTimelineHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnCourseTimelineHolder::class.java)
        }
        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            // 只在第一项显示顶部连线，只在最后一项显示底部连线
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // Same rule as in the Chinese list: setGone(false) on the top line at position 0
                // and on the bottom line at the last position.
                val childPosition = parent.getChildAdapterPosition(view)
                view.findViewById<View>(R.id.itemLineTop)?.setGone(true)
                view.findViewById<View>(R.id.itemLineBottom)?.setGone(true)
                if (childPosition == 0) {
                    view.findViewById<View>(R.id.itemLineTop)?.setGone(false)
                }
                if (childPosition == adapter.data.size - 1) {
                    view.findViewById<View>(R.id.itemLineBottom)?.setGone(false)
                }
            }
        })
        adapter.setOnItemChildClickListener { _, view, i ->
            val item = adapter.getItem(i) ?: return@setOnItemChildClickListener
            if (item is EnLessonItem2) {
                if (item.state == -1) {
                    toast("请先完成前边的关卡")
                    return@setOnItemChildClickListener
                }
                if (view.id == R.id.rclRound) {
                    BottomLessonReviewDialog(
                        this,
                        baseContext,
                        item.title,
                        item.lessonDictLog,
                        true,
                        bookItem,
                        item.id
                    ).show(supportFragmentManager, "")
                } else if (view.id == R.id.rllCourse) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("bookItem" to bookItem, "lessonItem" to item)
                    go2Next(EnStudyLessonActivity::class.java, flag)
                } else if (view.id == R.id.rclShare) {
                    logE("visionText item.url ${item.share_url}")
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("url" to item.share_url, "title" to item.title, "typeId" to 2)
                    go2Next(WebViewActivity::class.java, flag)
                }
            }
        }
    }

    /**
     * Same flow as loadCnUserWords: refresh now, then for type_id 1 fetch English user words,
     * merge them and refresh again.
     */
    private fun loadEnUserWords() {
        refreshLessonList()
        bookItem ?: return
        if (bookItem?.type_id == 1) {
            val disposable = getApi().enUserWords(
                EnUserWordsParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    bookItem?.type_id!!,
                    bookItem?.press_id!!,
                    bookItem?.book_id!!
                )
            ).subscribe({
                if (it.data != null) {
                    mergeEnUserWords(it.data)
                    refreshLessonList()
                }
            }, {
                it.printStackTrace()
            })
            disposable.removeOnDestroy(this)
        }
    }

    /**
     * English merge: only sentences and custom words are merged, since this type has no
     * waiting-word lists. Appends are not de-duplicated across calls.
     */
    private fun mergeEnUserWords(bean: EnUserWordsBean?): Boolean {
        var hasUserWords = false
        bean ?: return hasUserWords
        // The lessons@ label lets return@lessons end the work for one user lesson and move on to
        // the next.
        bean.lessons?.forEach lessons@{ lesson ->
            enDictWords?.dict_list?.forEach { dItem ->
                dItem.units?.forEach { uItem ->
                    uItem.lessons?.forEach { lItem ->
                        if (lItem.id == lesson.lesson_id) {
                            // Sentences go to matching words in lines with can_sentence 1, with
                            // examing 0 marking them selected and userSentence set on the word.
                            if (lesson.sentences != null) {
                                lItem.lines?.forEach { line ->
                                    if (line.can_sentence == 1) {
                                        lesson.sentences?.forEach { w ->
                                            line.words.firstOrNull { it.id == w.id }
                                                ?.apply {
                                                    if (sentences == null) {
                                                        sentences = arrayListOf()
                                                    }
                                                    w.sentences?.forEach {
                                                        if (it.examing == 0) {
                                                            it.select = true
                                                        }
                                                        sentences?.add(it)
                                                    }
                                                    userSentence = true
                                                }
                                        }
                                    }
                                }
                            }
                            // Custom words become new EnWordItem rows in lines with index 4,
                            // copying id, sid, ph, w, cn, b and examing.
                            if (lesson.diys != null) {
                                lItem.lines?.forEach { line ->
                                    if (line.index == 4) {
                                        lesson.diys?.forEach { w ->
                                            line.words.add(
                                                EnWordItem(
                                                    id = w.id,
                                                    sid = w.sid,
                                                    ph = w.ph,
                                                    w = w.w,
                                                    cn = w.cn,
                                                    b = w.b,
                                                    examing = w.examing
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // Unlike the Chinese merge, only the first tree lesson with this id is
                            // updated; later lessons with the same id are skipped.
                            hasUserWords = true
                            // 找到对应课时后继续处理下一条用户课时
                            return@lessons
                        }
                    }
                }
            }
        }
        return hasUserWords
    }

    /**
     * Flattens the English tree into dataList, skipping some dictionary sections and applying
     * progress from textbookDictLog.
     */
    private fun refreshEnLessonList() {
        dataList.clear()
        // If any dict_list entry has type 1, every entry of type 2 is left out of the list; with
        // no type 1 entry all entries are listed.
        val hasNewEnWord =
            enDictWords?.dict_list?.firstOrNull { it.type == 1 } != null
        enDictWords?.dict_list?.forEach { dItem ->
            if (hasNewEnWord && dItem.type == 2) {
                return@forEach
            }
            dItem.units?.forEach { uItem ->
                uItem.lessons?.forEach { lItem ->
                    if (lItem.lines?.size ?: 0 > 0) {
                        val ok = lItem.lines?.sumOf { it.words.size } ?: 0
                        val foundItem =
                            textbookDictLog?.list?.firstOrNull { it.lesson_id == lItem.id }
                        if (foundItem != null) {
                            lItem.state = foundItem.state
                            lItem.ts = foundItem.finish_ts
                            lItem.lessonDictLog = foundItem
                        }
                        if (ok > 0 || bookItem?.type_id == 1) {
                            // An empty unit title falls back to the dictionary entry's title.
                            lItem.unitTitle = uItem.title.ifEmpty { dItem.title }
                            dataList.add(lItem)
                        }
                    }
                }
            }
        }
        adapter.setNewData(dataList)
    }

    override fun useEventBus() = true

    /**
     * Runs on the main thread, so the tree mutation and list refresh below happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is UpdateDictLogEvent -> {
                logE("visionText UpdateDictLogEvent $event")
                // Refetches the progress log; its success handler rebuilds the list.
                loadTextbookDictLog()
            }

            is UpdateTextbookWordsEvent -> {
                // Only events for this screen's book_id are handled; others are ignored.
                if (bookItem?.book_id == event.bookId) {
                    // The branch follows the event's isEn, not the activity's, so a Chinese event
                    // on an English screen edits the Chinese tree, if one is loaded.
                    if (event.isEn) {
                        enDictWords?.dict_list?.forEach { dItem ->
                            dItem.units?.forEach { uItem ->
                                uItem.lessons?.forEach { lItem ->
                                    if (lItem.id == event.lessonId) {
                                        lItem.lines?.forEach { line ->
                                            if (line.index == 4) {
                                                // The index-4 line of the matching lesson is emptied
                                                // and refilled with the event's words, replacing
                                                // rather than appending; a null word list leaves it
                                                // empty.
                                                line.words.clear()
                                                event.enWords?.forEach { w ->
                                                    line.words.add(
                                                        EnWordItem(
                                                            id = w.id,
                                                            sid = w.sid,
                                                            ph = w.ph,
                                                            w = w.w,
                                                            cn = w.cn,
                                                            b = w.b,
                                                            examing = w.examing
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        cnDictWords?.dict_list?.forEach { dItem ->
                            dItem.units?.forEach { uItem ->
                                uItem.lessons?.forEach { lItem ->
                                    if (lItem.id == event.lessonId) {
                                        lItem.lines?.forEach { line ->
                                            if (line.index == 4) {
                                                line.words.clear()
                                                event.cnWords?.forEach { w ->
                                                    line.words.add(
                                                        CnWordItem2(
                                                            id = w.id,
                                                            py = w.py,
                                                            w = w.w
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The list is rebuilt once after the tree is edited, for either branch.
                    refreshLessonList()
                }
            }

            else -> return
        }
    }

    override fun configToolbar(): ToolbarConfig {
        // Toolbar title is the book title, or an empty string when the book or its title is null.
        return IToolbar.simpleToolbarConfig(bookItem?.title ?: "")
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        // Inflated without attaching to parent; the root view is returned for the base class to
        // place.
        binding = ActDictationStepByStepBinding.inflate(inflater, parent, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_dictation_step_by_step

    /**
     * The cached tree is read synchronously so a refresh triggered by any reply has data to show;
     * the list setup then creates the adapter that those refreshes use.
     */
    override fun initView() {
        loadTextbookDictLog()
        if (isEn) {
            enDictWords = SpConstants.getEnDictWords(
                bookItem?.type_id!!, bookItem?.press_id!!, bookItem?.book_id!!
            )
            loadEnDictWords()
            setupEnCourseList()
        } else {
            cnDictWords = SpConstants.getCnDictWords(
                bookItem?.type_id!!, bookItem?.press_id!!, bookItem?.book_id!!
            )
            loadCnDictWords()
            setupCnCourseList()
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * Does nothing until the tree for the current language has been loaded from cache or network.
     */
    private fun refreshLessonList() {
        if (isEn) {
            enDictWords ?: return
            refreshEnLessonList()
        } else {
            cnDictWords ?: return
            refreshCnLessonList()
        }
    }
}
