/*
 * Holds a list of HomeworkWordBean entries under the letters field.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class LettersBean(val letters: List<HomeworkWordBean>) : IKeepProguard
