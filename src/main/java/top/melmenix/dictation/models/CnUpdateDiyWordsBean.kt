/*
 * Wraps a list of CnWordItem entries under the field name diys.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnUpdateDiyWordsBean(
    val diys: List<CnWordItem>
) : IKeepProguard
