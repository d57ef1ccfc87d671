package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * One sampled point of a stroke, in the point space of its CnDrawCharacter.
 */
data class Point(val x: Float = 0f, val y: Float = 0f) : IKeepProguard
