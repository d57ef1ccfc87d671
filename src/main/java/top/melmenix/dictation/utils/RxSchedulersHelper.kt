package top.melmenix.dictation.utils

import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers

object RxSchedulersHelper {

    /** Subscribes and delivers on the io scheduler: for work whose result stays off the main thread. */
    @JvmStatic
    fun <T> io_io(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }
}
