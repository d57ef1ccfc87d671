/*
 * Joins two byte arrays into a new one, bt1 first, and copies length bytes from start into a new
 * array; out-of-range arguments throw from System.arraycopy.
 */
package top.melmenix.common.util;

public class ArrayUtil {

    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    public static byte[] subByte(byte[] bytes, int start, int length) {

        byte[] newByte = new byte[length];
        System.arraycopy(bytes, start, newByte, 0, length);
        return newByte;
    }
}
