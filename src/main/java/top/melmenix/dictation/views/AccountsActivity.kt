/*
 * Shows the signed-in user's linked sub-accounts as a list under a fixed header that holds the
 * user's own profile, an add button and an optional row for a superior account. loadHolderData
 * fetches the list and, while mapping the result, fills the superior-row views that
 * onCreateFixedHeader looks up, so the header must be built before the first result is mapped. Row
 * child clicks either unbind a sub-account after confirmation or toggle membership sharing through
 * showShareConfirmDialog. Each request shows a loading action and is disposed when the activity is
 * destroyed.
 */
package top.melmenix.dictation.views

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import io.reactivex.Observable
import app.network.api
import com.bumptech.glide.load.engine.DiskCacheStrategy
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.ImageLoader
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.widgets.RoundImageView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BindSubAccountParams
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.models.ShareSubUserParams
import top.melmenix.dictation.models.SubUserBean
import top.melmenix.dictation.models.VipEvent
import top.melmenix.dictation.widgets.AddSubAccountDialog
import top.melmenix.dictation.widgets.CommonDialog

class AccountsActivity : SimpleLceActivity() {

    /**
     * Assigned only in onCreateFixedHeader; loadHolderData writes to these views, so reading them
     * before the header exists throws UninitializedPropertyAccessException.
     */
    lateinit var superiorLayout: ConstraintLayout
    lateinit var superiorPhoneView: TextView
    lateinit var superiorUserIdView: TextView
    /**
     * Superior account from the latest load; set to null after a successful unbind, which turns a
     * repeated unbind confirm into a no-op.
     */
    var superiorUser: SubUserBean? = null

    lateinit var addTextView: TextView
    /**
     * Refresh and load-more are off, so the whole list arrives in one request and the page
     * arguments of loadHolderData go unused.
     */
    override fun enableRefresh(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(getString(R.string.add_sub_account))

    /**
     * With no empty view, the header and footer stay on screen even when the list is empty.
     */
    override fun createEmptyView(context: Context): Nothing? {
        return null
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Registers SubAccountHolder under the hash code of the class name that ReflectUtils
        // returns; if it returns null, no holder is registered for that type.
        ReflectUtils.getTypeClass(
            SubAccountHolder::class.java,
            HolderData::class.java
        )?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), SubAccountHolder::class.java)
        }
        adapter.setOnItemChildClickListener { _, view, p ->
            if (p < 0 || p > adapter.data.size - 1) {
                return@setOnItemChildClickListener
            }
            // The cast assumes every data item is a SubUserBean, which holds while loadHolderData
            // fills the list only from sub_list.
            val bean = adapter.data[p] as SubUserBean
            if (view.id == R.id.rtvUnBind) {
                CommonDialog(getString(R.string.tips), getString(R.string.un_bind_tips), callback = {
                    val request = BindSubAccountParams(
                        phonenumber = bean.phonenumber,
                        role_id = null,
                        sub_uid = bean.sub_uid,
                        unbind = 1
                    )
                    api.bindSubUser(request).withActionLoading()
                        .subscribe({
                            // On success the row is removed locally instead of reloading the list.
                            adapter.remove(p)
                            showBottomTipsView(getString(R.string.un_bind_success))
                        }, {
                            it.printStackTrace()
                        })
                        .removeOnDestroy(this)

                }).show(supportFragmentManager, "CommonDialog")

            } else if (view.id == R.id.rtvShare) {
                // With no current user, a share click does nothing.
                DictationApplication.curUser?.let {
                    // Sharing needs at least one of the two membership kinds.
                    if (!it.isVip() && !it.isEnVip()){
                        showBottomTipsView("您当前没有会员权益可共享")
                        return@setOnItemChildClickListener
                    }
                    // The limit is checked only when turning sharing on; for example, with two
                    // rows already shared a third is refused, while cancelling either of them
                    // still reaches the dialog.
                    if (bean.is_shared == 0) {
                        val shareNum = adapter.data.count {item ->
                            (item as SubUserBean).is_shared == 1 }
                        if (shareNum >= 2){
                            showBottomTipsView("会员权益最多共享给两个亲情账号！")
                            return@setOnItemChildClickListener
                        }
                    }
                    showShareConfirmDialog(p)
                }
            }
        }

        // The footer is inflated without a parent and added once, when the adapter is created.
        adapter.addFooterView(layoutInflater.inflate(R.layout.view_account_foot, null, false))
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        // curUser is force-unwrapped, so loading throws if no user is signed in.
        return api.subUserList(IdParams(DictationApplication.curUser!!.uid)).map {
            val list = mutableListOf<HolderData>()
            list.addAll(it.data?.sub_list ?: emptyList())
            // The superior row is visible only when super_user is present with sub_uid equal to 0;
            // a missing super_user compares null with 0 and hides the row.
            superiorLayout.setGone(it.data?.super_user?.sub_uid != 0)
            it.data?.super_user?.let { superUser ->
                this.superiorUser = superUser
                superiorPhoneView.text = superUser.phonenumber
                superiorUserIdView.text = "ID:${superUser.username}"
                // A VipEvent(true) is posted whenever super_user is present, even when the row
                // stays hidden.
                EventBusHelper.post(VipEvent(true))
            }
            list
        }
    }

    override fun onCreateFixedHeader(): View? {
        val header = layoutInflater.inflate(
            R.layout.view_add_sub_user_header,
            null,
            false
        )
        val bean = DictationApplication.curUser ?: return header
        header.findViewById<RoundImageView>(R.id.rivAvatar).let {
            ImageLoader.loadUrl(
                bean.img_url,
                it,
                R.mipmap.ic_logo1,
                R.mipmap.ic_logo1,
                90,
                true
            )
            // This Glide request targets the same view with disk and memory caching off, so the
            // avatar is fetched fresh each time the header is built.
            Glide.with(this)
                .load(bean.img_url)
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.ic_logo1)
                .error(R.mipmap.ic_logo1)
                .into(it)
        }
        header.findViewById<TextView>(R.id.tvMainUserName).text = bean.nickname
        header.findViewById<TextView>(R.id.tvMainUserPhone).text = bean.phone
        header.findViewById<TextView>(R.id.tvMainUserID).text = "ID:${bean.username}"

        addTextView = header.findViewById(R.id.tvAdd)
        addTextView.delayClick {
            // count is the number of sub-account rows. The first sub-account can be added without
            // the membership check, later ones need canUseVipFunction to pass, and at 5 rows
            // adding is refused.
            val count = lceDelegate.adapter.data.size
            if (count > 0 && !bean.canUseVipFunction(supportFragmentManager)) {
                return@delayClick
            }
            if (count >= 5) {
                toast("最多只能绑定5个亲情账号")
                return@delayClick
            }
            // The role list is cached on the current user; once fetched and saved below, later
            // clicks open the dialog without another request.
            if (!DictationApplication.curUser!!.role_list.isNullOrEmpty()) {
                AddSubAccountDialog(callback = {
                    refreshData()
                }).show(supportFragmentManager, "AddSubAccountDialog")
                return@delayClick
            }
            api.roleList(IdParams(DictationApplication.curUser!!.uid)).withActionLoading()
                .subscribe({
                    // Stores and persists the roles before opening the dialog, whose callback
                    // reloads the list through refreshData.
                    DictationApplication.curUser!!.role_list = it.data?.role_list?.toMutableList()
                    DictationApplication.curUser!!.save()
                    AddSubAccountDialog(callback = {
                        refreshData()
                    }).show(supportFragmentManager, "AddSubAccountDialog")
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this@AccountsActivity)
        }

        superiorLayout = header.findViewById(R.id.clSuperior)
        superiorPhoneView = header.findViewById(R.id.tvSuperiorPhone)
        superiorUserIdView = header.findViewById(R.id.tvSuperiorUserID)
        header.findViewById<View>(R.id.rtvUnBindSuperior).delayClick {
            CommonDialog(getString(R.string.tips), "是否解绑上级亲情账号", callback = {
                val superior = this.superiorUser ?: return@CommonDialog
                val request = BindSubAccountParams(
                    phonenumber = superior.phonenumber,
                    sub_uid = superior.sub_uid,
                    role_id = superior.role_id,
                    unbind = 1,
                    is_super = 1
                )
                api.bindSubUser(request).withActionLoading()
                    .subscribe({
                        // The response carries updated membership timestamps, which are copied
                        // onto the current user, saved and announced with a VipEvent.
                        it.data?.let { user ->
                            DictationApplication.curUser?.vipTs = user.vip_ts
                            DictationApplication.curUser?.enVipTs = user.en_vip_ts
                            DictationApplication.curUser?.save()
                            EventBusHelper.post(VipEvent())
                        }
                        this.superiorUser = null
                        // Hides the row locally rather than reloading the list.
                        this.superiorLayout.setGone(true)
                        showBottomTipsView(getString(R.string.un_bind_success))
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)

            }).show(supportFragmentManager, "CommonDialog")
        }
        return header
    }

    /**
     * Toggles sharing for the row at p: an is_shared of 1 sends share 0, and any other value sends
     * share 1. The dialog text and button label are chosen by whether is_shared equals 0.
     */
    fun showShareConfirmDialog(p: Int) {
        (lceDelegate.adapter.getItem(p) as? SubUserBean)?.let { bean ->
            CommonDialog(
                "提示",
                if (bean.is_shared == 0) "是否和当前亲情账号共享会员权益？"
                else "是否取消对当前亲情账号的会员共享？",
                determineText = if (bean.is_shared == 0) "共享会员" else "取消共享",
                callback = {
                    DictationApplication.curUser?.let { user ->
                        val isShared = if (bean.is_shared == 1) 0 else 1
                        api.shareSubUser(
                                ShareSubUserParams(share = isShared,
                                    sub_uid = bean.sub_uid,
                                    uid = user.uid
                                )
                            ).withActionLoading()
                            .subscribe({
                                // The bean is updated in place and only that row is redrawn, so
                                // the count of shared rows checked on the next click reflects this
                                // change without a reload.
                                bean.is_shared = isShared
                                lceDelegate.adapter.notifyItemChanged(p)
                                showBottomTipsView(
                                    if (isShared == 1)
                                        "共享成功"
                                    else {
                                        "取消功能成功"
                                    }
                                )
                            }, {
                                it.printStackTrace()
                            })
                            .removeOnDestroy(this)
                    }
                },
            ).show(supportFragmentManager, "CommonDialog")
        }
    }

}
