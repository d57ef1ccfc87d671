/*
 * Stores app settings and cached data in MMKV key-value storage, mostly as Gson JSON strings.
 * Paired save/get functions in the companion object each build a key from their arguments, write
 * or read a string, and turn it back into a model class. When nothing is stored, a getter returns
 * null, a fixed default or an empty collection. Most pairs use the default MMKV instance, but some
 * use named instances from mmkvWithID, several of them one per uid, so each user's data sits in
 * its own store. Several log pairs use a cid-based key when cid > 0 and a uid-based key otherwise,
 * so a read must pass the same cid as the write. Only getCacheData, getEnHearingDetail and
 * getEnReadingDetail catch parse errors; the other getters let Gson exceptions reach the caller.
 */
package app.storage

import catalog.CoursePath
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import top.melmenix.common.extension.logD
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.models.ChildKnownIdsBean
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

// SharedPreferences key常量
class SpConstants {

    /**
     * All members live in the companion object, so callers use them as SpConstants.name without
     * creating an instance. Of the string constants, the shown functions read only
     * cacheDefaultDataKey; the others are key names that callers pass to storage themselves.
     */
    companion object {
        const val invitedUid: String = "invited_uid"
        const val baseUrl: String = "base_url"
        const val guideAddAccount: String = "guide_add_account"
        const val guideAddChild: String = "guide_add_child"
        const val guideAddClass: String = "guide_add_class"
        const val guideCopyBookSetting: String = "guide_copy_book_setting"
        const val guideSelectWordAndWords: String = "guide_select_word_and_words"
        const val guidePreviewHomework: String = "guide_preview_homework"
        const val guideCopyBook2Setting: String = "guide_copy_book2_setting"
        const val guideCopyBook2SettingDialog: String = "guide_copy_book2_setting_dialog"
        const val guideSelectRole: String = "guide_select_role"
        const val pushOn: String = "push_on"
        const val pushDialogNeedShow: String = "push_dialog_need_show"
        const val soundSourceId: String = "sound_source_id" // 汉字听写音源
        const val enSoundSourceId: String = "en_sound_source_id" // 词语听写音源
        const val enCnSoundSourceId: String = "en_cn_sound_source_id" // 英中词语听写音源
        const val enFollowSoundSourceId: String = "en_follow_sound_source_id" // 英文跟读音源
        const val enAsideSoundSourceId: String = "en_aside_sound_source_id" // 英文朗读音源
        const val creatingHomeworkData: String = "creating_homework_data"
        const val enCreatingHomeworkData: String = "en_creating_homework_data"
        /**
         * Each dictation mode keeps its repeat count and play interval under its own key. The keys
         * ending in 2 are separate entries from their unsuffixed versions, so writing one leaves
         * the other unchanged.
         */
        const val dictationWordRepeatCount: String = "dictation_word_repeat_count"
        const val dictationPlayInterval: String = "dictation_play_interval"
        const val enDictationShowCn: String = "en_dictation_show_cn"
        const val enDictationWordRepeatCount: String = "en_dictation_word_repeat_count"
        const val enDictationPlayInterval: String = "en_dictation_play_interval"
        const val enDictationLanguage: String = "en_dictation_language"
        const val enFollowReadingIntervalType: String = "en_follow_reading_interval_type"
        const val enDictationWordRepeatCount2: String = "en_dictation_word_repeat_count2"
        const val enDictationPlayInterval2: String = "en_dictation_play_interval2"
        const val enDictationReciteWordsSpeed: String = "en_dictation_recite_words_speed"

        const val enFollowReadingIsLyricsMode: String = "en_follow_reading_is_lyrics_mode"
        const val enFollowReadingPlayTimes: String = "en_follow_reading_play_times"
        const val enFollowReadingShowChinese: String = "en_follow_reading_show_chinese"
        const val selectVoicesNoReminders: String = "select_voices_no_reminders"
        const val enFollowReadingPlaySpeed: String = "en_follow_reading_play_speed"

        // 英文听写语音选择预览
        const val selectEnVoiceNoReminders: String = "select_en_voice_no_reminders"
        const val selectCnVoiceNoReminders: String = "select_cn_voice_no_reminders"
        const val selectEnFollowVoiceNoReminders: String = "select_en_follow_voice_no_reminders"
        const val deleteErrorAlphabetVoice: String = "delete_error_alphabet_voice"

        /**
         * Its value is upper case, unlike its neighbours. MMKV keys are case-sensitive, so this
         * exact string must be kept or values already stored under it can no longer be read.
         */
        const val enPhoneticsShowCn: String = "EN_PHONETICS_SHOW_CN"
        const val enPhoneticsRepeatCount: String = "en_phonetics_repeat_count"
        const val enPhoneticsPlayInterval: String = "en_phonetics_play_interval"

        const val cnPhoneticsDictationOrder: String = "cn_phonetics_dictation_order"
        const val cnPhoneticsDictationRepeat: String = "cn_phonetics_dictation_repeat"
        const val cnPhoneticsFollowRepeat: String = "cn_phonetics_follow_repeat"

        const val enPhoneticsDictationOrder: String = "en_phonetics_dictation_order"
        const val enPhoneticsDictationRepeat: String = "en_phonetics_dictation_repeat"
        const val enPhoneticsFollowRepeat: String = "en_phonetics_follow_repeat"

        const val cnSpecialSubjectFollowReadingPlaySex: String = "cn_special_subject_follow_reading_play_sex"
        const val cnSpecialSubjectFollowReadingIntervalType: String = "cn_special_subject_follow_reading_interval_type"
        const val enSpecialSubjectFollowReadingPlayFollowVoice: String = "en_special_subject_follow_reading_play_follow_voice"
        const val enSpecialSubjectFollowReadingPlayEnVoice: String = "en_special_subject_follow_reading_play_en_voice"
        const val enSpecialSubjectFollowReadingPlayCnVoice: String = "en_special_subject_follow_reading_play_cn_voice"
        const val enSpecialSubjectFollowReadingIntervalType: String = "en_special_subject_follow_reading_interval_type"

        const val cnFollowReadingVoice: String = "cn_follow_reading_voice"
        const val cnFollowReadingIntervalType: String = "cn_follow_reading_interval_type"

        const val enCustomWrongBookFolderId: String = "en_custom_wrong_book_folder_id"
        const val cnCustomWrongBookFolderId: String = "cn_custom_wrong_book_folder_id"

        const val showOpenPageAd: String = "show_open_page_ad"

        /**
         * The fixed key used inside every named instance handled by getCacheData and
         * saveCacheData. Each mapId store therefore holds a single cached value under this key,
         * and each save replaces it.
         */
        const val cacheDefaultDataKey: String = "_CACHE_DEFAULT_DATA_KEY_"

        const val showNewUserCoupon: String = "show_new_user_coupon"

        const val lastExpandLessonId: String = "last_expand_lesson_id"
        const val lastExpandDubbingLessonId: String = "last_expand_dubbing_lesson_id"
        const val enLastExpandLessonId: String = "en_last_expand_lesson_id"

        const val dubbingLessonData: String = "dubbing_lesson_data"
        const val dubbingEnLessonData: String = "dubbing_en_lesson_data"

        const val cnEnVer: String = "cn_en_ver"
        const val cnEnListData: String = "cn_en_list_data"

        /**
         * Gson writes the text "null" when bean is null, so a null save overwrites the old value.
         * A later getVideoHelp then returns null.
         */
        fun saveVideoHelp(bean: VideoHelpBean?) {
            MMKV.defaultMMKV().putString("video_help_bean", Gson().toJson(bean))
        }

        fun getVideoHelp(): VideoHelpBean? {
            // The elvis returns null only when the key was never written. A stored "null" string
            // still reaches fromJson, which also yields null.
            val json = MMKV.defaultMMKV().getString("video_help_bean", null) ?: return null
            return Gson().fromJson(json, VideoHelpBean::class.java)
        }


        /**
         * Guide flags live in their own MMKV instance named "guide", keyed by the caller's name.
         * This function only ever sets a flag to true; nothing shown clears it.
         */
        fun setGuideDone(name: String) {
            MMKV.mmkvWithID("guide").putBoolean(name, true)
        }

        /**
         * Returns false until setGuideDone has been called with exactly the same name.
         */
        fun isGuideShown(name: String): Boolean {
            return MMKV.mmkvWithID("guide").getBoolean(name, false)
        }

        /**
         * userId defaults to 1, giving the key "paintSetting_1". Each userId gets its own entry.
         */
        fun savePaintSetting(paintSetting: PaintSetting, userId: Int = 1) {
            val key = "paintSetting_$userId"
            MMKV.defaultMMKV().putString(key, Gson().toJson(paintSetting))
        }

        fun getPaintSetting(userId: Int = 1): PaintSetting {
            val key = "paintSetting_$userId"
            // With nothing saved, a new PaintSetting(3, 1) is returned but not written back. Each
            // call keeps building a fresh default until savePaintSetting runs.
            val json = MMKV.defaultMMKV().getString(key, null) ?: return PaintSetting(3, 1)
            return Gson().fromJson(json, PaintSetting::class.java)
        }

        /**
         * qid is the stored value, not part of the key. With en = false, uid 5, cid 7 and a type
         * whose toInt() gives 2, the key is "folder_cn_5_7_2". getWrongbookFolderId must build the
         * identical string to read it.
         */
        fun saveWrongbookFolderId(uid: Int, cid: Int, qid: Int, en: Boolean, wrongbookType: WrongbookType) {
            val key = String.format("folder_%s_%d_%d_%d", if (en) "en" else "cn", uid, cid, wrongbookType.toInt())
            MMKV.defaultMMKV().putInt(key, qid)
        }

        fun getWrongbookFolderId(uid: Int, cid: Int, en: Boolean, wrongbookType: WrongbookType): Int {
            val key = String.format("folder_%s_%d_%d_%d", if (en) "en" else "cn", uid, cid, wrongbookType.toInt())
            // Returns -1 when no folder id has been saved for that language, uid, cid and type.
            return MMKV.defaultMMKV().getInt(key, -1)
        }

        /**
         * The flag chooses between just two keys, "handwrite_set_wrong" and "handwrite_set_right".
         * Each save replaces the whole set under that key.
         */
        fun saveHandwriteSet(wrong: Boolean = false, wSet: Set<String>) {
            val key = String.format("handwrite_set_%s", if (wrong) "wrong" else "right")
            MMKV.defaultMMKV().putStringSet(key, wSet)
        }

        /**
         * Copies the stored strings into a new HashSet. The result is empty when nothing is
         * stored, and changes the caller makes are not persisted until saveHandwriteSet runs
         * again.
         */
        fun getHandwriteSet(wrong: Boolean = false): HashSet<String> {
            val key = String.format("handwrite_set_%s", if (wrong) "wrong" else "right")
            val setting = MMKV.defaultMMKV().getStringSet(key, null)
            val s: HashSet<String> = HashSet()
            setting?.forEach {
                s.add(it)
            }
            return s
        }

        /**
         * MMKV string sets hold only strings, so each Int is stored as its decimal text. For
         * example, {3, 12} is written as {"3", "12"}.
         */
        fun saveSyllableSet(wSet: Set<Int>) {
            val s: HashSet<String> = HashSet()
            wSet.forEach {
                s.add(it.toString())
            }
            MMKV.defaultMMKV().putStringSet("en_syllable_set", s)
        }

        fun getSyllableSet(): HashSet<Int> {
            val setting = MMKV.defaultMMKV().getStringSet("en_syllable_set", null)
            val s: HashSet<Int> = HashSet()
            // Each entry is parsed back with toInt(), which throws NumberFormatException on
            // non-numeric text. Only sets written by saveSyllableSet round-trip cleanly.
            setting?.forEach {
                s.add(it.toInt())
            }
            return s
        }

        /**
         * A null bean writes nothing and leaves any earlier list in place. This differs from the
         * game-log savers, which store "null".
         */
        fun savePinyinList(uid: Int, pinyinBean: CnPinyinListBean?) {
            pinyinBean?.apply {
                MMKV.defaultMMKV().putString("pinyinList$uid", Gson().toJson(this))
            }
        }

        fun getPinyinList(uid: Int): CnPinyinListBean? {
            val json = MMKV.defaultMMKV().getString("pinyinList$uid", null) ?: return null
            return Gson().fromJson(json, CnPinyinListBean::class.java)
        }

        /**
         * A null setting is ignored, so the previously saved setting stays.
         */
        fun savePronunSetting(pronunSetting: PronunSetting?) {
            pronunSetting?.apply {
                MMKV.defaultMMKV().putString("pronunSetting", Gson().toJson(this))
            }
        }

        /**
         * When nothing is saved, a PronunSetting with its constructor defaults is returned and not
         * stored.
         */
        fun getPronunSetting(): PronunSetting {
            val json = MMKV.defaultMMKV().getString("pronunSetting", null)
                ?: return PronunSetting()
            return Gson().fromJson(json, PronunSetting::class.java)
        }

        /**
         * The key joins uid and cid with underscores; uid 3 and cid 0 give "3_0_write_game_log". A
         * null log is stored as "null" and reads back as null.
         */
        fun saveWriteGameLog(uid: Int, cid: Int, log: HandwriteGameWordLogBean?) {
            MMKV.defaultMMKV().putString("${uid}_${cid}_write_game_log", Gson().toJson(log))
        }

        fun getWriteGameLog(uid: Int, cid: Int): HandwriteGameWordLogBean? {
            val json =
                MMKV.defaultMMKV().getString("${uid}_${cid}_write_game_log", null) ?: return null
            return Gson().fromJson(json, HandwriteGameWordLogBean::class.java)
        }

        fun savePronunceGameLog(uid: Int, cid: Int, log: PronunceGameWordLogBean?) {
            MMKV.defaultMMKV().putString("${uid}_${cid}_pronunce_game_log", Gson().toJson(log))

        }

        fun getPronunceGameLog(uid: Int, cid: Int): PronunceGameWordLogBean? {
            val json = MMKV.defaultMMKV().getString("${uid}_${cid}_pronunce_game_log", null)
                ?: return null
            return Gson().fromJson(json, PronunceGameWordLogBean::class.java)
        }

        /**
         * The filter and pinzi games share FilterGameWordLog2Bean but use different key suffixes,
         * so their logs never overwrite each other.
         */
        fun saveFilterGameLog(uid: Int, cid: Int, log: FilterGameWordLog2Bean?) {
            MMKV.defaultMMKV().putString("${uid}_${cid}_filter_game_log", Gson().toJson(log))

        }

        fun getFilterGameLog(uid: Int, cid: Int): FilterGameWordLog2Bean? {
            val json = MMKV.defaultMMKV().getString("${uid}_${cid}_filter_game_log", null)
                ?: return null
            return Gson().fromJson(json, FilterGameWordLog2Bean::class.java)
        }

        fun savePinziGameLog(uid: Int, cid: Int, log: FilterGameWordLog2Bean?) {
            MMKV.defaultMMKV().putString("${uid}_${cid}_pinzi_game_log", Gson().toJson(log))

        }

        fun getPinziGameLog(uid: Int, cid: Int): FilterGameWordLog2Bean? {
            val json = MMKV.defaultMMKV().getString("${uid}_${cid}_pinzi_game_log", null)
                ?: return null
            return Gson().fromJson(json, FilterGameWordLog2Bean::class.java)
        }

        /**
         * Only one of the two keys is ever written. uid 4 with cid 0 writes
         * "hearing_dict_log_uid_4", while any cid 9 write goes to "hearing_dict_log_cid_9"
         * whatever uid is passed.
         */
        fun saveHearingDictLog(uid: Int, cid: Int, bean: HearingDictLogBean) {
            val key = String.format("hearing_dict_log_uid_%d", uid)
            if (cid > 0) {
                val key2 = String.format("hearing_dict_log_cid_%d", cid)
                MMKV.defaultMMKV().putString(key2, Gson().toJson(bean))
            } else {
                MMKV.defaultMMKV().putString(key, Gson().toJson(bean))
            }
        }

        fun getHearingDictLog(uid: Int, cid: Int): HearingDictLogBean? {
            val key = String.format("hearing_dict_log_uid_%d", uid)
            // Mirrors the save rule with no fallback. If cid > 0 and the cid key is empty, null is
            // returned even when the uid key holds data.
            val json = if (cid > 0) {
                val key2 = String.format("hearing_dict_log_cid_%d", cid)
                MMKV.defaultMMKV().getString(key2, null) ?: return null
            } else {
                MMKV.defaultMMKV().getString(key, null) ?: return null
            }
            return Gson().fromJson(json, HearingDictLogBean::class.java)
        }

        /**
         * Uses the same cid-or-uid key rule as the hearing log, with a "pronun_dict_log" prefix.
         */
        fun savePronunScoreLog(uid: Int, cid: Int, bean: PronunScoreListBean) {
            val key = String.format("pronun_dict_log_uid_%d", uid)
            if (cid > 0) {
                val key2 = String.format("pronun_dict_log_cid_%d", cid)
                MMKV.defaultMMKV().putString(key2, Gson().toJson(bean))
            } else {
                MMKV.defaultMMKV().putString(key, Gson().toJson(bean))
            }
        }

        fun getPronunScoreLog(uid: Int, cid: Int): PronunScoreListBean? {
            val key = String.format("pronun_dict_log_uid_%d", uid)
            val json = if (cid > 0) {
                val key2 = String.format("pronun_dict_log_cid_%d", cid)
                MMKV.defaultMMKV().getString(key2, null) ?: return null
            } else {
                MMKV.defaultMMKV().getString(key, null) ?: return null
            }
            return Gson().fromJson(json, PronunScoreListBean::class.java)
        }

        fun saveMarketTimestamp(ts: Int) {
            MMKV.defaultMMKV().putInt("market_ts", ts)
        }

        /**
         * Returns 0 when no timestamp has been saved.
         */
        fun getMarketTimestamp(): Int {
            return MMKV.defaultMMKV().getInt("market_ts", 0)
        }

        /**
         * A class_id of 0 is ignored on save, and getLikeCount returns 0 for it without reading
         * storage.
         */
        fun saveLikeCount(class_id: Int, count: Int) {
            if (class_id == 0) return
            MMKV.defaultMMKV().putInt("like_count_$class_id", count)
        }

        fun getLikeCount(class_id: Int): Int {
            if (class_id == 0) return 0
            return MMKV.defaultMMKV().getInt("like_count_$class_id", 0)
        }

        /**
         * A uid of 0 is never stored, and getFansCount answers 0 for it directly.
         */
        fun saveFansCount(uid: Int, count: Int) {
            if (uid == 0) return
            MMKV.defaultMMKV().putInt("fans_count_$uid", count)
        }

        fun getFansCount(uid: Int): Int {
            if (uid == 0) return 0
            return MMKV.defaultMMKV().getInt("fans_count_$uid", 0)
        }

        fun saveCoursePath(uid: Int, bean: CoursePath) {
            MMKV.defaultMMKV().putString("${uid}_course_path", Gson().toJson(bean))
        }

        fun getCoursePath(uid: Int): CoursePath? {
            val json = MMKV.defaultMMKV().getString("${uid}_course_path", null) ?: return null
            return Gson().fromJson(json, CoursePath::class.java)
        }

        /**
         * The uid is appended with no separator, so uid 7 gives "co_book_star7". The getter
         * defaults to 0.
         */
        fun saveCoBookStar(uid: Int, star: Int) {
            MMKV.defaultMMKV().putInt("co_book_star$uid", star)
        }

        fun getCoBookStar(uid: Int): Int {
            return MMKV.defaultMMKV().getInt("co_book_star$uid", 0)
        }

        /**
         * Stores under "${uid}_default_dict", the key getDefaultVelraRel reads first.
         */
        fun saveDefaultVelraRel(uid: Int, bean: VelraRelItem) {
            val json = Gson().toJson(bean)
            // The full JSON goes to the debug log on every save; getDefaultVelraRel logs what it
            // reads the same way.
            logD("visionText setDefaultVelraRel $uid $json")
            MMKV.defaultMMKV().putString("${uid}_default_dict", json)
        }

        /**
         * Holds one dictionary list per uid under "${uid}_dict_list".
         */
        fun saveDictList(uid: Int, bean: DictListBean) {
            MMKV.defaultMMKV().putString("${uid}_dict_list", Gson().toJson(bean))
        }

        fun getDictList(uid: Int): DictListBean? {
            val json = MMKV.defaultMMKV().getString("${uid}_dict_list", null) ?: return null
            return Gson().fromJson(json, DictListBean::class.java)
        }

        fun getDefaultVelraRel(uid: Int): VelraRelItem {
            // Mapping a missing key to an empty string lets the single isNotEmpty check cover both
            // "never saved" and "saved empty".
            val json = MMKV.defaultMMKV().getString("${uid}_default_dict", null) ?: ""
            logD("visionText getDefaultVelraRel $uid $json")
            // Saved JSON always takes priority over the uid-based defaults. Defaults are only
            // returned, never saved, so nothing is written until saveDefaultVelraRel runs.
            return if (json.isNotEmpty()) {
                Gson().fromJson(json, VelraRelItem::class.java)
            } else {
                // uid 1 and 2 each get a full default item. Any other uid gets an item built from
                // only is_en, the type, press and book ids, title and word_count, with the other
                // fields left to the constructor defaults.
                if (uid == 1) {
                    // 从没设置过使用人教五年级上册
                    VelraRelItem(
                        is_en = false,
                        type_id = 1,
                        press_id = 0,
                        book_id = 9,
                        img_url = "https://cdn.example/media/thumbnail_cn/9.jpg",
                        title = "人教五年级 上学期",
                        word_count = 999,
                        root_short_title = "语文K12同步教材"
                    )
                } else if (uid == 2) {
                    //从没设置过使用湘少版五年级上册
                    VelraRelItem(
                        is_en = true,
                        type_id = 1,
                        press_id = 10,
                        book_id = 5,
                        img_url = "https://cdn.example/media/thumbnail_en/5.jpg",
                        title = "湘少版 五年级 上学期",
                        word_count = 365,
                        root_short_title = "English同步教材"
                    )
                } else {
                    // For example, uid 3 with nothing saved gets this item.
                    VelraRelItem(
                        is_en = false,
                        type_id = 1,
                        press_id = 0,
                        book_id = 9,
                        title = "人教五年级 上学期",
                        word_count = 999
                    )
                }
            }
        }

        /**
         * The uid is appended directly, so uid 2 gives "dictionary_menu2".
         */
        fun saveDictionaryMenu(uid: Int, bean: CnDictionaryMenuBean) {
            MMKV.defaultMMKV().putString("dictionary_menu$uid", Gson().toJson(bean))
        }

        fun getDictionaryMenu(uid: Int): CnDictionaryMenuBean? {
            val json = MMKV.defaultMMKV().getString("dictionary_menu$uid", null) ?: return null
            return Gson().fromJson(json, CnDictionaryMenuBean::class.java)
        }

        /**
         * Being inline with reified T makes T::class.java available at runtime. That class carries
         * no type arguments, so a generic T such as a list is parsed by its raw class alone.
         */
        inline fun <reified T> getCacheData(mapId: String): T? {
            return try {
                val json =
                    MMKV.mmkvWithID(mapId).getString(SpConstants.cacheDefaultDataKey, null)
                        ?: return null
                Gson().fromJson(json, T::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Replaces the single value held in the mapId instance. anyData is non-null, so this path
         * never stores the text "null".
         */
        fun saveCacheData(mapId: String, anyData: Any) {
            val data = Gson().toJson(anyData)
            MMKV.mmkvWithID(mapId).putString(SpConstants.cacheDefaultDataKey, data)
        }

        /**
         * Uses a single fixed key with no uid, so one dub list is shared by all callers.
         */
        fun getDubList2(): DubList2Bean? {
            val json = MMKV.defaultMMKV().getString("dub_list2", null) ?: return null
            return Gson().fromJson(json, DubList2Bean::class.java)
        }

        fun saveDubList2(bean: DubList2Bean) {
            MMKV.defaultMMKV().putString("dub_list2", Gson().toJson(bean))
        }

        /**
         * Keeps one voice per language, under either "en_dub_voice" or "cn_dub_voice".
         */
        fun saveDubVoice(en: Boolean, bean: DubVoiceBean) {
            val key = (if (en) "en" else "cn") + "_dub_voice"
            MMKV.defaultMMKV().putString(key, Gson().toJson(bean))
        }

        fun getDubVoice(en: Boolean): DubVoiceBean? {
            val key = (if (en) "en" else "cn") + "_dub_voice"
            val json = MMKV.defaultMMKV().getString(key, null) ?: return null
            return Gson().fromJson(json, DubVoiceBean::class.java)
        }

        /**
         * Uses the same cid-or-id rule as the log savers, with a language prefix. en = true, id 4
         * and cid 0 give "en_dub_voices_words_uid_4".
         */
        fun saveDubVoicesWords(id: Int, cid: Int, en: Boolean, bean: DubVoicesWordsBean) {
            val prefix = if (en) "en" else "cn"
            val key = String.format("%s_dub_voices_words_uid_%d", prefix, id)
            if (cid > 0) {
                val key2 = String.format("%s_dub_voices_words_cid_%d", prefix, cid)
                MMKV.defaultMMKV().putString(key2, Gson().toJson(bean))
            } else {
                MMKV.defaultMMKV().putString(key, Gson().toJson(bean))
            }
        }

        fun getDubVoicesWords(id: Int, cid: Int, en: Boolean): DubVoicesWordsBean? {
            val prefix = if (en) "en" else "cn"
            val key = String.format("%s_dub_voices_words_uid_%d", prefix, id)
            val json = if (cid > 0) {
                val key2 = String.format("%s_dub_voices_words_cid_%d", prefix, cid)
                MMKV.defaultMMKV().getString(key2, null) ?: return null
            } else {
                MMKV.defaultMMKV().getString(key, null) ?: return null
            }
            return Gson().fromJson(json, DubVoicesWordsBean::class.java)
        }

        /**
         * The id is appended directly, so id 6 gives "child_handwrite_data6".
         */
        fun saveChildHandwriteData(id: Int, bean: ChildHandwriteDataBean) {
            val key = "child_handwrite_data$id"
            MMKV.defaultMMKV().putString(key, Gson().toJson(bean))
        }

        fun getChildHandwriteData(id: Int): ChildHandwriteDataBean? {
            val key = "child_handwrite_data$id"
            val json = MMKV.defaultMMKV().getString(key, null) ?: return null
            return Gson().fromJson(json, ChildHandwriteDataBean::class.java)
        }

        /**
         * A null bean is stored as "null", and getChildKnownIds then returns null.
         */
        fun saveChildKnownIds(uid: Int, bean: ChildKnownIdsBean?) {
            MMKV.defaultMMKV().putString("${uid}_known_ids_log", Gson().toJson(bean))
        }

        fun getChildKnownIds(uid: Int): ChildKnownIdsBean? {
            val json = MMKV.defaultMMKV().getString("${uid}_known_ids_log", null) ?: return null
            return Gson().fromJson(json, ChildKnownIdsBean::class.java)
        }

        /**
         * bookKey is inserted as given, so uid 2 and bookKey "x" give "2_dict_log_x". The reader
         * must pass the same bookKey text.
         */
        fun saveTextbookDictLog(uid: Int, bookKey: String, bean: TextbookDictLogBean) {
            MMKV.defaultMMKV().putString("${uid}_dict_log_$bookKey", Gson().toJson(bean))
        }

        fun getTextbookDictLog(uid: Int, bookKey: String): TextbookDictLogBean? {
            val json =
                MMKV.defaultMMKV().getString("${uid}_dict_log_$bookKey", null) ?: return null
            return Gson().fromJson(json, TextbookDictLogBean::class.java)
        }

        /**
         * Uses the same cid-or-uid key rule as the hearing log, with a "word_dict_log" prefix.
         */
        fun saveWordDictLog(uid: Int, cid: Int, bean: WordDictLogBean) {
            val key = String.format("word_dict_log_uid_%d", uid)
            if (cid > 0) {
                val key2 = String.format("word_dict_log_cid_%d", cid)
                MMKV.defaultMMKV().putString(key2, Gson().toJson(bean))
            } else {
                MMKV.defaultMMKV().putString(key, Gson().toJson(bean))
            }
        }

        fun getWordDictLog(uid: Int, cid: Int): WordDictLogBean? {
            val key = String.format("word_dict_log_uid_%d", uid)
            val json = if (cid > 0) {
                val key2 = String.format("word_dict_log_cid_%d", cid)
                MMKV.defaultMMKV().getString(key2, null) ?: return null
            } else {
                MMKV.defaultMMKV().getString(key, null) ?: return null
            }
            return Gson().fromJson(json, WordDictLogBean::class.java)
        }

        fun saveEnHearingDetail(uid: Int, cid: Int, bean: EnHearingDetailBean) {
            // Each uid has its own instance, "en_hearing_$uid", holding one entry per cid.
            // Clearing that instance affects only that uid's details.
            MMKV.mmkvWithID("en_hearing_$uid").putString("en_hearing_detail_$cid", Gson().toJson(bean))
        }

        fun getEnHearingDetail(uid: Int, cid: Int): EnHearingDetailBean? {
            val json = MMKV.mmkvWithID("en_hearing_$uid").getString("en_hearing_detail_$cid", null)
                ?: return null
            // Malformed JSON returns null instead of throwing, so callers treat it like a missing
            // detail.
            return try {
                Gson().fromJson(json, EnHearingDetailBean::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun saveEnReadingDetail(uid: Int, cid: Int, bean: EnReadingDetailBean) {
            // Unlike the hearing detail, reading details sit in the default instance under
            // "reading_${uid}_$cid".
            MMKV.defaultMMKV().putString("reading_${uid}_$cid", Gson().toJson(bean))
        }

        fun getEnReadingDetail(uid: Int, cid: Int): EnReadingDetailBean? {
            val json =
                MMKV.defaultMMKV().getString("reading_${uid}_$cid", null) ?: return null
            // Parse failures become null, as in getEnHearingDetail.
            return try {
                Gson().fromJson(json, EnReadingDetailBean::class.java)
            } catch (e: Exception) {
                null
            }
        }

        fun saveShowRecord(en: Boolean, show: Boolean) {
            MMKV.defaultMMKV().putBoolean((if (en) "en" else "cn") + "_show_record", show)
        }

        /**
         * Returns false for a language whose flag was never saved.
         */
        fun getShowRecord(en: Boolean): Boolean {
            return MMKV.defaultMMKV().getBoolean((if (en) "en" else "cn") + "_show_record", false)
        }

        fun saveCnDubbingRoleTextbook(userId: Int, textbookId: Int) {
            MMKV.defaultMMKV().putInt("cn_dubbing_role_select_textbook_$userId", textbookId)
        }

        /**
         * Returns -1 when no textbook has been chosen for that user.
         */
        fun getCnDubbingRoleTextbook(userId: Int): Int {
            return MMKV.defaultMMKV().getInt("cn_dubbing_role_select_textbook_$userId", -1)
        }

        fun saveHandwriteBean(bean: CnHandwriteUnitBean?) {
            // A null bean returns early, so the stored handwrite unit is kept.
            bean ?: return
            MMKV.defaultMMKV().putString("cn_handwrite_bean", Gson().toJson(bean))
        }

        fun getHandwriteBean(): CnHandwriteUnitBean? {
            val json = MMKV.defaultMMKV().getString("cn_handwrite_bean", null) ?: return null
            return Gson().fromJson(json, CnHandwriteUnitBean::class.java)
        }

        fun saveCnDictWords(uid: Int, cid: Int, textbookId: Int, bean: CnDictWordsBean) {
            // The key combines all three ids; uid 3, cid 0 and textbook 12 give
            // "cn_dict_words_3_0_12".
            MMKV.defaultMMKV().putString("cn_dict_words_${uid}_${cid}_$textbookId", Gson().toJson(bean))
        }

        fun getCnDictWords(uid: Int, cid: Int, textbookId: Int): CnDictWordsBean? {
            val json =
                MMKV.defaultMMKV().getString("cn_dict_words_${uid}_${cid}_$textbookId", null)
                    ?: return null
            return Gson().fromJson(json, CnDictWordsBean::class.java)
        }

        fun saveEnDictWords(uid: Int, cid: Int, textbookId: Int, bean: EnDictWordsBean) {
            // The English counterpart, using the same three-id key with an "en_" prefix.
            MMKV.defaultMMKV().putString("en_dict_words_${uid}_${cid}_$textbookId", Gson().toJson(bean))
        }

        fun getEnDictWords(uid: Int, cid: Int, textbookId: Int): EnDictWordsBean? {
            val json =
                MMKV.defaultMMKV().getString("en_dict_words_${uid}_${cid}_$textbookId", null)
                    ?: return null
            return Gson().fromJson(json, EnDictWordsBean::class.java)
        }

        fun saveCnEnLearnRate(uid: Int,cid: Int, rate: Int) {
            // The key is uid's digits followed directly by cid's digits, inside the
            // "cn_en_learn_rate" instance. uid 12 and cid 3 give "123".
            MMKV.mmkvWithID("cn_en_learn_rate").putInt("$uid$cid", rate)
        }

        fun getCnEnLearnRate(uid: Int,cid: Int): Int {
            return MMKV.mmkvWithID("cn_en_learn_rate").getInt("$uid$cid", 0)
        }

        fun saveCnEnWords(uid: Int, cid: Int, bean: CnEnWordsBean) {
            // Each uid gets its own instance, and the key contains a double underscore. The save
            // and get must build the same string, so a change to one must be copied to the other.
            MMKV.mmkvWithID("cn_en_words_$uid").putString("cn_en_words__detail_$cid", Gson().toJson(bean))
        }

        fun getCnEnWords(uid: Int, cid: Int): CnEnWordsBean? {
            val json = MMKV.mmkvWithID("cn_en_words_$uid").getString("cn_en_words__detail_$cid", null)
                ?: return null
            return Gson().fromJson(json, CnEnWordsBean::class.java)
        }

        fun saveCnFollowReadingLearnRate(uid: Int,cid: Int, rate: Int) {
            // Uses the same digit-joined key scheme as saveCnEnLearnRate, in a separate instance.
            MMKV.mmkvWithID("cn_follow_reading_learn_rate").putInt("$uid$cid", rate)
        }

        fun getCnFollowReadingLearnRate(uid: Int,cid: Int): Int {
            return MMKV.mmkvWithID("cn_follow_reading_learn_rate").getInt("$uid$cid", 0)
        }

        fun saveCnFollowReadingWords(uid: Int, cid: Int, bean: CnRepeatWordsBean) {
            // Uses one instance per uid and one key per cid, as saveCnEnWords does.
            MMKV.mmkvWithID("cn_follow_reading_words_$uid").putString("cn_follow_reading_words_detail_$cid", Gson().toJson(bean))
        }

        fun getCnFollowReadingWords(uid: Int, cid: Int): CnRepeatWordsBean? {
            val json = MMKV.mmkvWithID("cn_follow_reading_words_$uid").getString("cn_follow_reading_words_detail_$cid", null)
                ?: return null
            return Gson().fromJson(json, CnRepeatWordsBean::class.java)
        }

        fun saveSpecialSubjectStar(uid: Int, star: Int) {
            // Both the instance name and the key contain uid, so uid 5 uses instance
            // "special_subject_5". This store is separate from the detail stores, whose names
            // start with "en_" or "cn_".
            MMKV.mmkvWithID("special_subject_$uid").putInt("special_subject_star_$uid", star)
        }

        fun getSpecialSubjectStar(uid: Int): Int {
            return MMKV.mmkvWithID("special_subject_$uid").getInt("special_subject_star_$uid", 0)
        }

        fun saveSpecialSubjectDetail(
            uid: Int,
            en: Boolean,
            log: SpecialSubjectDetailBean?
        ) {
            // The language prefix goes into both names. uid 5 with en = true uses instance
            // "en_special_subject_5" and key "en_special_subject_detail_5". A null log is stored
            // as "null".
            val type = if (en) "en" else "cn"
            MMKV.mmkvWithID("${type}_special_subject_$uid")
                .putString("${type}_special_subject_detail_$uid", Gson().toJson(log))
        }

        fun getSpecialSubjectDetail(uid: Int, en: Boolean): SpecialSubjectDetailBean? {
            val type = if (en) "en" else "cn"
            val json =
                MMKV.mmkvWithID("${type}_special_subject_$uid")
                    .getString("${type}_special_subject_detail_$uid", null) ?: return null
            return Gson().fromJson(json, SpecialSubjectDetailBean::class.java)
        }

        /**
         * These wrappers fix the language flag and take a non-null bean. They store exactly where
         * the two-argument functions do.
         */
        fun saveCnSpecialSubjectDetail(uid: Int, bean: SpecialSubjectDetailBean) {
            saveSpecialSubjectDetail(uid, false, bean)
        }

        fun getCnSpecialSubjectDetail(uid: Int): SpecialSubjectDetailBean? {
            return getSpecialSubjectDetail(uid, false)
        }

        fun saveEnSpecialSubjectDetail(uid: Int, bean: SpecialSubjectDetailBean) {
            saveSpecialSubjectDetail(uid, true, bean)
        }

        fun getEnSpecialSubjectDetail(uid: Int): SpecialSubjectDetailBean? {
            return getSpecialSubjectDetail(uid, true)
        }

        fun getSearchWords(uid: Int): ArrayList<String> {
            // Returns a new empty list when nothing is saved. Each call gives the caller its own
            // list.
            val json = MMKV.defaultMMKV().getString("${uid}_search_words", null) ?: return ArrayList()
            // The TypeToken keeps the ArrayList<String> element type, which a plain class literal
            // would lose.
            return Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
        }

        fun saveSearchWords(uid: Int,wordsList: ArrayList<String>) {
            // The whole list replaces the previous one, so an update means saving the full list
            // again.
            MMKV.defaultMMKV().putString("${uid}_search_words", Gson().toJson(wordsList))
        }

        fun saveAdamLearnRate(uid: Int, rate: Int) {
            // The key is the uid's decimal text, stored in its own "adam_learn_rate" instance. The
            // getter defaults to 0.
            MMKV.mmkvWithID("adam_learn_rate").putInt(uid.toString(), rate)
        }

        fun getAdamLearnRate(uid: Int): Int {
            return MMKV.mmkvWithID("adam_learn_rate").getInt(uid.toString(), 0)
        }

        fun saveAdamDetail(uid: Int, bean: SpecialSubjectDetailBean) {
            // Uses the same bean type as the special-subject details but its own "adam" instance,
            // so the two never overwrite each other.
            MMKV.mmkvWithID("adam").putString("adam_$uid", Gson().toJson(bean))
        }

        fun getAdamDetail(uid: Int): SpecialSubjectDetailBean? {
            val json = MMKV.mmkvWithID("adam").getString("adam_$uid", null)
                ?: return null
            return Gson().fromJson(json, SpecialSubjectDetailBean::class.java)
        }
    }

}
