package top.melmenix.dictation.views.pronun

import android.Manifest
import android.content.Intent
import android.widget.TextView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnPhWord
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnReadingDetailBean
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.startApp
import top.melmenix.dictation.audioPlayer
import top.melmenix.dictation.mediaPlayer
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.cn_pronun.CnWrongPronunActivity
import top.melmenix.dictation.texts
import top.melmenix.dictation.find
import top.melmenix.dictation.homeStarted
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.records
import top.melmenix.dictation.row
import top.melmenix.dictation.seen
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.stepsOnAndBack
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.cn_pronun.PinyinDetailActivity
import top.melmenix.dictation.views.cn_pronun.PronunResultPhActivity
import top.melmenix.dictation.views.cn_pronun.PronunTrainActivity
import top.melmenix.dictation.views.cn_pronun.TabPinyinPracticeActivity
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import top.melmenix.dictation.views.en_pronun.EnPhDetailActivity
import top.melmenix.dictation.views.en_pronun.EnPronunDetailActivity
import top.melmenix.dictation.views.en_pronun.EnPronunTrainActivity
import top.melmenix.dictation.views.en_pronun.EnWrongPronunActivity
import top.melmenix.dictation.views.en_pronun.PermissionResultCallback
import top.melmenix.dictation.views.en_pronun.PronunGameBottomDialog
import top.melmenix.dictation.views.game2026.EnPronunceGameActivity
import top.melmenix.dictation.views.game2026.CnPronounceGameActivity
import top.melmenix.dictation.views.game2026.FilterGameDashboardActivity
import top.melmenix.dictation.views.game2026.FilterGameLessonListFragment
import app.storage.SpConstants
import top.melmenix.common.animation.HFVersusGamesCelebrateView
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.pictured
import top.melmenix.dictation.views.game2026.GameFilterGameActivity
import top.melmenix.dictation.views.en_pronun.PronunMenusActivity
import top.melmenix.dictation.views.roaming.activity.EnOralExamActivity
import top.melmenix.dictation.views.roaming.activity.EnPassageReading
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.cn_pronun.PronunResultActivity
import java.util.concurrent.TimeUnit

/** Read-aloud scoring: practice of pinyin and phonemes, read-aloud dictation, mispronounced words, passages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class PronunJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Speaks for [ms] into the scorer, then stops: the scorer answers by the recording's length. */
    private fun speak(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /** Reads aloud on [screen] for [ms] as a finger does: a touch at the record button starts, and a touch at the
     *  recording sign, which shows where the button was, stops it. */
    private fun speakByTouch(screen: android.app.Activity, ms: Long) {
        val start = screen.findViewById<android.view.View>(R.id.ivStart)
        touch(screen.window.decorView, start)
        val stop = laidOut(screen).findViewById<android.view.View>(R.id.lottieRecording)
        assertTrue(stop.isShown && stop.left == start.left && stop.top == start.top)
        speak(ms)
        touch(screen.window.decorView, stop)
    }

    /** The activity [from] starts next, once it does. */
    private fun next(from: android.app.Activity): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        assertNotNull("${from.javaClass.simpleName} went on: ${texts(from.window.decorView)}", next)
        return next!!
    }

    /** Closes [screen]'s read-aloud result sheet, once it shows, with the back key. */
    private fun closeResult(screen: androidx.fragment.app.FragmentActivity) {
        awaitMain { screen.supportFragmentManager.findFragmentByTag("CnBottomPronunResultDialog") != null }
        val sheet = dialog(screen, "CnBottomPronunResultDialog").rootView
        for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP))
            sheet.dispatchKeyEvent(android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK))
        awaitMain { screen.supportFragmentManager.findFragmentByTag("CnBottomPronunResultDialog") == null }
        assertNull(screen.supportFragmentManager.findFragmentByTag("CnBottomPronunResultDialog"))
    }

    /** [screen]'s read-aloud result sheet [tag], once it shows and has slid up, with its score on the window. */
    private fun resultSheet(screen: androidx.fragment.app.FragmentActivity, tag: String): android.view.View {
        awaitMain { (screen.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.dialog?.isShowing == true }
        speak(500)
        return dialog(screen, tag).also { seen(it.findViewById<android.view.View>(R.id.chart0)) }
    }

    /** The lesson and score of the child's first read-aloud score on the server, once there is one. */
    private fun readScore(): Pair<Int, Int>? {
        var scores = com.google.gson.JsonArray()
        awaitMain { scores = ask(backend, "read_score_list", """{"uid":7,"child_id":${DictationApplication.childId}}""").getAsJsonObject("data")
            .getAsJsonArray("l_scores"); scores.size() > 0 }
        return scores.firstOrNull()?.asJsonObject?.let { it["lesson_id"].asInt to it["score"].asInt }
    }

    /** Starts the app from its splash, as a user opens it, until the account shows [ready]; forgets where the splash went. */
    private fun signIn(ready: () -> Boolean) {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain(ready)
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** A sound's or letter's trainer, started by [from], opens on it with its [count] - 1 words; the first, [word],
     *  shows next, and a read of it scores 100 (99+). */
    private fun readsFirstWord(from: android.app.Activity, count: Int, word: String) {
        val train = Robolectric.buildActivity(EnPronunTrainActivity::class.java, next(from)).setup().get()
        assertEquals("1/$count", train.findViewById<TextView>(R.id.tvTotalCount).text.toString())
        touch(train.window.decorView, seen(train.findViewById(R.id.ivNext)))
        assertEquals("2/$count", train.findViewById<TextView>(R.id.tvTotalCount).text.toString())
        assertNotNull(texts(train.window.decorView).toString(), find(train.window.decorView, word))
        speakByTouch(train, 500)
        awaitMain { train.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") != null }
        assertEquals("99+", train.findViewById<TextView>(R.id.rtvCount).text.toString())
    }

    /** A read-aloud dictation of homework [id] with [words] (the JSON list), started as the homework page starts it. */
    private fun readAloud(id: Int, words: String) = Robolectric.buildActivity(CnDictationPronunActivity::class.java,
        Intent(app, CnDictationPronunActivity::class.java).putExtra("cnHwDetail", Gson().fromJson("""{"uid":7,"id":$id,"title":"朗读听写",
            "dict_type":2,"lessons":[{"id":0,"title":"第一课","lines":[{"index":1,"title":"识字","words":$words}]}]}""",
            CnHwDetailBean::class.java))).setup()

    /** The English read-aloud dictation of one word, ruler. */
    private fun enReadAloud() = Robolectric.buildActivity(EnDictationPronunActivity::class.java,
        Intent(app, EnDictationPronunActivity::class.java).putExtra("enHwDetail", Gson().fromJson("""{"uid":7,"id":61,"title":"英语朗读",
            "dict_type":2,"lessons":[{"id":20111,"title":"Let's learn","lines":[{"index":1,"title":"单词",
            "words":[{"id":2001,"w":"ruler","cn":"尺子","ph":"/ˈrʌlə/"}]}]}]}""", EnHwDetailBean::class.java))).setup()

    private fun level(tabs: TabPinyinPracticeActivity, levelId: Int) =
        (tabs.supportFragmentManager.fragments.first { it.arguments?.getInt("levelId", -1) == levelId } as TabPinyinPracticeActivity.PinyinPracticeFragment).binding

    /** Plays the game of a level's page: every round offers the sound among others; three rounds (the first answered
     *  wrong) draw the level's three sounds, a fourth round follows them, and the page counts 3 right of 4. */
    private fun playsGame(tabs: TabPinyinPracticeActivity, levelId: Int) {
        touch(tabs.window.decorView, seen(level(tabs, levelId).rtvPronunGame))
        awaitMain { tabs.supportFragmentManager.fragments.any { it is PronunGameBottomDialog } }
        val game = dialog(tabs, "")
        val choices = { (game.findViewById<RecyclerView>(R.id.rvWords).adapter as BaseAdapter).data.map { it as PronunGameBottomDialog.PronunGameItem } }
        repeat(4) { round ->
            assertTrue(choices().size > 2)
            touch(game, row(game.findViewById(R.id.rvWords), choices().first { (it.ph_id > 0) == (round > 0) }.ph))
            repeat(if (round < 3) 2 else 1) { touch(game, seen(game.findViewById(R.id.tvSubmit))); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
        }
        awaitMain { level(tabs, levelId).rtvCount.text.toString() == "3/4" }
        touch(game, seen(game.findViewById(R.id.rtvExit)))
    }

    /** Pinyin practice: the level grid shows the server's pinyin, one on the finals' tab opens its own detail,
     *  reading it aloud scores, and the round's score goes to the result screen; the grid shows it again, and the detail
     *  its line's score once the home has fetched the child's scores. The level's game offers the sound among
     *  others, counts a wrong choice, and runs on past its pool's end, as the English phonetics' game does; the level's
     *  header shows on the window after the game, and the level opened again counts its practice rounds with their
     *  average, and its game's right and wrong answers. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun practisesPinyin() {
        startApp(backend)
        // an earlier practice of a (75)
        ask(backend, "submit_pronun_score", """{"uid":7,"child_id":1,"type_id":1,"ph_id":43,"ph_score":75,"scores":{},"urls":{}}""")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val tabs = Robolectric.buildActivity(TabPinyinPracticeActivity::class.java,
            Intent(app, TabPinyinPracticeActivity::class.java).putExtra("typeId", 1)).setup().get()
        awaitMain { find(tabs.window.decorView, "b") != null }
        touch(tabs.window.decorView, find(tabs.window.decorView, "韵母")!!)
        awaitMain { find(tabs.window.decorView, "a") != null }
        val finals = { t: TabPinyinPracticeActivity -> level(t, 1) }
        playsGame(tabs, 1)
        listOf(finals(tabs).tvTitle, finals(tabs).chart1).forEach { seen(it) }
        tapRow(tabs.window.decorView, "a")
        val toDetail = next(tabs)
        assertEquals(PinyinDetailActivity::class.java.name, toDetail.component!!.className)
        val detail = Robolectric.buildActivity(PinyinDetailActivity::class.java, toDetail).setup().get()
        awaitMain { find(detail.window.decorView, "a 的发音") != null }
        assertNotNull(find(detail.window.decorView, "a 的发音"))
        detail.findViewById<android.view.View>(R.id.tvStart).performClick()
        val toTrain = next(detail)
        assertEquals(PronunTrainActivity::class.java.name, toTrain.component!!.className)
        val train = Robolectric.buildActivity(PronunTrainActivity::class.java, toTrain).setup().get()
        assertEquals("1/2", train.findViewById<TextView>(R.id.tvTotalCount).text.toString())
        train.findViewById<android.view.View>(R.id.ivStart).performClick()
        speak(500)
        train.findViewById<android.view.View>(R.id.ivStart).performClick()
        awaitMain { train.findViewById<TextView>(R.id.rtvCount).isShown }
        assertEquals("100分", train.findViewById<TextView>(R.id.rtvCount).text.toString())
        repeat(2) { train.findViewById<android.view.View>(R.id.ivNext).performClick() }
        val toResult = next(train)
        assertEquals(PronunResultPhActivity::class.java.name, toResult.component!!.className)
        val result = Robolectric.buildActivity(PronunResultPhActivity::class.java, toResult).setup().get()
        assertEquals("100%", result.findViewById<TextView>(R.id.tvScore).text.toString())
        awaitMain { records(backend, "pronun_scores").size == 2 }
        val again = Robolectric.buildActivity(TabPinyinPracticeActivity::class.java,
            Intent(app, TabPinyinPracticeActivity::class.java).putExtra("typeId", 1)).setup().get()
        awaitMain { find(again.window.decorView, "b") != null }
        touch(again.window.decorView, find(again.window.decorView, "韵母")!!)
        awaitMain { find(again.window.decorView, "100%") != null }
        assertNotNull(find(again.window.decorView, "100%"))
        val level = finals(again)
        assertEquals(listOf("训练2次，平均分：", "87.0%", "3/4"), listOf(seen(level.tvTitle).text, level.chart1.centerText, level.rtvCount.text).map { "$it" })
        homeStarted()
        awaitMain { DictationApplication.pronunDictLog?.cn_words?.isNotEmpty() == true }
        val scored = Robolectric.buildActivity(PinyinDetailActivity::class.java, toDetail).setup().get()
        awaitMain { find(scored.window.decorView, "100%") != null }
        assertNotNull(texts(scored.window.decorView).toString(), find(scored.window.decorView, "100%"))
        // the English phoneme trainer: a word read in full scores 100, which its badge shows as 99+
        val en = Robolectric.buildActivity(EnPronunTrainActivity::class.java, Intent(app, EnPronunTrainActivity::class.java)
            .putExtra("wordList", arrayListOf(EnWordItem(2001, 0, "", "ruler", "尺子", 0))).putExtra("typeId", 2)).setup().get()
        speakByTouch(en, 500)
        awaitMain { en.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") != null }
        assertEquals("99+", en.findViewById<TextView>(R.id.rtvCount).text.toString())
        // the English phonetics' vowels play the same game
        val vowels = Robolectric.buildActivity(TabPinyinPracticeActivity::class.java,
            Intent(app, TabPinyinPracticeActivity::class.java).putExtra("typeId", 2)).setup().get()
        awaitMain { find(vowels.window.decorView, "æ") != null }
        playsGame(vowels, 0)
        // iː, on the consonants' tab, shows its words, and its trainer reads them
        touch(vowels.window.decorView, find(vowels.window.decorView, "辅音")!!)
        awaitMain { find(vowels.window.decorView, "iː") != null }
        tapRow(vowels.window.decorView, "iː")
        val sound = Robolectric.buildActivity(EnPhDetailActivity::class.java, next(vowels)).setup().get()
        awaitMain { find(sound.window.decorView, "green") != null }
        seen(find(laidOut(sound), "green")!!)
        touch(sound.window.decorView, seen(sound.findViewById(R.id.tvStart)))
        readsFirstWord(sound, 4, "green")
    }

    /** A pinyin's detail made anew (the phone turned, or the app brought back after the system ended it) while the sheet
     *  of its main points shows: the detail comes back without it, and its button opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pinyinPointsSheetClosesWhenTheDetailIsMadeAnew() {
        startApp(backend)
        val tabs = Robolectric.buildActivity(TabPinyinPracticeActivity::class.java,
            Intent(app, TabPinyinPracticeActivity::class.java).putExtra("typeId", 1)).setup().get()
        awaitMain { find(tabs.window.decorView, "b") != null }
        touch(tabs.window.decorView, find(tabs.window.decorView, "韵母")!!)
        awaitMain { find(tabs.window.decorView, "a") != null }
        tapRow(tabs.window.decorView, "a")
        val detail = Robolectric.buildActivity(PinyinDetailActivity::class.java, next(tabs)).setup()
        val sheet = { detail.get().supportFragmentManager.findFragmentByTag("PronunDetailBottomDialog") }
        fun points() {
            awaitMain { find(detail.get().window.decorView, "a 的发音") != null }
            touch(detail.get().window.decorView, seen(detail.get().findViewById(R.id.ivPyDetail)))
            awaitMain { sheet()?.view != null }
        }
        points()
        detail.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(sheet())
        points()
        assertNotNull(sheet()?.view)
    }

    /** The English letters practice shows the 26 letters of the server's list; a letter opens its
     *  trainer with its words, which a read scores. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun practisesLetters() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val tabs = Robolectric.buildActivity(TabPinyinPracticeActivity::class.java,
            Intent(app, TabPinyinPracticeActivity::class.java).putExtra("typeId", 3)).setup().get()
        awaitMain { find(tabs.window.decorView, "Aa") != null }
        assertNotNull(texts(tabs.window.decorView).toString(), find(tabs.window.decorView, "Zz"))
        tapRow(tabs.window.decorView, "Aa")
        readsFirstWord(tabs, 3, "apple")
    }

    /** A read-aloud dictation: the word read in full scores 100, and the hand-in carries it as right. Once
     *  the result sheet is closed, 继续 shows its word after a bad score; the result sheet shows its score on the window,
     *  and its 再来一次 reads the word again and its 继续 goes on to the next word. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun readAloudDictationScoresAndHandsIn() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = readAloud(51, """[{"id":4,"w":"水","py":"shuǐ"},{"id":5,"w":"火山","py":"huǒ shān"}]""").get()
        awaitMain { screen.binding.tvVoice.text.isNotEmpty() }
        speakByTouch(screen, 100)
        closeResult(screen)
        assertEquals("继续", seen(screen.binding.tvContinue).text.toString())
        speakByTouch(screen, 500)
        var sheet = resultSheet(screen, "CnBottomPronunResultDialog")
        val scored = texts(sheet)
        assertTrue(scored.toString(), scored.containsAll(listOf("水", "sh", "100%")))
        // the sheet's 再来一次 reads the word again, and its 继续 goes on to the next word
        touch(sheet, seen(sheet.findViewById(R.id.tvAgain)))
        assertTrue(screen.binding.lottieRecording.isShown)
        speak(500)
        touch(screen.window.decorView, screen.binding.lottieRecording)
        sheet = resultSheet(screen, "CnBottomPronunResultDialog")
        assertEquals("1/2", screen.binding.tvTotalCount.text.toString())
        touch(sheet, seen(sheet.findViewById(R.id.tvContinue)))
        assertEquals("2/2", screen.binding.tvTotalCount.text.toString())
        screen.binding.ivNext.performClick()
        val result = next(screen)
        assertEquals(PronunResultActivity::class.java.name, result.component!!.className)
        val shown = Robolectric.buildActivity(PronunResultActivity::class.java, result).setup().get()
        assertEquals("正确：1", shown.findViewById<TextView>(R.id.tvRight).text.toString())
        assertEquals("跳过：1", shown.findViewById<TextView>(R.id.tvSkip).text.toString())
        var handin: com.google.gson.JsonObject? = null
        awaitMain { handin = ask(backend, "hw_history", """{"uid":7}""").getAsJsonObject("data")
            .getAsJsonArray("history_list").firstOrNull()?.asJsonObject; handin != null }
        assertEquals("[4]", handin!!.get("right_ids").toString())
        assertEquals("[5]", handin!!.get("skip_ids").toString())
        assertEquals(100, handin!!.getAsJsonObject("scores").get("4").asInt)
    }

    /** A read-aloud dictation's sentences hide the word; held down, 查看答案 shows it in them, and let go hides it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun readAloudDictationShowsTheAnswerWhileHeld() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = readAloud(52, """[{"id":4,"w":"水","py":"shuǐ","sentences":[{"id":1,"w":"喝水","is_explain":0}]}]""").get()
        awaitMain { screen.binding.tvVoice.text.isNotEmpty() }
        assertNotNull(find(screen.binding.rvS1, "喝*"))
        for ((action, shown) in listOf(android.view.MotionEvent.ACTION_DOWN to "喝水", android.view.MotionEvent.ACTION_UP to "喝*")) {
            screen.binding.rtvSeeAnswer.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
            assertNotNull(texts(screen.binding.rvS1).toString(), find(screen.binding.rvS1, shown))
        }
    }

    /** English: a word read in full is judged with its stress right; one cut short is not. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun englishReadAloudJudgesStressByTheRecording() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = enReadAloud().get()
        awaitMain { screen.binding.voiceText.text.isNotEmpty() }
        for ((ms, verdict) in listOf(500L to "重读音节正确", 100L to "重读音节错误")) {
            speakByTouch(screen, ms)
            awaitMain { screen.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") != null }
            assertEquals(verdict, dialog(screen, "EnBottomPronunResultDialog").findViewById<TextView>(R.id.tvSpeed).text.toString())
            (screen.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") as androidx.fragment.app.DialogFragment).dismiss()
            ShadowLooper.idleMainLooper()
        }
    }

    /** A read-aloud dictation's sheets, its result and its 历史, and the English one's result sheet, showing when the
     *  screen is made anew (the phone turned, or the app brought back after the system ended it): the screen comes
     *  back without them, and goes on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun readAloudSheetsCloseWhenTheScreenIsMadeAnew() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val cn = readAloud(51, """[{"id":4,"w":"水","py":"shuǐ"},{"id":5,"w":"火山","py":"huǒ shān"}]""")
        awaitMain { cn.get().binding.tvVoice.text.isNotEmpty() }
        speakByTouch(cn.get(), 500)
        resultSheet(cn.get(), "CnBottomPronunResultDialog")
        cn.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(cn.get().supportFragmentManager.findFragmentByTag("CnBottomPronunResultDialog"))
        awaitMain { cn.get().binding.tvVoice.text.isNotEmpty() }
        touch(cn.get().window.decorView, seen(cn.get().binding.ivHistory))
        awaitMain { cn.get().supportFragmentManager.findFragmentByTag("CnPronunHistoryBottomDialog") != null }
        cn.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(cn.get().supportFragmentManager.findFragmentByTag("CnPronunHistoryBottomDialog"))
        awaitMain { cn.get().binding.tvVoice.text.isNotEmpty() }
        speakByTouch(cn.get(), 500)
        resultSheet(cn.get(), "CnBottomPronunResultDialog")

        val en = enReadAloud()
        awaitMain { en.get().binding.voiceText.text.isNotEmpty() }
        speakByTouch(en.get(), 500)
        resultSheet(en.get(), "EnBottomPronunResultDialog")
        en.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(en.get().supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog"))
        awaitMain { en.get().binding.voiceText.text.isNotEmpty() }
        speakByTouch(en.get(), 500)
        resultSheet(en.get(), "EnBottomPronunResultDialog")
    }

    /** The English read-aloud dictation's 历史 sheet showing when the screen is made anew (the phone turned, or the app
     *  brought back after the system ended it): the screen comes back without it, and its 历史 opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun englishHistorySheetClosesWhenTheScreenIsMadeAnew() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val en = enReadAloud()
        val sheet = { en.get().supportFragmentManager.findFragmentByTag("EnPronunHistoryBottomDialog") }
        awaitMain { en.get().binding.voiceText.text.isNotEmpty() }
        touch(en.get().window.decorView, seen(en.get().binding.historyButton))
        awaitMain { sheet()?.view != null }
        assertNotNull(sheet()?.view)
        en.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(sheet())
        awaitMain { en.get().binding.voiceText.text.isNotEmpty() }
        touch(en.get().window.decorView, seen(en.get().binding.historyButton))
        awaitMain { sheet()?.view != null }
        assertNotNull(sheet()?.view)
    }

    /** A pinyin level's game showing when the practice is made anew (the phone turned, or the app brought back after
     *  the system ended it): the practice comes back without it, and the level opens its game again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pinyinGameClosesWhenThePracticeIsMadeAnew() {
        startApp(backend)
        val tabs = Robolectric.buildActivity(TabPinyinPracticeActivity::class.java,
            Intent(app, TabPinyinPracticeActivity::class.java).putExtra("typeId", 1)).setup()
        val game = { tabs.get().supportFragmentManager.fragments.firstOrNull { it is PronunGameBottomDialog } }
        awaitMain { find(tabs.get().window.decorView, "b") != null }
        touch(tabs.get().window.decorView, seen(level(tabs.get(), 0).rtvPronunGame))
        awaitMain { game()?.view != null }
        tabs.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(game())
        awaitMain { find(tabs.get().window.decorView, "b") != null }
        touch(tabs.get().window.decorView, seen(level(tabs.get(), 0).rtvPronunGame))
        awaitMain { game()?.view != null }
        assertNotNull(game()?.view)
    }

    /** The oral exam's menus list its own papers, not the reading passages; a paper opens as an oral exam whose
     *  answer is scored against the question's reference, and the paper's score goes to the server. 提交 shows only once
     *  a reading of a dialogue paper has a score, and hands in the score shown. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun oralExamListsItsOwnPapers() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val menus = Robolectric.buildActivity(PronunMenusActivity::class.java, Intent(app, PronunMenusActivity::class.java)
            .putExtra("isEn", true).putExtra("typeId", 1842).putExtra("title", "口语考试")).setup().get()
        awaitMain { find(menus.window.decorView, "Oral exam") != null }
        assertNull(find(menus.window.decorView, "My School Bag"))
        tapRow(menus.window.decorView, "Oral exam")
        val papers = Robolectric.buildActivity(PronunMenusActivity::class.java, next(menus)).setup().get()
        awaitMain { find(papers.window.decorView, "Oral test 1") != null }
        tapRow(papers.window.decorView, "Oral test 1")
        val toExam = next(papers).also { assertEquals(EnOralExamActivity::class.java.name, it.component!!.className) }
        val exam = Robolectric.buildActivity(EnOralExamActivity::class.java, toExam).setup().get()
        assertEquals("I have a red ruler.", exam.findViewById<TextView>(R.id.tvReference).text.toString())
        assertFalse(exam.findViewById<android.view.View>(R.id.tvSubmit).isShown)
        speakByTouch(exam, 4000)
        ShadowLooper.idleMainLooper()
        exam.findViewById<android.view.View>(R.id.ivNext).performClick()
        assertEquals(21 to 100, readScore())
        val dialogue = Robolectric.buildActivity(EnOralExamActivity::class.java, Intent(toExam).putExtra("oralType", 3)).setup().get()
        val submit = dialogue.findViewById<android.view.View>(R.id.tvSubmit)
        assertFalse(submit.isShown)
        speakByTouch(dialogue, 4000)
        ShadowLooper.idleMainLooper()
        assertTrue(submit.isShown)
        val shown = dialogue.findViewById<com.github.mikephil.charting.charts.PieChart>(R.id.pieChart).centerText.toString()
        touch(dialogue.window.decorView, submit)
        awaitMain { records(backend, "reading_scores").size == 2 }
        assertEquals(shown, "${records(backend, "reading_scores").last()["score"].asInt}%")
    }

    /** An English passage chosen from the menus is read aloud in full; its score goes to the server and comes back in the scores.
     *  On a phone's screen the reading's record, play, next and previous controls show and take a finger's tap,
     *  and a granted recording permission lets the reading record. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun readsPassageAloud() {
        server.Server.grantVipForTest(7, 0, 4102444800L)
        startApp(backend)
        signIn { DictationApplication.curUser?.isEnVip() == true }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val menus = Robolectric.buildActivity(PronunMenusActivity::class.java, Intent(app, PronunMenusActivity::class.java)
            .putExtra("isEn", true).putExtra("typeId", 0).putExtra("title", "精品短文跟读与背诵")).setup().get()
        awaitMain { find(menus.window.decorView, "My School Bag") != null }
        tapRow(menus.window.decorView, "My School Bag")
        val unit = Robolectric.buildActivity(PronunMenusActivity::class.java, next(menus)).setup().get()
        val line = "I have a ruler, a pencil and a book."
        awaitMain { find(unit.window.decorView, line) != null }
        tapRow(unit.window.decorView, line)
        val toPassage = next(unit)
        assertEquals(EnPassageReading::class.java.name, toPassage.component!!.className)
        val passage = Robolectric.buildActivity(EnPassageReading::class.java, toPassage).setup().get()
        assertTrue(texts(passage.window.decorView).toString(), texts(passage.window.decorView).any { it.contains(line) })
        passage.findViewById<android.view.View>(R.id.tvRead).performClick()
        val toReading = next(passage)
        val reading = Robolectric.buildActivity(EnPronunDetailActivity::class.java, toReading).setup().get()
        ShadowLooper.idleMainLooper()
        speakByTouch(reading, 4000)
        assertEquals(11 to 100, readScore())
        // a passage of two lines with its recording: next and previous step through it, play plays it, pause stops it
        val lines = Gson().fromJson("""{"title":"My School Bag","voice_url":"http://127.0.0.1:${backend.port()}/files/letter.mp3",
            "dialog_list":[[{"pos_id":1,"w":"I have a ruler."}],[{"pos_id":2,"w":"I have a book."}]]}""", EnReadingDetailBean::class.java)
        val two = Robolectric.buildActivity(EnPronunDetailActivity::class.java, Intent(toReading).putExtra("detailBean", lines)).setup().get()
        listOf(R.id.ivStart, R.id.ivPlay, R.id.ivNext, R.id.ivPre).forEach { assertNotNull(two.findViewById<android.widget.ImageView>(it).drawable) }
        stepsOnAndBack(two, two.findViewById(R.id.tvTotalCount), two.findViewById(R.id.ivNext), two.findViewById(R.id.ivPre))
        touch(two.window.decorView, two.findViewById(R.id.ivPlay))
        assertTrue(two.findViewById<android.view.View>(R.id.ivPause).isShown)
        touch(two.window.decorView, two.findViewById(R.id.ivPause))
        assertTrue(two.findViewById<android.view.View>(R.id.ivPlay).isShown)
        // the recording permission granted to the screen lets it record and opens no settings page
        while (shadowOf(two).nextStartedActivity != null) continue
        PermissionResultCallback(two).onGranted(listOf(Manifest.permission.RECORD_AUDIO), true)
        assertTrue(two.canRecord)
        assertNull(shadowOf(two).nextStartedActivity)
    }

    /** The words of the mispronounced-word book, all chosen, become a new read-aloud homework. */
    @Test
    fun practisesMispronouncedWordsAgain() {
        server.Server.grantVipForTest(7, 4102444800L, 0)
        // A read-aloud dictation handed in with two words read wrong puts them in the book.
        ask(backend, "cn_handin", """{"uid":7,"child_id":1,"id":52,"dict_type":2,"wrong_ids":[4,6],"lessons":[{"id":0,"title":"错音字词",
            "lines":[{"index":1,"words":[{"id":4,"w":"水","py":"shuǐ"},{"id":5,"w":"火","py":"huǒ"},{"id":6,"w":"土","py":"tǔ"}]}]}]}""")
        startApp(backend)
        signIn { DictationApplication.curUser?.isVip() == true }
        val book = Robolectric.buildActivity(CnWrongPronunActivity::class.java,
            Intent(app, CnWrongPronunActivity::class.java).putExtra("dictType", 2)).setup().get()
        awaitMain { find(book.window.decorView, "土") != null }
        book.binding.allText.performClick()
        book.binding.startText.performClick()
        ShadowLooper.idleMainLooper()
        tapRow(dialog(book, "BottomDictChoiceDialog"), "发音训练")
        val toPreview = next(book)
        assertEquals(CnPreviewCustomHomeworkActivity::class.java.name, toPreview.component!!.className)
        assertEquals(2, toPreview.getIntExtra("dictType", 0))
        val chosen = MMKV.defaultMMKV().getString("creating_homework_data", "")!!
        assertTrue(chosen, chosen.contains("水") && chosen.contains("土") && !chosen.contains("火"))
    }

    /** The Chinese and the English mispronounced-word books, left, let go of their audio players. */
    @Test
    fun mispronouncedWordBookLetsGoOfItsPlayerWhenLeft() {
        startApp(backend)
        for (screen in listOf(CnWrongPronunActivity::class.java, EnWrongPronunActivity::class.java)) {
            val book = Robolectric.buildActivity(screen).setup()
            val player = mediaPlayer(audioPlayer(book.get()))
            book.pause().stop().destroy()
            assertTrue(screen.simpleName, player.isReleased)
        }
    }

    /** An English pronunciation round on a phone's window: a word read in full scores 100 (its badge 99+) and
     *  its result sheet shows the score on the window; the sheet's 再来一次 reads the word again and its 继续 goes on
     *  to the next word. The game's 继续 shows only at the round's end, the round read well shows the finish and is
     *  handed in once (a sheet opened again after it goes on to nothing), and the server keeps it in the child's log. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pronunciationGameGoesOnThroughTheResultSheet() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val words = listOf(EnWordItem(2001, 0, "", "ruler", "尺子", 0), EnWordItem(2003, 0, "", "eraser", "橡皮", 0))
        val game = Robolectric.buildActivity(EnPronunceGameActivity::class.java, Intent(app, EnPronunceGameActivity::class.java)
            .putExtra("isEn", true).putExtra("lesson_id", 20111)
            .putExtra("gameWordList", GameFilterGameActivity.FilterGameWordList(words))).setup().get()
        val root = game.window.decorView
        val goOn = game.findViewById<android.view.View>(R.id.rtvContinue)
        for (i in words.indices) {
            awaitMain { game.findViewById<TextView>(R.id.tvTotalCount).text.toString() == "${i + 1}/2" }
            assertFalse("no 继续 before the round's end", goOn.isShown)
            speakByTouch(game, 500)
            var sheet = resultSheet(game, "EnBottomPronunResultDialog")
            if (i == 0) {
                assertEquals("99+", game.findViewById<TextView>(R.id.rtvCount).text.toString())
                touch(sheet, seen(sheet.findViewById(R.id.tvAgain)))
                assertTrue(game.findViewById<android.view.View>(R.id.lottieRecording).isShown)
                speak(500)
                touch(root, game.findViewById(R.id.lottieRecording))
                sheet = resultSheet(game, "EnBottomPronunResultDialog")
            }
            touch(sheet, seen(sheet.findViewById(R.id.tvContinue)))
        }
        assertEquals(listOf("继续"), texts(seen(goOn)))
        fun celebrates(v: android.view.View): Boolean = v is HFVersusGamesCelebrateView ||
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { celebrates(g.getChildAt(it)) } } == true
        awaitMain { celebrates(root) }
        assertTrue("the finish shows", celebrates(root))
        assertEquals(1, records(backend, "pronounce_game_results").size)
        assertEquals(setOf("2001", "2003"), records(backend, "pronounce_game_results")[0].getAsJsonObject("words_map").keySet())
        // the last word's sheet opened again from the history goes on to nothing: the round is not handed in again
        touch(root, pictured(game.findViewById<android.widget.ImageView>(R.id.ivHistory)))
        val again = resultSheet(game, "EnBottomPronunResultDialog")
        touch(again, seen(again.findViewById(R.id.tvContinue)))
        touch(root, goOn)
        assertTrue(game.isFinishing)
        // the round kept in the child's log: reset of eraser, as the hub asks, leaves ruler passed
        val log = ask(backend, "pronounce_game_result", """{"uid":7,"child_id":1,"is_en":1,"is_reset":1,"reset_wids":[2003]}""").getAsJsonObject("data")
        assertEquals("[2001]", log["ok_wids"].toString())
        assertEquals("[]", log["wrong_wids"].toString())
        assertEquals(2, log["ver"].asInt)
        assertEquals(100, log.getAsJsonObject("words_map").getAsJsonObject("2001")["highest_score"].asInt)
    }

    /** An English pronunciation round left by its back arrow while its result can't be sent stays open and says so,
     *  and the back arrow asks again, so the round can still be handed in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pronunciationRoundLeftWhileOfflineStaysToBeHandedIn() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val words = listOf(EnWordItem(2001, 0, "", "ruler", "尺子", 0), EnWordItem(2003, 0, "", "eraser", "橡皮", 0))
        val game = Robolectric.buildActivity(EnPronunceGameActivity::class.java, Intent(app, EnPronunceGameActivity::class.java)
            .putExtra("isEn", true).putExtra("lesson_id", 20111)
            .putExtra("gameWordList", GameFilterGameActivity.FilterGameWordList(words))).setup().get()
        awaitMain { game.findViewById<TextView>(R.id.tvTotalCount).text.toString() == "1/2" }
        speakByTouch(game, 500)
        val sheet = resultSheet(game, "EnBottomPronunResultDialog")
        touch(sheet, seen(sheet.findViewById(R.id.tvContinue)))
        server.Server.stop() // offline from here on
        repeat(2) {
            touch(game.window.decorView, game.findViewById(R.id.ivBack))
            ShadowLooper.idleMainLooper()
            val confirm = dialog(game, "CommonDialog")
            touch(confirm, seen(confirm.findViewById(R.id.rtvDetermine)))
            awaitMain { find(game.window.decorView, "提交失败，请重试") != null }
            assertNotNull(find(game.window.decorView, "提交失败，请重试"))
            assertFalse(game.isFinishing)
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) // the notice goes
        }
    }

    /** The Chinese pronunciation game started from the word-game hub of a Chinese book shows no 继续 during a
     *  round; at its end, with words unpassed, 继续 shows and plays them again, hidden once more. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun cnPronunciationGameGoesOnOnlyAtTheRoundsEnd() {
        server.Server.grantVipForTest(7, 4102444800L, 0)
        startApp(backend)
        signIn { DictationApplication.curUser?.isVip() == true }
        val hub = Robolectric.buildActivity(FilterGameDashboardActivity::class.java, Intent(app, FilterGameDashboardActivity::class.java)
            .putExtra("isEn", false).putExtra("bookItem", SpConstants.getDefaultVelraRel(1)).putExtra("gameType", 3)).setup().get()
        val lessons = { hub.supportFragmentManager.fragments.firstOrNull { it is FilterGameLessonListFragment }?.view }
        awaitMain { lessons()?.let { find(it, "白鹭") } != null }
        tapRow(lessons()!!, "白鹭")
        awaitMain { hub.supportFragmentManager.findFragmentByTag("BottomFilterGameDialog") != null }
        dialog(hub, "BottomFilterGameDialog").findViewById<android.view.View>(R.id.tvStart).performClick()
        val game = Robolectric.buildActivity(CnPronounceGameActivity::class.java, nextStarted(hub, CnPronounceGameActivity::class.java)).setup().get()
        val (goOn, count) = game.findViewById<android.view.View>(R.id.rtvContinue) to game.findViewById<TextView>(R.id.tvTotalCount)
        val n = count.text.split('/')[1].toInt()
        for (i in 1..n) {
            assertEquals("$i/$n", count.text.toString())
            assertFalse("no 继续 before the round's end", goOn.isShown)
            touch(game.window.decorView, pictured(game.findViewById<android.widget.ImageView>(R.id.ivNext)))
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the arrow takes a touch again
        }
        assertEquals(listOf("继续"), texts(seen(goOn)))
        touch(game.window.decorView, goOn)
        assertEquals("1/$n", count.text.toString())
        assertFalse(goOn.isShown)
    }

    /** The pinyin trainer keeps a read word's score on that word when 下一个 is touched before the score comes. */
    @Test
    fun trainerScoresTheWordRead() {
        startApp(backend)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val words = arrayListOf(CnPhWord(null, 1, "啊", "a"), CnPhWord(null, 2, "阿姨", "a yi"))
        val train = Robolectric.buildActivity(PronunTrainActivity::class.java,
            Intent(app, PronunTrainActivity::class.java).putExtra("cnPhWordList", words)).setup().get()
        val score = train.findViewById<TextView>(R.id.rtvCount)
        train.findViewById<android.view.View>(R.id.ivStart).performClick()
        speak(500)
        train.findViewById<android.view.View>(R.id.ivStart).performClick()
        train.findViewById<android.view.View>(R.id.ivNext).performClick()
        speak(500)
        assertFalse(score.isShown)
        train.findViewById<android.view.View>(R.id.ivPre).performClick()
        assertTrue(score.isShown)
    }
}
