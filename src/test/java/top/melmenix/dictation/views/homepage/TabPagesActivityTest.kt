package top.melmenix.dictation.views.homepage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.storage.SpConstants
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.concurrent.TimeUnit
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
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.AddChildParams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateRecentBookParams
import top.melmenix.dictation.views.HelpsActivity
import top.melmenix.dictation.views.HomeworkHistoryActivity
import top.melmenix.dictation.views.MessageListActivity
import top.melmenix.dictation.views.RanksActivity
import top.melmenix.dictation.views.ReportListActivity
import top.melmenix.dictation.views.SpecialSubjectListActivity
import top.melmenix.dictation.views.VoiceListActivity
import top.melmenix.dictation.views.circle.CircleActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.cn.CnTabSelectDictActivity
import top.melmenix.dictation.views.cn_en.CnEnDubActivity
import top.melmenix.dictation.views.cn_en.CommonMenuListActivity
import top.melmenix.dictation.views.cn_en.DictClassHistoryActivity
import top.melmenix.dictation.views.cn_en.VelrarelMenusActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.en.EnSpecialSubjectFollowReadingActivity
import top.melmenix.dictation.views.cn_handwrite.CnArticlePracticeActivity
import top.melmenix.dictation.views.cn_handwrite.CnBasicPracticeActivity
import top.melmenix.dictation.views.cn_pronun.CnPronunDetailActivity
import top.melmenix.dictation.views.cn_pronun.TabPinyinPracticeActivity
import top.melmenix.dictation.views.dialogs.RecentBooksBottomDialog
import top.melmenix.dictation.views.en_pronun.EnWrongPronunActivity
import top.melmenix.dictation.views.fight.FightListActivity
import top.melmenix.dictation.views.game2026.DictationStepByStepActivity
import top.melmenix.dictation.views.game2026.FilterGameDashboardActivity
import top.melmenix.dictation.views.roaming.dialog.BottomSelectReviewDialog
import top.melmenix.dictation.views.roaming.dictionary.ChangeTextbookActivity
import top.melmenix.dictation.widgets.NewUserShowCouponsDialog
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.row
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.stepsOnAndBack
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.startApp
import top.melmenix.dictation.readsAloud
import top.melmenix.dictation.mediaPlayer
import top.melmenix.dictation.audioPlayer

/** The home shell and its tabs, started as the app starts it for a signed-in parent with one child. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class TabPagesActivityTest {
    private val backend = server.Server.start(0)
    private val uid = 7001

    @After
    fun stop() = server.Server.stop()

    /** Starts the home shell for a signed-in parent, as Splash and sign-in do, and waits for the page data. */
    private fun home(childName: String): TabPagesActivity {
        startApp(backend, """{"uid":$uid,"role_id":10,"is_new":0,"is_guest":0,"username":"$uid","area_code":"","area_list":[],"area_list0":[],"vip_sub":0,"en_vip_sub":0,"user_bg_id":0}""")
        DictationApplication.pageData = null // a fresh process holds no page data
        DictationApplication.curChild = null
        var added = false
        app.network.getApi().addChild(AddChildParams(0, "", 1, childName, 10, 1, "实验小学", null))
            .subscribe({ added = true }, { it.printStackTrace() })
        awaitMain { added }
        assertTrue("the child was added", added)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        awaitMain { DictationApplication.curChild?.name == childName }
        return home
    }

    /** Runs the main looper until [done], and on while the app still has a request out to the server: on a loaded
     *  machine its answer may come later than [awaitMain]'s five seconds. */
    private fun awaitAnswer(done: () -> Boolean) {
        val calls = top.melmenix.common.retrofit.RetrofitManager.getInstance().okHttpClient.dispatcher
        do awaitMain(done) while (!done() && calls.runningCallsCount() > 0)
    }

    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    /** Touches the tab [id] of the shell's bar and lets the pager lay out its page. */
    private fun tab(home: TabPagesActivity, id: Int) {
        touch(home.window.decorView, home.findViewById(id))
        laidOut(home)
        ShadowLooper.idleMainLooper()
    }

    private fun next(home: TabPagesActivity): Intent? {
        var next: Intent? = null
        awaitMain { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The shell shows the five tabs, lists the child in the drawer, switches tabs, and its staged sync offers the new-user coupon. */
    @Test
    fun homeShellSwitchesTabsListsChildrenAndOffersCoupon() {
        val home = home("小明")
        val vp2 = home.findViewById<ViewPager2>(R.id.vp2)
        assertEquals(5, vp2.adapter!!.itemCount)
        assertEquals("小明", home.findViewById<TextView>(R.id.tvChildName).text.toString())
        // the child and the "add child" place
        assertEquals(2, home.findViewById<TagFlowLayout>(R.id.flowChildren).adapter.count)

        home.findViewById<View>(R.id.tvMy).performClick()
        assertEquals(4, vp2.currentItem)

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        awaitMain { home.supportFragmentManager.findFragmentByTag("coupon") != null }
        assertTrue(home.supportFragmentManager.findFragmentByTag("coupon") is NewUserShowCouponsDialog)
    }

    /** The home tab greets the child, its Chinese entries open the book picker for that game, and its help icon the help centre. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun homeTabShowsChildAndOpensDictationPicker() {
        val home = home("红红")
        val cn = find(home.supportFragmentManager, HomepageFragment::class.java)!!
        // the avatar's initial: the child's, not the account's
        awaitMain { cn.mBinding.nameText.text.toString() == "红" }
        assertEquals("红", cn.mBinding.nameText.text.toString())

        val enters = cn.mBinding.entersList
        enters.measure(0, 0)
        enters.layout(0, 0, 1080, 2000)
        enters.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = next(home)
        assertEquals(CnTabSelectDictActivity::class.java.name, next!!.component!!.className)
        assertEquals(1, next.extras!!.getInt("dictType"))
        touch(home.window.decorView, cn.requireView().findViewById(R.id.tvGuideHelp))
        assertEquals(1, nextStarted(home, HelpsActivity::class.java).getIntExtra("typeId", 0))
    }

    /** On a phone's window: each entry of the English home opens its screen, and the header's menu opens the drawer. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun englishHomeEntriesAndMenuOpenTheirScreens() {
        val home = home("小英")
        val root = home.window.decorView
        val header = find(home.supportFragmentManager, EnHomepageFragment2::class.java)!!.parentFragment!!.requireView()
        touch(root, header.findViewById(R.id.tvTabEn))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val en = find(home.supportFragmentManager, EnHomepageFragment2::class.java)!!.requireView()
        for ((entry, screen) in listOf(R.id.llDictation to EnSelectWordsActivity::class.java, R.id.rclTextbook to ChangeTextbookActivity::class.java,
            R.id.rclHistory to HomeworkHistoryActivity::class.java, R.id.llClass to DictClassHistoryActivity::class.java,
            R.id.llPronunPassage to VelrarelMenusActivity::class.java, R.id.llSteps to DictationStepByStepActivity::class.java,
            R.id.clPronunError to EnWrongPronunActivity::class.java)) {
            touch(root, en.findViewById(entry))
            nextStarted(home, screen)
        }
        listOf(R.id.clFilterGame, R.id.clHandwriteGame, R.id.clPronunGame, R.id.clPinziGame).forEachIndexed { i, game ->
            touch(root, en.findViewById(game))
            assertEquals(i + 1, nextStarted(home, FilterGameDashboardActivity::class.java).getIntExtra("gameType", 0))
        }
        touch(root, header.findViewById(R.id.ivMenu))
        // the drawer slides in as its frames are drawn
        val frame = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        repeat(30) { root.draw(frame); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        assertTrue(home.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(home.findViewById<View>(R.id.rlDrawer)))
    }

    /** The English home's book line names the English book chosen, with its press and its count of words. */
    @Test
    fun englishHomeNamesItsBook() {
        val home = home("小书")
        DictationApplication.setEnBook(TextbookDetailData(2, "湘少版", 5, "五年级上册", 120, 5, 0, "湘少"))
        val page = EnHomepageFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals("五年级上册【湘少版】(120单词)", page.requireView().findViewById<TextView>(R.id.tvLatest).text.toString())
    }

    /** The home lists the child's homework with its difficulty. */
    @Test
    fun homeListsChildsHomework() {
        home("小芳")
        top.melmenix.dictation.ask(backend, "cn_hw", """{"uid":$uid,"child_id":${DictationApplication.childId},"title":"春天的词语","dict_type":1,"difficult_type":2}""")
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        val list = find(home.supportFragmentManager, HomepageFragment::class.java)!!.mBinding.homeworksList
        awaitMain { top.melmenix.dictation.find(list, "春天的词语") != null }
        assertNotNull(top.melmenix.dictation.find(list, "普通"))
    }

    /** After a book change, the home's 最近 lists that book in its sheet. */
    @Test
    fun homeRecentListsChangedBook() {
        home("小军")
        var kept = false
        app.network.getApi().updateRecentBook(UpdateRecentBookParams(uid, DictationApplication.childId, 1, 1, 101))
            .subscribe({ kept = true }, { it.printStackTrace() })
        awaitAnswer { kept }
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        val cn = find(home.supportFragmentManager, HomepageFragment::class.java)!!
        cn.mBinding.recentDrag.performClick()
        var sheet: RecentBooksBottomDialog? = null
        awaitAnswer { find(cn.childFragmentManager, RecentBooksBottomDialog::class.java)?.takeIf { it.view != null }?.also { sheet = it } != null }
        val list = sheet!!.requireView().findViewById<RecyclerView>(R.id.rv)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals(1, list.childCount)
    }

    /** The home's 最近 sheet showing when the home is made anew (the phone turned, or the app brought back after the
     *  system ended it): the home comes back without it, and its 最近 opens the sheet again. */
    @Test
    fun homeRecentSheetClosesWhenTheHomeIsMadeAnew() {
        home("小红")
        val shell = Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        // a second after it starts, the home offers the new version; the user takes it later
        awaitAnswer { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); shell.get().supportFragmentManager.findFragmentByTag("NewVersionDialog") != null }
        dialog(shell.get(), "NewVersionDialog").findViewById<View>(R.id.ivClose).performClick()
        ShadowLooper.idleMainLooper()
        val cn = { find(shell.get().supportFragmentManager, HomepageFragment::class.java)!! }
        cn().mBinding.recentDrag.performClick()
        awaitAnswer { find(cn().childFragmentManager, RecentBooksBottomDialog::class.java)?.view != null }
        shell.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(find(shell.get().supportFragmentManager, RecentBooksBottomDialog::class.java))
        cn().mBinding.recentDrag.performClick()
        awaitAnswer { find(cn().childFragmentManager, RecentBooksBottomDialog::class.java)?.view != null }
        assertNotNull(find(cn().childFragmentManager, RecentBooksBottomDialog::class.java)?.view)
    }

    /** The rating question showing when the home is made anew (the phone turned, or the app brought back after the
     *  system ended it): the home comes back without it, and its tabs still switch. */
    @Test
    fun rateQuestionClosesWhenTheHomeIsMadeAnew() {
        home("小丽")
        DictationApplication.showMarketRateDialog = true // it shows once a run, which an earlier home may have taken
        DictationApplication.marketRatedTs = 0
        val shell = Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        val question = { shell.get().supportFragmentManager.findFragmentByTag("MarketRateDialog") }
        awaitMain { question()?.view != null }
        assertNotNull(question()?.view)
        // a second after it starts, the home offers the new version; the user takes it later
        awaitAnswer { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); shell.get().supportFragmentManager.findFragmentByTag("NewVersionDialog") != null }
        dialog(shell.get(), "NewVersionDialog").findViewById<View>(R.id.ivClose).performClick()
        ShadowLooper.idleMainLooper()
        shell.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(question())
        tab(shell.get(), R.id.tvMy)
        assertNotNull(find(shell.get().supportFragmentManager, MyFragment::class.java)?.view)
    }

    /** The English home's review sheet showing when the home is made anew (the phone turned, or the app brought back
     *  after the system ended it): the home comes back without it, and 智能复习 opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun reviewSheetClosesWhenTheHomeIsMadeAnew() {
        home("小英")
        listOf("guide_en_homepage", "guide_switch_en", "guide_switch_textbook").forEach { SpConstants.setGuideDone(it) } // gone through before
        val shell = Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        // a second after it starts, the home offers the new version; the user takes it later
        awaitAnswer { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); shell.get().supportFragmentManager.findFragmentByTag("NewVersionDialog") != null }
        dialog(shell.get(), "NewVersionDialog").findViewById<View>(R.id.ivClose).performClick()
        val sheet = { find(shell.get().supportFragmentManager, BottomSelectReviewDialog::class.java) }
        fun review() {
            touch(shell.get().window.decorView, shell.get().findViewById(R.id.tvTabEn))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            touch(shell.get().window.decorView, shell.get().findViewById(R.id.llAiReview))
            awaitMain { sheet()?.view != null }
        }
        review()
        shell.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(sheet())
        review()
        assertNotNull(sheet()?.view)
    }

    /** On a phone's window: the advance tab fetches the handwriting units and opens stroke practice with them;
     *  its other blocks, and those of its English side, scrolled to, open their screens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun advanceTabOpensStrokePractice() {
        val home = home("小刚")
        val root = home.window.decorView
        tab(home, R.id.tvAdvance)
        val advance = find(home.supportFragmentManager, HomepageAdvanceFragment::class.java)!!.requireView()
        touch(root, advance.findViewById(R.id.clCnStroke))
        val next = nextStarted(home, CnBasicPracticeActivity::class.java)
        assertEquals(1, next.extras!!.getInt("typeId"))
        assertNotNull(next.extras!!.get("handwriteBean"))
        for ((block, screen) in listOf(R.id.clCnRadical to CnBasicPracticeActivity::class.java, R.id.clDub to CnEnDubActivity::class.java,
            R.id.clHandwriteClassic to SpecialSubjectListActivity::class.java, R.id.clHandwriteError to CnWrongbookActivity::class.java,
            R.id.clHandwriteThree to CnArticlePracticeActivity::class.java)) {
            touch(root, advance.findViewById(block))
            nextStarted(home, screen)
        }
        val en = find(home.supportFragmentManager, EnHomepageAdvanceFragment::class.java)!!
        touch(root, en.parentFragment!!.requireView().findViewById(R.id.tvTabEn))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        touch(root, en.requireView().findViewById(R.id.clDub))
        assertTrue(nextStarted(home, CnEnDubActivity::class.java).getBooleanExtra("isEn", false))
        touch(root, en.requireView().findViewById(R.id.clBlockSpecial))
        nextStarted(home, CommonMenuListActivity::class.java)
    }

    /** Pulling the advance tab down asks for the page data again, and the page stops refreshing once it is back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun advanceTabRefreshEndsWhenPageDataIsBack() {
        val home = home("小林")
        tab(home, R.id.tvAdvance)
        val srl = find(home.supportFragmentManager, HomepageAdvanceFragment::class.java)!!.requireView().findViewById<SmartRefreshLayout>(R.id.srl)
        val at = IntArray(2).also { srl.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (i in 0..7) // a finger pulls the page down from near its top
            home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40L * i,
                if (i == 0) MotionEvent.ACTION_DOWN else if (i == 7) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE,
                at[0] + srl.width / 2f, at[1] + 50f + 150 * i, 0))
        assertEquals(RefreshState.Refreshing, srl.state)
        awaitAnswer { srl.state == RefreshState.None }
        assertEquals(RefreshState.None, srl.state)
    }

    /** The English advance tab's 英语跟读磨耳朵 lists the English topics; a topic's part opens its own words to read after. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun enAdvanceTabListsEnglishTopicsToReadAfter() {
        val home = home("小东")
        home.findViewById<View>(R.id.tvAdvance).performClick()
        ShadowLooper.idleMainLooper()
        find(home.supportFragmentManager, EnHomepageAdvanceFragment::class.java)!!.requireView().findViewById<View>(R.id.clBlockSpecial).performClick()
        val topics = Robolectric.buildActivity(CommonMenuListActivity::class.java, next(home)).setup().get()
        awaitMain { top.melmenix.dictation.find(topics.window.decorView, "Greetings") != null }
        tapRow(topics.window.decorView, "Animals")
        val parts = Robolectric.buildActivity(CommonMenuListActivity::class.java, nextStarted(topics)).setup().get()
        awaitMain { top.melmenix.dictation.find(parts.window.decorView, "Wild animals") != null }
        tapRow(parts.window.decorView, "Farm animals")
        val reading = Robolectric.buildActivity(EnSpecialSubjectFollowReadingActivity::class.java, nextStarted(parts)).setup().get()
        awaitMain { top.melmenix.dictation.find(reading.window.decorView, "horse") != null }
        assertNotNull(top.melmenix.dictation.find(reading.window.decorView, "cow"))
        assertNull(top.melmenix.dictation.find(reading.window.decorView, "lion"))
        // once the saved place is back, next plays the second word, previous the first, and play pauses
        val rate = reading.findViewById<TextView>(R.id.tvRate)
        val play = reading.findViewById<View>(R.id.ivPlay)
        awaitMain { rate.text.toString() == "1/2" }
        stepsOnAndBack(reading, rate, reading.findViewById(R.id.rflNext), reading.findViewById(R.id.rflPre))
        assertTrue(play.isSelected)
        touch(reading.window.decorView, reading.findViewById(R.id.rtvPlay))
        assertFalse(play.isSelected)
        // play-this-word plays the word again; restart goes back to the first word
        touch(reading.window.decorView, reading.findViewById(R.id.ivPlayCurIndex))
        assertTrue(play.isSelected)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // next takes a touch again
        touch(reading.window.decorView, reading.findViewById(R.id.rflNext))
        touch(reading.window.decorView, reading.findViewById(R.id.ivReStart))
        assertEquals("1/2", rate.text.toString())
    }

    /** On a phone's window: a text of 用心背课文 chosen as 背诵 opens its lines with no words shown, and a line's
     *  words show, scored, once it is read aloud; chosen as 跟读, the words show from the start. 下一句 plays a line in 背诵
     *  only at ▶, and in both modes the list brings the current line into view. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun reciteTextShowsLineOnceRead() {
        val home = home("小雨")
        tab(home, R.id.tvAdvance)
        touch(home.window.decorView, find(home.supportFragmentManager, HomepageAdvanceFragment::class.java)!!.requireView().findViewById(R.id.clBlockRecite))
        val list = Robolectric.buildActivity(CommonMenuListActivity::class.java, nextStarted(home, CommonMenuListActivity::class.java)).setup().get()
        val root = list.window.decorView
        awaitMain { top.melmenix.dictation.find(root, "三字经") != null }
        val read = { mode: Int ->
            touch(root, row(root, "三字经"))
            awaitAnswer { list.supportFragmentManager.findFragmentByTag("CommonDialogPronunChoice") != null }
            val choice = dialog(list, "CommonDialogPronunChoice")
            touch(choice, choice.findViewById(mode))
            Robolectric.buildActivity(CnPronunDetailActivity::class.java, nextStarted(list, CnPronunDetailActivity::class.java)).setup().get()
        }
        val recite = read(R.id.tvRecite)
        assertFalse(texts(laidOut(recite)).toString(), texts(recite.binding.wordsList).contains("人"))
        // the first line read aloud
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        readsAloud(recite, 2000)
        awaitMain { recite.binding.countView.text.isNotEmpty() }
        laidOut(recite)
        val shown = texts(recite.binding.wordsList)
        assertTrue(shown.toString(), shown.containsAll(listOf("人", "rén", "${recite.binding.countView.text}分")) && "善" !in shown)
        // 下一句 to the last line (断机杼): in 背诵 it plays only at ▶; in both modes the line shows within the list
        val toLast = { screen: CnPronunDetailActivity ->
            repeat(11) { touch(screen.window.decorView, screen.binding.nextImage); ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) }
        }
        val inList = { screen: CnPronunDetailActivity ->
            val lines = screen.binding.wordsList.also { laidOut(screen) }
            val v = (0 until lines.childCount).firstNotNullOfOrNull { top.melmenix.dictation.find(lines.getChildAt(it), "杼") }
            val (top, at) = listOf(lines, v ?: lines).map { IntArray(2).also { a -> it.getLocationInWindow(a) }[1] }
            v != null && v.isShown && at >= top && at + v.height <= top + lines.height
        }
        val player = mediaPlayer(audioPlayer(recite))
        toLast(recite)
        assertFalse(player.playWhenReady)
        touch(recite.window.decorView, recite.binding.playImage)
        assertTrue(player.playWhenReady && player.currentMediaItem != null)
        readsAloud(recite, 2000)
        awaitMain { inList(recite) }
        assertTrue(inList(recite))
        val follow = read(R.id.tvFollowRead)
        laidOut(follow)
        assertTrue(texts(follow.binding.wordsList).toString(), texts(follow.binding.wordsList).containsAll(listOf("人", "rén", "善")))
        toLast(follow)
        assertTrue(inList(follow))
    }

    /** On a phone's window: the target tab's fight blocks open the fight list of their kind, and 拼音练习, scrolled to, the pinyin practice. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun targetTabOpensPinziFights() {
        val home = home("小丽")
        val root = home.window.decorView
        tab(home, R.id.tvTarget)
        val target = find(home.supportFragmentManager, HomepagePronunFragment::class.java)!!.requireView()
        touch(root, target.findViewById(R.id.clBlockFightPinzi))
        assertEquals(1, nextStarted(home, FightListActivity::class.java).extras!!.getInt("dictType"))
        touch(root, target.findViewById(R.id.clBlockPinyin2))
        assertEquals(1, nextStarted(home, TabPinyinPracticeActivity::class.java).getIntExtra("typeId", 0))
    }

    /** On a phone's window: the my tab shows the child and the VIP expiry that the server holds for this account, and
     *  its rows below 优惠券, scrolled to, open their screens and dialogs. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun myTabShowsChildAndVipExpiry() {
        val home = home("小华")
        val vipTs = 1893456000L // 2030-01-01
        server.Server.grantVipForTest(uid, vipTs, 0)
        tab(home, R.id.tvMy)
        val my = find(home.supportFragmentManager, MyFragment::class.java)!!.requireView()
        val vipTime = my.findViewById<TextView>(R.id.tvVipLastTime)
        awaitMain { vipTime.text.contains("2030") }
        assertEquals("小华", my.findViewById<TextView>(R.id.tvUserName).text.toString())
        // the name stands in the header, and the 关于听写 row keeps its own label
        assertEquals(home.getString(R.string.about_dictation), my.findViewById<View>(R.id.sivAboutDictation).findViewById<TextView>(R.id.tvUserName).text.toString())
        assertTrue(vipTime.text.toString(), vipTime.text.contains("2030"))
        assertEquals(home.getString(R.string.renew_vip), my.findViewById<TextView>(R.id.rtvOpenVip).text.toString())
        val root = home.window.decorView
        for ((row, screen) in listOf(R.id.sivGoodHw to CircleActivity::class.java, R.id.sivMsg to MessageListActivity::class.java,
            R.id.sivRank to RanksActivity::class.java, R.id.sivReport to ReportListActivity::class.java, R.id.sivVoice to VoiceListActivity::class.java)) {
            touch(root, my.findViewById(row))
            nextStarted(home, screen)
        }
        val page = find(home.supportFragmentManager, MyFragment::class.java)!!
        touch(root, my.findViewById(R.id.sivHeart))
        assertNotNull(home.supportFragmentManager.findFragmentByTag("CommonDialog"))
        touch(root, my.findViewById(R.id.sivShare))
        assertNotNull(page.childFragmentManager.findFragmentByTag("CommonDialog"))
        touch(root, my.findViewById(R.id.sivPushNotification))
        awaitMain { page.childFragmentManager.findFragmentByTag("OpenPushNotificationDialog") != null }
        assertNotNull(page.childFragmentManager.findFragmentByTag("OpenPushNotificationDialog"))
    }
}
