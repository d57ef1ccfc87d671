/*
 * Wraps a single integer id and implements IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HelpVideoReadBean(
    val id: Int
) : IKeepProguard
