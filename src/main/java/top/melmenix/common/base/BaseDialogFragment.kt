/*
 * Provides a dialog fragment base that inflates the layout from getLayoutId and, once the view
 * exists, applies the status-bar setup and then calls initView, initListener and initData, which
 * subclasses override. Navigation calls go to the host activity when it implements BaseV or
 * UIInterface. Otherwise the fragment handles them itself. Pause, resume, hidden changes, the
 * visible hint and parent visibility are all forwarded to one lazily created
 * UserVisibilityManager, which reports back through onUserVisibilityChanged.
 */
package top.melmenix.common.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.gyf.immersionbar.ImmersionBar

import top.melmenix.common.R
import top.melmenix.common.base.page.IPage
import top.melmenix.common.base.visibility.IUserVisible
import top.melmenix.common.base.visibility.UserVisibilityManager
import top.melmenix.common.immersion_bar.IImmersionBar

/**
 * Dialog Fragment base
 */
abstract class BaseDialogFragment : DialogFragment(), BaseV, View.OnClickListener, IImmersionBar,
    IUserVisible, IPage {

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with a null parent, so the layout_ attributes on the layout's root element are
        // not turned into layout params, and the dialog window decides the size.
        return createContentView(inflater, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar is set up first and initData runs last, so views and listeners already
        // exist when data loading starts.
        initImmersionBar()
        initView()
        initListener()
        initData()
    }

    override fun onClick(view: View?) {
        // Every click reaches processClick directly, with no repeat-click filter, unlike
        // BaseFragment.onClick.
        processClick(view)
    }

    override fun processClick(view: View?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to run before the dialog is built, which is why the style hook is called
        // from onCreate.
        super.onCreate(savedInstanceState)
        // 设置样式
        setCustomStyle()
    }

    /**
     * 设置样式
     */
    open fun setCustomStyle() {
        // Subclasses override setCustomStyle to pick another theme; by default the dialog uses a
        // normal style with a full-screen dimmed theme.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun back2Pre(animated: Boolean) {
        // When the host is not a BaseV, this finishes the whole host activity with the back
        // animation, not just the dialog.
        if (activity is BaseV) {
            (activity as? BaseV)?.back2Pre(animated)
        } else {
            activity?.finish()
            activity?.overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit)
        }
    }

    override fun go2Next(activityClass: Class<out Activity?>) {
        // Does nothing when the host activity does not implement UIInterface.
        if (activity is UIInterface) {
            (activity as UIInterface).go2Next(activityClass)
        }
    }

    override fun go2Next(activityClass: Class<out Activity?>, flag: ActivityFlag) {
        // FOR_RESULT is started from this fragment, so the result returns to this fragment's
        // onActivityResult, while other flags go to the host.
        if (flag === ActivityFlag.FOR_RESULT) {
            val intent = Intent(activity, activityClass)
            flag.bundle?.let {
                intent.putExtras(it)
                // Clearing the bundle after copying it keeps these extras from being sent again by
                // the next launch that uses the same flag object.
                flag.bundle = null
            }
            startActivityForResult(intent, flag.requestCode)
            // 转场动画
            activity?.overridePendingTransition(R.anim.next_enter, R.anim.next_exit)
        } else if (activity is UIInterface) {
            (activity as UIInterface).go2Next(activityClass, flag)
        }
    }

    /**
     * 重写该方法去实例化你的View
     */
    override fun initView() {}

    /**
     * 初始化Listener
     */
    override fun initListener() {}

    /**
     * 加载数据等
     */
    override fun initData() {}

    override fun show(manager: FragmentManager, tag: String?) {
        // Removes any fragment already shown under this tag in its own transaction before
        // super.show adds this one. commitAllowingStateLoss lets the removal go through even after
        // the state has been saved.
        val ft = manager.beginTransaction()
        // 先移除同 tag 的已有 Fragment
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null) {
            ft.remove(fragment)
        }
        ft.commitAllowingStateLoss()
        super.show(manager, tag)
    }

    /**
     * 初始化沉浸式状态栏
     */
    override fun initImmersionBar() {
        // Gives the status bar dark icons on a fully transparent colour, with content not padded
        // for system windows.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorInt(0).fitsSystemWindows(false).init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Applies the status-bar setup again each time the dialog is shown again, then reports the
        // change to the visibility manager.
        if (!hidden) {
            initImmersionBar()
        }
        // local visible change
        getUserVisibilityManager().onHiddenChanged(hidden)
    }

    /*******************************************************************************************
     * *****************************************************************************************
     * 以下是子类可重写的方法
     * **********************************************
     * *******************************************************************************************
     */
    /**
     * 可见状态改变
     *
     * @param isVisible 是否可见
     */
    override fun onUserVisibilityChanged(isVisible: Boolean) {}

    /**
     * 父类可见状态持有者通知子类可见性发生变化
     *
     * @param isVisibleToUser 是否可见
     */
    override fun onParentUserVisibilityChanged(isVisibleToUser: Boolean) {
        getUserVisibilityManager().onParentUserVisibilityChanged(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        getUserVisibilityManager().onPause()
    }

    override fun onResume() {
        super.onResume()
        getUserVisibilityManager().onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        getUserVisibilityManager().setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Stays null until the first callback that needs it; getUserVisibilityManager fills it.
     */
    private var userVisibilityManager: UserVisibilityManager? = null

    /**
     * 可见状态管理者，懒加载
     * Create New User Visibility Manager
     *
     * @return Fragment Visibility Manager
     */
    private fun getUserVisibilityManager(): UserVisibilityManager {
        // Passes this fragment as both constructor arguments; later calls reuse the same instance,
        // so every lifecycle callback feeds one manager.
        if (userVisibilityManager == null) {
            userVisibilityManager = UserVisibilityManager(this, this)
        }
        return userVisibilityManager!!
    }

    /**
     * [IImmersionBar.getImmersionBar]
     */
    override fun getImmersionBar(): ImmersionBar? {
        // Returns null when the host activity does not implement IImmersionBar.
        return if (activity is IImmersionBar) {
            (activity as IImmersionBar).getImmersionBar()
        } else null
    }

    /**
     * [IPage.pageName]
     */
    override fun pageName() = IPage.DefaultImpls.pageName(this)
}
