package top.melmenix.dictation.views.game2026

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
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
import top.melmenix.common.handwriting.OcrRecognitionService
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.ask
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.handwritingEngine
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.pictured
import top.melmenix.dictation.recognisesByHandOnceChosen
import top.melmenix.dictation.records
import top.melmenix.dictation.row
import top.melmenix.dictation.seen
import top.melmenix.dictation.touch
import top.melmenix.dictation.startApp
import top.melmenix.dictation.stroke
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.mediaPlayer
import top.melmenix.dictation.audioPlayer

/** The word games of a book: the hub with its lessons, and a round of a game. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class GameJobsTest {
    private val backend = server.Server.start(0)
    private val book = VelraRelItem(true, 2, 2, 201, title = "PEP Book 1")
    private val rulerAndPen = listOf(EnWordItem(2001, 0, "", "ruler", "尺子", 0), EnWordItem(2004, 0, "", "pen", "钢笔", 0))

    @After
    fun stop() = server.Server.stop()

    /** Opens the game hub of a new user's default English (or Chinese) book for game [gameType]. */
    private fun hub(gameType: Int, isEn: Boolean = true): FilterGameDashboardActivity {
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(FilterGameDashboardActivity::class.java,
            Intent(app, FilterGameDashboardActivity::class.java).putExtra("isEn", isEn).putExtra("bookItem", SpConstants.getDefaultVelraRel(if (isEn) 2 else 1)).putExtra("gameType", gameType))
            .setup().get()
        awaitMain { hub.supportFragmentManager.fragments.any { it is FilterGameLessonListFragment && it.view != null } }
        return hub
    }

    /** Opens the game hub of a new user's default English (or Chinese) book for game [gameType] and taps its [lesson]. */
    private fun tapLesson(gameType: Int, isEn: Boolean = true, lesson: String = "Let's learn"): FilterGameDashboardActivity {
        startApp(backend)
        val hub = hub(gameType, isEn)
        val lessons = hub.supportFragmentManager.fragments.first { it is FilterGameLessonListFragment }.requireView()
        awaitMain { find(lessons, lesson) != null }
        tapRow(lessons, lesson)
        return hub
    }

    /** The round that the hub's lesson setup starts. */
    private fun roundFrom(hub: FilterGameDashboardActivity): Intent {
        awaitMain { hub.supportFragmentManager.findFragmentByTag("BottomFilterGameDialog") != null }
        dialog(hub, "BottomFilterGameDialog").findViewById<View>(R.id.tvStart).performClick()
        return nextStarted(hub)
    }

    /** The English game [screen] on [words] of the book's first lesson, as the hub starts it, once the app has started. */
    private fun <T : Activity> round(screen: Class<T>, words: List<EnWordItem>): T {
        startApp(backend)
        return Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bookItem", book)
            .putExtra("lesson_id", 20111).putExtra("gameWordList", GameFilterGameActivity.FilterGameWordList(words))).setup().get()
    }

    /** The word-game hub lists the default book's lessons; a lesson, with the round set up, starts the filter game on its words. */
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

    /** The hub made anew (the phone turned, or the app brought back after the system ended it) lists its lessons,
     *  its 生词本 and its 已掌握 again: a lesson still sets up its round, and a word chosen there is still offered to
     *  take out. */
    @Test
    fun hubMadeAnewListsItsLessonsAgain() {
        startApp(backend)
        for ((wid, star) in listOf(2101 to 1, 2102 to 0)) // hobby starred, music known in the filter game
            ask(backend, "star_know_wids", """{"uid":7,"child_id":1,"type_id":2,"game_type":1,"is_star":$star,"wids":[$wid],"del":0}""")
        val app = RuntimeEnvironment.getApplication()
        val hub = Robolectric.buildActivity(FilterGameDashboardActivity::class.java, Intent(app, FilterGameDashboardActivity::class.java)
            .putExtra("isEn", true).putExtra("bookItem", SpConstants.getDefaultVelraRel(2)).putExtra("gameType", 1)).setup()
        val page = { type: Class<*> -> hub.get().supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view }
        val lessons = { page(FilterGameLessonListFragment::class.java) }
        val tabs = listOf(Triple("生词本", FilterGameBookmarksFragment::class.java to "hobby", R.id.rtvStar),
            Triple("已掌握", FilterGameKnowFragment::class.java to "music", R.id.rtvDelete))
        awaitMain { lessons()?.let { find(it, "Let's learn") } != null }
        for ((tab, word) in tabs) {
            touch(hub.get().window.decorView, find(hub.get().findViewById(R.id.tab), tab)!!)
            awaitMain { page(word.first)?.let { find(it, word.second) } != null }
        }
        hub.recreate()
        ShadowLooper.idleMainLooper()
        awaitMain { lessons()?.let { find(it, "Let's learn") } != null }
        for ((tab, word, takeOut) in tabs) {
            val root = hub.get().window.decorView
            touch(root, find(hub.get().findViewById(R.id.tab), tab)!!)
            awaitMain { page(word.first)?.let { find(it, word.second) } != null }
            touch(root, page(word.first)?.let { find(it, word.second) } ?: throw AssertionError("no ${word.second} in $tab"))
            touch(root, page(word.first)!!.findViewById(takeOut))
            var offered: DialogFragment? = null
            awaitMain { offered = hub.get().supportFragmentManager.findFragmentByTag("CommonDialog") as DialogFragment?; offered != null }
            (offered ?: throw AssertionError("$tab offers nothing to take out")).dismiss()
        }
        tapRow(lessons()!!, "Let's learn")
        awaitMain { hub.get().supportFragmentManager.findFragmentByTag("BottomFilterGameDialog") != null }
        assertEquals("1/4", dialog(hub.get(), "BottomFilterGameDialog").findViewById<TextView>(R.id.tvCount).text.toString())
    }

    /** A lesson reset in the round setup, after a round got one of its words right, starts the round on
     *  all the lesson's words, that one too. */
    @Test
    fun resetLessonStartsTheRoundOnAllItsWords() {
        ask(backend, "pinzi_game_result", """{"uid":7,"child_id":1,"is_en":1,"words_map":{"2101":{"id":2101,"r":1,"w":0}}}""")
        val hub = tapLesson(4)
        awaitMain { hub.supportFragmentManager.findFragmentByTag("BottomFilterGameDialog") != null }
        val setup = dialog(hub, "BottomFilterGameDialog")
        assertEquals("1/4", setup.findViewById<TextView>(R.id.tvCount).text.toString())
        touch(setup, setup.findViewById(R.id.switchReset))
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS) // the switch slides over
        setup.findViewById<View>(R.id.tvStart).performClick()
        awaitMain { hub.supportFragmentManager.findFragmentByTag("CommonDialog")?.view != null }
        dialog(hub, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        val words = (nextStarted(hub).getSerializableExtra("gameWordList") as GameFilterGameActivity.FilterGameWordList).enWords!!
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

    /** A handwriting round on a phone's window: each word is written on the pad, 240dp tall before and after
     *  知道了, which takes the stroke, and 识别手写 recognises it; 继续 shows only after a word's result and 继续挑战 with
     *  the totals only at the round's end, and the round is handed in once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun handwritingRoundWritesOnThePadAndGoesOnOnlyAfterEachResult() {
        val game = round(EnHandwriteGameActivity::class.java, rulerAndPen)
        val root = game.window.decorView
        val (goOn, end, pad) = listOf(R.id.rtvContinue, R.id.llResultBottom, R.id.handziView).map { game.findViewById<View>(it) }
        val padIs240dp = { assertEquals((240 * game.resources.displayMetrics.density).toInt(), seen(pad).height) }
        for (word in rulerAndPen) {
            awaitMain { game.findViewById<TextView>(R.id.tvCn).text.toString() == word.cn } // the word comes once the voices have
            assertTrue("no 继续 or 继续挑战 before the answer", !goOn.isShown && !end.isShown)
            if (word === rulerAndPen[0]) {
                padIs240dp()
                touch(root, seen(game.findViewById(R.id.tvKnow)))
                padIs240dp()
                recognisesByHandOnceChosen(game)
            }
            seen(game.findViewById<View>(R.id.enWriteView))
            stroke(seen(pad))
            val engine = handwritingEngine(game)
            assertEquals(1, engine.strokeCount)
            ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS) // the pause that sends the ink
            touch(root, seen(game.findViewById(R.id.rtvOcrHand)))
            engine.onOcrResult!!(word.w!!, 200, OcrRecognitionService.OcrResult(wordList = arrayListOf(word.w!!)))
            ShadowLooper.idleMainLooper()
            assertEquals(listOf("继续"), texts(seen(goOn)))
            touch(root, goOn)
        }
        assertTrue("no 继续 after the round", !goOn.isShown)
        assertEquals(listOf("正确：2", "错误：0", "继续挑战"), texts(seen(end)))
        awaitMain { records(backend, "handwrite_game_results").isNotEmpty() }
        assertEquals(1, records(backend, "handwrite_game_results").size)
        touch(root, game.findViewById(R.id.rtvContinueResult))
        assertTrue(game.isFinishing)
    }

    /** The handwriting game on a phone's window: 提示 shows its picture and, touched before three wrong tries,
     *  says the answer opens after three. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun handwritingGameTipWaitsForThreeTries() {
        val game = round(EnHandwriteGameActivity::class.java, listOf(EnWordItem(2001, 0, "", "ruler", "尺子", 0)))
        val tips = game.findViewById<ImageView>(R.id.ivTips)
        awaitMain { tips.colorFilter != null } // the word shows
        pictured(tips)
        touch(game.window.decorView, tips)
        assertEquals("错误三次的方可查看答案", ShadowToast.getTextOfLatestToast())
    }

    /** A filter round on a phone's window: its sound shows its picture and plays the word; each word is matched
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
        val audio = audioPlayer(game)
        val player = mediaPlayer(audio)
        // the first word plays by itself once its clip is in (a resumed screen's empty player is set to play as well)
        awaitMain { player.playWhenReady && player.currentMediaItem != null }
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

    /** An assemble-word round on a phone's window: each word is spelt by touching its letters, 继续 and the
     *  word's result show only after it (not on the next word) and 查看结果 with the totals only at the round's end, no
     *  placed letter takes a touch while a result shows, and the round is handed in once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pinziRoundGoesOnOnlyAfterEachResult() {
        val game = round(EnPinziGameActivity::class.java, rulerAndPen)
        val root = game.window.decorView
        val (goOn, result, lastResult) = listOf(R.id.rtvContinue, R.id.rtvContinueResult, R.id.tvResult).map { game.findViewById<View>(it) }
        val (choice, placed) = listOf(R.id.flexboxChoice, R.id.flexboxSelected).map { game.findViewById<View>(it) }
        val stays = { letter: String -> touch(root, seen(find(placed, letter)!!)); assertEquals("$letter placed", null, find(choice, letter)) }
        for ((i, word) in rulerAndPen.withIndex()) {
            awaitMain { game.findViewById<TextView>(R.id.tvCn).text.toString() == word.cn } // the word comes once the voices have
            assertTrue("no 继续, 查看结果 or last word's result before the answer", listOf(goOn, result, lastResult).none { it.isShown })
            for (letter in word.w!!) touch(root, seen(find(choice, letter.toString())!!))
            stays(word.w!!.take(1))
            if (i < rulerAndPen.size - 1) {
                assertEquals(listOf("继续"), texts(seen(goOn)))
                touch(root, goOn)
            }
        }
        assertTrue("no 继续 after the round", !goOn.isShown)
        assertEquals(listOf("正确：2", "错误：0", "查看结果"), texts(seen(game.findViewById(R.id.llResultBottom))))
        awaitMain { records(backend, "pinzi_game_results").isNotEmpty() }
        assertEquals(1, records(backend, "pinzi_game_results").size)
        touch(root, result)
        assertTrue(game.isFinishing)
    }

    /** A Chinese assemble-word round from the hub on a phone's window: each word is built by touching its pieces
     *  in the pool, 继续 shows only after a word's result and 继续挑战 only at the round's end, no placed piece takes a
     *  touch while a result shows, the round is handed in once, and the back arrow leaves it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun cnPinziRoundFromTheHubGoesOnOnlyAfterEachResult() {
        val game = Robolectric.buildActivity(CnPinziGameActivity::class.java, roundFrom(tapLesson(4, isEn = false, lesson = "落花生"))).setup().get()
        val root = game.window.decorView
        val (goOn, end, lastResult) = listOf(game.binding.rtvContinue, game.binding.rtvContinueResult, game.binding.tvResult)
        val pieces = listOf("亠田", "扌番", "扌番种", "花生") // 亩, 播, 播种, 花生 as the radicals data splits them
        val stays = { piece: String -> touch(root, seen(find(game.binding.flowSelected, piece)!!)); assertEquals("$piece placed", null, find(game.binding.flowRadicals, piece)) }
        for ((i, word) in pieces.withIndex()) {
            awaitMain { game.binding.tvTotalCount.text.toString() == "${i + 1}/4" && find(game.binding.flowRadicals, word.take(1)) != null }
            assertTrue("no 继续, 继续挑战 or last word's result before the answer", listOf(goOn, end, lastResult).none { it.isShown })
            for (piece in word) touch(root, seen(find(game.binding.flowRadicals, piece.toString())!!))
            stays(word.take(1))
            if (i < pieces.size - 1) {
                assertEquals(listOf("继续"), texts(seen(goOn)))
                touch(root, goOn)
                ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS) // 继续 takes a touch again after 300 ms
            }
        }
        assertTrue("no 继续 after the round", !goOn.isShown)
        assertEquals(listOf("继续挑战"), texts(seen(end)))
        awaitMain { records(backend, "pinzi_game_results").isNotEmpty() }
        assertEquals(1, records(backend, "pinzi_game_results").size)
        touch(root, game.binding.ivBack)
        assertTrue(game.isFinishing)
    }

    /** An assemble-word round from the hub with one word spelt wrong and one undone keeps exactly those two
     *  wrong in the game's word log, and the hub opened again counts the lesson's other two right. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pinziRoundKeepsItsWrongAndUndoneWords() {
        val game = Robolectric.buildActivity(EnPinziGameActivity::class.java, roundFrom(tapLesson(4))).setup().get()
        val root = game.window.decorView
        val spell = { letters: String -> for (c in letters) touch(root, seen(find(game.findViewById(R.id.flexboxChoice), "$c")!!)) }
        for ((cn, letters) in listOf("爱好" to "hobby", "音乐" to "cisum", "游泳" to "swim", "画画" to "draw")) {
            awaitMain { game.findViewById<TextView>(R.id.tvCn).text.toString() == cn }
            if (cn == "游泳") spell("s").also { touch(root, seen(find(game.findViewById(R.id.flexboxSelected), "s")!!)) }
            spell(letters)
            if (cn != "画画") touch(root, seen(game.findViewById(R.id.rtvContinue))).also { ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS) }
        }
        awaitMain { records(backend, "pinzi_game_results").isNotEmpty() }
        val log = ask(backend, "pinzi_game_word_log", """{"uid":7,"child_id":1,"is_en":1}""").getAsJsonObject("data")
        assertEquals(setOf(2102, 2103), log.getAsJsonArray("wrong_wids").map { it.asInt }.toSet())
        touch(root, game.findViewById(R.id.ivBack))
        DictationApplication.pinziGameLogBean = null // as a new start of the app, with no log of its own
        val lessons = hub(4).supportFragmentManager.fragments.first { it is FilterGameLessonListFragment }.requireView()
        awaitMain { find(lessons, "Let's learn") != null }
        val rate = row(lessons, "Let's learn").findViewById<android.widget.ProgressBar>(R.id.pbRate)
        assertEquals(2 to 4, rate.progress to rate.secondaryProgress)
    }

    /** A word starred and marked known in an assemble-word round, then unmarked, is in the hub's 生词本 and
     *  not in its 已掌握 when the hub opens again, as the server keeps them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun starredWordStaysInTheHubOpenedAgain() {
        val game = Robolectric.buildActivity(EnPinziGameActivity::class.java, roundFrom(tapLesson(4))).setup().get()
        val root = game.window.decorView
        awaitMain { game.findViewById<TextView>(R.id.tvCn).text.toString() == "爱好" }
        val log = { ask(backend, "pinzi_game_word_log", """{"uid":7,"child_id":1,"is_en":1}""").getAsJsonObject("data") }
        touch(root, pictured(game.findViewById<ImageView>(R.id.ivStar)))
        val know = seen(game.findViewById<View>(R.id.tvKnow))
        touch(root, know)
        awaitMain { log().getAsJsonArray("know_ids").size() == 1 }
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS) // 知道了 takes a touch again after 300 ms
        touch(root, know)
        awaitMain { log().let { it.getAsJsonArray("know_ids").size() == 0 && it.getAsJsonArray("star_ids").size() == 1 } }
        touch(root, game.findViewById(R.id.ivBack))
        DictationApplication.pinziGameLogBean = null // as a new start of the app, with no log of its own
        val again = hub(4)
        for ((tab, page, listed) in listOf(Triple("生词本", FilterGameBookmarksFragment::class.java, true), Triple("已掌握", FilterGameKnowFragment::class.java, false))) {
            touch(again.window.decorView, find(again.findViewById(R.id.tab), tab)!!)
            var words: View? = null
            awaitMain { words = again.supportFragmentManager.fragments.firstOrNull { page.isInstance(it) }?.view; words?.let { find(it, "hobby") } != null }
            assertEquals(tab, listed, find(words ?: throw AssertionError("no $tab page"), "hobby") != null)
        }
    }
}
