/*
 * End-to-end Robolectric tests of the My page's service screens, run against a local test server
 * that is started per test instance and stopped after each test. Each test calls startApp with
 * that server, builds a screen's activity and taps its views. It waits with awaitMain for
 * background work to reach the main looper. It then checks started intents, dialogs, MMKV values,
 * or the server's own records fetched through ask. Helpers such as find, tapRow, texts and touch
 * search and drive the view tree by visible text.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import top.melmenix.common.widget.DragView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.pickedPhoto
import top.melmenix.dictation.serverData
import top.melmenix.dictation.services.UpdateAppService
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.widgets.CommonSettingItemView

/** The My page's service screens: about and update, help, feedback, and the read-aloud voices. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class AboutAndHelpJobsTest {
    /**
     * Port 0 lets the server take a free port, which is read later through port() to build the
     * expected download URL.
     */
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** The about page opens the privacy page, offers the server's newer version and starts its download, and turns push off. */
    @Test
    fun aboutOffersUpdateAndTurnsPushOff() {
        startApp(backend)
        // The saved flag is removed so that reading push_on with a default of true shows the
        // effect of the later tap.
        MMKV.defaultMMKV().remove("push_on")
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.findViewById<View>(R.id.sivPrivacyAgreement).performClick()
        val toPrivacy = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, toPrivacy.component?.className)
        assertEquals(about.getString(R.string.privacy_agreement), toPrivacy.getStringExtra("title"))

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        shadowOf(about.packageManager).setCanRequestPackageInstalls(true)
        about.findViewById<View>(R.id.sivVersion).performClick()
        awaitMain { about.supportFragmentManager.findFragmentByTag("NewVersionDialog") != null }
        val offer = dialog(about, "NewVersionDialog")
        // The offer must include the release note from the server's data.
        assertTrue(texts(offer).contains("修复了已知问题。"))
        offer.findViewById<View>(R.id.tvUpdate).performClick()
        ShadowLooper.idleMainLooper()
        val download = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(UpdateAppService::class.java.name, download.component?.className)
        // The version and the URL both come from the server's app_version record, and the URL uses
        // the server's live port.
        assertEquals("6.3.5", download.getStringExtra("versionNum"))
        assertEquals("http://127.0.0.1:${backend.port()}/files/dictation-6.3.5.apk", download.getStringExtra("updateUrl"))

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The tap goes to the row's arrow view, after which push_on, removed above, must read
        // false.
        about.findViewById<CommonSettingItemView>(R.id.sivPushNotification).ivArrow.performClick()
        assertFalse(MMKV.defaultMMKV().getBoolean("push_on", true))
    }

    /** A required update: its 应用市场更新 opens the app's page in the phone's market, and the offer stays for when the user comes back. */
    @Test
    fun requiredUpdateOpensMarketAndStays() {
        startApp(backend)
        // Edits the server's app_version data in place, so the next version check sees action 2,
        // the required-update case this test covers.
        serverData(backend).getAsJsonObject("app_version").addProperty("action", 2)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        about.findViewById<View>(R.id.sivVersion).performClick()
        awaitMain { about.supportFragmentManager.findFragmentByTag("NewVersionDialog") != null }
        dialog(about, "NewVersionDialog").findViewById<View>(R.id.tvUpdateMarket).performClick()
        ShadowLooper.idleMainLooper()
        val market = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market?.action)
        // The market link is built from the activity's own package name.
        assertEquals("market://details?id=${about.packageName}", market?.dataString)
        // The dialog is looked up again after the tap, so it must not have been dismissed.
        assertTrue(dialog(about, "NewVersionDialog").isShown)
    }

    /** The about page made anew (the phone turned, or the app brought back after the system ended it) while the offer of
     *  a new version shows: the page comes back without it, and 版本 offers it again. */
    @Test
    fun updateOfferClosesWhenTheAboutPageIsMadeAnew() {
        startApp(backend)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        // A lambda, so that each call reads the fragment manager of whichever activity instance
        // the controller holds after recreate.
        val offer = { about.get().supportFragmentManager.findFragmentByTag("NewVersionDialog") }
        about.get().findViewById<View>(R.id.sivVersion).performClick()
        awaitMain { offer()?.view != null }
        // recreate destroys the activity and builds a new one from its saved state, and the offer
        // is expected not to come back with it.
        about.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(offer())
        about.get().findViewById<View>(R.id.sivVersion).performClick()
        awaitMain { offer()?.view != null }
        assertTrue(texts(dialog(about.get(), "NewVersionDialog")).contains("修复了已知问题。"))
    }

    /** The help centre lists the server's help topics, opens a folder and then a page in it. */
    @Test
    fun helpCentreOpensFolderAndPage() {
        startApp(backend)
        val intent = Intent(RuntimeEnvironment.getApplication(), HelpsActivity::class.java).putExtra("typeId", 0)
        val helps = Robolectric.buildActivity(HelpsActivity::class.java, intent).setup().get()
        awaitMain { find(helps.window.decorView, "听写怎么用") != null }
        assertNotNull(find(helps.window.decorView, "如何添加孩子"))
        assertNull(find(helps.window.decorView, "如何练习写字"))
        tapRow(helps.window.decorView, "听写怎么用")
        // isShown needs the row and all its parents to be visible, so this waits until the folder
        // has actually opened, not just until the row exists.
        awaitMain { find(helps.window.decorView, "如何开始听写")?.isShown == true }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tapRow(helps.window.decorView, "如何开始听写")
        val page = shadowOf(helps).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        // The page opens in WebViewActivity at the URL held in the server's help data.
        assertEquals("https://docs.example/help/2", page.getStringExtra("url"))
    }

    /** A problem report with a screenshot: the picture is uploaded, the report sent, and the report list shows it. */
    @Test
    fun sendsReportWithScreenshot() {
        // Each report test uses its own uid, and the server's feedback_list is read back for that
        // uid.
        startApp(backend, """{"uid":620,"role_id":10,"is_new":0,"is_guest":0}""")
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(ReportListActivity::class.java).setup().get()
        // A depth-first search of the view tree for the first DragView, the list's floating
        // button.
        fun drag(v: View): View? = if (v is DragView) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { drag(g.getChildAt(it)) } }
        drag(list.window.decorView)!!.performClick()
        // The button's tap starts ReportActivity, and the captured intent is reused to build that
        // activity.
        val toReport = shadowOf(list).nextStartedActivity
        val report = Robolectric.buildActivity(ReportActivity::class.java, toReport).setup().get()
        report.findViewById<TextView>(R.id.etReport).text = "听写时声音断了"
        val photos = report.findViewById<RecyclerView>(R.id.rvPhoto)
        // Measured and laid out by hand so that view holders exist for
        // findViewHolderForAdapterPosition.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        photos.layout(0, 0, 1080, 400)
        // With no picture chosen, position 0 is the add cell, and its tap must start the picker
        // for a result.
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val toPicker = shadowOf(report).nextStartedActivityForResult
        // Returns a picked image Uri as if the picker had sent it. The grid then holds the picture
        // plus the add cell, hence the count of 2.
        shadowOf(report).receiveResult(toPicker.intent, Activity.RESULT_OK, Intent().setData(pickedPhoto()))
        ShadowLooper.idleMainLooper()
        assertEquals(2, photos.adapter!!.itemCount)

        report.findViewById<View>(R.id.rtvReport).performClick()
        // Waits both for the report screen to finish and for the list behind it to show the new
        // report.
        awaitMain { report.isFinishing && find(list.window.decorView, "听写时声音断了") != null }
        assertNotNull(find(list.window.decorView, "听写时声音断了"))
        val sent = ask(backend, "feedback_list", """{"uid":620}""").getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject
        val path = sent.getAsJsonArray("img_list")[0].asString
        // The uploaded copy is expected somewhere under filesDir/cos, at a path ending with the
        // one the server recorded for the report.
        assertTrue(path, File(app.filesDir, "cos").walk().any { it.isFile && it.path.endsWith(path) })
    }

    /** A report with a screenshot, sent while the server can't be reached, says that it failed. */
    @Test
    fun reportWithScreenshotSaysWhenItCannotBeSent() {
        startApp(backend, """{"uid":623,"role_id":10,"is_new":0,"is_guest":0}""")
        val report = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        report.findViewById<TextView>(R.id.etReport).text = "听写时声音断了"
        val photos = report.findViewById<RecyclerView>(R.id.rvPhoto)
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        photos.layout(0, 0, 1080, 400)
        photos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(report).receiveResult(shadowOf(report).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(pickedPhoto()))
        ShadowLooper.idleMainLooper()
        // The server is stopped after the picture is picked, so the send that follows cannot reach
        // it. The After method calls stop again.
        server.Server.stop()
        report.findViewById<View>(R.id.rtvReport).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "举报失败，请稍后重试" }
        assertEquals("举报失败，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    /** A finger's tap on the report list's floating button clicks it once. */
    @Test
    fun floatingButtonTapClicksOnce() {
        startApp(backend, """{"uid":622,"role_id":10,"is_new":0,"is_guest":0}""")
        val list = Robolectric.buildActivity(ReportListActivity::class.java).setup().get()
        fun drag(v: View): View? = if (v is DragView) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { drag(g.getChildAt(it)) } }
        val button = drag(list.window.decorView)!!
        var clicks = 0
        button.setOnClickListener { clicks++ }
        // Unlike performClick, this tap goes through touch events, and the draggable button must
        // still give exactly one click.
        touch(list.window.decorView, button)
        assertEquals(1, clicks)
    }

    /** A report without pictures is sent as it is, with no upload. */
    @Test
    fun sendsReportWithoutPictures() {
        startApp(backend, """{"uid":621,"role_id":10,"is_new":0,"is_guest":0}""")
        val report = Robolectric.buildActivity(ReportActivity::class.java).setup().get()
        report.findViewById<TextView>(R.id.etReport).text = "希望多些英语书"
        report.findViewById<View>(R.id.rtvReport).performClick()
        // No upload comes before the send, so the screen finishing marks the send as done.
        awaitMain { report.isFinishing }
        val sent = ask(backend, "feedback_list", """{"uid":621}""").getAsJsonObject("data").getAsJsonArray("list")
        assertEquals("希望多些英语书", sent[0].asJsonObject["content"].asString)
    }

    /** The Chinese voices are listed; a free voice is chosen and kept, a VIP voice asks for VIP and leaves the choice; the English page lists the English voices. */
    @Test
    fun choosesVoiceAndVipVoiceNeedsVip() {
        startApp(backend)
        // With the saved choice cleared, voice id 1 is expected as the default.
        MMKV.defaultMMKV().remove("sound_source_id")
        val voices = Robolectric.buildActivity(VoiceListActivity::class.java).setup().get()
        awaitMain { find(voices.window.decorView, "童声") != null }
        fun choose(title: String) {
            var row = find(voices.window.decorView, title)!!
            // Climbs from the title's view up to the row that holds the select button.
            while (row.findViewById<View>(R.id.rtvSelect) == null) row = row.parent as View
            row.findViewById<View>(R.id.rtvSelect).performClick()
            // Advances the main clock by a second so the work posted by the choice runs before the
            // next check.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        assertEquals(1, MMKV.defaultMMKV().getInt("sound_source_id", -1))
        choose("标准男声")
        assertEquals(2, MMKV.defaultMMKV().getInt("sound_source_id", -1))
        // the tap plays the voice's sample, the server's clip, once it is downloaded
        val sample = java.io.File(voices.cacheDir, "audio/files/letter.mp3")
        awaitMain { sample.isFile }
        assertTrue(sample.isFile)
        choose("童声")
        // The VIP offer lives in the Chinese voice fragment's child fragment manager, so it is
        // looked up there and not on the activity.
        val cn = voices.supportFragmentManager.fragments.first { it is CnVoiceListFragment }
        assertNotNull(cn.childFragmentManager.findFragmentByTag("OpenVipDialog"))
        // The refused VIP voice leaves the saved choice at 2.
        assertEquals(2, MMKV.defaultMMKV().getInt("sound_source_id", -1))

        // Page 1 of the pager holds the English voices.
        voices.binding.viewPager.currentItem = 1
        awaitMain { find(laidOut(voices), "美式女声") != null }
        assertNotNull(find(laidOut(voices), "美式女声"))
    }

    /** The voices screen, turned with the phone, still plays a voice's sample when a Chinese or an English voice is tapped. */
    @Test
    fun turnedVoiceListStillPlaysSamples() {
        startApp(backend)
        val page = Robolectric.buildActivity(VoiceListActivity::class.java).setup()
        awaitMain { find(page.get().window.decorView, "标准男声") != null }
        // The recreated activity replaces the first one, and all later lookups go through
        // page.get().
        page.recreate()
        val voices = page.get()
        val sample = File(voices.cacheDir, "audio/files/letter.mp3")
        fun tap(title: String) {
            awaitMain { find(laidOut(voices), title) != null }
            var row = find(voices.window.decorView, title)!!
            while (row.findViewById<View>(R.id.rtvSelect) == null) row = row.parent as View
            // The sample is deleted before each tap so that every tap has to fetch it afresh.
            sample.delete()
            row.findViewById<View>(R.id.rtvSelect).performClick()
            awaitMain { sample.isFile }
            assertTrue(title, sample.isFile)
        }
        tap("标准男声")
        // The test switches to the English page after recreation as well, so both restored
        // fragments must still play samples.
        voices.binding.viewPager.currentItem = 1
        tap("美式女声")
    }
}
