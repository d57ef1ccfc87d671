package top.melmenix.common.util

import android.os.Build

/** The phone's model and system, as the app reports them to the server. */
object SysUtils {

    @JvmStatic
    fun getModel(): String = Build.MODEL

    @JvmStatic
    fun getDevice(): String = Build.DEVICE

    /** The Android version name, such as 14. */
    @JvmStatic
    fun getSDKVersionName(): String = Build.VERSION.RELEASE
}
