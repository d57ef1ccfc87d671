/*
 * Holds an open_speech string and a non-null list of dub items.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubTextbookBean(
    val open_speech: String,
    val dubs: List<DubItem>
) : IKeepProguard
