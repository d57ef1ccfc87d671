/*
 * Shows a help menu as an expandable tree. The activity loads the top-level menu for typeId once,
 * with no refresh or paging, and every row is a HelpHolder. A folder row fetches its children the
 * first time it is expanded, using the folder id as parent, and caches them on the bean. Those
 * children appear in a nested list whose adapter also uses HelpHolder, so the tree can nest
 * further. Leaf rows open their url in WebViewActivity, and a draggable footer button asks for
 * confirmation before opening a WeChat customer-service chat.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.Observable
import app.network.ApiClient as Api
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.DragView
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemHelpBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.HelpBean
import top.melmenix.dictation.models.HelpParams
import top.melmenix.dictation.models.HelpsBean
import top.melmenix.dictation.widgets.CommonDialog

class HelpsActivity : SimpleLceActivity() {
    /**
     * Default 2. The same value is sent as the type for the top-level request, and holders read it
     * back from the activity for every folder request.
     */
    @ArgName
    var typeId = 2

    /**
     * A response with null data yields an empty list rather than an error, so the page simply
     * shows no rows.
     */
    private fun toMenuList(response: BaseResponse<HelpsBean>)
            = arrayListOf<HolderData>().apply {
        response.data?.let { addAll(it.menu_list) }
    }

    override fun onCreateFixedFooter(): View {
        val dragView = DragView(baseContext)
        dragView.gravity = Gravity.CENTER
        dragView.setBackgroundResource(R.mipmap.ic_call_us_by_wechat)

        val layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.bottomMargin = getDp(60)
        layoutParams.rightMargin = getDp(8)
        // The left margin pushes the button to the right edge from the start. On a 1080 px wide
        // screen at 3x density, 72dp is 216 px, so leftMargin is 864 px.
        layoutParams.leftMargin = screenWidth() - getDp(72)
        dragView.layoutParams = layoutParams
        dragView.delayClick {
            val commonDialog = CommonDialog(
                "跳转提醒",
                "将跳转到微信，和官方微信客服沟通。",
                "跳转"
            ) {
                // This block runs only after the user confirms the dialog.
                val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
                val supportedApi = api.wxAppSupportAPI
                // The chat request is sent only when the installed WeChat reports an API level at
                // or above this constant. Otherwise confirming does nothing and no message is
                // shown.
                if (supportedApi >= 0x2800073A) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_WECHAT_CORP_ID"
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                    api.sendReq(req)
                }
            }
            commonDialog.show(supportFragmentManager, "CommonDialog")
        }

        return dragView
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("帮助")
    }

    /**
     * Both are off, so loadHolderData is used for a single page only.
     */
    override fun enableLoadMore(): Boolean = false

    override fun enableRefresh(): Boolean = false

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.recyclerView.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
        val holderManager = adapter.holderManager
        // Registers HelpHolder under the hash of the data class name resolved from its generic
        // parameter. If that type cannot be resolved, nothing is registered. Nested folder lists
        // repeat the same registration in convert.
        val typeClass = ReflectUtils.getTypeClass(HelpHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), HelpHolder::class.java)
        }
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        // page and pageSize are ignored, and a null parent id asks for the top level of the menu.
        val request = Api.getApi().helpList(HelpParams(typeId, null))
        return request.map { toMenuList(it) }
    }

    class HelpHolder(parent: ViewGroup) : BaseHolder<HelpBean>(parent, R.layout.item_help) {
        /**
         * The binding is created once per holder from itemView, so the non-null getter does not
         * fail later.
         */
        private var _binding: ItemHelpBinding? = ItemHelpBinding.bind(itemView)
        val binding get() = _binding!!

        override fun convert(data: HelpBean) {
            updateChildVisibility(data)

            binding.tvTitle.text = data.title


            itemView.delayClick {
                onItemClick(data)
            }

            // Any non-zero is_folder gets a fresh nested adapter on every bind, filled from the
            // cached children. Before the first expand, helpsBean is null, so null is passed to
            // setNewData.
            if (data.is_folder != 0) {
                binding.rv.layoutManager = LinearLayoutManager(mContext)
                binding.rv.adapter = createBaseAdapter {
                    val holderManager = this.holderManager
                    val typeClass = ReflectUtils.getTypeClass(HelpHolder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), HelpHolder::class.java)
                    }
                    this.setNewData(data.helpsBean?.menu_list)
                }
            }
            // The arrow's tint and rotation are reapplied only when is_folder == 1. A recycled
            // holder therefore reflects the bean it is now bound to.
            binding.ivArrow.setGone(data.is_folder == 1)
            if (data.is_folder == 1) {
                updateArrow(data.isExpanded)
            }

            binding.vLine.setGone(data.is_folder == 0)
        }

        fun updateArrow(expanded: Boolean) {
            // mutate() gives this holder its own drawable state, so the colour filter does not
            // spread to other places that load the same image.
            val drawable = ResourcesCompat.getDrawable(
                mContext.resources,
                R.mipmap.ic_arrow_left,
                null
            )?.mutate()
            drawable?.let {
                val color = if (expanded) Color.parseColor("#FF7F7F") else Color.parseColor("#CCCCCC")
                val filter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
                it.colorFilter = filter
                binding.ivArrow.setImageDrawable(it)
            }
            // When expanded, the arrow is tinted reddish and rotated -90 degrees. When collapsed,
            // it is grey and unrotated.
            binding.ivArrow.rotation = if (expanded) -90f else 0f
        }

        fun updateChildVisibility(bean: HelpBean) {
            // The nested list's visibility follows isExpanded. That flag lives on the bean, so it
            // survives view recycling.
            binding.rv.setGone(bean.isExpanded)
        }

        fun onItemClick(bean: HelpBean) {
            if (bean.is_folder == 0) {
                // For a leaf row, the bean's url and title are passed to WebViewActivity in the
                // bundle.
                mBaseV?.go2Next(WebViewActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "url" to bean.url,
                        "title" to bean.title,
                    )
                })
            } else {
                // Collapsing only changes the arrow and the list visibility. The loaded children
                // stay cached on the bean.
                if (bean.isExpanded) {
                    updateArrow(false)
                    bean.isExpanded = false
                    updateChildVisibility(bean)
                } else {
                    // On the first expand, the children are fetched with this folder's id as
                    // parent. Nothing happens if the holder's host is not a HelpsActivity.
                    if (bean.helpsBean == null) {
                        ((mBaseV as? HelpsActivity)?.typeId?.let { typeId ->
                            val request = Api.getApi().helpList(HelpParams(typeId, bean.id))
                            // The host's action loading is attached to the request when the host
                            // implements IActionLoading.
                            val observable = request.withActionLoading(
                                mBaseV as? IActionLoading
                            )

                            // On success, the bean caches the response, is marked expanded, and
                            // the nested adapter receives the new children. On failure, the folder
                            // stays collapsed and a toast asks the user to retry.
                            val disPose = observable.subscribe({
                                bean.helpsBean = it.data
                                updateArrow(true)
                                bean.isExpanded = true
                                updateChildVisibility(bean)
                                ((binding.rv.adapter as? BaseAdapter))?.setNewData(bean.helpsBean?.menu_list)
                            }) {
                                it.printStackTrace()
                                Toast.makeText(mContext, "加载失败，请重试", Toast.LENGTH_SHORT).show()
                            }
                            // The subscription is passed to removeOnDestroy together with the host
                            // screen.
                            disPose.removeOnDestroy(mBaseV)
                        })
                    } else {
                        // When the children are already cached, the folder expands without a new
                        // request.
                        updateArrow(true)
                        bean.isExpanded = true
                        updateChildVisibility(bean)
                    }

                }
            }
        }
    }
}
