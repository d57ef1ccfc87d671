/*
 * Sub-account binding parameters extending AESParams; is_super defaults to 0.
 */
package top.melmenix.dictation.models

data class BindSubAccountParams(val phonenumber: String?, val role_id: Int?, val sub_uid: Int?, val unbind: Int, val is_super: Int = 0) : AESParams()
