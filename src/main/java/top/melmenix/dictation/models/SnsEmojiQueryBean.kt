/*
 * Emoji query result whose list may be null, so callers must check for that.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SnsEmojiQueryBean(val emoji_self_list: List<EmojiSelfItem>?) : IKeepProguard
