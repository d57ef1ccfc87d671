/*
 * Binds one English word into a flashcard cell, using a view binding alongside direct view
 * lookups. The star icon and the right/wrong label come from the mark_logs and view_logs in
 * DictationApplication.flashDetailBean, matched by word id. The host's wordFirst flag decides
 * whether the question shows cn and the answer shows w, or the reverse. The reading flag switches
 * between the question and answer panels.
 */
package top.melmenix.dictation.views.flash

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemFlashcardsCardBinding
import top.melmenix.dictation.models.EnWordItem

class EnFlashCardHolder(viewGroup: ViewGroup) : BaseHolder<EnWordItem>(viewGroup, R.layout.item_flashcards_card) {
    /**
     * Bound once from itemView when the holder is constructed; the binding getter throws if
     * _binding is later set to null.
     */
    var _binding: ItemFlashcardsCardBinding? = ItemFlashcardsCardBinding.bind(itemView)

    val binding: ItemFlashcardsCardBinding
        get() = _binding!!

    override fun convert(data: EnWordItem) {
        val ivFlash = itemView.findViewById<AppCompatImageView>(R.id.ivFlash)
        binding.vLine.setGone(false)
        val rtvErrorTimes = itemView.findViewById<RadiusTextView>(R.id.rtvErrorTimes)
        val ivStar = itemView.findViewById<ImageView>(R.id.ivStar)

        // With no flashDetailBean, no mark_logs or no matching id, apply receives null and the
        // unselected star is used; only s equal to 10 selects it.
        DictationApplication.flashDetailBean?.let { bean ->
            bean.mark_logs?.find { it.id == data.id }
        }.apply {
            if (this?.s == 10) {
                ivStar.setImageResource(R.mipmap.ic_star_select_cn)
            } else {
                ivStar.setImageResource(R.mipmap.ic_star_unselect_cn)
            }
        }

        val viewLog = DictationApplication.flashDetailBean?.let { bean ->
            bean.view_logs?.find { it.id == data.id }
        }
        if (viewLog != null) {
            rtvErrorTimes.text = "对" + viewLog.r + "次，错" + viewLog.w + "次"
            rtvErrorTimes.setGone(true)
        } else {
            rtvErrorTimes.setGone(false)
        }

        // s is null when the host is not a FlashMemorizeActivity, and null takes the same branch
        // as false.
        val s = (mBaseV as? FlashMemorizeActivity)?.wordFirst
        if (s == true) {
            binding.tvQuestion.text = data.cn
            binding.tvQuestion2.setGone(false)
        } else {
            binding.tvQuestion.text = data.w
            // The phonetic line is shown only when ph is non-empty.
            if ((data.ph?.length ?: 0) > 0) {
                binding.tvQuestion2.setGone(true)
                binding.tvQuestion2.text = data.ph
            } else {
                binding.tvQuestion2.setGone(false)
            }
        }

        if (s == true) {
            binding.tvAnswer.text = data.w
        } else {
            binding.tvAnswer.text = data.cn
        }

        if (!data.img_list.isNullOrEmpty()) {
            // A random image from img_list is loaded on each bind, so rebinding the same word can
            // show a different picture.
            GlideApp.with(mContext).load(data.img_list?.random()).into(ivFlash)
            ivFlash.setGone(true)
        } else {
            ivFlash.setGone(false)
        }

        val clQuestion = getView<ConstraintLayout>(R.id.clQuestion)
        val clAnswer = itemView.findViewById<ConstraintLayout>(R.id.clAnswer)
        // The question and answer panels get opposite setGone flags taken from reading.
        clQuestion.setGone(!data.reading)
        clAnswer.setGone(data.reading)

        // When images exist, ivFlash's flag is set again from reading, overriding the one set
        // above; without images it keeps the earlier flag.
        if (!data.img_list.isNullOrEmpty()) {
            ivFlash.setGone(data.reading)
        }

        // Text sizes are reset on every bind, in sp, which is TextView's default unit for this
        // setter.
        binding.tvQuestion.textSize = 48f
        binding.tvAnswer.textSize = 38f

        addOnClickListener(R.id.ivFlashSound)
        addOnClickListener(R.id.ivStar)
        addOnClickListener(R.id.llContent)
    }
}
