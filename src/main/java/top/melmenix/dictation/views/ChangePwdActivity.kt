/*
 * Lets the signed-in user set a new password. initData fills the account fields from
 * DictationApplication.curUser, and initView wires the button to changePassword. changePassword
 * checks both inputs locally and then sends one setPwd request. That request is bound to the
 * activity's lifetime through removeOnDestroy, and a successful response carrying data closes the
 * screen.
 */
package top.melmenix.dictation.views

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import navigation.ActivityUtils
import app.network.api
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActChangePwdBinding
import top.melmenix.dictation.models.SetPwdParams
import validation.isPwd

class ChangePwdActivity : SimpleActivity() {

    var mBinding: ActChangePwdBinding? = null

    /**
     * Non-null only after createContentView has stored mBinding; reading it earlier throws a
     * NullPointerException.
     */
    val binding: ActChangePwdBinding
        get() = mBinding!!

    var countDownTimer: CountDownTimer? = null
    var verifyCode: String = ""

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.change_or_set_pwd))
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        val viewBinding = ActChangePwdBinding.inflate(layoutInflater, container, false)
        mBinding = viewBinding
        return viewBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_change_pwd
    }

    override fun initView() {
        binding.changeButton.delayClick {
            changePassword()
        }
    }

    override fun initData() {
        // Hidden when the current user's phone is null or blank, while the text below is still
        // assigned either way.
        binding.phoneText.setGone(DictationApplication.curUser?.phone.isNullOrBlank())
        binding.idText.text = DictationApplication.curUser?.username.toString()
        binding.phoneText.text = "手机号：${DictationApplication.curUser?.phone}"
    }

    /**
     * Checks run in order and stop at the first failure with a toast: blank password, password
     * rejected by isPwd, empty confirmation, then mismatch between the two inputs.
     */
    fun changePassword() {
        val pwd = binding.pwdInput.text.toString()
        if (pwd.isBlank()) {
            toast(R.string.input_pwd)
            return
        }
        if (!pwd.isPwd()) {
            toast(R.string.pwd_rule_failed)
            return
        }
        val pwd2 = binding.pwdInput2.text.toString()
        if (pwd2.isEmpty()) {
            toast("请再次输入新密码")
            return
        }
        if (pwd != pwd2) {
            toast("两次输入密码不一致")
            return
        }
        val uid = DictationApplication.curUser?.uid
        // Without a signed-in user id the screen closes instead of sending a request.
        if (uid == null) {
            ActivityUtils.finish(this)
            return
        }
        // verifyCode is sent as the field holds it, and the phone may be null when the user has
        // none.
        api.setPwd(SetPwdParams("", uid, pwd, DictationApplication.curUser?.phone, 6, verifyCode))
            .withActionLoading()
            .subscribe({
                val data = it.data
                // When the response carries no data the screen stays open with no message;
                // failures are only printed.
                if (data != null) {
                    toast(R.string.change_pwd_success)
                    ActivityUtils.finish(this)
                }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown if one was assigned, so its callbacks do not run after the
        // activity is destroyed.
        countDownTimer?.cancel()
    }

}
