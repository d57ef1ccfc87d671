/*
 * Derives a shared AES key through a Diffie-Hellman exchange and uses it to encrypt and decrypt
 * byte arrays. calculateGa draws a random secret exponent a and returns it with the modulus p and
 * the public value g^a mod p. The caller sends ga out, then later passes the same map, the peer's
 * value and an expected fingerprint to calculateFingerprint. That method computes the shared
 * secret and checks its fingerprint. When asked to keep the result, it stores the fingerprint and
 * the first 32 bytes as the key, both in MMKV and in the static fields. init reloads those fields
 * at startup; needVerification, clearFingerParams and logout test or clear them.
 */
package top.melmenix.common.retrofit;

import com.tencent.mmkv.MMKV;

import java.math.BigInteger;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import top.melmenix.common.util.ArrayUtil;
import top.melmenix.common.util.StringToHex;
import top.melmenix.common.util.StringUtils;

public class AesUtil {

    public static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";

    public static final String KEY_ALGORITHM = "AES";
    /**
     * Parsed in base 16, so the generator g is 5.
     */
    private static final BigInteger generator = new BigInteger("5", 16);
    private static final String pStr = "C71CAEB9C6B1C9048E6C522F70F13F73980D40238E3E21C14934D037563D930F48198A0AA7C14058229493D22530F4DBFA336F6E0AC925139543AED44CCE7C3720FD51F69458705AC68CD4FE6B6B13ABDC9746512969328454F18FAF8C595F642477FE96BB2A941D5BCD1D4AC8CC49880708FA9B378E3C4F3A9060BEE67CF9A4A4A695811051907E162753B56B0F6B410DBA74D8A84B2A14B3144E0EF1284754FD17ED950D5965B4B9DD46582DB1178D169C6BC465B0D6FF9CA3928FEF5B9AE4E418FC15E83EBEA0F87FA9FF5EED70050DED2849F47BF959D956850CE929851F0D8115F635B105EE2E4E15D04B2454BF6F4FADF034B10403119CD8E3B92FCC5B";

    /**
     * The kept session state; both null means no exchange has been kept yet.
     */
    public static String fingerprint = null;
    public static byte[] keyHex = null;


    public static boolean calculateFingerprint(HashMap<String, Object> map,
                                               String gbHexStr, String preFinger, int uid,
                                               boolean keep) {
        BigInteger a = (BigInteger) map.get("a");
        BigInteger p = (BigInteger) map.get("p");
        // A map not produced by calculateGa fails here instead of throwing.
        if (a == null || p == null) {
            return false;
        }
        BigInteger gaHex = new BigInteger(gbHexStr, 16);
        // gaHex^a mod p
        BigInteger gaHexa = gaHex.modPow(a, p);
        // toString(16) omits leading zeros, so the digits pass through supplyZero with width 512
        // (256 bytes) before the bytes and the fingerprint are taken.
        String gaHexaStr = gaHexa.toString(16);
        gaHexaStr = StringUtils.supplyZero(gaHexaStr, 512);
        byte[] bytes = StringToHex.hexStringToByteArray(gaHexaStr);
        String fingerprint = StringToHex.calcFingerPrint(bytes);
        boolean same = fingerprint.equals(preFinger);
        // With keep false the match is only checked and nothing is stored.
        if (same && keep) {
            byte[] keyHex = StringToHex.hexStringToByteArray(gaHexaStr);
            // Keeps the first 32 of the secret's bytes, the exact key length that encrypt and
            // decrypt accept.
            keyHex = ArrayUtil.subByte(keyHex, 0, 32);
            MMKV.defaultMMKV().putString("finger_prints", fingerprint);
            MMKV.defaultMMKV().putBytes("key_hex", keyHex);
            MMKV.defaultMMKV().putInt("uid", uid);
            AesUtil.fingerprint = fingerprint;
            AesUtil.keyHex = keyHex;
        }
        return same;
    }

    public static HashMap<String, Object> calculateGa() {
        BigInteger p = new BigInteger(pStr, 16);
        // 512 hex digits give an exponent of up to 2048 bits.
        String aHexStr = StringUtils.randomHexString(512);
        BigInteger a = new BigInteger(aHexStr, 16);
        // ga=g^a mod p
        BigInteger ga = generator;
        BigInteger ga_a = ga.modPow(a, p);
        String gaStr = ga_a.toString(16);
        gaStr = StringUtils.supplyZero(gaStr, 512);
        HashMap<String, Object> map = new HashMap<>();
        map.put("a", a);
        map.put("p", p);
        // a and p stay as BigInteger objects for calculateFingerprint, while ga is hex text ready
        // to send.
        map.put("ga", gaStr);
        return map;
    }

    /**
     * AES加解密
     *
     * @param byte_enc 待加密
     * @param byte_key 密钥 32bytes
     * @return 加密结果
     */
    public static byte[] encrypt(byte[] byte_enc, byte[] byte_key) {
        // Returns null for a null key, a key that is not exactly 32 bytes long, or any cipher
        // failure, so callers must check the result.
        if (byte_key == null) {
            return null;
        }
        byte[] byte_AES;
        try {
            if (byte_key.length != 32) {
                return null;
            }
            //实例化
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //使用密钥初始化，并设置为加密模式
            SecretKeySpec keySpec = new SecretKeySpec(byte_key, KEY_ALGORITHM);
            // The IV comes from the key itself via subByte(byte_key, 16, 16), and decrypt derives
            // it the same way, so the key alone is enough to reverse encrypt.
            byte[] iv = ArrayUtil.subByte(byte_key, 16, 16);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));

            //执行操作
            byte_AES = cipher.doFinal(byte_enc);
        } catch (Exception e) {
            return null;
        }
        return byte_AES;
    }


    /**
     * AES加解密
     *
     * @param byte_des 待解密
     * @param byte_key 密钥 32bytes
     * @return 解密结果
     */
    public static byte[] decrypt(byte[] byte_des, byte[] byte_key) {
        if (byte_key == null) {
            return null;
        }
        byte[] byte_AES;
        try {
            if (byte_key.length != 32) {
                return null;
            }
            //实例化
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            //使用密钥初始化，并设置为解密模式
            SecretKeySpec keySpec = new SecretKeySpec(byte_key, KEY_ALGORITHM);
            byte[] iv = ArrayUtil.subByte(byte_key, 16, 16);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));

            //执行操作
            byte_AES = cipher.doFinal(byte_des);
        } catch (Exception e) {
            return null;
        }
        return byte_AES;
    }

    /**
     * True until both fields are set, either by init from storage or by a kept
     * calculateFingerprint.
     */
    public static boolean needVerification() {
        return fingerprint == null || keyHex == null;
    }

    public static void clearFingerParams() {
        MMKV.defaultMMKV().putString("finger_prints", null);
        MMKV.defaultMMKV().putBytes("key_hex", null);
        AesUtil.fingerprint = null;
        AesUtil.keyHex = null;
    }

    /**
     * MMKV must be initialised before this runs, since defaultMMKV is used.
     */
    public static void init() {
        AesUtil.fingerprint = MMKV.defaultMMKV().getString("finger_prints", null);
        AesUtil.keyHex = MMKV.defaultMMKV().getBytes("key_hex", null);
    }

    public static void logout() {
        AesUtil.clearFingerParams();
        // Besides clearing the key material, this resets the stored uid to -1.
        MMKV.defaultMMKV().putLong("uid", -1L);
    }
}
