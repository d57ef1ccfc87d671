package top.melmenix.dictation.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeworkLessonTest {
    private fun words() = ArrayList((1..12).map { CnWordItem2(it, "w$it") })

    /** Preview: shuffling a line any number of times and turning it off gives the first order back. */
    @Test
    fun shuffledLineReturnsToItsFirstOrder() {
        val original = words()
        val line = CnLineModel(1, 0, "Group", 1, 1, 0, ArrayList(original))
        line.disorder()
        line.disorder()
        line.reduction()
        assertEquals(original, line.words)
    }

    /** Release: a lesson taken whole marks every word and every word of a multi-word item chosen. */
    @Test
    fun lessonTakenWholeChoosesEveryWord() {
        val multi = CnWordItem2(20, "ab", words = arrayListOf(CnWordItem(21, "a", "a"), CnWordItem(22, "b", "b")))
        val line = CnLineModel(7, 2, "Group 2", 1, 1, 0, ArrayList(words() + multi))
        val lesson = CnLessonModel(7, "Lesson 7").apply { addSubItem(line) }
        assertEquals(0, lesson.selectCount())

        val bean = lesson.convertToLessonBean()

        assertEquals(13, lesson.selectCount())
        assertTrue(multi.words!!.all { it.select })
        assertEquals(7, bean.id)
        val packed = bean.lines!!.single()
        assertEquals(2, packed.index)
        assertEquals("Group 2", packed.title)
        assertEquals(13, packed.words.size)
    }
}
