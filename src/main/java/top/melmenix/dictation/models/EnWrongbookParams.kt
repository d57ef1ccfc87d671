/*
 * Wrongbook request parameters; type_id, folder_id and is_right default to 0.
 */
package top.melmenix.dictation.models

data class EnWrongbookParams(val uid: Int, val child_id:Int,val type_id:Int = 0,
                             val folder_id: Int = 0,val is_right: Int = 0): AESParams()
