/*
 * Holds one nullable class_info string and, unlike the other models, implements neither HolderData
 * nor AESParams.
 */
package top.melmenix.dictation.models

data class TeachClassInfoBean(
    val class_info: String?
)
