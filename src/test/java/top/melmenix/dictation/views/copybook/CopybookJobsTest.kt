package top.melmenix.dictation.views.copybook

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.liulishuo.filedownloader.services.FileDownloadService
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import app.network.getApi
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.seen
import top.melmenix.dictation.findId
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.CopybookSettingParams
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.views.CopybookAnswerActivity
import top.melmenix.dictation.views.CopybookFolderListActivity
import top.melmenix.dictation.views.FileListActivity
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.views.ScanActivity
import top.melmenix.dictation.views.PreviewCopybookActivity
import top.melmenix.dictation.views.cn.CnCopybook2SelectWordsActivity
import top.melmenix.dictation.views.cn.CnCopybook2SettingActivity
import top.melmenix.dictation.views.cn.Copybook2SelectWordsFragment
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnTabCopyBookActivity

/** Copybooks: made from words, from the textbook's exercises, the file library, and their answers by QR code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class CopybookJobsTest {
    private val backend = server.Server.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.Server.stop()

    /** Waits for [done] while a download runs, starting the download service when the app asks Android for it. */
    private fun awaitDownload(done: () -> Boolean) = awaitMain {
        shadowOf(app).nextStartedService?.let {
            Robolectric.buildService(FileDownloadService.SharedMainProcessService::class.java, it).create().startCommand(0, 1)
        }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) // the downloader hands its news on after a short interval
        done()
    }

    /** A worksheet ([name]) as the server serves it. */
    private fun served(name: String = "words-101.docx") = URL("http://127.0.0.1:${backend.port()}/files/$name").readBytes()

    private fun textbookTabs() = Robolectric.buildActivity(CnTabCopyBookActivity::class.java, Intent(app, CnTabCopyBookActivity::class.java)
        .putExtra("textbook", TextbookDetailData(1, "", 1, "一年级上册", 0, 5, 0, ""))).setup().get()

    /** The exercise settings that 生成字帖 of the textbook's advanced copybook opens, once they list the exercises. */
    private fun exerciseSetting(): CnCopybook2SettingActivity {
        startApp(backend)
        val tabs = textbookTabs()
        tabs.findViewById<View>(R.id.tvAdvanced).performClick()
        ShadowLooper.idleMainLooper()
        find(tabs.fragments[1].requireView(), "生成字帖")!!.performClick()
        val setting = Robolectric.buildActivity(CnCopybook2SettingActivity::class.java, nextStarted(tabs)).setup().get()
        awaitMain { find(setting.window.decorView, "同音字组词") != null }
        return setting
    }

    /** The copybook the server made last, read back by its id as a scan of its QR code reads it. */
    private fun made(id: Int) = ask(backend, "query_answer", """{"uid":7,"file_id":$id,"tpl_id":0}""").getAsJsonObject("data")

    /** The advanced copybook of a textbook: the "pick the right reading" and the polyphone exercises are
     *  chosen, a word the data gives no reading gets the whole word's reading (its phrase's, a syllable a character) and, with
     *  another reading of its character as the distractor, is saved as an own item; two items are picked; the polyphone page lists its
     *  characters, a character asked for there gets a row for each of its readings and is saved as an own item; the
     *  copybook made of them opens in the preview; a free time is used; the own-item dialog's close closes it. Its answers
     *  show each item's right reading. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun generatesExerciseCopybookOfPickedItems() {
        val setting = exerciseSetting()
        tapRow(setting.window.decorView, "选择正确读音")
        tapRow(setting.window.decorView, "多音字组词")
        setting.findViewById<View>(R.id.rtvNext).performClick()

        val pick = Robolectric.buildActivity(CnCopybook2SelectWordsActivity::class.java, nextStarted(setting)).setup().get()
        awaitMain { find(pick.window.decorView, "初") != null }
        // the search lists only the items holding its word; an empty search lists them all again
        for ((key, shown) in listOf("善" to false, "" to true)) {
            pick.findViewById<EditText>(R.id.retSearch).setText(key)
            touch(pick.window.decorView, seen(pick.findViewById<View>(R.id.ivSearch)))
            awaitMain { (find(pick.window.decorView, "初") != null) == shown }
            assertTrue(texts(pick.window.decorView).toString(), (find(pick.window.decorView, "初") != null) == shown && find(pick.window.decorView, "善") != null)
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the search takes a tap again once it is enabled again
        }
        findId(pick.window.decorView, R.id.tvAdd)!!.performClick()
        ShadowLooper.idleMainLooper()
        val add = pick.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        val ask = add.dialog!!.window!!.decorView
        val chars = ask.findViewById<RecyclerView>(R.id.rvWord)
        for ((word, reading) in listOf("银行家" to "行 háng", "好奇心" to "好 hào")) {
            ask.findViewById<EditText>(R.id.etWord).setText(word)
            ask.findViewById<View>(R.id.rtvAdd).performClick()
            awaitMain { chars.scrollToPosition(word.indexOf(reading[0])); find(chars, reading) != null } // a row as wide as the list
            assertTrue(texts(chars).toString(), find(chars, reading) != null)
        }
        tapRow(chars, "好 hào")
        ask.findViewById<EditText>(R.id.etInterferePronunciation).setText("好")
        ask.findViewById<View>(R.id.rtvQueryInterferePronunciation).performClick()
        val tones = ask.findViewById<RecyclerView>(R.id.rvTone)
        awaitMain { tones.adapter!!.itemCount > 0 }
        tapRow(tones, "hǎo")
        ask.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { !add.isAdded }
        for (w in listOf("初", "善")) {
            var item = find(pick.window.decorView, w)!!
            while (item.findViewById<View>(R.id.flSelect) == null) item = item.parent as View
            item.findViewById<View>(R.id.flSelect).performClick()
        }
        pick.findViewById<View>(R.id.rtvNext).performClick()
        ShadowLooper.idleMainLooper()
        val poly = pick.supportFragmentManager.fragments.filterIsInstance<Copybook2SelectWordsFragment>()[1]
        awaitMain { find(poly.requireView(), "行") != null }
        assertTrue(texts(poly.requireView()).toString(), listOf("长", "乐", "xíng", "háng").all { find(poly.requireView(), it) != null })
        poly.requireView().findViewById<View>(R.id.tvAdd).performClick()
        ShadowLooper.idleMainLooper()
        val closing = poly.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        touch(closing.dialog!!.window!!.decorView, closing.dialog!!.window!!.decorView.findViewById(R.id.ivClose))
        awaitMain { !closing.isAdded }
        poly.requireView().findViewById<View>(R.id.tvAdd).performClick()
        ShadowLooper.idleMainLooper()
        val own = poly.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
        own.findViewById<EditText>(R.id.etWord).setText("长")
        own.findViewById<View>(R.id.rtvQuery).performClick()
        val readings = own.findViewById<RecyclerView>(R.id.rvWord)
        awaitMain { readings.adapter!!.itemCount > 0 }
        assertEquals(2, readings.adapter!!.itemCount)
        assertTrue(find(readings, "长 cháng") != null && find(readings, "长 zhǎng") != null)
        own.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { pick.findViewById<TextView>(R.id.rtvSelectWordCount).text.toString() == "4" }
        pick.findViewById<View>(R.id.rtvNext).performClick()
        val preview = nextStarted(pick)
        assertEquals(PreviewPDFActivity::class.java.name, preview.component!!.className)
        assertEquals("一年级上册", preview.getStringExtra("title"))
        val sheet = made(preview.getIntExtra("fileId", 0))
        assertEquals("[21,22]", sheet.get("tpl_ids").toString())
        assertEquals(listOf("好奇心 hào,hǎo", "初 chū,cū", "善 shàn,sàn"), sheet.getAsJsonObject("py_item2").getAsJsonArray("py_checks")
            .map { it.asJsonObject.let { c -> c.get("word").asString + " " + c.get("pys").asString } })
        val ownItem = sheet.getAsJsonObject("py_item2").getAsJsonArray("poly_words").single().asJsonObject
        assertEquals("长", ownItem.get("word").asString)
        assertEquals(listOf("cháng", "zhǎng"), ownItem.getAsJsonArray("list").map { it.asJsonObject.get("py").asString })
        assertEquals(4, DictationApplication.dictRemainTimes)
        val answers = Robolectric.buildActivity(CopybookAnswerActivity::class.java, Intent(app, CopybookAnswerActivity::class.java)
            .putExtra("fid", preview.getIntExtra("fileId", 0)).putExtra("tid", 21).putExtra("typeId", 2)).setup().get()
        awaitMain { texts(answers.window.decorView).any { it.startsWith("初") } }
        assertTrue(texts(answers.window.decorView).toString(), texts(answers.window.decorView).containsAll(listOf("初(chū)", "善(shàn)", "好(hào)奇心")))
    }

    /** The own "pick the right reading" item: a character chosen in one word is not kept for the next word asked
     *  for, so 保存 asks for the character again and saves nothing. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun ownReadingItemAsksAgainForCharacterOfNextWord() {
        val setting = exerciseSetting()
        tapRow(setting.window.decorView, "选择正确读音")
        setting.findViewById<View>(R.id.rtvNext).performClick()
        val pick = Robolectric.buildActivity(CnCopybook2SelectWordsActivity::class.java, nextStarted(setting)).setup().get()
        awaitMain { find(pick.window.decorView, "初") != null }
        findId(pick.window.decorView, R.id.tvAdd)!!.performClick()
        ShadowLooper.idleMainLooper()
        val add = pick.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        val ask = add.dialog!!.window!!.decorView
        val chars = ask.findViewById<RecyclerView>(R.id.rvWord)
        for ((word, reading) in listOf("银行家" to "行 háng", "好奇心" to "好 hào")) {
            ask.findViewById<EditText>(R.id.etWord).setText(word)
            ask.findViewById<View>(R.id.rtvAdd).performClick()
            awaitMain { chars.scrollToPosition(word.indexOf(reading[0])); find(chars, reading) != null } // a row as wide as the list
            if (word == "银行家") tapRow(chars, reading)
        }
        ask.findViewById<EditText>(R.id.etInterferePronunciation).setText("好")
        ask.findViewById<View>(R.id.rtvQueryInterferePronunciation).performClick()
        val tones = ask.findViewById<RecyclerView>(R.id.rvTone)
        awaitMain { tones.adapter!!.itemCount > 0 }
        tapRow(tones, "hǎo")
        ask.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("请选择出题的字", ShadowToast.getTextOfLatestToast())
        assertTrue(add.isAdded)
    }

    /** The polyphone page's own item is saved under the character its readings were asked for, though the box
     *  is edited before 保存. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun ownPolyphoneItemKeepsCharacterAskedFor() {
        val setting = exerciseSetting()
        tapRow(setting.window.decorView, "多音字组词")
        setting.findViewById<View>(R.id.rtvNext).performClick()
        val pick = Robolectric.buildActivity(CnCopybook2SelectWordsActivity::class.java, nextStarted(setting)).setup().get()
        awaitMain { find(pick.window.decorView, "长") != null }
        val poly = pick.supportFragmentManager.fragments.filterIsInstance<Copybook2SelectWordsFragment>().single()
        poly.requireView().findViewById<View>(R.id.tvAdd).performClick()
        ShadowLooper.idleMainLooper()
        val own = poly.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
        own.findViewById<EditText>(R.id.etWord).setText("长")
        own.findViewById<View>(R.id.rtvQuery).performClick()
        val readings = own.findViewById<RecyclerView>(R.id.rvWord)
        awaitMain { readings.adapter!!.itemCount > 0 }
        own.findViewById<EditText>(R.id.etWord).setText("乐")
        own.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { pick.findViewById<TextView>(R.id.rtvSelectWordCount).text.toString() == "1" }
        pick.findViewById<View>(R.id.rtvNext).performClick()
        val sheet = made(nextStarted(pick).getIntExtra("fileId", 0))
        val ownItem = sheet.getAsJsonObject("py_item2").getAsJsonArray("poly_words").single().asJsonObject
        assertEquals("长", ownItem.get("word").asString)
        assertEquals(listOf("cháng", "zhǎng"), ownItem.getAsJsonArray("list").map { it.asJsonObject.get("py").asString })
    }

    /** 同音字组词's own item: words with no character of the same reading get the tip; words that share one are
     *  listed, each with its reading, and the item saved is picked. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun listsWordsOfTheSameReading() {
        val setting = exerciseSetting()
        tapRow(setting.window.decorView, "同音字组词")
        setting.findViewById<View>(R.id.rtvNext).performClick()
        val pick = Robolectric.buildActivity(CnCopybook2SelectWordsActivity::class.java, nextStarted(setting)).setup().get()
        awaitMain { findId(pick.window.decorView, R.id.tvAdd) != null }
        touch(pick.window.decorView, seen(findId(pick.window.decorView, R.id.tvAdd)!!))
        val window = pick.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
        fun query(vararg words: String) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // 查询 takes a tap again once it is enabled again
            for ((i, field) in listOf(R.id.et0, R.id.et1, R.id.et2).withIndex()) window.findViewById<EditText>(field).setText(words.getOrElse(i) { "" })
            touch(window, seen(window.findViewById(R.id.rtvQuery)))
        }
        query("时间", "天地")
        awaitMain { ShadowToast.getTextOfLatestToast() == "输入的词语中不存在相同读音的字，请重新输入" }
        assertEquals("输入的词语中不存在相同读音的字，请重新输入", ShadowToast.getTextOfLatestToast())
        query("时间", "十分", "实在")
        val rows = window.findViewById<RecyclerView>(R.id.rv)
        val same = listOf("时间（shí jiān）", "十分（shí fēn）", "实在（shí zài）")
        awaitMain { same.all { find(rows, it) != null } }
        assertEquals(same, texts(rows))
        touch(window, seen(window.findViewById(R.id.rtvSave)))
        awaitMain { pick.findViewById<TextView>(R.id.rtvSelectWordCount).text.toString() == "1" }
        assertEquals("1", pick.findViewById<TextView>(R.id.rtvSelectWordCount).text.toString())
    }

    /** A copybook of the words chosen in the wrong-word book: the default 田字格 template and the title the
     *  user gives go to the server with the words, and the preview opens on the made copybook, a PDF of those words. */
    @Test
    fun makesCopybookOfChosenWords() {
        startApp(backend)
        val words = PyItem(arrayListOf(CopybookCourseParams(null, arrayListOf(Word(11, "shuǐ", "水"), Word(12, "huǒ", "火")))), "错题")
        val setting = Robolectric.buildActivity(CnCopybookSettingActivity::class.java,
            Intent(app, CnCopybookSettingActivity::class.java).putExtra("fromErrorBookPyItem", words).putExtra("textbookId", 0)).setup().get()
        awaitMain { setting.findViewById<TextView>(R.id.tvTemplateName).text.isNotEmpty() }
        setting.findViewById<View>(R.id.rtvNext).performClick()
        ShadowLooper.idleMainLooper()
        val title = dialog(setting, "InputCopybookTitleDialog")
        assertEquals("错题田字格", (findId(title, R.id.etTitle) as EditText).text.toString())
        (findId(title, R.id.etTitle) as EditText).setText("水火练习")
        findId(title, R.id.rtvCreate)!!.performClick()

        val preview = nextStarted(setting)
        assertEquals(PreviewPDFActivity::class.java.name, preview.component!!.className)
        assertEquals("水火练习", preview.getStringExtra("title"))
        val sheet = made(preview.getIntExtra("fileId", 0))
        assertEquals(4, sheet.get("tpl_id").asInt)
        assertEquals(listOf("水", "火"), sheet.getAsJsonObject("py_item").getAsJsonArray("courses")[0].asJsonObject
            .getAsJsonArray("words").map { it.asJsonObject.get("w").asString })
        val pdf = java.net.URL(preview.getStringExtra("url")).readBytes().decodeToString()
        assertTrue(pdf.take(400), pdf.startsWith("%PDF") && "<6C34> Tj" in pdf && "<706B> Tj" in pdf)
    }

    /** The worksheets of the Chinese copybook page: the word list opens in the PDF preview, a folder opens its files, and a Word worksheet is downloaded
     *  from the server and handed to the share sheet through the app's file provider; the download takes a free time. */
    @Test
    fun downloadsWorksheetAndSharesIt() {
        startApp(backend)
        DictationApplication.dictRemainTimes = 5 // as the start screen reads it from the account
        val tabs = textbookTabs()
        val worksheets = tabs.fragments[0].requireView()
        awaitMain { find(worksheets, "一年级上册 练习卷") != null }
        tapRow(worksheets, "一年级上册 生字表")
        val list = nextStarted(tabs)
        assertEquals(PreviewPDFActivity::class.java.name, list.component!!.className)
        assertTrue(URL(list.getStringExtra("url")).readBytes().decodeToString().startsWith("%PDF"))
        tapRow(worksheets, "一年级上册 练习卷")
        val folder = Robolectric.buildActivity(FileListActivity::class.java, nextStarted(tabs)).setup().get()
        awaitMain { find(folder.window.decorView, "第一单元练习") != null }
        tapRow(folder.window.decorView, "第一单元练习")
        ShadowLooper.idleMainLooper()
        findId(dialog(folder, "WordFileDialog"), R.id.tvShare)!!.performClick()

        var chooser: Intent? = null
        awaitDownload { shadowOf(folder).nextStartedActivity?.also { chooser = it } != null }
        val file = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("top.melmenix.dictation.fileProvider", file.authority)
        assertArrayEquals(served(), app.contentResolver.openInputStream(file)!!.readBytes())
        awaitMain { DictationApplication.dictRemainTimes == 4 }
        assertEquals(4, DictationApplication.dictRemainTimes)
    }

    /** The copybook library of the home page's special topic: a PDF copybook opens in the copybook preview on
     *  the file the server serves, whose 保存 on a phone's window saves nothing and counts no download before the file has come. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun opensLibraryCopybookInPreview() {
        startApp(backend)
        val library = Robolectric.buildActivity(CopybookFolderListActivity::class.java, Intent(app, CopybookFolderListActivity::class.java)
            .putExtra("textbook", DictationTextbookBean("语文", 1, "一年级", 101, "", 1, "上册", 6))).setup().get()
        awaitMain { find(library.window.decorView, "生字练习") != null }
        tapRow(library.window.decorView, "生字练习")
        val preview = nextStarted(library)
        assertEquals(PreviewCopybookActivity::class.java.name, preview.component!!.className)
        assertArrayEquals(served("words-101.pdf"), URL(preview.getStringExtra("url")).readBytes())
        DictationApplication.downloadRemainTimes = 5
        val shown = Robolectric.buildActivity(PreviewCopybookActivity::class.java, preview).setup().get()
        touch(shown.window.decorView, shown.findViewById(R.id.tvSave))
        assertEquals("文件尚未下载完成", ShadowToast.getTextOfLatestToast())
        assertEquals(5, DictationApplication.downloadRemainTimes)
    }

    /** Scanning the QR code printed on a made copybook opens its answers: the title and each word with its pinyin. */
    @Test
    fun scanningCopybookCodeShowsItsAnswers() {
        startApp(backend)
        var id = 0
        getApi().buildWords(CopybookSettingParams(1, null, 1, 1, 1, 1,
            PyItem(arrayListOf(CopybookCourseParams("第一课", arrayListOf(Word(11, "shuǐ", "水"), Word(12, "huǒ", "火")))), "水火练习"),
            0, "水火练习", 4, null, 7)).subscribe({ id = it.data!!.id }, { it.printStackTrace() })
        awaitMain { id != 0 }

        // the scan's beep, as the device plays it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.scan}"), ShadowMediaPlayer.MediaInfo(200, 0))
        val scan = Robolectric.buildActivity(ScanActivity::class.java, Intent(app, ScanActivity::class.java).putExtra("tips", "扫一扫查看答案")).setup().get()
        val camera = scan.findViewById<DecoratedBarcodeView>(R.id.dbv).barcodeView
        val decoded = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(camera) as BarcodeCallback
        decoded.barcodeResult(BarcodeResult(Result("http://127.0.0.1/qr?fid=$id&tid=4", null, null, BarcodeFormat.QR_CODE), null))
        val answers = Robolectric.buildActivity(CopybookAnswerActivity::class.java, nextStarted(scan)).setup().get()
        awaitMain { find(answers.window.decorView, "水( shuǐ )") != null }
        val shown = texts(answers.window.decorView)
        assertTrue(shown.toString(), listOf("水火练习", "第一课", "水( shuǐ )", "火( huǒ )").all { it in shown })
    }
}
