/*
 * Final empty class with no members, fields or behaviour.
 */
package top.melmenix.common.extension;

public final class ExtensionMarker {
}
