/*
 * Extends AESParams with a required id and type, while every String field may be null.
 */
package top.melmenix.dictation.models

data class BindPhoneParams(
    val id:Int,
    val type:Int,
    val phonenumber:String?,
    val code: String?,
    val hash: String?,
    val opToken: String?,
    val operator: String?,
    val token: String?
):AESParams()
