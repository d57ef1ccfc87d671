/*
 * Fills one row of the fan list and opens that user's homepage when the row is tapped. convert
 * chooses the avatar URL, background id and display name from either the account's own fields or
 * the child's fields, based on whether child_id is 0. The same three values are used for the row's
 * views and for the bundle sent to UserHomepageActivity, so the next screen starts with what the
 * row showed. A row with a non-positive uid gets a fixed deleted-account image instead of a loaded
 * avatar, and tapping it only shows a toast.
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
import top.melmenix.dictation.models.SnsFanItem

class SnsFanHolder(viewGroup: ViewGroup) :
    BaseHolder<SnsFanItem>(viewGroup, R.layout.item_sns_follow_or_fan) {
    /**
     * Bound once from itemView when the holder is built, so each convert call reuses the same
     * child views. The nullable field is never cleared in this class.
     */
    private var _binding: ItemSnsFollowOrFanBinding? = ItemSnsFollowOrFanBinding.bind(itemView)
    val binding: ItemSnsFollowOrFanBinding
        get() = _binding!!

    @SuppressLint("SetTextI18n")
    override fun convert(data: SnsFanItem) {
        val avatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
        val tvName = itemView.findViewById<TextView>(R.id.tvUsername)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        // child_id 0 means the row is the account itself. Any other value, for example 7, switches
        // the row to the child's image.
        val userImgUrl = if (data.child_id == 0) {
            data.user_img_url
        } else {
            data.child_img_url
        }
        // A null or blank child_name falls back to role_name, and the elvis keeps userName non-null for
        // the views and the bundle.
        val userName = (if (data.child_name.isNullOrBlank()) {
            data.role_name
        } else {
            data.child_name
        }) ?: ""
        // Uses the same child_id test as the image, so the background always comes from the same
        // profile as the avatar.
        val bgId = if (data.child_id == 0) {
            data.user_bg_id
        } else {
            data.child_bg_id
        }
        // A uid of 0 or below skips loadAvatar and uses a local resource, so no URL is needed for
        // such rows.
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
        // The unbind view and the two count views get opposite setGone flags, so they are never
        // both in the same state for one row.
        binding.unBindChild.setGone(data.child_id == 0)
        binding.enCount.setGone(data.child_id != 0)
        binding.cnCount.setGone(data.child_id != 0)
        binding.enCount.text = "英语：${data.en_count}"
        binding.cnCount.text = "语文：${data.cn_count}"
        // ts is in seconds. The Long literal makes the product Long, so a value like 3,000,000
        // becomes 3,000,000,000 ms without overflowing Int.
        tvTime.text = TimeUtils.formatTime(data.ts * 1000L)
        itemView.delayClick {
            // A non-positive uid only shows a toast and never opens the homepage.
            if (data.uid <= 0) {
                ToastUtils.show(mContext, "用户已注销")
                return@delayClick
            }
            // The bundle reuses userImgUrl, userName and bgId from the choices above rather than
            // reading data again. If mBaseV is null, the tap does nothing.
            mBaseV?.go2Next(
                UserHomepageActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "oppUid" to data.uid,
                        "oppChildId" to data.child_id,
                        "avatarUrl" to userImgUrl,
                        "name" to userName,
                        "bgId" to bgId,
                        "location" to data.location
                    )
                }
            )
        }
    }
}
