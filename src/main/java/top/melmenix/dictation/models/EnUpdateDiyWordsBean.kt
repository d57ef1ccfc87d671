/*
 * Holds one list of EnWordItem entries under the diys field.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnUpdateDiyWordsBean(
    val diys: List<EnWordItem>,
) : IKeepProguard
