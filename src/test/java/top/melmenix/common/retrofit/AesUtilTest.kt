package top.melmenix.common.retrofit

import com.tencent.mmkv.MMKV
import java.math.BigInteger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.melmenix.common.util.StringToHex
import top.melmenix.common.util.StringUtils

@RunWith(RobolectricTestRunner::class)
class AesUtilTest {
    /** The server's half of the key exchange, as the backend does it: gb = 5^b mod p, key = ga^b mod p. */
    private fun serverHalf(ga: String, b: BigInteger, p: BigInteger): Pair<String, String> {
        val shared = StringToHex.hexStringToByteArray(StringUtils.supplyZero(BigInteger(ga, 16).modPow(b, p).toString(16), 512))
        return StringUtils.supplyZero(BigInteger.valueOf(5).modPow(b, p).toString(16), 512) to StringToHex.calcFingerPrint(shared)
    }

    /** Both sides agree on one key; a body encrypted with it decrypts again; a wrong fingerprint keeps no key; the fingerprint fits the 8 bytes it travels in. */
    @Test
    fun keyExchangeGivesOneKeyForBothSides() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        AesUtil.clearFingerParams()
        val ga = AesUtil.calculateGa()
        val (gb, fp) = serverHalf(ga["ga"] as String, BigInteger("1234567890abcdef1234567890abcdef", 16), ga["p"] as BigInteger)

        assertFalse(AesUtil.calculateFingerprint(ga, gb, fp + "0", 42, true))
        assertTrue(AesUtil.needVerification())
        assertTrue(AesUtil.calculateFingerprint(ga, gb, fp, 42, true))
        assertFalse(AesUtil.needVerification())
        // EncryptInterceptor sends the fingerprint as the 8 bytes of this decimal number.
        assertTrue(BigInteger(AesUtil.fingerprint).bitLength() <= 64)

        val body = """{"uid":42,"k":"ping"}""".toByteArray()
        val sealed = AesUtil.encrypt(body, AesUtil.keyHex)!!
        assertFalse(sealed.contentEquals(body))
        assertArrayEquals(body, AesUtil.decrypt(sealed, AesUtil.keyHex))
    }
}
