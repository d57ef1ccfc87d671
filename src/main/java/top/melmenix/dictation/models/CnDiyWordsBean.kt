/*
 * Wraps a list of CnWordItem entries in a type that implements IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnDiyWordsBean(
    val words: List<CnWordItem>
) : IKeepProguard
