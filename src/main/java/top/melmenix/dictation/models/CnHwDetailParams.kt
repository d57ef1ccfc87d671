/*
 * Carries the identifiers for one homework detail request as an AESParams subtype.
 */
package top.melmenix.dictation.models

/**
 * is_test and round_review_id fall back to 0 when not given.
 */
data class CnHwDetailParams(val uid: Int,
                            val child_id: Int,
                            val id: Long,
                            val is_test: Int = 0,
                            val round_review_id: Int = 0) : AESParams()
