/*
 * Converts speech-evaluation JSON into display data: parsePronunciation fills a PronunCheckResult
 * from the reply's "result" object, highlightWords colours each word of a "words" array by its
 * overall score, and formatResultText renders a raw reply string as a plain-text score report. The
 * coreType string chooses the branch in parsePronunciation and in formatResultText;
 * parsePronunciation builds phoneme and tone entries for "word.eval.promax.cn" and a per-word list
 * for every other type. The methods share no state apart from the initials list, which only
 * parsePronunciation reads.
 */
package scoring

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import org.json.JSONException
import org.json.JSONObject

import top.melmenix.dictation.models.PhResult
import top.melmenix.dictation.models.PronunCheckResult
import top.melmenix.dictation.models.WordResult

class PronunciationResultParser {
    /**
     * Mandarin pinyin initials, 23 entries; parsePronunciation treats a target word equal to one
     * of them exactly, such as "zh", as a bare initial rather than a word, which changes how it
     * scores and labels phonemes.
     */
    var initials = arrayListOf(
        "b",
        "p",
        "m",
        "f",
        "d",
        "t",
        "n",
        "l",
        "g",
        "k",
        "h",
        "j",
        "q",
        "x",
        "zh",
        "ch",
        "sh",
        "z",
        "c",
        "s",
        "r",
        "y",
        "w"
    )

    /**
     * Copies the top-level scores first, derives score, then expands either a phoneme-and-tone
     * list or a word list depending on coreType. Throws JSONException when "result" is missing or
     * a present key holds a value of the wrong type.
     */
    @Throws(JSONException::class)
    fun parsePronunciation(
        returnObj: JSONObject,
        coreType: String,
        word: String,
        pinyin: String
    ): PronunCheckResult {
        // word and pinyin are the caller's prompt and are stored as given, not read from the
        // reply.
        val result = PronunCheckResult(word = word, pinyin = pinyin)
        val resultObj = returnObj.getJSONObject("result")
        // audioUrl sits beside "result" at the top level of the reply, not inside it.
        if (returnObj.has("audioUrl")) {
            result.audioUrl = returnObj.getString("audioUrl")
        }
        if (resultObj != null) {
            result.apply {
                if (resultObj.has("overall")) {
                    overall = resultObj.getInt("overall")
                }
                if (resultObj.has("pronunciation")) {
                    pronunciation = resultObj.getInt("pronunciation")
                }
                if (resultObj.has("rhythm")) {
                    rhythm = resultObj.getInt("rhythm")
                }
                if (resultObj.has("tone")) {
                    tone = resultObj.getInt("tone")
                }
                if (resultObj.has("speed")) {
                    speed = resultObj.getInt("speed")
                }
                if (resultObj.has("duration")) {
                    // Duration may be fractional, so it is read as a double and narrowed to Float.
                    duration = resultObj.getDouble("duration").toFloat()
                }
                if (resultObj.has("integrity")) {
                    integrity = resultObj.getInt("integrity")
                }
                if (resultObj.has("fluency")) {
                    fluency = resultObj.getInt("fluency")
                }
                if (resultObj.has("kernel_version")) {
                    kernel_version = resultObj.getString("kernel_version")
                }
                if (resultObj.has("resource_version")) {
                    resource_version = resultObj.getString("resource_version")
                }
                // score starts as overall and falls back to pronunciation when overall is 0; for
                // example overall 0 with pronunciation 72 gives score 72. The bare-initial rules
                // below may halve or replace it.
                score = overall
                if (score == 0) {
                    score = pronunciation
                }
                when (coreType) {
                    "word.eval.promax.cn" -> {
                        // phList is replaced with a fresh empty list even when the reply has no
                        // "words".
                        phList = arrayListOf()
                        val notWord = initials.contains(word)

                        // Set only from the first phoneme, and later decides whether a bare
                        // initial earns the full tone score.
                        var initialOk = false
                        if (resultObj.has("words")) {
                            val wordArray = resultObj.getJSONArray("words")
                            // Only the first word entry is examined on this path.
                            val wordObj = wordArray?.getJSONObject(0)
                            val phoneArray = wordObj?.getJSONArray("phonemes")
                            val count = phoneArray?.length() ?: 0
                            for (index in 0 until count) {
                                val phObj = phoneArray?.getJSONObject(index)
                                val ph = PhResult()
                                if (phObj?.has("phone") == true) {
                                    ph.phone = phObj.getString("phone") ?: ""
                                }
                                if (phObj?.has("sound_like") == true) {
                                    ph.sound_like = phObj.getString("sound_like") ?: ""
                                }
                                if (phObj?.has("pronunciation") == true) {
                                    ph.score = phObj?.getInt("pronunciation") ?: 0
                                    // The first phoneme is accepted when it was heard as itself,
                                    // or when sound_like is "-" and its score is at least 90; for
                                    // example phone "zh", sound_like "-" and score 92 set
                                    // initialOk.
                                    if (index == 0 && (ph.phone == ph.sound_like || (("-" == ph.sound_like) && ph.score >= 90))) {
                                        initialOk = true
                                    }
                                    // For a bare initial, a first phoneme heard as something else
                                    // and scored under 90 halves score by integer division, so 81
                                    // becomes 40. Because index must be 0, this happens at most
                                    // once.
                                    if (notWord && index == 0 && ph.phone != ph.sound_like && ph.score < 90) {
                                        score /= 2
                                    }
                                }

                                // Only real words with two or more phonemes get labels: index 0 is
                                // marked as the initial and every later phoneme as finals;
                                // single-phoneme words and bare initials stay unlabelled.
                                if (!notWord && count > 1) {
                                    ph.en_key = if (index == 0) "initial" else "finals"
                                    ph.title = if (index == 0) "声母" else "韵母"
                                }
                                phList?.add(ph)
                            }
                            // A tone entry is appended only when the word carries both "tone" and
                            // "scores"; otherwise hasTone keeps its previous value.
                            if (wordObj?.has("tone") == true && wordObj?.has("scores") == true) {
                                val refTone = wordObj?.getString("tone") ?: ""
                                val scoresObj = wordObj?.getJSONObject("scores")
                                // A missing tone_sound_like gives an empty string and a missing
                                // tone score gives 0.
                                val soundTone = if (scoresObj?.has("tone_sound_like") == true) {
                                    scoresObj?.getString("tone_sound_like") ?: ""
                                } else ""
                                val tone = if (scoresObj?.has("tone") == true) {
                                    scoresObj?.getInt("tone") ?: 0
                                } else {
                                    0
                                }
                                if (notWord) {
                                    // A bare initial heard as tone1 whose first phoneme was
                                    // accepted gets tone 100 and a recomputed overall of 60 plus
                                    // two fifths of pronunciation, e.g. pronunciation 80 gives 60
                                    // + 160 / 5 = 92, which also becomes score. The local tone
                                    // value shadows the property, hence this.tone.
                                    if (soundTone == "tone1" && initialOk) {
                                        this.tone = 100
                                        overall = 60 + pronunciation * 2 / 5
                                        this.score = overall
                                        var ph = PhResult("tone", "声调", "", "", 100)
                                        phList?.add(ph)
                                        hasTone = true
                                        // return@apply leaves only the apply block;
                                        // parsePronunciation still returns result.
                                        return@apply
                                    } else {
                                        // Otherwise the bare initial gets the same tone entry a
                                        // real word would, built from refTone, soundTone and the
                                        // tone score, and its score stays as computed above.
                                        var ph = PhResult("tone", "声调", refTone, soundTone, tone)
                                        phList?.add(ph)
                                        hasTone = true
                                        return@apply
                                    }
                                } else {
                                    var ph = PhResult("tone", "声调", refTone, soundTone, tone)
                                    phList?.add(ph)
                                    hasTone = true
                                }
                            }
                        }
                    }
                    else -> {
                        // One WordResult per entry of "words", in reply order; wordList stays
                        // unset when "words" is absent.
                        if (resultObj.has("words")) {
                            val wordArray = resultObj.getJSONArray("words")
                            wordList = ArrayList()

                            val count = wordArray.length()
                            for (index in 0 until count) {
                                val wordObj = wordArray.getJSONObject(index)
                                val wordOne = WordResult()
                                val wordVal = if (wordObj.has("word")) wordObj.getString(
                                    "word"
                                ) else ""
                                wordOne.word = wordVal
                                val py = if (wordObj.has("rawpinyin")) wordObj.getString(
                                    "rawpinyin"
                                ) else ""
                                wordOne.py = py
                                if (wordObj.has("scores")) {
                                    val scoresObj = wordObj.getJSONObject("scores")
                                    // Missing score keys become -1, distinct from a real 0, while
                                    // skipped defaults to 0. Without a "scores" object these
                                    // fields keep the WordResult defaults.
                                    wordOne.score =
                                        if (scoresObj.has("overall")) scoresObj.getInt(
                                            "overall"
                                        ) else -1
                                    wordOne.pronunciation =
                                        if (scoresObj.has("pronunciation")) scoresObj.getInt(
                                            "pronunciation"
                                        ) else -1
                                    wordOne.tone =
                                        if (scoresObj.has("tone")) scoresObj.getInt(
                                            "tone"
                                        ) else -1
                                    wordOne.skipped =
                                        if (scoresObj.has("skipped")) scoresObj.getInt(
                                            "skipped"
                                        ) else 0
                                }

                                // readType 2 marks the word as skipped and overrides whatever
                                // "scores" said, forcing skipped to 1 and score to -1.
                                val isSkipped =
                                    (if (wordObj.has("readType")) wordObj.getInt(
                                        "readType"
                                    ) else 0) == 2
                                if (isSkipped) {
                                    wordOne.skipped = 1
                                    wordOne.score = -1
                                }

                                if (wordObj.has("phonemes")) {
                                    wordOne.phList = ArrayList()
                                    val phonemeArr = wordObj.getJSONArray("phonemes")
                                    val phoneCount = phonemeArr.length()
                                    for (j in 0 until phoneCount) {
                                        val phonemeObj = phonemeArr.getJSONObject(j)
                                        // On this path each phoneme carries only phone and score,
                                        // with score -1 when pronunciation is missing; no
                                        // sound_like or labels are set.
                                        val ph = PhResult()
                                        val phone =
                                            if (phonemeObj.has("phone")) phonemeObj.getString(
                                                "phone"
                                            ) else ""
                                        ph.phone = phone
                                        ph.score =
                                            if (phonemeObj.has("pronunciation")) phonemeObj.getInt(
                                                "pronunciation"
                                            ) else -1
                                        wordOne.phList?.add(ph)
                                    }
                                }
                                wordList?.add(wordOne)
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Expects the object that holds "words" directly. Each word plus a trailing space is coloured
     * by its overall score: below 60 red, 60 to 74 yellow, 75 and above green, so 74 is yellow and
     * 75 green.
     */
    fun highlightWords(obj: JSONObject): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        try {
            val dataArr = obj.getJSONArray("words")
            val count = dataArr.length()
            for (i in 0 until count) {
                val jsonObj = dataArr.getJSONObject(i)
                val score = jsonObj.getJSONObject("scores")
                val wordStr = jsonObj.getString("word") + " "

                val s = score.getInt("overall")
                val spanText = SpannableStringBuilder(wordStr)
                if (s < 60) {
                    spanText.setSpan(
                        ForegroundColorSpan(Color.RED),
                        0,
                        wordStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (s < 75) {
                    spanText.setSpan(
                        ForegroundColorSpan(Color.YELLOW),
                        0,
                        wordStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spanText.setSpan(
                        ForegroundColorSpan(Color.GREEN),
                        0,
                        wordStr.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                sb.append(spanText)
            }
        } catch (e1: JSONException) {
            // A JSONException, such as from a missing key, stops the loop; words already appended
            // are kept and returned.
            e1.printStackTrace()
        }
        return sb
    }

    /**
     * Parses the raw reply string and writes one report line per score found in "result", starting
     * with overall when present. Any exception is caught and the text built up to that point is
     * returned, so a malformed reply yields partial or empty text.
     */
    fun formatResultText(resultString: String, coreType: String): String {
        val sb = StringBuilder()
        try {
            val resultJson = JSONObject(resultString)
            val jsonORI = resultJson.getJSONObject("result")
            if (jsonORI.has("overall")) {
                (sb
                    .append("总    分: ")
                    .append(jsonORI.getString("overall")).append('\n'))
            }
            // word.eval lists phonemes and stress, para.eval four sentence-level scores, sent.eval
            // those scores plus one entry per word; any other coreType gets only the overall line.
            when (coreType) {
                "word.eval" -> {
                    val wordArr = jsonORI.getJSONArray("words")
                    // Only the first word's phonemes are listed, each as "phoneme:pronunciation
                    // /".
                    val phArr = wordArr.getJSONObject(0).getJSONArray("phonemes")
                    val cnt = phArr.length()
                    for (i in 0 until cnt) {
                        (sb
                            .append(phArr.getJSONObject(i).getString("phoneme"))
                            .append(':')
                            .append(phArr.getJSONObject(i).getString("pronunciation"))
                            .append(" /"))
                    }
                    val isStressed: Boolean = "0" == jsonORI.getString("stress")
                    val stressArr = wordArr.getJSONObject(0).getJSONObject("scores")
                        .getJSONArray("stress")
                    // Each stress entry becomes "/phonetic/ " followed by the expected-stress
                    // label and a correct or wrong mark.
                    val stressSb = StringBuilder("重读音节详情: ")
                    val countStress = stressArr.length()
                    for (j in 0 until countStress) {
                        var reTestWord = stressArr.getJSONObject(j).getString("ref_stress")
                        var myStress = stressArr.getJSONObject(j).getString("stress")
                        // The three checks run in sequence on the same variable; once a branch
                        // rewrites reTestWord to a label it no longer equals "2" or "0", so at
                        // most one branch applies. Reference "1" and "2" both mean should be
                        // stressed, and each is correct only when stress is that same digit, so
                        // ref "2" with stress "1" is marked wrong.
                        if ("1" == reTestWord) {
                            if ("1" == myStress) {
                                reTestWord = "应重读"
                                myStress = "(正确)"
                            } else {
                                reTestWord = "应重读"
                                myStress = "(错误)"
                            }
                        }
                        if ("2" == reTestWord) {
                            reTestWord = "应重读"
                            myStress = if ("2" == myStress) {
                                "(正确)"
                            } else {
                                "(错误)"
                            }
                        }
                        // Reference "0" means unstressed and is correct only when stress is "0";
                        // any other reference value is written raw, with the raw stress beside it.
                        if ("0" == reTestWord) {
                            myStress = if ("0" == myStress) {
                                "(正确)"
                            } else {
                                "(错误)"
                            }
                            reTestWord = "非重读"
                        }
                        val phonetic = "/" + stressArr.getJSONObject(j)
                            .getString("phonetic") + "/ "
                        stressSb.append(phonetic)
                        stressSb.append(reTestWord)
                        stressSb.append("$myStress ")
                    }
                    sb.append(stressSb)
                }
                "para.eval" -> {
                    // Each of the four scores is written only when present in "result".
                    if (jsonORI.has("pronunciation")) {
                        (sb
                            .append("发音得分：")
                            .append(jsonORI.getString("pronunciation")).append('\n'))
                    }
                    if (jsonORI.has("integrity")) {
                        (sb
                            .append("完整度: ")
                            .append(jsonORI.getString("integrity")).append('\n'))
                    }
                    if (jsonORI.has("fluency")) {
                        (sb
                            .append("流利度: ")
                            .append(jsonORI.getString("fluency")).append('\n'))
                    }
                    if (jsonORI.has("rhythm")) {
                        (sb
                            .append("韵律度：")
                            .append(jsonORI.getString("rhythm")).append('\n'))
                    }
                }
                "sent.eval" -> {
                    if (jsonORI.has("pronunciation")) {
                        (sb
                            .append("发音得分：")
                            .append(jsonORI.getString("pronunciation")).append('\n'))
                    }
                    if (jsonORI.has("integrity")) {
                        (sb
                            .append("完整度: ")
                            .append(jsonORI.getString("integrity")).append('\n'))
                    }
                    if (jsonORI.has("fluency")) {
                        (sb
                            .append("流利度: ")
                            .append(jsonORI.getString("fluency")).append('\n'))
                    }
                    if (jsonORI.has("rhythm")) {
                        (sb
                            .append("韵律度：")
                            .append(jsonORI.getString("rhythm")).append('\n'))
                    }
                    // Per-word entries follow the same four scores that para.eval reports.
                    val wordArr = jsonORI.getJSONArray("words")
                    val cnt = wordArr.length()
                    for (i in 0 until cnt) {
                        val wordChinese = wordArr.getJSONObject(i).getString("word")
                        // Strips periods, commas, exclamation marks, semicolons, question marks
                        // and double quotes, so "hello," becomes "hello".
                        var rmPunc = wordChinese.replace(("\\.|\\,|\\!|\\;|\\?|\"").toRegex(), "")
                        // Apostrophes are removed only when one sits at either end, and then all
                        // of them go: "'don't'" becomes "dont", while "don't" stays as it is.
                        if (rmPunc.startsWith("'") || rmPunc.endsWith("'")) {
                            rmPunc = rmPunc.replace("'", "")
                        }
                        val wordScore = ("$rmPunc: ")
                        // prominence "1" marks the word as stressed; any other value marks it as
                        // unstressed.
                        val yesOrNo: String =
                            if ("1" == wordArr.getJSONObject(i).getJSONObject("scores")
                                    .getString("prominence")
                            ) {
                                "重读"
                            } else {
                                "非重读"
                            }
                        val score_result = wordArr.getJSONObject(i).getJSONObject("scores")
                            .getString("overall")
                        (sb.append(wordScore)
                            .append(score_result)
                            .append(' ')
                            .append(yesOrNo)
                            .append("  "))
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }
}
