/*
 * Describes one country: its names, code2 and code3 strings, a numeric phone code, py and
 * max_level.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * phone_code is an Int, so it cannot keep a leading plus sign or leading zeros.
 */
data class CountryItem(val id: Int,
                       val name: String,
                       val english_name: String,
                       val code2: String,
                       val code3: String,
                       val phone_code: Int,
                       val py: String,
                       val max_level: Int) : HolderData
