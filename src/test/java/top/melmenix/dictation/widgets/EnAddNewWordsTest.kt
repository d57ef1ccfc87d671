package top.melmenix.dictation.widgets

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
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
import top.melmenix.dictation.apiservices.refreshFinger
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.en.EnSelectWordsActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class EnAddNewWordsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private fun startApp() {
        MMKV.defaultMMKV().putString("base_url", "http://127.0.0.1:${backend.port()}/")
        MMKV.defaultMMKV().putString("user", """{"uid":7,"role_id":10,"is_new":0,"is_guest":0,"phone":"13800138000","curChild":{"child_id":1,"name":"小明"}}""")
        RetrofitManager::class.java.getDeclaredField("retrofitTeacher").apply { isAccessible = true }.set(null, null)
        (RuntimeEnvironment.getApplication() as DictationApplication).onCreate()
        var keyed = false
        refreshFinger(null) { keyed = it }
        awaitMain { keyed }
    }

    private fun awaitMain(done: () -> Boolean) {
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun find(v: View, id: Int): View? = if (v.id == id && v.isShown) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), id) } }

    /** In the lesson's own-words line the user searches "pen", adds the word found and saves: it is chosen for the dictation. */
    @Test
    fun searchesAndAddsOwnWordToLesson() {
        startApp()
        val select = Robolectric.buildActivity(EnSelectWordsActivity::class.java,
            Intent().putExtra("velraRelItem", VelraRelItem(true, 2, 2, 201, title = "三年级上册")).putExtra("dictType", 0)).setup().get()
        val rv = select.findViewById<RecyclerView>(R.id.rv)
        awaitMain { find(rv, R.id.tvAdd) != null }
        find(rv, R.id.tvAdd)!!.performClick()
        var dialog: EnAddNewWords? = null
        awaitMain { select.supportFragmentManager.fragments.filterIsInstance<EnAddNewWords>().firstOrNull()?.also { dialog = it } != null }
        val view = dialog!!.requireView()
        view.findViewById<EditText>(R.id.retSearch).setText("pen")
        view.findViewById<View>(R.id.rtvSearch).performClick()
        val found = view.findViewById<RecyclerView>(R.id.rvSearchWords)
        awaitMain { found.childCount > 0 && find(found, R.id.ivAdd) != null }
        find(found, R.id.ivAdd)!!.performClick()
        view.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { !dialog!!.isAdded }

        assertEquals(1, select.selectCount)
    }
}
