/*
 * Fetches one book's word tree from the API and merges the user's own words into it. It then
 * gathers the unique word ids and hands them, with both trees, to a callback. The path runs from
 * collectWordIds to the dictionary load and its reply handler, then to loadUserWords when the tree
 * changed, then to the matching collect method. The held tree and the shared wordIds list persist
 * between calls. Each request's subscription is passed to removeOnDestroy with lifecycleOwner.
 */
package velrarel

import androidx.lifecycle.LifecycleOwner
import app.network.getApi
import app.storage.SpConstants
import top.melmenix.common.extension.logE
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnDictWordsParams
import top.melmenix.dictation.models.CnUserWordsBean
import top.melmenix.dictation.models.CnUserWordsParams
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnDictWordsParams
import top.melmenix.dictation.models.EnUserWordsBean
import top.melmenix.dictation.models.EnUserWordsParams
import top.melmenix.dictation.models.EnWordItem

/**
 * Loads the word tree of one dictation book, Chinese or English according to isEnglish, then
 * merges the user's own words into it. velraRel may be null only if no dictionary load is made,
 * because the load methods dereference its type, press and book ids with !! and throw otherwise.
 */
class VelraRelWords(
    val isEnglish: Boolean,
    private val velraRel: VelraRelItem?,
    val lifecycleOwner: LifecycleOwner
) {
    /**
     * The held tree for its language. Its ver is sent with the next load, and it is replaced only
     * by a reply whose not_modify is not 1, so it keeps any user words merged into it earlier.
     */
    var cnDictWords: CnDictWordsBean? = null
    var enDictWords: EnDictWordsBean? = null
    /**
     * One list instance is reused for every collection and given to the callback by reference. A
     * later collectWordIds clears the same list an earlier callback received.
     */
    private val wordIds = ArrayList<Int>()

    val velraRelItem get() = velraRel

    /**
     * Sends the held tree's version, or 0 before any tree is held. onLoaded runs only when the
     * reply has non-null data; an error reply only prints its stack trace.
     */
    fun loadCnDictWords(onLoaded: (() -> Unit)? = null) {
        val ver = cnDictWords?.ver ?: 0
        getApi().cnDictWords(CnDictWordsParams(DictationApplication.uid, DictationApplication.childId, velraRel!!.type_id!!, velraRel.press_id!!, velraRel.book_id!!, ver))
            .subscribe({ onCnDictLoaded(onLoaded, it) }, ::onCnDictError).removeOnDestroy(lifecycleOwner)
    }

    /**
     * Private, unlike the Chinese load, so it is reached only through collectWordIds.
     */
    private fun loadEnDictWords(onLoaded: (() -> Unit)? = null) {
        val ver = enDictWords?.ver ?: 0
        getApi().enDictWords(EnDictWordsParams(DictationApplication.uid, DictationApplication.childId, velraRel!!.type_id!!, velraRel.press_id!!, velraRel.book_id!!, ver))
            .subscribe({ onEnDictLoaded(onLoaded, it) }, ::onEnDictError).removeOnDestroy(lifecycleOwner)
    }

    /**
     * Picks the language from isEnglish. The callback runs at most once per call, and only after
     * the load chain completes without error.
     */
    fun collectWordIds(onCollectWord: ((words: ArrayList<Int>, cnWords: CnDictWordsBean?, enWords: EnDictWordsBean?) -> Unit)? = null) {
        // The list is cleared before the request, so the callback sees only ids from the current
        // tree and not ones left from an earlier call.
        wordIds.clear()
        if (isEnglish) {
            loadEnDictWords { collectEnWordIds(onCollectWord) }
        } else {
            loadCnDictWords { collectCnWordIds(onCollectWord) }
        }
    }

    private fun collectEnWordIds(onCollectWord: ((words: ArrayList<Int>, cnWords: CnDictWordsBean?, enWords: EnDictWordsBean?) -> Unit)?) {
        // If no English tree is held, the callback still runs, with an empty list.
        enDictWords?.let {
            for (dictItem in it.dict_list ?: emptyList()) {
                for (unitItem in dictItem.units ?: emptyList()) {
                    for (lessonItem in unitItem.lessons ?: emptyList()) {
                        for (lineItem in lessonItem.lines ?: emptyList()) {
                            for (wordItem in lineItem.words ?: emptyList()) {
                                //添加句子的词id
                                val id = if (wordItem.sid > 1) wordItem.sid else wordItem.id
                                // The contains check keeps only the first occurrence in walk
                                // order. Because it scans the whole list each time, the cost grows
                                // with the square of the word count.
                                if (!wordIds.contains(id)) {
                                    wordIds.add(id)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a dictionary reply with non-null data and, for a changed
        // tree, a user-words step that completed. A network error or a null data field means
        // onCollectWord never runs.
        onCollectWord?.invoke(wordIds, cnDictWords, enDictWords)
    }

    /**
     * Unlike the English walk, each line word contributes its own id and then the ids of its
     * nested words. Duplicates are dropped in the same first-seen order.
     */
    private fun collectCnWordIds(onCollectWord: ((words: ArrayList<Int>, cnWords: CnDictWordsBean?, enWords: EnDictWordsBean?) -> Unit)?) {
        cnDictWords?.let {
            for (dictItem in it.dict_list ?: emptyList()) {
                for (unitItem in dictItem.units ?: emptyList()) {
                    for (lessonItem in unitItem.lessons ?: emptyList()) {
                        for (lineItem in lessonItem.lines ?: emptyList()) {
                            for (wordItem in lineItem.words ?: emptyList()) {
                                if (!wordIds.contains(wordItem.id)) {
                                    wordIds.add(wordItem.id)
                                }
                                for (word in wordItem.words ?: emptyList()) {
                                    if (!wordIds.contains(word.id)) {
                                        wordIds.add(word.id)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs under the same conditions as the English collect, with an empty list when
        // cnDictWords is null.
        onCollectWord?.invoke(wordIds, cnDictWords, enDictWords)
    }

    private fun loadUserWords(onLoaded: (() -> Unit)? = null) {
        // User words exist only for books with type_id == 1. For any other book, or a null
        // velraRel, onLoaded runs at once without a request.
        velraRel?.takeIf {
            // type_id is nullable, so a null type_id fails this check like any value other than 1.
            it.type_id == 1
        }?.run {
            val temp = if (isEnglish) {
                getApi().enUserWords(EnUserWordsParams(DictationApplication.uid, DictationApplication.childId, type_id!!, press_id!!, book_id!!))
                    .subscribe({ onEnUserWordsLoaded(onLoaded, it) }, ::onEnUserWordsError)
            } else {
                getApi().cnUserWords(CnUserWordsParams(DictationApplication.uid, DictationApplication.childId, type_id!!, press_id!!, book_id!!))
                    .subscribe({ onCnUserWordsLoaded(onLoaded, it) }, ::onCnUserWordsError)
            }
            // Whichever of the two requests was made is tied to the lifecycle owner here.
            temp.removeOnDestroy(lifecycleOwner)
        } ?: kotlin.run {
            onLoaded?.invoke()
        }
    }

    /**
     * Only the stack trace is printed. onLoaded is not called, so collection stops even though the
     * new dictionary tree is already assigned.
     */
    private fun onEnUserWordsError(e: Throwable) {
        e.printStackTrace()
    }

    private fun onCnUserWordsError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * The result of applying the words is ignored, so onLoaded runs whether or not any lesson
     * matched. A null data field stops the chain.
     */
    private fun onEnUserWordsLoaded(onLoaded: (() -> Unit)?, it: BaseResponse<EnUserWordsBean>) {
        it.data?.also { data ->
            applyEnUserWords(data)
            onLoaded?.invoke()
        }
    }

    /**
     * Mutates enDictWords in place and returns true once any user lesson matches a dictionary
     * lesson by id. Null data or null lessons return false. A null dict_list returns whatever was
     * found so far.
     */
    private fun applyEnUserWords(data: EnUserWordsBean?): Boolean {
        data ?: return false
        var hasUserWords = false
        // The labelled continue stops at the first matching lesson. Each user lesson is therefore
        // merged once, even if its lesson id occurs in several units.
        userLessons@ for (uwLesson in data.lessons ?: return false) {
            for (dictItem in enDictWords?.dict_list ?: return hasUserWords) {
                for (unitItem in dictItem.units ?: emptyList()) {
                    for (lItem in unitItem.lessons ?: emptyList()) {
                        if (lItem.id == uwLesson.lesson_id) {
                            //看写句子
                            uwLesson.sentences?.also { waitingWords ->
                                for (line in lItem.lines ?: emptyList()) {
                                    // Sentences go only into lines with can_sentence == 1, onto
                                    // the first word whose id matches. User sentences with examing
                                    // == 0 are pre-selected, and userSentence is set even when the
                                    // user word carries no sentences.
                                    if (line.can_sentence == 1) {
                                        for (waitingWord in waitingWords) {
                                            line.words.firstOrNull { w -> w.id == waitingWord.id }?.also { wordItem ->
                                                if (wordItem.sentences == null) wordItem.sentences = arrayListOf()
                                                waitingWord.sentences?.onEach {
                                                    if (it.examing == 0) it.select = true
                                                    wordItem.sentences?.add(it)
                                                }
                                                wordItem.userSentence = true
                                            }
                                        }
                                    }
                                }
                            }

                            //看拼自己造词
                            uwLesson.diys?.also { waitingWords ->
                                for (line in lItem.lines ?: emptyList()) {
                                    // User-made words are appended as new items to every index 4
                                    // line of the lesson, with no check for an existing id.
                                    if (line.index == 4) {
                                        for (waitingWord in waitingWords) {
                                            line.words.add(
                                                EnWordItem(
                                                    id = waitingWord.id,
                                                    sid = waitingWord.sid,
                                                    ph = waitingWord.ph,
                                                    w = waitingWord.w,
                                                    cn = waitingWord.cn,
                                                    b = waitingWord.b,
                                                    examing = waitingWord.examing
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // The flag is set for any matched lesson, even when all its user lists
                            // were null.
                            hasUserWords = true
                            continue@userLessons
                        }
                    }
                }
            }
        }
        return hasUserWords
    }

    /**
     * This follows the English handler: the apply result is ignored, and null data stops the
     * chain.
     */
    private fun onCnUserWordsLoaded(onLoaded: (() -> Unit)?, it: BaseResponse<CnUserWordsBean>) {
        it.data?.also { data ->
            applyCnUserWords(data)
            onLoaded?.invoke()
        }
    }

    /**
     * This has no labelled continue, so a lesson id that appears in several units gets the same
     * user words merged into each match.
     */
    private fun applyCnUserWords(data: CnUserWordsBean?): Boolean {
        data ?: return false
        var hasUserWords = false
        for (uwLesson in data.lessons ?: return false) {
            for (dictItem in cnDictWords?.dict_list ?: return hasUserWords) {
                for (unitItem in dictItem.units ?: emptyList()) {
                    for (lItem in unitItem.lessons ?: emptyList()) {
                        if (lItem.id == uwLesson.lesson_id) {
                            //看词
                            uwLesson.waiting_words?.also { waitingWords ->
                                for (line in lItem.lines ?: emptyList()) {
                                    // Words from waiting_words go to lines with index 1 and
                                    // can_words == 1. Their nested words are appended to the
                                    // matching line word without deduplication; collectCnWordIds
                                    // later drops repeated ids.
                                    if (line.index == 1 && line.can_words == 1) {
                                        for (waitingWord in waitingWords) {
                                            line.words.firstOrNull { w -> w.id == waitingWord.id }?.also { wordItem ->
                                                if (wordItem.words == null) wordItem.words = arrayListOf()
                                                waitingWord.words?.also {
                                                    wordItem.words?.addAll(it)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            //看字
                            uwLesson.waiting_words2?.also { waitingWords ->
                                for (line in lItem.lines ?: emptyList()) {
                                    // This is the same merge as above, but waiting_words2 goes to
                                    // index 2 lines.
                                    if (line.index == 2 && line.can_words == 1) {
                                        for (waitingWord in waitingWords) {
                                            line.words.firstOrNull { w -> w.id == waitingWord.id }?.also { wordItem ->
                                                if (wordItem.words == null) wordItem.words = arrayListOf()
                                                waitingWord.words?.also {
                                                    wordItem.words?.addAll(it)
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //看句子
                            uwLesson.sentences?.also { waitingWords ->
                                for (line in lItem.lines ?: emptyList()) {
                                    if (line.can_sentence == 1) {
                                        for (waitingWord in waitingWords) {
                                            line.words.firstOrNull { w -> w.id == waitingWord.id }?.also { wordItem ->
                                                if (wordItem.sentences == null) wordItem.sentences = arrayListOf()
                                                waitingWord.sentences?.onEach {
                                                    if (it.examing == 0) it.select = true
                                                    wordItem.sentences?.add(it)
                                                }
                                                wordItem.userSentence = true
                                            }
                                        }
                                    }
                                }
                            }
                            //看拼自己造词

                            uwLesson.diys?.also { waitingWords ->
                                for (line in lItem.lines ?: emptyList()) {
                                    // User-made words become CnWordItem2 items built from id, w
                                    // and py, appended to each index 4 line.
                                    if (line.index == 4) {
                                        for (waitingWord in waitingWords) {
                                            line.words.add(
                                                CnWordItem2(
                                                    waitingWord.id,
                                                    waitingWord.w,
                                                    waitingWord.py
                                                )
                                            )
                                        }
                                        logE("visionText line $line")
                                    }
                                }
                            }
                            // Unlike the English version, the loop keeps scanning after a match,
                            // so later units with the same lesson id are merged as well.
                            hasUserWords = true
                            if (lItem.title == "1 a o e") logE("visionText hasUserWords $hasUserWords lItem $lItem")
                        }
                    }
                }
            }
        }
        return hasUserWords
    }

    /**
     * Only not_modify == 1 counts as unchanged; any other value, including 0, is treated as a
     * fresh tree.
     */
    private fun onEnDictLoaded(onLoaded: (() -> Unit)?, it: BaseResponse<EnDictWordsBean>) {
        it.data?.also { data ->
            if (data.not_modify != 1) {
                // The tree is saved before loadUserWords mutates the same object. Whether the
                // saved copy includes the user words depends on when SpConstants serialises it.
                SpConstants.saveEnDictWords(velraRel!!.type_id!!, velraRel.press_id!!, velraRel.book_id!!, data)
                enDictWords = data
                loadUserWords(onLoaded)
            } else {
                // With an unchanged tree, the user-words step is skipped and the held tree, with
                // words merged earlier, is collected as is.
                onLoaded?.invoke()
            }
        }
    }

    /**
     * Only the stack trace is printed, so the collect callback never runs.
     */
    private fun onEnDictError(e: Throwable) {
        e.printStackTrace()
    }

    private fun onCnDictLoaded(onLoaded: (() -> Unit)?, it: BaseResponse<CnDictWordsBean>) {
        it.data?.also { data ->
            if (data.not_modify != 1) {
                // The tree is keyed by the book's type, press and book ids, and all three must be
                // non-null here.
                SpConstants.saveCnDictWords(velraRel!!.type_id!!, velraRel.press_id!!, velraRel.book_id!!, data)
                cnDictWords = data
                loadUserWords(onLoaded)
            } else {
                onLoaded?.invoke()
            }
        }
    }

    /**
     * As with the English error handler, the chain stops here without notifying the caller.
     */
    private fun onCnDictError(e: Throwable) {
        e.printStackTrace()
    }

    companion object
}
