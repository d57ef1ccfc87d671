/*
 * Extends AESParams with two non-null Int fields, uid and child_id, the same fields as
 * ChildWordsCountParams.
 */
package top.melmenix.dictation.models

data class ChildWordsParams(
  val uid: Int,
  val child_id: Int,
) : AESParams()
