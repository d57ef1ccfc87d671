/*
 * Binds one homework card with a 1-based sequence badge and a title that gets a red class-homework
 * prefix when is_class is 1. The card also shows the expiry date, the role name, the completion
 * count, and a dictation-type flag with difficulty text and an icon. The role markers are toggled
 * by whether the homework's uid matches the current user. The flag's end margin depends on whether
 * the completion count is visible, so tvFinishCount is updated before the flag's layout params are
 * adjusted.
 */
package top.melmenix.dictation.views.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.aries.ui.view.radius.RadiusTextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HomeworkBean

class CnHomeworkHolder(viewGroup: ViewGroup) : BaseHolder<HomeworkBean>(viewGroup, R.layout.item_cn_homepage_homework) {

    /**
     * Holds the flag's end margin as read on the first bind, so later binds can restore it after
     * this method has replaced it with 16dp.
     */
    private var flagMarginEnd: Int? = null

    override fun convert(data: HomeworkBean) {
        val tvFinishCount = getView(R.id.tvFinishCount) as TextView
        //设置作业序号

        val rtvMark = itemView.findViewById(R.id.rtvMark) as RadiusTextView

        // layoutPosition is zero-based, so the first card shows 1.
        rtvMark.text = "${layoutPosition + 1}"
        val tvHWTitle = itemView.findViewById<TextView>(R.id.tvHWTitle)

        if (data.is_class==1){
            val builder = SpannableStringBuilder("【班级作业】")
            val redSpan = ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.app_red))
            // Indices 0 to 6 cover exactly the six characters of the label, and the exclusive
            // flags keep the appended title out of the red span.
            builder.setSpan(redSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            data.title?.let {
                builder.append(it)
            }
            tvHWTitle.text = builder


        }else{
            tvHWTitle.text = data.title
        }

        //数据格式化
        val time = data.expire_ts?:0L
        // expire_ts is treated as seconds and scaled to milliseconds; a null value becomes 0,
        // which formats the start of the epoch.
        val deadline = TimeUtils.formatChineseDate(TimeUtils.getTime(time * 1000))
        itemView.findViewById<TextView>(R.id.tvHWDeadline).text = mContext.getString(R.string.homework_expire,deadline)
        //判断作业人员身份 家长/孩子
        val tvHWRole = itemView.findViewById<TextView>(R.id.tvHWRole)
        val ivFlag = itemView.findViewById<AppCompatImageView>(R.id.ivFlag)
        tvHWRole.text = data.role_name

        tvFinishCount.setGone(data.child_count != 0)
        tvFinishCount.text = "已完成：${data.finish_count}/${data.child_count}"

        val tvFlag:TextView = itemView.findViewById(R.id.tvFlag)
        if(data.dict_type>0){
            tvFlag.setGone(true)
            when(data.dict_type){
                // Types 1 to 4 show difficulty text for a difficult_type of 1, 2 or 3 and an empty
                // label otherwise; other types get no text, even when an icon is set below.
                1, 2, 3, 4 -> {
                    var dt = ""
                    if (data.difficult_type == 1) dt = "容易" else if (data.difficult_type == 2) dt =
                        "普通" else if (data.difficult_type == 3) dt = "困难"
                    tvFlag.text = dt
                }
                else -> {
                    tvFlag.text = ""
                }
            }

            val params = tvFlag.layoutParams as ConstraintLayout.LayoutParams
            // The margin is read from the layout params only on the first pass; after that the
            // cached value is used, because this method overwrites params.marginEnd itself.
            val defaultMarginEnd = flagMarginEnd ?: params.marginEnd.also { flagMarginEnd = it }
            params.marginEnd = if(tvFinishCount.visibility != View.VISIBLE) getDp(16) else defaultMarginEnd
            tvFlag.layoutParams = params

            when(data.dict_type){
                1 ->{
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type1,0,0,0)
                }
                2 ->{
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type2,0,0,0)
                }
                3 ->{
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type3,0,0,0)
                }
                4 ->{
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type4,0,0,0)
                }
                5 ->{
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type5,0,0,0)
                }
                8 ->{
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type8,0,0,0)
                }
                else ->{
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                }
            }
        }else{
            tvFlag.setGone(false)
        }

        // The role name and flag icon get setGone(false) only for homework whose uid equals the
        // current application uid.
        if ( data.uid == DictationApplication.uid ){
            ivFlag.setGone(false)
            tvHWRole.setGone(false)
        }else{
            ivFlag.setGone(true)
            tvHWRole.setGone(true)
        }
        //绑定点击监听
        addOnClickListener(R.id.ivShare)

    }

}
