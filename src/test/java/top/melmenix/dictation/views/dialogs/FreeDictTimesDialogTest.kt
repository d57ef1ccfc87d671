/*
 * Checks the free-dictation allowance of a non-subscriber account against a local backend, which
 * each test starts and stops. In both tests the splash screen loads the page data, and the test
 * waits for it before reading DictationApplication.dictRemainTimes. The first test rates the app
 * from FreeDictTimesDialog and watches the count rise. The second starts a dictation from the
 * preview page and checks that both the app and the server count one less.
 */
package top.melmenix.dictation.views.dialogs

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.startApp
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.texts

/** Free dictation times: what the page data gives, the times earned by rating the app, and the times spent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class FreeDictTimesDialogTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own backend here,
     * and stop() ends it after the test.
     */
    private val backend = server.Server.start(0)

    /** A new process holds no page data; the splash loads this account's. */
    @Before
    fun fresh() { DictationApplication.pageData = null }

    /**
     * Stops the backend so the next test's instance can start one.
     */
    @After
    fun stop() = server.Server.stop()

    /** A free account starts with the server's 5 times; rating the app earns 50 more, which the server counts. */
    @Test
    fun rateEarnsFreeDictTimes() {
        // Both vip_sub and en_vip_sub are 0, so the account has no subscription and runs on free
        // times.
        startApp(backend, """{"uid":1400,"role_id":10,"nickname":"t","vip_sub":0,"en_vip_sub":0}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // dictRemainTimes is read only after the splash has filled pageData, so the wait must come
        // first.
        awaitMain { DictationApplication.pageData != null }
        assertEquals(5, DictationApplication.dictRemainTimes)

        // Starts at -1 so the final assertion shows the callback really ran and passed 1.
        var answer = -1
        val dialog = FreeDictTimesDialog(splash) { answer = it }
        dialog.show(splash.supportFragmentManager, "FreeDictTimesDialog")
        // Runs the queued main-thread work so the fragment's dialog and views exist before
        // dialog!! is used.
        ShadowLooper.idleMainLooper()
        val root = dialog.dialog!!.window!!.decorView
        assertTrue(texts(root).contains("免费听写剩余 5 次。"))
        root.findViewById<View>(R.id.rtvRate).performClick()
        // The rating adds 50 to the 5 already shown: 5 + 50 = 55.
        awaitMain { DictationApplication.dictRemainTimes == 55 }
        assertEquals("您的免费听写次数还有 55 次", root.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        root.findViewById<View>(R.id.tvCancel).performClick()
        assertEquals(1, answer)
    }

    /** Starting a dictation spends one free time: the app then shows one less, and the server keeps one less. */
    @Test
    fun dictationSpendsOneFreeTime() {
        // Uses a different uid from the rating test, so the rating's extra times do not mix into
        // this count.
        startApp(backend, """{"uid":1401,"role_id":10,"is_new":0,"is_guest":0,"vip_sub":0,"en_vip_sub":0}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        awaitMain { DictationApplication.pageData != null }
        assertEquals(5, DictationApplication.dictRemainTimes)
        val words = arrayListOf(WordItem(4, "水", "shuǐ", select = true), WordItem(5, "火", "huǒ", select = true))
        // Gives the preview page two selected words (水, 火) under one lesson, written to MMKV
        // before the page is built.
        MMKV.defaultMMKV().putString("creating_homework_data", Gson().toJson(listOf(WrongWordContentModel(0, "金木水火土", words))))
        val intent = Intent(RuntimeEnvironment.getApplication(), CnPreviewCustomHomeworkActivity::class.java).putExtra("dictType", 3)
        val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java, intent).setup().get()
        preview.findViewById<View>(R.id.rtvDictation).performClick()
        // Starting the dictation spends one time: 5 - 1 = 4.
        awaitMain { DictationApplication.dictRemainTimes == 4 }
        // The request adds 0 times, so the server returns its stored count unchanged.
        assertEquals(4, ask(backend, "free_dict_times", """{"uid":1401,"add_times":0}""").getAsJsonObject("data")["dict_remain_times"].asInt)
        // The callback does nothing here, because only the shown text is checked.
        val dialog = FreeDictTimesDialog(splash) {}
        dialog.show(splash.supportFragmentManager, "FreeDictTimesDialog")
        ShadowLooper.idleMainLooper()
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("免费听写剩余 4 次。"))
    }
}
