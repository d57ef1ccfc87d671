/*
 * Shows one group of words as a list row, with a title, a select-all status icon, an expand arrow
 * and a TagFlowLayout of word cells built by TagWordAdapter. The model carries the shared state:
 * isExpanded, tagHeight, selects, and each WordItem.select flag. Both this holder and
 * TagWordAdapter change those flags. Clicking the status icon selects every word or clears all of
 * them, then reports the change to CnWrongWordBookFragment. Clicking the arrow animates the flow
 * layout's height between 0 and tagHeight, which is measured about 100 ms after the model is first
 * bound.
 */
package top.melmenix.dictation.views.adapter

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zhy.view.flowlayout.TagFlowLayout

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.cn.CnWrongWordBookFragment

class CustomHomeworkContentHolder(viewGroup: ViewGroup) :
    BaseHolder<WrongWordContentModel>(viewGroup, R.layout.item_wrong_word_book_content) {
    init {
        // The arrow's click handler is set once per holder, so toggleExpand acts on whatever model
        // mData holds when the click happens.
        itemView.findViewById<ImageView>(R.id.ivExpend).delayClick {
            toggleExpand(itemView.findViewById(R.id.ivExpend))
        }
        itemView.findViewById<ImageView>(R.id.ivStatus).delayClick {
            // With no current user the click does nothing. For a custom group, a false result from
            // canUseVipFunction stops the click before any selection changes.
            val user = DictationApplication.curUser?:return@delayClick
                if (mData?.custom == true) {
                    mBaseV?.let {
                        val fragmentManager = (it as CnWrongWordBookFragment).childFragmentManager
                        if (fragmentManager != null && !user.canUseVipFunction(fragmentManager)) return@delayClick
                    }
                }
            // 没有选中的字时全选，否则全部取消
            val newStatus = mData?.wordList?.none { it.select } ?: true
            // Only words whose flag actually flips are counted. For example, with 2 of 5 selected,
            // newStatus is false and changedCount ends at 2; with a null wordList, newStatus is
            // true and changedCount stays 0.
            var changedCount = 0
            if (newStatus) {
                mData?.wordList?.forEach { word ->
                    if (!word.select) {
                        word.select = true
                        changedCount++
                    }
                }
            } else {
                mData?.wordList?.forEach { word ->
                    if (word.select) {
                        word.select = false
                        changedCount++
                    }
                }
            }
            // 通知Fragment更新选中数量
            (mBaseV as? CnWrongWordBookFragment)?.updateSelectedCount(newStatus,changedCount)
            // The icon is refreshed after the loops because hasSelected reads the flags they just
            // changed.
            updateStatusIcon()
        }
    }

    /**
     * Holders are reused, so every view state is set again from data on each bind.
     */
    override fun convert(data: WrongWordContentModel) {
        itemView.findViewById<TextView>(R.id.tvType).text = data.title
        if (data.hasSelected()) {
            itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_status_all)
        } else {
            itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_status_empty)
        }
        val tintColor = if (data.isExpanded) {
            // 展开状态：橙色
            Color.parseColor("#FA9956")
        } else {
            // 收起状态：默认灰色
            Color.parseColor("#CCCCCC")
        }
        itemView.findViewById<ImageView>(R.id.ivExpend).setColorFilter(tintColor)

        // These angles match the ones toggleExpand sets before it animates, so a rebound row shows
        // the same arrow as one that was toggled.
        val rotations = if (data.isExpanded) 270 else 180
        itemView.findViewById<ImageView>(R.id.ivExpend).rotation = rotations.toFloat()

        val tagFlowLayout = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
        // Only the expanded case resets the height; a collapsed row keeps whatever height its
        // layout params already hold.
        if (data.isExpanded) {
            tagFlowLayout.layoutParams = tagFlowLayout.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
        //复制 wordList
        val newArrayList = arrayListOf<WordItem>()
        // The adapter gets its own list, but TagWordAdapter still indexes model.wordList by
        // position, so both lists must keep the same order.
        newArrayList.addAll(data.wordList)


        tagFlowLayout.adapter = TagWordAdapter(newArrayList,this,data)
        // Each tag click stores TagFlowLayout's selectedList into the model's selects, and
        // setSelectedList restores it on the next bind.
        tagFlowLayout.setOnTagClickListener { view, position, parent ->
            mData?.let {
                it.selects = itemView.findViewById<TagFlowLayout>(R.id.tagFlow).selectedList
            }
            true
        }
        //恢复选中状态
        tagFlowLayout.adapter.setSelectedList(data.selects)

        //计算tag 高度
        // 初始高度保存（仅在首次加载时保存）
        if (data.tagHeight == 0) {
            // Measuring is delayed so the layout already has a real width. The exact width with an
            // unspecified height gives the full wrapped content height. The mData === data check
            // skips the measure if the holder was rebound to another model in the meantime. This
            // runs only while tagHeight is 0.
            Looper.myLooper()?.let { it1 ->
                Handler(it1).postDelayed({
                    //100毫秒后执行
                    if (mData === data) {
                        tagFlowLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(tagFlowLayout.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        data.tagHeight = tagFlowLayout.measuredHeight
                    }
                }, 100)
            }
        }
    }

    /**
     * isExpanded is read as the old state throughout and flipped only at the end.
     */
    private fun toggleExpand(imageView: ImageView) {
        mData?.let {
            val fromRotation: Int
            val toRotation: Int

            // The view's rotation jumps to its final angle, and the animation offset starts it at
            // the old angle. Expanding: rotation 270 with an offset of -90 shows 180 and turns to
            // 270. Collapsing: rotation 180 with +90 shows 270 and turns to 180.
            if (!it.isExpanded) {
                fromRotation = -90
                toRotation = 0
            } else {
                fromRotation = 90
                toRotation = 0
            }

            val rotateAnimation = RotateAnimation(
                fromRotation.toFloat(),
                toRotation.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            // fillAfter keeps the animation's end state, an offset of 0, so the final rotation
            // shows.
            rotateAnimation.fillAfter = true
            rotateAnimation.duration = 300
            imageView.rotation = if (!it.isExpanded) 270f else 180f
            imageView.startAnimation(rotateAnimation)

            // If tagHeight has not been measured yet it is 0, and both directions animate from 0
            // to 0.
            val valueAnimator = if (!it.isExpanded) {
                // 从收起到展开：动态变化高度
                ValueAnimator.ofInt(0, it.tagHeight)
            } else {
                // 从展开到收起：动态变化高度
                ValueAnimator.ofInt(it.tagHeight, 0)
            }

            valueAnimator.addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                val tagFlowLayout = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
                val layoutParams = tagFlowLayout.layoutParams as ConstraintLayout.LayoutParams
                  layoutParams.height = animatedValue
                // In ConstraintLayout.LayoutParams a height of 0 means MATCH_CONSTRAINT, so 1 px
                // is used to keep the collapsed row closed.
                if (layoutParams.height == 0) {
                    layoutParams.height = 1
                }
                tagFlowLayout.layoutParams = layoutParams
            }

            valueAnimator.duration = 300
            valueAnimator.start()

            // 展开/折叠后，更新状态
            it.isExpanded = !it.isExpanded
        }
    }
    /**
     * This is public so TagWordAdapter can refresh the icon after a word is deselected.
     */
    fun updateStatusIcon() {
        mData?.let { wrongWordContentModel ->
            if (wrongWordContentModel.hasSelected()) {
                itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_status_all)
            } else {
                itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_status_empty)
            }
        }
    }
}
