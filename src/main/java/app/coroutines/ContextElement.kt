/*
 * Coroutine context element with a mutable enabled flag, found through its companion Key.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ContextElement : AbstractCoroutineContextElement(Key){

    companion object Key:CoroutineContext.Key<ContextElement>

    @JvmField
    var enabled = false
}
