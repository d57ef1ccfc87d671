package top.melmenix.dictation.views.cobook

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.findId
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.models.CoBookItem
import top.melmenix.dictation.models.CoBookUnitItem
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.row
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.views.ScanActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Shared question banks that teachers build together. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class CobookJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Job 67: a new question bank is saved with its title, the bank list shows it among the user's banks, with two photos its 新建单元 answers a touch,
     *  a unit added to it is there when it is opened again, its share and edit controls answer a touch with many units (no 申请加入 or 听写 shown);
     *  its units passed, its 申请上线 puts it online at once; another teacher finds it among the shared banks, and opened from them it
     *  shows its two photos and no 编辑 or 申请加入, and takes a star, 关注 and then 听写 by touch. */
    @Test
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
        val again = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        awaitMain { find(again.window.decorView, "第一单元 生字") != null }
        assertNotNull(find(again.window.decorView, "第一单元 生字"))
        // with more units than the page holds, the controls around the unit list still take their own touches
        for (i in 2..6) ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":0,"op_id":1,"title":"第${i}单元"}""")
        val full = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        awaitMain { find(full.window.decorView, "第6单元") != null }
        touch(full.window.decorView, full.findViewById(R.id.tvShare))
        assertEquals(CobookInviteActivity::class.java.name, nextStarted(full).component!!.className)
        assertFalse(full.binding.tvApply.isShown || full.binding.tvDictation.isShown)
        touch(full.window.decorView, full.findViewById(R.id.tvEdit))
        assertEquals(CobookNewActivity::class.java.name, nextStarted(full).component!!.className)

        // its units passed, the maker puts it online by 申请上线: no reviewer runs here, so it is online at once
        val bank = { ask(backend, "co_book_detail", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId}""").getAsJsonObject("data") }
        for (u in bank().getAsJsonArray("unit_list")) for (op in 4..5)
            ask(backend, "co_book_unit", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":$bankId,"unit_id":${u.asJsonObject.get("id")},"op_id":$op}""")
        val passed = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        awaitMain { find(passed.window.decorView, "第6单元") != null }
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
        touch(shared.window.decorView, shared.findViewById(R.id.tvDictation))
        assertEquals(CnSelectWordAndWordsActivity::class.java.name, nextStarted(shared).component!!.className)
    }

    /** Job 67, on a phone's window by touch: a second user opens a public bank from the 共建题库 block of the home's
     *  进阶 tab, applies to build it with a reason, and the maker sees the application; the code of that user's 分享,
     *  scanned by a third user, joins the bank. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun secondUserAppliesFromTheTabAndSharesTheBank() {
        ask(backend, "co_book", """{"uid":7,"child_id":1,"type_id":1,"co_book_id":0,"op_id":1,"title":"三年级共建","is_pub":1}""")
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
        val made = Robolectric.buildActivity(CobookDetailActivity::class.java, nextStarted(mine)).setup().get()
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
        assertNotNull(find(joined.findViewById(R.id.rvCobookMy), "三年级共建"))
    }

    /** Job 67: a unit of the user's own Chinese bank, opened to edit as the bank's page opens it, shows under the
     *  unit's title, and its edit button opens that unit's words for editing. */
    @Test
    fun opensOwnBankUnitToEdit() {
        startApp(backend)
        val unit = CoBookUnitItem(31, "第一单元生字", 0, 0, 7, 1, "小明", 0, "", editAble = true)
        val book = Robolectric.buildActivity(CnWrongbookActivity::class.java, Intent().putExtra("wrongbookType", WrongbookType.CO_BOOK_EDIT)
            .putExtra("coBookItem", CoBookItem(30, "一年级易错字", "", 0, uid = 7)).putExtra("coUnitItem", unit)).setup().get()
        assertEquals("第一单元生字", book.findViewById<TextView>(R.id.tvTitle).text.toString())
        awaitMain { book.findViewById<TextView>(R.id.tvTips).text.isNotEmpty() }
        book.findViewById<View>(R.id.tvEdit).performClick()
        val toEdit = shadowOf(book).nextStartedActivity
        assertEquals(CustomWrongWordActivity::class.java.name, toEdit.component!!.className)
        assertEquals(31, toEdit.getIntExtra("coUnitId", 0))
        val edit = Robolectric.buildActivity(CustomWrongWordActivity::class.java, toEdit).setup().get()
        assertNotNull(find(edit.window.decorView, "第一单元生字"))
    }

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
