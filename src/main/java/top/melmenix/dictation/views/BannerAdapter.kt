/*
 * Fills each banner page's image view from its item: a remote image when url is set, otherwise a
 * bundled mipmap chosen by template id. Every page uses one layout.
 */
package top.melmenix.dictation.views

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
        // TextUtils.isEmpty treats both a null and an empty url as missing, which sends those
        // items to the template image.
        if (!TextUtils.isEmpty(data.url)){
            ImageLoader.displayImage(
                App.instance,
                data.url,
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivBanner),
                0,
                0
            )

        }else{

            // The resource is looked up by name at runtime, so tpl_id 5 selects the mipmap named
            // bg_copybook_template_5.
            val id = App.instance.resources.getIdentifier(
                "bg_copybook_template_${data.tpl_id}",
                "mipmap",
                App.instance.packageName
            )
            holder.itemView.findViewById<AppCompatImageView>(R.id.ivBanner)
                .setImageResource(id)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_copybook_banner_template
    }

}
