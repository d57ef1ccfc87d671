/*
 * Gives each qualified class name an integer id, taken from the shared counter the first time the
 * name is seen and reused from the map after that. Subclasses decide how that assignment is made,
 * and class lookups all go through idFor.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

internal abstract class KeyIndex<K : Any, V : Any> {
	@JvmField
	val ids = ConcurrentHashMap<String, Int>()
	@JvmField
	val counter = AtomicInteger(0)

	fun idFor(keyQualifiedName: String): Int =
		getOrAssignId(ids, keyQualifiedName) { counter.getAndIncrement() }

	/**
	 * Local or anonymous classes have no qualified name, so this throws for them.
	 */
	fun <T : K> idForClass(kClass: KClass<T>): Int =
		idFor(kClass.qualifiedName!!)

	fun allIds(): Collection<Int> =
		ids.values

	// Subclasses decide how a missing key is given the id produced by compute.
	abstract fun getOrAssignId(map: ConcurrentHashMap<String, Int>, key: String, compute: (String) -> Int): Int

	fun <T : V, KK : K> forType(kClass: KClass<KK>): TypedIdCache<K, V, T> =
		TypedIdCache(this.idForClass(kClass))
}
