/*
 * Response with integers star1 through star5 and star_count, plus star as a String.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coBookStarBean(
    val star1: Int,
    val star2: Int,
    val star3: Int,
    val star4: Int,
    val star5: Int,
    val star_count: Int,
    val star: String
) : IKeepProguard
