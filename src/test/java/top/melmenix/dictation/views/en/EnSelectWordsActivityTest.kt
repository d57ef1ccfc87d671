package top.melmenix.dictation.views.en

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import app.storage.SpConstants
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
import top.melmenix.dictation.models.EnBookDictModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordSentence
import top.melmenix.dictation.models.HwListParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.widgets.EnAddSentences
import top.melmenix.dictation.widgets.EnAddSentences2
import top.melmenix.dictation.widgets.EnInputNewWordDialog
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.ask
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.startApp
import top.melmenix.dictation.startAsEnVip
import top.melmenix.dictation.touch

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

    /** An English VIP writes an own sentence for the first word of the default book's word line (造句) and
     *  saves: the server keeps it as that word's sentence, after the book's sentence that holds the word, and the book's
     *  words opened again hold it for the word. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun addsOwnSentenceToWord() {
        startAsEnVip(backend)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), EnSelectWordsActivity::class.java)
            .putExtra("velraRelItem", SpConstants.getDefaultVelraRel(2)).putExtra("dictType", 0)
        val activity = Robolectric.buildActivity(EnSelectWordsActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        awaitMain { find(rv, "造句") != null }
        find(rv, "造句")!!.performClick()
        val shown = { type: Class<*> -> activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { type.isInstance(it) } }
        awaitMain { shown(EnAddSentences::class.java) != null }
        // back closes the unchanged sentences, and 造句 opens them again
        val unchanged = shown(EnAddSentences::class.java)!!
        touch(unchanged.dialog!!.window!!.decorView, unchanged.requireView().findViewById(R.id.iv_left))
        awaitMain { shown(EnAddSentences::class.java) == null }
        find(rv, "造句")!!.performClick()
        awaitMain { shown(EnAddSentences::class.java) != null }
        shown(EnAddSentences::class.java)!!.requireView().findViewById<View>(R.id.rtvAdd).performClick()
        awaitMain { shown(EnAddSentences2::class.java) != null }
        shown(EnAddSentences2::class.java)!!.requireView().findViewById<View>(R.id.rtvAddByHand).performClick()
        awaitMain { shown(EnInputNewWordDialog::class.java) != null }
        val input = shown(EnInputNewWordDialog::class.java)!!.requireView()
        input.findViewById<EditText>(R.id.etInputEn).setText("My hobby is music.")
        input.findViewById<EditText>(R.id.etInputCn).setText("我的爱好是音乐。")
        input.findViewById<View>(R.id.rtvSave).performClick()
        shown(EnAddSentences2::class.java)?.dismiss()
        shown(EnAddSentences::class.java)!!.requireView().findViewById<View>(R.id.rtvSave).performClick()
        val kept = { ask(backend, "en_waiting_sentences", """{"uid":7,"child_id":1,"wid_list":[2101]}""").getAsJsonObject("data")
            .getAsJsonArray("waiting_sentences")[0].asJsonObject.getAsJsonArray("sentences") }
        awaitMain { kept().size() > 1 }
        assertEquals(listOf("What's your hobby?", "My hobby is music."), kept().map { it.asJsonObject.get("w").asString })
        // the book's words opened again hold it under the word, to be asked in a dictation
        val again = Robolectric.buildActivity(EnSelectWordsActivity::class.java, intent).setup().get()
        val hobby = { again.adapter.data.filterIsInstance<EnLineModel>().flatMap { it.words }.firstOrNull { it.id == 2101 } }
        awaitMain { hobby()?.sentences?.any { it.w == "My hobby is music." } == true }
        assertEquals(listOf(1), hobby()?.sentences?.filter { it.w == "My hobby is music." }?.map { it.examing })
    }

    /** A word holds two chosen sentences and the user adds one more from the 造句 search list: the new one is chosen in
     *  place of an older one, as a word keeps at most two, and the count shows two. */
    @Test
    fun addedSentenceTakesThePlaceOfOneOfTwo() {
        startAsEnVip(backend)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), EnSelectWordsActivity::class.java)
            .putExtra("velraRelItem", SpConstants.getDefaultVelraRel(2)).putExtra("dictType", 0)
        val activity = Robolectric.buildActivity(EnSelectWordsActivity::class.java, intent).setup().get()
        val word = EnWordItem(2101, 0, "/ˈhɒbi/", "hobby", "爱好", 0, sentences = arrayListOf(
            EnWordSentence(1, "What's your hobby?", "你的爱好是什么？", 0, select = true),
            EnWordSentence(2, "My hobby is reading.", "我的爱好是读书。", 0, select = true)))
        val sheet = EnAddSentences.newInstance(activity.supportFragmentManager, 2, 201, 0, 0, EnLineModel(1, 1, "Unit 1", arrayListOf(word))) {}
        sheet.show(activity.supportFragmentManager, "EnAddSentences")
        awaitMain { sheet.view != null }
        sheet.requireView().findViewById<View>(R.id.rtvAdd).performClick()
        val search = { activity.supportFragmentManager.fragments.filterIsInstance<EnAddSentences2>().lastOrNull()?.view }
        awaitMain { search()?.let { findId(it, R.id.ivAdd) } != null }
        findId(search()!!, R.id.ivAdd)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, word.sentences!!.count { it.select })
        assertEquals("2", sheet.requireView().findViewById<TextView>(R.id.rtvCount).text.toString())
    }

    /** Another publisher's book lists its own units, not those of the book the data holds first. */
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

    /** The book's words made anew (the phone turned, or the app brought back after the system ended it) load again:
     *  the book and its lessons are listed once. */
    @Test
    fun listsTheBookOnceWhenMadeAnew() {
        startApp(backend)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), EnSelectWordsActivity::class.java)
            .putExtra("velraRelItem", SpConstants.getDefaultVelraRel(2)).putExtra("dictType", 0)
        val words = Robolectric.buildActivity(EnSelectWordsActivity::class.java, intent).setup()
        awaitMain { words.get().loadCount == 2 }
        words.recreate()
        awaitMain { words.get().loadCount == 4 }
        assertEquals(1, words.get().adapter.data.count { it is EnBookDictModel })
    }

    /** The book's words made anew (the phone turned, or the app brought back after the system ended it) while a word
     *  line's 造句 window shows: the words come back without it, and 造句 opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun sentencesWindowClosesWhenMadeAnew() {
        startAsEnVip(backend)
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), EnSelectWordsActivity::class.java)
            .putExtra("velraRelItem", SpConstants.getDefaultVelraRel(2)).putExtra("dictType", 0)
        val words = Robolectric.buildActivity(EnSelectWordsActivity::class.java, intent).setup()
        val window = { words.get().supportFragmentManager.fragments.firstOrNull { it is EnAddSentences } }
        fun open() {
            awaitMain { find(words.get().findViewById(R.id.rv), "造句") != null }
            find(words.get().findViewById(R.id.rv), "造句")!!.performClick()
            awaitMain { window()?.view != null }
        }
        open()
        words.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(window())
        open()
        assertNotNull(window()!!.requireView().findViewById<View>(R.id.rtvAdd))
    }
}
