package grades

import top.melmenix.dictation.models.IdAndNameBean

object GradeData {

    private val names = listOf("一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级")

    /** Fills the list with the school grades a child or class can be in; grade n has id n. */
    @JvmStatic
    fun fillGrades(list: MutableList<IdAndNameBean>) {
        list.clear()
        names.forEachIndexed { i, name -> list.add(IdAndNameBean(name, (i + 1).toLong())) }
    }
}
