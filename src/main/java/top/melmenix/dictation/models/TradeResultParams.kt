/*
 * Adds trade_no to AESParams; generated equals and toString use only trade_no.
 */
package top.melmenix.dictation.models

data class TradeResultParams(
    val trade_no: String,
) : AESParams()
