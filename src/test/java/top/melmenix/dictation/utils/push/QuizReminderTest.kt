package top.melmenix.dictation.utils.push

import android.app.NotificationManager
import android.content.Context
import android.view.View
import androidx.core.app.NotificationCompat
import com.suke.widget.SwitchButton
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.startApp
import top.melmenix.dictation.views.homepage.TabPagesActivity
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** Notifications: the push permission and reminder settings, and the daily quiz with its quick answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class QuizReminderTest {
    private val backend = server.Server.start(0)
    private val zone = TimeZone.getDefault()
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        server.Server.stop()
    }

    /** With notifications off, the home asks to open them; the subject and the daily quiz chosen there are saved
     *  and the settings open. */
    @Test
    fun asksToOpenPushAndSavesReminders() {
        startApp(backend)
        notifications.setNotificationsEnabled(false)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        awaitMain { home.supportFragmentManager.findFragmentByTag("OpenPushNotificationDialog") != null }
        val ask = dialog(home, "OpenPushNotificationDialog")
        ask.findViewById<View>(R.id.rbPlanType3).performClick()
        val daily = ask.findViewById<SwitchButton>(R.id.switchDaily)
        daily.toggle()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(daily.isChecked)
        ask.findViewById<View>(R.id.rtvOpen).performClick()
        ShadowLooper.idleMainLooper()
        val confirm = dialog(home, "CommonDialog")
        find(confirm, "开启通知")!!.performClick()
        // The save leaves on its own thread; the main looper, which closes the dialog and so disposes the save, runs
        // again only once the server has the record.
        val setting = { ask(backend, "get_notify_setting", """{"uid":7,"child_id":${DictationApplication.childId}}""")
            .getAsJsonObject("data").getAsJsonObject("setting") }
        for (i in 0 until 200) if (setting()["daily"].asInt == 1) break else Thread.sleep(50)
        assertEquals(1, setting()["daily"].asInt)
        assertEquals(2, setting()["subject"].asInt)
        ShadowLooper.idleMainLooper()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(home).nextStartedActivity.action)
    }

    /** With the daily quiz on, a quiz arrives in the day's hours, and its right quick answer is praised and counted. */
    @Test
    fun dailyQuizTakesQuickAnswer() {
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).hour)))
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        startApp(backend)
        ask(backend, "update_notify_setting", """{"uid":7,"child_id":1,"setting":{"subject":0,"new_hw":0,"review":0,"haus_review":0,
            "auto_hw":0,"daily":1,"checkin":0,"break":0,"class":0}}""")
        DictationApplication.notifySetting = null
        Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        awaitMain { DictationApplication.notifySetting != null }
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS)
        val quiz = notifications.allNotifications.singleOrNull()
        assertNotNull("the daily quiz", quiz)
        val question = NotificationCompat.getContentText(quiz!!).toString()
        val right = MMKV.defaultMMKV().getInt("study_score", 0)
        // In the app's quiz sets the first choice is the right reading.
        assertTrue(quiz.actions.first().title.startsWith("A. "))
        quiz.actions.first().actionIntent.send()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("✅ 回答正确！$question"))
        assertEquals(right + 1, MMKV.defaultMMKV().getInt("study_score", 0))
        assertEquals(0, notifications.allNotifications.size)
    }
}
