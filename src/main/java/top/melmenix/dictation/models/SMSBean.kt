/*
 * Holds a length and a hash; as a plain class, two instances compare by identity.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

class SMSBean(
    val length: Int,
    val hash: String,
) : IKeepProguard
