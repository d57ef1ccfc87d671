package top.melmenix.dictation.views.game2026

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import app.storage.SpConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.ask
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.pictured
import top.melmenix.dictation.records
import top.melmenix.dictation.seen
import top.melmenix.dictation.touch
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.widgets.OpenVipDialog

/** The word games of a book: the hub with its lessons, and a round of a game. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class GameJobsTest {
    private val backend = server.Server.start(0)
    private val book = VelraRelItem(true, 2, 2, 201, title = "PEP Book 1")

    @After
    fun stop() = server.Server.stop()

    /** Opens the game hub of a new user's default English book for game [gameType] and taps its first lesson. */
    private fun tapLesson(gameType: Int): FilterGameDashboardActivity {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(FilterGameDashboardActivity::class.java,
            Intent(app, FilterGameDashboardActivity::class.java).putExtra("isEn", true).putExtra("bookItem", SpConstants.getDefaultVelraRel(2)).putExtra("gameType", gameType))
            .setup().get()
        awaitMain { hub.supportFragmentManager.fragments.any { it is FilterGameLessonListFragment && it.view != null } }
        val lessons = hub.supportFragmentManager.fragments.first { it is FilterGameLessonListFragment }.requireView()
        awaitMain { find(lessons, "Let's learn") != null }
        tapRow(lessons, "Let's learn")
        return hub
    }

    /** Job 51: the word-game hub lists the default book's lessons; a lesson, with the round set up, starts the filter game on its words. */
    @Test
    fun hubListsLessonsAndStartsTheFilterGame() {
        val hub = tapLesson(1)
        awaitMain { hub.supportFragmentManager.findFragmentByTag("BottomFilterGameDialog") != null }
        val setup = dialog(hub, "BottomFilterGameDialog")
        assertEquals("0/4", setup.findViewById<TextView>(R.id.tvCount).text.toString())
        setup.findViewById<View>(R.id.tvStart).performClick()
        val next = nextStarted(hub)
        assertEquals(GameFilterGameActivity::class.java.name, next.component!!.className)
        val words = (next.getSerializableExtra("gameWordList") as GameFilterGameActivity.FilterGameWordList).enWords!!
        assertEquals(listOf("hobby", "music", "swim", "draw"), words.map { it.w })
    }

    /** The pronunciation game is for VIP members: without VIP a lesson offers the VIP purchase and starts no game. */
    @Test
    fun pronunciationGameStaysClosedWithoutVip() {
        val hub = tapLesson(3)
        ShadowLooper.idleMainLooper()
        assertTrue(hub.supportFragmentManager.fragments.any { it is OpenVipDialog })
        assertEquals(null, hub.supportFragmentManager.findFragmentByTag("BottomFilterGameDialog"))
        assertEquals(null, shadowOf(hub).nextStartedActivity)
    }

    /** Job 52, the handwriting game on a phone's window: 提示 shows its picture and, touched before three wrong tries,
     *  says the answer opens after three. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun handwritingGameTipWaitsForThreeTries() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val game = Robolectric.buildActivity(EnHandwriteGameActivity::class.java, Intent(app, EnHandwriteGameActivity::class.java)
            .putExtra("bookItem", book).putExtra("lesson_id", 20111)
            .putExtra("gameWordList", GameFilterGameActivity.FilterGameWordList(listOf(EnWordItem(2001, 0, "", "ruler", "尺子", 0))))).setup().get()
        val tips = game.findViewById<ImageView>(R.id.ivTips)
        awaitMain { tips.colorFilter != null } // the word shows
        pictured(tips)
        touch(game.window.decorView, tips)
        assertEquals("错误三次的方可查看答案", ShadowToast.getTextOfLatestToast())
    }

    /** Job 52: a filter round on a phone's window: its sound shows its picture and plays the word; each word is matched
     *  to its meaning, the result counts right and wrong, and the server gets both lists; 继续, which leaves the game,
     *  shows only at the round's end. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun filterRoundCountsAndSendsTheResult() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val words = listOf(EnWordItem(2001, 0, "", "ruler", "尺子", 0), EnWordItem(2002, 0, "", "pencil", "铅笔", 0),
            EnWordItem(2003, 0, "", "eraser", "橡皮", 0))
        val game = Robolectric.buildActivity(GameFilterGameActivity::class.java, Intent(app, GameFilterGameActivity::class.java)
            .putExtra("isEn", true).putExtra("bookItem", book).putExtra("lesson_id", 20111)
            .putExtra("gameWordList", GameFilterGameActivity.FilterGameWordList(words))).setup().get()
        val choices = game.findViewById<RecyclerView>(R.id.recyclerView)
        val audio = GameFilterGameActivity::class.java.getDeclaredField("audioPlayer").apply { isAccessible = true }.get(game) as ExoAudioPlayer
        val player = ExoAudioPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(audio) as ExoPlayer
        awaitMain { player.playWhenReady } // the first word plays by itself
        audio.pause()
        val sound = pictured(game.findViewById<ImageView>(R.id.ivSound))
        touch(game.window.decorView, sound)
        awaitMain { player.playWhenReady }
        assertTrue("the word plays", player.playWhenReady)
        val leave = game.findViewById<View>(R.id.rtvContinue)
        for ((i, word) in words.withIndex()) {
            awaitMain { game.findViewById<TextView>(R.id.tvEn).text.toString() == word.w }
            assertEquals(word.w, game.findViewById<TextView>(R.id.tvEn).text.toString())
            assertTrue("no 继续 before the round's end", !leave.isShown)
            val options = (choices.adapter as BaseAdapter).data.map { it as GameFilterGameActivity.FilterGameWord }
            // the first word is answered wrong, the others right
            val pick = options.first { it.isRight == (i > 0) }
            tapRow(choices, pick.cn_en!!)
            ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        awaitMain { game.findViewById<TextView>(R.id.tvRight).text.toString() == "正确：2" }
        assertEquals("正确：2", game.findViewById<TextView>(R.id.tvRight).text.toString())
        assertEquals("错误：1", game.findViewById<TextView>(R.id.tvWrong).text.toString())
        assertTrue("the wrong word is listed", "ruler" in texts(game.findViewById(R.id.tagFlow)))
        var sent = JsonObject()
        awaitMain {
            sent = ask(backend, "filter_game_word_log2", """{"uid":7,"child_id":1,"is_en":1}""").getAsJsonObject("data")
            sent.getAsJsonArray("ok_wids").size() > 0
        }
        assertEquals("[2002,2003]", sent.get("ok_wids").toString())
        assertEquals("[2001]", sent.get("wrong_wids").toString())
        touch(game.window.decorView, seen(leave))
        assertTrue(game.isFinishing)
    }

    /** Job 52: an assemble-word round on a phone's window: each word is spelt by touching its letters, 继续 shows only
     *  after a word's result and 查看结果 only at the round's end, and the round is handed in once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pinziRoundGoesOnOnlyAfterEachResult() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val words = listOf(EnWordItem(2001, 0, "", "ruler", "尺子", 0), EnWordItem(2004, 0, "", "pen", "钢笔", 0))
        val game = Robolectric.buildActivity(EnPinziGameActivity::class.java, Intent(app, EnPinziGameActivity::class.java)
            .putExtra("bookItem", book).putExtra("lesson_id", 20111)
            .putExtra("gameWordList", GameFilterGameActivity.FilterGameWordList(words))).setup().get()
        val root = game.window.decorView
        val (goOn, result) = listOf(R.id.rtvContinue, R.id.rtvContinueResult).map { game.findViewById<View>(it) }
        for ((i, word) in words.withIndex()) {
            awaitMain { game.findViewById<TextView>(R.id.tvCn).text.toString() == word.cn } // the word comes once the voices have
            assertTrue("no 继续 or 查看结果 before the answer", !goOn.isShown && !result.isShown)
            for (letter in word.w!!) touch(root, seen(find(game.findViewById(R.id.flexboxChoice), letter.toString())!!))
            if (i < words.size - 1) {
                assertEquals(listOf("继续"), texts(seen(goOn)))
                touch(root, goOn)
            }
        }
        assertTrue("no 继续 after the round", !goOn.isShown)
        assertEquals(listOf("查看结果"), texts(seen(result)))
        awaitMain { records(backend, "pinzi_game_results").isNotEmpty() }
        assertEquals(1, records(backend, "pinzi_game_results").size)
        touch(root, result)
        assertTrue(game.isFinishing)
    }
}
