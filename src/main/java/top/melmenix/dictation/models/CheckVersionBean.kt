/*
 * Holds a version-check result: the version number and name, an action code, and optional prompt
 * text and upgrade address.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CheckVersionBean(
        /**
         * 版本号
         */
        val version: Int,
        /**
         * 版本名
         */
        val ver_name: String,
        /**
         * 动作
         */
        val action: Int,
        /**
         * 提示内容
         */
        val text: String?,
        /**
         * 升级地址
         */
        val url: String?
) : IKeepProguard
