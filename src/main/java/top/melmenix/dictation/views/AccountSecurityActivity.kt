/*
 * Shows the signed-in user's account and security settings and sends each row's tap to phone
 * binding, password change, WeChat binding, ID copying or account deletion. initData fills the
 * rows from DictationApplication.curUser, and the click handlers in initListener read curUser
 * again when tapped. WeChat binding starts with ShareSDK's showUser. The result arrives in the
 * nested WechatBindListener, which posts the bind request, updates and saves the cached user, then
 * finishes this activity. Each network subscription is passed to removeOnDestroy with this
 * activity.
 */
package top.melmenix.dictation.views

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import app.network.api
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActAccountSecurityBinding
import top.melmenix.dictation.models.BindWxParams
import top.melmenix.dictation.models.IdParams
import navigation.ActivityUtils
import top.melmenix.dictation.widgets.UnregisterAccountDialog

class AccountSecurityActivity : SimpleActivity() {
    var binding: ActAccountSecurityBinding? = null
    /**
     * Throws if read before createContentView has assigned binding.
     */
    val bindingNotNull get() = binding!!

    override fun configToolbar(): ToolbarConfig =
        IToolbar.simpleToolbarConfig(getString(R.string.account_and_security))

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActAccountSecurityBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId() = R.layout.act_account_security

    override fun initData() {
        // With no current user every row keeps its layout state, and only the cancellation label
        // colour below is applied.
        DictationApplication.curUser?.run {
            // The email row is only made visible here, and only when an email exists.
            if (!email.isNullOrEmpty()) {
                bindingNotNull.emailItem.apply {
                    setGone(false)
                    setLabel("Email: ${this@run.email}")
                }
            }
            // The label set here also acts as the bound/unbound flag, because the phone click
            // handler compares against the bind_phone string.
            if (phone.isNullOrBlank()) {
                bindingNotNull.phoneItem.run {
                    setContent("")
                    setLabel(getString(R.string.bind_phone))
                }

            } else {
                bindingNotNull.phoneItem.run {
                    setContent(phone)
                    setLabel(getString(R.string.phone_number))
                }
            }

            // A bindWx value of 1 means bound, and only then is the row's content changed.
            if (bindWx == 1) {
                bindingNotNull.wechatItem.run {
                    setContent(getString(R.string.bound))
                }
            }
        }
        bindingNotNull.cancellationItem.tvLabel.setTextColor(ContextCompat.getColor(this, R.color.app_red))
    }

    override fun initListener() {
        super.initListener()

        // When there is no user or username, toString yields the literal text "null".
        bindingNotNull.idText.text = DictationApplication.curUser?.username.toString()

        bindingNotNull.idLayout.delayClick {
            copyUserId()
        }

        bindingNotNull.phoneItem.delayClick {
            // This branches on the label text written in initData, so changing either the label or
            // this check alone breaks the routing.
            if (bindingNotNull.phoneItem.tvLabel.text == getString(R.string.bind_phone)) {
                go2Next(BindPhoneActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
            } else {
                val notice = getString(R.string.un_allow_change_phone_number_now)
                showBottomTipsView(notice, R.mipmap.ic_tips)
            }
        }

        bindingNotNull.passwordItem.delayClick {
            val cur = DictationApplication.curUser
            go2Next(ChangePwdActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }

        bindingNotNull.wechatItem.delayClick {
            // The current value of bindWx is checked at tap time, and an already bound account
            // gets a tip and no new bind attempt.
            if (DictationApplication.curUser?.bindWx == 1) {
                val notice = getString(R.string.un_allow_change_wechat)
                showBottomTipsView(notice, R.mipmap.ic_tips)
                return@delayClick
            }
            // showUser(null) starts WeChat authorization through ShareSDK, and the user data or
            // error comes back to WechatBindListener.
            val platform = ShareSDK.getPlatform(Wechat.NAME);
            ShareSDK.setActivity(this)
            platform.setPlatformActionListener(WechatBindListener(this))
            platform.showUser(null)
        }

        bindingNotNull.cancellationItem.delayClick {
            showUnregisterDialog()
        }
    }

    override fun initView() {
        bindingNotNull.cancellationItem.tvLabel.setTextColor(ContextCompat.getColor(this, R.color.app_red))
    }


    /**
     * Copies the username, not the uid, under the clip label "user_id", and does nothing when no
     * user is signed in.
     */
    fun copyUserId() {
        DictationApplication.curUser?.let { user ->
            val clipboardManager =
                baseContext?.getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
            val clipData = ClipData.newPlainText("user_id", user.username)
            clipboardManager?.setPrimaryClip(clipData)
            val notice = "ID已经复制到剪切板"
            showBottomTipsView(notice)
        }
    }

    fun showUnregisterDialog() {
        // When the dialog invokes this lambda, it sends the unregister request with the current
        // uid. On success it shows a toast, logs the user out and opens SplashActivity with
        // CLEAR_TOP. Failures are only printed, and with no uid nothing is sent.
        val dialog = UnregisterAccountDialog {
            val uid = DictationApplication.curUser?.uid
            if (uid != null) {
                api.unregister(IdParams(uid)).withActionLoading()
                    .subscribe({
                        toast(R.string.cancellation_account_success)
                        DictationApplication.curUser?.logout()
                        go2Next(SplashActivity::class.java, ActivityFlag.CLEAR_TOP.withBundle(Bundle()))
                    }) { it.printStackTrace() }.removeOnDestroy(this)
            }
        }
        dialog.show(supportFragmentManager, "UnregisterAccountDialog")
    }

    /**
     * Holds the activity so it can show loading, toast, finish, and tie the request to the
     * activity's lifetime.
     */
    class WechatBindListener(private val act: AccountSecurityActivity) : PlatformActionListener {

        /**
         * Passes the WeChat fields openid, unionid, nickname and headimgurl from the returned map
         * straight into BindWxParams. Only after the server accepts does it copy the nickname, set
         * bindWx to 1 and save the cached user.
         */
        override fun onComplete(platform: Platform, i: Int, map: HashMap<String, Any>) {
            api.bindWx(
                BindWxParams(
                    DictationApplication.curUser!!.uid,
                    map["openid"],
                    map["unionid"],
                    map["nickname"],
                    map["headimgurl"]
                )
            ).withActionLoading(act).subscribe({
                DictationApplication.curUser?.nickname = map["nickname"] as String
                DictationApplication.curUser?.bindWx = 1
                DictationApplication.curUser?.save()
                act.toast(R.string.bind_success)
                ActivityUtils.finish(act)
            }) {
                it.printStackTrace()
            }.removeOnDestroy(act)
        }

        /**
         * Cancelling authorization does nothing, and the WeChat row stays as it was.
         */
        override fun onCancel(platform: Platform, i: Int) {
        }

        /**
         * Errors are only printed, and no tip is shown.
         */
        override fun onError(platform: Platform?, i: Int, e: Throwable?) {
            e?.printStackTrace()
        }
    }
}
