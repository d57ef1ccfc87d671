package app.media

import java.util.Locale

/**
 * Brings a scored English word to the form it is grouped by: the punctuation around it dropped
 * and lower case, so "The" and "the," count as one word.
 */
class EnWordFormat {

    fun format(word: String?): String =
        word.orEmpty().trim { !it.isLetterOrDigit() && it != '\'' }.lowercase(Locale.ROOT)
}
