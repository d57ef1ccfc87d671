package top.melmenix.dictation.views.dialogs

import android.view.View
import android.widget.TextView
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.texts

/** Free dictation times: what the page data gives, and the times earned by rating the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class FreeDictTimesDialogTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Drives the main looper (where the api hands its answers) until done or 5 s have passed. */
    /** A free account starts with the server's 5 times; rating the app earns 50 more, which the server counts. */
    @Test
    fun rateEarnsFreeDictTimes() {
        MMKV.defaultMMKV().putString("base_url", "http://127.0.0.1:${backend.port()}/")
        MMKV.defaultMMKV().putString("user", """{"uid":1400,"role_id":10,"nickname":"t","vip_sub":0,"en_vip_sub":0}""")
        RetrofitManager::class.java.getDeclaredField("retrofitTeacher").apply { isAccessible = true }.set(null, null)
        (RuntimeEnvironment.getApplication() as DictationApplication).onCreate()
        var keyed = false
        app.network.pingServer(null) { keyed = it }
        awaitMain { keyed }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        awaitMain { DictationApplication.pageData != null }
        assertEquals(5, DictationApplication.dictRemainTimes)

        var answer = -1
        val dialog = FreeDictTimesDialog(splash) { answer = it }
        dialog.show(splash.supportFragmentManager, "FreeDictTimesDialog")
        ShadowLooper.idleMainLooper()
        val root = dialog.dialog!!.window!!.decorView
        assertTrue(texts(root).contains("免费听写剩余 5 次。"))
        root.findViewById<View>(R.id.rtvRate).performClick()
        awaitMain { DictationApplication.dictRemainTimes == 55 }
        assertEquals("您的免费听写次数还有 55 次", root.findViewById<TextView>(R.id.tvSubTitle).text.toString())
        root.findViewById<View>(R.id.tvCancel).performClick()
        assertEquals(1, answer)
    }
}
