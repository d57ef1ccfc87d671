/*
 * Fills one row of the watching list, using the same row layout and the same child_id rules as the
 * fan holder, and opens the user's homepage on tap. convert chooses the image URL, background id
 * and name once, then shows them in the row and passes them in the navigation bundle. Unlike the
 * fan holder, it never changes the visibility of the unbind or count views, so those keep whatever
 * state the layout or earlier binding left them in.
 */
package top.melmenix.dictation.views.circle

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemSnsFollowOrFanBinding
import top.melmenix.dictation.models.SnsWatchingItem

class SnsFollowHolder(viewGroup: ViewGroup) :
    BaseHolder<SnsWatchingItem>(viewGroup, R.layout.item_sns_follow_or_fan) {
    /**
     * Created from itemView at construction. Every later convert call writes into these same
     * views.
     */
    private var _binding: ItemSnsFollowOrFanBinding? = ItemSnsFollowOrFanBinding.bind(itemView)
    val binding: ItemSnsFollowOrFanBinding
        get() = _binding!!

    @SuppressLint("SetTextI18n")
    override fun convert(data: SnsWatchingItem) {
        val avatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
        val tvName = itemView.findViewById<TextView>(R.id.tvUsername)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        // child_id 0 picks the account's own image. A nonzero child_id such as 3 picks the
        // child's.
        val userImgUrl = if (data.child_id == 0) {
            data.user_img_url
        } else {
            data.child_img_url
        }
        // A null or blank child_name uses role_name. The result is never null.
        val userName = (if (data.child_name.isNullOrBlank()) {
            data.role_name
        } else {
            data.child_name
        }) ?: ""
        // Follows the same child_id branch as the image URL, so the avatar and background match.
        val bgId = if (data.child_id == 0) {
            data.user_bg_id
        } else {
            data.child_bg_id
        }
        // uid 0 or below shows a fixed deleted-account image and never calls loadAvatar.
        if (data.uid <= 0) {
            avatar.setImageResource(R.mipmap.ic_delete_account)
            tvName.setGone(false)
        } else {
            UrlUtils2.loadAvatar(
                userImgUrl,
                bgId,
                userName,
                avatar,
                tvName
            )
        }
        binding.name.text = userName
        binding.location.text = data.location
        // Both counts are always written, whatever the value of child_id.
        binding.enCount.text = "英语：${data.en_count}"
        binding.cnCount.text = "语文：${data.cn_count}"
        // Seconds are converted to milliseconds as a Long. For example, ts 3,000,000 gives
        // 3,000,000,000, which is above the Int maximum.
        tvTime.text = TimeUtils.formatTime(data.ts * 1000L)
        itemView.delayClick {
            // A uid of 0 or below is stopped here, with a toast.
            if (data.uid <= 0) {
                ToastUtils.show(mContext, "用户已注销")
                return@delayClick
            }
            // The homepage receives the uid, child id and the image, name and background chosen
            // above. Nothing happens if mBaseV is null.
            mBaseV?.go2Next(
                UserHomepageActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "oppUid" to data.uid,
                        "oppChildId" to data.child_id,
                        "avatarUrl" to userImgUrl,
                        "name" to userName,
                        "bgId" to bgId,
                        "location" to data.location,
                    )
                }
            )
        }
    }
}
