/*
 * Tests the textbook and course list under Robolectric. The adapter gives rows only to expanded
 * nodes, so selecting a saved path must first open its textbook and category before the course
 * gets a position. The view group shows a textbook's word count on its row. Two fast taps on one
 * course before the list redraws report that course only once.
 */
package top.melmenix.dictation.views.roaming.dictionary

import catalog.Category
import catalog.Course
import catalog.CoursePath
import catalog.Textbook
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.melmenix.dictation.R
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.row
import top.melmenix.dictation.texts

@RunWith(RobolectricTestRunner::class)
class TextbookCourseAdapterTest {

    /**
     * One item shared by every fixture textbook and course.
     */
    private val book = VelraRelItem(false, 2, 52, 0)

    private fun textbooks(): List<Textbook> {
        // t1 holds its courses inside unit c1, while t2 holds k3 directly, so a path can carry
        // zero or more category ids.
        val unit = Category("c1", "第一单元", courses = arrayListOf(Course("k1", "识字", book), Course("k2", "课文", book)))
        return listOf(
            Textbook("t1", "人教版", book, categories = arrayListOf(unit)),
            Textbook("t2", "部编版", book, courses = arrayListOf(Course("k3", "拼音", book)))
        )
    }

    @Test
    fun selectingASavedPathOpensItsTextbookAndUnitSoTheCourseRowIsFound() {
        val adapter = TextbookCourseAdapter {}
        adapter.setTextbooks(textbooks())
        val path = CoursePath("t1", listOf("c1"), "k2")
        // Collapsed, only the two textbook rows show and the course has no row.
        assertEquals(2, adapter.itemCount)
        assertEquals(-1, adapter.findPathPosition(path))

        adapter.selectPath(path)

        // t1, c1, k1, k2, t2: the other textbook stays closed.
        assertEquals(5, adapter.itemCount)
        // Positions start at 0: t1=0, c1=1, k1=2, k2=3.
        assertEquals(3, adapter.findPathPosition(path))
        // -1 means no row: selecting a t1 path leaves t2 closed, so k3 is hidden.
        assertEquals(-1, adapter.findPathPosition(CoursePath("t2", listOf(), "k3")))
    }

    @Test
    fun aTextbookWithWordsShowsHowManyOnItsRow() {
        val list = TextbookCourseViewGroup(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        list.setTextbooks(listOf(Textbook("t1", "人教版", book, word_count = 120)))
        laidOut(list)

        val shown = texts(row(list, "人教版"))
        // If the check fails, the message lists the row's texts.
        assertTrue(shown.toString(), "120 字词" in shown)
    }

    @Test
    fun tappingACourseTwiceBeforeTheListRedrawsKeepsItChosen() {
        val list = TextbookCourseViewGroup(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val chosen = mutableListOf<CoursePath>()
        list.setOnCourseSelectedListener { chosen += it }
        list.setTextbooks(textbooks())
        // Choosing k1 first makes tapping k2 a real change.
        list.selectCourse(CoursePath("t1", listOf("c1"), "k1"), scroll = false)
        laidOut(list)

        val lesson = row(list, "课文")
        lesson.performClick()
        lesson.performClick() // the list has not been laid out again since the first tap

        // k2 is reported exactly once: the second tap adds nothing more to the list.
        assertEquals(listOf(CoursePath("t1", listOf("c1"), "k2")), chosen)
    }
}
