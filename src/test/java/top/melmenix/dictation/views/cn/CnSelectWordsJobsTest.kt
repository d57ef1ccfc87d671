package top.melmenix.dictation.views.cn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.storage.SpConstants
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.CopybookSettingActivity
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.views.HomeworkHistoryActivity
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.views.WrongWordBookActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.cn_en.DiyFolderListActivity
import top.melmenix.dictation.views.en.EditEnCustomWordsActivity
import top.melmenix.dictation.views.game2026.DictationStepByStepActivity
import top.melmenix.dictation.views.en.EnWrongbookDiyActivity
import top.melmenix.dictation.views.roaming.activity.CnStudyLessonActivity
import top.melmenix.dictation.widgets.HomeworkAddNewWordsDialog
import top.melmenix.dictation.widgets.HomeworkAddNewWordsDialog2
import top.melmenix.dictation.widgets.HomeworkAddSentences
import com.zhy.view.flowlayout.TagFlowLayout
import top.melmenix.dictation.ask
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.pictured
import top.melmenix.dictation.row
import top.melmenix.dictation.seen
import top.melmenix.dictation.startApp
import top.melmenix.dictation.startAsEnVip
import top.melmenix.dictation.startAsVip
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.tapWhenShown
import top.melmenix.dictation.lessonChosen
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.roaming.dictionary.ChangeTextbookActivity

/** Chinese word lists: choose a book's words, change the textbook, the wrong-word book and own word folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class CnSelectWordsJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private fun recentBooks() = ask(backend, "recent_book_list", """{"uid":7,"child_id":1}""").getAsJsonObject("data").getAsJsonArray("list")

    /** For a Bingo dictation the user picks the edition on the single-user tab, then the book, then a lesson:
     *  its words go on to the preview, titled by the edition and the book, and the book becomes the child's recent
     *  book on the server. */
    @Test
    fun choosesBookAndLessonForDictation() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val tabs = Robolectric.buildActivity(CnTabSelectDictActivity::class.java,
            Intent(app, CnTabSelectDictActivity::class.java).putExtra("dictType", 3)).setup().get()
        val lessons = lessonChosen(tabs, "一年级上册", "金木水火土\n水 火 土")
        lessons.findViewById<View>(R.id.rtvComplete).performClick()
        val toPreview = nextStarted(lessons, CnPreviewCustomHomeworkActivity::class.java)
        assertEquals(3, toPreview.getIntExtra("dictType", 0))
        val chosen = MMKV.defaultMMKV().getString("creating_homework_data", "")!!
        assertTrue(chosen, chosen.contains("金木水火土") && chosen.contains("\"水\"") && !chosen.contains("天地人"))
        val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java, toPreview).setup().get()
        assertEquals("人教【一年级上册】", preview.findViewById<android.widget.TextView>(R.id.etTitle).text.toString())
        awaitMain { recentBooks().size() > 0 }
        val recent = recentBooks()
        assertEquals(101, recent.single().asJsonObject.get("book_id").asInt)
    }

    /** From the English home the user opens the edition, picks another book: it becomes the default book
     *  and the server's recent book (the home's 最近 lists it with its title and word count), and the screen closes. */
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
        assertEquals(listOf("三年级上册", "10"), listOf("title", "word_count").map { recent.single().asJsonObject.get(it).asString })
    }

    /** The study screen of lesson [title] of a new user's default Chinese book, opened from the book's step-by-step path
     *  once the path shows it holding [word] (once it shows it, for none). */
    private fun studyDefaultLesson(title: String, word: String? = null): CnStudyLessonActivity = defaultLesson(title, word).get()

    /** The lesson [title] of the default book, opened from the step-by-step path: its controller. */
    private fun defaultLesson(title: String, word: String? = null): ActivityController<CnStudyLessonActivity> {
        val steps = Robolectric.buildActivity(DictationStepByStepActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DictationStepByStepActivity::class.java)
            .putExtra("isEn", false).putExtra("bookItem", SpConstants.getDefaultVelraRel(1))).setup().get()
        awaitMain { find(laidOut(steps), title) != null && Gson().toJson(steps.cnDictWords).contains(word ?: "") }
        var row = find(laidOut(steps), title)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.rllCourse).performClick()
        return Robolectric.buildActivity(CnStudyLessonActivity::class.java, nextStarted(steps, CnStudyLessonActivity::class.java)).setup()
    }

    /** Taps the line button [tag] on [study]: the window of the dialog [T] that it opens. */
    private inline fun <reified T : DialogFragment> openFromLine(study: CnStudyLessonActivity, tag: String): View {
        awaitMain { find(laidOut(study), tag) != null }
        find(laidOut(study), tag)!!.performClick()
        var shown: T? = null
        awaitMain { study.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.also { shown = it } != null }
        assertNotNull("$tag opens its dialog: ${texts(laidOut(study))}", shown)
        return shown!!.dialog!!.window!!.decorView
    }

    /** On a lesson of the default book the own line offers "增加": the user types an own word and saves, the
     *  server keeps it for that lesson and the line shows it, also when the lesson is opened again. */
    @Test
    fun addsOwnWordToLesson() {
        startApp(backend)
        val study = studyDefaultLesson("白鹭")
        // the lesson's word tag is as wide as its word, so it shows and takes a tap
        val word = findId(laidOut(study), R.id.tzgWord)!!
        assertTrue("word ${word.width} px, tag ${(word.parent as View).width} px", word.width > 0 && (word.parent as View).width >= word.width)
        val window = openFromLine<HomeworkAddNewWordsDialog2>(study, "增加")
        window.findViewById<EditText>(R.id.etInput).setText("火车")
        window.findViewById<View>(R.id.rtvAdd).performClick()
        window.findViewById<View>(R.id.rtvSave).performClick()
        val ownLine = { study.adapter.data.filterIsInstance<CnLineModel>().single { it.title == "自定义" } }
        awaitMain { ownLine().words.isNotEmpty() }
        assertEquals(listOf("火车"), ownLine().words.map { it.w })
        val kept = ask(backend, "cn_diy_words", """{"uid":7,"child_id":1,"book_id":9,"lesson_id":9011}""").getAsJsonObject("data").getAsJsonArray("words")
        assertEquals("火车", kept.single().asJsonObject.get("w").asString)
        assertTrue(kept.single().asJsonObject.get("id").asInt > 0)
        val again = studyDefaultLesson("白鹭", "火车")
        awaitMain { again.adapter.data.filterIsInstance<CnLineModel>().any { it.title == "自定义" } }
        assertEquals(listOf("火车"), again.adapter.data.filterIsInstance<CnLineModel>().single { it.title == "自定义" }.words.map { it.w })
    }

    /** A character line's "组词" offers each character the words that hold it; the word picked joins the character. */
    @Test
    fun groupsWordsForCharacters() {
        startApp(backend)
        val study = studyDefaultLesson("白鹭")
        val window = openFromLine<HomeworkAddNewWordsDialog>(study, "组词")
        val chars = study.adapter.data.filterIsInstance<CnLineModel>().single { it.title == "识字" }.words
        assertEquals(listOf(listOf("白鹭"), listOf("朴素"), listOf("配合")), chars.map { c -> c.alternativeWords!!.map { it.w } })
        (window.findViewById<ViewGroup>(R.id.tagFlow1).getChildAt(0)).performClick()
        window.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { chars[0].words?.isNotEmpty() == true }
        assertEquals(listOf("白鹭" to 9004), chars[0].words!!.map { it.w to it.id })
    }

    /** With a character line chosen, the word "组词" picks for one character adds just that word to the count. */
    @Test
    fun groupedWordAddsOneToCount() {
        startApp(backend)
        val study = studyDefaultLesson("白鹭")
        val chars = study.adapter.data.filterIsInstance<CnLineModel>().single { it.title == "识字" }.words
        row(laidOut(study), "识字").findViewById<View>(R.id.ivContentStatus).performClick()
        assertTrue(chars.all { it.select })
        assertEquals(3, study.adapter.selectCount)
        val window = openFromLine<HomeworkAddNewWordsDialog>(study, "组词")
        (window.findViewById<ViewGroup>(R.id.tagFlow1).getChildAt(0)).performClick()
        window.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { chars[0].words?.isNotEmpty() == true }
        assertEquals(4, study.adapter.selectCount)
    }

    /** In "组词" the user picks a word for one character, looks at another character and comes back: the
     *  picked word shows picked, and a tap on it shows it unpicked as it unpicks it. */
    @Test
    fun groupWordShowsAsPickedAfterSwitchingBack() {
        startApp(backend)
        val study = studyDefaultLesson("白鹭")
        val window = openFromLine<HomeworkAddNewWordsDialog>(study, "组词")
        val chars = window.findViewById<TagFlowLayout>(R.id.tagFlow0)
        val words = window.findViewById<TagFlowLayout>(R.id.tagFlow1)
        val heron = study.adapter.data.filterIsInstance<CnLineModel>().single { it.title == "识字" }.words[0].alternativeWords!![0]
        words.getChildAt(0).performClick()
        chars.getChildAt(1).performClick()
        chars.getChildAt(0).performClick()
        assertEquals(setOf(0), words.selectedList)
        words.getChildAt(0).performClick()
        assertFalse(heron.select)
        assertEquals(emptySet<Int>(), words.selectedList)
    }

    /** In "造句" the user writes a sentence, then leaves and discards the change: the word holds no such
     *  sentence, and the line's next save would not send it. */
    @Test
    fun discardedSentenceIsNotKept() {
        startAsVip(backend, en = false)
        val study = studyDefaultLesson("白鹭")
        val window = openFromLine<HomeworkAddSentences>(study, "造句")
        val sentence = "一只白鹭静静地站在小河边"
        window.findViewById<EditText>(R.id.etInput).setText(sentence)
        window.findViewById<View>(R.id.rtvAdd).performClick()
        val word = study.adapter.data.filterIsInstance<CnLineModel>().single { it.title == "词语" }.words[0]
        assertTrue(word.sentences!!.any { it.w == sentence })
        window.findViewById<View>(R.id.iv_left).performClick()
        awaitMain { study.supportFragmentManager.findFragmentByTag("CommonDialog2") != null }
        dialog(study, "CommonDialog2").findViewById<View>(R.id.rtvClose).performClick()
        awaitMain { study.supportFragmentManager.fragments.none { it is HomeworkAddSentences } }
        assertFalse(word.sentences!!.any { it.w == sentence })
    }

    /** The lesson made anew (the phone turned, or the app brought back after the system ended it) while its "造句" window
     *  shows: the lesson comes back without it, and "造句" opens it again. */
    @Test
    fun sentencesWindowClosesWhenTheLessonIsMadeAnew() {
        startAsVip(backend, en = false)
        val lesson = defaultLesson("白鹭")
        val window = { lesson.get().supportFragmentManager.fragments.firstOrNull { it is HomeworkAddSentences } }
        openFromLine<HomeworkAddSentences>(lesson.get(), "造句")
        lesson.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(window())
        assertNotNull(openFromLine<HomeworkAddSentences>(lesson.get(), "造句").findViewById(R.id.etInput))
    }

    /** The lesson made anew (the phone turned, or the app brought back after the system ended it) while its own line's
     *  "增加" window shows: the lesson comes back without it, and "增加" opens it again. */
    @Test
    fun ownWordsWindowClosesWhenTheLessonIsMadeAnew() {
        startApp(backend)
        val lesson = defaultLesson("白鹭")
        openFromLine<HomeworkAddNewWordsDialog2>(lesson.get(), "增加")
        lesson.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(lesson.get().supportFragmentManager.fragments.firstOrNull { it is HomeworkAddNewWordsDialog2 })
        assertNotNull(openFromLine<HomeworkAddNewWordsDialog2>(lesson.get(), "增加").findViewById(R.id.etInput))
    }

    /** The class's wrong-word book turned with the phone: its two pages come back as the screen builds them, the removed
     *  words' page telling that none were removed, and 带字帖 still opens the copybook settings. */
    @Test
    fun classWrongWordBookStillWorksWhenMadeAnew() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val book = Robolectric.buildActivity(WrongWordBookActivity::class.java, Intent(app, WrongWordBookActivity::class.java)
            .putExtra("copybookTitle", "三年级1班小明").putExtra("textbookId", 1)).setup()
        awaitMain { find(laidOut(book.get()), "自定义") != null }
        book.recreate()
        ShadowLooper.idleMainLooper()
        awaitMain { find(laidOut(book.get()), "自定义") != null && find(laidOut(book.get()), "还没有移出的错字") != null }
        assertNotNull(find(laidOut(book.get()), "还没有移出的错字"))
        book.get().findViewById<View>(R.id.rtvCopybook).performClick()
        nextStarted(book.get(), CopybookSettingActivity::class.java)
    }

    /** The words a Chinese dictation got wrong show in the wrong-word book under their lesson; choosing
     *  all of them hands them on to a new dictation's preview; a book's tick chooses all its words, then clears them; the
     *  count badge follows 全选 / 取消全选 and the word and tick touches after them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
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
        val tick = { pictured((find(laidOut(book), "金木水火土")!!.parent as View).findViewById<ImageView>(R.id.ivStatus)) }
        val count = book.findViewById<TextView>(R.id.rtvCount)
        // 全选, then one word cleared: the badge counts the word left; 取消全选, then the book's tick: its two words
        val all = book.findViewById<TextView>(R.id.tvAll)
        touch(book.window.decorView, seen(all))
        touch(book.window.decorView, (findId(laidOut(book), R.id.tagFlow) as ViewGroup).getChildAt(0))
        assertEquals("1", seen(count).text.toString())
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // 全选 takes a tap again once it is enabled again
        touch(book.window.decorView, seen(all))
        touch(book.window.decorView, tick())
        assertEquals("2", seen(count).text.toString())
        touch(book.window.decorView, tick())
        assertFalse(count.isShown)
        touch(book.window.decorView, tick())
        book.findViewById<View>(R.id.tvStart).performClick()
        assertEquals(3, nextStarted(book, CnPreviewCustomHomeworkActivity::class.java).getIntExtra("dictType", 0))
        val chosen = MMKV.defaultMMKV().getString("creating_homework_data", "")!!
        assertTrue(chosen, chosen.contains("\"火\"") && chosen.contains("\"土\"") && !chosen.contains("\"水\""))
    }

    /** In Chinese: 自定义词语 on the home opens the own-words root; the user makes a unit there, and the words put
     *  into it show under it with their count; a VIP's 编辑 on the unit adds words to it (one typed and taken out before
     *  保存 is neither sent nor kept), and takes one out (删除 1 个); 编辑 on an own-words folder's screen opens a unit of it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun listsChineseOwnWordFolders() {
        startAsVip(backend, en = false)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        tapWhenShown(home, "自定义词语")
        val book = Robolectric.buildActivity(CnWrongbookActivity::class.java, nextStarted(home, CnWrongbookActivity::class.java)).setup().get()
        val toFolders = nextStarted(book, CnWrongbookActivity2::class.java)
        val open = { Robolectric.buildActivity(CnWrongbookActivity2::class.java, toFolders).setup().get() }
        val folders = open()
        awaitMain { find(laidOut(folders), "新建单元") != null } // the units have come; their answer closes the picker
        // with no unit yet, the unit picker shows its word and arrow, and a touch on it offers 新建单元
        seen(folders.findViewById<View>(R.id.ivArrow))
        assertEquals("请选择", seen(folders.findViewById<TextView>(R.id.tvFolder)).hint.toString())
        touch(folders.window.decorView, folders.findViewById(R.id.tvFolder))
        awaitMain { find(laidOut(folders), "新建单元")?.isShown == true }
        touch(folders.window.decorView, findId(laidOut(folders), R.id.tvAddFolder)!!)
        folders.findViewById<EditText>(R.id.etFolderName).setText("我的生字")
        touch(folders.window.decorView, folders.findViewById(R.id.ivCommit))
        val units = { ask(backend, "wrongbook_folder_list", """{"uid":7,"child_id":1,"type_id":1,"parent_id":0}""").getAsJsonObject("data").getAsJsonArray("folder_list") }
        awaitMain { units().size() > 0 }
        val unit = units().single().asJsonObject
        assertEquals("我的生字", unit.get("title").asString)
        ask(backend, "cn_update_wrong_words", """{"uid":7,"child_id":1,"folder_id":0,"sub_id":${unit.get("id").asInt},"words":["水"]}""")
        val again = open()
        awaitMain { find(laidOut(again), "我的生字【1字词】") != null }
        assertNotNull(texts(laidOut(again)).toString(), find(laidOut(again), "我的生字【1字词】"))
        assertEquals("编辑", seen(again.findViewById<TextView>(R.id.dv)).text.toString())
        touch(again.window.decorView, again.findViewById(R.id.dv))
        val edit = Robolectric.buildActivity(CustomWrongWordActivity::class.java, nextStarted(again, CustomWrongWordActivity::class.java)).setup().get()
        for (word in listOf("月季", "松树", "柏树")) {
            edit.findViewById<EditText>(R.id.ret).setText(word)
            edit.findViewById<View>(R.id.rtvAdd).performClick()
        }
        // a word typed and taken out before 保存 is neither sent nor kept
        touch(edit.window.decorView, (findId(laidOut(edit), R.id.tagFlow) as ViewGroup).getChildAt(3).findViewById(R.id.ivDel))
        edit.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { edit.isFinishing }
        assertEquals("新增 2 个，删除 0 个，重复 0 个", ShadowToast.getTextOfLatestToast())
        val saved = open()
        awaitMain { find(laidOut(saved), "我的生字【3字词】") != null }
        assertNotNull(texts(laidOut(saved)).toString(), find(laidOut(saved), "我的生字【3字词】"))
        // a word taken out of the unit is counted
        touch(saved.window.decorView, seen(saved.findViewById(R.id.dv)))
        val out = Robolectric.buildActivity(CustomWrongWordActivity::class.java, nextStarted(saved, CustomWrongWordActivity::class.java)).setup().get()
        touch(out.window.decorView, (findId(laidOut(out), R.id.tagFlow) as ViewGroup).getChildAt(0).findViewById(R.id.ivDel))
        touch(out.window.decorView, out.findViewById(R.id.rtvSave))
        awaitMain { out.isFinishing }
        assertEquals("新增 0 个，删除 1 个，重复 0 个", ShadowToast.getTextOfLatestToast())
        // 编辑 on the screen of an own-words folder opens a unit of it
        val own = ask(backend, "wrongbook_folder", """{"uid":7,"child_id":1,"type_id":1,"folder_id":0,"is_del":0,"title":"古诗文"}""").getAsJsonObject("data").get("folder_id").asInt
        ask(backend, "wrongbook_folder", """{"uid":7,"child_id":1,"type_id":1,"folder_id":$own,"is_del":0,"is_sub":1,"sub_id":-1,"sub_title":"古诗"}""")
        val diyList = Robolectric.buildActivity(DiyFolderListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DiyFolderListActivity::class.java).putExtra("title", "自定义词语")).setup().get()
        tapWhenShown(diyList, "古诗文")
        val diy = Robolectric.buildActivity(CnWrongbookDiyActivity::class.java, nextStarted(diyList, CnWrongbookDiyActivity::class.java)).setup().get()
        awaitMain { diy.folderItems.isNotEmpty() }
        assertEquals("编辑", seen(diy.findViewById<TextView>(R.id.dv)).text.toString())
        touch(diy.window.decorView, diy.findViewById(R.id.dv))
        awaitMain { diy.supportFragmentManager.findFragmentByTag("BottomDiyFolderListDialog") != null }
        tapRow(dialog(diy, "BottomDiyFolderListDialog"), "古诗")
        assertEquals("古诗", (nextStarted(diy, CustomWrongWordActivity::class.java).getSerializableExtra("subFolder") as EnFolderItem).title)
    }

    /** A dictation record deleted from the history, with the own-words folder list open below it, leaves that list
     *  showing each of its folders once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun ownWordFoldersStayWhenDictationRecordIsDeleted() {
        startApp(backend)
        for (title in listOf("古诗文", "成语")) ask(backend, "wrongbook_folder", """{"uid":7,"child_id":1,"type_id":1,"folder_id":0,"is_del":0,"title":"$title"}""")
        ask(backend, "cn_handin", """{"uid":7,"child_id":1,"id":50,"dict_type":3,"title":"金木水火土","right_ids":[4,5],"wrong_ids":[6]}""")
        val folders = Robolectric.buildActivity(DiyFolderListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DiyFolderListActivity::class.java).putExtra("title", "自定义词语")).setup().get()
        val both = listOf("古诗文", "成语").sorted()
        fun shown() = texts(laidOut(folders)).filter { it in both }.sorted()
        awaitMain { shown() == both }
        val history = Robolectric.buildActivity(HomeworkHistoryActivity::class.java, Intent().putExtra("isEn", false)).setup().get()
        awaitMain { find(history.window.decorView, "金木水火土") != null }
        row(history.window.decorView, "金木水火土").findViewById<View>(R.id.ivDel).performClick()
        ShadowLooper.idleMainLooper()
        dialog(history, "").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { find(history.window.decorView, "金木水火土") == null }
        awaitMain { shown() == both }
        assertEquals(both, shown())
    }

    /** A word taken out on a unit's edit page can be typed in again before 保存: the page shows it again and sends it. */
    @Test
    fun takenOutWordCanBeTypedAgain() {
        startApp(backend)
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomWrongWordActivity::class.java)
            .putExtra("subFolder", EnFolderItem(3, "我的生字", 1))
            .putExtra("customList", arrayListOf(WrongWordContentModel(0, "我的生字", arrayListOf(WordItem(5, "火", "huǒ")))))
        val edit = Robolectric.buildActivity(CustomWrongWordActivity::class.java, intent).setup().get()
        touch(edit.window.decorView, (findId(laidOut(edit), R.id.tagFlow) as ViewGroup).getChildAt(0).findViewById(R.id.ivDel))
        edit.findViewById<EditText>(R.id.ret).setText("火")
        edit.findViewById<View>(R.id.rtvAdd).performClick()
        assertEquals(1, (findId(laidOut(edit), R.id.tagFlow) as ViewGroup).childCount)
        assertEquals(listOf("火"), edit.addedWords)
    }

    /** A unit's edit page made anew (the phone turned, or the app brought back after the system ended it) while its
     *  导入 sheet shows, and again while its 导出 sheet shows: the page comes back without them, and 导出 opens its sheet again. */
    @Test
    fun unitEditClosesItsSheetsWhenMadeAnew() {
        startApp(backend)
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomWrongWordActivity::class.java)
            .putExtra("subFolder", EnFolderItem(3, "我的生字", 1))
            .putExtra("customList", arrayListOf(WrongWordContentModel(0, "我的生字", arrayListOf(WordItem(5, "火", "huǒ")))))
        val edit = Robolectric.buildActivity(CustomWrongWordActivity::class.java, intent).setup()
        val shown = { tag: String -> edit.get().supportFragmentManager.findFragmentByTag(tag) }
        touch(edit.get().window.decorView, edit.get().findViewById(R.id.tvImport))
        awaitMain { shown("BottomDiyImportWordsDialog")?.view != null }
        edit.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(shown("BottomDiyImportWordsDialog"))
        touch(edit.get().window.decorView, edit.get().findViewById(R.id.rtvExport))
        awaitMain { shown("BottomDiyExportDialog")?.view != null }
        edit.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(shown("BottomDiyExportDialog"))
        touch(edit.get().window.decorView, edit.get().findViewById(R.id.rtvExport))
        awaitMain { shown("BottomDiyExportDialog")?.view != null }
        assertNotNull(find(dialog(edit.get(), "BottomDiyExportDialog"), "《我的生字》"))
    }

    /** An own-words folder's screen made anew (the phone turned, or the app brought back after the system ended it)
     *  while its sheet of units shows: the screen comes back without it, and 编辑 opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun ownWordsFolderClosesItsUnitsWhenMadeAnew() {
        startApp(backend)
        val own = ask(backend, "wrongbook_folder", """{"uid":7,"child_id":1,"type_id":1,"folder_id":0,"is_del":0,"title":"古诗文"}""").getAsJsonObject("data").get("folder_id").asInt
        ask(backend, "wrongbook_folder", """{"uid":7,"child_id":1,"type_id":1,"folder_id":$own,"is_del":0,"is_sub":1,"sub_id":-1,"sub_title":"古诗"}""")
        val diyList = Robolectric.buildActivity(DiyFolderListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DiyFolderListActivity::class.java).putExtra("title", "自定义词语")).setup().get()
        tapWhenShown(diyList, "古诗文")
        val diy = Robolectric.buildActivity(CnWrongbookDiyActivity::class.java, nextStarted(diyList, CnWrongbookDiyActivity::class.java)).setup()
        val sheet = { diy.get().supportFragmentManager.findFragmentByTag("BottomDiyFolderListDialog") }
        fun units() {
            awaitMain { diy.get().folderItems.isNotEmpty() }
            touch(diy.get().window.decorView, seen(diy.get().findViewById(R.id.dv)))
            awaitMain { sheet()?.view != null }
        }
        units()
        diy.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(sheet())
        units()
        assertNotNull(find(dialog(diy.get(), "BottomDiyFolderListDialog"), "古诗"))
    }

    /** An English VIP makes an own word folder: the server keeps it, the list shows it, and it opens; a word
     *  typed into a unit made in it and one added from the dictionary search are listed when the unit is opened again;
     *  a word taken out by its delete button is gone, and typed in again it comes back; the dictionary's word taken out
     *  and added to a second unit shows there and stays out of the first. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun makesOwnWordFolder() {
        startAsEnVip(backend)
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
        val open = nextStarted(folders, EnWrongbookDiyActivity::class.java)
        val kept = ask(backend, "wrongbook_folder_list", """{"uid":7,"type_id":2}""").getAsJsonObject("data").getAsJsonArray("folder_list")
        assertEquals("Animals", kept.single().asJsonObject.get("title").asString)
        assertEquals(0, ask(backend, "wrongbook_folder_list", """{"uid":7,"type_id":1}""").getAsJsonObject("data").getAsJsonArray("folder_list").size())
        val folderId = kept.single().asJsonObject.get("id").asInt
        assertEquals(folderId, (open.getSerializableExtra("folderItem") as EnFolderItem).id)
        assertEquals(folderId, SpConstants.getWrongbookFolderId(7, DictationApplication.childId, true, WrongbookType.DIY))
        val diy = Robolectric.buildActivity(EnWrongbookDiyActivity::class.java, open).setup().get()
        diy.findViewById<View>(R.id.dv).performClick()
        awaitMain { diy.supportFragmentManager.findFragmentByTag("BottomDiyFolderListDialog") != null }
        val sheet = dialog(diy, "BottomDiyFolderListDialog")
        assertNull(find(sheet, "Wild animals"))
        for (name in listOf("Pets", "Wild animals")) {
            assertFalse(sheet.findViewById<View>(R.id.etFolderName).isShown)
            sheet.findViewById<View>(R.id.tvAddFolder).performClick()
            seen(sheet.findViewById<EditText>(R.id.etFolderName)).setText(name)
            sheet.findViewById<View>(R.id.ivCommit).performClick()
            // The screen reloads its units into the sheet's own list: the next step waits for that reload.
            awaitMain { find(sheet, name) != null && find(laidOut(diy), name) != null && !sheet.findViewById<View>(R.id.ivCommit).isShown }
        }
        tapRow(sheet, "Wild animals")
        val toUnit = nextStarted(diy, EditEnCustomWordsActivity::class.java)
        assertEquals("Wild animals", (toUnit.getSerializableExtra("subFolder") as EnFolderItem).title)
        fun reopen(name: String = "Wild animals"): EditEnCustomWordsActivity {
            val again = Robolectric.buildActivity(EnWrongbookDiyActivity::class.java, open).setup().get()
            awaitMain { find(laidOut(again), name) != null }
            again.findViewById<View>(R.id.dv).performClick()
            awaitMain { again.supportFragmentManager.findFragmentByTag("BottomDiyFolderListDialog") != null }
            tapRow(dialog(again, "BottomDiyFolderListDialog"), name)
            return Robolectric.buildActivity(EditEnCustomWordsActivity::class.java, nextStarted(again, EditEnCustomWordsActivity::class.java)).setup().get()
        }
        val unit = Robolectric.buildActivity(EditEnCustomWordsActivity::class.java, toUnit).setup().get()
        touch(unit.window.decorView, unit.findViewById(R.id.rtvSearchHand)) // 手写搜索 opens the writing pad
        assertTrue(unit.findViewById<View>(R.id.handziView).isShown)
        typeWord(unit, "tiger")
        // A word of the dictionary's search is added by its add button, counted once and kept with the typed one.
        addFound(unit, "ruler")
        saveWords(unit, "新增 2 个，删除 0 个，重复 0 个")
        val reopened = reopen()
        assertNotNull(texts(laidOut(reopened)).toString(), find(laidOut(reopened), "tiger"))
        assertNotNull(find(laidOut(reopened), "ruler"))
        // A word taken out by its delete button is gone; typed in again, it comes back.
        takeOut(reopened, "tiger")
        saveWords(reopened, "新增 0 个，删除 1 个，重复 0 个")
        val without = reopen()
        assertNull(find(laidOut(without), "tiger"))
        typeWord(without, "tiger")
        saveWords(without, "新增 1 个，删除 0 个，重复 0 个")
        assertNotNull(find(laidOut(reopen()), "tiger"))
        // The dictionary's word taken out of this unit and added to the other shows there and stays out of this one.
        val first = reopen()
        takeOut(first, "ruler")
        saveWords(first, "新增 0 个，删除 1 个，重复 0 个")
        val second = reopen("Pets")
        addFound(second, "ruler")
        saveWords(second, "新增 1 个，删除 0 个，重复 0 个")
        assertNotNull(find(laidOut(reopen("Pets")), "ruler"))
        assertNull(find(laidOut(reopen()), "ruler"))
    }

    /** An English VIP renames a unit of an own word folder from its editor after typing a word in: the unit's word
     *  and the word typed are listed once each, under the new name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun renamedUnitListsItsWordsOnce() {
        startAsEnVip(backend)
        val own = ask(backend, "wrongbook_folder", """{"uid":7,"child_id":1,"type_id":2,"folder_id":0,"is_del":0,"title":"Animals"}""").getAsJsonObject("data").get("folder_id").asInt
        val sub = ask(backend, "wrongbook_folder", """{"uid":7,"child_id":1,"type_id":2,"folder_id":$own,"is_del":0,"is_sub":1,"sub_id":-1,"sub_title":"Wild animals"}""").getAsJsonObject("data").get("sub_id").asInt
        ask(backend, "en_update_wrong_words", """{"uid":7,"child_id":1,"folder_id":$own,"sub_id":$sub,"words":[{"w":"tiger","cn":"老虎"}]}""")
        val folders = Robolectric.buildActivity(DiyFolderListActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DiyFolderListActivity::class.java)
            .putExtra("isEn", true).putExtra("title", "English自定义单词")).setup().get()
        tapWhenShown(folders, "Animals")
        val diy = Robolectric.buildActivity(EnWrongbookDiyActivity::class.java, nextStarted(folders, EnWrongbookDiyActivity::class.java)).setup().get()
        awaitMain { find(laidOut(diy), "tiger") != null }
        diy.findViewById<View>(R.id.dv).performClick()
        awaitMain { diy.supportFragmentManager.findFragmentByTag("BottomDiyFolderListDialog") != null }
        tapRow(dialog(diy, "BottomDiyFolderListDialog"), "Wild animals")
        val unit = Robolectric.buildActivity(EditEnCustomWordsActivity::class.java, nextStarted(diy, EditEnCustomWordsActivity::class.java)).setup().get()
        typeWord(unit, "lion")
        touch(unit.window.decorView, unit.findViewById(R.id.iv_Right))
        awaitMain { unit.supportFragmentManager.findFragmentByTag("fragementEditTitleDialog") != null }
        dialog(unit, "fragementEditTitleDialog").findViewById<EditText>(R.id.retUnitTitle).setText("Big animals")
        dialog(unit, "fragementEditTitleDialog").findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { unit.supportFragmentManager.findFragmentByTag("fragementEditTitleDialog") == null }
        val shown = texts(laidOut(unit))
        assertEquals(shown.toString(), listOf(1, 1, 1, 0), listOf("tiger", "lion", "Big animals", "Wild animals").map { w -> shown.count { it == w } })
    }

    /** Own word folders are for VIPs: without English VIP the new-folder button offers VIP and no folder dialog. On the
     *  Chinese own-words page the unit name field shows only after 新建单元 and goes once the unit is made; past one
     *  unit, 新建单元 gives a user who is not a VIP the limit and VIP and no name field, and a VIP makes a second unit. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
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
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        tapWhenShown(home, "自定义词语")
        val toUnits = nextStarted(Robolectric.buildActivity(CnWrongbookActivity::class.java, nextStarted(home, CnWrongbookActivity::class.java)).setup().get(), CnWrongbookActivity2::class.java)
        val units = { ask(backend, "wrongbook_folder_list", """{"uid":7,"child_id":1,"type_id":1,"parent_id":0}""").getAsJsonObject("data").getAsJsonArray("folder_list").size() }
        fun nameShown(page: Activity) = page.findViewById<View>(R.id.etFolderName).isShown || page.findViewById<View>(R.id.ivCommit).isShown
        fun newUnit(): CnWrongbookActivity2 {
            val page = Robolectric.buildActivity(CnWrongbookActivity2::class.java, toUnits).setup().get()
            awaitMain { find(laidOut(page), "新建单元") != null } // the units have come
            touch(page.window.decorView, page.findViewById(R.id.tvFolder))
            awaitMain { find(laidOut(page), "新建单元")?.isShown == true }
            assertFalse(nameShown(page))
            touch(page.window.decorView, findId(laidOut(page), R.id.tvAddFolder)!!)
            return page
        }
        fun makeUnit(name: String, count: Int) {
            val page = newUnit()
            seen(page.findViewById<EditText>(R.id.etFolderName)).setText(name)
            touch(page.window.decorView, seen(page.findViewById(R.id.ivCommit)))
            awaitMain { units() == count && !nameShown(page) }
            assertEquals(count, units())
            assertFalse(nameShown(page))
        }
        makeUnit("我的生字", 1)
        val limited = newUnit()
        assertNotNull(find(laidOut(limited), "普通用户最多创建一个自定义文件夹，您当前1个"))
        assertNotNull(limited.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
        assertFalse(nameShown(limited))
        assertEquals(1, units())
        server.Server.grantVipForTest(7, System.currentTimeMillis() / 1000 + 86400, 0)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { DictationApplication.curUser?.isVip() == true }
        makeUnit("花草", 2)
    }
}

/** Types [word] into the English unit being edited ([unit]) by hand. */
internal fun typeWord(unit: EditEnCustomWordsActivity, word: String) {
    unit.findViewById<View>(R.id.rtvAddByHand).performClick()
    awaitMain { unit.supportFragmentManager.findFragmentByTag("EnInputNewWordDialog") != null }
    dialog(unit, "EnInputNewWordDialog").findViewById<EditText>(R.id.etInputEn).setText(word)
    dialog(unit, "EnInputNewWordDialog").findViewById<View>(R.id.rtvSave).performClick()
}

/** Adds [word] from the dictionary's search to the English unit being edited ([unit]) by its add button. */
internal fun addFound(unit: EditEnCustomWordsActivity, word: String) {
    unit.findViewById<EditText>(R.id.rtvSearch).apply { setText(word) }.performClick()
    awaitMain { find(unit.findViewById(R.id.rvSearchWords), word) != null }
    val add = findId(row(unit.findViewById(R.id.rvSearchWords), word), R.id.ivAdd)!!
    touch(unit.window.decorView, add)
}

/** Takes [word] out of the English unit being edited ([unit]) by its delete button. */
internal fun takeOut(unit: EditEnCustomWordsActivity, word: String) {
    val del = findId(find(laidOut(unit), word)!!.parent.parent as View, R.id.ivDel)!!
    touch(unit.window.decorView, del)
}

/** Saves the English unit being edited ([unit]): it closes with the toast [answer]. */
internal fun saveWords(unit: EditEnCustomWordsActivity, answer: String) {
    touch(unit.window.decorView, unit.findViewById(R.id.rtvSave))
    awaitMain { unit.isFinishing }
    assertEquals(answer, ShadowToast.getTextOfLatestToast())
}
