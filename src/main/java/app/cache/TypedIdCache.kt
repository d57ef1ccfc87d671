package app.cache

/** The id that a KeyIndex gave one key type, typed by the value type stored under it. */
internal class TypedIdCache<K : Any, V : Any, T : V>(@JvmField val id: Int)
