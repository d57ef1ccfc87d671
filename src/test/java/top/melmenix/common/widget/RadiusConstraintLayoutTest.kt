/*
 * Checks under Robolectric that a colour and corner radius set through the layout's delegate end
 * up on a GradientDrawable that the layout uses as its background.
 */
package top.melmenix.common.widget

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RadiusConstraintLayoutTest {

    /** What a page sets on root.delegate is what the layout draws behind its children. */
    @Test
    fun delegateStateIsTheBackground() {
        val layout = RadiusConstraintLayout(RuntimeEnvironment.getApplication())
        layout.delegate.setBackgroundColor(Color.RED)
        layout.delegate.setRadius(12)

        val background = layout.background
        assertTrue(background is GradientDrawable)
        background as GradientDrawable
        assertEquals(Color.RED, background.color!!.defaultColor)
        // cornerRadii holds eight values, an x and a y radius for each corner in turn, so index 0
        // is the top-left corner's x radius.
        assertEquals(12f, background.cornerRadii!![0], 0f)
    }
}
