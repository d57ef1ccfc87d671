@file:JvmName("PageKt")

package pageinfo

import top.melmenix.common.base.page.IPage

/** A page's default name: its class's simple name. */
fun pageName(page: IPage): String? = page.javaClass.simpleName
