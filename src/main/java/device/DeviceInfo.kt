package device

import android.os.Build

object DeviceInfo {

    /** The phone's brand, as push registration reports it. */
    @JvmStatic
    fun getBrand(): String = Build.BRAND

    /** A Huawei phone: the textbook list is asked for with is_huawei set. */
    @JvmStatic
    fun isSpecialRom(): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)
}
