/*
 * Holds the user, child, id, bigger and pagesize values together as one immutable data class.
 */
package top.melmenix.dictation.models

data class ListParams(val uid: Int, val child_id: Int, val id: Int, val bigger: Int, val pagesize: Int)
