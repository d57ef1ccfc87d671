/*
 * Wraps the outcome of one load: the request that started it, its data or the throwable it failed
 * with. Success depends only on throwable being null, so a successful result may still carry null
 * data. onSuccess and onFailure each return the same instance, so calls can be chained and at most
 * one of the two actions runs.
 */
package top.melmenix.common.view_model.stateful

import top.melmenix.common.base.stateful.loadable.LoadRequest

data class LoadResult<M>(
    val loadRequest: LoadRequest? = null,
    val data: M? = null,
    val throwable: Throwable? = null
) {

    /** 是否为成功数据. */
    fun isSuccess() = throwable == null

    /** 是否为失败数据. */
    fun isFailure() = !isSuccess()

    /**
     * 用于处理失败的结果数据. 如果[this]中值是失败的, 则执行[action]代码块.
     */
    fun onFailure(action: (throwable: Throwable) -> Unit): LoadResult<M> {
        // The !! cannot fail here because isFailure is true only when throwable is non-null.
        if (isFailure()) action(throwable!!)
        return this
    }

    /**
     * 用于处理成功的结果数据. 如果[this]中值是成功的, 则执行[action]代码块.
     */
    fun onSuccess(action: (data: M?) -> Unit): LoadResult<M> {
        if (isSuccess()) action(data)
        return this
    }

    companion object {

        fun <M> success(loadRequest: LoadRequest?, data: M?): LoadResult<M> {
            return LoadResult(loadRequest = loadRequest, data = data)
        }

        fun <M> failure(loadRequest: LoadRequest?, throwable: Throwable): LoadResult<M> {
            return LoadResult(loadRequest = loadRequest, throwable = throwable)
        }

        /**
         * These overloads pass null for loadRequest when no request needs to travel with the
         * result.
         */
        fun <M> success(data: M?): LoadResult<M> {
            return success(null, data)
        }

        fun <M> failure(throwable: Throwable): LoadResult<M> {
            return failure(null, throwable)
        }
    }
}
