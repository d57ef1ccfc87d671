package top.melmenix.dictation.views.circle

import android.content.Intent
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.nio.ByteBuffer
import java.security.MessageDigest
import org.robolectric.shadows.ShadowToast
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.pictured
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.dictation.startAsEnVip
import top.melmenix.dictation.views.ViewHomeworkActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.findId
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.records
import top.melmenix.dictation.serverData
import top.melmenix.dictation.seen
import top.melmenix.dictation.touch
import top.melmenix.dictation.row
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.views.MessageListActivity
import top.melmenix.dictation.views.RanksActivity
import top.melmenix.dictation.views.ScanActivity
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.google.gson.JsonArray
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.widgets.LikeListDialog

/** The learning circle and what hangs off it: profiles, check-in calendar, scanning a class code, messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class SocialJobsTest {
    private val backend = server.Server.start(0)
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.Server.stop()

    /** The learning circle, opened from the my tab, shows the friends' feed, a handwriting flow with its words; a tap on the heart adds the child's like, which the feed keeps when opened again.
     *  Above the feed stand the child and its fans and follows, whose counts open their lists.
     *  Its calendar's arrows move to the month of last month's dictation and back; its page titles switch the pages. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun circleFeedTakesALike() {
        ask(backend, "cn_handin", """{"uid":7,"child_id":1,"id":50,"right_ids":[51],"wrong_ids":[]}""")
        val now = java.time.LocalDate.now()
        records(backend, "handins").last().addProperty("created_at", "${now.minusMonths(1)} 10:00:00")
        startApp(backend)
        DictationApplication.pageData = null // a new process holds no page data
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        touch(laidOut(home), home.findViewById(R.id.tvMy))
        awaitMain { home.findViewById<View>(R.id.sivGoodHw) != null && home.findViewById<TextView>(R.id.tvChildName).text.toString() == "小明" }
        touch(home.window.decorView, seen(home.findViewById<View>(R.id.sivGoodHw)))
        val opened = nextStarted(home, CircleActivity::class.java)
        lateinit var circle: CircleActivity
        fun feed(): View {
            circle = Robolectric.buildActivity(CircleActivity::class.java, opened).setup().get()
            awaitMain { find(circle.window.decorView, "一年级上册 第一课 听写") != null }
            return circle.window.decorView
        }
        // the feed's row lies below the calendar, so it is looked up as a user scrolls to it
        fun likes(root: View) = (findId(row(root, "一年级上册 第一课 听写"), R.id.tvEmojiCount) as TextView).text.toString()
        val root = feed()
        awaitMain { circle.findViewById<TextView>(R.id.tvWatching).text.isNotEmpty() }
        assertEquals("小明", seen(circle.findViewById<TextView>(R.id.tvChildName)).text.toString())
        for ((count, index) in listOf(R.id.tvMyFans to 2, R.id.tvWatching to 1)) {
            touch(root, seen(circle.findViewById<View>(count)))
            assertEquals(index, nextStarted(circle, MsgWatchingFanListActivity::class.java).getIntExtra("index", 0))
        }
        // a handwriting flow of the data shows the words handed in, 水 marked wrong, and the circle shows no message
        val words = row(root, "体验：日月水火 手写").findViewById<ViewGroup>(R.id.tagFlow)
        awaitMain { words.childCount == 4 }
        assertEquals(listOf("日" to false, "月" to false, "水" to true, "火" to false), (0 until words.childCount).map { words.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.tvWord4).text.toString() to ((it.findViewById<View>(R.id.tzgWords).background as ColorDrawable).color == app.getColor(R.color.word_err_bg)) })
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        val month = root.findViewById<TextView>(R.id.tvSelectMonth)
        for ((arrow, shown) in listOf(R.id.ivPreMonth to now.minusMonths(1), R.id.ivNextMonth to now)) {
            awaitMain { month.text.contains("\n") }
            touch(root, seen(root.findViewById<View>(arrow)))
            awaitMain { month.text.toString() == "${shown.monthValue}\n月" }
            assertEquals("${shown.monthValue}\n月", month.text.toString())
        }
        assertEquals("1", likes(root))
        findId(row(root, "一年级上册 第一课 听写"), R.id.ivLike)!!.performClick()
        awaitMain { likes(root) == "2" }
        assertEquals("2", likes(root))
        // the three page titles show, the current one bold, and a touch on one shows its page
        val titles = listOf(R.id.tvCircle, R.id.tvClassHW, R.id.tvExcellentHW).map { seen(circle.findViewById<TextView>(it)) }
        assertEquals(listOf("学习圈", "班级作业", "优秀作业"), titles.map { it.text.toString() })
        assertEquals(listOf(true, false, false), titles.map { it.typeface == android.graphics.Typeface.DEFAULT_BOLD })
        touch(root, titles[2])
        assertEquals(2, circle.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp2).currentItem)
        assertEquals(android.graphics.Typeface.DEFAULT_BOLD, titles[2].typeface)
        assertEquals("2", likes(feed()))
    }

    /** A user's page shows the child's feed and follows the child; the page shows the follow when opened again.
     *  Its handwriting flow shows the words handed in, the wrong one marked, as the circle does.
     *  Another user of the feed is found by ID and followed from the follow list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun profileFollowsTheUser() {
        ask(backend, "cn_handin", """{"uid":901,"child_id":9011,"id":50,"dict_type":4,"right_ids":[51,52,5],"wrong_ids":[4],"lessons":[{"id":0,
            "title":"日月水火","lines":[{"index":1,"title":"日月水火","words":[{"id":51,"w":"日"},{"id":52,"w":"月"},{"id":4,"w":"水"},{"id":5,"w":"火"}]}]}]}""")
        startApp(backend)
        val intent = Intent(app, UserHomepageActivity::class.java).putExtra("oppUid", 901).putExtra("oppChildId", 9011)
        fun follow(): TextView {
            val page = Robolectric.buildActivity(UserHomepageActivity::class.java, intent).setup().get()
            awaitMain { find(page.window.decorView, "一年级上册 第一课 听写") != null && page.findViewById<TextView>(R.id.rtvFollowStatus).text.isNotEmpty() }
            return page.findViewById(R.id.rtvFollowStatus)
        }
        val follow = follow()
        laidOut(follow.rootView).findViewById<RecyclerView>(R.id.rvSns).scrollBy(0, 100000) // a finger's swipes down the feed
        val words = row(follow.rootView, "体验：日月水火 手写").findViewById<ViewGroup>(R.id.tagFlowUser)
        awaitMain { words.childCount == 4 }
        val wrongBg = app.getColor(R.color.word_err_bg)
        assertEquals(listOf("日" to false, "月" to false, "水" to true, "火" to false), (0 until words.childCount).map { words.getChildAt(it) }
            .map { it.findViewById<TextView>(R.id.tvWord4).text.toString() to ((seen(it.findViewById<View>(R.id.tzgWords)).background as ColorDrawable).color == wrongBg) })
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        awaitMain { follow.text.toString() == "已关注" }
        assertEquals("已关注", follow().text.toString())

        val follows = Robolectric.buildActivity(MsgWatchingFanListActivity::class.java).setup().get()
        follows.findViewById<View>(R.id.ivAdd).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val add = top.melmenix.dictation.dialog(follows, "AddFollowDialog")
        add.findViewById<TextView>(R.id.etID).text = "902"
        add.findViewById<View>(R.id.rtvQuery).performClick()
        awaitMain { find(add, "小刚") != null }
        row(add, "小刚").findViewById<View>(R.id.ivFollow).performClick()
        fun watching() = ask(backend, "sns_watching_list", """{"uid":7,"child_id":${DictationApplication.childId},"pagesize":20}""")
            .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject["child_id"].asInt }
        awaitMain { 9021 in watching() }
        assertTrue(watching().toString(), 9021 in watching())
    }

    /** The circle's messages, following and fans lists of a child liked by 21, following 22 and followed by 23
     *  show each row once however often their end is reached. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun followListsPageToTheirEnd() {
        val kids = (1..23).map { ask(backend, "add_child", """{"uid":8,"name":"孩子$it"}""")["data"].asJsonObject["id"].asInt }
        kids.forEachIndexed { i, kid ->
            ask(backend, "sns_watch", """{"uid":8,"child_id":$kid,"opp_uid":901,"opp_child_id":9011}""")
            if (i < 22) ask(backend, "sns_watch", """{"uid":901,"child_id":9011,"opp_uid":8,"opp_child_id":$kid}""")
            if (i < 21) ask(backend, "sns_like", """{"uid":8,"child_id":$kid,"opp_uid":901,"opp_child_id":9011,"flow_id":${31 + i % 2},"e_id":1}""")
        }
        startApp(backend, """{"uid":901,"role_id":10,"is_new":0,"is_guest":0,"curChild":{"child_id":9011,"name":"小红"}}""")
        val circle = Robolectric.buildActivity(CircleActivity::class.java).setup().get()
        touch(circle.window.decorView, seen(circle.findViewById<View>(R.id.ivMsg)))
        val lists = Robolectric.buildActivity(MsgWatchingFanListActivity::class.java, nextStarted(circle, MsgWatchingFanListActivity::class.java)).setup().get()
        val loading = com.chad.library.adapter.base.BaseQuickAdapter::class.java.getDeclaredField("mLoading").apply { isAccessible = true }
        for ((i, tab) in listOf(R.id.tvMsg, R.id.tvWatching, R.id.tvFans).withIndex()) {
            touch(laidOut(lists), seen(lists.findViewById<View>(tab)))
            awaitMain { laidOut(lists).let { lists.fragments[i].view != null } }
            val list = lists.fragments[i].requireView().findViewById<RecyclerView>(R.id.recyclerView)
            val rows = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
            awaitMain { rows.data.isNotEmpty() }
            repeat(5) { // a finger's swipes to the list's end, each asking for more
                list.scrollBy(0, 100000)
                awaitMain { !loading.getBoolean(rows) }
            }
            assertEquals((1..21 + i).map { "孩子$it" }.sorted(), rows.data.map { it!!.javaClass.getMethod("getChild_name").invoke(it) as String }.sorted())
        }
    }

    /** The check-in calendar shows the child's dictations of the year and the month asked for. */
    @Test
    fun checkInCalendarShowsTheYearsCounts() {
        ask(backend, "cn_handin", """{"uid":7,"child_id":1,"id":50,"right_ids":[51,52],"wrong_ids":[4]}""")
        startApp(backend)
        val today = java.util.Calendar.getInstance()
        val intent = Intent(app, CalendarShareActivity::class.java).putExtra("year", today[java.util.Calendar.YEAR])
            .putExtra("month", today[java.util.Calendar.MONTH]).putExtra("day", today[java.util.Calendar.DAY_OF_MONTH])
        val share = Robolectric.buildActivity(CalendarShareActivity::class.java, intent).setup().get()
        awaitMain { share.binding.tvCnCount.text.toString() == "1" }
        assertEquals("1", share.binding.tvCnCount.text.toString())
        assertEquals("语文：1", share.binding.includedLayout.tvCnMonth.text.toString())
        assertNotNull(find(share.binding.includedLayout.rvMonDays, today[java.util.Calendar.DAY_OF_MONTH].toString()))
    }

    /** The calendar made anew (the phone turned, or the app brought back after the system ended it) while its share asks
     *  before leaving for WeChat: the calendar comes back without the question, and sharing asks again. */
    @Test
    fun shareQuestionClosesWhenTheCalendarIsMadeAnew() {
        startApp(backend)
        val intent = Intent(app, CalendarShareActivity::class.java).putExtra("year", 2026).putExtra("month", 2).putExtra("day", 5)
        val share = Robolectric.buildActivity(CalendarShareActivity::class.java, intent).setup()
        val question = { share.get().supportFragmentManager.findFragmentByTag("CommonDialog") }
        awaitMain { share.get().binding.tvCnCount.text.toString() == "0" }
        share.get().binding.tvShareFriend.performClick()
        awaitMain { question()?.view != null }
        share.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(question())
        awaitMain { share.get().binding.tvCnCount.text.toString() == "0" }
        share.get().binding.tvShareFriend.performClick()
        awaitMain { question()?.view != null }
        assertNotNull(find(question()!!.requireView(), "跳转"))
    }

    /** Sharing the calendar to a WeChat friend draws the picture, then the loading closes (WeChat is not here). */
    @Test
    fun sharesCheckInCalendar() {
        startApp(backend)
        val intent = Intent(app, CalendarShareActivity::class.java).putExtra("year", 2026).putExtra("month", 2).putExtra("day", 5)
        val share = Robolectric.buildActivity(CalendarShareActivity::class.java, intent).setup().get()
        awaitMain { share.binding.tvCnCount.text.toString() == "0" }
        share.binding.tvShareFriend.performClick()
        awaitMain { share.supportFragmentManager.findFragmentByTag("CommonDialog")?.view != null }
        top.melmenix.dictation.dialog(share, "CommonDialog").findViewById<View>(R.id.rtvDetermine).performClick()
        assertEquals(View.VISIBLE, share.mActionLoadingView?.visibility)
        awaitMain { share.mActionLoadingView?.visibility == View.GONE }
        assertEquals(View.GONE, share.mActionLoadingView?.visibility)
    }

    /** The message inbox shows the messages the server holds for the user; one opened counts as read. */
    @Test
    fun inboxShowsMessages() {
        startApp(backend)
        val inbox = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        awaitMain { find(inbox.window.decorView, "欢迎") != null }
        val shown = texts(inbox.window.decorView)
        assertEquals(listOf(true, true), listOf(shown.contains("系统"), shown.contains("欢迎使用听写！")))
        fun unread() = ask(backend, "index2", """{"uid":7}""").getAsJsonObject("data")["unread_count"].asInt
        assertEquals(1, unread())
        tapRow(inbox.window.decorView, "欢迎")
        awaitMain { unread() == 0 }
        assertEquals(0, unread())
    }

    /** An empty inbox shows its empty list, not the error page. */
    @Test
    fun emptyInboxShowsNoError() {
        serverData(backend).add("messages", JsonArray())
        startApp(backend)
        val inbox = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper() // its loading page shows first
        val error = inbox.findViewById<View>(R.id.errorView)
        val content = inbox.findViewById<View>(R.id.contentView)
        awaitMain { error.visibility == View.VISIBLE || content.visibility == View.VISIBLE }
        assertEquals(View.GONE, error.visibility)
        assertEquals(View.VISIBLE, content.visibility)
    }

    /** [scan]'s camera reads a QR code of [text]. */
    private fun scanned(scan: ScanActivity, text: String) {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val pixels = IntArray(200 * 200) { if (code[it % 200, it / 200]) 0xFF000000.toInt() else -1 }
        val barcodeView = scan.binding.dbv.barcodeView
        val decoded = barcodeView.decoderFactory.createDecoder(emptyMap<com.google.zxing.DecodeHintType, Any>()).decode(RGBLuminanceSource(200, 200, pixels))
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(barcodeView) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(decoded, null))
    }

    /** A child takes up an English flow's challenge in the circle: 挑战 lists the flow's challengers under the
     *  flow, whose challenge opens the flow's homework with its words; the challengers then list the child, and each of
     *  the 25 once however often the list's end is reached.
     *  投屏 on that homework reads the screen's code and says there is no screen to project to. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun challengesAnEnglishFlow() {
        for (n in 1..24) ask(backend, "sns_challenge", """{"uid":8,"flow_id":33,"child_id":${
            ask(backend, "add_child", """{"uid":8,"name":"挑战者$n"}""")["data"].asJsonObject["id"].asInt}}""")
        startAsEnVip(backend)
        val circle = Robolectric.buildActivity(CircleActivity::class.java).setup().get()
        awaitMain { find(circle.window.decorView, "一年级上册 第一课 听写") != null }
        val feed = laidOut(circle).findViewById<RecyclerView>(R.id.rv).apply { scrollBy(0, 100000) } // a finger's swipes down the feed
        val flow = (0 until feed.childCount).map { feed.getChildAt(it) }.first { "体验：Let's learn" in texts(it) } // as the list shows it
        touch(circle.window.decorView, seen(flow.findViewById<View>(R.id.tvChallenge)))
        val intent = nextStarted(circle, ChallengeHomeworkActivity::class.java)
        val challenge = Robolectric.buildActivity(ChallengeHomeworkActivity::class.java, intent).setup().get()
        awaitMain { find(challenge.window.decorView, "小刚") != null }
        touch(challenge.window.decorView, pictured(row(challenge.window.decorView, "小刚").findViewById<ImageView>(R.id.ivChallenge)))
        val homework = Robolectric.buildActivity(ViewHomeworkActivity::class.java, nextStarted(challenge, ViewHomeworkActivity::class.java)).setup().get()
        awaitMain { find(homework.window.decorView, "ruler") != null }
        assertTrue(texts(homework.window.decorView).containsAll(listOf("体验：Let's learn", "ruler", "pencil", "book")))
        val again = Robolectric.buildActivity(ChallengeHomeworkActivity::class.java, intent).setup().get().window.decorView
        awaitMain { find(again, "小明") != null }
        assertNotNull(find(again, "小刚"))
        assertNotNull(find(again, "小明"))
        val list = laidOut(again).findViewById<RecyclerView>(R.id.recyclerView)
        val rows = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        val loading = com.chad.library.adapter.base.BaseQuickAdapter::class.java.getDeclaredField("mLoading").apply { isAccessible = true } // a load-more under way
        repeat(4) { // a finger's swipes to the list's end, each asking for more
            list.scrollBy(0, 100000)
            awaitMain { !loading.getBoolean(rows) }
        }
        assertEquals(listOf("小刚", "小明") + (24 downTo 1).map { "挑战者$it" }, rows.data.map { (it as top.melmenix.dictation.models.SnsChallengeItem).child_name })

        touch(homework.window.decorView, seen(homework.findViewById<View>(R.id.rtvTp)))
        val scan = Robolectric.buildActivity(ScanActivity::class.java, nextStarted(homework, ScanActivity::class.java)).setup().get()
        val ts = 1767225600
        val sign = MessageDigest.getInstance("SHA-1").digest(ByteBuffer.allocate(4).putInt(ts).array()).joinToString("") { "%02x".format(it) }
        scanned(scan, "https://example.com/tp?tp=1&ts=$ts&data=${sign.substring(8, 16)}${"0".repeat(40)}")
        awaitMain { ShadowToast.showedToast("没有可投屏的屏幕：这里没有连着电脑或电视") }
        assertTrue(ShadowToast.showedToast("没有可投屏的屏幕：这里没有连着电脑或电视"))
    }

    /** A child without VIP who takes up a flow's challenge is offered VIP, and the loading closes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun challengeWithoutVipClosesTheLoading() {
        startApp(backend)
        val circle = Robolectric.buildActivity(CircleActivity::class.java).setup().get()
        awaitMain { find(circle.window.decorView, "一年级上册 第一课 听写") != null }
        val feed = laidOut(circle).findViewById<RecyclerView>(R.id.rv).apply { scrollBy(0, 100000) } // a finger's swipes down the feed
        val flow = (0 until feed.childCount).map { feed.getChildAt(it) }.first { "体验：Let's learn" in texts(it) }
        touch(circle.window.decorView, seen(flow.findViewById<View>(R.id.tvChallenge)))
        val challenge = Robolectric.buildActivity(ChallengeHomeworkActivity::class.java, nextStarted(circle, ChallengeHomeworkActivity::class.java)).setup().get()
        awaitMain { find(challenge.window.decorView, "小刚") != null }
        touch(challenge.window.decorView, pictured(row(challenge.window.decorView, "小刚").findViewById<ImageView>(R.id.ivChallenge)))
        awaitMain { challenge.supportFragmentManager.findFragmentByTag("OpenVipDialog") != null }
        assertEquals(View.GONE, challenge.mActionLoadingView?.visibility)
    }

    /** A flow liked by exactly five shows them all on the user's page, with no button for more. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun userPageShowsFiveLikesWithoutMore() {
        startApp(backend)
        for (child in 2..5) ask(backend, "sns_like", """{"uid":7,"child_id":$child,"flow_id":31,"e_id":1,"del":0}""")
        val intent = Intent(app, UserHomepageActivity::class.java).putExtra("oppUid", 901).putExtra("oppChildId", 9011)
        val page = Robolectric.buildActivity(UserHomepageActivity::class.java, intent).setup().get()
        awaitMain { find(page.window.decorView, "一年级上册 第一课 听写") != null }
        val flow = row(laidOut(page), "一年级上册 第一课 听写")
        assertEquals(5, (flow.findViewById<RecyclerView>(R.id.rvUserHomepageEmojiUser).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size)
        assertEquals(View.GONE, flow.findViewById<View>(R.id.tvUserHomepageMore).visibility)
    }

    /** The learning circle made anew (the phone turned, or the app brought back after the system ended it) while the sheet
     *  of a flow's six likes shows: the circle comes back without it, and the flow's heart count opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun likesSheetClosesWhenTheCircleIsMadeAnew() {
        startApp(backend)
        for (child in 2..6) ask(backend, "sns_like", """{"uid":7,"child_id":$child,"flow_id":31,"e_id":1,"del":0}""")
        val circle = Robolectric.buildActivity(CircleActivity::class.java, Intent(app, CircleActivity::class.java)).setup()
        val sheet = { circle.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is LikeListDialog } }
        fun likes() {
            awaitMain { find(circle.get().window.decorView, "一年级上册 第一课 听写") != null }
            touch(circle.get().window.decorView, seen(findId(row(circle.get().window.decorView, "一年级上册 第一课 听写"), R.id.tvEmojiCount)!!))
            awaitMain { sheet()?.view != null }
        }
        likes()
        circle.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(sheet())
        likes()
        assertNotNull(sheet()?.view)
    }

    /** Scanning a teacher's class code shows the class, and joining under a name puts the child in it. */
    @Test
    fun scanJoinsTheClass() {
        val childId = ask(backend, "add_child", """{"uid":8,"name":"小亮"}""").getAsJsonObject("data")["id"].asInt
        startApp(backend, """{"uid":8,"role_id":10,"is_new":0,"is_guest":0,"curChild":{"child_id":$childId,"name":"小亮"}}""")
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        scanned(scan, "https://example.com/qr?teach=1&class_id=900&teach_uid=900")
        awaitMain { scan.supportFragmentManager.findFragmentByTag("AddClassDialog") != null }
        val join = (scan.supportFragmentManager.findFragmentByTag("AddClassDialog") as DialogFragment).dialog!!.window!!.decorView
        assertNotNull(find(join, "实验小学 一年级1班 王老师"))
        join.findViewById<TextView>(R.id.etName).text = "小亮"
        join.findViewById<TextView>(R.id.rtvJoin).performClick()
        awaitMain { scan.isFinishing }
        val child = ask(backend, "child_class_list", """{"uid":8}""").getAsJsonObject("data").getAsJsonArray("child_list")[0].asJsonObject
        assertEquals(900, child["class_id"].asInt)
    }

    /** The leaderboard ranks the children by the words their dictations got right, the first ones on the podium. */
    @Test
    fun leaderboardShowsRankedChildren() {
        for ((uid, name, right) in listOf(Triple(7, "小明", "[51,52,4]"), Triple(8, "小红", "[51]"))) {
            val child = ask(backend, "add_child", """{"uid":$uid,"name":"$name","school_id":1,"school_name":"实验小学"}""").getAsJsonObject("data")["id"].asInt
            ask(backend, "cn_handin", """{"uid":$uid,"child_id":$child,"id":50,"right_ids":$right,"wrong_ids":[]}""")
        }
        startApp(backend)
        val ranks = Robolectric.buildActivity(RanksActivity::class.java).setup().get()
        awaitMain { texts(laidOut(ranks)).any { it.startsWith("小明") } }
        val shown = texts(ranks.window.decorView)
        assertTrue(shown.toString(), shown.any { it.startsWith("小明") } && shown.any { it.startsWith("小红") } && "词汇量 3" in shown)
    }
}
