package top.melmenix.common.util

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/** The phone's model and system, as the app reports them to the server. */
object SysUtils {

    @JvmStatic
    fun getModel(): String = Build.MODEL

    @JvmStatic
    fun getDevice(): String = Build.DEVICE

    /** The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 any other or none. */
    @JvmStatic
    fun getOperatorType(context: Context): Int =
        when ((context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator) {
            "46000", "46002", "46004", "46007", "46008" -> 1
            "46001", "46006", "46009" -> 2
            "46003", "46005", "46011" -> 3
            else -> 0
        }

    /** The Android version name, such as 14. */
    @JvmStatic
    fun getSDKVersionName(): String = Build.VERSION.RELEASE
}
