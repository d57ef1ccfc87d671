/*
 * Immutable id-and-score pair whose equality and copy come from the data class.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class FightSubmitWordBean(
    val id: Int,
    val score: Int
):IKeepProguard
