@file:JvmName("BasePKt")

package top.melmenix.common.base

import ha.b0_2

import ka.a_2

import lb.b_2

fun <T : Any> b0_2<T>.postMain(): b0_2<T> = this.s0 {
    it.J5(
        b_2.d()
    ).b4(a_2.c())
}
