/*
 * Request parameters for a uid and child_id with an ArrayList of word strings.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class ChildHandwriteDeleteParams(val uid: Int, val child_id: Int, val word_list: ArrayList<String>) : AESParams()
