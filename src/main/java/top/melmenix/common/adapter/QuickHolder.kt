/*
 * A holder that only shows its view and binds no data.
 */
package top.melmenix.common.adapter

import android.view.View

/**
 * 适用于只有Holder子类无数据绑定逻辑的情况
 */
class QuickHolder(view: View?) : BaseHolder<HolderData>(view) {

    override fun convert(data: HolderData) {}

}
