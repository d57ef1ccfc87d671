/*
 * Wraps an optional list of EnBookDictItem entries under dict_list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnBookWordsBean(
    val dict_list: List<EnBookDictItem>?,
) : IKeepProguard
