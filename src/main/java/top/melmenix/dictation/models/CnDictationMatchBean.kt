package top.melmenix.dictation.models

import java.util.HashMap
import top.melmenix.common.adapter.HolderData

/**
 * Defaults mean callers that omit them get progress_index 0 and a null wrong_map.
 */
data class CnDictationMatchBean(
    val prefix: String?,
    val word_list: List<CnDictationMatchWordBean>?,
    //处理进度
    val progress_index: Int = 0,
    //错题记录
    val wrong_map: HashMap<Int, CnDictWrongItem>? = null

) : HolderData {
    /**
     * The item type is looked up per instance through HolderData.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
