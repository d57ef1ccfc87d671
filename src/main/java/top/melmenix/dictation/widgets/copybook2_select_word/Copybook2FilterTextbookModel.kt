/*
 * Holds one grade row: its label, two textbook ids and their tick states.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import top.melmenix.common.adapter.HolderData

class Copybook2FilterTextbookModel(val gradeName: String, val textbook0Id: Int, val textbook1Id: Int, var selected0: Boolean, var selected1: Boolean) : HolderData
