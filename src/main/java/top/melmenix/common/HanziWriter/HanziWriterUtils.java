/*
 * Final class that declares no fields or methods.
 */
package top.melmenix.common.HanziWriter;

public final class HanziWriterUtils {
}
