/*
 * Immutable container marked IKeepProguard, holding nullable folder and wordbook lists; folder_id
 * is nullable but defaults to zero.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.data.IKeepProguard

data class CnWrongbookBean(val folder_list: ArrayList<EnFolderItem>?,
                      val folder_id: Int? = 0,
                      val words: ArrayList<CnWordbookItem>?) : IKeepProguard
