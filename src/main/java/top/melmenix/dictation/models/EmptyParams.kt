/*
 * Parameter object whose only field, encryptionType, defaults to zero.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EmptyParams(
        val encryptionType:Int = 0
) : IKeepProguard
