/*
 * Base screen for the MVP layer: it builds the presenter by reflection, inflates getLayoutId's
 * layout and runs onCreate in a fixed order (arguments, bottom-inset padding, launcher-duplicate
 * check, content, status bar, swipe-to-close layer, then initView, initListener, initData and
 * event registration). Navigation goes through go2Next with an ActivityFlag, whose shared bundle
 * is moved into the Intent and paired with enter/exit animations. The back key, the home menu item
 * and a swipe-close all end in back2Pre. Clicks pass through a 500 ms throttle before
 * processClick, and a bottom tip is laid over the content and removed after a delay.
 */
package top.melmenix.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.aries.ui.view.radius.RadiusLinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import top.melmenix.common.R
import top.melmenix.common.app.App
import top.melmenix.common.base.page.IPage
import top.melmenix.common.data.ArgHelper
import top.melmenix.common.event.IEventSubscriber
import top.melmenix.common.extension.dp
import top.melmenix.common.immersion_bar.IImmersionBar
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.view.SwipeFinishLayout

abstract class BaseActivity<V : BaseV, P : BaseP<V>> : MvpActivity<V, P>(), BaseV, IToolbar,
    IActionLoading, UIInterface, IEventSubscriber, View.OnClickListener,
    SwipeFinishLayout.SwipeToCloseLayoutAction, IImmersionBar, IPage {

    /**
     * Read only in onCreate, so forbidAddSwipeToCloseLayout must be called before super.onCreate
     * to keep the swipe layer from being added.
     */
    private var forbidAddSwipeToCloseLayout = false
    private var mSwipeToCloseLayout: SwipeFinishLayout? = null
    override var mActionLoadingView: View? = null
    /**
     * Time in ms of the last accepted click; starting at 0 lets the first click through, because
     * the current time minus 0 is far above 500.
     */
    private var lastClickTime: Long = 0
    private var manager: InputMethodManager? = null

    private var pageName: String? = null

    private var bottomTipsView: View? = null

    /**
     * Bumped on each showBottomTipsView, and a delayed removal runs only if its token still
     * matches. Example: a show at 0 s gets token 1 and a show at 2 s gets token 2, both with a 3 s
     * delay. At 3 s the callback sees 1 ≠ 2 and keeps the tip, and at 5 s the second callback
     * removes it.
     */
    private var bottomTipsToken = 0

    var mImmersionbar: ImmersionBar? = null

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        return layoutInflater.inflate(getLayoutId(), container, false)
    }

    private fun addSwipeFinishLayout() {
        mSwipeToCloseLayout = SwipeFinishLayout(this)
        mSwipeToCloseLayout?.let {

            it.attachToActivity(this)
            it.setSwipeToCloseLayoutAction(this)
        }
    }

    override fun onCloseAction() {
        back2Pre()
        overridePendingTransition(0, 0)
    }

    override fun getActivity(): FragmentActivity {
        return this
    }

    /**
     * [IPage.pageName], worked out once.
     */
    override fun pageName(): String? {
        // Cached after the first non-null result; a null result is worked out again on every call.
        if (pageName == null) pageName = IPage.DefaultImpls.pageName(this)
        return pageName
    }

    @Suppress("UNCHECKED_CAST")
    override fun createPresenter(): P {
        // Looks up the class given for BaseP in the subclass's generic supertype; that class needs
        // a declared no-arg constructor.
        val actualTypeArguments =
            ReflectUtils.getTypeClass(javaClass, BaseP::class.java)
        val constructor = actualTypeArguments?.getDeclaredConstructor()
        return constructor?.newInstance() as P
    }

    /**
     * Called when setContentView runs in onCreate, so the toolbar and action-loading view are
     * attached to the inflated content before the status bar and swipe layer are set up.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        //初始化Toolbar
        IToolbar.attachToActivity(this, configToolbar())
        //初始化actionLoadingView
        attachActionLoading(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //处理默认业务数据初始化
        ArgHelper.initArgs(this)
        // ArgHelper.initArgs is called before this line, so what it sets up already exists when
        // the MVP base runs its own onCreate.
        super.onCreate(savedInstanceState)
        
        // OPPO全局适配处理
        applyOPPOGlobalAdaptation()
        
        val intent = intent
        // When a launcher MAIN intent reaches an activity that is not the task root, it finishes
        // at once and skips content, init and event registration.
        if (!isTaskRoot) { //判断当前activity是不是所在任务栈的根
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                    finish()
                    return
                }
            }
        }
        val inflater = layoutInflater
        setContentView(createContentView(inflater, null))
        mImmersionbar = ImmersionBar.with(this)
        mImmersionbar?.apply { initImmersionBar() }
        if (!forbidAddSwipeToCloseLayout) {
            addSwipeFinishLayout()
        }

        // 初始化输入管理器
        manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        
        // 重置点击时间
        lastClickTime = 0L

        // The init hooks run after content, toolbar, status bar and swipe layer exist, and event
        // registration comes after them.
        initView()
        initListener()
        initData()

        registerEventBus()
    }

    /**
     * Only takes effect when called before this class's onCreate reaches the swipe-layer step.
     */
    open fun forbidAddSwipeToCloseLayout() {
        this.forbidAddSwipeToCloseLayout = true
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()

        val fragment = supportFragmentManager.findFragmentByTag("SignDialog")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment)
        }
        mSwipeToCloseLayout?.removeAllViews()
        mSwipeToCloseLayout?.apply {
            setSwipeToCloseLayoutAction(null)
        }
        mSwipeToCloseLayout = null

        // Only BasePresenter instances are disposed; other BaseP implementations get no call here.
        presenter?.let {
            if (it is BasePresenter<*>) {
                it.dispose()
            }
        }
        
        // 清理ActivityFlag中保存的Bundle
        ActivityFlag.CAN_BACK.bundle = null
        // The ActivityFlag entries are shared, so destroying any page drops bundles that were
        // queued on them but not yet passed to go2Next.
        ActivityFlag.CAN_CLOSE.bundle = null
        ActivityFlag.CLEAR_TOP.bundle = null
        ActivityFlag.JUST_FINISH.bundle = null
        ActivityFlag.FOR_RESULT.bundle = null
        ActivityFlag.CLEAR_TOP_UN_CREATE.bundle = null
    }

    override fun onClick(view: View?) {
        if (isFastClick()) {
            return
        }
        processClick(view)
    }

    override fun processClick(view: View?) {
    }

    /**
     * Example: with clicks at 1000, 1400 and 1500 ms, the second is dropped (400 < 500) without
     * updating lastClickTime, so the third passes (500 is not < 500).
     */
    @Synchronized
    private fun isFastClick(): Boolean {
        val timeMillis = System.currentTimeMillis()
        if (timeMillis - lastClickTime < 500) {
            return true
        }
        lastClickTime = timeMillis
        return false
    }

    override fun initImmersionBar() {
        // White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
        mImmersionbar?.statusBarDarkFont(true)?.statusBarColorInt(Color.WHITE)?.fitsSystemWindows(true)?.init()
    }

    override fun getImmersionBar(): ImmersionBar? = mImmersionbar

    /**
     * Lets subclasses write liveData.observe { } with this activity as the lifecycle owner.
     */
    fun <T> MutableLiveData<T>.observe(consumer: (value: T) -> Unit) {
        this.observe(this@BaseActivity) {
            consumer(it)
        }
    }

    override fun initListener() {
    }

    open fun logE(msg: String?) {
        msg?.let {
            Log.e(javaClass.simpleName, msg)
        }
    }

    open fun toast(string: String?) {
        ToastUtils.show(applicationContext, string)
    }

    open fun toast(resId: Int) {
        ToastUtils.show(applicationContext, getString(resId))
    }

    /** Shows or hides the title bar that configToolbar put above the content. */
    fun setToolbarVisible(visible: Boolean) {
        // Depth-first search from the decor view that returns the first TitleBar found; if there
        // is none, nothing changes.
        fun find(v: View): TitleBar? = v as? TitleBar
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(window.decorView)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Lays the page under a transparent status bar, or (false) keeps initImmersionBar's white bar above it. */
    fun setTransparentStatusBar(transparent: Boolean) {
        // fitsSystemWindows(false) lets the content draw under the status bar.
        if (transparent) mImmersionbar?.transparentStatusBar()?.fitsSystemWindows(false)?.init() else initImmersionBar()
    }

    override fun back2Pre(canSwipeBack: Boolean) {
        finish()
        anim2Back(canSwipeBack)
    }

    override fun go2Next(cls: Class<out Activity>) {
        go2Next(cls, ActivityFlag.CAN_BACK)
    }

    /**
     * canSwipeBack true matches the slide-up entry that CAN_CLOSE uses, giving a slide-down exit.
     */
    fun anim2Back(canSwipeBack: Boolean = false) {
        if (canSwipeBack)
            overridePendingTransition(R.anim.slide_fade_in, R.anim.slide_down_out)
        else
            overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit)
    }

    fun anim2Next(canSwipeBack: Boolean = false) {
        if (canSwipeBack)
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_stay)
        else
            overridePendingTransition(R.anim.next_enter, R.anim.next_exit)
    }

    override fun go2Next(cls: Class<out Activity>, flag: ActivityFlag) {
        val intent = Intent(this, cls)
        // The bundle is moved into the Intent and then cleared, so the next go2Next with the same
        // flag carries no extras unless a new bundle is set.
        flag.bundle?.let {
            intent.putExtras(it)
            flag.bundle = null
        }
        when (flag) {
            ActivityFlag.CAN_BACK -> {
                startActivity(intent)
                anim2Next()
            }
            ActivityFlag.CAN_CLOSE -> {
                startActivity(intent)
                anim2Next(true)
            }
            ActivityFlag.JUST_FINISH -> {
                startActivity(intent)
                anim2Next()
                this.finish()
            }
            ActivityFlag.CLEAR_TOP -> {
                // CLEAR_TASK with NEW_TASK leaves the target as the only activity in its task, and
                // this page then finishes.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
                startActivity(intent)
                anim2Next()
                this.finish()
            }
            ActivityFlag.FOR_RESULT -> {
                // The request code comes from the flag, and the result comes back through
                // onActivityResult.
                startActivityForResult(intent, flag.requestCode)
                anim2Next()
            }
            ActivityFlag.CLEAR_TOP_UN_CREATE -> {
                // Brings an existing instance to the front or clears the activities above it, then
                // finishes this page.
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP.or(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                )
                startActivity(intent)
                anim2Next()
                this.finish()
            }
        }
    }

    override fun inChild(rect: Rect?, point: Point?): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back always goes through back2Pre. Other keys return false without calling super, so the
        // base key handling does not run for them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back2Pre()
            return true
        }
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // 按下时隐藏软键盘
        try {
            // Any touch-down while a view has focus hides the soft keyboard before normal
            // dispatch, using the manager set in onCreate.
            if (event.action == MotionEvent.ACTION_DOWN && currentFocus != null) {
                val windowToken = currentFocus?.windowToken
                if (windowToken != null) {
                    manager!!.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            return super.dispatchTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // 捕获IllegalArgumentException，避免应用崩溃
            e.printStackTrace()
            // An IllegalArgumentException from dispatch is swallowed and the event is reported as
            // not handled.
            return false
        }
    }

    open fun setActivityFullScreen(fullScreen: Boolean) {
        mSwipeToCloseLayout?.setActivityFullScreen(fullScreen)
    }

    override fun onScrollToClose(): Boolean {
        return true
    }

    open fun setEnableGesture(b: Boolean) {
        mSwipeToCloseLayout?.setEnableGesture(b)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            back2Pre()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 底部提示展示
     */
    fun showBottomTipsView(
        message: String,
        @DrawableRes resId: Int = R.mipmap.ic_bottom_tips,
        bottomMargin: Int = 16.dp,
        delay: Long = 3000
    ) {
        // 检查Activity是否已经finishing，避免对无效Activity进行操作
        if (isFinishing) return
        
        // Inflated once with the App.instance context and reused for later tips.
        if (bottomTipsView == null) {
            bottomTipsView = LayoutInflater.from(App.instance)
                .inflate(R.layout.__common_bottom_tips_view, null, false)
        }

        val parentView = findViewById<ViewGroup>(android.R.id.content)
        parentView?.let { parent ->
            if (parent.indexOfChild(bottomTipsView!!) != -1) {
                parent.removeView(bottomTipsView)
            }

            bottomTipsView?.apply {
                findViewById<TextView>(R.id.tvContent)?.text = message
                findViewById<ImageView>(R.id.ivTips)?.setImageResource(resId)
            }
            parent.removeView(bottomTipsView)

            // Added last with MATCH_PARENT, so it covers the whole content frame on top of the
            // page. Where the tip sits comes from the rll bottomMargin set below.
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            parent.addView(bottomTipsView, lp)

            val rll = bottomTipsView?.findViewById<RadiusLinearLayout>(R.id.rll)
            // The cast expects rll's parent in the tips layout to be a FrameLayout.
            val mLayoutParams = rll?.layoutParams as FrameLayout.LayoutParams?
            mLayoutParams?.bottomMargin = bottomMargin
            rll?.layoutParams = mLayoutParams

            val token = ++bottomTipsToken
            App.post(delay) {
                if (token == bottomTipsToken) {
                    parent.removeView(bottomTipsView)
                }
            }
        }
    }

    /**
     * Removes the tip now and leaves the token unchanged; a pending timer that later calls
     * removeView on a view that is no longer a child has no effect.
     */
    fun removeBottomTips() {
        bottomTipsView?.let { view ->
            val parentView = findViewById<ViewGroup>(android.R.id.content)
            parentView?.let { parent ->
                if (parent.indexOfChild(view) != -1) {
                    parent.removeView(view)
                }
            }
        }
    }
    
    /**
     * 全局窗口适配：Android 9+ 为内容区域预留底部系统栏空间
     */
    private fun applyOPPOGlobalAdaptation() {
        // 检测结果未参与判断，适配对所有设备生效
        isOPPOPhone()

        // Android 9+ 处理WindowInsets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Runs only on API 28 and above, on every device, whatever the brand check returned.
            setupGlobalWindowInsets()
        }
    }
    
    /**
     * 判断是否为OPPO设备
     */
    private fun isOPPOPhone(): Boolean {
        return try {
            // Compares Build.BRAND to two brand names, ignoring case; any exception gives false.
            val manufacturer = Build.BRAND ?: ""
            manufacturer.equals("OPPO", ignoreCase = true) || 
            manufacturer.equals("OnePlus", ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 设置全局窗口插入处理，确保内容不被底部导航栏遮挡
     */
    private fun setupGlobalWindowInsets() {
        val contentView = window.decorView.findViewById<View>(android.R.id.content)
        // Sets the content's bottom padding to the system-bar bottom inset and zero on the other
        // sides, replacing any earlier padding. Example: a 48 px navigation bar gives padding (0,
        // 0, 0, 48). The insets are returned unconsumed, so children still receive them.
        contentView.setOnApplyWindowInsetsListener { view, windowInsets ->
            val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                windowInsets.systemWindowInsets.bottom
            } else {
                @Suppress("DEPRECATION")
                windowInsets.systemWindowInsetBottom
            }
            
            // 为底部导航栏预留空间，避免内容被遮挡
            view.setPadding(0, 0, 0, bottomInset)
            windowInsets
        }
        // Asks for an inset pass now, so the padding is applied without waiting for the next
        // layout change.
        contentView.requestApplyInsets()
    }

    /**
     * 设置系统导航栏
     */
    private fun setupSystemNavigationBar() {
        // Makes the navigation bar transparent without a contrast scrim and keeps it shown, with
        // swiping allowed to reveal the bars. setDecorFitsSystemWindows(true) keeps the content
        // out from under both bars.
        val window = this.window
        
        // 清除半透明导航栏Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            @Suppress("DEPRECATION")
            window.navigationBarColor = 0x00000000 // 透明导航栏
        }

        // Android 10+ 处理对比度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

        // 确保虚拟按键始终可见且安全显示
        val decorView = window.decorView
        val windowInsetsController = WindowCompat.getInsetsController(window, decorView)
        
        if (windowInsetsController != null) {
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
        }
        
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }
}
