/*
 * Wraps a code, a payload of type T and a message, each nullable and null by default.
 */
package top.melmenix.dictation.models

data class BaseResponse<T>(
    var code: String? = null,
    var data: T? = null,
    var msg: String? = null
)
