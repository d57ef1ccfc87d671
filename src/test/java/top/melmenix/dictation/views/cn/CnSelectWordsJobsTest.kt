package top.melmenix.dictation.views.cn

import android.app.Activity
import android.content.Intent
import android.view.View
import app.storage.SpConstants
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import top.melmenix.dictation.ask
import top.melmenix.dictation.find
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

    /** Lays the screen out on a phone-sized frame, as a window would (pagers create their pages only then). */
    private fun laidOut(activity: Activity): View = activity.window.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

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
     *  its words go on to the preview, and the book becomes the child's recent book on the server. */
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
        assertEquals(3, next(lessons, CnPreviewCustomHomeworkActivity::class.java).getIntExtra("dictType", 0))
        val chosen = MMKV.defaultMMKV().getString("creating_homework_data", "")!!
        assertTrue(chosen, chosen.contains("金木水火土") && chosen.contains("\"水\"") && !chosen.contains("天地人"))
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
        tapWhenShown(change, "人教PEP")
        tapWhenShown(change, "三年级上册")
        assertTrue(change.isFinishing)
        assertEquals(201, SpConstants.getDefaultVelraRel(2).book_id)
        awaitMain { recentBooks().size() > 0 }
        val recent = recentBooks()
        assertEquals(201, recent.single().asJsonObject.get("book_id").asInt)
        assertEquals(1, recent.single().asJsonObject.get("is_en").asInt)
    }
}
