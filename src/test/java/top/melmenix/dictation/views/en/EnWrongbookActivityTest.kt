package top.melmenix.dictation.views.en

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.homeWithEnWrongWord
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.pictured
import top.melmenix.dictation.records
import top.melmenix.dictation.widgets.WordLogDialog
import top.melmenix.dictation.seen
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.cn.addFound
import top.melmenix.dictation.views.cn.saveWords
import top.melmenix.dictation.views.cn.takeOut
import top.melmenix.dictation.views.cn.typeWord
import top.melmenix.dictation.startApp
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class EnWrongbookActivityTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private fun shows(v: View, text: String): Boolean = v.isShown && v is TextView && v.text.toString() == text ||
        v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) }

    /** The wrong-word book of a child who has "pencil" in it (and "ruler" in a line of its own after it, when asked),
     *  once it shows the word. */
    private fun bookWithPencil(ruler: Boolean = false): EnWrongbookActivity {
        startApp(backend)
        homeWithEnWrongWord("pencil", "铅笔")
        if (ruler) homeWithEnWrongWord("ruler", "尺子")
        val book = Robolectric.buildActivity(EnWrongbookActivity::class.java, Intent().putExtra("dictType", -1)).setup().get()
        awaitMain { shows(book.window.decorView, "pencil") }
        return book
    }

    /** A word put in the wrong-word book shows there; choosing it and a free listen-and-write opens the preview with it. */
    @Test
    fun redictatesWrongWords() {
        val book = bookWithPencil()
        assertTrue(shows(book.window.decorView, "pencil"))
        book.findViewById<View>(R.id.tvAll).performClick()
        book.findViewById<View>(R.id.tvStart).performClick()
        ShadowLooper.idleMainLooper()
        val modes = (book.supportFragmentManager.findFragmentByTag("BottomDictChoiceDialog") as DialogFragment).requireView()
            .findViewById<RecyclerView>(R.id.rvFunction)
        ShadowLooper.idleMainLooper()
        modes.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        (book.supportFragmentManager.findFragmentByTag("FreeDictTimesDialog") as DialogFragment).requireView()
            .findViewById<View>(R.id.tvCancel).performClick()

        var next: Intent? = null
        awaitMain { shadowOf(book).nextStartedActivity?.takeIf { it.component?.className == EnPreviewWrongWordBookHomeworkActivity::class.java.name }?.also { next = it } != null }
        assertNotNull(next)
        assertTrue(MMKV.defaultMMKV().getString("en_creating_homework_data", "")!!.contains("pencil"))
    }

    /** The question about free times showing when the wrong-word book is made anew (the phone turned, or the app
     *  brought back after the system ended it): the book comes back without it, starting nothing, and asks again. */
    @Test
    fun freeTimesQuestionClosesWhenTheBookIsMadeAnew() {
        startApp(backend)
        homeWithEnWrongWord("pencil", "铅笔")
        val book = Robolectric.buildActivity(EnWrongbookActivity::class.java, Intent().putExtra("dictType", -1)).setup()
        val question = { book.get().supportFragmentManager.findFragmentByTag("FreeDictTimesDialog") }
        fun askAboutTimes() {
            awaitMain { shows(book.get().window.decorView, "pencil") }
            book.get().findViewById<View>(R.id.tvAll).performClick()
            book.get().findViewById<View>(R.id.tvStart).performClick()
            ShadowLooper.idleMainLooper()
            val modes = (book.get().supportFragmentManager.findFragmentByTag("BottomDictChoiceDialog") as DialogFragment).requireView()
                .findViewById<RecyclerView>(R.id.rvFunction)
            ShadowLooper.idleMainLooper()
            modes.getChildAt(0).performClick()
            awaitMain { question()?.view != null }
            assertNotNull(question()!!.requireView().findViewById<View>(R.id.tvCancel))
        }
        askAboutTimes()
        book.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(question())
        assertNull(shadowOf(book.get()).nextStartedActivity)
        askAboutTimes()
    }

    /** The preview of a review homework titles it 【复习】 and the review's title, with nothing after it. */
    @Test
    fun reviewHomeworkIsTitledByTheReview() {
        startApp(backend)
        val preview = Robolectric.buildActivity(EnPreviewWrongWordBookHomeworkActivity::class.java,
            Intent().putExtra("isReview", true).putExtra("subjectTitle", "Unit 1")).setup().get()
        assertEquals("【复习】Unit 1", preview.findViewById<EditText>(R.id.etTitle).text.toString())
    }

    /** With 显示记录 on, a word of the book opens its log, which counts the hand-ins that got it right and wrong. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun wordLogCountsRightAndWrongHandIns() {
        val book = bookWithPencil()
        val id = records(backend, "en_wrong").single()["words"].asJsonArray.single().asJsonObject["id"].asInt
        for (side in listOf("right_ids", "wrong_ids")) ask(backend, "en_handin2", """{"uid":7,"child_id":1,"$side":[$id]}""")
        touch(book.window.decorView, seen(book.findViewById(R.id.tvShowRecord)))
        touch(book.window.decorView, find(laidOut(book), "pencil")!!)
        var log: WordLogDialog? = null
        awaitMain { book.supportFragmentManager.fragments.filterIsInstance<WordLogDialog>().firstOrNull()?.also { log = it } != null }
        val window = log!!.dialog!!.window!!.decorView
        for (count in listOf("正确：1次", "错误：1次")) assertTrue(texts(window).toString(), texts(window).contains(count))
        DictationApplication.showRecordEn = false
    }

    /** Turning 显示记录 on in the English book, with the Chinese books' records off, tells that a word opens its log. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun recordSwitchOnTellsToTapAWord() {
        val book = bookWithPencil()
        touch(book.window.decorView, seen(book.findViewById(R.id.tvShowRecord)))
        assertTrue(shows(book.window.decorView, "点击单词查看听写记录"))
        DictationApplication.showRecordEn = false
    }

    /** The words chosen in the wrong-word book make a copybook titled by the book's folder, each word with its number. */
    @Test
    fun makesCopybookOfWrongWords() {
        val book = bookWithPencil()
        book.findViewById<View>(R.id.tvAll).performClick()
        book.findViewById<View>(R.id.tvStart).performClick()
        ShadowLooper.idleMainLooper()
        tapRow((book.supportFragmentManager.findFragmentByTag("BottomDictChoiceDialog") as DialogFragment).requireView(), "生成字帖")
        ShadowLooper.idleMainLooper() // a user with few free times left is asked whether to spend one
        (book.supportFragmentManager.findFragmentByTag("FreeDictTimesDialog") as DialogFragment).requireView().findViewById<View>(R.id.tvCancel).performClick()
        val toCopybook = nextStarted(book)
        assertEquals(EnCopybookSettingActivity::class.java.name, toCopybook.component!!.className)
        val pdf = toCopybook.getSerializableExtra("fromErrorBookPdfData") as EnPdfData
        assertTrue(pdf.title, pdf.title.endsWith("【错题本】"))
        val word = pdf.unit_list.single().words.single()
        assertEquals("pencil", word.w)
        assertTrue(word.id > 0)
    }

    /** An English VIP touches 编辑 of the wrong-word book on a phone's window: the editor opens the words of both
     *  the book's lines, a word typed in and one of the second line taken out are saved, and the book lists the word
     *  typed in and the first line's, not the one taken out. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun editsWordsOfTheBook() {
        server.Server.grantVipForTest(7, 0, System.currentTimeMillis() / 1000 + 86400)
        val book = bookWithPencil(ruler = true)
        awaitMain { DictationApplication.curUser?.isEnVip() == true }
        touch(book.window.decorView, book.findViewById(R.id.dv))
        val edit = Robolectric.buildActivity(EditEnCustomWordsActivity::class.java, nextStarted(book)).setup().get()
        assertNotNull(find(laidOut(edit), "pencil"))
        typeWord(edit, "tiger")
        takeOut(edit, "ruler")
        saveWords(edit, "新增 1 个，删除 1 个，重复 0 个")
        awaitMain { shows(book.window.decorView, "tiger") }
        assertTrue(shows(book.window.decorView, "tiger") && shows(book.window.decorView, "pencil"))
        assertFalse(shows(book.window.decorView, "ruler"))
    }

    /** A word of the dictionary's search that an English VIP adds in the editor of the book, takes out and adds
     *  again is saved as added. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun foundWordTakenOutAndAddedAgainIsSaved() {
        server.Server.grantVipForTest(7, 0, System.currentTimeMillis() / 1000 + 86400)
        val book = bookWithPencil()
        awaitMain { DictationApplication.curUser?.isEnVip() == true }
        touch(book.window.decorView, book.findViewById(R.id.dv))
        val edit = Robolectric.buildActivity(EditEnCustomWordsActivity::class.java, nextStarted(book)).setup().get()
        addFound(edit, "ruler")
        takeOut(edit, "ruler")
        addFound(edit, "ruler")
        saveWords(edit, "新增 1 个，删除 0 个，重复 0 个")
    }

    /** In English: on the own-words page the unit name field shows only after 新建单元 and goes once the unit is
     *  made; past one unit, 新建单元 gives a user who is not a VIP the limit and VIP and no name field, and an English VIP
     *  makes a second unit; with the two units the page's card shows the chosen unit's label and its arrow, and touching
     *  the label lists both units. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun ownUnitsPastOneNeedVip() {
        startApp(backend)
        val units = { ask(backend, "wrongbook_folder_list", """{"uid":7,"type_id":2}""").getAsJsonObject("data").getAsJsonArray("folder_list").size() }
        fun nameShown(page: EnWrongbookActivity) = page.findViewById<View>(R.id.etFolderName).isShown || page.findViewById<View>(R.id.ivCommit).isShown
        fun newUnit(first: Boolean = false): EnWrongbookActivity {
            val page = Robolectric.buildActivity(EnWrongbookActivity::class.java, Intent().putExtra("wrongbookType", WrongbookType.DIY)).setup().get()
            awaitMain { find(laidOut(page), "新建单元") != null && (first || page.findViewById<TextView>(R.id.tvFolder).text.startsWith("Animals")) }
            touch(page.window.decorView, seen(page.findViewById(R.id.tvFolder)))
            awaitMain { find(laidOut(page), "新建单元")?.isShown == true }
            assertFalse(nameShown(page))
            touch(page.window.decorView, findId(laidOut(page), R.id.tvAddFolder)!!)
            return page
        }
        fun makeUnit(page: EnWrongbookActivity, name: String, count: Int) {
            seen(page.findViewById<EditText>(R.id.etFolderName)).setText(name)
            touch(page.window.decorView, seen(page.findViewById(R.id.ivCommit)))
            awaitMain { units() == count && !nameShown(page) }
        }
        makeUnit(newUnit(true), "Animals", 1)
        val limited = newUnit()
        assertNotNull(find(laidOut(limited), "普通用户最我创建一个自定义文件夹，您当前1个"))
        assertNotNull(limited.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
        assertFalse(nameShown(limited))
        assertEquals(1, units())
        server.Server.grantVipForTest(7, 0, System.currentTimeMillis() / 1000 + 86400)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { DictationApplication.curUser?.isEnVip() == true }
        makeUnit(newUnit(), "Plants", 2)
        val two = Robolectric.buildActivity(EnWrongbookActivity::class.java, Intent().putExtra("wrongbookType", WrongbookType.DIY)).setup().get()
        val label = two.findViewById<TextView>(R.id.tvFolder)
        awaitMain { label.text.endsWith("【0单词】") }
        val card = seen(two.findViewById<View>(R.id.cvFolder))
        assertEquals(listOf(label.text.toString()), texts(card))
        pictured(card.findViewById<ImageView>(R.id.ivArrow))
        touch(two.window.decorView, seen(label))
        val listed = { laidOut(two); two.findViewById<View>(R.id.rvFolder).takeIf { it.isShown }?.let { texts(it) }.orEmpty() }
        awaitMain { listed().containsAll(listOf("Animals【0单词】", "Plants【0单词】")) }
        assertTrue(listed().toString(), listed().containsAll(listOf("Animals【0单词】", "Plants【0单词】")))
    }

    /** An own folder of the English wrong-word book, on its page of own folders, lists the words put into it. */
    @Test
    fun ownFolderListsItsWords() {
        startApp(backend)
        val folder = ask(backend, "wrongbook_folder", """{"uid":7,"child_id":1,"type_id":2,"folder_id":0,"title":"Animals"}""")
            .getAsJsonObject("data").get("folder_id").asInt
        ask(backend, "en_update_wrong_words", """{"uid":7,"child_id":1,"folder_id":$folder,"words":[{"w":"cat","cn":"猫"},{"w":"dog","cn":"狗"}]}""")
        // the page of own folders as the book (EnWrongWordBookActivity, which nothing opens) makes it with its folders, here
        // on the home
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        val page = EnCustomWrongWordBookFragment().apply { arguments = bundleOf("folderList" to arrayListOf(EnFolderItem(folder, "Animals", 2))) }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        awaitMain { find(page.requireView(), "dog") != null }
        assertNotNull(texts(page.requireView()).toString(), find(page.requireView(), "cat"))
    }

    /** The wrong-word book's words filter, showing 全部 and the count, lies on a phone's window and opens
     *  by touch as a sheet under its title, listing the filters. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun opensWordsFilter() {
        val book = bookWithPencil()
        val filterButton = book.findViewById<TextView>(R.id.tvWordsFilter)
        assertEquals("全部(1)", filterButton.text.toString())
        touch(book.window.decorView, seen(filterButton))
        ShadowLooper.idleMainLooper()
        val filter = top.melmenix.dictation.dialog(book, "WordsFilterDialog")
        assertTrue(shows(filter, "单词显示过滤器"))
    }

    /** The words filter, and then a word's log, showing when the wrong-word book is made anew (the phone turned, or the app
     *  brought back after the system ended it): the book comes back without it, and the filter or the word opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun wordsFilterAndLogCloseWhenTheBookIsMadeAnew() {
        startApp(backend)
        homeWithEnWrongWord("pencil", "铅笔")
        val book = Robolectric.buildActivity(EnWrongbookActivity::class.java, Intent().putExtra("dictType", -1)).setup()
        awaitMain { shows(book.get().window.decorView, "pencil") }
        touch(book.get().window.decorView, seen(book.get().findViewById(R.id.tvWordsFilter)))
        ShadowLooper.idleMainLooper()
        assertTrue(shows(top.melmenix.dictation.dialog(book.get(), "WordsFilterDialog"), "单词显示过滤器"))
        book.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(book.get().supportFragmentManager.findFragmentByTag("WordsFilterDialog"))
        awaitMain { shows(book.get().window.decorView, "pencil") }
        touch(book.get().window.decorView, seen(book.get().findViewById(R.id.tvWordsFilter)))
        ShadowLooper.idleMainLooper()
        assertTrue(shows(top.melmenix.dictation.dialog(book.get(), "WordsFilterDialog"), "单词显示过滤器"))
        (book.get().supportFragmentManager.findFragmentByTag("WordsFilterDialog") as DialogFragment).dismiss()
        val log = { book.get().supportFragmentManager.fragments.firstOrNull { it is WordLogDialog } }
        touch(book.get().window.decorView, seen(book.get().findViewById(R.id.tvShowRecord)))
        touch(book.get().window.decorView, find(laidOut(book.get()), "pencil")!!)
        awaitMain { log()?.view != null }
        book.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(log())
        awaitMain { shows(book.get().window.decorView, "pencil") }
        touch(book.get().window.decorView, find(laidOut(book.get()), "pencil")!!)
        awaitMain { log()?.view != null }
        assertTrue(texts(log()!!.requireView()).contains("pencil"))
        DictationApplication.showRecordEn = false
    }
}
