/*
 * Request parameters naming a user, a child and the words to fetch, built on AESParams.
 */
package top.melmenix.dictation.models

data class EnWordsQueryParams(val uid: Int, val child_id: Int, val words: List<String>) :
    AESParams()
