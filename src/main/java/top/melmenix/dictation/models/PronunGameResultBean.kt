package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PronunGameResultBean(
        val ph_id: Int,
        val ph: String,
        val right_times: Int,
        val wrong_times: Int,
        val unit_r_times: Int,
        val unit_w_times: Int
) : HolderData {
    /**
     * The adapter's view type is whatever HolderData returns for this object.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
