package top.melmenix.dictation.models

import top.melmenix.common.base.BaseBean

/**
 * The list is declared non-null, unlike the nullable fields of each CopyBookBean.
 */
data class CopyBookListBean(
    val list: List<CopyBookBean>
) : BaseBean
