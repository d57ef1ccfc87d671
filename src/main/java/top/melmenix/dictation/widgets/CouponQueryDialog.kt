/*
 * Shows a dialog of coupon exchange offers, with header counts from a CouponQueryBean and its list
 * drawn by CouponQueryHolder rows. Before the rows are bound, initView marks each item canUse, and
 * the holder colours its exchange button by that flag. A click on that button reaches the
 * adapter's child listener, which sends a couponReceive request for a usable item. On success the
 * callback gets the returned CouponListBean, a toast is shown and the dialog closes.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.ui.view.radius.RadiusTextView

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCouponQueryBinding
import top.melmenix.dictation.models.CouponListBean
import top.melmenix.dictation.models.CouponQueryBean
import top.melmenix.dictation.models.CouponQueryItem
import top.melmenix.dictation.models.ReceiveCouponParams

import app.network.getApi

/**
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without
 * couponBean the dialog closes at once.
 */
class CouponQueryDialog(
    private val couponBean: CouponQueryBean? = null,
    val callback: ((CouponListBean) -> Unit) = {},
) :
    BaseDialogFragment() {


    private var _binding: DialogCouponQueryBinding? = null
    // Throws if read before createContentView has stored the binding.
    private val binding get() = _binding!!

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogCouponQueryBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.dialog_coupon_query

    override fun initView() {
        super.initView()
        if (couponBean == null) return dismiss()
        binding.closeImage.delayClick {
            dismissAllowingStateLoss()
        }
        binding.cnText.text = "语文:${couponBean.cn_count}"
        binding.enText.text = "英语:${couponBean.en_count}"
        binding.usedCountText.text = "已兑换:${couponBean.received_count}"
        binding.residueCountText.text = "剩余可兑换:${couponBean.remain_count}字词"
        binding.couponList.layoutManager = LinearLayoutManager(context)
        binding.couponList.adapter = BaseAdapter(this).apply {
            setEmptyView(TextView(context).apply {
                text = "暂时没有兑换优惠券的活动"
                textSize = 14f
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#370708"))
            })
            // register the holder under the hash of its data type's class name
            ReflectUtils.getTypeClass(CouponQueryHolder::class.java, HolderData::class.java)?.let { typeClass ->
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CouponQueryHolder::class.java)
            }
            couponBean.list?.forEach { coupon ->
                coupon.canUse = coupon.words_count <= couponBean.remain_count
            }
            setNewData(couponBean.list)
            // Fires for the exchange button that each row registers; clicks on unusable items, or
            // with no current user, do nothing.
            setOnItemChildClickListener { adapter, view, position ->
                getItem(position)?.let { data ->
                    if (data is CouponQueryItem && data.canUse) {
                        DictationApplication.curUser?.let {
                            // Sends the user's uid, the current child's id (or 0 when there is
                            // none) and the item id. A host activity that is not an IActionLoading
                            // makes the cast throw.
                            getApi()
                                .couponReceive(ReceiveCouponParams(it.uid, DictationApplication.curUser?.curChild?.child_id
                                        ?: 0, data.id))
                                .withActionLoading(this@CouponQueryDialog.activity as IActionLoading?)
                                .subscribe({ response ->
                                    response.data?.let {
                                        // The callback runs only when the response carries data,
                                        // while the toast and the dismissal happen either way.
                                        this@CouponQueryDialog.callback.invoke(it)
                                    }
                                    ToastUtils.show(this@CouponQueryDialog.context, "兑换成功")
                                    // Allowing state loss keeps this from throwing if the response
                                    // arrives after the host has saved its state.
                                    this@CouponQueryDialog.dismissAllowingStateLoss()
                                }, {
                                    // On error the stack trace is printed, a toast is shown and
                                    // the dialog stays open.
                                    it.printStackTrace()
                                    ToastUtils.show(this@CouponQueryDialog.context, "兑换失败")
                                })
                                .removeOnDestroy(this@CouponQueryDialog.activity)
                        }
                    }
                }
            }
        }

    }

    // The window attributes are copied, set to match the parent width and assigned back so that
    // the window applies them.
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    // Draws one CouponQueryItem; it relies on initView having set canUse before the data is bound.
    class CouponQueryHolder(viewGroup: ViewGroup) : BaseHolder<CouponQueryItem>(viewGroup, R.layout.item_coupon_query) {

        override fun convert(data: CouponQueryItem) {
            itemView.findViewById<TextView>(R.id.tvMoney).text = data.discount.toString()
            itemView.findViewById<TextView>(R.id.tvUseCondition).text = "满${data.full_price}可使用"
            itemView.findViewById<TextView>(R.id.tvUseWordCount).text = "消耗${data.words_count}字词"
            // Orange marks an item that can be exchanged, and grey marks one whose cost is above
            // the remaining count.
            itemView.findViewById<RadiusTextView>(R.id.rtvExchange).delegate
                .setBackgroundColor(Color.parseColor(
                    if (data.canUse){
                        "#E68760"
                    }else{
                        "#999999"
                    }
                ))
            // Registers the button so that its clicks reach the listener set in initView.
            addOnClickListener(R.id.rtvExchange)
        }
    }
}
