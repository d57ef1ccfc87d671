package top.melmenix.dictation.models

/**
 * The map that Alipay's payV2 answers with; resultStatus "9000" means paid.
 */
class PayResult(rawResult: Map<String?, String?>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
}
