package top.melmenix.dictation.models

//------------------------------------------------------
//识字/硬笔书写
data class CnHandwriteModel(
    var title: String,
    val prefix: String?,
    val words: ArrayList<CnWordItem2> = arrayListOf(),
    val hasVoice: Boolean = false,
    val type7: Boolean = false,
    var strokes: WordStrokes? = null,
    val needSave: Boolean = false,
) : WordOrWordsModel
