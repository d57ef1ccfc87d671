/*
 * Data class holding a single id and marked with IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class FightDeleteBean(val id:Int) : IKeepProguard
