/*
 * Wraps a single Int id as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class IdParams(val id: Int) : AESParams()
