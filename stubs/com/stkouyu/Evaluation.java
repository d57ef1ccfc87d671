/* Part of the stkouyu scoring-engine stand-in (no speech scorer here): scores a recording from its request and length, each reference unit read in turn at a steady pace. */
package com.stkouyu;

import com.stkouyu.setting.RecordSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Evaluation {
    /** Time one word, or one Chinese character, takes to read. */
    static final long MS_PER_UNIT = 400;

    private static final List<String> INITIALS = Arrays.asList("zh", "ch", "sh", "b", "p", "m", "f", "d", "t",
            "n", "l", "g", "k", "h", "j", "q", "x", "z", "c", "s", "r", "y", "w");

    /**
     * Unit i counts as read in proportion to the recording time past i units, so a recording as long as the
     * reference scores 100 and a shorter one loses the units it did not reach.
     */
    static JSONObject score(RecordSetting setting, long recordedMs, String audioPath) throws JSONException {
        String coreType = setting.getCoreType() == null ? "" : setting.getCoreType();
        boolean chinese = coreType.endsWith(".cn");
        String refText = setting.getRefText() == null ? "" : setting.getRefText().split("\\|")[0].trim();
        String[] pinyins = split(setting.getRefPinyin());
        List<String> units = new ArrayList<>();
        if (!chinese) {
            units.addAll(Arrays.asList(split(refText)));
        } else if (refText.isEmpty()) {
            units.addAll(Arrays.asList(pinyins));
        } else {
            refText.codePoints().filter(Character::isLetterOrDigit).forEach(c -> units.add(new String(Character.toChars(c))));
        }
        if (chinese && refText.isEmpty()) {
            pinyins = units.toArray(new String[0]);
        }

        JSONArray words = new JSONArray();
        int total = 0;
        int read = 0;
        for (int i = 0; i < units.size(); i++) {
            int s = (int) Math.max(0, Math.min(100, (recordedMs - i * MS_PER_UNIT) * 100 / MS_PER_UNIT));
            total += s;
            read += s > 0 ? 1 : 0;
            JSONObject scores = new JSONObject().put("overall", s).put("pronunciation", s);
            JSONObject word = new JSONObject().put("word", units.get(i)).put("readType", s > 0 ? 0 : 2).put("scores", scores);
            if (chinese) {
                String pinyin = pinyins.length == units.size() ? pinyins[i] : "";
                word.put("rawpinyin", pinyin).put("tone", "tone" + tone(pinyin)).put("phonemes", phonemes(pinyin, s));
                scores.put("tone", s).put("tone_sound_like", s > 0 ? "tone" + tone(pinyin) : "");
            } else {
                scores.put("prominence", s == 100 ? 1 : 0);
            }
            words.put(word);
        }
        int overall = units.isEmpty() ? 0 : Math.round((float) total / units.size());
        JSONObject result = new JSONObject()
                .put("overall", overall).put("pronunciation", overall).put("fluency", overall)
                .put("rhythm", overall).put("tone", overall).put("coherence", overall)
                .put("integrity", units.isEmpty() ? 0 : 100 * read / units.size())
                .put("speed", recordedMs > 0 ? (int) (read * 60000L / recordedMs) : 0)
                .put("duration", recordedMs / 1000.0)
                .put("words", words);
        if (!chinese) {
            // A word's stressed syllable is heard when the recording reaches through the whole word.
            result.put("stress", overall);
        }
        if (coreType.startsWith("open.")) {
            result.put("sentences", new JSONArray().put(new JSONObject().put("sentence", refText).put("overall", overall)));
        }
        JSONObject answer = new JSONObject().put("eof", 1).put("result", result);
        if (setting.getNeedAttachAudioUrlInResult() && audioPath != null) {
            answer.put("audioUrl", audioPath);
        }
        if (setting.getNeedRequestParamsInResult()) {
            answer.put("params", new JSONObject().put("request",
                    new JSONObject().put("coreType", coreType).put("refText", setting.getRefText())));
        }
        return answer;
    }

    private static String[] split(String text) {
        return text == null || text.trim().isEmpty() ? new String[0] : text.trim().split("\\s+");
    }

    /** The tone of a pinyin syllable from its tone mark or trailing digit; 5 is the neutral tone. */
    private static int tone(String pinyin) {
        String marks = Normalizer.normalize(pinyin, Normalizer.Form.NFD);
        if (marks.indexOf('\u0304') >= 0) return 1;
        if (marks.indexOf('\u0301') >= 0) return 2;
        if (marks.indexOf('\u030C') >= 0) return 3;
        if (marks.indexOf('\u0300') >= 0) return 4;
        char last = pinyin.isEmpty() ? ' ' : pinyin.charAt(pinyin.length() - 1);
        return last >= '1' && last <= '4' ? last - '0' : 5;
    }

    /** A syllable's initial and final, each scored like the syllable. */
    private static JSONArray phonemes(String pinyin, int score) throws JSONException {
        String plain = Normalizer.normalize(Normalizer.normalize(pinyin, Normalizer.Form.NFD)
                .replaceAll("[\\u0300\\u0301\\u0304\\u030C0-9]", ""), Normalizer.Form.NFC).toLowerCase();
        JSONArray phonemes = new JSONArray();
        String initial = "";
        for (String i : INITIALS) {
            if (plain.startsWith(i)) {
                initial = i;
                break;
            }
        }
        for (String phone : new String[]{initial, plain.substring(initial.length())}) {
            if (!phone.isEmpty()) {
                phonemes.put(new JSONObject().put("phone", phone).put("sound_like", score > 0 ? phone : "-")
                        .put("pronunciation", score));
            }
        }
        return phonemes;
    }
}
