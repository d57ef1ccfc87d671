/*
 * Carries type, uid, child, title, nullable en_wrongs and cn_wrongs, and two Int hide flags,
 * extending AESParams.
 */
package top.melmenix.dictation.models

data class HausOrderParams(
    val type_id: Int,
    val uid: Int,
    val child_id: Int,
    val title: String,
    val en_wrongs: List<EnWordItem>?,
    val cn_wrongs: ChildWordBean2?,
    val is_hide: Int,
    val preview_hide: Int
) : AESParams()
