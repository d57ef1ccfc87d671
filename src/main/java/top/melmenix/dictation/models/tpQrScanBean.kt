/*
 * Holds a QR scan result as an integer code and a message.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class tpQrScanBean(
    val code: Int,
    val msg: String
) : IKeepProguard
