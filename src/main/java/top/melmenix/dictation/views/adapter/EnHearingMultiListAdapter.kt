/*
 * Shows hearing lessons as an expandable two-level list on BaseMultiItemQuickAdapter, with
 * EnHearingParentLevelModel rows as group headers and EnHearingBean rows as the entries under
 * them. convert picks the branch by runtime type and reads typeId from the hosting activity to
 * choose colors. Tapping a header calls toggleExpand, which rotates the arrow and collapses or
 * expands at that position. On expanding, it also stores the position in MMKV under a key that
 * includes mode.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.mmkv.MMKV

import top.melmenix.common.app.App
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.StringUtils
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBean
import top.melmenix.dictation.models.EnHearingParentLevelModel
import top.melmenix.dictation.views.en.hearing.EnHearingListActivity

/**
 * 英语听力列表：一级为分组，二级为听力条目
 */
class EnHearingMultiListAdapter(val mode: Int, data: List<MultiItemEntity>?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // Item type keys are 0 for headers and the hash of EnHearingBean's class name for entries;
        // each entity's getItemType must return the matching key for its layout to be used.
        addItemType(0, R.layout.item_cn_en_multi_list_level1)
        addItemType(EnHearingBean::class.java.name.hashCode(), R.layout.item_en_hearing_list_level2)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        // Falls back to 0 when the context is not EnHearingListActivity, which selects the
        // non-spell colors below.
        val typeId = (mContext as? EnHearingListActivity)?.typeId ?: 0
        val isSpellOrPronounce = typeId == 1 || typeId == 2
        when (item) {
            is EnHearingParentLevelModel -> {
                helper.setText(R.id.tvTitle, item.title + "(" + item.word_count + ")")
                val ivArrow = helper.getView<ImageView>(R.id.ivExpend)
                // The arrow tint is hint_text while collapsed; when expanded it is en_color2 for
                // typeId 1 or 2 and cn_color otherwise.
                ivArrow.setColorFilter(
                    ContextCompat.getColor(
                        App.instance,
                        if (item.isExpanded) (if (isSpellOrPronounce) R.color.en_color2 else R.color.cn_color) else R.color.hint_text
                    )
                )
                ivArrow.rotation = if (item.isExpanded) 270f else 180f

                helper.getView<ConstraintLayout>(R.id.clParent).delayClick {
                    // bindingAdapterPosition is read inside the click lambda, so it is the row's
                    // position at tap time, not at bind time.
                    toggleExpand(item, ivArrow, helper.bindingAdapterPosition)
                }
            }

            is EnHearingBean -> {
                helper.setText(R.id.tvTitle, item.title)
                // BaseViewHolder.setGone shows the view when the flag is true, so the free badge
                // appears only for is_vip == 0 and the score only when it is not negative.
                helper.setGone(R.id.ivFreeFlag, item.is_vip == 0)
                helper.setGone(R.id.tvScore, item.score >= 0)
                if (item.score >= 0) {
                    // A rate of -1 shows the raw score as a percent, so 85 gives "85%". Otherwise
                    // the score is divided by ten and passed through subZeroAndDot, so 85 becomes
                    // "8.5" and then "8.5分".
                    if (item.rate == -1) {
                        helper.setText(R.id.tvScore, item.score.toString() + "%")
                    } else {
                        helper.setText(
                            R.id.tvScore,
                            StringUtils.subZeroAndDot((item.score / 10.0).toString()) + "分"
                        )
                    }
                }
                val flParent = helper.getView<FrameLayout>(R.id.flParent)
                val parentRcl = helper.getView<RadiusConstraintLayout>(R.id.rclParent)
                // Every branch sets the padding and all four radii because holders are reused.
                // Consecutive entries thus read as one rounded block, and a row that is both first
                // and last becomes a standalone card.
                if (item.isFirst && item.isLast) {
                    flParent.setPadding(getDp(16), getDp(8), getDp(16), getDp(8))
                    parentRcl.delegate.setTopLeftRadius(getDp(8))
                    parentRcl.delegate.setTopRightRadius(getDp(8))
                    parentRcl.delegate.setBottomRightRadius(getDp(8))
                    parentRcl.delegate.setBottomLeftRadius(getDp(8))
                } else if (item.isFirst) {
                    flParent.setPadding(getDp(16), getDp(8), getDp(16), 0)
                    parentRcl.delegate.setTopLeftRadius(getDp(8))
                    parentRcl.delegate.setTopRightRadius(getDp(8))
                    parentRcl.delegate.setBottomRightRadius(0)
                    parentRcl.delegate.setBottomLeftRadius(0)
                } else if (item.isLast) {
                    flParent.setPadding(getDp(16), 0, getDp(16), getDp(8))
                    parentRcl.delegate.setTopLeftRadius(0)
                    parentRcl.delegate.setTopRightRadius(0)
                    parentRcl.delegate.setBottomRightRadius(getDp(8))
                    parentRcl.delegate.setBottomLeftRadius(getDp(8))
                } else {
                    flParent.setPadding(getDp(16), 0, getDp(16), 0)
                    parentRcl.delegate.setTopLeftRadius(0)
                    parentRcl.delegate.setTopRightRadius(0)
                    parentRcl.delegate.setBottomRightRadius(0)
                    parentRcl.delegate.setBottomLeftRadius(0)
                }
                if (!isSpellOrPronounce) {
                    parentRcl.delegate.setBackgroundColor(Color.parseColor(if (isSpellOrPronounce) "#F2FEFF" else "#FFEEE2"))
                    helper.getView<AppCompatImageView>(R.id.ivFreeFlag).setImageResource(R.mipmap.ic_cn_free_flag)
                }
            }
        }
    }

    fun rotateArrow(item: EnHearingParentLevelModel?, ivArrow: ImageView) {
        item?.run {
            // isExpanded is read before collapse or expand changes it, so an expanded group turns
            // -90 degrees and a collapsed one +90; fillAfter keeps the final angle.
            val toDegrees = if (isExpanded) -90 else 90
            val animation = RotateAnimation(
                0f, toDegrees.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                fillAfter = true
                duration = 300
            }
            ivArrow.startAnimation(animation)
        }
    }

    /**
     * rotateArrow must run before collapse or expand so it sees the old state. Only expanding
     * writes to MMKV, so collapsing leaves the last stored index in place.
     */
    fun toggleExpand(item: EnHearingParentLevelModel, ivArrow: ImageView, pos: Int) {
        rotateArrow(item, ivArrow)
        if (item.isExpanded) {
            collapse(pos)
        } else {
            expand(pos)
            MMKV.defaultMMKV().putInt("en_hearing_expand_index_$mode", pos)
        }
    }
}
