package top.melmenix.dictation.models

/**
 * Carries only the isEn flag, so receivers must branch on it themselves.
 */
class ADDFreeTimeEvent(val isEn: Boolean) : d4.a_2
