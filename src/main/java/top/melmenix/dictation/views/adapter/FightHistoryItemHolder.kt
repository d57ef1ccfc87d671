/*
 * Binds one row of a challenge history list: avatar, rank, name, score, wrong count and time used.
 * It also sets a challenge button whose state depends on whether the row's child_id differs from
 * the current child. A missing or non-positive uid swaps the avatar for a deleted-account image
 * instead of loading one. When the hosting activity reports isEn, the row and the button take
 * English-mode backgrounds.
 */
package top.melmenix.dictation.views.adapter

import imageloader.UrlUtils2
import android.view.ViewGroup

import androidx.core.content.ContextCompat


import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemFightHistoryBinding
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.views.fight.FightChallengeHistoryActivity

class FightHistoryItemHolder(viewGroup: ViewGroup) :
    BaseHolder<FightHistoryItemBean>(viewGroup, R.layout.item_fight_history) {
    val binding = ItemFightHistoryBinding.bind(itemView)

    override fun convert(data: FightHistoryItemBean) {
        if ((data.uid ?: 0) <= 0) {
            // 账号已注销
            binding.rivAvatar.setImageResource(R.mipmap.ic_delete_account)
            binding.tvAvatarName.setGone(false)
        } else {
            // child_bg_id defaults to 0 when null; the name and tvAvatarName are passed along with
            // the image view.
            UrlUtils2.loadAvatar(
                data.child_img_url,
                data.child_bg_id ?: 0,
                data.child_name,
                binding.rivAvatar,
                binding.tvAvatarName
            )
        }
        binding.tvNo.text = data.rank_id.toString()
        binding.tvName.text = data.child_name
        binding.tvScore.text = data.score.toString() + "分"
        // For example, wrong_count 3 and total_count 20 show "错误：3/20".
        binding.tvWrongCount.text = "错误：" + data.wrong_count.toString() + "/" + data.total_count.toString()
        binding.tvChallengeMe.setGone(DictationApplication.childId != data.child_id)

        // Resolves to false when mBaseV is not FightChallengeHistoryActivity, which leaves the
        // layout's default colors.
        val isEn = (mBaseV as? FightChallengeHistoryActivity)?.isEn == true
        if (isEn) {
            binding.clParentHistory.delegate.setBackgroundColor(
                ContextCompat.getColor(mContext, R.color.hearing_en_bg_light)
            )
            binding.tvChallengeMe.setBackgroundResource(R.drawable.ppw_menu_en_selected8)
        }

        // secs is in seconds and is multiplied by 1000 for the formatter, with null treated as 0.
        binding.tvSecs.text =
            "用时" + TimeUtils.formatChineseDateMinsSecs((data.secs ?: 0L) * 1000L)

        addOnClickListener(R.id.rivAvatar)
        addOnClickListener(R.id.tvChallengeMe)
    }
}
