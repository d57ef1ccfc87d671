/*
 * These Robolectric tests drive the flashcard screens against a test server and check both what
 * the views show and what the server has recorded. Each test calls startApp(backend) first. It
 * then builds each screen either from the intent the previous screen started (nextStarted) or from
 * a hand-made intent with the same extras. Work that finishes later is polled with awaitMain until
 * a condition holds. DictationApplication.flashDetailBean is shared static state, and the tests
 * reset it before building the memorise and dashboard screens.
 */
package top.melmenix.dictation.views.flash

import android.content.Intent
import android.view.View
import app.network.getApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnDictWordsParams
import top.melmenix.dictation.models.EnHearingMenusBean
import top.melmenix.dictation.models.FlashcardDetailBean
import top.melmenix.dictation.models.FlashcardLog
import top.melmenix.dictation.models.UserFlashcard
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.homepage.TabPagesActivity

/** Flashcard decks: the deck list of the flash tab, a deck's dashboard, and memorising its cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class FlashJobsTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts its own server here,
     * and stop() ends it.
     */
    private val backend = server.Server.start(0)
    /**
     * The same deck is passed as the userFlashcard extra to the memorise tests and the dashboard
     * test.
     */
    private val deck = UserFlashcard(0, 1701, 2, 2, 201, "Unit 1 cards", "", "", 4)

    /**
     * Runs after every test, so the server is stopped before the next test instance starts
     * another.
     */
    @After
    fun stop() = server.Server.stop()

    /** The flash tab lists the decks; a deck opens its dashboard with the book's units and the cards left to see. */
    @Test
    fun flashTabOpensDeckDashboard() {
        startApp(backend)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tvFlash).performClick()
        // Runs the pending main-thread work so the tab switch from the click is applied before
        // polling begins.
        ShadowLooper.idleMainLooper()
        var tab: FlashFragment? = null
        awaitMain {
            // The lookup is repeated on each poll because the fragment may be added only after the
            // tab switch.
            tab = home.supportFragmentManager.fragments.firstOrNull { it is FlashFragment } as FlashFragment?
            tab?.view?.let { "Unit 1 cards" in texts(it) } == true
        }
        // No card of the deck has been marked yet, so progress reads 0 of 4;
        // markedDeckShowsItsProgress gets 2/4 after two marks.
        assertTrue("the deck not started yet", "0/4" in texts(tab!!.binding.cardsRecycler))
        tapRow(tab!!.binding.cardsRecycler, "Unit 1 cards")
        // The dashboard is built from the very intent the list started, so it receives the extras
        // the list set.
        val next = nextStarted(home)
        assertEquals(FlashDashboardActivity::class.java.name, next.component!!.className)
        val dashboard = Robolectric.buildActivity(FlashDashboardActivity::class.java, next).setup().get()
        assertTrue("Unit 1 cards" in texts(dashboard.window.decorView))
        // the decks page, laid out as on a screen
        val pages = dashboard.binding.pager.getChildAt(0)
        // The pager page is filled in only after its data arrives, so the test waits for a unit
        // title before asserting.
        awaitMain { find(pages, "Unit 1 Hello!") != null }
        assertNotNull("the book's units", find(pages, "Unit 1 Hello!"))
        // The start button shows the count of cards left to see, here all 4.
        assertEquals("开始 (4)", dashboard.binding.viewButton.text.toString())
        dashboard.binding.viewButton.performClick()
        assertEquals(FlashMemorizeActivity::class.java.name, nextStarted(dashboard).component!!.className)
    }

    /** Memorising a deck: known and unknown cards are counted and each verdict, touched on a phone's window, is
     *  sent to the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun memorizeCountsAndSendsEachCard() {
        startApp(backend)
        var book: EnDictWordsBean? = null
        // Fetches the book through the app's own API so the enVelraRel extra matches what the app
        // passes; on error it only prints the trace, so book stays null and the wait below never
        // succeeds.
        getApi().enDictWords(EnDictWordsParams(7, 1, 2, 2, 201, 0)).subscribe({ book = it.data }, { it.printStackTrace() })
        awaitMain { book != null }
        // Empty lists, so no earlier marks count towards the stack or the counters.
        DictationApplication.flashDetailBean = FlashcardDetailBean(ArrayList(), ArrayList(), ArrayList(), ArrayList(), null, null)
        val app = RuntimeEnvironment.getApplication()
        val cards = Robolectric.buildActivity(FlashMemorizeActivity::class.java, Intent(app, FlashMemorizeActivity::class.java)
            .putExtra("flashTypeId", 1701).putExtra("userFlashcard", deck).putExtra("enVelraRel", book)).setup().get()
        // Elvis binds tighter than >, so this reads (itemCount ?: 0) > 0, treating a missing
        // adapter as an empty one.
        awaitMain { cards.binding.cardStackView.adapter?.itemCount ?: 0 > 0 }
        assertEquals("0/10", cards.binding.tvTotalCount.text.toString())
        // knows the first three words, not the last
        for (i in 0 until 4) {
            // The first three cards (i = 0, 1, 2) get like and the fourth gets skip.
            touch(cards.window.decorView, if (i < 3) cards.binding.likeButton else cards.binding.skipButton)
            // Lets 400 ms of main-looper time pass so each card's swipe can settle before the next
            // touch.
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // Waits on the left counter because the skip is the last verdict sent.
        awaitMain { cards.binding.tvLeftNum.text.toString() == "1" }
        assertEquals("3", cards.binding.tvRightNum.text.toString())
        assertEquals("1", cards.binding.tvLeftNum.text.toString())
        var logs = mapOf<Int, Int>()
        awaitMain {
            // The query uses the same user, child and deck ids as the screen, and maps each
            // view_logs entry's id to its s value.
            logs = ask(backend, "flashcard_detail", """{"uid":7,"child_id":1,"hearing_id":1701,"type_id":2,"press_id":2,"book_id":201}""")
                .getAsJsonObject("data").getAsJsonArray("view_logs").associate { it.asJsonObject.get("id").asInt to it.asJsonObject.get("s").asInt }
            // The verdicts reach the server asynchronously, so the test keeps polling until all 4
            // are logged.
            logs.size == 4
        }
        // A like is stored as 1 and a skip as -1, on words 2001 to 2004 in stack order.
        assertEquals(mapOf(2001 to 1, 2002 to 1, 2003 to 1, 2004 to -1), logs)
    }

    /** A card known, taken back by rewind and known again is counted once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun memorizeCountsARewoundCardOnce() {
        startApp(backend)
        var book: EnDictWordsBean? = null
        getApi().enDictWords(EnDictWordsParams(7, 1, 2, 2, 201, 0)).subscribe({ book = it.data }, { it.printStackTrace() })
        awaitMain { book != null }
        DictationApplication.flashDetailBean = FlashcardDetailBean(ArrayList(), ArrayList(), ArrayList(), ArrayList(), null, null)
        val app = RuntimeEnvironment.getApplication()
        val cards = Robolectric.buildActivity(FlashMemorizeActivity::class.java, Intent(app, FlashMemorizeActivity::class.java)
            .putExtra("flashTypeId", 1701).putExtra("userFlashcard", deck).putExtra("enVelraRel", book)).setup().get()
        awaitMain { cards.binding.cardStackView.adapter?.itemCount ?: 0 > 0 }
        // Rewinding between the two likes brings the first card back, so the second like falls on
        // that same card.
        for (button in listOf(cards.binding.likeButton, cards.binding.rewindButton, cards.binding.likeButton)) {
            touch(cards.window.decorView, button)
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        // Expected 1 rather than 2, and 1/10 rather than 2/10: the repeated verdict is not counted
        // twice.
        assertEquals("1", cards.binding.tvRightNum.text.toString())
        assertEquals("1/10", cards.binding.tvTotalCount.text.toString())
    }

    /** A listening question's card turned to its answer still shows its choices, now marked right or not. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun answerSideShowsTheChoices() {
        startApp(backend)
        DictationApplication.flashDetailBean = FlashcardDetailBean(ArrayList(), ArrayList(), ArrayList(), ArrayList(), null, null)
        val app = RuntimeEnvironment.getApplication()
        // flashTypeId 1702 takes a listening menu as its extra instead of a deck and a book.
        val cards = Robolectric.buildActivity(FlashMemorizeActivity::class.java, Intent(app, FlashMemorizeActivity::class.java).putExtra("flashTypeId", 1702)
            .putExtra("enHearingMenuBean", EnHearingMenusBean(11, null, "Unit 1 Listening", 2, 0, 1, 0, 0, null, null, null))).setup().get()
        // Both choices already show on the question side, before the reveal.
        awaitMain { "A pencil" in texts(laidOut(cards)) }
        assertTrue(texts(laidOut(cards)).toString(), "A ruler" in texts(laidOut(cards)))
        touch(cards.window.decorView, cards.binding.tvReveal)
        // The question text appearing marks that the card has turned to its answer side.
        awaitMain { "B有什么？" in texts(laidOut(cards)) }
        assertTrue(texts(laidOut(cards)).toString(), listOf("B有什么？", "A ruler", "A pencil").all { it in texts(laidOut(cards)) })
    }

    /** A deck's dashboard made anew (the phone turned, or the app brought back after the system ended it) lists the
     *  book's units again, a lesson opening its choice of games, and its Bookmarks page the card marked. */
    @Test
    fun dashboardMadeAnewKeepsItsPages() {
        startApp(backend)
        // The fourth list holds a single log for word 2001, which the Bookmarks page below must
        // list as ruler.
        DictationApplication.flashDetailBean = FlashcardDetailBean(ArrayList(), ArrayList(), ArrayList(), arrayListOf(FlashcardLog(2001, 0, 0, 10)), null, null)
        val app = RuntimeEnvironment.getApplication()
        val dashboard = Robolectric.buildActivity(FlashDashboardActivity::class.java, Intent(app, FlashDashboardActivity::class.java)
            .putExtra("flashTypeId", 1701).putExtra("userFlashcard", deck)).setup()
        awaitMain { find(laidOut(dashboard.get()), "Unit 1 Hello!") != null }
        // recreate() replaces the activity with a new instance, so every later access goes through
        // dashboard.get().
        dashboard.recreate()
        ShadowLooper.idleMainLooper()
        awaitMain { find(laidOut(dashboard.get()), "Unit 1 Hello!") != null }
        tapRow(laidOut(dashboard.get()), "Let's learn")
        // Tapping a lesson shows its game choices as a dialog fragment under this tag.
        awaitMain { dashboard.get().supportFragmentManager.findFragmentByTag("FlashActionListDialog") != null }
        assertNotNull(dashboard.get().supportFragmentManager.findFragmentByTag("FlashActionListDialog"))
        dashboard.get().binding.pager.currentItem = 1
        // A lambda rather than a value, so each call finds the fragment in the recreated activity;
        // first() and requireView() throw if the page is not there yet.
        val marked = { dashboard.get().supportFragmentManager.fragments.first { it is BookmarksFragment }.requireView() }
        awaitMain { "ruler" in texts(laidOut(marked())) }
        // Of the deck's four words, only the marked one is listed.
        assertEquals(listOf("ruler"), listOf("ruler", "pencil", "eraser", "book").filter { it in texts(marked()) })
    }

    /** Once cards of a deck are marked, the flash tab shows the child's own deck with its progress. */
    @Test
    fun markedDeckShowsItsProgress() {
        startApp(backend)
        // Marks go straight to the server before the home screen is built; one known and one
        // unknown card both count, giving 2/4.
        for ((word, status) in listOf(2001 to 1, 2002 to -1))
            ask(backend, "flashcard_mark", """{"uid":7,"child_id":1,"hearing_id":1701,"type_id":2,"press_id":2,"book_id":201,
                "word_id":$word,"flash_type":1,"status":$status}""")
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tvFlash).performClick()
        var tab: FlashFragment? = null
        awaitMain {
            tab = home.supportFragmentManager.fragments.firstOrNull { it is FlashFragment } as FlashFragment?
            tab?.view?.let { "2/4" in texts(it) } == true
        }
        assertTrue(texts(tab!!.binding.cardsRecycler).toString(), "2/4" in texts(tab!!.binding.cardsRecycler))
    }
}
