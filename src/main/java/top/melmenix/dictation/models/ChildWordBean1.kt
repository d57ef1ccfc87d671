/*
 * Pairs two optional ChildWordBean2 groups, default and custom; either may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ChildWordBean1(
  val default: ChildWordBean2?,
  val custom: ChildWordBean2?,
) : IKeepProguard
