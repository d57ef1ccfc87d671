package top.melmenix.dictation.views.homepage

import com.stkouyu.listener.OnInitEngineListener

import java.util.Date

import top.melmenix.common.extension.logE

class EngineInitLogger : OnInitEngineListener {
    /**
     * Set at construction, so every log reports milliseconds since this listener was created, not
     * since the previous callback.
     */
    var startTime = Date().time
    override fun onStartInitEngine() {
        logE(this, "visionText 开始初始化引擎 ${Date().time - startTime}")

    }

    override fun onInitEngineSuccess() {
        logE(this, "visionText 初始化引擎成功 ${Date().time - startTime}")
    }

    override fun onInitEngineFailed(reason: String) {
        logE(this, "visionText 初始化引擎失败 ${Date().time - startTime}")
    }

}
