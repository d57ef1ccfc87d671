/*
 * Extends AESParams with six nullable var fields, so each can be reassigned or left null after
 * construction.
 */
package top.melmenix.dictation.models

data class ChooseRoleParams(
  var area_code: Long?,
  var school_id: Long?,
  var school_name: String?,
  var sub_class: List<ClassBean>?,
  var role_id: Int?,
  var name: String?
) : AESParams()
