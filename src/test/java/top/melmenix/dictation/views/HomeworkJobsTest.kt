package top.melmenix.dictation.views

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.TagFlowLayout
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
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.row
import top.melmenix.dictation.pictured
import top.melmenix.dictation.records
import top.melmenix.dictation.seen
import top.melmenix.dictation.startApp
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.models.BingoWord
import top.melmenix.dictation.models.HomeworkBean
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.cn.CnDictationBingoActivity
import top.melmenix.dictation.views.cn.CnDictationResultActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.cn.CnPreviewHomeworkActivity
import top.melmenix.dictation.views.cn_en.DictClassHistoryActivity
import top.melmenix.dictation.views.homepage.HomepageFragment
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity

/** Homework in class: the teacher gives it, the child's parent sees what was handed in, the teacher follows and marks it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class HomeworkJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** The teacher of class 900, which the server's data holds with the child 小红 (9011) in it. */
    private val teacher = """{"uid":900,"role_id":20,"is_new":0,"is_guest":0,"nickname":"王老师","curTClassId":900}"""
    private val parent = """{"uid":901,"role_id":11,"is_new":0,"is_guest":0,"curChild":{"child_id":9011,"name":"小红"}}"""
    private val lessons = """[{"id":0,"title":"金木水火土","is_vip":0,"lines":[{"index":1,"title":"金木水火土","display_py":0,"can_words":0,
        "can_sentence":0,"words":[{"id":4,"w":"水","py":"shuǐ"},{"id":5,"w":"火","py":"huǒ"},{"id":6,"w":"土","py":"tǔ"}]}]}]"""

    /** Signs in as [user] and lets the splash load the page data, the classes among it; the screens it went on to are dropped. */
    private fun startAs(user: String) {
        startApp(backend, user)
        DictationApplication.classList = null
        DictationApplication.curClass = null
        DictationApplication.pageData = null
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { DictationApplication.pageData != null }
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) continue
    }

    /** The teacher's homework for 小红 on the server, a Bingo or of another [dictType]; its id. */
    private fun given(dictType: Int = 3, title: String = "金木水火土"): Int = ask(backend, "cn_hw", """{"uid":900,"child_id":0,"teach_uid":900,"class_id":900,"cid_list":[9011],"teach_flag":2,
            "dict_type":$dictType,"title":"$title","valid_days":1,"lessons":$lessons}""")["data"].asJsonObject["id"].asInt

    /** The teacher's homework for 小红 on the server (a Bingo or of another [dictType]), and her hand-in of it with 土 wrong
     *  and the [photos] of her page; the homework's id. */
    private fun handedIn(photos: List<String> = emptyList(), dictType: Int = 3): Int {
        val hw = given(dictType)
        ask(backend, "cn_handin", """{"uid":901,"child_id":9011,"id":$hw,"secs":80,"dict_type":$dictType,"title":"金木水火土",
            "right_ids":[4,5],"wrong_ids":[6],"img_list":${Gson().toJson(photos)},"lessons":$lessons}""")
        return hw
    }

    /** The first word list (a tag layout) under [v]. */
    private fun tags(v: View): TagFlowLayout? = v as? TagFlowLayout
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tags(g.getChildAt(it)) } }

    /** A teacher gives the chosen words to the class: in the student list the students are picked and a photo of
     *  the written words is asked for, and the homework is published; the server gives it to the class's child, whose
     *  home lists it with its due date. On a phone's screen the student picker shows and takes a finger's tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun teacherGivesHomeworkToClass() {
        startAs(teacher)
        val words = arrayListOf(WordItem(4, "水", "shuǐ", select = true), WordItem(5, "火", "huǒ", select = true), WordItem(6, "土", "tǔ", select = true))
        MMKV.defaultMMKV().putString("creating_homework_data", Gson().toJson(listOf(WrongWordContentModel(0, "金木水火土", words))))
        val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java, Intent().putExtra("dictType", 3)).setup().get()
        awaitMain { preview.findViewById<View>(R.id.flStu1).visibility == View.VISIBLE }
        assertFalse(preview.findViewById<View>(R.id.rgDifficulty).isShown) // only the English pair game reads the radio difficulty
        preview.findViewById<TextView>(R.id.etTitle).text = "五行"
        touch(preview.window.decorView, preview.findViewById(R.id.tvTitleClass))
        touch(preview.window.decorView, preview.findViewById(R.id.tvSeeAnswer)) // answers hidden from the child
        touch(preview.window.decorView, preview.findViewById(R.id.llStudents))
        ShadowLooper.idleMainLooper()
        val students = dialog(preview, "StudentListDialog")
        awaitMain { find(students, "小红") != null }
        students.findViewById<View>(R.id.clMustTakPhoto).performClick()
        students.findViewById<View>(R.id.rtvRelease).performClick()
        ShadowLooper.idleMainLooper()
        dialog(preview, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { shadowOf(preview).peekNextStartedActivity()?.component?.className == TabPagesActivity::class.java.name }

        val given = ask(backend, "cn_hw_list", """{"uid":901,"child_id":9011}""")["data"].asJsonObject["list"].asJsonArray.single().asJsonObject
        assertEquals("五行", given["title"].asString)
        assertEquals(3, given["dict_type"].asInt)
        assertEquals(2, given["teach_flag"].asInt)
        assertEquals(1, given["is_hide"].asInt)
        assertEquals(listOf("水", "火", "土"), given["lessons"].asJsonArray[0].asJsonObject["lines"].asJsonArray[0].asJsonObject["words"].asJsonArray.map { it.asJsonObject["w"].asString })
        val due = given["expire_ts"].asLong
        assertTrue(due > System.currentTimeMillis() / 1000)

        startAs(parent)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        awaitMain { findId(laidOut(home), R.id.tvHWDeadline) != null }
        assertEquals("截止 " + java.text.SimpleDateFormat("yyyy年MM月dd日").format(java.util.Date(due * 1000)),
            (findId(laidOut(home), R.id.tvHWDeadline) as TextView).text.toString())
    }

    /** The student list showing when the homework preview is made anew (the phone turned, or the app brought back after
     *  the system ended it): the preview comes back without it, and its students open it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun studentListClosesWhenThePreviewIsMadeAnew() {
        startAs(teacher)
        val words = arrayListOf(WordItem(4, "水", "shuǐ", select = true), WordItem(5, "火", "huǒ", select = true))
        MMKV.defaultMMKV().putString("creating_homework_data", Gson().toJson(listOf(WrongWordContentModel(0, "金木水火土", words))))
        val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java, Intent().putExtra("dictType", 3)).setup()
        awaitMain { preview.get().findViewById<View>(R.id.flStu1).visibility == View.VISIBLE }
        touch(preview.get().window.decorView, preview.get().findViewById(R.id.tvTitleClass))
        touch(preview.get().window.decorView, preview.get().findViewById(R.id.llStudents))
        ShadowLooper.idleMainLooper()
        awaitMain { find(dialog(preview.get(), "StudentListDialog"), "小红") != null }
        preview.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(preview.get().supportFragmentManager.findFragmentByTag("StudentListDialog"))
        awaitMain { preview.get().findViewById<View>(R.id.flStu1).visibility == View.VISIBLE }
        touch(preview.get().window.decorView, preview.get().findViewById(R.id.tvTitleClass))
        touch(preview.get().window.decorView, preview.get().findViewById(R.id.llStudents))
        ShadowLooper.idleMainLooper()
        awaitMain { find(dialog(preview.get(), "StudentListDialog"), "小红") != null }
    }

    /** Class homework released without opening the student list, all loaded students chosen, is for the whole class. */
    @Test
    fun classHomeworkOfAllStudentsGoesToWholeClass() {
        startAs(teacher)
        MMKV.defaultMMKV().remove("creating_homework_data")
        val preview = Robolectric.buildActivity(CnPreviewHomeworkActivity::class.java,
            Intent().putExtra("isClass", true).putExtra("homeworkTitle", "五行")).setup().get()
        awaitMain { preview.findViewById<TextView>(R.id.tvStuCount).text.matches(Regex("[1-9].*人")) } // the class's students are loaded
        touch(preview.window.decorView, preview.findViewById(R.id.rtvRelease))
        ShadowLooper.idleMainLooper()
        dialog(preview, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { records(backend, "cn_hws").isNotEmpty() }
        assertEquals(2, records(backend, "cn_hws").single()["teach_flag"].asInt)
    }

    /** The child picks a trial homework from the free Bingo list and plays it at once: the Bingo reads out its words. */
    @Test
    fun childPlaysFreeHomework() {
        startApp(backend, parent)
        val free = Robolectric.buildActivity(FreeHwListActivity::class.java, Intent().putExtra("dictType", 3)).setup().get()
        awaitMain { find(free.window.decorView, "体验：日月水火") != null }
        assertTrue(texts(free.window.decorView).containsAll(listOf("容易", "4字词")))
        row(free.window.decorView, "体验：日月水火").performClick()
        var intent: Intent? = null
        awaitMain { shadowOf(free).nextStartedActivity?.also { intent = it } != null }
        assertEquals(CnDictationBingoActivity::class.java.name, intent!!.component!!.className)
        assertTrue(intent!!.getBooleanExtra("isTest", false))
        val bingo = Robolectric.buildActivity(CnDictationBingoActivity::class.java, intent).setup().get()
        awaitMain { bingo.currentWord != null }
        assertTrue(bingo.currentWord!!.id in listOf(51, 52, 4, 5))
    }

    /** The child opens the teacher's homework on the Chinese home, where the lesson's arrow, touched on a phone's
     *  window, closes its words and opens them again; once the voice's length is known the start count opens, the Bingo
     *  plays the homework's words, and its result hands the homework in, which the home then lists as done in full
     *  (rate 100, its card 已完成 1/1). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun childStartsAndHandsInAssignedHomework() {
        val hw = given()
        startAs(parent)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        val list = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<HomepageFragment>().single().mBinding.homeworksList
        awaitMain { find(list, "金木水火土") != null }
        while (shadowOf(home).nextStartedActivity != null) continue
        row(list, "金木水火土").performClick()
        val view = Robolectric.buildActivity(ViewHomeworkActivity::class.java, nextStarted(home)).setup().get()
        val lessons = view.findViewById<RecyclerView>(R.id.rvHomework)
        awaitMain { findId(laidOut(view), R.id.ivExpend) != null }
        val open = lessons.adapter!!.itemCount
        for (count in listOf(open - 1, open)) {
            val arrow = pictured(findId(laidOut(view), R.id.ivExpend) as ImageView)
            assertTrue(arrow.width > 0)
            touch(view.window.decorView, arrow)
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            assertEquals(count, lessons.adapter!!.itemCount)
        }
        for (id in listOf(R.id.rtvMark1, R.id.rtvMark2, R.id.tvWord4)) assertNull(findId(laidOut(view), id)) // marks and written word: results only
        view.findViewById<View>(R.id.rtvRelease).performClick()
        awaitMain { view.supportFragmentManager.findFragmentByTag("SelectFollowReadingVoicesDialog") != null }
        dialog(view, "SelectFollowReadingVoicesDialog").findViewById<View>(R.id.rtvStartReading).performClick()
        awaitMain { view.supportFragmentManager.findFragmentByTag("StartHomeworkDialog") != null }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val bingo = Robolectric.buildActivity(CnDictationBingoActivity::class.java, nextStarted(view)).setup().get()
        val grid = bingo.findViewById<RecyclerView>(R.id.rvBingo)
        var result: Intent? = null
        while (result == null) {
            awaitMain { bingo.currentWord != null }
            laidOut(bingo)
            val cell = (0 until grid.adapter!!.itemCount).first { ((grid.adapter as BaseAdapter).getItem(it) as? BingoWord)?.id == bingo.currentWord!!.id }
            grid.findViewHolderForAdapterPosition(cell)!!.itemView.findViewById<View>(R.id.rllWord).performClick()
            ShadowLooper.idleMainLooper()
            result = shadowOf(bingo).nextStartedActivity
        }
        Robolectric.buildActivity(CnDictationResultActivity::class.java, result).setup()
        var sent: com.google.gson.JsonObject? = null
        awaitMain { sent = ask(backend, "hw_history", """{"uid":901,"child_id":9011}""")["data"].asJsonObject["history_list"].asJsonArray.firstOrNull()?.asJsonObject; sent != null }
        assertEquals(hw, sent!!["hw_id"].asInt)
        assertEquals("[4,5,6]", sent!!["right_ids"].toString())
        // the home, opened again, has the homework with all its words handed in
        val again = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        val rows = again.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<HomepageFragment>().single().mBinding.homeworksList
        awaitMain { find(rows, "金木水火土") != null }
        assertEquals(100, (rows.adapter as BaseAdapter).data.filterIsInstance<HomeworkBean>().single().rate)
        assertNotNull(find(rows, "已完成：1/1"))
    }

    /** The parent sees the child's hand-in in the dictation history, with its wrong words counted, opens it to
     *  mark it, and deletes it; the server no longer has it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun parentSeesAndDeletesHandIn() {
        handedIn()
        startAs(parent)
        val history = Robolectric.buildActivity(HomeworkHistoryActivity::class.java, Intent().putExtra("isEn", false)).setup().get()
        awaitMain { find(history.window.decorView, "金木水火土") != null }
        assertEquals("1/3", row(history.window.decorView, "金木水火土").findViewById<TextView>(R.id.tvResultCount).text.toString())
        row(history.window.decorView, "金木水火土").findViewById<View>(R.id.rtvCorrect).performClick()
        val correct = Robolectric.buildActivity(HomeworkCorrectActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        var words: TagFlowLayout? = null
        awaitMain { find(correct.window.decorView, "土"); words = tags(correct.window.decorView); words?.childCount == 3 }
        assertEquals(3, words?.childCount)
        touch(history.window.decorView, row(history.window.decorView, "金木水火土").findViewById(R.id.llSwipe))
        ShadowLooper.idleMainLooper()
        dialog(history, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { find(history.window.decorView, "金木水火土") == null }
        assertNull(find(history.window.decorView, "金木水火土"))
        assertEquals(0, ask(backend, "hw_history", """{"uid":901,"child_id":9011}""")["data"].asJsonObject["history_list"].asJsonArray.size())
    }

    /** The teacher opens the class's handwritten homework, sees the child's hand-in with one word wrong, opens its
     *  photo by touch on a phone's window, and marks that word right, the child's ink that the server keeps for it shown;
     *  the server keeps the marking and the hand-in shows it. Then the teacher cancels the homework, which the class list
     *  showed once, also when a page of it was full and the teacher scrolled to its end, and it is gone from the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun teacherFollowsAndMarksHandIn() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "page.png").also { ImageIO.write(BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "png", it) }.path
        (1..19).forEach { given(title = "作业$it") } // with these a page of the class list (20) is full
        val hw = handedIn(listOf(photo), dictType = 4)
        ask(backend, "update_handwrite_path", """{"uid":901,"child_id":9011,"word":"土","wrong":1,
            "word_path":{"width":100,"lines":[{"width":8,"color":"#000000","points":[{"x":10,"y":50},{"x":90,"y":50}]}]}}""")
        startAs(teacher)
        val classes = Robolectric.buildActivity(DictClassHistoryActivity::class.java,
            Intent().putExtra("classItem", DictationApplication.curClass).putExtra("isEn", false)).setup().get()
        awaitMain { find(classes.window.decorView, "金木水火土") != null }
        val list = classes.findViewById<RecyclerView>(R.id.rvHistory)
        list.scrollBy(0, 100000) // down to the end, as a finger swipes, which loads more
        awaitMain { classes.findViewById<SmartRefreshLayout>(R.id.srl).state == RefreshState.None }
        assertEquals(20, (list.adapter as BaseAdapter).data.size) // each homework once
        list.scrollBy(0, -100000) // and back up
        row(classes.window.decorView, "金木水火土").performClick()
        val intent = shadowOf(classes).nextStartedActivity
        assertEquals(hw.toLong(), intent.getLongExtra("hwId", 0))
        val handIns = Robolectric.buildActivity(TeacherHwHistoryActivity::class.java, intent).setup().get()
        awaitMain { find(handIns.window.decorView, "小红") != null }
        assertTrue(texts(handIns.window.decorView).contains("1/3"))
        touch(handIns.window.decorView, row(handIns.window.decorView, "小红").findViewById(R.id.rvPhoto))
        assertEquals(listOf(photo), nextStarted(handIns, ImageBrowseActivity::class.java).getStringArrayListExtra("photoList"))
        row(handIns.window.decorView, "小红").findViewById<View>(R.id.rtvCorrect).performClick()

        val correct = Robolectric.buildActivity(HomeworkCorrectActivity::class.java, shadowOf(handIns).nextStartedActivity).setup().get()
        var words: TagFlowLayout? = null
        // The words are drawn in writing grids; find lays out the list they are in.
        awaitMain { find(correct.window.decorView, "土"); words = tags(correct.window.decorView); words?.childCount == 3 }
        assertTrue(CacheFile.loadLinesStrFromCache(correct, 9011, "${'土'.code}.json").contains("#000000"))
        words!!.getChildAt(2).performClick()
        assertEquals(correct.getString(R.string.error_count, 0), correct.findViewById<TextView>(R.id.rtvErrorCount).text.toString())
        correct.findViewById<View>(R.id.rtvSaveResult).performClick()
        ShadowLooper.idleMainLooper()
        dialog(correct, "HomeworkCheckDialog").findViewById<View>(R.id.rtvSubmit).performClick()
        awaitMain { correct.isFinishing }

        val marked = ask(backend, "teach_hw_history", """{"uid":900,"hw_id":$hw,"type_id":1}""")["data"].asJsonObject["list"].asJsonArray.single().asJsonObject
        assertEquals(2, marked["can_check"].asInt)
        assertEquals(0, marked["wrong_count2"].asInt)
        awaitMain { texts(handIns.window.decorView).contains("王老师批改") }
        assertTrue(texts(handIns.window.decorView).contains("0/3"))

        touch(classes.window.decorView, row(classes.window.decorView, "金木水火土").findViewById(R.id.llSwipe))
        dialog(classes, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { find(classes.window.decorView, "金木水火土") == null }
        assertNull(find(classes.window.decorView, "金木水火土")) // no second copy of it is left
        assertEquals(19, ask(backend, "cn_hw_list", """{"uid":900,"is_class":1,"class_id":900}""")["data"].asJsonObject["list"].asJsonArray.size()) // the others
    }
}
