/*
 * Drives review plans end to end through Robolectric activities against a local backend: from the
 * plan page, to the wrong-word book, and back to the plan page. The wrong-word book is started
 * from each recorded intent, and the plan page is started again from the intent the book sends
 * back. Each run is then checked in two places: in the views, and by querying the backend directly
 * with ask. One test fills the plan list up to the number it treats as full. Another hands in a
 * review day and checks the popup it then shows.
 */
package top.melmenix.dictation.views.ebbinghaus

import android.content.Intent
import android.view.View
import app.network.getApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.HausOrderParams
import top.melmenix.dictation.homeWithEnWrongWord
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.ViewHomeworkActivity
import top.melmenix.dictation.views.en.EnWrongbookActivity

/** Ebbinghaus review plans, made from the English and the Chinese wrong-word book. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class EbbinghausJobsTest {
    /**
     * A fresh backend per test instance, so plans made in one test never reach another.
     */
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** A review plan made of wrong words lists its review days; today's opens its words, and the plan can be deleted. */
    @Test
    fun makesReviewPlanOpensTodayAndDeletesIt() {
        // The backend queries below use uid 7, the account these plans belong to.
        startApp(backend)
        homeWithEnWrongWord("pencil", "铅笔")

        val haus = Robolectric.buildActivity(EbbinghausActivity::class.java, Intent().putExtra("isEn", true)).setup().get()
        // ivBg marks the empty plan page, which shows before any plan exists.
        awaitMain { findId(haus.window.decorView, R.id.ivBg) != null }
        haus.findViewById<View>(R.id.tvAddPlan).performClick()
        // Robolectric only records the intent and does not start the activity, so the test builds
        // the book from that intent itself.
        val toBook = shadowOf(haus).nextStartedActivity
        assertEquals(EnWrongbookActivity::class.java.name, toBook.component!!.className)
        val book = Robolectric.buildActivity(EnWrongbookActivity::class.java, toBook).setup().get()
        awaitMain { find(book.window.decorView, "pencil") != null }
        assertEquals(emptyList<String>(), bankControls(book, R.id.ivHelp)) // its help shows only on the own-words and wrong-word kinds
        // Selects every wrong word, then makes the plan from them.
        book.findViewById<View>(R.id.tvAll).performClick()
        book.findViewById<View>(R.id.tvStart).performClick()
        // "共1单词" shows on the plan page once the plan holding the one wrong word is loaded.
        awaitMain { find(haus.window.decorView, "共1单词") != null }
        val shown = texts(haus.window.decorView)
        // Review days fall on days 1, 2, 4, 7 and 15. The shown texts are the failure message, so
        // a mismatch prints what was actually on screen.
        assertTrue(shown.toString(), shown.containsAll(listOf("1天", "2天", "4天", "7天", "15天")) && shown.any { it.endsWith("复习计划") })

        tapRow(haus.window.decorView, "1天")
        var toWords: Intent? = null
        // Each read of nextStartedActivity takes one recorded intent, so the loop skips others
        // until the word view's intent turns up.
        awaitMain { shadowOf(haus).nextStartedActivity?.takeIf { it.component?.className == ViewHomeworkActivity::class.java.name }?.also { toWords = it } != null }
        assertNotNull("today's review opens", toWords)
        val words = toWords!!.extras!!.get("enHwDetail") as EnHwDetailBean
        // Flattens lessons to lines to words, which must leave only the one wrong word.
        assertEquals(listOf("pencil"), words.lessons!!.flatMap { it.lines!!.flatMap { l -> l.words!!.map { w -> w.w } } })

        findId(haus.window.decorView, R.id.ivDelete)!!.performClick()
        awaitMain { haus.supportFragmentManager.findFragmentByTag("CommonDialog")?.view != null }
        // Deleting asks for confirmation first, so the plan is gone only after the CommonDialog's
        // confirm button is clicked.
        dialog(haus, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { findId(haus.window.decorView, R.id.ivBg) != null }
        assertNotNull("the empty plan page shows again", findId(haus.window.decorView, R.id.ivBg))
        // English plans are queried with type_id 2, and the deleted plan must be gone from the
        // server too.
        assertEquals(0, ask(backend, "haus_list", """{"uid":7,"type_id":2}""").getAsJsonObject("data").getAsJsonArray("list").size())
    }

    /** In Chinese: the wrong words of a dictation, all chosen in the wrong-word book, become a review plan,
     *  and the plan page shows it; its first day opens its words with their count. */
    @Test
    fun makesChineseReviewPlan() {
        // Hands in a dictation with word 6 (土) wrong, so the Chinese wrong-word book holds one
        // word under 金木水火土.
        ask(backend, "cn_handin", """{"uid":7,"child_id":1,"id":53,"dict_type":3,"wrong_ids":[6],"lessons":[{"id":0,"title":"金木水火土",
            "lines":[{"index":1,"words":[{"id":5,"w":"火"},{"id":6,"w":"土"}]}]}]}""")
        startApp(backend)
        val haus = Robolectric.buildActivity(EbbinghausActivity::class.java, Intent().putExtra("isEn", false)).setup().get()
        awaitMain { findId(haus.window.decorView, R.id.ivBg) != null }
        haus.findViewById<View>(R.id.tvAddPlan).performClick()
        val toBook = shadowOf(haus).nextStartedActivity
        assertEquals(CnWrongbookActivity::class.java.name, toBook.component!!.className)
        val book = Robolectric.buildActivity(CnWrongbookActivity::class.java, toBook).setup().get()
        awaitMain { find(book.window.decorView, "金木水火土") != null }
        // No extra ids are passed, so only the bank unit's controls are checked, and none may
        // show.
        assertEquals(emptyList<String>(), bankControls(book))
        // Before the tap, the button still reads 全选, so nothing is selected yet.
        assertEquals("全选", book.findViewById<android.widget.TextView>(R.id.tvAll).text.toString())
        touch(book.window.decorView, book.findViewById(R.id.tvAll))
        book.findViewById<View>(R.id.tvStart).performClick()
        var back: Intent? = null
        // After the plan is made, the book sends the user back to the plan page with this intent.
        awaitMain { shadowOf(book).nextStartedActivity?.also { back = it } != null }
        assertEquals(EbbinghausActivity::class.java.name, back!!.component!!.className)
        // single() also fails unless exactly one Chinese plan (type_id 1) exists.
        val plan = ask(backend, "haus_list", """{"uid":7,"type_id":1}""").getAsJsonObject("data").getAsJsonArray("list").single().asJsonObject
        // Only 土 was wrong, so the plan holds one word.
        assertEquals(1, plan.get("word_count").asInt)
        val plans = Robolectric.buildActivity(EbbinghausActivity::class.java, back).setup().get()
        awaitMain { find(plans.window.decorView, "1天") != null }
        tapRow(plans.window.decorView, "1天")
        var toWords: Intent? = null
        awaitMain { shadowOf(plans).nextStartedActivity?.takeIf { it.component?.className == ViewHomeworkActivity::class.java.name }?.also { toWords = it } != null }
        val words = Robolectric.buildActivity(ViewHomeworkActivity::class.java, toWords).setup().get()
        // The word page counts the same one word the plan holds.
        assertTrue(words.findViewById<android.widget.TextView>(R.id.tvCountWord).text.startsWith("共 1 个词"))
    }

    /** The review plans are limited: with none left to make, adding one leaves the wrong-word book shut. */
    @Test
    fun fullPlanListKeepsWrongbookShut() {
        startApp(backend)
        var made = 0
        // Makes five English plans for uid 7 through the API, counting each reply, without any UI.
        // The test treats five as a full list.
        repeat(5) { getApi().hausOrder(HausOrderParams(2, 7, 1, "计划$it", null, null, 1, 1)).subscribe { made++ } }
        awaitMain { made == 5 }
        val haus = Robolectric.buildActivity(EbbinghausActivity::class.java, Intent().putExtra("isEn", true)).setup().get()
        // 计划4 is the last of 计划0 to 计划4, so all five plans are on the page.
        awaitMain { find(haus.window.decorView, "计划4") != null }
        assertNotNull(find(haus.window.decorView, "计划4"))
        haus.findViewById<View>(R.id.tvAddPlan).performClick()
        // No intent was recorded, so the wrong-word book was not opened.
        assertNull(shadowOf(haus).nextStartedActivity)
    }

    /** A review day that was handed in shows as done: tapping it shows how it went (right, wrong, time) and opens no words again. */
    @Test
    fun handedInDayShowsAsDone() {
        startApp(backend)
        var made = false
        // Only one plan is made, so index 0 below is that plan.
        getApi().hausOrder(HausOrderParams(2, 7, 1, "计划", null, null, 1, 1)).subscribe { made = true }
        awaitMain { made }
        val plan = ask(backend, "haus_list", """{"uid":7,"child_id":1,"type_id":2}""").getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject
        // Hands in day 1 of the plan with 2 right words, 1 wrong word and 75 seconds.
        ask(backend, "en_handin2", """{"uid":7,"child_id":1,"hasu_id":${plan["id"]},"day_id":1,"secs":75,"right_ids":[2001,2002],"wrong_ids":[2003],"lessons":[]}""")
        val haus = Robolectric.buildActivity(EbbinghausActivity::class.java, Intent().putExtra("isEn", true)).setup().get()
        awaitMain { find(haus.window.decorView, "1天") != null }
        tapRow(haus.window.decorView, "1天")
        // The result shows in a popup window, so the test waits for the application's latest
        // popup.
        awaitMain { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        val went = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals("2个", went.findViewById<android.widget.TextView>(R.id.tvRightCount).text.toString())
        assertEquals("1个", went.findViewById<android.widget.TextView>(R.id.tvErrorCount).text.toString())
        // 75 seconds is 1 minute 15 seconds, so the duration text must contain 15.
        assertTrue(went.findViewById<android.widget.TextView>(R.id.tvDurationCount).text.contains("15"))
        // A handed-in day shows its result and opens no word page.
        assertNull(shadowOf(haus).nextStartedActivity)
    }

    /** Those of a bank unit's controls (审核, 删除, 编辑, 申请完成 and the note under it), and of [others], that the wrong-word [book] shows. */
    private fun bankControls(book: android.app.Activity, vararg others: Int) = (listOf(R.id.tvAudit, R.id.tvDelete, R.id.tvEdit, R.id.tvSubmitUnit, R.id.tvTips2) + others.toList())
        .map { book.findViewById<View>(it) }.filter { it.isShown }.map { it.resources.getResourceEntryName(it.id) }
}
