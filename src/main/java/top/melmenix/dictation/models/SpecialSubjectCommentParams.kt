/*
 * Bundles user and subject ids with an optional star and comment, extending `AESParams`.
 */
package top.melmenix.dictation.models

data class SpecialSubjectCommentParams(
  val uid: Int,
  val subject_id: Int,
  val star: Int?,
  val comment: String?,
) : AESParams()
