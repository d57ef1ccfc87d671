/*
 * Extends AESParams with two non-null Int fields, uid and child_id, the same fields as
 * ChildWordsParams.
 */
package top.melmenix.dictation.models

data class ChildWordsCountParams(
  val uid: Int,
  val child_id: Int,
) : AESParams()
