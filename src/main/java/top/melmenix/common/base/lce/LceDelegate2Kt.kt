/*
 * Casts the host's delegate to LceDelegate2, throwing otherwise, and applies block to it.
 */
@file:JvmName("LceDelegate2Kt")

package top.melmenix.common.base.lce

/**
 * LceDelegate2里面的操作
 */
@Suppress("unused")
fun BaseLceV.applyInLceDelegate2(block: LceDelegate2.() -> Unit): LceDelegate2 {
    return (lceDelegate as LceDelegate2).apply(block)
}
