package top.melmenix.dictation.models

/**
 * Carries code, id, passwd, type and hash as AESParams; only phonenumber may be null.
 */
data class SetPwdParams(val code: String, val id: Int, val passwd: String, val phonenumber: String?, val type: Int, val hash: String) : AESParams()
