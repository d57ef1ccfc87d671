package top.melmenix.dictation.views.homepage

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.popup
import top.melmenix.dictation.records
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.circle.CalendarShareActivity
import top.melmenix.dictation.widgets.ChangeRoleDialog

/** Account jobs reached from the home screen: the guest sign-in prompt and the role on the My page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class HomeAccountJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private fun home(): TabPagesActivity {
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(R.id.tvMy).performClick()
        awaitMain { my(home) != null }
        return home
    }

    private fun my(home: TabPagesActivity) = home.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()?.takeIf { it.view != null }

    /** A guest who taps a signed-in feature gets the sign-in dialog, signs in there by SMS code and is a guest no more. */
    @Test
    fun guestSignsInFromPrompt() {
        startApp(backend, """{"uid":601,"is_new":0,"is_guest":1,"role_id":10}""")
        val home = home()
        my(home)!!.requireView().findViewById<View>(R.id.ivChangeRole).performClick()
        ShadowLooper.idleMainLooper()
        val sign = (my(home)!!.childFragmentManager.findFragmentByTag("SignDialog") as DialogFragment).dialog!!.window!!.decorView
        val phone = "13600136000"
        sign.findViewById<TextView>(R.id.etPhoneNumber).text = phone
        sign.findViewById<View>(R.id.ivSelect).performClick()
        sign.findViewById<View>(R.id.tvSendSMS).performClick()
        awaitMain { server.Server.codeFor(phone) != null }
        sign.findViewById<TextView>(R.id.etCode).text = server.Server.codeFor(phone)
        sign.findViewById<View>(R.id.rtvLogin).performClick()
        // signed in once the dialog closes, which it does when the key exchange that follows the sign-in has come back
        awaitMain { my(home)!!.childFragmentManager.findFragmentByTag("SignDialog") == null }
        assertEquals(0, DictationApplication.curUser?.is_guest)
        assertEquals(phone, DictationApplication.curUser?.phone)
    }

    /** A guest who ticks the agreement in the sign-in dialog and then unticks it has not agreed to the privacy
     *  policy, and the share SDK is told so. */
    @Test
    fun guestUntickingAgreementWithdrawsConsent() {
        val guest = ask(backend, "guest_login", "{}").getAsJsonObject("data")["uid"].asInt
        startApp(backend, """{"uid":$guest,"is_new":0,"is_guest":1,"role_id":10}""")
        val home = home()
        my(home)!!.requireView().findViewById<View>(R.id.ivChangeRole).performClick()
        ShadowLooper.idleMainLooper()
        val sign = (my(home)!!.childFragmentManager.findFragmentByTag("SignDialog") as DialogFragment).dialog!!.window!!.decorView
        sign.findViewById<View>(R.id.ivSelect).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        sign.findViewById<View>(R.id.ivSelect).performClick()
        assertFalse(com.mob.MobSDK::class.java.getDeclaredField("policyGranted").apply { isAccessible = true }.getBoolean(null))
    }

    /** The My page shows the user's ID and a calendar that changes month and shares; the role is changed
     *  there, and the server keeps the new one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun changesRole() {
        startApp(backend, """{"uid":602,"is_new":0,"role_id":10}""")
        ask(backend, "cn_handin", """{"uid":602,"child_id":0,"id":50,"right_ids":[51],"wrong_ids":[]}""")
        val now = Calendar.getInstance()
        records(backend, "handins").single().addProperty("created_at", "${now[Calendar.YEAR] - 1}-01-05 08:00:00")
        DictationApplication.pageData = null
        val home = home()
        val page = my(home)!!
        awaitMain { page.requireView().findViewById<TextView>(R.id.tvID).text.isNotEmpty() }
        // the calendar, whose first dictation was a year ago, steps back a month and on again, and shares the month shown
        val month = page.requireView().findViewById<TextView>(R.id.tvSelectMonth)
        val shown = "${now[Calendar.MONTH] + 1}\n月"
        awaitMain { month.text.toString() == shown }
        touch(home.window.decorView, page.requireView().findViewById(R.id.ivPreMonth))
        val before = "${(now[Calendar.MONTH] + 11) % 12 + 1}\n月"
        awaitMain { month.text.toString() == before }
        assertEquals(before, month.text.toString())
        touch(home.window.decorView, page.requireView().findViewById(R.id.ivNextMonth))
        awaitMain { month.text.toString() == shown }
        assertEquals(shown, month.text.toString())
        touch(home.window.decorView, page.requireView().findViewById(R.id.ivShare))
        assertEquals(now[Calendar.MONTH], nextStarted(home, CalendarShareActivity::class.java).getIntExtra("month", -1))
        assertEquals("ID:602", page.requireView().findViewById<TextView>(R.id.tvID).text.toString())
        page.requireView().findViewById<View>(R.id.ivChangeRole).performClick()
        awaitMain { page.childFragmentManager.findFragmentByTag("AddClassDialog") != null }
        val change = (page.childFragmentManager.findFragmentByTag("AddClassDialog") as DialogFragment).dialog!!.window!!.decorView
        change.findViewById<View>(R.id.tvSelectRole).performClick()
        tapRow(popup(), "老师")
        change.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { page.requireView().findViewById<TextView>(R.id.ivChangeRole).text == "老师" }
        assertEquals("老师", page.requireView().findViewById<TextView>(R.id.ivChangeRole).text.toString())
        assertEquals(20, ask(backend, "index2", """{"uid":602}""").getAsJsonObject("data")["role_id"].asInt)
    }

    /** The role dialog showing when the home is made anew (the phone turned, or the app brought back after the system
     *  ended it): the home comes back without it, and the role on the My page opens it again. */
    @Test
    fun roleDialogClosesWhenTheHomeIsMadeAnew() {
        startApp(backend, """{"uid":603,"is_new":0,"role_id":10}""")
        val shell = Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        // a second after it starts, the home offers the new version; the user takes it later
        awaitMain { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); shell.get().supportFragmentManager.findFragmentByTag("NewVersionDialog") != null }
        dialog(shell.get(), "NewVersionDialog").findViewById<View>(R.id.ivClose).performClick()
        val roles = { shell.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<ChangeRoleDialog>().firstOrNull() }
        fun openRoles() {
            ShadowLooper.idleMainLooper()
            shell.get().findViewById<View>(R.id.tvMy).performClick()
            awaitMain { my(shell.get()) != null }
            my(shell.get())!!.requireView().findViewById<View>(R.id.ivChangeRole).performClick()
            awaitMain { roles()?.view != null }
            assertNotNull(roles()?.view)
        }
        openRoles()
        shell.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(roles())
        openRoles()
    }
}
