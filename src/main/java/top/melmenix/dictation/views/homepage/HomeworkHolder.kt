/*
 * Binds one homework card and, on tap, loads its detail by homework id and the current child id,
 * then opens the homework view with that detail. Binding picks an accent color by the card's index
 * in the adapter list, builds the title line and the expiry line, and shows the completion rate
 * only when it is above 0. For users with a child id it shows an action button whose label depends
 * on progress. For other users it shows a background image instead.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.getString
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.DateUtils
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.constants.HomeworkColors
import top.melmenix.dictation.models.HomeworkBean
import top.melmenix.dictation.models.HomeworkDetailParams
import top.melmenix.dictation.views.ViewHomeworkActivity

class HomeworkHolder(viewGroup: ViewGroup) :
        BaseHolder<HomeworkBean>(viewGroup, R.layout.item_dictation_homework) {

    init {
        itemView.delayClick {
            // A tap before any data is bound does nothing.
            mData?.let { bean ->
                apiClient.getHomeworkDetail(HomeworkDetailParams(
                    bean.id,
                    DictationApplication.curUser?.childId
                )).withActionLoading(mBaseV?.activity as? IActionLoading).subscribe({
                    // A response without data does not navigate.
                    val data = it.data ?: return@subscribe
                    mBaseV?.go2Next(
                            ViewHomeworkActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(Pair("data", data))
                            }
                    )
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(mBaseV)
            }
        }
    }

    override fun convert(data: HomeworkBean) {
        // Colors cycle by list index. For example, with 4 colors the item at index 5 gets
        // colors[1]. If there is no adapter, colors[0] is used.
        val color = mBaseAdapter?.data?.indexOf(data)?.let {
            HomeworkColors.colors[it % HomeworkColors.colors.size]
        }?:HomeworkColors.colors[0]
        val content = StringBuilder()
        // The text is 《title》 followed by the homework suffix. If the title is null, the text
        // stays empty and no suffix is added.
        data.title?.let {
            content.append("《$it")
        }
        if (content.isNotEmpty()) {
            content.append("》")
            content.append(getString(R.string.dictation_homework))
        }
        itemView.findViewById<TextView>(R.id.tvHomeworkInfo).text = content.toString()

        itemView.findViewById<TextView>(R.id.tvHomeworkTime).text = data.expire_ts?.let {
            // expire_ts is in seconds, so it is multiplied by 1000 to get milliseconds. A null
            // timestamp leaves the line blank.
            mContext.getString(R.string.homework_expire, DateUtils.formatDate(DateUtils.toDate(it * 1000)))
        } ?: ""

        // The elvis operator binds tighter than >, so a null rate counts as 0 and hides the rate
        // text.
        itemView.findViewById<TextView>(R.id.tvHomeworkRate).text = if (data.rate ?: 0 > 0) {
            mContext.getString(R.string.complete_rate, data.rate)
        } else {
            null
        }
        itemView.findViewById<TextView>(R.id.tvHomeworkRate).visibility = if (data.rate ?: 0 > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // With no current user, the button and background image keep whatever state they had
        // before.
        DictationApplication.curUser?.let { user ->
            itemView.findViewById<RadiusTextView>(R.id.rtvHomework).setVisible(user.childId != null)
            // Any progress above 0 shows the continue label. Otherwise the start label is shown.
            itemView.findViewById<RadiusTextView>(R.id.rtvHomework).text = getString(if (data.rate?:0 > 0) {
                 R.string.go_on_dictation
            }else{
                R.string.start_dictation
            })
            itemView.findViewById<ImageView>(R.id.ivHwBg).setVisible(user.childId == null)
        }

        // The same color tints both the card background and the button text, so both follow the
        // card's place in the list.
        itemView.findViewById<RadiusConstraintLayout>(R.id.rclHomework).delegate.setBackgroundColor(Color.parseColor(color))
        itemView.findViewById<RadiusTextView>(R.id.rtvHomework).setTextColor(Color.parseColor(color))
    }
}
