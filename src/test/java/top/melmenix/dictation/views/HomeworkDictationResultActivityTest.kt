package top.melmenix.dictation.views

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.network.getApi
import com.google.gson.Gson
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
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.HomeworkHistoryParams

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class HomeworkDictationResultActivityTest {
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

    /** After an English dictation with one word wrong, the user hands in: the server keeps the time and the wrong word. */
    @Test
    fun handsInEnglishDictationResult() {
        startApp()
        val hw = Gson().fromJson("""{"id":9,"title":"Unit 1 单词","dict_type":0,"show_result":1,"lessons":[{"id":20111,"title":"Let's learn",
            "title_cn":"A","is_vip":0,"lines":[{"index":1,"title":"单词","words":[{"id":2001,"sid":0,"w":"ruler","cn":"尺子","b":0},
            {"id":2002,"sid":0,"w":"pencil","cn":"铅笔","b":0}]}]}]}""", EnHwDetailBean::class.java)
        val intent = Intent().putExtra("enHomeworkBean", hw).putExtra("errorIdList", arrayListOf(2002)).putExtra("secs", 75_000L)
        val result = Robolectric.buildActivity(HomeworkDictationResultActivity::class.java, intent).setup().get()
        assertEquals(result.getString(R.string.right_count, 1), result.findViewById<TextView>(R.id.rtvRightCount).text.toString())

        result.findViewById<View>(R.id.rtvSaveResult).performClick()
        awaitMain { result.supportFragmentManager.findFragmentByTag("SubmitHomeworkDialog") != null }

        var history: List<top.melmenix.dictation.models.EnHomeworkHistoryBean>? = null
        getApi().enHwHistory(HomeworkHistoryParams(0, DictationApplication.childId, 0, 10, 0)).subscribe { history = it.data?.history_list }
        awaitMain { history != null }
        val handedIn = history!!.single()
        assertEquals("Unit 1 单词", handedIn.title)
        assertEquals(75, handedIn.secs)
    }
}
