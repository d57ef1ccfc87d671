package top.melmenix.dictation.models

/**
 * @param old_role_id    原 role_id
 * @param new_role_id    换为新的 role_id
 * @param teacher_name   可选 老师名称
 */
data class ChangeRoleParams(
        val old_role_id: Long,
        val new_role_id: Long,
        val ver4: Int,
        val teacher_name: String?
) : AESParams()
