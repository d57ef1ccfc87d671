/*
 * Keeps the running Application in a static instance, initializes AppUtil and MMKV at startup, and
 * lets any code post, cancel or clear delayed work on one shared main-thread Handler.
 */
package top.melmenix.common.app

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.AppUtil

open class App : Application() {
    companion object {
        @JvmStatic
        lateinit var instance: Application
            /**
             * Assigned only in onCreate, so reading it earlier throws
             * UninitializedPropertyAccessException.
             */
            private set

        // Main-thread handler used for posting delayed work
        private val handler = Handler(Looper.getMainLooper())

        @JvmStatic
        @JvmOverloads
        fun post(l: Long = 0L, r: () -> Unit) {
            // The lambda is wrapped in a new Runnable, so remove cannot cancel it; only removeAll
            // can.
            handler.postDelayed({ r() }, l)
        }

        @JvmStatic
        @JvmOverloads
        fun post(l: Long = 0L, r: Runnable) {
            handler.postDelayed(r, l)
        }

        @JvmStatic
        fun remove(r: Runnable) {
            handler.removeCallbacks(r)
        }

        @JvmStatic
        fun removeAll() {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppUtil.init()
        MMKV.initialize(this)
    }
}
