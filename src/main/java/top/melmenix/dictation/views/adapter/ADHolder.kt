package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ADInListModel

class ADHolder(parent: ViewGroup) : BaseHolder<ADInListModel>(parent, R.layout.item_express_ad) {
    override fun convert(data: ADInListModel) {
        val flAD: FrameLayout? = itemView.findViewById(R.id.flAD)

        val ad = data.adView

        // A null or invalid ad clears flAD and returns here.
        if (ad == null || !ad.isValid) {
            // 无效的 ad，不处理
            flAD?.removeAllViews()
            return
        }
        // 防止列表复用出现bug
        if (flAD!!.childCount > 0 && flAD.getChildAt(0) == ad.view) {
            // ad 一致，不刷新
            return
        }
        if (flAD.childCount != 0) {
            // ad 不一致，清空
            flAD.removeAllViews()
        }
        // A view can have only one parent. addView throws if ad.view is still attached elsewhere,
        // for example in another holder.
        val removeAdView = ad.parent
        if (removeAdView != null) {
            // 需要从之前的父 view 中移除
            ad.removeFromParent()
        }
        // render is called only after the view has been attached.
        flAD.addView(ad.view)
        // 渲染
        ad.render()

    }
}
