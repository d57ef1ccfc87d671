package top.melmenix.dictation.views.en

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.TagFlowLayout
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
import top.melmenix.common.handwriting.OcrRecognitionService
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.HomeworkDictationResultActivity
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.views.cn.CnDictationResultActivity
import top.melmenix.dictation.views.homepage.EnHomepageFragment2
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.handwritingEngine
import top.melmenix.dictation.homeWithEnWrongWord
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.pausesAndRunsOn
import top.melmenix.dictation.pictured
import top.melmenix.dictation.records
import top.melmenix.dictation.homeStarted
import top.melmenix.dictation.recognisesByHandOnceChosen
import top.melmenix.dictation.seen
import top.melmenix.dictation.stroke
import top.melmenix.dictation.startApp
import top.melmenix.dictation.startAsEnVip
import top.melmenix.dictation.texts
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.touch

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class EnDictationActivityTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private fun dialog(activity: FragmentActivity, tag: String): View {
        ShadowLooper.idleMainLooper()
        return (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** The next screen of the given kind that the app started (the start's own home screen is passed over). */
    private fun next(activity: FragmentActivity, kind: Class<*>): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == kind.name }?.also { next = it } != null }
        assertNotNull("${activity.javaClass.simpleName} went on", next)
        return next!!
    }

    /**
     * The core path: a free user picks a lesson, chooses listen-and-write spending a free time, starts the
     * dictation, peeks at the first word's answer and goes through all four: the result counts one wrong, three right.
     * On a phone's window the settings button opens the settings, which hide the count, and closes them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun takesListenAndWriteDictationAndSeesResult() {
        val dictation = Robolectric.buildActivity(EnDictationActivity::class.java, listenAndWrite()).setup().get()
        awaitMain { dictation.findViewById<TextView>(R.id.tvTotalCount).text.toString() == "1/4" }
        for (open in listOf(true, false)) {
            touch(dictation.window.decorView, dictation.findViewById(R.id.ivSetting))
            assertEquals(!open, dictation.findViewById<View>(R.id.tvTotalCount).isShown)
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS) // it takes a touch again
        }
        val peek = dictation.findViewById<View>(R.id.rtvSeeAnswer)
        val t = SystemClock.uptimeMillis()
        peek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        peek.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1f, 1f, 0))
        repeat(4) {
            dictation.findViewById<View>(R.id.ivNext).performClick()
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
        }

        val toResult = next(dictation, HomeworkDictationResultActivity::class.java)
        val result = Robolectric.buildActivity(HomeworkDictationResultActivity::class.java, toResult).setup().get()
        assertEquals(result.getString(R.string.right_count, 3), result.findViewById<TextView>(R.id.rtvRightCount).text.toString())
        assertEquals(result.getString(R.string.error_count, 1), result.findViewById<TextView>(R.id.rtvErrorCount).text.toString())
    }

    /** A word marked 不确定 in a listen-and-write dictation is still marked when the dictation opens again once the
     *  app has started again and fetched the child's word log. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun notSureMarkStaysAfterRestart() {
        val toDictation = listenAndWrite()
        val marked = { d: EnDictationActivity -> (d.findViewById<View>(R.id.llNotSure).background as? GradientDrawable)?.color?.defaultColor == 0xFF3D7BF7.toInt() }
        val first = Robolectric.buildActivity(EnDictationActivity::class.java, toDictation).setup()
        val dictation = first.get()
        awaitMain { dictation.findViewById<TextView>(R.id.tvTotalCount).text.toString() == "1/4" }
        touch(dictation.window.decorView, seen(dictation.findViewById(R.id.llNotSure)))
        assertTrue(marked(dictation))
        awaitMain { records(backend, "marks").isNotEmpty() }
        first.pause().stop().destroy()
        DictationApplication.wordDictLog = null
        homeStarted()
        awaitMain { DictationApplication.wordDictLog?.en_words?.isNotEmpty() == true }
        val again = Robolectric.buildActivity(EnDictationActivity::class.java, toDictation).setup().get()
        awaitMain { marked(again) }
        assertTrue(marked(again))
    }

    /** A play interval of 4 s chosen before is kept, and shown, when the dictation opens. */
    @Test
    fun chosenPlayIntervalIsKeptOnOpening() {
        val toDictation = listenAndWrite()
        MMKV.defaultMMKV().putInt("en_dictation_play_interval", 4)
        val dictation = Robolectric.buildActivity(EnDictationActivity::class.java, toDictation).setup().get()
        awaitMain { dictation.findViewById<TextView>(R.id.tvTotalCount).text.toString() == "1/4" }
        assertEquals(4, MMKV.defaultMMKV().getInt("en_dictation_play_interval", 0))
        assertEquals(dictation.getString(R.string.word_play_interval, 4), dictation.findViewById<TextView>(R.id.tvPlayInterval).text.toString())
    }

    /** A word an English VIP marks 不确定 in a dictation is listed, alone, in 不熟悉的单词 of the English home; the
     *  wrong-word book's word is not, nor its folder and 编辑. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun notSureWordIsListedInUnsureBook() {
        val dictation = Robolectric.buildActivity(EnDictationActivity::class.java, listenAndWrite { startAsEnVip(backend); homeWithEnWrongWord("swim", "游泳") }).setup().get()
        awaitMain { dictation.findViewById<TextView>(R.id.tvTotalCount).text.toString() == "1/4" }
        touch(dictation.window.decorView, seen(dictation.findViewById(R.id.llNotSure)))
        awaitMain { records(backend, "marks").isNotEmpty() }
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        fun en(fm: FragmentManager): EnHomepageFragment2? = fm.fragments.firstNotNullOfOrNull { it as? EnHomepageFragment2 ?: en(it.childFragmentManager) }
        touch(home.window.decorView, seen(en(home.supportFragmentManager)!!.parentFragment!!.requireView().findViewById(R.id.tvTabEn)))
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        touch(home.window.decorView, seen(en(home.supportFragmentManager)!!.requireView().findViewById(R.id.clNotSure)))
        val book = Robolectric.buildActivity(EnWrongbookActivity::class.java, nextStarted(home, EnWrongbookActivity::class.java)).setup().get()
        awaitMain { find(laidOut(book), "ruler") != null }
        assertEquals(listOf("Let's learn", "ruler", "尺子"), texts(book.findViewById(R.id.rvWords)))
        listOf(R.id.cvFolder, R.id.dv).forEach { assertEquals(View.GONE, book.findViewById<View>(it).visibility) } // no wrong-word book's folder label, nor its 编辑
    }

    /** The pair game's preview offers its difficulty, and the game gets the one a finger picks there. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pairGameTakesTheDifficultyPickedInItsPreview() {
        startApp(backend)
        val preview = preview { tapRow(it, "单词配对游戏") }
        touch(preview.window.decorView, seen(preview.findViewById(R.id.rbDifficulty3)))
        touch(preview.window.decorView, seen(preview.findViewById(R.id.rtvDictation)))
        val game = next(preview, EnDictationPairGameActivity::class.java)
        assertEquals(3, (game.extras!!.get("enHwDetail") as EnHwDetailBean).difficult_type)
    }

    /** The pair game opened while its voices can't be fetched says so, as the words will not be heard. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun pairGameSaysWhenItsVoicesCannotBeFetched() {
        startApp(backend)
        val preview = preview { tapRow(it, "单词配对游戏") }
        touch(preview.window.decorView, seen(preview.findViewById(R.id.rtvDictation)))
        val toGame = next(preview, EnDictationPairGameActivity::class.java)
        server.Server.stop() // offline from here on
        val game = Robolectric.buildActivity(EnDictationPairGameActivity::class.java, toGame).setup().get()
        awaitMain { find(game.window.decorView, "语音下载失败，请检查网络状况后再尝试") != null }
        assertNotNull(find(game.window.decorView, "语音下载失败，请检查网络状况后再尝试"))
    }

    /** 无限Bingo on a phone's window: its pause shows its picture, stops the word's countdown and, touched
     *  again, runs it on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun bingoPausesAndRunsAgain() {
        val bingo = started("无限Bingo", EnDictationBingoActivity::class.java)
        awaitMain { bingo.currentWord != null }
        pausesAndRunsOn(bingo.findViewById(R.id.ivSetting), bingo.findViewById(R.id.tvSeconds))
    }

    /** 手写 on a phone's window: the pad is 240dp over its ruled lines; 提示 shows its picture and, touched,
     *  writes the answer and counts the hints down; 识别手写 comes once 手动识别 is chosen; undo and clear take the
     *  pad's strokes away, and each word written on the pad is recognised, 继续 going on to the hand-in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun handwritingOnThePadReachesTheHandIn() {
        val phone = started("手写", EnDictationPhoneActivity::class.java)
        val root = phone.window.decorView
        val word = EnDictationPhoneActivity::class.java.getDeclaredField("words").apply { isAccessible = true }
        awaitMain { word.get(phone) != null }
        val (pad, lines) = listOf(R.id.handziView, R.id.enWriteView).map { phone.findViewById<View>(it) }
        assertEquals((240 * phone.resources.displayMetrics.density).toInt(), seen(pad).height)
        assertEquals(listOf(lines.left, lines.top, lines.right, lines.bottom), listOf(pad.left, pad.top, pad.right, pad.bottom))
        val tips = pictured(phone.findViewById<ImageView>(R.id.rtvTips))
        touch(root, tips)
        assertEquals("2", phone.findViewById<TextView>(R.id.rtvCount).text.toString())
        recognisesByHandOnceChosen(phone)
        val engine = handwritingEngine(phone)
        for (taken in listOf(R.id.ivUndo, R.id.rtvClearAll)) {
            stroke(seen(pad))
            touch(root, seen(phone.findViewById(taken)))
            assertEquals(0, engine.strokeCount)
        }
        for (k in 1..4) {
            assertEquals("$k/4", phone.findViewById<TextView>(R.id.tvTotalCount).text.toString())
            stroke(seen(pad))
            assertEquals(1, engine.strokeCount)
            touch(root, seen(phone.findViewById(R.id.rtvOcrHand)))
            engine.onOcrResult!!(engine.ocrWord, 200, OcrRecognitionService.OcrResult(wordList = arrayListOf(engine.ocrWord)))
            ShadowLooper.idleMainLooper()
            assertEquals("正确", phone.findViewById<TextView>(R.id.tvResult).text.toString())
            touch(root, seen(phone.findViewById(R.id.rtvContinue)))
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS) // each control takes a touch again
        }
        Robolectric.buildActivity(CnDictationResultActivity::class.java, next(phone, CnDictationResultActivity::class.java)).setup()
        awaitMain { records(backend, "en_handins").isNotEmpty() }
        assertEquals(3, records(backend, "en_handins").single().getAsJsonArray("right_ids").size()) // the hinted first is not
    }

    /** 拼字游戏 opened while the server can't be reached, so no voices come, still shows its first word to spell. */
    @Test
    fun spellingGameStartsWithoutNetwork() {
        val game = started("拼字游戏", EnDictationPinziActivity::class.java) { server.Server.stop() }
        awaitMain { game.currentWord != null }
        val word = game.currentWord ?: throw AssertionError("no word shown")
        assertEquals(word.cn, game.findViewById<TextView>(R.id.tvCn).text.toString())
        assertEquals(word.w?.trim()?.length, game.findViewById<TagFlowLayout>(R.id.tagFlow).childCount)
    }

    /** 手写: a word answered with nothing written on the pad gives no picture of the writing, not a crash. */
    @Test
    fun emptyPadGivesNoPicture() {
        assertNull(CnDrawCharacter().generateEnBitmap(300))
    }

    /** The listen-and-write dictation of the lesson that a user who chose the voices before (and asked not to be asked
     *  again) starts from its preview. */
    private fun listenAndWrite(start: () -> Unit = { startApp(backend) }): Intent {
        start()
        MMKV.defaultMMKV().putBoolean("select_en_voice_no_reminders", true)
        MMKV.defaultMMKV().putInt("en_sound_source_id", 1)
        MMKV.defaultMMKV().putInt("en_follow_sound_source_id", 1)
        val preview = preview {
            ShadowLooper.idleMainLooper()
            it.findViewById<RecyclerView>(R.id.rvFunction).getChildAt(0).performClick()
        }
        preview.findViewById<View>(R.id.rtvDictation).performClick()
        return next(preview, EnDictationActivity::class.java)
    }

    /** The lesson's dictation in [mode], started by 开始听写 of its preview, [before] run as it opens. */
    private fun <T : FragmentActivity> started(mode: String, screen: Class<T>, before: () -> Unit = {}): T {
        startApp(backend)
        val preview = preview { tapRow(it, mode) }
        touch(preview.window.decorView, seen(preview.findViewById(R.id.rtvDictation)))
        val toScreen = next(preview, screen)
        before()
        return Robolectric.buildActivity(screen, toScreen).setup().get()
    }

    /** The preview the app opens once the first lesson of 三年级上册 is chosen, [mode] is picked in the choice dialog and
     *  a free time is spent. */
    private fun preview(mode: (View) -> Unit): EnPreviewHomeworkActivity {
        DictationApplication.pageData = null
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { DictationApplication.pageData != null }
        val book = VelraRelItem(true, 2, 2, 201, title = "三年级上册")
        val select = Robolectric.buildActivity(EnSelectWordsActivity::class.java,
            Intent().putExtra("velraRelItem", book).putExtra("dictType", 0)).setup().get()
        val rv = select.findViewById<RecyclerView>(R.id.rv)
        awaitMain { findId(rv, R.id.ivLessonStatus) != null }
        findId(rv, R.id.ivLessonStatus)!!.performClick()
        select.findViewById<View>(R.id.rtvComplete).performClick()
        mode(dialog(select, "BottomDictChoiceDialog"))
        if (DictationApplication.curUser?.isEnVip() != true) dialog(select, "FreeDictTimesDialog").findViewById<View>(R.id.tvCancel).performClick()
        return Robolectric.buildActivity(EnPreviewHomeworkActivity::class.java, next(select, EnPreviewHomeworkActivity::class.java)).setup().get()
    }
}
