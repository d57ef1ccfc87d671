/*
 * Stores and retrieves app state in MMKV key-value storage. Objects are turned into JSON strings
 * with Gson, while ints, booleans and string sets are stored directly. Most pairs use the default
 * MMKV instance, but some write to named instances chosen by an id. Each getter must rebuild
 * exactly the instance name and key its setter used, or it will not find the data and falls back
 * to null or a default. MMKV must have been initialized before any of these methods run, and no
 * other call order is required.
 */
package top.melmenix.dictation.constants

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import top.melmenix.common.extension.logD
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnDictionaryMenuBean
import top.melmenix.dictation.models.CnEnWordsBean
import top.melmenix.dictation.models.CnHandwriteUnitBean
import top.melmenix.dictation.models.CnPinyinListBean
import top.melmenix.dictation.models.CnRepeatWordsBean
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DictListBean
import top.melmenix.dictation.models.DubList2Bean
import top.melmenix.dictation.models.DubVoiceBean
import top.melmenix.dictation.models.DubVoicesWordsBean
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnHearingDetailBean
import top.melmenix.dictation.models.EnReadingDetailBean
import top.melmenix.dictation.models.FilterGameWordLog2Bean
import top.melmenix.dictation.models.HandwriteGameWordLogBean
import top.melmenix.dictation.models.HearingDictLogBean
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.PronunScoreListBean
import top.melmenix.dictation.models.PronunSetting
import top.melmenix.dictation.models.PronunceGameWordLogBean
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.TextbookDictLogBean
import top.melmenix.dictation.models.VideoHelpBean
import top.melmenix.dictation.models.WordDictLogBean
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.roaming.dictionary.CoursePath

class SpConstants {

    /**
     * Every member lives in the companion, so callers reach it as SpConstants.X without making an
     * instance. The const vals are plain strings. Of them, only CACHE_DEFAULT_DATA_KEY is read
     * inside this class.
     */
    companion object {
        const val BASE_URL = "base_url"      //基础url

        /**
         * setDataToCache and getDataFromCache both use this one key, so each MMKV instance named
         * by a mapId holds at most one cached value. getDataFromCache is a public inline function,
         * and it can only use this key because the key is public.
         */
        const val CACHE_DEFAULT_DATA_KEY = "_CACHE_DEFAULT_DATA_KEY_"

        const val GUIDE_SELECT_ROLE = "guide_select_role"  //选择角色
        const val GUIDE_ADD_CLASS = "guide_add_class"
        const val GUIDE_ADD_CHILD = "guide_add_child"
        const val GUIDE_SELECT_WORD_AND_WORDS = "guide_select_word_and_words"
        const val GUIDE_PREVIEW_HOMEWORK = "guide_preview_homework"
        const val GUIDE_ADD_ACCOUNT = "guide_add_account"
        const val GUIDE_COPYBOOK_SETTING = "guide_copy_book_setting"
        const val GUIDE_COPYBOOK2_SETTING = "guide_copy_book2_setting"
        const val GUIDE_COPYBOOK2_SETTING_DIALOG = "guide_copy_book2_setting_dialog"

        const val CREATING_HOMEWORK_DATA = "creating_homework_data"
        const val EN_CREATING_HOMEWORK_DATA = "en_creating_homework_data"
        const val SOUND_SOURCE_ID = "sound_source_id"
        const val EN_SOUND_SOURCE_ID = "en_sound_source_id"
        const val EN_CN_SOUND_SOURCE_ID = "en_cn_sound_source_id"
        const val EN_ASIDE_SOUND_SOURCE_ID = "en_aside_sound_source_id"
        const val EN_FOLLOW_SOUND_SOURCE_ID = "en_follow_sound_source_id"
        const val DICTATION_PLAY_INTERVAL = "dictation_play_interval"
        const val DICTATION_WORD_REPEAT_COUNT = "dictation_word_repeat_count"
        const val EN_DICTATION_PLAY_INTERVAL = "en_dictation_play_interval"
        const val EN_DICTATION_RECITE_WORDS_SPEED = "en_dictation_recite_words_speed"
        const val EN_DICTATION_WORD_REPEAT_COUNT = "en_dictation_word_repeat_count"
        const val EN_DICTATION_PLAY_INTERVAL2 = "en_dictation_play_interval2"
        const val EN_DICTATION_WORD_REPEAT_COUNT2 = "en_dictation_word_repeat_count2"
        const val EN_DICTATION_SHOW_CN = "en_dictation_show_cn"
        const val EN_DICTATION_LANGUAGE = "en_dictation_language"
        const val LAST_EXPAND_LESSON_ID = "last_expand_lesson_id"
        const val EN_LAST_EXPAND_LESSON_ID = "en_last_expand_lesson_id"
        const val CN_CUSTOM_WRONG_BOOK_FOLDER_ID = "cn_custom_wrong_book_folder_id"
        const val EN_CUSTOM_WRONG_BOOK_FOLDER_ID = "en_custom_wrong_book_folder_id"
        const val PUSH_ON = "push_on"
        const val PUSH_DIALOG_NEED_SHOW = "push_dialog_need_show"
        const val INVITED_UID = "invited_uid"

        const val SHOW_OPEN_PAGE_AD = "show_open_page_ad"
        const val SHOW_NEW_USER_COUPON = "show_new_user_coupon"
        const val SELECT_CN_VOICE_NO_REMINDERS = "select_cn_voice_no_reminders"
        const val SELECT_VOICES_NO_REMINDERS = "select_voices_no_reminders"

        const val DUBBING_LESSON_DATA = "dubbing_lesson_data"
        const val DUBBING_EN_LESSON_DATA = "dubbing_en_lesson_data"
        const val LAST_EXPAND_DUBBING_LESSON_ID = "last_expand_dubbing_lesson_id"

        const val EN_PHONETICS_DICTATION_ORDER = "en_phonetics_dictation_order"
        const val CN_PHONETICS_DICTATION_ORDER = "cn_phonetics_dictation_order"

        const val EN_PHONETICS_DICTATION_REPEAT = "en_phonetics_dictation_repeat"
        const val CN_PHONETICS_DICTATION_REPEAT = "cn_phonetics_dictation_repeat"

        const val EN_PHONETICS_FOLLOW_REPEAT = "en_phonetics_follow_repeat"
        const val CN_PHONETICS_FOLLOW_REPEAT = "cn_phonetics_follow_repeat"

        const val CN_FOLLOW_READING_INTERVAL_TYPE = "cn_follow_reading_interval_type"
        const val CN_FOLLOW_READING_VOICE = "cn_follow_reading_voice"

        const val CN_EN_LIST_DATA = "cn_en_list_data"
        const val CN_EN_VER = "cn_en_ver"

        const val DELETE_ERROR_ALPHABET_VOICE = "delete_error_alphabet_voice"

        const val CN_SPECIAL_SUBJECT_FOLLOW_READING_PLAY_SEX = "cn_special_subject_follow_reading_play_sex"
        const val CN_SPECIAL_SUBJECT_FOLLOW_READING_INTERVAL_TYPE = "cn_special_subject_follow_reading_interval_type"
        const val SELECT_EN_FOLLOW_VOICE_NO_REMINDERS = "select_en_follow_voice_no_reminders"
        const val EN_FOLLOW_READING_SHOW_CHINESE = "en_follow_reading_show_chinese"
        const val EN_FOLLOW_READING_PLAY_SPEED = "en_follow_reading_play_speed"
        const val EN_FOLLOW_READING_PLAY_TIMES = "en_follow_reading_play_times"
        const val EN_FOLLOW_READING_INTERVAL_TYPE = "en_follow_reading_interval_type"
        const val EN_SPECIAL_SUBJECT_FOLLOW_READING_INTERVAL_TYPE = "en_special_subject_follow_reading_interval_type"
        const val EN_SPECIAL_SUBJECT_FOLLOW_READING_PLAY_CN_VOICE = "en_special_subject_follow_reading_play_cn_voice"
        const val EN_SPECIAL_SUBJECT_FOLLOW_READING_PLAY_EN_VOICE = "en_special_subject_follow_reading_play_en_voice"
        const val EN_SPECIAL_SUBJECT_FOLLOW_READING_PLAY_FOLLOW_VOICE = "en_special_subject_follow_reading_play_follow_voice"
        const val SELECT_EN_VOICE_NO_REMINDERS = "select_en_voice_no_reminders"

        const val EN_FOLLOW_READING_IS_LYRICS_MODE = "en_follow_reading_is_lyrics_mode"  //英语歌词模式

        /**
         * Unlike the other values here, this value is upper case and equals the constant's own
         * name. Any code that reads or writes it must use this exact string.
         */
        const val EN_PHONETICS_SHOW_CN = "EN_PHONETICS_SHOW_CN"  //英语语音基础 显示中文

        const val EN_PHONETICS_PLAY_INTERVAL = "en_phonetics_play_interval"    //英语语音基础 播放间隔

        const val EN_PHONETICS_REPEAT_COUNT = "en_phonetics_repeat_count" //英语语音基础 播放次数


        /**
         * The language picks the prefix of both the instance name and the key. For example, id 3
         * in English goes to instance "en_special_subject_3" under key
         * "en_special_subject_detail_3". Each subject therefore gets its own MMKV instance per
         * language.
         */
        private fun setSpecialSubjectDetail(id: Int, isEn: Boolean, bean: SpecialSubjectDetailBean) {
            val json = Gson().toJson(bean)
            val from = if (isEn) "en" else "cn"
            MMKV.mmkvWithID(from + "_special_subject_" + id).putString(from + "_special_subject_detail_" + id, json)
        }

        /**
         * Returns null when nothing is stored. A stored string that Gson cannot parse is not
         * caught here, so the exception reaches the caller.
         */
        private fun getSpecialSubjectDetail(id: Int, isEn: Boolean): SpecialSubjectDetailBean? {
            val from = if (isEn) "en" else "cn"
            val json = MMKV.mmkvWithID(from + "_special_subject_" + id).getString(from + "_special_subject_detail_" + id, null)
                    ?: return null
            return Gson().fromJson(json, SpecialSubjectDetailBean::class.java)
        }

        /**
         * The public Cn and En wrappers only fix the language flag. As a result, Chinese and
         * English details for the same id never overwrite each other.
         */
        fun getCnSpecialSubjectDetail(id: Int): SpecialSubjectDetailBean? {
            return getSpecialSubjectDetail(id, false)
        }

        fun setCnSpecialSubjectDetail(id: Int, bean: SpecialSubjectDetailBean) {
            setSpecialSubjectDetail(id, false, bean)
        }

        fun getEnSpecialSubjectDetail(id: Int): SpecialSubjectDetailBean? {
            return getSpecialSubjectDetail(id, true)
        }

        fun setEnSpecialSubjectDetail(id: Int, bean: SpecialSubjectDetailBean) {
            setSpecialSubjectDetail(id, true, bean)
        }

        /**
         * The instance name and key carry no language prefix. Chinese and English subjects with
         * the same id therefore share one star value. Before setSpecialSubjectStar is called, this
         * returns 0.
         */
        fun getSpecialSubjectStar(id: Int): Int {
            return MMKV.mmkvWithID("special_subject_" + id).getInt("special_subject_star_" + id, 0)
        }

        fun setSpecialSubjectStar(id: Int, star: Int) {
            MMKV.mmkvWithID("special_subject_" + id).putInt("special_subject_star_" + id, star)
        }

        /**
         * Overwrites whatever was cached before in the mapId instance. Gson serializes anyData by
         * its runtime class.
         */
        fun setDataToCache(mapId: String, anyData: Any) {
            MMKV.mmkvWithID(mapId).putString(CACHE_DEFAULT_DATA_KEY, Gson().toJson(anyData))
        }

        /**
         * reified is needed so that T::class.java can name the class at the call site. Because the
         * function is inline, its body is copied into the caller and may only touch public
         * members.
         */
        inline fun <reified T> getDataFromCache(mapId: String): T? {
            return try {
                val string = MMKV.mmkvWithID(mapId).getString(CACHE_DEFAULT_DATA_KEY, null) ?: return null
                // T::class.java carries no type arguments. If T is generic, such as a list of
                // beans, Gson fills the nested values with its own default types rather than the
                // declared element type.
                Gson().fromJson(string, T::class.java)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Only ever writes true, and no method in this class clears the flag. Once committed, a
         * step keeps reading as done.
         */
        fun commitGuideStepStatus(name: String) {
            MMKV.mmkvWithID("guide").putBoolean(name, true)
        }

        /**
         * Returns false for any name that has never been committed.
         */
        fun getGuideStepStatus(name: String): Boolean {
            return MMKV.mmkvWithID("guide").getBoolean(name, false)
        }

        /**
         * Uses one instance per id and one key per subId. The key contains a double underscore,
         * "cn_en_words__detail_", and setCnEnWords uses the same spelling; changing it in only one
         * place would strand stored data.
         */
        fun getCnEnWords(id: Int, subId: Int): CnEnWordsBean? {
            val json = MMKV.mmkvWithID("cn_en_words_$id").getString("cn_en_words__detail_$subId", null)
                    ?: return null
            return Gson().fromJson(json, CnEnWordsBean::class.java)
        }

        fun setCnEnWords(id: Int, subId: Int, bean: CnEnWordsBean) {
            val json = Gson().toJson(bean)
            MMKV.mmkvWithID("cn_en_words_$id").putString("cn_en_words__detail_$subId", json)
        }

        /**
         * The key is the digits of id followed directly by the digits of subId, with no separator.
         * For example, id 4 and subId 7 give key "47" in instance "cn_en_learn_rate". Returns 0
         * when nothing is stored.
         */
        fun getCnEnLearnRate(id: Int, subId: Int): Int {
            return MMKV.mmkvWithID("cn_en_learn_rate").getInt("$id$subId", 0)
        }

        fun setCnEnLearnRate(id: Int, subId: Int, rate: Int) {
            MMKV.mmkvWithID("cn_en_learn_rate").putInt("$id$subId", rate)
        }

        /**
         * Same layout as getCnEnWords: instance "cn_follow_reading_words_<id>" and key
         * "cn_follow_reading_words_detail_<subId>". Returns null when absent.
         */
        fun getCnFollowReadingWords(id: Int, subId: Int): CnRepeatWordsBean? {
            val json = MMKV.mmkvWithID("cn_follow_reading_words_$id").getString("cn_follow_reading_words_detail_$subId", null)
                    ?: return null
            return Gson().fromJson(json, CnRepeatWordsBean::class.java)
        }

        fun setCnFollowReadingWords(id: Int, subId: Int, bean: CnRepeatWordsBean) {
            val json = Gson().toJson(bean)
            MMKV.mmkvWithID("cn_follow_reading_words_$id").putString("cn_follow_reading_words_detail_$subId", json)
        }

        /**
         * Reads the same instance and joined-digit key that setCnFollowReadingLearnRate writes.
         * Returns 0 when nothing is stored.
         */
        fun getCnFollowReadingLeanRate(id: Int, subId: Int): Int {
            return MMKV.mmkvWithID("cn_follow_reading_learn_rate").getInt("$id$subId", 0)
        }

        fun setCnFollowReadingLearnRate(id: Int, subId: Int, rate: Int) {
            MMKV.mmkvWithID("cn_follow_reading_learn_rate").putInt("$id$subId", rate)
        }

        /**
         * Unlike most getters in this class, a JSON parse failure is caught here and reported as
         * null, just like a missing entry.
         */
        fun getEnHearingDetail(id: Int, subId: Int): EnHearingDetailBean? {
            val json = MMKV.mmkvWithID("en_hearing_$id").getString("en_hearing_detail_$subId", null)
                    ?: return null
            return try {
                Gson().fromJson(json, EnHearingDetailBean::class.java)
            } catch (ex: Exception) {
                null
            }
        }

        fun setEnHearingDetail(id: Int, subId: Int, bean: EnHearingDetailBean) {
            val json = Gson().toJson(bean)
            MMKV.mmkvWithID("en_hearing_$id").putString("en_hearing_detail_$subId", json)
        }

        /**
         * Stores in the default instance under one key per id and subId pair. For example, 3 and 1
         * give "reading_3_1". A parse failure returns null instead of throwing.
         */
        fun getReadingDetail(id: Int, subId: Int): EnReadingDetailBean? {
            val json = MMKV.defaultMMKV().getString("reading_${id}_${subId}", null)
                    ?: return null
            try {
                return Gson().fromJson(json, EnReadingDetailBean::class.java)
            } catch (ex: Exception) {
                return null
            }
        }

        fun setReadingDetail(id: Int, subId: Int, bean: EnReadingDetailBean) {
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("reading_${id}_${subId}", json)
        }

        /**
         * The key is the id as a decimal string inside the "adam_learn_rate" instance. Returns 0
         * when nothing is stored.
         */
        fun getAdamWordsLearnRate(id: Int): Int {
            return MMKV.mmkvWithID("adam_learn_rate").getInt(id.toString(), 0)
        }

        fun setAdamWordsLearnRate(id: Int, rate: Int) {
            MMKV.mmkvWithID("adam_learn_rate").putInt(id.toString(), rate)
        }

        /**
         * Reuses the SpecialSubjectDetailBean type but keeps it in its own "adam" instance, apart
         * from the special subject data. ?.let yields null when the key is absent.
         */
        fun getAdamWords(id: Int): SpecialSubjectDetailBean? {
            return MMKV.mmkvWithID("adam").getString("adam_${id}", null)?.let {
                Gson().fromJson(it, SpecialSubjectDetailBean::class.java)
            }
        }

        fun setAdamWords(id: Int, bean: SpecialSubjectDetailBean) {
            MMKV.mmkvWithID("adam").putString("adam_${id}", Gson().toJson(bean))
        }

        /**
         * The key joins the prefix and id with no separator; id 12 gives "co_book_star12". Returns
         * 0 when nothing is stored.
         */
        fun getCobookStar(id: Int): Int {
            return MMKV.defaultMMKV().getInt("co_book_star$id", 0)
        }

        fun setCobookStar(id: Int, star: Int) {
            MMKV.defaultMMKV().putInt("co_book_star$id", star)
        }

        /**
         * The return inside let leaves the whole function with the parsed path. When the key is
         * absent, the ?.let is skipped and null is returned.
         */
        fun getCurrentCoursePath(id: Int): CoursePath? {
            return MMKV.defaultMMKV().getString("${id}_course_path", null)?.let {
                return Gson().fromJson(it, CoursePath::class.java)
            }
        }

        fun setCurrentCoursePath(id: Int, bean: CoursePath) {
            MMKV.defaultMMKV().putString("${id}_course_path", Gson().toJson(bean))
        }

        /**
         * A positive cid takes precedence over uid. For example, uid 5 with cid 0 reads
         * "hearing_dict_log_uid_5", while uid 5 with cid 8 reads "hearing_dict_log_cid_8". A zero
         * or negative cid falls back to uid.
         */
        fun getHearingDictLog(uid: Int, cid: Int): HearingDictLogBean? {
            var from = uid
            var catId = "uid"
            if (cid > 0) {
                catId = "cid"
                from = cid
            }
            val json = MMKV.defaultMMKV().getString(String.format("hearing_dict_log_%s_%d", catId, from), null)
                    ?: return null
            return Gson().fromJson(json, HearingDictLogBean::class.java)
        }

        /**
         * Must apply the same cid-over-uid rule as getHearingDictLog, or a saved log would be
         * written under a key the getter never reads.
         */
        fun setHearingDictLog(uid: Int, cid: Int, bean: HearingDictLogBean) {
            var from = uid
            var catId = "uid"
            if (cid > 0) {
                catId = "cid"
                from = cid
            }
            MMKV.defaultMMKV().putString(String.format("hearing_dict_log_%s_%d", catId, from), Gson().toJson(bean))
        }

        /**
         * Follows the same cid-over-uid rule, under the prefix "word_dict_log_". For example, cid
         * 2 gives "word_dict_log_cid_2".
         */
        fun getWordDictLog(uid: Int, cid: Int): WordDictLogBean? {
            var from = uid
            var catId = "uid"
            if (cid > 0) {
                catId = "cid"
                from = cid
            }
            val json = MMKV.defaultMMKV().getString(String.format("word_dict_log_%s_%d", catId, from), null)
                    ?: return null
            return Gson().fromJson(json, WordDictLogBean::class.java)
        }

        fun setWordDictLog(uid: Int, cid: Int, bean: WordDictLogBean) {
            var from = uid
            var catId = "uid"
            if (cid > 0) {
                catId = "cid"
                from = cid
            }
            MMKV.defaultMMKV().putString(String.format("word_dict_log_%s_%d", catId, from), Gson().toJson(bean))
        }

        /**
         * The key combines id and bookKey; id 7 with bookKey "a" gives "7_dict_log_a". Returns
         * null when absent.
         */
        fun getTextbookDictLog(id: Int,bookKey:String): TextbookDictLogBean? {
            val json = MMKV.defaultMMKV().getString("${id}_dict_log_${bookKey}", null)
                    ?: return null
            return Gson().fromJson(json, TextbookDictLogBean::class.java)
        }

        fun setTextbookDictLog(id: Int,bookKey:String, bean: TextbookDictLogBean) {
            MMKV.defaultMMKV().putString("${id}_dict_log_${bookKey}", Gson().toJson(bean))
        }

        /**
         * Never returns null. When nothing is stored, it returns a new PronunSetting() built from
         * that class's defaults, and that default is not written back.
         */
        fun getPronunSetting(): PronunSetting {
            val string = MMKV.defaultMMKV().getString("pronunSetting", null)
                    ?: return PronunSetting()
            return Gson().fromJson(string, PronunSetting::class.java)
        }

        /**
         * A null setting is ignored, so the previously stored setting stays in place.
         */
        fun setPronunSetting(setting: PronunSetting?) {
            setting?.let {
                val string = Gson().toJson(it)
                MMKV.defaultMMKV().putString("pronunSetting", string)
            }

        }

        /**
         * index keeps several paint settings apart, and the default 1 uses key "paintSetting_1".
         * When absent, it returns PaintSetting(3, 1) without storing it.
         */
        fun getPaintSetting(index: Int = 1): PaintSetting {
            val string = MMKV.defaultMMKV().getString("paintSetting_$index", null)
                    ?: return PaintSetting(3, 1)
            return Gson().fromJson(string, PaintSetting::class.java)
        }

        fun setPaintSetting(paintSetting: PaintSetting, index: Int = 1) {
            val string = Gson().toJson(paintSetting)
            MMKV.defaultMMKV().putString("paintSetting_$index", string)
        }

        /**
         * wrong selects key "handwrite_set_wrong", otherwise "handwrite_set_right". The stored
         * strings are copied into a new HashSet, so changes the caller makes do not touch the set
         * MMKV returned. Returns an empty set when absent.
         */
        fun getHandwriteSet(wrong: Boolean = false): HashSet<String> {
            val from = if (wrong) "wrong" else "right"
            val stringSet = MMKV.defaultMMKV().getStringSet(String.format("handwrite_set_%s", from), null)
                    ?: return hashSetOf()
            val hashSet = hashSetOf<String>()
            stringSet.forEach {
                hashSet.add(it)
            }
            return hashSet
        }

        /**
         * Replaces the whole stored set. Because wrong has a default but wSet does not, a call
         * that leaves out wrong must pass wSet by name.
         */
        fun setHandwriteSet(wrong: Boolean = false, wSet: Set<String>) {
            val from = if (wrong) "wrong" else "right"
            MMKV.defaultMMKV().putStringSet(String.format("handwrite_set_%s", from), wSet)
        }


        /**
         * The key joins the prefix and id with no separator; id 5 gives "dictionary_menu5".
         */
        fun getDictionaryMenu(id: Int): CnDictionaryMenuBean? {
            val string = MMKV.defaultMMKV().getString("dictionary_menu$id", null)
                    ?: return null
            return Gson().fromJson(string, CnDictionaryMenuBean::class.java)
        }

        fun setDictionaryMenu(id: Int, bean: CnDictionaryMenuBean) {
            val string = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("dictionary_menu$id", string)
        }

        //中文辅导语音列表
        fun getDubListBean(): DubList2Bean? {
            // A single fixed key, "dub_list2", holds one list for the whole app. Returns null when
            // absent.
            val list = MMKV.defaultMMKV().getString("dub_list2", null)
                    ?: return null
            return Gson().fromJson(list, DubList2Bean::class.java)
        }

        fun setDubListBean(bean: DubList2Bean) {
            val string = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("dub_list2", string)
        }

        //中文/英语辅导语音
        fun getDubVoiceBean(isEn: Boolean): DubVoiceBean? {
            val from = if (isEn) "en" else "cn"
            val string = MMKV.defaultMMKV().getString("${from}_dub_voice", null)
                    ?: return null
            return Gson().fromJson(string, DubVoiceBean::class.java)
        }

        fun setDubVoiceBean(isEn: Boolean, bean: DubVoiceBean) {
            val from = if (isEn) "en" else "cn"
            val string = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("${from}_dub_voice", string)
        }

        //辅导单词列表
        fun getDubVoicesWords(uid: Int, cid: Int, isEn: Boolean): DubVoicesWordsBean? {
            val from = if (isEn) "en" else "cn"
            var key = String.format("%s_dub_voices_words_uid_%d", from, uid)
            if (cid > 0) {
                key = String.format("%s_dub_voices_words_cid_%d", from, cid)
            }
            val json = MMKV.defaultMMKV().getString(key, null)
                    ?: return null
            return Gson().fromJson(json, DubVoicesWordsBean::class.java)
        }

        /**
         * Builds the key with the same rule as getDubVoicesWords, so both methods address the same
         * entry.
         */
        fun setDubVoicesWords(uid: Int, cid: Int, isEn: Boolean, bean: DubVoicesWordsBean) {
            val from = if (isEn) "en" else "cn"
            var key = String.format("%s_dub_voices_words_uid_%d", from, uid)
            if (cid > 0) {
                key = String.format("%s_dub_voices_words_cid_%d", from, cid)
            }
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString(key, json)
        }

        //中文/英语自定义辅导
        fun getShowRecord(isEn: Boolean): Boolean {
            val from = if (isEn) "en" else "cn"
            return MMKV.defaultMMKV().getBoolean("${from}_show_record", false)
        }

        fun setShowRecord(isEn: Boolean, show: Boolean) {
            val from = if (isEn) "en" else "cn"
            MMKV.defaultMMKV().putBoolean("${from}_show_record", show)
        }


        //查看视频帮助
        fun getVideoHelpBean(): VideoHelpBean? {
            val list = MMKV.defaultMMKV().getString("video_help_bean", null)
                    ?: return null
            return Gson().fromJson(list, VideoHelpBean::class.java)
        }

        /**
         * A null bean is still written: Gson turns null into the text "null". Reading that text
         * back through fromJson yields null again, so passing null effectively clears the entry.
         */
        fun setVideoHelpBean(bean: VideoHelpBean?) {
            val string = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("video_help_bean", string)
        }

        fun getHandwriteBean(): CnHandwriteUnitBean? {
            val list = MMKV.defaultMMKV().getString("cn_handwrite_bean", null)
                    ?: return null
            return Gson().fromJson(list, CnHandwriteUnitBean::class.java)
        }

        /**
         * Unlike setVideoHelpBean, a null bean returns early and leaves the earlier value stored.
         */
        fun setHandwriteBean(bean: CnHandwriteUnitBean?) {
            if (bean == null) return
            val string = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("cn_handwrite_bean", string)
        }

        //拼音
        fun getPinyinListBean(id: Int): CnPinyinListBean? {
            val list = MMKV.defaultMMKV().getString("pinyinList$id", null)
                    ?: return null
            return Gson().fromJson(list, CnPinyinListBean::class.java)
        }

        /**
         * The key joins "pinyinList" and the id with no separator. A null bean is skipped, keeping
         * the previous list.
         */
        fun setPinyinListBean(id: Int, bean: CnPinyinListBean?) {
            if (bean == null) return
            val string = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("pinyinList$id", string)
        }

        //默认点读书
        fun getDefaultVelraRel(id: Int): VelraRelItem {
            // orEmpty makes a missing key and an empty string both fall through to the built-in
            // defaults. These defaults are not written back, so they are rebuilt on every read
            // until setDefaultVelraRel is called.
            val json = MMKV.defaultMMKV().getString("${id}_default_dict", null).orEmpty()
            logD("visionText getDefaultVelraRel $id $json")
            // When a stored value exists, it is parsed without a try. Malformed JSON therefore
            // throws to the caller instead of falling back to the defaults.
            return if (json.isNotEmpty()) Gson().fromJson(json, VelraRelItem::class.java) else {
                // The fallback item is picked by id. Only 1 and 2 have dedicated defaults, and id
                // 2's default is the only one whose first argument is true.
                when (id) {
                    1 -> {
                        VelraRelItem(false, 1, 0, 9, img_url = "https://static.example/media/thumbnail_cn/9.jpg", title = "人教五年级 上学期", word_count = 999, root_short_title = "语文K12同步教材")
                    }
                    2 -> {
                        VelraRelItem(true, 1, 10, 5, img_url = "https://static.example/media/thumbnail_en/5.jpg", title = "湘少版 五年级 上学期", word_count = 365, root_short_title = "English同步教材")
                    }
                    else -> {
                        // Any other id gets the same first four arguments, title and word count as
                        // id 1. It leaves img_url and root_short_title to VelraRelItem's own
                        // defaults.
                        VelraRelItem(false, 1, 0, 9, title = "人教五年级 上学期", word_count = 999)
                    }
                }
            }
        }

        /**
         * Writes the key that getDefaultVelraRel reads. Once a value is stored, it replaces the
         * built-in default for this id.
         */
        fun setDefaultVelraRel(id: Int, bean: VelraRelItem) {
            val json = Gson().toJson(bean)
            logD("visionText setDefaultVelraRel $id $json")
            MMKV.defaultMMKV().putString("${id}_default_dict", json)
        }

        //点读列表
        fun getDictList(id: Int): DictListBean? {
            val json = MMKV.defaultMMKV().getString("${id}_dict_list", null)
                    ?: return null
            return Gson().fromJson(json, DictListBean::class.java)
        }

        fun setDictList(id: Int, bean: DictListBean) {
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("${id}_dict_list", json)
        }

        //字词过滤游戏日志
        fun getFilterGameBean(id: Int, subId: Int): FilterGameWordLog2Bean? {
            val json = MMKV.defaultMMKV().getString("${id}_${subId}_filter_game_log", null)
                    ?: return null
            return Gson().fromJson(json, FilterGameWordLog2Bean::class.java)
        }

        fun setFilterGameBean(id: Int, subId: Int, bean: FilterGameWordLog2Bean?) {
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("${id}_${subId}_filter_game_log", json)
        }

        //拼字过滤游戏日志
        fun getPinziGameBean(id: Int, subId: Int): FilterGameWordLog2Bean? {
            val json = MMKV.defaultMMKV().getString("${id}_${subId}_pinzi_game_log", null)
                    ?: return null
            return Gson().fromJson(json, FilterGameWordLog2Bean::class.java)
        }

        fun setPinziGameBean(id: Int, subId: Int, bean: FilterGameWordLog2Bean?) {
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("${id}_${subId}_pinzi_game_log", json)
        }

        //写写写游戏日志
        fun getHandwriteGameBean(id: Int, subId: Int): HandwriteGameWordLogBean? {
            val json = MMKV.defaultMMKV().getString("${id}_${subId}_write_game_log", null)
                    ?: return null
            return Gson().fromJson(json, HandwriteGameWordLogBean::class.java)
        }

        fun setHandwriteGameBean(id: Int, subId: Int, bean: HandwriteGameWordLogBean?) {
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("${id}_${subId}_write_game_log", json)
        }

        //听音选词日志
        fun getPronunceGameBean(id: Int, subId: Int): PronunceGameWordLogBean? {
            val json = MMKV.defaultMMKV().getString("${id}_${subId}_pronunce_game_log", null)
                    ?: return null
            return Gson().fromJson(json, PronunceGameWordLogBean::class.java)
        }

        fun setPronunceGameBean(id: Int, subId: Int, bean: PronunceGameWordLogBean?) {
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("${id}_${subId}_pronunce_game_log", json)
        }

        //拼音列表播听日志
        fun getPronunDictLog(uid: Int, cid: Int): PronunScoreListBean? {
            var from = uid
            var catId = "uid"
            if (cid > 0) {
                catId = "cid"
                from = cid
            }
            val json = MMKV.defaultMMKV().getString(String.format("pronun_dict_log_%s_%d", catId, from), null)
                    ?: return null
            return Gson().fromJson(json, PronunScoreListBean::class.java)
        }

        fun setPronunDictLog(uid: Int, cid: Int, bean: PronunScoreListBean) {
            var from = uid
            var catId = "uid"
            if (cid > 0) {
                catId = "cid"
                from = cid
            }
            MMKV.defaultMMKV().putString(String.format("pronun_dict_log_%s_%d", catId, from), Gson().toJson(bean))
        }

        //获取中文英语文件夹id
        fun getFolderId(id: Int, subId: Int, isEn: Boolean, wrongbookType: WrongbookType): Int {
            val from = if (isEn) "en" else "cn"
            return MMKV.defaultMMKV().getInt(String.format("folder_%s_%d_%d_%d", from, id, subId, wrongbookType.toInt()), -1)
        }

        fun setFolderId(id: Int, subId: Int, folderId: Int, isEn: Boolean, wrongbookType: WrongbookType) {
            val from = if (isEn) "en" else "cn"
            MMKV.defaultMMKV().putInt(String.format("folder_%s_%d_%d_%d", from, id, subId, wrongbookType.toInt()), folderId)
        }

        /**
         * MMKV stores only string sets, so the ints are kept as decimal strings and parsed back
         * here. Returns an empty set when absent; a stored string that is not a number makes toInt
         * throw.
         */
        fun getEnSyllableSet(): HashSet<Int> {
            val stringSet = MMKV.defaultMMKV().getStringSet("en_syllable_set", null)
                    ?: return hashSetOf()
            val hashSet = hashSetOf<Int>()
            stringSet.forEach {
                hashSet.add(it.toInt())
            }
            return hashSet
        }

        /**
         * Each int is converted to its decimal string so that getEnSyllableSet can parse it back.
         * The stored set is replaced as a whole.
         */
        fun setEnSyllableSet(wSet: Set<Int>) {
            val hashSet = hashSetOf<String>()
            wSet.forEach {
                hashSet.add(it.toString())
            }
            MMKV.defaultMMKV().putStringSet("en_syllable_set", hashSet)
        }

        /**
         * The key joins three ids; 1, 2 and 3 give "cn_dict_words_1_2_3". English words use the
         * "en_" prefix, so the two languages never share entries.
         */
        fun getCnDictWords(id: Int, subId: Int, thirdId: Int): CnDictWordsBean? {
            val mmkv = MMKV.defaultMMKV()
            val json = mmkv.getString("cn_dict_words_${id}_${subId}_$thirdId", null)
                    ?: return null
            return Gson().fromJson(json, CnDictWordsBean::class.java)
        }

        fun setCnDictWords(id: Int, subId: Int, thirdId: Int, bean: CnDictWordsBean) {
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("cn_dict_words_${id}_${subId}_$thirdId", json)
        }

        fun getEnDictWords(id: Int, subId: Int, thirdId: Int): EnDictWordsBean? {
            val mmkv = MMKV.defaultMMKV()
            val json = mmkv.getString("en_dict_words_${id}_${subId}_$thirdId", null)
                    ?: return null
            return Gson().fromJson(json, EnDictWordsBean::class.java)
        }

        fun setEnDictWords(id: Int, subId: Int, thirdId: Int, bean: EnDictWordsBean) {
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString("en_dict_words_${id}_${subId}_$thirdId", json)
        }

        /**
         * Returns -1 when no textbook has been chosen for this id.
         */
        fun getCnDubbingSelectTextbookByRole(id: Int): Int {
            return MMKV.defaultMMKV().getInt("cn_dubbing_role_select_textbook_$id", -1)
        }

        fun setCnDubbingSelectTextbookByRole(id: Int, textbookId: Int) {
            MMKV.defaultMMKV().putInt("cn_dubbing_role_select_textbook_$id", textbookId)
        }

        /**
         * TypeToken keeps the ArrayList<String> type, so the parsed elements are Strings. When
         * nothing is stored, a new empty list is returned and not saved.
         */
        fun getSearchWords(id: Int): ArrayList<String> {
            val json = MMKV.defaultMMKV().getString("${id}_search_words", null)
                    ?: return arrayListOf()
            return Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
        }

        /**
         * Serializes and replaces the whole list. Appending one word means reading the list,
         * adding to it, and passing it back.
         */
        fun setSearchWords(id: Int, wordsList: ArrayList<String>) {
            MMKV.defaultMMKV().putString("${id}_search_words", Gson().toJson(wordsList))
        }

        /**
         * An id of 0 returns 0 without reading storage. setFansCount also refuses id 0, so that
         * key is never written.
         */
        fun getFansCount(id: Int): Int {
            if (id == 0) return 0
            return MMKV.defaultMMKV().getInt("fans_count_$id", 0)
        }

        fun setFansCount(id: Int, count: Int) {
            if (id == 0) return
            MMKV.defaultMMKV().putInt("fans_count_$id", count)
        }

        /**
         * Follows the same id 0 rule as getFansCount, under keys "like_count_<id>".
         */
        fun getLikeCount(id: Int): Int {
            if (id == 0) return 0
            return MMKV.defaultMMKV().getInt("like_count_$id", 0)
        }

        fun setLikeCount(id: Int, count: Int) {
            if (id == 0) return
            MMKV.defaultMMKV().putInt("like_count_$id", count)
        }

        /**
         * A single global int under "market_ts". Returns 0 until setMarketRateTs is called.
         */
        fun getMarketRateTs(): Int {
            return MMKV.defaultMMKV().getInt("market_ts", 0)
        }

        fun setMarketRateTs(ts: Int) {
            MMKV.defaultMMKV().putInt("market_ts", ts)
        }

        /**
         * The key joins the prefix and id with no separator; id 3 gives "child_handwrite_data3".
         * Returns null when absent, and a parse failure is not caught.
         */
        fun getChildHandwritData(id: Int):ChildHandwriteDataBean? {
            val key = "child_handwrite_data$id"
            val json = MMKV.defaultMMKV().getString(key,null)
                ?: return null
            return Gson().fromJson(json,ChildHandwriteDataBean::class.java)
        }

        fun setChildHandwritData(id: Int, bean: ChildHandwriteDataBean) {
            val key = "child_handwrite_data$id"
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().putString(key,json)
        }
    }
}
