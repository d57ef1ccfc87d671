/*
 * Base class for request parameter models; encryptionType defaults to 0 and is marked
 * IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

abstract class AESParams(
    val encryptionType: Int = 0,
) : IKeepProguard
