/*
 * A Robolectric test opens the textbook picker on a grade 3 first-term book, moves to the next
 * term and saves. It then checks which book the callback receives.
 */
package top.melmenix.dictation.widgets

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.models.DictationTextbookBean

@RunWith(RobolectricTestRunner::class)
class SelectTextbookDialogTest {

    /**
     * Term 1 is labelled 上册 and any other term 下册; the grade is passed both as a number and as its
     * label.
     */
    private fun book(id: Int, grade: Int, semester: Int) =
        DictationTextbookBean("语文", grade, "${grade}年级", id, null, semester, if (semester == 1) "上册" else "下册", 0)

    @Test
    fun saveReportsTheBookOfTheChosenTermAndGrade() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val picked = ArrayList<DictationTextbookBean>()
        val current = book(1, 3, 1)
        val dialog = SelectTextbookDialog.newInstance(current, arrayListOf(current, book(2, 4, 1), book(3, 3, 2))) { picked += it }
        dialog.show(host.supportFragmentManager, "SelectTextbookDialog")
        ShadowLooper.idleMainLooper()

        dialog.binding.rtvNextTerm.performClick()
        dialog.binding.rtvSave.performClick()
        ShadowLooper.idleMainLooper()

        // Of the three books, only id 3 is grade 3 with term 2, so it is the one expected.
        assertEquals(listOf(3), picked.map { it.id })
    }
}
