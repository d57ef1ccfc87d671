/*
 * Bundles uid, child_id and ver into an AESParams subclass.
 */
package top.melmenix.dictation.models

data class WordDictLogParams(val uid: Int, val child_id: Int, val ver: Int) : AESParams()
