/*
 * End-to-end Robolectric tests of account flows, run against a local test server that is started
 * per test instance and stopped after each test. They cover sign-in by e-mail code, the privacy
 * notice surviving recreation, a new user's role, region and school, family accounts, and a
 * password change followed by account deletion. Tests tap views, wait with awaitMain for work to
 * reach the main looper, and check the results in the app, through started intents,
 * DictationApplication.curUser and MMKV. They also check the results on the server through ask.
 */
package top.melmenix.dictation.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.mmkv.MMKV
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.chooseSchool
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.popup
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.widgets.PrivacyAgreementDialog

/** Accounts beyond the first SMS sign-in: other sign-in ways, first-run role, family accounts, account security. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class AccountJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Signing in by e-mail code reaches the role page; WeChat's stand-in reports that it is not available. */
    @Test
    fun signsInByEmailCodeAndWechatIsNotAvailable() {
        // The null user record starts the app with no user signed in.
        startApp(backend, null)
        val login = Robolectric.buildActivity(LoginBySmsCodeActivity::class.java).setup().get()
        // Ticks the privacy box before any way of signing in is tried.
        login.findViewById<View>(R.id.ivSelect).performClick()
        login.findViewById<View>(R.id.tvLoginByWechat).performClick()
        // The message may come from work posted after the tap, so the test waits for it.
        awaitMain { texts(login.window.decorView).any { it.contains("not available") } }
        assertTrue(texts(login.window.decorView).any { it.contains("not available") })

        login.findViewById<View>(R.id.tvEmail).performClick()
        val email = "kid@example.com"
        login.findViewById<TextView>(R.id.etEmail).text = email
        login.findViewById<View>(R.id.tvSendSMS).performClick()
        // The server keeps the code it issued for the address, and the test reads it back through
        // codeFor.
        awaitMain { server.Server.codeFor(email) != null }
        login.findViewById<TextView>(R.id.etCode).text = server.Server.codeFor(email)
        login.findViewById<View>(R.id.rtvLogin).performClick()
        var next: android.content.Intent? = null
        // also stores the started intent so it can be checked after the wait ends.
        awaitMain { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        assertEquals(SelectRoleActivity::class.java.name, next?.component?.className)
        assertEquals(email, DictationApplication.curUser?.email)
    }

    /** The sign-in screen made anew (the phone turned, or the app brought back after the system ended it) while its
     *  privacy notice shows: the notice shows again, the box stays unticked, and agreeing in it ticks the box. */
    @Test
    fun privacyNoticeShowsAgainWhenSignInIsMadeAnew() {
        startApp(backend, null)
        val login = Robolectric.buildActivity(LoginBySmsCodeActivity::class.java).setup()
        // Reads through the controller on each call, so after recreate it sees the new activity's
        // fragments.
        val notices = { login.get().supportFragmentManager.fragments.filterIsInstance<PrivacyAgreementDialog>() }
        awaitMain { notices().singleOrNull()?.view != null }
        login.recreate()
        ShadowLooper.idleMainLooper()
        awaitMain { notices().singleOrNull()?.view != null }
        val tick = login.get().findViewById<ImageView>(R.id.ivSelect)
        // The tick's source drawable resource tells ticked from unticked, and recreation must not
        // tick the box.
        assertEquals(R.mipmap.ic_unselect, shadowOf(tick.drawable).createdFromResId)
        dialog(login.get(), "PrivacyAgreementDialog").findViewById<View>(R.id.rtvAgree).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.mipmap.ic_select_blue, shadowOf(tick.drawable).createdFromResId)
        // Agreeing dismisses the notice, so no PrivacyAgreementDialog is left.
        assertTrue(notices().isEmpty())
    }

    /** A new user sees the default region, names the child, picks a role, a region of the server's districts and
     *  a school, and the server keeps them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun newUserChoosesRoleAndSchool() {
        // is_new 1 gives a new user, and isFromLogin opens the role screen as it is reached after
        // sign-in.
        startApp(backend, """{"uid":501,"is_new":1}""")
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), SelectRoleActivity::class.java).putExtra("isFromLogin", true)
        val role = Robolectric.buildActivity(SelectRoleActivity::class.java, intent).setup().get()
        val region = listOf(R.id.tvProvince, R.id.tvCity, R.id.tvArea).map { role.findViewById<TextView>(it) }
        // An empty field is read by its hint, so the unchosen area gives 请选择 while province and
        // city default to 北京市.
        assertEquals(listOf("北京市", "北京市", "请选择"), region.map { (it.text.ifEmpty { it.hint }).toString() })
        for ((field, name) in region.zip(listOf("广东省", "深圳市", "南山区"))) {
            // Each region field is tapped with touch events and must open a popup list to choose
            // from.
            touch(role.window.decorView, field)
            awaitMain { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
            tapRow(popup(), name)
        }
        role.findViewById<TextView>(R.id.etStuName).text = "小明"
        role.findViewById<View>(R.id.tvParent).performClick()
        awaitMain { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        tapRow(popup(), "妈妈")

        chooseSchool(role, R.id.tvSchoolName, "第一小学")
        assertEquals("第一小学", role.findViewById<TextView>(R.id.tvSchoolName).text.toString())

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // Discards any activity started so far, so that the intent awaited after Save is the one
        // Save starts.
        shadowOf(role).nextStartedActivity
        role.findViewById<View>(R.id.rtvSave).performClick()
        var next: android.content.Intent? = null
        awaitMain { shadowOf(role).nextStartedActivity?.also { next = it } != null }
        assertEquals(TabPagesActivity::class.java.name, next?.component?.className)
        // Choosing 妈妈 must leave role_id 11 on the saved user.
        assertEquals(11, DictationApplication.curUser?.role_id)
        assertEquals("妈妈", DictationApplication.curUser?.role?.name)
        val child = ask(backend, "child_class_list2", """{"uid":501}""").getAsJsonObject("data").getAsJsonArray("child_list")[0].asJsonObject
        assertEquals("小明", child["name"].asString)
        assertEquals("第一小学", child["school_name"].asString)
        assertEquals(440305, child["area_code"].asInt)
    }

    /** A family account is bound by phone number and listed with its role and ID when opened again; a second one needs VIP. */
    @Test
    fun bindsFamilyAccountAndSecondOneNeedsVip() {
        startApp(backend, """{"uid":502,"is_new":0,"role_id":10}""")
        val accounts = Robolectric.buildActivity(AccountsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        accounts.findViewById<View>(R.id.tvAdd).performClick()
        awaitMain { accounts.supportFragmentManager.findFragmentByTag("AddSubAccountDialog") != null }
        val add = dialog(accounts, "AddSubAccountDialog")
        // The family account is bound by the phone number typed as the key.
        add.findViewById<TextView>(R.id.etKey).text = "13900139000"
        add.findViewById<View>(R.id.tvSelectRole).performClick()
        tapRow(popup(), "妈妈")
        add.findViewById<View>(R.id.rtvBind).performClick()
        awaitMain { find(accounts.window.decorView, "13900139000") != null }
        assertNotNull(find(accounts.window.decorView, "13900139000"))
        // A second AccountsActivity loads the list afresh, and the bound account must show there
        // with its role and an ID: label.
        val again = Robolectric.buildActivity(AccountsActivity::class.java).setup().get()
        awaitMain { find(again.window.decorView, "妈妈") != null }
        assertNotNull(find(again.window.decorView, "ID:13900139000"))

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The first screen's add button, tapped again after one account is bound, must now offer
        // VIP and not the add dialog.
        accounts.findViewById<View>(R.id.tvAdd).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(accounts.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
    }

    /** The ID row copies the ID, the password is changed, then the account is deleted, which signs out and clears the saved user. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun changesPasswordThenDeletesAccount() {
        // username 503 is the ID the row copies, and it is the name used below for the password
        // sign-in.
        startApp(backend, """{"uid":503,"is_new":0,"role_id":10,"phone":"13700137000","username":"503"}""")
        val security = Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()
        // The ID row answers touch events, and its copy must land on the system clipboard.
        touch(security.window.decorView, security.findViewById(R.id.llId))
        assertEquals("503", (security.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).primaryClip!!.getItemAt(0).text)
        security.findViewById<View>(R.id.sivPwd).performClick()
        val toPwd = shadowOf(security).nextStartedActivity
        val pwd = Robolectric.buildActivity(ChangePwdActivity::class.java, toPwd).setup().get()
        pwd.findViewById<TextView>(R.id.etPwd).text = "abc12345"
        pwd.findViewById<TextView>(R.id.etPwd2).text = "abc12345"
        pwd.findViewById<View>(R.id.rtvChange).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == pwd.getString(R.string.change_pwd_success) }
        assertEquals(pwd.getString(R.string.change_pwd_success), ShadowToast.getTextOfLatestToast())
        // The server must now accept the new password for user 503.
        assertEquals("1", ask(backend, "signin", """{"type":5,"phonenumber":"503","passwd":"abc12345"}""")["code"].asString)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        security.findViewById<View>(R.id.sivCancellation).performClick()
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        dialog(security, "UnregisterAccountDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        var next: android.content.Intent? = null
        awaitMain { shadowOf(security).nextStartedActivity?.also { next = it } != null }
        assertEquals(SplashActivity::class.java.name, next?.component?.className)
        assertNull(DictationApplication.curUser)
        assertNull(MMKV.defaultMMKV().getString("user", null))
        // Once the account is deleted, the same password sign-in must fail.
        assertEquals("0", ask(backend, "signin", """{"type":5,"phonenumber":"503","passwd":"abc12345"}""")["code"].asString)
    }
}
