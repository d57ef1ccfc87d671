/*
 * Binds one homework history row, which takes one of three states: completed, still open or
 * expired. Completion depends on whether complete_time is present, and expiry on comparing
 * expire_ts, in seconds, with the clock. Completed rows show the score, time used, submit time and
 * a horizontal photo strip that opens ImageBrowseActivity on tap. Open rows show the word count,
 * deadline and progress. Views are looked up again on each convert call, and the visibility of
 * every status view is set each time, so a recycled row keeps nothing from its previous item.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HomeworkHistoryBean
import top.melmenix.dictation.views.adapter.PhotoHolder2
import top.melmenix.dictation.views.adapter.PhotoItemDecoration
import top.melmenix.dictation.views.adapter.PhotoModel
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.common.util.DateUtils
import top.melmenix.common.extension.getContextFromBaseV

class HomeworkHistoryHolder(viewGroup: ViewGroup) : BaseHolder<HomeworkHistoryBean>(viewGroup, R.layout.item_homework_history) {

    init {
        val rtvDictation = itemView.findViewById<RadiusTextView>(R.id.rtvDictation)
        // 点击不做处理
        rtvDictation.delayClick { }
    }


    override fun convert(data: HomeworkHistoryBean) {
        // For example, an expire_ts of 1000000 becomes 1000000000 ms, and the row is expired once
        // currentTimeMillis passes that. A null expire_ts becomes 0, which the current time always
        // exceeds, so such a row counts as expired.
        val isComplete = data.complete_time != null
        // expire_ts 为秒级时间戳，需与当前时间比较
        val isExpire = System.currentTimeMillis() > (data.expire_ts ?: 0L) * 1000

        itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        // Completed rows show results, photos and submit time, while open rows show the word count
        // and deadline. The dictate button and progress appear only when the homework is neither
        // complete nor expired, and the status icon appears when it is complete or expired.
        itemView.findViewById<TextView>(R.id.tvWordCount).setVisible(!isComplete)
        itemView.findViewById<TextView>(R.id.tvExpireTime).setVisible(!isComplete)
        itemView.findViewById<RadiusTextView>(R.id.rtvDictation).setVisible(!isComplete && !isExpire)
        itemView.findViewById<TextView>(R.id.tvProgress0).setVisible(!isComplete && !isExpire)
        itemView.findViewById<TextView>(R.id.tvProgress1).setVisible(!isComplete && !isExpire)
        itemView.findViewById<ImageView>(R.id.ivStatus).setVisible(isComplete || isExpire)
        itemView.findViewById<TextView>(R.id.tvResultCount).setVisible(isComplete)
        itemView.findViewById<TextView>(R.id.tvUseTime).setVisible(isComplete)
        itemView.findViewById<RecyclerView>(R.id.rvPhoto).setVisible(isComplete)
        itemView.findViewById<TextView>(R.id.tvCommitTime).setVisible(isComplete)

        // The title turns grey only for expired homework that was never completed. The word count
        // and deadline turn grey whenever the homework is expired, though both are hidden once it
        // is complete.
        itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(if (isExpire && !isComplete) Color.parseColor("#999999") else Color.parseColor("#000000"))
        itemView.findViewById<TextView>(R.id.tvWordCount).setTextColor(if (isExpire) Color.parseColor("#999999") else Color.parseColor("#666666"))
        itemView.findViewById<TextView>(R.id.tvExpireTime).setTextColor(if (isExpire) Color.parseColor("#999999") else Color.parseColor("#666666"))

        if (isComplete) {
            // Correct words are the total minus the wrong count, each defaulting to 0; a total of
            // 20 with 3 wrong gives 17 of 20.
            val wordCount = (data.total_count ?: 0) - (data.wrong_count ?: 0)
            itemView.findViewById<TextView>(R.id.tvResultCount).text = getContextFromBaseV(mBaseV).getString(R.string.homework_word_statistics, wordCount, data.total_count ?: 0)
            // secs is converted to milliseconds for the formatter, so 125 becomes 125000.
            itemView.findViewById<TextView>(R.id.tvUseTime).text = getContextFromBaseV(mBaseV).getString(R.string.homework_use_time, TimeUtils.formatChineseDateMinsSecs((data.secs ?: 0) * 1000L))
            data.complete_time?.let {
                // Keeps only the text before the first colon of complete_time. A value with no
                // colon makes indexOf return -1, and substring then throws.
                val finishTime = it.substring(0, it.indexOf(":"))
                itemView.findViewById<TextView>(R.id.tvCommitTime).text = getContextFromBaseV(mBaseV).getString(R.string.homework_complete_time, finishTime)
            }
            itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_complete_homework)
            itemView.findViewById<RecyclerView>(R.id.rvPhoto).apply {
                layoutManager = LinearLayoutManager(getContextFromBaseV(mBaseV), RecyclerView.HORIZONTAL, false)
                // Holders are reused, so the decoration is added only on the first bind; otherwise
                // each rebind would stack another one. The layout manager and adapter, by
                // contrast, are replaced every time.
                if (itemDecorationCount == 0) addItemDecoration(PhotoItemDecoration())
                adapter = createBaseAdapter {
                    val holderRegistry = holderManager
                    // Registers PhotoHolder2 under the hash of its data class name, the same
                    // scheme CopybookListActivity uses.
                    val dataClass = ReflectUtils.getTypeClass(PhotoHolder2::class.java, HolderData::class.java)
                    if (dataClass != null) {
                        holderRegistry.mItemType2Holder.put(dataClass.name.hashCode(), PhotoHolder2::class.java)
                    }
                    val list = mutableListOf<HolderData>()
                    // A null img_list leaves the photo strip empty.
                    data.img_list?.forEach {
                        list.add(PhotoModel(it))
                    }
                    setNewData(list)
                    // Rebuilds the full photo list from the adapter's PhotoModel rows on each tap
                    // and opens the browser at the tapped index.
                    setOnItemClickListener { adapter, _, position ->
                        val photoList = mutableListOf<String>()
                        adapter.data.forEach {
                            if (it is PhotoModel) photoList.add(it.photo)
                        }
                        mBaseV?.go2Next(ImageBrowseActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    setBundle(bundleOf("photoList" to photoList, "currentIndex" to position))
                                })
                    }
                }
            }
        } else {
            itemView.findViewById<TextView>(R.id.tvWordCount).text = getContextFromBaseV(mBaseV).getString(R.string.total_words, data.total_count ?: 0)
            // Without expire_ts the deadline text is empty; otherwise the seconds are scaled to
            // milliseconds before formatting.
            itemView.findViewById<TextView>(R.id.tvExpireTime).text = data.expire_ts?.let {
                getContextFromBaseV(mBaseV).getString(R.string.homework_expire, DateUtils.formatDate(DateUtils.toDate(it * 1000)))
            } ?: ""
            // Expired and still-open homework use different progress strings, both filled with
            // rate, which defaults to 0.
            itemView.findViewById<TextView>(R.id.tvProgress0).text = if (isExpire) {
                getContextFromBaseV(mBaseV).getString(R.string.homework_complete_progress1, data.rate ?: 0)
            } else {
                getContextFromBaseV(mBaseV).getString(R.string.homework_complete_progress0, data.rate ?: 0)
            }
            // In this branch the icon is visible only when the homework is expired, because the
            // status icon is hidden for open, unexpired rows.
            itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_coupon_expire)
        }
    }
}
