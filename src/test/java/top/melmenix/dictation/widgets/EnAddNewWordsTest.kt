package top.melmenix.dictation.widgets

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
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
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.startApp

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class EnAddNewWordsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** In the lesson's own-words line the user searches "pen", adds the word found and saves: it is chosen for the dictation. */
    @Test
    fun searchesAndAddsOwnWordToLesson() {
        startApp(backend)
        val select = Robolectric.buildActivity(EnSelectWordsActivity::class.java,
            Intent().putExtra("velraRelItem", VelraRelItem(true, 2, 2, 201, title = "三年级上册")).putExtra("dictType", 0)).setup().get()
        val rv = select.findViewById<RecyclerView>(R.id.rv)
        // The own-words line lies below the first lesson's words: the list is laid out down to it, as a user scrolls.
        awaitMain { find(rv, "自定义单词") != null && find(rv, "增加") != null }
        find(rv, "增加")!!.performClick()
        var dialog: EnAddNewWords? = null
        awaitMain { select.supportFragmentManager.fragments.filterIsInstance<EnAddNewWords>().firstOrNull()?.also { dialog = it } != null }
        val view = dialog!!.requireView()
        view.findViewById<EditText>(R.id.retSearch).setText("pen")
        view.findViewById<View>(R.id.rtvSearch).performClick()
        val found = view.findViewById<RecyclerView>(R.id.rvSearchWords)
        awaitMain { found.childCount > 0 && findId(found, R.id.ivAdd) != null }
        findId(found, R.id.ivAdd)!!.performClick()
        view.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { !dialog!!.isAdded }

        assertEquals(1, select.selectCount)
    }

    /** The own-words window showing when the word list is made anew (the phone turned, or the app brought back after
     *  the system ended it): the list comes back without it, and its 增加 opens it again. */
    @Test
    fun ownWordsWindowClosesWhenTheListIsMadeAnew() {
        startApp(backend)
        val select = Robolectric.buildActivity(EnSelectWordsActivity::class.java,
            Intent().putExtra("velraRelItem", VelraRelItem(true, 2, 2, 201, title = "三年级上册")).putExtra("dictType", 0)).setup()
        val rv = { select.get().findViewById<RecyclerView>(R.id.rv) }
        val window = { select.get().supportFragmentManager.fragments.filterIsInstance<EnAddNewWords>().firstOrNull() }
        awaitMain { find(rv(), "增加") != null }
        find(rv(), "增加")!!.performClick()
        awaitMain { window()?.view != null }
        select.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(window())
        awaitMain { find(rv(), "增加") != null }
        find(rv(), "增加")!!.performClick()
        awaitMain { window()?.view != null }
        assertNotNull(window()!!.requireView().findViewById<View>(R.id.retSearch))
    }
}
