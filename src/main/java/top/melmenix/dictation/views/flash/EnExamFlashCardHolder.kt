/*
 * Binds one English listening exam item into a flashcard cell. It sets the visibility flags of the
 * question, answer, content, sound, star and count views, then builds a one-item inner list for
 * the exam question. The star icon and the right/wrong count both come from
 * DictationApplication.flashDetailBean, matched on the item id against its mark_logs and
 * view_logs. Type 1 items become an EnHearingChoiceQuestionModel and type 2 items an
 * EnHearingBlankQuestionModel; any other type leaves the inner list empty. configureAdapter maps
 * the holder data type to ChoiceQuestionHolder before the list is handed to the adapter.
 */
package top.melmenix.dictation.views.flash

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlankQuestionModel
import top.melmenix.dictation.models.EnHearingChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingExamBean

class EnExamFlashCardHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingExamBean>(viewGroup, R.layout.item_flashcards_card) {

    override fun convert(data: EnHearingExamBean) {
        val clQuestion = getView<ConstraintLayout>(R.id.clQuestion)
        val clAnswer = getView<ConstraintLayout>(R.id.clAnswer)
        clQuestion.setGone(false)
        clAnswer.setGone(false)
        val ivFlash = itemView.findViewById<AppCompatImageView>(R.id.ivFlash)
        val flContent: FrameLayout = getView(R.id.flContent)
        // flContent's setGone flag follows whether pre_text is null or empty, so a missing
        // pre_text and an empty one are handled the same way.
        flContent.setGone(data.pre_text.isNullOrEmpty())
        logE("visionText data.pre_text?.isNullOrEmpty() ${data.pre_text == null} ${data.pre_text?.isEmpty() == true}")

        val rtvErrorTimes = itemView.findViewById<RadiusTextView>(R.id.rtvErrorTimes)
        val ivFlashSound = itemView.findViewById<ImageView>(R.id.ivFlashSound)
        ivFlashSound.setGone(false)

        // The star logic runs only when the host is a FlashMemorizeActivity with showBookmark set;
        // any other host falls back to false.
        val showBookmark = (mBaseV as? FlashMemorizeActivity)?.showBookmark ?: false
        val ivStar = itemView.findViewById<ImageView>(R.id.ivStar)
        if (showBookmark) {
            var result = DictationApplication.flashDetailBean?.let { bean ->
                bean.mark_logs?.find { it.id == data.id }
            }
            // Only a mark log whose s equals 10 picks the selected star. No flashDetailBean, no
            // mark_logs, no matching id or any other s value picks the unselected one.
            if (result?.s == 10) {
                ivStar.setImageResource(R.mipmap.ic_star_select_cn)
            } else {
                ivStar.setImageResource(R.mipmap.ic_star_unselect_cn)
            }
        } else {
            ivStar.setGone(false)
        }

        val viewLog = DictationApplication.flashDetailBean?.let { bean ->
            bean.view_logs?.find { it.id == data.id }
        }
        if (viewLog != null) {
            // Builds the Chinese count label from the log's r and w; for example, r=3 and w=1
            // gives 对3次，错1次.
            rtvErrorTimes.text = "对" + viewLog.r + "次，错" + viewLog.w + "次"
            rtvErrorTimes.setGone(true)
        } else {
            rtvErrorTimes.setGone(false)
        }

        val rv: RecyclerView = getView(R.id.rv)
        rv.setGone(true)

        val datas = ArrayList<HolderData>()
        if (data.type_id == 1) {
            // Flags each choice against right_index, which is 1-based: with right_index 2, only
            // the choice at list index 1 gets isRight true. This changes the choice beans held by
            // data in place.
            data.exam_choice?.forEachIndexed { index, enHearingExamChoiceBean ->
                enHearingExamChoiceBean.isRight = (index + 1) == data.right_index
            }
            datas.add(data.run {
                // The arguments are positional, so their order must match the model's constructor;
                // the leading 0 and the -1 are passed as fixed values.
                EnHearingChoiceQuestionModel(
                    0,
                    id,
                    explain,
                    right_index,
                    score,
                    start_sec,
                    example,
                    mark,
                    title,
                    title_cn,
                    title_img,
                    exam_choice,
                    question_voice_url,
                    tip_voice_url,
                    red,
                    word_id,
                    right_indexs,
                    -1,
                    pre_text,
                    pre_cn,
                    right_words
                )
            })
        } else if (data.type_id == 2) {
            datas.add(data.run {
                // The same positional rule applies here, but this model takes right_words earlier
                // and has no right_index.
                EnHearingBlankQuestionModel(
                    0,
                    id,
                    explain,
                    score,
                    start_sec,
                    example,
                    mark,
                    title,
                    title_cn,
                    title_img,
                    exam_choice,
                    right_words,
                    question_voice_url,
                    tip_voice_url,
                    0
                )
            })
        }


        rv.apply {
            layoutManager = LinearLayoutManager(mContext)
            // A new layout manager and adapter are created on every bind, so a recycled holder
            // replaces whatever adapter the previous item left behind.
            adapter = createBaseAdapter {
                configureAdapter(datas, this)
            }
        }


        // Registers click handling on the sound, star, content row and content frame views after
        // the content is bound.
        addOnClickListener(R.id.ivFlashSound)
        addOnClickListener(R.id.ivStar)
        addOnClickListener(R.id.llContent)
        addOnClickListener(R.id.flContent)
    }

    // Registers ChoiceQuestionHolder for its data type, then fills the adapter
    private fun configureAdapter(list: ArrayList<HolderData>, baseAdapter: BaseAdapter) {
        // The registry key is the hash of the type class name that ReflectUtils returns. If no
        // class is returned, nothing is registered, but setNewData still runs.
        ReflectUtils.getTypeClass(ChoiceQuestionHolder::class.java, HolderData::class.java)?.let { typeClass ->
            baseAdapter.holderManager.mItemType2Holder.put(
                typeClass.name.hashCode(),
                ChoiceQuestionHolder::class.java
            )
        }
        baseAdapter.setNewData(list)
    }
}
