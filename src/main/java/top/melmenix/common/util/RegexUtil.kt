package top.melmenix.common.util

object RegexUtil {

    private val phone = Regex("^1[3-9]\\d{9}$")
    private val email = Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    @JvmStatic
    fun isPhoneNumber(s: String?): Boolean = s != null && phone.matches(s)

    @JvmStatic
    fun isEmail(s: String?): Boolean = s != null && email.matches(s)
}
