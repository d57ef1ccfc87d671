package top.melmenix.common.util

import android.view.View
import org.junit.Assert.assertEquals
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
}
