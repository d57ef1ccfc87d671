/*
 * Runs the English listening screens under Robolectric against the backend started for the test. A
 * listening result is posted first, so the log the home fetches gives paper 11 a score. Each next
 * screen is then built from the Intent the screen before it started: menus, list, detail with its
 * exam, history, and the words page. The row, next and find helpers walk the view tree or wait on
 * the main looper. Each step uses the Intent from the step before, so the steps must keep their
 * order.
 */
package top.melmenix.dictation.views.en.hearing

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.TimeUnit
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.startApp
import top.melmenix.dictation.stepsOnAndBack
import top.melmenix.dictation.touch
import top.melmenix.dictation.homeStarted

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class EnHearingMenusActivityTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()


    /** The list row that shows the given text. */
    private fun row(v: View, text: String): View? {
        // A match must be a shown TextView whose whole text equals the given one, so hidden rows
        // and longer texts are skipped.
        if (v is TextView && v.isShown && v.text.toString() == text) {
            var c: View = v
            // Climbs the parents up to the direct child of the RecyclerView, which is the item
            // view that takes the click.
            while (c.parent !is RecyclerView) c = c.parent as View
            return c
        }
        // Searches the children depth first, in order, and returns the first match; a leaf view
        // with no match gives null.
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it), text) } }
    }

    private fun next(activity: FragmentActivity): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the Intent from the shadow's queue as it returns it, so the
        // Intent is kept in next on the first poll.
        awaitMain { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertNotNull("${activity.javaClass.simpleName} went on", next)
        return next!!
    }

    /** The user picks a listening book, whose list shows the score of the paper answered (once the home
     *  has fetched the child's listening log), and a paper in it: the paper asked opens with its exam, its text and its
     *  word list; in the exam the options read A and B, and 提前交卷 hands the paper in with its question unanswered; the
     *  history shows an answered paper with its score, and opens that paper again, whose word list holds its own words. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun picksPaperAndSeesExamAndText() {
        startApp(backend)
        // Paper 11 gets score 1 here. Later the list shows 1分 on Unit 1, and the history row opens
        // hearingId 11.
        top.melmenix.dictation.ask(backend, "hearing_result", """{"uid":7,"child_id":1,"parent_id":1,"hearing_id":11,"type_id":1,"secs":30,
            "total_score":1,"right_ids":[101],"wrong_ids":[],"miss_ids":[]}""")
        homeStarted()
        // The menus screen is only built once the log holds scores; otherwise the list could show
        // no score for Unit 1.
        awaitMain { DictationApplication.hearingDictLog?.scores?.isNotEmpty() == true }
        val menus = Robolectric.buildActivity(EnHearingMenusActivity::class.java,
            Intent().putExtra("typeId", 1).putExtra("isEn", true)).setup().get()
        awaitMain { row(menus.window.decorView, "三年级上册 听力") != null }
        row(menus.window.decorView, "三年级上册 听力")!!.performClick()

        val list = Robolectric.buildActivity(EnHearingListActivity::class.java, next(menus)).setup().get()
        awaitMain { row(list.window.decorView, "Unit 2 Listening") != null }
        assertEquals("1分", row(list.window.decorView, "Unit 1 Listening")!!.findViewById<TextView>(R.id.tvScore).text.toString())
        row(list.window.decorView, "Unit 2 Listening")!!.performClick()

        val detail = Robolectric.buildActivity(EnHearingDetailActivity::class.java, next(list)).setup().get()
        awaitMain { find(detail.window.decorView, "听力文本") != null }
        val screen = detail.window.decorView
        assertEquals("Unit 2 Listening", detail.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertNotNull("exam tab", find(screen, "考试试题"))
        assertNotNull("text tab", find(screen, "听力文本"))
        assertNotNull("words tab", find(screen, "单词表"))

        // The detail view is laid out before exam mode is clicked, so the exam's rows can be found
        // as shown.
        laidOut(detail).findViewById<View>(R.id.rtvExamMode).performClick()
        awaitMain { row(laidOut(detail), "Sports") != null }
        // The first option, Music, reads A and the second, Sports, reads B.
        assertEquals(listOf("A", "B"), listOf("Music", "Sports").map { row(screen, it)!!.findViewById<TextView>(R.id.rtvIndex).text.toString() })
        detail.findViewById<View>(R.id.rtvCommitExam).performClick()
        val exam = detail.supportFragmentManager.fragments.filterIsInstance<EnHearingExamFragment>().single()
        // Idling runs the queued work that shows the confirm dialog, so its dialog is not null.
        ShadowLooper.idleMainLooper()
        (exam.childFragmentManager.findFragmentByTag("CommonDialog2") as DialogFragment).dialog!!.findViewById<View>(R.id.rtvDetermine).performClick()
        // The history holds the one posted result, so more than one entry means paper 12 has been
        // handed in.
        awaitMain { ask(backend, "hearing_history", """{"uid":7,"child_id":1}""")["data"].asJsonObject["list"].asJsonArray.size() > 1 }
        val handedIn = ask(backend, "hearing_history", """{"uid":7,"child_id":1}""")["data"].asJsonObject["list"].asJsonArray.single { it.asJsonObject["hearing_id"].asInt == 12 }.asJsonObject
        // The exam's one question, 121, was never answered, so the hand-in lists it under
        // miss_ids.
        assertEquals("[121]", handedIn["miss_ids"].toString())

        menus.findViewById<View>(R.id.iv_Right).performClick()
        val history = Robolectric.buildActivity(EnHearingHistoryActivity::class.java, next(menus)).setup().get()
        awaitMain { row(history.window.decorView, "Unit 1 Listening") != null }
        val answered = row(history.window.decorView, "Unit 1 Listening")!!
        // The history row marks the score as 1分！, while the list row shows 1分.
        assertEquals("1分！", answered.findViewById<TextView>(R.id.tvScore).text.toString())
        answered.performClick()
        val toPaper = next(history)
        assertEquals(11, toPaper.getIntExtra("hearingId", 0))
        val paper = Robolectric.buildActivity(EnHearingDetailActivity::class.java, toPaper).setup().get()
        awaitMain { row(paper.window.decorView, "单词表") != null }
        row(paper.window.decorView, "单词表")!!.performClick()
        // the pager slides to the words page frame by frame, on a laid-out screen
        laidOut(paper)
        // The pager's slide runs on frames, so two seconds of idling let it reach the words page.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        awaitMain { top.melmenix.dictation.find(laidOut(paper), "pencil") != null }
        assertNotNull(top.melmenix.dictation.find(paper.window.decorView, "ruler"))
        // Paper 11's word list holds pencil and ruler but not music, so the page shows this
        // paper's own words.
        assertNull(top.melmenix.dictation.find(paper.window.decorView, "music"))
        // next, previous and play answer a finger on the words page
        val fragment = paper.supportFragmentManager.fragments.filterIsInstance<EnHearingWordsFragment>().single()
        val words = fragment.requireView()
        val rate = words.findViewById<TextView>(R.id.tvRate)
        stepsOnAndBack(fragment, rate, words.findViewById(R.id.rflNext), words.findViewById(R.id.rflPre))
        for (v in listOf<View>(words.findViewById(R.id.rflNext), words.findViewById(R.id.rflPre), words.findViewById(R.id.rvWords)))
            // Each control must have a height and end within the window's height, so a finger can
            // reach it.
            assertTrue(v.height > 0 && IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= paper.window.decorView.height)
        touch(paper.window.decorView, words.findViewById(R.id.ivPlay))
        assertEquals(R.mipmap.ic_en_hearing_play, shadowOf(words.findViewById<ImageView>(R.id.ivPlay).drawable).createdFromResId)
    }

    /**
     * Unlike row, a match here only needs to contain the text, hidden views count, and the
     * TextView itself is returned.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString().contains(text)) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
}
