package top.melmenix.dictation.views.roaming

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import app.storage.SpConstants
import java.util.Calendar
import java.util.Locale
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
import org.robolectric.shadows.ShadowToast
import com.suke.widget.SwitchButton
import com.tencent.mmkv.MMKV
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.models.HwListParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.records
import top.melmenix.dictation.row
import top.melmenix.dictation.startApp
import top.melmenix.dictation.startAsVip
import top.melmenix.dictation.startAsEnVip
import top.melmenix.dictation.texts
import top.melmenix.dictation.stepsOnAndBack
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.views.en.ReciteWordsActivity
import top.melmenix.dictation.views.cn.dictation_match.CnDictationMatchActivity
import top.melmenix.dictation.views.cn.dictation_match.CnDictationMatchHandwriteActivity
import top.melmenix.dictation.views.cn.dictation_match.CnDictationMatchPlayersActivity
import top.melmenix.dictation.views.cn.dictation_match.CnDictationMatchMenuListActivity
import top.melmenix.dictation.views.cn.dictation_match.CnDictationMatchResultActivity
import top.melmenix.dictation.views.en.EnAiReviewActivity
import top.melmenix.dictation.views.game2026.DictationStepByStepActivity
import top.melmenix.dictation.views.cn.CnDictationPhoneActivity
import top.melmenix.dictation.views.cn.CnDictationResultActivity
import top.melmenix.dictation.views.cn.CnPreviewHomeworkActivity
import top.melmenix.dictation.dialog
import top.melmenix.dictation.handwritingEngine
import top.melmenix.dictation.homeStarted
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.seen
import top.melmenix.dictation.stroke
import top.melmenix.dictation.tapRow
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.roaming.activity.CnSmartReviewActivity
import top.melmenix.dictation.views.roaming.activity.CnStudyLessonActivity
import top.melmenix.dictation.views.roaming.activity.EnSmartReviewActivity
import top.melmenix.dictation.views.roaming.activity.EnStudyLessonActivity
import top.melmenix.dictation.views.roaming.dialog.BottomLessonReviewDialog
import top.melmenix.dictation.widgets.HomeworkAddNewWordsDialog
import top.melmenix.dictation.mediaPlayer
import top.melmenix.dictation.audioPlayer

/** Step-by-step study of a textbook, AI review of mistakes and the dictation contest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class StudyJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** The row of a list showing [text], its child view [id] tapped. */
    private fun tapInRow(root: View, text: String, id: Int) {
        var row = find(root, text) ?: throw AssertionError("no row $text in ${texts(root)}")
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(id).performClick()
    }

    /** Opens [lesson] on the step-by-step path of [book]: the screen it leads to, its study or, with [review], its smart
     *  review, once the row of the lesson (handed in) shows the month it was done. */
    private fun fromSteps(book: VelraRelItem, lesson: String, review: Boolean = false): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), DictationStepByStepActivity::class.java)
            .putExtra("isEn", book.is_en).putExtra("bookItem", book)
        val steps = Robolectric.buildActivity(DictationStepByStepActivity::class.java, intent).setup().get()
        val list = steps.findViewById<View>(R.id.recyclerView)
        awaitMain { find(list, lesson) != null }
        if (review) {
            val month = String.format(Locale.ENGLISH, "%tb", Calendar.getInstance())
            awaitMain { row(list, lesson).findViewById<TextView>(R.id.tvMonth).text.toString() == month }
            assertTrue(texts(row(list, lesson)).toString(), texts(row(list, lesson)).contains(month))
        }
        tapInRow(list, lesson, if (review) R.id.rclRound else R.id.rllCourse)
        if (review) {
            awaitMain { steps.supportFragmentManager.fragments.any { it is BottomLessonReviewDialog } }
            val dialog = steps.supportFragmentManager.fragments.single { it is BottomLessonReviewDialog } as DialogFragment
            assertEquals(lesson, dialog.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
            dialog.requireView().findViewById<View>(R.id.tvReviewHaus).performClick()
        }
        return shadowOf(steps).nextStartedActivity
    }

    /** Opens [lesson] of [book] on its study [screen], chooses all its words and shares them: the homework's title, once its share page opens. */
    private fun shareLesson(book: VelraRelItem, lesson: String, screen: Class<out FragmentActivity>): String {
        DictationApplication.pageData = null // a new process: the home fetches the page data
        DictationApplication.freeWordCount = 0
        Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        awaitMain { DictationApplication.freeWordCount == 20 }
        val toLesson = fromSteps(book, lesson)
        assertEquals(screen.name, toLesson.component!!.className)
        val study = Robolectric.buildActivity(screen, toLesson).setup().get()
        study.findViewById<View>(R.id.tvAll).performClick()
        study.findViewById<View>(R.id.tvShare).performClick()
        awaitMain { study.supportFragmentManager.findFragmentByTag("BottomShareHwDialog") != null }
        val dialog = study.supportFragmentManager.findFragmentByTag("BottomShareHwDialog") as DialogFragment
        val title = dialog.requireView().findViewById<EditText>(R.id.etTitle).text.toString()
        dialog.requireView().findViewById<View>(R.id.tvShare).performClick()
        var next: Intent? = null
        awaitMain { shadowOf(study).nextStartedActivity?.also { next = it } != null }
        assertEquals(WebViewActivity::class.java.name, next?.component?.className)
        return title
    }

    /** Child 1 hands in a dictation of [lesson] ([words] as id to word, "w" or "w|cn"), getting [wrong] wrong. */
    private fun handIn(en: Boolean, lesson: Int, title: String, words: Map<Int, String>, wrong: List<Int>) {
        val ws = words.entries.joinToString(",") { (id, w) -> """{"id":$id,"w":"${w.substringBefore('|')}","cn":"${w.substringAfter('|', "")}"}""" }
        ask(backend, if (en) "en_handin2" else "cn_handin", """{"uid":7,"child_id":1,"id":0,"wrong_ids":$wrong,
            "right_ids":${words.keys - wrong.toSet()},"lessons":[{"id":$lesson,"title":"$title","lines":[{"index":1,"words":[$ws]}]}]}""")
    }

    /** On the step-by-step path of a new user's default book the user opens a lesson, chooses all its words and shares them as homework. */
    @Test
    fun studiesLessonOfStepsAndSharesItsWords() {
        startApp(backend)
        val title = shareLesson(SpConstants.getDefaultVelraRel(2), "Let's learn", EnStudyLessonActivity::class.java)
        assertTrue(title, title.endsWith("五年级 上学期－Let's learn"))

        var sent: List<top.melmenix.dictation.models.EnHomeworkBean>? = null
        getApi().enHwList2(HwListParams(7, DictationApplication.childId, dict_type = 0)).subscribe { sent = it.data?.list }
        awaitMain { sent != null }
        assertEquals(title, sent!!.single().title)
    }

    /** From a lesson of the step-by-step path the user goes to its smart review, which lists the words the child got wrong there. */
    @Test
    fun lessonOfStepsLeadsToSmartReview() {
        startApp(backend)
        handIn(true, 20111, "Let's learn", mapOf(2001 to "ruler|尺子", 2002 to "pencil|铅笔", 2004 to "book|书"), listOf(2001, 2004))
        val toReview = fromSteps(VelraRelItem(true, 2, 2, 201, title = "三年级上册"), "Let's learn", review = true)
        assertEquals(EnSmartReviewActivity::class.java.name, toReview.component!!.className)
        assertEquals(20111, toReview.getIntExtra("lessonId", 0))

        val review = Robolectric.buildActivity(EnSmartReviewActivity::class.java, toReview).setup().get()
        val words = review.findViewById<View>(R.id.rvHomework)
        awaitMain { find(words, "ruler") != null }
        assertNotNull(texts(words).toString(), find(words, "book"))
        assertNull(texts(words).toString(), find(words, "pencil"))
    }

    /** A lesson's rounds sheet showing when the step-by-step path is made anew (the phone turned, or the app brought
     *  back after the system ended it): the path comes back without it, and the lesson's rounds open it again. */
    @Test
    fun roundsSheetClosesWhenTheStepsAreMadeAnew() {
        startApp(backend)
        handIn(true, 20111, "Let's learn", mapOf(2001 to "ruler|尺子"), listOf(2001))
        val steps = Robolectric.buildActivity(DictationStepByStepActivity::class.java, Intent(RuntimeEnvironment.getApplication(), DictationStepByStepActivity::class.java)
            .putExtra("isEn", true).putExtra("bookItem", VelraRelItem(true, 2, 2, 201, title = "三年级上册"))).setup()
        val sheet = { steps.get().supportFragmentManager.fragments.firstOrNull { it is BottomLessonReviewDialog } }
        fun rounds() {
            val list = steps.get().findViewById<View>(R.id.recyclerView)
            awaitMain { find(list, "Let's learn") != null }
            tapInRow(list, "Let's learn", R.id.rclRound)
            awaitMain { sheet()?.view != null }
            assertEquals("Let's learn", sheet()!!.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        }
        rounds()
        steps.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(sheet())
        rounds()
    }

    /** The words of a lesson's smart review, 全选 tapped three times, are recited once each. */
    @Test
    fun smartReviewRecitesEachWordOnce() {
        startAsEnVip(backend)
        // the user chose the voices before and asked not to be asked again
        MMKV.defaultMMKV().putBoolean("select_en_voice_no_reminders", true)
        MMKV.defaultMMKV().putInt("en_sound_source_id", 1)
        MMKV.defaultMMKV().putInt("en_cn_sound_source_id", 3)
        handIn(true, 20111, "Let's learn", mapOf(2001 to "ruler|尺子", 2002 to "pencil|铅笔", 2004 to "book|书"), listOf(2001, 2004))
        val review = Robolectric.buildActivity(EnSmartReviewActivity::class.java,
            fromSteps(VelraRelItem(true, 2, 2, 201, title = "三年级上册"), "Let's learn", review = true)).setup().get()
        awaitMain { find(review.findViewById(R.id.rvHomework), "ruler") != null }
        repeat(3) {
            review.findViewById<View>(R.id.tvAll).performClick()
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        }
        review.findViewById<View>(R.id.tvStart).performClick()
        awaitMain { review.supportFragmentManager.findFragmentByTag("BottomDictChoiceDialog") != null }
        tapRow(dialog(review, "BottomDictChoiceDialog"), "用心背单词")
        val recite = Robolectric.buildActivity(ReciteWordsActivity::class.java, nextStarted(review, ReciteWordsActivity::class.java)).setup().get()
        val count = recite.findViewById<TextView>(R.id.tvTotalCount)
        awaitMain { count.text.contains("/") }
        assertTrue(count.text.toString(), count.text.endsWith("/2"))
    }

    /** A Chinese lesson of the step-by-step path of a new user's default book, all its characters chosen, is shared as homework. */
    @Test
    fun studiesChineseLessonOfStepsAndSharesIt() {
        startApp(backend)
        val title = shareLesson(SpConstants.getDefaultVelraRel(1), "白鹭", CnStudyLessonActivity::class.java)
        val hw = records(backend, "cn_hws").single()
        assertEquals(title, hw.get("title").asString)
        assertEquals(9011, hw.get("lesson_id").asInt)
        val words = hw.getAsJsonArray("lessons")[0].asJsonObject.getAsJsonArray("lines")[0].asJsonObject.getAsJsonArray("words")
        assertEquals(listOf("鹭", "素", "配"), words.map { it.asJsonObject.get("w").asString })
    }

    /** 手写 from a Chinese lesson of the step-by-step path dictates its six words by hand on a phone's
     *  window, each ready to write from the first, through to the hand-in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun writesChineseLessonOfStepsByHand() {
        startAsVip(backend, en = false)
        val study = Robolectric.buildActivity(CnStudyLessonActivity::class.java, fromSteps(SpConstants.getDefaultVelraRel(1), "白鹭")).setup().get()
        touch(study.window.decorView, study.findViewById(R.id.tvAll))
        touch(study.window.decorView, study.findViewById(R.id.tvStart))
        tapRow(dialog(study, "BottomDictChoiceDialog"), "手写")
        val preview = Robolectric.buildActivity(CnPreviewHomeworkActivity::class.java, nextStarted(study, CnPreviewHomeworkActivity::class.java)).setup().get()
        touch(preview.window.decorView, preview.findViewById(R.id.rtvDictation))
        val phone = Robolectric.buildActivity(CnDictationPhoneActivity::class.java, nextStarted(preview, CnDictationPhoneActivity::class.java)).setup().get()
        awaitMain { find(laidOut(phone), "lù") != null } // the first word (鹭) is asked once the voices' reply has come
        val engine = handwritingEngine(phone)
        for (word in 1..6) {
            assertEquals("$word/6", phone.findViewById<TextView>(R.id.tvTotalCount).text.toString())
            // each character asked is written on the pad and read as itself, until the word's 继续 shows
            repeat(2) {
                if (phone.findViewById<View>(R.id.rtvContinue).isShown) return@repeat
                stroke(phone.findViewById(R.id.handziView))
                ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
                engine.onInkRecognized!!(0, engine.ocrWord, listOf(engine.ocrWord), 1)
            }
            touch(phone.window.decorView, seen(phone.findViewById(R.id.rtvContinue)))
        }
        Robolectric.buildActivity(CnDictationResultActivity::class.java, nextStarted(phone, CnDictationResultActivity::class.java)).setup()
        awaitMain { records(backend, "handins").isNotEmpty() }
        assertEquals((9001..9006).toList(), records(backend, "handins").single().getAsJsonArray("right_ids").map { it.asInt }.sorted())
    }

    /** A Chinese lesson of the step-by-step path made anew (the phone turned, or the app brought back after the system
     *  ended it) while its sheet of study methods shows, again while its 组词 window shows, and again while its share
     *  sheet shows: the lesson comes back without them, and 开始 opens the sheet again. */
    @Test
    fun chineseLessonOfStepsClosesItsSheetsWhenMadeAnew() {
        startApp(backend)
        homeStarted() // the home fetches how many words a user who is not a VIP may share
        val study = Robolectric.buildActivity(CnStudyLessonActivity::class.java, fromSteps(SpConstants.getDefaultVelraRel(1), "白鹭")).setup()
        val sheet = { study.get().supportFragmentManager.findFragmentByTag("BottomDictChoiceDialog") }
        val words = { study.get().supportFragmentManager.fragments.firstOrNull { it is HomeworkAddNewWordsDialog } }
        val share = { study.get().supportFragmentManager.findFragmentByTag("BottomShareHwDialog") }
        study.get().findViewById<View>(R.id.tvAll).performClick()
        study.get().findViewById<View>(R.id.tvStart).performClick()
        awaitMain { sheet()?.view != null }
        study.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(sheet())
        awaitMain { find(laidOut(study.get()), "组词") != null }
        find(laidOut(study.get()), "组词")!!.performClick()
        awaitMain { words()?.view != null }
        study.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(words())
        awaitMain { find(laidOut(study.get()), "组词") != null }
        study.get().findViewById<View>(R.id.tvAll).performClick()
        study.get().findViewById<View>(R.id.tvShare).performClick()
        awaitMain { share()?.view != null }
        study.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(share())
        awaitMain { find(laidOut(study.get()), "组词") != null }
        study.get().findViewById<View>(R.id.tvAll).performClick()
        study.get().findViewById<View>(R.id.tvStart).performClick()
        awaitMain { sheet()?.view != null }
        assertNotNull(find(dialog(study.get(), "BottomDictChoiceDialog"), "手写"))
    }

    /** The smart review of a Chinese lesson lists the characters the child got wrong there, all of them chosen at one tap. */
    @Test
    fun chineseLessonOfStepsLeadsToSmartReview() {
        startApp(backend)
        handIn(false, 10111, "天地人", mapOf(1 to "天", 2 to "地", 3 to "人"), listOf(1, 3))
        val toReview = fromSteps(VelraRelItem(false, 1, 1, 101, title = "一年级上册"), "天地人", review = true)
        assertEquals(CnSmartReviewActivity::class.java.name, toReview.component!!.className)

        val review = Robolectric.buildActivity(CnSmartReviewActivity::class.java, toReview).setup().get()
        awaitMain { find(review.window.decorView, "天地人") != null }
        review.findViewById<View>(R.id.tvAll).performClick()
        assertEquals("2", review.findViewById<TextView>(R.id.rtvCount).text.toString())
    }

    /** On the Chinese smart review, a tap on the show-record label turns the switch, and the setting saved follows it. */
    @Test
    fun smartReviewRecordLabelTurnsTheSwitch() {
        startApp(backend)
        handIn(false, 10111, "天地人", mapOf(1 to "天", 2 to "地", 3 to "人"), listOf(1, 3))
        val toReview = fromSteps(VelraRelItem(false, 1, 1, 101, title = "一年级上册"), "天地人", review = true)
        val review = Robolectric.buildActivity(CnSmartReviewActivity::class.java, toReview).setup().get()
        laidOut(review)
        val switch = review.findViewById<com.suke.widget.SwitchButton>(R.id.switchShow)
        val before = SpConstants.getShowRecord(false)
        assertEquals(before, switch.isChecked)
        review.findViewById<View>(R.id.tvShowRecord).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(!before, SpConstants.getShowRecord(false))
        assertEquals(SpConstants.getShowRecord(false), switch.isChecked)
    }

    /** The English AI review looks through the recent homework and lists the words got wrong, once each; on a
     *  phone's window, 全选 and 下一步 are touched to choose how to take them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun aiReviewListsWrongWords() {
        startApp(backend)
        handIn(true, 20111, "Let's learn", mapOf(2001 to "ruler|尺子", 2002 to "pencil|铅笔", 2003 to "eraser|橡皮"), listOf(2002, 2003))
        handIn(true, 20111, "Let's learn", mapOf(2002 to "pencil|铅笔", 2004 to "book|书"), listOf(2002))
        val review = Robolectric.buildActivity(EnAiReviewActivity::class.java).setup().get()
        touch(review.window.decorView, review.findViewById(R.id.tvAiReview))
        val words = review.findViewById<View>(R.id.rvWords)
        awaitMain { find(words, "pencil") != null }
        assertNotNull(texts(review.window.decorView).toString(), find(words, "eraser"))
        val result = review.findViewById<TextView>(R.id.tvResult)
        awaitMain { result.text.contains("共找到错误 2个") }
        assertTrue(result.text.toString(), result.text.contains("其中多次错误1个"))
        assertNull(texts(words).toString(), find(words, "ruler"))
        awaitMain { review.findViewById<View>(R.id.tvAll).isShown }
        touch(review.window.decorView, review.findViewById(R.id.tvAll))
        touch(review.window.decorView, review.findViewById(R.id.tvStart))
        assertNotNull(review.supportFragmentManager.findFragmentByTag("BottomDictChoiceDialog"))
    }

    /** Handwriting mode: the contest's players page starts the handwriting screen, whose writing area is
     *  laid out square. */
    @Test
    fun contestOpensInHandwriting() {
        startApp(backend)
        val menu = Robolectric.buildActivity(CnDictationMatchMenuListActivity::class.java, Intent().putExtra("handwrite", true)).setup().get()
        awaitMain { find(menu.window.decorView, "2026 听写大会") != null }
        top.melmenix.dictation.tapRow(menu.window.decorView, "2026 听写大会")
        awaitMain { find(menu.window.decorView, "一年级初赛") != null }
        top.melmenix.dictation.tapRow(menu.window.decorView, "一年级初赛")
        val players = Robolectric.buildActivity(CnDictationMatchPlayersActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        var toHand: Intent? = null
        awaitMain {
            runCatching { players.findViewById<View>(R.id.rtvStart).performClick() } // the contest's words load first
            shadowOf(players).nextStartedActivity?.also { toHand = it } != null
        }
        assertEquals(CnDictationMatchHandwriteActivity::class.java.name, toHand!!.component!!.className)
        val hand = Robolectric.buildActivity(CnDictationMatchHandwriteActivity::class.java, toHand).setup().get()
        val area = hand.findViewById<View>(R.id.handziView)
        awaitMain { area.layoutParams.width > 0 }
        assertEquals(area.layoutParams.width, area.layoutParams.height)
    }

    /** In a dictation contest the words are given one by one, the child marks the one written wrong and hands in. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun contestGivesWordsAndHandsInMarks() {
        startApp(backend)
        val menu = Robolectric.buildActivity(CnDictationMatchMenuListActivity::class.java).setup().get()
        awaitMain { find(menu.window.decorView, "2026 听写大会") != null }
        top.melmenix.dictation.tapRow(menu.window.decorView, "2026 听写大会")
        awaitMain { find(menu.window.decorView, "一年级初赛") != null }
        top.melmenix.dictation.tapRow(menu.window.decorView, "一年级初赛")
        val toMatch = shadowOf(menu).nextStartedActivity
        assertEquals(CnDictationMatchActivity::class.java.name, toMatch.component!!.className)

        val match = Robolectric.buildActivity(CnDictationMatchActivity::class.java, toMatch).setup().get()
        val count = match.findViewById<TextView>(R.id.tvTotalCount)
        awaitMain { count.text.toString() == "1/3" }
        assertEquals("shuǐ", match.findViewById<TextView>(R.id.tvPy).text.toString())
        // next, previous and pause answer a finger, and the counter lies on a phone's window; a paused contest shows the pause picture
        stepsOnAndBack(match, count, match.findViewById(R.id.ivNext), match.findViewById(R.id.ivPre))
        assertTrue(IntArray(2).also { count.getLocationInWindow(it) }[1] + count.height <= match.window.decorView.height)
        val player = mediaPlayer(audioPlayer(match))
        awaitMain { player.playWhenReady } // the word's clip is fetched and plays
        touch(match.window.decorView, match.findViewById(R.id.rtvPlay))
        assertEquals(R.mipmap.ic_en_pause2, shadowOf(match.findViewById<ImageView>(R.id.ivPlay).drawable).createdFromResId)
        // the sound control plays the paused word again without moving the counter, and back leaves the contest
        assertFalse(player.playWhenReady)
        val at = count.text.toString()
        touch(match.window.decorView, match.findViewById(R.id.ivSound))
        awaitMain { player.playWhenReady } // a clip not yet in the cache is fetched first
        assertTrue(player.playWhenReady)
        assertEquals(at, count.text.toString())
        touch(match.window.decorView, match.findViewById(R.id.ivBack))
        assertTrue(match.isFinishing)
        repeat(3) { match.findViewById<View>(R.id.ivNext).performClick() }
        val toResult = shadowOf(match).nextStartedActivity
        assertEquals(CnDictationMatchResultActivity::class.java.name, toResult.component!!.className)

        val result = Robolectric.buildActivity(CnDictationMatchResultActivity::class.java, toResult).setup().get()
        val tags = result.findViewById<com.zhy.view.flowlayout.TagFlowLayout>(R.id.tfl)
        tags.getChildAt(1).performClick()
        assertEquals(result.getString(R.string.error_count, 1), result.findViewById<TextView>(R.id.rtvErrorCount).text.toString())
        result.findViewById<View>(R.id.rtvSaveResult).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "提交成功" }
        val handin = records(backend, "dict_handins").single()
        assertEquals(11, handin.get("dict_id").asInt)
        assertEquals("[5]", handin.get("wrong_ids").toString())
        assertEquals("[4,6]", handin.get("right_ids").toString())
    }

    /** The contest's result screen is given the seconds spent on the dictation. */
    @Test
    fun contestPassesTheTimeSpentToItsResult() {
        startApp(backend)
        val match = Robolectric.buildActivity(CnDictationMatchActivity::class.java, Intent().putExtra("dictId", 11)).setup().get()
        awaitMain { match.findViewById<TextView>(R.id.tvTotalCount).text.toString() == "1/3" }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        repeat(3) { match.findViewById<View>(R.id.ivNext).performClick() }
        assertTrue(shadowOf(match).nextStartedActivity.extras!!.getInt("secs") >= 3)
    }
}
