/*
 * Holds a textbook list response: a nullable list of books plus a level.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnTextbookListBean(val book_list: List<CnTextbookBean>?, val level: Int) :
    IKeepProguard
