/*
 * Holds one selectable entry as a HolderData list item; the id/name bean, main-account flag, image
 * URL and class id are fixed, while names and counts stay mutable.
 */
package top.melmenix.dictation.widgets

import top.melmenix.common.adapter.HolderData
import top.melmenix.dictation.models.IdAndNameBean

data class SelectChildOrClassModel(
    val idAndNameBean: IdAndNameBean,
    var roleName: String,
    var cnCount: Int,
    var enCount: Int,
    val isMainAccount: Boolean,
    val imgUrl: String?,
    val classId: Int,
    var schoolName: String?,
    var bgId: Int,
    val isEn: Boolean = true,
    val teachUid: Int = 0,
    var teachName: String? = ""
) : HolderData {

}
