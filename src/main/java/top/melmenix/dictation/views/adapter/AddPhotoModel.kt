/*
 * List item type for the add-photo cell; it can be built with no arguments.
 */
package top.melmenix.dictation.views.adapter

import top.melmenix.common.adapter.HolderData

data class AddPhotoModel(val empty: String = "") : HolderData
