package top.melmenix.dictation.views.cobook

import android.content.Intent
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.dialog
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.models.CoBookItem
import top.melmenix.dictation.models.CoBookUnitItem
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity

/** Shared question banks that teachers build together. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class CobookJobsTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Job 67: a new question bank is saved with its title, the bank list shows it among the user's banks, a unit added to it is there when it is opened again, and the shared banks list it. */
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

        tapRow(list.window.decorView, "一年级易错字")
        val toDetail = nextStarted(list)
        val detail = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        awaitMain { detail.findViewById<TextView>(R.id.tvTitle).text.toString() == "一年级易错字" }
        detail.findViewById<View>(R.id.rtvNewUnit).performClick()
        awaitMain { detail.supportFragmentManager.findFragmentByTag("fragementNewUnitDialog") != null }
        val unit = dialog(detail, "fragementNewUnitDialog")
        unit.findViewById<TextView>(R.id.retUnitTitle).text = "第一单元 生字"
        unit.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { detail.supportFragmentManager.findFragmentByTag("fragementNewUnitDialog") == null }
        val again = Robolectric.buildActivity(CobookDetailActivity::class.java, toDetail).setup().get()
        awaitMain { find(again.window.decorView, "第一单元 生字") != null }
        assertNotNull(find(again.window.decorView, "第一单元 生字"))

        val banks = Robolectric.buildActivity(CobookTabActivity::class.java).setup().get()
        awaitMain { find(laidOut(banks), "一年级易错字") != null }
        assertNotNull(find(laidOut(banks), "一年级易错字"))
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
}
