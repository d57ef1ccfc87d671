/*
 * Exception whose message is taken from msg at construction, so reassigning msg later leaves
 * message unchanged.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ApiException(
    var type: ApiExType,
    var msg: String,
    var code: String?
) : Exception(msg), IKeepProguard
