/*
 * Turns a JSON speech-evaluation response into an EnPronunCheckResult by copying the
 * sentence-level scores and then building one EnWordResult per entry of the "words" array. The
 * coreType argument picks one of two word layouts. For "word.eval.promax", the phonemes of every
 * word are also gathered into a single flat phList on the result. For any other core type, words
 * with readType 4 are dropped, the word text is trimmed and prominence is recorded. Both layouts
 * read phonics and stress the same way, and use -1, 0 or an empty string when a field is absent.
 */
package scoring

import app.media.TextUtil
import org.json.JSONObject
import top.melmenix.common.extension.logE
import top.melmenix.dictation.models.EnPhonic
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnStress
import top.melmenix.dictation.models.EnWordResult
import top.melmenix.dictation.models.PhResult

class PronunCheckParser {
    /// 辅音
    var consonants = arrayListOf("b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h", "j", "q", "x", "zh", "ch", "sh", "z", "c", "s", "r", "y", "w")

    /**
     * The has() checks only guard against missing keys. A key that is present with the wrong JSON
     * type makes getInt, getString or getJSONArray throw JSONException, which is not caught here
     * and reaches the caller.
     */
    fun parsePronunciationResult(returnObj: JSONObject, coreType: String, word: String, ph: String): EnPronunCheckResult {
        // 创建一个 EnPronunCheckResult 对象
        var evaluationResult = EnPronunCheckResult(word = word, ph = ph)
        // When "result" is missing, audioUrl is not read either, and the returned object carries
        // only the word and ph passed in.
        if (returnObj.has("result")) {
            val result = returnObj.getJSONObject("result")

            if (returnObj.has("audioUrl")) {
                evaluationResult.audioUrl = returnObj.getString("audioUrl")
            }

            if (result != null) {
                // 读取最内层各项评分、语句的时长、完整度、流畅度、语句的停顿次数
                if (result.has("overall")) evaluationResult.overall = result.getInt("overall")
                if (result.has("pronunciation")) evaluationResult.pronunciation = result.getInt("pronunciation")
                if (result.has("rhythm")) evaluationResult.rhythm = result.getInt("rhythm")
                if (result.has("rear_tone")) evaluationResult.rear_tone = result.getString("rear_tone")
                if (result.has("speed")) evaluationResult.speed = result.getInt("speed")
                // The duration is read as a double and narrowed to Float, so 1.25 becomes 1.25f.
                if (result.has("duration")) evaluationResult.duration = result.getDouble("duration").toFloat()
                if (result.has("integrity")) evaluationResult.integrity = result.getInt("integrity")
                if (result.has("fluency")) evaluationResult.fluency = result.getInt("fluency")
                if (result.has("pause_count")) evaluationResult.pause_count = result.getInt("pause_count")
                if (result.has("stress")) evaluationResult.stress = result.getInt("stress")
                if (result.has("kernel_version")) evaluationResult.kernel_version = result.getString("kernel_version")
                if (result.has("resource_version")) evaluationResult.resource_version = result.getString("resource_version")

                // This is an exact, case-sensitive string match, so any other value, including a
                // differently cased one, takes the branch below.
                if (coreType == "word.eval.promax") {
                    // phList is reset to an empty, non-null list even when "words" is absent.
                    // Phonemes from all words are appended in order with no word boundary, so two
                    // words with 3 and 2 phonemes give a 5-entry list.
                    evaluationResult.phList = arrayListOf()
                    if (result.has("words")) {
                        val words = result.getJSONArray("words")
                        evaluationResult.wordList = arrayListOf<EnWordResult>()
                        for (j in 0 until words.length()) {
                            val wordObj = words.getJSONObject(j)

                            val wordResult = EnWordResult()
                            wordResult.word = if (wordObj.has("word")) wordObj.getString("word") else ""
                            // The caller's ph is attached only on an exact text match. For
                            // example, "Apple" against a response word "apple" leaves ph at its
                            // default.
                            if (wordResult.word == word) wordResult.ph = ph

                            if (wordObj.has("phonemes")) {
                                val phonemes = wordObj.getJSONArray("phonemes")
                                for (k in 0 until phonemes.length()) {
                                    val phonemeObj = phonemes.getJSONObject(k)
                                    val phResult = PhResult()
                                    if (phonemeObj != null) {
                                        if (phonemeObj.has("phoneme")) phResult.phone = phonemeObj.getString("phoneme") ?: ""
                                        if (phonemeObj.has("sound_like")) phResult.sound_like = phonemeObj.getString("sound_like") ?: ""
                                        // The per-phoneme score comes from its "pronunciation"
                                        // key. When that key is missing, the score keeps the
                                        // PhResult default.
                                        if (phonemeObj.has("pronunciation")) phResult.score = phonemeObj?.getInt("pronunciation") ?: 0
                                    }

                                    evaluationResult.phList?.add(phResult)
                                }
                            }

                            // 处理分拼
                            if (wordObj.has("phonics")) {
                                wordResult.phonicList = arrayListOf()
                                val phonics = wordObj.getJSONArray("phonics")
                                for (k in 0 until phonics.length()) {
                                    val phonicObj = phonics.getJSONObject(k)
                                    val phonic = EnPhonic()
                                    phonic.spell = if (phonicObj.has("spell")) phonicObj.getString("spell") else ""
                                    phonic.overall = if (phonicObj.has("overall")) phonicObj.getInt("overall") else -1
                                    if (phonicObj.has("phoneme")) {
                                        val phonemes = phonicObj.getJSONArray("phoneme")
                                        for (l in 0 until phonemes.length()) {
                                            val phoneme = phonemes.getString(l)
                                            // Phoneme strings are concatenated with no separator
                                            // onto whatever value ph starts with, so ["æ","p"]
                                            // appends "æp".
                                            phonic.ph += phoneme
                                        }
                                    }
                                    wordResult.phonicList?.add(phonic)
                                }
                            }

                            if (wordObj.has("scores")) {
                                val scores = wordObj.getJSONObject("scores")
                                wordResult.pronunciation = if (scores.has("pronunciation")) scores.getInt("pronunciation") else -1
                                // overall falls back to pronunciation. A scores object holding
                                // only pronunciation 80 gives overall 80, and one holding neither
                                // key gives -1 for both.
                                wordResult.overall = if (scores.has("overall")) scores.getInt("overall") else wordResult.pronunciation

                                if (scores.has("stress")) {
                                    val stressArray = scores.getJSONArray("stress")
                                    // The raw stress array is logged every time one is present,
                                    // before it is parsed.
                                    logE("visionText stress $stressArray")

                                    wordResult.stressList = arrayListOf()
                                    for (k in 0 until stressArray.length()) {
                                        val stressObject = stressArray.getJSONObject(k)
                                        val stress = EnStress()
                                        stress.spell = if (stressObject.has("spell")) stressObject.getString("spell") else ""
                                        stress.phonetic = if (stressObject.has("phonetic")) stressObject.getString("phonetic") else ""
                                        stress.overall = if (stressObject.has("overall")) stressObject.getInt("overall") else -1
                                        // stress holds the reference stress, defaulting to 0 when
                                        // "ref_stress" is missing.
                                        stress.stress = if (stressObject.has("ref_stress")) stressObject.getInt("ref_stress") else 0
                                        // A syllable is marked wrong when the spoken "stress"
                                        // value differs from the reference, and a missing value
                                        // counts as 0. For example, ref_stress 1 with no "stress"
                                        // key gives stressWrong true, while both keys missing
                                        // gives false.
                                        stress.stressWrong = stress.stress != (if (stressObject.has("stress")) stressObject.getInt("stress") else 0)
                                        wordResult.stressList?.add(stress)
                                    }
                                }
                            }

                            evaluationResult.wordList?.add(wordResult)
                        }
                    }
                } else if (result.has("words")) {
                    val words = result.getJSONArray("words")
                    evaluationResult.wordList = arrayListOf()
                    for (j in 0 until words.length()) {
                        val wordObj = words.getJSONObject(j)
                        val wordResult = EnWordResult()
                        // readType defaults to 0 when the key is missing.
                        wordResult.readType = if (wordObj.has("readType")) wordObj.getInt("readType") ?: 0 else 0

                        // readType 为 4 的单词跳过
                        if (wordResult.readType != 4) {
                            // Entries with readType 4 are never added, so wordList can be shorter
                            // than the JSON "words" array.
                            wordResult.word = if (wordObj.has("word")) wordObj.getString("word") else ""
                            // The stored word is the trimmed text, so it may differ from the raw
                            // JSON value. On this path it is never compared with the word
                            // argument.
                            wordResult.word = TextUtil().trimEnWordMarks(wordResult.word)

                            // ph is cleared to an empty string for every word here, unlike the
                            // promax path, which copies the caller's ph onto the matching word.
                            wordResult.ph = ""

                            if (wordObj.has("scores")) {
                                val scores = wordObj.getJSONObject("scores")
                                wordResult.pronunciation = if (scores.has("pronunciation")) scores.getInt("pronunciation") else -1
                                wordResult.overall = if (scores.has("overall")) scores.getInt("overall") else wordResult.pronunciation
                                // prominence is read only on this path, and is -1 when the key is
                                // missing.
                                wordResult.prominence = if (scores.has("prominence")) scores.getInt("prominence") else -1

                                if (scores.has("stress")) {
                                    val stressArray = scores.getJSONArray("stress")
                                    logE("visionText stress $stressArray")

                                    wordResult.stressList = arrayListOf()
                                    for (k in 0 until stressArray.length()) {
                                        val stressObject = stressArray.getJSONObject(k)
                                        val stress = EnStress()
                                        stress.spell = if (stressObject.has("spell")) stressObject.getString("spell") else ""
                                        stress.phonetic = if (stressObject.has("phonetic")) stressObject.getString("phonetic") else ""
                                        stress.overall = if (stressObject.has("overall")) stressObject.getInt("overall") else -1
                                        stress.stress = if (stressObject.has("ref_stress")) stressObject.getInt("ref_stress") else 0
                                        stress.stressWrong = stress.stress != (if (stressObject.has("stress")) stressObject.getInt("stress") else 0)
                                        wordResult.stressList?.add(stress)
                                    }
                                }
                            }

                            // 有得分时 readType 3 改为 0
                            if (wordResult.readType == 3 && wordResult.overall > 0) {
                                wordResult.readType = 0
                            }

                            // 处理分拼
                            if (wordObj.has("phonics")) {
                                // Phonics are read the same way as in the promax path: each
                                // "phoneme" array is joined into a single ph string, and overall
                                // is -1 when missing.
                                wordResult.phonicList = arrayListOf()
                                val phonics = wordObj.getJSONArray("phonics")
                                for (k in 0 until phonics.length()) {
                                    val phonicObj = phonics.getJSONObject(k)
                                    val phonic = EnPhonic()
                                    phonic.spell = if (phonicObj.has("spell")) phonicObj.getString("spell") else ""
                                    phonic.overall = if (phonicObj.has("overall")) phonicObj.getInt("overall") else -1
                                    if (phonicObj.has("phoneme")) {
                                        val phonemes = phonicObj.getJSONArray("phoneme")
                                        for (l in 0 until phonemes.length()) {
                                            val phoneme = phonemes.getString(l)
                                            phonic.ph += phoneme
                                        }
                                    }
                                    wordResult.phonicList?.add(phonic)
                                }
                            }

                            // A word is added only after all its parts are filled in. Words
                            // therefore appear in the same order as the JSON array, minus the
                            // skipped readType 4 entries.
                            evaluationResult.wordList?.add(wordResult)
                        }
                    }
                }
            }
        }
        // The same object is returned however much of it was filled. Fields whose keys were absent
        // keep their defaults, so callers must tell "missing" apart from real values by checking
        // for -1 or an empty string.
        return evaluationResult
    }
}
