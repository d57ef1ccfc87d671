/*
 * Wraps a non-null list of IdAndNameBean roles and implements IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class RoleListBean(val role_list: List<IdAndNameBean>) : IKeepProguard
