/*
 * Adds path to AESParams; data-class equality compares only path, not inherited state.
 */
package top.melmenix.dictation.models

data class TmpTokenParams(val path: String) : AESParams()
