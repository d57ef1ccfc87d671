/*
 * Carries a single image URL and extends AESParams, inheriting whatever that base adds.
 */
package top.melmenix.dictation.models

data class AvatarParams(
  val img_url: String
):AESParams()
