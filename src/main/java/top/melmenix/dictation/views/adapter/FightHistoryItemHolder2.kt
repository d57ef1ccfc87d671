/*
 * Fills one fight-history row from a FightHistoryItemBean on each convert call, reading views
 * through the binding made at construction. A uid that is missing or not positive gets a fixed
 * image instead of a loaded avatar. The audio and wrong-count views follow whether urls has items.
 * A FightChallengeHistoryActivity2 host can change the challenge button and colours through its
 * dictType and isEn.
 */
package top.melmenix.dictation.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemFightHistoryBinding
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.views.fight.FightChallengeHistoryActivity2
import imageloader.UrlUtils2

class FightHistoryItemHolder2(viewGroup: ViewGroup) : BaseHolder<FightHistoryItemBean>(viewGroup, R.layout.item_fight_history) {

    @JvmField
    var _binding: ItemFightHistoryBinding? = ItemFightHistoryBinding.bind(itemView)
    /**
     * Throws a NullPointerException if _binding has been set to null, so convert must only run
     * while it is still assigned.
     */
    val binding: ItemFightHistoryBinding
        get() = _binding!!

    @SuppressLint("SetTextI18n")
    override fun convert(data: FightHistoryItemBean) {
        val avatar = data.child_img_url
        val name = data.child_name
        val bgId = data.child_bg_id ?: 0
        val uid = data.uid ?: 0
        if (uid <= 0) {
            binding.rivAvatar.setImageResource(R.mipmap.ic_delete_account)
            binding.tvAvatarName.setGone(false)
        } else {
            UrlUtils2.loadAvatar(avatar, bgId, name, binding.rivAvatar, binding.tvAvatarName)
        }
        binding.tvNo.text = "${data.rank_id}"
        binding.tvName.text = name
        binding.tvScore.text = "${data.score}分"
        binding.tvWrongCount.text = "错误：${data.wrong_count}/${data.total_count}"
        // Null and empty urls both give false here, but the tvWrongCount test below gives false
        // for null and true for an empty list.
        binding.pbAudio.setGone(!data.urls.isNullOrEmpty())
        binding.ivPause.setGone(!data.urls.isNullOrEmpty())
        binding.tvWrongCount.setGone(data.urls?.isEmpty() == true)

        if ((mBaseV as? FightChallengeHistoryActivity2)?.dictType == 12) {
            binding.tvChallengeMe.setGone(false)
        }
        if ((mBaseV as? FightChallengeHistoryActivity2)?.isEn == true) {
            binding.clParentHistory.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hearing_en_bg_light))
            binding.tvChallengeMe.setBackgroundResource(R.drawable.ppw_menu_en_selected8)
        }

        // secs is in seconds and the formatter takes milliseconds, so 95 becomes 95000; a null
        // secs formats as 0.
        binding.tvSecs.text = "用时" + TimeUtils.formatChineseDateMinsSecs((data.secs ?: 0L) * 1000L)

        addOnClickListener(R.id.rivAvatar)
        addOnClickListener(R.id.tvChallengeMe)
    }
}
