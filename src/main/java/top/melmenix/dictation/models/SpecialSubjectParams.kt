/*
 * Parameters for listing special subjects by type; type_id defaults to 0.
 */
package top.melmenix.dictation.models

data class SpecialSubjectParams(
    val uid: Int,            //用户id
    val child_id: Int,       //孩子id
    val subject_type: Int,   //专项类型
    val type_id: Int = 0,  //分类id
) : AESParams()
