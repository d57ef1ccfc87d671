package top.melmenix.dictation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import top.melmenix.dictation.views.LoginBySmsCodeActivity
import top.melmenix.dictation.views.SelectRoleActivity
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity

/**
 * The start: the server stand-in on this machine, MMKV's base_url pointed at it, the real application, then
 * SplashActivity as the launcher. `mvn -B test -Dtest=AppStartTest` is the README's start command: it prints the
 * screens it reaches and saves each as target/start-<screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DictationApplication::class)
class AppStartTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Drives the main looper (where the api hands its answers, and its clock with it) until done or 5 s have passed. */
    private fun awaitMain(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** What the host shows: the screen's name and its words, and a picture of it under target/. */
    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName} ${texts(root)}")
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/start-${activity.javaClass.simpleName}.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A new user sees the intro pages, closes the privacy notice, signs in by SMS code and is sent to choose a role; on the next start the
     *  home data loads and the home opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun newUserSeesIntroAndSignsInBySmsCode() {
        startApp(backend, null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        show(splash)
        assertEquals(4, splash.findViewById<ViewPager2>(R.id.vp2).adapter!!.itemCount)

        splash.findViewById<View>(R.id.rtvNow).performClick()
        val toLogin = shadowOf(splash).nextStartedActivity
        assertEquals(LoginBySmsCodeActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginBySmsCodeActivity::class.java, toLogin).setup().get()
        show(login)
        val privacy = login.supportFragmentManager.findFragmentByTag("PrivacyAgreementDialog") as androidx.fragment.app.DialogFragment
        touch(privacy.dialog!!.window!!.decorView, privacy.dialog!!.window!!.decorView.findViewById(R.id.ivClose))
        awaitMain { !privacy.isAdded }
        assertFalse(privacy.isAdded)
        login.findViewById<View>(R.id.tvSms).performClick()
        val phone = "13800138000"
        login.findViewById<TextView>(R.id.etPhoneNumber).text = phone
        // the consent box shows unticked, and ticked once touched
        val tick = login.findViewById<ImageView>(R.id.ivSelect)
        assertEquals(R.mipmap.ic_unselect, tick.drawable?.let { shadowOf(it).createdFromResId })
        touch(login.window.decorView, seen(tick))
        assertEquals(R.mipmap.ic_select_blue, shadowOf(tick.drawable).createdFromResId)
        login.findViewById<View>(R.id.tvSendSMS).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == login.getString(R.string.send_sms_success) }
        login.findViewById<TextView>(R.id.etCode).text = server.Server.codeFor(phone)
        login.findViewById<View>(R.id.rtvLogin).performClick()
        var next: android.content.Intent? = null
        awaitMain { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        assertNotNull("sign-in went on", next)
        assertEquals(SelectRoleActivity::class.java.name, next!!.component!!.className)
        assertEquals(phone, DictationApplication.curUser?.phone)
        show(Robolectric.buildActivity(SelectRoleActivity::class.java, next).setup().get())

        // The next start: the saved user skips the intro; index2 and dict_list fill the home data, then the home opens.
        DictationApplication.pageData = null
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var home: android.content.Intent? = null
        awaitMain { (home ?: shadowOf(again).nextStartedActivity?.also { home = it }) != null &&
            DictationApplication.pageData != null && DictationApplication.cnDictListBean != null }
        assertEquals(phone, DictationApplication.pageData?.phonenumber)
        assertEquals("人教版", DictationApplication.cnDictListBean?.list?.first()?.title)
        assertEquals(TabPagesActivity::class.java.name, home!!.component!!.className)
        show(Robolectric.buildActivity(TabPagesActivity::class.java, home).setup().get())
    }
}
