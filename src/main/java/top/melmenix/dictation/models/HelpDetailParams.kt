/*
 * Carries a single help_id and gets everything else from AESParams.
 */
package top.melmenix.dictation.models

data class HelpDetailParams(
    val help_id: Int
) : AESParams()
