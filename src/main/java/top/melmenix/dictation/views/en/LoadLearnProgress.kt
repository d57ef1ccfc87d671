/*
 * Restores the follow-reading position for the current subject from the Room learn-count table, or
 * stores a fresh record when none exists. It first fills in the detail and parent ids and looks up
 * the record. It then derives currentIndex from the stored learnCount, clamps it to the item count
 * and updates the tip and progress views. Only after that does it call prepareAudioLater and
 * initAdapterLater, so both run with the final index.
 */
package top.melmenix.dictation.views.en

import kotlin.jvm.internal.Ref
import top.melmenix.common.app.App
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.models.EnSubjectLearnCountModel
import top.melmenix.dictation.room.DatabaseManager

//加载进度
suspend fun loadLearnProgress(activity: EnSpecialSubjectFollowReadingActivity, count: Ref.IntRef) {
    val dao = DatabaseManager.instance.enSubjectLearnCountDao()

    // A zero detail or parent id falls back to the subject id before the lookup, so the query key
    // and any new record use those ids.
    if (activity.getDetailId() == 0) {
        activity.setDetailId(activity.getSubjectId())
    }
    if (activity.getParentId() == 0) {
        activity.setParentId(activity.getSubjectId())
    }
    activity.setLearnCountModel(
        dao.getByIdSubjectAndParent(
            activity.getDetailId(), activity.getSubjectId(), activity.getParentId()
        )
    )

    if (activity.getLearnCountModel() != null) {
        when (activity.getContentMode()) {
            // In mode 1, each word listed before the last learned one adds 1. For example,
            // learnCount 3 matches indexes 0 and 1, so it adds 2 to the existing currentIndex.
            1 -> {
                activity.getDetail()?.list?.forEachIndexed { index, bean ->
                    if ((activity.getLearnCountModel()?.learnCount
                            ?: 0) - 1 > index
                    ) {
                        activity.setCurrentIndex(activity.getCurrentIndex() + 1)
                    }
                }
            }

            // In mode 2, each earlier word counts itself, its sentences, and each addition with
            // that addition's sentences. For example, one word with 2 sentences and one addition
            // holding 1 sentence adds 1 + 2 + 1 + 1 = 5.
            2 -> {
                activity.getDetail()?.list?.forEachIndexed { index, bean ->
                    if ((activity.getLearnCountModel()?.learnCount
                            ?: 0) - 1 > index
                    ) {
                        activity.setCurrentIndex(activity.getCurrentIndex() + 1)
                        activity.setCurrentIndex(activity.getCurrentIndex() + (bean.sentences?.size
                            ?: 0))
                        bean.addition?.forEach {
                            activity.setCurrentIndex(activity.getCurrentIndex() + 1)
                            activity.setCurrentIndex(activity.getCurrentIndex() + (it.sentences?.size
                                ?: 0))
                        }
                    }
                }
            }
        }
    } else {
        // When no record is found, the row for this detail id is removed and a new record is
        // stored with count 0 and total equal to the list size. The index then restarts at 0.
        dao.deleteById(activity.getDetailId())
        activity.setLearnCountModel(
            EnSubjectLearnCountModel(
                activity.getDetailId(),
                activity.getParentId(),
                activity.getSubjectId(),
                0,
                activity.getDetail()?.list?.size ?: 0,
            )
        )
        dao.insertOrReplaceAll(arrayOf(activity.getLearnCountModel()!!))
        activity.setCurrentIndex(0)
    }

    // Clamps a stored index past the end. For example, count 10 and index 12 becomes 9.
    if (activity.getCurrentIndex() >= count.element - 1) {//进度记录错误
        activity.setCurrentIndex(count.element - 1)
    }
    // The position tip appears only when resuming beyond the first item. The layout is switched
    // back after 3000 ms, unless the activity is finishing.
    if (activity.getCurrentIndex() != 0) {
        activity.binding.tipsRateText.text = "已为您定位到第${activity.getCurrentIndex() + 1}个"
        activity.binding.rateTipsLayout.setGone(true)
        App.post(3000L) {
            if (activity.isFinishing) {
                return@post
            }
            activity.binding.rateTipsLayout.setGone(false)
        }
    }
    activity.binding.rateProgress.max = count.element
    activity.updateProgressFrom(activity.getCurrentIndex())
    activity.prepareAudioLater()
    activity.initAdapterLater()
}
