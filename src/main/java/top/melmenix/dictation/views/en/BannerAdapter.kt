/*
 * Binds each banner page to one CopybookBuildBean. A non-empty url is loaded as an image through
 * ImageLoader; otherwise a bundled mipmap is chosen by name from tpl_id.
 */
package top.melmenix.dictation.views.en

import android.text.TextUtils

import androidx.appcompat.widget.AppCompatImageView

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import top.melmenix.common.app.App
import top.melmenix.common.glide.ImageLoader
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CopybookBuildBean

class BannerAdapter : BaseBannerAdapter<CopybookBuildBean>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_copybook_banner_template

    override fun bindData(holder: BaseViewHolder<CopybookBuildBean>, data: CopybookBuildBean, position: Int, size: Int) {
        val ivBanner = holder.itemView.findViewById<AppCompatImageView>(R.id.ivBanner)
        if (!TextUtils.isEmpty(data.url)) {
            ImageLoader.displayImage(App.instance, data.url, ivBanner, 0, 0)
        } else {
            // The mipmap is looked up by name at runtime: tpl_id 2 resolves
            // "bg_en_copybook_template_2". getIdentifier returns 0 when no resource of that name
            // exists.
            ivBanner.setImageResource(
                App.instance.resources.getIdentifier(
                    "bg_en_copybook_template_${data.tpl_id}", "mipmap",
                    App.instance.packageName
                )
            )
        }
    }
}
