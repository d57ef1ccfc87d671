package top.melmenix.dictation.views.homepage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.refreshFinger

/** Account jobs reached from the home screen: the guest sign-in prompt and the role on the My page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class HomeAccountJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Starts the app against the local server, signed in as [user] (JSON of UserBean) when one is given. */
    private fun startApp(user: String? = null) {
        MMKV.defaultMMKV().putString("base_url", "http://127.0.0.1:${backend.port()}/")
        if (user != null) MMKV.defaultMMKV().putString("user", user)
        RetrofitManager::class.java.getDeclaredField("retrofitTeacher").apply { isAccessible = true }.set(null, null)
        DictationApplication.webServerList = null
        DictationApplication.childList = null
        (RuntimeEnvironment.getApplication() as DictationApplication).onCreate()
        // A signed-in user has made the key exchange at sign-in; here it is made the same way.
        var exchanged = user == null
        if (!exchanged) refreshFinger(null) { exchanged = it }
        awaitMain { exchanged }
    }

    private fun awaitMain(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view showing [text] under [root], its lists laid out first (they lay out only on a real screen's frame). */
    private fun find(root: View, text: String): View? {
        if (root is RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        return if (root is TextView && root.text.toString() == text) root
        else if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) } else null
    }

    /** Taps the list row showing [text] under [root] (a popup's or a screen's list). */
    private fun tapRow(root: View, text: String) {
        if (root.width == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        var row = find(root, text) ?: throw AssertionError("no row $text in ${texts(root)}")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    private fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

    /** Asks the server stand-in directly (plain JSON), to read back what the app wrote. */
    private fun ask(endpoint: String, body: String): JsonObject {
        val c = URL("http://127.0.0.1:${backend.port()}/$endpoint").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.readBytes().decodeToString()).asJsonObject
    }

    private fun home(): TabPagesActivity {
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(R.id.tvMy).performClick()
        awaitMain { my(home) != null }
        return home
    }

    private fun my(home: TabPagesActivity) = home.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()?.takeIf { it.view != null }

    /** Job 3: a guest who taps a signed-in feature gets the sign-in dialog, signs in there by SMS code and is a guest no more. */
    @Test
    fun guestSignsInFromPrompt() {
        startApp("""{"uid":601,"is_new":0,"is_guest":1,"role_id":10}""")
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
        awaitMain { DictationApplication.curUser?.phone == phone }
        assertEquals(0, DictationApplication.curUser?.is_guest)
        assertEquals(phone, DictationApplication.curUser?.phone)
    }

    /** Job 6: the role is changed on the My page, and the server keeps the new one. */
    @Test
    fun changesRole() {
        startApp("""{"uid":602,"is_new":0,"role_id":10}""")
        val home = home()
        val page = my(home)!!
        page.requireView().findViewById<View>(R.id.ivChangeRole).performClick()
        awaitMain { page.childFragmentManager.findFragmentByTag("AddClassDialog") != null }
        val change = (page.childFragmentManager.findFragmentByTag("AddClassDialog") as DialogFragment).dialog!!.window!!.decorView
        change.findViewById<View>(R.id.tvSelectRole).performClick()
        tapRow(popup(), "老师")
        change.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { page.requireView().findViewById<TextView>(R.id.ivChangeRole).text == "老师" }
        assertEquals("老师", page.requireView().findViewById<TextView>(R.id.ivChangeRole).text.toString())
        assertEquals(20, ask("index2", """{"uid":602}""").getAsJsonObject("data")["role_id"].asInt)
    }
}
