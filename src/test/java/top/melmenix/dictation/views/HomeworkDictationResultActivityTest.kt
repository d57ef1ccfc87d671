/*
 * These Robolectric tests drive HomeworkDictationResultActivity against a local test server. Each
 * test starts by calling startApp(backend). It then builds the activity from an intent that
 * carries the homework bean, the ids of the wrong words and the elapsed time. After that it taps
 * save and waits for SubmitHomeworkDialog to be added under its tag. The first test checks what
 * the server then holds, read through ask and through the app's own API. The second test recreates
 * the activity while the dialog is showing.
 */
package top.melmenix.dictation.views

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.network.getApi
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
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
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.HomeworkHistoryParams
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.SubmitHomeworkDialog
import top.melmenix.dictation.startApp

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class HomeworkDictationResultActivityTest {
    /**
     * JUnit makes a new instance of the class for each test, so the server starts once per test
     * here, and stop() shuts it down after each one.
     */
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** After an English dictation with one word wrong, the user hands in: the server keeps the time, the wrong word goes
     *  into the English wrong-word book and comes back to dictate again. */
    @Test
    fun handsInEnglishDictationResult() {
        startApp(backend)
        val hw = Gson().fromJson("""{"id":9,"title":"Unit 1 单词","dict_type":0,"show_result":1,"lessons":[{"id":20111,"title":"Let's learn",
            "title_cn":"A","is_vip":0,"lines":[{"index":1,"title":"单词","words":[{"id":2001,"sid":0,"w":"ruler","cn":"尺子","b":0},
            {"id":2002,"sid":0,"w":"pencil","cn":"铅笔","b":0}]}]}]}""", EnHwDetailBean::class.java)
        // The time is given in milliseconds; the hand-in checked below holds it as 75 seconds.
        val intent = Intent().putExtra("enHomeworkBean", hw).putExtra("errorIdList", arrayListOf(2002)).putExtra("secs", 75_000L)
        val result = Robolectric.buildActivity(HomeworkDictationResultActivity::class.java, intent).setup().get()
        // Of the two words, only 2002 (pencil) is marked wrong, so the right count shown is 1.
        assertEquals(result.getString(R.string.right_count, 1), result.findViewById<TextView>(R.id.rtvRightCount).text.toString())

        result.findViewById<View>(R.id.rtvSaveResult).performClick()
        // The dialog is added asynchronously after the click, so the test polls for it before
        // looking it up.
        awaitMain { result.supportFragmentManager.findFragmentByTag("SubmitHomeworkDialog") != null }
        val again = result.supportFragmentManager.findFragmentByTag("SubmitHomeworkDialog") as SubmitHomeworkDialog
        // One wrong word leaves one word to dictate again.
        assertEquals("the wrong word comes back to dictate again", "1", again.binding.rtvCount.text.toString())
        val book = ask(backend, "en_wrongbook_words", """{"uid":7,"child_id":${DictationApplication.childId}}""")["data"].asJsonObject["words"].asJsonArray
        // The book groups its words into lists, so they are flattened; only pencil, the one wrong
        // word, should be there.
        assertEquals(listOf("pencil"), book.flatMap { l -> l.asJsonObject["words"].asJsonArray.map { it.asJsonObject["w"].asString } })

        var history: List<top.melmenix.dictation.models.EnHomeworkHistoryBean>? = null
        // The call answers asynchronously, so history stays null until the subscriber runs, and
        // awaitMain waits for that.
        getApi().enHwHistory(HomeworkHistoryParams(0, DictationApplication.childId, 0, 10, 0)).subscribe { history = it.data?.history_list }
        awaitMain { history != null }
        // single() fails unless exactly one hand-in was recorded.
        val handedIn = history!!.single()
        assertEquals("Unit 1 单词", handedIn.title)
        assertEquals(75, handedIn.secs)
    }

    /** The result made anew (the phone turned, or the app brought back after the system ended it) while the answer to the
     *  hand-in shows: the answer closes and, as its other closings do, goes on to the home. */
    @Test
    fun handInAnswerClosesWhenTheResultIsMadeAnew() {
        startApp(backend)
        val hw = Gson().fromJson("""{"id":9,"title":"Unit 1 单词","dict_type":0,"show_result":1,"lessons":[{"id":20111,"title":"Let's learn",
            "title_cn":"A","is_vip":0,"lines":[{"index":1,"title":"单词","words":[{"id":2001,"sid":0,"w":"ruler","cn":"尺子","b":0}]}]}]}""", EnHwDetailBean::class.java)
        // The controller is kept, not just the activity, so that recreate() can be called on it
        // later.
        val result = Robolectric.buildActivity(HomeworkDictationResultActivity::class.java, Intent().putExtra("enHomeworkBean", hw)
            .putExtra("errorIdList", arrayListOf(2001)).putExtra("secs", 30_000L)).setup()
        result.get().findViewById<View>(R.id.rtvSaveResult).performClick()
        awaitMain { result.get().supportFragmentManager.findFragmentByTag("SubmitHomeworkDialog") != null }
        result.recreate()
        // Running the main looper lets the dialog's close and the start of the next screen happen
        // before the checks.
        ShadowLooper.idleMainLooper()
        assertNull(result.get().supportFragmentManager.findFragmentByTag("SubmitHomeworkDialog"))
        assertEquals(TabPagesActivity::class.java.name, shadowOf(result.get()).nextStartedActivity?.component?.className)
        assertTrue(result.get().isFinishing)
    }
}
