/*
 * Null-tolerant string helpers: one joins a list while skipping null and empty entries, and two
 * cut a string to a maximum length, one of them appending a suffix after the cut.
 */
package top.melmenix.common.extension

fun List<String?>.joinNonNull(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = ""
): String {
    // For example ["a", null, "", "b"] becomes "a, b".
    return this.filter { !it.isNullOrEmpty() }.joinToString(separator, prefix, postfix)
}

fun String?.limitLength(length: Int): String? {
    if (this != null && this.length > length) {
        return this.substring(0, length)
    }
    return this?.toString()
}

fun String?.limitLengthWithSuffix(length: Int, suffix: String? = "…"): String? {
    if (this != null && this.length > length) {
        return StringBuilder().apply {
            this.append(this@limitLengthWithSuffix.substring(0, length)).append(suffix.nonNull())
        }.toString()
    }
    return this?.toString()
}
