/*
 * Shows the about screen: agreement pages in a web view, cache clearing, a version check that can
 * lead to an APK download, logout, and an app-level push switch. The version flow runs from the
 * checkVersion request through NewVersionDialog. On Android O and later, if install permission is
 * missing, it detours through the unknown-sources settings screen via settingsLauncher. It ends in
 * showUpdateDialog, which shows a progress dialog and starts UpdateAppService. versionInfo carries
 * the accepted response between these steps. The push switch state lives in the default MMKV store
 * under "push_on", and onResume combines it with the system notification setting to choose the
 * switch icon.
 */
package top.melmenix.dictation.views

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.tencent.mmkv.MMKV
import app.media.DownloadCacheManager
import com.blankj.utilcode.util.FileUtils
import java.io.File
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.BuildConfig
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActAboutUsBinding
import top.melmenix.dictation.models.CheckVersionBean
import top.melmenix.dictation.models.CheckVersionParams
import top.melmenix.dictation.services.UpdateAppService
import top.melmenix.dictation.widgets.ApkDownloadingDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.NewVersionDialog
import app.network.getApi

class AboutUsActivity : SimpleActivity() {

    private var _binding: ActAboutUsBinding? = null
    /**
     * Throws if it is read before createContentView has set _binding.
     */
    private val binding get() = _binding!!
    private var downloadDialog: ApkDownloadingDialog? = null
    /**
     * Set in initView; the clear-cache callback reads it, so initView must run before that item
     * can be used.
     */
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Holds the response the user accepted, so showUpdateDialog can still read its action, url and
     * ver_name after the round trip to the permission screen.
     */
    private var versionInfo: CheckVersionBean? = null

    private var notificationSettingsOpened = false

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.about_dictation))
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View? {
        _binding = ActAboutUsBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_about_us
    }

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
        binding.apply {
            privacyAgreementItem.delayClick {
                val bundle = bundleOf(
                    "url" to "https://docs.example/privacy_android",
                    "title" to getString(R.string.privacy_agreement)
                )
                // The url and title bundle is set on ActivityFlag.CAN_BACK immediately before
                // go2Next, so each item replaces whatever bundle the other one left there.
                ActivityFlag.CAN_BACK.bundle = bundle
                go2Next(WebViewActivity::class.java, ActivityFlag.CAN_BACK)
            }
            userAgreementItem.delayClick {
                val bundle = bundleOf(
                    "url" to "https://docs.example/terms",
                    "title" to getString(R.string.user_agreement)
                )
                ActivityFlag.CAN_BACK.bundle = bundle
                go2Next(WebViewActivity::class.java, ActivityFlag.CAN_BACK)
            }
            clearCacheItem.delayClick {
                // The callback clears the store held by cacheManager, deletes the media_cache
                // directory and then refreshes the label, whose text comes from cacheManager.
                val dialog = CommonDialog(
                    "提示",
                    "确认要清除缓存吗？",
                    "清除",
                    callback = {
                        cacheManager.clearCache()
                        FileUtils.delete(File("${baseContext.cacheDir}/media_cache"))
                        clearCacheItem.tvContent.text = cacheManager.getCacheSizeText()
                    }
                )
                dialog.show(supportFragmentManager, "CommonDialog")
            }

            logE("visionText AboutUsActivity BuildConfig.VERSION_CODE ${BuildConfig.VERSION_CODE} ${BuildConfig.VERSION_NAME}")
            versionItem.delayClick {
                // The request carries the user id, child id and this build's version code.
                val disposable = getApi().checkVersion(
                        CheckVersionParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            BuildConfig.VERSION_CODE
                        )
                    ).withActionLoading()
                    .subscribe({
                        // If data is null the handler ends without any toast.
                        val versionInfo = it.data
                        versionInfo?.let {
                            // Any nonzero action opens the dialog, and action 2 marks the update
                            // as required; 0 shows the up-to-date toast.
                            if (it.action != 0) { //存在新版本
                                val required = it.action == 2
                                val text = it.text
                                val applicationName = packageName

                                val dialog = NewVersionDialog(
                                    required,
                                    text,
                                    applicationName
                                ) { result ->
                                    if (result) {
                                        // Stored only once the user accepts, so the later
                                        // permission callback can find it.
                                        this@AboutUsActivity.versionInfo = it
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                            // From Android O, installing the APK needs the
                                            // unknown-sources permission; below O the download
                                            // starts directly.
                                            if (!packageManager.canRequestPackageInstalls()) {
                                                val uri =
                                                    Uri.parse("package:top.melmenix.dictation")
                                                val intent = Intent(
                                                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                                    uri
                                                )
                                                // The result returns to settingsLauncher, which
                                                // checks the permission again.
                                                settingsLauncher.launch(intent)
                                            } else {
                                                showUpdateDialog()
                                            }
                                        } else {
                                            showUpdateDialog()
                                        }
                                    }
                                }
                                dialog.show(supportFragmentManager, "NewVersionDialog")
                            } else {
                                toast("已经是最新版本了")
                            }
                        }
                    }, {
                        it.printStackTrace()
                    })
                // Links the request's disposable to the activity's destruction through
                // removeOnDestroy.
                disposable.removeOnDestroy(this@AboutUsActivity)
            }
            logoutText.delayClick {
                val dialog = CommonDialog(
                    getString(R.string.tips),
                    getString(R.string.logout_cur_account_tips),
                    getString(R.string.confirm_exit),
                    callback = {
                        DictationApplication.curUser?.logout()
                        val flag = ActivityFlag.CLEAR_TOP.setBundle(Bundle())
                        go2Next(SplashActivity::class.java, flag)
                    }
                )
                dialog.show(supportFragmentManager, "CommonDialog")
            }

            pushNotificationItem.ivArrow.delayClick {
                val isSystemPushOn =
                    NotificationManagerCompat.from(this@AboutUsActivity).areNotificationsEnabled()
                val isAppPushOn = MMKV.defaultMMKV().getBoolean("push_on", true)
                // 如果APP开着push的状态，点击之后关掉
                if (isAppPushOn) {
                    MMKV.defaultMMKV().putBoolean("push_on", false)
                    pushNotificationItem.ivArrow.setImageResource(R.mipmap.bg_switch_off)
                    return@delayClick
                } else {
                    MMKV.defaultMMKV().putBoolean("push_on", true)
                    // Turning it on stores true; if the system already allows notifications, the
                    // on icon is shown and nothing else happens.
                    if (isSystemPushOn) {
                        pushNotificationItem.ivArrow.setImageResource(R.mipmap.bg_switch_on)
                        return@delayClick
                    }
                    // 如果系统关闭了push，则引导用户前往设置界面
                    notificationSettingsOpened = true
                    val intent = Intent()
                    try {
                        // Android O and later use the public action with EXTRA_APP_PACKAGE; older
                        // versions get the literal action string with app_package and app_uid
                        // extras.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                packageName
                            )
                            intent.putExtra(
                                "app_uid",
                                applicationInfo.uid
                            )
                        } else {
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", packageName)
                            intent.putExtra("app_uid", applicationInfo.uid)
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }
                }
            }

        }
    }

    override fun initView() {
        binding.versionItem.ivArrow.setGone(true)
        binding.versionItem.setLabel(getString(R.string.version, BuildConfig.VERSION_NAME))
        binding.versionItem.tvContent.setTextColor(ContextCompat.getColor(this, R.color.app_orange))
        binding.versionItem.tvContent.setPadding(0, 0, 16.dp, 0)
        binding.versionItem.tvContent.textSize = 14f
        // The manager covers the audio subdirectory of the cache directory, and its size text
        // fills the clear-cache row when the screen opens.
        cacheManager = DownloadCacheManager(File("${baseContext.cacheDir}/audio"))
        binding.clearCacheItem.tvContent.text = cacheManager.getCacheSizeText()
    }

    /**
     * Registered as a property initializer so that registration happens while the activity is
     * being created, as the Activity Result API requires. The callback ignores the result code and
     * checks only the current install permission.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 在这里处理返回结果
            if (packageManager.canRequestPackageInstalls()) {
                showUpdateDialog()
            } else {
                toast("请在设置中授权应用安装权限")
            }
        }

    /**
     * Runs on first display and again after returning from system settings, so the icon follows
     * changes made there.
     */
    override fun onResume() {
        super.onResume()
        // 检查系统通知权限
        val isSystemPushOn =
            NotificationManagerCompat.from(this@AboutUsActivity).areNotificationsEnabled()
        val isAppPushOn = MMKV.defaultMMKV().getBoolean("push_on", true)
        // The switch shows on only when both the system and the app flag allow notifications, so a
        // stored true still shows off while the system blocks them.
        if (isSystemPushOn && isAppPushOn) {
            binding.pushNotificationItem.ivArrow.setImageResource(R.mipmap.bg_switch_on)
            if (notificationSettingsOpened) {
                notificationSettingsOpened = false
            }
        } else {
            binding.pushNotificationItem.ivArrow.setImageResource(R.mipmap.bg_switch_off)
        }
    }

    private fun showUpdateDialog() {
        // The dialog is required when action is 2; both listener callbacks dismiss it and drop the
        // reference.
        downloadDialog = ApkDownloadingDialog(
            versionInfo?.action == 2,
            object : ApkDownloadingDialog.DownloadListener {
                override fun cancel() {
                    downloadDialog?.dismissAllowingStateLoss()
                    downloadDialog = null
                }

                override fun hide() {
                    downloadDialog?.dismissAllowingStateLoss()
                    downloadDialog = null
                }

            })
        downloadDialog?.show(supportFragmentManager, "")


        // 其他下载逻辑
        val intent = Intent(this, UpdateAppService::class.java)
        intent.putExtra("updateUrl", versionInfo?.url)
        intent.putExtra("versionNum", versionInfo?.ver_name)
        startService(intent)
    }
}
