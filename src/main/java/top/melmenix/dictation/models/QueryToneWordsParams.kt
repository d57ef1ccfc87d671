package top.melmenix.dictation.models

import java.util.ArrayList

/**
 * 查询多音字
 */
data class QueryToneWordsParams(
    val w_list: ArrayList<String>
) : AESParams()
