/*
 * Shows reviewed and unreviewed counts. A click opens WrongWordBookActivity for the first textbook
 * row found in the same adapter. The click does nothing unless there is a current user and the
 * host is a HomepageFragment that returns a current class. The copybook title passed to the
 * activity joins the grade name, class number, class unit string and username.
 */
package top.melmenix.dictation.views.homepage

import android.view.ViewGroup

import androidx.core.os.bundleOf

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemDictationReviewBinding
import top.melmenix.dictation.models.DictationReviewBean
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.views.WrongWordBookActivity

class ReviewHolder(viewGroup: ViewGroup) :
    BaseHolder<DictationReviewBean>(viewGroup, R.layout.item_dictation_review) {
    private val binding = ItemDictationReviewBinding.bind(itemView)

    init {
        itemView.delayClick {

            var copybookTitle = ""
            val userInfo = DictationApplication.curUser
            if (userInfo != null) {
                // currentClass is reached only through a cast to HomepageFragment, so in any other
                // host this is null and the click has no effect.
                val classBeanPair = (mBaseV as? HomepageFragment)
                    ?.currentClass()
                if (classBeanPair != null) {
                    val classBean = classBeanPair

                    copybookTitle =
                        "${classBean.grade_name}${classBean.class_number}${mContext.getString(R.string.class_unit)}${userInfo.username}"
                    // Only the first DictationTextbookBean in the adapter data is used. The break
                    // stops after a single navigation, and if there is no textbook row, nothing
                    // opens.
                    mBaseAdapter?.data?.let {
                        for (data in it) {
                            if (data is DictationTextbookBean) {
                                val textbookId = data.id
                                mBaseV?.go2Next(
                                    WrongWordBookActivity::class.java,
                                    ActivityFlag.CAN_BACK.apply {
                                        // The title and the textbook id travel to
                                        // WrongWordBookActivity under the keys copybookTitle and
                                        // textbookId.
                                        setBundle(
                                            bundleOf(
                                                "copybookTitle" to copybookTitle,
                                                "textbookId" to textbookId
                                            )
                                        )
                                    }
                                )
                                break
                            }
                        }
                    }
                }
            }


        }
    }

    override fun convert(data: DictationReviewBean) {
        // Both labels fill a format string resource with the matching count from the bean.
        binding.tvReviewed.text =
            mContext.getString(R.string.reviewed_count, data.reviewed_count)

        binding.tvUnReview.text = mContext.getString(R.string.un_review_count, data.un_review_count)
    }

}
