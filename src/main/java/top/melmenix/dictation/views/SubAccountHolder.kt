/*
 * Binds one SubUserBean to an item_account row, showing role name, phone number and an
 * "ID:"-prefixed username. The share button's label shows whether membership is currently shared.
 * Clicks on the unbind and share buttons are registered with the adapter, which handles them.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemAccountBinding
import top.melmenix.dictation.models.SubUserBean

class SubAccountHolder (viewGroup: ViewGroup) : BaseHolder<SubUserBean>(viewGroup, R.layout.item_account){
    /**
     * Bound once to itemView at construction and reused on every convert call.
     */
    var _binding: ItemAccountBinding? = ItemAccountBinding.bind(itemView)
    val binding: ItemAccountBinding
        get() = _binding!!

    override fun convert(data: SubUserBean) {
        binding.apply {
            tvRoleName.text = data.role_name
            tvPhoneNumber.text = data.phonenumber
            tvID.text = "ID:${data.username}"
            // is_shared 1 shows the cancel-sharing label; any other value shows the share label.
            if (data.is_shared == 1) {
                rtvShare.text = "取消共享"
            } else {
                rtvShare.text = "共享会员"
            }
        }
        addOnClickListener(R.id.rtvUnBind)
        addOnClickListener(R.id.rtvShare)
    }
}
