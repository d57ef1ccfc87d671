package top.melmenix.dictation.views.en

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.tencent.mmkv.MMKV
import java.io.File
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.findId
import top.melmenix.dictation.models.EnRepeatLessonItem
import top.melmenix.dictation.models.EnRepeatMenuItem
import top.melmenix.dictation.models.EnRepeatWordsParams
import top.melmenix.dictation.views.cn_en.SelectDictActivity
import top.melmenix.dictation.views.cn_en.VelrarelMenusActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.row
import top.melmenix.dictation.ask
import top.melmenix.dictation.seen
import top.melmenix.dictation.startApp
import top.melmenix.dictation.startAsVip
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.stepsOnAndBack
import top.melmenix.dictation.touch
import top.melmenix.dictation.mediaPlayer
import top.melmenix.dictation.audioPlayer

/** English reciting with the background player, and follow-reading of the textbook. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class ReciteJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Reciting the words of a lesson fetches the letter voices first, then plays the words one by one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun recitesChosenWordsAfterFetchingLetterVoices() {
        startApp(backend)
        // the user chose the voices before and asked not to be asked again
        MMKV.defaultMMKV().putBoolean("select_en_voice_no_reminders", true)
        MMKV.defaultMMKV().putInt("en_sound_source_id", 1)
        MMKV.defaultMMKV().putInt("en_cn_sound_source_id", 3)
        val app = RuntimeEnvironment.getApplication()
        val book = VelraRelItem(true, 2, 2, 201, title = "三年级上册")
        val select = Robolectric.buildActivity(EnSelectWordsActivity::class.java, Intent(app, EnSelectWordsActivity::class.java)
            .putExtra("velraRelItem", book).putExtra("isRecite", true).putExtra("dictType", 11)).setup().get()
        val rv = select.findViewById<RecyclerView>(R.id.rv)
        awaitMain { findId(rv, R.id.ivLessonStatus) != null }
        findId(rv, R.id.ivLessonStatus)!!.performClick()
        select.findViewById<View>(R.id.rtvComplete).performClick()
        var next: Intent? = null
        awaitMain { shadowOf(select).nextStartedActivity?.also { next = it } != null }
        assertNotNull("the recite screen opens once the letters are here: ${texts(select.window.decorView)}", next)
        val letters = File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_1").list()!!.sorted()
        assertEquals(('A'..'Z').map { "$it.mp3" }, letters)

        val recite = Robolectric.buildActivity(ReciteWordsActivity::class.java, next).setup().visible().get()
        val count = recite.findViewById<TextView>(R.id.tvTotalCount)
        awaitMain { count.text.endsWith("/4") }
        assertTrue(count.text.toString(), count.text.endsWith("/4"))
        val root = recite.window.decorView
        stepsOnAndBack(recite, count, recite.findViewById(R.id.rflNext), recite.findViewById(R.id.rflPre))
        // the words, the one recited in white, show against the screen (a light theme's window shows through where it has none)
        val screen = (recite.findViewById<View>(R.id.clParent).background as? ColorDrawable)?.color ?: Color.WHITE
        val words = recite.findViewById<RecyclerView>(R.id.rvWords)
        val shown = (0 until words.childCount).mapNotNull { words.getChildAt(it).findViewById<TextView>(R.id.tv1) }
        assertTrue(shown.isNotEmpty() && shown.none { it.currentTextColor == screen })
        // the play control pauses: the player holds and the control shows play
        touch(root, recite.findViewById(R.id.rflPlay))
        val player = mediaPlayer(recite.exoPlayer)
        assertFalse(player.playWhenReady)
        assertEquals(R.drawable.icon_play_anim, shadowOf(recite.findViewById<ImageView>(R.id.ivPlay).drawable).createdFromResId)
        // the settings and play-this-word controls show on a phone's window and answer a finger
        val setting = recite.findViewById<ImageView>(R.id.ivSetting)
        val playThis = recite.findViewById<ImageView>(R.id.ivPlayCurIndex)
        for (icon in listOf(setting, playThis)) {
            val at = IntArray(2).also { icon.getLocationInWindow(it) }
            assertTrue(icon.drawable != null && icon.width > 0 && icon.height > 0 && at[1] + icon.height <= root.height)
        }
        // the speeds and the counter lie on the window too, and a touch on a speed sets the reciting speed it names
        val speeds = listOf(R.id.tvSpeed2, R.id.tvSpeed3, R.id.tvSpeed4, R.id.tvSpeed1).map { recite.findViewById<TextView>(it) }
        for (speed in speeds) {
            touch(root, speed)
            assertEquals("${recite.playSpeed}x", speed.text.toString())
        }
        for (v in speeds + count) assertTrue(IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= root.height)
        touch(root, setting)
        assertEquals(View.VISIBLE, recite.findViewById<View>(R.id.rclSeekbar).visibility)
        assertEquals(R.mipmap.ic_en_setting_dark_on, shadowOf(setting.drawable).createdFromResId)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        touch(root, setting)
        assertEquals(View.GONE, recite.findViewById<View>(R.id.rclSeekbar).visibility)
        assertTrue(player.playWhenReady)
        // play-this-word plays the word under the time line and puts the line away
        val timeLine = recite.findViewById<View>(R.id.llTimeLine)
        assertEquals(View.VISIBLE, timeLine.visibility)
        touch(root, playThis)
        assertEquals(View.GONE, timeLine.visibility)
    }

    /** An interval set on the reciting screen's bar shows at the same place of the bar when the screen opens again. */
    @Test
    fun reopenedReciteScreenKeepsTheIntervalOnItsBar() {
        startApp(backend)
        val intent = Intent(RuntimeEnvironment.getApplication(), ReciteWordsActivity::class.java)
        val first = Robolectric.buildActivity(ReciteWordsActivity::class.java, intent).setup().get()
        val bar = first.findViewById<SeekBar>(R.id.sbPlayInterval)
        bar.progress = 2
        assertEquals("间隔 4 秒", first.findViewById<TextView>(R.id.tvPlayInterval).text.toString())
        first.finish()
        val again = Robolectric.buildActivity(ReciteWordsActivity::class.java, intent).setup().get()
        assertEquals("间隔 4 秒", again.findViewById<TextView>(R.id.tvPlayInterval).text.toString())
        assertEquals(2, again.findViewById<SeekBar>(R.id.sbPlayInterval).progress)
    }

    /** 背单词 of the English home lists the English editions to recite from. */
    @Test
    fun reciteListsTheEnglishEditions() {
        startApp(backend)
        val books = Robolectric.buildActivity(SelectDictActivity::class.java, Intent(RuntimeEnvironment.getApplication(), SelectDictActivity::class.java)
            .putExtra("isEn", true).putExtra("isRecite", true).putExtra("dictType", 11)).setup().get()
        awaitMain { find(laidOut(books), "人教PEP") != null }
        assertNotNull(texts(books.window.decorView).toString(), find(laidOut(books), "人教PEP"))
    }

    /** An English-VIP user without a textbook picks one from the follow-reading menu's version, then a lesson of
     *  its menu, and reads its parts along. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // in the legacy graphics the passage screen's animation frames take minutes on this window
    fun followReadsTheChosenLessonOfTheBook() {
        server.Server.grantVipForTest(7, 0, System.currentTimeMillis() / 1000 + 86400)
        startApp(backend)
        DictationApplication.pageData = null // a fresh process: the home fetches the page data with the account's VIP
        Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        awaitMain { DictationApplication.curUser?.isEnVip() == true }
        assertTrue(DictationApplication.curUser!!.isEnVip())
        DictationApplication.setEnBook(null) // a new process has no textbook chosen yet
        val menu = Robolectric.buildActivity(EnFollowReadingMenuListActivity::class.java).setup().get()
        // the version opens the primary-school textbooks; the one touched becomes the book, and the menu shows its press and lessons
        touch(menu.window.decorView, seen(menu.findViewById(R.id.tvVersion)))
        val books = Robolectric.buildActivity(EnSelectTextbookActivity::class.java, nextStarted(menu, EnSelectTextbookActivity::class.java)).setup().get()
        awaitMain { find(books.window.decorView, "三年级上册") != null }
        touch(books.window.decorView, row(books.window.decorView, "三年级上册"))
        awaitMain { find(menu.window.decorView, "Let's talk") != null }
        assertEquals("人教PEP", menu.findViewById<TextView>(R.id.tvVersion).text.toString())
        var row = find(menu.window.decorView, "Let's talk")!!
        while (row.id != R.id.llItem) row = row.parent as View
        row.performClick()
        val toLessons = shadowOf(menu).nextStartedActivity
        assertEquals(EnFollowReadingLessonListActivity::class.java.name, toLessons.component!!.className)

        val lessons = Robolectric.buildActivity(EnFollowReadingLessonListActivity::class.java, toLessons).setup().get()
        awaitMain { find(lessons.window.decorView, "Part B") != null }
        // 听力磨耳朵 plays the parts line by line; next, previous and pause answer a finger
        lessons.findViewById<View>(R.id.tvDefault).performClick()
        awaitMain { lessons.supportFragmentManager.findFragmentByTag("SelectVoicesSourceDialog") != null }
        dialog(lessons, "SelectVoicesSourceDialog").findViewById<View>(R.id.rtvStartReading).performClick()
        val listening = Robolectric.buildActivity(EnFollowReadingActivity::class.java, nextStarted(lessons, EnFollowReadingActivity::class.java)).setup().get()
        val rate = listening.findViewById<TextView>(R.id.tvRate)
        awaitMain { rate.text.startsWith("1/") }
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the first line starts playing
        // the lines play the server's voices, and the account keeps the free times the server counts for it
        val player = mediaPlayer(audioPlayer(listening))
        awaitMain { player.mediaItemCount > 0 }
        assertTrue(player.mediaItemCount > 0)
        assertEquals(ask(backend, "free_dict_times", """{"uid":7}""").getAsJsonObject("data")["dict_remain_times"].asInt, DictationApplication.dictRemainTimes)
        stepsOnAndBack(listening, rate, listening.findViewById(R.id.rflNext), listening.findViewById(R.id.rflPre))
        val pause = listening.findViewById<TextView>(R.id.tvPlay)
        touch(listening.window.decorView, pause)
        assertEquals("继续", pause.text.toString())
        // pause lies on a phone's window, and the lines take the room between the settings and the controls
        assertTrue(IntArray(2).also { pause.getLocationInWindow(it) }[1] + pause.height <= listening.window.decorView.height)
        assertTrue(listening.findViewById<View>(R.id.rvStory).height > 150 * 3)
        // a touch on a speed sets the rate it names
        for (speed in listOf(R.id.tvSpeed2, R.id.tvSpeed3, R.id.tvSpeed1).map { listening.findViewById<TextView>(it) }) {
            touch(listening.window.decorView, seen(speed))
            assertEquals("${MMKV.defaultMMKV().getFloat("en_follow_reading_play_speed", 0f)}x", speed.text.toString())
        }
        lessons.findViewById<View>(R.id.tvFollowReading).performClick()
        val toReading = shadowOf(lessons).nextStartedActivity
        assertEquals(EnPassageFollowReadingActivity::class.java.name, toReading.component!!.className)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // a finger taps the screen, as on a phone: no row takes the focus when the result sheet closes
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val reading = Robolectric.buildActivity(EnPassageFollowReadingActivity::class.java, toReading).setup().get()
        awaitMain { find(reading.window.decorView, "Hi, I'm Sarah.") != null }
        assertNotNull(texts(reading.window.decorView).toString(), find(reading.window.decorView, "Hello! I'm Mike."))
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the first row is selected and plays before a finger starts reading

        // every row read aloud in full: the reading is handed in, counted and scored, and the part shows its score
        for (row in 0 until 5) {
            if (row > 0) reading.findViewById<View>(R.id.ivNext).performClick()
            touch(reading.window.decorView, reading.findViewById(R.id.ivStart)) // a touch at the record button, then one at the recording sign
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
            touch(reading.window.decorView, reading.findViewById(R.id.lottieRecording))
            awaitMain { ShadowToast.getTextOfLatestToast() == "完成第1次朗读！" || reading.supportFragmentManager.findFragmentByTag("EnBottomPronunResultDialog") != null }
            if (ShadowToast.getTextOfLatestToast() != null) break
        }
        assertEquals("完成第1次朗读！", ShadowToast.getTextOfLatestToast())
        val again = Robolectric.buildActivity(EnFollowReadingLessonListActivity::class.java, toLessons).setup().get()
        awaitMain { find(again.window.decorView, "Part A 100%") != null }
        assertNotNull(texts(again.window.decorView).toString(), find(again.window.decorView, "Part A 100%"))
    }

    /** 听力磨耳朵 started from the voice picker sends the three voices it picked, no others before them. */
    @Test
    fun listeningSendsThePickedVoices() {
        startAsVip(backend, true)
        val lesson = EnRepeatLessonItem(21, "Let's talk", listOf(EnRepeatMenuItem(211, "Part A")), 2011, "Unit 1 Hello!")
        val lessons = Robolectric.buildActivity(EnFollowReadingLessonListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EnFollowReadingLessonListActivity::class.java)
                .putExtra("pressId", 2).putExtra("bookId", 201).putExtra("repeatLesson", lesson)).setup().get()
        awaitMain { find(lessons.window.decorView, "Part A") != null }
        lessons.findViewById<View>(R.id.tvDefault).performClick()
        awaitMain { lessons.supportFragmentManager.findFragmentByTag("SelectVoicesSourceDialog") != null }
        dialog(lessons, "SelectVoicesSourceDialog").findViewById<View>(R.id.rtvStartReading).performClick()
        val params = nextStarted(lessons, EnFollowReadingActivity::class.java).getSerializableExtra("params") as EnRepeatWordsParams
        val mmkv = MMKV.defaultMMKV()
        assertEquals(listOf(mmkv.getInt("en_sound_source_id", 1), mmkv.getInt("en_follow_sound_source_id", 2),
            mmkv.getInt("en_aside_sound_source_id", 11)), params.voice_ids)
    }

    /** The English home's 课文跟读与背诵 lists the passage books; a lesson of the default book opens its parts. */
    @Test
    fun passageMenuListsBooksAndTheirLessons() {
        startApp(backend)
        val menus = Robolectric.buildActivity(VelrarelMenusActivity::class.java, Intent(RuntimeEnvironment.getApplication(), VelrarelMenusActivity::class.java)
            .putExtra("isEn", true).putExtra("typeId", 90).putExtra("title", "课文跟读与背诵")).setup().get()
        awaitMain { find(menus.window.decorView, "湘少版 五年级上册") != null }
        assertNotNull(find(menus.window.decorView, "人教PEP 三年级上册"))
        tapRow(menus.window.decorView, "湘少版 五年级上册")
        awaitMain { find(menus.window.decorView, "Let's talk") != null }
        tapRow(menus.window.decorView, "Let's talk")
        val toLessons = shadowOf(menus).nextStartedActivity
        assertEquals(EnFollowReadingLessonListActivity::class.java.name, toLessons.component!!.className)
        assertEquals(5, toLessons.getIntExtra("bookId", 0))
    }

    /** Without English VIP, following the reading of a lesson offers VIP and opens nothing. */
    @Test
    fun followReadingAsksForEnglishVip() {
        startApp(backend)
        val lesson = EnRepeatLessonItem(21, "Let's talk", listOf(EnRepeatMenuItem(211, "Part A")), 2011, "Unit 1 Hello!")
        val lessons = Robolectric.buildActivity(EnFollowReadingLessonListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), EnFollowReadingLessonListActivity::class.java)
                .putExtra("pressId", 2).putExtra("bookId", 201).putExtra("repeatLesson", lesson)).setup().get()
        awaitMain { find(lessons.window.decorView, "Part A") != null }
        lessons.findViewById<View>(R.id.tvFollowReading).performClick()
        awaitMain { lessons.supportFragmentManager.fragments.any { it is OpenVipDialog } }
        assertTrue(lessons.supportFragmentManager.fragments.any { it is OpenVipDialog })
        assertNull(shadowOf(lessons).nextStartedActivity)
    }
}
