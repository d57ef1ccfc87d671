/*
 * Enumerates six API failure categories, from an invalid token to no server connection. getEntries
 * exposes them as an immutable Kotlin list in declaration order.
 */
package top.melmenix.dictation.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ApiExType {
    TOKEN_INVALID,
    API_FAIL,
    JSON_PARSE_FAIL,
    NET_FAIL,
    UN_KNOWN,
    SERVER_UN_CONNECT;

    private static final EnumEntries<ApiExType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ApiExType> getEntries() {
        return $ENTRIES;
    }
}
