/*
 * Shows the dubbing completion rate and, on tap, opens dubbing lesson selection for the first
 * textbook item found in the same adapter list. If the list holds no textbook, the tap does
 * nothing.
 */
package top.melmenix.dictation.views.homepage

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.HomePageDubrateBean
import top.melmenix.dictation.views.SelectDubbingLessonActivity

class DubbingHolder(viewGroup: ViewGroup) :
    BaseHolder<HomePageDubrateBean>(viewGroup, R.layout.item_dictation_dubbing) {

    override fun convert(data: HomePageDubrateBean) {
        itemView.findViewById<TextView>(R.id.tvDubbingRate).text =
            mContext.getString(R.string.dubbing_rate, data.rate ?: 0)
        itemView.delayClick {
            // The search runs at click time, so it sees the list as it is then, including a
            // textbook swapped in by BookHolder.
            val foundData = mBaseAdapter?.data?.find {
                it is DictationTextbookBean
            }
            if (foundData != null) {
                mBaseV?.go2Next(
                    SelectDubbingLessonActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(Pair("textbook", foundData))
                    }
                )
            }
        }
    }
}
