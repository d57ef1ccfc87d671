/*
 * Tests, under Robolectric, how study plans are made against a local test server. Each test points
 * the app at the server and drives the screens in order. Every next screen is built from the
 * intent the previous one started, so its extras carry the chosen book or words forward. Checks
 * fall on the shown text and then on what the server saved, read back through its plan_list call.
 * JUnit makes a new instance for each test, so every test starts its own server, and stop() ends
 * it afterwards.
 */
package top.melmenix.dictation.views.plan

import android.content.Intent
import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.lessonChosen
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.row
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.startApp
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.cn_en.CnEnSelectDictActivity
import top.melmenix.dictation.views.cn_en.VelrarelMenusActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.homepage.HomepagePlanFragment
import top.melmenix.dictation.views.homepage.TabPagesActivity

/** Study plans: a plan made from a book's words, and its days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class PlanJobsTest {
    /**
     * Port 0 is passed. The tests reach this server only through the returned value, by handing it
     * to startApp and ask.
     */
    private val backend = server.Server.start(0)

    /**
     * Called on server.Server rather than on backend, so it ends the server started for this test
     * before the next instance starts its own.
     */
    @After
    fun stop() = server.Server.stop()

    /** The English plan page's default row opens the default English book's words, which, all chosen, become a
     *  plan of ten words a day of the type chosen; its first day shows them, and its calendar opens from the phone's screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun makesWordPlanAndShowsItsFirstDay() {
        startApp(backend)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        val page = HomepagePlanFragment().apply { arguments = bundleOf("isEn" to true) }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The plan page fills its rows only after its data arrives, so the test waits here before
        // row() looks the row up.
        awaitMain { find(page.requireView(), "五年级上册 21天复习") != null }
        row(page.requireView(), "五年级上册 21天复习").findViewById<android.view.View>(top.melmenix.dictation.R.id.clLine).performClick()
        // The class filter picks the intent the row's click started. Building the screen from it
        // keeps that intent's extras, the book whose words are shown.
        val select = Robolectric.buildActivity(EnSelectWordsActivity::class.java, nextStarted(home, EnSelectWordsActivity::class.java)).setup().get()
        // A count of 10 means every word of the default book is chosen before 完成 is tapped.
        awaitMain { select.selectCount == 10 }
        select.findViewById<android.view.View>(top.melmenix.dictation.R.id.rtvComplete).performClick()
        // Robolectric's nextStartedActivity removes the intent it returns, so it is read once and
        // kept.
        val toPlan = shadowOf(select).nextStartedActivity
        assertEquals(NewPlanActivity::class.java.name, toPlan.component!!.className)

        val plan = Robolectric.buildActivity(NewPlanActivity::class.java, toPlan).setup().get()
        // One list holding the ten chosen words.
        assertEquals("总 1 list, 10词汇", plan.binding.planListText.text.toString())
        plan.binding.planType3Button.performClick()
        plan.binding.newPlanText.performClick()
        var toDetail: Intent? = null
        // The detail screen starts only after the plan is made, so the test waits for it. The also
        // block keeps the intent, because reading it again would get nothing.
        awaitMain { shadowOf(plan).nextStartedActivity?.also { toDetail = it } != null }
        // On failure, the message lists every text on the plan screen.
        assertNotNull("the plan is made: ${texts(plan.window.decorView)}", toDetail)

        val detail = Robolectric.buildActivity(PlanDetailActivity::class.java, toDetail).setup().get()
        // The plan's words load after setup, so the test waits for one of them before reading the
        // screen.
        awaitMain { find(detail.self.wordsList, "aunt") != null }
        val shown = texts(detail.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Day 1", "开始", "五年级上册", "hobby", "aunt")))
        // Touches the icon at its place on the window, so the 360x640dp screen set above must show
        // it where a finger can reach.
        touch(detail.window.decorView, detail.self.calendarIcon)
        assertEquals(PlanCalendarActivity::class.java.name, nextStarted(detail).component!!.className)

        // single() fails unless exactly one saved English plan has book_id 5.
        val saved = ask(backend, "plan_list", """{"uid":7,"child_id":1,"is_en":1}""").getAsJsonObject("data")
            .getAsJsonArray("user_plan_list").map { it.asJsonObject }.single { it["book_id"].asInt == 5 }
        // The saved plan keeps all ten word ids, and plan_type 3 matches the type button clicked
        // at step 65.
        assertEquals(10, saved.getAsJsonArray("plan_wids").size())
        assertEquals(10, saved["day_count"].asInt)
        assertEquals(3, saved["plan_type"].asInt)
    }

    /** The English plan page counts the words chosen for the plan, as the Chinese one does. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun englishPlanCountsItsChosenWords() {
        startApp(backend)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        val page = HomepagePlanFragment().apply { arguments = bundleOf("isEn" to true) }
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        awaitMain { find(page.requireView(), "五年级上册 21天复习") != null }
        row(page.requireView(), "五年级上册 21天复习").findViewById<android.view.View>(top.melmenix.dictation.R.id.clLine).performClick()
        val select = Robolectric.buildActivity(EnSelectWordsActivity::class.java, nextStarted(home, EnSelectWordsActivity::class.java)).setup().get()
        awaitMain { select.selectCount == 10 }
        select.findViewById<android.view.View>(top.melmenix.dictation.R.id.rtvComplete).performClick()
        // Without a class filter, this takes whatever the word choice started next.
        val plan = Robolectric.buildActivity(NewPlanActivity::class.java, nextStarted(select)).setup().get()
        assertEquals("10个", plan.binding.planCountText.text.toString())
        // Only the chosen count before the slash is checked, not the number after it.
        assertTrue(plan.binding.wordCountText.text.toString(), plan.binding.wordCountText.text.startsWith("10/"))
    }

    /** Chinese: the new plan's book opens the word choice; the lesson chosen there comes back as the plan's
     *  words, and the plan of the type asked is made with them. */
    @Test
    fun makesChineseWordPlan() {
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        // Opens the plan page directly with a Chinese book and plan type 2. The saved plan is
        // looked up later by book_id 101, the same number passed here.
        val start = Robolectric.buildActivity(NewPlanActivity::class.java, Intent(app, NewPlanActivity::class.java)
            .putExtra("velraRelItem", VelraRelItem(false, 1, 1, 101, title = "一年级上册")).putExtra("planType", 2)).setup().get()
        start.binding.bookLayout.performClick()
        val lessons = Robolectric.buildActivity(CnSelectWordAndWordsActivity::class.java, nextStarted(start)).setup().get()
        // A lesson's label is its title, a line break, then its words. So 金木水火土 holds 水, 火 and 土.
        awaitMain { find(laidOut(lessons), "金木水火土\n水 火 土") != null }
        tapRow(laidOut(lessons), "金木水火土\n水 火 土")
        lessons.findViewById<android.view.View>(top.melmenix.dictation.R.id.rtvComplete).performClick()
        val plan = Robolectric.buildActivity(NewPlanActivity::class.java, nextStarted(lessons)).setup().get()
        // The chosen lesson's three words, 水 火 土, become the plan's one list.
        assertEquals("总 1 list, 3词汇", plan.binding.planListText.text.toString())
        plan.binding.newPlanText.performClick()
        assertEquals(PlanDetailActivity::class.java.name, nextStarted(plan).component!!.className)

        val saved = ask(backend, "plan_list", """{"uid":7,"child_id":1,"is_en":0}""").getAsJsonObject("data")
            .getAsJsonArray("user_plan_list").map { it.asJsonObject }.single { it["book_id"].asInt == 101 }
        // The ids are kept in order, one for each of the lesson's three words.
        assertEquals("[4,5,6]", saved["plan_wids"].toString())
        assertEquals(2, saved["plan_type"].asInt)
    }

    /** Chinese: the plan's 新建 hands the book choice dictType 13; the lessons chosen in a book become a plan. */
    @Test
    fun makesChineseWordPlanFromNew() {
        startApp(backend)
        // the app's start loads the book list that the book choice shows
        Robolectric.buildActivity(top.melmenix.dictation.views.SplashActivity::class.java).setup()
        // The book choice below needs this list, so the test waits until the splash has filled it.
        awaitMain { DictationApplication.cnDictListBean != null }
        val app = RuntimeEnvironment.getApplication()
        val presses = Robolectric.buildActivity(CnEnSelectDictActivity::class.java, Intent(app, CnEnSelectDictActivity::class.java)
            .putExtra("isEn", false).putExtra("dictType", 13)).setup().get()
        // lessonChosen walks from the book choice to the lessons of 一年级上册, using the 天地人 lesson.
        val lessons = lessonChosen(presses, "一年级上册", "天地人\n天 地 人")
        // Tapping a second lesson adds its words, so 3 + 3 = 6 words go to the plan.
        tapRow(laidOut(lessons), "金木水火土\n水 火 土")
        lessons.findViewById<android.view.View>(top.melmenix.dictation.R.id.rtvComplete).performClick()
        // The class filter skips any other screen started on the way.
        val plan = Robolectric.buildActivity(NewPlanActivity::class.java, nextStarted(lessons, NewPlanActivity::class.java)).setup().get()
        assertEquals("总 1 list, 6词汇", plan.binding.planListText.text.toString())
        plan.binding.newPlanText.performClick()
        // Only checks that making the plan opens its detail before the server is asked.
        nextStarted(plan, PlanDetailActivity::class.java)
        val saved = ask(backend, "plan_list", """{"uid":7,"child_id":1,"is_en":0}""").getAsJsonObject("data")
            .getAsJsonArray("user_plan_list").map { it.asJsonObject }.single { it["book_id"].asInt == 101 }
        // The two lessons' ids, 1 to 3 and then 4 to 6, are saved together in that order.
        assertEquals("[1,2,3,4,5,6]", saved["plan_wids"].toString())
    }

    /** A passage plan made from a book's lessons opens on its first day. */
    @Test
    fun passagePlanOpensOnItsFirstDay() {
        startApp(backend)
        // isPlan makes a chosen book lead to the passage plan page, not to reading.
        val menus = Robolectric.buildActivity(VelrarelMenusActivity::class.java, Intent(RuntimeEnvironment.getApplication(), VelrarelMenusActivity::class.java)
            .putExtra("isEn", true).putExtra("typeId", 90).putExtra("title", "选择短文跟读目标").putExtra("isPlan", true)).setup().get()
        awaitMain { find(menus.window.decorView, "人教PEP 三年级上册") != null }
        tapRow(menus.window.decorView, "人教PEP 三年级上册")
        val plan = Robolectric.buildActivity(NewPassagePlanActivity::class.java, nextStarted(menus)).setup().get()
        plan.getBinding().tvNewPlan.performClick()
        val detail = Robolectric.buildActivity(EnPassageDetailActivity::class.java, nextStarted(plan)).setup().get()
        // The detail opens on day 1 of the plan's 8 days.
        assertEquals("第1天 / 共8天", detail.findViewById<android.widget.TextView>(top.melmenix.dictation.R.id.tvPassageTitle).text.toString())
    }
}
