/*
 * Binds one reaction entry in a social feed: avatar, a location-and-name line, an emoji icon with
 * its label, and the reaction time. Clicking the avatar or the name line opens the reacting user's
 * homepage. Fields come from the child profile or the user profile depending on child_id. The
 * emoji drawable is looked up at runtime from e_id. A uid of zero or below is treated as a deleted
 * account, which shows a fixed icon and blocks navigation.
 */
package top.melmenix.dictation.views.adapter

import android.content.res.Resources
import android.view.ViewGroup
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
import top.melmenix.dictation.databinding.ItemSnsLikeBinding
import top.melmenix.dictation.models.LikeItem
import top.melmenix.dictation.views.circle.UserHomepageActivity

class SnsFlowLikeHolder(viewGroup: ViewGroup) : BaseHolder<LikeItem>(viewGroup, R.layout.item_sns_like) {

    private var binding: ItemSnsLikeBinding? = ItemSnsLikeBinding.bind(itemView)

    override fun convert(data: LikeItem) {
        val resource: Resources = mContext.resources
        // A child_id of 0 selects the user's avatar and background instead of the child's.
        val headerUrl = if (data.child_id != 0) data.child_img_url else data.user_img_url
        // A null or blank child name falls back to the role name
        val name = (if (data.child_name.isNullOrBlank()) data.role_name else data.child_name) ?: ""
        // The background id follows the same child_id rule as headerUrl, so the avatar image and
        // its fallback background come from the same profile.
        var newBgId = 0
        if (data.child_id != 0) {
            newBgId = data.child_bg_id
        } else {
            newBgId = data.user_bg_id
        }
        // Deleted accounts skip the URL load and show the local deleted-account icon instead.
        if (data.uid <= 0) {
            getBinding().avatar.setImageResource(R.mipmap.ic_delete_account)
            getBinding().avatarName.setGone(false)
        } else {
            UrlUtils2.loadAvatar(headerUrl, newBgId, name, getBinding().avatar, getBinding().avatarName)
        }
        getBinding().userInfo.setText(data.location + "-" + name)

        // The drawable name is built from e_id, so e_id 3 resolves "ic_emoji_3"; getIdentifier
        // returns 0 when no such mipmap exists, and passing 0 below sets no left drawable.
        val likeIconId = resource.getIdentifier(
            "ic_emoji_${data.e_id}",
            "mipmap",
            App.instance.packageName
        )
        getBinding().likeUser.setCompoundDrawablesWithIntrinsicBounds(likeIconId, 0, 0, 0)
        // Only e_id values 1 to 6 have a label; any other id leaves the text empty.
        val actionTip = when (data.e_id) {
            1 -> "点赞"
            2 -> "喜欢"
            3 -> "哈哈"
            4 -> "哇塞"
            5 -> "深表同情"
            6 -> "吐舌头"
            else -> ""
        }
        getBinding().likeUser.text = actionTip
        // ts is in seconds and is scaled to milliseconds; the Long literal keeps the product in
        // Long.
        getBinding().likeUserTime.text =
            TimeUtils.formatTime(data.ts * 1000L)
        // The uid is checked again at click time so a deleted account gives a toast instead of
        // opening a homepage; if mBaseV is null the click does nothing.
        getBinding().avatar.delayClick {
            if (data.uid <= 0) {
                ToastUtils.show(mContext, "用户已注销")
                return@delayClick
            }
            mBaseV?.go2Next(
                UserHomepageActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    // The homepage receives the uid and child_id under the keys "oppUid" and
                    // "oppChildId".
                    bundle = bundleOf(
                        "oppUid" to data.uid, "oppChildId" to data.child_id
                    )
                }
            )
        }
        // Same guard and navigation as the avatar click, so both views lead to the same homepage.
        getBinding().userInfo.delayClick {
            if (data.uid <= 0) {
                ToastUtils.show(mContext, "用户已注销")
                return@delayClick
            }
            mBaseV?.go2Next(
                UserHomepageActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "oppUid" to data.uid, "oppChildId" to data.child_id
                    )
                }
            )
        }
    }

    /**
     * binding is assigned from itemView at construction, so the assertion holds for the holder's
     * lifetime.
     */
    fun getBinding(): ItemSnsLikeBinding = binding!!

}
