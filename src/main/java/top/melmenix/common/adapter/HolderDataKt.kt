/*
 * Helpers to build a HolderData list and to compute an item type as the hash of the data class
 * name, the same key HolderManager uses.
 */
@file:JvmName("HolderDataKt")

package top.melmenix.common.adapter

import java.util.ArrayList

fun holderDataOf(builder: MutableList<HolderData>.() -> Unit): List<HolderData> {
    val container = ArrayList<HolderData>()
    builder(container)
    return container
}

inline fun <reified T : HolderData> itemType(): Int {
    return T::class.java.name.hashCode()
}
