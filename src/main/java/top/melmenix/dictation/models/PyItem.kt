/*
 * Pairs a mutable course list with a nullable title, extending AESParams.
 */
package top.melmenix.dictation.models

data class PyItem(val courses:ArrayList<CopybookCourseParams>,var title:String?):AESParams()
