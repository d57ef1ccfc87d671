/*
 * Carries an id and uid pair as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class IdAndUidParams(val id: Int, val uid: Int) : AESParams()
