package top.melmenix.dictation.views.cn_handwrite

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import top.melmenix.common.handwriting.OcrRecognitionService
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.dialog
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.findId
import top.melmenix.dictation.startApp
import top.melmenix.dictation.startAsVip
import top.melmenix.dictation.handwritingEngine
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.stroke
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.recognisesByHandOnceChosen
import top.melmenix.dictation.seen
import top.melmenix.dictation.touch
import top.melmenix.dictation.models.CnHandwriteModel
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.views.SpecialSubjectListActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.cn.HandWritingActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity

/** Handwriting practice from the advance tab: each character written by hand is recognised, marked and kept on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class HandwritingJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** The advance tab of the home shell, opened at [block]. */
    private fun advanceBlock(block: Int): Intent {
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tvAdvance).performClick()
        ShadowLooper.idleMainLooper()
        findId(home.window.decorView, block)!!.performClick()
        return nextStarted(home)
    }

    /** Taps the sentence at [position] of the article practice list. */
    private fun tapSentence(practice: CnArticlePracticeActivity, position: Int) {
        val sentences = practice.findViewById<RecyclerView>(R.id.rvMainSentence)
        find(sentences, "")
        sentences.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** One stroke across [pad], as a finger writes it, and the pause after it that sends the ink to be recognised. */
    private fun write(pad: View) {
        stroke(pad)
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
    }

    /** The recognizer's answer for the ink on [screen]: it reads [seen], by default the character the screen asks for. */
    private fun recognise(screen: Activity, seen: String? = null): String {
        val engine = handwritingEngine(screen)
        val asked = engine.ocrWord
        engine.onOcrResult!!(asked, 200, OcrRecognitionService.OcrResult(wordList = arrayListOf(seen ?: asked)))
        ShadowLooper.idleMainLooper()
        return asked
    }

    /** What the server keeps of the child's handwriting of [word]. */
    private fun kept(word: String, wrong: Int? = null): JsonObject? {
        var found: JsonObject? = null
        awaitMain {
            found = ask(backend, "child_handwrite_data", """{"uid":7}""").getAsJsonObject("data")
                .getAsJsonArray("w_list").map { it.asJsonObject }.firstOrNull { it.get("word").asString == word && (wrong == null || it.get("wrong").asInt == wrong) }
            found != null
        }
        return found
    }

    /** Article practice (三字经) on a phone's window: a chosen sentence is written character by character; 提示
     *  shows the character's stroke order on the pad and counts the hints down; a character read right goes to the server
     *  with its ink, marked right, and the practice moves to the next character; back leaves for the home. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun writesChosenSentenceCharacterByCharacter() {
        startApp(backend)
        val practice = Robolectric.buildActivity(CnArticlePracticeActivity::class.java, advanceBlock(R.id.clHandwriteThree)).setup().get()
        tapSentence(practice, 0)
        practice.findViewById<View>(R.id.tvDiy).performClick()
        val writing = Robolectric.buildActivity(CnHandwriteDictationActivity::class.java, nextStarted(practice)).setup().get()
        assertEquals("三字经人之初，性本善", writing.findViewById<TextView>(R.id.tvHomeworkTitle).text.toString())
        CacheFile.saveJsonToCache(writing, """{"strokes":["M 100 500 L 900 500"]}""", "${"人".codePointAt(0)}.json")
        touch(writing.window.decorView, writing.findViewById(R.id.ivTips))
        for (id in listOf(R.id.strokeOrderView, R.id.seekbarWord, R.id.tvTotalCount)) seen(writing.findViewById<View>(id))
        assertEquals("2", seen(writing.findViewById<TextView>(R.id.rtvCount)).text.toString())

        write(writing.findViewById(R.id.handziView))
        assertEquals("人", recognise(writing))
        val first = kept("人")!!
        assertEquals(0, first.get("wrong").asInt)
        assertEquals(1, first.getAsJsonObject("word_path").getAsJsonArray("lines").size())
        // the next character is asked for now
        write(writing.findViewById(R.id.handziView))
        assertEquals("之", recognise(writing, "乏"))
        assertEquals(1, kept("之")!!.get("wrong").asInt)
        recognisesByHandOnceChosen(writing)
        touch(writing.window.decorView, writing.findViewById(R.id.iv_left))
        assertEquals(TabPagesActivity::class.java.name, nextStarted(writing).component!!.className)
    }

    /** The info sheet of a sentence with an explanation, showing when the writing screen is made anew (the phone turned,
     *  or the app brought back after the system ended it): the screen comes back without it, and its info opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun infoSheetClosesWhenTheWritingScreenIsMadeAnew() {
        startApp(backend)
        val model = CnHandwriteModel("三字经", "", arrayListOf(CnWordItem2(14411, "人之初", explain = "人刚出生的时候")))
        val writing = Robolectric.buildActivity(CnHandwriteDictationActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CnHandwriteDictationActivity::class.java).putExtra("writeModel", model)).setup()
        val info = { writing.get().supportFragmentManager.fragments.firstOrNull { it is HandinfoBottomSheetDialog } }
        touch(writing.get().window.decorView, seen(writing.get().findViewById(R.id.ivInfoBtn)))
        awaitMain { info()?.view != null }
        writing.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(info())
        touch(writing.get().window.decorView, seen(writing.get().findViewById(R.id.ivInfoBtn)))
        awaitMain { info()?.view != null }
        assertEquals("＊之初", info()!!.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    /** Article practice without VIP: a VIP sentence offers VIP instead of being chosen, and "all" practises only the free sentences. */
    @Test
    fun vipSentencesStayBehindTheVipOffer() {
        startApp(backend)
        val practice = Robolectric.buildActivity(CnArticlePracticeActivity::class.java, advanceBlock(R.id.clHandwriteThree)).setup().get()
        tapSentence(practice, 1)
        assertNotNull(practice.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
        practice.findViewById<View>(R.id.tvAll).performClick()
        val words = nextStarted(practice).getSerializableExtra("writeModel") as CnHandwriteModel
        assertEquals(listOf("人之初"), words.words.map { it.w })
    }

    /** Copying a classic article (三字经) by hand on a phone's window: a character read wrong is kept on the
     *  server as wrong with its ink and the copy stays on it; written again right, it is kept right and the copy goes
     *  on, and the home, started again, brings its ink back to a device that lost it; the clear control takes the
     *  ink off the pad; 上一个 goes back a word, also over a sentence's and a line's start; 提示 shows a character with no
     *  stroke order as a sample on the pad; 清除本页 → 清除 takes the page's handwriting off the device and the server. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun copiesClassicArticleAndKeepsHandwriting() {
        startApp(backend)
        val list = Robolectric.buildActivity(SpecialSubjectListActivity::class.java, advanceBlock(R.id.clHandwriteClassic)).setup().get()
        awaitMain { "三字经" in texts(list.window.decorView) }
        tapRow(list.window.decorView, "三字经")
        val copy = Robolectric.buildActivity(HandWritingActivity::class.java, nextStarted(list)).setup().get()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        find(copy.findViewById(R.id.rvWords), "")
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

        write(copy.findViewById(R.id.handziView))
        assertEquals("人", recognise(copy, "入"))
        assertEquals(1, kept("人")!!.get("wrong").asInt)
        write(copy.findViewById(R.id.handziView))
        assertEquals("人", recognise(copy))
        assertEquals(0, kept("人", wrong = 0)!!.get("wrong").asInt)
        val lines = kept("人")!!.getAsJsonObject("word_path").getAsJsonArray("lines").size()
        assertTrue(lines > 0)
        val ink = "${"人".codePointAt(0)}.json"
        CacheFile.clearImageCache(copy, 1, ink)
        Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) // the home syncs the handwriting some seconds after it starts
        awaitMain { CacheFile.loadLinesStrFromCache(copy, 1, ink).length > 2 }
        assertEquals(lines, JsonParser.parseString(CacheFile.loadLinesStrFromCache(copy, 1, ink)).asJsonObject.getAsJsonArray("lines").size())
        write(copy.findViewById(R.id.handziView))
        assertEquals("之", recognise(copy, "之"))
        write(copy.findViewById(R.id.handziView))
        assertEquals(1, handwritingEngine(copy).document.lines.size)
        touch(copy.window.decorView, copy.findViewById(R.id.rtvClearAll))
        assertEquals(0, handwritingEngine(copy).document.lines.size)
        for ((control, asked) in listOf(R.id.rtvRight to "性", R.id.rtvLeft to "初", R.id.rtvLeft to "之")) {
            touch(copy.window.decorView, copy.findViewById(control))
            assertEquals(asked, handwritingEngine(copy).ocrWord)
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // a control answers again once it is enabled again
        }
        touch(copy.window.decorView, copy.findViewById(R.id.rtvRight))
        touch(copy.window.decorView, copy.findViewById(R.id.rtvTips))
        assertEquals("初", seen(copy.findViewById<TextView>(R.id.tvSample)).text.toString())
        // 下一个 goes a word a touch, also from a line's end on to 性 of the next line, 性相近, and 上一个 goes back to the
        // last word of the line before
        for ((control, asked) in listOf(R.id.rtvRight to "性", R.id.rtvRight to "本", R.id.rtvRight to "善", R.id.rtvRight to "性", R.id.rtvLeft to "善")) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            touch(copy.window.decorView, copy.findViewById(control))
            assertEquals(asked, handwritingEngine(copy).ocrWord)
        }
        recognisesByHandOnceChosen(copy)
        // the page's characters with a stroke order (人) are cleared, 之 is kept
        touch(copy.window.decorView, seen(copy.findViewById(R.id.rtvClearPage)))
        dialog(copy, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        val written = { ask(backend, "child_handwrite_data", """{"uid":7}""").getAsJsonObject("data").getAsJsonArray("w_list").map { it.asJsonObject.get("word").asString } }
        awaitMain { "人" !in written() }
        assertEquals(listOf("之"), written())
        assertEquals("", CacheFile.loadLinesStrFromCache(copy, 1, ink))
    }

    /** The easy-mistake characters list their own groups, none of the classic articles. */
    @Test
    fun easyMistakeCharactersListTheirGroups() {
        startApp(backend)
        val list = Robolectric.buildActivity(CnHandEasyWrongActivity::class.java, advanceBlock(R.id.clBlockEasyError)).setup().get()
        awaitMain { find(list.window.decorView, "形近字") != null }
        assertNotNull(texts(list.window.decorView).toString(), find(list.window.decorView, "形近字"))
        assertNull(find(list.window.decorView, "三字经"))
        tapRow(list.window.decorView, "形近字")
        val words = Robolectric.buildActivity(CnSelectWordAndWordsActivity::class.java, nextStarted(list)).setup().get()
        awaitMain { find(words.window.decorView, "形近字\n己 已") != null }
        words.findViewById<View>(R.id.tvAll).performClick()
        assertEquals("2", words.findViewById<TextView>(R.id.rtvCount).text.toString())
    }

    /** A character table of 手写听写 lists its characters to choose, and choosing them all counts them. */
    @Test
    fun characterTableListsItsCharacters() {
        startApp(backend)
        val tables = Robolectric.buildActivity(CnHandwriteActivity::class.java).setup().get()
        tables.findViewById<View>(R.id.rclBlock3).performClick()
        tapRow(tables.window.decorView, "识字、写字教学基字表(300字)")
        val words = Robolectric.buildActivity(CnSelectWordAndWordsActivity::class.java, nextStarted(tables)).setup().get()
        val table = "识字、写字教学基字表(300字)\n一 二 三 口 手 山"
        awaitMain { find(words.window.decorView, table) != null }
        assertNotNull(texts(words.window.decorView).toString(), find(words.window.decorView, table))
        words.findViewById<View>(R.id.tvAll).performClick()
        assertEquals("6", words.findViewById<TextView>(R.id.rtvCount).text.toString())
    }

    /** A VIP opens a poem of 唐诗精选 to copy by hand: the copy screen gets its lines. */
    @Test
    fun copiesPoemOfVipTopic() {
        startAsVip(backend, en = false)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS) // the splash goes on to the home; that start is not the user's
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
        val list = Robolectric.buildActivity(SpecialSubjectListActivity::class.java, advanceBlock(R.id.clHandwriteClassic)).setup().get()
        awaitMain { "唐诗精选" in texts(list.window.decorView) }
        tapRow(list.window.decorView, "唐诗精选")
        val toCopy = nextStarted(list)
        val poem = (toCopy.getSerializableExtra("listBean") as SpecialSubjectDetailBean).list!!.single()
        assertEquals(listOf("床前明月光", "疑是地上霜"), poem.sentences!!.map { it.w })
        Robolectric.buildActivity(HandWritingActivity::class.java, toCopy).setup()
    }
}
