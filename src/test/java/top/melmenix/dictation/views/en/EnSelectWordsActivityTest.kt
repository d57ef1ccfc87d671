package top.melmenix.dictation.views.en

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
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
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HwListParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.startApp

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class EnSelectWordsActivityTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private fun awaitMain(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The user picks the first lesson of a book and shares the chosen words: a homework is sent and its share page,
     *  on the server, lists them. */
    @Test
    fun choosesLessonWordsAndSharesThem() {
        startApp(backend)
        DictationApplication.pageData = null
        Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        awaitMain { DictationApplication.pageData != null }
        val book = VelraRelItem(true, 2, 2, 201, title = "三年级上册")
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), EnSelectWordsActivity::class.java)
            .putExtra("velraRelItem", book).putExtra("dictType", 0)
        val activity = Robolectric.buildActivity(EnSelectWordsActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        awaitMain { findId(rv, R.id.ivLessonStatus) != null }
        findId(rv, R.id.ivLessonStatus)!!.performClick()
        assertEquals(4, activity.selectCount)

        activity.findViewById<View>(R.id.tvShare).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("BottomShareHwDialog") as DialogFragment
        val title = dialog.requireView().findViewById<EditText>(R.id.etTitle).text.toString()
        dialog.requireView().findViewById<View>(R.id.tvShare).performClick()
        var next: android.content.Intent? = null
        awaitMain { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == WebViewActivity::class.java.name }?.also { next = it } != null }
        assertNotNull("share page opened", next)
        assertEquals(WebViewActivity::class.java.name, next!!.component!!.className)
        assertEquals(title, next!!.getStringExtra("title"))
        val page = java.net.URL(next!!.getStringExtra("url")).readText()
        assertTrue(page, page.contains("ruler") && page.contains("book"))

        var list: List<top.melmenix.dictation.models.EnHomeworkBean>? = null
        getApi().enHwList2(HwListParams(7, DictationApplication.childId, dict_type = 0)).subscribe { list = it.data?.list }
        awaitMain { list != null }
        val sent = list!!.single()
        assertEquals(title, sent.title)
    }

    /** Job 31: another publisher's book lists its own units, not those of the book the data holds first. */
    @Test
    fun anotherBookListsItsOwnWords() {
        startApp(backend)
        val book = VelraRelItem(true, 2, 10, 5, title = "五年级上册")
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), EnSelectWordsActivity::class.java)
            .putExtra("velraRelItem", book).putExtra("dictType", 0)
        val activity = Robolectric.buildActivity(EnSelectWordsActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        awaitMain { find(rv, "Unit 1 What's your hobby?") != null }
        assertNotNull(find(rv, "Unit 1 What's your hobby?"))
        assertNull(find(rv, "Unit 1 Hello!"))
    }
}
