package top.melmenix.dictation.views.fight

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.lessonChosen
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.records
import top.melmenix.dictation.row
import top.melmenix.dictation.startApp
import top.melmenix.dictation.handwritingEngine
import top.melmenix.dictation.stroke
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.seen
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.SplashActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.cn_en.CnEnSelectDictActivity
import top.melmenix.dictation.views.cn_pronun.CnPronunDetailActivity
import top.melmenix.dictation.readsAloud
import java.util.concurrent.TimeUnit

/** PK fights: the list of fights, a fight's page, a round of it and the hand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class FightJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** The fights list of a language and dictation mode, as the app opens it. */
    private fun fights(isEn: Boolean, dictType: Int) = Robolectric.buildActivity(FightListActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FightListActivity::class.java).putExtra("isEn", isEn).putExtra("dictType", dictType)).setup().get()

    /** The recite's lines read aloud in turn, each for its duration (ms), then next (a button takes taps again after 300 ms). */
    private fun readsLines(recite: CnPronunDetailActivity, durations: List<Long>) = durations.forEach { ms ->
        readsAloud(recite, ms)
        touch(recite.window.decorView, recite.binding.nextImage)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /** A Chinese assemble fight: picked from the list, challenged, each character built from its pieces, the score handed in and listed in the fight's history. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun assembleFightRoundIsHandedIn() {
        startApp(backend)
        val list = fights(false, 1)
        awaitMain { find(list.binding.rvPub, "一年级拼字赛") != null }
        // the join-room field takes digits only
        touch(list.window.decorView, list.binding.tvJoin)
        val roomId = dialog(list, "JoinFightRoomDialog").findViewById<android.widget.EditText>(R.id.retRoomId).apply { text.append("5oo2") }
        assertEquals("52", roomId.text.toString())
        tapRow(list.binding.rvPub, "一年级拼字赛")
        val toFight = nextStarted(list)
        assertEquals(FightChallengeHistoryActivity2::class.java.name, toFight.component!!.className)
        val fightScreen = Robolectric.buildActivity(FightChallengeHistoryActivity2::class.java, toFight).setup()
        val fight = fightScreen.get()
        // the challenge button shows its word, and a finger's touch on it starts the round
        assertEquals(listOf("开始挑战"), texts(seen(fight.binding.tvChallenge)))
        touch(fight.window.decorView, fight.binding.tvChallenge)
        val toRound = nextStarted(fight)
        assertEquals(CnFightPinziActivity::class.java.name, toRound.component!!.className)
        val round = Robolectric.buildActivity(CnFightPinziActivity::class.java, toRound).setup().get()
        val pool = round.binding.tagFlow
        awaitMain { find(pool, "人") != null }
        org.junit.Assert.assertFalse(round.binding.rtvContinue.isShown) // no going on before an answer
        find(pool, "人")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("正确", round.binding.tvResult.text.toString())
        // the go-on control shows its word after the result, and a finger's touch on it goes on to the next character
        assertEquals(listOf("继续"), texts(seen(round.binding.rtvContinue)))
        touch(round.window.decorView, round.binding.rtvContinue)
        awaitMain { find(pool, "日") != null }
        for (piece in listOf("日", "月")) {
            find(pool, piece)!!.performClick()
            ShadowLooper.idleMainLooper()
        }
        val score = round.binding.tvMyScore.text.toString()
        assertEquals(2, round.binding.pbMy.progress)
        org.junit.Assert.assertFalse(round.binding.pbMy.isIndeterminate)
        var sent = com.google.gson.JsonArray()
        awaitMain {
            sent = ask(backend, "fight_history", """{"uid":7,"child_id":1,"id":301,"room_id":0,"is_my":0}""")
                .getAsJsonObject("data").getAsJsonArray("list")
            sent.size() > 0
        }
        assertEquals(1, sent.size())
        org.junit.Assert.assertFalse(round.binding.rtvContinue.isShown) // nor after the round, which is handed in once
        val handin = sent[0].asJsonObject
        assertEquals(score, handin.get("score").asString)
        assertEquals(0, handin.get("wrong_count").asInt)
        assertEquals(listOf(3, 7, 1, 1), handin.getAsJsonArray("steps").map { it.asJsonObject.get("wid").asInt } +
            handin.getAsJsonArray("steps").map { it.asJsonObject.get("result").asInt })
        // back on the fight's page, the history lists the round
        fightScreen.pause().resume()
        awaitMain { find(fight.binding.rvHistory, "错误：0/2") != null }
        assertNotNull(find(fight.binding.rvHistory, "错误：0/2"))
        assertNotNull(find(fight.binding.rvHistory, "${score}分"))
        touch(round.window.decorView, round.findViewById(R.id.iv_left)) // the back arrow closes the round
        org.junit.Assert.assertTrue(round.isFinishing)
    }

    /** The English home's fights list the English spelling fight, and its challenge spells the fight's words. */
    @Test
    fun englishFightSpellsItsWords() {
        startApp(backend)
        val list = fights(true, 1)
        awaitMain { find(list.binding.rvPub, "三年级拼单词赛") != null }
        assertNull(find(list.binding.rvPub, "一年级拼字赛"))
        tapRow(list.binding.rvPub, "三年级拼单词赛")
        val fight = Robolectric.buildActivity(FightChallengeHistoryActivity2::class.java, nextStarted(list)).setup().get()
        fight.binding.tvChallenge.performClick()
        val toRound = nextStarted(fight)
        assertEquals(EnFightPinziActivity::class.java.name, toRound.component!!.className)
        val round = Robolectric.buildActivity(EnFightPinziActivity::class.java, toRound).setup().get()
        assertEquals("0/2", round.findViewById<android.widget.TextView>(R.id.tvMyProgress).text.toString())
    }

    /** The English read-aloud fights list the data's fight and the one the user made (an English homework of
     *  mode 22, as 新建 posts it); the made one opens, its challenge reads its words aloud, and only the word scored
     *  below 60 is handed in and listed as wrong. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun englishReadAloudFightsListTheOneMade() {
        val made = ask(backend, "en_hw", """{"uid":7,"child_id":1,"dict_type":22,"title":"我的口语赛","valid_days":7,"lessons":[{"id":20111,
            "title":"Let's learn","lines":[{"index":1,"title":"单词","words":[{"id":2001,"w":"ruler","cn":"尺子"},{"id":2002,"w":"pencil","cn":"铅笔"},
            {"id":2004,"w":"book","cn":"书"}]}]}]}""").getAsJsonObject("data").get("id").asInt
        startApp(backend)
        val app = RuntimeEnvironment.getApplication()
        val list = fights(true, 2)
        awaitMain { find(list.binding.rvMy, "我的口语赛") != null }
        assertNotNull(find(list.binding.rvPub, "三年级口语赛"))
        tapRow(list.binding.rvMy, "我的口语赛")
        val fight = Robolectric.buildActivity(FightChallengeHistoryActivity::class.java, nextStarted(list)).setup().get()
        awaitMain { find(fight.window.decorView, "我要挑战") != null }
        find(fight.window.decorView, "我要挑战")!!.performClick()
        val toRound = nextStarted(fight)
        assertEquals(EnFightPronunActivity::class.java.name, toRound.component!!.className)
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val round = Robolectric.buildActivity(EnFightPronunActivity::class.java, toRound).setup().get()
        assertEquals("我的口语赛", round.findViewById<android.widget.TextView>(R.id.tvHomeworkTitle).text.toString())
        // each word is read for part of its time and scores that part: 100, 75 and 25; a touch at the record button
        // starts each reading and one at the recording sign, which shows in its place, stops it
        for (ms in listOf(500L, 300L, 100L)) {
            touch(round.window.decorView, round.findViewById(R.id.ivStart))
            ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
            touch(round.window.decorView, round.findViewById(R.id.lottieRecording))
            awaitMain { round.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") != null }
            dialog(round, "EnBottomPronunResultDialog").findViewById<View>(R.id.tvContinue).performClick()
            awaitMain { round.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") == null }
        }
        var sent = com.google.gson.JsonArray()
        awaitMain {
            sent = ask(backend, "fight_history", """{"uid":7,"child_id":1,"id":$made,"room_id":0,"is_my":1}""")
                .getAsJsonObject("data").getAsJsonArray("list")
            sent.size() > 0
        }
        assertEquals(listOf(100, 75, 25), sent[0].asJsonObject.getAsJsonArray("steps").map { it.asJsonObject.get("score").asInt })
        assertEquals(1, sent[0].asJsonObject.get("wrong_count").asInt)
        awaitMain { find(laidOut(fight), "错误：1/3") != null }
        assertNotNull(find(laidOut(fight), "错误：1/3"))
        touch(round.window.decorView, round.findViewById(R.id.iv_left)) // the back arrow closes the round
        org.junit.Assert.assertTrue(round.isFinishing)
        // 删除比赛 takes the made fight off the list, and the list opened again leaves it out
        touch(list.window.decorView, row(list.binding.rvMy, "我的口语赛").findViewById(R.id.ivDel))
        awaitMain { list.supportFragmentManager.findFragmentByTag("CommonDialog")?.view != null }
        touch(dialog(list, "CommonDialog"), dialog(list, "CommonDialog").findViewById(R.id.rtvDetermine))
        awaitMain { find(list.binding.rvMy, "我的口语赛") == null }
        val again = fights(true, 2)
        awaitMain { find(again.binding.rvPub, "三年级口语赛") != null }
        assertNull(find(again.binding.rvMy, "我的口语赛"))
    }

    /** An English read-aloud round played against an earlier round of the fight that scored more ends showing the
     *  loss, not the victory. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun englishReadAloudRoundBelowItsOpponentShowsTheLoss() {
        val made = ask(backend, "en_hw", """{"uid":7,"child_id":1,"dict_type":22,"title":"我的口语赛","valid_days":7,"lessons":[{"id":20111,
            "title":"Let's learn","lines":[{"index":1,"title":"单词","words":[{"id":2001,"w":"ruler","cn":"尺子"},{"id":2002,"w":"pencil","cn":"铅笔"}]}]}]}""")
            .getAsJsonObject("data").get("id").asInt
        ask(backend, "fight_handin", """{"uid":7,"child_id":1,"id":$made,"ts":1,"is_my":1,"dict_type":2,"is_en":1,"score":200,"secs":2,
            "wrong_count":0,"total_count":2,"steps":[{"wid":2001,"mill":500,"score":100,"score0":0,"url":""},{"wid":2002,"mill":500,"score":100,"score0":0,"url":""}]}""")
        startApp(backend)
        val list = fights(true, 2)
        awaitMain { find(list.binding.rvMy, "我的口语赛") != null }
        tapRow(list.binding.rvMy, "我的口语赛")
        val fight = Robolectric.buildActivity(FightChallengeHistoryActivity::class.java, nextStarted(list)).setup().get()
        awaitMain { find(laidOut(fight), "200分") != null }
        touch(fight.window.decorView, row(fight.window.decorView, "200分")) // the earlier round is challenged
        val toRound = nextStarted(fight)
        assertEquals(EnFightPronunActivity::class.java.name, toRound.component!!.className)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        val round = Robolectric.buildActivity(EnFightPronunActivity::class.java, toRound).setup().get()
        // each word read for a fifth of its time scores 25, while the opponent's 100s show as its steps come up
        repeat(2) {
            touch(round.window.decorView, round.findViewById(R.id.ivStart))
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            touch(round.window.decorView, round.findViewById(R.id.lottieRecording))
            awaitMain { round.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") != null }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            dialog(round, "EnBottomPronunResultDialog").findViewById<View>(R.id.tvContinue).performClick()
            awaitMain { round.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") == null }
        }
        assertEquals("200", round.findViewById<android.widget.TextView>(R.id.tvScoreRight).text.toString())
        val result = round.findViewById<android.widget.ImageView>(R.id.ivResult)
        assertEquals(R.mipmap.ic_cn_fight_lose, shadowOf(result.drawable).createdFromResId)
    }

    /** A recite fight the user made of a subject (as 新建 posts it) opens from 我的 list as the public list's do,
     *  with the subject's detail and as the user's own, and its challenge starts the recite of the subject's lines; once
     *  each line is read, the round is handed in once as the user's and the fight's history lists it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun reciteFightMadeOpensFromMyList() {
        val made = ask(backend, "cn_hw", """{"uid":7,"child_id":1,"dict_type":32,"type_id":2,"book_id":72,"title":"我的背诵赛","valid_days":7,
            "lessons":[{"id":0,"title":"我的背诵赛","lines":[{"index":1,"title":"唐诗精选","words":[{"id":721,"w":"静夜思"}]}]}]}""").getAsJsonObject("data").get("id").asInt
        startApp(backend)
        val list = fights(false, 12)
        awaitMain { find(list.binding.rvMy, "我的背诵赛") != null }
        touch(list.window.decorView, row(list.binding.rvMy, "我的背诵赛"))
        val toFight = nextStarted(list)
        assertEquals(listOf(FightChallengeHistoryActivity2::class.java.name, "1"), listOf(toFight.component!!.className, toFight.extras!!.get("isMy").toString()))
        val fightScreen = Robolectric.buildActivity(FightChallengeHistoryActivity2::class.java, toFight).setup()
        val fight = fightScreen.get()
        assertEquals("床前明月光", fight.detailBean!!.list!![0].sentences!![0].w)
        touch(fight.window.decorView, seen(fight.binding.tvChallenge))
        val toRecite = nextStarted(fight)
        assertEquals(listOf(CnPronunDetailActivity::class.java.name, "$made"), listOf(toRecite.component!!.className, toRecite.extras!!.get("fightId").toString()))
        val recite = Robolectric.buildActivity(CnPronunDetailActivity::class.java, toRecite).setup().get()
        assertEquals("1/2", recite.binding.rateText.text.toString())
        // a recite shows no line's words until the line is read and scored
        laidOut(recite)
        assertEquals(listOf("静夜思"), texts(recite.binding.wordsList))
        // each line is read aloud: the first whole, the second half
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        readsLines(recite, listOf(2000L, 1000L))
        awaitMain { records(backend, "fight_handins").isNotEmpty() }
        val handin = records(backend, "fight_handins").single()
        assertEquals(listOf(made, 12, 1, "75", 1, 2), listOf(handin["fight_id"].asInt, handin["dict_type"].asInt, handin["is_my"].asInt,
            handin["score"].asString, handin["wrong_count"].asInt, handin["total_count"].asInt))
        assertEquals("75", recite.binding.countView.text.toString()) // the score handed in is the one shown
        laidOut(recite)
        org.junit.Assert.assertTrue(texts(recite.binding.wordsList).toString(), texts(recite.binding.wordsList).containsAll(listOf("床", "chuáng", "疑", "yí")))
        fightScreen.pause().resume()
        awaitMain { find(fight.binding.rvHistory, "错误：1/2") != null }
        assertNotNull(find(fight.binding.rvHistory, "75分"))
    }

    /** A recite fight made through 新建 of a textbook's lesson, which has no subject of its own, opens from 我的
     *  list with the lesson's words as its lines; once each is read, the round is handed in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun reciteFightMadeOfLessonReadsItsWords() {
        startApp(backend)
        Robolectric.buildActivity(SplashActivity::class.java).setup() // the app's start loads the books 新建 offers
        awaitMain { DictationApplication.cnDictListBean != null }
        val list = fights(false, 12)
        touch(list.window.decorView, list.binding.tvNew)
        val presses = Robolectric.buildActivity(CnEnSelectDictActivity::class.java, nextStarted(list, CnEnSelectDictActivity::class.java)).setup().get()
        val lessons = lessonChosen(presses, "一年级下册", "春夏秋冬\n春 夏 秋 冬")
        touch(lessons.window.decorView, lessons.findViewById(R.id.rtvComplete))
        val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java, nextStarted(lessons, CnPreviewCustomHomeworkActivity::class.java)).setup().get()
        touch(laidOut(preview), preview.findViewById(R.id.rtvRelease))
        awaitMain { records(backend, "cn_hws").isNotEmpty() }
        val made = records(backend, "cn_hws").single()
        val mine = fights(false, 12)
        awaitMain { find(mine.binding.rvMy, made["title"].asString) != null }
        touch(mine.window.decorView, row(mine.binding.rvMy, made["title"].asString))
        val fight = Robolectric.buildActivity(FightChallengeHistoryActivity2::class.java, nextStarted(mine, FightChallengeHistoryActivity2::class.java)).setup().get()
        assertEquals(listOf("春", "夏", "秋", "冬"), fight.detailBean!!.list!!.single().sentences!!.map { it.w })
        touch(fight.window.decorView, seen(fight.binding.tvChallenge))
        val recite = Robolectric.buildActivity(CnPronunDetailActivity::class.java, nextStarted(fight, CnPronunDetailActivity::class.java)).setup().get()
        assertEquals("1/4", recite.binding.rateText.text.toString())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        readsLines(recite, List(4) { 1000L })
        awaitMain { records(backend, "fight_handins").isNotEmpty() }
        val handin = records(backend, "fight_handins").single()
        assertEquals(listOf(made["id"].asInt, 12, 4), listOf(handin["fight_id"].asInt, handin["dict_type"].asInt, handin["total_count"].asInt))
    }

    /** The handwriting fights list the fights of that mode only, and the one picked is fought by hand: on a
     *  phone's window, a stroke on its pad is kept as the ink of the character asked, and undo takes it back; the
     *  pinyin to write, the scores, the countdown, the count and the history show. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun handwritingFightIsFoughtByHand() {
        startApp(backend)
        val list = fights(false, 4)
        awaitMain { find(list.binding.rvPub, "一年级手写赛") != null }
        assertNull(find(list.binding.rvPub, "一年级拼字赛"))
        tapRow(list.binding.rvPub, "一年级手写赛")
        val fight = Robolectric.buildActivity(FightChallengeHistoryActivity2::class.java, nextStarted(list)).setup().get()
        fight.binding.tvChallenge.performClick()
        val toRound = nextStarted(fight)
        assertEquals(CnFightPhoneActivity::class.java.name, toRound.component!!.className)
        val round = Robolectric.buildActivity(CnFightPhoneActivity::class.java, toRound).setup().get()
        org.junit.Assert.assertFalse(round.findViewById<View>(R.id.rtvOcrHand).isShown) // the pad recognises by itself
        awaitMain { find(round.findViewById(R.id.tagFlow), "shuǐ") != null } // the character asked has come
        stroke(round.findViewById(R.id.handziView))
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        val ink = JsonParser.parseString(CacheFile.loadLinesStrFromCache(round, 1, "${"水".codePointAt(0)}.json")).asJsonObject
        assertEquals(1, ink.getAsJsonArray("lines").size())
        touch(round.window.decorView, round.findViewById(R.id.ivUndo))
        assertEquals(0, handwritingEngine(round).strokeCount)
        for (id in listOf(R.id.tagFlow, R.id.tvScore, R.id.tvCountdown, R.id.tvTotalCount, R.id.tvScore0, R.id.rvHistory)) {
            val v = round.findViewById<View>(id)
            laidOut(round); v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true); laidOut(round)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            org.junit.Assert.assertTrue("$id at ${at[1]}", v.isShown && v.height > 0 && at[1] >= 0 && at[1] + v.height <= 1920)
        }
    }

    /** A fight room joined by its number: a number no room has is refused, and the handwriting fight's room is
     *  challenged, each word's result sent as it is written, the round handed in and listed in the room; the round
     *  challenged from the list replays its steps: the word's ink and score come on the opponent's side. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun roomJoinedByNumberIsFoughtAndReplayed() {
        startApp(backend)
        val list = fights(false, 4)
        fun join(number: String) = Robolectric.buildActivity(FightChallengeHistoryActivity::class.java, run {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // 加入 takes a tap again 300 ms after the last
            touch(list.window.decorView, list.binding.tvJoin)
            val window = dialog(list, "JoinFightRoomDialog")
            window.findViewById<android.widget.EditText>(R.id.retRoomId).setText(number)
            touch(window, window.findViewById(R.id.rtvSubmit))
            nextStarted(list)
        }).setup()
        join("8642")
        awaitMain { ShadowToast.getTextOfLatestToast() == "房间不存在，请检查房间号" }
        assertEquals("房间不存在，请检查房间号", ShadowToast.getTextOfLatestToast())

        val roomScreen = join("5002")
        val room = roomScreen.get()
        awaitMain { texts(room.window.decorView).contains("暂无挑战记录") }
        touch(room.window.decorView, find(room.window.decorView, "我要挑战")!!)
        val round = Robolectric.buildActivity(CnFightPhoneActivity::class.java, nextStarted(room)).setup().get()
        assertEquals("一年级手写赛", round.findViewById<android.widget.TextView>(R.id.tvHomeworkTitle).text.toString())
        // 水 written and read right is handed on by itself; 火 is left blank and handed on by 提交
        awaitMain { find(round.findViewById(R.id.tagFlow), "shuǐ") != null }
        stroke(round.findViewById(R.id.handziView))
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        handwritingEngine(round).onInkRecognized!!(0, "水", listOf("水"), 1)
        awaitMain { find(round.findViewById(R.id.tagFlow), "huǒ") != null }
        touch(round.window.decorView, round.findViewById(R.id.rtvSubmit))
        touch(dialog(round, "CommonDialog"), dialog(round, "CommonDialog").findViewById(R.id.rtvDetermine))
        val result = Robolectric.buildActivity(CnFightResultActivity::class.java, nextStarted(round)).setup().get()
        awaitMain { ask(backend, "fight_history", """{"uid":7,"child_id":1,"id":302,"room_id":0,"is_my":1}""")
            .getAsJsonObject("data").getAsJsonArray("list").size() > 0 }
        // 分享 hands the result's picture to the chooser, and the screen runs on once its loading is put away
        val crashes = java.util.Collections.synchronizedList(arrayListOf<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            touch(result.window.decorView, seen(result.binding.shareText))
            awaitMain { crashes.isNotEmpty() || !result.mActionLoadingView!!.isShown }
            Thread.sleep(200)
            assertEquals(listOf<Throwable>(), crashes.toList())
            assertEquals(Intent.ACTION_CHOOSER, nextStarted(result).action)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // back in the room, the round handed in is listed
        roomScreen.pause().resume()
        awaitMain { find(laidOut(room), "8分") != null }
        assertNotNull(find(laidOut(room), "错误：1/2"))
        touch(room.window.decorView, row(room.window.decorView, "8分").findViewById(R.id.tvChallengeMe))
        val replay = Robolectric.buildActivity(CnFightPhoneActivity::class.java, nextStarted(room)).setup().get()
        awaitMain { find(replay.findViewById(R.id.tagFlow), "shuǐ") != null }
        laidOut(replay)
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals("8", replay.findViewById<android.widget.TextView>(R.id.tvScore0).text.toString())
    }
}
