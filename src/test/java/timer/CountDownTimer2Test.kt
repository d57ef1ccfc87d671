package timer

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CountDownTimer2Test {

    @Test
    fun pausedTimeIsNotCounted() {
        val ticks = mutableListOf<Long>()
        var finished = 0
        val timer = CountDownTimer2(5000L, 1000L)
        timer.setListener(object : CountDownListener {
            override fun onTick(millisUntilFinished: Long) { ticks += millisUntilFinished }
            override fun onFinish() { finished++ }
            override fun onCancel() {}
        })
        // A frame that other code asks for would otherwise move the clock by a frame at once;
        // paused, it waits for the clock like any message, so only this test's idling moves it.
        ShadowChoreographer.setPaused(true)
        val looper = shadowOf(Looper.getMainLooper())
        timer.start()
        looper.idleFor(2000, TimeUnit.MILLISECONDS)
        timer.pause()
        looper.idleFor(60_000, TimeUnit.MILLISECONDS)
        assertEquals(CountDownStatus.PAUSE, timer.getTimerState())
        assertEquals(listOf(5000L, 4000L, 3000L), ticks)
        assertEquals(0, finished)

        timer.resume()
        looper.idleFor(2999, TimeUnit.MILLISECONDS)
        assertEquals(0, finished)
        looper.idleFor(1, TimeUnit.MILLISECONDS)
        assertEquals(1, finished)
        assertTrue(timer.isFinished())
        assertEquals(CountDownStatus.STOP, timer.getTimerState())
    }
}
