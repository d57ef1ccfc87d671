package top.melmenix.dictation.views.cobook

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.records
import top.melmenix.dictation.row
import top.melmenix.dictation.seen
import top.melmenix.dictation.startApp
import top.melmenix.dictation.startAsEnVip
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.views.HomeworkDictationResultActivity
import top.melmenix.dictation.views.ScanActivity
import top.melmenix.dictation.views.cn.CnDictationActivity
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.cn.addFound
import top.melmenix.dictation.views.cn.saveWords
import top.melmenix.dictation.views.cn.takeOut
import top.melmenix.dictation.views.cn.typeWord
import top.melmenix.dictation.views.en.EditEnCustomWordsActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.en.EnWrongbookActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Shared question banks that teachers build together. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class CobookJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** By touch on a phone's window: a new question bank is saved with its title, the bank list shows it among the user's banks, with two photos its 新建单元 answers a touch,
     *  a unit added to it is listed with a second one when it is opened again; the unit's 编辑 puts three words into it and takes one out, the toasts count
     *  them and the unit's page lists those kept, and the unit is applied for by 申请完成 and passed by 审核 on its page; its share and edit controls answer a
     *  touch with many units listed (no 申请加入 or 听写 shown); its units passed, its 提交 puts it online at once; another teacher finds it among
     *  the shared banks, and opened from them it shows its two photos, its units and no 编辑 or 申请加入, and takes a star, 关注 and then 听写 by touch:
     *  the word choice lists the bank's units with their words, and a dictation of the first unit hands in its words. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun newBankAndItsUnitAreKept() {
        startApp(backend)
        val list = Robolectric.buildActivity(CobookCreateListActivity::class.java).setup().get()
        val create = Robolectric.buildActivity(CobookNewActivity::class.java).setup().get()
        create.findViewById<TextView>(R.id.retTitle).text = "一年级易错字"
        create.findViewById<TextView>(R.id.retContent).text = "大家一起来补充"
        create.findViewById<TextView>(R.id.rtvSave).performClick()
        awaitMain { find(list.window.decorView, "一年级易错字") != null }
        assertNotNull(find(list.window.decorView, "一年级易错字"))
        val saved = ask(backend, "co_book_list", """{"uid":7,"child_id":1,"type_id":1}""").getAsJsonObject("data")
        assertEquals("大家一起来补充", saved.getAsJsonArray("my_co_books")[0].asJsonObject.get("remark").asString)

        // the bank has two photos; the banner showing them leaves the controls below it on the screen
        val photos = com.google.gson.Gson().toJson((1..2).map { File(create.cacheDir, "photo$it.png")
            .also { f -> ImageIO.write(BufferedImage(300, 600, BufferedImage.TYPE_INT_RGB), "png", f) }.path })
        val bankId = saved.getAsJsonArray("my_co_books")[0].asJsonObject.get("id").asInt
        ask(backend, "co_book", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"op_id":2,"img_list":$photos}""")
        tapRow(list.window.decorView, "一年级易错字")
        val toDetail = nextStarted(list)
        val detail = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        awaitMain { detail.findViewById<TextView>(R.id.tvTitle).text.toString() == "一年级易错字" }
        assertTrue(photoShown(detail))
        touch(detail.window.decorView, detail.findViewById(R.id.rtvNewUnit))
        awaitMain { detail.supportFragmentManager.findFragmentByTag("fragementNewUnitDialog") != null }
        val unit = dialog(detail, "fragementNewUnitDialog")
        unit.findViewById<TextView>(R.id.retUnitTitle).text = "第一单元 生字"
        unit.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { detail.supportFragmentManager.findFragmentByTag("fragementNewUnitDialog") == null }
        val units = arrayOf("第一单元 生字", "第二单元", "第3单元", "第4单元", "第5单元", "第6单元")
        ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":0,"op_id":1,"title":"${units[1]}"}""")
        val again = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        listsUnits(again, units[0], units[1])
        // its 编辑 puts three words into the unit and takes one out again; the unit page lists those kept
        touch(again.window.decorView, unitRow(again, "第一单元 生字"))
        val page = Robolectric.buildActivity(CnWrongbookActivity::class.java, nextStarted(again, CnWrongbookActivity::class.java)).setup().get()
        val listed = { (page.findViewById<RecyclerView>(R.id.rvWords).adapter as BaseQuickAdapter<*, *>).data.filterIsInstance<WrongWordContentModel>().flatMap { it.wordList }.map { it.w } }
        val drawn = { (findId(laidOut(page), R.id.tagFlow) as? ViewGroup)?.childCount } // the words' squares, drawn once the page reloads
        fun edit(answer: String, change: (CustomWrongWordActivity) -> Unit) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            awaitMain { page.findViewById<View>(R.id.tvEdit).isShown } // once the page has its unit
            touch(page.window.decorView, seen(page.findViewById(R.id.tvEdit)))
            val edit = Robolectric.buildActivity(CustomWrongWordActivity::class.java, nextStarted(page, CustomWrongWordActivity::class.java)).setup().get()
            change(edit)
            touch(edit.window.decorView, edit.findViewById(R.id.rtvSave))
            awaitMain { edit.isFinishing }
            assertEquals(answer, ShadowToast.getTextOfLatestToast())
        }
        edit("新增 3 个，删除 0 个，重复 0 个") { e -> for (w in listOf("降落伞", "蒲公英", "苍耳")) {
            e.findViewById<EditText>(R.id.ret).setText(w)
            touch(e.window.decorView, e.findViewById(R.id.rtvAdd))
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // the button takes the next tap once it is enabled again
        } }
        awaitMain { drawn() == 3 }
        assertEquals(listOf("降落伞", "蒲公英", "苍耳"), listed())
        edit("新增 0 个，删除 1 个，重复 0 个") { touch(it.window.decorView, (findId(laidOut(it), R.id.tagFlow) as ViewGroup).getChildAt(2).findViewById(R.id.ivDel)) }
        awaitMain { drawn() == 2 }
        assertEquals(listOf("降落伞", "蒲公英"), listed())
        // the unit is applied for on its page, and the maker passes it there
        applyAndPass(page, toDetail, "第一单元 生字")
        // with more units than the window holds, the page lists them all and the controls around the unit list still take their own touches
        for (u in units.drop(2)) ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":0,"op_id":1,"title":"$u"}""")
        val full = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        listsUnits(full, *units)
        touch(full.window.decorView, full.findViewById(R.id.tvShare))
        assertEquals(CobookInviteActivity::class.java.name, nextStarted(full).component!!.className)
        assertFalse(full.binding.tvApply.isShown || full.binding.tvDictation.isShown)
        touch(full.window.decorView, full.findViewById(R.id.tvEdit))
        assertEquals(CobookNewActivity::class.java.name, nextStarted(full).component!!.className)

        // its units passed, the maker puts it online by 申请上线: no reviewer runs here, so it is online at once
        val bank = { ask(backend, "co_book_detail", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId}""").getAsJsonObject("data") }
        assertEquals(listOf(2, 2), listOf(bank().getAsJsonArray("unit_list")[0].asJsonObject["status"].asInt, bank()["word_count"].asInt))
        for (u in bank().getAsJsonArray("unit_list").drop(1)) for (op in 4..5)
            ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":${u.asJsonObject.get("id")},"op_id":$op}""")
        val passed = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        listsUnits(passed, *units)
        touch(passed.window.decorView, passed.findViewById(R.id.rtvSubmit))
        dialog(passed, "CommonDialog2").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { bank().get("status")?.asInt == 2 }
        assertEquals(2, bank().get("status").asInt)

        // another teacher finds it online with its two photos: its stars, 关注 and then 听写 answer touches
        startApp(backend, """{"uid":8,"role_id":20,"is_new":0,"is_guest":0}""")
        val banks = Robolectric.buildActivity(CobookTabActivity::class.java).setup().get()
        awaitMain { find(laidOut(banks), "一年级易错字") != null }
        tapRow(laidOut(banks), "一年级易错字")
        val shared = Robolectric.buildActivity(CobookDetailActivity::class.java, nextStarted(banks)).setup().get()
        awaitMain { find(shared.window.decorView, "关注") != null }
        assertTrue(photoShown(shared))
        assertFalse(shared.binding.tvEdit.isShown || shared.binding.tvApply.isShown)
        val stars = laidOut(shared).findViewById<RecyclerView>(R.id.rvScoring)
        touch(shared.window.decorView, stars.getChildAt(2))
        awaitMain { shared.findViewById<TextView>(R.id.tvScoring).text.toString() == "您已评分" }
        assertEquals("3.0", shared.findViewById<TextView>(R.id.tvStar).text.toString())
        touch(shared.window.decorView, shared.findViewById(R.id.rtvFollowStatus))
        awaitMain { find(shared.window.decorView, "已关注") != null }
        listsUnits(shared, *units)
        // an online bank's unit offers its follower no changes
        touch(shared.window.decorView, unitRow(shared, units[0]))
        val followed = Robolectric.buildActivity(CnWrongbookActivity::class.java, nextStarted(shared, CnWrongbookActivity::class.java)).setup().get()
        assertEquals(emptyList<String>(), unitControls(followed))
        // 听写 lists the bank's units with their words; a dictation of the first unit hands in its words
        touch(shared.window.decorView, shared.findViewById(R.id.tvDictation))
        val choice = Robolectric.buildActivity(CnSelectWordAndWordsActivity::class.java, nextStarted(shared, CnSelectWordAndWordsActivity::class.java)).setup().get()
        awaitMain { find(laidOut(choice), "第一单元 生字\n降落伞 蒲公英") != null }
        touch(choice.window.decorView, row(choice.findViewById(R.id.rv), "第一单元 生字\n降落伞 蒲公英"))
        touch(choice.window.decorView, choice.findViewById(R.id.rtvComplete))
        MMKV.defaultMMKV().putBoolean("select_cn_voice_no_reminders", true)
        MMKV.defaultMMKV().putInt("sound_source_id", 1)
        val preview = Robolectric.buildActivity(CnPreviewCustomHomeworkActivity::class.java, nextStarted(choice, CnPreviewCustomHomeworkActivity::class.java)).setup().get()
        touch(preview.window.decorView, preview.findViewById(R.id.rtvDictation))
        val paper = Robolectric.buildActivity(CnDictationActivity::class.java, nextStarted(preview, CnDictationActivity::class.java)).setup().get()
        touch(paper.window.decorView, paper.findViewById(R.id.tvKnow))
        val result = Robolectric.buildActivity(HomeworkDictationResultActivity::class.java, nextStarted(paper, HomeworkDictationResultActivity::class.java)).setup().get()
        touch(result.window.decorView, result.findViewById(R.id.rtvSaveResult))
        val handedIn = { ask(backend, "hw_history", """{"uid":8}""").getAsJsonObject("data").getAsJsonArray("history_list") }
        awaitMain { handedIn().size() > 0 }
        assertEquals(listOf("降落伞", "蒲公英"), handedIn()[0].asJsonObject["lessons"].asJsonArray.flatMap { l -> l.asJsonObject["lines"].asJsonArray.flatMap { it.asJsonObject["words"].asJsonArray } }.map { it.asJsonObject["w"].asString })
    }

    /** On a phone's window by touch: a second user opens a public bank of two units from the 共建题库 block of the home's
     *  进阶 tab, which lists them, applies to build it with a reason, and the maker sees the application; the code of that user's 分享,
     *  scanned by a third user, joins the bank, whose page lists its units, a third one too, and opens one at a touch; the maker hands
     *  that user a unit by touch, which the user then puts a word into. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun secondUserAppliesFromTheTabAndSharesTheBank() {
        ask(backend, "co_book", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":0,"op_id":1,"title":"三年级共建","is_pub":1}""")
        val bankId = ask(backend, "co_book_list", """{"uid":7,"child_id":1,"type_id":1}""").getAsJsonObject("data").getAsJsonArray("my_co_books")[0].asJsonObject["id"]
        val unit = { title: String -> ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":0,"op_id":1,"title":"$title"}""") }
        unit("第一单元")
        unit("第二单元")
        startApp(backend, """{"uid":902,"role_id":10,"is_new":0,"is_guest":0,"curChild":{"child_id":9021,"name":"小刚"}}""")
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        touch(home.window.decorView, home.findViewById(R.id.tvAdvance))
        assertEquals("共建题库", (findId(laidOut(home), R.id.tvBlockCobook) as TextView).text.toString())
        touch(home.window.decorView, findId(home.window.decorView, R.id.clBlockCobook)!!)
        val banks = Robolectric.buildActivity(CobookTabActivity::class.java, nextStarted(home, CobookTabActivity::class.java)).setup().get()
        awaitMain { find(laidOut(banks), "三年级共建") != null }
        touch(banks.window.decorView, row(banks.window.decorView, "三年级共建"))
        val bank = Robolectric.buildActivity(CobookDetailActivity::class.java, nextStarted(banks)).setup().get()
        awaitMain { bank.binding.tvApply.isShown }
        listsUnits(bank, "第一单元", "第二单元")
        touch(bank.window.decorView, bank.binding.tvApply)
        val join = dialog(bank, "fragementJoinCobookDialog")
        join.findViewById<TextView>(R.id.retUnitTitle).text = "我教三年级语文"
        touch(join, join.findViewById(R.id.rtvSave))
        awaitMain { bank.supportFragmentManager.findFragmentByTag("fragementJoinCobookDialog") == null }
        touch(bank.window.decorView, bank.binding.tvShare)
        val invite = Robolectric.buildActivity(CobookInviteActivity::class.java, nextStarted(bank)).setup().get()
        val qr = invite.findViewById<ImageView>(R.id.ivQrCode)
        awaitMain { qr.drawable != null }
        val code = (qr.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }

        // the maker sees the application and its reason
        startApp(backend)
        val mine = Robolectric.buildActivity(CobookCreateListActivity::class.java).setup().get()
        awaitMain { find(laidOut(mine), "三年级共建") != null }
        touch(mine.window.decorView, row(mine.window.decorView, "三年级共建"))
        val toMade = nextStarted(mine)
        val made = Robolectric.buildActivity(CobookDetailActivity::class.java, toMade).setup().get()
        awaitMain { find(laidOut(made).findViewById(R.id.rvEditor), "小刚") != null }
        touch(made.window.decorView, row(made.findViewById(R.id.rvEditor), "小刚"))
        assertNotNull(find(dialog(made, "fragementJoinAuditDialog"), "我教三年级语文"))

        // a third user scans the code and is in the bank
        startApp(backend, """{"uid":901,"role_id":11,"is_new":0,"is_guest":0,"curChild":{"child_id":9011,"name":"小红"}}""")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        val scanner = scan.binding.dbv.barcodeView
        val read = scanner.decoderFactory.createDecoder(emptyMap<DecodeHintType, Any>()).decode(RGBLuminanceSource(code.width, code.height, pixels))
        (BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(scanner) as BarcodeCallback).barcodeResult(BarcodeResult(read, null))
        val joined = Robolectric.buildActivity(CobookCreateListActivity::class.java, nextStarted(scan, CobookCreateListActivity::class.java)).setup().get()
        awaitMain { find(joined.findViewById(R.id.rvCobookMy), "三年级共建") != null }
        unit("第三单元")
        val third = ask(backend, "co_book_detail", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId}""").getAsJsonObject("data").getAsJsonArray("unit_list").last().asJsonObject["id"]
        ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":$third,"op_id":4}""")
        touch(joined.window.decorView, row(joined.findViewById(R.id.rvCobookMy), "三年级共建"))
        val toEditing = nextStarted(joined, CobookDetailActivity::class.java)
        val editing = Robolectric.buildActivity(CobookDetailActivity::class.java, toEditing).setup().get()
        listsUnits(editing, "第一单元", "第二单元", "第三单元")
        touch(editing.window.decorView, unitRow(editing, "第三单元"))
        val handedIn = Robolectric.buildActivity(CnWrongbookActivity::class.java, nextStarted(editing, CnWrongbookActivity::class.java)).setup().get()
        assertEquals(listOf("审核中"), unitControls(handedIn))

        // the maker hands 第一单元 to the third user, who then puts a word into it
        startApp(backend)
        handOver(Robolectric.buildActivity(CobookDetailActivity::class.java, toMade).setup().get(), "第一单元", "小红", 901)
        startApp(backend, """{"uid":901,"role_id":11,"is_new":0,"is_guest":0,"curChild":{"child_id":9011,"name":"小红"}}""")
        val handed = Robolectric.buildActivity(CobookDetailActivity::class.java, toEditing).setup().get()
        listsUnits(handed, "第一单元", "第二单元", "第三单元")
        touch(handed.window.decorView, unitRow(handed, "第一单元"))
        val unitPage = Robolectric.buildActivity(CnWrongbookActivity::class.java, nextStarted(handed, CnWrongbookActivity::class.java)).setup().get()
        assertEquals(listOf("编辑"), unitControls(unitPage))
        touch(unitPage.window.decorView, unitPage.findViewById(R.id.tvEdit))
        val edit = Robolectric.buildActivity(CustomWrongWordActivity::class.java, nextStarted(unitPage, CustomWrongWordActivity::class.java)).setup().get()
        edit.findViewById<EditText>(R.id.ret).setText("白鹭")
        touch(edit.window.decorView, edit.findViewById(R.id.rtvAdd))
        touch(edit.window.decorView, edit.findViewById(R.id.rtvSave))
        awaitMain { edit.isFinishing }
        assertEquals("新增 1 个，删除 0 个，重复 0 个", ShadowToast.getTextOfLatestToast())
    }

    /** In English: the maker hands a second unit of an English bank to a co-editor by touch; it types two words into the
     *  first unit and adds one from the dictionary, and takes one out again, through the unit page's edit: the toasts count them
     *  and the page lists those kept. Applied for by 申请完成 and passed by 审核 on that page, and online, the bank's 听写 lists
     *  the unit with its words to a follower. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun englishBankUnitTakesWords() {
        startAsEnVip(backend)
        ask(backend, "co_book", """{"uid":7,"child_id":1,"type_id":2,"co_book_id":0,"op_id":1,"title":"Animals","is_pub":1}""")
        val bank = { ask(backend, "co_book_list", """{"uid":7,"child_id":1,"type_id":2}""").getAsJsonObject("data").getAsJsonArray("my_co_books")[0].asJsonObject }
        ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"co_book_id":${bank()["id"]},"unit_id":0,"op_id":1,"title":"Unit 1 Zoo"}""")
        ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"co_book_id":${bank()["id"]},"unit_id":0,"op_id":1,"title":"Unit 2 Farm"}""")
        ask(backend, "co_book_join", """{"uid":901,"child_id":9011,"co_book_id":${bank()["id"]},"op_id":1,"from_qr":1}""")
        val list = Robolectric.buildActivity(CobookCreateListActivity::class.java, Intent().putExtra("isEn", true)).setup().get()
        awaitMain { find(laidOut(list), "Animals") != null }
        touch(list.window.decorView, row(list.findViewById(R.id.rvCobookMy), "Animals"))
        val toDetail = nextStarted(list)
        val detail = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        awaitMain { "Unit 1 Zoo" in texts(laidOut(detail)) }
        handOver(detail, "Unit 2 Farm", "小红", 901)
        touch(detail.window.decorView, unitRow(detail, "Unit 1 Zoo"))
        val page = Robolectric.buildActivity(EnWrongbookActivity::class.java, nextStarted(detail, EnWrongbookActivity::class.java)).setup().get()
        fun edit(): EditEnCustomWordsActivity {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS) // 编辑 takes a tap again once it is enabled again
            awaitMain { page.findViewById<View>(R.id.dv).isShown }
            touch(page.window.decorView, page.findViewById(R.id.dv))
            return Robolectric.buildActivity(EditEnCustomWordsActivity::class.java, nextStarted(page, EditEnCustomWordsActivity::class.java)).setup().get()
        }
        val shown = { listOf("tiger", "lion", "ruler").filter { find(laidOut(page), it) != null } }
        val unit = edit()
        typeWord(unit, "tiger")
        typeWord(unit, "lion")
        addFound(unit, "ruler")
        saveWords(unit, "新增 3 个，删除 0 个，重复 0 个")
        awaitMain { shown().size == 3 }
        assertEquals(listOf("tiger", "lion", "ruler"), shown())
        val again = edit()
        takeOut(again, "lion")
        saveWords(again, "新增 0 个，删除 1 个，重复 0 个")
        awaitMain { shown().size == 2 }
        assertEquals(listOf("tiger", "ruler"), shown())

        // applied for and passed on its page, and online, the bank's 听写 lists the unit with its words to a follower
        applyAndPass(page, toDetail, "Unit 1 Zoo")
        ask(backend, "co_book", """{"uid":7,"co_book_id":${bank()["id"]},"op_id":4}""")
        startApp(backend, """{"uid":8,"role_id":20,"is_new":0,"is_guest":0}""")
        Robolectric.buildActivity(TabPagesActivity::class.java).setup()
        awaitMain { DictationApplication.wordDictLog != null }
        val banks = Robolectric.buildActivity(CobookTabActivity::class.java, Intent().putExtra("isEn", true)).setup().get()
        awaitMain { find(laidOut(banks), "Animals") != null }
        tapRow(laidOut(banks), "Animals")
        val shared = Robolectric.buildActivity(CobookDetailActivity::class.java, nextStarted(banks)).setup().get()
        awaitMain { find(shared.window.decorView, "关注") != null }
        touch(shared.window.decorView, shared.findViewById(R.id.rtvFollowStatus))
        awaitMain { find(shared.window.decorView, "已关注") != null }
        touch(shared.window.decorView, unitRow(shared, "Unit 1 Zoo"))
        val followed = Robolectric.buildActivity(EnWrongbookActivity::class.java, nextStarted(shared, EnWrongbookActivity::class.java)).setup().get()
        assertEquals(emptyList<String>(), unitControls(followed))
        touch(shared.window.decorView, shared.findViewById(R.id.tvDictation))
        val choice = Robolectric.buildActivity(EnSelectWordsActivity::class.java, nextStarted(shared, EnSelectWordsActivity::class.java)).setup().get()
        awaitMain { find(laidOut(choice), "ruler") != null }
        assertEquals(listOf("Unit 1 Zoo", "tiger", "ruler"), listOf("Unit 1 Zoo", "tiger", "lion", "ruler").filter { find(laidOut(choice), it) != null })
    }

    /** The maker's bank page made anew (the phone turned, or the app brought back after the system ended it) while a
     *  unit's 分配 sheet shows, and again while an application to build the bank shows: the page comes back without
     *  them, and 分配 opens the sheet again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun bankClosesItsDialogsWhenMadeAnew() {
        ask(backend, "co_book", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":0,"op_id":1,"title":"三年级共建","is_pub":1}""")
        val bankId = ask(backend, "co_book_list", """{"uid":7,"child_id":1,"type_id":1}""").getAsJsonObject("data").getAsJsonArray("my_co_books")[0].asJsonObject["id"]
        ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":0,"op_id":1,"title":"第一单元"}""")
        ask(backend, "co_book_join", """{"uid":902,"child_id":9021,"co_book_id":$bankId,"op_id":1,"reason":"我教三年级语文"}""")
        startApp(backend)
        val list = Robolectric.buildActivity(CobookCreateListActivity::class.java).setup().get()
        awaitMain { find(laidOut(list), "三年级共建") != null }
        touch(list.window.decorView, row(list.window.decorView, "三年级共建"))
        val bank = Robolectric.buildActivity(CobookDetailActivity::class.java, nextStarted(list)).setup()
        val shown = { tag: String -> bank.get().supportFragmentManager.findFragmentByTag(tag) }
        fun dispatch() {
            awaitMain { "第一单元" in texts(laidOut(bank.get())) }
            touch(bank.get().window.decorView, seen(unitRow(bank.get(), "第一单元").findViewById(R.id.rtvDispatch)))
            awaitMain { shown("bottomDispatchDialog")?.view != null }
        }
        dispatch()
        bank.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(shown("bottomDispatchDialog"))
        awaitMain { find(laidOut(bank.get()).findViewById(R.id.rvEditor), "小刚") != null }
        touch(bank.get().window.decorView, row(bank.get().findViewById(R.id.rvEditor), "小刚"))
        awaitMain { shown("fragementJoinAuditDialog")?.view != null }
        assertNotNull(find(dialog(bank.get(), "fragementJoinAuditDialog"), "我教三年级语文"))
        bank.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(shown("fragementJoinAuditDialog"))
        dispatch()
        assertNotNull(find(dialog(bank.get(), "bottomDispatchDialog"), "第一单元"))
    }

    /** The bank list made anew (the phone turned, or the app brought back after the system ended it) while an
     *  application to build another's bank shows, and the maker's bank page made anew while a new unit is named: each
     *  comes back without its dialog, which opens again at a touch. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun joinAndNewUnitDialogsCloseWhenMadeAnew() {
        ask(backend, "co_book", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":0,"op_id":1,"title":"三年级共建","is_pub":0}""")
        ask(backend, "co_book", """{"uid":902,"child_id":9021,"type_id":1,"co_book_id":0,"op_id":1,"title":"四年级共建","is_pub":1}""")
        startApp(backend)
        val list = Robolectric.buildActivity(CobookCreateListActivity::class.java).setup()
        val shown = { page: FragmentActivity, tag: String -> page.supportFragmentManager.findFragmentByTag(tag) }
        fun join() {
            awaitMain { find(laidOut(list.get()), "四年级共建") != null }
            row(list.get().window.decorView, "四年级共建").findViewById<View>(R.id.tvJoin).performClick()
            awaitMain { shown(list.get(), "fragementJoinCobookDialog")?.view != null }
            assertNotNull(find(dialog(list.get(), "fragementJoinCobookDialog"), "四年级共建"))
        }
        join()
        list.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(shown(list.get(), "fragementJoinCobookDialog"))
        join()
        touch(list.get().window.decorView, row(laidOut(list.get()), "三年级共建"))
        val bank = Robolectric.buildActivity(CobookDetailActivity::class.java, nextStarted(list.get(), CobookDetailActivity::class.java)).setup()
        fun newUnit() {
            awaitMain { bank.get().binding.rtvNewUnit.isShown }
            touch(bank.get().window.decorView, bank.get().binding.rtvNewUnit)
            awaitMain { shown(bank.get(), "fragementNewUnitDialog")?.view != null }
        }
        newUnit()
        bank.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(shown(bank.get(), "fragementNewUnitDialog"))
        newUnit()
    }

    /** The maker saves a private bank's edit without touching its 公开 or 私有, and the bank stays private. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun editedPrivateBankStaysPrivate() {
        ask(backend, "co_book", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":0,"op_id":1,"title":"四年级私有题库","is_pub":0}""")
        startApp(backend)
        val list = Robolectric.buildActivity(CobookCreateListActivity::class.java).setup().get()
        awaitMain { find(laidOut(list), "四年级私有题库") != null }
        tapRow(laidOut(list), "四年级私有题库")
        val detail = Robolectric.buildActivity(CobookDetailActivity::class.java, nextStarted(list)).setup().get()
        awaitMain { detail.binding.tvTotalStar.text.endsWith("个评分") } // its detail is loaded
        touch(detail.window.decorView, detail.findViewById(R.id.tvEdit))
        val edit = Robolectric.buildActivity(CobookNewActivity::class.java, nextStarted(detail)).setup().get()
        touch(edit.window.decorView, edit.findViewById(R.id.rtvSave))
        awaitMain { edit.isFinishing }
        assertEquals(0, records(backend, "co_books").single()["is_pub"].asInt)
    }

    /** The question before a bank goes online showing when the bank's page is made anew (the phone turned, or the app
     *  brought back after the system ended it): the page comes back without it, the bank not online, and 提交 asks again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun onlineQuestionClosesWhenTheBankIsMadeAnew() {
        ask(backend, "co_book", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":0,"op_id":1,"title":"三年级易错字","is_pub":1}""")
        val bankId = records(backend, "co_books").single()["id"].asInt
        ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":0,"op_id":1,"title":"第一单元"}""")
        for (op in 4..5) ask(backend, "co_book_unit",
            """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":${records(backend, "co_units").single()["id"]},"op_id":$op}""")
        startApp(backend)
        val list = Robolectric.buildActivity(CobookCreateListActivity::class.java).setup().get()
        awaitMain { find(laidOut(list), "三年级易错字") != null }
        tapRow(laidOut(list), "三年级易错字")
        val detail = Robolectric.buildActivity(CobookDetailActivity::class.java, nextStarted(list)).setup()
        val question = { detail.get().supportFragmentManager.findFragmentByTag("CommonDialog2") }
        fun askOnline() {
            listsUnits(detail.get(), "第一单元")
            touch(detail.get().window.decorView, detail.get().findViewById(R.id.rtvSubmit))
            awaitMain { question()?.view != null }
            assertNotNull(find(dialog(detail.get(), "CommonDialog2"), "申请上线"))
        }
        askOnline()
        detail.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(question())
        assertTrue(records(backend, "co_books").single()["status"]?.asInt != 2)
        askOnline()
    }

    /** On a unit's [page], 申请完成 applies for the unit; the unit opened again from its bank's page ([toDetail]), the maker's 审核 passes it. */
    private fun applyAndPass(page: FragmentActivity, toDetail: Intent, unit: String) {
        assertEquals(listOf("编辑", "申请完成"), unitControls(page))
        touch(page.window.decorView, seen(page.findViewById<TextView>(R.id.tvSubmitUnit)).also { assertEquals("申请完成", it.text.toString()) })
        dialog(page, "CommonDialog2").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { page.isFinishing }
        val applied = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        awaitMain { unit in texts(laidOut(applied)) }
        touch(applied.window.decorView, unitRow(applied, unit))
        val audit = Robolectric.buildActivity(page.javaClass, nextStarted(applied, page.javaClass)).setup().get()
        awaitMain { audit.findViewById<View>(R.id.tvAudit).isShown }
        assertEquals(listOf("审核"), unitControls(audit))
        touch(audit.window.decorView, seen(audit.findViewById<TextView>(R.id.tvAudit)).also { assertEquals("审核", it.text.toString()) })
        dialog(audit, "CommonDialog2").findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { audit.isFinishing }
    }

    /** On its maker's bank [screen], the row of [unit] shows 分配 with its picture; touched, the sheet lists the co-editor [editor]
     *  with a 分配 of its own, whose touch hands the unit to that co-editor ([editorUid]). */
    private fun handOver(screen: CobookDetailActivity, unit: String, editor: String, editorUid: Int) {
        awaitMain { unit in texts(laidOut(screen)) }
        val units = screen.binding.rvUnit.adapter
        fun shown(dispatch: TextView) = seen(dispatch).also { assertEquals("分配", it.text.toString()); assertNotNull(it.compoundDrawables[0]) }
        touch(screen.window.decorView, shown(unitRow(screen, unit).findViewById(R.id.rtvDispatch)))
        awaitMain { screen.supportFragmentManager.findFragmentByTag("bottomDispatchDialog") != null }
        val sheet = dialog(screen, "bottomDispatchDialog")
        touch(sheet, shown(row(sheet.findViewById(R.id.rvEditor), editor).findViewById(R.id.rtvDispatch)))
        awaitMain { screen.supportFragmentManager.findFragmentByTag("bottomDispatchDialog") == null }
        assertEquals(editorUid, records(backend, "co_units").first { it["title"].asString == unit }["uid"].asInt)
        awaitMain { screen.binding.rvUnit.adapter !== units } // the detail asked again is shown, its loading over
    }

    /** The words of the unit controls (审核, 删除, 编辑, 申请完成 or 审核中) that a unit's [page] shows once it has loaded the unit. */
    private fun unitControls(page: FragmentActivity): List<String> {
        val shown = { listOf(R.id.tvAudit, R.id.tvDelete, R.id.tvEdit, R.id.dv, R.id.tvSubmitUnit).mapNotNull { page.findViewById<View>(it) }.filter { it.isShown }.flatMap { texts(it) } }
        awaitMain { (page.findViewById<RecyclerView>(R.id.rvWords).adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() || shown().isNotEmpty() }
        return shown()
    }

    /** [screen], as its window lays it out, lists [units] and its editors (or the hint for none), and its 提交 and 听写, where
     *  shown, lie clear of the page's other views. */
    private fun listsUnits(screen: CobookDetailActivity, vararg units: String) {
        awaitMain { laidOut(screen); texts(screen.binding.rvUnit).containsAll(units.toList()) }
        assertEquals(units.toList(), units.filter { it in texts(screen.binding.rvUnit) })
        assertTrue(texts(screen.binding.rvEditor).isNotEmpty())
        val page = screen.binding.rtvSubmit.parent as ViewGroup
        val at = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        for (c in listOf(screen.binding.rtvSubmit, screen.binding.tvDictation).filter { it.isShown })
            for (o in (0 until page.childCount).map { page.getChildAt(it) }.filter { it !== c && it.isShown && it.width > 0 && it.height > 0 })
                assertFalse("${o.resources.getResourceEntryName(o.id)} under ${c.resources.getResourceEntryName(c.id)}", Rect.intersects(at(c), at(o)))
    }

    /** The row of [screen]'s unit list showing [unit], as its window lays the page out. */
    private fun unitRow(screen: CobookDetailActivity, unit: String): View =
        screen.binding.rvUnit.let { l -> laidOut(screen); (0 until l.childCount).map { l.getChildAt(it) }.first { unit in texts(it) } }

    /** Lays [screen] out until its photo banner shows a photo. */
    private fun photoShown(screen: CobookDetailActivity): Boolean {
        var shown = false
        awaitMain {
            laidOut(screen)
            shown = (((screen.binding.rvPhoto as Banner<*, *>).viewPager2.getChildAt(0) as ViewGroup).getChildAt(0) as? ImageView)?.drawable != null
            shown
        }
        return shown
    }
}
