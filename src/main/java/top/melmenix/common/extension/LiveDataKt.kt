/*
 * Creates a MutableLiveData only on first access, through lazy delegation.
 */
package top.melmenix.common.extension

import androidx.lifecycle.MutableLiveData

inline fun <reified T> lazyMutableLiveData(): Lazy<MutableLiveData<T>> = lazy { MutableLiveData<T>() }
