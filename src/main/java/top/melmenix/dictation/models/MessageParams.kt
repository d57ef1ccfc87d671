/*
 * Carries id, bigger and pageSize as an AESParams subclass, defaulting them to 0, 1 and 10.
 */
package top.melmenix.dictation.models

data class MessageParams(
    val id: Long = 0,
    val bigger: Int = 1,
    val pageSize: Int = 10
) : AESParams()
