package top.melmenix.dictation.models

/**
 *
 * 语言包翻译内容请求参数
 */

data class LangTranslateParams(
    val uid: Int,//用户id
    val child_id: Int,//孩子id
    val ios: String,//字段随便填
    val lang_name: String,//语言名 eg:en
    val ver: Int,//用户本地存的app对应的版本号
) : AESParams() {
}
