/*
 * Holds a single id and a list of ids, either of which may be null.
 */
package top.melmenix.dictation.models

data class MsgReadParams(val id: Long?, val ids: List<Long>?) : AESParams()
