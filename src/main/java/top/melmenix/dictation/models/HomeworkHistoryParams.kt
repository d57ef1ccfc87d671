/*
 * Carries homework history paging fields as an AESParams subclass; dict_type defaults to -1.
 */
package top.melmenix.dictation.models

data class HomeworkHistoryParams(
        val bigger: Int,
        val child_id: Int,
        val id: Int,
        val pagesize: Int,
        val is_good: Int,
        val dict_type: Int = -1
) : AESParams()
