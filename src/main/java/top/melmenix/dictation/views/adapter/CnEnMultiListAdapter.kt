/*
 * Shows a two-level expandable list. Parent rows (SubListParentLevelModel) have a title, a count
 * and an arrow; child lesson rows (CnEnLessonItem) are styled as segments of a rounded card. The
 * constructor registers both layouts before any binding, and convert picks its branch from the
 * runtime class of the entity. Tapping a parent's arrow first starts a rotation animation, then
 * calls the base adapter's collapse or expand at the holder's current position. Later rebinding
 * sets the arrow's final rotation and tint from isExpanded.
 */
package top.melmenix.dictation.views.adapter

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.app.App
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnEnLessonItem
import top.melmenix.dictation.models.SubListParentLevelModel

class CnEnMultiListAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Only child rows read this flag: when it is true their title gets the word count appended,
     * while parent titles always show their count.
     */
    val showWordCount: Boolean

    /**
     * The cast is needed because the parameter is out-projected; the base adapter receives the
     * same list object, retyped as MutableList<MultiItemEntity>.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(showWordCount: Boolean, mutableList: MutableList<out MultiItemEntity>?) : super(
        mutableList as MutableList<MultiItemEntity>?
    ) {
        this.showWordCount = showWordCount
        //增加对应的布局
        addItemType(0, R.layout.item_cn_en_multi_list_level1)
        // The keys 0 and 1 must match the item type each entity reports, so the base adapter
        // inflates the matching layout for parents and children.
        addItemType(1, R.layout.item_cn_en_multi_list_level2)
    }

    override fun convert(holder: BaseViewHolder?, entity: MultiItemEntity?) {
        // A null holder or null entity binds nothing and leaves the row as it was.
        if (holder == null || entity == null){
            return
        }
        when (entity) {
            is SubListParentLevelModel -> {
                val item1Data = entity as SubListParentLevelModel
                holder.setText(R.id.tvTitle, item1Data.title + "(" + item1Data.word_count + ")")
                val ivExpend = holder.getView<ImageView>(R.id.ivExpend)

                ivExpend.setColorFilter(
                    ContextCompat.getColor(
                        App.instance,
                        if (item1Data.isExpanded) R.color.en_color else R.color.hint_text
                    )
                )
                // The arrow's resting angle is 270 degrees when expanded and 180 when collapsed,
                // set on every bind so a recycled view shows the right direction.
                ivExpend.rotation = if (item1Data.isExpanded) 270f else 180f
                // 设置展开/收起动画
                ivExpend.delayClick {
                    // The position is read at click time, not at bind time, because expanding or
                    // collapsing other parents may have shifted this row since it was bound.
                    val adapterPosition = holder.bindingAdapterPosition
                    // The animation starts before collapse/expand, while isExpanded still holds
                    // the pre-click value that rotateArrow uses to choose its direction.
                    rotateArrow(item1Data, ivExpend)
                    if (item1Data.isExpanded) {
                        this.collapse(adapterPosition)
                    } else {
                        this.expand(adapterPosition)
                    }
                }
            }
            is CnEnLessonItem -> {
                val item2Data = entity as CnEnLessonItem
                holder.setText(R.id.tvTitle, if (showWordCount) item2Data.title + "(" + item2Data.word_count + ")" else item2Data.title)
                holder.setText(R.id.tvAuthor, item2Data.author)
                // 获取自定义视图
                val flParent = holder.getView<FrameLayout>(R.id.flParent)
                val rclParent = holder.getView<RadiusConstraintLayout>(R.id.rclParent)
                // A lone child (both first and last) gets padding and 8dp corners on all four
                // sides, then returns early so the when below cannot overwrite them.
                if (item2Data.isFirst && item2Data.isLast) {
                    flParent.setPadding(16.dp, 8.dp, 16.dp, 8.dp)
                    rclParent.delegate.topLeftRadius = 8.dp
                    rclParent.delegate.topRightRadius = 8.dp
                    rclParent.delegate.bottomLeftRadius = 8.dp
                    rclParent.delegate.bottomRightRadius = 8.dp
                    return
                }
                when {
                    // Each branch sets all four radii and all padding, not just the rounded ones,
                    // because a recycled view may still carry another position's values.
                    item2Data.isFirst -> {
                        // 顶部圆角
                        flParent.setPadding(16.dp, 8.dp, 16.dp, 0)
                        rclParent.delegate.topLeftRadius = 8.dp
                        rclParent.delegate.topRightRadius = 8.dp
                        rclParent.delegate.bottomLeftRadius = 0
                        rclParent.delegate.bottomRightRadius = 0
                    }

                    item2Data.isLast -> {
                        // 底部圆角
                        flParent.setPadding(16.dp, 0, 16.dp, 8.dp)
                        rclParent.delegate.topLeftRadius = 0
                        rclParent.delegate.topRightRadius = 0
                        rclParent.delegate.bottomLeftRadius = 8.dp
                        rclParent.delegate.bottomRightRadius = 8.dp
                    }

                    else -> {
                        // 中间项：无圆角
                        flParent.setPadding(16.dp, 0, 16.dp, 0)
                        rclParent.delegate.topLeftRadius = 0
                        rclParent.delegate.topRightRadius = 0
                        rclParent.delegate.bottomLeftRadius = 0
                        rclParent.delegate.bottomRightRadius = 0
                    }
                }
            }
        }
    }

    /**
     * 箭头旋转动画
     */
    fun rotateArrow(item: SubListParentLevelModel, view: ImageView) {
        item.let {
            // The rotation is relative to the current resting angle: -90 when collapsing (270
            // toward 180) and +90 when expanding (180 toward 270). fillAfter holds the end frame
            // until the row is rebound with its new rotation.
            val angle = if (it.isExpanded) -90 else 90
            val animation = RotateAnimation(
                0f, angle.toFloat(),
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            animation.fillAfter = true
            // Duration is in milliseconds.
            animation.duration = 300
            view.startAnimation(animation)
        }
    }
}
