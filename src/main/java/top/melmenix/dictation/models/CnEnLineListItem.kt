/*
 * Pairs an optional Chinese word list with an optional English line list, both null by default.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class CnEnLineListItem(
    val cnList: ArrayList<CnWordbookItem>? = null,
    val enList: ArrayList<EnLineModel>? = null,
) : WordOrWordsModel {
}
