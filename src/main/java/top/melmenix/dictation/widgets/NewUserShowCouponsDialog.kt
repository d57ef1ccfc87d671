/*
 * Shows the current user's coupons in a full-screen dialog. initView sets up a BaseAdapter with
 * CouponHolder registered, loads the coupon list and wires up closing. onStart stretches the
 * window to fill the screen. The dialog closes from the close icon, the back key or a tap outside.
 */
package top.melmenix.dictation.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogNewUserShowCouponsBinding

/**
 * 弹优惠券
 *
 */
class NewUserShowCouponsDialog : BaseDialogFragment() {

    /**
     * Set in createContentView; binding throws if read before then.
     */
    private var _binding: DialogNewUserShowCouponsBinding? = null

    val binding: DialogNewUserShowCouponsBinding
        get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = DialogNewUserShowCouponsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_user_show_coupons
    }

    override fun initView() {
        super.initView()
        binding.rvCoupons.layoutManager = LinearLayoutManager(context)
        val adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // Same registration pattern as other lists: the key is the hash of the resolved type
        // class's name, and nothing is registered if that class is null.
        val typeClass = ReflectUtils.getTypeClass(CouponHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CouponHolder::class.java)
        }
        binding.rvCoupons.adapter = adapter

        // 加载数据
        DictationApplication.curUser?.couponList?.let {
            adapter.setNewData(it)
        }

        binding.ivClose.setOnClickListener(::onCloseClick)
        // Unlike the close icon, these paths cancel the dialog through the platform.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        // 弹窗宽高铺满屏幕
        val window = dialog?.window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Both dimensions are set; a width-only change would leave the height at the layout's
            // own value.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    private fun onCloseClick(v: View) {
        // Dismissing while allowing state loss avoids an exception if the host has already saved
        // its state.
        dismissAllowingStateLoss()
    }
}
