/*
 * Logs each engine-initialisation callback with the milliseconds elapsed since this listener was
 * created.
 */
package top.melmenix.dictation.views.homepage

import com.stkouyu.listener.OnInitEngineListener

import java.util.Date

import top.melmenix.common.extension.logE

class EngineInitLogger : OnInitEngineListener {
    /**
     * Set once at construction, so every logged duration counts from creation, not from when
     * initialisation started.
     */
    var startTime = Date().time
    override fun onStartInitEngine() {
        logE("visionText 开始初始化引擎 ${Date().time - startTime}")

    }

    override fun onInitEngineSuccess() {
        logE("visionText 初始化引擎成功 ${Date().time - startTime}")
    }

    override fun onInitEngineFailed(reason: String) {
        logE("visionText 初始化引擎失败 ${Date().time - startTime}")
    }

}
