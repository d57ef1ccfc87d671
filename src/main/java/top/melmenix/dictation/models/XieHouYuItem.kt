package top.melmenix.dictation.models

/**
 * "id": 语料id
 * "riddle": 谜面文字
 * "answer": 谜底文字
 * "mask_index": 遮罩起始位置
 */
data class XieHouYuItem(val id: Int, var riddle: String?, var answer: String?, var mask_index: Int) : Copybook2SelectWordItem(id)
