/*
 * Sends an AutoHwSetting with its wid_map lists; word_count and is_del default to zero.
 */
package top.melmenix.dictation.models

data class UpdateChildAutoHwParams(
    val uid: Int, val child_id: Int, val setting: AutoHwSetting, val wid_map: HashMap<Int, List<Int>>, val word_count: Int = 0,val is_del:Int=0
) : AESParams()
