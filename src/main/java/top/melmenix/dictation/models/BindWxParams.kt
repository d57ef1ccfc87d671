/*
 * Parameters extending AESParams; every field is typed Any, and all but id accept null.
 */
package top.melmenix.dictation.models

data class BindWxParams(val id: Any,
                        val openid: Any?,
                        val unionid: Any?,
                        val nickname: Any?,
                        val headimgurl: Any?) : AESParams()
