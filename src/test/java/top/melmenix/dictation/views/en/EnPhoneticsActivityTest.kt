/*
 * Robolectric tests drive the English phonetics screens against a test server that each test
 * instance starts and that stop shuts after every test. Each test starts the app, builds the
 * phonetic table and polls the main looper until its cells appear. It then taps a control, reads
 * the intent the table started and builds that next screen by hand from the intent. The cell
 * helper finds a list row by its text, so clicks land on the row itself rather than on its inner
 * TextView. The repeat-count test opens the table twice, so it depends on the choice outliving the
 * first instance.
 */
package top.melmenix.dictation.views.en

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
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
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.seen
import top.melmenix.dictation.views.PhoneticsDictationOrderActivity
import top.melmenix.dictation.startApp
import top.melmenix.dictation.stepsOnAndBack
import top.melmenix.dictation.touch
import top.melmenix.dictation.texts
import top.melmenix.dictation.mediaPlayer
import top.melmenix.dictation.audioPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class EnPhoneticsActivityTest {
    /**
     * Started when JUnit creates the test instance, which it does once per test, so every test
     * gets its own server.
     */
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()


    /** The list cell that shows the given text. */
    private fun cell(v: View, text: String): View? {
        // Depth-first search in child order, so the first matching TextView wins; a match needs
        // the whole text to be equal.
        if (v is TextView && v.text.toString() == text) {
            var c: View = v
            // Climbs from the TextView up to the direct child of a RecyclerView; the matching text
            // must sit inside a RecyclerView, or the climb runs past the root.
            while (c.parent !is RecyclerView) c = c.parent as View
            return c
        }
        // Leaves and views with no match give null, and so does the whole search when no cell
        // shows the text.
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cell(g.getChildAt(it), text) } }
    }

    /** A free user taps a VIP phonetic and is offered VIP; a free one opens its lesson with the letters that spell it,
     *  its words and controls on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun opensFreePhoneticAndOffersVipForOthers() {
        startApp(backend)
        val table = Robolectric.buildActivity(EnPhoneticsActivity::class.java).setup().get()
        // The table fills in asynchronously from the server, so the test waits for a known free
        // symbol before tapping.
        awaitMain { cell(table.window.decorView, "æ") != null }

        // ɪ is a VIP symbol for a free user: the tap must open OpenVipDialog and start no screen.
        cell(table.window.decorView, "ɪ")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(table.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
        assertNull(shadowOf(table).nextStartedActivity)

        cell(table.window.decorView, "æ")!!.performClick()
        val toLearn = shadowOf(table).nextStartedActivity
        assertEquals(EnPhoneticsLearnActivity::class.java.name, toLearn.component!!.className)
        val learn = Robolectric.buildActivity(EnPhoneticsLearnActivity::class.java, toLearn).setup().get()
        val letters = learn.findViewById<TextView>(R.id.tvLetters)
        // The letters line is filled after the lesson's data arrives, so it is empty right after
        // setup.
        awaitMain { letters.text.isNotEmpty() }
        assertEquals("常见字母及组合：a", letters.text.toString())
        // the lesson's word cells and tricks scroll into a phone's window, settings and next/previous lie on it
        val page = laidOut(learn)
        val words = learn.findViewById<RecyclerView>(R.id.rvWords)
        // Checks the last word cell, a play-count choice, the tricks and both step buttons.
        for (v in listOf<View>(words.getChildAt(words.childCount - 1), learn.findViewById(R.id.rbPlayTimes3), learn.findViewById(R.id.tvTricks),
                learn.findViewById(R.id.rflNext), learn.findViewById(R.id.rflPre))) {
            // Passing true for immediate scrolls without animation, so the relayout below already
            // sees the new position.
            v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true)
            laidOut(learn)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            // The view must end inside the page: a view at y 1800 that is 150 px high ends at 1950
            // and fails against a page 1920 px high.
            assertTrue("${texts(v)} at ${at[1]}, ${v.height} high", v.height > 0 && at[1] + v.height <= page.height)
        }
        // next passes the silent headings to the first word; next and previous step through the words, and pause holds them
        touch(page, learn.findViewById(R.id.rflNext))
        // Three seconds of looper time let playback pass the silent headings before stepping
        // starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        stepsOnAndBack(learn, learn.findViewById(R.id.tvTotalCount), learn.findViewById(R.id.rflNext), learn.findViewById(R.id.rflPre))
        touch(page, learn.findViewById(R.id.tvPlay))
        // The play control's text turns to 继续 once playback is paused.
        assertEquals("继续", learn.findViewById<TextView>(R.id.tvPlay).text.toString())
    }

    /** The phonetic dictation reads each phonetic of the table out in turn, then opens the order screen with them. */
    @Test
    fun phoneticDictationReachesOrderScreen() {
        startApp(backend)
        val table = Robolectric.buildActivity(EnPhoneticsActivity::class.java).setup().get()
        awaitMain { cell(table.window.decorView, "æ") != null }
        table.findViewById<View>(R.id.rtvDictation).performClick()
        ShadowLooper.idleMainLooper()
        dialog(table, "CnPhoneticsDictationSettingDialog").findViewById<View>(R.id.rtvStart).performClick()
        var toOrder: Intent? = null
        // Up to 400 rounds of 2 s of looper time, 800 s in all, stop at the first started screen.
        // If none starts, toOrder stays null and the assertion below fails.
        for (i in 0 until 400) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            // The real sleep gives work off the main thread time to finish, since idling the
            // looper does not advance it.
            Thread.sleep(50)
            toOrder = shadowOf(table).nextStartedActivity ?: continue
            break
        }
        assertEquals(PhoneticsDictationOrderActivity::class.java.name, toOrder?.component?.className)
        val order = Robolectric.buildActivity(PhoneticsDictationOrderActivity::class.java, toOrder).setup().get()
        // The order screen loads its symbols, so the test waits for one before checking another.
        awaitMain { find(order.window.decorView, "ɪ") != null }
        assertNotNull(find(order.window.decorView, "æ"))
    }

    /** The repeat count chosen for follow-reading comes back when follow-reading is set up again, and leaves the
     *  dictation's own count as it was. */
    @Test
    fun followRepeatCountIsKeptApartFromDictation() {
        startApp(backend)
        val table = Robolectric.buildActivity(EnPhoneticsActivity::class.java).setup().get()
        awaitMain { cell(table.window.decorView, "æ") != null }
        table.findViewById<View>(R.id.rtvFollow).performClick()
        ShadowLooper.idleMainLooper()
        // Chooses twice for follow-reading only, then starts, so the choice is saved before the
        // table is opened again.
        dialog(table, "CnPhoneticsDictationSettingDialog").findViewById<View>(R.id.rtvTwice).performClick()
        dialog(table, "CnPhoneticsDictationSettingDialog").findViewById<View>(R.id.rtvStart).performClick()
        ShadowLooper.idleMainLooper()
        val again = Robolectric.buildActivity(EnPhoneticsActivity::class.java).setup().get()
        awaitMain { cell(again.window.decorView, "æ") != null }
        again.findViewById<View>(R.id.rtvFollow).performClick()
        ShadowLooper.idleMainLooper()
        val follow = dialog(again, "CnPhoneticsDictationSettingDialog")
        // The chosen count is the one drawn in bold, so the typeface shows which choice the dialog
        // restored.
        assertEquals(Typeface.DEFAULT_BOLD, follow.findViewById<TextView>(R.id.rtvTwice).typeface)
        follow.findViewById<View>(R.id.rtvCancel).performClick()
        // A second passes so the cancelled dialog is gone before the dictation's dialog, which
        // uses the same tag, opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        again.findViewById<View>(R.id.rtvDictation).performClick()
        ShadowLooper.idleMainLooper()
        val dictation = dialog(again, "CnPhoneticsDictationSettingDialog")
        // Dictation still shows once in bold and twice not, so the follow choice did not reach the
        // dictation's count.
        assertEquals(Typeface.DEFAULT_BOLD, dictation.findViewById<TextView>(R.id.rtvOnce).typeface)
        assertTrue(dictation.findViewById<TextView>(R.id.rtvTwice).typeface != Typeface.DEFAULT_BOLD)
    }

    /** The table's 26字母发音 opens the letter sounds on a phone's window: both grids list the 26 letters, and a
     *  letter touched plays its clip, fetched from the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun letterSoundsFillBothGridsAndPlay() {
        startApp(backend)
        val table = Robolectric.buildActivity(EnPhoneticsActivity::class.java).setup().get()
        touch(table.window.decorView, seen(table.findViewById(R.id.tvPronunciation)))
        val sounds = Robolectric.buildActivity(EnLetterSoundActivity::class.java, nextStarted(table)).setup().get()
        awaitMain { cell(sounds.window.decorView, "A a [e\u026A]") != null }
        for (grid in listOf(R.id.rvPhonetics, R.id.rvNature)) assertEquals(26, sounds.findViewById<RecyclerView>(grid).adapter!!.itemCount)
        touch(sounds.window.decorView, cell(sounds.window.decorView, "A a [e\u026A]")!!)
        val player = mediaPlayer(audioPlayer(sounds))
        // The media item is set only after the clip has been fetched, so the test waits for it.
        awaitMain { player.currentMediaItem != null }
        // With no media item the path falls back to an empty string, whose file name is empty and
        // fails the check with its message.
        val clip = java.io.File(player.currentMediaItem?.localConfiguration?.uri?.path ?: "")
        // The clip must be a local file named letter.mp3 with content, which shows it was
        // downloaded before playing.
        assertTrue("clip: $clip", clip.name == "letter.mp3" && clip.length() > 0)
    }

    /** The table's UK/US entry opens the screen that shows the difference chart. */
    @Test
    fun opensUkUsDifferenceChart() {
        startApp(backend)
        val table = Robolectric.buildActivity(EnPhoneticsActivity::class.java).setup().get()
        table.findViewById<View>(R.id.tvDistinguish).performClick()
        // The click starts the screen synchronously, so no waiting is needed before reading the
        // intent.
        val toDiff = shadowOf(table).nextStartedActivity
        assertEquals(DiffEnAndUsPhoneticsActivity::class.java.name, toDiff.component!!.className)
        val diff = Robolectric.buildActivity(DiffEnAndUsPhoneticsActivity::class.java, toDiff).setup().get()
        assertNotNull(diff.findViewById<ImageView>(R.id.pv).drawable)
    }

    /** The table's contrast entry shows every group of symbols, each with its own symbols; a pair learned from it shows
     *  each symbol asked for with its own kind and words. */
    @Test
    fun contrastsEveryGroupOfSymbols() {
        startApp(backend)
        val table = Robolectric.buildActivity(EnPhoneticsActivity::class.java).setup().get()
        awaitMain { cell(table.window.decorView, "æ") != null }
        table.findViewById<View>(R.id.tvContrast).performClick()
        val contrast = Robolectric.buildActivity(EnPhoneticsContrastLearnActivity::class.java, shadowOf(table).nextStartedActivity).setup().get()
        val page = contrast.window.decorView // laid out whole, as scrolled to its end
        awaitMain {
            // The page is measured and laid out again at 1080 × 20000 on every poll, so the list
            // can bind every group without scrolling, including ŋ, the last symbol checked.
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            page.layout(0, 0, 1080, 20000)
            cell(page, "ŋ") != null
        }
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("单元音", "i:", "ɪ", "ʊə", "t∫", "dʒ", "ŋ")))
        cell(page, "i:")!!.performClick()
        val learn = Robolectric.buildActivity(EnPhoneticsLearnActivity::class.java, shadowOf(contrast).nextStartedActivity).setup().get()
        val title = learn.findViewById<TextView>(R.id.tvEnPhtTitle)
        awaitMain { title.text.toString() == "长元音/i:/" }
        assertNotNull(find(learn.window.decorView, "green /ɡriːn/ 绿色"))
        // Climbs from the symbol's text to its list row, as cell does, because the row holds the
        // click listener.
        var symbol = find(learn.window.decorView, "ɪ")!!
        while (symbol.parent !is RecyclerView) symbol = symbol.parent as View
        symbol.performClick()
        // The title changes right after the click, so the learn screen swaps symbols in place
        // rather than starting a new screen.
        assertEquals("短元音/ɪ/", title.text.toString())
        assertEquals("常见字母及组合：i, y", learn.findViewById<TextView>(R.id.tvLetters).text.toString())
        assertNotNull(find(learn.window.decorView, "pig /pɪɡ/ 猪"))
        // The long vowel's word must be gone, so the word list is replaced, not added to.
        assertNull(find(learn.window.decorView, "green /ɡriːn/ 绿色"))
    }
}
