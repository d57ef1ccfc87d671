/*
 * Robolectric tests that drive the Chinese dictation screens against a local test server, which
 * each test instance starts and the @After method stops. Every test first calls startApp, which
 * points the app's stored base_url and user at that server and waits for the key exchange. dictate
 * then stores the chosen words under creating_homework_data and opens the preview. The preview's
 * dictation button starts the screen that dictType selects, and the test builds that activity from
 * the returned intent. Asynchronous work is awaited by polling with awaitMain or by running the
 * main looper, and results are read from views, intent extras, the stroke-order cache and the
 * server's own answers.
 */
package top.melmenix.dictation.views.cn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowLooper
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.HomeworkHistoryBean
import top.melmenix.dictation.models.HomeworkHistoryParams
import top.melmenix.dictation.models.BingoWord
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.util.CacheFile
import app.network.getApi
import app.network.pingServer
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.stroke
import top.melmenix.dictation.texts
import top.melmenix.dictation.pausesAndRunsOn
import top.melmenix.dictation.pictured
import top.melmenix.dictation.recognisesByHandOnceChosen
import top.melmenix.dictation.seen
import top.melmenix.dictation.touch
import top.melmenix.dictation.lessonChosen
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.mediaPlayer
import top.melmenix.dictation.audioPlayer

/** Chinese dictation: choose the words of a book, take the dictation, see the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class CnDictationJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server; startApp reads
     * its port back through backend.port().
     */
    private val backend = server.Server.start(0)

    /**
     * Runs after every test, including failed ones, so one test's server does not stay up for the
     * next test.
     */
    @After
    fun stop() = server.Server.stop()

    /** A signed-in parent (uid 7), with base_url naming the local server. */
    private fun startApp() {
        MMKV.defaultMMKV().putString("base_url", "http://127.0.0.1:${backend.port()}/")
        // The stored user is uid 7, the same uid that the server queries in the hand-in test use.
        MMKV.defaultMMKV().putString("user", """{"uid":7,"phone":"13900000007","nickname":"t10"}""")
        // The static retrofitTeacher field is set to null by reflection, so a value built in an
        // earlier test, against an earlier port, does not carry over once onCreate runs again.
        RetrofitManager::class.java.getDeclaredField("retrofitTeacher").apply { isAccessible = true }.set(null, null)
        (RuntimeEnvironment.getApplication() as DictationApplication).onCreate()
        // keyed is only set from pingServer's callback; if it is still false when awaitMain gives
        // up, the assertion below fails with the given message.
        var keyed = false
        pingServer(null) { keyed = it }
        awaitMain { keyed }
        assertTrue("the key exchange with the server", keyed)
    }

    /**
     * Depth-first search for the first view of [type] whose own visibility is VISIBLE; the
     * visibility of its ancestors is not checked. A matching view that is not visible but is a
     * ViewGroup is not returned; the search goes on into its children instead.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) && v.visibility == View.VISIBLE -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    /** Clicks the row at [position] of the first list on screen, once the list shows it. */
    private fun clickRow(activity: Activity, position: Int) {
        var row: View? = null
        awaitMain {
            // The list is measured and laid out at 1080×1920 on every poll, because
            // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
            row = find(activity.window.decorView, RecyclerView::class.java)?.let {
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                it.layout(0, 0, 1080, 1920)
                it.findViewHolderForAdapterPosition(position)?.itemView
            }
            row != null
        }
        // On failure the message lists the screen's texts, to show what was on screen instead of
        // the row.
        assertNotNull("row $position of ${activity.javaClass.simpleName}: ${texts(activity.window.decorView)}", row)
        row!!.performClick()
        // Running the main looper lets the work posted by the click happen before the caller
        // checks anything.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each intent is taken
     * only once; a second call would wait for a newer start.
     */
    private fun next(activity: Activity): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertNotNull("${activity.javaClass.simpleName} went on: ${texts(activity.window.decorView)}", next)
        return next!!
    }

    /** The dictation screen that the preview of [words] (of 金木水火土) starts in mode [dictType]. */
    private fun dictate(dictType: Int, words: List<WordItem>): Intent {
        // The words go in as a single list titled 金木水火土, which the preview reads back; the tests
        // use dictType 3 for Bingo, 4 for handwriting, 1 for 拼字, 5 for 练字 and 0 for paper
        // dictation.
        MMKV.defaultMMKV().putString("creating_homework_data", Gson().toJson(listOf(WrongWordContentModel(0, "金木水火土", ArrayList(words)))))
        val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CnPreviewCustomHomeworkActivity::class.java).putExtra("dictType", dictType)).setup().get()
        // The click starts the dictation screen, and next returns its intent without launching it,
        // so each test builds that screen itself.
        preview.findViewById<View>(R.id.rtvDictation).performClick()
        return next(preview)
    }

    /** The chosen words, taken as an unlimited Bingo on a phone's window: its pause shows its picture and stops
     *  the word's countdown until touched again; each word read out is found in the grid, and all end right on the
     *  result screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun takesBingoDictationOfChosenWords() {
        startApp()
        val words = listOf(WordItem(4, "水", "shuǐ", select = true), WordItem(5, "火", "huǒ", select = true), WordItem(6, "土", "tǔ", select = true))
        val toBingo = dictate(3, words)
        assertEquals(CnDictationBingoActivity::class.java.name, toBingo.component!!.className)
        val bingo = Robolectric.buildActivity(CnDictationBingoActivity::class.java, toBingo).setup().get()
        val grid = bingo.findViewById<RecyclerView>(R.id.rvBingo)
        // The first word is chosen asynchronously, so nothing is touched until currentWord is set.
        awaitMain { bingo.currentWord != null }
        pausesAndRunsOn(bingo.findViewById(R.id.ivSetting), bingo.findViewById(R.id.tvTimer))
        var result: Intent? = null
        // Each round answers the word currently read out. result is overwritten every round, so
        // only what the last click started is checked; after three right answers that should be
        // the result screen.
        for (round in words.indices) {
            awaitMain { bingo.currentWord != null }
            val wanted = bingo.currentWord!!.id
            // The grid is laid out at 1080×1080 before lookup, so that view holders exist for
            // every cell position.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1080)
            // The cell is found by the BingoWord's id rather than its position; the grid's order
            // is not assumed.
            val cell = (0 until grid.adapter!!.itemCount).first { (grid.adapter as BaseAdapter).getItem(it).let { w -> w is BingoWord && w.id == wanted } }
            grid.findViewHolderForAdapterPosition(cell)!!.itemView.findViewById<View>(R.id.rllWord).performClick()
            ShadowLooper.idleMainLooper()
            result = shadowOf(bingo).nextStartedActivity
        }
        assertNotNull("the last word leads to the result", result)
        assertEquals(CnDictationResultActivity::class.java.name, result!!.component!!.className)
        // The ids are sorted before comparison, because the order in which they were answered is
        // not fixed.
        assertEquals(listOf(4, 5, 6), (result.getSerializableExtra("rightIdList") as List<*>).sortedBy { it as Int })
        assertEquals(0, (result.getSerializableExtra("errorIdList") as List<*>).size)
        val shown = Robolectric.buildActivity(CnDictationResultActivity::class.java, result).setup().get()
        assertEquals("正确：3", shown.findViewById<TextView>(R.id.rtvRight).text.toString())
    }

    /** Bingo: its countdown, paused by hiding the bottom panel, stays paused when the app comes back from the background. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun hiddenBingoPanelKeepsTheCountdownPausedAfterComingBack() {
        startApp()
        val words = listOf(WordItem(4, "水", "shuǐ", select = true), WordItem(5, "火", "huǒ", select = true), WordItem(6, "土", "tǔ", select = true))
        val screen = Robolectric.buildActivity(CnDictationBingoActivity::class.java, dictate(3, words)).setup()
        val bingo = screen.get()
        awaitMain { bingo.currentWord != null }
        // Per this test's own description, touching the settings icon hides the bottom panel and
        // pauses the countdown.
        touch(laidOut(bingo), bingo.findViewById(R.id.ivSetting))
        // A full pass through the background: pause, stop, restart, start and resume.
        screen.pause().stop().restart().start().resume()
        val countdown = bingo.findViewById<TextView>(R.id.tvTimer)
        val before = countdown.text.toString()
        // Two seconds of main-looper time pass; a running countdown would change the text, so an
        // unchanged text shows that it stayed paused.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(before, countdown.text.toString())
    }

    /** Handwriting on a phone's window: the dictation opens ready to write and check the first word, with no 继续
     *  before an answer; undo takes a stroke back and restart stays on the first word. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun takesHandwritingDictation() {
        startApp()
        val toPhone = dictate(4, listOf(WordItem(4, "水", "shuǐ", select = true)))
        assertEquals(CnDictationPhoneActivity::class.java.name, toPhone.component!!.className)
        val phone = Robolectric.buildActivity(CnDictationPhoneActivity::class.java, toPhone).setup().get()
        recognisesByHandOnceChosen(phone)
        val tips = pictured(phone.findViewById<ImageView>(R.id.rtvTips))
        touch(phone.window.decorView, tips)
        // The count is read right after the tips view is touched.
        assertEquals("2", phone.findViewById<TextView>(R.id.rtvCount).text.toString())
        // 继续 must not show before the first answer.
        assertTrue(!phone.findViewById<View>(R.id.rtvContinue).isShown)
        stroke(phone.findViewById(R.id.handziView))
        touch(phone.window.decorView, seen(phone.findViewById(R.id.ivUndo)))
        // One stroke drawn and then undone leaves a stroke count of 0.
        assertEquals(0, phone.handwritingEngine.strokeCount)
        touch(phone.window.decorView, seen(phone.findViewById(R.id.ivReStart)))
        // With a single word, restarting shows 1/1.
        assertEquals("1/1", phone.findViewById<TextView>(R.id.tvTotalCount).text.toString())
    }

    /** 拼字: each character is offered as its pieces, to be put together. */
    @Test
    fun takesAssembleDictationFromPieces() {
        startApp()
        val toPinzi = dictate(1, listOf(WordItem(5, "火", "huǒ", select = true)))
        assertEquals(CnDictationPinziActivity::class.java.name, toPinzi.component!!.className)
        val pinzi = Robolectric.buildActivity(CnDictationPinziActivity::class.java, toPinzi).setup().get()
        // The radical pool fills asynchronously. For 火 the sorted pool is 丷 and 人.
        awaitMain { pinzi.radicalPool.isNotEmpty() }
        assertEquals(listOf("丷", "人"), pinzi.radicalPool.sorted())
    }

    /** 练字 on a phone's window: each character practised, a word's own ones too, shows its own stroke-order guide
     *  on the pad, with its name and count, and plays its clip from the server; back leaves. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun practisesCharactersWithTheirStrokeOrder() {
        startApp()
        val toWord = dictate(5, listOf(WordItem(1, "天", "tiān", select = true), WordItem(30, "人口", "rén kǒu", select = true)))
        assertEquals(CnDictationWordActivity::class.java.name, toWord.component!!.className)
        val word = Robolectric.buildActivity(CnDictationWordActivity::class.java, toWord).setup().get()
        // The cache file is named after the character's code point in decimal; 天 is U+5929, so its
        // file is 22825.json. The cache read gives an empty string until the stroke order arrives,
        // which the polls below rely on.
        val strokes = { ch: String -> CacheFile.loadJsonFromCache(word, "${ch.codePointAt(0)}.json") } // kept once its stroke order arrives
        awaitMain { strokes("天").isNotEmpty() }
        assertTrue("the stroke order of 天", strokes("天").isNotEmpty())
        // 天 is written in 4 strokes, so its cached stroke array has 4 entries.
        assertEquals(4, JsonParser.parseString(strokes("天")).asJsonObject.getAsJsonArray("strokes").size())
        for (id in listOf(R.id.strokeOrderView, R.id.tvStrokeName, R.id.tvTotalCount)) seen(word.findViewById(id))
        val player = mediaPlayer(audioPlayer(word))
        awaitMain { player.currentMediaItem != null }
        assertEquals("letter.mp3", java.io.File(player.currentMediaItem?.localConfiguration?.uri?.path ?: "").name)
        val first = player.currentMediaItem
        touch(word.window.decorView, word.findViewById(R.id.rtvRight))
        // Moving on to 人 has to both cache its stroke order and change the media item; a reference
        // check (!==) is enough to show that a different clip was loaded.
        awaitMain { strokes("人").isNotEmpty() && player.currentMediaItem !== first }
        assertEquals(2, JsonParser.parseString(strokes("人")).asJsonObject.getAsJsonArray("strokes").size())
        assertTrue("人 of 人口 plays its own clip", player.currentMediaItem !== first)
        // 天 and 人口 give three characters, 天, 人 and 口, so 人 is 2/3.
        assertEquals("2/3", word.findViewById<TextView>(R.id.tvTotalCount).text.toString())
        touch(word.window.decorView, word.findViewById(R.id.iv_left))
        assertTrue(word.isFinishing)
    }

    /** 练字: the progress bar dragged to the second of three characters shows the second. */
    @Test
    fun practiceBarDraggedShowsTheCharacterItNames() {
        startApp()
        val word = Robolectric.buildActivity(CnDictationWordActivity::class.java,
            dictate(5, listOf(WordItem(1, "天", "tiān", select = true), WordItem(30, "人口", "rén kǒu", select = true)))).setup().get()
        val bar = word.findViewById<SeekBar>(R.id.seekbarWord)
        // The bar's max becomes 3 only once all three characters are known, so the drag waits for
        // that.
        awaitMain { bar.max == 3 }
        // The listener is called directly, as if the user had dragged the bar to progress 2.
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 2, true)
        assertEquals("2/3", word.findViewById<TextView>(R.id.tvTotalCount).text.toString())
    }

    /** 练字 on a lesson chosen on its screens, 金木水火土 and 春夏秋冬: each character's pad draws all its strokes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun practisesLessonsWithEachCharactersStrokes() {
        startApp()
        val app = RuntimeEnvironment.getApplication()
        // The expected stroke count of each character, used both for the cached JSON and for what
        // the pad draws.
        val counts = mapOf("水" to 4, "火" to 4, "土" to 3, "春" to 9, "夏" to 10, "秋" to 9, "冬" to 5)
        // Each lesson string holds the lesson title, a newline, and then its characters separated
        // by spaces; the characters after the newline are practised in that order.
        for ((book, lesson) in listOf("一年级上册" to "金木水火土\n水 火 土", "一年级下册" to "春夏秋冬\n春 夏 秋 冬")) {
            // A fresh selection screen is built for each book, so the second book's lesson is not
            // chosen from the first book's state.
            val tabs = Robolectric.buildActivity(CnTabSelectDictActivity::class.java,
                Intent(app, CnTabSelectDictActivity::class.java).putExtra("dictType", 5)).setup().get()
            val lessons = lessonChosen(tabs, book, lesson)
            touch(lessons.window.decorView, lessons.findViewById(R.id.rtvComplete))
            val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java, nextStarted(lessons, CnPreviewCustomHomeworkActivity::class.java)).setup().get()
            touch(preview.window.decorView, preview.findViewById(R.id.rtvDictation))
            val word = Robolectric.buildActivity(CnDictationWordActivity::class.java, nextStarted(preview, CnDictationWordActivity::class.java)).setup().get()
            val pad = word.findViewById<View>(R.id.strokeOrderView)
            // Reads the pad's private strokes list by reflection, to count the strokes it has
            // actually drawn.
            val drawn = { (pad.javaClass.getDeclaredField("strokes").apply { isAccessible = true }.get(pad) as List<*>).size }
            // Gives null while the cache holds nothing, so the poll below keeps waiting instead of
            // failing on empty JSON.
            val kept = { ch: String -> CacheFile.loadJsonFromCache(word, "${ch.codePointAt(0)}.json").takeIf { it.isNotEmpty() }
                ?.let { JsonParser.parseString(it).asJsonObject.getAsJsonArray("strokes").size() } } // once its stroke order arrives
            for ((i, ch) in lesson.substringAfter("\n").split(" ").withIndex()) {
                // The first character shows on opening; each later one needs a tap on 下一个
                // (rtvRight).
                if (i > 0) touch(word.window.decorView, word.findViewById(R.id.rtvRight))
                // The wait ends only when both the cache and the pad hold the full count, because
                // the pad can draw after the stroke order has been cached.
                awaitMain { kept(ch) == counts[ch] && drawn() == counts[ch] }
                seen(pad)
                assertEquals("the stroke order of $ch", counts[ch], kept(ch))
                assertEquals("the strokes of $ch drawn", counts[ch], drawn())
            }
        }
    }

    /** Paper dictation (默写报听) on a phone's screen: next, back and replay show, and a finger on each reads
     *  the next word, the one before, and the same word again; back leaves. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun paperDictationStepsAndReplays() {
        startApp()
        // Both settings are stored before the screen opens.
        MMKV.defaultMMKV().putBoolean("select_cn_voice_no_reminders", true)
        MMKV.defaultMMKV().putInt("sound_source_id", 1)
        val toPaper = dictate(0, listOf(WordItem(4, "水", "shuǐ", select = true), WordItem(5, "火", "huǒ", select = true)))
        assertEquals(CnDictationActivity::class.java.name, toPaper.component!!.className)
        val paper = Robolectric.buildActivity(CnDictationActivity::class.java, toPaper).setup().get()
        val audio = audioPlayer(paper)
        // Without the listener, a clip that ends cannot move the screen on by itself, so each step
        // shown comes only from a touch.
        audio.listener = null // a clip that ends would move on by itself
        val player = mediaPlayer(audio)
        val root = laidOut(paper)
        val word = paper.findViewById<TextView>(R.id.tvWords)
        // Next goes from the first to the second word, previous comes back, and replay stays on
        // the first word.
        for ((control, shown) in listOf(R.id.ivNext to "第2个", R.id.ivPre to "第1个", R.id.ivSound to "第1个")) {
            val v = paper.findViewById<View>(control)
            // The control must be on screen with a real size, because touch is passed the laid-out
            // root as well as the view.
            assertTrue(v.isShown && v.width > 0 && v.height > 0)
            // Pausing first means playWhenReady is true only if the touch started playback again.
            audio.pause()
            touch(root, v)
            assertEquals(shown, word.text.toString())
            assertTrue("the word plays", player.playWhenReady)
        }
        touch(root, paper.findViewById(R.id.ivBack))
        assertTrue(paper.isFinishing)
    }

    /** Paper dictation: next, touched in the pause after a word has been read, reads the next word and stays on it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun paperDictationNextInThePauseStaysOnTheChosenWord() {
        startApp()
        MMKV.defaultMMKV().putBoolean("select_cn_voice_no_reminders", true)
        MMKV.defaultMMKV().putInt("sound_source_id", 1)
        val words = listOf(WordItem(4, "水", "shuǐ", select = true), WordItem(5, "火", "huǒ", select = true), WordItem(6, "土", "tǔ", select = true))
        val paper = Robolectric.buildActivity(CnDictationActivity::class.java, dictate(0, words)).setup().get()
        val audio = audioPlayer(paper)
        // The real end-of-clip listener is kept aside before it is removed.
        val ends = audio.listener!!
        audio.listener = null // only the first word's end below moves on by itself
        // Ending the first word once by hand starts the pause after it; next is then touched
        // during that pause.
        ends.onFinished()
        touch(laidOut(paper), paper.findViewById(R.id.ivNext))
        // Four seconds of main-looper time let any move that is still pending from the first
        // word's end happen; the screen must still show the second word.
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals("第2个", paper.findViewById<TextView>(R.id.tvWords).text.toString())
    }

        /** The result of a Bingo shows the right and wrong counts beside the chart and hands the homework in. */
    @Test
    fun resultShowsCountsAndHandsIn() {
        startApp()
        val hw = Gson().fromJson("""{"uid":7,"id":42,"title":"金木水火土","dict_type":3,"lessons":[{"id":0,"title":"金木水火土","is_vip":0,
            "lines":[{"index":1,"title":"识字","display_py":1,"can_words":0,"can_sentence":0,"words":[{"id":4,"w":"水"},{"id":5,"w":"火"},{"id":6,"w":"土"}]}]}]}""",
            CnHwDetailBean::class.java)
        val app = RuntimeEnvironment.getApplication()
        // secs is given as 95_400; the server later records 95, since 95_400 / 1000 is 95.4 and
        // the fraction is dropped.
        val intent = Intent(app, CnDictationResultActivity::class.java).putExtra("homeworkBean", hw).putExtra("dictType", 3)
            .putExtra("rightIdList", arrayListOf(4, 5)).putExtra("errorIdList", arrayListOf(6)).putExtra("secs", 95_400L)
        val result = Robolectric.buildActivity(CnDictationResultActivity::class.java, intent).setup().get()
        assertEquals("正确：2", result.findViewById<TextView>(R.id.rtvRight).text.toString())
        assertEquals("错误：1", result.findViewById<TextView>(R.id.rtvWrong).text.toString())
        var sent: List<HomeworkHistoryBean>? = null
        // The hand-in reaches the server asynchronously, so the history is fetched up to 20 times.
        // An empty answer means continue, and a non-empty one ends the loop; if every answer is
        // empty, sent stays null and the !! below fails.
        for (i in 0 until 20) {
            var answer: List<HomeworkHistoryBean>? = null
            // The error handler leaves answer null, so a failed request makes awaitMain wait out
            // its limit.
            getApi().hwHistory(HomeworkHistoryParams(0, 0, 0, 20, 0)).subscribe({ answer = it.data?.history_list.orEmpty() }, {})
            awaitMain { answer != null }
            sent = answer?.takeIf { it.isNotEmpty() } ?: continue
            break
        }
        // The server is also asked directly: uid 7 has exactly one history entry, the hand-in of
        // homework 42.
        assertEquals(42, top.melmenix.dictation.ask(backend, "hw_history", """{"uid":7}""")["data"].asJsonObject["history_list"].asJsonArray.single().asJsonObject["hw_id"].asInt)
        assertEquals(95, sent!!.single().secs)
    }
}
