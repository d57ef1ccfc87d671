/*
 * Holds a versioned list of VelraRelItem entries with a reassignable, nullable prefix.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DictListBean(
        val not_modify: Int,
        val ver: Int,
        var prefix: String?,
        val list: List<VelraRelItem>
) : IKeepProguard
