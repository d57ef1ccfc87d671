/*
 * Turns a grammar-evaluation JSON reply into an EnGrammarCorrected: the top-level audioUrl, the
 * overall, pronunciation, coherence, speed, integrity, fluency and duration values from "result",
 * and one GrammarError per entry of "result.sentences". Each field is copied only when its key is
 * present, so absent keys leave the model's defaults in place.
 */
package scoring

import org.json.JSONException
import org.json.JSONObject

import top.melmenix.dictation.models.EnGrammarCorrected
import top.melmenix.dictation.models.GrammarError

object GrammarResultParser {

    /**
     * 从评测JSON中解析语法纠错结果
     * @param returnObj 评测返回的JSON对象
     * @param coreType 评测类型
     * @return 解析后的 EnGrammarCorrected 对象
     */
    @Throws(JSONException::class)
    fun parseGrammarCorrection(returnObj: JSONObject, coreType: String): EnGrammarCorrected? {
        // Without a "result" key there is nothing to score, so null is returned instead of an
        // empty model.
        if (!returnObj.has("result")) {
            return null
        }

        val ge = EnGrammarCorrected()
        // getJSONObject throws JSONException when "result" is not an object; the method declares
        // that exception rather than catching it.
        val get = returnObj.getJSONObject("result")

        if (returnObj.has("audioUrl")) {
            ge.audioUrl = returnObj.getString("audioUrl")
        }

        get?.let { result ->
            if (result.has("overall")) {
                ge.overall = result.getInt("overall")
            }
            if (result.has("pronunciation")) {
                ge.pronunciation = result.getInt("pronunciation")
            }
            if (result.has("duration")) {
                // Duration is read as a string, unlike the integer scores around it.
                ge.duration = result.getString("duration")
            }
            if (result.has("coherence")) {
                ge.coherence = result.getInt("coherence")
            }
            if (result.has("speed")) {
                ge.speed = result.getInt("speed")
            }
            if (result.has("integrity")) {
                ge.integrity = result.getInt("integrity")
            }
            if (result.has("fluency")) {
                ge.fluency = result.getInt("fluency")
            }
            if (result.has("sentences")) {
                val sentences = result.getJSONArray("sentences")
                // The list is created only when "sentences" exists; a reply without it leaves
                // grammarErrs untouched.
                ge.grammarErrs = arrayListOf()
                sentences.let { sen ->
                    for (i in 0 until sen.length()){
                        val sentence = sen.getJSONObject(i)
                        // The error is added before its fields are filled, so every sentence
                        // yields one entry even when it carries no grammar data.
                        val err = GrammarError().also{
                            ge.grammarErrs?.add(it)
                        }
                        if (sentence.has("overall")) {
                            err.overall = sentence.getInt("overall")
                        }
                        if (sentence.has("sentence")) {
                            err.sentence = sentence.getString("sentence")
                        }
                        if (sentence.has("grammar")) {
                            val grammar = sentence.getJSONObject("grammar")
                            if(grammar.has("operations")){
                                val operations = grammar.getJSONArray("operations")
                                // With an empty operations array neither corrected nor type is
                                // copied, so such a sentence keeps only its overall and sentence
                                // text.
                                if(operations.length() > 0){
                                    if(grammar.has("corrected")){
                                        err.corrected = grammar.getString("corrected")
                                    }
                                    // Only the first operation's type is kept; later operations
                                    // are ignored.
                                    val operation = operations.getJSONObject(0)
                                    if(operation.has("type")){
                                        err.type = operation.getString("type")
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        return ge
    }
}
