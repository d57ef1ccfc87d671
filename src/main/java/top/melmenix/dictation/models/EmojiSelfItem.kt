/*
 * Pairs an emoji id with a flow id, both read-only.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EmojiSelfItem(
        val flow_id: Int,
        val e_id: Int,
) : IKeepProguard
