package top.melmenix.dictation.views.word_game

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.seen
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.models.GameIndexItem
import top.melmenix.dictation.models.WordGameQuestionBean
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.PauseWordGameDialog

/** Chinese word games: the game list, a game's levels, and playing a level to its end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class, qualifiers = "w360dp-h640dp-xxhdpi")
class WordGameJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** What the game list starts when the user taps [game]. */
    private fun fromList(game: String): android.content.Intent {
        val list = Robolectric.buildActivity(CnWordGameListActivity::class.java).setup().get()
        awaitMain { game in texts(list.window.decorView) }
        tapRow(list.window.decorView, game)
        return nextStarted(list)
    }

    /** With no one signed in, the characters' break-through list and the home's word game list open on an empty list. */
    @Test
    fun breakThroughListOpensEmptyWithNoOneSignedIn() {
        startApp(backend, null)
        val list = Robolectric.buildActivity(top.melmenix.dictation.views.cn.CnWordGameListActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(list.lceDelegate.adapter.data.isEmpty())
        assertFalse(list.findViewById<android.view.View>(R.id.errorView).isShown)
        val games = Robolectric.buildActivity(CnWordGameListActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(games.lceDelegate.adapter.data.isEmpty())
        assertFalse(games.findViewById<android.view.View>(R.id.errorView).isShown)
    }

    /** The spelling game lists its level, which opens the game. */
    @Test
    fun spellingGameOpensItsLevel() {
        startApp(backend)
        val detail = Robolectric.buildActivity(WordGameDetailActivity::class.java, fromList("Spelling")).setup().get()
        awaitMain { find(detail.binding.rvGame, "Level 1") != null }
        tapRow(detail.binding.rvGame, "Level 1")
        assertEquals(WordGameActivity::class.java.name, nextStarted(detail).component!!.className)
    }

    /** A word game picked from the list opens its first level (its VIP level stays closed); after the first answer the back arrow pauses the game and 继续 goes back to it; one answer right and one wrong end the level, passed, with that count, and 继续 there ends the game screen; the game's page then counts them. */
    @Test
    fun playsALevelToItsEnd() {
        startApp(backend)
        val toDetail = fromList("拼字")
        assertEquals(WordGameDetailActivity::class.java.name, toDetail.component!!.className)
        val detailScreen = Robolectric.buildActivity(WordGameDetailActivity::class.java, toDetail).setup()
        val detail = detailScreen.get()
        // a VIP level stays closed without VIP
        tapRow(detail.binding.rvGame, "第二关")
        ShadowLooper.idleMainLooper()
        assertTrue(detail.supportFragmentManager.findFragmentByTag("OpenVipDialog") is OpenVipDialog)
        tapRow(detail.binding.rvGame, "第一关")
        val toGame = nextStarted(detail)
        assertEquals(WordGameActivity::class.java.name, toGame.component!!.className)
        val game = Robolectric.buildActivity(WordGameActivity::class.java, toGame).setup().get()
        for (pick in listOf("地", "伙")) {
            val question = game.supportFragmentManager.findFragmentById(R.id.flContent) as WordGameActivity.WordGameFragment
            tapRow(question.binding.rvOptions, pick)
            question.binding.tvNext.performClick()
            question.binding.tvNext.performClick()
            ShadowLooper.idleMainLooper()
            if (pick == "地") {
                touch(game.window.decorView, game.binding.ivBack)
                val pause = dialog(game, "")
                val goOn = seen(pause.findViewById<android.widget.TextView>(R.id.tvGoOn))
                assertEquals("继续", goOn.text.toString())
                touch(pause, goOn)
                awaitMain { game.supportFragmentManager.findFragmentByTag("") == null }
                assertTrue(game.supportFragmentManager.findFragmentByTag("") == null && !game.isFinishing)
            }
        }
        awaitMain { game.supportFragmentManager.findFragmentById(R.id.flContent) is WordGameActivity.GameOverFragment }
        val over = game.supportFragmentManager.findFragmentById(R.id.flContent) as WordGameActivity.GameOverFragment
        assertEquals(game.getString(R.string.word_game_result, 2, 1), over.binding.tvResult.text.toString())
        assertEquals("闯关成功", over.binding.tvGameOverTitle.text.toString())
        assertEquals("继续", seen(over.binding.tvGoOn).text.toString())
        assertFalse(game.isFinishing)
        touch(game.window.decorView, over.binding.tvGoOn)
        assertTrue(game.isFinishing)
        detailScreen.pause().resume()
        find(detail.binding.rvFunction, "对题本")
        assertEquals(listOf("1个", "1个", "0个"), texts(detail.binding.rvFunction).filter { it.endsWith("个") })
    }

    /** A level left early while the exit can't be sent stays open on the question it was at, and back asks again. */
    @Test
    fun anExitThatCannotBeSentKeepsTheLevelOpen() {
        startApp(backend)
        val detail = Robolectric.buildActivity(WordGameDetailActivity::class.java, fromList("拼字")).setup().get()
        tapRow(detail.binding.rvGame, "第一关")
        val game = Robolectric.buildActivity(WordGameActivity::class.java, nextStarted(detail)).setup().get()
        val first = game.supportFragmentManager.findFragmentById(R.id.flContent) as WordGameActivity.WordGameFragment
        tapRow(first.binding.rvOptions, "地")
        first.binding.tvNext.performClick()
        first.binding.tvNext.performClick()
        ShadowLooper.idleMainLooper()
        server.Server.stop() // offline from here on
        touch(game.window.decorView, game.binding.ivBack)
        val pause = dialog(game, "")
        touch(pause, seen(pause.findViewById<android.widget.TextView>(R.id.tvBackHome)))
        awaitMain { game.mActionLoadingView?.visibility == android.view.View.GONE }
        assertFalse(game.isFinishing)
        assertEquals("2/2", game.binding.tvCount.text.toString())
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // a moment later
        touch(game.window.decorView, game.binding.ivBack)
        assertFalse(game.isFinishing)
        assertTrue(game.supportFragmentManager.findFragmentByTag("") is PauseWordGameDialog)
    }

    /** In a spelling question whose marked letters also come earlier in the word, the pick fills the marked place. */
    @Test
    fun aSpellingPickFillsTheMarkedLetters() {
        startApp(backend)
        val detail = Robolectric.buildActivity(WordGameDetailActivity::class.java, fromList("Spelling")).setup().get()
        awaitMain { find(detail.binding.rvGame, "Level 1") != null }
        tapRow(detail.binding.rvGame, "Level 1")
        val banana = WordGameQuestionBean(null, 0, 1, 23, 0, "4,5", listOf("on", "en"), "banana", 0, "", "")
        val toGame = nextStarted(detail).putExtra("gameIndexItem", GameIndexItem(1, "Level 1", listOf(banana)))
        val game = Robolectric.buildActivity(WordGameActivity::class.java, toGame).setup().get()
        val question = game.supportFragmentManager.findFragmentById(R.id.flContent) as WordGameActivity.WordGameFragment
        tapRow(question.binding.rvOptions, "on")
        assertEquals("banona", texts(question.binding.flQuestion).single().filter { it != '＿' })
    }
}
