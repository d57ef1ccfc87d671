/*
 * Fields for a recent-book-list request; is_dub and is_recite both default to 0 unless passed.
 */
package top.melmenix.dictation.models

data class RecentBookListParams(val uid:Int,
                                val child_id:Int,
                                val is_en:Int,
                                val is_dub:Int = 0,
                                val is_recite:Int = 0
) : AESParams()
