/*
 * Counts down against an end time on the elapsed-realtime clock, so ticks that run late do not add
 * up drift. run sets that end time from millisLeft and posts tick on the main looper. tick
 * recomputes the time left on each pass, reports it, and reposts itself until the time reaches
 * zero. pause stores the remainder, and resume builds a new end time from it, while start begins
 * again from the full length.
 */
package timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A countdown that can be paused and resumed. onTick gets the time left; onFinish runs when it
 * reaches zero, onCancel when it is stopped. Many screens start it with a day's length and use it
 * as a stopwatch.
 */
class CountDownTimer2(private val millisInFuture: Long, private val countDownInterval: Long) {

    private val handler = Handler(Looper.getMainLooper())
    private var listener: CountDownListener? = null
    private var state = CountDownStatus.STOP
    private var finished = false
    private var millisLeft = millisInFuture
    private var stopTimeAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = stopTimeAt - SystemClock.elapsedRealtime()
            if (left <= 0) {
                millisLeft = 0
                state = CountDownStatus.STOP
                finished = true
                listener?.onFinish()
            } else {
                millisLeft = left
                listener?.onTick(left)
                // Waits no longer than what is left: with a 1000 ms interval and 300 ms left, the
                // next pass comes after 300 ms and finishes on time.
                handler.postDelayed(this, minOf(countDownInterval, left))
            }
        }
    }

    fun setListener(listener: CountDownListener?) {
        this.listener = listener
    }

    fun start() {
        if (state == CountDownStatus.START) return
        millisLeft = millisInFuture
        run()
    }

    fun pause() {
        if (state != CountDownStatus.START) return
        handler.removeCallbacks(tick)
        millisLeft = (stopTimeAt - SystemClock.elapsedRealtime()).coerceAtLeast(0)
        state = CountDownStatus.PAUSE
    }

    fun resume() {
        if (state == CountDownStatus.PAUSE) run()
    }

    fun stop() {
        handler.removeCallbacks(tick)
        // onCancel fires only while started or paused, so stopping twice, or after finishing,
        // reports nothing.
        val wasRunning = state != CountDownStatus.STOP
        state = CountDownStatus.STOP
        if (wasRunning) listener?.onCancel()
    }

    fun reset() {
        handler.removeCallbacks(tick)
        state = CountDownStatus.STOP
        finished = false
        millisLeft = millisInFuture
    }

    fun isStart(): Boolean = state == CountDownStatus.START

    fun isFinished(): Boolean = finished

    fun getTimerState(): CountDownStatus = state

    private fun run() {
        state = CountDownStatus.START
        finished = false
        stopTimeAt = SystemClock.elapsedRealtime() + millisLeft
        // Drops any queued tick first, so a start or resume never leaves two loops posting.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }
}

interface CountDownListener {
    fun onTick(millisUntilFinished: Long)
    fun onFinish()
    fun onCancel()
}

enum class CountDownStatus { START, PAUSE, STOP }
