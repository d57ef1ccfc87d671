/*
 * Request parameters holding a single phone number, built on AESParams.
 */
package top.melmenix.dictation.models

data class UserInfoByPhoneParams(val phonenumber: String): AESParams()
