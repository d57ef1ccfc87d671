/*
 * Shows a dialog listing reward goals and reports the goal whose exchange button was tapped.
 * createContentView inflates the view binding, and initView wires the close button and builds a
 * BaseAdapter that registers ItemRewardBoalHolder, loads goalList and handles child clicks. Each
 * row is labelled with the goal's day count, title and reward months. onStart widens the dialog
 * window to match the screen width.
 */
package top.melmenix.dictation.views.goal

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogRewardGoalListBinding
import top.melmenix.dictation.models.GoalItem

/**
 * 奖励目标列表弹窗
 */
class RewardGoalListDialog(
    private val goalList: List<GoalItem>,
    val onGoalSelected: (GoalItem) -> Unit
) : BaseDialogFragment() {

    /**
     * Set in createContentView; viewBinding throws if it is read while this is still null.
     */
    private var binding: DialogRewardGoalListBinding? = null

    val viewBinding: DialogRewardGoalListBinding
        get() = binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // 将 ViewBinding 实例缓存起来
        binding = DialogRewardGoalListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.dialog_reward_goal_list

    override fun initView() {
        super.initView()
        viewBinding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = BaseAdapter(this).apply {
            // The centred TextView is the adapter's empty view and shows its text when goalList is
            // empty.
            setEmptyView(TextView(context).apply {
                text = "暂时没有活动"
                textSize = 14f
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#370708"))
            })
            // 按数据类型注册对应的 Holder
            val typeClass = ReflectUtils.getTypeClass(ItemRewardBoalHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ItemRewardBoalHolder::class.java)
            }
            setNewData(goalList)
            // This fires for child views the holder registers through addOnClickListener, which
            // here is only rtvExchange. A null or non-GoalItem item is ignored.
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                if (item == null) return@setOnItemChildClickListener
                val goal = item as? GoalItem ?: return@setOnItemChildClickListener
                onGoalSelected.invoke(goal)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The width is set in onStart because the dialog's window exists by then; lp is modified and
     * assigned back so the window applies it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = lp
        }

    }

    class ItemRewardBoalHolder(convertView: ViewGroup) :
        BaseHolder<GoalItem>(convertView, R.layout.item_reward_goal) {

        override fun convert(data: GoalItem) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = "${data.day_count}天${data.title}"
            // Twelve months is shown as one year; any other value is shown as months, for example
            // 6 gives "6月语文会员+额外奖励".
            if (data.reward_months == 12) {
                itemView.findViewById<TextView>(R.id.tvSubTitle).text = "1年语文会员+额外奖励"
            } else {
                itemView.findViewById<TextView>(R.id.tvSubTitle).text = "${data.reward_months}月语文会员+额外奖励"
            }
            // Registers the exchange button so that taps on it reach the adapter's child-click
            // listener.
            addOnClickListener(R.id.rtvExchange)
        }
    }
}
