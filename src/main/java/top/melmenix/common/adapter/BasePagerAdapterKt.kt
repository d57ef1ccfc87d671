/*
 * Creates a BasePagerAdapter for baseV, applies block to it, and returns it.
 */
@file:JvmName("BasePagerAdapterKt")

package top.melmenix.common.adapter

import top.melmenix.common.base.BaseV

fun createBasePagerAdapter(baseV: BaseV, block: BasePagerAdapter.() -> Unit): BasePagerAdapter {
    val adapter = BasePagerAdapter(baseV)
    block(adapter)
    return adapter
}
