package l2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

/** App-wide debug log: writes only in a debuggable build, once set up. */
object Logger {

    private var enabled = false

    @JvmStatic
    fun setup(context: Context) {
        enabled = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }
}
