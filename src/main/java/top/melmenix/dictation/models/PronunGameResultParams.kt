/*
 * Bundles one phoneme's result for a child, type and index, extending AESParams.
 */
package top.melmenix.dictation.models

data class PronunGameResultParams(
        val uid: Int,
        val child_id: Int,
        val type_id: Int,
        val index_id: Int,
        val ph_id: Int,
        val ph: String,
        val result: Int
) : AESParams()
