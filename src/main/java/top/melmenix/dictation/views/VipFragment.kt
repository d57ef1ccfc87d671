package top.melmenix.dictation.views

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.base.putArg
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.VipPriceBean

/**
 * One price option page. Its title and content colours flip when it becomes the visible page.
 * The price travels in the arguments, so the page that the system makes anew through its
 * no-argument constructor (after the phone turns, or the app comes back from a process it ended)
 * shows it again.
 */
class VipFragment() : SimpleFragment() {
    constructor(bean: VipPriceBean) : this() {
        putArg("bean" to bean)
    }

    val bean get() = arguments?.getSerializable("bean") as VipPriceBean

    override fun getLayoutId(): Int = R.layout.fragment_vip_price
    override fun onUserVisibilityChanged(userVisible: Boolean) {
        // view!! throws if this runs before the view is created or after it is destroyed.
        view!!.findViewById<TextView>(R.id.tvTitle)
            .setBackgroundColor(Color.parseColor(if (userVisible) "#3C4054" else "#EBE9F4"))
        view!!.findViewById<LinearLayout>(R.id.llContent)
            .setBackgroundColor(Color.parseColor(if (userVisible) "#F3E8CC" else "#FFFFFF"))
        view!!.findViewById<TextView>(R.id.tvTitle)
            .setTextColor(Color.parseColor(if (userVisible) "#FFFFFF" else "#3C4054"))
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun initView() {
        view!!.findViewById<TextView>(R.id.tvTitle).text = bean.title
        // The price is turned into a string before formatPrice formats it.
        view!!.findViewById<TextView>(R.id.tvPrice).text = StringUtils.subZeroAndDot(bean.price.toString())
        view!!.findViewById<TextView>(R.id.tvSubTitle).text = bean.sub_title
    }
}
