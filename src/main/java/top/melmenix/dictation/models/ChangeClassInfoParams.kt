/*
 * Parameters extending AESParams that describe class, school, area, role and name.
 */
package top.melmenix.dictation.models

/**
 * No field has a default, so callers pass all ten; only child_id, school_name and img_url may be
 * null.
 */
data class ChangeClassInfoParams(val child_id: Int?,
                                 val class_id: Int,
                                 val class_number: String,
                                 val grade_id: Int,
                                 val role_id: Int,
                                 val school_id: Int,
                                 val area_id: Int,
                                 val school_name: String?,
                                 val name: String,
                                 val img_url: String?
                                 ) : AESParams()
