/*
 * Shows a lesson's dictation rounds in a bottom sheet and sends the user on to a smart-review
 * screen. onCreate closes the sheet when no baseV was passed, and onCreateView builds the binding
 * and sets the peek height. onViewCreated fills the header, registers ReviewFunctionHolder with a
 * BaseAdapter for the TextbookDictLogRound rows, and hooks up the review button. When en is set,
 * it is written into each round before the list reaches the adapter, so each holder can tint its
 * row from the data alone. The review button passes bookItem and lessonId in a bundle to
 * baseV.go2Next and then closes the sheet.
 */
package top.melmenix.dictation.views.roaming.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.BottomDialogLessonReviewBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.TextbookDictLesson
import top.melmenix.dictation.models.TextbookDictLogRound
import top.melmenix.dictation.views.roaming.activity.CnSmartReviewActivity
import top.melmenix.dictation.views.roaming.activity.EnSmartReviewActivity

/**
 * Bottom sheet listing a lesson's dictation rounds as a timeline. The en flag picks the row tint,
 * the button gradient and whether the English or Chinese smart-review screen opens.
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class BottomLessonReviewDialog(
    private val baseV: BaseV? = null,
    private val context: Context? = null,
    private val lessonTitle: String? = null,
    private val lesson: TextbookDictLesson? = null,
    private val en: Boolean = false,
    private var bookItem: VelraRelItem? = null,
    private val lessonId: Int? = null,
) : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and null until then, so getBinding must not be called earlier.
     */
    private var binding: BottomDialogLessonReviewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet rebuilt by the system has no baseV, so it is closed before any view work;
        // onViewCreated and both review methods rely on baseV!!.
        if (baseV == null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.bottom_dialog_lesson_review, container, false)
        binding = BottomDialogLessonReviewBinding.inflate(
            layoutInflater, container, false
        )
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = getDp(60) + screenHeight() * 2 / 3
        return binding?.root
    }

    fun getBinding(): BottomDialogLessonReviewBinding {
        // Throws NullPointerException if called before onCreateView has set binding.
        return binding!!
    }

    /**
     * Created in onViewCreated; the item decoration reads its itemCount, so it must exist before
     * rows are laid out.
     */
    private lateinit var functionAdapter: BaseAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300L)
        getBinding().tvTitle.text = lessonTitle
        // A missing lesson or a finish_ts of 0 or less takes the else branch, so lesson!! below
        // runs only when lesson is non-null.
        if ((lesson?.finish_ts ?: 0) > 0) {
            getBinding().tvTime.text =
                "完成时间: ${TimeUtils.convertTimestampToDate(lesson!!.finish_ts.toLong())}"
        } else {
            getBinding().tvTime.setGone(false)
        }
        functionAdapter = BaseAdapter(baseV!!).apply {
            // 以数据类型类名的哈希值作为条目类型注册holder
            val typeClass = ReflectUtils.getTypeClass(ReviewFunctionHolder::class.java, HolderData::class.java)
            // When no type class is found, nothing is registered.
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ReviewFunctionHolder::class.java)
            }
        }
        getBinding().rvFunction.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        getBinding().rvFunction.adapter = functionAdapter
        getBinding().rvFunction.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // Only the first row gets an extra top offset of getDp(8).
                if (pos == 0) {
                    outRect.top = getDp(8)
                }
                // The top connector line is toggled by whether the row is at position 0. The
                // bottom line is toggled by whether the row sits at itemCount - 2, so with an
                // itemCount of 5 only position 3 matches, the row just before the last adapter
                // position.
                view.findViewById<View>(R.id.itemLineTop)?.apply { this.setGone(pos != 0) }
                view.findViewById<View>(R.id.itemLineBottom)
                    ?.apply { this.setGone(pos != functionAdapter.itemCount - 2) }
            }
        })
        // A blank footer, MATCH_PARENT wide and getDp(80) tall, pads the end of the list.
        functionAdapter.addFooterView(View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getDp(80)
            )
        })
        // Rounds are marked before setNewData so convert sees isEn on the first bind; this changes
        // the lesson's own round objects.
        if (en) {
            lesson?.round_list?.forEach { it.isEn = true }
        }
        functionAdapter.setNewData(lesson?.round_list)
        if (en) {
            getBinding().tvReviewHaus.setBackgroundResource(R.drawable.btn_en_gradient)
            getBinding().tvReviewHaus.delayClick {
                goToEnSmartReview(it)
            }
        } else {
            getBinding().tvReviewHaus.setBackgroundResource(R.drawable.btn_cn_gradient)
            getBinding().tvReviewHaus.delayClick {
                goToCnSmartReview(it)
            }
        }
    }

    /**
     * 进入智能复习界面
     */
    private fun goToEnSmartReview(v: View) {
        // Both review methods build the same bundle under the keys bookItem and lessonId; only the
        // target activity differs.
        val flag = ActivityFlag.CAN_BACK
        flag.setBundle(bundleOf("bookItem" to bookItem, "lessonId" to lessonId))
        baseV!!.go2Next(EnSmartReviewActivity::class.java, flag)
        // Closes the sheet after go2Next; dismissAllowingStateLoss does not throw if the
        // fragment's state was already saved.
        dismissAllowingStateLoss()
    }

    /**
     * 进入中文智能复习界面
     */
    private fun goToCnSmartReview(v: View) {
        val flag = ActivityFlag.CAN_BACK
        flag.setBundle(bundleOf("bookItem" to bookItem, "lessonId" to lessonId))
        baseV!!.go2Next(CnSmartReviewActivity::class.java, flag)
        dismissAllowingStateLoss()
    }

    /**
     * Binds one TextbookDictLogRound to a timeline row. Each view property is set on every call,
     * because a recycled row keeps whatever the previous round set.
     */
    class ReviewFunctionHolder(viewGroup: ViewGroup) :
        BaseHolder<TextbookDictLogRound>(viewGroup, R.layout.item_lesson_review_timeline) {
        @SuppressLint("SetTextI18n")
        override fun convert(data: TextbookDictLogRound) {
            val rlCourse = itemView.findViewById<RadiusConstraintLayout>(R.id.rclCourse)
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
            val tvResult = itemView.findViewById<TextView>(R.id.tvResult)
            val tvScore = itemView.findViewById<TextView>(R.id.tvScore)
            rlCourse.delegate.apply {
                backgroundColor = if (data.isEn) Color.parseColor("#F2FEFF") else Color.parseColor("#FFEBDC")
            }
            // An r_id of 0 is shown as 全部; any other value is shown with its number, so r_id 3
            // becomes 关卡3.
            if (data.r_id == 0) {
                tvTitle.text = "全部"
            } else {
                tvTitle.text = "关卡${data.r_id}"
            }
            tvTime.text = TimeUtils.convertTimestampToDate(data.ts.toLong())
            val s = SpannableStringBuilder("正确：${data.r_count}")
            // The prefix 正确： is three characters, so the span starts at index 3 and covers only
            // the count: for an r_count of 12 the text is 正确：12 and the span runs from 3 to 5.
            s.setSpan(
                ForegroundColorSpan(Color.parseColor("#44A94F")),
                3, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            s.append("，错误：")
            // The wrong-count span starts after the appended label, so only the digits of w_count
            // take its color.
            val index_wrong_color_start = s.length
            s.append(data.w_count.toString())
            s.setSpan(
                ForegroundColorSpan(Color.parseColor("#F1492A")),
                index_wrong_color_start, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvResult.text = s
            // A positive score is shown as it is. Otherwise the share of correct answers is
            // rounded, so an r_count of 7 and a w_count of 3 give 70. When both counts are 0 the
            // result is 0, even if score is positive.
            val tmp_score =
                if (data.r_count + data.w_count != 0) {
                    if ((data.score ?: 0) <= 0) (100F * data.r_count / (data.r_count + data.w_count)).roundToInt() else data.score ?: 0
                } else {
                    0
                }
            // Scores below 60 use the wrong-count color, 85 and above use the correct-count color,
            // and 60 to 84 use a third color; 70 falls in the middle band.
            val color = when {
                tmp_score < 60 -> Color.parseColor("#F1492A")
                tmp_score >= 85 -> Color.parseColor("#44A94F")
                else -> Color.parseColor("#F9BD35")
            }
            tvScore.text = "$tmp_score%"
            tvScore.setTextColor(color)
            // d_type values 1 to 5 and 9 each pick a leading icon; any other value clears it, so a
            // recycled row does not keep an old icon.
            if (data.d_type == 1) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type1, 0, 0, 0)
            } else if (data.d_type == 2) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type2, 0, 0, 0)
            } else if (data.d_type == 3) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type3, 0, 0, 0)
            } else if (data.d_type == 4) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type4, 0, 0, 0)
            } else if (data.d_type == 5) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type5, 0, 0, 0)
            } else if (data.d_type == 9) {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dp32_test_advanced, 0, 0, 0)
            } else {
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
