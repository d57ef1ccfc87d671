package ji

import android.os.Build

/** The phone maker, for choosing which vendor push SDK to start. */
object DeviceBrand {

    enum class Brand { XIAOMI, HUAWEI, HONOR, VIVO, OPPO, OTHER }

    /** Read from the manufacturer, falling back to the brand (Redmi is Xiaomi, OnePlus and realme are Oppo). */
    fun currentBrand(): Brand {
        val maker = "${Build.MANUFACTURER} ${Build.BRAND}".lowercase()
        return when {
            "xiaomi" in maker || "redmi" in maker -> Brand.XIAOMI
            "honor" in maker -> Brand.HONOR
            "huawei" in maker -> Brand.HUAWEI
            "vivo" in maker -> Brand.VIVO
            "oppo" in maker || "oneplus" in maker || "realme" in maker -> Brand.OPPO
            else -> Brand.OTHER
        }
    }
}
