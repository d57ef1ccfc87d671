package top.melmenix.dictation.views.goal

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.records
import top.melmenix.dictation.seen
import top.melmenix.dictation.startApp
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.homepage.HomepageAdvanceFragment
import top.melmenix.dictation.views.game2026.CnHandwriteGameActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity

/** Goals and rewards, from the advance tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class GoalJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    private fun <T : Fragment> fragment(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else fragment(it.childFragmentManager, type) }

    /** The advance tab offers the reward goals; the one taken opens on its first day and counts its handwriting
     *  rounds (the round's 继续 shows only at its end, for the words failed), opened again it counts the words written
     *  right as mastered, its 复习 plays the words not written right, and claiming its reward is kept; the advance tab
     *  shown anew gives the goal's days left. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun takesRewardGoalAndClaimsIt() {
        startApp(backend)
        DictationApplication.pageData = null
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tvAdvance).performClick()
        var offer: DialogFragment? = null
        awaitMain { fragment(home.supportFragmentManager, HomepageAdvanceFragment::class.java)?.childFragmentManager
            ?.findFragmentByTag("RewardGoalListDialog")?.let { it as DialogFragment }?.also { offer = it } != null }
        assertNotNull("the reward goals are offered", offer)
        val list = offer!!.requireView().findViewById<View>(R.id.recyclerView)
        var row = find(list, "2天一年级上册生字")!!
        while (row.findViewById<View>(R.id.rtvExchange) == null) row = row.parent as View
        row.findViewById<View>(R.id.rtvExchange).performClick()
        var toGoal: Intent? = null
        awaitMain { shadowOf(home).nextStartedActivity?.also { toGoal = it } != null }
        assertEquals(GoalDetaildActivity::class.java.name, toGoal!!.component!!.className)

        val goal = Robolectric.buildActivity(GoalDetaildActivity::class.java, toGoal).setup().get()
        awaitMain { goal.findViewById<TextView>(R.id.btn_start_learn).text.toString() == "第1天学习" }
        val shown = texts(goal.window.decorView)
        assertEquals(shown.toString(), "第1天学习", goal.findViewById<TextView>(R.id.btn_start_learn).text.toString())
        assertEquals("今日任务：3/3", goal.findViewById<TextView>(R.id.tv_today_task).text.toString())
        goal.findViewById<View>(R.id.tvRewardStart).performClick()
        assertEquals(View.GONE, goal.findViewById<View>(R.id.rclReward).visibility)

        touch(goal.window.decorView, goal.findViewById(R.id.btn_start_learn))
        var toGame: Intent? = null
        awaitMain { shadowOf(goal).nextStartedActivity?.also { toGame = it } != null }
        assertEquals(CnHandwriteGameActivity::class.java.name, toGame!!.component!!.className)
        assertEquals("2天手写一年级上册生字第1天", toGame!!.getStringExtra("title"))
        // The day's round: 天 written right (the recognizer reads it), the others skipped; the round is handed in for the goal's day.
        val game = Robolectric.buildActivity(CnHandwriteGameActivity::class.java, toGame).setup().get()
        val goOn = game.findViewById<View>(R.id.rtvContinue1)
        assertTrue("no 继续 before the round's end", listOf(goOn, game.findViewById(R.id.rtvContinue)).none { it.isShown })
        (game.javaClass.getDeclaredField("engine").apply { isAccessible = true }.get(game) as HandwritingEngine).onInkRecognized!!(0, "天", listOf("天"), 1)
        val arrows = listOf(R.id.rtvRight, R.id.rtvLeft).map { game.findViewById<View>(it) }
        fun tap(v: View) = touch(game.window.decorView, v).also { ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
        repeat(2) { tap(arrows[0]) }
        assertEquals("闯关完成：通过1个，共3个", game.findViewById<TextView>(R.id.tvTips0).text.toString())
        // after the round's end the arrows neither step back into it nor hand it in again
        (arrows + arrows).forEach { tap(it) }
        assertEquals("闯关完成：通过1个，共3个", game.findViewById<TextView>(R.id.tvTips0).text.toString())
        // 继续 shows at the end, for the words failed, and plays them again
        touch(game.window.decorView, seen(goOn))
        assertEquals("1/2", game.findViewById<TextView>(R.id.tvTotalCount).text.toString())
        assertTrue(!goOn.isShown)
        // the game tells the goal page, which reloads the day as done
        val today = goal.findViewById<TextView>(R.id.tv_today_task)
        awaitMain { today.text.toString() == "今日任务：已完成" }
        assertEquals("今日任务：已完成", today.text.toString())
        // the goal's day counts the one round handed in
        touch(goal.window.decorView, goal.findViewById(R.id.ib_calendar))
        assertEquals("1次", goal.secsView!!.text.split("，")[0])
        assertEquals(1, records(backend, "handwrite_game_results").size)
        // the goal opened again from the advance tab counts the word written right as mastered, and the day as done
        val goals = fragment(home.supportFragmentManager, HomepageAdvanceFragment::class.java)!!.requireView().findViewById<ViewGroup>(R.id.rv1)
        laidOut(home)
        touch(home.window.decorView, (0 until goals.childCount).map { goals.getChildAt(it) }.first { "2天一年级上册生字" in texts(it) })
        val again = Robolectric.buildActivity(GoalDetaildActivity::class.java, nextStarted(home)).setup().get()
        awaitMain { again.findViewById<TextView>(R.id.tvSummary).text.toString() == "已掌握：1/6" }
        assertEquals("已掌握：1/6", again.findViewById<TextView>(R.id.tvSummary).text.toString())
        assertEquals("今日任务：已完成", again.findViewById<TextView>(R.id.tv_today_task).text.toString())
        touch(again.window.decorView, again.findViewById(R.id.tvReview))
        val review = Robolectric.buildActivity(CnHandwriteGameActivity::class.java, nextStarted(again)).setup().get()
        assertEquals(listOf("1/2", "dì"), listOf(R.id.tvTotalCount, R.id.tvType).map { review.findViewById<TextView>(it).text.toString() })

        fun claimed() = ask(backend, "goal_list", """{"uid":7,"child_id":${DictationApplication.childId},"is_en":0}""")
            .getAsJsonObject("data").getAsJsonArray("list_hand")[0].asJsonObject["is_reward"].asInt
        awaitMain { claimed() == 1 }
        assertEquals(1, claimed())
        // the home opened anew shows the goal on its day (2 days, the first being today)
        val reopened = Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        reopened.get().findViewById<View>(R.id.tvAdvance).performClick()
        val daysLeft = { fragment(reopened.get().supportFragmentManager, HomepageAdvanceFragment::class.java)?.view?.findViewById<View>(R.id.rv1)?.let { find(it, "剩余2天") } }
        awaitMain { daysLeft() != null }
        assertNotNull(daysLeft())
        reopened.pause().stop().destroy()
    }
}
