package top.melmenix.dictation.views

import imageloader.UrlUtils2
import top.melmenix.common.data.ArgName
import top.melmenix.dictation.models.HomeworkBean
import top.melmenix.dictation.views.cn.CnDictationActivity

/**
 * The listen-and-write dictation of an older homework (HomeworkBean): its characters to write and
 * then its words are read aloud as in CnDictationActivity; when done the page closes.
 */
class DictationActivity : CnDictationActivity() {

    @ArgName
    private var homework: HomeworkBean? = null

    override fun wordUrls(): List<String> = homework?.lessons.orEmpty().flatMap { lesson ->
        lesson.write.orEmpty().map { it.url } + lesson.words.orEmpty().map { it.url }
    }.map { UrlUtils2.fullUrl(it, null) }

    override fun dictationTitle(): String = homework?.title ?: ""

    override fun finishDictation() {
        finish()
    }
}
