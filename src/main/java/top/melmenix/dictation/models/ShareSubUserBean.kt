/*
 * Pairs a sub_uid with its is_shared Int flag.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ShareSubUserBean(
    val is_shared: Int,
    val sub_uid: Int
): IKeepProguard
