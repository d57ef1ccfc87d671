/*
 * Carries one type_id as request parameters and inherits the rest from AESParams.
 */
package top.melmenix.dictation.models

data class CopybookBuildParams(val type_id: Int) : AESParams()
