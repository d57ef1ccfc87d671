/*
 * Request parameters pairing uid and child_id with a nullable wid_list, extending AESParams.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class GetWaitingParams(
    val uid: Int,
    val child_id: Int,
    val wid_list: ArrayList<Int>?
) : AESParams()
