/*
 * Binds each CopybookBuildBean banner page to the ivBanner image in item_copybook_banner_template,
 * loading the bean's url when it is non-empty and otherwise a bundled mipmap chosen by tpl_id.
 */
package top.melmenix.dictation.views.cn

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import top.melmenix.common.app.App
import top.melmenix.common.glide.ImageLoader
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CopybookBuildBean

class BannerAdapter : BaseBannerAdapter<CopybookBuildBean>() {
    override fun bindData(
        holder: BaseViewHolder<CopybookBuildBean>,
        data: CopybookBuildBean,
        position: Int,
        pageSize: Int
    ) {
        val imageView = holder.itemView.findViewById<AppCompatImageView>(R.id.ivBanner)
        if (!TextUtils.isEmpty(data.url)) {
            ImageLoader.displayImage(App.instance, data.url, imageView, 0, 0)
        } else {
            // Looks up the mipmap by name, so tpl_id 3 resolves bg_copybook_template_3;
            // getIdentifier returns 0 when no mipmap has that name.
            imageView.setImageResource(
                App.instance.resources.getIdentifier(
                    "bg_copybook_template_" + data.tpl_id,
                    "mipmap", App.instance.packageName
                )
            )
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_copybook_banner_template
    }
}
