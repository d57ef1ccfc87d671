/*
 * Provides an MVP fragment base on Mosby's MvpFragment. The presenter is built by reflection from
 * the BaseP type found on the concrete class, ArgHelper handles arguments before super.onCreate,
 * and the event bus is registered in onCreate and unregistered in onDestroy. After the host
 * activity is created, it runs initImmersionBar, initView, initListener and initData in that
 * order. Clicks pass a 500 ms repeat filter before processClick. Navigation, bottom tips and
 * status-bar lookup are handed to the host activity, and visibility callbacks feed one lazily
 * created UserVisibilityManager.
 */
package top.melmenix.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData

import com.gyf.immersionbar.ImmersionBar
import com.hannesdorfmann.mosby3.mvp.MvpFragment

import top.melmenix.common.R
import top.melmenix.common.base.page.IPage
import top.melmenix.common.base.visibility.IUserVisible
import top.melmenix.common.base.visibility.UserVisibilityManager
import top.melmenix.common.data.ArgHelper
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.IEventSubscriber
import top.melmenix.common.extension.getDp
import top.melmenix.common.immersion_bar.IImmersionBar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils

/**
 * Fragment 基类
 *
 * IUserVisible: 用户可见状态管理
 */
abstract class BaseFragment<V : BaseV?, P : BaseP<V>> : MvpFragment<V, P>(), BaseV,
    IBackCheck, IEventSubscriber, UIInterface, View.OnClickListener, IImmersionBar, IUserVisible,
    IPage {

    /**
     * Holds the view from onCreateView until onDestroy; getRootView returns it and is null outside
     * that span.
     */
    private var mRootView: View? = null

    /**
     * mActivity and mContext are both set to the host activity in onCreateView and cleared in
     * onDestroy, so they are null before the view is created and after destruction.
     */
    var mActivity: Activity? = null

    var mContext: Context? = null

    override fun createPresenter(): P {
        // Looks up a BaseP class through ReflectUtils.getTypeClass and calls its no-argument
        // constructor, so the presenter class needs an accessible no-argument constructor.
        return ReflectUtils.getTypeClass(javaClass, BaseP::class.java)
            ?.getDeclaredConstructor()
            ?.newInstance() as P
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ArgHelper.initArgs(this)
        super.onCreate(savedInstanceState)
        registerEventBus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity
        mActivity = activity
        // Unlike the dialog base, this passes the container, so the layout_ attributes on the root
        // resolve against it while attachToRoot stays false.
        mRootView = createContentView(inflater, container)
        return mRootView
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false)
    }

    open fun getRootView(): View? {
        return mRootView
    }

    open fun logE(msg: String?) {
        msg?.let { Log.e(this.javaClass.simpleName, it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initImmersionBar()
        // Runs after the host activity's creation, with initData last so views and listeners exist
        // first.
        initView()
        initListener()
        initData()
    }

    /**
     * 监听器初始化
     */
    override fun initListener() {}

    /**
     * 防止重复点击
     */
    private var lastClickTime: Long = 0

    /**
     * Synchronized on this fragment. A click within 500 ms of the last accepted click is rejected
     * without updating lastClickTime. For example, with clicks at t, t+300 and t+600, the second
     * is dropped and the third is accepted. The first click always passes because lastClickTime
     * starts at 0.
     */
    @Synchronized
    private fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        if (curClickTime - lastClickTime < 500) {
            return true
        }
        lastClickTime = curClickTime
        return false
    }

    override fun onClick(v: View?) {
        if (isFastClick()) return
        processClick(v)
    }

    override fun processClick(v: View?) {}
    /**
     * True only once the view exists and Mosby has supplied a presenter.
     */
    fun isFragmentPrepared(): Boolean = view != null && presenter != null

    /*******************************************************************************************
     * *****************************************************************************************
     * 以下是子类可重写的方法
     * **********************************************
     * *******************************************************************************************
     */
    private var userVisibilityManager: UserVisibilityManager? = null

    /**
     * 可见状态管理者，懒加载
     *
     * @return Fragment Visibility Manager
     */
    private fun getUserVisibilityManager(): UserVisibilityManager {
        if (userVisibilityManager == null) {
            // Created on first use with this fragment passed twice; every later callback reuses
            // the same instance.
            userVisibilityManager = UserVisibilityManager(this, this)
        }
        return userVisibilityManager!!
    }

    /**
     * [IUserVisible.onUserVisibilityChanged]
     */
    override fun onUserVisibilityChanged(isVisible: Boolean) {}

    /**
     * 父类可见状态持有者通知子类可见性发生变化
     *
     * @param hint 是否可见
     */
    override fun onParentUserVisibilityChanged(hint: Boolean) {
        // Forwards the parent's visibility to the manager, which combines it with this fragment's
        // own state.
        getUserVisibilityManager().onParentUserVisibilityChanged(hint)
    }

    override fun onPause() {
        super.onPause()
        getUserVisibilityManager().onPause()
    }

    override fun onResume() {
        super.onResume()
        getUserVisibilityManager().onResume()
    }

    /**
     * [BaseV.back2Pre]
     */
    override fun back2Pre(needAnim: Boolean) {
        if (activity is BaseV) {
            (activity as? BaseV)?.back2Pre(needAnim)
        } else {
            activity?.finish()
            activity?.overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit)
        }
    }

    /**
     * [UIInterface.go2Next]
     */
    override fun go2Next(act: Class<out Activity?>) {
        // Does nothing unless the host activity implements UIInterface.
        if (activity is UIInterface) {
            (activity as UIInterface).go2Next(act)
        }
    }

    /**
     * [UIInterface.go2Next]
     */
    override fun go2Next(act: Class<out Activity?>, flag: ActivityFlag) {
        // FOR_RESULT starts from this fragment, so onActivityResult arrives here. The mActivity!!
        // below requires the call to come between onCreateView and onDestroy.
        if (flag === ActivityFlag.FOR_RESULT) {
            val intent = Intent(mContext, act)
            flag.bundle?.let { intent.putExtras(it) }
            // Clears the bundle after copying so the shared flag object does not carry these
            // extras into a later launch.
            flag.bundle = null
            startActivityForResult(intent, flag.requestCode)
            // 转场动画
            mActivity!!.overridePendingTransition(R.anim.next_enter, R.anim.next_exit)
        } else if (activity is UIInterface) {
            (activity as UIInterface).go2Next(act, flag)
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    override fun initImmersionBar() {}

    override fun getImmersionBar(): ImmersionBar? {
        // Reads mActivity, so it returns null before onCreateView, after onDestroy, or when the
        // host does not implement IImmersionBar.
        return if (mActivity is IImmersionBar) (mActivity as IImmersionBar).getImmersionBar() else null
    }

    /**
     * [IEventSubscriber.onMessageEvent]
     */
    override fun onMessageEvent(event: BusEvent) {
        // Only calls the IEventSubscriber default; processMessageEvent, useEventBus and the
        // register and unregister calls below follow the same pass-through pattern for subclasses
        // to override.
        super.onMessageEvent(event)
    }

    /**
     * [IEventSubscriber.processMessageEvent]
     */
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
    }

    /**
     * [IEventSubscriber.useEventBus]
     */
    override fun useEventBus(): Boolean = super.useEventBus()

    /**
     * [IEventSubscriber.registerEventBus]
     */
    override fun registerEventBus() {
        super.registerEventBus()
    }

    /**
     * [IEventSubscriber.unRegisterEventBus]
     */
    override fun unRegisterEventBus() {
        super.unRegisterEventBus()
    }

    /**
     * [IBackCheck.allowBack]
     */
    override fun allowBack(): Boolean = IBackCheck.DefaultImpls.allowBack(this)

    /**
     * [IPage.pageName]
     */
    override fun pageName() = IPage.DefaultImpls.pageName(this)

    /**
     *  用[this.mContext]发送Toast
     */
    open fun toast(text: String?) {
        // Uses mContext, which is only set between onCreateView and onDestroy.
        ToastUtils.show(mContext, text)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Applies the status-bar setup again when the fragment is shown again, then updates
            // the visibility manager.
            initImmersionBar()
        }
        // local visible change
        getUserVisibilityManager().onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        getUserVisibilityManager().setUserVisibleHint(isVisibleToUser)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from the bus and disposes the presenter only when it is a BasePresenter,
        // then drops the activity and view references.
        unRegisterEventBus()
        (presenter as? top.melmenix.common.base.BasePresenter<*>)?.dispose()
        mActivity = null
        mContext = null
        mRootView = null
    }

    /**
     * viewModel observer
     */
    fun <T> MutableLiveData<T>.observe(consumer: (T) -> Unit) {
        // Observes with viewLifecycleOwner, so the observer goes away with the view.
        // viewLifecycleOwner throws if it is read while the fragment has no view.
        this.observe(viewLifecycleOwner) {
            consumer.invoke(it)
        }
    }

    /**
     * 显示底部提示view
     * @param text 文案
     * @param icon 图标
     * @param margin 距离底边间距
     * @param duration 浮窗消失时间
     */
    fun showBottomTipsView(
        text: String,
        icon: Int = R.mipmap.ic_bottom_tips,
        margin: Int = getDp(16),
        duration: Long = 3000L
    ) {
        // Does nothing unless the host is a BaseActivity; by default it shows the standard icon 16
        // dp from the bottom for 3000 ms.
        if (mActivity is BaseActivity<*, *>) {
            (mActivity as BaseActivity<*, *>).showBottomTipsView(text, icon, margin, duration)
        }
    }
}
