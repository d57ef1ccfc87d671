package top.melmenix.dictation.views.roaming

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import androidx.viewpager2.widget.ViewPager2
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import app.storage.SpConstants
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.pictured
import top.melmenix.dictation.row
import top.melmenix.dictation.seen
import top.melmenix.dictation.startApp
import top.melmenix.dictation.stroke
import top.melmenix.dictation.texts
import top.melmenix.dictation.stepsOnAndBack
import top.melmenix.dictation.touch
import top.melmenix.dictation.models.CnPyItem
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.views.SpecialSubjectActivity
import top.melmenix.dictation.views.SpecialSubjectListActivity
import top.melmenix.dictation.views.cn.CnDictationDubActivity
import top.melmenix.dictation.views.cn.CnSpecialSubjectCreateHomeworkActivity
import top.melmenix.dictation.views.cn.CnDubbingActivity
import top.melmenix.dictation.views.cn.CnFollowReadingActivity
import top.melmenix.dictation.views.cn.CnPreviewDubbingLessonActivity
import top.melmenix.dictation.views.cn.CnSelectDubbingLessonActivity
import top.melmenix.dictation.views.cn_en.CnEnDubActivity
import top.melmenix.dictation.views.en.EnDictationDubActivity
import top.melmenix.dictation.views.en.EnDubbingActivity
import top.melmenix.dictation.views.en.EnPreviewDubbingLessonActivity
import top.melmenix.dictation.views.en.EnSelectDubbingLessonActivity
import top.melmenix.dictation.views.cn.CnFollowReadingMenuListActivity
import top.melmenix.dictation.views.cn.CnSelectTextbookActivity
import top.melmenix.dictation.views.cn.CnPhoneticLearnActivity
import top.melmenix.dictation.views.cn.CnPhoneticsContrastLearnActivity
import top.melmenix.dictation.views.cn.CnSpecialSubjectFollowReadingActivity
import top.melmenix.dictation.views.cn_en.CnEnActivity
import top.melmenix.dictation.views.cn_en.CnEnCompositionActivity
import top.melmenix.dictation.views.cn_en.CnEnLessonOrPoetryActivity
import top.melmenix.dictation.views.cn_en.CnEnSubListActivity
import top.melmenix.dictation.views.en.EnSpecialSubjectFollowReadingActivity
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.views.cn.CnPhoneticsActivity
import top.melmenix.dictation.views.roaming.dictionary.CnCharacterDetailActivity
import top.melmenix.dictation.views.roaming.dictionary.CnDictionaryList
import top.melmenix.dictation.views.roaming.dictionary.CnQueryActivity
import top.melmenix.dictation.views.roaming.dictionary.FragmentHandwriteSearch
import top.melmenix.dictation.mediaPlayer
import top.melmenix.dictation.audioPlayer

/** Chinese learning: the character dictionary, pinyin basics, follow-reading, special topics, bilingual texts, dubbing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class CnLearningJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** The screen [from] started last, once it has started one. */
    private fun next(from: android.app.Activity): Intent {
        var next: Intent? = null
        awaitMain { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        assertNotNull("${from.javaClass.simpleName} went on: ${texts(from.window.decorView)}", next)
        return next!!
    }

    /** Taps the tag of a flow layout that shows [text]. */
    private fun tapTag(root: View, text: String) {
        var v = find(root, text) ?: throw AssertionError("no tag $text in ${texts(root)}")
        while (v.parent !is TagFlowLayout) v = v.parent as View
        v.performClick()
    }

    /** On a phone's window: a stroke written on the 查汉字 tab's grid is taken by its pad and undone; a character
     *  looked up by its pinyin: the pinyin tab lists the syllable, its characters, then the character's meanings, stroke
     *  order and phrases, each scrolled to on the window. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun looksUpCharacterByPinyin() {
        startApp(backend)
        val query = Robolectric.buildActivity(CnQueryActivity::class.java).setup().get()
        val search = query.supportFragmentManager.fragments.filterIsInstance<FragmentHandwriteSearch>().single()
        stroke(findId(laidOut(query), R.id.miView)!!) // written on the grid, taken by the pad over it
        assertEquals(1, search.engine.strokeCount)
        touch(query.window.decorView, findId(query.window.decorView, R.id.rtvUndo)!!)
        assertEquals(0, search.engine.strokeCount)
        awaitMain { SpConstants.getDictionaryMenu(1) != null }
        query.findViewById<ViewPager2>(R.id.vp2).currentItem = 2
        awaitMain { find(query.window.decorView, "tiān") != null }
        find(query.window.decorView, "tiān")!!.performClick()
        val toList = next(query)
        assertEquals(CnDictionaryList::class.java.name, toList.component!!.className)
        val list = Robolectric.buildActivity(CnDictionaryList::class.java, toList).setup().get()
        awaitMain { find(list.window.decorView, "天") != null }
        tapTag(list.window.decorView, "天")
        val toDetail = next(list)
        assertEquals(31, toDetail.extras!!.getInt("id"))
        val detail = Robolectric.buildActivity(CnCharacterDetailActivity::class.java, toDetail).setup().get()
        awaitMain { texts(detail.window.decorView).contains("天空；一昼夜；季节") }
        assertTrue(texts(detail.window.decorView).toString(), texts(detail.window.decorView).contains("天空；一昼夜；季节"))
        val strokeOrder = { CacheFile.loadJsonFromCache(detail, "${"天".codePointAt(0)}.json") } // kept once its stroke order arrives
        awaitMain { strokeOrder().isNotEmpty() }
        assertEquals(4, com.google.gson.JsonParser.parseString(strokeOrder()).asJsonObject.getAsJsonArray("strokes").size())
        for (id in listOf(R.id.teaching_view, R.id.tvDefinitions, R.id.rcvPhrases)) {
            val v = detail.findViewById<View>(id)
            laidOut(detail); v.requestRectangleOnScreen(android.graphics.Rect(0, 0, v.width, v.height), true); laidOut(detail)
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            assertTrue("$id at ${at[1]}", v.isShown && v.height > 0 && at[1] >= 0 && at[1] + v.height <= 1920)
        }
    }

    /** Pinyin basics: the initials table takes the server's items; a free one opens its lesson, a VIP one asks to open VIP;
     *  the contrast learning entry takes the items on. */
    @Test
    fun learnsAnInitialAndKeepsVipOnesClosed() {
        startApp(backend)
        val table = Robolectric.buildActivity(CnPhoneticsActivity::class.java).setup().get()
        awaitMain { table.pyItems.isNotEmpty() && find(table.window.decorView, "p") != null }
        find(table.window.decorView, "p")!!.performClick()
        awaitMain { table.supportFragmentManager.findFragmentByTag("OpenVipDialog") != null }
        assertNotNull(table.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
        assertNull(shadowOf(table).nextStartedActivity)
        find(table.window.decorView, "b")!!.performClick()
        val toLesson = next(table)
        assertEquals(CnPhoneticLearnActivity::class.java.name, toLesson.component!!.className)
        val lesson = Robolectric.buildActivity(CnPhoneticLearnActivity::class.java, toLesson).setup().get()
        awaitMain { texts(lesson.window.decorView).contains("b双唇不送气清塞音") }
        assertTrue(texts(lesson.window.decorView).toString(), texts(lesson.window.decorView).containsAll(listOf("b双唇不送气清塞音", "双唇紧闭，突然放开", "爸爸\nbà ba")))
        table.findViewById<View>(R.id.tvTop4).performClick()
        val toContrast = next(table)
        assertEquals(CnPhoneticsContrastLearnActivity::class.java.name, toContrast.component!!.className)
        assertEquals(listOf("b", "p", "a"), (toContrast.getSerializableExtra("pyItemList") as List<*>).map { (it as CnPyItem).ph })
    }

    /** Textbook follow-reading: the chosen book's lessons are listed by unit, and a lesson shows its lines to read after,
     *  each line played from its clip, on a phone's screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun followsReadingOfATextbookLesson() {
        startApp(backend)
        DictationApplication.setCnBook(TextbookDetailData(1, "人教版", 1, "一年级上册", 6, 101, 1, "一上"))
        val menus = Robolectric.buildActivity(CnFollowReadingMenuListActivity::class.java).setup().get()
        awaitMain { find(menus.window.decorView, "静夜思") != null }
        assertTrue(texts(menus.window.decorView).containsAll(listOf("第一单元", "唐·李白")))
        var row = find(menus.window.decorView, "静夜思")!!
        while (row.id != R.id.llCnText) row = row.parent as View
        row.performClick()
        val toLesson = next(menus)
        assertEquals(CnFollowReadingActivity::class.java.name, toLesson.component!!.className)
        val lesson = Robolectric.buildActivity(CnFollowReadingActivity::class.java, toLesson).setup().get()
        awaitMain { find(lesson.window.decorView, "疑是地上霜。") != null }
        assertTrue(texts(lesson.window.decorView).toString(), texts(lesson.window.decorView).containsAll(listOf("静夜思", "床前明月光，", "疑是地上霜。")))
        val clip = File(lesson.cacheDir, "audio/files/letter.mp3") // the first line's clip, fetched to be played
        awaitMain { clip.isFile }
        assertTrue(clip.isFile)
        closesAndOpensSettings(lesson)
        // next and previous move along the lines; play pauses
        val rate = lesson.findViewById<TextView>(R.id.tvRate)
        stepsOnAndBack(lesson, rate, lesson.findViewById(R.id.rflNext), lesson.findViewById(R.id.rflPre))
        touch(lesson.window.decorView, lesson.findViewById(R.id.rtvPlay))
        assertEquals(R.mipmap.ic_en_pause2, playIcon(lesson))
    }

    private fun playIcon(screen: android.app.Activity) = shadowOf(screen.findViewById<ImageView>(R.id.ivPlay).drawable).createdFromResId

    /** A follow-reading [screen]'s settings control shows its picture from the start; touched, it closes the settings
     *  panel the screen starts with, and touched again opens it. */
    private fun closesAndOpensSettings(screen: android.app.Activity) {
        val settings = pictured(screen.findViewById<ImageView>(R.id.ivSetting))
        for (panel in listOf(View.GONE, View.VISIBLE)) {
            touch(screen.window.decorView, settings)
            assertEquals(panel, screen.findViewById<View>(R.id.flSetting).visibility)
        }
    }

    /** Another book chosen from the open menu's press shows at once with its own lessons, and its lesson shows
     *  its own lines. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun followsReadingOfAnotherBook() {
        startApp(backend)
        DictationApplication.setCnBook(TextbookDetailData(1, "人教版", 1, "一年级上册", 6, 101, 1, "一上"))
        val menus = Robolectric.buildActivity(CnFollowReadingMenuListActivity::class.java).setup().get()
        awaitMain { find(menus.window.decorView, "静夜思") != null }
        touch(menus.window.decorView, seen(menus.findViewById(R.id.tvRightTitle)))
        val books = Robolectric.buildActivity(CnSelectTextbookActivity::class.java, next(menus)).setup().get()
        awaitMain { find(books.window.decorView, "一年级下册") != null }
        touch(books.window.decorView, row(books.window.decorView, "一年级下册"))
        awaitMain { find(menus.window.decorView, "春晓") != null }
        assertEquals("一年级下册", menus.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertNull(find(menus.window.decorView, "静夜思"))
        var row = find(menus.window.decorView, "春晓")!!
        while (row.id != R.id.llCnText) row = row.parent as View
        touch(menus.window.decorView, row)
        val lesson = Robolectric.buildActivity(CnFollowReadingActivity::class.java, next(menus)).setup().get()
        awaitMain { find(lesson.window.decorView, "处处闻啼鸟。") != null }
        assertTrue(texts(lesson.window.decorView).toString(), texts(lesson.window.decorView).contains("春眠不觉晓，"))
    }

    /** A special topic chosen from the list opens its page, whose follow-reading shows the topic's lines, all of
     *  them on a phone's screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun readsAfterASpecialTopic() {
        startApp(backend)
        val topics = Robolectric.buildActivity(SpecialSubjectListActivity::class.java,
            Intent().putExtra("isEn", false)).setup().get()
        awaitMain { find(topics.window.decorView, "三字经") != null }
        tapRow(topics.window.decorView, "三字经")
        val toTopic = next(topics)
        assertEquals(SpecialSubjectActivity::class.java.name, toTopic.component!!.className)
        val topic = Robolectric.buildActivity(SpecialSubjectActivity::class.java, toTopic).setup().get()
        topic.findViewById<View>(R.id.rtvFollowReading).performClick()
        val toReading = next(topic)
        assertEquals(CnSpecialSubjectFollowReadingActivity::class.java.name, toReading.component!!.className)
        assertEquals(144, toReading.extras!!.getInt("subjectId"))
        val reading = Robolectric.buildActivity(CnSpecialSubjectFollowReadingActivity::class.java, toReading).setup().get()
        awaitMain { find(reading.window.decorView, "断机杼") != null }
        assertTrue(texts(reading.window.decorView).toString(), texts(reading.window.decorView).containsAll(listOf("人之初", "性相近")))
        closesAndOpensSettings(reading)
        // next and previous move along the lines; play pauses
        val rate = reading.findViewById<TextView>(R.id.tvRate)
        stepsOnAndBack(reading, rate, reading.findViewById(R.id.rflNext), reading.findViewById(R.id.rflPre))
        // the line stepped to plays its clip, fetched from the server
        val player = mediaPlayer(audioPlayer(reading))
        val clip = { File(player.currentMediaItem?.localConfiguration?.uri?.path ?: "") }
        awaitMain { clip().length() > 0 } // the lines share the server's one clip, whose downloads may overlap
        assertTrue("clip: ${clip()}", clip().name == "letter.mp3" && clip().length() > 0)
        touch(reading.window.decorView, reading.findViewById(R.id.rtvPlay))
        assertEquals(R.mipmap.ic_en_pause2, playIcon(reading))
        // play-current puts the screen back on the line being read: the timeline over the lines goes
        assertEquals(View.VISIBLE, reading.findViewById<View>(R.id.llLyricsTimeLine).visibility)
        touch(reading.window.decorView, seen(reading.findViewById<View>(R.id.ivPlayCurIndex)))
        assertEquals(View.GONE, reading.findViewById<View>(R.id.llLyricsTimeLine).visibility)
    }

    /** A special topic offers as many words to dictate as it counts; two of them are chosen and go to the homework preview. */
    @Test
    fun choosesTwoWordsOfASpecialTopic() {
        startApp(backend)
        val topics = Robolectric.buildActivity(SpecialSubjectListActivity::class.java, Intent().putExtra("isEn", false)).setup().get()
        awaitMain { find(topics.window.decorView, "三字经") != null }
        assertNotNull(find(row(topics.window.decorView, "三字经"), "6个"))
        tapRow(topics.window.decorView, "三字经")
        val topic = Robolectric.buildActivity(SpecialSubjectActivity::class.java, next(topics)).setup().get()
        assertTrue(topic.findViewById<View>(R.id.rtvDictation).isShown)
        topic.findViewById<View>(R.id.rtvDictation).performClick()
        val toChoose = next(topic)
        assertEquals(CnSpecialSubjectCreateHomeworkActivity::class.java.name, toChoose.component!!.className)
        val choose = Robolectric.buildActivity(CnSpecialSubjectCreateHomeworkActivity::class.java, toChoose).setup().get()
        val count = choose.findViewById<TextView>(R.id.rtvCount)
        awaitMain { count.text.toString() == "6" }
        assertEquals("6", count.text.toString())
        val words = choose.findViewById<RecyclerView>(R.id.rvList)
        find(words, "")
        words.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivStatus).performClick() // none chosen
        find(words, "")
        val tags = words.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
        tags.getChildAt(1).performClick()
        tags.getChildAt(4).performClick()
        assertEquals("2", count.text.toString())
        choose.findViewById<View>(R.id.rtvComplete).performClick()
        next(choose)
        val chosen = com.google.gson.JsonParser.parseString(com.tencent.mmkv.MMKV.defaultMMKV().getString("creating_homework_data", "")).asJsonArray
        assertEquals(listOf("性相近，习相远", "昔孟母，择邻处"), chosen[0].asJsonObject.getAsJsonArray("wordList").map { it.asJsonObject["w"].asString })
    }

    /** A special topic shows the scores it was given, and the stars touched are kept as this user's score: the
     *  topic then shows the average of the scores given, their count and how many gave each. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun ratesASpecialTopic() {
        ask(backend, "subject_comment", """{"uid":8,"subject_id":144,"star":5}""")
        startApp(backend)
        val topics = Robolectric.buildActivity(SpecialSubjectListActivity::class.java, Intent().putExtra("isEn", false)).setup().get()
        awaitMain { find(topics.window.decorView, "三字经") != null }
        tapRow(topics.window.decorView, "三字经")
        val topic = Robolectric.buildActivity(SpecialSubjectActivity::class.java, next(topics)).setup().get()
        val (star, count) = listOf(R.id.tvStar, R.id.tvTotalStar).map { topic.findViewById<TextView>(it) }
        assertEquals(listOf("5.0", "1个评分"), listOf(star.text.toString(), count.text.toString()))
        touch(topic.window.decorView, laidOut(topic).findViewById<RecyclerView>(R.id.rvScoring).getChildAt(2))
        awaitMain { count.text.toString() == "2个评分" }
        assertEquals(listOf("4.0", "2个评分"), listOf(star.text.toString(), count.text.toString()))
    }

    /** Chinese–English texts: a collection lists its poems, and a poem shows each line beside its English. */
    @Test
    fun readsAPoemInChineseAndEnglish() {
        startApp(backend)
        val hub = Robolectric.buildActivity(CnEnActivity::class.java).setup().get()
        awaitMain { find(hub.window.decorView, "古诗中英") != null }
        tapRow(hub.window.decorView, "古诗中英")
        val toList = next(hub)
        assertEquals(CnEnSubListActivity::class.java.name, toList.component!!.className)
        val list = Robolectric.buildActivity(CnEnSubListActivity::class.java, toList).setup().get()
        tapRow(list.window.decorView, "春晓")
        val toPoem = next(list)
        val poem = Robolectric.buildActivity(CnEnLessonOrPoetryActivity::class.java, toPoem).setup().get()
        awaitMain { find(poem.window.decorView, "春眠不觉晓，") != null }
        assertEquals(CnEnLessonOrPoetryActivity::class.java.name, toPoem.component!!.className)
        assertNotNull(texts(poem.window.decorView).toString(), find(poem.window.decorView, "This spring morning in bed I'm lying,"))
        val rate = poem.findViewById<TextView>(R.id.tvRate)
        stepsOnAndBack(poem, rate, poem.findViewById(R.id.rflNext), poem.findViewById(R.id.rflPre))
        touch(poem.window.decorView, poem.findViewById(R.id.rtvPlay))
        assertEquals(R.mipmap.ic_en_pause2, playIcon(poem))
    }

    /** A poem read once shows and plays again from what the phone kept when the server can't be reached. */
    @Test
    fun readsAPoemReadBeforeWithoutNetwork() {
        startApp(backend)
        val toPoem = fromCollection("古诗中英", "春晓")
        val first = Robolectric.buildActivity(CnEnLessonOrPoetryActivity::class.java, toPoem).setup()
        awaitMain { mediaPlayer(audioPlayer(first.get())).currentMediaItem != null }
        first.pause().stop().destroy()
        server.Server.stop()
        val poem = Robolectric.buildActivity(CnEnLessonOrPoetryActivity::class.java, toPoem).setup().get()
        awaitMain { mediaPlayer(audioPlayer(poem)).currentMediaItem != null }
        assertNotNull(texts(poem.window.decorView).toString(), find(poem.window.decorView, "春眠不觉晓，"))
        assertNotNull(mediaPlayer(audioPlayer(poem)).currentMediaItem)
    }

    /** The screen that [lesson] of the bilingual texts' [collection] opens. */
    private fun fromCollection(collection: String, lesson: String): Intent {
        val hub = Robolectric.buildActivity(CnEnActivity::class.java).setup().get()
        awaitMain { find(hub.window.decorView, collection) != null }
        tapRow(hub.window.decorView, collection)
        val list = Robolectric.buildActivity(CnEnSubListActivity::class.java, next(hub)).setup().get()
        tapRow(list.window.decorView, lesson)
        return next(list)
    }

    /** A bilingual collection read along (日常口语) lists its lesson's lines, each beside its Chinese, and play
     *  reads the first line from the server's clip. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun readsAlongABilingualLesson() {
        startApp(backend)
        val toReading = fromCollection("日常口语", "问候")
        assertEquals(EnSpecialSubjectFollowReadingActivity::class.java.name, toReading.component!!.className)
        val reading = Robolectric.buildActivity(EnSpecialSubjectFollowReadingActivity::class.java, toReading).setup().get()
        awaitMain { find(reading.window.decorView, "How are you?") != null }
        assertTrue(texts(reading.window.decorView).toString(), texts(reading.window.decorView).containsAll(listOf("Good morning.", "早上好。", "你好吗？")))
        touch(reading.window.decorView, seen(reading.findViewById(R.id.rtvPlay)))
        val player = mediaPlayer(audioPlayer(reading))
        assertTrue("${player.currentMediaItem?.localConfiguration?.uri}", player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/files/letter.mp3"))
    }

    /** VIP-only special topics and bilingual collections ask a user without VIP to open VIP, and open nothing. */
    @Test
    fun vipTopicsAndCollectionsAskForVip() {
        startApp(backend)
        val topics = Robolectric.buildActivity(SpecialSubjectListActivity::class.java, Intent().putExtra("isEn", false)).setup().get()
        awaitMain { find(topics.window.decorView, "唐诗精选") != null }
        tapRow(topics.window.decorView, "唐诗精选")
        val topic = Robolectric.buildActivity(SpecialSubjectActivity::class.java, next(topics)).setup().get()
        topic.findViewById<View>(R.id.rtvFollowReading).performClick()
        awaitMain { topic.supportFragmentManager.findFragmentByTag("OpenVipDialog") != null }
        assertNotNull(topic.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
        assertNull(shadowOf(topic).nextStartedActivity)
        val hub = Robolectric.buildActivity(CnEnActivity::class.java).setup().get()
        awaitMain { find(hub.window.decorView, "名著中英") != null }
        tapRow(hub.window.decorView, "名著中英")
        val list = Robolectric.buildActivity(CnEnSubListActivity::class.java, next(hub)).setup().get()
        tapRow(list.window.decorView, "西游记")
        awaitMain { list.supportFragmentManager.findFragmentByTag("OpenVipDialog") != null }
        assertNotNull(list.supportFragmentManager.findFragmentByTag("OpenVipDialog"))
        assertNull(shadowOf(list).nextStartedActivity)
    }

    /** Dubbing a lesson: from the Chinese dubbing page the book's lesson is chosen and previewed, two of its words
     *  recorded and uploaded as new ones, and the user is back on that page, which counts them; dubbed again, a word
     *  uploaded before plays its recording and counts as changed. */
    @Test
    fun dubsALessonAndUploadsIt() {
        startApp(backend)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val hub = Robolectric.buildActivity(CnEnDubActivity::class.java, Intent().putExtra("isEn", false)).setup().pause().stop()
        val book = Robolectric.buildActivity(CnDictationDubActivity::class.java, Intent().putExtra("typeId", 3)
            .putExtra("pressId", 1).putExtra("bookId", 101).putExtra("title", "一年级上册")).setup().get()
        awaitMain { book.velraRel != null }
        book.findViewById<View>(R.id.rtvDubbing).performClick()
        val select = Robolectric.buildActivity(CnSelectDubbingLessonActivity::class.java, next(book)).setup().get()
        row(select.window.decorView, "天地人").findViewById<View>(R.id.rtvDubbing).performClick()
        val preview = Robolectric.buildActivity(CnPreviewDubbingLessonActivity::class.java, next(select)).setup().get()
        preview.findViewById<View>(R.id.rtvStartDubbing).performClick()
        val toDub = next(preview)
        assertEquals(10111, toDub.extras!!.getInt("lessonId"))
        /** Records the words [ids] in turn on a new dubbing page and uploads them: the page, its rate dialog open. */
        fun dubbed(vararg ids: Int): CnDubbingActivity {
            val dub = Robolectric.buildActivity(CnDubbingActivity::class.java, toDub).setup().get()
            awaitMain { dub.findViewById<TextView>(R.id.tvPb).text.toString() == "1/3" }
            for (id in ids) {
                if (id != ids[0]) dub.findViewById<View>(R.id.ivNext).performClick()
                record(dub.findViewById(R.id.ivDubbing), File(dub.externalCacheDir, "audio_101/$id.aac"))
            }
            upload(dub)
            return dub
        }
        val dub = dubbed(1, 2)
        val rate = dialog(dub, "").findViewById<TextView>(R.id.tvContent).text.toString()
        assertTrue(rate, rate.contains("完成2个(新增2个，修改0个)，剩余1个"))
        assertBackOnHub(hub, submit(dub), R.color.cn_color, "2")
        val redub = dubbed(1)
        val heard = File(redub.cacheDir, "audio")
        awaitMain { heard.walk().any { it.name.endsWith(".aac") } }
        assertArrayEquals(ByteArray(64), heard.walk().first { it.name.endsWith(".aac") }.readBytes())
        val again = dialog(redub, "").findViewById<TextView>(R.id.tvContent).text.toString()
        assertTrue(again, again.contains("完成1个(新增0个，修改1个)，剩余1个"))
    }

    /** In English: a word of a lesson dubbed from the English dubbing page and uploaded brings the user back to
     *  that page, in English and counting it. */
    @Test
    fun dubsAnEnglishLessonAndComesBackToItsPage() {
        startApp(backend)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val hub = Robolectric.buildActivity(CnEnDubActivity::class.java, Intent().putExtra("isEn", true)).setup().pause().stop()
        val book = Robolectric.buildActivity(EnDictationDubActivity::class.java, Intent().putExtra("typeId", 2)
            .putExtra("pressId", 2).putExtra("bookId", 201).putExtra("title", "三年级上册")).setup().get()
        awaitMain { find(laidOut(book), "Let's learn") != null }
        book.findViewById<View>(R.id.rtvDubbing).performClick()
        val select = Robolectric.buildActivity(EnSelectDubbingLessonActivity::class.java, next(book)).setup().get()
        row(laidOut(select), "Let's learn").findViewById<View>(R.id.rtvDubbing).performClick()
        val preview = Robolectric.buildActivity(EnPreviewDubbingLessonActivity::class.java, next(select)).setup().get()
        preview.findViewById<View>(R.id.rtvStartDubbing).performClick()
        val dub = Robolectric.buildActivity(EnDubbingActivity::class.java, next(preview)).setup().get()
        awaitMain { dub.findViewById<TextView>(R.id.tvProgress).text.toString() == "1/4" }
        record(dub.findViewById(R.id.ivRecord), File(dub.externalCacheDir, "audio_201/2001.aac"))
        upload(dub)
        assertBackOnHub(hub, submit(dub), R.color.en_color2, "1")
    }

    /** The dubbing page, left, lets go of the player of its opening words. */
    @Test
    fun dubbingPageLetsGoOfItsPlayerWhenLeft() {
        startApp(backend)
        val hub = Robolectric.buildActivity(CnEnDubActivity::class.java, Intent().putExtra("isEn", false)).setup()
        val player = mediaPlayer(audioPlayer(hub.get()))
        hub.pause().stop().destroy()
        assertTrue(player.isReleased)
    }

    /** Holds [mic] down and lets go, [file] being what the microphone would have written. */
    private fun record(mic: View, file: File) {
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        file.writeBytes(ByteArray(64))
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /** Taps upload on [dub] and waits for its rate dialog. */
    private fun upload(dub: FragmentActivity) {
        find(dub.window.decorView, dub.getString(R.string.upload_dubbing))!!.performClick()
        awaitMain { dub.supportFragmentManager.findFragmentByTag("") != null }
    }

    /** Confirms the rate dialog on [dub]: the screen it goes on to. */
    private fun submit(dub: FragmentActivity): Intent {
        dialog(dub, "").findViewById<View>(R.id.rtvSubmit).performClick()
        return next(dub)
    }

    /** Checks the dubbing page shown when [back] goes back to it, [hub] (stopped) being the page the user came from: its
     *  header is in the language colour [colour] and it counts [count] dubbings. Robolectric only records a start: as a
     *  device does, a page that the manifest makes singleTop takes [back] itself and comes to the front again; any other
     *  is created again from it. */
    private fun assertBackOnHub(hub: ActivityController<CnEnDubActivity>, back: Intent, colour: Int, count: String) {
        assertEquals(CnEnDubActivity::class.java.name, back.component!!.className)
        val singleTop = hub.get().packageManager.getActivityInfo(back.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        val shown = if (singleTop) hub.newIntent(back).restart().resume().get() else Robolectric.buildActivity(CnEnDubActivity::class.java, back).setup().get()
        awaitMain { shown.binding.tvCountDub.text.toString() == count }
        assertEquals(listOf(shown.getColor(colour), count), listOf((shown.binding.llHeader.background as ColorDrawable).color, shown.binding.tvCountDub.text.toString()))
    }

    /** A final opens its own lesson, not that of the first initial. */
    @Test
    fun aFinalOpensItsOwnLesson() {
        startApp(backend)
        val table = Robolectric.buildActivity(CnPhoneticsActivity::class.java).setup().get()
        awaitMain { table.pyItems.isNotEmpty() }
        table.findViewById<View>(R.id.tvTab2).performClick()
        awaitMain { find(table.window.decorView, "a") != null }
        find(table.window.decorView, "a")!!.performClick()
        val lesson = Robolectric.buildActivity(CnPhoneticLearnActivity::class.java, next(table)).setup().get()
        awaitMain { texts(lesson.window.decorView).any { it.contains("单韵母 a") } }
        assertTrue(texts(lesson.window.decorView).toString(), texts(lesson.window.decorView).contains("嘴巴张大，舌头放低"))
    }

    /** A composition of the bilingual texts shows its own lines, each English line over its Chinese one, not those of
     *  the first poem, and plays the English line's clip. */
    @Test
    fun readsACompositionInChineseAndEnglish() {
        startApp(backend)
        val toText = fromCollection("作文中英", "我的妈妈")
        @Suppress("UNCHECKED_CAST")
        val text = Robolectric.buildActivity(Class.forName(toText.component!!.className) as Class<android.app.Activity>, toText).setup().get()
        awaitMain { find(text.window.decorView, "我的妈妈很爱笑。") != null }
        assertNotNull(texts(text.window.decorView).toString(), find(text.window.decorView, "她每天送我上学。"))
        assertTrue(texts(text.window.decorView).toString(), texts(text.window.decorView).containsAll(listOf("My mother loves to smile.", "She takes me to school every day.")))
        assertNull(find(text.window.decorView, "春眠不觉晓，"))
        val clip = File(text.cacheDir, "audio/files/letter.mp3")
        awaitMain { clip.isFile }
        assertTrue(clip.isFile)
    }

    /** A composition left on its second line opens again on that line. */
    @Test
    fun compositionOpensAgainWhereItWasLeft() {
        startApp(backend)
        val toText = fromCollection("作文中英", "我的妈妈")
        val first = Robolectric.buildActivity(CnEnCompositionActivity::class.java, toText).setup()
        val rate = { a: android.app.Activity -> a.findViewById<TextView>(R.id.tvRate).text.toString() }
        awaitMain { rate(first.get()) == "1/3" }
        first.get().findViewById<View>(R.id.rflNext).performClick()
        assertEquals("2/3", rate(first.get()))
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(CnEnCompositionActivity::class.java, toText).setup().get()
        awaitMain { rate(again) == "2/3" }
        assertEquals("2/3", rate(again))
    }
}
