package top.melmenix.dictation.views.circle

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemSnsMsgBinding
import top.melmenix.dictation.models.SnsMsgItem

/**
 * Row for one notification: the sender's avatar, title, reaction emoji, time and unread dot.
 */
class SnsMsgHolder(viewGroup: ViewGroup) :
    BaseHolder<SnsMsgItem>(viewGroup, R.layout.item_sns_msg) {
    private var _binding: ItemSnsMsgBinding? = ItemSnsMsgBinding.bind(itemView)
    val binding: ItemSnsMsgBinding
        get() = _binding!!

    @SuppressLint("SetTextI18n", "DiscouragedApi")
    override fun convert(data: SnsMsgItem) {
        val avatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
        val tvName = itemView.findViewById<TextView>(R.id.tvUsername)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val resources = mContext.resources
        // child_id 0 selects the account's image and background, any other value the child's.
        val userImgUrl = if (data.child_id == 0) {
            data.user_img_url
        } else {
            data.child_img_url
        }
        val userName = (if (data.child_name.isNullOrBlank()) {
            data.role_name
        } else {
            data.child_name
        }) ?: ""
        val bgId = if (data.child_id == 0) {
            data.user_bg_id
        } else {
            data.child_bg_id
        }
        // A sender with uid 0 or below is drawn with the deleted-account icon.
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
        binding.titleText.text = data.title
        // Looks up the mipmap named ic_emoji_<e_id> at runtime. getIdentifier returns 0 when no
        // such resource exists.
        val emojiResId = resources.getIdentifier(
            "ic_emoji_${data.e_id}",
            "mipmap",
            App.instance.packageName
        )
        // Ids 1–6 are reactions and 11 is a follow notice. Any other id leaves the label empty.
        val emojiName = when (data.e_id) {
            1 -> "点赞"
            2 -> "喜欢"
            3 -> "哈哈"
            4 -> "哇塞"
            5 -> "深表同情"
            6 -> "吐舌头"
            11 -> "开始关注你了~"
            else -> ""
        }
        binding.emojiIcon.setImageResource(emojiResId)
        binding.emojiText.text = emojiName
        // ts is seconds, so it is scaled to milliseconds as a Long.
        tvTime.text = TimeUtils.formatTime(data.ts * 1000L)
        itemView.delayClick {
            if (data.uid <= 0) {
                ToastUtils.show(mContext, "用户已注销")
                return@delayClick
            }
            // Unlike the follower rows, this bundle carries no location.
            mBaseV?.go2Next(
                UserHomepageActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "oppUid" to data.uid,
                        "oppChildId" to data.child_id,
                        "avatarUrl" to userImgUrl,
                        "name" to userName,
                        "bgId" to bgId,
                    )
                }
            )
        }
        // The unread dot's visibility is driven only by is_read being 0.
        binding.dotFrame.setGone(data.is_read == 0)
    }
}
