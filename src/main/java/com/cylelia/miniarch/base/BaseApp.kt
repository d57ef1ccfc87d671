/*
 * Tracks foreground state and the most recently started Activity by registering itself for both
 * per-Activity callbacks and process-lifecycle events in onCreate. It then sets up Logger, MMKV
 * and the subclass's initSdks only when the process runs under an application UID. Subclasses must
 * implement initSdks.
 */
package com.cylelia.miniarch.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Process
import androidx.core.os.ProcessCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.cylelia.miniarch.common.ActivityUtils
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference
import l2.ActivityTracker
import l2.Logger

/**
 * - 初始化：Logger、MMKV、SDKs（仅在应用 UID 下）
 * - 导出：[isInForeground]、[currentActivity]
 */
abstract class BaseApp : Application(),
    ActivityTracker,
    Application.ActivityLifecycleCallbacks,
    LifecycleEventObserver {

    companion object {
        private const val TAG = "BaseApp"
    }

    private var appInForeground = false

    /** 弱引用持有最近 start 的 Activity，避免内存泄漏。 */
    private var activityRef: WeakReference<Activity>? = null

    override fun isInForeground(): Boolean = appInForeground

    override fun currentActivity(): Activity? {
        val a = activityRef?.get()
        // A cleared reference, or an Activity that ActivityUtils.isAlive rejects, yields null.
        return if (ActivityUtils.isAlive(a)) a else null
    }

    override fun onCreate() {
        super.onCreate()

        // Both registrations come before the UID check, so foreground and Activity tracking run in
        // every process, even where logging and SDK setup are skipped.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // 只在应用 UID 下初始化日志、MMKV 与 SDK
        if (ProcessCompat.isApplicationUid(Process.myUid())) {
            Logger.setup(this)
            MMKV.initialize(this)
            initSdks()
        }
    }

    /** Starts the third-party SDKs; runs once, in the app's own process. */
    protected abstract fun initSdks()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.log(TAG, "event=$event")
        // Only ON_RESUME sets true; every other event, including ON_START and ON_PAUSE, sets
        // false.
        appInForeground = event == Lifecycle.Event.ON_RESUME
        Logger.log(TAG, "appInForeground=$appInForeground")
    }

    override fun onActivityStarted(activity: Activity) {
        // Replaced on each start and never cleared on stop or destroy, so currentActivity has to
        // filter out dead activities.
        activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
