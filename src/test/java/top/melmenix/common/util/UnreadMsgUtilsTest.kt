package top.melmenix.common.util

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.melmenix.common.widget.MsgView

@RunWith(RobolectricTestRunner::class)
class UnreadMsgUtilsTest {

    private val badge = MsgView(RuntimeEnvironment.getApplication())

    /** show hides the badge at zero and caps large counts; show2 keeps a zero on screen. */
    @Test
    fun badgeShowsTheCountOrHides() {
        UnreadMsgUtils.show(badge, 7)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("7", badge.text.toString())

        UnreadMsgUtils.show(badge, 120)
        assertEquals("99+", badge.text.toString())

        UnreadMsgUtils.show(badge, 0)
        assertEquals(View.GONE, badge.visibility)

        UnreadMsgUtils.show2(badge, 0)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("0", badge.text.toString())
    }

    /** A recognised word with a trailing space still matches the word it was asked for. */
    @Test
    fun recognisedWordWithTrailingSpaceMatches() {
        assertTrue(EnTextMatcher.match("apple ", "apple", false))
    }

    /** Words joined by a comma in pasted text come out as separate words. */
    @Test
    fun commaJoinedWordsAreExtractedSeparately() {
        assertEquals(listOf("apple", "banana"), TextExtractUtils.extractEnglishContent("apple,banana"))
    }
}
