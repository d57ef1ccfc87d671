/*
 * Binds a FightItemBean into a fight list card on each convert call. The card colour and
 * word-count label depend on is_en, then is_folder overrides the label and switches room-id, arrow
 * and title size, with dict_type 12 adding cases for non-folder rows. isMy picks the delete or
 * exit icon, the room-id or challenge-count text, and whether the delete icon gets a click
 * listener.
 */
package top.melmenix.dictation.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemFightPubBinding
import top.melmenix.dictation.models.FightItemBean

class FightItemHolder(viewGroup: ViewGroup) : BaseHolder<FightItemBean>(viewGroup, R.layout.item_fight_pub) {

    @JvmField
    var _binding: ItemFightPubBinding? = ItemFightPubBinding.bind(itemView)
    val binding: ItemFightPubBinding
        get() = _binding!!

    /**
     * Read once at construction, before convert has tinted the card, so non-English rows can reset
     * a recycled card to its layout colour.
     */
    private val defaultCardColor = itemView.findViewById<CardView>(R.id.cvFight).cardBackgroundColor

    @SuppressLint("SetTextI18n")
    override fun convert(data: FightItemBean) {
        val cvWord = itemView.findViewById<CardView>(R.id.cvFight)
        binding.tvWordCount.setGone(true)
        if (data.is_en == 1) {
            binding.tvWordCount.text = "${data.word_count}单词"
            cvWord.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_en_bg_light))
        } else {
            binding.tvWordCount.text = "${data.word_count}词语"
            cvWord.setCardBackgroundColor(defaultCardColor)
        }
        // Runs after the is_en branch, so a folder shows the article label whatever is_en is;
        // word_count 3 gives "3篇文章".
        if (data.is_folder == 1) {
            binding.tvWordCount.text = "${data.word_count}篇文章"
            binding.tvRoomId.setGone(false)
            binding.ivArrowRight.setGone(true)
            binding.tvFightTitle.textSize = 18f
        } else {
            binding.tvRoomId.setGone(true)
            binding.ivArrowRight.setGone(false)
            binding.tvFightTitle.textSize = 16f
            if (data.dict_type == 12) {
                binding.tvWordCount.setGone(false)
                binding.tvRoomId.setGone(false)
            }
        }
        // The flag is true only for a non-folder row with dict_type 12 that is neither the user's
        // own nor has is_vip set.
        binding.ivFree.setGone(data.dict_type == 12 && data.is_folder == 0 && !data.isMy && data.is_vip == 0)

        if (data.isMy) {
            binding.ivDel.setGone(true)
            if (data.uid == DictationApplication.uid) {
                binding.ivDel.setImageResource(R.mipmap.ic_delete)
            } else {
                binding.ivDel.setImageResource(R.mipmap.ic_exit)
            }
            binding.tvRoomId.text = "房间ID：${data.room_id}"
            addOnClickListener(R.id.ivDel)
        } else {
            binding.ivDel.setGone(false)
            binding.tvRoomId.text = "${data.challenge_count}人挑战"
        }
        binding.tvFightTitle.text = data.title
    }
}
