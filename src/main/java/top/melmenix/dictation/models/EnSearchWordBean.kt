/*
 * Search result carrying a nullable list of English word items.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnSearchWordBean(val words: List<EnWordItem>?) : IKeepProguard
