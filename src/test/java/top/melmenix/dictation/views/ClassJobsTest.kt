package top.melmenix.dictation.views

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.pictured
import top.melmenix.dictation.row
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.cn_en.BottomChildOrClassDialog
import top.melmenix.dictation.views.cn_en.DictClassHistoryActivity

/** Classes for teachers and parents: making and choosing a class, the class roster, joining a class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class ClassJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Signs in as [user], with no class chosen yet in this process. */
    private fun startAs(user: String) {
        startApp(backend, user)
        DictationApplication.classList = null
        DictationApplication.curClass = null
    }

    private fun teacher(uid: Int) = """{"uid":$uid,"role_id":20,"is_new":0,"is_guest":0,"nickname":"t$uid"}"""

    /** The screen [from] started last, which must be a [type], set up. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** [n] more children (同学1 ...) of the parent 903 joined to class 900; their ids. */
    private fun classmates(n: Int) = (1..n).map { i ->
        ask(backend, "add_child", """{"uid":903,"name":"同学$i"}""")["data"].asJsonObject["id"].asInt
            .also { ask(backend, "join_class", """{"uid":903,"class_id":900,"child_id":$it}""") }
    }

    /** The teacher (900) on the roster of class 900, which lists the child 小红. */
    private fun roster(): ClassStudentListActivity {
        startAs(teacher(900))
        val intent = Intent().putExtra("type", 1).putExtra("classId", 900).putExtra("TclassId", 900).putExtra("teachUid", 900)
            .putExtra("classInfo", "实验小学-(一年级1班)班")
        val roster = Robolectric.buildActivity(ClassStudentListActivity::class.java, intent).setup().get()
        awaitMain { find(roster.window.decorView, "小红") != null }
        return roster
    }

    /** A teacher makes a class from the class picker, with a school chosen from the list; the server keeps it
     *  with the region picked (中国 → 广东省 → 广州市 → 天河区) by touch, and the picker lists it; choosing it makes it the
     *  class the screen shows; on a phone's window, the teacher with VIP makes a second one from the picker's 班级, below
     *  the class, by touch. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun teacherMakesClassAndChoosesIt() {
        startAs(teacher(950))
        val history = Robolectric.buildActivity(DictClassHistoryActivity::class.java).setup().get()
        val select = history.findViewById<View>(R.id.clSelect)
        touch(history.window.decorView, select)
        assertTrue("the class picker shows", select.isShown && select.width > 0 && select.height > 0)
        val picker = history.supportFragmentManager.findFragmentByTag("BottomChildOrClassDialog") as BottomChildOrClassDialog
        picker.requireView().findViewById<View>(R.id.tvClass).performClick()

        val edit = next(history, AddOrEditClassActivity::class.java)
        pickRegion(edit)
        edit.findViewById<View>(R.id.tvSchoolName).performClick()
        val asked = shadowOf(edit).nextStartedActivityForResult
        val schools = Robolectric.buildActivity(ChoiceSchoolActivity::class.java, asked.intent).setup().get()
        awaitMain { find(schools.window.decorView, "第一小学") != null }
        tapRow(schools.window.decorView, "第一小学")
        shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(schools).resultIntent)
        assertEquals("第一小学", edit.findViewById<TextView>(R.id.tvSchoolName).text.toString())
        edit.findViewById<TextView>(R.id.etClass).text = "三年级2"
        edit.findViewById<TextView>(R.id.etTName).text = "李老师"
        edit.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { edit.isFinishing }
        val kept = ask(backend, "child_class_list2", """{"uid":950}""")["data"].asJsonObject["class_list"].asJsonArray.single().asJsonObject
        assertEquals("三年级2", kept["class_name"].asString)
        assertEquals("第一小学", kept["school_name"].asString)
        assertEquals("李老师", kept["t_name"].asString)
        assertEquals(listOf(186, 44, 4401, 440106), listOf("country_id", "province_id", "city_id", "area_id").map { kept[it].asInt })

        awaitMain { find(picker.requireView(), "第一小学 (三年级2)班") != null }
        row(picker.requireView(), "第一小学 (三年级2)班").performClick()
        awaitMain { history.findViewById<TextView>(R.id.tvChildTitle).text.toString() == "第一小学 (三年级2)班" }
        assertEquals(kept["class_id"].asInt, DictationApplication.curClass?.class_id)
        assertEquals("第一小学 (三年级2)班", history.findViewById<TextView>(R.id.tvChildTitle).text.toString())
        server.Server.grantVipForTest(950, System.currentTimeMillis() / 1000 + 86400, 0)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { DictationApplication.curUser?.isVip() == true }
        touch(history.window.decorView, select)
        val again = dialog(history, "BottomChildOrClassDialog")
        awaitMain { "第一小学 (三年级2)班" in texts(laidOut(again)) }
        touch(again, again.findViewById(R.id.tvClass))
        nextStarted(history, AddOrEditClassActivity::class.java)
    }

    /** The teacher sees the class roster, longer than the window, and removes a student by the delete mark on
     *  its row, the last one's too once scrolled to the end clear of the bottom bar; the server no longer has the
     *  children in the class. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun teacherRemovesStudentFromRoster() {
        classmates(14)
        val roster = roster()
        assertFalse(row(roster.window.decorView, "小红").findViewById<View>(R.id.ivEdit).isShown) // a student's row offers no class editing
        assertFalse(row(roster.window.decorView, "小红").findViewById<View>(R.id.rtvRemind).isShown) // 提醒 is the hand-in list's
        for ((name, swipe) in listOf("小红" to 0, "同学14" to 100000)) {
            laidOut(roster).findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, swipe) // to the end, as a finger swipes
            touch(roster.window.decorView, pictured(row(roster.window.decorView, name).findViewById<ImageView>(R.id.ivDel)))
            dialog(roster, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
            awaitMain { find(roster.window.decorView, name) == null }
            assertNull(find(roster.window.decorView, name))
        }
        val kept = ask(backend, "teach_students", """{"uid":900,"class_id":900}""")["data"].asJsonObject["list"].asJsonArray
        assertEquals((1..13).map { "同学$it" }, kept.map { it.asJsonObject["child_name"].asString })
        assertEquals(0, ask(backend, "child_class_list2", """{"uid":901}""")["data"].asJsonObject["class_list"].asJsonArray.size())
    }

    /** The hand-in list of a homework given to some of a class longer than the window, opened from its hand-ins'
     *  title bar, checks only the students it was given to, also once scrolled down and back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun handInListChecksOnlyThoseGivenIt() {
        val ids = classmates(21)
        val given = mapOf(9011 to "小红") + (0 until 21 step 3).associate { ids[it] to "同学${it + 1}" }
        ask(backend, "cn_hw", """{"uid":900,"child_id":0,"teach_uid":900,"class_id":900,"cid_list":${given.keys},"teach_flag":2,
            "dict_type":3,"title":"五行","valid_days":1,"lessons":[]}""")
        startAs("""{"uid":900,"role_id":20,"is_new":0,"is_guest":0,"nickname":"王老师","curTClassId":900}""")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { DictationApplication.curClass != null }
        val classes = Robolectric.buildActivity(DictClassHistoryActivity::class.java,
            Intent().putExtra("classItem", DictationApplication.curClass).putExtra("isEn", false)).setup().get()
        awaitMain { find(classes.window.decorView, "五行") != null }
        row(classes.window.decorView, "五行").performClick()
        val handIns = Robolectric.buildActivity(TeacherHwHistoryActivity::class.java, nextStarted(classes, TeacherHwHistoryActivity::class.java)).setup().get()
        touch(handIns.window.decorView, pictured(handIns.findViewById<ImageView>(R.id.iv_Right)))
        val students = Robolectric.buildActivity(ClassStudentListActivity::class.java, nextStarted(handIns, ClassStudentListActivity::class.java)).setup().get()
        awaitMain { find(students.window.decorView, "小红") != null }
        val list = laidOut(students).findViewById<RecyclerView>(R.id.recyclerView)
        for (dy in listOf(0, 100000, -100000)) { // down to the end and back, as a finger swipes
            list.scrollBy(0, dy)
            laidOut(students)
            for (row in (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvFullName) != null }) {
                val name = row.findViewById<TextView>(R.id.tvFullName).text.toString()
                assertEquals(name, name in given.values, row.findViewById<View>(R.id.ivIcon).isShown)
            }
        }
    }

    /** A parent scans the class's QR code, gives the child's name in the class and joins; the roster, from the
     *  parent's class list, has the child, with the edit mark on the parent's own row only, also on the rows
     *  scrolled to once the class outgrows the window. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun parentJoinsClassByQrCode() {
        startAs("""{"uid":902,"role_id":10,"is_new":0,"is_guest":0,"curChild":{"child_id":9021,"name":"小刚"}}""")
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        scan.joinClass(902, 9021, 900, 900)
        awaitMain { scan.supportFragmentManager.findFragmentByTag("AddClassDialog") != null }
        val join = dialog(scan, "AddClassDialog")
        assertTrue(texts(join).contains("实验小学 一年级1班 王老师"))
        join.findViewById<TextView>(R.id.etName).text = "刚刚"
        join.findViewById<View>(R.id.rtvJoin).performClick()
        awaitMain { scan.isFinishing }
        assertTrue("the scan screen closes once joined", scan.isFinishing)
        val classes = Robolectric.buildActivity(ClassListActivity::class.java).setup().get()
        awaitMain { find(classes.window.decorView, "实验小学-一年级(1)班（2人）") != null }
        tapRow(classes.window.decorView, "实验小学-一年级(1)班（2人）")
        classmates(28)
        val roster = next(classes, ClassStudentListActivity::class.java)
        awaitMain { find(roster.window.decorView, "刚刚") != null }
        val own = pictured(row(roster.window.decorView, "刚刚").findViewById<ImageView>(R.id.ivDel))
        assertEquals(R.mipmap.ic_edit, shadowOf(own.drawable).createdFromResId)
        assertFalse(row(roster.window.decorView, "小红").findViewById<View>(R.id.ivDel).isShown)
        val list = laidOut(roster).findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollBy(0, list.height) // a finger's swipe up the window
        laidOut(roster)
        assertFalse("刚刚" in texts(list))
        assertNull(findId(list, R.id.ivDel)) // the rows scrolled in take no other row's mark
    }

    /** A parent deletes the child's class by the delete mark on its row in the class list, once confirmed: the list no
     *  longer shows it, nor does the server keep the child in it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun parentDeletesClassFromList() {
        startAs("""{"uid":901,"role_id":11,"is_new":0,"is_guest":0,"curChild":{"child_id":9011,"name":"小红"}}""")
        val classes = Robolectric.buildActivity(ClassListActivity::class.java).setup().get()
        awaitMain { find(classes.window.decorView, "实验小学-一年级(1)班（1人）") != null }
        touch(classes.window.decorView, row(laidOut(classes), "实验小学-一年级(1)班（1人）").findViewById(R.id.ivDel))
        dialog(classes, "").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { find(classes.window.decorView, "实验小学-一年级(1)班（1人）") == null }
        assertNull(find(classes.window.decorView, "实验小学-一年级(1)班（1人）"))
        assertEquals(0, ask(backend, "child_class_list2", """{"uid":901}""")["data"].asJsonObject["class_list"].asJsonArray.size())
    }

    /** With no one signed in, the class list opens on an empty list. */
    @Test
    fun classListOpensEmptyWithNoOneSignedIn() {
        startApp(backend, null)
        val classes = Robolectric.buildActivity(ClassListActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(classes.lceDelegate.adapter.data.isEmpty())
        assertFalse(classes.findViewById<View>(R.id.errorView).isShown)
    }

    /** The edit mark on the roster of a class that is not the teacher's current class opens the edit screen with that
     *  class's own teacher name. */
    @Test
    fun rosterEditMarkEditsTheClassShown() {
        startAs(teacher(900))
        val intent = Intent().putExtra("type", 0).putExtra("classId", 900).putExtra("TclassId", 900).putExtra("teachUid", 900)
            .putExtra("classInfo", "实验小学-(一年级1班)班")
        val roster = Robolectric.buildActivity(ClassStudentListActivity::class.java, intent).setup().get()
        roster.reloadClassList()
        awaitMain { DictationApplication.classList?.any { it.t_class_id == 900 } == true }
        DictationApplication.curClass = null
        roster.findViewById<View>(R.id.iv_Right).performClick()
        assertEquals("王老师", nextStarted(roster, AddOrEditClassActivity::class.java).getStringExtra("childName"))
    }

    /** The teacher invites from the roster: the card shows the class, and 分享给好友 → 跳转 hands its picture to
     *  WeChat, which here says that it is not installed. */
    @Test
    fun teacherInvitesOverWeChat() {
        val roster = roster()
        laidOut(roster).findViewById<View>(R.id.rtvInviteStu).performClick()
        val invite = next(roster, ScanJoinClassActivity::class.java)
        assertTrue(texts(invite.window.decorView).contains("实验小学-(一年级1班)班"))
        laidOut(invite).findViewById<View>(R.id.tvShareFriend).performClick()
        ShadowLooper.idleMainLooper()
        dialog(invite, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
    }
}
