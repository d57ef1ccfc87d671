package top.melmenix.dictation.views.cn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.storage.SpConstants
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.cn_en.DiyFolderListActivity
import top.melmenix.dictation.views.en.EditEnCustomWordsActivity
import top.melmenix.dictation.views.en.EnWrongbookDiyActivity
import top.melmenix.dictation.views.roaming.activity.CnStudyLessonActivity
import top.melmenix.dictation.widgets.HomeworkAddNewWordsDialog2
import top.melmenix.dictation.ask
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.views.cn_en.SelectDictActivity
import top.melmenix.dictation.views.roaming.dictionary.ChangeTextbookActivity

/** Chinese word lists: choose a book's words, change the textbook, the wrong-word book and own word folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class CnSelectWordsJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private fun next(activity: Activity, screen: Class<*>): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == screen.name }?.also { next = it } != null }
        assertNotNull("${activity.javaClass.simpleName} opened ${screen.simpleName}: ${texts(activity.window.decorView)}", next)
        return next!!
    }

    private fun recentBooks() = ask(backend, "recent_book_list", """{"uid":7,"child_id":1}""").getAsJsonObject("data").getAsJsonArray("list")

    private fun tapWhenShown(activity: Activity, text: String) {
        awaitMain { find(laidOut(activity), text) != null }
        tapRow(laidOut(activity), text)
    }

    /** Job 15: for a Bingo dictation the user picks the edition on the single-user tab, then the book, then a lesson:
     *  its words go on to the preview, titled by the edition and the book, and the book becomes the child's recent
     *  book on the server. */
    @Test
    fun choosesBookAndLessonForDictation() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val tabs = Robolectric.buildActivity(CnTabSelectDictActivity::class.java,
            Intent(app, CnTabSelectDictActivity::class.java).putExtra("dictType", 3)).setup().get()
        tapWhenShown(tabs, "人教版")
        val books = Robolectric.buildActivity(SelectDictActivity::class.java, next(tabs, SelectDictActivity::class.java)).setup().get()
        tapWhenShown(books, "一年级上册")
        val lessons = Robolectric.buildActivity(CnSelectWordAndWordsActivity::class.java, next(books, CnSelectWordAndWordsActivity::class.java)).setup().get()
        tapWhenShown(lessons, "金木水火土\n水 火 土")
        lessons.findViewById<View>(R.id.rtvComplete).performClick()
        val toPreview = next(lessons, CnPreviewCustomHomeworkActivity::class.java)
        assertEquals(3, toPreview.getIntExtra("dictType", 0))
        val chosen = MMKV.defaultMMKV().getString("creating_homework_data", "")!!
        assertTrue(chosen, chosen.contains("金木水火土") && chosen.contains("\"水\"") && !chosen.contains("天地人"))
        val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java, toPreview).setup().get()
        assertEquals("人教【一年级上册】", preview.findViewById<android.widget.TextView>(R.id.etTitle).text.toString())
        awaitMain { recentBooks().size() > 0 }
        val recent = recentBooks()
        assertEquals(101, recent.single().asJsonObject.get("book_id").asInt)
    }

    /** Job 17: from the English home the user opens the edition, picks another book: it becomes the default book
     *  and the server's recent book, and the screen closes. */
    @Test
    fun changesTextbook() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val change = Robolectric.buildActivity(ChangeTextbookActivity::class.java,
            Intent(app, ChangeTextbookActivity::class.java).putExtra("typeId", 2).putExtra("isEn", true)).setup().get()
        awaitMain { find(laidOut(change), "人教PEP") != null }
        // the screen asks for the book list twice, and each answer shows the editions again: the edition is tapped after both
        Thread.sleep(500)
        tapWhenShown(change, "人教PEP")
        tapWhenShown(change, "三年级上册")
        assertTrue(change.isFinishing)
        assertEquals(201, SpConstants.getDefaultVelraRel(2).book_id)
        awaitMain { recentBooks().size() > 0 }
        val recent = recentBooks()
        assertEquals(201, recent.single().asJsonObject.get("book_id").asInt)
        assertTrue(recent.single().asJsonObject.get("is_en").asBoolean)
    }

    /** Job 16: on a lesson's word list the user opens the line's "增加" button, types an own word and saves: the
     *  server keeps it for that lesson and the line shows it. */
    @Test
    fun addsOwnWordToLesson() {
        startApp(backend)
        val book = Gson().fromJson("""{"type_id":1,"press_id":1,"book_id":101,"title":"一年级上册"}""", VelraRelItem::class.java)
        val lesson = Gson().fromJson("""{"id":10112,"title":"金木水火土","is_vip":0,"lines":[
            {"index":1,"title":"识字","display_py":1,"can_words":0,"can_sentence":0,"words":[{"id":4,"w":"水","py":"shuǐ"}]},
            {"index":4,"title":"自己加","display_py":1,"can_words":0,"can_sentence":0,"words":[]}]}""", CnLessonItem2::class.java)
        val app = RuntimeEnvironment.getApplication()
        val study = Robolectric.buildActivity(CnStudyLessonActivity::class.java,
            Intent(app, CnStudyLessonActivity::class.java).putExtra("bookItem", book).putExtra("lessonItem", lesson)).setup().get()
        awaitMain { find(laidOut(study), "增加") != null }
        // the lesson's word tag is as wide as its word, so it shows and takes a tap
        val word = findId(laidOut(study), R.id.tzgWord)!!
        assertTrue("word ${word.width} px, tag ${(word.parent as View).width} px", word.width > 0 && (word.parent as View).width >= word.width)
        find(laidOut(study), "增加")!!.performClick()
        var add: HomeworkAddNewWordsDialog2? = null
        awaitMain { study.supportFragmentManager.fragments.filterIsInstance<HomeworkAddNewWordsDialog2>().firstOrNull()?.also { add = it } != null }
        assertNotNull("the own-words dialog opens: ${texts(laidOut(study))}", add)
        val window = add!!.dialog!!.window!!.decorView
        window.findViewById<EditText>(R.id.etInput).setText("火车")
        window.findViewById<View>(R.id.rtvAdd).performClick()
        window.findViewById<View>(R.id.rtvSave).performClick()
        val ownLine = { study.adapter.data.filterIsInstance<CnLineModel>().single { it.title == "自己加" } }
        awaitMain { ownLine().words.isNotEmpty() }
        assertEquals(listOf("火车"), ownLine().words.map { it.w })
        val kept = ask(backend, "cn_diy_words", """{"uid":7,"child_id":1,"book_id":101,"lesson_id":10112}""").getAsJsonObject("data").getAsJsonArray("words")
        assertEquals("火车", kept.single().asJsonObject.get("w").asString)
        assertTrue(kept.single().asJsonObject.get("id").asInt > 0)
    }

    /** Job 21: the words a Chinese dictation got wrong show in the wrong-word book under their lesson; choosing
     *  all of them hands them on to a new dictation's preview. */
    @Test
    fun wrongWordBookRedictatesMistakes() {
        startApp(backend)
        val hw = Gson().fromJson("""{"uid":7,"id":43,"title":"金木水火土","dict_type":3,"lessons":[{"id":10112,"title":"金木水火土","is_vip":0,
            "lines":[{"index":1,"title":"识字","display_py":1,"can_words":0,"can_sentence":0,"words":[{"id":4,"w":"水"},{"id":5,"w":"火"},{"id":6,"w":"土"}]}]}]}""",
            CnHwDetailBean::class.java)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(CnDictationResultActivity::class.java, Intent(app, CnDictationResultActivity::class.java).putExtra("homeworkBean", hw)
            .putExtra("dictType", 3).putExtra("rightIdList", arrayListOf(4)).putExtra("errorIdList", arrayListOf(5, 6)).putExtra("secs", 30_000L)).setup()
        val wrongOnServer = { ask(backend, "cn_wrongbook_words", """{"uid":7,"child_id":1,"folder_id":0}""").getAsJsonObject("data").getAsJsonArray("words") }
        awaitMain { wrongOnServer().size() > 0 }
        val book = Robolectric.buildActivity(CnWrongbookActivity::class.java, Intent(app, CnWrongbookActivity::class.java)
            .putExtra("wrongbookType", WrongbookType.WRONG_BOOK).putExtra("dictType", 3)).setup().get()
        awaitMain { find(laidOut(book), "金木水火土") != null }
        book.findViewById<View>(R.id.tvAll).performClick()
        book.findViewById<View>(R.id.tvStart).performClick()
        assertEquals(3, next(book, CnPreviewCustomHomeworkActivity::class.java).getIntExtra("dictType", 0))
        val chosen = MMKV.defaultMMKV().getString("creating_homework_data", "")!!
        assertTrue(chosen, chosen.contains("\"火\"") && chosen.contains("\"土\"") && !chosen.contains("\"水\""))
    }

    /** Job 22 in Chinese: 自定义词语 on the home opens the own-words root; a folder made there is kept under it on the
     *  server, and the root lists the child's own word folders, each with its word count. */
    @Test
    fun listsChineseOwnWordFolders() {
        startApp(backend)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        tapWhenShown(home, "自定义词语")
        val book = Robolectric.buildActivity(CnWrongbookActivity::class.java, next(home, CnWrongbookActivity::class.java)).setup().get()
        val folders = Robolectric.buildActivity(CnWrongbookActivity2::class.java, next(book, CnWrongbookActivity2::class.java)).setup().get()
        awaitMain { folders.findViewById<RecyclerView>(R.id.rvFolder).adapter!!.itemCount > 0 }
        ask(backend, "cn_update_wrong_words", """{"uid":7,"child_id":1,"folder_id":0,"index":1,"title":"我的生字","word_count":1,"words":[{"id":4,"w":"水"}]}""")
        folders.findViewById<View>(R.id.tvFolder).performClick()
        findId(laidOut(folders), R.id.tvAddFolder)!!.performClick()
        folders.findViewById<EditText>(R.id.etFolderName).setText("课外词")
        folders.findViewById<View>(R.id.ivCommit).performClick()
        awaitMain { find(laidOut(folders), "我的生字【1字词】") != null }
        assertNotNull(find(laidOut(folders), "我的生字【1字词】"))
        val kept = ask(backend, "wrongbook_folder_list", """{"uid":7,"type_id":1,"parent_id":0}""").getAsJsonObject("data").getAsJsonArray("folder_list")
        assertEquals("课外词", kept.single().asJsonObject.get("title").asString)
    }

    /** Job 22: an English VIP makes an own word folder: the server keeps it, the list shows it, and it opens. */
    @Test
    fun makesOwnWordFolder() {
        server.Server.grantVipForTest(7, 0, System.currentTimeMillis() / 1000 + 86400)
        startApp(backend)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { DictationApplication.curUser?.isEnVip() == true }
        val app = RuntimeEnvironment.getApplication()
        val folders = Robolectric.buildActivity(DiyFolderListActivity::class.java,
            Intent(app, DiyFolderListActivity::class.java).putExtra("isEn", true).putExtra("title", "English自定义单词")).setup().get()
        awaitMain { find(laidOut(folders), "新建文件夹") != null }
        find(laidOut(folders), "新建文件夹")!!.performClick()
        awaitMain { folders.supportFragmentManager.findFragmentByTag("fragementEditTitleDialog") != null }
        val edit = dialog(folders, "fragementEditTitleDialog")
        edit.findViewById<EditText>(R.id.retUnitTitle).setText("Animals")
        edit.findViewById<View>(R.id.rtvSave).performClick()
        tapWhenShown(folders, "Animals")
        val open = next(folders, EnWrongbookDiyActivity::class.java)
        val kept = ask(backend, "wrongbook_folder_list", """{"uid":7,"type_id":2}""").getAsJsonObject("data").getAsJsonArray("folder_list")
        assertEquals("Animals", kept.single().asJsonObject.get("title").asString)
        val folderId = kept.single().asJsonObject.get("id").asInt
        assertEquals(folderId, (open.getSerializableExtra("folderItem") as EnFolderItem).id)
        assertEquals(folderId, SpConstants.getWrongbookFolderId(7, DictationApplication.childId, true, WrongbookType.DIY))
        val diy = Robolectric.buildActivity(EnWrongbookDiyActivity::class.java, open).setup().get()
        diy.findViewById<View>(R.id.dv).performClick()
        awaitMain { diy.supportFragmentManager.findFragmentByTag("BottomDiyFolderListDialog") != null }
        val sheet = dialog(diy, "BottomDiyFolderListDialog")
        assertNull(find(sheet, "Wild animals"))
        sheet.findViewById<View>(R.id.tvAddFolder).performClick()
        sheet.findViewById<EditText>(R.id.etFolderName).setText("Wild animals")
        sheet.findViewById<View>(R.id.ivCommit).performClick()
        awaitMain { ask(backend, "wrongbook_folder_list", """{"uid":7,"type_id":2,"parent_id":$folderId}""").getAsJsonObject("data").getAsJsonArray("folder_list").size() > 0 }
        tapRow(sheet, "Wild animals")
        assertEquals("Wild animals", (next(diy, EditEnCustomWordsActivity::class.java).getSerializableExtra("subFolder") as EnFolderItem).title)
    }

    /** Own word folders are for VIPs: without English VIP the new-folder button offers VIP and no folder dialog. */
    @Test
    fun ownWordFolderNeedsVip() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val folders = Robolectric.buildActivity(DiyFolderListActivity::class.java,
            Intent(app, DiyFolderListActivity::class.java).putExtra("isEn", true).putExtra("title", "English自定义单词")).setup().get()
        awaitMain { find(laidOut(folders), "新建文件夹") != null }
        find(laidOut(folders), "新建文件夹")!!.performClick()
        awaitMain { folders.supportFragmentManager.findFragmentByTag("OpenVipDialog") != null }
        assertNotNull(folders.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
        assertEquals(null, folders.supportFragmentManager.findFragmentByTag("fragementEditTitleDialog"))
    }
}
